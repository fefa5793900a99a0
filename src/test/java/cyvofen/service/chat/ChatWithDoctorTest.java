/*
 * Drives the chat and session services against the platform data held by AppHarness.server(). Each
 * test logs in a new user and buys doc-1's service so the consultation service knows that doctor.
 * It then builds messages with message(), queues them with insertMessage and calls commit before
 * checking anything. The checks look at both sides: what the platform kept (the conversation and
 * the media files) and the local copy (its send status and server message id). The doctor's
 * replies are fetched back with update.
 */
package cyvofen.service.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.im.chat.audio.IAudioEvent;
import cyvofen.im.chat.audio.MyAudioRecorder;
import cyvofen.im.chat.audio.Speex;
import cyvofen.service.common.XKUUIDHelper;
import cyvofen.service.consultation.DoctorsLogin;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.test.AppHarness;
import standin.platform.DoctorsData;

/** Chat with a doctor: messages are saved, sent to the platform, and the doctor's replies come back. */
@RunWith(RobolectricTestRunner.class)
public class ChatWithDoctorTest {

    @ServiceInject
    CMChatService chatService;
    @ServiceInject
    XKConsultationService consultationService;
    @ServiceInject
    CMSessionService sessionService;

    private DoctorsData doctors;
    private String userId;

    /**
     * Gives each test its own mobile number: the first test logs in as 13900060610, the next as
     * 13900060611, and so on.
     */
    private static int users;

    @Before
    public void logInWithADoctor() {
        // the stand-in lives for the whole run: each test is its own user
        userId = DoctorsLogin.login("1390006061" + (users++), "secret611");
        doctors = DoctorsData.of(AppHarness.server());
        long now = System.currentTimeMillis();
        // The service runs from now until 30 days later, which is 2,592,000,000 ms. The L suffix
        // keeps this in long arithmetic, because the value is above the int maximum of
        // 2,147,483,647.
        doctors.buyService(userId, "svc-doc-1-diabetes", now, now + 30L * 24 * 3600 * 1000, "order-611");
        XKBaseApplication.initService(this);
        // Pulls the user's doctors, including the doc-1 just bought, before any test sends to
        // doc-1.
        consultationService.update();
    }

    /**
     * Each call makes a new local UUID, so getChatObjectByLocalId can find that exact message
     * after commit. The other party is always doc-1, and callers set the content, file and
     * duration.
     */
    private CMChatObject message(CMMessageType type, CMMessageFormat format) {
        CMChatObject chat = new CMChatObject();
        chat.setLocalMessageId(XKUUIDHelper.randomUUID());
        chat.setSenderReceiverId("doc-1");
        chat.setMessageType(type);
        chat.setMessageFormat(format);
        return chat;
    }

    @Test
    public void aTextAndAPictureAreSavedAndSentAndTheDoctorsReplyComesBack() throws Exception {
        CMChatObject text = message(CMMessageType.TEXT, CMMessageFormat.TEXT);
        text.setMessageContent("王医生您好，血糖有点高");
        chatService.insertMessage(text);
        File picture = File.createTempFile("chat", ".jpg");
        // Minimal bytes framed by the JPEG start and end markers. The platform's copy is compared
        // with them byte for byte.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        FileOutputStream out = new FileOutputStream(picture);
        out.write(bytes);
        out.close();
        CMChatObject image = message(CMMessageType.IMAGE, CMMessageFormat.JPG);
        image.setLocalUrl(picture.getPath());
        chatService.insertMessage(image);

        chatService.commit();

        List<DoctorsData.Message> sent = doctors.conversation(userId, "doc-1");
        assertEquals(2, sent.size());
        // both were written in the same second: the app sends them in either order
        DoctorsData.Message sentText = sent.get(0).type == CMMessageType.TEXT.getValue() ? sent.get(0) : sent.get(1);
        DoctorsData.Message sentImage = sent.get(0) == sentText ? sent.get(1) : sent.get(0);
        assertEquals("王医生您好，血糖有点高", sentText.content);
        CMChatObject savedImage = chatService.getChatObjectByLocalId(image.getLocalMessageId());
        assertEquals(CMChatObject.STATUS_SEND_SUCCESS, savedImage.getMsgSuccessStatus());
        assertEquals(sentImage.id, savedImage.getServerMessageId());
        // The server file name is whatever follows the last '/' of the server URL. For example, a
        // URL ending in /x.jpg gives x.jpg, which is the key for doctors.media.
        String name = savedImage.getServerUrl().substring(savedImage.getServerUrl().lastIndexOf('/') + 1);
        assertArrayEquals(bytes, doctors.media(name));

        doctors.doctorWrites("doc-1", userId, "请按时服药");
        // Fetches the doctor's reply. It must arrive unread, with the doctor marked as SENDER.
        chatService.update();

        List<CMChatObject> unread = chatService.getUnreadChatMessage("doc-1");
        assertEquals(1, unread.size());
        assertEquals("请按时服药", unread.get(0).getMessageContent());
        assertEquals(CMChatObject.CMChatUserType.SENDER, unread.get(0).getChatUserType());
    }

    @Test
    public void aMessageSentAfterTheDoctorWroteAgainIsSentOnceTheNewMessageIsFetched() {
        doctors.doctorWrites("doc-1", userId, "最近感觉怎么样？");
        chatService.update();
        // This second doctor message is written after the last update, so nothing local has
        // fetched it before commit.
        doctors.doctorWrites("doc-1", userId, "记得测血糖");
        CMChatObject text = message(CMMessageType.TEXT, CMMessageFormat.TEXT);
        text.setMessageContent("还不错");
        chatService.insertMessage(text);

        chatService.commit();

        List<DoctorsData.Message> conversation = doctors.conversation(userId, "doc-1");
        assertEquals(3, conversation.size());
        assertEquals("还不错", conversation.get(2).content);
        assertEquals(CMChatObject.STATUS_SEND_SUCCESS, chatService.getChatObjectByLocalId(text.getLocalMessageId()).getMsgSuccessStatus());
        // Both doctor messages count as unread: the one fetched by update and the later one that
        // came in during commit.
        assertEquals(2, chatService.getUnreadChatMessage("doc-1").size());
    }

    @Test
    public void twoMessagesWrittenAfterTheDoctorWroteAgainAreEachSentOnce() {
        doctors.doctorWrites("doc-1", userId, "最近感觉怎么样？");
        chatService.update();
        doctors.doctorWrites("doc-1", userId, "记得测血糖");
        CMChatObject first = message(CMMessageType.TEXT, CMMessageFormat.TEXT);
        first.setMessageContent("还不错");
        chatService.insertMessage(first);
        CMChatObject second = message(CMMessageType.TEXT, CMMessageFormat.TEXT);
        second.setMessageContent("血糖也正常");
        chatService.insertMessage(second);

        chatService.commit();

        // The expected four are two doctor messages and two user messages, so neither user message
        // was sent twice.
        assertEquals(4, doctors.conversation(userId, "doc-1").size());
    }

    @Test
    public void aVoiceRecordedByTheAppsRecorderIsSentWithItsFile() throws Exception {
        File wav = File.createTempFile("voice", ".wav");
        File spx = File.createTempFile("voice", ".spx");
        MyAudioRecorder recorder = MyAudioRecorder.getInstanse(true);
        recorder.setOutputFile(wav.getPath());
        // A one-element array, because the anonymous listener can only change a value it holds by
        // reference. A count above zero shows that the recorder reported levels while recording.
        final int[] levels = {0};
        recorder.prepare(new IAudioEvent() {
            @Override
            public void audioRecordPeriodic(int status, int length) {
                levels[0]++;
            }
        });
        recorder.start();
        // Records for about 300 ms.
        Thread.sleep(300);
        long duration = recorder.stop();
        new Speex().speexenc(wav.getPath(), spx.getPath());
        CMChatObject voice = message(CMMessageType.AUDIO, CMMessageFormat.SPX);
        voice.setLocalUrl(spx.getPath());
        // Rounds the duration to whole seconds. For example, 300 ms gives (300 + 500) / 1000 = 0,
        // and 1600 ms gives 2. The cast applies to the sum, and the division then truncates.
        voice.setMediaDuration((int) (duration + 500) / 1000);
        chatService.insertMessage(voice);

        chatService.commit();

        assertTrue(levels[0] > 0);
        assertEquals(CMChatObject.STATUS_SEND_SUCCESS, chatService.getChatObjectByLocalId(voice.getLocalMessageId()).getMsgSuccessStatus());
        DoctorsData.Message sent = doctors.conversation(userId, "doc-1").get(0);
        assertEquals(CMMessageType.AUDIO.getValue(), sent.type);
        byte[] kept = doctors.media(sent.content.substring(sent.content.lastIndexOf('/') + 1));
        // an Ogg page whose first packet names Speex, which decodes to a wav again
        assertEquals("OggS", new String(kept, 0, 4, "US-ASCII"));
        // Offset 28 assumes a 27-byte Ogg page header followed by a one-entry segment table. The 8
        // bytes there are the start of the Speex header.
        assertEquals("Speex   ", new String(kept, 28, 8, "US-ASCII"));
        File played = File.createTempFile("voice", ".wav");
        // Decodes the local .spx file, not the platform's copy.
        new Speex().speexdec(spx.getPath(), played.getPath());
        assertEquals("RIFF", new String(java.nio.file.Files.readAllBytes(played.toPath()), 0, 4, "US-ASCII"));
    }

    @Test
    public void theDoctorWhoWroteIsListedOnceAcrossTheChatListsPages() {
        doctors.doctorWrites("doc-1", userId, "最近感觉怎么样？");
        sessionService.update();

        int listed = 0;
        for (int page = 0; page < 2; page++) {
            // Calls pages 0 and 1 with 1 as the second argument. doc-1 must appear exactly once
            // across both calls, not on each page.
            for (CMLastChatQueryObject chat : sessionService.getConsultLastChatList(page, 1)) {
                if ("doc-1".equals(chat.getSendId())) {
                    listed++;
                }
            }
        }

        assertEquals(1, listed);
    }

    @Test
    public void aPictureWhoseFileIsGoneIsMarkedFailed() {
        CMChatObject image = message(CMMessageType.IMAGE, CMMessageFormat.JPG);
        // A temp-dir path made unique with nanoTime, so no file exists there. The commit must mark
        // the message failed and send nothing.
        image.setLocalUrl(new File(System.getProperty("java.io.tmpdir"), "gone-" + System.nanoTime() + ".jpg").getPath());
        chatService.insertMessage(image);

        chatService.commit();

        assertEquals(CMChatObject.STATUS_SEND_FAILURE, chatService.getChatObjectByLocalId(image.getLocalMessageId()).getMsgSuccessStatus());
        assertTrue(doctors.conversation(userId, "doc-1").isEmpty());
    }
}
