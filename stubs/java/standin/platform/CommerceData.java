/* Stand-in for the health platform: the commerce part's data in memory (orders, drug orders, feeds); the packages and the bought services are the doctors part's (DoctorsData). */
package standin.platform;

import com.cyvofen.hsplatform.rpc.thrift.feed.FeedInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.DrugOrderInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class CommerceData {

    private static final Map<PlatformServer, CommerceData> BY_SERVER = new WeakHashMap<PlatformServer, CommerceData>();

    /** The commerce data of a running stand-in. */
    public static synchronized CommerceData of(PlatformServer server) {
        CommerceData data = BY_SERVER.get(server);
        if (data == null) {
            data = new CommerceData();
            BY_SERVER.put(server, data);
        }
        return data;
    }

    /** An order of a package by a user. */
    public static class Order {
        public String orderCode;
        public String userId;
        public DoctorsData.ServicePackage servicePackage;
        public double price;
        public int packageNum = 1;
        public String attenName;
        public String attenTel;
        public String refereeCode;
        public volatile OrderState state = OrderState.WAIT_BUYER_PAY;
        public String createTime;
        public String payTime;
        public String cancelTime;
        public String operTime;
        public String cancelCode;
        public String cancelReason;
        /** The service bought with this order, once bound. */
        public DoctorsData.BoughtService purchased;
    }

    /** A feed item of a user; optTime orders the sync. */
    public static class Feed {
        public String userId;
        public FeedInfo info;
    }

    public final List<Order> orders = new CopyOnWriteArrayList<Order>();
    public final Map<String, List<DrugOrderInfo>> drugOrders = new ConcurrentHashMap<String, List<DrugOrderInfo>>();
    public final List<Feed> feeds = new CopyOnWriteArrayList<Feed>();

    private final AtomicLong orderSeq = new AtomicLong(20150300001L);
    private final AtomicInteger feedSeq = new AtomicInteger(100);

    /** Days a bought package stays valid, per package ordered. */
    public static final int VALID_DAYS = 30;

    synchronized Order newOrder(String userId, DoctorsData.ServicePackage p, int num) {
        Order order = new Order();
        order.orderCode = String.valueOf(orderSeq.getAndIncrement());
        order.userId = userId;
        order.servicePackage = p;
        order.packageNum = num;
        order.price = Double.parseDouble(p.price) * num;
        order.createTime = now();
        order.operTime = order.createTime;
        orders.add(0, order);
        return order;
    }

    public Order order(String orderCode) {
        for (Order order : orders) {
            if (order.orderCode.equals(orderCode)) return order;
        }
        return null;
    }

    public List<Order> ordersOf(String userId) {
        List<Order> list = new ArrayList<Order>();
        for (Order order : orders) {
            if (order.userId.equals(userId)) list.add(order);
        }
        return list;
    }

    /** What Alipay's server tells the platform once a trade is paid. */
    public synchronized boolean markPaid(String orderCode) {
        Order order = order(orderCode);
        if (order == null || order.state != OrderState.WAIT_BUYER_PAY) return false;
        order.state = OrderState.TRADE_SUCCESS;
        order.payTime = now();
        order.operTime = order.payTime;
        return true;
    }

    /** Binds a paid order's package to a user (the doctors part's record of bought services): valid from now. */
    synchronized DoctorsData.BoughtService bind(DoctorsData doctors, Order order, String userId) {
        if (order.purchased == null) {
            long start = System.currentTimeMillis();
            order.purchased = doctors.buyService(userId, order.servicePackage.id, start,
                    start + VALID_DAYS * order.packageNum * 86400000L, order.orderCode);
            order.operTime = now();
        }
        return order.purchased;
    }

    public void addDrugOrder(String userId, DrugOrderInfo info) {
        List<DrugOrderInfo> list = drugOrders.get(userId);
        if (list == null) {
            list = new CopyOnWriteArrayList<DrugOrderInfo>();
            drugOrders.put(userId, list);
        }
        list.add(info);
    }

    /** A feed item the platform sends to a user (as its doctors and services would). */
    public synchronized FeedInfo addFeed(String userId, String type, String content, String data) {
        FeedInfo info = new FeedInfo(feedSeq.getAndIncrement(), type, content, false, data, now(), now());
        Feed feed = new Feed();
        feed.userId = userId;
        feed.info = info;
        feeds.add(feed);
        return info;
    }

    public List<FeedInfo> feedsOf(String userId) {
        List<FeedInfo> list = new ArrayList<FeedInfo>();
        for (Feed feed : feeds) {
            if (feed.userId.equals(userId)) list.add(feed.info);
        }
        return list;
    }

    int nextFeedId() {
        return feedSeq.getAndIncrement();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String plusSecond(String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return format.format(new Date(format.parse(time).getTime() + 1000));
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
