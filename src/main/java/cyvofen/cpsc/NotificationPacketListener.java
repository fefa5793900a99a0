/*
 * Converts Smack notification IQ packets into broadcasts restricted to the app's own package,
 * copying each packet field into an intent extra and dropping a packet whose id equals the last
 * one broadcast.
 */
package cyvofen.cpsc;

import android.content.Context;
import android.content.Intent;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

/**
 * 推送
 */
public class NotificationPacketListener implements PacketListener {
	/**
	 * Id of the most recent broadcast packet; only the immediately previous id is remembered, so
	 * an id reappearing after a different one is broadcast again.
	 */
	private String msgid;
	/**
	 * Supplies the package name and sends the broadcasts.
	 */
	private final Context xmppManager;
	public NotificationPacketListener(Context xmppManager) {
		this.xmppManager = xmppManager;
	}

	@Override
	public void processPacket(Packet packet) {
		if(packet instanceof NotificationIQ ){
			NotificationIQ query = (NotificationIQ) packet;
			// Packets whose child XML lacks this namespace string are ignored.
			if(query.getChildElementXML().contains("xkcpns:iq:notification")){
				String id = query.getId();
				String no = query.getNo();
				String phrcode = query.getPhrCode();
				String appid = query.getAppId();
				String summary = query.getSummary();
				String body = query.getBody();
				String timestamp = query.getTimestamp();
				// The action strips hyphens from the app id, so "ab-cd" yields
				// "abcd.XKCPSReceiver".
				Intent intent =new Intent(appid.replaceAll("-", "")+".XKCPSReceiver" );
				// Limits delivery to receivers inside this context's package.
				intent.setPackage(xmppManager.getPackageName());
				intent.putExtra(NotificationConstants.NOTIFICATION_ID,id);
				intent.putExtra(NotificationConstants.NOTIFICATION_NO,no);
				intent.putExtra(NotificationConstants.NOTIFICATION_PHRCODE,phrcode);
				intent.putExtra(NotificationConstants.NOTIFICATION_SUMMARY,summary);
				intent.putExtra(NotificationConstants.NOTIFICATION_APPID,appid);
				intent.putExtra(NotificationConstants.NOTIFICATION_BODY,body);
				intent.putExtra(NotificationConstants.NOTIFICATION_TIMESTAMP,timestamp);
				// 重复包判断
				if(id!=null && !id.equals(msgid)){
					msgid = id;
					xmppManager.sendBroadcast(intent);
				}
			}
		}
	}
}
