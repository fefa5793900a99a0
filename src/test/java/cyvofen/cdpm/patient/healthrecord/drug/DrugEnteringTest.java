/*
 * Checks the medication screens against the harness server's medication sync endpoint. One test
 * adds a drug from the list screen and waits until it is listed, kept by MMMedicationService and
 * synced, then reads it back with a plain HTTP POST as another device would. Another test pushes a
 * record through that endpoint first and expects the list to show it. The last checks that an
 * entry without a drug name is refused with a toast. platformSync builds its body from the
 * logged-in user id, so the login must come first.
 */
package cyvofen.cdpm.patient.healthrecord.drug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import cyvofen.cdpm.patient.LoadingActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.records.Screens;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.medication.MMMedicationService;
import cyvofen.service.medication.PHISMedicationObject;
import cyvofen.service.medication.entity.MedicationRecordBean;
import cyvofen.test.AppHarness;

/** The drug list shows what the user takes: entered from it (kept and synchronised) or on another device. */
@RunWith(RobolectricTestRunner.class)
public class DrugEnteringTest {

    @ServiceInject
    private MMMedicationService medicationService;

    /** The user's medication records on the platform, as another device of the user reads them. */
    private static String onThePlatform() throws Exception {
        // Sending an empty record list means the platform only answers with what it already holds.
        return platformSync("");
    }

    /** What another device of the user sends to the platform's medication sync; the platform's answer. */
    private static String platformSync(String records) throws Exception {
        // records is a comma-joined series of JSON record objects placed inside the array as is,
        // and optTimes is sent as 0. The \A delimiter makes the Scanner return the whole response
        // as one token; an empty body gives an empty string.
        String body = "{\"personCode\":\"" + XKBaseThriftSupport.getUserId() + "\",\"optTimes\":0,\"medicationRecordMainList\":[" + records + "]}";
        HttpURLConnection post = (HttpURLConnection) new URL(AppHarness.server().address() + "/hsplatform/medication/sync").openConnection();
        // setDoOutput must be set before the output stream is opened. Writing the body and then
        // reading the input stream is what sends the request.
        post.setDoOutput(true);
        post.setRequestMethod("POST");
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(body.getBytes("UTF-8"));
        java.util.Scanner in = new java.util.Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A");
        return in.hasNext() ? in.next() : "";
    }

    @Test
    public void aMedicationAddedFromTheDrugListIsSavedSyncedAndListed() throws Exception {
        AppHarness.login("13900040001", "secret");
        XKBaseApplication.initService(this);
        // the start logs the user in again, which keeps the app's common drug list
        Robolectric.buildActivity(LoadingActivity.class).setup();
        cyvofen.test.Screens.nextStarted(30000);
        Screens.idleUntil(() -> medicationService.getCommonDrugs(cyvofen.service.medication.MedicationType.COMMON_LIST).contains("二甲双胍"));
        HRDrugListActivity list = Robolectric.buildActivity(HRDrugListActivity.class).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        Screens.actionButton(list, R.drawable.add_record).performClick();
        final HRDrugEnteringActivity entry = cyvofen.test.Screens.open(shadowOf(list).getNextStartedActivity());

        final AutoCompleteTextView drugName = (AutoCompleteTextView) entry.findViewById(R.id.editTextDrugName);
        // Typing a prefix checks that suggestions come from the common list: exactly one, the full
        // common drug name. The drug then saved is a different one.
        drugName.setText("二甲");
        Screens.idleUntil(() -> drugName.getAdapter().getCount() == 1 && "二甲双胍".equals(drugName.getAdapter().getItem(0)));
        drugName.setText("格列美脲");
        ((EditText) entry.findViewById(R.id.editTextDosage)).setText("2");
        ((EditText) entry.findViewById(R.id.editTextUnit)).setText("mg");
        ((EditText) entry.findViewById(R.id.editTextRemark)).setText("早餐前");
        // Saving finishes the entry and sends a broadcast, on which the list reloads. The
        // resulting row shows the name and dosage together.
        Screens.actionButton(entry, R.drawable.hr_top_title_ok).performClick();
        Screens.idleUntil(() -> entry.isFinishing());

        // the list reloads on the entry's broadcast
        Screens.idleUntil(() -> Screens.rows(rows).toString().contains("格列美脲 2"));
        List<PHISMedicationObject> kept = new java.util.ArrayList<PHISMedicationObject>();
        // getMedication returns records grouped in a map of lists. They are flattened here to
        // check that exactly one was kept.
        for (List<PHISMedicationObject> week : medicationService.getMedication(0, 20).values()) {
            kept.addAll(week);
        }
        assertEquals(1, kept.size());
        assertEquals("早餐前", kept.get(0).getRemark());
        // Sync runs in the background, so the platform is read only once no record is waiting to
        // sync.
        Screens.idleUntil(() -> !medicationService.hasSyncRecord());
        String platform = onThePlatform();
        assertTrue(platform, platform.contains("格列美脲") && platform.contains("\"remark\":\"早餐前\""));
        // A drug the user entered is added to the USER drug list.
        assertTrue(medicationService.getCommonDrugs(cyvofen.service.medication.MedicationType.USER).contains("格列美脲"));
    }

    @Test
    public void aMedicationTakenOnAnotherDeviceIsListed() throws Exception {
        AppHarness.login("13900040008", "secret");
        // The record is sent before the list opens, so the list's own load must fetch it from the
        // platform.
        platformSync("{\"recordId\":\"other-device-2\",\"planTime\":\"2026-12-12 20:00:00\",\"medicationTime\":\"2026-12-12 20:00:00\","
                + "\"operation\":\"INSERT\",\"medicationList\":[{\"medicalGenericName\":\"阿卡波糖\",\"dosage\":\"50\",\"unit\":\"mg\"}]}");

        HRDrugListActivity list = Robolectric.buildActivity(HRDrugListActivity.class).setup().get();

        final ListView rows = (ListView) list.findViewById(R.id.listView);
        Screens.idleUntil(() -> Screens.rows(rows).toString().contains("阿卡波糖"));
    }

    @Test
    public void aMedicationWithoutADrugNameIsNotSaved() throws Exception {
        AppHarness.login("13900040002", "secret");
        XKBaseApplication.initService(this);
        // called_by_list_view is set as it would be when opened from the list, and only a dosage
        // is typed.
        HRDrugEnteringActivity entry = Robolectric.buildActivity(HRDrugEnteringActivity.class,
                new Intent().putExtra("called_by_list_view", true)).setup().get();
        ((EditText) entry.findViewById(R.id.editTextDosage)).setText("2");
        // Earlier toasts are waited out, so the latest toast read below is the validation message.
        AppHarness.waitForToastQuiet();

        Screens.actionButton(entry, R.drawable.hr_top_title_ok).performClick();

        // Validation stops the save: a toast asks for the drug name, the screen stays open, and
        // nothing is kept.
        assertEquals("请输入药品名称", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
        assertTrue(medicationService.getMedication(0, 20).isEmpty());
    }
}
