package cyvofen.service.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.consultation.DoctorsLogin;
import cyvofen.test.AppHarness;
import standin.platform.DoctorsData;

/** The services the user bought from doctors: kept from the platform, and whether one with a given doctor is in force. */
@RunWith(RobolectricTestRunner.class)
public class MyServicesTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @ServiceInject
    CloudServiceService cloudService;

    /**
     * Static across tests, so each login gets a new mobile number: 13900060630, then 13900060631,
     * and so on.
     */
    private static int users;
    private String userId;
    private DoctorsData doctors;

    @Before
    public void logIn() {
        userId = DoctorsLogin.login("1390006063" + (users++), "secret631");
        doctors = DoctorsData.of(AppHarness.server());
        XKBaseApplication.initService(this);
    }

    @Test
    public void aBoughtServiceIsKeptAndInForce() {
        long now = System.currentTimeMillis();
        // The window runs from one day ago to thirty days ahead, so it contains now and the
        // service should be SERVICE_START.
        doctors.buyService(userId, "svc-doc-1-diabetes", now - DAY, now + 30 * DAY, "order-631");

        cloudService.update(userId);

        List<CloudServiceObject> services = cloudService.getCloudSeriveObjects();
        assertEquals(1, services.size());
        assertEquals("糖尿病管理服务包", services.get(0).name);
        assertEquals("doc-1", services.get(0).doctorId);
        assertEquals(CloudServiceStatus.SERVICE_START, services.get(0).status);
        assertEquals(3, services.get(0).typeList.size());
        assertTrue(cloudService.checkServiceValid("doc-1"));
    }

    @Test
    public void anEndedServiceIsNotInForce() {
        long now = System.currentTimeMillis();
        // The window ended yesterday. Such a service is expected to be left out of the list
        // entirely, not kept with another status.
        doctors.buyService(userId, "svc-doc-2-highBloodPressure", now - 60 * DAY, now - DAY, "order-632");

        cloudService.update(userId);

        assertTrue(cloudService.getCloudSeriveObjects().isEmpty());
        assertFalse(cloudService.checkServiceValid("doc-2"));
    }
}
