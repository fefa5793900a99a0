/*
 * Formats and parses date and time strings through four shared instances that differ only in
 * separators: slash, minus, dot and Chinese characters. Each instance holds up to seven
 * SimpleDateFormat objects, and its synchronized methods serialize access to them. No-argument
 * methods format the current time and repeat until the output matches a regex. Date-argument
 * methods format the given date, and String-argument methods parse, with the full and short
 * date-time forms going through judgeDateFormat. Static helpers convert between a time of day and
 * minutes after midnight using one shared Calendar guarded by a lock. Week helpers move an
 * instance Calendar to the Monday or Sunday of a given week.
 */
package cyvofen.service.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cyvofen.frame.Log;

/**
 * 描述： 日期时间帮助类,使用DateTimeHelper.minus等实例的fm/fd/fdt/sd/sdt相关函数对时间进行字符串格式化 
 */
public final class DateTimeHelper 
{
	// slash
	public static final DateTimeHelper slash = new DateTimeHelper
	(
		new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()),
		new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()),
		new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()),
		new SimpleDateFormat("yyyy/MM", Locale.getDefault()),
		new SimpleDateFormat("MM/dd", Locale.getDefault())
	);
	// minus
	public static final DateTimeHelper minus = new DateTimeHelper
	(
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
		new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()),
		new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
		new SimpleDateFormat("yyyy-MM", Locale.getDefault()),
		new SimpleDateFormat("MM-dd", Locale.getDefault())
	);
	// dot
	public static final DateTimeHelper dot = new DateTimeHelper
	(
		new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()),
		new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()),
		new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()),
		new SimpleDateFormat("yyyy.MM", Locale.getDefault()),
		new SimpleDateFormat("MM.dd", Locale.getDefault())
	);
	//chinese
	public static final DateTimeHelper chinese = new DateTimeHelper
	(
		new SimpleDateFormat("yyyy年M月d日H时m分s秒", Locale.getDefault()),
		new SimpleDateFormat("yyyy年M月d日H时m分", Locale.getDefault()),
		new SimpleDateFormat("yyyy年M月d日", Locale.getDefault()),
		new SimpleDateFormat("yyyy年M月", Locale.getDefault()),
		new SimpleDateFormat("M月d日", Locale.getDefault()),
		new SimpleDateFormat("H时m分s秒", Locale.getDefault()),
		new SimpleDateFormat("H时m分", Locale.getDefault())
	);
	
	/**
	 * Each pattern accepts the numeric form with -, / or . separators, or the Chinese form with
	 * one- or two-digit fields, so one set of patterns serves every instance.
	 */
	private final Pattern fdtPattern = Pattern.compile("\\d{4}[-/.]\\d{2}[-/.]\\d{2}\\s\\d{2}:\\d{2}:\\d{2}|\\d{4}年\\d{1,2}月\\d{1,2}日\\d{1,2}时\\d{1,2}分\\d{1,2}秒");
	private final Pattern sdtPattern = Pattern.compile("\\d{4}[-/.]\\d{2}[-/.]\\d{2}\\s\\d{2}:\\d{2}|\\d{4}年\\d{1,2}月\\d{1,2}日\\d{1,2}时\\d{1,2}分");
	private final Pattern fdPattern  = Pattern.compile("\\d{4}[-/.]\\d{2}[-/.]\\d{2}|\\d{4}年\\d{1,2}月\\d{1,2}日");
	private final Pattern fmPattern  = Pattern.compile("\\d{4}[-/.]\\d{2}|\\d{4}年\\d{1,2}月");
	private final Pattern sdPattern  = Pattern.compile("\\d{2}[-/.]\\d{2}|\\d{1,2}月\\d{1,2}日");
	private final Pattern ftPattern  = Pattern.compile("\\d{2}:\\d{2}:\\d{2}|\\d{1,2}时\\d{1,2}分\\d{1,2}秒");
	private final Pattern stPattern  = Pattern.compile("\\d{2}:\\d{2}|\\d{1,2}时\\d{1,2}分");
	
	/**
	 * Per-instance Calendar with Monday as first day of week; it keeps state between week-helper
	 * calls, which are synchronized on the instance.
	 */
	private final Calendar mCalendar = Calendar.getInstance();
	
	/**
	 * One Calendar shared by all instances and static methods; every use takes TEMP_CALENDAR_LOCK
	 * first.
	 */
	private static final Calendar TEMP_CALENDAR = Calendar.getInstance();
	private static final Lock TEMP_CALENDAR_LOCK = new ReentrantLock();
	
	/**
	 * First entry matches date plus hours:minutes and the second adds seconds; judgeDateFormat and
	 * repairFdtStr branch on the index that matched.
	 */
	String[] judgeStr = {"^[0-9]{4}[-./][0-9]{2}[-./][0-9]{2} [0-9]{2}:[0-9]{2}$", "^[0-9]{4}[-./][0-9]{2}[-./][0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}$"};
	String[] judgeStr2 = {"^[0-9]{4}[-.][0-9]{2}[-.][0-9]{2} [0-9]{2}:[0-9]{2}$", "^[0-9]{4}[-.][0-9]{2}[-.][0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}$","^[0-9]{4}[-.][0-9]{2}[-.][0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}:[0-9]{2}$"};
	
	private final SimpleDateFormat YYYY_MM_DD_HH_MM_SS;
	private final SimpleDateFormat YYYY_MM_DD_HH_MM;
	private final SimpleDateFormat YYYY_MM_DD;
	private final SimpleDateFormat YYYY_MM;
	private final SimpleDateFormat MM_DD;
	private final SimpleDateFormat HH_MM_SS;
	private final SimpleDateFormat HH_MM;
	
	/**
	 * Formats are taken by position: full date-time, short date-time, date, year-month, month-day,
	 * then two optional time formats. Instances given five formats get default HH:mm:ss and HH:mm
	 * time formats; the Chinese instance supplies its own.
	 */
	private DateTimeHelper(SimpleDateFormat ... sdfs)
	{
		int index = 0;
		YYYY_MM_DD_HH_MM_SS = sdfs[index++];
		YYYY_MM_DD_HH_MM = sdfs[index++];
		YYYY_MM_DD = sdfs[index++];
		YYYY_MM = sdfs[index++];
		MM_DD = sdfs[index++];
		HH_MM_SS = index < sdfs.length ? sdfs[index++] : new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
		HH_MM = index < sdfs.length ? sdfs[index++] : new SimpleDateFormat("HH:mm", Locale.getDefault());
		mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
	}
	
	public synchronized String fdt()
	{
		String result;
		do
		{
			// Formatting is repeated until the output matches the expected digit pattern. Each
			// pattern accepts the separators and field widths that the instances produce.
			result = YYYY_MM_DD_HH_MM_SS.format(new Date());
		}
		while(!fdtPattern.matcher(result).matches());
		return result;
	}	
	
	public synchronized String sdt()
	{
		String result;
		do
		{
			result = YYYY_MM_DD_HH_MM.format(new Date());
		}
		while(!sdtPattern.matcher(result).matches());
		return result;
	}
	
	public synchronized String fd()
	{
		String result;
		do
		{
			result = YYYY_MM_DD.format(new Date());
		}
		while(!fdPattern.matcher(result).matches());
		return result;
	}
	
	public synchronized String fm()
	{
		String result;
		do
		{
			result = YYYY_MM.format(new Date());
		}
		while(!fmPattern.matcher(result).matches());
		return result;
	}
	
	public synchronized String sd()
	{
		String result;
		do
		{
			result = MM_DD.format(new Date());
		}
		while(!sdPattern.matcher(result).matches());
		return result;
	}
	
	public synchronized String ft()
	{
		String result;
		do
		{
			result = HH_MM_SS.format(new Date());
		}
		while(!ftPattern.matcher(result).matches());
		return result;
	}
	
	public synchronized String st()
	{
		String result;
		do
		{
			result = HH_MM.format(new Date());
		}
		while(!stPattern.matcher(result).matches());
		return result;
	}
	
	
	/**
	 * Formats the given date directly with no pattern check.
	 */
	public synchronized String fdt(Date date)
	{
		return YYYY_MM_DD_HH_MM_SS.format(date);
	}	
	
	public synchronized String sdt(Date date)
	{
		return YYYY_MM_DD_HH_MM.format(date);
	}
	
	public synchronized String fd(Date date)
	{
		return YYYY_MM_DD.format(date);
	}
	
	public synchronized String fm(Date date)
	{
		return YYYY_MM.format(date);
	}
	
	public synchronized String sd(Date date)
	{
		return MM_DD.format(date);
	}
	
	public synchronized String ft(Date date)
	{
		return HH_MM_SS.format(date);
	}
	
	public synchronized String st(Date date)
	{
		return HH_MM.format(date);
	}
	
	
	/**
	 * fdt and sdt parsing both go through judgeDateFormat, so each accepts a string with or
	 * without seconds.
	 */
	public Date fdt(String source) throws ParseException
	{	
		return judgeDateFormat(source);
	}
	
	public Date sdt(String source) throws ParseException
	{
		return judgeDateFormat(source);
	}
	
	/**
	 * Callers hold the instance monitor because SimpleDateFormat keeps internal state while
	 * parsing.
	 */
	public synchronized Date fd(String source) throws ParseException
	{
		return YYYY_MM_DD.parse(source);
	}
	
	public synchronized Date fm(String source) throws ParseException
	{
		return YYYY_MM.parse(source);
	}
	
	public synchronized Date sd(String source) throws ParseException
	{
		return MM_DD.parse(source);
	}
	
	public synchronized Date ft(String source) throws ParseException
	{
		return HH_MM_SS.parse(source);
	}
	
	public synchronized Date st(String source) throws ParseException
	{
		return HH_MM.parse(source);
	}
	
	public String getCurrentYear()
	{
		return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	}
	
	/**
	 * 将时间字符串转化为相对于0点的分钟数，如：10:15=615
	 * @param time
	 * @return 时间字符串所表示的时间相对于0点的分钟数
	 */
	public static int minuteOf(String time)
	{
		// Stays -1 when the string cannot be parsed as HH:mm.
		int minute = -1;
		try
		{
			// Always parses with the minus instance's HH:mm format. Example: "08:30" becomes 8 *
			// 60 + 30 = 510.
			Date date = minus.st(time);
			minute = minuteOf(date);
		}
		catch (ParseException e)
		{
			//NO ACTION
		}
		return minute;
	}
	
	/**
	 * 将时间转化为相对于0点的分钟数，如：10:15=615
	 * @param date
	 * @return 时间所表示的时间相对于0点的分钟数
	 */
	public static int minuteOf(Date date)
	{
		try
		{
			// The lock is taken inside try, so unlock in finally runs only for a lock that was
			// acquired.
			TEMP_CALENDAR_LOCK.lock();
			TEMP_CALENDAR.setTime(date);
			return TEMP_CALENDAR.get(Calendar.HOUR_OF_DAY)*60+TEMP_CALENDAR.get(Calendar.MINUTE);
		}
		finally
		{
			TEMP_CALENDAR_LOCK.unlock();
		}
		
	}
	
	/**
	 * 根据相对于0点的分钟数，获取时间Date，如：615=10:15
	 * @param minutes 相对于0点的分钟数
	 * @return 时间Date
	 */
	public static Date fromMinute(int minutes)
	{
		try
		{
			TEMP_CALENDAR_LOCK.lock();
			// Resets to epoch zero so the day part is fixed, then sets the hour and minute in the
			// default time zone. Example: 510 gives hour 8 and minute 30.
			TEMP_CALENDAR.setTimeInMillis(0);
			TEMP_CALENDAR.set(Calendar.HOUR_OF_DAY, minutes/60);
			TEMP_CALENDAR.set(Calendar.MINUTE, minutes%60);
			return TEMP_CALENDAR.getTime();
		}
		finally
		{
			TEMP_CALENDAR_LOCK.unlock();
		}
	}
	
	/**
	 * 将相对于0点的分钟数，转为形式为"10:15"的字符串
	 * @param minutes 相对于0点的分钟数
	 * @return 相对于0点分钟数对应的字符串
	 */
	public String fromMinuteToStr(int minutes)
	{
		try
		{
			TEMP_CALENDAR_LOCK.lock();
			// Unlike fromMinute, the date part is not reset, but only hour and minute reach the
			// HH:mm output. While the static lock is held, st also takes this instance's monitor.
			TEMP_CALENDAR.set(Calendar.HOUR_OF_DAY, minutes/60);
			TEMP_CALENDAR.set(Calendar.MINUTE, minutes%60);
			return st(TEMP_CALENDAR.getTime());
		}
		finally
		{
			TEMP_CALENDAR_LOCK.unlock();
		}
	}
	
	/**
	 * 判断给定的时间是否为今天,必须与fd()结果一致（格式：yyyy-MM-dd）
	 * @param date
	 * @return true-是
	 */
	public boolean isTodayWithFd(String date)
	{
		// Compares against this instance's fd() output, so the separators must match; a null date
		// throws NullPointerException.
		return date.equals(fd());
	}
	
	/**
	 * 判断给定的时间是否在今天之后,格式：(yyyy-MM-dd)
	 * @param date
	 * @return true-是
	 */
	public synchronized boolean isAfterTodayWithFd(String date)
	{
		boolean isAfter = false;
		try
		{
			// The parsed value is midnight of that day, so today gives false and tomorrow gives
			// true. An unparseable string gives false.
			isAfter = YYYY_MM_DD.parse(date).after(new Date());
		}
		catch (ParseException e)
		{
			//NO ACTION
		}
		return isAfter;
	}
	
	/**
	 * 判断给定的时间是否在今天之后,格式：(yyyy-MM-dd HH:mm)
	 * @param date
	 * @return true-是
	 */
	public synchronized boolean isAfterTodayWithSdt(String date)
	{
		boolean isAfter = false;
		try
		{
			// Compares with the current instant, so a later time today also counts as after.
			isAfter = YYYY_MM_DD_HH_MM.parse(date).after(new Date());
		}
		catch (ParseException e)
		{
			//NO ACTION
		}
		return isAfter;
	}
	
	/**
	 * 给定年份和星期索引号，获取该周日期值
	 * @param year 年份
	 * @param weekOfYear 星期索引(一年中的第多少个星期)
	 * @return 所传参数所属周周一的时间字符串
	 */

	
	 public synchronized String getFirstDayOfCurrentWeek(int year,int weekOfYear){
         
	        // Other fields, including the day of week and time of day, keep whatever the shared
	        // calendar last held. The loop then steps back one day at a time until it reaches
	        // Monday.
	        mCalendar.set(Calendar.YEAR,year);//设置年份
	        mCalendar.set(Calendar.WEEK_OF_YEAR,weekOfYear);//设置周，即当前是第几周
	        do{
	            if (mCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
	                mCalendar.add(Calendar.DATE, -1);//当前日期的前一天
	            } else {
	                break;//当前日期是周一，结束循环
	            }
	        }while(true);
	        // Always formatted with the minus instance, whatever instance this is.
	        return minus.fdt(mCalendar.getTime());
	 }
	 
	/**
	 * 给定年份和星期索引号，获取该周日期值
	 * @param year 年份
	 * @param weekOfYear 星期索引(一年中的第多少个星期)
	 * @return 所传参数所属周周日的时间字符串
	 */
	 
	 public synchronized String getLastDayOfCurrentWeek(int year,int weekOfYear){
		 
		 	mCalendar.set(Calendar.YEAR,year);//设置年份
	        mCalendar.set(Calendar.WEEK_OF_YEAR,weekOfYear);//设置周，即当前是第几周
	        do{
	            // Steps forward one day at a time until it reaches Sunday.
	            if (mCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
	                mCalendar.add(Calendar.DATE, 1);//当前日期的下一天
	            } else {
	                break;//当前日期是周日,结束循环
	            }
	        }while(true);
	        return minus.fdt(mCalendar.getTime());
	 }
	 
	 
	 /**
	  * 拿到数据库中的时间判断时间格式是否为yyyy-MM-dd HH:mm or yyyy-MM-dd HH:mm:ss
	  * string
	  */
	 public synchronized Date judgeDateFormat(String source) throws ParseException{
		 
		 // A null source returns the current time instead of failing.
		 if(source != null){
			 for(int i = 0; i < judgeStr.length; i++){  
				 String judge = judgeStr[i];				 
				// Pattern index 0, hours and minutes, selects the short format; index 1, with
				// seconds, selects the full format. A string matching neither throws
				// ParseException at offset 0.
				Pattern patternFdt = Pattern.compile(judge);
				Matcher matcherFdt = patternFdt.matcher(source);
				boolean flag = matcherFdt.matches();
				
				if(flag){	
					switch (i) {						
					case 0:
						return YYYY_MM_DD_HH_MM.parse(source);
					default:
						return YYYY_MM_DD_HH_MM_SS.parse(source);
					}
				}				
			   }
			throw new ParseException("judgeDateFormat",0);		 
		 }
		 return new Date();
	 }
	 
	 /**
	  * 判断日期格式，如果格式是yyyy-MM-dd HH:mm的话，则给该日期添加一个00的秒字段
	  * @param date
	  * @return
	  */
	 public String repairFdtStr(String date) {
		 for(int i = 0; i < judgeStr.length; i++){  
			 String judge = judgeStr[i];
			 Pattern patternFdt = Pattern.compile(judge);
			 Matcher matcherFdt = patternFdt.matcher(date);
			 boolean flag = matcherFdt.matches();			 
			 if(flag){
				 switch (i) {				 
				 case 0:				 
					 // A value ending in hours:minutes gains ":00" for the seconds; a value with
					 // seconds, or one matching neither pattern, is returned unchanged. A null
					 // date throws NullPointerException.
					 date += ":00";
					 break;					 
				 case 1:				 
					 break;				 
				default:				
					date = date.substring(0, date.length() - 3);
					break;
				}
				 break;
			 }
		 }
			return date;
	 }
	 
     /**
      * 根据日期时间string得到日期在当前年周次
      *(方法功能范围有限，因为返回的星期仅仅是在这个年周次中排第几个,不考虑年份)
      * @param date
      * @return 在当前年周次
      */
     public static int getDateWeekIndex(String date) {
          int weekIndex =-1;
          if(date != null){
           try {
               // The regex accepts /, . or -, but parsing uses minus's "-" format, so a slash- or
               // dot-separated string fails to parse and gives -1.
               Date mDate = minus.fdt(date);
               Calendar mCalendar = Calendar.getInstance();
               mCalendar.setFirstDayOfWeek(Calendar.MONDAY);//设置这个calendar 每星期的第一天是星期一
               mCalendar.setTime(mDate);
               // The week number follows Calendar's default minimal days in the first week, with
               // Monday as first day.
               weekIndex = mCalendar.get(Calendar.WEEK_OF_YEAR);
           } catch (ParseException e) {
        	   Log.e("setTestTime", "setTestTime.parseDate.error", e);
           }
          }
          return weekIndex;
     }
}
