package cyvofen.im.chat.video.service.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import cyvofen.cdpm.common.bean.RestStatusBean;

/**
 * Request body for the video chat endpoints; every field is a plain string, including the isNotify
 * flag.
 */
public class VideoBean extends RestStatusBean implements Cloneable {
	private String senderName;
	private String senderCode;
	private String senderDeviceId;
	private String receiverCode;
	private String actionMessage;
	private String isNotify;

	/**
	 * @return the senderName
	 */
	public String getSenderName() {
		return senderName;
	}

	/**
	 * @param senderName the senderName to set
	 */
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	/**
	 * @return the senderCode
	 */
	public String getSenderCode() {
		return senderCode;
	}

	/**
	 * @param senderCode the senderCode to set
	 */
	public void setSenderCode(String senderCode) {
		this.senderCode = senderCode;
	}

	/**
	 * @return the senderDeviceId
	 */
	public String getSenderDeviceId() {
		return senderDeviceId;
	}

	/**
	 * @param senderDeviceId the senderDeviceId to set
	 */
	public void setSenderDeviceId(String senderDeviceId) {
		this.senderDeviceId = senderDeviceId;
	}

	/**
	 * @return the receiverCode
	 */
	public String getReceiverCode() {
		return receiverCode;
	}

	/**
	 * @param receiverCode the receiverCode to set
	 */
	public void setReceiverCode(String receiverCode) {
		this.receiverCode = receiverCode;
	}

	/**
	 * @return the actionMessage
	 */
	public String getActionMessage() {
		return actionMessage;
	}

	/**
	 * @param actionMessage the actionMessage to set
	 */
	public void setActionMessage(String actionMessage) {
		this.actionMessage = actionMessage;
	}

	/**
	 * @return the isNotify
	 */
	public String getIsNotify() {
		return isNotify;
	}

	/**
	 * @param isNotify the isNotify to set
	 */
	public void setIsNotify(String isNotify) {
		this.isNotify = isNotify;
	}

	/**
	 * Kept out of JSON so serialising the bean does not emit a nested logRecoder property.
	 */
	@JsonIgnore
	public VideoBean getLogRecoder() {
		// Builds a fresh copy of the five message fields with isNotify forced to "1"; the status
		// fields inherited from RestStatusBean are not copied.
		VideoBean sendBase = new VideoBean();
		sendBase.setIsNotify("1");
		sendBase.setActionMessage(this.getActionMessage());
		sendBase.setReceiverCode(this.getReceiverCode());
		sendBase.setSenderCode(this.getSenderCode());
		sendBase.setSenderName(this.getSenderName());
		sendBase.setSenderDeviceId(this.getSenderDeviceId());
		return sendBase;
	}
}
