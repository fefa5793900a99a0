/*
 * Checks how the consultation and consultant-information services turn the platform's purchases
 * and relations into the user's doctors. Each test logs in a new user and sets up services or
 * relations in DoctorsData. It then calls update or a query method and compares the doctor ids
 * that come back. A purchase whose window lies in the past stands for a doctor who served before
 * but not now.
 */
package cyvofen.service.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.consultation.entity.XKDoctorDetailObject;
import cyvofen.service.consultation.entity.XKDoctorListObject;
import cyvofen.service.consultation.entity.XKDoctorTypeEnum;
import cyvofen.test.AppHarness;
import standin.platform.DoctorsData;

/** The user's doctors: the consultation service pulls them from the platform and keeps them. */
@RunWith(RobolectricTestRunner.class)
public class MyDoctorsTest {

    /**
     * Both services are set by XKBaseApplication.initService(this) in logIn.
     */
    @ServiceInject
    XKConsultationService consultationService;

    @ServiceInject
    XKConsultantInformationService consultantService;

    private DoctorsData doctors;
    private String userId;

    /**
     * The first test logs in as 13900060600, the next as 13900060601, and so on.
     */
    private static int users;

    @Before
    public void logIn() {
        // the stand-in lives for the whole run: each test is its own user
        userId = DoctorsLogin.login("1390006060" + (users++), "secret601");
        doctors = DoctorsData.of(AppHarness.server());
        XKBaseApplication.initService(this);
    }

    @Test
    public void boughtDoctorsAndTheGuidingDoctorAreSavedForTheDoctorsTab() {
        long now = System.currentTimeMillis();
        doctors.buyService(userId, "svc-doc-1-diabetes", now, now + 30L * 24 * 3600 * 1000, "order-601");

        consultationService.update();

        List<String> names = new ArrayList<String>();
        for (XKConsultantObject doctor : consultationService.getDoctorList()) {
            names.add(doctor.doctorId);
        }
        assertTrue(names.toString(), names.contains("doc-1"));
        // The guiding doctor is never bought here, yet update must save it next to doc-1 and
        // report it from getKangDoctorId.
        assertTrue(names.toString(), names.contains(doctors.kangDoctorId));
        assertEquals(doctors.kangDoctorId, consultationService.getKangDoctorId());
    }

    @Test
    public void aConsultantUpdateWithNoServingDoctorKeepsTheSavedDoctors() {
        long now = System.currentTimeMillis();
        // The window runs from 60 days ago to one day ago, so doc-3 served the user but no longer
        // does.
        doctors.buyService(userId, "svc-doc-3-diabetes", now - 60L * 24 * 3600 * 1000, now - 24L * 3600 * 1000, "order-603");
        consultationService.update();

        // no doctor serves the user now: the platform answers the consultant's lookup with an error
        consultantService.update();

        List<String> names = new ArrayList<String>();
        for (XKConsultantObject doctor : consultationService.getDoctorList()) {
            names.add(doctor.doctorId);
        }
        assertTrue(names.toString(), names.contains("doc-3"));
        assertTrue(names.toString(), names.contains(doctors.kangDoctorId));
    }

    @Test
    public void theConsultantIsAskedForAgainAfterALookupThatFoundNone() {
        // With no purchase, the consultant detail is still an object, but its doctorId is null.
        // The second call after buying must return doc-1, so the empty result was not kept.
        assertEquals(null, consultantService.getConsultantDetailInfo().doctorId);

        long now = System.currentTimeMillis();
        doctors.buyService(userId, "svc-doc-1-diabetes", now, now + 30L * 24 * 3600 * 1000, "order-604");
        assertEquals("doc-1", consultantService.getConsultantDetailInfo().doctorId);
    }

    @Test
    public void myDoctorsAreSortedByRelation() {
        long now = System.currentTimeMillis();
        doctors.buyService(userId, "svc-doc-3-diabetes", now - 60L * 24 * 3600 * 1000, now - 24L * 3600 * 1000, "order-602");
        doctors.relate(userId, "doc-2", DoctorsData.ATTENTION);

        // "ALL" fills each relation list: the expired doc-3 lands in servicedDocList and the
        // followed doc-2 in attentionDocList. "ATTENTION" fills only its own list and leaves
        // servicedDocList empty rather than null.
        XKDoctorListObject all = consultationService.getDoctorListWithRelationType("ALL");

        assertEquals("doc-3", only(all.servicedDocList).doctorId);
        assertEquals("doc-2", only(all.attentionDocList).doctorId);
        assertEquals(XKDoctorTypeEnum.CHRONIC_DISEASES, only(all.attentionDocList).doctorTypeEnum);
        XKDoctorListObject attention = consultationService.getDoctorListWithRelationType("ATTENTION");
        assertEquals(1, attention.attentionDocList.size());
        assertTrue(attention.servicedDocList.isEmpty());
    }

    @Test
    public void anUnknownRelationGivesNoLists() {
        // An unknown relation still returns an object, but its servicingDocList stays null.
        XKDoctorListObject none = consultationService.getDoctorListWithRelationType("FRIENDS");
        assertNotNull(none);
        assertEquals(null, none.servicingDocList);
    }

    /**
     * Fails unless the list holds exactly one doctor, then returns that doctor.
     */
    private static XKDoctorDetailObject only(List<XKDoctorDetailObject> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }
}
