package cyvofen.more.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvofen.hsplatform.rpc.thrift.near.hospital.XKHospitalType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.near.HospitalObject;
import cyvofen.service.near.HospitalType;
import cyvofen.service.near.LocationObject;
import cyvofen.service.near.NearService;
import cyvofen.test.AppHarness;
import standin.platform.MoreData;

/** Nearby hospitals: those within the range of the location, and a hospital's doctors page by page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MoreTestApplication.class)
public class NearbyHospitalsTest {

    static class Services {
        @ServiceInject
        NearService nearService;
    }

    private static LocationObject at(double latitude, double longitude) {
        LocationObject location = new LocationObject();
        location.latitude = latitude;
        location.longitude = longitude;
        return location;
    }

    private static HospitalObject detail(NearService near, String hid, int page) throws Exception {
        final AtomicReference<HospitalObject> result = new AtomicReference<HospitalObject>();
        near.searchHospitalDetail((command, hospital, t) -> result.set(hospital), hid, 2, page);
        return Waiting.until("hospital " + hid + " page " + page, result::get);
    }

    @Test
    public void hospitalsWithinTheRangeAndTheirDoctorsPageByPage() throws Exception {
        Accounts.login("13900000077", "secret77");
        MoreData more = MoreData.of(AppHarness.server());
        more.addHospital("NT-1", "长春中心医院", "长春市朝阳区", 43.8800, 125.3200, XKHospitalType.XKHospitalType_SIGN).introduction = "三级甲等";
        more.addHospital("NT-2", "长春健康管理中心", "长春市南关区", 43.8900, 125.3300, XKHospitalType.XKHospitalType_MEC);
        more.addHospital("NT-3", "吉林市医院", "吉林市", 43.8400, 126.5500, XKHospitalType.XKHospitalType_NONE);
        for (int i = 1; i <= 5; i++) {
            more.addDoctor("NT-1", "NT-D" + i, "医生" + i, "主治医师", "内科");
        }
        Services services = new Services();
        XKBaseApplication.initService(services);

        List<HospitalObject> near = services.nearService.getNearHospitalList(at(43.8850, 125.3250), 20000);
        List<String> names = new ArrayList<String>();
        for (HospitalObject hospital : near) {
            names.add(hospital.hospitalName);
        }
        assertEquals(2, near.size());
        assertTrue(names.contains("长春中心医院"));
        HospitalObject sign = near.get(names.indexOf("长春中心医院"));
        assertEquals(HospitalType.HospitalType_SIGN, sign.hospitalType);
        assertEquals(HospitalType.HospitalType_MEC, near.get(names.indexOf("长春健康管理中心")).hospitalType);
        assertEquals(43.88, sign.locationObject.latitude, 1e-9);
        // nothing around: null, as the map expects
        assertNull(services.nearService.getNearHospitalList(at(20.0, 110.0), 20000));

        HospitalObject first = detail(services.nearService, "NT-1", 0);
        assertEquals("长春中心医院", first.hospitalName);
        assertEquals("三级甲等", first.hospitalIntroduction);
        assertEquals(5, first.doctorNum);
        assertEquals(3, first.page);
        assertEquals("医生1", first.doctorList.get(0).doctorName);
        HospitalObject last = detail(services.nearService, "NT-1", 2);
        assertEquals(1, last.doctorList.size());
        assertEquals("医生5", last.doctorList.get(0).doctorName);
    }
}
