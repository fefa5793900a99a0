package cyvofen.cdpm.patient.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import cyvofen.service.account.XKAccountType;
import cyvofen.service.account.support.XKAccountSupport;

/**
 * 界面与账号的小工具
 */
public class CommonUtil {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/** 取消 parent 下所有子视图的选中状态 */
	public static void clearChirdSelectedStatus(ViewGroup parent) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			parent.getChildAt(i).setSelected(false);
		}
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 当前是否为体验（游客）账号登录 */
	public static boolean isTestLogin(Context context) {
		return XKAccountType.TOURIST == new XKAccountSupport().getAccountType();
	}

	/** 去掉 s 末尾连续出现的 suffix */
	public static String trimEnd(String s, String suffix) {
		if (s == null || suffix == null || suffix.length() == 0) {
			return s;
		}
		while (s.endsWith(suffix)) {
			s = s.substring(0, s.length() - suffix.length());
		}
		return s;
	}
}
