/*
 * Static factories that build dialogs with the app's dialog themes where the platform allows it.
 * Each method uses the theme-taking constructor on API level 11 and above and falls back to the
 * default-themed constructor below that level, so older devices get platform styling.
 */
package cyvofen.cdpm.frame;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import cyvofen.cdpm.service.R;

/**
 * 功能：对AlertDialog的封装
 * 
 */
public class XKAlertDialog {

	/**
	 * Returns an already created but empty dialog; the caller sets the title, message and buttons
	 * before showing it.
	 */
	@SuppressLint("NewApi")
	public static AlertDialog getAlertDialog(Context mContext) {
		AlertDialog.Builder builder = null;
		if (Build.VERSION.SDK_INT >= 11) {
			builder = new AlertDialog.Builder(mContext, R.style.NewDialogTheme);
		} else {
			builder = new AlertDialog.Builder(mContext);
		}
		return builder.create();
	}

	@SuppressLint("NewApi")
	public static AlertDialog.Builder getAlertDialogBuilder(Context mContext) {
		if (Build.VERSION.SDK_INT >= 11) {
			return new AlertDialog.Builder(mContext, R.style.NewDialogTheme);
		} else {
			return new AlertDialog.Builder(mContext);
		}
	}

	/**
	 * Same as getAlertDialogBuilder, but with the light theme.
	 */
	@SuppressLint("NewApi")
	public static AlertDialog.Builder getAlertDialogLigntBuilder(Context mContext) {
		if (Build.VERSION.SDK_INT >= 11) {
			return new AlertDialog.Builder(mContext, R.style.NewDialogLightTheme);
		} else {
			return new AlertDialog.Builder(mContext);
		}
	}

    public static ProgressDialog getProgressDialog(Context mContext) {
        ProgressDialog pDialog;
        if (Build.VERSION.SDK_INT >= 11) {
            pDialog = new ProgressDialog(mContext, R.style.NewDialogTheme);
        } else {
            pDialog = new ProgressDialog(mContext);
        }
        return pDialog;
    }

	/**
	 * monthOfYear uses DatePickerDialog's zero-based months, so 0 is January.
	 */
	public static DatePickerDialog getDatePickerLightDialog(Context context,
                DatePickerDialog.OnDateSetListener callBack, int year, int monthOfYear,
                int dayOfMonth) {
		if (Build.VERSION.SDK_INT >= 11) {
			return new DatePickerDialog(context, R.style.NewDialogLightTheme,
					callBack, year, monthOfYear, dayOfMonth);
		} else {
			return new DatePickerDialog(context, callBack, year, monthOfYear, dayOfMonth);
		}
	}
}
