package cyvofen.service.womenandchildren;

import cyvofen.cdpm.common.bean.RestStatusBean;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.womenandchildren.bean.WomenAndChildDetailConf;
import cyvofen.service.womenandchildren.bean.WomenAndChildrenRequestBean;
import cyvofen.service.womenandchildren.support.WomenAndChildrenSupport;

/**
 * 妇幼保健设置服务
 */
@ServiceSupport(support = WomenAndChildrenSupport.class)
public interface WomenAndChildrenService {

	/** 本地保存的设置，没有时返回null */
	WomenAndChildDetailConf detailFromLocal(WomenAndChildrenRequestBean requestBean);

	/** 服务端的设置（成功时同时保存到本地），失败返回null */
	WomenAndChildDetailConf detailFromRPC(WomenAndChildrenRequestBean requestBean);

	/** 提交设置（成功时同时保存到本地），失败返回null */
	RestStatusBean update(WomenAndChildDetailConf conf);
}
