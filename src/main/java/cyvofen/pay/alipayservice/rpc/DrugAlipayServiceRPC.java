/*
 * Remote interface for the drug order payment call alone, carried over Thrift by
 * DrugAlipayServiceThrift as its @RpcThrift annotation names.
 */
package cyvofen.pay.alipayservice.rpc;

import com.cyvofen.hsplatform.rpc.thrift.pay.alipay.DrugAlipayOrderInfoResult;

import cyvofen.pay.alipayservice.rpc.thrift.DrugAlipayServiceThrift;
import cyvofen.service.common.thrift.RpcThrift;

@RpcThrift( support = DrugAlipayServiceThrift.class )
public interface DrugAlipayServiceRPC {
    public DrugAlipayOrderInfoResult getDrugOrderInfoForPay(
            String relativePhrCode, String orderCode);
}
