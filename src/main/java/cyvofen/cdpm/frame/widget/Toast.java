/*
 * Shows a short toast only when none has been shown in the last 2000 ms; a static flag blocks
 * repeats and a timer task clears it.
 */
package cyvofen.cdpm.frame.widget;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

public class Toast {

	private static boolean isToastShow = false;
	private static Timer timer;
	private static TimerTask task;

	public static void showToast(Context c, CharSequence text) {
		if (!isToastShow) {
			android.widget.Toast.makeText(c, text, android.widget.Toast.LENGTH_SHORT)
					.show();
			isToastShow = true;
			timer = new Timer();
			task = new TimerTask() {
				@Override
				public void run() {
					isToastShow = false;
				}
			};
			timer.schedule(task, 2000);
		}
	}
}
