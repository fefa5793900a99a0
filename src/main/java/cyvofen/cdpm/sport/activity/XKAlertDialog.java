/*
 * Factories for alert and progress dialogs that apply the NewDialogTheme style on API 11 and
 * later, where the constructors taking a theme exist, and fall back to the default theme below
 * that.
 */
package cyvofen.cdpm.sport.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import cyvofen.cdpm.sport.R;

public class XKAlertDialog {
  
  /**
   * Returns an already created dialog, while getAlertDialogBuilder leaves building to the caller.
   */
  public static AlertDialog getAlertDialog (Context mContext) {
    if (Build.VERSION.SDK_INT >= 11) {
      return new AlertDialog.Builder(mContext, R.style.NewDialogTheme).create();
    }
    else {
      return new AlertDialog.Builder(mContext).create();
    }
  }
  
  public static AlertDialog.Builder getAlertDialogBuilder (Context mContext) {
    if (Build.VERSION.SDK_INT >= 11) {
      return new AlertDialog.Builder(mContext,R.style.NewDialogTheme);
    }
    else {
      return new AlertDialog.Builder(mContext);
    }
  }
  
  public static ProgressDialog getProgressDialog (Context mContext) {
    if (Build.VERSION.SDK_INT >= 11) {
      return new ProgressDialog(mContext,R.style.NewDialogTheme);
    }
    else {
      return new ProgressDialog(mContext);
    }
  }
  
}
