/*
 * BroadcastReceiver tied to one NotificationService: it connects the service whenever the active
 * network is connected, and disconnects it otherwise, including when there is no active network.
 * It sets no intent filter of its own, so whoever registers it chooses the broadcasts it gets.
 */
package cyvofen.cpsc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 网络变化：连上网络时重新连接推送服务器，断网时断开
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	private final NotificationService notificationService;

	public ConnectivityReceiver(NotificationService notificationService) {
		this.notificationService = notificationService;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which leads to the disconnect branch.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			Log.d("ConnectivityReceiver", "Network connected");
			// Called on every broadcast that finds a connection, so connect can run while already
			// connected.
			notificationService.connect();
		} else {
			Log.d("ConnectivityReceiver", "Network unavailable");
			notificationService.disconnect();
		}
	}
}
