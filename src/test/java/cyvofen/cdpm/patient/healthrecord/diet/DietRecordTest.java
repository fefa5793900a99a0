/*
 * Checks diet recording against the server: prescriptions are added there, fetched by the
 * prescription service and turned into daily tasks, and then a meal is answered on HRDietActivity,
 * opened from the diet list. The tests check the list rows, the records kept on the server, the
 * local sync flag, and each task's status and target flag. Each test logs in with its own number
 * before initService fills the injected services. Two Screens helpers are used: the records one
 * for rows, idling and title-bar buttons, and cyvofen.test.Screens to open started intents.
 */
package cyvofen.cdpm.patient.healthrecord.diet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.dietrecord.DietRecordObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.DietDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.DietPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.DietType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.OptionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionSubType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.records.Screens;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.diet.DMDietRecordService;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskStatus;
import cyvofen.test.AppHarness;
import standin.platform.PlansServices;
import standin.platform.RecordsServices;

/**
 * A doctor's diet prescription gives a diet task; the meal recorded for it is synced and listed, and of
 * two diet tasks on the day only the one answered is done.
 */
@RunWith(RobolectricTestRunner.class)
public class DietRecordTest {

    @ServiceInject
    private PHRPrescriptionService prescriptionService;
    @ServiceInject
    private PHRTaskService taskService;
    @ServiceInject
    private DMDietRecordService dietService;

    /**
     * Formats a date relative to today with DateTimeHelper.minus: day(0) is today and day(6) six
     * days on, and Calendar carries over month and year ends.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return DateTimeHelper.minus.fd(c.getTime());
    }

    /** Breakfast eaten up, every day of this week. */
    private static PrescriptionObject breakfast() {
        // A single-choice question whose goal is the first of its two options, with no goal value
        // range.
        DietDetail diet = new DietDetail();
        diet.type = DietType.DIET_HABIT;
        diet.name = "早餐";
        diet.code = "D01";
        diet.optionType = OptionType.RADIO;
        diet.period = DietPeriod.BEFORE_BREAKFAST;
        diet.option = new ArrayList<String>(Arrays.asList("全部吃完", "剩下一半"));
        diet.goalOption = new ArrayList<String>(Arrays.asList("全部吃完"));
        diet.goalValue = new ArrayList<String>();
        diet.question = "早餐吃完了吗";
        PrescriptionDetail detail = new PrescriptionDetail();
        detail.dietDetail = diet;
        PrescriptionObject p = new PrescriptionObject();
        p.prescriptionName = "早餐计划";
        p.type = PrescriptionType.DIET;
        p.subType = PrescriptionSubType.NONE;
        // Yesterday through six days on, so today falls inside the plan.
        p.startDate = day(-1);
        p.endDate = day(6);
        p.consultantName = "李医生";
        p.intro = "按时吃完早餐";
        p.PrescriptionDetail = detail;
        p.isHasRead = false;
        return p;
    }

    /** Lunch eaten up as well: a second diet task on each day. */
    private static PrescriptionObject lunch() {
        // Built from breakfast, so both plans share dates and options; intro differs too, and the
        // task check at the end tells the tasks apart by it.
        PrescriptionObject p = breakfast();
        p.prescriptionName = "午餐计划";
        p.intro = "按时吃完午餐";
        p.PrescriptionDetail.dietDetail.name = "午餐";
        p.PrescriptionDetail.dietDetail.code = "D02";
        p.PrescriptionDetail.dietDetail.period = DietPeriod.BEFORE_LUNCH;
        p.PrescriptionDetail.dietDetail.question = "午餐吃完了吗";
        return p;
    }

    /**
     * Counts the rows whose text contains the given text, where Screens.rows gives one string per
     * row.
     */
    private static long rowsShowing(ListView list, String text) {
        return Screens.rows(list).stream().filter(row -> row.contains(text)).count();
    }

    /**
     * Index of the first row containing the text, or -1 when none does; Screens.rows is read again
     * on every pass.
     */
    private static int rowShowing(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (Screens.rows(list).get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aMealRecordedForTheDietTaskIsSyncedAndListed() throws Exception {
        AppHarness.login("13900040003", "secret");
        XKBaseApplication.initService(this);
        String userId = AppHarness.server().data.account("13900040003").userId;
        PlansServices.data(AppHarness.server()).addPrescription(userId, breakfast());
        PlansServices.data(AppHarness.server()).addPrescription(userId, lunch());
        // Fetches the plans from the server; the poll refreshes the task list until today has both
        // tasks.
        prescriptionService.update();
        Screens.idleUntil(() -> {
            taskService.refreshTaskList();
            return taskService.getTaskByDate(day(0)).size() == 2;
        });

        HRDietListActivity list = Robolectric.buildActivity(HRDietListActivity.class).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        // Both tasks show as 未处理 before anything has been recorded.
        Screens.idleUntil(() -> rowsShowing(rows, "未处理") == 2);
        // The breakfast row is found by its text, because the row order is not fixed by the test.
        int todo = rowShowing(rows, "早餐");
        View row = rows.getAdapter().getView(todo, null, rows);
        rows.performItemClick(row, todo, todo);
        // The click starts the entry screen, and cyvofen.test.Screens.open turns that intent into
        // a running activity.
        final HRDietActivity entry = cyvofen.test.Screens.open(shadowOf(list).getNextStartedActivity());

        RadioGroup options = (RadioGroup) entry.findViewById(R.id.radio_group_id);
        // One radio button for each of the prescription's two options.
        assertEquals(2, options.getChildCount());
        options.getChildAt(0).performClick();
        // The title-bar button with the OK drawable submits; the confirm dialog's neutral button
        // then saves and closes the screen.
        Screens.actionButton(entry, R.drawable.hr_top_title_ok).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.idleUntil(() -> entry.isFinishing());

        // listed with its answer, the lunch still to do, kept on the platform, and only its own task done
        Screens.idleUntil(() -> Screens.rows(rows).get(rowShowing(rows, "早餐")).contains("全部吃完"));
        assertEquals(1, rowsShowing(rows, "全部吃完"));
        assertEquals(1, rowsShowing(rows, "未处理"));
        List<DietRecordObject> platform = RecordsServices.dietRecords(AppHarness.server(), userId);
        assertEquals(1, platform.size());
        assertEquals("D01", platform.get(0).getCode());
        // The stored result is the index and text of the chosen option joined by a comma: option
        // 0, 全部吃完.
        assertEquals("0,全部吃完", platform.get(0).getResult());
        // No record is left waiting to sync once the server has it.
        assertFalse(dietService.hasSyncRecord());
        for (PHRTaskObject task : taskService.getTaskByDate(day(0))) {
            boolean answered = "按时吃完早餐".equals(task.intro);
            // The answered breakfast task is FINISH with its target reached, and the lunch task is
            // INGORE with reachTarget false.
            assertEquals(answered ? PHRTaskStatus.FINISH : PHRTaskStatus.INGORE, task.status);
            assertEquals(answered, task.reachTarget);
        }
    }

    @Test
    public void anAmountWithinTheDoctorsGoalRangeReachesTheGoal() throws Exception {
        AppHarness.login("13900040019", "secret");
        XKBaseApplication.initService(this);
        String userId = AppHarness.server().data.account("13900040019").userId;
        // Turns breakfast into a value question: no options, and a goal range of 70 to 80 in
        // goalValue.
        PrescriptionObject portion = breakfast();
        DietDetail diet = portion.PrescriptionDetail.dietDetail;
        diet.optionType = OptionType.OPTION_VALUE;
        diet.option = new ArrayList<String>();
        diet.goalOption = new ArrayList<String>();
        diet.goalValue = new ArrayList<String>(Arrays.asList("70", "80"));
        diet.question = "早餐吃了几成";
        PlansServices.data(AppHarness.server()).addPrescription(userId, portion);
        prescriptionService.update();
        Screens.idleUntil(() -> {
            taskService.refreshTaskList();
            return taskService.getTaskByDate(day(0)).size() == 1;
        });

        HRDietListActivity list = Robolectric.buildActivity(HRDietListActivity.class).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        Screens.idleUntil(() -> rowsShowing(rows, "未处理") == 1);
        int todo = rowShowing(rows, "未处理");
        rows.performItemClick(rows.getAdapter().getView(todo, null, rows), todo, todo);
        final HRDietActivity entry = cyvofen.test.Screens.open(shadowOf(list).getNextStartedActivity());
        ((EditText) entry.findViewById(R.id.healthrecord_diet_enter_persent_ed)).setText("75");
        // 75 lies between 70 and 80, so the task is expected to reach its target.
        Screens.actionButton(entry, R.drawable.hr_top_title_ok).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.idleUntil(() -> entry.isFinishing());

        PHRTaskObject task = taskService.getTaskByDate(day(0)).get(0);
        assertEquals(PHRTaskStatus.FINISH, task.status);
        assertTrue(task.reachTarget);
        // listed in the colour of a goal reached
        Screens.idleUntil(() -> rowsShowing(rows, "75%") == 1);
        View done = rows.getAdapter().getView(rowShowing(rows, "75%"), null, rows);
        // A reached goal is shown in the result text colour #9ED93D.
        assertEquals(Color.parseColor("#9ED93D"), ((TextView) done.findViewById(R.id.healthrecord_result_item)).getCurrentTextColor());
    }
}
