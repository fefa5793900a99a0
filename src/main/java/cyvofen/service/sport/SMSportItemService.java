package cyvofen.service.sport;

import java.util.List;
import java.util.Map;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.sport.support.SMSportItemSupport;

/**
 * 运动建议描述服务接口
 * 
 */
@ServiceSupport(support = SMSportItemSupport.class)
public interface SMSportItemService extends XKRelativeService{
	/**
	 * 由运动的类型获取运动的处方
	 */
	public List<Map<String, List<SMSportItemObject>>> getSportItemList(SMSportCategory type, String otherInfo,final SMSportItemObject object);
	
	/**
	 * 由运动的类型获取运动的处方
	 */
	public List<SMSportItemObject> getSportItemEfficacyList(SMSportCategory type, String otherInfo);
	
}
