/*
 * CMChatThrift maps a missing server level to NORMAL and converts the others by name.
 */
package cyvofen.service.chat;

/**
 * 消息级别 (the Thrift MessageLevel, by name)
 */
public enum CMMessageLevel {
	NORMAL
}
