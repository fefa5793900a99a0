/*
 * Names must match the server enum's, since CMChatThrift converts by name with valueOf.
 */
package cyvofen.service.chat;

/**
 * 消息的分类：聊天消息或系统消息 (the Thrift MessageCategory, by name)
 */
public enum CMMessageCategory {
	CHAT,
	SYSTEM
}
