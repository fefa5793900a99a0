/*
 * Hosts a notification dialog over the lock screen, waking the display unless the screen_off extra
 * is true. The task list arrives as a serializable notificationInfo extra. A null or empty list
 * ends the activity at once. Otherwise an AlertDialog wraps a MorningTaskNotificationDialogView
 * built from the list. Dismissing that dialog finishes the activity, so the activity lives exactly
 * as long as the dialog.
 */
package cyvofen.cdpm.patient.reminder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import java.util.HashMap;
import java.util.List;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.task.PHRTaskObject;

/**
 * 通知主页面提示框
 */
public class MorningTaskNotificationDialogActivity extends Activity implements XKBaseApplication.Finder{

	public static HashMap<String,List<PHRTaskObject>> taskList = new HashMap<String,List<PHRTaskObject>>();
	AlertDialog dialog;
	List<PHRTaskObject> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XKApplication.init(this, Activity.class);
		Window win = getWindow();
		// 窗口在锁屏之上
		// 自动解锁
		win.addFlags(LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| LayoutParams.FLAG_DISMISS_KEYGUARD);
		// 点亮屏幕并保持常亮
		if (!getIntent().getBooleanExtra("screen_off", false)) {
			// Runs when screen_off is absent or false, since false is the default.
			win.addFlags(LayoutParams.FLAG_TURN_SCREEN_ON
					| LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		setContentView(R.layout.task_activity_notification);
		Intent intent = getIntent();
		alertDialog(intent);
	}
	
	
	
	@SuppressWarnings("unchecked")
	private void alertDialog(Intent intent) {
		// getExtras() must be non-null, so the intent has to carry at least one extra.
		list = (List<PHRTaskObject>) intent.getExtras().getSerializable(
				"notificationInfo");
		if (list == null || list.isEmpty()) {
			finish();
			return;
		}
		AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(this);
		MorningTaskNotificationDialogView mTaskNotificationDialogView = new MorningTaskNotificationDialogView(this, list);
		builder.setView(mTaskNotificationDialogView);
		dialog = builder.create();
		// Ties the activity to the dialog: any dismissal, whether from the back key, outside touch
		// or code, finishes the activity.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});
		dialog.show();
	}

	/**
	 * Only valid after alertDialog has created the dialog. Dismissing it triggers the listener,
	 * which finishes this activity.
	 */
	public void finishNotificationDialogActivity() {
		dialog.dismiss();
	}
}
