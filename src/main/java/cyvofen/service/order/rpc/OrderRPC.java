/*
 * Client-side contract for the order service: create a payable order, bind services once payment
 * completes, cancel an order, and page through orders using filter parameters. The @RpcThrift
 * annotation names OrderThrift as its support class, and every argument and result is either a
 * plain string or boolean or a Thrift type.
 */
package cyvofen.service.order.rpc;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.PaginationParams;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.QueryParams;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.ServiceInfoForPay;

import java.util.List;

import cyvofen.service.common.thrift.RpcThrift;
import cyvofen.service.order.rpc.thrift.OrderThrift;

@RpcThrift(support = OrderThrift.class)
public interface OrderRPC {

	/**
	 * 创建支付订单
	 *
	 * @param serviceInfo
	 */
	public OrderInfoForPay createOrder(ServiceInfoForPay serviceInfo);

	/**
	 * 支付完成绑定服务
	 *
	 * @param orderId
	 * @param useID
	 */
	public boolean bindServiceByOrderCode(String orderId, String useID);

	/**
	 * 取消订单
	 *
	 * @param orderId
	 * @param cancelCode
	 * @param cancelReason
	 */
	public boolean cancelOrder(String orderId, String cancelCode,
							   String cancelReason);

	/**
	 * 分页获取订单列表，需要传入筛选参数
	 *
	 * @param queryparams
	 * @param pagparams
	 */
	public List<OrderInfo> getOrderList(QueryParams queryparams, PaginationParams pagparams);


}
