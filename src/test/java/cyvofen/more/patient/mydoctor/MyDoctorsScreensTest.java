/*
 * Drives the my-doctors screens under Robolectric against the server behind AppHarness. One test
 * gives a fresh account a bought doctor service and follows it from the serving list to the
 * doctor's web page. The other uses an account that follows no doctor and follows its prompt back
 * to the main screen's doctors tab. Each test logs in first, because the screens load the
 * logged-in user's data.
 */
package cyvofen.more.patient.mydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.CommonWebViewFragment;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.more.patient.mydoctor.interesting.MyInterestingDoctorListActivity;
import cyvofen.more.patient.mydoctor.servicing.MyServicingDoctorListActivity;
import cyvofen.service.consultation.entity.XKDoctorDetailObject;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.DoctorsData;

/** My doctors: the doctors serving the user open their page; with none followed, the user is led to the doctors tab. */
@RunWith(RobolectricTestRunner.class)
public class MyDoctorsScreensTest {

    @Test
    public void aServingDoctorOpensHisPage() throws Exception {
        assertTrue(AppHarness.login("13900060401", "mine60401").succeed);
        String userId = AppHarness.server().data.account("13900060401").userId;
        long now = System.currentTimeMillis();
        // The 30L keeps the product long: 30*24*3600*1000 is 2,592,000,000 ms, which is past the
        // int limit, so int arithmetic would overflow. The service runs for 30 days from now.
        DoctorsData.of(AppHarness.server()).buyService(userId, "svc-doc-3-diabetes", now, now + 30L * 24 * 3600 * 1000, "order-60401");

        MyDoctorTabActivity tabs = Robolectric.buildActivity(MyDoctorTabActivity.class).setup().get();
        assertEquals("servicingList", tabs.getTabHost().getCurrentTabTag());
        // the tab's own screen (Robolectric runs no activities embedded in a tab host)
        MyServicingDoctorListActivity servicing = Robolectric.buildActivity(MyServicingDoctorListActivity.class).setup().get();
        final ListView list = (ListView) servicing.findViewById(R.id.mydoctor_listview);
        // The list fills asynchronously, so the test polls for up to 15 s for the one bought
        // service instead of reading the adapter at once.
        Screens.waitFor(() -> list.getAdapter().getCount() == 1, 15000);
        assertEquals("张医生", ((XKDoctorDetailObject) list.getAdapter().getItem(0)).doctorName);
        Screens.show(servicing);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent page = Screens.nextStarted(5000);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The doctor code in the page address matches the doctor of the service bought above.
        assertTrue(page.getStringExtra(CommonWebViewFragment.WEB_URI).endsWith("/patient/familyDoctor/index?doctorCode=doc-3"));
        // the stand-in serves the page
        assertEquals(200, ((HttpURLConnection) new URL(page.getStringExtra(CommonWebViewFragment.WEB_URI)).openConnection()).getResponseCode());
    }

    @Test
    public void withNoFollowedDoctorGoingToSeeShowsTheMainScreensDoctorsTab() {
        assertTrue(AppHarness.login("13900060402", "mine60402").succeed);
        // Main is built before the list screen so that, after the click, its tab bar can be read
        // for the doctors tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyInterestingDoctorListActivity interesting = Robolectric.buildActivity(MyInterestingDoctorListActivity.class).setup().get();
        Screens.waitFor(() -> interesting.findViewById(R.id.no_doctor_gotosee_txt).isShown(), 15000);

        interesting.findViewById(R.id.no_doctor_gotosee_txt).performClick();

        assertEquals(MainActivity.class.getName(), Screens.nextStarted(5000).getComponent().getClassName());
        assertTrue(interesting.isFinishing());
        assertEquals(R.id.tab2, ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getCheckedRadioButtonId());
    }
}
