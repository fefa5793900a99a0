/*
 * Static, stateless helpers for the health-record screens. They inflate an empty-data view,
 * shorten display strings, and turn a year-month plus a week number into a printable date range.
 * They also check that a date and time are not in the future and show a confirm/cancel dialog.
 * getRangeOfWeekString relies on the two private helpers, which walk a Monday-first Calendar set
 * to that week to its bounding day.
 */
package cyvofen.cdpm.patient.healthrecord;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.Log;

public class HRUtil {

	/** 获取没有数据显示的View */
	public static View getNoDataView(Context cxt) {
		// cxt must be an Activity, or the cast throws. The view is inflated with no parent.
		return ((Activity) cxt).getLayoutInflater().inflate(R.layout.hr_no_data_view, null);
	}

	/** 格式化字符串，长度超过num时截断并加上... */
	public static String formatString(String s, int num){
		// A string that fits is returned as is, unless it parses as a number equal to zero, so
		// "0.00" becomes "0". A longer string keeps num-1 characters plus "...", so "abcdefgh"
		// with num 5 gives "abcd...".
		if(num >= s.length()){
			try {
				double n = Double.valueOf(s);
				if(0.0 == n){
					s = "0";
				}
			} catch (Exception e) {
				Log.e("", "");
			}
		}else{
			s = s.substring(0, num - 1) + "...";
		}
		
		return s;
	}
	
	/** 根据周获得日期范围 */
	@SuppressLint("SimpleDateFormat")
	public static String getRangeOfWeekString(String year, int weekOfYear){
		
		// The character class covers space through '/', which includes space, '-', '.' and '/'.
		// The first two parts are year and month, so "2015-12" gives 2015 and 12.
		int y = Integer.valueOf(year.split("[ -/]")[0]);
		int m = Integer.valueOf(year.split("[ -/]")[1]);
		
		SimpleDateFormat format =new SimpleDateFormat("yyyy/MM/dd");
		String startDate = format.format(getFirstDayOfCurrentWeek(y, m, weekOfYear));
		String endtDate = format.format(getLastDayOfCurrentWeek(y, m, weekOfYear));
		String range = startDate + "-" + endtDate;
		return range;
	}

   //根据输入的年份与周数计算开始时间
    @SuppressWarnings({ "unused", "deprecation" })
    private static Date getFirstDayOfCurrentWeek(int year, int mouth, int weekOfYear){ 
    	
    	// Week 1 paired with December is taken as the first week of the next year, so the year is
    	// advanced before the week is set.
    	if((1 == weekOfYear) && (12 == mouth)){
    		year += 1;
    	}
    	
        Calendar c = Calendar.getInstance(); 
        c.setFirstDayOfWeek(Calendar.MONDAY); 
        c.set(Calendar.YEAR, year); 
        c.set(Calendar.WEEK_OF_YEAR, weekOfYear); 
 
        // Steps back one day at a time until it reaches Monday.
        while(c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY){ 
            c.add(Calendar.DATE, -1); 
        } 
        
        Date d = null;
        if((1 == weekOfYear) && (12 == mouth)){
        	d = new Date();
            d = c.getTime();
            // getMonth is zero-based, so this matches 1 February. In that case the week is
            // recomputed with the year moved back by one.
            if(((1 == d.getMonth()) && (1 == d.getDate()))){
               year --;
               d = null;
               c.setFirstDayOfWeek(Calendar.MONDAY); 
               c.set(Calendar.YEAR, year); 
               c.set(Calendar.WEEK_OF_YEAR, weekOfYear); 
               
               while(c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY){ 
                   c.add(Calendar.DATE, -1); 
               } 
               d = c.getTime();
            }
        }else{
	        d = c.getTime();
        }
        return d; 
    }
 
    //根据输入的年份与周数计算结束时间
    @SuppressWarnings({ "unused", "deprecation" })
	private static Date getLastDayOfCurrentWeek(int year, int mouth, int weekOfYear){ 
    	if((1 == weekOfYear) && (12 == mouth)){
    		year += 1;
    	}
    	
        Calendar c = Calendar.getInstance(); 
        c.setFirstDayOfWeek(Calendar.MONDAY); 
        c.set(Calendar.YEAR, year); 
        c.set(Calendar.WEEK_OF_YEAR, weekOfYear); 
 
        while(c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY){ 
            c.add(Calendar.DATE, 1); 
        } 
        Date d = null;
        if((1 == weekOfYear) && (12 == mouth)){
        	d = new Date();
            d = c.getTime();
            // Matches 7 February. The recomputation here walks back to Monday, as the start-date
            // helper does.
            if(((1 == d.getMonth()) && (7 == d.getDate()))){
               year --;
               d = null;
               c.setFirstDayOfWeek(Calendar.MONDAY); 
               c.set(Calendar.YEAR, year); 
               c.set(Calendar.WEEK_OF_YEAR, weekOfYear); 
               
               while(c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY){ 
                   c.add(Calendar.DATE, -1); 
               } 
               d = c.getTime();
            }
        }else{
	        d = c.getTime();
        }
        
        return d; 
    }	

    /** 校验给定的日期和时间是否不晚于当前时间 */
	@SuppressWarnings("deprecation")
	public final static boolean timeChecking(String date, String time) {
		boolean flag = true;
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);		
	
		String[] dateS = date.split("[/]");
		// Both dates use the deprecated Date(year, month, day) constructor with the same offsets.
		// The current month gets +1 to match the 1-based month in "yyyy/MM/dd", so only their
		// order matters.
		Date d1 = new Date(Integer.valueOf(dateS[0]), Integer.valueOf(dateS[1]), Integer.valueOf(dateS[2]));
		Date d2 = new Date(mYear, mMonth + 1, mDay);
		if (d1.compareTo(d2) < 0) {
			flag = true;
		} else if (d1.compareTo(d2) == 0) {
			
			c.setTimeInMillis(System.currentTimeMillis());
			int mHour = c.get(Calendar.HOUR_OF_DAY);
			int mMinute = c.get(Calendar.MINUTE);

			// time is "HH:mm". On the same day an equal minute still passes, so at 14:30 "14:30"
			// gives true and "14:31" gives false.
			String[] timeS = time.split(":");
			if (mHour > Integer.valueOf(timeS[0])){
				flag = true;
			}else if (mHour == Integer.valueOf(timeS[0])) {
					if (mMinute >= Integer.valueOf(timeS[1])){
						flag = true;
					}else{
						flag = false;
					}
			} else {
				flag = false;
			}
		} else {
			flag = false;
		}
		return flag;
	}
	
	public final static void showDialog(Context cxt, String content, final DialogOnCheckedListener listener){
		AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(cxt);
		builder.setMessage(content);
		builder.setTitle("提示");
		// Confirm sits on the neutral button and cancel on the negative one. listener is used only
		// on click, so it must be non-null by then.
		builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onCheckedOK();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onCheckedCancel();
			}
		});
		AlertDialog dialog = builder.create();
		// Touching outside the dialog does not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
