/*
 * Checks that a medication prescription added on the platform for a logged-in user reaches the app
 * and that its detail screen loads the platform's page for it. The test logs in, adds the
 * prescription on the server under the account's userId, pulls it into the local prescription
 * service, and starts the detail activity with it. It then reads the URL the activity's WebView
 * loaded and fetches that URL over HTTP. The fetched HTML must contain the prescription's name,
 * drug and consultant.
 */
package cyvofen.cdpm.patient.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionSubType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Rate;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubMedicationDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Week;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.prescription.activity.PHISPrecriptionDetailActivity;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.test.AppHarness;
import standin.platform.PlansServices;

/**
 * Prescriptions: one given by a doctor on the platform reaches the app and its detail screen opens the
 * platform's page of that prescription.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionDetailPageTest {

    static class Services {
        @ServiceInject
        PHRPrescriptionService prescriptionService;
    }

    @Test
    public void detailScreenShowsThePlatformPageOfThePrescription() throws Exception {
        // The login comes first because the account's userId is read from the server data
        // afterwards, and the prescription is filed under that userId.
        AppHarness.login("13900050015", "secret15");
        String userId = AppHarness.server().data.account("13900050015").userId;
        // Builds a daily medication: one dose after breakfast, rate DAY with dayRate 1, on every
        // Week value.
        MedicationDetail medication = new MedicationDetail();
        medication.name = "Amlodipine";
        SubMedicationDetail dose = new SubMedicationDetail();
        dose.period = MedicationPeriod.AFTER_BREAKFAST;
        dose.amount = 1;
        dose.unit = "片";
        medication.rate = Rate.DAY;
        medication.dayRate = 1;
        medication.detail = new ArrayList<SubMedicationDetail>(Arrays.asList(dose));
        medication.day = new ArrayList<Week>(Arrays.asList(Week.values()));
        PrescriptionObject given = new PrescriptionObject();
        given.prescriptionName = "Blood pressure tablets";
        given.type = PrescriptionType.MEDICATION;
        given.subType = PrescriptionSubType.NONE;
        given.startDate = "2026-01-01";
        given.endDate = "2026-01-31";
        given.consultantName = "Dr. Wang";
        given.intro = "One in the morning";
        given.PrescriptionDetail = new PrescriptionDetail();
        given.PrescriptionDetail.medicationDetail = medication;
        // addPrescription returns the platform's id for the prescription. The same id later finds
        // the local copy and must appear in the page URL.
        String id = PlansServices.data(AppHarness.server()).addPrescription(userId, given);

        Services services = new Services();
        XKBaseApplication.initService(services);
        // update pulls the user's prescriptions from the platform into the local service. Without
        // it, getPrescription(id) has nothing to return.
        services.prescriptionService.update();
        PHRPrescriptionObject prescription = services.prescriptionService.getPrescription(id);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PHISPrecriptionDetailActivity.class);
        // The activity reads the prescription from the "prescription" extra. setup drives it
        // through create, start and resume, so the page load has been requested before the WebView
        // is looked up.
        intent.putExtra("prescription", prescription);
        PHISPrecriptionDetailActivity activity = Robolectric.buildActivity(PHISPrecriptionDetailActivity.class, intent).setup().get();

        WebView page = (WebView) activity.findViewById(R.id.phis_detail_webview);
        // Robolectric's WebView does not render. Its shadow only records the last URL it was asked
        // to load, so the page's content is checked by fetching it below.
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        assertEquals(AppHarness.server().address() + PlansServices.DETAIL_PATH + "?prescriptionId=" + id, url);
        // Fetching the URL directly shows that the platform serves a page at the address the app
        // built, not only that the address has the expected form.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response body as one token.
            String html = scanner.useDelimiter("\\A").next();
            // The whole HTML is the failure message, so a failing run shows what the page held.
            assertTrue(html, html.contains("Blood pressure tablets") && html.contains("Amlodipine") && html.contains("Dr. Wang"));
        }
    }
}
