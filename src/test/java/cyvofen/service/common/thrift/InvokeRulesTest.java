/*
 * Checks the Thrift call path with a logged-in account against the test server. Each call carries
 * a digest built from a client count, which must stay valid across concurrent calls and across
 * restarts, where Memory continues from the stored count. Calls made without a network, or with a
 * server address lacking its scheme, return null rather than throwing. setUp logs in before each
 * test.
 */
package cyvofen.service.common.thrift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountObject;
import cyvofen.service.account.rpc.thrift.XKAccountInformationThrift;
import cyvofen.service.common.Memory;
import cyvofen.test.AppHarness;

/** The digest token that a logged-in call carries, and what invoke does when a call can't be made. */
@RunWith(RobolectricTestRunner.class)
public class InvokeRulesTest {

    private XKAccountObject account;

    @Before
    public void setUp() {
        account = AppHarness.login("13600000001", "digest123");
    }

    @Test
    public void aLoggedInCallPassesTheDigestCheck() {
        // A non-null result carrying the login number shows that the call got through.
        XKAccountInformationObject info = new XKAccountInformationThrift().getAccountBasicInfoById(account.id);
        assertNotNull(info);
        assertEquals("13600000001", info.mobileNum);
    }

    @Test
    public void callsOfSeveralThreadsAtOnceAllPassTheDigestCheck() throws Exception {
        // the app syncs its services each on its own thread (loginInit): each call carries the count it hashed
        ExecutorService threads = Executors.newFixedThreadPool(6);
        List<Future<XKAccountInformationObject>> calls = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            calls.add(threads.submit(() -> new XKAccountInformationThrift().getAccountBasicInfoById(account.id)));
        }
        // get() waits for each call and rethrows any failure, wrapped, so the pool is shut down
        // only after all calls have ended.
        for (Future<XKAccountInformationObject> call : calls) assertNotNull(call.get());
        threads.shutdown();
    }

    @Test
    public void theAppStartedAgainCountsOnFromTheCountItStored() {
        // A second Memory with the same name, created below, acts as the app's next start.
        Memory started = new Memory("thrift");
        long used = 0;
        for (int i = 0; i < 3; i++) {
            used = started.increaseClientCount();
        }
        // the next start's first call counts on past the counts the platform has seen
        assertEquals(used + 1, new Memory("thrift").increaseClientCount());
    }

    @Test
    public void withoutANetworkNoCallIsMadeAndTheResultIsEmpty() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity shadow now reports no active network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(new XKAccountInformationThrift().getAccountBasicInfoById(account.id));
    }

    @Test
    public void withAServerAddressWithoutItsSchemeTheResultIsEmpty() {
        XKBaseThriftSupport.setServerAddress(AppHarness.server().address().replace("http://", ""), "127.0.0.1");
        try {
            assertNull(new XKAccountInformationThrift().getAccountBasicInfoById(account.id));
        } finally {
            AppHarness.pointAppAtServer();
        }
    }
}
