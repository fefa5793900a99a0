/*
 * Declares the Thrift calls, backed by CDManageServiceThrift, that fetch a service detail by
 * service id or an offline service by type.
 */
package cyvofen.cdpm.cdmanage.rpc;

import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ExtensiveTypeEnum;

import cyvofen.cdpm.cdmanage.entity.ServiceDetailObject;
import cyvofen.cdpm.cdmanage.rpc.thrift.CDManageServiceThrift;
import cyvofen.service.common.thrift.RpcThrift;

@RpcThrift(support = CDManageServiceThrift.class)
public interface CDManageServiceRPC {

    ServiceDetailObject getServiceDetailByServiceID(String serviceID);

    /**
     * Looks the service up by ExtensiveTypeEnum value instead of by id.
     */
    ServiceDetailObject getOfflineServiceDetailByType(ExtensiveTypeEnum extensiveType);

}
