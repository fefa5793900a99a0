/*
 * Checks the notices shown at start. Two splash notices are added on the server, one for patients
 * and one for doctors. LoadingActivity must then start ActivitiesShowActivity with only the
 * patient notice; tapping its image opens WebViewShowActivity with the notice's HTML, and the back
 * arrow starts MainActivity. The second test serves a picture from a local ServerSocket on a
 * thread that waits on a latch. The notice screen is checked before the picture is released and
 * again after it arrives.
 */
package cyvofen.more.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationReceptionType;
import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationShowType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import cyvofen.cdpm.patient.LoadingActivity;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.activiesondisplay.ActivitiesShowActivity;
import cyvofen.cdpm.patient.activiesondisplay.WebViewShowActivity;
import cyvofen.cdpm.service.ANActivityOject;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.persistence.XKPersistenceService;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.MoreData;

/** Activities on display: at the start the platform's notice for patients is shown, then its detail, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * Filled by initService(this) in the first test; no other code here sets it.
     */
    @ServiceInject
    private XKPersistenceService persistenceService;

    @Test
    public void theStartShowsThePatientsNoticeWithItsDetailThenTheMainScreen() {
        Accounts.login("13900090002", "more0002");
        XKBaseApplication.initService(this);
        persistenceService.isRunFirst("Introduce"); // the introduction was seen on an earlier start
        MoreData more = MoreData.of(AppHarness.server());
        more.addNotice("医生面对面", ActivityNotificationShowType.ANShowType_SPLASH_SCREEN,
                ActivityNotificationReceptionType.ANReceptionType_PATIENT, "<p>本周六义诊</p>");
        // Same show type as the patient notice, so only the reception type keeps it off the
        // patient's start.
        more.addNotice("医生专场", ActivityNotificationShowType.ANShowType_SPLASH_SCREEN,
                ActivityNotificationReceptionType.ANReceptionType_DOCTOR, null);

        Robolectric.buildActivity(LoadingActivity.class).setup();
        // Up to 60000 ms, since the loading screen goes through its start-up work before moving
        // on.
        Intent next = Screens.nextStarted(60000);
        assertEquals(ActivitiesShowActivity.class.getName(), next.getComponent().getClassName());
        // The notice travels as a Serializable extra keyed by ANActivityOject's class name.
        assertEquals("医生面对面", ((ANActivityOject) next.getSerializableExtra(ANActivityOject.class.getName())).title);
        ActivitiesShowActivity show = Screens.open(next);

        show.findViewById(R.id.activityShowImageView).performClick();
        WebViewShowActivity page = Screens.open(shadowOf(show).getNextStartedActivity());
        // The page is loaded as data with a base URL, and the data must equal the notice's HTML.
        assertEquals("<p>本周六义诊</p>", shadowOf((WebView) page.findViewById(R.id.activityShowWebView)).getLastLoadDataWithBaseURL().data);

        page.findViewById(R.id.leftArrowTextView).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Native graphics mode lets the served PNG be decoded into a real bitmap, so the drawable
     * check below can see it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNoticeOpensBeforeItsPictureHasArrivedAndShowsItWhenItDoes() throws Exception {
        Accounts.login("13900090003", "more0003");
        // a phone whose card is mounted and has room (the picture is kept on it)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 1 << 20 blocks in all, 1 << 18 of them free and available, so the picture can be written
        // to the card.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 18, 1 << 18);
        final byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGPQqzUCIgYIBQAYKgN1RttJhQAAAABJRU5ErkJggg==");
        // Released only after the first check, so the picture cannot arrive before the screen is
        // tested without it.
        final CountDownLatch opened = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, read back for the URL. Closing the socket at
        // the end of the try makes accept throw, which ends the thread.
        try (final ServerSocket pictures = new ServerSocket(0)) {
            Thread answering = new Thread(() -> { // the picture is sent once the screen is open
                try {
                    opened.await();
                    while (true) {
                        // Each connection gets one read of up to 4096 bytes, not parsed, then a
                        // full response sent with Connection: close; the loop serves any number of
                        // requests.
                        try (Socket request = pictures.accept()) {
                            request.getInputStream().read(new byte[4096]);
                            OutputStream out = request.getOutputStream();
                            out.write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: " + png.length
                                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                            out.write(png);
                            out.flush();
                        } catch (IOException e) {
                            // An IOException on a closed server socket ends the thread; any other
                            // is dropped and the next request is served.
                            if (pictures.isClosed()) return;
                        }
                    }
                } catch (InterruptedException e) {
                    // The interrupt flag is restored so the thread's owner can still see it.
                    Thread.currentThread().interrupt();
                }
            });
            // A daemon thread, so a thread still blocked on the latch or in accept never keeps the
            // JVM alive.
            answering.setDaemon(true);
            answering.start();

            // The notice is built here, not fetched from the server, and its picture URL points at
            // the local socket.
            ANActivityOject notice = new ANActivityOject();
            notice.Id = 90003;
            notice.title = "健康讲座";
            notice.resoureUrl = "http://127.0.0.1:" + pictures.getLocalPort() + "/notice90003.png";
            ActivitiesShowActivity show = Screens.open(new Intent(XKBaseApplication.getInstance(), ActivitiesShowActivity.class)
                    .putExtra(ANActivityOject.class.getName(), notice));
            ImageView picture = (ImageView) show.findViewById(R.id.activityShowImageView);
            // True only for a BitmapDrawable whose bitmap is present; any placeholder the screen
            // shows first counts as not shown.
            Callable<Boolean> shown = () -> picture.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null;
            // Checked before the latch is released, proving the screen opened without waiting for
            // its picture.
            assertFalse(shown.call());
            opened.countDown();
            // After release the picture must be downloaded, stored and shown within 15000 ms.
            Screens.waitFor(shown, 15000);
        }
    }
}
