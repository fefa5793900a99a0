/*
 * Shows the current tasks in an AlertDialog over the lock screen and finishes when the dialog is
 * dismissed. The tasks come from the static taskList map when the intent carries a recordListKey,
 * and otherwise from the serialized notificationInfo extra. Both static maps are shared by the
 * whole process and returned directly, so callers add and remove entries themselves; nothing here
 * clears them.
 */
package cyvofen.cdpm.patient.reminder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
 * 任务提醒框: shows the tasks due now. It also keeps, for the reminder listeners and the alarm
 * receiver, the task lists that a reminder carries only a key of (getTaskList) and those that were
 * put off by five minutes, by their new time (getDelayList).
 */
public class TaskNotificationDialogActivity extends Activity implements XKBaseApplication.Finder {

	/**
	 * Static, so the lists outlive any one activity instance but not the process.
	 */
	private static final HashMap<String, List<PHRTaskObject>> taskList = new HashMap<String, List<PHRTaskObject>>();
	private static final HashMap<String, List<PHRTaskObject>> delayList = new HashMap<String, List<PHRTaskObject>>();

	AlertDialog dialog;
	List<PHRTaskObject> list;

	public static HashMap<String, List<PHRTaskObject>> getTaskList() {
		return taskList;
	}

	public static HashMap<String, List<PHRTaskObject>> getDelayList() {
		return delayList;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XKApplication.init(this, Activity.class);
		Window win = getWindow();
		win.addFlags(LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_DISMISS_KEYGUARD);
		// With screen_off true the screen is left as it is; by default it is turned on and kept
		// on.
		if (!getIntent().getBooleanExtra("screen_off", false)) {
			win.addFlags(LayoutParams.FLAG_TURN_SCREEN_ON | LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		setContentView(R.layout.task_activity_notification);
		String key = getIntent().getStringExtra("recordListKey");
		// A key takes priority: when present, only the map is read, and a key with no entry gives
		// null. The serialized list is used only when no key is sent.
		list = key != null ? taskList.get(key) : (List<PHRTaskObject>) getIntent().getSerializableExtra("notificationInfo");
		// A missing or empty list closes the activity before any dialog exists, so dialog stays
		// null.
		if (list == null || list.isEmpty()) {
			finish();
			return;
		}
		AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(this);
		builder.setView(new TaskNotificationDialogView(this, list));
		dialog = builder.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});
		dialog.show();
	}

	/**
	 * Does nothing when no dialog was built; otherwise the dismiss listener finishes the activity.
	 */
	public void finishNotificationDialogActivity() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
