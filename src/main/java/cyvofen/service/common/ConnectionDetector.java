/*
 * Reports a connection only when an active network exists and is connected. A null context or a
 * missing ConnectivityManager counts as offline.
 */
package cyvofen.service.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cyvofen.frame.XKBaseApplication;

/**
 * Tells whether the device has a network connection.
 */
public class ConnectionDetector {

	public static boolean isConnectingToInternet(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		}
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Uses the application instance, so callers without a Context can check too.
	 */
	public static boolean isConnectingForApplication() {
		return isConnectingToInternet(XKBaseApplication.getInstance());
	}
}
