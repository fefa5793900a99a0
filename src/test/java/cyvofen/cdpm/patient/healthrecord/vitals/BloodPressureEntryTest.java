/*
 * Drives the blood-pressure screens under Robolectric against each user's records on the platform,
 * reached through VitalsLogin.platform(). Each test makes a new user, seeds or checks records
 * there, then opens the list or entry activity and clicks through add, save and the confirmation
 * dialog. enter opens the entry screen from the list's add button and passes it to fill, which
 * types both pressures and a fixed pulse and presses save. confirm then accepts the dialog that
 * save raises. highs reads the systolic values of the list's blood-pressure rows, so the waits can
 * tell when the list has reloaded.
 */
package cyvofen.cdpm.patient.healthrecord.vitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure.BloodPressureObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.bloodpressure.HRBloodPressureEntryActivity;
import cyvofen.cdpm.patient.healthrecord.bloodpressure.HRBloodPressureListActivity;
import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.healthrecord.VitalsLogin;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;

/**
 * Blood pressure: a reading entered from the list screen's add button is synced and listed with the
 * stand-in's records; one entered while the stand-in can't be reached is kept and re-uploaded from
 * the list's re-upload button.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureEntryTest {

    /**
     * Clicks the list's add button and opens the activity from the next started intent, allowing
     * 2000 ms, so no other activity may be started in between.
     */
    private static HRBloodPressureEntryActivity enter(HRBloodPressureListActivity list, String high, String low) {
        list.findViewById(R.id.button2).performClick();
        return fill(Screens.open(Screens.nextStarted(2000)), high, low);
    }

    private static HRBloodPressureEntryActivity fill(HRBloodPressureEntryActivity entry, String high, String low) {
        ((EditText) entry.findViewById(R.id.high_pressure_et)).setText(high);
        ((EditText) entry.findViewById(R.id.low_pressure_et)).setText(low);
        ((EditText) entry.findViewById(R.id.pulse_rate_et)).setText("72");
        entry.findViewById(R.id.button2).performClick();
        // Returns the same entry activity so callers can wait on isFinishing once the dialog is
        // confirmed.
        return entry;
    }

    private static void confirm() {
        // Waits up to 5000 ms for an AlertDialog that is both the latest dialog and showing, then
        // presses its positive button; checking isShowing keeps an earlier, dismissed dialog from
        // being clicked.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Only BGPBloodPressureObject rows count and other adapter items are skipped; values are
     * doubles, so callers look for 150.0 rather than 150.
     */
    private static List<Double> highs(ListView list) {
        List<Double> values = new ArrayList<Double>();
        for (Object row : BloodSugarEntryTest.rows(list)) {
            if (row instanceof BGPBloodPressureObject) {
                values.add(((BGPBloodPressureObject) row).getSBPValue());
            }
        }
        return values;
    }

    private static HRBloodPressureListActivity openList() {
        // setup() takes the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(HRBloodPressureListActivity.class).setup().get();
    }

    @Test
    public void aReadingIsSyncedAndListedWithTheStandInsRecords() {
        // A fresh user keeps this test's platform records apart from every other test's.
        VitalsLogin user = VitalsLogin.newUser();
        BloodPressureObject hospital = new BloodPressureObject();
        hospital.setSBPValue(150);
        hospital.setDBPValue(95);
        hospital.setCollectionTime("2026-12-01 09:00:00");
        hospital.setMeasureTime("2026-12-01 09:00:00");
        hospital.setSourceType(SourceType.HOSPITAL);
        // The hospital record is stored before the list opens, so the list's first load can fetch
        // it.
        VitalsLogin.platform().bloodPressure.add(user.owner, hospital);

        HRBloodPressureListActivity list = openList();
        ListView rows = (ListView) list.findViewById(R.id.listView);
        // Seeing 150.0 first proves the initial load has ended, so the later two-row wait cannot
        // be satisfied early by that load.
        Screens.waitFor(() -> highs(rows).contains(150.0), 10000);
        HRBloodPressureEntryActivity entry = enter(list, "135", "85");
        confirm();
        Screens.waitFor(entry::isFinishing, 10000);

        List<BloodPressureObject> held = VitalsLogin.platform().bloodPressure.current(user.owner);
        // The hospital record plus the new reading; the checks below expect the new one at index
        // 0.
        assertEquals(2, held.size());
        assertEquals(135, held.get(0).getSBPValue(), 0.001);
        assertEquals(85, held.get(0).getDBPValue(), 0.001);
        // Two rows including 135.0 means the list reloaded and still shows the hospital's 150.0
        // row.
        Screens.waitFor(() -> highs(rows).size() == 2 && highs(rows).contains(135.0), 10000);
    }

    @Test
    public void aLowValueAboveTheHighOneIsNotSaved() {
        VitalsLogin user = VitalsLogin.newUser();
        // Opened as the record-adding screen opens it; no list here, so no update of the list is
        // still running when the test ends.
        HRBloodPressureEntryActivity entry = fill(Robolectric.buildActivity(HRBloodPressureEntryActivity.class).setup().get(), "80", "120");
        // With 80 typed as the high and 120 as the low, the refusal toast is expected; the entry
        // must then stay open and the platform must hold nothing for the user.
        Screens.waitFor(() -> "您输入的低压值比高压值高，请修改".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(entry.isFinishing());
        assertTrue(VitalsLogin.platform().bloodPressure.current(user.owner).isEmpty());
    }

    @Test
    public void aReadingEnteredOfflineIsReuploadedFromTheList() throws Exception {
        VitalsLogin user = VitalsLogin.newUser();
        // From here the app's calls go to a closed port, so saving cannot reach the platform.
        VitalsLogin.pointAppAtClosedPort();
        HRBloodPressureListActivity list = openList();
        HRBloodPressureEntryActivity entry = enter(list, "128", "82");
        confirm();
        // The longer 15000 ms limit leaves time for the failed connection before the entry screen
        // finishes.
        Screens.waitFor(entry::isFinishing, 15000);
        // Nothing reached the platform while the port was closed.
        assertTrue(VitalsLogin.platform().bloodPressure.current(user.owner).isEmpty());

        View reupload = list.findViewById(R.id.button1);
        // Both must hold: the re-upload button is visible and the offline 128.0 reading is listed,
        // which shows it was kept.
        Screens.waitFor(() -> reupload.getVisibility() == View.VISIBLE && highs((ListView) list.findViewById(R.id.listView)).contains(128.0), 10000);
        // Pointed back at the server before the click, so the re-upload can reach it.
        AppHarness.pointAppAtServer();
        reupload.performClick();
        // The re-upload also asks for confirmation through an AlertDialog.
        confirm();
        Screens.waitFor(() -> !VitalsLogin.platform().bloodPressure.current(user.owner).isEmpty(), 10000);
        assertEquals(128, VitalsLogin.platform().bloodPressure.current(user.owner).get(0).getSBPValue(), 0.001);
        // The button is expected to hide once the kept reading has gone up.
        Screens.waitFor(() -> reupload.getVisibility() != View.VISIBLE, 10000);
    }

    @Test
    public void aRecordWithAOneCharacterRemarkIsListed() {
        VitalsLogin user = VitalsLogin.newUser();
        BloodPressureObject hospital = new BloodPressureObject();
        hospital.setSBPValue(142);
        hospital.setDBPValue(88);
        hospital.setCollectionTime("2026-12-01 09:00:00");
        hospital.setMeasureTime("2026-12-01 09:00:00");
        hospital.setSourceType(SourceType.HOSPITAL);
        // A remark of a single character, the shortest one that is not empty.
        hospital.setRemark("晕");
        VitalsLogin.platform().bloodPressure.add(user.owner, hospital);

        ListView rows = (ListView) openList().findViewById(R.id.listView);
        Screens.waitFor(() -> highs(rows).contains(142.0), 10000);
        List<Object> listed = BloodSugarEntryTest.rows(rows);
        int row = 0;
        // Skips list items that are not blood-pressure records; the wait above makes sure one
        // exists, so the loop stops within the list.
        while (!(listed.get(row) instanceof BGPBloodPressureObject)) {
            row++;
        }
        // The row is built from the adapter with no recycled view, so its remark text comes from
        // this binding alone.
        View shown = rows.getAdapter().getView(row, null, rows);
        assertEquals("晕", ((TextView) shown.findViewById(R.id.remarks_content)).getText().toString());
    }
}
