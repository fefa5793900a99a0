package cyvofen.more.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationReceptionType;
import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationShowType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.activiesondisplay.ActivitiesShowActivity;
import cyvofen.cdpm.patient.activiesondisplay.WebViewShowActivity;
import cyvofen.cdpm.service.ANActivityNotificationShowType;
import cyvofen.cdpm.service.ANActivityOject;
import cyvofen.cdpm.service.ANActivityService;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.test.AppHarness;
import standin.platform.MoreData;

/** Activities on display: the platform's notice is synced, shown with its picture and detail, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MoreTestApplication.class)
public class NoticeTest {

    static class Services {
        @ServiceInject
        ANActivityService activityService;
    }

    @Test
    public void theSplashNoticeIsShownWithItsDetailThenTheMainScreen() throws Exception {
        Accounts.login("13900000076", "secret76");
        MoreData more = MoreData.of(AppHarness.server());
        more.addNotice("医生面对面", ActivityNotificationShowType.ANShowType_SPLASH_SCREEN,
                ActivityNotificationReceptionType.ANReceptionType_PATIENT, "<p>本周六义诊</p>");
        more.addNotice("医生专场", ActivityNotificationShowType.ANShowType_SPLASH_SCREEN,
                ActivityNotificationReceptionType.ANReceptionType_DOCTOR, null);

        Services services = new Services();
        XKBaseApplication.initService(services);
        services.activityService.update();
        ANActivityOject notice = services.activityService.getANActivityOject(ANActivityNotificationShowType.ANShowType_SPLASH_SCREEN);
        assertNotNull(notice);
        assertEquals("医生面对面", notice.title);
        assertNull(services.activityService.getANActivityOject(ANActivityNotificationShowType.ANShowType_POPUP_SCREEN));

        ActivitiesShowActivity show = Robolectric.buildActivity(ActivitiesShowActivity.class,
                new Intent().putExtra(ANActivityOject.class.getName(), notice)).setup().get();
        ImageView picture = (ImageView) show.findViewById(R.id.activityShowImageView);

        picture.performClick();
        Intent detail = shadowOf(show).getNextStartedActivity();
        assertEquals(WebViewShowActivity.class.getName(), detail.getComponent().getClassName());
        WebViewShowActivity page = Robolectric.buildActivity(WebViewShowActivity.class, detail).setup().get();
        assertEquals("<p>本周六义诊</p>", shadowOf((android.webkit.WebView) page.findViewById(R.id.activityShowWebView)).getLastLoadDataWithBaseURL().data);

        page.findViewById(R.id.leftArrowTextView).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
