/*
 * Declares the two server calls through annotations that the RPC layer reads. Both calls take
 * their argument as a UTF-8 JSON request body, including the detail call, although it is a GET.
 */
package cyvofen.service.womenandchildren.rpc;

import cyvofen.cdpm.common.bean.RestStatusBean;
import cyvofen.service.common.rest.annotation.RPCRest;
import cyvofen.service.common.rest.annotation.RequestMapping;
import cyvofen.service.common.rest.annotation.RequestMethod;
import cyvofen.service.common.rest.annotation.ResponseBody;
import cyvofen.service.womenandchildren.bean.WomenAndChildDetailConf;
import cyvofen.service.womenandchildren.bean.WomenAndChildrenRequestBean;
import cyvofen.service.womenandchildren.rpc.rest.WomenAndChildrenRest;

/**
 * 妇幼保健设置：GET /womenAndChild/detail（按用户），POST /womenAndChild/update（json）
 */
@RPCRest(implementer = WomenAndChildrenRest.class)
@RequestMapping(value = "/womenAndChild")
public interface WomenAndChildrenRPC {

	/**
	 * The maskid values used by the mappings below, with a distinct value for each call.
	 */
	static final int DETAIL = 1;
	static final int UPDATE = 2;

	@ResponseBody
	@RequestMapping(value = "/detail", method = RequestMethod.GET, maskid = DETAIL, requestBody = true,
			consume = "application/json;charset=UTF-8")
	WomenAndChildDetailConf detail(WomenAndChildrenRequestBean requestBean);

	/**
	 * The reply is only a status bean; the support saves the settings it sent, not anything from
	 * this reply.
	 */
	@ResponseBody
	@RequestMapping(value = "/update", method = RequestMethod.POST, maskid = UPDATE, requestBody = true,
			consume = "application/json;charset=UTF-8")
	RestStatusBean update(WomenAndChildDetailConf conf);
}
