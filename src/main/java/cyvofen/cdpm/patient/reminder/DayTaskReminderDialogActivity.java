/*
 * An activity that shows a day-task reminder as an alert dialog over the lock screen. onCreate
 * sets the window flags and calls alertDialog. That method reads the "notificationInfo" task list
 * and wraps it in a DayTaskReminderDialogView, whose content is chosen from the first task.
 * Closing the dialog finishes the activity. finishNotificationDialogActivity is the no-argument
 * method the reminder views find by name and call to close it.
 */
package cyvofen.cdpm.patient.reminder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.List;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.task.PHRTaskObject;

public class DayTaskReminderDialogActivity extends Activity implements XKBaseApplication.Finder {
    AlertDialog dialog;

    List<PHRTaskObject> list;

    public static HashMap<String, List<PHRTaskObject>> taskList = new HashMap<String, List<PHRTaskObject>>();

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XKApplication.init(this, Activity.class);
        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // With no "screen_off" extra the value defaults to false, so the screen is lit and kept
        // on.
        if (!(getIntent().getBooleanExtra("screen_off", false))) {
            win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON // 保持屏幕常亮
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON // 点亮屏幕
            );
        }

        setContentView(R.layout.task_activity_notification);
        Intent intent = getIntent();
        alertDialog(intent);
    }

    /**
     * 提醒框
     *
     * @param intent the intent
     */
    private void alertDialog(Intent intent) {
        list = (List<PHRTaskObject>)intent.getExtras().getSerializable("notificationInfo");
        // With no list or an empty one this returns without building a dialog and without calling
        // finish, so dialog stays null and the activity shows only its own layout.
        if(null == list || list.isEmpty()){
            return;
        }
        AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(this);
        DayTaskReminderDialogView mTaskNotificationDialogView = new DayTaskReminderDialogView(this, list);
        builder.setView(mTaskNotificationDialogView);
        dialog = builder.create();
        // Every dismissal ends the activity as well, whether it comes from a button, the view's
        // one-minute timer or finishNotificationDialogActivity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 关闭dialog
     */
    public void finishNotificationDialogActivity() {
        // Views call this by reflection. It dismisses the dialog, and the listener above then
        // finishes the activity.
        dialog.dismiss();
    }

}
