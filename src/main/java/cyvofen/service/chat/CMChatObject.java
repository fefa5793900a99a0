/*
 * Holds one chat message as stored in the chat_message table, keyed by its local message id. Its
 * columns cover the server id, type, format, category, other party, status flags and several time
 * strings. Besides plain accessors, it gives the text to copy for a message and two orderings.
 * compareTo sorts by send time, newest first, after turning each time string into a number.
 * CMChatObjectComparator sorts by server message id, highest first. The int constants name the
 * values used in the status columns.
 */
package cyvofen.service.chat;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Comparator;

import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

@PersistenceTable("chat_message")
public class CMChatObject extends XKSyncEntity implements Serializable,Comparable<CMChatObject> {

	private static final long serialVersionUID = 199177092380012385L;
	/**
	 * 本地消息id
	 */
	@PersistenceColumn(name = "local_messageId", isId = true)
	private String localMessageId;
	/**
	 * 服务器消息id
	 */
	@PersistenceColumn(name = "server_messageId")
	private int serverMessageId;
	/**
	 * 消息类型 ：目前主要是有 图片（IMAGE 语音VOICE 文字 TEXT
	 */
	@PersistenceColumn(name = "message_type")
	private CMMessageType messageType;
	/**
	 * 消息的格式
	 */
	@PersistenceColumn(name = "message_format")
	private CMMessageFormat messageFormat;
	/**
	 * 消息的分类
	 */
	@PersistenceColumn(name = "message_category")
	private CMMessageCategory cmMessageCategory;
	/**
	 * 发送人或者接收人的手机 defaultPhrCode
	 * 如果 该类是用于getAllChatPerson方法返回 ：
	 * 如果你是发送人（SENDER） 则 代表的是 接收人 phrcode
	 * 如果你是接收人（RECEIVER） 则代表的是 发送人 phrcode
	 * 如果是系统，则为 ：SDMMessageFormat.SYSTEM_PHRCODE
	 */
	@PersistenceColumn(name = "sender_receiver_id")
	private String senderReceiverId;
	/**
	 * 聊天对象用户类型究竟是发送人还是接收人
	 */
	@PersistenceColumn(name = "chat_user_type")
	private CMChatUserType chatUserType;
	/**
	 * 本地Url
	 */
	@PersistenceColumn(name = "local_url")
	private String localUrl;

	/**
	 * 服务器端Url
	 */
	@PersistenceColumn(name = "remote_url")
	private String serverUrl;
	@PersistenceColumn(name = "message_content")
	private String messageContent;
	@PersistenceColumn(name = "media_duration")
	private int mediaDuration;
	/**
	 * 媒体文件是否已读(语音和视频的已读未读)
	 * 0 代表未读
	 * 1 代表已读
	 */
	@PersistenceColumn(name = "media_read_status")
	private int mediaReadStatus;
	/**
	 * 消息的是否成功的状态,这个状态是客户端使用的状态 1：失败 0：成功
	 */
	@PersistenceColumn(name = "msg_success_status")
	private int msgSuccessStatus; 
	/**
	 * 实际上已经删除,但是客服端也可以看到(点击详情可以看到);
	 * 1:不删除
	 * 0:删除
	 */
	@PersistenceColumn(name = "msg_deleted_status")
	private int msgDeletedStatus;
	/**
	 * 消息的发送状态
	 */
	@PersistenceColumn(name = "message_status")
	private int messageStatus;
	/**
	 * 发送时间
	 */
	@PersistenceColumn(name = "send_time")
	private String sendTime;
	/**
	 * 接收时间
	 */
	@PersistenceColumn(name = "receive_time")
	private String receiveTime;
	/**
	 * 读取时间
	 */
	@PersistenceColumn(name = "read_time")
	private String readTime;
	/**
	 * 多媒体消息读取时间
	 */
	@PersistenceColumn(name = "media_read_time")
	private String mediaReadTime;
	/**
	 * 操作时间
	 */
	@PersistenceColumn(name = "opt_time")
	private String optTime;
	/**
	 * 消息可见性
	 */
	@PersistenceColumn(name = "message_visible")
	private int messageVisible;
	/**
	 * 消息休息: 分为：普通消息，公益，广播，系统
	 */
	@PersistenceColumn(name = "message_level")
	private CMMessageLevel messageLevel;
	/**
	 * 当前hash
	 */
	private int currentEncode = -1;
	
	public int isCurrentEncode() {
		return currentEncode;
	}
	public void setCurrentEncode(int currentEncode) {
		this.currentEncode = currentEncode;
	}
	public String getLocalMessageId() {
		return localMessageId;
	}
	public void setLocalMessageId(String localMessageId) {
		this.localMessageId = localMessageId;
	}
	public String getLocalUrl() {
		return localUrl;
	}
	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}
	public String getServerUrl() {
		return serverUrl;
	}
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
	/**
	 * 如果是文字消息则为消息内容
	 * @return
	 */
	public String getMessageContent() {
		return messageContent;
	}
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
	public int getMediaDuration() {
		return mediaDuration;
	}
	public void setMediaDuration(int mediaDuration) {
		this.mediaDuration = mediaDuration;
	}
	public int getMediaReadStatus() {
		return mediaReadStatus;
	}
	public void setMediaReadStatus(int mediaReadStatus) {
		this.mediaReadStatus = mediaReadStatus;
	}
	public int getMsgSuccessStatus() {
		return msgSuccessStatus;
	}
	public void setMsgSuccessStatus(int msgSuccessStatus) {
		this.msgSuccessStatus = msgSuccessStatus;
	}
	public int getMsgDeletedStatus() {
		return msgDeletedStatus;
	}
	public void setMsgDeletedStatus(int msgDeletedStatus) {
		this.msgDeletedStatus = msgDeletedStatus;
	}
	public int getMessageStatus() {
		return messageStatus;
	}
	public void setMessageStatus(int messageStatus) {
		this.messageStatus = messageStatus;
	}
	/**
	 * 记录发送时间
	 * @return
	 */
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	/**
	 * 记录接收到这个消息的时间:
	 * 如果自己是发送着:则是自己添加到本地数据库时候的时间
	 * 如果自己是接收者,则是收到时候的时间
	 * @return
	 */
	public String getReceiveTime() {
		return receiveTime;
	}
	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}
	/**
	 * 已读时间
	 * @return
	 */
	public String getReadTime() {
		return readTime;
	}
	public void setReadTime(String readTime) {
		this.readTime = readTime;
	}
	public String getMediaReadTime() {
		return mediaReadTime;
	}
	public void setMediaReadTime(String mediaReadTime) {
		this.mediaReadTime = mediaReadTime;
	}
	/**
	 * 操作时间
	 * @return
	 */
	public String getOptTime() {
		return optTime;
	}
	public void setOptTime(String optTime) {
		this.optTime = optTime;
	}
	/**
	 * 消息可见性
	 * @return
	 */
	public int getMessageVisible() {
		return messageVisible;
	}
	public void setMessageVisible(int messageVisible) {
		this.messageVisible = messageVisible;
	}
	public CMMessageType getMessageType() {
		return messageType;
	}
	public void setMessageType(CMMessageType messageType) {
		this.messageType = messageType;
	}
	public CMMessageFormat getMessageFormat() {
		return messageFormat;
	}
	public void setMessageFormat(CMMessageFormat messageFormat) {
		this.messageFormat = messageFormat;
	}

	/**
	 * 实体类Id
	 * @return
	 */
	@Override public String getEntityId() {
		// The local id, not the server id, is the entity id, matching the column marked isId.
		return localMessageId;
	}
	public CMMessageLevel getMessageLevel() {
		return messageLevel;
	}
	public void setMessageLevel(CMMessageLevel messageLevel) {
		this.messageLevel = messageLevel;
	}
	public String getSenderReceiverId() {
		return senderReceiverId;
	}
	public void setSenderReceiverId(String senderReceiverId) {
		this.senderReceiverId = senderReceiverId;
	}
	public CMChatUserType getChatUserType() {
		return chatUserType;
	}
	public void setChatUserType(CMChatUserType chatUserType) {
		this.chatUserType = chatUserType;
	}
	
	public int getServerMessageId() {
		return serverMessageId;
	}
	public void setServerMessageId(int serverMessageId) {
		this.serverMessageId = serverMessageId;
	}
	
	public CMMessageCategory getCmMessageCategory() {
		return cmMessageCategory;
	}
	public void setCmMessageCategory(CMMessageCategory cmMessageCategory) {
		this.cmMessageCategory = cmMessageCategory;
	}
	/**
	 * 获取复制的内容：
	 * 文本则是消息内容，图片则是本地媒体地址
	 * @return 复制的内容
	 */
	public String getCopyContent(){
		// Starts empty, so any type other than TEXT or IMAGE yields an empty string. A TEXT or
		// IMAGE message whose field is null returns null, and a null messageType makes the switch
		// throw NullPointerException before the catch-free return.
		String result = "";
		switch (messageType) {
		case TEXT:
			result = this.getMessageContent();
			break;
		case IMAGE:
			result = this.getLocalUrl();
			break;
		default:
			break;
		}
		return result;
	}
	/**
	 * 按发送时间降序；没有发送时间的排在前面
	 */
	@Override
	public int compareTo(CMChatObject another) {
		int sortFlag = -1;
		try {
			// A null or empty other send time makes this sort first. Two messages without send
			// times compare as equal.
			if (another != null && TextUtils.isEmpty(another.getSendTime()) && TextUtils.isEmpty(getSendTime())) {
				sortFlag = 0;
			} else if (another == null || TextUtils.isEmpty(another.getSendTime())) {
				// Returning 1 puts this message after the other, so a message without a send time
				// sorts before one that has it, and a null other also sorts first.
				sortFlag = 1;
			}

			else if (TextUtils.isEmpty(getSendTime())) {
				sortFlag = -1;
			} else {
				// Each send time is reduced to a number and the larger one wins -1. For example,
				// 12:05:30 becomes 120530 and 09:00:00 becomes 90000, so the 12:05:30 message
				// comes first.
				if (fdtToLong(getSendTime()) > fdtToLong(another.getSendTime())) {
					sortFlag = -1;
				} else if (fdtToLong(getSendTime()) < fdtToLong(another.getSendTime())) {
					sortFlag = 1;
				} else {
					sortFlag = 0;
				}
			}
		} catch (Exception lex) {
			// Any exception in the comparison makes the pair compare as equal. One example is a
			// send time that still holds characters other than digits after the separators are
			// stripped.
			sortFlag = 0;
		}
		return sortFlag;
	}
	/**
	 * Strips every '-', ':' and space and parses the rest as a long. Any other character, or a
	 * value too long for a long, throws NumberFormatException. The resulting numbers order times
	 * correctly only when both strings use the same layout with fixed-width fields.
	 */
	private long fdtToLong(String fdt) {
		String sl = fdt.replace("-", "");
		sl = sl.replace(":", "");
		sl = sl.replace(" ", "");
		return Long.valueOf(sl);
	}
	/**
	 * Several constants reuse 0 and 1 for different columns; for example, STATUS_SEND_FAILURE and
	 * STATUS_DELETED_FALSE are both 1. Compare each column only against its own constants.
	 */
	public static final int STATUS_READ = 1;
	/**
	 * 1 代表未删除
	 */
	public static final int STATUS_DELETED_FALSE = 1;
	/**
	 * 正在发送的状态
	 */
	public static final int STATUS_SENDING = -1;
	/**
	 * 发成功 0
	 */
	public static final int STATUS_SEND_SUCCESS = 0;
	/**
	 * 发失败 1
	 */
	public static final int STATUS_SEND_FAILURE = 1;
	/**
	 * 媒体文件未读 0
	 */
	public static final int MEDIA_STATUS_UNREAD = 0;
	/**
	 * 媒体文件已读 1
	 */
	public static final int MEDIA_STATUS_READ = 1;
	/**
	 * 本地和服务器都删除
	 */
	public static final int STATUS_DELETED_TRUE = 0;
	/**
	 * 不可见
	 */
	public static final int STATUS_VISIBLE_FALSE = 1;
	/**
	 * 可见
	 */
	public static final int STATUS_VISIBLE_TRUE = 0;
	/**
	 * 当前登录用户接收到的消息 标志
	 */
	public static final int STATUS_RECEIVED = 0;
	/**
	 * 当前用户发送的消息标志
	 */
	public static final int STATUS_SEND = 2;
	/**
	 * 只看userType，粗略地区分接受者
	 *
	 */
	public enum CMChatUserType {
		SENDER,RECEIVER,SYSTEM
	}
	
	/**
	 * 消息id降序排列
	 * 
	 */
	public static class CMChatObjectComparator implements Comparator<CMChatObject>{

		@Override
		public int compare(CMChatObject lhs, CMChatObject rhs) {
			// Subtraction yields descending order by server id. For lhs 12 and rhs 5 it returns
			// -7, so 12 comes first. This holds only while the difference of two ids fits in an
			// int.
			return rhs.getServerMessageId() - lhs.getServerMessageId();
		}
		
	}
}
