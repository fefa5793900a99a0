/*
 * Formats timestamps as relative Chinese labels (today, yesterday, weekday, or month and day) and
 * converts between date strings and epoch milliseconds. getDate and BooleanDate compare
 * midnight-truncated times from YMD_Mills in whole days and treat getFirstDayOfWeek as the start
 * of the current week. setTimeTag instead builds a Monday-based week with Calendar and writes its
 * label into a TextView.
 */
package cyvofen.cdpm.patient;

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
	 * Milliseconds in 24 hours; dividing the difference between two midnights by this gives the
	 * day offset.
	 */
	static final int ONEDAY = 86400000;
	static final String[] weekDays = {"一","二","三","四","五","六","日"};
	
	
	
	
	
	/**
	 * 依据当前时间：
	 * 今天的显示为 今天xx:xx
	 * 
	 * 昨天的显示为 昨天xx:xx
	 * 
	 * 本周以内的显示为 周一xx:xx   周日xx:xx 
	 * 
	 * 本周以前的显示为 xx月xx xx:xx
	 * @param mills
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDate(long mills){
		
		Calendar calender = Calendar.getInstance();
		long currdate = calender.getTimeInMillis();
		long curtime = YMD_Mills(currdate);  
		long paramstime = YMD_Mills(mills);
		
		// Example: a time from yesterday at 23:00, checked today at 10:00, truncates to midnights
		// one day apart, so daynum is -1 and the label is 昨天23:00. Future days give a positive
		// daynum and fall through to the week check.
		long daynum = (paramstime-curtime)/ONEDAY;
		
		String s = null; 
		//今天和昨天
		if(daynum==0){
			s = "今天"+getHourAndMinute(mills) ;
		}else if(daynum==-1){
			s = "昨天"+getHourAndMinute(mills) ;
		}else {  
			// getFirstDayOfWeek keeps the current clock time, so the week start compared here is
			// Sunday at the present hour and minute, not Sunday midnight.
			if(mills>=getFirstDayOfWeek()){
				
				s = MyDateUtils.getDayOfWeek( mills ) + getHourAndMinute(mills);
			}else {
		       SimpleDateFormat sdf = new SimpleDateFormat("MM月dd HH:mm");
		         s = sdf.format(new Date(mills));
			}
		}
		return s; 
	}

	
	  
	public static void setTimeTag(String time, TextView  view) {
		Date objDate;
		// If time fails to parse, objDate falls back to now, so the weekday and short-date
		// branches then label the current moment.
		try {
			objDate=DateTimeHelper.minus.fdt(time);
		} catch (ParseException e) {
			objDate=new Date();
		}  
		 
		String today = DateTimeHelper.minus.fd();
		// Only the text before the first space is compared, so time must begin with its date
		// written in the same text form that the DateTimeHelper.minus calls return.
		String objDateStr = time.split("[ ]")[0];
		if (objDateStr.equals(today)){
			view.setText("今天 "+DateTimeHelper.minus.st(objDate)); 
		}else {
			Calendar calendarToday=Calendar.getInstance(Locale.getDefault());
			calendarToday.setFirstDayOfWeek(Calendar.MONDAY); 
			// Zeroing the time fields makes calendarToday today's midnight. It then steps back one
			// day to build the yesterday string and forward one day again.
			for (int z : new int[]{Calendar.MILLISECOND,Calendar.SECOND,Calendar.MINUTE,Calendar.HOUR_OF_DAY}){
				calendarToday.set(z, 0);
			}
			calendarToday.add(Calendar.DATE, -1);
			String yestday = DateTimeHelper.minus.fd(calendarToday.getTime());

			calendarToday.add(Calendar.DATE, 1);
			if ((objDateStr).equals(yestday)) {
				view.setText("昨天 "+DateTimeHelper.minus.st(objDate));
			} else {
				// With Monday as the first day of the week, this moves to Monday midnight of the
				// current week; for example, on a Sunday it goes back six days.
				calendarToday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);// 判断用户输入是否在本周一与现在之间
				if (objDate.after(calendarToday.getTime()) && objDate.before(new Date())) {// 本周一之后（此句主要为了排除未来时间 ）
					calendarToday.setTime(objDate);
					String weekString = getWeekStr(calendarToday);
					view.setText(weekString + " " + DateTimeHelper.minus.st(objDate));
					} else {
					SimpleDateFormat SHORT_DATE = new SimpleDateFormat(
							"M月d HH:mm", Locale.getDefault());
					view.setText(SHORT_DATE.format(objDate));
					}
			}
		}
	} 
	
	public static String getWeekStr(Calendar calendar) {
		String s;
		// Maps Calendar.DAY_OF_WEEK to 周一 through 周日, regardless of the calendar's first-day
		// setting.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			s = "周一";
			break;
		case Calendar.TUESDAY:
			s = "周二";
			break;
		case Calendar.WEDNESDAY:
			s = "周三";
			break;
		case Calendar.THURSDAY:
			s = "周四";
			break;
		case Calendar.FRIDAY:
			s = "周五";
			break;
		case Calendar.SATURDAY:
			s = "周六";
			break;
		case Calendar.SUNDAY:
			s = "周日";
			break;
		default:
			s = "";
		}
		return s;
	}
	
	
	 //判断是否是同一周
	public static boolean BooleanDate(long mills){
		
		Calendar calender = Calendar.getInstance();
		long currdate = calender.getTimeInMillis();
		long curtime = YMD_Mills(currdate);  
		long paramstime = YMD_Mills(mills);
		
		long daynum = (paramstime-curtime)/ONEDAY;
		//今天和昨天
		if(daynum==0||daynum==-1||mills>getFirstDayOfWeek()){
			return true;  
		}else {  
		     return false ;
		}
	}
	
 
	
	//判断是否是同一周
	private static boolean week(long mills){
		Calendar calender = Calendar.getInstance();
		calender.setTimeInMillis(mills);
		int dayofweek = calender.get(Calendar.DAY_OF_WEEK); 
		
		long time = mills-ONEDAY*dayofweek;
		
		return false; 
	}
	
 
	
	//获得一周的开始时间
	public static long getFirstDayOfWeek(){
		
		Calendar calender = Calendar.getInstance();
		// DAY_OF_WEEK counts Sunday as 1, so this gives the number of days since Sunday. For
		// example, Wednesday (4) at 15:00 steps back 3 days to Sunday at 15:00, and on a Sunday
		// the result is the current time.
		int dayofweek = calender.get(Calendar.DAY_OF_WEEK)-1;
	      
		//设置一周的开始时间的毫秒
		long timemills = calender.getTimeInMillis()-ONEDAY*dayofweek;
		
		//设置当前时间
		calender.setTimeInMillis(timemills);
		
		return timemills;
	}
	 
	/**
	 * 获得指定时间是周几
	 * @param mills
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDayOfWeek(long mills) {
			Calendar calender = Calendar.getInstance(); 
			calender.setTimeInMillis(mills);
			// Example: Sunday (1) gives 6, the 日 entry, and Monday (2) gives 0, the 一 entry.
			int dayofweek = (calender.get(Calendar.DAY_OF_WEEK)+5)%7;   //0-6 对应周一到周日
			
			if(dayofweek<0){dayofweek = 0;}
			
			String zhou = weekDays[dayofweek];
			return "周" + zhou;
	}

 
	
	
	/**
	 * 获得 年月日
	 * @param mills
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static long YMD_Mills(long mills){
		System.out.println(""+mills);
		//设定格式定义
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Formatting and then reparsing with a date-only pattern in the default time zone gives
		// that day's midnight. If parsing fails, the result stays 0.
		long time=0;
		
	    //获取长整形时间是指定格式时间的字符串
		String  yMd_s = sdf.format(new Date(mills));
		
		try {
			//获取指定格式时间的时间格式 ,格式化
			Date  yMd_d = sdf.parse(yMd_s);
			
			//获取时间格式的毫秒数
			 time = yMd_d.getTime();
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
 		return time;
	}
	
	
	/**
	 * Formats the time of day in the default time zone as 24-hour HH:mm, for example 21:05.
	 */
	public static String getHourAndMinute(long paramsmills){
		 
		//设定格式定义
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		
	    //获取长整形时间是指定格式时间的字符串
		return sdf.format(new Date(paramsmills));
	}
	
	
	//字符串时间转化成long 
	public static long setWeekTime(String date){
		
		// Parses yyyy-MM-dd HH:mm:ss in the default time zone; text that fails to parse returns 0.
		long time = 0;
		//设定格式定义
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		Date  yMd_d;
		try {
			yMd_d = sdf.parse(date);
		
			 time = yMd_d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
       
		return time ;
	} 
 }
