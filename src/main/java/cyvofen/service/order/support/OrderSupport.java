/*
 * Implements OrderService by logging each request and forwarding cancel, bind, create and
 * drug-order calls straight to two injected RPC clients. Order listing also turns Thrift OrderInfo
 * results into client beans through a chain of overloaded converters: order, then doctor and
 * service list, then each service and its operation list. Each list converter logs and skips items
 * whose conversion throws. It returns null rather than an empty list, so callers must check for
 * null.
 */
package cyvofen.service.order.support;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.PaginationParams;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.QueryParams;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.DoctorInformation;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.DrugOrderInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OperateInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.ServiceInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.ServiceInfoForPay;

import java.util.ArrayList;
import java.util.List;

import cyvofen.frame.Log;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.order.OrderService;
import cyvofen.service.order.entity.CDoctorInformation;
import cyvofen.service.order.entity.COperateInfo;
import cyvofen.service.order.entity.COrderInfo;
import cyvofen.service.order.entity.COrderState;
import cyvofen.service.order.entity.CServiceInfo;
import cyvofen.service.order.rpc.DrugOrderRPC;
import cyvofen.service.order.rpc.OrderRPC;

public class OrderSupport extends XKBaseServiceSupport implements OrderService {

    private static final String TAG = "Order";

    @RpcInject
    private DrugOrderRPC mDrugOrderRPC;

    @RpcInject
    private OrderRPC orderRPC;

    @Override
    public boolean cancelOrder(String orderId, String cancelCode, String cancelReason) {
        Log.i(TAG, "[OrderSupport] - cancelOrder(orderId:" + orderId + ", cancelReason:" + cancelReason + ")");
        // The RPC's boolean is returned unchanged. cancelCode is passed through but left out of
        // the log line.
        return orderRPC.cancelOrder(orderId, cancelCode, cancelReason);
    }

    @Override
    public boolean bindServiceByOrderId(String orderId, String userPhrCode) {
        Log.i(TAG, "[OrderSupport] - bindServiceByOrderId(orderId:" + orderId + ", userPhrCode:" + userPhrCode + ")");
        // The orderId is passed as the order-code argument of bindServiceByOrderCode.
        return orderRPC.bindServiceByOrderCode(orderId, userPhrCode);
    }

    @Override
    public OrderInfoForPay CreateOrder(ServiceInfoForPay serviceInfo) {
        // serviceInfo must be non-null, because toString is called on it before the RPC is made.
        Log.i(TAG, "[OrderSupport] - CreateOrder(serviceInfo:" + serviceInfo.toString() + ")");
        return orderRPC.createOrder(serviceInfo);
    }


    @Override
    public List<DrugOrderInfo> getDrugOrderList(int startIndex, int count) {
        Log.i(TAG, "[OrderSupport] - getDrugOrderList(startIndex:" + startIndex + ", count:" + count + ")");
        // An empty QueryParams adds no filters; only paging is set. For example, startIndex 20 and
        // count 10 ask for ten orders starting at index 20.
        QueryParams queryParams = new QueryParams();
        PaginationParams paginationParams = new PaginationParams();
        paginationParams.setCount(count);
        paginationParams.setStartIndex(startIndex);

        // The drug-order list is returned as the RPC gives it, with no conversion and no mapping
        // of empty to null.
        return mDrugOrderRPC.getDrugOrderList(queryParams, paginationParams);
    }

    @Override
    public List<COrderInfo> getOrderList(int startIndex, int count) {
        QueryParams queryParams = new QueryParams();
        PaginationParams paginationParams = new PaginationParams();
        paginationParams.setCount(count);
        paginationParams.setStartIndex(startIndex);

        List<OrderInfo> list = orderRPC.getOrderList(queryParams, paginationParams);

        List<COrderInfo> clist;
        // No result from the RPC maps to null, not to an empty list.
        if (list == null || list.size() == 0) {
            clist = null;
        } else {
            clist = new ArrayList<COrderInfo>();
            COrderInfo cOrderInfo;
            for (OrderInfo tOrderInfo : list) {
                // If one order fails to convert, for example because its docInfo or orderState is
                // null, it is logged and dropped so the rest still return.
                try {
                    cOrderInfo = convertFromThriftToClientBean(tOrderInfo);
                    clist.add(cOrderInfo);
                } catch (Exception ex) {
                    Log.e(TAG, "转换订单信息时发生异常,订单信息：\n" + tOrderInfo.toString(), ex);
                }
            }
            // If every order failed to convert, null is returned, the same as for no results.
            if (clist.size() == 0) {
                clist = null;
            }
        }

        return clist;
    }

    /**
     * Copies fields one by one and sends nested doctor and service data through the overloads
     * below.
     */
    private COrderInfo convertFromThriftToClientBean(OrderInfo tOrderInfo) {
        COrderInfo cOrderInfo = new COrderInfo();
        cOrderInfo.cancelTime = tOrderInfo.cancelTime;
        cOrderInfo.createTime = tOrderInfo.createTime;
        cOrderInfo.docInfo = convertFromThriftToClientBean(tOrderInfo.docInfo);
        cOrderInfo.operTime = tOrderInfo.operTime;
        cOrderInfo.orderId = tOrderInfo.orderId;
        cOrderInfo.payTime = tOrderInfo.payTime;
        // Maps the Thrift enum to COrderState by matching constant names. If no name matches,
        // orderState keeps its default value.
        for (COrderState state : COrderState.values()) {
            if (state.name().equals(tOrderInfo.orderState.name())) {
                cOrderInfo.orderState = state;
            }
        }
        // May be null when the order has no services or none of them converted.
        cOrderInfo.serviceInfoList = convertFromThriftToClientBean(tOrderInfo.serviceInfoList);
        return cOrderInfo;
    }

    /**
     * Plain field copy. paramMap is assigned by reference, so both beans hold the same map object.
     */
    private CDoctorInformation convertFromThriftToClientBean(DoctorInformation doctorInfomation) {
        CDoctorInformation cDoctorInformation = new CDoctorInformation();
        cDoctorInformation.docId = doctorInfomation.docId;
        cDoctorInformation.docName = doctorInfomation.docName;
        cDoctorInformation.docDep = doctorInfomation.docDep;
        cDoctorInformation.docOrg = doctorInfomation.docOrg;
        cDoctorInformation.docIconUrl = doctorInfomation.docIconUrl;
        cDoctorInformation.docHomeUrl = doctorInfomation.docHomeUrl;
        cDoctorInformation.paramMap = doctorInfomation.paramMap;
        return cDoctorInformation;
    }

    /**
     * Follows the same rules as getOrderList: null or empty input, or every item failing, yields
     * null.
     */
    private List<CServiceInfo> convertFromThriftToClientBean(List<ServiceInfo> serviceinfos) {
        List<CServiceInfo> serviceInfos = new ArrayList<CServiceInfo>();
        if ((serviceinfos != null) && (serviceinfos.size() != 0)) {
            CServiceInfo serviceInfo;
            for (ServiceInfo s : serviceinfos) {
                try {
                    serviceInfo = convertFromThriftToClientBean(s);
                    serviceInfos.add(serviceInfo);
                } catch (Exception ex) {
                    Log.e(TAG, "转换服务信息时发生异常,服务信息：\n" + s.toString(), ex);
                }
            }
            if (serviceInfos.size() == 0) {
                serviceInfos = null;
            }
        } else {
            serviceInfos = null;
        }
        return serviceInfos;
    }

    private CServiceInfo convertFromThriftToClientBean(ServiceInfo serviceInfo) {
        CServiceInfo cServiceInfo = new CServiceInfo();
        cServiceInfo.commodityId = serviceInfo.commodityId;
        cServiceInfo.nameDisplay = serviceInfo.nameDisplay;
        cServiceInfo.price = serviceInfo.price;
        cServiceInfo.serviceIconUrl = serviceInfo.serviceIconUrl;
        cServiceInfo.serviceState = serviceInfo.serviceState;
        cServiceInfo.serviceType = serviceInfo.serviceType;
        cServiceInfo.serverType = serviceInfo.serverType;
        cServiceInfo.serviceUrl = serviceInfo.serviceUrl;
        cServiceInfo.paramMap = serviceInfo.paramMap;
        // optList may come back null, following the rules of the converter below.
        cServiceInfo.optList = convertFromThriftToClientBean2(serviceInfo.optList);
        cServiceInfo.serviceStartTime = serviceInfo.serviceStartTime;
        cServiceInfo.serviceEndTime = serviceInfo.serviceEndTime;
        cServiceInfo.serialNumber = serviceInfo.serialNumber;
        return cServiceInfo;
    }

    /**
     * The 2 suffix is needed because List<OperateInfo> and List<ServiceInfo> erase to the same
     * type, so a plain overload would clash. Null or empty input, or every item failing, returns
     * null.
     */
    private List<COperateInfo> convertFromThriftToClientBean2(List<OperateInfo> tOperateInfos) {
        List<COperateInfo> operateInfos = new ArrayList<COperateInfo>();
        if ((tOperateInfos != null) && (tOperateInfos.size() != 0)) {
            COperateInfo bean;
            for (OperateInfo s : tOperateInfos) {
                try {
                    bean = convertFromThriftToClientBean(s);
                    operateInfos.add(bean);
                } catch (Exception ex) {
                    Log.e(TAG, "转换服务信息时发生异常,服务信息：\n" + s.toString(), ex);
                }
            }
            if (operateInfos.size() == 0) operateInfos = null;
        } else {
            operateInfos = null;
        }
        return operateInfos;
    }


    /**
     * Plain copy of one operation entry. paramMap is shared with the Thrift object, not copied.
     */
    private COperateInfo convertFromThriftToClientBean(OperateInfo tOperateInfo) {
        COperateInfo cOperateInfo = new COperateInfo();
        cOperateInfo.optName = tOperateInfo.optName;
        cOperateInfo.serverType = tOperateInfo.serverType;
        cOperateInfo.url = tOperateInfo.url;
        cOperateInfo.isView = tOperateInfo.isView;
        cOperateInfo.optType = tOperateInfo.optType;
        cOperateInfo.paramMap = tOperateInfo.paramMap;
        cOperateInfo.sequence = tOperateInfo.sequence;
        return cOperateInfo;
    }
}
