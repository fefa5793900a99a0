/*
 * Drives the patient app under Robolectric to check the task calendar and the prescription's
 * execution grid. The first two tests follow the same steps. Each logs in, adds a prescription on
 * the test server and syncs it into the local prescription service. It then rebuilds the schedules
 * and broadcasts a date change so the day's tasks exist before calendarTasks walks from the main
 * tab bar to the calendar list. The measurement test then saves a reading through the row's
 * button, waits for the platform's execution record and reads the completion back from the detail
 * screen's grid through reflection. The sport test checks the request its row's button sends, and
 * the third test builds a week grid alone and taps it.
 */
package cyvofen.cdpm.patient.prescription;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.PreExecRecordObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.TaskStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.bloodpressure.HRBloodPressureEntryActivity;
import cyvofen.cdpm.patient.prescription.activity.PrecriptionDetailActivity;
import cyvofen.cdpm.patient.prescription.execution.PrescrpitionExecutionFragment;
import cyvofen.cdpm.patient.prescription.execution.view.CurriculumView;
import cyvofen.cdpm.patient.taskcalendar.TaskCalendarActivity;
import cyvofen.cdpm.patient.taskcalendar.TaskListGenericItemView;
import cyvofen.cdpm.sport.activity.AerobicExerciseRunningActivity;
import cyvofen.cdpm.sport.bean.AerobicExerciseRequest;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.enums.XKWeek;
import cyvofen.service.pi.PIHealthInfo;
import cyvofen.service.pi.PIHealthInfoService;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.PHRScheduleService;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.PlansData;
import standin.platform.PlansServices;

/**
 * The task calendar: opened from the "more" tab it shows today's blood pressure measurement with its
 * prescription's description, and the measurement entered from the task marks it done, synced to the
 * platform as an execution record; a professional sport task's row opens its exercise.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the size Screens.show draws at: the week grid is not measured anew (and its week reloaded) as it is drawn
@Config(qualifiers = "w480dp-h800dp")
public class TaskCalendarScreenTest {

    /**
     * Each test calls XKBaseApplication.initService(this) before it uses these injected services.
     */
    @ServiceInject
    private PHRPrescriptionService prescriptionService;
    @ServiceInject
    private PHRScheduleService scheduleService;
    @ServiceInject
    private PIHealthInfoService healthInfoService;

    /** From the main screen, the more tab's "日历": the task calendar's list, once it shows the day's task. */
    private static ListView calendarTasks() {
        // setup() takes the activity through create, start and resume, so the tab bar can be
        // clicked at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
        // The tab's fragment may not have its view right after the click, so the test waits up to
        // 5 s rather than reading it at once.
        Screens.waitFor(() -> main.getFragmentTabAdapter().getCurrentFragment().getView() != null, 5000);
        main.getFragmentTabAdapter().getCurrentFragment().getView().findViewById(R.id.my_page_calendar).performClick();
        // Robolectric only records the started activity, so the intent is checked here and the
        // screen is built by Screens.open.
        Intent next = Screens.nextStarted(5000);
        assertEquals(TaskCalendarActivity.class.getName(), next.getComponent().getClassName());
        TaskCalendarActivity calendar = Screens.open(next);
        ListView tasks = (ListView) calendar.findViewById(R.id.taskListView);
        // Each test sets up a single prescription, so a count of exactly one means the day's task
        // has been loaded; the list fills asynchronously, hence the 15 s wait.
        Screens.waitFor(() -> tasks.getAdapter().getCount() == 1, 15000);
        Screens.show(calendar);
        return tasks;
    }

    @Test
    public void todaysTaskIsShownAndMarkedDoneByItsMeasurement() throws Exception {
        AppHarness.login("13900050003", "plans503");
        String userId = AppHarness.server().data.account("13900050003").userId;
        PlansData platform = PlansServices.data(AppHarness.server());
        // The returned id is the key for the local copy, the schedules and the platform's
        // execution records below.
        String id = platform.addPrescription(userId, PlansGiven.bloodPressure(1));
        XKBaseApplication.initService(this);
        // Pulls the new prescription from the server into the local store; getPrescription(id)
        // depends on it.
        prescriptionService.update();
        // The generated schedules are deleted and replaced just below, so today's task does not
        // depend on the prescription's own timing or the time the test runs.
        PlansGiven.schedulesMade(scheduleService, id);
        // today's measurement at midnight, as the schedule screen makes it
        PHRPrescriptionObject prescription = prescriptionService.getPrescription(id);
        scheduleService.deleteSchedule(scheduleService.getScheduleByPrescriptionId(id));
        PHRScheduleObject schedule = new PHRScheduleObject();
        schedule.prescriptionId = id;
        schedule.prescriptionType = prescription.type;
        schedule.prescriptionDetail = prescription.prescriptionDetail;
        schedule.remindTime = "00:00:00";
        schedule.validBeginTime = prescription.startDate;
        schedule.validEndTime = prescription.endDate;
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the schedule falls on today
        // whatever the weekday.
        schedule.weekDay = XKWeek.createXKWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        scheduleService.setSchedule(schedule);
        // the day begins: the reminding receiver makes the day's tasks
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // Runs the receivers the broadcast queued on the main looper, so the tasks exist before
        // the calendar opens.
        ShadowLooper.idleMainLooper();

        ListView tasks = calendarTasks();
        // Builds a fresh view for the single task rather than reading a drawn child, which may not
        // be laid out yet.
        TaskListGenericItemView row = (TaskListGenericItemView) tasks.getAdapter().getView(0, null, tasks);
        // The row shows the prescription's intro as its content.
        assertEquals(prescription.intro, ((TextView) row.findViewById(R.id.taskContent)).getText().toString());
        // The status area is tapped first, then the measuring button inside the same row.
        row.findViewById(R.id.statusLayout).performClick();
        row.findViewById(R.id.taskUsedrugsButton).performClick();
        Intent measure = Screens.nextStarted(5000);
        assertEquals(HRBloodPressureEntryActivity.class.getName(), measure.getComponent().getClassName());
        HRBloodPressureEntryActivity entry = Screens.open(measure);
        ((EditText) entry.findViewById(R.id.high_pressure_et)).setText("128");
        ((EditText) entry.findViewById(R.id.low_pressure_et)).setText("82");
        ((EditText) entry.findViewById(R.id.pulse_rate_et)).setText("70");
        entry.findViewById(R.id.button2).performClick();
        // Saving raises a confirmation dialog asynchronously; its positive button completes the
        // entry.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both conditions are awaited: the screen closing alone does not mean the record has
        // reached the platform.
        Screens.waitFor(() -> entry.isFinishing() && !platform.execRecords(userId).isEmpty(), 20000);

        List<PreExecRecordObject> records = platform.execRecords(userId);
        // Exactly one record, finished and tied to this prescription, proves the measurement
        // completed today's task and no other.
        assertEquals(1, records.size());
        assertEquals(TaskStatus.FINISH, records.get(0).status);
        assertEquals(id, records.get(0).prescriptionId);

        // the prescription's execution tab shows today's measurement done
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PrecriptionDetailActivity.class);
        // The detail screen reads the prescription from the "prescription" extra.
        open.putExtra("prescription", prescriptionService.getPrescription(id));
        PrecriptionDetailActivity detail = Screens.open(open);
        detail.findViewById(R.id.prescription_detail_tab_button_execution).performClick();
        // Maps DAY_OF_WEEK onto the grid's weekday order, which begins on Monday: Monday 2 gives
        // (2+5)%7 = 0, Wednesday 4 gives 9%7 = 2, Sunday 1 gives 6.
        CurriculumView.CurriculumAdapter.CurriculumWeek today = CurriculumView.CurriculumAdapter.CurriculumWeek.values()[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7];
        // adapterOf stays null until the fragment's own adapter is set; one row header matches the
        // single 00:00 schedule.
        Screens.waitFor(() -> adapterOf(detail) != null && adapterOf(detail).getRowHeaderCount() == 1, 10000);
        // Row 0 in today's column is the one measurement just entered.
        assertEquals(CurriculumView.CurriculumAdapter.CurriculumStatus.COMPLETED, adapterOf(detail).getTaskStatus(0, today));
        Screens.show(detail);
    }

    @Test
    public void aProfessionalSportTasksRowOpensItsExercise() throws Exception {
        AppHarness.login("13900050007", "plans507");
        String userId = AppHarness.server().data.account("13900050007").userId;
        // A professional walking prescription, whose row offers an exercise start instead of a
        // measurement.
        String id = PlansServices.data(AppHarness.server()).addPrescription(userId, PlansGiven.professionalWalk());
        XKBaseApplication.initService(this);
        // the height and weight the user gave
        PIHealthInfo me = new PIHealthInfo();
        // Height 170 and weight 70 are stored before the prescription sync, for the row's button
        // to pass into the exercise request.
        me.setHeightValue(170);
        me.setWeightValue(70);
        healthInfoService.setHealthInfo(me);
        prescriptionService.update();
        PlansGiven.schedulesMade(scheduleService, id);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        ShadowLooper.idleMainLooper();

        ListView tasks = calendarTasks();
        TaskListGenericItemView row = (TaskListGenericItemView) tasks.getAdapter().getView(0, null, tasks);
        row.findViewById(R.id.statusLayout).performClick();
        row.findViewById(R.id.task_calendar_motion_begin).performClick();
        Intent exercise = Screens.nextStarted(5000);
        assertEquals(AerobicExerciseRunningActivity.class.getName(), exercise.getComponent().getClassName());
        // The request travels as a Serializable extra keyed by its class name.
        AerobicExerciseRequest request = (AerobicExerciseRequest) exercise.getSerializableExtra(AerobicExerciseRequest.class.getName());
        assertEquals("步行快速", request.getSportName());
        assertEquals(30f, request.getSportTime(), 0f);
        // the height (in metres, as the running screen reads it) and weight the user gave
        assertEquals(1.7f, request.getBodyHeight(), 0.001f);
        assertEquals(70f, request.getBodyWeight(), 0f);
        Screens.show(Screens.open(exercise));
    }

    @Test
    public void aCellTappedAfterTheWeekChangesWithAPanelOpenOpensItsOwnRow() throws Exception {
        // the execution tab's week grid, with two rows whose cells open a panel when tapped
        final List<Integer> asked = new ArrayList<Integer>();
        // The grid is built without an activity and given an exact 480 x 800 size, the size the
        // class config uses, so its rows have positions before any tap.
        CurriculumView grid = new CurriculumView(RuntimeEnvironment.getApplication());
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // Two rows with every cell untreated; getControlView records which row each tapped cell
        // asked for, which is all the test checks.
        grid.setAdapter(new CurriculumView.CurriculumAdapter() {
            @Override
            public int getRowHeaderCount() {
                return 2;
            }

            @Override
            public String getRowHeader(int index) {
                return index == 0 ? "08:00" : "20:00";
            }

            @Override
            public CurriculumStatus getTaskStatus(int rowIndex, CurriculumWeek weekday) {
                return CurriculumStatus.UNTREATED;
            }

            @Override
            public View getControlView(int rowIndex, CurriculumWeek weekday) {
                asked.add(rowIndex);
                TextView panel = new TextView(RuntimeEnvironment.getApplication());
                panel.setText("128/82\n70\n已测量\n忽略");
                return panel;
            }

            @Override
            public void onWeekChanged(Date monday) {
            }
        });
        // where the rows lie in any week while no panel is open
        Field tops = CurriculumView.class.getDeclaredField("rowTopYs");
        // rowTopYs and rowBottomYs are private, so they are read by reflection before the first
        // tap opens a panel.
        Field bottoms = CurriculumView.class.getDeclaredField("rowBottomYs");
        tops.setAccessible(true);
        bottoms.setAccessible(true);
        // The midpoint of a row's top and bottom lies inside that row whatever its height.
        float firstRow = (((float[]) tops.get(grid))[0] + ((float[]) bottoms.get(grid))[0]) / 2;
        float secondRow = (((float[]) tops.get(grid))[1] + ((float[]) bottoms.get(grid))[1]) / 2;

        // x = 300 lands inside a weekday column rather than the row headers on the left.
        tap(grid, 300, firstRow);
        // The first tap asks for row 0 only.
        assertEquals(Arrays.asList(0), asked);
        // the next week's button, at the top right, while the first row's panel is open
        tap(grid, 470, 10);
        // After the week changes with the first panel open, tapping the second row must ask for
        // row 1, not reuse row 0.
        tap(grid, 300, secondRow);
        assertEquals(Arrays.asList(0, 1), asked);
    }

    private static void tap(View view, float x, float y) {
        // DOWN and UP share one down time and position and the UP comes 50 ms later, so the view
        // takes the pair as one tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** What the execution tab's week grid shows (the view keeps it to itself). */
    private static CurriculumView.CurriculumAdapter adapterOf(PrecriptionDetailActivity detail) throws Exception {
        // The grid is null until the execution fragment's view exists, so the caller keeps
        // waiting.
        CurriculumView grid = (CurriculumView) detail.findViewById(R.id.prescription_execution_curriculumView);
        if (grid == null) {
            return null;
        }
        // The grid keeps its adapter in a private field named "adapter".
        Field adapter = CurriculumView.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        Object value = adapter.get(grid);
        // the fragment's own adapter, once its week's tasks are read
        return value.getClass().getEnclosingClass() == PrescrpitionExecutionFragment.class ? (CurriculumView.CurriculumAdapter) value : null;
    }
}
