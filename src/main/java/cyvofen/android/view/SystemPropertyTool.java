/*
 * Converts between dp and pixels with one static density, which stays 1 until initSystemProperty
 * copies the display's value.
 */
package cyvofen.android.view;

import android.content.Context;

/**
 * The screen density, read once at the start, for the dp/px conversions of the view injection.
 */
public class SystemPropertyTool {

	private static float density = 1f;

	public static void initSystemProperty(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public static int dip2px(int dp) {
		// Adding 0.5 rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5, so 8.
		return (int) (dp * density + 0.5f);
	}

	public static int px2dip(int px) {
		return (int) (px / density + 0.5f);
	}
}
