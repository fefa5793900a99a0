/*
 * NONE is also returned when the URL is empty and nothing is written.
 */
package cyvofen.service.attachment.persistence;

/**
 * 逻辑描述：附件在更新附件表之前的状态。如果此附件已经在表里，状态就是SAME_ATTACHMENT，
 * 如果此附件对应的表里的记录更新了就是DIFFERENT_ATTACHMENT 如果此附件不在表里，那么状态就是NONE
 */
public enum XKAttachmentStatus {
	SAME_ATTACHMENT, DIFFERENT_ATTACHMENT, NONE;
}
