/*
 * Polls a probe until it yields a ready value, idling the main looper before each try so that work
 * posted to the UI thread runs between checks.
 */
package cyvofen.more.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Waits for what the app does on its own threads, running the main thread's messages meanwhile. */
final class Waiting {

    private Waiting() {
    }

    static <T> T until(String what, Callable<T> probe) throws Exception {
        // The deadline is 15 seconds of wall-clock time. The timeout check comes after the probe,
        // so one last try runs even past the deadline.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.call();
            // Both null and Boolean.FALSE mean not ready. A probe can therefore return a flag or
            // the awaited object itself, and that value is returned to the caller.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The 20 ms pause gives background threads time to progress before the looper is idled
            // again.
            Thread.sleep(20);
        }
    }
}
