/*
 * Turns timestamps into short Chinese display labels: today, yesterday, a weekday name within the
 * current week, or a month-day time otherwise. getDate and BooleanDate compare local midnights
 * from YMD_Mills and measure the week from getFirstDayOfWeek. setTimeTag does a similar ranking on
 * a text timestamp through DateTimeHelper and writes the label into a TextView. The remaining
 * helpers parse "yyyy-MM-dd HH:mm:ss" text into millis or into a monthly report title. Each
 * SimpleDateFormat is created inside its call, so no formatter is shared.
 */
package cyvofen.cdpm.patient.utils;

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
	 * 日历中一天的毫秒数
	 */
	final static int ONEDAY = 1000 * 60 * 60 * 24;
	
	/**
	 * Index 0 is Monday through index 6 for Sunday; getDayOfWeek maps Calendar values onto it.
	 */
	final static String[] weekDays={"一","二","三","四","五","六","日"};
	/**
	 * 返回 留言用 时间描述
	 * <br>首先得到包含 年月日 时分的参数mills
	 * <br>拆分出年月日 ymd
	 */
	@SuppressLint("SimpleDateFormat") public static String getDate(long mills){
		String s;
		Calendar calender=Calendar.getInstance();
		long currdate=calender.getTimeInMillis();
		long curtime = YMD_Mills(currdate);
		long paramstime=YMD_Mills(mills);
		// Integer division of the gap between two local midnights, so a timestamp from yesterday
		// gives -1 and a later day gives a positive count.
		long daynum=(paramstime-curtime)/ONEDAY;
//		*1 ymd相同
		if(daynum==0){
			s="今天"+getHourAndMinute(mills);
			return s;
		}
//		*2 今天-1时差天数
		if(daynum==-1){
			s="昨天" +getHourAndMinute(mills);
			return s;
		}
//		*3 本周 今天-2
		if(mills>=getFirstDayOfWeek()){
			s=getDayOfWeek(mills)+getHourAndMinute(mills);
			return s;
		}
//		*4 其余 date
		SimpleDateFormat sdf=new SimpleDateFormat("MM月dd HH:mm");
		s=sdf.format(new Date(mills));
		return s;
	}
	
	/**
	 * 显示时间标签
	 * */
	public static void setTimeTag(String time, TextView view) {
		Date objDate;
		try {
			// An unparseable string falls back to the current time, while the today and yesterday
			// checks still use the text before the first space.
			objDate = DateTimeHelper.minus.fdt(time);
		} catch (ParseException e) {
			objDate = new Date();
		}
		String today = DateTimeHelper.minus.fd();
		// The comparison is textual, so it matches only when this prefix has the same layout as
		// DateTimeHelper.minus.fd output.
		String objDateStr = time.split("[ ]")[0];
		if (objDateStr.equals(today)) {
			view.setText("今天 " + DateTimeHelper.minus.st(objDate));
		}else {
			Calendar calendarToday = Calendar.getInstance(java.util.Locale.getDefault());
			calendarToday.setFirstDayOfWeek(Calendar.MONDAY);
			// Clears the time fields so the calendar sits at today's midnight before stepping one
			// day back and forth.
			for (int i : new int[]{Calendar.MILLISECOND, Calendar.SECOND, Calendar.MINUTE, Calendar.HOUR_OF_DAY}) {
				calendarToday.set(i, 0);
			}
			calendarToday.add(Calendar.DAY_OF_MONTH, -1);
			String yestday = DateTimeHelper.minus.fd(calendarToday.getTime());
			// Restores today's midnight so the week step below starts from today.
			calendarToday.add(Calendar.DAY_OF_MONTH, 1);
			if (objDateStr.equals(yestday)) {
				view.setText("昨天 " + DateTimeHelper.minus.st(objDate));
			}else {
				// With Monday set as first day of week, this moves to this week's Monday midnight;
				// only times after it and before now get a weekday name.
				calendarToday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				if (objDate.after(calendarToday.getTime()) && objDate.before(new Date())) {
					calendarToday.setTime(objDate);
					String weekString = MyDateUtils.getWeekStr(calendarToday);
					view.setText(weekString + " " + DateTimeHelper.minus.st(objDate));
				}else {
					SimpleDateFormat SHORT_DATE = new SimpleDateFormat("M月d HH:mm", java.util.Locale.getDefault());
					view.setText(SHORT_DATE.format(objDate));
				}
			}
		}
	}
	
	/**
	 * Returns an empty string for any value the switch does not match.
	 */
	public static String getWeekStr(Calendar calendar) {
		String weekString = "";
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			weekString = "周一";
			break;
		case Calendar.TUESDAY:
			weekString = "周二";
			break;
		case Calendar.WEDNESDAY:
			weekString = "周三";
			break;
		case Calendar.THURSDAY:
			weekString = "周四";
			break;
		case Calendar.FRIDAY:
			weekString = "周五";
			break;
		case Calendar.SATURDAY:
			weekString = "周六";
			break;
		case Calendar.SUNDAY:
			weekString = "周日";
			break;

		default:
			break;
		}
		return weekString;
	}
	
	/**
	 * 是否为今天、昨天或本周内的时间
	 */
	public static boolean BooleanDate(long mills){
		Calendar calender=Calendar.getInstance();
		long currdate=calender.getTimeInMillis();
		long curtime = YMD_Mills(currdate);
		long paramstime=YMD_Mills(mills);
		long daynum=(paramstime-curtime)/ONEDAY;
		// Same day arithmetic as getDate, but the week test is strict (>) where getDate uses >=.
		if(daynum==0||daynum==-1||(mills>getFirstDayOfWeek()))
			return true;
		else
			return false;
	}
	
	private static boolean week(long mills){
		Calendar calender=Calendar.getInstance();
		calender.setTimeInMillis(mills);
		int dayofweek=calender.get(Calendar.DAY_OF_WEEK);
		long millsofweek=dayofweek*ONEDAY;
		return false;
	}
	/**
	 * 以周日为一周的第一天
	 */
	public static long getFirstDayOfWeek() {
		Calendar calender = Calendar.getInstance();
		int dayofweek = calender.get(Calendar.DAY_OF_WEEK)-1;
		long millsofweek = dayofweek * ONEDAY;
		long firstDayOfWeek = calender.getTimeInMillis() - millsofweek;
		calender.setTimeInMillis(firstDayOfWeek);
		return firstDayOfWeek;
	}
	
	
	
	@SuppressLint("SimpleDateFormat") 
	public static String getDayOfWeek(long mills){
		Calendar calender=Calendar.getInstance();
		calender.setTimeInMillis(mills);
		// weekDays 以周一开头, Calendar 以周日(1)开头
		int dayofweek=(calender.get(Calendar.DAY_OF_WEEK)+5)%7;
		if(dayofweek<0)
			dayofweek=0;
		String zhou=weekDays[dayofweek];
		return "周"+zhou;
	}
	@SuppressLint("SimpleDateFormat") 
	public static long YMD_Mills(long mills){
		// Formatting only the date and parsing it back drops the time, giving local midnight of
		// that day; a parse failure returns 0.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		long time=0;
		String yMd_s=sdf.format(new Date(mills));
		try {
			Date yMd_d=sdf.parse(yMd_s);
			time=yMd_d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	} 
	
	public static String getHourAndMinute(long paramsmills){
		String yMd_s;
		SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
		yMd_s=sdf.format(new Date(paramsmills));
		return yMd_s;
	}
	
//	格式: yyyy-MM-dd HH:mm:ss
	public static long setWeekTime(String date){
		long time=0;
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date weekDate=sdf.parse(date);
			time=weekDate.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
	
	public static String getDateStr(String dateStr) {
		String date = dateStr;
		// On parse failure the input string is returned unchanged, without the report suffix.
		SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy年MM月");
		SimpleDateFormat dateFormater2 = 
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			date = dateFormater.format(
					dateFormater2.parse(dateStr)) + "体检报告";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
}
