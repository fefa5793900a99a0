/*
 * Checks order listing and cancellation through OrderService and OrderCancelActivity against the
 * commerce data of the AppHarness server. setUp logs one account in and injects the service
 * holder. newOrder places an order through the order confirmation flow, listed finds it in the
 * user's first page, and open shows the cancel screen for it. Each test then compares what the
 * screen does with the order's state read straight from the server data.
 */
package cyvofen.more.patient.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.order.OrderAffirmActivity;
import cyvofen.cdpm.patient.order.OrderServiceTest;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.order.OrderService;
import cyvofen.service.order.entity.COrderInfo;
import cyvofen.service.order.entity.COrderState;
import cyvofen.test.AppHarness;
import standin.platform.CommerceData;

/** My orders: the user's orders with their states, and cancelling an unpaid one with a reason. */
@RunWith(RobolectricTestRunner.class)
public class OrderCancelTest {

    /**
     * The tests rely on XKBaseApplication.initService to set this holder's annotated field.
     */
    static class Services {
        @ServiceInject
        OrderService orderService;
    }

    private Services services;
    private CommerceData store;

    @Before
    public void setUp() {
        OrderServiceTest.login("13900080802", "secret802");
        services = new Services();
        XKBaseApplication.initService(services);
        store = CommerceData.of(AppHarness.server());
    }

    /**
     * Returns the order code carried in the confirmation intent, which is the id that the order
     * list and the server data both use.
     */
    private String newOrder() {
        Intent confirm = OrderServiceTest.createOrder("李四", "13900080802", 1);
        return ((OrderInfoForPay) confirm.getSerializableExtra(OrderAffirmActivity.ORDER_INFO_FOR_PAY)).orderCode;
    }

    private COrderInfo listed(String orderId) {
        // Only the first page of eight orders is searched. Newest orders come first, so a
        // just-created order is found there. An order that is absent fails the test with an
        // AssertionError instead of returning null.
        for (COrderInfo info : services.orderService.getOrderList(0, 8)) {
            if (info.orderId.equals(orderId)) return info;
        }
        throw new AssertionError("order " + orderId + " not listed");
    }

    private OrderCancelActivity open(COrderInfo order) throws Exception {
        // Waits for earlier toasts to settle, so that the latest toast read afterwards comes from
        // this screen.
        AppHarness.waitForToastQuiet();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCancelActivity.class)
                .putExtra(OrderCancelActivity.ORDER_ENTITY, order);
        return Robolectric.buildActivity(OrderCancelActivity.class, intent).setup().get();
    }

    @Test
    public void cancelAnUnpaidOrderWithAReason() throws Exception {
        String orderId = newOrder();
        COrderInfo order = listed(orderId);
        assertEquals(COrderState.WAIT_BUYER_PAY, order.orderState);
        assertEquals("PAY_NOW", order.serviceInfoList.get(0).optList.get(0).url);

        final OrderCancelActivity cancel = open(order);
        ((RadioButton) cancel.findViewById(R.id.cancelorder_other_radiobutton)).setChecked(true);
        // the other reason, left empty, is refused before anything is sent
        cancel.findViewById(R.id.cancelorder_commit_button).performClick();
        // Choosing the other reason with its text empty is refused on the screen: the toast asks
        // for a reason and the server's order stays unpaid.
        assertEquals("请填写取消理由", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderState.WAIT_BUYER_PAY, store.order(orderId).state);

        ((EditText) cancel.findViewById(R.id.cancelorder_otherreason_EditText)).setText("买错了服务包");
        cancel.findViewById(R.id.cancelorder_commit_button).performClick();
        // The cancellation completes asynchronously, so the test polls until the screen finishes
        // before reading its result and the stored order.
        OrderServiceTest.waitFor(cancel::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        CommerceData.Order stored = store.order(orderId);
        assertEquals(OrderState.ELSE_ORDER_REMOVE, stored.state);
        // The other reason is stored as the code OTHER, with the typed text as the reason.
        assertEquals("OTHER", stored.cancelCode);
        assertEquals("买错了服务包", stored.cancelReason);
        // listed again as cancelled, offering to buy it again
        COrderInfo after = listed(orderId);
        assertEquals(COrderState.ELSE_ORDER_REMOVE, after.orderState);
        assertEquals("RE_BUY", after.serviceInfoList.get(0).optList.get(0).url);
    }

    @Test
    public void aPaidOrderCannotBeCancelled() throws Exception {
        String orderId = newOrder();
        COrderInfo order = listed(orderId);
        // The order is paid on the server after it was listed. The screen therefore still holds
        // the unpaid copy, and the refusal has to come from the server.
        assertTrue(store.markPaid(orderId));
        final OrderCancelActivity cancel = open(order);
        cancel.findViewById(R.id.cancelorder_commit_button).performClick();
        OrderServiceTest.waitFor(() -> "取消订单失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cancel.isFinishing());
        assertEquals(OrderState.TRADE_SUCCESS, store.order(orderId).state);
        // A refused cancel leaves no reason behind, and the paid order now offers USE_NOW.
        assertNull(store.order(orderId).cancelReason);
        assertEquals("USE_NOW", listed(orderId).serviceInfoList.get(0).optList.get(0).url);
    }

    @Test
    public void ordersArePagedNewestFirst() {
        String first = newOrder();
        String second = newOrder();
        // With a page size of one, the first page holds only the newer order and the next page the
        // older one.
        List<COrderInfo> page = services.orderService.getOrderList(0, 1);
        assertEquals(1, page.size());
        assertEquals(second, page.get(0).orderId);
        assertEquals(first, services.orderService.getOrderList(1, 1).get(0).orderId);
        // Runs the tasks still posted to the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }
}
