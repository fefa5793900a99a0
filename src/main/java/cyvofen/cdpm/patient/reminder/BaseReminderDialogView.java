package cyvofen.cdpm.patient.reminder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.List;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.task.PHRTaskObject;

public abstract class BaseReminderDialogView extends FrameLayout implements XKBaseApplication.Finder {
    List<PHRTaskObject> list;

    Activity mTaskDialogActivity;

    /**
     * Instantiates a new reminder dialog view.
     *
     * @param mTaskNotificationDialogActivity the m task notification dialog activity
     * @param list the tasks to show
     */
    public BaseReminderDialogView(Activity mTaskNotificationDialogActivity, List<PHRTaskObject> list) {
        // The activity is kept so subclasses can reach the hosting dialog activity; the Context
        // constructor below leaves it null.
        super(mTaskNotificationDialogActivity);
        this.list = list;
        mTaskDialogActivity = mTaskNotificationDialogActivity;
        // Inflation must come before injection so the annotated fields can be found in the
        // inflated tree, and injection before init() so subclasses see non-null views.
        inflate(getContext(), getLayoutResId(), this);
        XKApplication.init(this, FrameLayout.class);
        init();
        // Auto-closes the reminder after one minute (1000 * 60 ms) even if the user does nothing.
        closeHandler.sendMessageDelayed(new Message(), 1000 * 60);
    }

    /**
     * Created during field initialisation, before the constructor body, so it exists when the
     * delayed message is posted.
     */
    Handler closeHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            finishDialog();
            super.handleMessage(msg);
        }

    };

    /**
     * 布局.
     *
     * @return the layout res id
     */
    protected abstract int getLayoutResId();

    /**
     * 加载View触发事件.
     */
    protected abstract void init();

    /**
     * Looked up by name so any host with a public no-arg finishNotificationDialogActivity method
     * works; if the host lacks it, the failure is only printed and the dialog stays open.
     */
    protected void finishDialog() {
        try {
            Method m = getContext().getClass().getMethod("finishNotificationDialogActivity");
            m.invoke(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence as the Activity constructor, but mTaskDialogActivity is not set here.
     */
    public BaseReminderDialogView(Context mTaskNotificationDialogActivity, List<PHRTaskObject> list) {
        super(mTaskNotificationDialogActivity);
        this.list = list;
        inflate(getContext(), getLayoutResId(), this);
        XKApplication.init(this, FrameLayout.class);
        init();
        closeHandler.sendMessageDelayed(new Message(), 1000 * 60);

    }
}
