/*
 * Client side of the Alipay order RPCs. Each public method converts its arguments, calls the
 * inherited invoke with the service path, a mark constant, a method name and the arguments, and
 * maps the reply back to app types. run receives that mark, builds an AlipayService.Client on the
 * given protocol and makes the matching remote call. A caught BizException is printed and turned
 * into null or false.
 */
package cyvofen.pay.alipayservice.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;
import com.cyvofen.hsplatform.rpc.thrift.pay.alipay.AlipayOrderInfoResult;
import com.cyvofen.hsplatform.rpc.thrift.pay.alipay.AlipayService;
import com.cyvofen.hsplatform.rpc.thrift.pay.alipay.AlipayServiceInfo;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.pay.alipayservice.object.AlipayOrderInformationResult;
import cyvofen.pay.alipayservice.object.AlipayServiceInformation;
import cyvofen.pay.alipayservice.rpc.AlipayServiceRPC;
import cyvofen.service.common.thrift.XKHSPThriftSupport;

public class AlipayServiceThrift extends XKHSPThriftSupport implements
		AlipayServiceRPC {

	private final static String TAG = "AlipayServiceThrift";

	private static final String ALIPAY_SERVICE_URL = "/rpc/thrift/alipay-service.copa";

	/**
	 * Mark values that tie each public method to its case in run; each must be distinct within
	 * this class.
	 */
	private static final int GET_ORDER_INFO = 0;

	private static final int CHECK_ORDER_STATUE = 1;

	private static final int GET_ORDER_INFO_FOR_PAY = 2;

	/**
	 * Returns the raw Thrift reply, or null for an unknown mark; args arrive in the order the
	 * public method passed them to invoke.
	 */
	@Override
	protected Object run(int markId, TProtocol protocol, CommArgs commArgs,
			Object... args) throws TTransportException, AuthException,
			BizException, TException {

		Object result = null;
		AlipayService.Client client = new AlipayService.Client(protocol);
		switch (markId) {
		case GET_ORDER_INFO: {

			Log.i(TAG, "GET_ORDER_INFO !");
			String userid = (String) args[0];
			AlipayServiceInfo serviceInfo = new AlipayServiceInfo();
			serviceInfo = (AlipayServiceInfo) args[1];
			result = client.getOrderInfo(commArgs, userid, serviceInfo);
			break;
		}
		case CHECK_ORDER_STATUE: {

			Log.i(TAG, "CHECK_ORDER_STATUE !");
			String ordercode = (String) args[0];
			// The flag arrives as text; only the exact string "true" becomes true, so "TRUE",
			// "false", "" or null all give false.
			boolean b = false;
			String orderstate = (String) args[1];
			Log.i(TAG, "orderstate is " + orderstate);
			if (orderstate != null && orderstate.length() != 0
					&& orderstate.equals("true")) {
				b = true;
			}
			result = client.checkOrderState(commArgs, ordercode, b);
			break;
		}

		case GET_ORDER_INFO_FOR_PAY: {

			Log.i(TAG, "GET_ORDER_INFO_FOR_PAY !");
			OrderInfoForPay orderInfoForPay = (OrderInfoForPay) args[0];
			result = client.getOrderInfoForPay(commArgs, orderInfoForPay);
			break;
		}
		default:
			Log.i(TAG, "default ...... ");
			break;
		}
		return result;
	}

	@Override
	public AlipayOrderInformationResult getOrderInfo(String userid,
			AlipayServiceInformation serviceInfo) {
		try {
			AlipayServiceInfo tmpserviceInfo = new AlipayServiceInfo();
			tmpserviceInfo.packageId = serviceInfo.packageId;
			tmpserviceInfo.packageNum = serviceInfo.packageNum;
			AlipayOrderInfoResult thriftresult = (AlipayOrderInfoResult) invoke(
					ALIPAY_SERVICE_URL, true, GET_ORDER_INFO, "getOrderInfo", userid,
					tmpserviceInfo);
			if (thriftresult == null)
				return null;
			AlipayOrderInformationResult result = new AlipayOrderInformationResult();
			result.orderNo = thriftresult.orderNo;
			result.orderInfo = thriftresult.orderInfo;
			return result;

		} catch (BizException ex) {
			ex.printStackTrace();
		}

		return null;
	}
	
	@Override
	public boolean checkOrderState(String vendor, boolean state) {

		try {
			boolean result = (Boolean) invoke(ALIPAY_SERVICE_URL, true,
					CHECK_ORDER_STATUE, "checkOrderState", vendor, "" + state);
			return result;

		} catch (BizException ex) {
			ex.printStackTrace();
		}

		return false;
	}

	@Override
	public AlipayOrderInformationResult getOrderInfoForPay(
			OrderInfoForPay orderInfoForPay) {
		try {
			AlipayOrderInfoResult thriftresult = (AlipayOrderInfoResult) invoke(
			        ALIPAY_SERVICE_URL, true, GET_ORDER_INFO_FOR_PAY,
			        "getOrderInfoForPay", orderInfoForPay);
			if (thriftresult == null)
				return null;
			AlipayOrderInformationResult result = new AlipayOrderInformationResult();
			result.orderNo = thriftresult.orderNo;
			result.orderInfo = thriftresult.orderInfo;

			return result;

		} catch (BizException ex) {
			ex.printStackTrace();
		}

		return null;
	}
}
