/*
 * Declares the payment calls the app makes: building a payment order for a service package or an
 * existing order, checking an order's state, and fetching pay data for a drug order. The
 * @ServiceSupport annotation names AlipayServiceSupport as its backing class.
 */
package cyvofen.pay.alipayservice;

import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;
import com.cyvofen.hsplatform.rpc.thrift.pay.alipay.DrugAlipayOrderInfoResult;

import cyvofen.pay.alipayservice.object.AlipayOrderInformationResult;
import cyvofen.pay.alipayservice.object.AlipayServiceInformation;
import cyvofen.pay.alipayservice.support.AlipayServiceSupport;
import cyvofen.service.common.service.ServiceSupport;

@ServiceSupport( support = AlipayServiceSupport.class )
public interface AlipayService {
	
	public AlipayOrderInformationResult getOrderInfo(String relative_phrcode, 
			AlipayServiceInformation serviceInfo);
	
	public AlipayOrderInformationResult getOrderInfoForPay(
			OrderInfoForPay orderInfoForPay);

	public boolean checkOrderState(String vendor, boolean state);

	public DrugAlipayOrderInfoResult getDrugOrderInfoforPay(String relativePhrCode, String orderCode);

}
