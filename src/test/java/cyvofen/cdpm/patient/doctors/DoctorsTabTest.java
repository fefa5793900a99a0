package cyvofen.cdpm.patient.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.consultation.CSDoctorDetailActivity;
import cyvofen.cdpm.patient.consultation.XKAppPatientChatActivity;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.chat.CMMessageType;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.DoctorsData;

/** The main screen's doctors tab: the user's doctors with their last message; a doctor opens the chat with him, his avatar there his details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoctorsTabTest {

    @ServiceInject
    XKConsultationService consultationService;

    /** The row of the tab's list that shows the text. */
    private static View rowShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static int messageAt(ListView chat, String text) {
        for (int i = 0; chat.getAdapter() != null && i < chat.getAdapter().getCount(); i++) {
            Object item = chat.getAdapter().getItem(i);
            if (item instanceof CMChatObject && text.equals(((CMChatObject) item).getMessageContent())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theDoctorWhoWroteIsListedAndOpensTheChatAndHisDetails() {
        assertTrue(AppHarness.login("13900060301", "tab60301").succeed);
        String userId = AppHarness.server().data.account("13900060301").userId;
        DoctorsData doctors = DoctorsData.of(AppHarness.server());
        long now = System.currentTimeMillis();
        doctors.buyService(userId, "svc-doc-1-diabetes", now, now + 30L * 24 * 3600 * 1000, "order-60301");
        doctors.doctorWrites("doc-1", userId, "记得测血糖");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setFragmentTabAdapterChecked(1);
        Screens.waitFor(() -> main.findViewById(R.id.main_service_fragment_layout) != null
                && rowShowing((ViewGroup) main.findViewById(R.id.main_service_fragment_layout), "记得测血糖") != null, 20000);
        ViewGroup list = (ViewGroup) main.findViewById(R.id.main_service_fragment_layout);
        Screens.show(main);

        rowShowing(list, "记得测血糖").performClick();
        Intent chat = Screens.nextStarted(15000);
        assertEquals(XKAppPatientChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doc-1", chat.getStringExtra("RELATIVE_CODE"));

        // the doctor's avatar beside his message opens his details
        ActivityController<XKAppPatientChatActivity> screen = Robolectric.buildActivity(XKAppPatientChatActivity.class, chat).setup();
        XKAppPatientChatActivity chatScreen = screen.get();
        // a doctor who serves: the input row, no buy-again bar
        assertFalse(chatScreen.findViewById(R.id.im_chat_buyagin_button).isShown());
        final ListView messages = (ListView) chatScreen.findViewById(R.id.im_chat_listview);
        Screens.waitFor(() -> messageAt(messages, "记得测血糖") >= 0, 20000);
        View row = messages.getAdapter().getView(messageAt(messages, "记得测血糖"), null, messages);
        row.findViewById(R.id.im_chat_item_other_side_text_header).performClick();
        final CSDoctorDetailActivity detail = Screens.open(Screens.nextStarted(5000));
        assertEquals("王医生", ((TextView) detail.findViewById(R.id.consultant_name)).getText().toString());
        Screens.show(detail);
        // the chat closes (an open chat keeps later pushes from its doctor read)
        screen.pause().stop().destroy();
    }

    private static CMChatObject voiceIn(ListView chat) {
        for (int i = 0; chat.getAdapter() != null && i < chat.getAdapter().getCount(); i++) {
            Object item = chat.getAdapter().getItem(i);
            if (item instanceof CMChatObject && ((CMChatObject) item).getMessageType() == CMMessageType.AUDIO) {
                return (CMChatObject) item;
            }
        }
        return null;
    }

    private static void touch(View button, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aVoiceHeldOnTheRecordButtonIsSavedAndSentWithItsFile() throws Exception {
        assertTrue(AppHarness.login("13900060302", "tab60302").succeed);
        final String userId = AppHarness.server().data.account("13900060302").userId;
        final DoctorsData doctors = DoctorsData.of(AppHarness.server());
        long now = System.currentTimeMillis();
        doctors.buyService(userId, "svc-doc-1-diabetes", now, now + 30L * 24 * 3600 * 1000, "order-60302");
        // as the app does after a login: the user's doctors and the guiding doctor
        XKBaseApplication.initService(this);
        consultationService.update();
        Intent toDoctor = new Intent(RuntimeEnvironment.getApplication(), XKAppPatientChatActivity.class);
        toDoctor.putExtra("RELATIVE_CODE", "doc-1");
        toDoctor.putExtra("RELATIVE_NAME", "王医生");
        ActivityController<XKAppPatientChatActivity> screen = Robolectric.buildActivity(XKAppPatientChatActivity.class, toDoctor).setup();
        XKAppPatientChatActivity chatScreen = screen.get();
        View record = chatScreen.findViewById(R.id.im_chat_record_voice);

        // the button is held past the 2 s minimum (the recorder counts real time)
        touch(record, MotionEvent.ACTION_DOWN);
        Thread.sleep(2600);
        touch(record, MotionEvent.ACTION_UP);

        final ListView messages = (ListView) chatScreen.findViewById(R.id.im_chat_listview);
        Screens.waitFor(() -> voiceIn(messages) != null && voiceIn(messages).getMsgSuccessStatus() == CMChatObject.STATUS_SEND_SUCCESS, 20000);
        CMChatObject voice = voiceIn(messages);
        assertTrue(voice.getMediaDuration() >= 3);
        assertTrue(new java.io.File(voice.getLocalUrl()).length() > 0);
        List<DoctorsData.Message> sent = doctors.conversation(userId, "doc-1");
        assertEquals(1, sent.size());
        assertEquals(CMMessageType.AUDIO.getValue(), sent.get(0).type);
        byte[] kept = doctors.media(sent.get(0).content.substring(sent.get(0).content.lastIndexOf('/') + 1));
        assertEquals(new java.io.File(voice.getLocalUrl()).length(), kept.length);
        Screens.show(chatScreen);
        screen.pause().stop().destroy();
    }
}
