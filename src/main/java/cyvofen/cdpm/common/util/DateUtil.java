/*
 * Static helpers that convert between Date, Timestamp, epoch milliseconds and pattern strings,
 * snap dates to the start or end of a day, compute ages, and render a past time as a short Chinese
 * relative phrase. Each call builds its own SimpleDateFormat or Calendar, and none of the methods
 * keep state between calls. Calendar work uses the default time zone and locale. The long/string
 * converters chain through formatStringToDate, formatLongToDate, formatDate and formatDateToLong,
 * and report null, empty or unparseable input as 0, null or an empty string.
 */
package cyvofen.cdpm.common.util;

import java.sql.Timestamp;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import cyvofen.frame.Log;

/**
 * Functions to handle the date, such as convert age and format the date.
 */
public class DateUtil {

	public static final int DELAYMILISECOND = 1000;
	public static final String SIMPLE_DATE_FORMAT = "yyyy-MM-dd";
	public static final String SIMPLE_DATE_FORMAT_LINE = "yyyy/MM/dd";
	/**
	 * Default pattern for the single-argument formatDateLongToString and formatDateStringToLong;
	 * toFriendlyString writes the same pattern as a literal.
	 */
	public static final String FULL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static final String SHORT_DATE_FORMAT = "MM-dd HH:mm";
	
	
	private final static String TAG = "DateUtil";

	private static int year;

	public static String formatDate(Date date, String formatstr) {
		// The pattern is compiled before the try, so a null or malformed pattern throws here even
		// though formatting errors below are swallowed into an empty result.
		SimpleDateFormat df = new SimpleDateFormat(formatstr);
		String result = "";

		if (date != null) {
			try {
				result = df.format(date);
			} catch (Exception ex) {
			}
		}

		return result;
	}
	public static Date formatStringToDate(String dateStr,String formatstr) {
		// Parsing uses the default lenient mode, so out-of-range fields roll over (month 13
		// becomes January of the next year), and parse reads from the start of the text and
		// ignores trailing characters.
		SimpleDateFormat df = new SimpleDateFormat(formatstr);
		Date date=null;
		if(dateStr!=null&&!dateStr.isEmpty()){
			try {
				date = df.parse(dateStr);
			} catch (ParseException e) {
				 // An unparseable string is logged and leaves date null; formatDateStringToLong
				 // turns that null into 0.
				 Log.e(TAG, "" + e);
			}
		}
		return date;
	}
	public static Timestamp getBeginINDay(Timestamp date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Only hour, minute and second are cleared, in the default time zone, so the input's
		// millisecond part carries over into the result.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		return new  Timestamp(calendar.getTimeInMillis());
	}

	public static Date getBeginINDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		return new Date(calendar.getTimeInMillis());
	}

	public static Timestamp getEndINDay(Timestamp date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// End of day is taken as 23:59:59 on the same calendar day, again keeping the input's
		// milliseconds.
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		return new  Timestamp(calendar.getTimeInMillis());
	}
	
	public static Date getEndINDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		return new Date(calendar.getTimeInMillis());
	}
	
	
	
	/**
	 * Starts from the current time, moves afterDay calendar days (negative goes back, 0 keeps
	 * today), then pins the clock to 23:59:59; afterDay 1 gives the last second of tomorrow.
	 */
	public static Date getNextDay(int afterDay){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.DAY_OF_MONTH, afterDay);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		return calendar.getTime();
	}
	
	public static Date getNextMonth(int afterMonth){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Adding months clamps the day to the target month's length, so from the 31st, one month
		// ahead into a 30-day month lands on the 30th.
		calendar.add(Calendar.MONTH, afterMonth);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		return calendar.getTime();
	}
	
	/**
	 * Subtracts the years, shifts the birthday by that many years, and takes one off if today is
	 * still before it. A null birthday throws.
	 */
	public static int convertBirthdayToAge(Date birthday) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(birthday);
		Calendar today = new GregorianCalendar();
		int age = today.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
		// Shifting the whole date handles leap days: a Feb 29 birthday shifted into a non-leap
		// year becomes Feb 28, so the age rises on Feb 28; the check below also compares the
		// birthday's time of day.
		cal.add(Calendar.YEAR, age);
		if (today.before(cal)) {
			age--;
		}
		return age;
	}

	/**
	 * Throws on a null date, since the calendar reads it. The branches test thresholds from oldest
	 * to newest: each probe moves today back, asks whether the date is earlier, and moves today
	 * forward again so later branches still measure from now.
	 */
	public static String toFriendlyString(Date date, String format) {
		String pattern = format == null ? "yyyy-MM-dd HH:mm:ss" : format;
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		Calendar today = new GregorianCalendar();
		int source_year = cal.get(Calendar.YEAR);
		int today_year = today.get(Calendar.YEAR);
		Format formatter = new SimpleDateFormat(pattern);
		today.add(Calendar.DAY_OF_YEAR, -35);
		boolean before = cal.before(today);
		today.add(Calendar.DAY_OF_YEAR, 35);
		String result;
		if (before) {
			int month = cal.get(Calendar.MONTH);
			int today_month = today.get(Calendar.MONTH);
			int day = cal.get(Calendar.DATE);
			int today_day = today.get(Calendar.DATE);
			// Months come from calendar fields, not elapsed time, with one subtracted when the day
			// of month has not yet come round; a date on the 20th three months back, read on the
			// 10th, gives 3 - 1 = 2 months ago.
			int monthsub = today_month - month + (today_year - source_year)
					* 12 - ((day > today_day) ? 1 : 0);
			result = monthsub + "月前";
		} else {
			today.add(Calendar.DAY_OF_YEAR, -7);
			before = cal.before(today);
			today.add(Calendar.DAY_OF_YEAR, 7);
			if (before) {
				long ld1 = today.getTimeInMillis();
				long ld2 = cal.getTimeInMillis();
				long days = (ld1 - ld2) / (1000 * 60 * 60 * 24);
				// Reached for dates more than 7 and at most 35 days old; whole days are divided by
				// 7 with truncation, so 20 days gives 2 weeks and the result runs from 1 to 5.
				result = days / 7 + "周前";
			} else {
				today.add(Calendar.DATE, -1);
				before = cal.before(today);
				today.add(Calendar.DATE, 1);
				if (before) {
					long ld1 = today.getTimeInMillis();
					long ld2 = cal.getTimeInMillis();
					long days = (ld1 - ld2) / (1000 * 60 * 60 * 24);
					// Here the date is more than a day but at most 7 days old, so days runs from 1
					// to 7.
					result = days + "天前";
				} else {
					today.add(Calendar.HOUR, -1);
					before = cal.before(today);
					today.add(Calendar.HOUR, 1);
					if (before) {
						long ld1 = today.getTimeInMillis();
						long ld2 = cal.getTimeInMillis();
						long hour = (ld1 - ld2) / (1000 * 60 * 60);
						// More than an hour but at most a day old, so hour runs from 1 to 24.
						result = hour + "小时前";
					} else {
						today.add(Calendar.MINUTE, -29);
						before = cal.before(today);
						today.add(Calendar.MINUTE, 29);
						if (before) {
							// Anything more than 29 minutes and at most an hour old is reported as
							// half an hour ago, without a number.
							result = "半小时前";
						} else {
							today.add(Calendar.MINUTE, -4);
							before = cal.before(today);
							today.add(Calendar.MINUTE, 4);
							if (before) {
								long ld1 = today.getTimeInMillis();
								long ld2 = cal.getTimeInMillis();
								long minute = (ld1 - ld2) / (1000 * 60);
								// Minutes run from 4 to 29 here: a date 10 minutes and 30 seconds
								// old gives 10.
								result = minute + "分钟前";
							} else {
								// today is back at now, so a date up to 4 minutes old reads as
								// just now, and only a date not earlier than now falls through to
								// the formatted pattern.
								result = cal.before(today) ? "刚刚" : formatter
										.format(date);
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * @param lTime
	 *            the time in milliseconds
	 * @return the time as a date.
	 */
	public static Date formatLongToDate(long lTime) {
		return new Date(lTime);
	}

	/**
	 * @param dDate
	 *            the date
	 * @return the time in milliseconds, or 0 if the date is null.
	 */
	public static long formatDateToLong(Date dDate) {
		if (dDate == null) {
			Log.i(TAG, "The date is null, so that can't format the date.");
			return 0l;
		}
		return dDate.getTime();
	}

	
	/**
	 * @param strTime
	 *            the date string
	 * @param strFormat
	 *            the pattern of the date string
	 * @return the time in milliseconds, or 0 if it can't be parsed.
	 */
	public static long formatDateStringToLong(String strTime,String strFormat) {
		if (strTime == null || strTime.isEmpty() || strFormat == null || strFormat.isEmpty()) {
			Log
					.e(TAG,
							"The strTime or strFormat is null, so that can't format the date.");
			return 0l;
		}
		// formatStringToDate logs its own ParseException, so a bad string is logged twice before 0
		// is returned.
		Date dTmpDate = formatStringToDate(strTime, strFormat);
		if (dTmpDate == null) {
			Log.e(TAG, "The dTmpDate is null, so that can't format the date.");
			return 0l;
		}
		return formatDateToLong(dTmpDate);
	}
	
	
	/**
	 * @param lTime
	 *            the time in milliseconds
	 * @param strFormat
	 *            the pattern of the result
	 * @return the formatted date, or null if the pattern is empty.
	 */
	public static String formatDateLongToString(long lTime,String strFormat) {
		String strDate=null;
		if (strFormat == null || strFormat.isEmpty()) {
			Log
					.e(TAG,
							"The strFormat is null, so that can't format the date.");
			return null;
		}
		Date dTmpDate = formatLongToDate(lTime);
		if (dTmpDate == null) {
			Log.e(TAG, "The dTmpDate is null, so that can't format the date.");
			return null;
		}
		// Formatting errors inside formatDate come back as an empty string rather than null, so
		// callers may see either.
		strDate = formatDate(dTmpDate,strFormat);
		return strDate;
	}
	
	/**
	 * @param lTime
	 *            the time in milliseconds
	 * @return the date formatted as yyyy-MM-dd HH:mm:ss.
	 */
	public static String formatDateLongToString(long lTime) {
		String strDate=null;
		Date dTmpDate = formatLongToDate(lTime);
		if (dTmpDate == null) {
			Log.e(TAG, "The dTmpDate is null, so that can't format the date.");
			return null;
		}
		strDate = formatDate(dTmpDate,FULL_DATE_FORMAT);
		return strDate;
	}
	
	
	
	/**
	 * @param strTime
	 *            the date string as yyyy-MM-dd HH:mm:ss
	 * @return the time in milliseconds, or 0 if it can't be parsed.
	 */
	public static long formatDateStringToLong(String strTime) {
		if (strTime == null || strTime.isEmpty()) {
			Log.e(TAG, "The strTime is null, so that can't format the date.");
			return 0l;
		}
		// Only text matching yyyy-MM-dd HH:mm:ss parses; a bare yyyy-MM-dd string fails, is logged
		// and yields 0.
		Date dTmpDate = formatStringToDate(strTime, FULL_DATE_FORMAT);
		if (dTmpDate == null) {
			Log.e(TAG, "The dTmpDate is null, so that can't format the date.");
			return 0l;
		}
		return formatDateToLong(dTmpDate);
	}
	

}
