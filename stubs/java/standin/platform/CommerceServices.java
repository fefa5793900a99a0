/*
 * Stand-in for the health platform: the services of the app's commerce part (orders and their
 * states, cancel with reason, Alipay order strings and the paid notify, purchased services with
 * their valid periods, drug orders, and the feed with its sync, commit and read marks).
 */
package standin.platform;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.PaginationParams;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.QueryParams;
import com.cyvofen.hsplatform.rpc.thrift.feed.CommitFeedResult;
import com.cyvofen.hsplatform.rpc.thrift.feed.FeedInfo;
import com.cyvofen.hsplatform.rpc.thrift.feed.FeedInfoService;
import com.cyvofen.hsplatform.rpc.thrift.feed.UpdateFeedResult;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.DoctorInformation;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.DrugOrderInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.DrugOrderService;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OperateInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderService;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderState;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.ServiceInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.ServiceInfoForPay;
import com.cyvofen.hsplatform.rpc.thrift.pay.alipay.AlipayOrderInfoResult;
import com.cyvofen.hsplatform.rpc.thrift.pay.alipay.AlipayService;
import com.cyvofen.hsplatform.rpc.thrift.pay.alipay.AlipayServiceInfo;
import com.cyvofen.hsplatform.rpc.thrift.pay.alipay.DrugAlipayOrderInfoResult;
import com.cyvofen.hsplatform.rpc.thrift.pay.alipay.DrugAlipayService;
import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.PurchasedServiceObject;
import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.PurchasedServices;
import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.ServiceCategoryEnum;
import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.ServiceOneTypeEnum;
import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.ServiceStatusEnum;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CommerceServices implements OrderService.Iface, DrugOrderService.Iface, AlipayService.Iface,
        DrugAlipayService.Iface, PurchasedServices.Iface, FeedInfoService.Iface {

    static final String NOTIFY_PATH = PlatformServer.APP_PATH + "/alipay/notify";

    /** The service packages' icons (one plain green pixel each), as the order cards load them. */
    static final String ICON_PATH = "/commerce/icon/";

    private static final byte[] ICON = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoPxYJAAN+AacEA7oKAAAAAElFTkSuQmCC");

    private final PlatformServer server;
    private final PlatformData data;
    private final CommerceData store;

    private DoctorsData doctors() {
        return DoctorsData.of(server);
    }

    private DoctorsData.ServicePackage servicePackage(String packageId) throws BizException {
        DoctorsData.ServicePackage p = packageId == null ? null : doctors().servicePackage(packageId);
        if (p == null) {
            throw new BizException(3002, "服务包不存在");
        }
        return p;
    }

    private CommerceServices(PlatformServer server) {
        this.server = server;
        this.data = server.data;
        this.store = CommerceData.of(server);
    }

    static void register(PlatformServer server) {
        final CommerceServices services = new CommerceServices(server);
        server.thrift("/rpc/thrift/order-service.copa", new OrderService.Processor<OrderService.Iface>(services));
        server.thrift("/rpc/thrift/drug-order-service.copa", new DrugOrderService.Processor<DrugOrderService.Iface>(services));
        server.thrift("/rpc/thrift/alipay-service.copa", new AlipayService.Processor<AlipayService.Iface>(services));
        server.thrift("/rpc/thrift/drug-alipay-service.copa", new DrugAlipayService.Processor<DrugAlipayService.Iface>(services));
        server.thrift("/rpc/thrift/purchased-services.copa", new PurchasedServices.Processor<PurchasedServices.Iface>(services));
        server.thrift("/rpc/thrift/feed-info-service.copa", new FeedInfoService.Processor<FeedInfoService.Iface>(services));
        server.http(ICON_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                PlatformServer.respond(exchange, 200, "image/png", ICON);
            }
        });
        // Alipay's server tells the platform here that a trade was paid.
        server.http(NOTIFY_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = form(new String(PlatformServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                // Alipay's notify form carries sign and sign_type fields, which a receiver
                // normally verifies before trusting the trade. This stub does not verify them: it
                // trusts trade_status and out_trade_no as sent, and any form naming a waiting
                // order marks that order paid.
                boolean paid = "TRADE_SUCCESS".equals(form.get("trade_status")) && services.paid(form.get("out_trade_no"));
                PlatformServer.respond(exchange, paid ? 200 : 404, "text/plain", (paid ? "success" : "fail").getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    private boolean paid(String orderCode) {
        if (store.markPaid(orderCode)) {
            return true;
        }
        for (List<DrugOrderInfo> list : store.drugOrders.values()) {
            for (DrugOrderInfo info : list) {
                if (info.orderCooperationCode.equals(orderCode) && "WAIT_BUYER_PAY".equals(info.orderStatusCode)) {
                    info.orderStatusCode = "TRADE_SUCCESS";
                    info.orderStatusName = "已付款";
                    return true;
                }
            }
        }
        return false;
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    /** The order string that the app hands to the Alipay SDK. */
    private String alipayOrderString(String orderCode, String subject, double fee) {
        // The string has no sign or sign_type fields, and its partner and seller_id are fixed
        // values. Order strings for Alipay's mobile securitypay service normally end with those
        // two fields, which carry the merchant's signature over the rest of the string.
        return "partner=\"2088000000000000\"&seller_id=\"pay@standin.local\"&out_trade_no=\"" + orderCode
                + "\"&subject=\"" + subject + "\"&total_fee=\"" + String.format("%.2f", fee)
                + "\"&notify_url=\"" + server.address() + NOTIFY_PATH + "\"&service=\"mobile.securitypay.pay\"";
    }

    private CommerceData.Order ownOrder(String userId, String orderCode) throws BizException {
        CommerceData.Order order = orderCode == null ? null : store.order(orderCode);
        if (order == null || !order.userId.equals(userId)) {
            throw new BizException(3001, "订单不存在");
        }
        return order;
    }

    // --- OrderService

    @Override
    public OrderInfoForPay createOrder(CommArgs commArgs, String userId, ServiceInfoForPay serviceInfo)
            throws AuthException, BizException {
        String user = data.userIdOf(commArgs);
        DoctorsData.ServicePackage p = servicePackage(serviceInfo.packageId);
        if (serviceInfo.packageNum < 1) {
            throw new BizException(3003, "购买数量不正确");
        }
        CommerceData.Order order = store.newOrder(user, p, serviceInfo.packageNum);
        order.attenName = serviceInfo.attenName;
        order.attenTel = serviceInfo.attenTel;
        order.refereeCode = serviceInfo.refereeCode;
        return new OrderInfoForPay(order.orderCode, p.name, order.price, order.attenName, order.attenTel,
                order.refereeCode);
    }

    @Override
    public boolean cannelOrder(CommArgs commArgs, String orderId, String cancelCode, String cancelReason)
            throws AuthException, BizException {
        CommerceData.Order order = ownOrder(data.userIdOf(commArgs), orderId);
        if (cancelReason == null || cancelReason.trim().isEmpty()) {
            throw new BizException(3004, "取消理由不能为空");
        }
        synchronized (store) {
            if (order.state != OrderState.WAIT_BUYER_PAY) {
                return false;
            }
            order.state = OrderState.ELSE_ORDER_REMOVE;
            order.cancelCode = cancelCode;
            order.cancelReason = cancelReason;
            order.cancelTime = CommerceData.now();
            order.operTime = order.cancelTime;
        }
        return true;
    }

    @Override
    public boolean bindService(CommArgs commArgs, String orderId, String userId) throws AuthException, BizException {
        String user = data.userIdOf(commArgs);
        CommerceData.Order order = ownOrder(user, orderId);
        if (order.state != OrderState.TRADE_SUCCESS) {
            return false;
        }
        store.bind(doctors(), order, user);
        return true;
    }

    @Override
    public List<OrderInfo> getOrderList(CommArgs commArgs, QueryParams queryParams, PaginationParams paginationParams,
            String userId) throws AuthException, BizException {
        List<CommerceData.Order> all = store.ordersOf(data.userIdOf(commArgs));
        int start = paginationParams == null ? 0 : Math.max(0, paginationParams.startIndex);
        int count = paginationParams == null || paginationParams.count <= 0 ? all.size() : paginationParams.count;
        List<OrderInfo> page = new ArrayList<OrderInfo>();
        for (int i = start; i < all.size() && page.size() < count; i++) {
            page.add(orderInfo(all.get(i)));
        }
        return page;
    }

    private OrderInfo orderInfo(CommerceData.Order order) {
        DoctorsData.ServicePackage p = order.servicePackage;
        DoctorsData.Doctor d = doctors().doctor(p.doctorId);
        ServiceInfo service = new ServiceInfo();
        service.commodityId = p.id;
        service.nameDisplay = p.name;
        service.price = order.price;
        service.serviceIconUrl = server.address() + ICON_PATH + p.id + ".png";
        service.serviceType = p.offlineType == null ? "chronic" : p.offlineType;
        service.serverType = "PROTO";
        service.serialNumber = p.id + "-" + order.orderCode;
        service.paramMap = new HashMap<String, String>();
        service.optList = new ArrayList<OperateInfo>();
        if (order.purchased != null) {
            service.serviceState = "USED";
            service.serviceStartTime = CommerceData.day(new Date(order.purchased.start));
            service.serviceEndTime = CommerceData.day(new Date(order.purchased.end));
        } else {
            service.serviceState = "UNUSED";
        }
        Map<String, String> params = new HashMap<String, String>();
        if (order.state == OrderState.WAIT_BUYER_PAY) {
            params.put("attenName", String.valueOf(order.attenName));
            params.put("attenTel", String.valueOf(order.attenTel));
            params.put("refereeCode", order.refereeCode == null ? "" : order.refereeCode);
            params.put("packageNumber", String.valueOf(order.packageNum));
            service.optList.add(new OperateInfo("立即支付", "PAY", "true", 1, "PAY_NOW", "PROTO", params));
        } else if (order.state == OrderState.TRADE_SUCCESS && order.purchased == null) {
            service.optList.add(new OperateInfo("立即使用", "USE", "true", 1, "USE_NOW", "PROTO", params));
        } else {
            params.put("commodityId", p.id);
            service.optList.add(new OperateInfo("再次购买", "BUY", "true", 2, "RE_BUY", "PROTO", params));
        }
        DoctorInformation doctor = new DoctorInformation(d.id, d.name, d.hospitalName, d.departmentName, "", "",
                new HashMap<String, String>());
        List<ServiceInfo> services = new ArrayList<ServiceInfo>();
        services.add(service);
        return new OrderInfo(order.orderCode, order.createTime, order.payTime, order.cancelTime, order.operTime, order.state,
                doctor, services);
    }

    // --- DrugOrderService

    @Override
    public List<DrugOrderInfo> getDrugOrderList(CommArgs commArgs, QueryParams queryParams, PaginationParams paginationParams,
            String userId) throws AuthException, BizException {
        List<DrugOrderInfo> all = store.drugOrders.get(data.userIdOf(commArgs));
        List<DrugOrderInfo> page = new ArrayList<DrugOrderInfo>();
        if (all == null) return page;
        int start = paginationParams == null ? 0 : Math.max(0, paginationParams.startIndex);
        int count = paginationParams == null || paginationParams.count <= 0 ? all.size() : paginationParams.count;
        for (int i = start; i < all.size() && page.size() < count; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    // --- AlipayService and DrugAlipayService

    @Override
    public AlipayOrderInfoResult getOrderInfo(CommArgs commArgs, String userId, AlipayServiceInfo serviceInfo)
            throws AuthException, BizException {
        String user = data.userIdOf(commArgs);
        DoctorsData.ServicePackage p = servicePackage(serviceInfo == null ? null : serviceInfo.packageId);
        CommerceData.Order order = store.newOrder(user, p, Math.max(1, serviceInfo.packageNum));
        return new AlipayOrderInfoResult(order.orderCode, alipayOrderString(order.orderCode, p.name, order.price));
    }

    @Override
    public boolean checkOrderState(CommArgs commArgs, String orderCode, boolean orderState) throws AuthException, BizException {
        String user = data.userIdOf(commArgs);
        CommerceData.Order order = ownOrder(user, orderCode);
        // The app reports what Alipay told it; only the platform's own record (the notify) counts.
        if (!orderState || order.state != OrderState.TRADE_SUCCESS) {
            return false;
        }
        store.bind(doctors(), order, user);
        return true;
    }

    @Override
    public AlipayOrderInfoResult getOrderInfoForPay(CommArgs commArgs, OrderInfoForPay orderInfoForPay)
            throws AuthException, BizException {
        CommerceData.Order order = ownOrder(data.userIdOf(commArgs), orderInfoForPay == null ? null : orderInfoForPay.orderCode);
        if (order.state != OrderState.WAIT_BUYER_PAY) {
            throw new BizException(3005, "订单不是待支付状态");
        }
        return new AlipayOrderInfoResult(order.orderCode,
                alipayOrderString(order.orderCode, order.servicePackage.name, order.price));
    }

    @Override
    public DrugAlipayOrderInfoResult getDrugOrderInfo(CommArgs commArgs, String userId, String orderCode)
            throws AuthException, BizException {
        List<DrugOrderInfo> list = store.drugOrders.get(data.userIdOf(commArgs));
        if (list != null) {
            for (DrugOrderInfo info : list) {
                if (info.orderCooperationCode.equals(orderCode) && "WAIT_BUYER_PAY".equals(info.orderStatusCode)) {
                    return new DrugAlipayOrderInfoResult(orderCode, alipayOrderString(orderCode, info.prescriptionName, 0.01));
                }
            }
        }
        throw new BizException(3001, "订单不存在");
    }

    // --- PurchasedServices

    @Override
    public List<PurchasedServiceObject> getPurchasedServicesList(CommArgs commArgs, String relativePhrCode)
            throws AuthException, BizException {
        Date now = new Date();
        List<PurchasedServiceObject> list = new ArrayList<PurchasedServiceObject>();
        for (DoctorsData.BoughtService b : doctors().boughtBy(data.userIdOf(commArgs))) {
            DoctorsData.ServicePackage p = doctors().servicePackage(b.serviceId);
            DoctorsData.Doctor d = doctors().doctor(b.doctorId);
            CommerceData.Order order = b.orderCode == null ? null : store.order(b.orderCode);
            ServiceStatusEnum status = now.getTime() < b.start ? ServiceStatusEnum.INACTIVE
                    : now.getTime() > b.end ? ServiceStatusEnum.EXPIRED : ServiceStatusEnum.ONGOING;
            boolean homeCare = "HOME_CARE".equals(p.offlineType);
            boolean second = "SECOND_TREATMENT".equals(p.offlineType);
            list.add(new PurchasedServiceObject(b.id, homeCare || second ? ServiceOneTypeEnum.THE_LINE : ServiceOneTypeEnum.ON_LINE,
                    "", p.name, status, homeCare ? ServiceCategoryEnum.HOMECARE : second ? ServiceCategoryEnum.SECONDTREATMENT
                    : ServiceCategoryEnum.CHRONIC_DISEASES, d == null ? "" : d.name, b.doctorId,
                    CommerceData.day(new Date(b.start)) + "至" + CommerceData.day(new Date(b.end)),
                    order == null ? DoctorsServices.time(b.start) : order.payTime,
                    order == null ? p.price : String.format("%.2f", order.price)));
        }
        return list;
    }

    // --- FeedInfoService

    @Override
    public UpdateFeedResult updateFeedInfoList(CommArgs commArgs, String lastSyncTime, String phrCode)
            throws AuthException, BizException {
        String user = data.userIdOf(commArgs);
        String updateTime = lastSyncTime;
        List<FeedInfo> list = new ArrayList<FeedInfo>();
        for (FeedInfo info : store.feedsOf(user)) {
            if (lastSyncTime == null || lastSyncTime.isEmpty() || info.optTime.compareTo(lastSyncTime) >= 0) {
                list.add(info.deepCopy());
                if (updateTime == null || info.optTime.compareTo(updateTime) > 0) updateTime = info.optTime;
            }
        }
        return new UpdateFeedResult(updateTime == null ? CommerceData.now() : updateTime, list);
    }

    @Override
    public CommitFeedResult commitFeedInfo(CommArgs commArgs, String lastSyncTime, List<FeedInfo> feedInfoList, boolean isForce)
            throws AuthException, BizException {
        String user = data.userIdOf(commArgs);
        String commitTime = CommerceData.now();
        Set<String> errors = new HashSet<String>();
        if (feedInfoList != null) {
            for (FeedInfo info : feedInfoList) {
                if (info.userDefinedType == null || info.userDefinedType.isEmpty()) {
                    errors.add(String.valueOf(info.feedInfoId));
                    continue;
                }
                CommerceData.Feed feed = new CommerceData.Feed();
                feed.userId = user;
                feed.info = info.deepCopy().setFeedInfoId(store.nextFeedId()).setOptTime(commitTime);
                if (feed.info.createTime == null) feed.info.setCreateTime(commitTime);
                store.feeds.add(feed);
            }
        }
        // The client keeps what it committed; its next sync starts after this commit (updates match optTime >= their time).
        return new CommitFeedResult(CommerceData.plusSecond(commitTime), new HashMap<String, String>(), errors,
                new HashMap<String, String>());
    }

    @Override
    public void setFeedInfo2Read(CommArgs commArgs, Set<Integer> feedInfoIds, String phrCode) throws AuthException, BizException {
        String user = data.userIdOf(commArgs);
        if (feedInfoIds == null) return;
        for (CommerceData.Feed feed : store.feeds) {
            if (feed.userId.equals(user) && feedInfoIds.contains(feed.info.feedInfoId)) {
                feed.info.setIsRead(true);
            }
        }
    }
}
