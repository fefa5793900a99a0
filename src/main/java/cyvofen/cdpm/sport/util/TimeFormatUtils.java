/*
 * Static helpers that turn float minutes into whole seconds, format seconds as zero-padded hours,
 * minutes and seconds, and make a minutes title.
 */
package cyvofen.cdpm.sport.util;

import java.util.Locale;

/** Exercise times: the requests give minutes, the screens count and show seconds. */
public class TimeFormatUtils {

	/** Minutes to whole seconds, e.g. 1.5 gives 90. */
	public static int getSecondFromTime(float minutes) {
		// Rounds to the nearest second: 0.51 minutes is 30.6 seconds and gives 31.
		return Math.round(minutes * 60);
	}

	/** Minutes as hh:mm:ss. */
	public static String getFormatTime(float minutes) {
		return getFormatTime(getSecondFromTime(minutes));
	}

	/** Seconds as hh:mm:ss, e.g. 330 gives 00:05:30. */
	public static String getFormatTime(int seconds) {
		// Locale.US keeps ASCII digits whatever the device locale; hours have no cap, so 90000
		// gives 25:00:00.
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}

	/** Minutes as the title text, e.g. 30 gives "30 min". */
	public static String getTitleFromMinutes(float minutes) {
		// Whole values drop the decimal point: 30.0 gives "30 min", while 2.5 stays "2.5 min".
		if (minutes == (int) minutes) {
			return (int) minutes + " min";
		}
		return minutes + " min";
	}
}
