package cyvofen.service.order;

import com.cyvofen.hsplatform.rpc.thrift.orderservice.DrugOrderInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.ServiceInfoForPay;

import java.util.List;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.order.entity.COrderInfo;
import cyvofen.service.order.support.OrderSupport;

/**
 * Implemented by OrderSupport, named through the ServiceSupport annotation; only this interface is
 * seen by callers.
 */
@ServiceSupport(support = OrderSupport.class)
public interface OrderService {

	/**
	 * 创建支付订单
	 * 
	 * @param serviceinfo
	 */
	public OrderInfoForPay CreateOrder(ServiceInfoForPay serviceinfo);

	/**
	 * 支付完成绑定服务
	 * 
	 * @param orderId
	 * @param bootId
	 */
	public boolean bindServiceByOrderId(String orderId, String bootId);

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
	 * 药品订单列表分页查询
	 * 
	 * @param pageNo
	 * @param pageSize
	 */
	public List<DrugOrderInfo> getDrugOrderList(int pageNo, int pageSize);

	/**
	 * 订单列表
	 * @param pageNo
	 * @param pageSize
	 */
	public List<COrderInfo> getOrderList(int pageNo, int pageSize);

}
