package cyvofen.service.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.PreExecRecordObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.RemindPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.TaskStatus;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preschedule.PreScheduleObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionSubType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Rate;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubMedicationDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Week;

import org.junit.Before;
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
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.PHRScheduleService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskStatus;
import cyvofen.test.AppHarness;
import standin.platform.PlansData;
import standin.platform.PlansServices;

/**
 * A doctor's medication prescription reaches the app, becomes its schedules and today's task, and
 * the task done here reaches the platform as an execution record.
 */
@RunWith(RobolectricTestRunner.class)
public class PlansSyncTest {

    /**
     * Holder for the three services. Its fields are only ever set by initService in setUp, so a
     * new holder is filled after each login.
     */
    static class Services {
        @ServiceInject
        PHRPrescriptionService prescriptionService;
        @ServiceInject
        PHRScheduleService scheduleService;
        @ServiceInject
        PHRTaskService taskService;
    }

    private Services services;
    private PlansData platform;
    private String userId;

    @Before
    public void setUp() {
        AppHarness.login("13900050005", "secret5");
        userId = AppHarness.server().data.account("13900050005").userId;
        platform = PlansServices.data(AppHarness.server());
        services = new Services();
        XKBaseApplication.initService(services);
    }

    /**
     * Gives the date that lies fromToday days from now, formatted by DateTimeHelper.minus.fd. It
     * is used both for the prescription's dates and for task lookups, so both compare in the same
     * format.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year borders, so day(-1) on the first of a month gives
        // the last day of the previous month.
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return DateTimeHelper.minus.fd(c.getTime());
    }

    /** A daily medication of one tablet before breakfast, from yesterday for a week. */
    private PrescriptionObject medication() {
        SubMedicationDetail dose = new SubMedicationDetail();
        dose.period = MedicationPeriod.BEFORE_BREAKFAST;
        dose.amount = 1;
        dose.unit = "片";
        MedicationDetail medication = new MedicationDetail();
        medication.name = "Metformin";
        medication.code = "M01";
        medication.rate = Rate.DAY;
        medication.dayRate = 1;
        medication.detail = new ArrayList<SubMedicationDetail>(Arrays.asList(dose));
        // All seven Week values with a single dose is why seven schedules are expected later, one
        // per day of the week.
        medication.day = new ArrayList<Week>(Arrays.asList(Week.values()));
        PrescriptionDetail detail = new PrescriptionDetail();
        detail.medicationDetail = medication;
        PrescriptionObject p = new PrescriptionObject();
        p.prescriptionName = "Metformin plan";
        p.type = PrescriptionType.MEDICATION;
        p.subType = PrescriptionSubType.NONE;
        // Starting yesterday and ending six days on puts both today and tomorrow inside the plan.
        // The test expects compareToday() to answer -1 for this range.
        p.startDate = day(-1);
        p.endDate = day(6);
        p.consultantName = "Dr. Li";
        p.intro = "One tablet before breakfast";
        p.PrescriptionDetail = detail;
        // Starts unread; the last assertion checks that the whole flow leaves it unread on the
        // platform.
        p.isHasRead = false;
        return p;
    }

    /** Runs what the services left to their executors and main looper, for up to five seconds. */
    private static void settle(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // The condition is checked before each round, so settle returns at once if it already
        // holds. 100 rounds of 50 ms is the five seconds. On time-out it returns silently and
        // leaves the following assertions to fail.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            // Runs the work queued on the main thread, which is where background results come
            // back.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void prescriptionBecomesSchedulesAndATaskThatIsSyncedWhenDone() throws Exception {
        final String prescriptionId = platform.addPrescription(userId, medication());

        // Pulls the platform's prescriptions into the local store. newComing is expected true
        // because the prescription was never read.
        services.prescriptionService.update();
        PHRPrescriptionObject local = services.prescriptionService.getPrescription(prescriptionId);
        assertNotNull(local);
        assertEquals(PHRPrescriptionType.MEDICATION, local.type);
        assertTrue(local.newComing);
        assertEquals(-1, local.compareToday());
        assertEquals("Metformin", local.prescriptionDetail.getMedicationDetail().getName());

        // one schedule a day of the week for the one dose, committed to the platform
        settle(() -> platform.schedules(userId).size() == 7);
        List<PHRScheduleObject> schedules = services.scheduleService.getScheduleByPrescriptionId(prescriptionId);
        assertEquals(7, schedules.size());
        assertEquals(PHRRemindPeriod.BEFORE_BREAKFAST, schedules.get(0).remindPeriod);
        List<PreScheduleObject> committed = platform.schedules(userId);
        assertEquals(7, committed.size());
        assertEquals(RemindPeriod.BEFORE_BREAKFAST, committed.get(0).remindPeriod);
        assertTrue(committed.get(0).scheduleId.startsWith("S"));

        services.taskService.refreshTaskList();
        List<PHRTaskObject> today = services.taskService.getTaskByDate(day(0));
        assertEquals(1, today.size());
        PHRTaskObject task = today.get(0);
        // A freshly made task is expected in INGORE status, linked back to its prescription.
        assertEquals(PHRTaskStatus.INGORE, task.status);
        assertEquals(prescriptionId, task.prescriptionId);
        // making today's tasks again adds none
        services.taskService.refreshTaskList();
        assertEquals(1, services.taskService.getTaskByDate(day(0)).size());
        // the week view: today's task as stored, tomorrow's as its schedule will make it
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Each key is "date:dayOfWeek", with Calendar's day number where Sunday is 1. A Wednesday,
        // for example, gives ":4". The answer maps each date to its tasks.
        java.util.Map<String, List<PHRTaskObject>> week = services.taskService.getTaskByPrescriptionId(prescriptionId,
                new String[] { day(0) + ":" + Calendar.getInstance().get(Calendar.DAY_OF_WEEK),
                        day(1) + ":" + tomorrow.get(Calendar.DAY_OF_WEEK) });
        // Today's entry must be the stored task itself (same taskId), not a newly generated one.
        assertEquals(task.taskId, week.get(day(0)).get(0).taskId);
        assertEquals(1, week.get(day(1)).size());
        // Tomorrow's task is only generated from the schedule. The test expects BEFORE_BREAKFAST
        // to give a reminder at 06:30:00 on that day.
        assertEquals(day(1) + " 06:30:00", week.get(day(1)).get(0).remindTime);

        task.status = PHRTaskStatus.FINISH;
        task.reachTarget = true;
        // Stores the changed task locally; nothing reaches the platform until commit.
        services.taskService.saveOrModifyTask(task);
        // The records are read right after this returns, so commit is expected to finish its
        // upload before returning, unlike the schedule commit above.
        services.taskService.commit();
        List<PreExecRecordObject> records = platform.execRecords(userId);
        assertEquals(1, records.size());
        assertEquals(TaskStatus.FINISH, records.get(0).status);
        assertEquals(prescriptionId, records.get(0).prescriptionId);
        assertTrue(records.get(0).executionId.startsWith("T"));
        // the local task now carries the platform's id and has nothing left to send
        assertEquals(records.get(0).executionId, services.taskService.getTaskByDate(day(0)).get(0).getEntityServerId());
        services.taskService.commit();
        // A second commit must send nothing; the record count stays at one.
        assertEquals(1, platform.execRecords(userId).size());
        // Pulling and working through the plan must not mark the prescription read on the
        // platform.
        assertFalse(platform.prescription(userId, prescriptionId).isHasRead);
    }
}
