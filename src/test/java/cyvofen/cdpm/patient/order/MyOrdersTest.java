/*
 * Walks my orders from the main screen. One user gets three orders of the same package: one
 * cancelled through OrderService, one marked paid in CommerceData and one left unpaid. The service
 * tab's list is then checked card by card. Each card's button is clicked to see which screen that
 * state leads to, and CommerceData is read to confirm that using a paid order binds it to the
 * user. The helpers open the list, inflate a card, read a text view and step past the one-time
 * hint mask between screens.
 */
package cyvofen.cdpm.patient.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cyvofen.cdpm.patient.CommonMaskActivity;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.MineOrderTabActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.order.OrderService;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.CommerceData;

/** My orders: the orders listed with their states on the service tab, each opening what its state offers. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    static class Services {
        @ServiceInject
        OrderService orderService;
    }

    /**
     * Set by the test before any order is created; order() itself goes through
     * OrderServiceTest.createOrder, which injects its own services.
     */
    private CommerceData store;
    private String userId;

    private String order(String mobile) {
        // Creates one unit of the package under the given mobile and returns its code, read from
        // the intent the confirm screen would receive.
        Intent confirm = OrderServiceTest.createOrder("赵六", mobile, 1);
        return ((OrderInfoForPay) confirm.getSerializableExtra(OrderAffirmActivity.ORDER_INFO_FOR_PAY)).orderCode;
    }

    /**
     * Opens my orders from the main screen's more page, then its service tab's screen (Robolectric starts no
     * activity inside a TabHost, so the tab's screen is opened with the intent the tab names), and
     * returns its list once loaded.
     */
    private ListView openServiceOrders(int count) {
        // Tab index 3 is the main screen's more page. Its orders entry exists only after that page
        // has been built, which is why the test waits for it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setFragmentTabAdapterChecked(3);
        Screens.waitFor(() -> main.findViewById(R.id.my_page_orders) != null, 15000);
        main.findViewById(R.id.my_page_orders).performClick();
        // nextScreen steps past the hint mask in case it is shown before the orders screen.
        Intent mine = nextScreen();
        assertEquals(MineOrderTabActivity.class.getName(), mine.getComponent().getClassName());
        MineOrderTabActivity tabs = Screens.open(mine);
        assertEquals("我的订单", ((TextView) tabs.findViewById(R.id.title_content_left)).getText().toString());
        assertEquals("serviceOrder", tabs.getTabHost().getCurrentTabTag());
        // The tab's activity is built directly, with an intent set to MineOrderActivity, the class
        // the service tab names.
        final Activity orders = Robolectric.buildActivity(MineOrderActivity.class,
                new Intent().setClass(tabs, MineOrderActivity.class)).setup().get();
        final ListView list = ((PullToRefreshListView) orders.findViewById(R.id.listview)).getRefreshableView();
        // Waits until the adapter holds exactly count orders, so a half-loaded list cannot pass.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count, 15000);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static View card(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // A null convertView makes the adapter inflate a new card for that position, bound to that
        // order, rather than reuse a row already shown.
        return adapter.getView(position, null, list);
    }

    private static String text(View view, int id) {
        // Casts the found view, so id must name a TextView inside view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The next screen started, past the one-time hint mask. */
    private static Intent nextScreen() {
        Intent next;
        // Loops because the mask may come before the real screen. Each wait lasts up to 15
        // seconds, and the loop stops at the first intent for any other class.
        do {
            next = Screens.nextStarted(15000);
        } while (CommonMaskActivity.class.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    @Test
    public void ordersListedByStateAndAPaidOneUsedNow() {
        // The login result must not be null; the user id is then read from the server's account
        // record for the same mobile.
        assertNotNull(AppHarness.login("13900080002", "secret8002"));
        userId = AppHarness.server().data.account("13900080002").userId;
        store = CommerceData.of(AppHarness.server());
        Services services = new Services();
        XKBaseApplication.initService(services);
        // Orders are created from oldest to newest: cancelled, paid, unpaid. The list shows the
        // newest first, so the unpaid order is card 0 and the cancelled one is card 2.
        String cancelled = order("13900080002");
        // The reason code OTHER and its text are sent with the cancellation.
        assertTrue(services.orderService.cancelOrder(cancelled, "OTHER", "不需要了"));
        String paid = order("13900080002");
        // markPaid changes the order's state on the server side only, as if a payment had arrived
        // there.
        assertTrue(store.markPaid(paid));
        String unpaid = order("13900080002");

        ListView list = openServiceOrders(3);
        View first = card(list, 0);
        assertEquals("订单号：" + unpaid, text(first, R.id.order_id));
        assertEquals("等待付款", text(first, R.id.order_status));
        assertEquals("取消订单", text(first, R.id.order_button));
        assertEquals("立即支付", text(first, R.id.commodity_button_2));
        View second = card(list, 1);
        assertEquals("交易成功", text(second, R.id.order_status));
        // A paid order has no cancel button, and its first commodity button offers to use the
        // order instead.
        assertEquals(View.GONE, second.findViewById(R.id.order_button).getVisibility());
        assertEquals("立即使用", text(second, R.id.commodity_button_1));
        View third = card(list, 2);
        assertEquals("取消订单", text(third, R.id.order_status));
        assertEquals("再次购买", text(third, R.id.commodity_button_2));

        // "立即使用" binds the paid order's service to the user and opens the used-now screen
        second.findViewById(R.id.commodity_button_1).performClick();
        // The used-now screen must come next, and the order's purchased record must now name this
        // user.
        Intent used = nextScreen();
        assertEquals(OrderUsedNowActivity.class.getName(), used.getComponent().getClassName());
        assertNotNull(store.order(paid).purchased);
        assertEquals(userId, store.order(paid).purchased.userId);
        Screens.show(Screens.open(used));

        // an unpaid one goes to the confirm screen to be paid
        first.findViewById(R.id.commodity_button_2).performClick();
        Intent pay = nextScreen();
        assertEquals(OrderAffirmActivity.class.getName(), pay.getComponent().getClassName());
        // The confirm screen receives the unpaid order's own OrderInfoForPay, matched here by
        // order code.
        assertEquals(unpaid, ((OrderInfoForPay) pay.getSerializableExtra(OrderAffirmActivity.ORDER_INFO_FOR_PAY)).orderCode);

        // a cancelled one is bought again on the purchase screen of its package
        third.findViewById(R.id.commodity_button_2).performClick();
        Intent again = nextScreen();
        // Buying again opens the purchase screen for the same package id that createOrder uses.
        assertEquals(OrderInfoActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("svc-doc-1-diabetes", again.getStringExtra(OrderInfoActivity.SERVICE_ID_KEY));
        final OrderInfoActivity buy = Screens.open(again);
        // Waits for the package details to load into the form, then checks the price and the total
        // for one unit, and the doctor, organisation and title as the test server serves them.
        Screens.waitFor(() -> "糖尿病管理服务包".equals(text(buy.getWindow().getDecorView(), R.id.commodity_name)), 15000);
        View form = buy.getWindow().getDecorView();
        assertEquals("99.00", text(form, R.id.commodity_price));
        assertEquals("￥99.00", text(form, R.id.price_totle));
        assertEquals("王医生", text(form, R.id.doctor_name));
        assertEquals("第一人民医院", text(form, R.id.org_name));
        assertEquals("主任医师", text(form, R.id.doctor_title));
    }
}
