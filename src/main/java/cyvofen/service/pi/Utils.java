/*
 * Time helpers: getSysTime formats the current moment through DateTimeHelper, and getTodayTime
 * returns the epoch milliseconds of today's local midnight as a string.
 */
package cyvofen.service.pi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import cyvofen.service.common.DateTimeHelper;

public class Utils {
	/**
	 * 获取系统时间
	 */
	public static String getSysTime(){
		return DateTimeHelper.minus.fdt(new Date());
	}

    /**
     * Formats today's date, appends " 00:00:00" and parses the result back in the default time
     * zone, so any moment during a day yields that day's local midnight in milliseconds.
     */
    public static String getTodayTime() {
        long now = System.currentTimeMillis();
        String nowSimpleDate = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(now));
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        nowSimpleDate = nowSimpleDate + " 00:00:00";
        Date date = null;
        try {
            date = fullFormat.parse(nowSimpleDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(date.getTime());
    }
}
