/*
 * Reads service-detail records over Thrift from the service-valid-period service. A record is
 * looked up either by service ID or as the offline service detail for an ExtensiveTypeEnum type.
 * Each public method calls the inherited invoke with the service path, one of two mark IDs and its
 * single argument. run builds a ServiceValidPeriodService client and switches on that mark ID to
 * the matching remote call. Results are converted into ServiceDetailObject, and a BizException is
 * logged and gives null.
 */
package cyvofen.cdpm.cdmanage.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ExtensiveTypeEnum;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceDetail;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceValidPeriodService;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.cdpm.cdmanage.entity.ServiceDetailObject;
import cyvofen.cdpm.cdmanage.rpc.CDManageServiceRPC;
import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKHSPThriftSupport;

/** 
 * 服务详情接口
 */
public class CDManageServiceThrift extends XKHSPThriftSupport implements CDManageServiceRPC {
    private static final String SERVICE_URL = "/rpc/thrift/service-valid-period-service.copa";
    /**
     * The same constant is passed to invoke and matched in the switch in run; a mark ID that
     * matches no case makes run return null.
     */
    private static final int GET_SERVIEC_BY_ID = 1;
    private static final int GET_OFFLINE_SERVIEC_BY_TYPE = 2;
    private static final String LOG_TAG = "GetCDManageServiceByID";

    @Override
    protected Object run(int markId, TProtocol iprot, CommArgs commArgs,
    	Object... args) throws TTransportException, AuthException,
    	BizException, TException {
        ServiceValidPeriodService.Client client = new ServiceValidPeriodService.Client(iprot);
        Object result = null;
        switch (markId) {
            case GET_SERVIEC_BY_ID:
                if (args[0] != null) {
                    result = client.getServiceDetailById(commArgs, String.valueOf(args[0]));
                }
                break;
            case GET_OFFLINE_SERVIEC_BY_TYPE:
                // The instanceof test already fails for null, so a null or non-enum argument skips
                // the call and yields null.
                if(args[0] != null && args[0] instanceof ExtensiveTypeEnum) {
                    ExtensiveTypeEnum e = (ExtensiveTypeEnum)args[0];
                    result = client.getOfflineServiceDetailByType(commArgs, e);
                }
                break;
            default:
                break;
        }
        
        return result;
    }

    @Override
    public ServiceDetailObject getServiceDetailByServiceID(String serviceID) {
        ServiceDetail obj = null;
        try {
            obj = (ServiceDetail) invoke(SERVICE_URL, true, GET_SERVIEC_BY_ID, LOG_TAG, serviceID);
        } catch (BizException ignore) {
            Log.e("CDManageServiceThrift", "从服务端获取服务详情发生异常！", ignore);
        }
        
        return obj == null ? null : valueOfThrift(ServiceDetailObject.class, obj);
    }

    @Override
    public ServiceDetailObject getOfflineServiceDetailByType(
            ExtensiveTypeEnum serviceType) {
        ServiceDetail obj = null;
        try {
            obj = (ServiceDetail) invoke(SERVICE_URL, true, GET_OFFLINE_SERVIEC_BY_TYPE, LOG_TAG, serviceType);
        } catch (BizException ignore) {
            Log.e("CDManageServiceThrift", "从服务端获取服务详情发生异常！", ignore);
        }
        
        // This works the same way as the by-ID method: a null Thrift object, from a skipped call
        // or a logged BizException, is returned as null and not converted.
        return obj == null ? null : valueOfThrift(ServiceDetailObject.class, obj);
    }
}
