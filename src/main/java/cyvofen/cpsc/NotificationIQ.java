/*
 * Smack IQ packet for a push notification, holding seven string fields set through its setters.
 * getChildElementXML writes them as child elements of a notification element in its own namespace,
 * in a fixed order.
 */
package cyvofen.cpsc;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 推送通知 IQ：&lt;notification xmlns="xkcpns:iq:notification"&gt; 下的 id、no、phrCode、appId、summary、body、timestamp
 */
public class NotificationIQ extends IQ {

	public static final String ELEMENT_NAME = "notification";
	public static final String NAMESPACE = "xkcpns:iq:notification";

	private String id;
	private String no;
	private String phrCode;
	private String appId;
	private String summary;
	private String body;
	private String timestamp;

	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder();
		// Opens the element with its namespace; the closing tag below has to use the same
		// ELEMENT_NAME.
		buf.append("<").append(ELEMENT_NAME).append(" xmlns=\"").append(NAMESPACE).append("\">");
		// A null field is left out completely, not written as an empty element.
		append(buf, "id", id);
		append(buf, "no", no);
		append(buf, "phrCode", phrCode);
		append(buf, "appId", appId);
		append(buf, "summary", summary);
		append(buf, "body", body);
		append(buf, "timestamp", timestamp);
		buf.append("</").append(ELEMENT_NAME).append(">");
		return buf.toString();
	}

	/**
	 * Static, as it uses no packet state, only the buffer and the values passed in.
	 */
	static void append(StringBuilder buf, String name, String value) {
		if (value != null) {
			// escapeForXML keeps characters such as < and & in the value from breaking the XML;
			// the element name is written as given.
			buf.append("<").append(name).append(">").append(StringUtils.escapeForXML(value)).append("</").append(name).append(">");
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getPhrCode() {
		return phrCode;
	}

	public void setPhrCode(String phrCode) {
		this.phrCode = phrCode;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
