package cyvofen.cdpm.patient.healthrecord.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.sportrecord.SportRecordObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.records.Screens;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.pi.PIHealthInfo;
import cyvofen.service.pi.PIHealthInfoService;
import cyvofen.service.sport.SMSportItemObject;
import cyvofen.test.AppHarness;
import standin.platform.RecordsServices;

/** An exercise picked on the item pages and recorded on HRSportActivity is synced and listed. */
@RunWith(RobolectricTestRunner.class)
public class SportRecordingTest {

    @ServiceInject
    private PIHealthInfoService healthInfoService;

    private static int positionOf(ListAdapter adapter, String itemName2) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof SMSportItemObject && itemName2.equals(((SMSportItemObject) item).getItemName2())) {
                return i;
            }
        }
        throw new AssertionError(itemName2 + " is not listed");
    }

    @Test
    public void aBriskWalkRecordedIsSyncedAndListed() throws Exception {
        AppHarness.login("13900040004", "secret");
        XKBaseApplication.initService(this);
        String userId = AppHarness.server().data.account("13900040004").userId;
        PIHealthInfo me = new PIHealthInfo();
        me.setWeightValue(70);
        healthInfoService.setHealthInfo(me);

        // as the record-adding screen opens it
        final HRSportActivity entry = Robolectric.buildActivity(HRSportActivity.class,
                new Intent().putExtra("flag", "2")).setup().get();
        EditText item = (EditText) entry.findViewById(R.id.healthrecord_sport_enter_item_ed);
        long now = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowActivity.IntentForResult toItems = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(HRSportTabActivity.class.getName(), toItems.intent.getComponent().getClassName());

        // the tab screen's aerobics page, with the flag the tab screen hands on
        final HRSportPageActivityAerobics page = Robolectric.buildActivity(HRSportPageActivityAerobics.class,
                new Intent().putExtra("flag", toItems.intent.getStringExtra("flag"))).setup().get();
        final TouchDisabledViewPager pager = (TouchDisabledViewPager) page.findViewById(R.id.guidePages);
        Screens.idleUntil(() -> pager.getAdapter() != null && page.findViewById(R.id.layoutLoanding).getVisibility() == View.GONE);
        ListView walking = (ListView) ((CommonPagerAdapter) pager.getAdapter()).getViewList().get(0).findViewById(R.id.hrs_entering_switch_listview);
        int brisk = positionOf(walking.getAdapter(), "快走");
        walking.performItemClick(walking.getAdapter().getView(brisk, null, walking), brisk, brisk);
        shadowOf(entry).receiveResult(toItems.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("步行 快走", item.getText().toString());

        ((EditText) entry.findViewById(R.id.healthrecord_sport_enter_timelong_ed)).setText("30");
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
        Screens.idleUntil(() -> Screens.rows(rows).toString().contains("步行 30分钟"));
        List<SportRecordObject> platform = RecordsServices.sportRecords(AppHarness.server(), userId);
        assertEquals(1, platform.size());
        assertEquals("A0101", platform.get(0).getItemCode2());
    }
}
