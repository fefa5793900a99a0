/*
 * Tests that the medication service keeps records in its local database and exchanges them with
 * the harness server's REST sync endpoint in both directions. Each test logs in with its own
 * mobile and then injects the service. Records are built as PHISMedicationObject with the drug
 * list serialised to JSON, pushed with commit, pulled with update, and read back through
 * getMedication, whose weekly map allOf flattens. postSync plays another device of the same user
 * and also reads back what the platform holds.
 */
package cyvofen.service.medication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.medication.entity.MedicationBean;
import cyvofen.service.medication.entity.MedicationRecordBean;
import cyvofen.test.AppHarness;

/** Medication records are kept in the local database and synchronised with the platform over REST. */
@RunWith(RobolectricTestRunner.class)
public class MedicationSyncTest {

    @ServiceInject
    private MMMedicationService medicationService;

    /**
     * The login comes before injection in every test, and its result is not checked here.
     */
    private void loginAs(String mobile) {
        AppHarness.login(mobile, "secret");
        XKBaseApplication.initService(this);
    }

    /**
     * Plan, medication and operation time all take the given time. The person code is read from
     * XKBaseThriftSupport.getUserId(), so this must run after loginAs.
     */
    private static PHISMedicationObject taken(String time, String drug, String dosage, String unit) {
        MedicationBean bean = new MedicationBean();
        bean.setPersonPhrCode(XKBaseThriftSupport.getUserId());
        bean.setMedicalGenericName(drug);
        bean.setDosage(dosage);
        bean.setUnit(unit);
        List<MedicationBean> beans = new ArrayList<MedicationBean>();
        beans.add(bean);
        MedicationRecordBean record = new MedicationRecordBean();
        record.setMedicationList(beans);
        PHISMedicationObject medication = new PHISMedicationObject();
        medication.setPlanTime(time);
        medication.setMedicationTime(time);
        medication.setOperationTime(time);
        // The record holds one drug, serialised by MedicationRecordBean into the object's
        // medication list string.
        medication.setMedicationlistinfo(record.getMedicationListToJson());
        return medication;
    }

    /**
     * Flattens the weekly map into one list, in the map's iteration order.
     */
    private static List<PHISMedicationObject> allOf(Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> weeks) {
        List<PHISMedicationObject> all = new ArrayList<PHISMedicationObject>();
        for (List<PHISMedicationObject> week : weeks.values()) {
            all.addAll(week);
        }
        return all;
    }

    /** What another device of the user posts to the platform's medication sync; the platform's answer. */
    private static String postSync(String records) throws Exception {
        // The user id is pasted into the JSON unescaped, and records goes into the array as given,
        // so an empty string posts an empty list. optTimes is 0 in every call.
        String body = "{\"personCode\":\"" + XKBaseThriftSupport.getUserId() + "\",\"optTimes\":0,\"medicationRecordMainList\":[" + records + "]}";
        HttpURLConnection post = (HttpURLConnection) new URL(AppHarness.server().address() + "/hsplatform/medication/sync").openConnection();
        post.setDoOutput(true);
        post.setRequestMethod("POST");
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(body.getBytes("UTF-8"));
        assertEquals(200, post.getResponseCode());
        // The \A delimiter makes the whole body a single token, and an empty body returns an empty
        // string.
        java.util.Scanner in = new java.util.Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A");
        return in.hasNext() ? in.next() : "";
    }

    @Test
    public void aMedicationTakenHereGoesUpAndIsNoLongerPending() throws Exception {
        loginAs("13800000045");
        PHISMedicationObject metformin = taken("2026-12-11 08:00:00", "二甲双胍", "0.5", "g");
        List<PHISMedicationObject> list = new ArrayList<PHISMedicationObject>();
        list.add(metformin);
        medicationService.addPhisMedication(list, null);
        // commit sends the pending record. Afterwards the local copy is marked synchronised and no
        // record is pending.
        medicationService.commit();

        assertFalse(medicationService.hasSyncRecord());
        List<PHISMedicationObject> local = allOf(medicationService.getMedication(0, 20));
        assertEquals(1, local.size());
        assertTrue(local.get(0).isSynchronized());
        assertEquals("二甲双胍", new MedicationRecordBean().parseMedicationListJson(local.get(0).getMedicationlistinfo()).get(0).getMedicalGenericName());
        // Posting an empty list returns what the platform holds for the user, where the record
        // appears with the local entity id as its recordId.
        String onThePlatform = postSync("");
        assertTrue(onThePlatform, onThePlatform.contains("\"recordId\":\"" + metformin.getEntityId() + "\""));
        assertTrue(onThePlatform, onThePlatform.contains("二甲双胍"));
    }

    @Test
    public void aMedicationEnteredOnAnotherDeviceArrivesWithTheUpdate() throws Exception {
        loginAs("13800000046");
        // another device of the same user sends its record to the platform's medication sync
        postSync("{\"recordId\":\"other-device-1\",\"planTime\":\"2026-12-10 20:00:00\",\"medicationTime\":\"2026-12-10 20:00:00\","
                + "\"operation\":\"INSERT\",\"medicationList\":[{\"medicalGenericName\":\"阿司匹林\",\"dosage\":\"100\",\"unit\":\"mg\"}]}");

        // update pulls the other device's INSERT into the local database as an already
        // synchronised record, so nothing is pending afterwards.
        medicationService.update();

        List<PHISMedicationObject> local = allOf(medicationService.getMedication(0, 20));
        assertEquals(1, local.size());
        assertEquals("2026-12-10 20:00:00", local.get(0).getPlanTime());
        List<MedicationBean> drugs = new MedicationRecordBean().parseMedicationListJson(local.get(0).getMedicationlistinfo());
        assertEquals("阿司匹林", drugs.get(0).getMedicalGenericName());
        assertEquals("100", drugs.get(0).getDosage());
        assertFalse(medicationService.hasSyncRecord());
    }

    @Test
    public void aMedicationPlannedOnAnotherDeviceAndNotYetTakenIsListed() throws Exception {
        loginAs("13800000145");
        // This record has a plan time but no medication time, so it is planned and not yet taken,
        // and update still brings it into the list.
        postSync("{\"recordId\":\"other-device-2\",\"planTime\":\"2026-12-12 08:00:00\","
                + "\"operation\":\"INSERT\",\"medicationList\":[{\"medicalGenericName\":\"二甲双胍\",\"dosage\":\"0.5\",\"unit\":\"g\"}]}");

        medicationService.update();

        List<PHISMedicationObject> local = allOf(medicationService.getMedication(0, 20));
        assertEquals(1, local.size());
        assertEquals("2026-12-12 08:00:00", local.get(0).getPlanTime());
    }
}
