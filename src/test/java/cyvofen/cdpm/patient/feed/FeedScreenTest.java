package cyvofen.cdpm.patient.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.feed.FeedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.feed.views.PullDownView;
import cyvofen.more.patient.myservice.SendAllActivity;
import cyvofen.service.feed.FMFeedObject;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.CommerceData;

/** The feed screen: the user's items from the stand-in, a pull that brings new ones, an item opening its target. */
@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {

    private static int position(ListView list, String content) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (content.equals(((FMFeedObject) list.getAdapter().getItem(i)).getContent())) return i;
        }
        return -1;
    }

    /** The doctors page's feed row once the page has synced the feed: the clickable item showing the latest item. */
    private static View feedRow(View view) {
        if (view.getId() == R.id.main_service_itme_content) {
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

    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 120, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 200, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 200, 300, 0));
    }

    @Test
    public void feedShowsPullsNewItemsAndOpensAGroupMessage() {
        assertNotNull(AppHarness.login("13900080004", "secret8004"));
        String userId = AppHarness.server().data.account("13900080004").userId;
        CommerceData store = CommerceData.of(AppHarness.server());
        store.addFeed(userId, "GROUP_MESSAGE", "请按时服药", "{\"senderName\":\"李医生\"}");

        // the main screen's doctors page syncs the feed and shows its latest item in a row, which opens it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setFragmentTabAdapterChecked(1);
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
        pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 480, 800);
        Screens.show(feed);

        // a new message at the platform comes in when the list is pulled down
        FeedInfo added = store.addFeed(userId, "GROUP_MESSAGE", "明天上午复诊", "{\"senderName\":\"李医生\"}");
        pullDown(pull);
        Screens.waitFor(() -> position(list, "明天上午复诊") >= 0, 15000);
        assertTrue(position(list, "明天上午复诊") < position(list, "请按时服药"));

        // opening it reads it at the platform and shows the whole message
        shadowOf(list).performItemClick(position(list, "明天上午复诊"));
        Intent next = Screens.nextStarted(15000);
        assertEquals(SendAllActivity.class.getName(), next.getComponent().getClassName());
        SendAllActivity message = Screens.open(next);
        assertEquals("李医生", ((TextView) message.findViewById(R.id.name)).getText().toString());
        assertEquals("明天上午复诊", ((TextView) message.findViewById(R.id.content)).getText().toString());
        Screens.waitFor(() -> serverFeed(store, userId, added.feedInfoId).isRead, 15000);
    }

    private static FeedInfo serverFeed(CommerceData store, String userId, int id) {
        for (FeedInfo info : store.feedsOf(userId)) {
            if (info.feedInfoId == id) return info;
        }
        throw new AssertionError("no feed " + id);
    }
}
