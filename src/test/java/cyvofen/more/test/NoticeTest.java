/*
 * Runs the start path with two splash notices on the server, one for patients and one for doctors.
 * LoadingActivity must start ActivitiesShowActivity with the patient notice as an extra. Clicking
 * that screen's image opens WebViewShowActivity, which loads the notice's HTML as data. Its back
 * arrow then starts MainActivity.
 */
package cyvofen.more.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationReceptionType;
import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationShowType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cyvofen.cdpm.patient.LoadingActivity;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.activiesondisplay.ActivitiesShowActivity;
import cyvofen.cdpm.patient.activiesondisplay.WebViewShowActivity;
import cyvofen.cdpm.service.ANActivityOject;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.persistence.XKPersistenceService;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.MoreData;

/** Activities on display: at the start the platform's notice for patients is shown, then its detail, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * Filled by initService(this) before its one use below.
     */
    @ServiceInject
    private XKPersistenceService persistenceService;

    @Test
    public void theStartShowsThePatientsNoticeWithItsDetailThenTheMainScreen() {
        Accounts.login("13900090002", "more0002");
        XKBaseApplication.initService(this);
        persistenceService.isRunFirst("Introduce"); // the introduction was seen on an earlier start
        MoreData more = MoreData.of(AppHarness.server());
        more.addNotice("医生面对面", ActivityNotificationShowType.ANShowType_SPLASH_SCREEN,
                ActivityNotificationReceptionType.ANReceptionType_PATIENT, "<p>本周六义诊</p>");
        // The doctor notice has no content and must not be chosen, so only the patient notice
        // reaches the show screen.
        more.addNotice("医生专场", ActivityNotificationShowType.ANShowType_SPLASH_SCREEN,
                ActivityNotificationReceptionType.ANReceptionType_DOCTOR, null);

        Robolectric.buildActivity(LoadingActivity.class).setup();
        // Allows up to 60000 for the loading screen to hand over, far more than the 5000 used for
        // other screens.
        Intent next = Screens.nextStarted(60000);
        assertEquals(ActivitiesShowActivity.class.getName(), next.getComponent().getClassName());
        // The notice is passed whole, as a Serializable extra keyed by the ANActivityOject class
        // name.
        assertEquals("医生面对面", ((ANActivityOject) next.getSerializableExtra(ANActivityOject.class.getName())).title);
        ActivitiesShowActivity show = Screens.open(next);

        show.findViewById(R.id.activityShowImageView).performClick();
        // The intent is read straight from the show screen's shadow, so the click must start it
        // before performClick returns.
        WebViewShowActivity page = Screens.open(shadowOf(show).getNextStartedActivity());
        // The HTML is loaded as data with a base URL, not as a URL, and must match the seeded
        // content exactly.
        assertEquals("<p>本周六义诊</p>", shadowOf((WebView) page.findViewById(R.id.activityShowWebView)).getLastLoadDataWithBaseURL().data);

        page.findViewById(R.id.leftArrowTextView).performClick();
        // Back from the detail goes on to the main screen rather than back to the notice.
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
