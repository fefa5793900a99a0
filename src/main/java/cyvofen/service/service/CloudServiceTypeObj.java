/*
 * Copies one thrift service-type entry into a serializable local object that is kept in a service
 * record's typeList.
 */
package cyvofen.service.service;

import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceTypeEnum;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceTypeObj;

import java.io.Serializable;

/**
 * 服务子对象
 * 
 */
public class CloudServiceTypeObj implements Serializable {

    private static final long serialVersionUID = 8591539265759144919L;

    /**
     * <pre>
     * 服务类型
     * </pre>
     */
    public CloudServiceType serviceType;


    /**
     * <pre>
     * 服务名称列表
     * </pre>
     */
    public String serviceList;

    /**
     * <pre>
     * 服务时间
     * </pre>
     */
    public String serviceTime;

    public CloudServiceTypeObj(ServiceTypeObj obj) {
        final ServiceTypeEnum type = obj.getServiceType();
        if (type != null) {
            // Converts by name, so the thrift constant's text must match NETWORK, TEL, FACETOFACE
            // or VIDEO, or valueOf throws IllegalArgumentException; a null type leaves serviceType
            // null.
            this.serviceType = CloudServiceType.valueOf(type.toString());
        }
        this.serviceList = obj.getServiceList();
        this.serviceTime = obj.getServiceTime();
    }
}
