/*
 * Takes the pay screen through three attempts against the test server. Offline, a toast is shown
 * and no order is made. Online with PayTask left unpaid, an order is created but stays waiting for
 * payment. After setPaidForTest(true), the order becomes a successful trade, the screen finishes
 * and it opens the service list, which then holds one entry. CommerceData reads the server's
 * orders for the user.
 */
package cyvofen.pay.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cyvofen.cdpm.cdmanage.entity.ServiceDetailObject;
import cyvofen.cdpm.patient.R;
import cyvofen.more.patient.myservice.MyServiceListActivity;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.CommerceData;

/** Buying a service on the pay screen: Alipay's stand-in leaves it unpaid until the test's own call pays it. */
@RunWith(RobolectricTestRunner.class)
public class PayServiceTest {

    @After
    public void tearDown() {
        // The PayTask flag is static, so it is cleared after every test, whether the test passed
        // or failed.
        PayTask.setPaidForTest(false);
    }

    @Test
    public void payScreenOrdersAndPaysThroughAlipay() throws Exception {
        assertNotNull(AppHarness.login("13900080001", "secret8001"));
        String userId = AppHarness.server().data.account("13900080001").userId;
        CommerceData store = CommerceData.of(AppHarness.server());
        // the service as the service page hands it to the pay screen
        ServiceDetailObject detail = new ServiceDetailObject();
        detail.service_id = "svc-doc-1-diabetes";
        detail.service_name = "糖尿病管理服务包";
        detail.price = "99.00";
        // The screen takes the service from the PAY_SERVICE extra. Its price is a plain amount,
        // which the screen shows with a currency sign and a unit, as asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra(PayActivity.PAY_SERVICE, detail);
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("糖尿病管理服务包", ((TextView) pay.findViewById(R.id.pay_service_name)).getText().toString());
        assertEquals("￥99.00元", ((TextView) pay.findViewById(R.id.pay_service_price)).getText().toString());
        Screens.show(pay);

        // offline, nothing is ordered
        ConnectivityManager connectivity = (ConnectivityManager) pay.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be restored after the offline attempt.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pay.findViewById(R.id.pay_now_btn).performClick();
        assertEquals("网络连接错误，请检查网络设置。", ShadowToast.getTextOfLatestToast());
        // The connectivity check comes before any order is made, so the user still has no orders
        // on the server.
        assertTrue(store.ordersOf(userId).isEmpty());
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // Alipay's stand-in answers unpaid: the screen says so and the order made for it stays unpaid
        pay.findViewById(R.id.pay_now_btn).performClick();
        // Payment finishes after the click returns. The test waits up to 15000 ms for the failure
        // toast.
        Screens.waitFor(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()), 15000);
        List<CommerceData.Order> orders = store.ordersOf(userId);
        // There is one order for the unpaid attempt, and purchased stays null while it is unpaid.
        assertEquals(1, orders.size());
        assertEquals(OrderState.WAIT_BUYER_PAY, orders.get(0).state);
        assertNull(orders.get(0).purchased);
        assertFalse(pay.isFinishing());

        // the test's own call pays it: the order is paid and bound, and my services list it
        PayTask.setPaidForTest(true);
        pay.findViewById(R.id.pay_now_btn).performClick();
        Screens.waitFor(pay::isFinishing, 15000);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        CommerceData.Order paid = store.ordersOf(userId).get(0);
        assertEquals(OrderState.TRADE_SUCCESS, paid.state);
        assertNotNull(paid.purchased);
        // orders is the list read before paying, and its entry still shows WAIT_BUYER_PAY.
        // ordersOf therefore returns a snapshot, not live objects.
        assertEquals(OrderState.WAIT_BUYER_PAY, orders.get(0).state);
        Intent next = shadowOf(pay).getNextStartedActivity();
        // On success the screen starts MyServiceListActivity as it finishes.
        assertEquals(MyServiceListActivity.class.getName(), next.getComponent().getClassName());
        MyServiceListActivity services = Screens.open(next);
        final ListView list = (ListView) services.findViewById(R.id.service_listview);
        // The list fills after opening, so the test waits for its single entry, the service just
        // paid for.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 15000);
        Screens.show(services);
    }
}
