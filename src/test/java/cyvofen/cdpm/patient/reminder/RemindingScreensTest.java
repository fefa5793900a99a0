/*
 * Checks what the reminding receiver shows and arms. The main test syncs a blood pressure
 * prescription and replaces its schedules with measurements at the current minute and two minutes
 * later, plus a week task with no remind time. It sets rest times half an hour ahead, turns
 * measure reminders on and broadcasts a date change. It then drains Robolectric's started-activity
 * queue until all four reminder screens have appeared, and checks their task lists and the alarm
 * armed for the next measurement. The second test opens the day reminder directly with one week
 * task and checks that its ignore button finishes it.
 */
package cyvofen.cdpm.patient.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.patient.R;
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
import cyvofen.service.task.PHRTaskType;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.PlansServices;

/**
 * Reminders: when the reminding alarm goes off, the receiver shows the measurement due this minute in
 * the full-screen reminder with its description, the day's tasks in the morning and bedtime reminders
 * (at the user's rest times), the week's measuring still to plan in the day reminder, and arms the
 * alarm for the next task.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemindingScreensTest {

    /**
     * Filled once the test calls XKBaseApplication.initService(this).
     */
    @ServiceInject
    private PHRPrescriptionService prescriptionService;
    @ServiceInject
    private PHRScheduleService scheduleService;
    @ServiceInject
    private XKSettingService settingService;
    @ServiceInject
    private PIRestTimeService restTimeService;

    /**
     * The calendar is cloned, so the caller's time is left unchanged; minutes carry into hours and
     * days, e.g. 13:58 plus 2 gives "14:00" and 23:59 plus 2 gives "00:01".
     */
    private static String hhmm(Calendar c, int addMinutes) {
        Calendar t = (Calendar) c.clone();
        t.add(Calendar.MINUTE, addMinutes);
        return String.format("%02d:%02d", t.get(Calendar.HOUR_OF_DAY), t.get(Calendar.MINUTE));
    }

    /**
     * A schedule on today's weekday at the given HH:mm, with ":00" seconds added, valid over the
     * prescription's own dates.
     */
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
        PrescriptionObject given = PlansGiven.bloodPressure(1);
        // Limits the prescription to a single timing; the schedules made from it are deleted below
        // and replaced.
        given.PrescriptionDetail.bloodPressureDetail.timing = new ArrayList<String>(Arrays.asList("08:00"));
        String id = PlansServices.data(AppHarness.server()).addPrescription(userId, given);
        XKBaseApplication.initService(this);
        prescriptionService.update();
        PlansGiven.schedulesMade(scheduleService, id);
        PHRPrescriptionObject prescription = prescriptionService.getPrescription(id);
        // Only the schedules set later in this test remain, so the task counts asserted below come
        // from them alone.
        scheduleService.deleteSchedule(scheduleService.getScheduleByPrescriptionId(id));
        // the user has the measuring reminder on (as on the notification settings screen)
        settingService.setEnabled(NotifyReminder.MEASURE_REMINDER, true);
        // Refreshed after the setting changes, so the filter sees measuring reminders turned on.
        XKReminderTaskFilter.getInstance().refresh();

        // the receiver computes once a minute: the app's start has had this one (and the next task
        // must still be today, the week's task at 08:00 neither due now nor next)
        String started = DateTimeHelper.minus.sdt();
        Screens.waitFor(() -> {
            int minute = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE);
            // 23*60+58 = 1438 keeps now plus 2 minutes on today's date; skipping 479 and 480
            // (07:59 and 08:00) follows the rule above for the week's 08:00 task.
            return !started.equals(DateTimeHelper.minus.sdt()) && minute < 23 * 60 + 58 && minute != 7 * 60 + 59 && minute != 8 * 60;
        }, 200000);
        Calendar now = Calendar.getInstance();
        PIRestTime rest = new PIRestTime();
        // Breakfast and sleep are set 30 minutes ahead, while lunch and dinner stay fixed.
        rest.setBreakfastTime(hhmm(now, 30));
        rest.setLunchTime("12:00");
        rest.setDinnerTime("18:00");
        rest.setSleepTime(hhmm(now, 30));
        restTimeService.setRestTime(rest);
        // The measurement at this minute is the one due now; the one two minutes later is the next
        // task the alarm must be armed for.
        scheduleService.setSchedule(measureAt(prescription, hhmm(now, 0)));
        scheduleService.setSchedule(measureAt(prescription, hhmm(now, 2)));
        // and the week's measuring, at no time of its own: a WEEK task
        PHRScheduleObject week = measureAt(prescription, "08:00");
        week.remindTime = null;
        scheduleService.setSchedule(week);

        // midnight: the day's tasks are made and the reminding alarm computed
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // Keyed by class name, so each kind of reminder is kept once; a later start of the same
        // class replaces the earlier intent.
        Map<String, Intent> shown = new HashMap<String, Intent>();
        Screens.waitFor(() -> {
            // Each poll takes at most one started intent off Robolectric's queue, so polling
            // continues until all four kinds have been seen.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                shown.put(next.getComponent().getClassName(), next);
            }
            return shown.containsKey(TaskNotificationAlarmAlert.class.getName())
                    && shown.containsKey(MorningTaskNotificationDialogFullScreen.class.getName())
                    && shown.containsKey(BedTimeTaskNotificationDialogAlarmAlert.class.getName())
                    && shown.containsKey(DayTaskReminderDialogAlarmAlert.class.getName());
        }, 15000);

        Intent due = shown.get(TaskNotificationAlarmAlert.class.getName());
        List<PHRTaskObject> dueTasks = (List<PHRTaskObject>) due.getSerializableExtra("notificationInfo");
        // Only the measurement at this minute is due; its remindTime joins fd()'s date, the HH:mm
        // and ":00".
        assertEquals(1, dueTasks.size());
        assertEquals(DateTimeHelper.minus.fd() + " " + hhmm(now, 0) + ":00", dueTasks.get(0).remindTime);
        Intent morning = shown.get(MorningTaskNotificationDialogFullScreen.class.getName());
        // The morning and bedtime reminders each list all three of the day's tasks: the two timed
        // measurements and the week task.
        assertEquals(3, ((List<PHRTaskObject>) morning.getSerializableExtra("notificationInfo")).size());
        Intent bedtime = shown.get(BedTimeTaskNotificationDialogAlarmAlert.class.getName());
        assertEquals(3, ((List<PHRTaskObject>) bedtime.getSerializableExtra("notificationInfo")).size());
        Intent day = shown.get(DayTaskReminderDialogAlarmAlert.class.getName());
        // The day reminder holds only the week task without a time.
        assertEquals(1, ((List<PHRTaskObject>) day.getSerializableExtra("notificationInfo")).size());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        // The expected trigger is today's date at now plus 2 minutes, in milliseconds, matching
        // the second measurement.
        long nextTask = DateTimeHelper.minus.fdt(DateTimeHelper.minus.fd() + " " + hhmm(now, 2) + ":00").getTime();
        boolean armed = false;
        // Passes if any scheduled alarm fires at exactly that time with a PendingIntent whose
        // saved intent carries the ON_REMINDER action.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            armed |= alarm.triggerAtTime == nextTask && "cyvofen.intent.action.ON_REMINDER"
                    .equals(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        assertTrue(armed);

        TaskNotificationAlarmAlert dueScreen = Screens.open(due);
        // The due screen's dialog shows the task's HH:mm, a space, then the prescription's intro.
        assertEquals(hhmm(now, 0) + " " + prescription.intro,
                ((TextView) dueScreen.dialog.findViewById(R.id.taskContentTextview)).getText().toString());
        Screens.show(dueScreen);
        Screens.show(Screens.open(morning));
        Screens.show(Screens.open(bedtime));
        Screens.show(Screens.open(day));
    }

    @Test
    public void theDayRemindersIgnoreButtonClosesIt() throws Exception {
        AppHarness.login("13900050031", "plans531");
        String userId = AppHarness.server().data.account("13900050031").userId;
        PrescriptionObject given = PlansGiven.bloodPressure(1);
        given.PrescriptionDetail.bloodPressureDetail.timing = new ArrayList<String>(Arrays.asList("08:00"));
        String id = PlansServices.data(AppHarness.server()).addPrescription(userId, given);
        XKBaseApplication.initService(this);
        prescriptionService.update();
        PHRPrescriptionObject prescription = prescriptionService.getPrescription(id);
        // the week's measuring still to plan, as the receiver hands it to the day reminder
        PHRTaskObject week = new PHRTaskObject();
        week.prescriptionId = id;
        week.type = prescription.type;
        // A WEEK task has no remind time, so it is the kind handed to the day reminder.
        week.taskType = PHRTaskType.WEEK;
        week.detail = prescription.prescriptionDetail;
        week.intro = prescription.intro;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayTaskReminderDialogAlarmAlert.class);
        // The list is passed as an ArrayList under "notificationInfo", the key the receiver's
        // intents use.
        intent.putExtra("notificationInfo", new ArrayList<PHRTaskObject>(Arrays.asList(week)));

        DayTaskReminderDialogAlarmAlert day = Screens.open(intent);
        day.dialog.findViewById(R.id.ignoreButton).performClick();
        // Runs whatever the click posted to the main looper before the screen's state is read.
        ShadowLooper.idleMainLooper();
        assertTrue(day.isFinishing());
    }
}
