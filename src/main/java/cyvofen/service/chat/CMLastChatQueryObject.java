/*
 * Extends a last-chat row with fields that carry no column annotation: the last message's content,
 * type and success status, plus the other person's name, picture url, consultation type, sex and
 * an optTime. Two comparators sort these objects by optTime or by updateTime, latest first, by
 * comparing the strings with compareTo. equals and hashCode add optTime to the parent's updateTime
 * check.
 */
package cyvofen.service.chat;

import java.util.Comparator;

/**
 * 最后一次聊天的联查对象
 * 
 * 
 */

public class CMLastChatQueryObject extends CMLastChatListObject {

	private static final long serialVersionUID = 6577367017176983607L;
	private String lastContent;
	private CMMessageType messageType;
	private int messageSuccessStatus;
	private String personName;
	private String figureUrl;
	private String consultantType;
	/**
	 * 虚拟字段，非数据库字段
	 */
	private String optTime;
	private String sex;

	
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getLastContent() {
		return lastContent;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public CMMessageType getMessageType() {
		return messageType;
	}

	public void setMessageType(CMMessageType messageType) {
		this.messageType = messageType;
	}

	public int getMessageSuccessStatus() {
		return messageSuccessStatus;
	}

	public void setMessageSuccessStatus(int messageSuccessStatus) {
		this.messageSuccessStatus = messageSuccessStatus;
	}


	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getFigureUrl() {
		return figureUrl;
	}

	public void setFigureUrl(String figureUrl) {
		this.figureUrl = figureUrl;
	}


	/**
	 * 咨询的类型：0：护士量表咨询 1：营养咨询 2：心理咨询
	 * 
	 * @return
	 */
	public String getConsultantType() {
		return consultantType;
	}

	public void setConsultantType(String consultantType) {
		this.consultantType = consultantType;
	}


	public String getOptTime() {
		return optTime;
	}

	public void setOptTime(String optTime) {
		this.optTime = optTime;
	}

	/**
	 * 根据时间降序
	 * 
	 * 
	 */
	public static class OptTimeComparator implements Comparator<CMLastChatQueryObject> {

		@Override
		public int compare(CMLastChatQueryObject lhs, CMLastChatQueryObject rhs) {
			// Swapping rhs and lhs gives descending order. Because the comparison is on plain
			// strings, the result follows time only when every value shares one fixed-width
			// layout. A null optTime on either side throws NullPointerException.
			return rhs.getOptTime().compareTo(lhs.getOptTime());
		}

	}
	
	/**
	 * 根据时间降序
	 * 
	 * 
	 */
	public static class UpdateTimeComparator implements Comparator<CMLastChatQueryObject> {

		@Override
		public int compare(CMLastChatQueryObject lhs, CMLastChatQueryObject rhs) {
			// Follows the same rules as the optTime comparator, applied to updateTime. A null
			// updateTime also throws here.
			return rhs.getUpdateTime().compareTo(lhs.getUpdateTime());
		}

	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the parent's updateTime hash and then mixes in optTime. With both fields
		// null the result is 31 * 31 + 0 = 961.
		int result = super.hashCode();
		result = prime * result + ((optTime == null) ? 0 : optTime.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The parent call already handles identity, null, class and updateTime, so this method
		// only adds the optTime check.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		CMLastChatQueryObject other = (CMLastChatQueryObject) obj;
		if (optTime == null) {
			if (other.optTime != null)
				return false;
		} else if (!optTime.equals(other.optTime))
			return false;
		return true;
	}



}
