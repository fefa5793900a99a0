/* Stand-in for the health platform: the commerce part's data in memory (service packages, orders, purchased services, drug orders, feeds). */
package standin.platform;

import com.cyvofen.hsplatform.rpc.thrift.feed.FeedInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.DrugOrderInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderState;
import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.ServiceCategoryEnum;
import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.ServiceOneTypeEnum;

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

    /** A service package that can be ordered. */
    public static class ServicePackage {
        public String packageId;
        public String name;
        public double price;
        public String doctorId;
        public String doctorName;
        public String doctorOrg;
        public String doctorDep;
        public String serviceType = "chronic";
        public ServiceCategoryEnum category = ServiceCategoryEnum.CHRONIC_DISEASES;
        public ServiceOneTypeEnum oneType = ServiceOneTypeEnum.ON_LINE;
        /** Days a purchased package stays valid, from its binding. */
        public int validDays = 30;
        public String iconUrl = "";
    }

    /** An order of a package by a user. */
    public static class Order {
        public String orderCode;
        public String userId;
        public ServicePackage servicePackage;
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
        public PurchasedService purchased;
    }

    /** A package bought and bound to a user, with its valid period. */
    public static class PurchasedService {
        public long serviceId;
        public String userId;
        public Order order;
        public Date start;
        public Date end;
    }

    /** A feed item of a user; optTime orders the sync. */
    public static class Feed {
        public String userId;
        public FeedInfo info;
    }

    public final Map<String, ServicePackage> packages = new ConcurrentHashMap<String, ServicePackage>();
    public final List<Order> orders = new CopyOnWriteArrayList<Order>();
    public final List<PurchasedService> purchased = new CopyOnWriteArrayList<PurchasedService>();
    public final Map<String, List<DrugOrderInfo>> drugOrders = new ConcurrentHashMap<String, List<DrugOrderInfo>>();
    public final List<Feed> feeds = new CopyOnWriteArrayList<Feed>();

    private final AtomicLong orderSeq = new AtomicLong(20150300001L);
    private final AtomicLong serviceSeq = new AtomicLong(5001);
    private final AtomicInteger feedSeq = new AtomicInteger(100);

    CommerceData() {
        addPackage("PKG-1001", "慢病随访服务包", 30.0, "D1001", "王明", "市第一医院", "内分泌科");
        addPackage("PKG-1002", "高血压管理服务包", 99.0, "D1002", "李华", "市第一医院", "心内科");
    }

    public ServicePackage addPackage(String packageId, String name, double price, String doctorId, String doctorName,
            String doctorOrg, String doctorDep) {
        ServicePackage p = new ServicePackage();
        p.packageId = packageId;
        p.name = name;
        p.price = price;
        p.doctorId = doctorId;
        p.doctorName = doctorName;
        p.doctorOrg = doctorOrg;
        p.doctorDep = doctorDep;
        packages.put(packageId, p);
        return p;
    }

    synchronized Order newOrder(String userId, ServicePackage p, int num) {
        Order order = new Order();
        order.orderCode = String.valueOf(orderSeq.getAndIncrement());
        order.userId = userId;
        order.servicePackage = p;
        order.packageNum = num;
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

    /** Binds a paid order's package to a user: its valid period starts now. */
    synchronized PurchasedService bind(Order order, String userId) {
        if (order.purchased != null) return order.purchased;
        PurchasedService s = new PurchasedService();
        s.serviceId = serviceSeq.getAndIncrement();
        s.userId = userId;
        s.order = order;
        s.start = new Date();
        s.end = new Date(s.start.getTime() + order.servicePackage.validDays * order.packageNum * 86400000L);
        order.purchased = s;
        order.operTime = now();
        purchased.add(s);
        return s;
    }

    public List<PurchasedService> purchasedOf(String userId) {
        List<PurchasedService> list = new ArrayList<PurchasedService>();
        for (PurchasedService s : purchased) {
            if (s.userId.equals(userId)) list.add(s);
        }
        return list;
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
