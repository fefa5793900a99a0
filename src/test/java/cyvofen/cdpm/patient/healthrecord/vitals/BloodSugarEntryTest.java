/*
 * Exercises blood-sugar entry, listing, the curve and the record service's sync under Robolectric.
 * openEntry clicks the tab screen's add button and opens the started entry activity. submit types
 * a value, picks the first time interval and presses save. rows copies any ListView's adapter
 * items into a list and is shared with the other vitals tests; values keeps only the glucose
 * values of BGMBloodGlucoseObject items. One test calls the injected BGMBloodglucoseRecordService
 * directly after XKBaseApplication.initService fills the annotated field, and the last test checks
 * that a destroyed curve screen leaves no receiver behind.
 */
package cyvofen.cdpm.patient.healthrecord.vitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose.BloodGlucoseObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose.GlucoseEventTypeCode;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.bloodsugar.HRBloodSugarCurveActivity;
import cyvofen.cdpm.patient.healthrecord.bloodsugar.HRBloodSugarEntryActivity;
import cyvofen.cdpm.patient.healthrecord.bloodsugar.HRBloodSugarListActivity;
import cyvofen.cdpm.patient.healthrecord.bloodsugar.HRBloodSugarTabActivity;
import cyvofen.cdpm.patient.widget.PersonalinformationSelectEditText;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodglucose.BGMBloodglucoseRecordService;
import cyvofen.service.bloodglucose.BGMSourceType;
import cyvofen.service.healthrecord.VitalsLogin;
import cyvofen.test.Screens;

/**
 * Blood sugar: a reading entered on the entry screen (opened from the blood-sugar screen's add
 * button) is saved, synced to the stand-in and shown in the list and the curve, with the
 * stand-in's own records. The host runs no activity inside a TabActivity (LocalActivityManager),
 * so the list and the curve are opened with the intents the tab screen builds for them.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarEntryTest {

    /**
     * Nothing in this class assigns the field; initService(this) in the delete test fills it
     * before that test uses it.
     */
    @ServiceInject
    private BGMBloodglucoseRecordService bloodGlucoseService;

    private static HRBloodSugarEntryActivity openEntry(HRBloodSugarTabActivity tab) {
        // Opens the entry as the app does, through the tab's add button, instead of building the
        // activity directly.
        tab.findViewById(R.id.edit_button).performClick();
        return Screens.open(Screens.nextStarted(2000));
    }

    private static void submit(HRBloodSugarEntryActivity entry, String value) {
        ((EditText) entry.findViewById(R.id.value_et)).setText(value);
        ((PersonalinformationSelectEditText) entry.findViewById(R.id.timeInterval_et)).setSelectWhich(0);
        // With the first period already chosen, the value is the only field whose content can make
        // validation refuse the form.
        entry.findViewById(R.id.button2).performClick();
    }

    /**
     * Package-private so the other vitals tests reuse it. A list with no adapter yet gives an
     * empty list instead of throwing, so waits can poll before the first load ends.
     */
    static List<Object> rows(ListView list) {
        List<Object> rows = new ArrayList<Object>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        return rows;
    }

    /**
     * Accepts any list, so it serves both adapter rows and the curve's field; items of other types
     * are skipped.
     */
    private static List<Double> values(List<?> records) {
        List<Double> values = new ArrayList<Double>();
        for (Object row : records) {
            if (row instanceof BGMBloodGlucoseObject) {
                values.add(((BGMBloodGlucoseObject) row).getGlucoseValues());
            }
        }
        return values;
    }

    @Test
    public void aReadingIsSavedSyncedAndShownInTheListAndTheCurve() throws Exception {
        VitalsLogin user = VitalsLogin.newUser();
        HRBloodSugarTabActivity tab = Robolectric.buildActivity(HRBloodSugarTabActivity.class).setup().get();
        HRBloodSugarEntryActivity entry = openEntry(tab);
        submit(entry, "6.2");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The platform receiving the reading and the entry finishing are waited on separately,
        // each with its own limit.
        Screens.waitFor(() -> !VitalsLogin.platform().bloodGlucose.current(user.owner).isEmpty(), 10000);
        Screens.waitFor(entry::isFinishing, 5000);
        // This user has only the one record at this point, so index 0 is the entered reading.
        assertEquals(6.2, VitalsLogin.platform().bloodGlucose.current(user.owner).get(0).getGlucoseValues(), 0.001);

        BloodGlucoseObject hospital = new BloodGlucoseObject();
        hospital.setGlucoseValues(8.1);
        hospital.setGlucoseEventTypeCode(GlucoseEventTypeCode.BEFORE_BREAKFAST);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Dated today at 00:01 rather than on a fixed day; the list and the curve are then
        // expected to show it beside the entered reading.
        hospital.setCollectionTime(today + " 00:01:00");
        hospital.setMeasureTime(today + " 00:01:00");
        hospital.setSourceTypeCode(SourceType.HOSPITAL);
        VitalsLogin.platform().bloodGlucose.add(user.owner, hospital);

        HRBloodSugarListActivity list = Robolectric.buildActivity(HRBloodSugarListActivity.class,
                new Intent(tab, HRBloodSugarListActivity.class).putExtra("resendButtonInterface", tab)).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listView);
        // Two glucose rows mean both the entered reading and the hospital's were loaded.
        Screens.waitFor(() -> values(rows(rows)).size() == 2, 10000);
        assertTrue(values(rows(rows)).contains(6.2));
        assertTrue(values(rows(rows)).contains(8.1));

        HRBloodSugarCurveActivity curve = Robolectric.buildActivity(HRBloodSugarCurveActivity.class).setup().get();
        // The curve's data is read from its private bloodGlucoseList field by reflection, so
        // renaming that field breaks this test.
        Field shown = HRBloodSugarCurveActivity.class.getDeclaredField("bloodGlucoseList");
        shown.setAccessible(true);
        List<Double> drawn = values((List<?>) shown.get(curve));
        assertTrue(drawn.contains(6.2));
        assertTrue(drawn.contains(8.1));
    }

    @Test
    public void anEmptyOrOutOfRangeValueIsNotSaved() throws Exception {
        VitalsLogin user = VitalsLogin.newUser();
        HRBloodSugarTabActivity tab = Robolectric.buildActivity(HRBloodSugarTabActivity.class).setup().get();
        HRBloodSugarEntryActivity entry = openEntry(tab);

        // The same entry screen takes both attempts: an empty value gets the incomplete-form
        // toast, then 51 gets the range toast.
        submit(entry, "");
        Screens.waitFor(() -> "内容填充不完整，请补充后提交".equals(ShadowToast.getTextOfLatestToast()), 5000);
        submit(entry, "51");
        // 51 is one above the 50 mmol/L ceiling named in the toast.
        Screens.waitFor(() -> "取值范围为0～50mmol/L，您输入的血糖值不在有效范围内，请修改".equals(ShadowToast.getTextOfLatestToast()), 5000);

        assertFalse(entry.isFinishing());
        // Neither refused value reached the platform, and the entry is still open.
        assertTrue(VitalsLogin.platform().bloodGlucose.current(user.owner).isEmpty());
    }

    @Test
    public void aReadingTheStandInGotBeforeADeleteIsStillFetched() throws Exception {
        VitalsLogin user = VitalsLogin.newUser();
        // Fills this test object's @ServiceInject field.
        XKBaseApplication.initService(this);
        BGMBloodGlucoseObject reading = new BGMBloodGlucoseObject();
        reading.setGlucoseValues(6.2);
        reading.setBloodsugarPeriod(BGMBloodSugarPeriod.BEFORE_BREAKFAST);
        reading.setCollectionTime("2026-12-02 07:30:00");
        reading.setSourceTypeCode(BGMSourceType.MANUAL);
        // Added through the service with a null callback, then waited on until no record is left
        // to sync.
        bloodGlucoseService.addBloodglucoseRecordInfo(Collections.singletonList(reading), null);
        Screens.waitFor(() -> !bloodGlucoseService.hasSyncRecord(), 10000);

        BloodGlucoseObject hospital = new BloodGlucoseObject();
        hospital.setGlucoseValues(8.1);
        hospital.setGlucoseEventTypeCode(GlucoseEventTypeCode.BEFORE_BREAKFAST);
        hospital.setCollectionTime("2026-12-01 07:30:00");
        hospital.setMeasureTime("2026-12-01 07:30:00");
        hospital.setSourceTypeCode(SourceType.HOSPITAL);
        // The hospital record is stored after the app's last sync, so the app has not fetched it
        // yet.
        VitalsLogin.platform().bloodGlucose.add(user.owner, hospital);
        // the delete's sync time falls in a later second than the hospital's record
        Thread.sleep(1100);

        // A one-element array lets the callback lambda set a flag that the wait below can read.
        boolean[] deleted = new boolean[1];
        // Deletes the latest record held locally, the 6.2 reading, which is the only local one.
        bloodGlucoseService.deleteBloodglucoseRecordInfo((command, result, t) -> deleted[0] = true,
                bloodGlucoseService.getLatelyRecord(null));
        Screens.waitFor(() -> deleted[0], 10000);
        // Only the hospital's 8.1 record is left on the platform.
        assertEquals(1, VitalsLogin.platform().bloodGlucose.current(user.owner).size());
        // update() fetches from the platform; the hospital record, stored before the delete's sync
        // time, must still come back.
        bloodGlucoseService.update();

        BGMBloodGlucoseObject left = bloodGlucoseService.getLatelyRecord(null);
        // A null result is mapped to 0, so the check fails with a value instead of a
        // NullPointerException.
        assertEquals(8.1, left == null ? 0 : left.getGlucoseValues(), 0.001);
    }

    @Test
    public void aClosedCurveNoLongerListensForPageChanges() {
        VitalsLogin.newUser();
        // Runs the whole lifecycle through destroy, then expects no receiver to be left for the
        // CHANGEPAGE intent.
        Robolectric.buildActivity(HRBloodSugarCurveActivity.class).setup().pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(HRBloodSugarCurveActivity.CHANGEPAGE)).isEmpty());
    }
}
