package cyvofen.cdpm.service;

import cyvofen.cdpm.service.support.ANActivitySupport;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;

/**
 * 介绍：活动通知APP
 * 内容：活动服务内容接口
 * */
@ServiceSupport(support = ANActivitySupport.class)
public interface ANActivityService extends XKRelativeService {
	/*根据id返回数据Object信息*/
	public ANActivityOject getANActivityOjectById(long Id);
	/*返回最新的数据Object信息*/
	public ANActivityOject getANActivityOject(ANActivityNotificationShowType showType);
}
