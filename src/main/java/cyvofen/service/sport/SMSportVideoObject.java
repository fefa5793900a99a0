/*
 * A plain serialisable holder for a sport video's descriptive strings. Each value is set and read
 * through getters and setters, with no checks or conversions.
 */
package cyvofen.service.sport;

import java.io.Serializable;

/** A coach video of a sport plan, as the platform describes it. */
public class SMSportVideoObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String title;
	private String type;
	private String url;
	private String source;
	private String size;
	/**
	 * Like size, this is kept as a String, so its unit or format is whatever the setter was given.
	 */
	private String timeLength;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getTimeLength() {
		return timeLength;
	}

	public void setTimeLength(String timeLength) {
		this.timeLength = timeLength;
	}
}
