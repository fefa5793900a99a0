/*
 * Loads the XMPP host and port from the bundled asset config/config.xml into
 * NotificationConstants. getConfigXMLFile reads the whole asset into memory and parses it into a
 * DOM, returning null on any failure. initConfig then reads two XPath values and overwrites a
 * constant only when its value is non-empty, so a missing file or element leaves the current
 * defaults in place.
 */
package cyvofen.cpsc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

public class XmlConfigUtil {

	private static final String TAG = XmlConfigUtil.class
			.getSimpleName();
	private static final String CONFIG_FILE = "config/config.xml";
	private static final String XPATH_SERVER_HOST = "/config/xmpp_host";
	private static final String XPATH_SERVER_PORT = "/config/xmpp_port";

	private static Document getConfigXMLFile(Context context) {
		Log.i(TAG, "getConfigXMLFile");
		try {
			// 读取config.xml
			InputStream inputStrem = context
				.getResources().getAssets().open(CONFIG_FILE);

			ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
			int len = 0;
			byte[] buffer = new byte[1024];
			// Copies the asset in 1024-byte chunks; read returns -1 at end of stream, which ends
			// the loop.
			while ((len = inputStrem.read(buffer)) > 0) {
				byteArray.write(buffer, 0, len);
			}
			// get xml file
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			// The bytes go through a String and back, both steps using the platform default
			// charset, before the parser sees them.
			InputStream is = new  ByteArrayInputStream(
					byteArray.toString().getBytes());
			Document document = db.parse(is);
			Log.i(TAG, "getConfigXMLFile:" + document.toString());
			return document;
		} catch (Exception e) {
			Log.e(TAG, "get Document from config.xml: failure", e);
		}
		Log.i(TAG, "getConfigXMLFile");
		return null;
	}

	/**
	 * 从config.xml读取XMPP主机与端口配置
	 */
	public static void initConfig(Context context) {
		Log.i(TAG, "initConfig");
		try {
			Document document = XmlConfigUtil.getConfigXMLFile(context);
			if(document != null){
				XPath xpath = XPathFactory.newInstance().newXPath();
				// evaluate returns the element's text, or an empty string when the element is
				// absent, and the isEmpty check treats that as keep the current value.
				String serverhost = xpath.evaluate(XPATH_SERVER_HOST, document);
				if (!TextUtils.isEmpty(serverhost)) {
					NotificationConstants.XMPPHOST = serverhost;
				}
				String serverport = xpath.evaluate(XPATH_SERVER_PORT, document);
				if (!TextUtils.isEmpty(serverport)) {
					// A non-numeric port makes Integer.valueOf throw; the outer catch logs it, the
					// port stays unchanged, and a host already set above stays applied.
					NotificationConstants.XMPPPORT = Integer.valueOf(serverport);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "getConfig from config.xml: failure", null);
		}
	}

}
