/*
 * Walks the semicolon-separated pieces in order into a LinkedHashMap. A repeated name keeps its
 * last value but its first position.
 */
package cyvofen.frame;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits a cookie string ("a=1; b=2") into its names and values; a null string gives an empty map.
 */
public class CookieParser {

	public static Map<String, String> parse(String cookie) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		if (cookie == null) {
			return result;
		}
		for (String part : cookie.split(";")) {
			int eq = part.indexOf('=');
			// eq <= 0 skips pieces that have no '=' or an empty name, so "a=1; =x; b" yields only
			// a=1. The value splits at the first '=', so "t=a=b" maps t to "a=b".
			if (eq <= 0) {
				continue;
			}
			result.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
		}
		return result;
	}
}
