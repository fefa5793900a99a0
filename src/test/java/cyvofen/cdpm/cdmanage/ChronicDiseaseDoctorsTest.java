/*
 * Drives the doctor and service-package services after a login and checks what they kept. Each
 * test sets the query parameters and calls update, then reads the stored list back through the DAO
 * methods. The assertions compare doctor ids in order.
 */
package cyvofen.cdpm.cdmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.cdmanage.entity.CDManageCity;
import cyvofen.cdpm.cdmanage.entity.CDManageDoctorObject;
import cyvofen.cdpm.cdmanage.entity.ServiceDetailObject;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.consultation.DoctorsLogin;

/** Chronic-disease management: doctors by place, disease, city and name; a service package's detail. */
@RunWith(RobolectricTestRunner.class)
public class ChronicDiseaseDoctorsTest {

    @ServiceInject
    CDManageDoctorService doctorService;
    @ServiceInject
    CDManageServerService serverService;

    /**
     * A static counter is appended to the mobile number so each login uses a new number: the first
     * is 13900060620 and the next 13900060621.
     */
    private static int users;
    private String userId;

    @Before
    public void logIn() {
        // Services are injected into this test's annotated fields only after the login.
        userId = DoctorsLogin.login("1390006062" + (users++), "secret621");
        XKBaseApplication.initService(this);
    }

    /**
     * Maps doctors to their ids in list order, so toString gives a form such as [doc-1, doc-3]
     * that the assertions compare.
     */
    private List<String> ids(List<CDManageDoctorObject> doctors) {
        List<String> ids = new ArrayList<String>();
        for (CDManageDoctorObject doctor : doctors) {
            ids.add(doctor.doctor_id);
        }
        return ids;
    }

    @Test
    public void doctorsOfADiseaseAreFetchedAndKeptNearestFirst() {
        doctorService.setParams(0, 10, "116.40", "39.90", CDManageDoctorListFragmentTypes.DIABETES, null, null);
        doctorService.update(userId);

        // The DAO read uses the same page, count and type as the query, so it sees exactly what
        // update stored for diabetes.
        List<CDManageDoctorObject> found = doctorService.getDoctorListWithPageAndCountFromDao(0, 10, CDManageDoctorListFragmentTypes.DIABETES);
        assertEquals("[doc-1, doc-3]", ids(found).toString());
        assertTrue(found.get(0).distance < found.get(1).distance);
    }

    @Test
    public void keptDoctorsStayNearestFirstWhenTheirDistancesDifferInDigits() {
        doctorService.setParams(0, 10, "116.49", "39.90", CDManageDoctorListFragmentTypes.DIABETES, null, null);
        // One distance has one digit and the other has three: ordering by text would put 450
        // before 7, so this checks that the order is numeric.
        doctorService.update(userId); // doc-1 some 7 km away, doc-3 some 450 km
        assertEquals("[doc-1, doc-3]", ids(doctorService.getDoctorListWithPageAndCountFromDao(0, 10, CDManageDoctorListFragmentTypes.DIABETES)).toString());
    }

    @Test
    public void aCityAndANameNarrowTheSearch() {
        CDManageCity dalian = new CDManageCity();
        dalian.setCityCode("210200");
        dalian.setCityLevel("2");
        // Only the city narrows this query; the name is null.
        doctorService.setParams(0, 10, "116.40", "39.90", CDManageDoctorListFragmentTypes.HIGH_BLOOD_PRESSURE, null, dalian);
        doctorService.update(userId);
        assertEquals("[doc-3]", ids(doctorService.getDoctorListWithPageAndCountFromDao(0, 10, CDManageDoctorListFragmentTypes.HIGH_BLOOD_PRESSURE)).toString());

        doctorService.setParams(0, 10, "116.40", "39.90", CDManageDoctorListFragmentTypes.HIGH_BLOOD_PRESSURE, "李", null);
        doctorService.update(userId);
        // The name query sent the fragment 李, while the stored list is read back by the full name.
        assertEquals("[doc-2]", ids(doctorService.getDoctorListByDoctorName("李医生")).toString());
    }

    @Test
    public void aServicePackageDetailIsFetchedAndKept() throws Exception {
        serverService.updateServiceDetail("svc-doc-1-diabetes");

        // The detail is polled every 50 ms for up to 15 s, since the update call may return before
        // it is stored. If nothing arrives, detail stays null and the first assertion fails with a
        // NullPointerException.
        long end = System.currentTimeMillis() + 15000;
        ServiceDetailObject detail;
        while ((detail = serverService.getServiceDetailByID("svc-doc-1-diabetes")) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals("王医生", detail.doctor_name);
        assertEquals("糖尿病管理服务包", detail.service_name);
        assertEquals("99.00", detail.price);
    }

    /** The service types the doctor list screen asks for (CDManageDoctorListFragment's constants). */
    static final class CDManageDoctorListFragmentTypes {
        static final String DIABETES = "diabetes";
        static final String HIGH_BLOOD_PRESSURE = "highBloodPressure";
    }
}
