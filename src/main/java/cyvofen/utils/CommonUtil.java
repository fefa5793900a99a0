/*
 * Stateless static helpers for displayed text: one restyles a range of the text a view already
 * shows, and the other counts text length with wide characters weighted.
 */
package cyvofen.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Text helpers.
 */
public class CommonUtil {

	/**
	 * Shows the characters start..end of the view's text in the colour (e.g. "#00aac6"); a size in
	 * sp other than 0 sets their size, a style other than 0 makes them bold.
	 */
	public static void setTextViewStyle(TextView textView, String color, int start, int end, int size, int style) {
		CharSequence text = textView.getText();
		// An end past the text is clamped: with 5 characters, start 2 and end 10 style characters
		// 2 to 4. A start that is negative or not before the clamped end leaves the view
		// untouched.
		end = Math.min(end, text.length());
		if (start < 0 || start >= end) {
			return;
		}
		SpannableString spannable = new SpannableString(text);
		spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (size != 0) {
			// The true flag makes the size count in density-independent pixels.
			spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (style != 0) {
			spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(spannable);
	}

	/** The length of the text where a character beyond ASCII (a Chinese one) counts twice. */
	public static int getStringLength(String text) {
		if (text == null) {
			return 0;
		}
		int length = 0;
		for (int i = 0; i < text.length(); i++) {
			// Each char below 128 counts 1 and any other counts 2, so "ab中" gives 1 + 1 + 2 = 4; a
			// character stored as a surrogate pair counts 4.
			length += text.charAt(i) < 128 ? 1 : 2;
		}
		return length;
	}
}
