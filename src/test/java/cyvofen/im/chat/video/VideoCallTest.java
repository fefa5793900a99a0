/*
 * Drives the call screens under Robolectric against the app's test server. Each screen test logs a
 * user in, sets the peer id "doc-1" on the VideoUtil call holder, and builds VideoCallActivity
 * with a COMEFROM extra that gives the call's direction. The @Before step clears VideoUtil's
 * static instance, so each test's application gets a fresh holder. The nested Doctor class is a
 * second PeerClient that records each observer callback as a string. The end-to-end test polls
 * those strings with Screens.waitFor to see the invite accepted, the chat started and then
 * stopped.
 */
package cyvofen.im.chat.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.TextView;

import com.intel.webrtc.base.ActionCallback;
import com.intel.webrtc.base.ConnectionStatsReport;
import com.intel.webrtc.base.RemoteStream;
import com.intel.webrtc.base.WoogeenException;
import com.intel.webrtc.p2p.PeerClient;
import com.intel.webrtc.p2p.PeerClientConfiguration;
import com.intel.webrtc.p2p.SocketSignalingChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cyvofen.cdpm.patient.R;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.DoctorsData;

/** A video call: the doctor calls, the patient answers on the call screen and hangs up on the video screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    /** The doctor's side: its own PeerClient on the signalling stand-in, noting what the patient's side does. */
    static class Doctor implements PeerClient.PeerClientObserver {
        /**
         * Written by the observer callbacks and read by the waitFor lambdas. A copy-on-write list
         * lets those reads run while entries are added, with no ConcurrentModificationException.
         */
        final List<String> events = new CopyOnWriteArrayList<String>();
        final PeerClient client = new PeerClient(new PeerClientConfiguration(), new SocketSignalingChannel());

        /**
         * The observer is added before connect so that no callback is lost. The id is pasted into
         * the token JSON unescaped. The connect result becomes "online" or "login failed", and the
         * end-to-end test waits for "online" before it invites.
         */
        Doctor(String id) {
            client.addObserver(this);
            client.connect("{\"token\":\"" + id + "\"}", new ActionCallback<String>() {
                public void onSuccess(String result) {
                    events.add("online");
                }

                public void onFailure(WoogeenException e) {
                    events.add("login failed");
                }
            });
        }

        /**
         * Each callback appends a fixed phrase plus the peer id. The tests match these exact
         * strings, so a changed phrase must also change the waitFor checks. Data,
         * server-disconnect and stats callbacks record nothing.
         */
        public void onInvited(String peerId) { events.add("invited by " + peerId); }
        public void onAccepted(String peerId) { events.add("accepted by " + peerId); }
        public void onDenied(String peerId) { events.add("denied by " + peerId); }
        public void onInviteStopped(String peerId) { events.add("invite stopped by " + peerId); }
        public void onChatStarted(String peerId) { events.add("chat started with " + peerId); }
        public void onChatStopped(String peerId) { events.add("chat stopped by " + peerId); }
        public void onChatDisconnected(String peerId) { events.add("disconnected from " + peerId); }
        public void onDataReceived(String peerId, String message) { }
        /**
         * Stream events carry no peer id here, so only the bare event is noted.
         */
        public void onStreamAdded(RemoteStream stream) { events.add("stream added"); }
        public void onStreamRemoved(RemoteStream stream) { events.add("stream removed"); }
        public void onServerDisconnected() { }
        public void onConnectionStatsReported(String peerId, ConnectionStatsReport report) { }
    }

    /**
     * Runs before every test; VideoUtil.creator then builds a new holder from the current
     * application. The reflective set depends on the private static field keeping the name
     * "videoUtil".
     */
    @Before
    public void eachTestHasTheCallHolderOfItsOwnApplication() {
        // the call's holder is one per process and keeps the first application it saw
        ReflectionHelpers.setStaticField(VideoUtil.class, "videoUtil", null);
    }

    /** The call screen as it opens when doc-1 calls the user logged in with the mobile. */
    private static ActivityController<VideoCallActivity> callFromTheDoctor(String mobile, String password) {
        // "onInvited" is the incoming direction: doc-1 calls the user.
        return callScreen(mobile, password, "onInvited");
    }

    /** The call screen as it opens for a call of the given direction ("onInvited", or "Invite" as the chat calls doc-1). */
    private static ActivityController<VideoCallActivity> callScreen(String mobile, String password, String comeFrom) {
        // The login must succeed before the screen is built; the assertion stops the test here
        // with a clear failure otherwise.
        assertTrue(AppHarness.login(mobile, password).succeed);
        // the phone's ringtone, which the call screen rings with (a device)
        Uri ring = Uri.parse("content://media/internal/audio/media/1");
        RingtoneManager.setActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_RINGTONE, ring);
        // ShadowMediaPlayer only accepts a data source it has media info for. Here that info is a
        // 3000 ms duration and no preparation delay, so the ringing can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), ring), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The destination must be on the holder before the activity is created.
        VideoUtil.creator(RuntimeEnvironment.getApplication()).setDestId("doc-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class);
        intent.putExtra("COMEFROM", comeFrom);
        // setup() runs create, start, postCreate, resume and visible, as opening the screen would.
        return Robolectric.buildActivity(VideoCallActivity.class, intent).setup();
    }

    @Test
    public void theCallScreenClosesWhenTheFinishBroadcastComes() {
        VideoCallActivity call = callFromTheDoctor("13900060202", "video60202").get();

        VideoUtil.creator(RuntimeEnvironment.getApplication()).sendBroadCast_VideoCallActivityToFinish();
        // The finish broadcast is delivered through the main looper; idling it makes the receiver
        // run before the assertion.
        ShadowLooper.idleMainLooper();

        assertTrue(call.isFinishing());
    }

    @Test
    public void theKeyguardIsEnabledAgainOnceARefusedCallScreenCloses() {
        ActivityController<VideoCallActivity> call = callFromTheDoctor("13900060203", "video60203");
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        // Building the call screen has disabled the keyguard lock, and this check proves it. The
        // test reads the state through a new newKeyguardLock call each time, so it relies on that
        // state being shared between calls.
        assertFalse(shadowOf(keyguard.newKeyguardLock("")).isEnabled());

        call.get().findViewById(R.id.im_chat_video_answer_refuse_button).performClick();
        // The refuse click only starts the closing. The controller then drives pause, stop and
        // destroy as the system would, and after that the lock must be enabled again.
        call.pause().stop().destroy();

        assertTrue(shadowOf(keyguard.newKeyguardLock("")).isEnabled());
    }

    @Test
    public void aCallToTheDoctorThatIsCancelledIsRecordedFromTheUserToTheDoctor() {
        // The self id is set before the screen opens, so the cancel record names this user as
        // sender.
        VideoUtil.creator(RuntimeEnvironment.getApplication()).setSelfId("user-60204");
        // "Invite" is the outgoing direction: the user calls doc-1.
        VideoCallActivity call = callScreen("13900060204", "video60204", "Invite").get();

        call.findViewById(R.id.im_chat_video_invite_cancel_button).performClick();

        List<String> log = DoctorsData.of(AppHarness.server()).videoLog;
        // The record is written to the server's video log asynchronously. The test polls the log's
        // string form for the cancel marker for up to 15000 ms, then checks sender and receiver on
        // the first matching entry. The record itself is the assertion message.
        Screens.waitFor(() -> String.valueOf(log).contains("已取消"), 15000);
        String record = log.stream().filter(j -> j.contains("已取消")).findFirst().get();
        assertTrue(record, record.contains("\"senderCode\":\"user-60204\"") && record.contains("\"receiverCode\":\"doc-1\""));
    }

    @Test
    public void aPhoneWithNoRingtoneStillShowsTheDoctorsCall() {
        // Unlike callScreen, no ringtone URI or media info is registered here. The screen must
        // still build, survive a pause and resume, and show the invitation text.
        assertTrue(AppHarness.login("13900060206", "video60206").succeed);
        VideoUtil.creator(RuntimeEnvironment.getApplication()).setDestId("doc-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class).putExtra("COMEFROM", "onInvited");
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, intent).setup().pause().resume().get();

        assertEquals("邀请你视频聊天", ((TextView) call.findViewById(R.id.im_chat_video_invite_msg_text)).getText().toString());
    }

    @Test
    public void aQuickPauseAndResumeLeavesOneCounterRunning() {
        ActivityController<VideoCallActivity> call = callFromTheDoctor("13900060205", "video60205");

        call.pause().resume();

        // Counts live threads whose class is nested in VideoCallActivity and whose this$0, the
        // enclosing instance held by an inner class, is this activity. After pause then resume
        // exactly one must remain, so resuming must not start a second counter beside the first.
        assertEquals(1, Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getEnclosingClass() == VideoCallActivity.class && ReflectionHelpers.getField(t, "this$0") == call.get()).count());
    }

    @Test
    public void theInvitationPromptClosesOnceTheInvitationIsTurnedDown() {
        VideoUtil.creator(RuntimeEnvironment.getApplication()).setDestId("doc-1");
        // The prompt activity shows an AlertDialog when it is set up; ShadowAlertDialog returns
        // the latest one shown, whose neutral button turns the invitation down.
        DialogActivity prompt = Robolectric.buildActivity(DialogActivity.class).setup().get();

        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The click's effect is handled on the main looper, so it is idled before checking that
        // the prompt finishes.
        ShadowLooper.idleMainLooper();

        assertTrue(prompt.isFinishing());
    }

    @Test
    public void theDoctorsCallIsAnsweredAndHungUp() {
        assertTrue(AppHarness.login("13900060201", "video60201").succeed);
        // The server-side user id is both the peer the doctor invites and the id the signalling
        // channel reports as online.
        final String userId = AppHarness.server().data.account("13900060201").userId;
        // the phone's front camera (a device)
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A front-facing camera at index 0, so the video screen has a camera to open.
        ShadowCamera.addCameraInfo(0, front);
        // the application started the call service at its start; the host runs it as the system would
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Skips other started services until the intent for IMChatVideoService. If that service
        // was never started, the scan runs out and the test fails on a null intent.
        while (start.getComponent() == null || !IMChatVideoService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Flags 0 and start id 1 stand for the first start of the service.
        Robolectric.buildService(IMChatVideoService.class, start).create().startCommand(0, 1);
        // The user must be online on the signalling channel before the doctor invites, or the
        // invite has no one to reach.
        Screens.waitFor(() -> SocketSignalingChannel.isOnline(userId), 15000);
        // the phone's ringtone, which the call screen rings with (a device)
        Uri ring = Uri.parse("content://media/internal/audio/media/1");
        RingtoneManager.setActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_RINGTONE, ring);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), ring), new ShadowMediaPlayer.MediaInfo(3000, 0));

        final Doctor doctor = new Doctor("doc-1");
        Screens.waitFor(() -> doctor.events.contains("online"), 15000);
        doctor.client.invite(userId, null);

        // The invite itself starts the call screen, taken from the next started activity within
        // 15000 ms.
        VideoCallActivity call = Screens.open(Screens.nextStarted(15000));
        assertEquals("邀请你视频聊天", ((TextView) call.findViewById(R.id.im_chat_video_invite_msg_text)).getText().toString());
        Screens.show(call);
        // Accepting must start VideoActivity within 5000 ms.
        call.findViewById(R.id.im_chat_video_answer_accept_button).performClick();

        VideoActivity video = Screens.open(Screens.nextStarted(5000));
        // The doctor's side must see both the acceptance and the chat start before the hang-up is
        // tried.
        Screens.waitFor(() -> doctor.events.contains("accepted by " + userId) && doctor.events.contains("chat started with " + userId), 15000);
        Screens.show(video);

        video.findViewById(R.id.im_chat_video_hang_up_button).performClick();
        // Hanging up on the video screen must reach the doctor as a chat stopped by this user.
        Screens.waitFor(() -> doctor.events.contains("chat stopped by " + userId), 15000);
    }
}
