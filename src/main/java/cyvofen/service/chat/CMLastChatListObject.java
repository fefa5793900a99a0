/*
 * Maps one row of the last_chat_list table, keyed by its id column. Each row holds a sender id, an
 * unread count, an update-time string and a highest message id. Equality and hashing use only
 * updateTime. As a result, two rows with different ids but the same update time are equal and land
 * in the same hash bucket.
 */
package cyvofen.service.chat;

import java.io.Serializable;

import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

@PersistenceTable("last_chat_list")
public class CMLastChatListObject extends XKSyncEntity implements Serializable{
	
	
	private static final long serialVersionUID = 5153841126845197734L;

	@Override
	public String getEntityId() {
		return id;
	}
	@PersistenceColumn(isId = true, name = "id")
	private String id;
	@PersistenceColumn(name = "send_id")
	private String sendId;
	@PersistenceColumn(name = "unread_number")
	private int unreadNumber;
	@PersistenceColumn(name = "update_time")
	private String updateTime;
	@PersistenceColumn(name = "max_messageid")
	private int maxMessageId;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSendId() {
		return sendId;
	}
	public void setSendId(String sendId) {
		this.sendId = sendId;
	}
	public int getUnreadNumber() {
		return unreadNumber;
	}
	public void setUnreadNumber(int unreadNumber) {
		this.unreadNumber = unreadNumber;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public int getMaxMessageId() {
		return maxMessageId;
	}
	public void setMaxMessageId(int maxMessageId) {
		this.maxMessageId = maxMessageId;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only updateTime feeds the hash, matching equals. A null time gives 31 * 1 + 0 = 31.
		result = prime * result
				+ ((updateTime == null) ? 0 : updateTime.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass is used rather than instanceof, so a CMLastChatQueryObject never equals a plain
		// CMLastChatListObject.
		if (getClass() != obj.getClass())
			return false;
		CMLastChatListObject other = (CMLastChatListObject) obj;
		if (updateTime == null) {
			if (other.updateTime != null)
				return false;
		} else if (!updateTime.equals(other.updateTime))
			return false;
		return true;
	}

}
