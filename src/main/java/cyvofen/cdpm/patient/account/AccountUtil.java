/*
 * Stateless static helpers for the account screens, apart from one shared Random. The checks work
 * on plain strings, and the filter is installed on an EditText.
 */
package cyvofen.cdpm.patient.account;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Helpers of the login and registration screens.
 */
public class AccountUtil {

	private static final Pattern MOBILE_NUMBER = Pattern.compile("^1\\d{10}$");
	private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
	private static final Random RANDOM = new Random();

	/** The field's text, trimmed. */
	public static String getText(EditText editText) {
		return editText.getText().toString().trim();
	}

	/** An 11-digit mainland mobile number starting with 1. */
	public static boolean isMobileNumber(String number) {
		// Null gives false; 12345678901 matches, while 10 digits or a leading 0 do not.
		return number != null && MOBILE_NUMBER.matcher(number).matches();
	}

	/** Keeps Chinese characters out of the field (passwords). */
	public static void setChineseLimit(EditText editText) {
		editText.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// The filter sees only the inserted span. Returning null keeps it as typed;
				// otherwise the Chinese characters are removed, so pasting "ab中c" inserts "abc".
				String text = source.subSequence(start, end).toString();
				if (CHINESE.matcher(text).find()) {
					return CHINESE.matcher(text).replaceAll("");
				}
				return null;
			}
		} });
	}

	/** length characters drawn at random from chars. */
	public static String getRndStr(String chars, int length) {
		StringBuilder sb = new StringBuilder();
		// chars must not be empty, since nextInt(0) throws; a length of 0 or less gives an empty
		// string.
		for (int i = 0; i < length; i++) {
			sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
		}
		return sb.toString();
	}

	/** The MD5 of the text as 32 lower-case hex digits; null if MD5 is not there. */
	public static String stringToMD5(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				// Masking with 0xff turns a signed byte into 0–255 and %02x pads it, so -1 becomes
				// "ff" and 10 becomes "0a"; text must not be null.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}
}
