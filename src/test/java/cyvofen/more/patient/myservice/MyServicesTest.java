/*
 * Checks the user's bought services against the AppHarness server. Orders are placed, paid in the
 * commerce data and bound to the user, and further services are written directly into the doctors
 * data with chosen valid periods. The service list screens, the service detail, the chat they lead
 * to and PurchasedService are then checked against those periods. login must run first in each
 * test, because it sets the userId and the injected services that boughtAndUsed and the checks
 * read. Dates are compared as yyyy-MM-dd strings built from the test's own clock.
 */
package cyvofen.more.patient.myservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;
import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.ServiceStatusEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.consultation.XKAppPatientChatActivity;
import cyvofen.cdpm.patient.order.OrderAffirmActivity;
import cyvofen.cdpm.patient.order.OrderServiceTest;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.order.OrderService;
import cyvofen.service.patient.XKRelationStatusEnum;
import cyvofen.service.purchasedservice.PurchasedService;
import cyvofen.service.purchasedservice.object.PurchasedServiceObj;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.CommerceData;
import standin.platform.DoctorsData;

/** My services: the services bought and bound, with their valid periods, from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyServicesTest {

    /**
     * Holder for the two services the tests call directly; login fills it through
     * XKBaseApplication.initService.
     */
    static class Services {
        @ServiceInject
        OrderService orderService;
        @ServiceInject
        PurchasedService purchasedService;
    }

    private Services services;
    private String userId;

    private void login(String mobile) {
        // Every account logs in with the same password, whatever its mobile.
        OrderServiceTest.login(mobile, "secret803");
        userId = AppHarness.server().data.account(mobile).userId;
        services = new Services();
        XKBaseApplication.initService(services);
    }

    /** An order paid at Alipay and then used ("立即使用" binds it to the user). */
    private String boughtAndUsed(int count) {
        // count is the number of units ordered. In these tests each unit gives 30 days of service,
        // so a count of 2 shows a 60-day period.
        Intent confirm = OrderServiceTest.createOrder("王五", "13900080803", count);
        String orderId = ((OrderInfoForPay) confirm.getSerializableExtra(OrderAffirmActivity.ORDER_INFO_FOR_PAY)).orderCode;
        // an unpaid order binds nothing
        assertTrue(!services.orderService.bindServiceByOrderId(orderId, userId));
        // Binding succeeds only once the server holds the order as paid, which is why markPaid
        // sits between the two bind calls.
        assertTrue(CommerceData.of(AppHarness.server()).markPaid(orderId));
        assertTrue(services.orderService.bindServiceByOrderId(orderId, userId));
        return orderId;
    }

    private static String day(long millis) {
        // Uses the JVM's default time zone, so a given instant maps to that zone's calendar day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    @Test
    public void boughtServiceShowsItsPeriodAndOpensItsDetail() throws Exception {
        login("13900080803");
        String orderId = boughtAndUsed(2);
        // now is read after buying, so it is at or after the service's start; the expected days
        // assume both fall on the same date.
        long now = System.currentTimeMillis();

        final ServiceListActivity list = Robolectric.buildActivity(ServiceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceListActivity.class)).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.service_listview);
        OrderServiceTest.waitFor(() -> listView.getAdapter().getCount() > 0);
        // The list is measured and laid out so that it has child rows, which the shadow's item
        // click below works on.
        listView.measure(0, 0);
        listView.layout(0, 0, 480, 2000);
        TextView period = (TextView) listView.getAdapter().getView(0, null, listView).findViewById(R.id.service_report_date);
        // Two units give 60 * 86400000 = 5,184,000,000 ms, so the period ends 60 days after today.
        assertEquals(day(now) + " ~ " + day(now + 60 * 86400000L), period.getText().toString());

        shadowOf(listView).performItemClick(0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        ServiceDetailActivity screen = Robolectric.buildActivity(ServiceDetailActivity.class, detail).setup().get();
        assertEquals("糖尿病管理服务包", ((TextView) screen.findViewById(R.id.service_detail_service_name)).getText().toString());
        assertEquals(day(now) + " ~ " + day(now + 60 * 86400000L),
                ((TextView) screen.findViewById(R.id.service_detail_service_time)).getText().toString());
        assertNotNull(orderId);
    }

    @Test
    public void myServicesFromTheMorePageListTheBoughtService() {
        login("13900080005");
        boughtAndUsed(1);
        long now = System.currentTimeMillis();
        // A second service runs from 40 to 10 days ago, so it has already ended. Its order id is
        // null because no order stands behind it.
        DoctorsData.of(AppHarness.server()).buyService(userId, "svc-doc-2-highBloodPressure", now - 40 * 86400000L, now - 10 * 86400000L, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 selects the tab that holds the my-services entry.
        main.setFragmentTabAdapterChecked(3);
        Screens.waitFor(() -> main.findViewById(R.id.my_page_service) != null, 15000);
        main.findViewById(R.id.my_page_service).performClick();
        Intent mine = Screens.nextStarted(15000);
        assertEquals(MyServiceListActivity.class.getName(), mine.getComponent().getClassName());
        MyServiceListActivity list = Screens.open(mine);
        final ListView listView = (ListView) list.findViewById(R.id.service_listview);
        // Both services are listed: the one bound above in row 0 and the ended one in row 1.
        Screens.waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 2, 15000);
        View item = listView.getAdapter().getView(0, null, listView);
        assertEquals("糖尿病管理服务包", ((TextView) item.findViewById(R.id.primary_service_title_txt)).getText().toString());
        assertEquals("服务医生 : 王医生", ((TextView) item.findViewById(R.id.primary_service_doctor_txt)).getText().toString());
        assertEquals("服务时间 : " + day(now) + "至" + day(now + 30 * 86400000L),
                ((TextView) item.findViewById(R.id.primary_service_time_txt)).getText().toString());
        Screens.show(list);
        // a doctor's service opens the chat with its doctor
        listView.performItemClick(item, 0, 0);
        Intent chat = Screens.nextStarted(15000);
        assertEquals(XKAppPatientChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doc-1", chat.getStringExtra("RELATIVE_CODE"));
        assertEquals("王医生", chat.getStringExtra("RELATIVE_NAME"));
        // A running service opens the chat as a new relation.
        assertEquals(XKRelationStatusEnum.STATUS_NEW, chat.getSerializableExtra("RELATION_STATUS_ENUM"));
        // the ended service's doctor: his chat opens as over, with the buy-again bar instead of the input row
        listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 1);
        chat = Screens.nextStarted(15000);
        assertEquals("doc-2", chat.getStringExtra("RELATIVE_CODE"));
        assertEquals(XKRelationStatusEnum.STATUS_REMOVE, chat.getSerializableExtra("RELATION_STATUS_ENUM"));
        ActivityController<XKAppPatientChatActivity> over = Robolectric.buildActivity(XKAppPatientChatActivity.class, chat).setup();
        assertTrue(over.get().findViewById(R.id.im_chat_buyagin_button).isShown());
        assertFalse(over.get().findViewById(R.id.im_chat_record_voice).isShown());
        // Ends the chat screen's lifecycle through pause, stop and destroy before the test
        // returns.
        over.pause().stop().destroy();
    }

    @Test
    public void purchasedServicesCarryTheirStatusByValidPeriod() {
        login("13900080804");
        boughtAndUsed(1);
        // One day in milliseconds. Keeping it long stops products such as 40 * day (3,456,000,000)
        // from overflowing int.
        long day = 86400000L;
        long now = System.currentTimeMillis();
        DoctorsData doctors = DoctorsData.of(AppHarness.server());
        doctors.buyService(userId, "svc-doc-2-highBloodPressure", now - 40 * day, now - 10 * day, null);
        // This service starts in 5 days and ends in 35, so it has not begun.
        doctors.buyService(userId, "svc-homecare", now + 5 * day, now + 35 * day, null);

        List<PurchasedServiceObj> bought = services.purchasedService.getPurchasedServiceList();
        // Status follows from the period against now. The bound service runs from now to now+30
        // days and is ONGOING. The ended one (-40 to -10 days) is EXPIRED. The future one (+5 to
        // +35 days) is INACTIVE. The list is checked in that order.
        assertEquals(3, bought.size());
        assertEquals(ServiceStatusEnum.ONGOING, bought.get(0).ServiceStatus);
        assertEquals(day(now) + "至" + day(now + 30 * day), bought.get(0).ServiceTime);
        assertEquals(ServiceStatusEnum.EXPIRED, bought.get(1).ServiceStatus);
        assertEquals("李医生", bought.get(1).DoctorName);
        assertEquals(ServiceStatusEnum.INACTIVE, bought.get(2).ServiceStatus);
    }
}
