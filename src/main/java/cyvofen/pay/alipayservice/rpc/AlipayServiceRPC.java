/*
 * Remote form of the Alipay order calls; the @RpcThrift annotation names AlipayServiceThrift,
 * which carries each method to the server over Thrift. The drug order call is not here but in
 * DrugAlipayServiceRPC.
 */
package cyvofen.pay.alipayservice.rpc;

import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;

import cyvofen.pay.alipayservice.object.AlipayOrderInformationResult;
import cyvofen.pay.alipayservice.object.AlipayServiceInformation;
import cyvofen.pay.alipayservice.rpc.thrift.AlipayServiceThrift;
import cyvofen.service.common.thrift.RpcThrift;

@RpcThrift( support = AlipayServiceThrift.class )
public interface AlipayServiceRPC {
    
    public AlipayOrderInformationResult getOrderInfo(String relative_phrcode, 
            AlipayServiceInformation serviceInfo);
    
    public boolean checkOrderState(String vendor, boolean state);
    
    public AlipayOrderInformationResult getOrderInfoForPay(
            OrderInfoForPay orderInfoForPay);
}
