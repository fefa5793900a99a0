/*
 * Declares the service-detail contract: refresh one service from the server, request recommended
 * services by an ExtensiveTypeEnum, and read a stored ServiceDetailObject by id. The type-based
 * request returns nothing to its caller.
 */
package cyvofen.cdpm.cdmanage;

import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ExtensiveTypeEnum;

import cyvofen.cdpm.cdmanage.entity.ServiceDetailObject;
import cyvofen.cdpm.cdmanage.support.CDManageServerSupport;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;

/**
 * Names CDManageServerSupport as the support class for this contract.
 */
@ServiceSupport(support = CDManageServerSupport.class)
public interface CDManageServerService extends XKRelativeService {

	/**
	 * 从服务端获取特定服务的信息
	 */
	public void updateServiceDetail(String serviceId);
	
	/**
	 * 根据服务类型获取所有推荐服务的信息
	 * */
	public void getOfflineServiceDetailByType(ExtensiveTypeEnum type);
	/**
	 * 从数据库中取慢病管理中的服务信息
	 */
	public ServiceDetailObject getServiceDetailByID(String serviceId);
}
