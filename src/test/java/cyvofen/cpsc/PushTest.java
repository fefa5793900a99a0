/*
 * Runs a local PushServer for each test and points the notification constants at it. Setup then
 * registers the XMPP manager service's binder, starts the notification service, and waits until it
 * is authenticated. The end-to-end test binds a user, has the server push a notification, and
 * checks both the server's receipt and the broadcast the app sent. Another test calls the packet
 * listener directly with no server involved, and a third checks that a notification addressed to
 * an unbound target is not delivered.
 */
package cyvofen.cpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import cyvofen.cpsc.aidl.XmppManagerService;
import standin.push.PushServer;

/** Push: the notification service logs in to the XMPP server on this machine, binds the user, gets the app's notifications and acknowledges them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private PushServer push;
    private NotificationService notificationService;

    @Before
    public void startPushServerAndService() throws Exception {
        push = new PushServer(0).start();
        // Set before the notification service starts so that its connection goes to this server.
        NotificationConstants.XMPPHOST = "127.0.0.1";
        NotificationConstants.XMPPPORT = push.port();
        Application app = RuntimeEnvironment.getApplication();
        XmppManagerService xmpp = Robolectric.buildService(XmppManagerService.class).create().get();
        // Lets the notification service's bind to the XMPP manager service succeed under
        // Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XmppManagerService.class), xmpp.onBind(new Intent()));
        notificationService = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
        // Runs bind callbacks and other main-thread work before polling for login.
        ShadowLooper.idleMainLooper();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notificationService.isAuthenticated();
            }
        });
    }

    @After
    public void stopPushServer() {
        // Stopped after every test so the next test starts its own server.
        push.stop();
    }

    @Test
    public void aBoundUserGetsTheNotificationAsABroadcastAndAcknowledgesIt() throws Exception {
        notificationService.bindUser("xk-hspm-patient", "tgt-push-1");
        // Binding goes over the network, so the test waits up to 10 seconds for the server to see
        // it.
        assertTrue(push.awaitBound("tgt-push-1", 10000));

        String id = push.notify("tgt-push-1", "xk-hspm-patient", "user-1", "王医生发来1条消息", "{\"notice\":\"IM\",\"sender_id\":\"doc-1\"}");

        assertNotNull(id);
        // A receipt shows the client acknowledged this notification id.
        assertTrue(push.awaitReceipt(id, 10000));
        Intent broadcast = null;
        // The loop does not break, so the last matching broadcast is kept.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("xkhspmpatient.XKCPSReceiver".equals(intent.getAction())) {
                broadcast = intent;
            }
        }
        assertNotNull(broadcast);
        assertEquals(id, broadcast.getStringExtra(NotificationConstants.NOTIFICATION_ID));
        assertEquals("{\"notice\":\"IM\",\"sender_id\":\"doc-1\"}", broadcast.getStringExtra(NotificationConstants.NOTIFICATION_BODY));
        assertEquals("王医生发来1条消息", broadcast.getStringExtra(NotificationConstants.NOTIFICATION_SUMMARY));
        // The broadcast names this app's package, so only this app receives it.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), broadcast.getPackage());
    }

    @Test
    public void aNotificationPacketIsBroadcastToTheAppItselfOnly() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationIQ notification = new NotificationIQ();
        notification.setId("msg-4");
        notification.setAppId("xk-hspm-patient");
        notification.setSummary("王医生发来1条消息");
        notification.setBody("{\"notice\":\"IM\",\"sender_id\":\"doc-1\"}");

        // Feeds the packet straight to the listener with no connection.
        new NotificationPacketListener(app).processPacket(notification);

        // The newest broadcast is the one the listener just sent.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("xkhspmpatient.XKCPSReceiver", broadcast.getAction());
        assertEquals("msg-4", broadcast.getStringExtra(NotificationConstants.NOTIFICATION_ID));
        assertEquals(app.getPackageName(), broadcast.getPackage());
    }

    @Test
    public void nothingIsPushedToAUserNoConnectionIsBoundTo() throws Exception {
        notificationService.bindUser("xk-hspm-patient", "tgt-push-2");
        assertTrue(push.awaitBound("tgt-push-2", 10000));

        // notify gives null when no connection is bound to the target.
        assertEquals(null, push.notify("tgt-someone-else", "xk-hspm-patient", "user-2", "摘要", "{\"notice\":\"feed\"}"));
        assertFalse(push.isBound("tgt-someone-else"));
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Fixed limit of 15 seconds for every condition.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idled before each sleep so that main-thread posts keep running while the test polls.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
