/*
 * A dialog view whose layout and init are taken from a per-type helper that the factory chooses
 * from the first task.
 */
package cyvofen.cdpm.patient.reminder;

import android.app.Activity;

import java.util.List;

import cyvofen.service.task.PHRTaskObject;

public class DayTaskReminderDialogView extends BaseReminderDialogView {

    public DayTaskReminderDialogView(Activity mTaskNotificationDialogActivity, List<PHRTaskObject> list) {
        super(mTaskNotificationDialogActivity, list);
    }

    DayTaskReminderDialogBaseView mDayTaskReminderDialogBaseView;

    @Override
    protected void init() {
        mDayTaskReminderDialogBaseView.init();
    }

    @Override
    protected int getLayoutResId() {
        // The base constructor calls getLayoutResId before init, so the helper must be created
        // here. The field has no initializer, so the value survives the super call. If the factory
        // returns null, layout id 0 is returned.
        mDayTaskReminderDialogBaseView = DayTaskReminderDialogViewFactory.getDayTaskReminderDialog(getContext(),
                list.get(0), this);
        return mDayTaskReminderDialogBaseView == null ? 0 : mDayTaskReminderDialogBaseView.getLayoutResId();
    }
}
