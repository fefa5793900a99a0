/*
 * A 24-hour time picker dialog that moves in half-hour steps, built from and convertible to "H:mm"
 * strings. The constructor parses the string into hour and minute, which seed both the dialog and
 * the fields that onTimeChanged compares against. onTimeChanged turns each one-minute spinner move
 * into a jump to the neighbouring half-hour.
 */
package cyvofen.android.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TimePicker;

public class XKTimePickerDialog extends TimePickerDialog {
    private TimePicker mTimePicker;
    private boolean isChanged = false;
    private boolean isGetTimePicker = false;
    private int hour;
    private int minute;
    
    /**
     * Each parseTime call gives the same result; the last super argument turns on the 24-hour
     * view.
     */
    public XKTimePickerDialog(Context context, int theme,
            OnTimeSetListener callBack, String time) {
        super(context, callBack, parseTime(time)[0], parseTime(time)[1],
                true);
        hour = parseTime(time)[0];
        minute = parseTime(time)[1];
    }

    /**
     * Example: {7, 5} gives "7:05"; only the minute is zero-padded, so {7, 30} gives "7:30".
     */
    public static String parseTime(int[] date) {
        String time = "";
        String m = "";
        m = date[1] < 10 ? "0"+Integer.toString(date[1]):Integer.toString(date[1]);
        time = Integer.toString(date[0])+":"+m;
        return time;
    }

    /**
     * A null or empty string falls back to 7:30; a part that is not a number throws
     * NumberFormatException.
     */
    public static int[] parseTime(String time) {
    	if (TextUtils.isEmpty(time)) {
    		time = "7:30";
		}
        String[] timeStr = time.split(":");

        int[] dateint = new int[2];
        for (int i = 0; i < timeStr.length; i++) {
            dateint[i] = Integer.parseInt(timeStr[i]);
        }
        return dateint;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        if (isGetTimePicker) {
            mTimePicker = view;
        }
        // setCurrentHour and setCurrentMinute below fire onTimeChanged again, and the flag makes
        // those nested calls return without changing anything.
        if (isChanged == false) {
            isChanged = true;
            if (hourOfDay == hour || this.minute == minute) {
                this.hour = hourOfDay;
            }else
            	this.hour = hour;

            // Trace: from 7:30 a step up gives minute 31, so 8:00; a step down gives 29, so 7:00;
            // from 7:00 up gives 1, so 7:30, and down gives 59, so 6:30.
            if (minute == 59) {
                this.hour -= 1;
            }
            if (minute == 31) {
                this.hour += 1;
            }
            if (minute == 29 || minute == 31) {
                this.minute = 0;
            }else if (minute == 1 || minute == 59) {
                this.minute = 30;
            }
            view.setCurrentHour(this.hour);
            view.setCurrentMinute(this.minute);
            isChanged = false;
        }
    }
}
