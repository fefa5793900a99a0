package cyvofen.service.common.thrift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountObject;
import cyvofen.service.account.rpc.thrift.XKAccountInformationThrift;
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
        XKAccountInformationObject info = new XKAccountInformationThrift().getAccountBasicInfoById(account.id);
        assertNotNull(info);
        assertEquals("13600000001", info.mobileNum);
    }

    @Test
    public void withoutANetworkNoCallIsMadeAndTheResultIsEmpty() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(new XKAccountInformationThrift().getAccountBasicInfoById(account.id));
    }
}
