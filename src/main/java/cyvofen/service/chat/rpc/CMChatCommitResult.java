/*
 * Plain result filled by commitChatMessage from the server reply. sendTime is already formatted
 * text, and is empty when the server sent no time.
 */
package cyvofen.service.chat.rpc;

/**
 * 提交一条聊天消息的结果：成功时带服务器消息id、发送时间和媒体文件的服务器地址；
 * 失败时带错误码 (1: 对方有更新的消息，需先拉取)。
 */
public class CMChatCommitResult {

	private boolean success;
	private int errCode;
	/**
	 * maxMessageId and binaryUrl are copied unchanged from the server reply.
	 */
	private int maxMessageId;
	private String sendTime;
	private String binaryUrl;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public int getMaxMessageId() {
		return maxMessageId;
	}

	public void setMaxMessageId(int maxMessageId) {
		this.maxMessageId = maxMessageId;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getBinaryUrl() {
		return binaryUrl;
	}

	public void setBinaryUrl(String binaryUrl) {
		this.binaryUrl = binaryUrl;
	}
}
