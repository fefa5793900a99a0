/*
 * Tests the main screen's doctors tab and the chat with a doctor, against the data that
 * DoctorsData seeds on the harness server. Each test logs in its own account and buys a thirty-day
 * service with doc-1, so the chat is an active service, then seeds messages or a voice. The
 * view-tree helpers rowShowing and shows find a row by its text, and messageAt and voiceIn find
 * chat items through the adapter. The voice tests open the chat through chatWithDoc1, which first
 * injects and updates the consultation service as the app does after a login. They check the
 * recorded or downloaded file on the device and what the server kept.
 */
package cyvofen.cdpm.patient.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.consultation.CSDoctorDetailActivity;
import cyvofen.cdpm.patient.consultation.XKAppPatientChatActivity;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.im.chat.audio.Speex;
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

    /**
     * Set through XKBaseApplication.initService(this) in chatWithDoc1, right before its update
     * call.
     */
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

    /**
     * Matches the exact text only; the loop condition's instanceof check makes plain views skip
     * the child search.
     */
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

    /**
     * Searches the adapter, not the visible rows, so an item is found even when it is off screen;
     * -1 when there is no adapter yet or no message with that content.
     */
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
        // The end time is thirty days in milliseconds: 30 × 24 × 3600 × 1000 = 2,592,000,000, more
        // than an int holds, hence the long 30L.
        doctors.buyService(userId, "svc-doc-1-diabetes", now, now + 30L * 24 * 3600 * 1000, "order-60301");
        // The doctor's message is what the tab must show as the last message in his row.
        doctors.doctorWrites("doc-1", userId, "记得测血糖");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 1 selects the tab that holds the doctors list.
        main.setFragmentTabAdapterChecked(1);
        Screens.waitFor(() -> main.findViewById(R.id.main_service_fragment_layout) != null
                && rowShowing((ViewGroup) main.findViewById(R.id.main_service_fragment_layout), "记得测血糖") != null, 20000);
        ViewGroup list = (ViewGroup) main.findViewById(R.id.main_service_fragment_layout);
        Screens.show(main);

        rowShowing(list, "记得测血糖").performClick();
        Intent chat = Screens.nextStarted(15000);
        assertEquals(XKAppPatientChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is told which doctor it is for by the RELATIVE_CODE extra.
        assertEquals("doc-1", chat.getStringExtra("RELATIVE_CODE"));

        // the doctor's avatar beside his message opens his details
        ActivityController<XKAppPatientChatActivity> screen = Robolectric.buildActivity(XKAppPatientChatActivity.class, chat).setup();
        XKAppPatientChatActivity chatScreen = screen.get();
        // a doctor who serves: the input row, no buy-again bar
        assertFalse(chatScreen.findViewById(R.id.im_chat_buyagin_button).isShown());
        final ListView messages = (ListView) chatScreen.findViewById(R.id.im_chat_listview);
        Screens.waitFor(() -> messageAt(messages, "记得测血糖") >= 0, 20000);
        // The row is built from the adapter at the message's index, and its avatar header is
        // clicked as a tap would.
        View row = messages.getAdapter().getView(messageAt(messages, "记得测血糖"), null, messages);
        row.findViewById(R.id.im_chat_item_other_side_text_header).performClick();
        final CSDoctorDetailActivity detail = Screens.open(Screens.nextStarted(5000));
        assertEquals("王医生", ((TextView) detail.findViewById(R.id.consultant_name)).getText().toString());
        Screens.show(detail);
        // the chat closes (an open chat keeps later pushes from its doctor read)
        screen.pause().stop().destroy();
    }

    /**
     * Returns the first audio message in adapter order, or null while there is none or no adapter.
     */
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
        // Down time and event time are the same instant, and the point (10, 10) lies inside the
        // button; the event is recycled after dispatch because obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The chat with doc-1 opened as the app does after a login: the user's doctors and the guiding doctor fetched first. */
    private ActivityController<XKAppPatientChatActivity> chatWithDoc1() {
        // Injection must come before consultationService is used, or the field is still null.
        XKBaseApplication.initService(this);
        // The update fetches the user's doctors and the guiding doctor before the chat opens, as
        // the class comment on this method says the app does after a login.
        consultationService.update();
        Intent toDoctor = new Intent(RuntimeEnvironment.getApplication(), XKAppPatientChatActivity.class);
        // Both extras name the doctor: the code picks the conversation, and the name is what the
        // screen shows.
        toDoctor.putExtra("RELATIVE_CODE", "doc-1");
        toDoctor.putExtra("RELATIVE_NAME", "王医生");
        return Robolectric.buildActivity(XKAppPatientChatActivity.class, toDoctor).setup();
    }

    @Test
    public void aVoiceHeldOnTheRecordButtonIsSavedAndSentWithItsFile() throws Exception {
        assertTrue(AppHarness.login("13900060302", "tab60302").succeed);
        final String userId = AppHarness.server().data.account("13900060302").userId;
        final DoctorsData doctors = DoctorsData.of(AppHarness.server());
        long now = System.currentTimeMillis();
        doctors.buyService(userId, "svc-doc-1-diabetes", now, now + 30L * 24 * 3600 * 1000, "order-60302");
        ActivityController<XKAppPatientChatActivity> screen = chatWithDoc1();
        XKAppPatientChatActivity chatScreen = screen.get();
        View record = chatScreen.findViewById(R.id.im_chat_record_voice);

        // the button is held past the 2 s minimum (the recorder counts real time)
        touch(record, MotionEvent.ACTION_DOWN);
        // A real sleep, not a looper advance, because the recorder measures real elapsed time;
        // 2600 ms is above the 2 s minimum.
        Thread.sleep(2600);
        touch(record, MotionEvent.ACTION_UP);

        final ListView messages = (ListView) chatScreen.findViewById(R.id.im_chat_listview);
        // The message appears before its upload ends, so the wait also requires the send-success
        // status.
        Screens.waitFor(() -> voiceIn(messages) != null && voiceIn(messages).getMsgSuccessStatus() == CMChatObject.STATUS_SEND_SUCCESS, 20000);
        CMChatObject voice = voiceIn(messages);
        // The reported duration must be at least 3, and the local file must not be empty.
        assertTrue(voice.getMediaDuration() >= 3);
        assertTrue(new java.io.File(voice.getLocalUrl()).length() > 0);
        // Exactly one message must reach the server's conversation, and it must be of the audio
        // type.
        List<DoctorsData.Message> sent = doctors.conversation(userId, "doc-1");
        assertEquals(1, sent.size());
        assertEquals(CMMessageType.AUDIO.getValue(), sent.get(0).type);
        // The media name is the part of the content after its last slash; for a content of a/b/c
        // it is c.
        byte[] kept = doctors.media(sent.get(0).content.substring(sent.get(0).content.lastIndexOf('/') + 1));
        // The bytes the server kept must be exactly as many as the local recording, which shows
        // the whole file was uploaded.
        assertEquals(new java.io.File(voice.getLocalUrl()).length(), kept.length);
        Screens.show(chatScreen);
        screen.pause().stop().destroy();
    }

    @Test
    public void aVoiceTheDoctorSentIsFetchedDecodedAndMarkedHeardWhenTapped() throws Exception {
        assertTrue(AppHarness.login("13900060303", "tab60303").succeed);
        String userId = AppHarness.server().data.account("13900060303").userId;
        DoctorsData doctors = DoctorsData.of(AppHarness.server());
        long now = System.currentTimeMillis();
        doctors.buyService(userId, "svc-doc-1-diabetes", now, now + 30L * 24 * 3600 * 1000, "order-60303");
        // a phone whose card is mounted and has room (the voice is fetched onto it)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The card reports 1 << 20 = 1,048,576 blocks in all, with 1 << 18 = 262,144 free and
        // available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 18, 1 << 18);
        // the doctor's voice: a second of 8 kHz sound, Speex-encoded as the app's voices are
        File wav = File.createTempFile("doctor", ".wav");
        File spx = File.createTempFile("doctor", ".spx");
        // 16000 zero bytes at 16 bits in one channel make 8000 frames, which at 8000 Hz is one
        // second of silence.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[16000]), new AudioFormat(8000, 16, 1, true, false), 8000),
                AudioFileFormat.Type.WAVE, wav);
        // The wav is encoded to the spx file, whose bytes are what the doctor's message carries.
        new Speex().speexenc(wav.getPath(), spx.getPath());
        doctors.doctorSendsVoice("doc-1", userId, Files.readAllBytes(spx.toPath()), 1);
        ActivityController<XKAppPatientChatActivity> screen = chatWithDoc1();
        final ListView messages = (ListView) screen.get().findViewById(R.id.im_chat_listview);
        // The doctor's voice reaches the chat only after the conversation is fetched, so the test
        // polls for it.
        Screens.waitFor(() -> voiceIn(messages) != null, 20000);
        final CMChatObject voice = voiceIn(messages);

        // the user taps the doctor's voice: it is fetched by its link, decoded to a wav and played,
        // and the doctor learns it was heard
        int at = 0;
        // The row is found by identity with the message object itself, so only that exact item
        // matches.
        while (messages.getAdapter().getItem(at) != voice) {
            at++;
        }
        messages.getAdapter().getView(at, null, messages).findViewById(R.id.im_chat_item_other_side_audio_content).performClick();
        // The server's record of the first message turns readDetail to true once the app reports
        // the voice as heard.
        Screens.waitFor(() -> doctors.conversation(userId, "doc-1").get(0).readDetail, 20000);
        assertEquals(1, voice.getMediaReadStatus());
        byte[] played = Files.readAllBytes(new File(voice.getLocalUrl()).toPath());
        // A wav file starts with the four ASCII bytes RIFF, so this shows the downloaded voice was
        // decoded.
        assertEquals("RIFF", new String(played, 0, 4, "US-ASCII"));
        // More than 44 bytes means there is sound data after the wav file's standard 44-byte
        // header.
        assertTrue(played.length > 44);
        Screens.show(screen.get());
        screen.pause().stop().destroy();
    }
}
