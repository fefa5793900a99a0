package cyvofen.cdpm.patient.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.patient.XKReminderTaskFilter;
import cyvofen.cdpm.patient.prescription.PlansGiven;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.enums.XKWeek;
import cyvofen.service.pi.PIRestTime;
import cyvofen.service.pi.PIRestTimeService;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.PHRScheduleService;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.PlansServices;

/**
 * Reminders: when the reminding alarm goes off, the receiver shows the measurement due this minute in
 * the full-screen reminder, the day's tasks in the morning and bedtime reminders (at the user's rest
 * times), and arms the alarm for the next task.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemindingScreensTest {

    @ServiceInject
    private PHRPrescriptionService prescriptionService;
    @ServiceInject
    private PHRScheduleService scheduleService;
    @ServiceInject
    private XKSettingService settingService;
    @ServiceInject
    private PIRestTimeService restTimeService;

    private static String hhmm(Calendar c, int addMinutes) {
        Calendar t = (Calendar) c.clone();
        t.add(Calendar.MINUTE, addMinutes);
        return String.format("%02d:%02d", t.get(Calendar.HOUR_OF_DAY), t.get(Calendar.MINUTE));
    }

    private PHRScheduleObject measureAt(PHRPrescriptionObject prescription, String time) {
        PHRScheduleObject schedule = new PHRScheduleObject();
        schedule.prescriptionId = prescription.prescriptionId;
        schedule.prescriptionType = prescription.type;
        schedule.prescriptionDetail = prescription.prescriptionDetail;
        schedule.remindTime = time + ":00";
        schedule.validBeginTime = prescription.startDate;
        schedule.validEndTime = prescription.endDate;
        schedule.weekDay = XKWeek.createXKWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        return schedule;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theAlarmShowsTheDaysRemindersAndArmsTheNextOne() throws Exception {
        AppHarness.login("13900050004", "plans504");
        String userId = AppHarness.server().data.account("13900050004").userId;
        String id = PlansServices.data(AppHarness.server()).addPrescription(userId, PlansGiven.bloodPressure(1));
        XKBaseApplication.initService(this);
        prescriptionService.update();
        PlansGiven.schedulesMade(scheduleService, id);
        PHRPrescriptionObject prescription = prescriptionService.getPrescription(id);
        scheduleService.deleteSchedule(scheduleService.getScheduleByPrescriptionId(id));
        // the user has the measuring reminder on (as on the notification settings screen)
        settingService.setEnabled(NotifyReminder.MEASURE_REMINDER, true);
        XKReminderTaskFilter.getInstance().refresh();

        // the receiver computes once a minute: the app's start has had this one (and the next task
        // must still be today)
        String started = DateTimeHelper.minus.sdt();
        Screens.waitFor(() -> !started.equals(DateTimeHelper.minus.sdt()) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE) < 23 * 60 + 58, 200000);
        Calendar now = Calendar.getInstance();
        PIRestTime rest = new PIRestTime();
        rest.setBreakfastTime(hhmm(now, 30));
        rest.setLunchTime("12:00");
        rest.setDinnerTime("18:00");
        rest.setSleepTime(hhmm(now, 30));
        restTimeService.setRestTime(rest);
        scheduleService.setSchedule(measureAt(prescription, hhmm(now, 0)));
        scheduleService.setSchedule(measureAt(prescription, hhmm(now, 2)));

        // midnight: the day's tasks are made and the reminding alarm computed
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        Map<String, Intent> shown = new HashMap<String, Intent>();
        Screens.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                shown.put(next.getComponent().getClassName(), next);
            }
            return shown.containsKey(TaskNotificationAlarmAlert.class.getName())
                    && shown.containsKey(MorningTaskNotificationDialogFullScreen.class.getName())
                    && shown.containsKey(BedTimeTaskNotificationDialogAlarmAlert.class.getName());
        }, 15000);

        Intent due = shown.get(TaskNotificationAlarmAlert.class.getName());
        List<PHRTaskObject> dueTasks = (List<PHRTaskObject>) due.getSerializableExtra("notificationInfo");
        assertEquals(1, dueTasks.size());
        assertEquals(DateTimeHelper.minus.fd() + " " + hhmm(now, 0) + ":00", dueTasks.get(0).remindTime);
        Intent morning = shown.get(MorningTaskNotificationDialogFullScreen.class.getName());
        assertEquals(2, ((List<PHRTaskObject>) morning.getSerializableExtra("notificationInfo")).size());
        Intent bedtime = shown.get(BedTimeTaskNotificationDialogAlarmAlert.class.getName());
        assertEquals(2, ((List<PHRTaskObject>) bedtime.getSerializableExtra("notificationInfo")).size());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        long nextTask = DateTimeHelper.minus.fdt(DateTimeHelper.minus.fd() + " " + hhmm(now, 2) + ":00").getTime();
        boolean armed = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            armed |= alarm.triggerAtTime == nextTask && "cyvofen.intent.action.ON_REMINDER"
                    .equals(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        assertTrue(armed);

        Screens.show(Screens.open(due));
        Screens.show(Screens.open(morning));
        Screens.show(Screens.open(bedtime));
    }
}
