package cyvofen.service.sport;

import java.util.List;
import java.util.Map;

import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.sport.support.SMSportRecordSupport;

/**
 * 采集数据服务接口
 * 
 */
@ServiceSupport(support = SMSportRecordSupport.class)
public interface SMSportRecordService extends XKRelativeService {
	/**
	 * 保存采集数据 保存接口
	 * @param sportList 保存的采集数据列表 
	 * @param listener 监听回调
	 */
	public void addSportRecordInfo(List<SMSportObject> sportList, OnFinishSavingListener listener);
	
	/**
	 * 更新采集数据 保存接口
	 * @param sportObject 修改后的采集对象
	 */
	public void updateSportRecordInfo(SMSportObject sportObject);
	
	/**
	 * 根据数据库查询采集数据记录
	 * @param year 年份
	 * @param weekOfYear 一年中的第几周
	 * @return map对象。Key是每年的某周，Value是某周的运动列表
	 */
	public Map<SMSportYearAndWeekObject, List<SMSportObject>> getSportRecordInfo(int year, int weekOfYear);
	
	/**
	 * 根据数据库查询采集数据记录
	 * @param personPhrCode 某个人的phrCode
	 * @param year 年份
	 * @param weekOfYear 一年中的第几周
	 * @return map对象。Key是每年的某周，Value是某周的运动列表
	 */
	public Map<SMSportYearAndWeekObject, List<SMSportObject>> getSportRecordInfo(String personPhrCode, int year, int weekOfYear);
	
	/**
	 * 根据数据库查询采集数据记录
	 * @param personPhrCode 某个人的phrCode
	 * @param search 数据查询的传输对象
	 * @return map对象。Key是每年的某周，Value是某周的运动列表
	 */
	public Map<SMSportYearAndWeekObject, List<SMSportObject>> getSportRecordInfo(String personPhrCode, SearchArgs search);
	
	/**
	 * 根据某运动的id得到对应的运动对象
	 * @param id 运动的id
	 * @return 运动对象
	 */
	public SMSportObject getSportObjectById(String id);
}
