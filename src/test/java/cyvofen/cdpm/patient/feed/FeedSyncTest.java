/*
 * Exercises the feed service against the harness server. Feeds added to the platform data for the
 * logged-in user are pulled by update, paged by getServiceFeeds, counted as unread, marked read,
 * and confirmed so that a new feed is committed back. Each test calls login first, which injects a
 * fresh FMFeedService and binds store and userId. The two finders then look up a feed by type,
 * either on the local pages or on the platform. Order matters: platform data is added before
 * update, and commit runs before the platform side is checked.
 */
package cyvofen.cdpm.patient.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyvofen.hsplatform.rpc.thrift.feed.FeedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

import cyvofen.cdpm.patient.order.OrderServiceTest;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.more.patient.myservice.SendAllActivity;
import cyvofen.service.feed.FMFeedObject;
import cyvofen.service.feed.FMFeedService;
import cyvofen.service.feed.FeedQueryResult;
import cyvofen.test.AppHarness;
import standin.platform.CommerceData;

/** The feed: the user's items from the stand-in, read marks, and a confirmation that is saved and synced. */
@RunWith(RobolectricTestRunner.class)
public class FeedSyncTest {

    /**
     * Holder for the injection: initService fills its ServiceInject field, and login reads
     * feedService from it only after that call.
     */
    static class Services {
        @ServiceInject
        FMFeedService feedService;
    }

    private FMFeedService feedService;
    private CommerceData store;
    private String userId;

    /**
     * Must run first in every test. It signs in through the order test's helper, then takes the
     * user id from the server account for the same mobile, so that store writes land on the user
     * who is logged in.
     */
    private void login(String mobile) {
        OrderServiceTest.login(mobile, "secret805");
        userId = AppHarness.server().data.account(mobile).userId;
        Services services = new Services();
        XKBaseApplication.initService(services);
        feedService = services.feedService;
        store = CommerceData.of(AppHarness.server());
    }

    /**
     * Returns the first local feed of the given type, or null when none matches. A missing type
     * therefore surfaces as a failed assertNotNull or a NullPointerException in the caller.
     */
    private FMFeedObject find(List<FMFeedObject> feeds, String type) {
        for (FMFeedObject feed : feeds) {
            if (type.equals(feed.getType())) return feed;
        }
        return null;
    }

    /**
     * The same search on the platform side, over the user's stored FeedInfo entries, matched on
     * userDefinedType.
     */
    private FeedInfo serverFeed(String type) {
        for (FeedInfo info : store.feedsOf(userId)) {
            if (type.equals(info.userDefinedType)) return info;
        }
        return null;
    }

    @Test
    public void feedsSyncReadAndConfirm() throws Exception {
        login("13900080805");
        FeedInfo info = store.addFeed(userId, "SUPPLEMENTARY_INFO", "请补充您的病史信息", "{\"senderName\":\"王医生\"}");
        store.addFeed(userId, "ORDER_INIT", "您的订单已生成", "{\"orderCode\":\"20150300001\"}");

        feedService.update();
        FeedQueryResult page = feedService.getServiceFeeds(null, 0, 10, null);
        // realDataNum counts only the two synced feeds; the welcome feed is appended after them on
        // the page, which is why it is read from the last index.
        assertEquals(2, page.getRealDataNum());
        FMFeedObject asked = find(page.getFeeds(), "SUPPLEMENTARY_INFO");
        assertNotNull(asked);
        assertEquals(String.valueOf(info.feedInfoId), asked.getId());
        assertFalse(asked.isRead());
        assertEquals("APP_WELCOME", page.getFeeds().get(page.getFeeds().size() - 1).getType());
        // Both synced feeds start unread, and the welcome feed is not part of the unread count.
        assertEquals(2, feedService.countFeedNotRead(null));

        // confirming the asked-for information adds a feed, committed to the platform, and reads the one asked
        new FeedOnConfirm(asked.getId()).onConfirmInfo(feedService);
        // (the commit runs beside the read mark; what a commit misses keeps its sync mark for the next one)
        Thread.sleep(1500);
        // After this commit the platform holds the confirmation feed with its fixed text.
        // ORDER_INIT stays unread there because only the asked feed was marked read.
        feedService.commit();
        assertEquals("请耐心等待医生为您进行指导。", serverFeed("SUPPLEMENTARY_OK").content);
        assertFalse(serverFeed("ORDER_INIT").isRead);

        // the next sync brings nothing twice
        feedService.update();
        // A second update after the commit must not bring the committed confirmation back as a
        // duplicate, so exactly one SUPPLEMENTARY_OK is counted. The read mark on the asked feed
        // must also survive this sync.
        List<FMFeedObject> feeds = feedService.getServiceFeeds(null, 0, 10, null).getFeeds();
        int confirmations = 0;
        for (FMFeedObject feed : feeds) {
            if ("SUPPLEMENTARY_OK".equals(feed.getType())) confirmations++;
        }
        assertEquals(1, confirmations);
        assertTrue(find(feeds, "SUPPLEMENTARY_INFO").isRead());
    }

    @Test
    public void feedsArePagedWithMoreDataUntilTheWelcome() {
        login("13900080806");
        for (int i = 0; i < 12; i++) {
            store.addFeed(userId, "GROUP_MESSAGE", "群发消息" + i, "{\"senderName\":\"李医生\"}");
        }
        feedService.update();
        FeedQueryResult first = feedService.getServiceFeeds(null, 0, 10, null);
        assertTrue(first.hasMoreData());
        assertEquals(10, first.getFeeds().size());
        FeedQueryResult second = feedService.getServiceFeeds(null, first.getRealDataNum(), 10, first.getEndDateString());
        assertFalse(second.hasMoreData());
        assertEquals(2, second.getRealDataNum());
        assertEquals("APP_WELCOME", second.getFeeds().get(2).getType());
        // Reading with an empty id set marks nothing, so all 12 messages remain unread.
        HashSet<Integer> none = new HashSet<Integer>();
        feedService.readFeeds(null, none);
        assertEquals(12, feedService.countFeedNotRead(null));
    }

    @Test
    public void aGroupMessageWithoutSenderDataOpensWithItsText() {
        login("13900080807");
        store.addFeed(userId, "GROUP_MESSAGE", "下周一停诊", "");
        feedService.update();
        FMFeedObject message = find(feedService.getServiceFeeds(null, 0, 10, null).getFeeds(), "GROUP_MESSAGE");
        // A plain Activity hosts the click so that the intent it starts can be read back from its
        // shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FMFeedType.fromTypeString(message.getType()).getFeedOnClickListener().onClick(message, host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SendAllActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("下周一停诊", opened.getStringExtra("content"));
    }
}
