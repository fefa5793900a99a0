/*
 * The RPCRest annotation on WomenAndChildrenRPC names this class as its implementer. Its own
 * methods always return null, and the support treats a null result as a failed call that stores
 * nothing.
 */
package cyvofen.service.womenandchildren.rpc.rest;

import cyvofen.cdpm.common.bean.RestStatusBean;
import cyvofen.service.womenandchildren.bean.WomenAndChildDetailConf;
import cyvofen.service.womenandchildren.bean.WomenAndChildrenRequestBean;
import cyvofen.service.womenandchildren.rpc.WomenAndChildrenRPC;

/**
 * rest 实现类：请求由WomenAndChildrenRPC上的注解定义
 */
public class WomenAndChildrenRest implements WomenAndChildrenRPC {

	@Override
	public WomenAndChildDetailConf detail(WomenAndChildrenRequestBean requestBean) {
		return null;
	}

	@Override
	public RestStatusBean update(WomenAndChildDetailConf conf) {
		return null;
	}
}
