package cyvofen.service.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure.BloodPressureObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionSubType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import cyvofen.cdpm.patient.taskcalendar.util.TaskCalendarUtil;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodpressure.BGPBloodPressureService;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.healthrecord.VitalsLogin;
import cyvofen.service.pi.PIRestTime;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskStatus;
import cyvofen.test.AppHarness;
import standin.platform.PlansData;
import standin.platform.PlansServices;

/** The rules the plans rest on: periods and their times, a prescription's course, finishing, postponing. */
@RunWith(RobolectricTestRunner.class)
public class PlansRulesTest {

    /**
     * Holds the injected services, so a test can inject them after its login instead of into
     * fields of the test class.
     */
    static class Services {
        @ServiceInject
        PHRPrescriptionService prescriptionService;
        @ServiceInject
        PHRTaskService taskService;
        @ServiceInject
        BGPBloodPressureService bloodPressureService;
    }

    /**
     * Formats today shifted by the given number of days with DateTimeHelper.minus, so day(-1) is
     * yesterday. Calendar rolls across month and year ends.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return DateTimeHelper.minus.fd(c.getTime());
    }

    /**
     * A null end leaves the course open-ended.
     */
    private static PHRPrescriptionObject course(String name, int startFromToday, Integer endFromToday) {
        PHRPrescriptionObject p = new PHRPrescriptionObject();
        p.prescriptionName = name;
        p.startDate = day(startFromToday);
        p.endDate = endFromToday == null ? null : day(endFromToday);
        return p;
    }

    @Test
    public void remindPeriodsFollowTheRestScheduleAndMeasuringPeriods() {
        PIRestTime rest = new PIRestTime();
        rest.setBreakfastTime("06:45");
        rest.setLunchTime("12:00");
        rest.setDinnerTime("18:30");
        rest.setSleepTime("00:10");
        // Before breakfast is half an hour ahead of it, so 06:45 gives 06:15:00.
        assertEquals("06:15:00", PHRRemindPeriod.BEFORE_BREAKFAST.fromValue(rest));
        // Two hours after dinner, so 18:30 gives 20:30:00.
        assertEquals("20:30:00", PHRRemindPeriod.TWO_HOUR_DINNER.fromValue(rest));
        // half an hour before a sleep just after midnight is the evening before
        assertEquals("23:40:00", PHRRemindPeriod.BEFORE_BEDTIME.fromValue(rest));
        // no schedule of one's own: the default one (breakfast at 07:00)
        assertEquals("06:30:00", PHRRemindPeriod.BEFORE_BREAKFAST.fromValue(null));

        // after a meal, blood sugar is measured two hours after it; a random measure has no period
        assertEquals(PHRRemindPeriod.TWO_HOUR_LUNCH, PHRRemindPeriod.valueOf(BGMBloodSugarPeriod.AFTER_LUNCH));
        assertEquals(PHRRemindPeriod.BEFORE_BEDTIME, PHRRemindPeriod.valueOf(BGMBloodSugarPeriod.BEFORE_SLEEP));
        assertNull(PHRRemindPeriod.valueOf(BGMBloodSugarPeriod.RANDOM));
        // the blood lists' 空腹 is the period before breakfast
        assertEquals(PHRRemindPeriod.BEFORE_BREAKFAST, PHRRemindPeriod.createTaskPeriod(PHRRemindPeriod.BEFORE_BREAKFAST_BLOOD));
        // An unknown name gives null rather than an exception.
        assertNull(PHRRemindPeriod.createTaskPeriod("no such period"));
    }

    @Test
    public void prescriptionsListRunningThenComingThenEnded() {
        PHRPrescriptionObject ended = course("ended", -10, -1);
        PHRPrescriptionObject coming = course("coming", 2, 9);
        PHRPrescriptionObject running = course("running", -3, 3);
        PHRPrescriptionObject open = course("open-ended", -20, null);
        PHRPrescriptionObject endsToday = course("ends today", -5, 0);
        // compareToday gives 1 for a course already over, 0 for one yet to start, and -1 for one
        // running today. An open end and an end of today both count as running.
        assertEquals(1, ended.compareToday());
        assertEquals(0, coming.compareToday());
        assertEquals(-1, running.compareToday());
        assertEquals(-1, open.compareToday());
        assertEquals(-1, endsToday.compareToday());

        List<PHRPrescriptionObject> list = new ArrayList<PHRPrescriptionObject>(Arrays.asList(ended, coming, open, running, endsToday));
        // Sorts by PHRPrescriptionObject's natural order: running first, then coming, then ended.
        // The three running ones are expected in order of start, -3, -5 and then -20 days, so the
        // latest start comes first.
        Collections.sort(list);
        assertEquals(Arrays.asList(running, endsToday, open, coming, ended), list);

        // a prescription starting more than a week ahead raises no new-prescription prompt yet
        assertTrue(PHRPrescriptionUtil.oneWeekAgo(course("far", 8, 20)));
        // Exactly seven days ahead is not past the week, so the prompt is not held back; eight
        // days ahead is.
        assertFalse(PHRPrescriptionUtil.oneWeekAgo(course("near", 7, 20)));
    }

    @Test
    public void readingAndFinishingAPrescriptionReachThePlatform() {
        AppHarness.login("13900050006", "secret6");
        String userId = AppHarness.server().data.account("13900050006").userId;
        PlansData platform = PlansServices.data(AppHarness.server());
        PrescriptionObject given = new PrescriptionObject();
        given.prescriptionName = "Walk daily";
        given.type = PrescriptionType.OTHER;
        given.subType = PrescriptionSubType.NONE;
        given.startDate = day(-2);
        given.endDate = day(30);
        given.isHasRead = false;
        String id = platform.addPrescription(userId, given);
        Services services = new Services();
        XKBaseApplication.initService(services);

        // update pulls in the unread prescription, which arrives flagged newComing.
        services.prescriptionService.update();
        PHRPrescriptionObject local = services.prescriptionService.getPrescription(id);
        assertTrue(local.newComing);
        local.newComing = false;
        // prescriptionRead reports the read to the platform, which sets isHasRead there, and keeps
        // newComing false locally.
        services.prescriptionService.prescriptionRead(local);
        assertTrue(platform.prescription(userId, id).isHasRead);
        assertFalse(services.prescriptionService.getPrescription(id).newComing);

        // finishPrescription returns today's date as the new end date and writes it both on the
        // platform and locally.
        assertEquals(day(0), services.prescriptionService.finishPrescription(id));
        assertEquals(day(0), platform.prescription(userId, id).endDate);
        assertEquals(day(0), services.prescriptionService.getPrescription(id).endDate);
    }

    @Test
    public void prescriptionsFilteredAsOngoingAreThoseRunningToday() throws Exception {
        AppHarness.login("13900050024", "secret24");
        String userId = AppHarness.server().data.account("13900050024").userId;
        PlansData platform = PlansServices.data(AppHarness.server());
        // Each row is a name, a start offset and an end offset, and a null end is open-ended. Only
        // the first row is running today; the second starts in three days.
        for (String[] c : new String[][] { { "running", "-2", "5" }, { "coming", "3", null } }) {
            PrescriptionObject given = new PrescriptionObject();
            given.prescriptionName = c[0];
            given.type = PrescriptionType.OTHER;
            given.subType = PrescriptionSubType.NONE;
            given.startDate = day(Integer.parseInt(c[1]));
            given.endDate = c[2] == null ? null : day(Integer.parseInt(c[2]));
            platform.addPrescription(userId, given);
        }
        Services services = new Services();
        XKBaseApplication.initService(services);
        services.prescriptionService.update();

        // the platform sends no cancel flag; a prescription without one is not canceled
        for (List<PrescriptionStatus> statuses : Arrays.asList(Arrays.asList(PrescriptionStatus.ONGOING),
                Arrays.asList(PrescriptionStatus.CANCELED, PrescriptionStatus.ONGOING))) {
            // The callback runs asynchronously, so results and completion go through final holders
            // the lambda can write.
            final List<PHRPrescriptionObject> found = new ArrayList<PHRPrescriptionObject>();
            final boolean[] done = { false };
            services.prescriptionService.searchPrescriptionList((command, result, t) -> {
                // A null result leaves the earlier results in place, and each non-null result
                // replaces them.
                if (result != null) {
                    found.clear();
                    found.addAll(result);
                }
                // Only a callback with command 12309 marks the search done; any other command sets
                // done back to false.
                done[0] = command == 12309;
            }, null, statuses, null, 0, 20);
            // Polls up to 100 times at 50 ms, about five seconds in all, idling the main looper
            // each time so that callbacks posted to it run.
            for (int i = 0; i < 100 && !done[0]; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // Both status lists, ONGOING alone and CANCELED with ONGOING, must yield just the
            // running prescription.
            assertEquals(1, found.size());
            assertEquals("running", found.get(0).prescriptionName);
        }
    }

    @Test
    public void onlyTasksStillToDoOnTodayOrLaterCanBePutOff() {
        Services services = new Services();
        XKBaseApplication.initService(services);
        PHRTaskObject today = new PHRTaskObject();
        today.setRemindTime(day(0) + " 07:00:00");
        // A to-do task reminding today can be postponed, and one reminding yesterday cannot.
        assertTrue(services.taskService.isPostponeAble(today));
        PHRTaskObject yesterday = new PHRTaskObject();
        yesterday.setRemindTime(day(-1) + " 07:00:00");
        assertFalse(services.taskService.isPostponeAble(yesterday));
        // Once its status is FINISH, even today's task can no longer be postponed.
        today.status = PHRTaskStatus.FINISH;
        assertFalse(services.taskService.isPostponeAble(today));
    }

    @Test
    public void theCalendarsWeekOfBloodPressureReadingsRunsFromMondayToSunday() {
        VitalsLogin user = VitalsLogin.newUser();
        for (String time : new String[] {"2025-03-02 10:00:00", "2025-03-04 10:00:00"}) {
            BloodPressureObject reading = new BloodPressureObject();
            reading.setSBPValue(130);
            reading.setDBPValue(85);
            reading.setPulseRateValue(70);
            reading.setCollectionTime(time);
            reading.setMeasureTime(time);
            reading.setSourceType(SourceType.HOSPITAL);
            VitalsLogin.platform().bloodPressure.add(user.owner, reading);
        }
        Services services = new Services();
        XKBaseApplication.initService(services);
        // update pulls both readings into the local store that the calendar lookup reads.
        services.bloodPressureService.update();

        // the week of Tuesday 2025-03-04, looked up once for each of the calendar's week items:
        // the Sunday before it belongs to the week before
        int week = TaskCalendarUtil.getWeekByDate("2025-03-04");
        // Repeating the lookup checks that a second call gives the same single-day key set.
        for (int i = 0; i < 2; i++) {
            assertEquals(Collections.singleton("2025-03-04"),
                    TaskCalendarUtil.getBloodPressureWeekForHealthRecords(services.bloodPressureService, 2025, week).keySet());
        }
    }
}
