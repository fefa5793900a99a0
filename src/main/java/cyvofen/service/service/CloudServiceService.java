package cyvofen.service.service;

import java.util.List;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.service.support.CloudServiceSupport;

/**
 * 云服务
 *
 */
@ServiceSupport(support = CloudServiceSupport.class)
public interface CloudServiceService extends XKRelativeService {

    /**
     * 获取正在服务的服务列表
     */
    List<CloudServiceObject> getServiceListInProgress(String archiveId);

    /**
     * 获得本地服务列表
     */
    List<CloudServiceObject> getCloudSeriveObjects();

    /**
     * 服务权限是否有效
     * 
     * @param serviceEnumName 服务枚举名称<br/>
     */
    boolean checkServiceValid(String serviceEnumName);

}
