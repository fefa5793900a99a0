/*
 * Creates a service package order through OrderService and pays for it through
 * OrderAffirmActivity, with PayTask switched between an unpaid and a paid answer by a test flag.
 * setUp logs in one fixed account, and tearDown resets the flag, so a paid answer cannot carry
 * over into another test. The static helpers login, createOrder, waitFor and text are shared with
 * the other order tests in this package.
 */
package cyvofen.cdpm.patient.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderState;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.ServiceInfoForPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.order.OrderService;
import cyvofen.test.AppHarness;
import standin.platform.CommerceData;

/** Ordering a service package: the order is created in the stand-in and paid through Alipay's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderServiceTest {

    /**
     * Package id used by every created order; MyOrdersTest expects the same id when a cancelled
     * order is bought again.
     */
    static final String PACKAGE = "svc-doc-1-diabetes";

    /**
     * Taken after login; tests look orders up in it by code to see the server's view of their
     * state, count and contact.
     */
    private CommerceData store;

    @Before
    public void setUp() {
        login("13900080801", "secret801");
        store = CommerceData.of(AppHarness.server());
    }

    @After
    public void tearDown() {
        // Resets PayTask's paid flag after every test, whether it passed or failed.
        PayTask.setPaidForTest(false);
    }

    public static void login(String mobile, String password) {
        assertNotNull(AppHarness.login(mobile, password));
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls the condition for at most 15 seconds, idling the main looper and sleeping 20 ms
        // between tries so that posted UI work can run. A condition that throws fails the call at
        // once. One more idle after success flushes any work that the final change posted.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static class Services {
        @ServiceInject
        OrderService orderService;
    }

    /** An order of the package as the purchase screen (OrderInfoActivity) creates it; answers the confirm screen's intent. */
    public static Intent createOrder(String contact, String tel, int count) {
        Services services = new Services();
        // A fresh holder is injected on every call, so the order is created with the services as
        // they stand for the latest login.
        XKBaseApplication.initService(services);
        ServiceInfoForPay info = new ServiceInfoForPay();
        info.setPackageId(PACKAGE);
        // count is both the ordered quantity and the SERVICE_COUNT extra, so the confirm screen
        // sees the same number that was ordered.
        info.setPackageNum(count);
        info.attenName = contact;
        info.attenTel = tel;
        info.refereeCode = "";
        OrderInfoForPay created = services.orderService.CreateOrder(info);
        // A null order fails here rather than later on the confirm screen.
        assertNotNull(created);
        return new Intent(RuntimeEnvironment.getApplication(), OrderAffirmActivity.class)
                .putExtra(OrderAffirmActivity.ORDER_INFO_FOR_PAY, created)
                .putExtra(OrderAffirmActivity.SERVICE_COUNT, count);
    }

    @Test
    public void orderStaysUnpaidUntilAlipayPaysIt() throws Exception {
        Intent confirm = createOrder("张三", "13900080801", 2);
        OrderInfoForPay created = (OrderInfoForPay) confirm.getSerializableExtra(OrderAffirmActivity.ORDER_INFO_FOR_PAY);
        CommerceData.Order order = store.order(created.orderCode);
        assertEquals(OrderState.WAIT_BUYER_PAY, order.state);
        assertEquals(2, order.packageNum);
        assertEquals("张三", order.attenName);

        final OrderAffirmActivity affirm = Robolectric.buildActivity(OrderAffirmActivity.class, confirm).setup().get();
        assertEquals(created.orderCode, text(affirm, R.id.order_id));
        // Two units of the package show as ￥198.0 on the confirm screen.
        assertEquals("￥198.0", text(affirm, R.id.price_totle));

        // Alipay's stand-in answers unpaid: the screen says so and the order stays unpaid
        AppHarness.waitForToastQuiet();
        affirm.findViewById(R.id.button_pay_now).performClick();
        // The first attempt must report cancellation and re-enable the pay button, so the same
        // screen can try again.
        waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> affirm.findViewById(R.id.button_pay_now).isEnabled());
        assertFalse(affirm.isFinishing());
        assertEquals(OrderState.WAIT_BUYER_PAY, order.state);

        // the test's own call makes it pay: the platform hears of it and the screen closes with OK
        PayTask.setPaidForTest(true);
        affirm.findViewById(R.id.button_pay_now).performClick();
        // A paid answer finishes the screen with RESULT_OK, and the server's order then shows
        // TRADE_SUCCESS with a pay time set.
        waitFor(affirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(affirm).getResultCode());
        assertEquals(OrderState.TRADE_SUCCESS, order.state);
        assertNotNull(order.payTime);

        // put to use ("立即使用" binds it to the user), then the used-now screen leads on to my services
        Services services = new Services();
        XKBaseApplication.initService(services);
        String userId = AppHarness.server().data.account("13900080801").userId;
        // Binding by order code for this user marks the order's service as USED in the first page
        // of up to eight orders.
        assertTrue(services.orderService.bindServiceByOrderId(created.orderCode, userId));
        assertNotNull(order.purchased);
        assertEquals("USED", services.orderService.getOrderList(0, 8).get(0).serviceInfoList.get(0).serviceState);
        OrderUsedNowActivity used = Robolectric.buildActivity(OrderUsedNowActivity.class).setup().get();
        // The go-to-service link finishes the screen with a result code that tells the caller
        // where to go next.
        used.findViewById(R.id.order_usednow_fragment_gotoservice_txt).performClick();
        assertTrue(used.isFinishing());
        assertEquals(3, shadowOf(used).getResultCode()); // MineOrderActivity.NEED_TO_GO_MY_SERVICE: on to my services
    }
}
