package cyvofen.service.purchasedservice;

import java.util.List;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.purchasedservice.object.PurchasedServiceObj;
import cyvofen.service.purchasedservice.support.PurchasedServiceSupport;

/**
 * 购买服务(Purchased Service)
 */
@ServiceSupport(support=PurchasedServiceSupport.class)
public interface PurchasedService extends
		XKRelativeService {
	/**
	 * 获取已开通的服务列表
	 */
	public  List<PurchasedServiceObj>  getPurchasedServiceList();
}
