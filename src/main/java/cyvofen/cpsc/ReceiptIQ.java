/*
 * Builds the outgoing receipt IQ. Callers set both fields before sending, and getChildElementXML
 * writes appId and then id inside the receipt element under NAMESPACE, adding each child through
 * NotificationIQ.append.
 */
package cyvofen.cpsc;

import org.jivesoftware.smack.packet.IQ;

/**
 * 通知回执 IQ：&lt;receipt xmlns="xkcpns:iq:receipt"&gt; 带应用id和通知id
 */
public class ReceiptIQ extends IQ {

	public static final String NAMESPACE = "xkcpns:iq:receipt";

	private String appId;
	private String id;

	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder("<receipt xmlns=\"" + NAMESPACE + "\">");
		NotificationIQ.append(buf, "appId", appId);
		NotificationIQ.append(buf, "id", id);
		return buf.append("</receipt>").toString();
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
