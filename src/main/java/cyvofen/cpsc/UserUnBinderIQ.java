/*
 * Builds the outgoing unbind IQ, which carries only the appId. getChildElementXML adds it through
 * NotificationIQ.append inside the unbind element under NAMESPACE.
 */
package cyvofen.cpsc;

import org.jivesoftware.smack.packet.IQ;

/**
 * 解绑用户 IQ：&lt;unbind xmlns="xkcpns:iq:userunbind"&gt;
 */
public class UserUnBinderIQ extends IQ {

	public static final String NAMESPACE = "xkcpns:iq:userunbind";

	private String appId;

	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder("<unbind xmlns=\"" + NAMESPACE + "\">");
		NotificationIQ.append(buf, "appId", appId);
		return buf.append("</unbind>").toString();
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
