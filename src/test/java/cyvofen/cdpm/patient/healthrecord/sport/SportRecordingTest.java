/*
 * Covers sport recording: picking an item on the aerobics pages and returning it to
 * HRSportActivity, entering a duration and confirming, then finding the record in the sport list
 * and on the server. A second test records against a task made from a chronic prescription, and a
 * third replaces today's prescribed walk on HRSoprtReplaceActivity. Screens are built directly
 * with the extras their callers would pass, and results between screens are handed over by hand
 * through Robolectric's shadows.
 */
package cyvofen.cdpm.patient.healthrecord.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.sportrecord.SportRecordObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionSubType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleAerobics;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyAerobics;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SportCategory;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SportDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubSportDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Week;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.records.Screens;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.cdpm.patient.healthrecord.sport.replace.HRSoprtReplaceActivity;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.pi.PIHealthInfo;
import cyvofen.service.pi.PIHealthInfoService;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.sport.SMSportItemObject;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.test.AppHarness;
import standin.platform.PlansServices;
import standin.platform.RecordsServices;

/** An exercise picked on the item pages and recorded on HRSportActivity is synced and listed; a prescribed one is replaced. */
@RunWith(RobolectricTestRunner.class)
public class SportRecordingTest {

    @ServiceInject
    private PIHealthInfoService healthInfoService;
    @ServiceInject
    private PHRPrescriptionService prescriptionService;
    @ServiceInject
    private PHRTaskService taskService;

    @Test
    public void aBriskWalkRecordedIsSyncedAndListed() throws Exception {
        AppHarness.login("13900040004", "secret");
        XKBaseApplication.initService(this);
        String userId = AppHarness.server().data.account("13900040004").userId;
        // Sets a weight of 70 through the health-info service before anything is recorded.
        PIHealthInfo me = new PIHealthInfo();
        me.setWeightValue(70);
        healthInfoService.setHealthInfo(me);

        // as the record-adding screen opens it
        final HRSportActivity entry = Robolectric.buildActivity(HRSportActivity.class,
                new Intent().putExtra("flag", "2")).setup().get();
        EditText item = (EditText) entry.findViewById(R.id.healthrecord_sport_enter_item_ed);
        long now = SystemClock.uptimeMillis();
        // The entry was opened with flag "2"; a touch-down on the item field, not a click, starts
        // the item picker, read back as an intent started for a result.
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowActivity.IntentForResult toItems = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(HRSportTabActivity.class.getName(), toItems.intent.getComponent().getClassName());

        // the tab screen's aerobics page, with the flag the tab screen hands on
        final HRSportPageActivityAerobics page = Robolectric.buildActivity(HRSportPageActivityAerobics.class,
                new Intent().putExtra("flag", toItems.intent.getStringExtra("flag"))).setup().get();
        // The tab screen is skipped: its aerobics page is built directly, with the flag taken from
        // the picker intent.
        final TouchDisabledViewPager pager = (TouchDisabledViewPager) page.findViewById(R.id.guidePages);
        // The page loads its items first; only then does the pager get an adapter and the loading
        // layout hide.
        Screens.idleUntil(() -> pager.getAdapter() != null && page.findViewById(R.id.layoutLoanding).getVisibility() == View.GONE);
        // Page 0 of the pager holds the walking items.
        ListView walking = (ListView) ((CommonPagerAdapter) pager.getAdapter()).getViewList().get(0).findViewById(R.id.hrs_entering_switch_listview);
        // Finds the row of 快走 by name, using SportItemPagesTest's helper.
        int brisk = SportItemPagesTest.positionOf(walking.getAdapter(), "快走");
        walking.performItemClick(walking.getAdapter().getView(brisk, null, walking), brisk, brisk);
        // Delivers the page's result code and intent back to the entry as an activity result,
        // which fills the item field with both level names.
        shadowOf(entry).receiveResult(toItems.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("步行 快走", item.getText().toString());

        ((EditText) entry.findViewById(R.id.healthrecord_sport_enter_timelong_ed)).setText("30");
        // Submit is the title-bar button with the submit drawable, and the neutral button of the
        // confirm dialog completes it.
        Screens.actionButton(entry, R.drawable.submit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.idleUntil(() -> entry.isFinishing());

        // the entry hands over to the sport list, which shows the record
        Intent toList = shadowOf(entry).getNextStartedActivity();
        assertEquals(HRSportListActivity.class.getName(), toList.getComponent().getClassName());
        HRSportListActivity list = cyvofen.test.Screens.open(toList);
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        // The rows are joined into one string and searched for the item name together with 30分钟.
        Screens.idleUntil(() -> Screens.rows(rows).toString().contains("步行 30分钟"));
        List<SportRecordObject> platform = RecordsServices.sportRecords(AppHarness.server(), userId);
        assertEquals(1, platform.size());
        // The server keeps the level-two code of the walk that was picked.
        assertEquals("A0101", platform.get(0).getItemCode2());
    }

    private static String day(int fromToday) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, fromToday);
        return DateTimeHelper.minus.fd(c.getTime());
    }

    /** A professional sport prescription: a 30-minute brisk walk every day this week. */
    private static PrescriptionObject briskWalks() {
        SpecialtyAerobics walk = new SpecialtyAerobics();
        walk.intensity = "100-120";
        walk.length = 30;
        SubSportDetail sub = new SubSportDetail();
        sub.specialtyaerobics = walk;
        SportDetail sport = new SportDetail();
        sport.category = SportCategory.AEROBICS;
        sport.name_level_1 = "步行";
        sport.code_level_1 = "A01";
        sport.name_level_2 = "快走";
        sport.code_level_2 = "A0101";
        sport.detail = sub;
        // Every Week value, so the plan gives a task on each of its days.
        sport.day = new ArrayList<Week>(Arrays.asList(Week.values()));
        sport.metValue = 4.0;
        PrescriptionDetail detail = new PrescriptionDetail();
        detail.sportDetail = sport;
        PrescriptionObject p = new PrescriptionObject();
        p.prescriptionName = "快走计划";
        p.type = PrescriptionType.SPORT;
        p.subType = PrescriptionSubType.SPORT_PROFESSION;
        p.startDate = day(-1);
        p.endDate = day(6);
        p.consultantName = "李医生";
        p.intro = "每天快走30分钟";
        p.PrescriptionDetail = detail;
        p.isHasRead = false;
        return p;
    }

    @Test
    public void aChronicWalkTaskIsRecordedInSeconds() throws Exception {
        AppHarness.login("13900040008", "secret");
        XKBaseApplication.initService(this);
        final String userId = AppHarness.server().data.account("13900040008").userId;
        PrescriptionObject p = briskWalks();
        // The same walk as a chronic prescription: its detail holds principle aerobics of length
        // 30 in place of the specialty aerobics.
        p.subType = PrescriptionSubType.SOPRT_CHRONIC;
        p.PrescriptionDetail.sportDetail.detail = new SubSportDetail();
        p.PrescriptionDetail.sportDetail.detail.principleaerobics = new PrincipleAerobics();
        p.PrescriptionDetail.sportDetail.detail.principleaerobics.length = 30;
        PlansServices.data(AppHarness.server()).addPrescription(userId, p);
        prescriptionService.update();
        Screens.idleUntil(() -> {
            taskService.refreshTaskList();
            return !taskService.getTaskByDate(day(0)).isEmpty();
        });
        // Flag "1" with the task under "sportTask" opens the entry for that task instead of for a
        // new record.
        final HRSportActivity entry = Robolectric.buildActivity(HRSportActivity.class, new Intent().putExtra("flag", "1")
                .putExtra("sportTask", taskService.getTaskByDate(day(0)).get(0))).setup().get();
        ((EditText) entry.findViewById(R.id.healthrecord_sport_enter_timelong_ed)).setText("30");
        // the task's reminder time may still be ahead today: the walk is entered at a time that has passed
        ((EditText) entry.findViewById(R.id.healthrecord_sport_enter_time_ed)).setText("00:00");
        // Submitting and confirming send the record to the server, which is polled until it holds
        // it.
        Screens.actionButton(entry, R.drawable.submit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.idleUntil(() -> !RecordsServices.sportRecords(AppHarness.server(), userId).isEmpty());
        // The 30 minutes entered are stored as 1800, that is 30 × 60 seconds.
        assertEquals(1800, RecordsServices.sportRecords(AppHarness.server(), userId).get(0).getSportDuration());
    }

    @Test
    public void todaysWalkIsReplacedByAnEasierExercise() throws Exception {
        AppHarness.login("13900040007", "secret");
        XKBaseApplication.initService(this);
        String userId = AppHarness.server().data.account("13900040007").userId;
        PlansServices.data(AppHarness.server()).addPrescription(userId, briskWalks());
        prescriptionService.update();
        Screens.idleUntil(() -> {
            taskService.refreshTaskList();
            return !taskService.getTaskByDate(day(0)).isEmpty();
        });
        // the task as the calendar reads it and hands it on
        PHRTaskObject task = taskService.getTaskByDate(day(0)).get(0);

        // as the task calendar's replace button opens it
        final HRSoprtReplaceActivity replace = Robolectric.buildActivity(HRSoprtReplaceActivity.class,
                new Intent().putExtra("PHRTaskObject", task)).setup().get();
        // The replace screen loads its pages the same way the aerobics page does, so the wait is
        // the same.
        final TouchDisabledViewPager pager = (TouchDisabledViewPager) replace.findViewById(R.id.guidePages);
        Screens.idleUntil(() -> pager.getAdapter() != null && replace.findViewById(R.id.layoutLoanding).getVisibility() == View.GONE);
        ListView strolls = null;
        // Scans every page: none may offer 快走 itself, and the page whose first item has the
        // level-one name 步行 is kept as the walking page.
        for (View page : ((CommonPagerAdapter) pager.getAdapter()).getViewList()) {
            ListView items = (ListView) page.findViewById(R.id.hrs_entering_switch_listview);
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                assertFalse("the walk itself is not offered", "快走".equals(((SMSportItemObject) items.getAdapter().getItem(i)).getItemName2()));
            }
            if (items.getAdapter().getCount() > 0 && "步行".equals(((SMSportItemObject) items.getAdapter().getItem(0)).getItemName1())) {
                strolls = items;
            }
        }
        assertNotNull(strolls);
        int stroll = SportItemPagesTest.positionOf(strolls.getAdapter(), "散步");
        strolls.performItemClick(strolls.getAdapter().getView(stroll, null, strolls), stroll, stroll);
        // Picking an item is enough: the screen finishes with no confirm step.
        Screens.idleUntil(() -> replace.isFinishing());

        PHRTaskObject replaced = taskService.getTaskByDate(day(0)).get(0);
        // The task keeps its id, has replaceTask set, and its sport detail now names 散步 with code
        // A0102.
        assertEquals(task.taskId, replaced.taskId);
        assertTrue(replaced.replaceTask);
        assertEquals("A0102", replaced.detail.getSportDetail().getCode_level_2());
        assertEquals("散步", replaced.detail.getSportDetail().getName_level_2());
    }
}
