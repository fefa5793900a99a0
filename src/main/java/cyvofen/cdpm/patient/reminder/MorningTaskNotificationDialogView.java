/*
 * Fills the morning reminder dialog from the task list handed to the constructor. The title gives
 * the total count, and the body has one line per task kind that has tasks. One button opens the
 * task calendar with the same list; the other just closes the dialog.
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
 * 早间提醒: today's tasks, counted by kind, with a way to the task calendar.
 */
public class MorningTaskNotificationDialogView extends BaseReminderDialogView {

    public MorningTaskNotificationDialogView(Activity mTaskNotificationDialogActivity, List<PHRTaskObject> list) {
        super(mTaskNotificationDialogActivity, list);
    }

    @ViewInject
    TextView dialogTitleTextView;
    @ViewInject
    TextView taskContentTextview;
    @ViewInject
    Button ignoreButton;
    @ViewInject
    Button processedImmediatelyButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.morning_task_activity_notification_dialog;
    }

    @Override
    protected void init() {
        dialogTitleTextView.setText("掌上云医院温馨提示您,今日您有" + list.size() + "个任务:");
        StringBuffer sb = new StringBuffer();
        // One counter per prescription type, indexed by ordinal, so a single pass counts every
        // task; e.g. tasks of types A, A, B give counts 2 and 1.
        int[] counts = new int[PHRPrescriptionType.values().length];
        for (PHRTaskObject task : list) {
            counts[task.getType().ordinal()]++;
        }
        // Kinds come out in enum order, and kinds with no task are skipped. Each line reads
        // name:count个 and ends with a newline, the last one included.
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                sb.append(PHRPrescriptionType.values()[i].getName() + ":" + counts[i] + "个");
                sb.append("\n");
            }
        }
        taskContentTextview.setText(sb.toString());
    }

    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.processedImmediatelyButton)
    public void PIButtonOnclick(View view) {
        Intent intent = new Intent(getContext(), TaskCalendarActivity.class);
        Bundle bundle = new Bundle();
        // The cast holds only if the list given to the constructor is itself a Serializable type
        // such as ArrayList.
        bundle.putSerializable("MultitaskingList", (Serializable) list);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
        // The dialog closes after the calendar is started, so the calendar takes its place.
        finishDialog();
    }

    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.ignoreButton)
    public void IButtonOnclick(View view) {
        finishDialog();
    }
}
