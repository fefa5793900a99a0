package cyvofen.cdpm.patient.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.feed.FeedActivity;
import cyvofen.cdpm.patient.consultation.XKAppPatientChatActivity;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.chat.CMChatService;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.CommerceData;
import standin.platform.DoctorsData;

/** Push messages as XKCPSReceiver gets them from the notification service, each turned into its action. */
@RunWith(RobolectricTestRunner.class)
public class XKCPSReceiverTest {

    private static int users;

    @ServiceInject
    XKConsultationService consultationService;
    @ServiceInject
    CMChatService chatService;

    private Application app;
    private DoctorsData doctors;
    private String userId;

    @Before
    public void logInWithADoctor() {
        String mobile = "1390006010" + (users++);
        assertTrue(AppHarness.login(mobile, "push60101").succeed);
        userId = AppHarness.server().data.account(mobile).userId;
        doctors = DoctorsData.of(AppHarness.server());
        long now = System.currentTimeMillis();
        doctors.buyService(userId, "svc-doc-1-diabetes", now, now + 30L * 24 * 3600 * 1000, "order-6010" + users);
        app = RuntimeEnvironment.getApplication();
        // as the app does after a login: the user's doctors and the guiding doctor
        XKBaseApplication.initService(this);
        consultationService.update();
    }

    /** The broadcast NotificationService sends for each notification it receives. */
    private void push(String body, String summary) {
        Intent intent = new Intent(XKCPSReceiver.XKCPS_ACTION);
        intent.putExtra("NOTIFICATION_BODY", body);
        intent.putExtra("NOTIFICATION_SUMMARY", summary);
        app.sendBroadcast(intent);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification titled(String title) {
        for (Notification notification : notifications()) {
            if (title.equals(shadowOf(notification).getContentTitle())) {
                return notification;
            }
        }
        return null;
    }

    private static boolean shows(ListView chat, String text) {
        for (int i = 0; chat.getAdapter() != null && i < chat.getAdapter().getCount(); i++) {
            Object item = chat.getAdapter().getItem(i);
            if (item instanceof CMChatObject && text.equals(((CMChatObject) item).getMessageContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aDoctorsMessageShowsInTheOpenChatWithThatDoctor() {
        Intent toDoctor = new Intent(app, XKAppPatientChatActivity.class);
        toDoctor.putExtra("RELATIVE_CODE", "doc-1");
        toDoctor.putExtra("RELATIVE_NAME", "王医生");
        XKAppPatientChatActivity chat = Screens.open(toDoctor);
        final ListView messages = (ListView) chat.findViewById(R.id.im_chat_listview);
        doctors.doctorWrites("doc-1", userId, "请按时服药");

        push("{\"notice\":\"IM\",\"sender_id\":\"doc-1\"}", "王医生发来1条消息");

        Screens.waitFor(() -> shows(messages, "请按时服药"), 20000);
        Screens.show(chat);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aFeedPushFetchesTheFeedAndNotifiesHowManyAreUnread() {
        CommerceData.of(AppHarness.server()).addFeed(userId, "SUPPLEMENTARY_INFO", "请补充您的病史信息", "{\"senderName\":\"王医生\"}");

        push("{\"notice\":\"feed\"}", "您有新通知");

        Screens.waitFor(() -> titled("通知") != null, 20000);
        Notification notification = titled("通知");
        assertEquals("您有1个新通知", shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(FeedActivity.class, open.getSerializableExtra("KEY_START_ACTIVITY"));
    }

    @Test
    public void aWomenAndChildHealthPushRebuildsTheFirstPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Fragment firstPage = main.getFragments().get(0);
        final View before = firstPage.getView();

        push("{\"ver\":1,\"bizc\":\"chwc\",\"msg\":\"/patient/chwc/index\"}", "妇幼健康有新消息");

        Screens.waitFor(() -> firstPage.getView() != null && firstPage.getView() != before, 20000);
    }

    @Test
    public void aDoctorsMessageWhileHisChatIsClosedIsFetchedAndKeptUnread() {
        doctors.doctorWrites("doc-1", userId, "请按时服药");

        push("{\"notice\":\"IM\",\"sender_id\":\"doc-1\"}", "王医生发来1条消息");

        Screens.waitFor(() -> chatService.getUnreadChatMessage("doc-1").size() == 1, 20000);
        assertEquals("请按时服药", chatService.getUnreadChatMessage("doc-1").get(0).getMessageContent());
    }
}
