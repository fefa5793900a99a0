/*
 * Shared helpers for the profile screens' tests. login resets the app's service registry and logs
 * in through the harness. showPage and openFromBasicInfo host a records-tab page in a screen of
 * its own and follow the screen it starts. waitFor polls a condition while pumping the main
 * looper, so results posted from worker threads get delivered.
 */
package cyvofen.cdpm.patient.personalinformation;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import cyvofen.service.account.XKAccountObject;
import cyvofen.test.AppHarness;

/** What the profile screens' tests share: a login through the harness, and waiting for the screens' worker threads. */
public final class ProfileTests {

    private ProfileTests() {
    }

    /**
     * Logs in as the app does and returns the user's id on the platform. The app's services (and
     * their databases) are made anew first, as in a fresh process: Robolectric keeps static state
     * between tests, while each test has a new application and data folder.
     */
    public static String login(String mobile, String password) {
        try {
            // Clearing the static supportMap by reflection is what forces the services to be made
            // again; a missing field or denied access fails the test setup at once.
            java.lang.reflect.Field supports = cyvofen.frame.XKBaseApplication.class.getDeclaredField("supportMap");
            supports.setAccessible(true);
            ((java.util.Map<?, ?>) supports.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        XKAccountObject account = AppHarness.login(mobile, password);
        // A null account and a failed one both fail the test, with the account's error message
        // when there is one.
        if (account == null || !account.succeed) {
            throw new AssertionError("login failed: " + (account == null ? null : account.errorMsg));
        }
        // The id comes from the platform's account record for the mobile number, not from the
        // returned account object.
        return AppHarness.server().data.account(mobile).userId;
    }

    /**
     * A page of the records tab (BasicInfoFragment "资料", CaseHistoryReportFragment "病历") alone in
     * a screen of its own: the records tab itself can't be shown here, its first page throws on a
     * blank colour.
     */
    public static class PageHost extends cyvofen.cdpm.frame.XKMineActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(cyvofen.cdpm.patient.R.layout.more_personalinfo_activity_layout);
            try {
                // The fragment class name comes from the page extra; the class needs a public
                // no-argument constructor, and a missing class or failed instantiation is rethrown
                // unchecked.
                android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) Class.forName(getIntent().getStringExtra("page")).newInstance();
                // commitNow adds the page synchronously, so its views exist as soon as setup
                // returns.
                getSupportFragmentManager().beginTransaction().replace(cyvofen.cdpm.patient.R.id.fragmentContent, page).commitNow();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Shows a page of the records tab. */
    public static PageHost showPage(Class<?> page) {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PageHost.class)
                .putExtra("page", page.getName());
        return org.robolectric.Robolectric.buildActivity(PageHost.class, intent).setup().get();
    }

    /** Opens the "资料" page, clicks one of its entries and opens the screen it starts. */
    public static <T extends android.app.Activity> T openFromBasicInfo(int entry) {
        showPage(cyvofen.cdpm.patient.BasicInfoFragment.class).findViewById(entry).performClick();
        // Waits up to 5000 ms for the click to start a screen, then creates that screen from the
        // started intent.
        return cyvofen.test.Screens.open(cyvofen.test.Screens.nextStarted(5000));
    }

    /** Runs the main looper until the posts of the screens' worker threads have made the condition true. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 15 seconds; the looper is idled once before the first check so posts
        // already queued count.
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper.idleMainLooper();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Sleeping gives worker threads time to post; each pass then runs what they posted
            // before checking the condition again.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
