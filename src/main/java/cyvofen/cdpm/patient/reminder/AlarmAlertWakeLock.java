/*
 * Holds at most one wake lock for the whole process in a static field. Both methods are
 * synchronized, so a repeated acquire does nothing and a release with nothing held is harmless.
 */
package cyvofen.cdpm.patient.reminder;

import android.content.Context;
import android.os.PowerManager;

/** Keeps the CPU (and screen) awake while a reminder is shown. */
public class AlarmAlertWakeLock {

	private static PowerManager.WakeLock sCpuWakeLock;

	public static synchronized void acquireCpuWakeLock(Context context) {
		if (sCpuWakeLock != null) {
			return;
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		sCpuWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "cdpm:reminder");
		sCpuWakeLock.acquire();
	}

	public static synchronized void releaseCpuLock() {
		if (sCpuWakeLock != null) {
			sCpuWakeLock.release();
			sCpuWakeLock = null;
		}
	}
}
