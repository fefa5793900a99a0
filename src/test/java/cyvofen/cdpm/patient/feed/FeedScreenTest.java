/*
 * Tests the feed screen against feed items that CommerceData adds on the harness server for each
 * test's own account; each item has a type, a content and a JSON extra. FeedActivity is opened
 * through the doctors page's feed row or directly by intent. Each test waits for its item in the
 * PullDownView's list and clicks it through the shadow, then checks where it leads: the
 * group-message screen, or the main screen's record tab for a request for information or a started
 * plan. confirmation and serverFeed read the server's items back. A commit listener keeps the
 * second test running until the app's commit has finished.
 */
package cyvofen.cdpm.patient.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.feed.FeedInfo;
import com.google.gson.JsonObject;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.MainHRFragment;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.feed.views.PullDownView;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.more.patient.myservice.SendAllActivity;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.feed.FMFeedObject;
import cyvofen.service.feed.FMFeedService;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.CommerceData;

/**
 * The feed screen: the user's items from the stand-in, a pull that brings new ones, an item opening its
 * target; a request for more information confirmed once the plan and basic information were seen.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {

    /**
     * Injected only by the XKBaseApplication.initService(this) call in the request-for-information
     * test; the other tests leave it unset.
     */
    @ServiceInject
    private FMFeedService feedService;

    /**
     * Casts every item to FMFeedObject and compares its content exactly; -1 when no item matches.
     */
    private static int position(ListView list, String content) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (content.equals(((FMFeedObject) list.getAdapter().getItem(i)).getContent())) return i;
        }
        return -1;
    }

    /** The doctors page's feed row once the page has synced the feed: the clickable item showing the latest item. */
    private static View feedRow(View view) {
        if (view.getId() == R.id.main_service_itme_content) {
            // The cast assumes the view with this id is a TextView, and it throws otherwise.
            String text = ((TextView) view).getText().toString();
            if (text.equals("请按时服药")) {
                for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
                    if (v.hasOnClickListeners()) return v;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = feedRow(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A drag from y 10 through y 120 to y 300 at a fixed x, so the list is pulled 290 px; all the
     * events share the down time t, and their event times step by 100 ms.
     */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 120, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 200, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 200, 300, 0));
    }

    @Test
    public void feedShowsPullsNewItemsAndOpensAGroupMessage() throws Exception {
        // Only a non-null login result is checked here, not whether it succeeded.
        assertNotNull(AppHarness.login("13900080004", "secret8004"));
        String userId = AppHarness.server().data.account("13900080004").userId;
        CommerceData store = CommerceData.of(AppHarness.server());
        store.addFeed(userId, "GROUP_MESSAGE", "请按时服药", "{\"senderName\":\"李医生\"}");

        // the main screen's doctors page syncs the feed and shows its latest item in a row, which opens it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setFragmentTabAdapterChecked(1);
        // A one-element array lets the lambda store the row it found for use after the wait.
        final View[] row = new View[1];
        Screens.waitFor(() -> (row[0] = feedRow(main.getWindow().getDecorView())) != null, 15000);
        row[0].performClick();
        Intent opened = Screens.nextStarted(15000);
        assertEquals(FeedActivity.class.getName(), opened.getComponent().getClassName());
        // it syncs at once and shows the platform's items
        FeedActivity feed = Screens.open(opened);
        PullDownView pull = (PullDownView) feed.findViewById(R.id.feed_page_Pull_down_view);
        final ListView list = pull.getListView();
        Screens.waitFor(() -> position(list, "请按时服药") >= 0, 15000);
        // The pull view is measured and laid out at 480 × 800, so the drag in pullDown falls on a
        // sized view.
        pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 480, 800);
        Screens.show(feed);

        // a new message at the platform comes in when the list is pulled down (a second after the
        // last one: the app syncs from one second after the newest time it got)
        Thread.sleep(1000);
        FeedInfo added = store.addFeed(userId, "GROUP_MESSAGE", "明天上午复诊", "{\"senderName\":\"李医生\"}");
        pullDown(pull);
        Screens.waitFor(() -> position(list, "明天上午复诊") >= 0, 15000);
        // The newer item must sit above the older one, so a smaller index means newer.
        assertTrue(position(list, "明天上午复诊") < position(list, "请按时服药"));

        // opening it reads it at the platform and shows the whole message
        shadowOf(list).performItemClick(position(list, "明天上午复诊"));
        Intent next = Screens.nextStarted(15000);
        assertEquals(SendAllActivity.class.getName(), next.getComponent().getClassName());
        SendAllActivity message = Screens.open(next);
        assertEquals("李医生", ((TextView) message.findViewById(R.id.name)).getText().toString());
        assertEquals("明天上午复诊", ((TextView) message.findViewById(R.id.content)).getText().toString());
        // Opening the message must also mark it read at the server, which happens after a request,
        // hence the wait.
        Screens.waitFor(() -> serverFeed(store, userId, added.feedInfoId).isRead, 15000);
    }

    @Test
    public void aRequestForInformationIsConfirmedOnceThePlanAndBasicInformationAreSeen() {
        assertNotNull(AppHarness.login("13900080007", "secret8007"));
        String userId = AppHarness.server().data.account("13900080007").userId;
        CommerceData store = CommerceData.of(AppHarness.server());
        FeedInfo asked = store.addFeed(userId, "SUPPLEMENTARY_INFO", "请补充您的病史信息", "{\"senderName\":\"王医生\"}");
        XKBaseApplication.initService(this);
        // Counted down only by a commit whose result is not null, so a commit that brought nothing
        // back does not end the wait.
        CountDownLatch committed = new CountDownLatch(1);
        XKSynchronizeService.CommitListener commits = new XKSynchronizeService.CommitListener() {
            public void beforeCommit() {
            }

            public void afterCommit(JsonObject result) {
                if (result != null) committed.countDown();
            }
        };
        // Registered before any screen exists, so the commit the feed's page views cause is not
        // missed.
        feedService.addCommitListener(commits);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FeedActivity feed = Screens.open(new Intent(main.get(), FeedActivity.class));
        ListView list = ((PullDownView) feed.findViewById(R.id.feed_page_Pull_down_view)).getListView();
        Screens.waitFor(() -> position(list, "请补充您的病史信息") >= 0, 15000);

        // the item opens the main screen's record tab (here at its plan page: its first page throws on
        // its blank colours)
        shadowOf(list).performItemClick(position(list, "请补充您的病史信息"));
        Intent opened = Screens.nextStarted(15000);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        ((MainHRFragment) main.get().getFragments().get(2)).pageIndex = 2;
        // The intent the item started is delivered to the already running main screen, which
        // switches to the record tab.
        main.newIntent(opened);
        // The tab is ready only when the current fragment is the record fragment and its view
        // exists.
        Screens.waitFor(() -> main.get().getFragmentTabAdapter().getCurrentFragment() instanceof MainHRFragment
                && main.get().getFragmentTabAdapter().getCurrentFragment().getView() != null, 5000);
        RadioGroup pages = (RadioGroup) main.get().findViewById(R.id.uptab_rgs);
        pages.getChildAt(6).performClick();
        // Seeing only one of the two pages must not yet confirm the request.
        assertNull(confirmation(store, userId));
        pages.getChildAt(4).performClick();

        // seeing both confirms it at the platform and reads the request
        Screens.waitFor(() -> confirmation(store, userId) != null && serverFeed(store, userId, asked.feedInfoId).isRead, 15000);
        assertEquals("请耐心等待医生为您进行指导。", confirmation(store, userId).content);
        // the app keeps the commit's time after the platform has it: not under the next test's user
        Screens.waitFor(() -> committed.getCount() == 0, 15000);
        feedService.removeCommitListener(commits);
    }

    @Test
    public void aStartedPlanWithoutItsPrescriptionOpensThePrescriptionList() {
        assertNotNull(AppHarness.login("13900080008", "secret8008"));
        String userId = AppHarness.server().data.account("13900080008").userId;
        CommerceData.of(AppHarness.server()).addFeed(userId, "startPrescription", "您的管理方案已开始", "{\"prescriptionType\":\"BLOODSUGAR\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainHRFragment) main.getFragments().get(2)).pageIndex = 2;
        FeedActivity feed = Screens.open(new Intent(main, FeedActivity.class));
        ListView list = ((PullDownView) feed.findViewById(R.id.feed_page_Pull_down_view)).getListView();
        Screens.waitFor(() -> position(list, "您的管理方案已开始") >= 0, 15000);

        // the feed closes and the main screen shows the record tab's prescriptions, refreshed
        shadowOf(list).performItemClick(position(list, "您的管理方案已开始"));
        // The feed finishes as soon as the item is clicked, before anything is waited for.
        assertTrue(feed.isFinishing());
        // The wait requires both the record fragment being current and the static flag for
        // entering prescriptions being cleared.
        Screens.waitFor(() -> main.getFragmentTabAdapter().getCurrentFragment() instanceof MainHRFragment
                && !MainActivity.ACTION_FEED_ENTER_PRESCRIPTION_FLG, 5000);
        assertEquals(R.id.tab3, ((MainHRFragment) main.getFragments().get(2)).getCurrentTabId());
    }

    /**
     * Returns the first item of the confirmation type in the server's list, or null when the
     * server has none yet.
     */
    private static FeedInfo confirmation(CommerceData store, String userId) {
        for (FeedInfo info : store.feedsOf(userId)) {
            if ("SUPPLEMENTARY_OK".equals(info.userDefinedType)) return info;
        }
        return null;
    }

    /**
     * Fails the test right away with an AssertionError when the id is absent, instead of returning
     * null.
     */
    private static FeedInfo serverFeed(CommerceData store, String userId, int id) {
        for (FeedInfo info : store.feedsOf(userId)) {
            if (info.feedInfoId == id) return info;
        }
        throw new AssertionError("no feed " + id);
    }
}
