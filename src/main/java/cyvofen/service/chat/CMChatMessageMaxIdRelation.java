/*
 * Maps one row of the message_maxId_relation table. Each row pairs an id with another party's
 * code, a highest message id and a more-messages flag, and the id column serves as the entity id.
 */
package cyvofen.service.chat;

import java.io.Serializable;

import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

@PersistenceTable("message_maxId_relation")
public class CMChatMessageMaxIdRelation extends XKSyncEntity implements Serializable{

	/**
	 * Returns the same field as getId, so the row's key and its entity id are one value.
	 */
	@Override
	public String getEntityId() {
		return id;
	}
	private static final long serialVersionUID = -6385351265623666881L;
	@PersistenceColumn(isId = true, name = "id")
	private String id;
	@PersistenceColumn(name = "anotherPhrCode")
	private String anotherPhrCode;
	@PersistenceColumn(name = "maxMessageId")
	private int maxMessageId;
	/**
	 * 是否存在更多的消息： true 代表存在， false 代表不存在
	 */
	@PersistenceColumn(name = "hasMoreMessage")
	private int hasMoreMessage;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAnotherPhrCode() {
		return anotherPhrCode;
	}
	public void setAnotherPhrCode(String anotherPhrCode) {
		this.anotherPhrCode = anotherPhrCode;
	}
	public int getMaxMessageId() {
		return maxMessageId;
	}
	public void setMaxMessageId(int maxMessageId) {
		this.maxMessageId = maxMessageId;
	}
	/**
	 * The flag is stored and returned as an int. The shown code uses no other values to give it
	 * meaning.
	 */
	public int getHasMoreMessage() {
		return hasMoreMessage;
	}
	public void setHasMoreMessage(int hasMoreMessage) {
		this.hasMoreMessage = hasMoreMessage;
	}
	
}
