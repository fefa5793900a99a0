/*
 * Client side of the drug order payment RPC. getDrugOrderInfoForPay calls the inherited invoke
 * with the drug service path, the mark GET_DRUG_ORDER_INFO_FOR_PAY and the two codes, and run
 * builds a DrugAlipayService.Client that makes the remote getDrugOrderInfo call. The Thrift result
 * type goes back to callers as is, with no mapping to an app class.
 */
package cyvofen.pay.alipayservice.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.pay.alipay.DrugAlipayOrderInfoResult;
import com.cyvofen.hsplatform.rpc.thrift.pay.alipay.DrugAlipayService;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.pay.alipayservice.rpc.DrugAlipayServiceRPC;
import cyvofen.service.common.thrift.XKHSPThriftSupport;

public class DrugAlipayServiceThrift extends XKHSPThriftSupport implements
        DrugAlipayServiceRPC {

    private final static String TAG = "DrugAlipayServiceThrift";

    private static final String DRUG_ALIPAY_SERVICE_URL = "/rpc/thrift/drug-alipay-service.copa";

    /**
     * The only mark this class handles; run returns null for any other value.
     */
    private static final int GET_DRUG_ORDER_INFO_FOR_PAY = 1;

    @Override
    protected Object run(int markId, TProtocol protocol, CommArgs commArgs,
            Object... args) throws TTransportException, AuthException,
            BizException, TException {

        Object result = null;
        DrugAlipayService.Client client = new DrugAlipayService.Client(protocol);
        switch (markId) {
            case GET_DRUG_ORDER_INFO_FOR_PAY: {

                Log.i(TAG, "GET_DRUG_ORDER_INFO_FOR_PAY !");
                // args[0] and args[1] are the user and order codes, in the order
                // getDrugOrderInfoForPay passed them to invoke.
                String userid = (String) args[0];
                String ordercode = (String) args[1];
                result = client.getDrugOrderInfo(commArgs, userid,
                        ordercode);
                break;
            }

            default:
                Log.i(TAG, "default ...... ");
                break;
        }
        return result;
    }

    @Override
    public DrugAlipayOrderInfoResult getDrugOrderInfoForPay(String userid,
            String ordercode) {
        try {
            DrugAlipayOrderInfoResult result = (DrugAlipayOrderInfoResult) invoke(
                    DRUG_ALIPAY_SERVICE_URL, true,
                    GET_DRUG_ORDER_INFO_FOR_PAY, "getDrugOrderInfoForPay",
                    userid, ordercode);
            if (result == null)
                return null;

            return result;

        } catch (BizException ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
