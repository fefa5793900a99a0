package cyvofen.cdpm.patient.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionSubType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Rate;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubMedicationDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Week;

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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.feed.FeedActivity;
import cyvofen.cdpm.patient.consultation.XKAppPatientChatActivity;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.chat.CMChatService;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.CommerceData;
import standin.platform.DoctorsData;
import standin.platform.PlansServices;

/** Push messages as XKCPSReceiver gets them from the notification service, each turned into its action. */
@RunWith(RobolectricTestRunner.class)
public class XKCPSReceiverTest {

    private static int users;

    @ServiceInject
    XKConsultationService consultationService;
    @ServiceInject
    CMChatService chatService;
    @ServiceInject
    PHRPrescriptionService prescriptionService;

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
        ActivityController<XKAppPatientChatActivity> screen = Robolectric.buildActivity(XKAppPatientChatActivity.class, toDoctor).setup();
        final ListView messages = (ListView) screen.get().findViewById(R.id.im_chat_listview);
        doctors.doctorWrites("doc-1", userId, "请按时服药");

        push("{\"notice\":\"IM\",\"sender_id\":\"doc-1\"}", "王医生发来1条消息");

        Screens.waitFor(() -> shows(messages, "请按时服药"), 20000);
        Screens.show(screen.get());
        assertTrue(notifications().isEmpty());
        // the chat closes (it is the open chat for every later push)
        screen.pause().stop().destroy();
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
    public void aPrescriptionPushFetchesTheNewPrescription() {
        SubMedicationDetail dose = new SubMedicationDetail();
        dose.period = MedicationPeriod.BEFORE_BREAKFAST;
        dose.amount = 1;
        dose.unit = "片";
        MedicationDetail medication = new MedicationDetail();
        medication.name = "二甲双胍";
        medication.rate = Rate.DAY;
        medication.dayRate = 1;
        medication.detail = new ArrayList<SubMedicationDetail>(Arrays.asList(dose));
        medication.day = new ArrayList<Week>(Arrays.asList(Week.values()));
        PrescriptionObject prescription = new PrescriptionObject();
        prescription.prescriptionName = "二甲双胍用药";
        prescription.type = PrescriptionType.MEDICATION;
        prescription.subType = PrescriptionSubType.NONE;
        prescription.startDate = DateTimeHelper.minus.fd(new Date());
        prescription.endDate = DateTimeHelper.minus.fd(new Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
        prescription.consultantName = "王医生";
        prescription.PrescriptionDetail = new PrescriptionDetail();
        prescription.PrescriptionDetail.medicationDetail = medication;
        final String id = PlansServices.data(AppHarness.server()).addPrescription(userId, prescription);

        push("{\"notice\":\"prescription\"}", "王医生为您开了新处方");

        Screens.waitFor(() -> prescriptionService.getPrescription(id) != null, 20000);
        assertEquals("二甲双胍用药", prescriptionService.getPrescription(id).prescriptionName);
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
    public void aDoctorsMessageWhileHisChatIsClosedIsFetchedKeptUnreadAndNotified() {
        doctors.doctorWrites("doc-1", userId, "请按时服药");

        push("{\"notice\":\"IM\",\"sender_id\":\"doc-1\"}", "王医生发来1条消息");

        Screens.waitFor(() -> chatService.getUnreadChatMessage("doc-1").size() == 1, 20000);
        assertEquals("请按时服药", chatService.getUnreadChatMessage("doc-1").get(0).getMessageContent());
        // and notified, opening the chat with him
        Screens.waitFor(() -> titled("王医生发来1条消息") != null, 20000);
        Notification notification = titled("王医生发来1条消息");
        assertEquals("请按时服药", shadowOf(notification).getContentText());
        assertEquals(XKAppPatientChatActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
