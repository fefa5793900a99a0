/*
 * Holds the status and message of a REST reply; Jackson skips unknown JSON fields, and success is
 * a derived check rather than a field.
 */
package cyvofen.cdpm.common.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * REST 接口返回的状态：status 为 "0" 表示成功，message 为说明
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestStatusBean {

	public static final String STATUS_OK = "0";

	private String status;
	private String message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * JsonIgnore keeps isOk from being read or written as an "ok" property.
	 */
	@JsonIgnore
	public boolean isOk() {
		// The constant comes first, so a missing (null) status gives false rather than an
		// exception.
		return STATUS_OK.equals(status);
	}
}
