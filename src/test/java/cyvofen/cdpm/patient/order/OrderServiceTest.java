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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cyvofen.cdpm.patient.R;
import cyvofen.test.AppHarness;
import standin.platform.CommerceData;

/** Ordering a service package: the order is created in the stand-in and paid through Alipay's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommerceTestApp.class)
public class OrderServiceTest {

    static final String PACKAGE = "svc-doc-1-diabetes";

    private CommerceData store;

    @Before
    public void setUp() {
        AppHarness.login("13900000801", "secret801");
        store = CommerceData.of(AppHarness.server());
    }

    @After
    public void tearDown() {
        PayTask.setPaidForTest(false);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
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

    /** The purchase screen, filled in and submitted; answers the confirm screen's intent. */
    static Intent submitOrder(String contact, String tel, String count) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra(OrderInfoActivity.SERVICE_ID_KEY, PACKAGE);
        final OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        waitFor(() -> text(info, R.id.commodity_name).length() > 0);
        ((EditText) info.findViewById(R.id.contact_name)).setText(contact);
        ((EditText) info.findViewById(R.id.contact_tel)).setText(tel);
        ((EditText) info.findViewById(R.id.count)).setText(count);
        ((CheckBox) info.findViewById(R.id.agree_check)).setChecked(true);
        info.findViewById(R.id.button_pay_now).performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(info).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void orderStaysUnpaidUntilAlipayPaysIt() throws Exception {
        Intent confirm = submitOrder("张三", "13900000801", "2");
        assertEquals(OrderAffirmActivity.class.getName(), confirm.getComponent().getClassName());
        OrderInfoForPay created = (OrderInfoForPay) confirm.getSerializableExtra(OrderAffirmActivity.ORDER_INFO_FOR_PAY);
        CommerceData.Order order = store.order(created.orderCode);
        assertEquals(OrderState.WAIT_BUYER_PAY, order.state);
        assertEquals(2, order.packageNum);
        assertEquals("张三", order.attenName);

        final OrderAffirmActivity affirm = Robolectric.buildActivity(OrderAffirmActivity.class, confirm).setup().get();
        assertEquals(created.orderCode, text(affirm, R.id.order_id));
        assertEquals("￥198.0", text(affirm, R.id.price_totle));

        // Alipay's stand-in answers unpaid: the screen says so and the order stays unpaid
        affirm.findViewById(R.id.button_pay_now).performClick();
        waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> affirm.findViewById(R.id.button_pay_now).isEnabled());
        assertFalse(affirm.isFinishing());
        assertEquals(OrderState.WAIT_BUYER_PAY, order.state);

        // the test's own call makes it pay: the platform hears of it and the screen closes with OK
        PayTask.setPaidForTest(true);
        affirm.findViewById(R.id.button_pay_now).performClick();
        waitFor(affirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(affirm).getResultCode());
        assertEquals(OrderState.TRADE_SUCCESS, order.state);
        assertNotNull(order.payTime);
    }

    @Test
    public void purchaseFormRejectsABadPhoneNumber() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra(OrderInfoActivity.SERVICE_ID_KEY, PACKAGE);
        final OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        waitFor(() -> text(info, R.id.commodity_name).length() > 0);
        int before = store.orders.size();
        ((EditText) info.findViewById(R.id.contact_name)).setText("张三");
        ((EditText) info.findViewById(R.id.contact_tel)).setText("12ab");
        ((CheckBox) info.findViewById(R.id.agree_check)).setChecked(true);
        info.findViewById(R.id.button_pay_now).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(info).getNextStartedActivity() == null);
        assertEquals(before, store.orders.size());
    }
}
