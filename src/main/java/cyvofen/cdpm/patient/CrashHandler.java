/*
 * Holds one instance, which init installs as the default handler after remembering the handler
 * that was there before. Each uncaught exception is first written to a timestamped file and then
 * passed on to that earlier handler.
 */
package cyvofen.cdpm.patient;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cyvofen.frame.Log;

/**
 * Catches an uncaught exception, writes its stack trace into the crash log folder
 * (XKappApplication.getCrashLogBasePath) and hands it on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	private static final CrashHandler INSTANCE = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		// Without this check, a second init would record this handler as its own predecessor and
		// pass every exception back to itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashLog(ex);
		// When no handler was there before, the exception stops here once the log is written.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashLog(Throwable ex) {
		try {
			// The application context must be an XKappApplication. A failed cast, a missing folder
			// or a write error is caught and only logged, so none of these stops the hand-on.
			String folder = ((XKappApplication) context.getApplicationContext()).getCrashLogBasePath();
			// Locale.US keeps the digits in the file name ASCII whatever the device locale.
			String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
			PrintWriter writer = new PrintWriter(new FileWriter(new File(folder, name)));
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			Log.e(TAG, "crash log not written", e);
		}
	}
}
