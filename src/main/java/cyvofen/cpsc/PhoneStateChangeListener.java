/*
 * Reacts to data connection changes reported by telephony: every change is logged, and only
 * DATA_CONNECTED asks the given NotificationService to connect again; other states, such as
 * disconnecting, do nothing here.
 */
package cyvofen.cpsc;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 数据连接建立时重新连接推送服务器
 */
public class PhoneStateChangeListener extends PhoneStateListener {

	private final NotificationService notificationService;

	public PhoneStateChangeListener(NotificationService notificationService) {
		this.notificationService = notificationService;
	}

	@Override
	public void onDataConnectionStateChanged(int state) {
		super.onDataConnectionStateChanged(state);
		Log.d("PhoneStateChangeListener", "onDataConnectionStateChanged " + state);
		if (state == TelephonyManager.DATA_CONNECTED) {
			notificationService.connect();
		}
	}
}
