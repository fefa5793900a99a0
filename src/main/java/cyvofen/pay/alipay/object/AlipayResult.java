/*
 * Splits the raw payment result on ";" and keeps each part's braced value by key. Fields stay null
 * when the input is empty or a key is absent.
 */
package cyvofen.pay.alipay.object;

import android.text.TextUtils;

/**
 * The result string of the Alipay SDK's PayTask.pay, "resultStatus={9000};memo={...};result={...}",
 * taken apart into its three values (without the braces).
 */
public class AlipayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public AlipayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result")) {
				result = getValue(resultParam, "result");
			} else if (resultParam.startsWith("memo")) {
				memo = getValue(resultParam, "memo");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text between the prefix and the last "}", so "memo={ok}" (prefix length 6,
		// brace at 8) gives "ok". A part missing the prefix or the closing brace gives "".
		int end = content.lastIndexOf("}");
		return content.startsWith(prefix) && end >= prefix.length() ? content.substring(prefix.length(), end) : "";
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
