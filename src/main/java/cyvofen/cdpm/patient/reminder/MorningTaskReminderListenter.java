/*
 * Reacts to each reminder tick but acts only at the before-breakfast time of the user's rest
 * schedule. At that time it fetches today's tasks that pass the reminder filter. If there are any,
 * it starts the full-screen morning dialog with them and sends the reminder notification. The
 * delete, delay and untreated callbacks do nothing for this reminder.
 */
package cyvofen.cdpm.patient.reminder;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.List;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.XKReminderTaskFilter;
import cyvofen.frame.ServiceInject;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.pi.PIRestTimeService;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.reminder.OnRemindingListener;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;

/**
 * @类名: MorningTaskReminderListenter
 * @描述: 早间（早餐前的时间）提示今日要做的全部任务
 */
public class MorningTaskReminderListenter implements OnRemindingListener {

    @ServiceInject
    PHRTaskService mPHRTaskService;
    @ServiceInject
    PIRestTimeService mPiRestTimeService;
    @ServiceInject
    XKSettingService settingService;

    /**
     * Services are injected in the constructor, so they are ready before the first onReminding
     * call.
     */
    public MorningTaskReminderListenter() {
        XKApplication.initService(this);
    }

    @Override
    public void onReminding(Context context, String time) {
        // The test is exact text equality with ':00' appended to the current time, so a tick at
        // any other time returns with no effect.
        String nowDate = DateTimeHelper.minus.st() + ":00";
        if (!nowDate.equals(PHRRemindPeriod.BEFORE_BREAKFAST.fromValue(mPiRestTimeService.getRestSchedule()))) {
            return;
        }
        List<PHRTaskObject> tasks = mPHRTaskService.getTaskTodayFilter(XKReminderTaskFilter.getInstance());
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        Intent i = new Intent(context, MorningTaskNotificationDialogFullScreen.class);
        // NEW_TASK is required because the context may not be an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("notification", true);
        // The screen reads the tasks back under the key notificationInfo; the cast needs the
        // service to return a Serializable list.
        i.putExtra("notificationInfo", (Serializable) tasks);
        context.startActivity(i);
        // The notification follows the screen start, once per matching tick.
        settingService.notify(NotifyReminder.NOTIFICATION);
    }

    @Override
    public void onDelete(Context context, List<PHRTaskObject> tasks) {
    }

    @Override
    public void onDelay(Context context, String taskCode) {
    }

    @Override
    public void onUntreatedIn2Min(Context context, List<PHRTaskObject> tasks) {
    }
}
