/*
 * Checks drug orders at two levels. First, OrderService.getDrugOrderList is called directly
 * against orders seeded in CommerceData, to see how colours and blank fields come back page by
 * page. Second, the drug tab of my orders is opened from an intent, and one order is followed from
 * the list to the intent for its web page. Each test logs in its own mobile, so the seeded orders
 * never mix.
 */
package cyvofen.cdpm.patient.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.orderservice.DrugOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.CommonWebViewFragment;
import cyvofen.cdpm.patient.MineOrderTabActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.drugs.order.MineDrugsOrderActivity;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.order.OrderService;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.CommerceData;

/** Drug orders as the app lists them: paged from the stand-in, blanks and bad status colours made safe. */
@RunWith(RobolectricTestRunner.class)
public class DrugOrdersTest {

    static class Services {
        @ServiceInject
        OrderService orderService;
    }

    @Test
    public void drugOrdersArePagedWithSafeTextAndColours() {
        // Reuses OrderServiceTest.login, which asserts that the login returned a value; the user
        // id is then read from the server's account record for the same mobile.
        OrderServiceTest.login("13900080809", "secret809");
        String userId = AppHarness.server().data.account("13900080809").userId;
        CommerceData store = CommerceData.of(AppHarness.server());
        // Orders are seeded as D-1 to D-4, and the assertions show the service returns them in
        // that order.
        store.addDrugOrder(userId, new DrugOrderInfo("WAIT_BUYER_PAY", "等待付款", "F39419", "D-1", "降糖处方", "P-1", "王医生",
                "2026-12-01 10:00:00"));
        // D-2 has a null doctor and a null creation time, which the service is expected to return
        // as empty strings.
        store.addDrugOrder(userId, new DrugOrderInfo("TRADE_SUCCESS", "已付款", "CC87C659", "D-2", "降压处方", "P-2", null, null));
        store.addDrugOrder(userId, new DrugOrderInfo("TRADE_SUCCESS", "已付款", "0087C659", "D-3", "复诊处方", "P-3", "李医生",
                "2026-12-03 10:00:00"));
        store.addDrugOrder(userId, new DrugOrderInfo("TRADE_CLOSED", "", "red", "D-4", "", "P-4", "", ""));

        Services services = new Services();
        XKBaseApplication.initService(services);
        // Offset 0 with count 3 returns the first three of the four orders; the second call at
        // offset 3 returns the one that remains.
        List<DrugOrderInfo> first = services.orderService.getDrugOrderList(0, 3);
        assertEquals(3, first.size());
        assertEquals("F39419", first.get(0).orderStatusColor);
        // an 8-digit colour is kept only with an alpha pair of non-zero digits
        assertEquals("CC87C659", first.get(1).orderStatusColor);
        assertEquals("", first.get(1).doctorName);
        assertEquals("", first.get(1).orderCreateTime);
        // D-3's colour 0087C659 has a zero alpha pair, so it comes back replaced by 000000.
        assertEquals("000000", first.get(2).orderStatusColor);

        List<DrugOrderInfo> second = services.orderService.getDrugOrderList(3, 3);
        assertEquals(1, second.size());
        // A colour that is not hex digits at all, such as red, is also replaced by 000000, and the
        // empty status text and name do not drop the order from the page.
        assertEquals("000000", second.get(0).orderStatusColor);
        assertEquals("D-4", second.get(0).orderCooperationCode);
    }

    @Test
    public void theDrugTabListsDrugOrdersAndOpensOnesPage() {
        // A different mobile from the first test keeps this user's orders apart from the four
        // seeded there.
        OrderServiceTest.login("13900080006", "secret8006");
        String userId = AppHarness.server().data.account("13900080006").userId;
        CommerceData.of(AppHarness.server()).addDrugOrder(userId, new DrugOrderInfo("WAIT_BUYER_PAY", "等待付款", "F39419",
                "D-81", "降糖处方", "P-81", "王医生", "2026-12-01 10:00:00"));
        // a feed's order message without an order code opens my orders on the drug tab
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineOrderTabActivity.class)
                .putExtra(MineOrderTabActivity.COMEFROM_WEB_KEY, true)
                .putExtra(MineOrderTabActivity.ORDER_TYPE_KEY, MineOrderTabActivity.ORDER_TYPE_VALUE);
        MineOrderTabActivity tabs = Robolectric.buildActivity(MineOrderTabActivity.class, intent).setup().get();
        // With the from-web flag and the order type extra, the tab host opens on the drug orders
        // tab.
        assertEquals("drugsOrder", tabs.getTabHost().getCurrentTabTag());
        // (Robolectric starts no activity inside a TabHost: the tab's screen is opened as the tab names it)
        MineDrugsOrderActivity drugs = Robolectric.buildActivity(MineDrugsOrderActivity.class,
                new Intent().setClass(tabs, MineDrugsOrderActivity.class)).setup().get();
        final ListView list = (ListView) drugs.findViewById(R.id.drugs_order_listview);
        // The list fills off the main thread; Screens.waitFor polls for up to 15 seconds until the
        // single seeded order is there.
        Screens.waitFor(() -> list.getAdapter().getCount() == 1, 15000);
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
        // The row text joins the prescription name and the status text with two spaces.
        assertEquals("降糖处方  等待付款", name.getText().toString());
        // A click on the first row starts a CommonWebViewActivity whose URI is the relative detail
        // path carrying the order's cooperation code, D-81.
        shadowOf(list).performItemClick(0);
        Intent page = shadowOf(drugs).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("/patient/drugOrder/detail?orderCode=D-81", page.getStringExtra(CommonWebViewFragment.WEB_URI));
    }
}
