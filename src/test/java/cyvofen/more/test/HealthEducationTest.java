/*
 * Checks health education against server data added through MoreData. A package and an item added
 * on the server must show in HealthEducationActivity, reached from MainActivity's second tab, and
 * the item must open a detail page whose WebView URL names the package on the server. The Services
 * holder gets HealthEducationService through XKBaseApplication.initService. The other two tests
 * use it directly: one follows the new-record flag across update() calls, the other checks that a
 * package deleted on the server is absent after a sync.
 */
package cyvofen.more.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.healtheducation.detailinfo.HealthEducationDetailinfoActivity;
import cyvofen.healtheducation.patient.HealthEducationActivity;
import cyvofen.service.healtheducation.HealthEducationService;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.MoreData;

/** Health education: the platform's packages and items, listed and opened; only what is new counts as new. */
@RunWith(RobolectricTestRunner.class)
public class HealthEducationTest {

    static class Services {
        @ServiceInject
        HealthEducationService healthEducationService;
    }

    /** The clickable row around the text view with this id and text, or null. */
    private static View rowWithText(View view, int id, String text) {
        // A depth-first search in child order; a match needs the id, a TextView and exactly equal
        // text. From the match it climbs parents to the first view with a click listener. If it
        // reaches the root without one, that branch returns null.
        if (view.getId() == id && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (row != null && !row.hasOnClickListeners()) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thePlatformsPackagesAreListedAndAnItemOpensItsPage() throws Exception {
        Accounts.login("13900090004", "more0004");
        MoreData more = MoreData.of(AppHarness.server());
        more.addPackage("he-test-1", "控制血压的五个习惯", "少盐");
        // The item goes into the same package id. The package's row then holds two entries: the
        // package title as primary and the item as secondary.
        more.addItem("he-test-1", "血压计的正确用法", "坐姿");

        // from the main screen's doctors tab, its health education row
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab2).performClick();
        final String rowName = main.getString(R.string.text_health_education);
        // Waiting.until keeps polling while the lambda returns null, so the row is found once the
        // tab has built it.
        View row = Waiting.until("the health education row",
                () -> rowWithText(main.getWindow().getDecorView(), R.id.main_service_itme_name, rowName));
        row.performClick();
        HealthEducationActivity activity = Screens.open(Screens.nextStarted(5000));
        final PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView);
        final ListAdapter adapter = Waiting.until("the packages", () -> {
            ListAdapter a = list.getRefreshableView().getAdapter();
            // The adapter is returned only when it has at least one row; null keeps the wait
            // going.
            return a != null && a.getCount() > 0 ? a : null;
        });
        // Row 0 is expected to hold he-test-1, the package just added.
        View newest = adapter.getView(0, null, list.getRefreshableView());
        LinearLayout items = (LinearLayout) newest.findViewById(R.id.healtheducationpackage_content_layout);
        assertEquals(2, items.getChildCount());
        assertEquals("控制血压的五个习惯", ((TextView) items.getChildAt(0).findViewById(R.id.primary_he_title_txt)).getText().toString());
        assertEquals("血压计的正确用法", ((TextView) items.getChildAt(1).findViewById(R.id.secondary_he_title_txt)).getText().toString());

        items.getChildAt(1).findViewById(R.id.secondary_he_relativecontent).performClick();
        // The detail intent is read from the shadow and built by hand, so its extras reach
        // HealthEducationDetailinfoActivity as started.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(HealthEducationDetailinfoActivity.class.getName(), open.getComponent().getClassName());
        HealthEducationDetailinfoActivity detail = Robolectric.buildActivity(HealthEducationDetailinfoActivity.class, open).setup().get();
        WebView page = (WebView) detail.findViewById(R.id.healtheducation_detail_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // Only the prefix up to the package id is checked; the rest of the URL is not asserted.
        assertTrue(url, url.startsWith(AppHarness.server().address() + "/patient/healthEducation/he-test-1/"));
    }

    @Test
    public void onlyWhatWasReleasedAfterTheLastSyncIsNew() throws Exception {
        Accounts.login("13900090005", "more0005");
        Services services = new Services();
        XKBaseApplication.initService(services);
        // The first update syncs everything there is, so nothing is new yet.
        services.healthEducationService.update();
        assertFalse(services.healthEducationService.isHaveNewEducationRecordInfo());

        MoreData.of(AppHarness.server()).addPackage("he-test-2", "糖尿病饮食", "定时定量");
        // The flag becomes true without any update, so it is computed against the server's current
        // list. The next update makes it false again.
        assertTrue(services.healthEducationService.isHaveNewEducationRecordInfo());
        services.healthEducationService.update();
        assertFalse(services.healthEducationService.isHaveNewEducationRecordInfo());
    }

    @Test
    public void aPackageDeletedOnThePlatformIsNotKept() throws Exception {
        Accounts.login("13900090008", "more0008");
        MoreData more = MoreData.of(AppHarness.server());
        more.addPackage("he-test-3", "已撤下的文章", "过时");
        // The package is added and removed before any sync, so the update must not bring it back.
        more.deletePackage("he-test-3");
        Services services = new Services();
        XKBaseApplication.initService(services);
        services.healthEducationService.update();

        // Every record read back with arguments 0 and 100 is checked; none may carry the deleted
        // id.
        for (cyvofen.service.healtheducation.HealthEducationPackage pack : services.healthEducationService.getHealthEducationRecordInfo(0, 100)) {
            assertFalse("he-test-3".equals(pack.getmHEPId()));
        }
    }
}
