/*
 * Turns a feed's creation time into the day label shown for it, comparing only calendar days in
 * the device's time zone. Text that doesn't start with a parsable date is returned unchanged.
 */
package cyvofen.cdpm.patient.feed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The day part of a feed's time as the feed shows it: 今天, 昨天, or the date ("yyyy-MM-dd HH:mm:ss"
 * in, "3月7日" or "2014年3月7日" out).
 */
public class FeedDateHelper {

	public static String getDateTag(String createTime) {
		Calendar day = Calendar.getInstance();
		try {
			// parse reads only the leading yyyy-MM-dd, so any time after it is ignored and day
			// holds midnight of that date.
			day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(createTime));
		} catch (ParseException e) {
			return createTime;
		}
		Calendar today = Calendar.getInstance();
		if (sameDay(day, today)) {
			return "今天";
		}
		// today now holds the same time one day earlier, so the next sameDay check tests for
		// yesterday. A date two or more days back in the same year shows as month and day only,
		// e.g. 3月7日.
		today.add(Calendar.DATE, -1);
		if (sameDay(day, today)) {
			return "昨天";
		}
		String pattern = day.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "M月d日" : "yyyy年M月d日";
		return new SimpleDateFormat(pattern, Locale.CHINA).format(day.getTime());
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
