package cyvofen.cdpm.patient.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.feed.FeedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.feed.views.PullDownView;
import cyvofen.more.patient.myservice.SendAllActivity;
import cyvofen.service.feed.FMFeedObject;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.CommerceData;

/** The feed screen: the user's items from the stand-in, an item opening its target. */
@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {

    private static int position(ListView list, String content) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (content.equals(((FMFeedObject) list.getAdapter().getItem(i)).getContent())) return i;
        }
        return -1;
    }

    @Test
    public void feedShowsTheItemsAndOpensAGroupMessage() {
        assertNotNull(AppHarness.login("13900080004", "secret8004"));
        String userId = AppHarness.server().data.account("13900080004").userId;
        CommerceData store = CommerceData.of(AppHarness.server());
        FeedInfo added = store.addFeed(userId, "GROUP_MESSAGE", "请按时服药", "{\"senderName\":\"李医生\"}");

        // the feed as the doctors page's feed row opens it
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), FeedActivity.class);
        // it syncs at once and shows the platform's items
        FeedActivity feed = Screens.open(opened);
        PullDownView pull = (PullDownView) feed.findViewById(R.id.feed_page_Pull_down_view);
        final ListView list = pull.getListView();
        Screens.waitFor(() -> position(list, "请按时服药") >= 0, 15000);
        Screens.show(feed);

        // opening it reads it at the platform and shows the whole message
        shadowOf(list).performItemClick(position(list, "请按时服药"));
        Intent next = Screens.nextStarted(15000);
        assertEquals(SendAllActivity.class.getName(), next.getComponent().getClassName());
        SendAllActivity message = Screens.open(next);
        assertEquals("李医生", ((TextView) message.findViewById(R.id.name)).getText().toString());
        assertEquals("请按时服药", ((TextView) message.findViewById(R.id.content)).getText().toString());
        Screens.waitFor(() -> serverFeed(store, userId, added.feedInfoId).isRead, 15000);
    }

    private static FeedInfo serverFeed(CommerceData store, String userId, int id) {
        for (FeedInfo info : store.feedsOf(userId)) {
            if (info.feedInfoId == id) return info;
        }
        throw new AssertionError("no feed " + id);
    }
}
