/*
 * Thrift client for the drug order service that fetches one page of drug orders and normalizes it
 * for display. getDrugOrderList hands invoke the endpoint path, a timeout and the
 * GET_DRUG_ORDER_LIST mark id, and run switches on that same id to build a DrugOrderService client
 * on the given protocol and make the call. Returned records are patched in place so their text
 * fields are never null and the status color is a hex string that colorRegex accepts.
 */
package cyvofen.service.order.rpc.thrift;

import android.text.TextUtils;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.PaginationParams;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.QueryParams;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.DrugOrderInfo;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.DrugOrderService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.order.rpc.DrugOrderRPC;

public class DrugOrderThrift extends XKBaseThriftSupport implements DrugOrderRPC {

    private static final String TAG = "DrugOrderThrift";

    private static final String URL = "/rpc/thrift/drug-order-service.copa";

    private static final int DEFAULT_TIMEOUT = 15000;

    /**
     * Mark id shared by getDrugOrderList and the switch in run; a new remote call needs its own
     * constant and its own case.
     */
    private static final int GET_DRUG_ORDER_LIST = 1;

    @Override
    protected Object run(int markId, TProtocol protocol, CommArgs commArgs,
                         Object... args) throws TTransportException, AuthException,
            BizException, TException {
        Log.i(TAG, "[DrugOrderThrift] - run()");
        // A new client is built on each call from the supplied protocol, so no client state
        // carries over between calls.
        DrugOrderService.Client client = new DrugOrderService.Client(protocol);
        Object result = null;
        switch (markId) {
            case GET_DRUG_ORDER_LIST: {
                // args holds values in the order getDrugOrderList packed them: query params first,
                // page params second.
                QueryParams params = ((QueryParams) args[0]);
                PaginationParams pagParams = ((PaginationParams) args[1]);
                // The user id is taken from commArgs rather than from the caller.
                result = client.getDrugOrderList(commArgs, params, pagParams,
                        commArgs.getUserId());
                break;
            }
            // An unknown mark id falls through and yields null.
            default:
                break;
        }
        return result;
    }

    @Override
    public List<DrugOrderInfo> getDrugOrderList(QueryParams params, PaginationParams pagParams) {
        Log.i(TAG, "[DrugOrderThrift] - getDrugOrderList() was called!");
        // The returned list is never null; it stays empty when the server sends null or a
        // BizException is caught.
        List<DrugOrderInfo> returnList = new ArrayList<DrugOrderInfo>();
        List<DrugOrderInfo> drugOrderListinfo = null;
        try {
            drugOrderListinfo = (List<DrugOrderInfo>) (invoke(URL, true, GET_DRUG_ORDER_LIST, DEFAULT_TIMEOUT,
                    "getDrugOrderList", new Object[]{params, pagParams}));
            if (drugOrderListinfo != null) {
                for (DrugOrderInfo info : drugOrderListinfo) {
                    // Records are modified in place and then added to returnList by reference.
                    info.orderCooperationCode = getStringNotWithNull(info.orderCooperationCode);
                    info.prescriptionCode = getStringNotWithNull(info.prescriptionCode);
                    info.prescriptionName = getStringNotWithNull(info.prescriptionName);
                    info.orderStatusName = getStringNotWithNull(info.orderStatusName);
                    info.orderStatusCode = getStringNotWithNull(info.orderStatusCode);
                    info.doctorName = getStringNotWithNull(info.doctorName);
                    info.orderCreateTime = getStringNotWithNull(info.orderCreateTime);
                    // Null, empty or malformed colors fall back to black; for example "#F39419"
                    // fails colorRegex because of the hash and becomes "000000".
                    if(TextUtils.isEmpty(info.orderStatusColor) || !colorRegex(info.orderStatusColor)){
                        info.orderStatusColor = DEFAULT_COMMON_COLOR_BLACK_VALUE;
                    }
                    returnList.add(info);
                }
            } else {
                Log.i(TAG, "[DrugOrderThrift] - getDrugOrderList() 获取到的 药品订单信息为空！");
            }
        }catch (BizException e) {
            e.printStackTrace();
        }
        return returnList;
    }

    /**
     * 判断String类型是否为空，若为空则返回""
     * @param src 需要判断的字段
     * @return 为空时返回""，否则返回原值
     */
    private String getStringNotWithNull(String src){
        // TextUtils.isEmpty is true for both null and "", so either input yields "".
        if(TextUtils.isEmpty(src)){
            return "";
        }else {
            return src;
        }
    }

    /**
     * Six hex digits with no leading hash, the same form colorRegex accepts.
     */
    public static final String DEFAULT_COMMON_COLOR_BLACK_VALUE = "000000";

    /**
     * 判断color是否为6位或8位16进制颜色值
     * @return 正则判断结果
     */
    private Boolean colorRegex(String color){
        // The nested class is a union, so each pattern means any hex digit; matches requires the
        // whole string to fit.
        String hexcolorsix = "[0-9[a-fA-F]]{6}";
        String hexcoloreight = "[0-9[a-fA-F]]{8}";
        String hexcoloralphaprefix = "[1-9[a-fA-F]]{2}";
        Boolean regexResult;
        // color must not be null; getDrugOrderList checks for emptiness before calling.
        if(color.matches(hexcolorsix)){
            regexResult = true;
        }else if(color.matches(hexcoloreight)){
            String colorAlphaPrefix = color.subSequence(0,2).toString();
            regexResult = colorAlphaPrefix.matches(hexcoloralphaprefix);
        }else {
            regexResult = false;
        }

        return regexResult;
    }
}
