/*
 * A plain holder that serves as both request and response: qrCode and userId go out, and status
 * and result come back in the same object. isOk compares status with the exact text "OK", so null,
 * lowercase or padded values all give false.
 */
package cyvofen.service.qrcode.bean;

/**
 * 二维码查询：请求时带扫描到的文本与用户，返回时带查询状态与二维码所指的内容。
 * 请求以GET发送，字符串字段逐个作为参数。
 */
public class QRCodeRestBean {

	private String qrCode;

	private String userId;

	private String status;

	private String result;

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/** 服务端查到了二维码所指的内容 */
	public boolean isOk() {
		return "OK".equals(status);
	}
}
