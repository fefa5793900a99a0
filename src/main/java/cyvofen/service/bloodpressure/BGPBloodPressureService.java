package cyvofen.service.bloodpressure;

import java.util.List;
import java.util.Map;

import cyvofen.service.bloodpressure.support.BloodPressureRecordSupport;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;

/**
 * Calls are routed to BloodPressureRecordSupport through the ServiceSupport annotation.
 */
@ServiceSupport(support = BloodPressureRecordSupport.class)
public interface BGPBloodPressureService extends XKRelativeService {

	/**
	 * 添加血压记录
	 * 
	 * @param bloodpressureObject
	 * @param listener
	 */
	public void addBloodpressureRecordInfo(List<BGPBloodPressureObject> bloodpressureObject,OnFinishSavingListener listener);

	/**
	 * 更新血压记录
	 * 
	 * @param bloodpressureObject
	 */
	public void updateBloodpressureRecordInfo(BGPBloodPressureObject bloodpressureObject);

	/**
	 * 按年和周搜索血压记录
	 * 
	 * @param currentYear
	 * @param currentWeek
	 * @return
	 */
	public Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> getBloodpressureRecordInfo(
			int currentYear, int currentWeek);
	
	/**
	 * 精准搜索血压记录，提供使用者id
	 * @param userId
	 * @param year
	 * @param week
	 * @return
	 */
	public Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> getBloodpressureRecordInfo(
			String userId, int year, int week);

	/**
	 * 精准搜索血压记录，提供使用者id，排序，日起止日期
	 * 
	 * @param userId
	 * @param searchArgs
	 *            可提供排序
	 */
	public Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> getBloodpressureRecordInfo(
			String userId, SearchArgs searchArgs);

	/**
	 * 删除血压记录
	 * 
	 * @param callback
	 * @param record
	 */
	public void deleteBloodpressureRecordInfo(
			Callback<Void> callback, BGPBloodPressureObject record);

	/**
	 * Fills bloodObject from the given JSON string.
	 */
	void disposeBloodPressureObject(String jsonStr, BGPBloodPressureObject bloodObject);

	public List<BGPBloodPressureObject> getBPMRecordsByWeek(int mCurrentYear,
			int week);

	/**
	 * 根据Id获得血压记录
	 * 
	 * @param recordId
	 * @return
	 */
	public BGPBloodPressureObject getRecordById(String recordId);

	/**
	 * 得到最近一条记录
	 * 
	 * @return
	 */
	public BGPBloodPressureObject getLatelyRecord(String userId);

}
