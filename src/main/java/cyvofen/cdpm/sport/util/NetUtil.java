/*
 * Static helpers that ask the system ConnectivityManager about the active network and report
 * whether any network, or only a mobile one, is connected, plus a private check for mounted
 * external storage.
 */
package cyvofen.cdpm.sport.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * 
 * 网络判断常用类
 * 
 * 
 */
public class NetUtil {

	/**
	 * 判断是否有可用网络（wifi或gprs均返回true）
	 */
	public static boolean ChecKWiFikNetworkState(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

		// A missing active network is the only case that yields false, because WiFi and every
		// other type fall through to true.
		if (activeNetInfo == null) {
			return false;
		} else {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return true;
			} else {
				return true;
			}

		}
	}
	/**
	 * 判断MOBILE网络是否可用
	 */

	public static boolean isMobileNet(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// The null check comes first, so when there is no active network the method returns false
		// instead of dereferencing null.
		if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			return true;
		}
		return false;
	}

	private boolean ExistSDCard() {
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else
			return false;
	}

}
