/*
 * An immutable record of one posted notification, set once in the constructor. The id is what a
 * later cancel needs; the title and text are kept for display.
 */
package cyvofen.cdpm.patient.receiver;

/**
 * 已弹出的一条系统通知：通知id (取消通知时用) 及其内容
 */
public class NotificationInfo {

	private int notificationId;
	private String title;
	private String content;

	public NotificationInfo(int notificationId, String title, String content) {
		this.notificationId = notificationId;
		this.title = title;
		this.content = content;
	}

	public int getNotificationId() {
		return notificationId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
