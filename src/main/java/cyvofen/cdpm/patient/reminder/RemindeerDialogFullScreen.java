/*
 * Base activity for reminder dialogs. onCreate sets the lock-screen window flags, reads the task
 * list from the intent, and builds the dialog view by reflection from the class that getViewClass
 * returns. It then shows that view in an AlertDialog. Any dismissal of the dialog finishes the
 * activity, so subclasses supply only the view class.
 */
package cyvofen.cdpm.patient.reminder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.task.PHRTaskObject;

/**
 * Shows a reminder dialog (a BaseReminderDialogView of the kind getViewClass names) over the lock
 * screen, with the tasks passed as "notificationInfo"; the dialog view closes it through
 * finishNotificationDialogActivity().
 */
public abstract class RemindeerDialogFullScreen<V extends BaseReminderDialogView> extends Activity implements XKBaseApplication.Finder {

    /**
     * Stays null unless onCreate got a non-empty list and built the view;
     * finishNotificationDialogActivity relies on that.
     */
    AlertDialog dialog;
    List<PHRTaskObject> list;

    protected abstract Class<V> getViewClass();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XKApplication.init(this, Activity.class);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // When the intent marks the screen as off, the screen is neither turned on nor kept on; by
        // default both flags are added.
        if (!getIntent().getBooleanExtra(TaskNotificationFullScreen.SCREEN_OFF, false)) {
            win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.task_activity_notification);
        Intent intent = getIntent();
        // An intent with no extras, or without the key, gives null, and the activity closes
        // without showing anything.
        list = intent.getExtras() == null ? null : (List<PHRTaskObject>) intent.getExtras().getSerializable("notificationInfo");
        if (list == null || list.isEmpty()) {
            finish();
            return;
        }
        V view;
        try {
            // The view class must declare a public constructor taking exactly (Activity, List).
            // Otherwise getConstructor fails, the trace is printed and the activity closes.
            view = getViewClass().getConstructor(Activity.class, List.class).newInstance(this, list);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(this);
        builder.setView(view);
        dialog = builder.create();
        // Tying finish to dismiss means any dismissal, from the back key or a button in the view,
        // also ends the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    /** Closes the dialog, and with it this screen. */
    public void finishNotificationDialogActivity() {
        // Dismissing lets the listener finish the activity; when no dialog was built, finish is
        // called directly.
        if (dialog != null) {
            dialog.dismiss();
        } else {
            finish();
        }
    }
}
