/*
 * An activity that shows the bedtime reminder as an alert dialog, even over the lock screen, for a
 * list of untreated tasks. onCreate sets the window flags, then alertDialog reads the task list
 * from the intent and wraps it in a BedTimeTaskNotificationDialogView. Closing the dialog finishes
 * the activity, and finishNotificationDialogActivity is the no-argument method that the view finds
 * by name and calls to close it.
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

/**
 * @类名: BedTimeTaskNotificationDialogActivity
 * @描述: 晚睡任务的提示
 */
public class BedTimeTaskNotificationDialogActivity extends Activity implements XKBaseApplication.Finder {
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

        // A missing "screen_off" extra counts as false, so by default the screen is turned on and
        // kept on; only a launcher that passes true leaves it dark.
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
        // The tasks arrive as one Serializable extra under "notificationInfo"; with no list or an
        // empty one the activity finishes at once and no dialog is built.
        list = (List<PHRTaskObject>)intent.getExtras().getSerializable("notificationInfo");
        if (null == list || list.isEmpty()) {
            finish();
            return;
        }
        AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(this);
        BedTimeTaskNotificationDialogView mTaskNotificationDialogView = new BedTimeTaskNotificationDialogView(
                this, list);
        builder.setView(mTaskNotificationDialogView);
        dialog = builder.create();
        // Any dismissal, including the one the view triggers through
        // finishNotificationDialogActivity, also ends the activity, so it never outlives its
        // dialog.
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
        // dialog is assigned only in alertDialog, after a non-empty list has been read.
        dialog.dismiss();
    }

}
