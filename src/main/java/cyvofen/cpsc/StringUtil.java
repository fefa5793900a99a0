/*
 * Holds a single static check. Because of trim, "   " counts as empty while " a " does not.
 */
package cyvofen.cpsc;

/**
 * 字符串工具
 */
public class StringUtil {

	/** null 或只含空白即为空 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
