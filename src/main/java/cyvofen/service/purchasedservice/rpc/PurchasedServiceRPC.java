/*
 * Declares the remote call for the purchased-service list; the @RpcThrift annotation names
 * PurchasedServiceThrift as the class that carries it out over Thrift.
 */
package cyvofen.service.purchasedservice.rpc;

import java.util.List;

import cyvofen.service.common.thrift.RpcThrift;
import cyvofen.service.purchasedservice.object.PurchasedServiceObj;
import cyvofen.service.purchasedservice.rpc.thrift.PurchasedServiceThrift;

@RpcThrift(support = PurchasedServiceThrift.class)
public interface PurchasedServiceRPC {
	/**
	 * 获取已开通的服务列表
	 */
	public List<PurchasedServiceObj> getPurchasedServicesList();
}
