/*
 * A reminder callback that runs when the current minute equals the user's before-bedtime time. It
 * collects today's tasks whose status is INGORE and shows them in an alert. onReminding filters on
 * the time and then on status. createMedication saves each DIET task the task service does not yet
 * hold. showNotificationDialog then starts BedTimeTaskNotificationDialogAlarmAlert with the list
 * and fires a MEASURE_REMINDER notification. The other three callbacks do nothing.
 */
package cyvofen.cdpm.patient.reminder;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.XKReminderTaskFilter;
import cyvofen.frame.ServiceInject;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.XKUUIDHelper;
import cyvofen.service.pi.PIRestTimeService;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.reminder.OnRemindingListener;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskStatus;

/**
 * @类名: BedtimeTaskReminderListenter
 * @描述: 晚睡时间，已经创建了任务，但是未处理，任务提示
 */
public class BedtimeTaskReminderListenter implements OnRemindingListener {

    @ServiceInject
    PHRTaskService mPHRTaskService;

    @ServiceInject
    PIRestTimeService mPiRestTimeService;

    @ServiceInject
    XKSettingService settingService;

    public BedtimeTaskReminderListenter() {
        // The @ServiceInject fields are filled here, so all three services are set before any
        // callback can run.
        XKApplication.initService(this);
    }

    @Override
    public void onUntreatedIn2Min(Context context, List<PHRTaskObject> mmMedicationList) {

    }

    @Override
    public void onDelete(Context context, List<PHRTaskObject> mmMedicationList) {

    }

    @Override
    public void onReminding(Context context, String time) {

        /** 获取当前时间 */
        String nowDate = DateTimeHelper.minus.st() + ":00";

        // ":00" is appended so the current minute can be compared as a string with the
        // before-bedtime value from the rest schedule. The test is exact string equality, so the
        // reminder passes only during the one matching minute and only when both strings have the
        // same form.
        if(!nowDate.equals(PHRRemindPeriod.BEFORE_BEDTIME.fromValue(mPiRestTimeService.getRestSchedule()))){
            return;
        }

        // 获取当前所有任务
        List<PHRTaskObject> tsaks = mPHRTaskService.getTaskToday(XKReminderTaskFilter.getInstance());
        // 获取当前忽略任务
        List<PHRTaskObject> tsakList = new ArrayList<PHRTaskObject>();
        // Only tasks with status INGORE are kept. If none match, the method returns at 347 and no
        // dialog or notification is produced.
        for (PHRTaskObject phrTaskObject : tsaks) {
            if (phrTaskObject.status == PHRTaskStatus.INGORE) {
                tsakList.add(phrTaskObject);
            }
        }

        if (null == tsakList || tsakList.size() == 0) {
            return;
        }
        createMedication(context, nowDate, tsakList);
    }

    @Override
    public void onDelay(Context context, String time) {

    }

    /**
     * 新建启动
     *
     * @param context the context
     * @param nowDate the now date
     * @param tsaks   the tsaks
     */
    private void createMedication(Context context, String nowDate, List<PHRTaskObject> tsaks) {
        for (PHRTaskObject phrTaskObject : tsaks) {
            // Only DIET tasks are saved, and only when hasTask reports them missing; each is saved
            // on its own in a one-item list. Tasks of other types are shown but never saved here.
            if(phrTaskObject.getType() == PHRPrescriptionType.DIET && !mPHRTaskService.hasTask(phrTaskObject)){
                List<PHRTaskObject> mPHRTaskObject = new ArrayList<PHRTaskObject>();
                mPHRTaskObject.add(phrTaskObject);
                mPHRTaskService.saveTasks(mPHRTaskObject);
            }
        }
        String recordListKey = XKUUIDHelper.randomUUID();
        showNotificationDialog(context, tsaks, recordListKey);
    }

    /**
     * 通知
     *
     * @param context        the context
     * @param taskObjectTist the tasks to show
     * @param recordListKey  the record list key
     */
    private void showNotificationDialog(Context context,
                                        List<PHRTaskObject> taskObjectTist,
                                        String recordListKey) {
        // FLAG_ACTIVITY_NEW_TASK is set because the callback's Context need not be an Activity.
        // The list travels under "notificationInfo", the same key the dialog activities read.
        Intent i = new Intent(context, BedTimeTaskNotificationDialogAlarmAlert.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("notification", true);
        i.putExtra("notificationInfo", (Serializable)taskObjectTist);
        context.startActivity(i);
        // The MEASURE_REMINDER notification is fired after the alert activity has been started.
        settingService.notify(NotifyReminder.MEASURE_REMINDER);
    }

}
