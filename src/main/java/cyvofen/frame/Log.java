/*
 * Static wrappers, one per android.util.Log level with and without a Throwable. Each turns msg
 * into text with String.valueOf before delegating, and the private constructor prevents instances.
 */
package cyvofen.frame;

/**
 * The app's log: passes each message on to android.util.Log; any value is logged by its string form.
 */
public final class Log {

	private Log() {
	}

	public static void v(String tag, Object msg) {
		// String.valueOf turns a null msg into the text "null" instead of failing, and calls
		// toString on any other object.
		android.util.Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, Object msg) {
		android.util.Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, Object msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, Object msg) {
		android.util.Log.w(tag, String.valueOf(msg));
	}

	public static void w(String tag, Object msg, Throwable tr) {
		android.util.Log.w(tag, String.valueOf(msg), tr);
	}

	public static void e(String tag, Object msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, Object msg, Throwable tr) {
		android.util.Log.e(tag, String.valueOf(msg), tr);
	}

	public static void d(String tag, Object msg, Throwable tr) {
		android.util.Log.d(tag, String.valueOf(msg), tr);
	}

	public static void i(String tag, Object msg, Throwable tr) {
		android.util.Log.i(tag, String.valueOf(msg), tr);
	}
}
