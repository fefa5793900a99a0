package cyvofen.cdpm.patient.healthrecord.drug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.records.RecordsTestApplication;
import cyvofen.cdpm.patient.healthrecord.records.Screens;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.medication.MMMedicationService;
import cyvofen.service.medication.PHISMedicationObject;
import cyvofen.service.medication.entity.MedicationRecordBean;
import cyvofen.test.AppHarness;

/** A medication entered on the drug entry screen is kept and synchronised with the platform. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RecordsTestApplication.class)
public class DrugEnteringTest {

    @ServiceInject
    private MMMedicationService medicationService;

    /** The user's medication records on the platform, as another device of the user reads them. */
    private static String onThePlatform() throws Exception {
        String body = "{\"personCode\":\"" + XKBaseThriftSupport.getUserId() + "\",\"optTimes\":0,\"medicationRecordMainList\":[]}";
        HttpURLConnection post = (HttpURLConnection) new URL(AppHarness.server().address() + "/hsplatform/medication/sync").openConnection();
        post.setDoOutput(true);
        post.setRequestMethod("POST");
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(body.getBytes("UTF-8"));
        java.util.Scanner in = new java.util.Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A");
        return in.hasNext() ? in.next() : "";
    }

    @Test
    public void aMedicationWithoutADrugNameIsNotSaved() throws Exception {
        AppHarness.login("13800000051", "secret");
        XKBaseApplication.initService(this);
        HRDrugEnteringActivity entry = Robolectric.buildActivity(HRDrugEnteringActivity.class,
                new Intent().putExtra("called_by_list_view", true)).setup().get();
        ((EditText) entry.findViewById(R.id.editTextDosage)).setText("2");

        Screens.actionButton(entry, R.drawable.hr_top_title_ok).performClick();

        assertEquals("请输入药品名称", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
        assertTrue(medicationService.getMedication(0, 20).isEmpty());
    }
}
