/*
 * The view shown inside the bedtime reminder dialog, which counts today's untreated tasks by
 * prescription type. The base constructor inflates the layout, runs XKApplication.init on this
 * view and then calls init, so the @ViewInject fields are already filled when init writes the
 * title and the counts. The immediate button passes the whole list to TaskCalendarActivity. Both
 * buttons then close the dialog through finishDialog.
 */
package cyvofen.cdpm.patient.reminder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.taskcalendar.TaskCalendarActivity;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.task.PHRTaskObject;

/**
 * @类名: BedTimeTaskNotificationDialogView
 * @描述: 晚睡任务的提醒view
 */
public class BedTimeTaskNotificationDialogView extends BaseReminderDialogView {

    /**
     * Instantiates a new task notification dialog view.
     *
     * @param mTaskNotificationDialogActivity the m task notification dialog activity
     * @param list the untreated tasks
     */
    public BedTimeTaskNotificationDialogView(Activity mTaskNotificationDialogActivity, List<PHRTaskObject> list) {
        // The fields below have no initializers, so the values XKApplication.init assigns during
        // this super call are not reset after it returns.
        super(mTaskNotificationDialogActivity, list);
    }

    @ViewInject
    TextView dialogTitleTextView;

    @ViewInject
    Button ignoreButton;

    @ViewInject
    Button processedImmediatelyButton;

    @ViewInject
    TextView taskContentTextview;

    @Override
    protected int getLayoutResId() {
        return R.layout.bedtime_task_activity_notification_dialog;
    }

    @Override
    protected void init() {
        dialogTitleTextView.setText("掌上云医院温馨提示您,今日您有"+list.size()+"个未处理任务:");
        StringBuffer sb = new StringBuffer();
        // There is one counter per PHRPrescriptionType, indexed by ordinal. For example, two DIET
        // tasks and one task of another type give counts 2 and 1. The loop at 244 then writes one
        // "name:count个" line per type in enum order and skips types with zero.
        int[] jishuanNum = new int[PHRPrescriptionType.values().length];
        for (int i = 0; i < list.size(); i++) {
            PHRTaskObject mPHRTaskObject = list.get(i);
            jishuanNum[mPHRTaskObject.getType().ordinal()]++;
        }
        for (int i = 0; i < jishuanNum.length; i++) {
            if(jishuanNum[i]>0){
            sb.append(PHRPrescriptionType.values()[i].getName()
                    + ":"
                    +jishuanNum[i]+"个"
                    );
            sb.append("\n");
            }
        }
        taskContentTextview.setText(sb.toString());

    }

    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.bedtime_task_dialog_processed_immediately)
    public void PIButtonOnclick(View view) {
        Intent drugIntent = new Intent(getContext(), TaskCalendarActivity.class);
        Bundle mBundle = new Bundle();
        // The list goes as a single Serializable extra under "MultitaskingList", the key
        // TaskCalendarActivity reads it from.
        mBundle.putSerializable("MultitaskingList", (Serializable)list);
        drugIntent.putExtras(mBundle);
        getContext().startActivity(drugIntent);
        // This runs after startActivity, so the calendar is launched before the hosting dialog
        // activity is dismissed.
        finishDialog();
    }

    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.bedtime_task_dialog_ignore_button)
    public void IButtonOnclick(View view) {
        finishDialog();
    }

}
