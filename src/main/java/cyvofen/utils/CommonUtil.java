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
 * 文本工具：部分文字着色、按字符宽度计算长度
 */
public class CommonUtil {

	/**
	 * 将 textView 文字中 [start, end) 一段设为 color 颜色；textSize 大于 0 时同时设字号（dp），
	 * style 大于 0 时设字形（Typeface.BOLD 等）。
	 */
	public static void setTextViewStyle(TextView textView, String color, int start, int end, int textSize, int style) {
		CharSequence text = textView.getText();
		if (text == null) {
			return;
		}
		start = Math.max(0, Math.min(start, text.length()));
		end = Math.max(start, Math.min(end, text.length()));
		SpannableString span = new SpannableString(text);
		span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (textSize > 0) {
			span.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (style > Typeface.NORMAL) {
			span.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(span);
	}

	/**
	 * 字符串长度：汉字等非 ASCII 字符计 2，其余计 1。
	 */
	public static int getStringLength(String s) {
		if (s == null) {
			return 0;
		}
		int length = 0;
		for (int i = 0; i < s.length(); i++) {
			length += s.charAt(i) < 128 ? 1 : 2;
		}
		return length;
	}
}
