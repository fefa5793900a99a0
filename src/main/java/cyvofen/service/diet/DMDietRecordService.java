package cyvofen.service.diet;

import java.util.List;
import java.util.Map;

import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.diet.support.DietManagementRecordSupport;

/**
 * 饮食数据记录服务接口
 * 
 */
@ServiceSupport(support = DietManagementRecordSupport.class)
public interface DMDietRecordService extends XKRelativeService {

	/**
	 * 添加饮食选项信息
	 * 
	 * @param dietRecordList
	 *            选项集合
	 * @param listener
	 *            回调接口
	 */
	void addDietRecordInfo(List<DMDietRecordObject> dietRecordList,
			OnFinishSavingListener listener);

	/**
	 * 根据处方单id查询处方单数据
	 * 
	 * @param taskId
	 *            处方单id
	 * @return list 处方单数据集合
	 */
	List<DMDietRecordObject> getDietRecordById(String taskId);

	/**
	 * 查询饮食选项信息
	 * 
	 * @return map key为时间 value为饮食任务数据集合
	 */
	Map<DMDietYearAndWeekObject, List<DMTaskObject>> getDietRecordInfo(
			int startYear, int endYear);

	/**
	 * 根据创建时间范围查出饮食数据
	 * 
	 * @param personPhrCode
	 * @param search
	 */
	public Map<DMDietYearAndWeekObject, List<DMDietRecordObject>> getDietRecordInfo(
			final String personPhrCode, SearchArgs search);

	/**
	 * 根据年、周查出饮食数据
	 * 
	 * @param personPhrCode
	 * @param year
	 * @param week
	 */
	public Map<DMDietYearAndWeekObject, List<DMDietRecordObject>> getDietRecordInfo(
			final String personPhrCode, int year, int week);

}
