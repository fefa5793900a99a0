/*
 * Holds the options for one chat-message query: the other party's code, a page index that defaults
 * to 0, a page size of 10 unless set, a direction flag and an unread-all flag. toString lists all
 * five.
 */
package cyvofen.service.chat;

import java.io.Serializable;

/**
 * 查询聊天消息的条件
 * 
 *
 */
public class CMChatQueryParams implements Serializable{
	private static final long serialVersionUID = 6396996563639797733L;
	private String anotherPhrCode;
	/**
	 * 偏移量
	 */
	private int pageIndex;
	/**
	 * 查询数量
	 */
	private int pageSize = 10;
	/**
	 * true:降序(结果按maxMessageId降序),false:正序(结果按maxMessageId升序)
	 */
	private boolean direction;
	
	private boolean isUnReadAll;
	
	public String getAnotherPhrCode() {
		return anotherPhrCode;
	}
	public void setAnotherPhrCode(String anotherPhrCode) {
		this.anotherPhrCode = anotherPhrCode;
	}
	public int getPageSize() {
		return pageSize;
	}
	/**
	 * No check is made, so zero or negative sizes are stored as given.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public boolean isDirection() {
		return direction;
	}
	public void setDirection(boolean direction) {
		this.direction = direction;
	}
	
	public boolean isUnReadAll() {
		return isUnReadAll;
	}
	public void setUnReadAll(boolean isUnReadAll) {
		this.isUnReadAll = isUnReadAll;
	}
	
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		// The index is stored as given, with no check against the page size.
		this.pageIndex = pageIndex;
	}
	@Override
	public String toString() {
		return "CMChatQueryParams [anotherPhrCode=" + anotherPhrCode + ", pageIndex=" + pageIndex + ", pageSize=" + pageSize + ", direction=" + direction + ", isUnReadAll=" + isUnReadAll + "]";
	}
	
	
}
