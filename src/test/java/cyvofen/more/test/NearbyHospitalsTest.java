/*
 * Checks NearService and the nearby-hospital screens against hospitals placed on the server with
 * MoreData. getNearHospitalList, given a location and a range of 20000, returns those inside the
 * range with platform types mapped to HospitalType values. A hospital sent with no type maps to
 * OTHER, and an empty area gives null. Detail pages come through searchHospitalDetail's callback,
 * bridged to the test thread by an AtomicReference that Waiting.until polls. The map test
 * registers a POI with PoiSearch and follows marker, button and tab clicks to the detail, web and
 * key-hospital screens, clearing the POI in finally.
 */
package cyvofen.more.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.XKHospitalType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cyvofen.cdpm.patient.HospitalDetailActivity;
import cyvofen.cdpm.patient.HospitalDetailWebActivity;
import cyvofen.cdpm.patient.IntensiveHospitalActivity;
import cyvofen.cdpm.patient.MapModeActivity;
import cyvofen.cdpm.patient.NearHospitalActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.near.HospitalObject;
import cyvofen.service.near.HospitalType;
import cyvofen.service.near.LocationObject;
import cyvofen.service.near.NearService;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.MoreData;

/** Nearby hospitals: those within the range of the location, and a hospital's doctors page by page. */
@RunWith(RobolectricTestRunner.class)
public class NearbyHospitalsTest {

    static class Services {
        @ServiceInject
        NearService nearService;
    }

    /**
     * Only latitude and longitude are set; the location's other fields keep their defaults.
     */
    private static LocationObject at(double latitude, double longitude) {
        LocationObject location = new LocationObject();
        location.latitude = latitude;
        location.longitude = longitude;
        return location;
    }

    private static HospitalObject detail(NearService near, String hid, int page) throws Exception {
        final AtomicReference<HospitalObject> result = new AtomicReference<HospitalObject>();
        // Only the hospital argument of the callback is kept. The 2 acts as the page size in the
        // test below, where 5 doctors give pages of 2, 2 and 1.
        near.searchHospitalDetail((command, hospital, t) -> result.set(hospital), hid, 2, page);
        // result::get stays null until the callback has run, so the wait ends with the first
        // non-null hospital.
        return Waiting.until("hospital " + hid + " page " + page, result::get);
    }

    @Test
    public void hospitalsWithinTheRangeAndTheirDoctorsPageByPage() throws Exception {
        Accounts.login("13900000077", "secret77");
        MoreData more = MoreData.of(AppHarness.server());
        // The introduction is set on the returned record and must come back in the detail.
        more.addHospital("NT-1", "长春中心医院", "长春市朝阳区", 43.8800, 125.3200, XKHospitalType.XKHospitalType_SIGN).introduction = "三级甲等";
        more.addHospital("NT-2", "长春健康管理中心", "长春市南关区", 43.8900, 125.3300, XKHospitalType.XKHospitalType_MEC);
        // This hospital's longitude 126.55 is more than a degree from the query's 125.325, so it
        // falls outside the range. NT-1 and NT-2 lie within 0.005 degrees of the query and are
        // listed.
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
        // The order of the list is not asserted, so hospitals are found by name.
        assertEquals(2, near.size());
        assertTrue(names.contains("长春中心医院"));
        HospitalObject sign = near.get(names.indexOf("长春中心医院"));
        assertEquals(HospitalType.HospitalType_SIGN, sign.hospitalType);
        assertEquals(HospitalType.HospitalType_MEC, near.get(names.indexOf("长春健康管理中心")).hospitalType);
        // A 1e-9 tolerance, since the latitude passes through a double conversion.
        assertEquals(43.88, sign.locationObject.latitude, 1e-9);
        // nothing around: null, as the map expects
        assertNull(services.nearService.getNearHospitalList(at(20.0, 110.0), 20000));

        // Pages are counted from 0. doctorNum is the total of 5, and page is the page count: 5
        // doctors at 2 per page need 3 pages.
        HospitalObject first = detail(services.nearService, "NT-1", 0);
        assertEquals("长春中心医院", first.hospitalName);
        assertEquals("三级甲等", first.hospitalIntroduction);
        assertEquals(5, first.doctorNum);
        assertEquals(3, first.page);
        assertEquals("医生1", first.doctorList.get(0).doctorName);
        HospitalObject last = detail(services.nearService, "NT-1", 2);
        // Page 2, the last, holds only the fifth doctor.
        assertEquals(1, last.doctorList.size());
        assertEquals("医生5", last.doctorList.get(0).doctorName);
    }

    @Test
    public void aHospitalSentWithoutATypeIsListedWithTheOthers() throws Exception {
        Accounts.login("13900000076", "secret76");
        MoreData more = MoreData.of(AppHarness.server());
        more.addHospital("NT-4", "拉萨市人民医院", "拉萨市城关区", 29.6500, 91.1300, XKHospitalType.XKHospitalType_SIGN);
        // A null type is sent on purpose; the mapping must not fail on it.
        more.addHospital("NT-5", "拉萨社区医院", "拉萨市城关区", 29.6600, 91.1400, null);
        Services services = new Services();
        XKBaseApplication.initService(services);

        List<HospitalObject> near = services.nearService.getNearHospitalList(at(29.6550, 91.1350), 20000);
        assertEquals(2, near.size());
        // The order is not fixed either way, so the untyped hospital is picked by name.
        HospitalObject untyped = "拉萨社区医院".equals(near.get(0).hospitalName) ? near.get(0) : near.get(1);
        assertEquals("拉萨社区医院", untyped.hospitalName);
        assertEquals(HospitalType.HospitalType_OTHER, untyped.hospitalType);
    }

    /**
     * Each overlay's extra-info bundle holds its HospitalObject under "info"; the cast assumes
     * every overlay is a Marker.
     */
    private static Marker markerOf(BaiduMap map, String hospitalName) {
        for (Overlay overlay : map.getOverlays()) {
            HospitalObject info = (HospitalObject) overlay.getExtraInfo().get("info");
            if (hospitalName.equals(info.hospitalName)) {
                return (Marker) overlay;
            }
        }
        // Null until the marker exists, which is what the waitFor below polls on.
        return null;
    }

    @Test
    public void theMapMarksTheHospitalsAroundAndOpensTheirDetailsAndTheKeyHospitals() {
        Accounts.login("13900090003", "more0003");
        PoiInfo place = new PoiInfo();
        place.uid = "more-poi-1";
        place.name = "铁西区诊所";
        place.address = "沈阳市铁西区";
        place.location = new LatLng(41.8300, 123.4600);
        String placePage = AppHarness.server().address() + "/place/more-poi-1";
        // The place and its page stay registered with PoiSearch until the finally block clears
        // them, so later tests see none.
        PoiSearch.addPlace(place, placePage);
        try {
            NearHospitalActivity near = Robolectric.buildActivity(NearHospitalActivity.class).setup().get();
            // Robolectric runs no activity inside a TabActivity: each tab's screen is opened as its tab would
            assertEquals(0, near.getTabHost().getCurrentTab());
            final MapModeActivity mapMode = Screens.open(new Intent(near, MapModeActivity.class));
            final BaiduMap map = ((MapView) mapMode.findViewById(R.id.mMapView)).getMap();
            // The map's markers appear only after its searches return.
            Screens.waitFor(() -> markerOf(map, "铁西区诊所") != null, 15000);
            // the place from the map search is chosen first; its detail is the map's web page
            assertEquals("铁西区诊所", ((TextView) mapMode.findViewById(R.id.near_hospitalName)).getText().toString());
            mapMode.findViewById(R.id.hospital_detail).performClick();
            HospitalDetailWebActivity web = Screens.open(Screens.nextStarted(5000));
            assertEquals(placePage, shadowOf((WebView) web.findViewById(R.id.mapWebView)).getLastLoadedUrl());

            map.performMarkerClick(markerOf(map, "沈阳市第一人民医院"));
            // The label adds a bracketed prefix before this hospital's name, while the detail
            // screen shows the plain name.
            assertEquals("(签约医院)沈阳市第一人民医院", ((TextView) mapMode.findViewById(R.id.near_hospitalName)).getText().toString());
            mapMode.findViewById(R.id.hospital_detail).performClick();
            final HospitalDetailActivity detail = Screens.open(Screens.nextStarted(5000));
            // The detail's list fills asynchronously; it must reach two entries.
            Screens.waitFor(() -> detail.adapter.getCount() == 2, 15000);
            assertEquals("沈阳市第一人民医院", ((TextView) detail.findViewById(R.id.detail_hospitalName)).getText().toString());

            near.findViewById(R.id.near_intensiveHospital_tab).performClick();
            // The click on the tab view must move the TabHost to tab 1.
            assertEquals(1, near.getTabHost().getCurrentTab());
            IntensiveHospitalActivity intensive = Screens.open(new Intent(near, IntensiveHospitalActivity.class));
            intensive.findViewById(R.id.hospital1).performClick();
            Intent keyHospital = Screens.nextStarted(5000);
            assertEquals(HospitalDetailActivity.class.getName(), keyHospital.getComponent().getClassName());
            // The first key-hospital button opens the detail screen with the fixed id "H001" as
            // its extra.
            assertEquals("H001", keyHospital.getStringExtra(IntensiveHospitalActivity.HOSPITAL_ID));
        } finally {
            PoiSearch.clearPlaces();
        }
    }
}
