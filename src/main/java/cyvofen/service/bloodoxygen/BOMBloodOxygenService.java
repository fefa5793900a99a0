package cyvofen.service.bloodoxygen;

import java.util.List;
import java.util.Map;

import cyvofen.service.bloodoxygen.support.BOMBloodOxygenSupport;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;

/**
  * 血氧记录Service
  *
  */
 @ServiceSupport(support=BOMBloodOxygenSupport.class)
public interface BOMBloodOxygenService extends XKRelativeService {
 	
 	/**
	 * 批量新增血氧记录
	 * 
	 * @param bomObjects
	 *            血氧记录
	 * @param onFinishListener
	 *            保存完成监听
	 */
	public void addBloodOxygenRecordInfo(List<BOMBloodOxygenObject> bomObjects,
			OnFinishSavingListener onFinishListener);

	/**
	 * 更新血氧记录信息
	 * 
	 * @param bloodOxygenObject
	 *            血氧记录
	 */
	public void updateBloodOxygenRecordInfo(
			BOMBloodOxygenObject bloodOxygenObject);

	/**
	 * 获取血氧条数
	 * 
	 * @return 血氧记录条数
	 */
	public int getBloodOxygenRecordCount();
	
	/**
	 * 获取血氧记录信息 (根据周数,不带查询参数)
	 * 
	 * @param phrCode
	 *            phr代码
	 * @param start
	 *            开始数
	 * @param dataNumEveryTime
	 *            每次分页数
	 * @return 血氧记录集合
	 */
	public Map<YearAndWeekObject, List<BOMBloodOxygenObject>> getBloodOxygenRecordInfo(
			String phrCode, int start, int dataNumEveryTime);

	/**
	 * 获取血氧记录信息 (带查询参数)
	 * 
	 * @param phrCode
	 *            phr代码
	 * @param args
	 *            查询参数(开始时间、截止时间)
	 * @return 血氧记录集合
	 */
	public Map<YearAndWeekObject, List<BOMBloodOxygenObject>> getBloodOxygenRecordInfo(
			String phrCode, SearchArgs args);

	/**
	 * 根据记录ID取得血氧记录信息
	 * 
	 * @param Id
	 *            血氧记录ID
	 * @return 血氧记录信息
	 */
	public BOMBloodOxygenObject getRecordById(String Id);

	/**
	 * 根据年和周取得当前周的血氧记录
	 * @param year 年
	 * @param week 周
	 * @return 当前周的血氧记录
	 */
	public List<BOMBloodOxygenObject> getBloodOxygenRecordsByWeek(int year, int week);
	
	/**
	 * 取得最新血氧记录
	 * @param currentPHRId 当前kid
	 * @return 最新血氧记录
	 */
	public BOMBloodOxygenObject getLatelyRecord(String currentPHRId);
}
