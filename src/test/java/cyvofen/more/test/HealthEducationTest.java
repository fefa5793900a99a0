package cyvofen.more.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.healtheducation.detailinfo.HealthEducationDetailinfoActivity;
import cyvofen.healtheducation.patient.HealthEducationActivity;
import cyvofen.service.healtheducation.HealthEducationService;
import cyvofen.test.AppHarness;
import standin.platform.MoreData;

/** Health education: the platform's packages and items, listed and opened; only what is new counts as new. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MoreTestApplication.class)
public class HealthEducationTest {

    static class Services {
        @ServiceInject
        HealthEducationService healthEducationService;
    }

    @Test
    public void thePlatformsPackagesAreListedAndAnItemOpensItsPage() throws Exception {
        Accounts.login("13900000074", "secret74");
        MoreData more = MoreData.of(AppHarness.server());
        more.addPackage("he-test-1", "控制血压的五个习惯", "少盐");
        more.addItem("he-test-1", "血压计的正确用法", "坐姿");

        HealthEducationActivity activity = Robolectric.buildActivity(HealthEducationActivity.class).setup().get();
        final PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView);
        final ListAdapter adapter = Waiting.until("the packages", () -> {
            ListAdapter a = list.getRefreshableView().getAdapter();
            return a != null && a.getCount() > 0 ? a : null;
        });
        View newest = adapter.getView(0, null, list.getRefreshableView());
        LinearLayout items = (LinearLayout) newest.findViewById(R.id.healtheducationpackage_content_layout);
        assertEquals(2, items.getChildCount());
        assertEquals("控制血压的五个习惯", ((TextView) items.getChildAt(0).findViewById(R.id.primary_he_title_txt)).getText().toString());
        assertEquals("血压计的正确用法", ((TextView) items.getChildAt(1).findViewById(R.id.secondary_he_title_txt)).getText().toString());

        items.getChildAt(1).findViewById(R.id.secondary_he_relativecontent).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(HealthEducationDetailinfoActivity.class.getName(), open.getComponent().getClassName());
        HealthEducationDetailinfoActivity detail = Robolectric.buildActivity(HealthEducationDetailinfoActivity.class, open).setup().get();
        WebView page = (WebView) detail.findViewById(R.id.healtheducation_detail_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppHarness.server().address() + "/patient/healthEducation/he-test-1/"));
    }

    @Test
    public void onlyWhatWasReleasedAfterTheLastSyncIsNew() throws Exception {
        Accounts.login("13900000075", "secret75");
        Services services = new Services();
        XKBaseApplication.initService(services);
        services.healthEducationService.update();
        assertFalse(services.healthEducationService.isHaveNewEducationRecordInfo());

        MoreData.of(AppHarness.server()).addPackage("he-test-2", "糖尿病饮食", "定时定量");
        assertTrue(services.healthEducationService.isHaveNewEducationRecordInfo());
        services.healthEducationService.update();
        assertFalse(services.healthEducationService.isHaveNewEducationRecordInfo());
    }
}
