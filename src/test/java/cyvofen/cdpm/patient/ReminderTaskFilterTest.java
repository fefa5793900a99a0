/*
 * Adds a week-long medication prescription to the test server's data, lets the app fetch it and
 * turn it into schedules, then checks today's task list three ways. The list is read unfiltered,
 * then through the reminder filter with the medication switch off, on, and off again. The filter
 * is refreshed after every settings change before it is used.
 */
package cyvofen.cdpm.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionSubType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Rate;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubMedicationDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Week;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.schedule.PHRScheduleService;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.test.AppHarness;
import standin.platform.PlansServices;

/**
 * Reminders: today's tasks are reminded of by the user's reminder settings; the medication reminder is
 * off until the user switches it on, and switching it off again hides the task once more.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTaskFilterTest {

    /**
     * A holder whose annotated fields initService fills; it is injected only after the login.
     */
    static class Services {
        @ServiceInject
        PHRPrescriptionService prescriptionService;
        @ServiceInject
        PHRScheduleService scheduleService;
        @ServiceInject
        PHRTaskService taskService;
        @ServiceInject
        XKSettingService settingService;
    }

    /**
     * Returns the date string for a number of days from today, for example -1 for yesterday, in
     * the format of DateTimeHelper.minus; Calendar rolls months and years over as needed.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return DateTimeHelper.minus.fd(c.getTime());
    }

    @Test
    public void medicationTasksAreRemindedOnlyWhileTheMedicationReminderIsOn() throws Exception {
        AppHarness.login("13900050016", "secret16");
        String userId = AppHarness.server().data.account("13900050016").userId;
        // One tablet before breakfast, once a day, on every weekday, so a dose falls on today
        // whatever day the test runs.
        SubMedicationDetail dose = new SubMedicationDetail();
        dose.period = MedicationPeriod.BEFORE_BREAKFAST;
        dose.amount = 1;
        dose.unit = "片";
        MedicationDetail medication = new MedicationDetail();
        medication.name = "Metformin";
        medication.rate = Rate.DAY;
        medication.dayRate = 1;
        medication.detail = new ArrayList<SubMedicationDetail>(Arrays.asList(dose));
        medication.day = new ArrayList<Week>(Arrays.asList(Week.values()));
        PrescriptionObject given = new PrescriptionObject();
        given.prescriptionName = "Metformin plan";
        given.type = PrescriptionType.MEDICATION;
        given.subType = PrescriptionSubType.NONE;
        // The plan runs from yesterday to six days ahead, so today is inside it.
        given.startDate = day(-1);
        given.endDate = day(6);
        given.PrescriptionDetail = new PrescriptionDetail();
        given.PrescriptionDetail.medicationDetail = medication;
        // The prescription goes straight into the server's data for this user; its id is how the
        // schedules and tasks are matched later.
        String prescriptionId = PlansServices.data(AppHarness.server()).addPrescription(userId, given);

        final Services services = new Services();
        XKBaseApplication.initService(services);
        services.prescriptionService.update();
        // The fetch may finish later, so the loop waits up to 100 rounds of 50 ms, idling the main
        // looper each time, until at least 7 schedules exist. After about 5 s it carries on even
        // if they do not.
        for (int i = 0; i < 100 && services.scheduleService.getScheduleByPrescriptionId(prescriptionId).size() < 7; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        services.taskService.refreshTaskList();
        // A null filter returns all of today's tasks, which here is exactly the one dose.
        assertEquals(1, services.taskService.getTaskToday(null).size());

        // refresh returns the filter itself, so it can be created and refreshed in one chain.
        XKReminderTaskFilter filter = XKReminderTaskFilter.getInstance().refresh();
        assertTrue(services.taskService.getTaskToday(filter).isEmpty());

        services.settingService.setEnabled(NotifyReminder.MEDICATION_REMINDER, true);
        // refresh is called again after the switch changes so the filter reads the new setting;
        // this read uses getTaskTodayFilter instead of getTaskToday.
        List<PHRTaskObject> reminded = services.taskService.getTaskTodayFilter(filter.refresh());
        assertEquals(1, reminded.size());
        assertEquals(prescriptionId, reminded.get(0).prescriptionId);

        services.settingService.setEnabled(NotifyReminder.MEDICATION_REMINDER, false);
        assertTrue(services.taskService.getTaskToday(filter.refresh()).isEmpty());
    }
}
