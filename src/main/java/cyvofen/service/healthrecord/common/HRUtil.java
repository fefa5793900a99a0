package cyvofen.service.healthrecord.common;

import java.util.Calendar;
import java.util.Date;

/**
 * @brief The utility class for health record common service logic operations
 */
public class HRUtil
{
	public static final int DECEMBER = 12;
	public static final int JANUARY = 1;

	/**
	 * @brief get the year the given week of year belongs to, relative to strTime
	 * @param strTime date 格式：2013-11-01 或 2013/11
	 * @param weekOfYear yourCurrentWeekOfYear
	 * @return the year of strTime, or the next year when strTime is in December
	 * and weekOfYear is 1
	 */
	public static int getYearOfCurWeekIn(String strTime, int weekOfYear)
	{
		// The character class is the range from space to '/', which includes '-', '.' and '/'.
		// "2013-11-01" and "2013/11" both give year 2013 and month 11.
		int year = Integer.valueOf(strTime.split("[ -/]")[0]);
		int mouth = Integer.valueOf(strTime.split("[ -/]")[1]);
		// Only week 1 read in December is adjusted. The year is first moved forward, then the
		// Monday starting that week is checked.
		if(1 == weekOfYear && DECEMBER == mouth){
			year++;
			Calendar dayOfMonthCalendar = Calendar.getInstance();// create a new calendar	
			dayOfMonthCalendar.setFirstDayOfWeek(Calendar.MONDAY);
			dayOfMonthCalendar.set(Calendar.YEAR, year);
			dayOfMonthCalendar.set(Calendar.WEEK_OF_YEAR, weekOfYear);
			// Steps back day by day to the Monday on or before the week-1 date. This Monday can
			// fall in the previous December.
			while (dayOfMonthCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
				dayOfMonthCalendar.add(Calendar.DATE, -1);
			}
			Date tmpDate = dayOfMonthCalendar.getTime();
			if(1 == tmpDate.getMonth() && 1 == tmpDate .getDate()){
				year = year-1;
			}
		}
		return year;
	}
	
}
