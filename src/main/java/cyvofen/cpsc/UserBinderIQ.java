/*
 * Builds the outgoing bind IQ. Callers set appId and casToken, and getChildElementXML writes them
 * in that order inside the bind element under NAMESPACE, adding each one through
 * NotificationIQ.append, as the other outgoing IQs do.
 */
package cyvofen.cpsc;

import org.jivesoftware.smack.packet.IQ;

/**
 * 绑定用户 IQ：&lt;bind xmlns="xkcpns:iq:userbind"&gt; 把登录用户 (casToken) 绑到本设备的推送连接
 */
public class UserBinderIQ extends IQ {

	public static final String NAMESPACE = "xkcpns:iq:userbind";

	private String appId;
	private String casToken;

	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder("<bind xmlns=\"" + NAMESPACE + "\">");
		NotificationIQ.append(buf, "appId", appId);
		NotificationIQ.append(buf, "casToken", casToken);
		return buf.append("</bind>").toString();
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getCasToken() {
		return casToken;
	}

	public void setCasToken(String casToken) {
		this.casToken = casToken;
	}
}
