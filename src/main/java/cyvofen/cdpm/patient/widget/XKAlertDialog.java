/*
 * Provides static factories for alert, progress, date picker and time picker dialogs. On Honeycomb
 * or later they apply the app's NewDialogTheme, and on older devices they use the default theme.
 * Each method only builds the dialog and leaves showing it to the caller.
 */
package cyvofen.cdpm.patient.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;

import cyvofen.cdpm.patient.R;

public class XKAlertDialog {

	/**
	 * Lint's new-API warning is silenced because the themed constructors are only reached after
	 * the SDK check.
	 */
	@SuppressLint("NewApi")
	public static AlertDialog getAlertDialog(Context mContext){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return new AlertDialog.Builder(mContext, R.style.NewDialogTheme).create();
		} else {
			return new AlertDialog.Builder(mContext).create();
		}

	}

	@SuppressLint("NewApi")
	public static AlertDialog.Builder getAlertDialogBuilder(Context mContext){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return new AlertDialog.Builder(mContext, R.style.NewDialogTheme);
		} else {
			return new AlertDialog.Builder(mContext);
		}

	}
	
	/**
	 * The dialog comes back with no message set and not shown.
	 */
	public static ProgressDialog getProgressDialog(Context mContext){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return new ProgressDialog(mContext, R.style.NewDialogTheme);
		} else {
			return new ProgressDialog(mContext);
		}
	}

	/**
	 * 时间日期选择器，使用警告对话框样式
	 * @param context 上下文
	 * @param onDateSetListener
	 * @param year 年
	 * @param monthOfYear 月
	 * @param dayOfMonth 日
	 * @return
	 */
	public static DatePickerDialog getDatePickerDialog(Context context,
			DatePickerDialog.OnDateSetListener onDateSetListener, int year, int monthOfYear, int dayOfMonth) {

		// monthOfYear is handed straight to DatePickerDialog, which counts months from 0, so March
		// is 2.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return new DatePickerDialog(context, R.style.NewDialogTheme,
					onDateSetListener, year, monthOfYear, dayOfMonth );
		} else {
			return new DatePickerDialog(context,
					onDateSetListener, year, monthOfYear, dayOfMonth );
		}
	}

	/**
	 * hourOfDay runs from 0 to 23 whatever the display mode; is24HourView only changes how the
	 * picker shows it.
	 */
	public static TimePickerDialog getTimePickerDialog(Context context,
			TimePickerDialog.OnTimeSetListener onTimeSetListener, int hourOfDay, int minute, boolean is24HourView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return new TimePickerDialog(context, R.style.NewDialogTheme,
					onTimeSetListener, hourOfDay, minute, is24HourView );
		} else {
			return new TimePickerDialog(context,
					onTimeSetListener, hourOfDay, minute, is24HourView );
		}
	}
}
