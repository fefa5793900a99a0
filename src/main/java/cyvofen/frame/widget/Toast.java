/*
 * Static helpers over android.widget.Toast. The showToast overloads resolve resource ids with
 * context.getText and all end in the three-argument CharSequence form, which builds and shows the
 * toast. makeText instead returns an unshown toast that the caller can adjust before showing it.
 */
package cyvofen.frame.widget;

import android.content.Context;

/**
 * The app's short messages: showToast shows the text at once (long when asked), makeText is the
 * platform's own.
 */
public class Toast {

	public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;
	public static final int LENGTH_LONG = android.widget.Toast.LENGTH_LONG;

	public static void showToast(Context context, CharSequence text) {
		showToast(context, text, false);
	}

	public static void showToast(Context context, int resId) {
		showToast(context, context.getText(resId), false);
	}

	public static void showToast(Context context, CharSequence text, boolean longTime) {
		// longTime selects LENGTH_LONG, otherwise LENGTH_SHORT; the toast is shown at once and no
		// reference to it is kept.
		android.widget.Toast.makeText(context, text,
				longTime ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId, boolean longTime) {
		showToast(context, context.getText(resId), longTime);
	}

	public static android.widget.Toast makeText(Context context, CharSequence text, int duration) {
		return android.widget.Toast.makeText(context, text, duration);
	}

	public static android.widget.Toast makeText(Context context, int resId, int duration) {
		return android.widget.Toast.makeText(context, resId, duration);
	}
}
