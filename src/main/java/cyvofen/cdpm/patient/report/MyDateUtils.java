/*
 * Turns millisecond timestamps and date strings into short Chinese labels for the report screens.
 * getDate and setTimeTag choose a label by distance from now: today, yesterday, a weekday in the
 * current week, or else month and day. Both compare local-midnight values or date strings rather
 * than raw times. YMD_Mills supplies the midnight values, getFirstDayOfWeek the week cutoff, and
 * getDayOfWeek or getWeekStr the weekday text.
 */
package cyvofen.cdpm.patient.report;

import android.annotation.SuppressLint;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cyvofen.service.common.DateTimeHelper;

@SuppressLint("SimpleDateFormat")
public class MyDateUtils {
	/**
	 * Milliseconds in one day (86,400,000), which fits in an int; used to turn midnight
	 * differences into day counts and to step back whole days.
	 */
	final static int ONEDAY = 24 * 60 * 60 * 1000;
	final static String[] weekDays = { "一", "二", "三", "四", "五", "六", "日" };
	
	public MyDateUtils() {

	}

	@SuppressLint("SimpleDateFormat") 
	public static  String getDate(long mills) {
		String s;
		Calendar calender = Calendar.getInstance();
		long currdate = calender.getTimeInMillis();
		final long curtime = YMD_Mills(currdate);
		final long paramstime = YMD_Mills(mills);
		// Both operands are local midnights, so a time from yesterday afternoon gives -86,400,000
		// / ONEDAY = -1. Later days give positive counts and fall through to the week check.
		final long daynum = (paramstime - curtime) / ONEDAY;	              
		if (daynum == 0) {
			s = "今天"+getHourAndMinute(mills);
		} else if (daynum == -1) {
			s = "昨天"+getHourAndMinute(mills);
		} else if (mills >= getFirstDayOfWeek()) {
			s = getDayOfWeek(mills)+getHourAndMinute(mills);
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd HH:mm");
			s=sdf.format(new Date(mills));
		}
		return s;
	}

	/**
	 * Parses the string through DateTimeHelper and reformats it as year, month and day; a
	 * ParseException yields an empty string, so a caller's prefix is shown alone.
	 */
	public static  String getyyyyMMdd(String mills) {
		String s;
		Date objDate;
		try {
			objDate = DateTimeHelper.minus.fdt(mills);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			s=sdf.format(objDate);
		}catch (ParseException e) {
			e.printStackTrace();
			s="";
		}
		
		return s;
	}
	
	/**
	 * The timestamp is first rendered as a yyyy-MM-dd HH:mm:ss string so its date part can be
	 * compared as text with today's and yesterday's strings; if the reparse fails, objDate falls
	 * back to the current time.
	 */
	public static void setTimeTag(long reportTime,TextView view){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time=format.format(reportTime);
		Date objDate = null;
		try {
			objDate = DateTimeHelper.minus.fdt(time);
		} catch (ParseException e) {
			objDate=new Date();
		}
		String today = DateTimeHelper.minus.fd();
		// Splitting on the space leaves the yyyy-MM-dd part in temp[0].
		String[] temp =time.split("[ ]");
		String objDateStr = temp[0];
		if (objDateStr.equals(today)) {
			view.setText("今天 " + DateTimeHelper.minus.st(objDate));
		} else {
			Calendar yesterdayCal = Calendar.getInstance(Locale.getDefault());
			yesterdayCal.setFirstDayOfWeek(Calendar.MONDAY);
			int[] needClearFields = {Calendar.MILLISECOND, Calendar.SECOND, Calendar.MINUTE, Calendar.HOUR_OF_DAY};
			for (int field : needClearFields) {
				yesterdayCal.set(field, 0);
			}
			yesterdayCal.add(Calendar.DATE, -1);
			String yestday = DateTimeHelper.minus.fd(yesterdayCal.getTime());
			// Back to today's midnight so the Monday lookup below stays in the current week.
			yesterdayCal.add(Calendar.DATE, 1);
			if (objDateStr.equals(yestday)) {
				view.setText("昨天 " + DateTimeHelper.minus.st(objDate));
			} else {
				// With Monday as first day of week this moves to Monday 00:00 of the current week;
				// times after it and before now get a weekday label from getWeekStr.
				yesterdayCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				if (objDate.after(yesterdayCal.getTime()) && objDate.before(new Date())) {
					yesterdayCal.setTime(objDate);
					String weekStr = getWeekStr(yesterdayCal);
					view.setText(weekStr + " " + DateTimeHelper.minus.st(objDate));
				} else {
					SimpleDateFormat SHORT_DATE = new SimpleDateFormat("M月d HH:mm", Locale.getDefault());
					view.setText(SHORT_DATE.format(objDate));
				}
			}
		}
		
	}
	
	public static String getWeekStr(Calendar calendar) {
		String weekStr = "";
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			weekStr = "周日";
			break;
		case Calendar.MONDAY:
			weekStr = "周一";
			break;
		case Calendar.TUESDAY:
			weekStr = "周二";
			break;
		case Calendar.WEDNESDAY:
			weekStr = "周三";
			break;
		case Calendar.THURSDAY:
			weekStr = "周四";
			break;
		case Calendar.FRIDAY:
			weekStr = "周五";
			break;
		case Calendar.SATURDAY:
			weekStr = "周六";
			break;
		}
		return weekStr;
	}
	
	/**
	 * Returns true for times today, yesterday, or after the getFirstDayOfWeek cutoff; other times
	 * take week's result.
	 */
	public static boolean BooleanDate(long mills) {
		Calendar calender = Calendar.getInstance();
		long currdate = calender.getTimeInMillis();
		final long curtime = YMD_Mills(currdate);
		final long paramstime = YMD_Mills(mills);
		final long daynum = (paramstime - curtime) / ONEDAY;	              
		if (daynum == 0 || daynum == -1) {
			return true;
		} else if (mills > getFirstDayOfWeek()) {
			return true;
		} else {
			return week(mills);
		}
	}
	
	//始终返回false
		private static boolean week(long mills) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(mills);
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			long time = mills - (ONEDAY * dayOfWeek);
			return false;
		}
	
	
	public static  String getyyyyMM(String mills) {
		String s;
		Date objDate;
		try {
			objDate = DateTimeHelper.minus.fdt(mills);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
			s=sdf.format(objDate);
		}catch (ParseException e) {
			e.printStackTrace();
			s="";
		}
		
		return s;
	}
	
	/**
	 * Steps back DAY_OF_WEEK - 1 whole days from the current moment and keeps the time of day: on
	 * a Wednesday (4) it subtracts 3 days, landing on Sunday at the same clock time.
	 */
	public static long getFirstDayOfWeek(){
		Calendar mCalendar = Calendar.getInstance();
		int dayofweek = mCalendar.get(Calendar.DAY_OF_WEEK) -1;
		long time = mCalendar.getTimeInMillis()-ONEDAY*dayofweek;	     
		mCalendar.setTimeInMillis(time);
		return time;
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String getDayOfWeek(long mills){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(mills);
		// Shifts Calendar's Sunday-first numbering to a Monday-first index into weekDays: Monday 2
		// becomes (2+5)%7 = 0, Sunday 1 becomes 6.
		int dayofweek = (calendar.get(Calendar.DAY_OF_WEEK)+5)%7;
		if(dayofweek<0){
			dayofweek = 0;
		}
		String zhou = weekDays[dayofweek];
		return "周"+zhou;
	}
	
	
	/**
	 * Formats the time as yyyy-MM-dd and parses it back with the same format, which drops the time
	 * of day and yields that day's local midnight; returns 0 if parsing fails.
	 */
	@SuppressLint("SimpleDateFormat")
	public static long YMD_Mills(long mills) {
		System.out.println(""+mills);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		String yMd_s = sdf.format(new Date(mills)); 
		Date yMd_d;
		long time=0;
		try{ 
			yMd_d = sdf.parse(yMd_s);   
			time=yMd_d.getTime();
		}catch(  ParseException   e){   
			e.printStackTrace();   
		}
		return time;
	}
	
	public static String getHourAndMinute(long paramsmills){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm"); 
		String yMd_s = sdf.format(new Date(paramsmills));
		
		return yMd_s;
	}
	
	/**
	 * Parses a yyyy-MM-dd HH:mm:ss string in the default time zone to epoch milliseconds,
	 * returning 0 when the string does not match.
	 */
	public static long setWeekTime(String date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		long time=0;
		try {
			time = sdf.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
	
	public static String getYMDString(long mills){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		
		return sdf.format(new Date(mills));
	}

}
