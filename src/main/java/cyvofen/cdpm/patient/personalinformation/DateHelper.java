/*
 * Static helpers convert between "yyyy-MM-dd HH:mm:ss" strings, "yyyy/MM/dd" strings and epoch
 * milliseconds, and compare times with the system clock. Each method creates its own
 * SimpleDateFormat, so no formatter instance is shared between threads. Parsing and formatting use
 * the device's default time zone. ControlTargetActivity uses formatDate to decide whether a goal's
 * effectiveTime is still in the future.
 */
package cyvofen.cdpm.patient.personalinformation;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import cyvofen.service.common.DateTimeHelper;

@SuppressLint("SimpleDateFormat")
public class DateHelper {
	/**
	 * 根据时间返回格式为 年/月/日的时间
	 * 
	 * @param date
	 * @return 年/月/日
	 */
	public static String getDateByLong(long date) {
		// Formats in the default time zone, so the same instant can print as a different day on
		// devices in other zones.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		Date dt = new Date(date);
		String sDateTime = sdf.format(dt);
		System.out.println(sDateTime);
		return sDateTime;
	}

	/**
	 * 时间格式转化成毫秒数
	 * 
	 * @param date
	 * @return
	 */
	public static long formatDate(String date) {
		String sDateTime = date;
		// The input must match the full date-and-time pattern. A date without a time part does not
		// parse.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dt = null;
		try {
			dt = sdf.parse(sDateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long lTime = dt.getTime();
		return lTime;
	}

	/**
	 * 从包含时间的字符串中“年-月-日 时：分：秒” 返回日期字符串
	 * 
	 * @param fullDateSting
	 *            年-月-日 时：分：秒
	 * @return 年/月/日
	 */
	public static String getDateByFullDateString(String fullDateSting) {
		String sDateTime = null;
		if (TextUtils.isEmpty(fullDateSting)) {
			return sDateTime;
		} else {
			try {
				// Keeps the text before the first space and swaps dashes for slashes, turning
				// "yyyy-MM-dd HH:mm:ss" into "yyyy/MM/dd".
				sDateTime = fullDateSting.split(" ")[0].replace("-", "/");
			} catch (Exception e) {
			}
			System.out.println(sDateTime);
			return sDateTime;
		}

	}

	public static String getReportDate(String date) {
		String reportTime = "";
		if (!TextUtils.isEmpty(date)) {
			// Takes the first 10 characters as year-month-day and rebuilds them as
			// year年month月day日, so the input needs at least 10 characters with two dashes.
			reportTime = date.substring(0, 10);
			reportTime = reportTime.split("-")[0]+"年" + reportTime.split("-")[1]+"月" + reportTime.split("-")[2]+"日";
		}
		return reportTime;

	}



	/**
	 * 根据String类型的年月日转换成long类型的毫秒值
	 * 
	 * @param date
	 * @return 毫秒值
	 */

	public static long getDateByString(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		Date dt = null;
		try {
			dt = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long lTime = dt.getTime();
		return lTime;
	}
	
	/**
	 * 根据String类型的年/月/日转换成fullDateString=年-月-日 00:00:00
	 * 
	 * @param dateDateSlash
	 * @return 年-月-日 00:00:00
	 */

	public static String getFullDateString(String dateDateSlash) {
		String fullDateString =null;
		try {
			// Appends midnight, so "yyyy/MM/dd" becomes "yyyy-MM-dd 00:00:00".
			fullDateString = dateDateSlash.replace("/", "-")+" 00:00:00";
		} catch (Exception e) {
		}
		return fullDateString;
	}



	/**
	 * 用于与系统时间比较大小，如果目标时间比系统时间晚则返回false；否则返回true
	 * 
	 * @param date
	 * @return
	 */
	public static boolean compareCurrentTime(long date) {
		long time = System.currentTimeMillis();
		// A time equal to now counts as not later and returns true.
		if (date > time) {
			return false;
		} else {
			return true;
		}
	}

  /**用于与系统时间比较大小，如果目标时间比系统时间晚则返回false；否则返回true
   *
   * @param fullDateString（年-月-日 时：分：秒）
   * @return
   */
  public static boolean compareCurrentTimeWithFullDateString(String fullDateString) {
    // A parse failure is caught and the method falls through to true, so an unparseable string is
    // treated as not in the future.
    long datetimes = 0;
    try {
      datetimes = DateTimeHelper.minus.fdt(fullDateString).getTime();
      if (datetimes > System.currentTimeMillis()) {
        return false;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return true;
  }

  /**
   * 比较两个fullDateString大小
   *
   * @param fullDateString1
   *          （年-月-日 时：分：秒）
   * @param fullDateString2
   *          （年-月-日 时：分：秒）
   * @return:如果fullDateString1>fullDateString2则返回true 如果fullDateString1<=fullDateString2则返回false
   */
  public static boolean compareWithFullDateString(String fullDateString1,
      String fullDateString2) {
    // An unparseable string leaves its value at 0, the epoch. Equal times return false.
    long datetime1 = 0;
    long datetime2 = 0;
    try {
      datetime1 = DateTimeHelper.minus.fdt(fullDateString1).getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }
    try {
      datetime2 = DateTimeHelper.minus.fdt(fullDateString2).getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }

    if (datetime1 > datetime2) {
      return true;
    } else {
      return false;
    }
  }

}
