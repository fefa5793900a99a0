/*
 * Stateless static helpers for dp conversion, account type, network state, text trimming and
 * clearing child selection.
 */
package cyvofen.cdpm.patient.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.common.ConnectionDetector;

/**
 * Small helpers of the patient screens.
 */
public class CommonUtil {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; 3 dp at density 1.5 is 4.5,
		// plus 0.5 gives 5.0, so 5.
		return (int) (dpValue * scale + 0.5f);
	}

	@ServiceInject
	private XKAccountService accountService;

	/** Whether the logged-in account is the trial (tourist) account. */
	public static boolean isTestLogin(Context context) {
		// Each call builds a fresh instance only so the account service can be injected into it.
		CommonUtil util = new CommonUtil();
		XKBaseApplication.initService(util);
		return XKAccountType.TOURIST == util.accountService.getAccountType();
	}

	public static boolean isNetworkConnected(Context context) {
		return ConnectionDetector.isConnectingToInternet(context);
	}

	/** The text without the given ending, repeated at its end, e.g. trimEnd("a\n\n", "\n") is "a". */
	public static String trimEnd(String text, String end) {
		// An empty end is returned early because endsWith("") is always true and the loop below
		// would never stop.
		if (text == null || end == null || end.isEmpty()) {
			return text;
		}
		// Strips repeatedly until the ending no longer matches, so every trailing copy goes, not
		// just one.
		while (text.endsWith(end)) {
			text = text.substring(0, text.length() - end.length());
		}
		return text;
	}

	/** Clears the selected state of every child of the group. */
	public static void clearChirdSelectedStatus(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			child.setSelected(false);
		}
	}
}
