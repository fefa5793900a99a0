/*
 * Thrift client for the order service covering order creation, cancellation, binding services
 * after payment and paged order lists. Each public method passes invoke the endpoint path, a
 * timeout, a mark id and its arguments packed in an Object array. run switches on the same mark
 * ids, unpacks the array in that order and calls the matching OrderService client method. Failures
 * are folded into return values: null for a created order or a list, false for the two boolean
 * calls.
 */
package cyvofen.service.order.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.PaginationParams;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.QueryParams;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderService;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.ServiceInfoForPay;

import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.order.rpc.OrderRPC;

public class OrderThrift extends XKBaseThriftSupport implements OrderRPC {

	private static final String TAG = "Order";

	private static final String URL = "/rpc/thrift/order-service.copa";

	private static final int DEFAULT_TIMEOUT = 15000;

	/**
	 * Mark ids 1 to 4 are matched in run; each new id needs a case there.
	 */
	private static final int CREATE_ORDER = 1;// 创建服务订单

	private static final int ORDER_CANCEL = 2; // 取消订单

	private static final int BIND_SERVICE = 3; // 绑定服务

	private static final int GET_ORDER_LIST = 4; // 获取订单列表
	
	@Override
	protected Object run(int markId, TProtocol protocol, CommArgs commArgs,
			Object... args) throws TTransportException, AuthException,
			BizException, TException {
		Log.i(TAG, "[OrderThrift] - run()");
		// A fresh client is built per call from the supplied protocol.
		OrderService.Client client = new OrderService.Client(protocol);
		Object result = null;
		switch (markId) {
		case CREATE_ORDER: {
			Log.i(TAG, "[OrderThrift] - run() - CREATE_ORDER");
			ServiceInfoForPay info = ((ServiceInfoForPay) args[0]);
			// The user id from commArgs is sent as the second argument, ahead of the service info.
			result = client.createOrder(commArgs, commArgs.getUserId(), info);
			break;
		}
		case ORDER_CANCEL: {
			Log.i(TAG, "[OrderThrift] - run() - ORDER_CANCEL");
			// Arguments arrive in the order cancelOrder packed them: id, code, reason.
			String orderId = (String) args[0];
			String cancelCode = (String) args[1];
			String cancelReason = (String) args[2];
			result = client.cannelOrder(commArgs, orderId, cancelCode,
					cancelReason);
			break;
		}
		case BIND_SERVICE: {
			Log.i(TAG, "[OrderThrift] - run() - BIND_SERVICE");
			String orderid = (String) args[0];
			// The second slot carries the useID passed to bindServiceByOrderCode.
			String uid = (String) args[1];
			result = client.bindService(commArgs, orderid, uid);
			break;
		}
		case GET_ORDER_LIST: {
			QueryParams params = ((QueryParams) args[0]);
			PaginationParams pagParams = ((PaginationParams) args[1]);
			// The fourth argument is sent as null here, whereas the drug order call passes the
			// user id in that position.
			result = client.getOrderList(commArgs, params, pagParams, null);
			break;
		}
		// An unknown mark id yields null.
		default:
			break;
		}
		return result;
	}

	@Override
	public OrderInfoForPay createOrder(ServiceInfoForPay serviceInfo) {
		// The log line dereferences serviceInfo, so a null argument throws NullPointerException
		// before invoke is reached.
		Log.i(TAG, "[OrderThrift] - createOrder(serviceInfo [ PackageId:"
				+ serviceInfo.getPackageId() + ", PackageNum:"
				+ serviceInfo.getPackageNum() + ", AttenName:"
				+ serviceInfo.getAttenName() + ", AttenTel:"
				+ serviceInfo.getAttenTel() + ", RefereeCode:"
				+ serviceInfo.getRefereeCode() + "])");
		OrderInfoForPay result = null;
		try {
			result = (OrderInfoForPay) (invoke(URL, true, CREATE_ORDER,
					DEFAULT_TIMEOUT, "createOrder",
					new Object[] { serviceInfo }));
			// A null result means no order was created; callers must check for it before use.
			if (result == null) {
				Log.e(TAG, "[OrderThrift] - createOrder() 创建订单失败！");
			}
		} catch (BizException e) {
			Log.e(TAG, "[OrderThrift] - createOrder() 创建订单失败！", e);
		}
		return result;
	}

	@Override
	public boolean cancelOrder(String orderId, String cancelCode,
			String cancelReason) {
		Log.i(TAG, "[OrderThrift] - cancelOrder(orderId:" + orderId
				+ ", cancelCode:" + cancelCode + ", cancelReason:" + cancelReason + ")");
		// Kept boxed so a missing result can be detected; a null from invoke or a caught
		// BizException ends up as false.
		Boolean result = null;
		try {
			result = (Boolean) (invoke(URL, true, ORDER_CANCEL, DEFAULT_TIMEOUT,
					"cancelOrder",
					new Object[] { orderId, cancelCode, cancelReason }));
		} catch (BizException e) {
			e.printStackTrace();
		}
		if (result == null) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean bindServiceByOrderCode(String orderId, String useID) {
		Log.i(TAG, "[OrderThrift] - bindServiceByOrderCode(orderId:" + orderId
				+ ", useID:" + useID + ")");
		Boolean result = null;
		try {
			// Uses the same null-to-false folding as cancelOrder, so false covers both a false
			// reply and a failed call.
			result = (Boolean) (invoke(URL, true, BIND_SERVICE, DEFAULT_TIMEOUT,
					"bindServiceByOrderCode", new Object[] { orderId, useID }));
		} catch (BizException e) {
			e.printStackTrace();
		}
		if (result == null) {
			result = false;
		}
		return result;
	}

	@Override
	public List<OrderInfo> getOrderList(QueryParams queryparams,
			PaginationParams pagparams) {
		// Unlike DrugOrderThrift, this returns null rather than an empty list when the call fails.
		List<OrderInfo> returnList = null;

		try {
			returnList = (List<OrderInfo>) (invoke(URL, true, GET_ORDER_LIST, DEFAULT_TIMEOUT,
					"getOrderList", new Object[] { queryparams, pagparams }));
		} catch (Exception e) {
			Log.e(TAG, "获取订单列表时与服务端通讯发生异常",e);
		}

		return returnList;
	}
}
