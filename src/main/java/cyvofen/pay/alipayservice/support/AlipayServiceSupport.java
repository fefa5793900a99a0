/*
 * Turns payment requests into remote calls. Each AlipayService method passes its arguments
 * unchanged to one of two injected RPC proxies and returns that proxy's result. General service
 * orders and order-state checks use alipayServiceRPC, and drug orders use mDrugAlipayServiceRPC.
 * The two XKRelativeSupport hooks return null, so no JSON is produced for relative updates or
 * commits.
 */
package cyvofen.pay.alipayservice.support;

import android.annotation.SuppressLint;

import com.google.gson.JsonObject;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;
import com.cyvofen.hsplatform.rpc.thrift.pay.alipay.DrugAlipayOrderInfoResult;

import cyvofen.frame.inject.RpcInject;
import cyvofen.pay.alipayservice.AlipayService;
import cyvofen.pay.alipayservice.object.AlipayOrderInformationResult;
import cyvofen.pay.alipayservice.object.AlipayServiceInformation;
import cyvofen.pay.alipayservice.rpc.AlipayServiceRPC;
import cyvofen.pay.alipayservice.rpc.DrugAlipayServiceRPC;
import cyvofen.service.common.service.XKRelativeSupport;

@SuppressLint("SimpleDateFormat")
public class AlipayServiceSupport extends XKRelativeSupport implements
		AlipayService {

	private static final String TAG = "AlipayServiceSupport";

	/**
	 * Set by the framework's RPC injection, never assigned here. Every method except the drug one
	 * depends on it.
	 */
	@RpcInject
	private AlipayServiceRPC alipayServiceRPC;
	
	@RpcInject
	private DrugAlipayServiceRPC mDrugAlipayServiceRPC;

	@Override
	public AlipayOrderInformationResult getOrderInfo(String userid,
			AlipayServiceInformation serviceInfo) {
		return alipayServiceRPC.getOrderInfo(userid, serviceInfo);

	}

	@Override
	public boolean checkOrderState(String ordercode, boolean orderstate) {
		return alipayServiceRPC.checkOrderState(ordercode, orderstate);
	}

	@Override
	public AlipayOrderInformationResult getOrderInfoForPay(OrderInfoForPay orderinfo) {
		return alipayServiceRPC.getOrderInfoForPay(orderinfo);
	}

	@Override
	public DrugAlipayOrderInfoResult getDrugOrderInfoforPay(String userid,
			String drugOrderCode) {
		// Drug orders go through the separate drug RPC proxy, whose method name is spelled with a
		// capital "For".
		return mDrugAlipayServiceRPC.getDrugOrderInfoForPay(userid, drugOrderCode);
	}


	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		return null;
	}

	@Override
	protected JsonObject onCommit() {
		return null;
	}
}
