package cyvofen.service.diet.persistence;

import java.util.List;
import java.util.Map;

import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.common.sqlite.XKRelativeDAO;
import cyvofen.service.diet.DMDietRecordObject;
import cyvofen.service.diet.DMDietYearAndWeekObject;
import cyvofen.service.diet.DMTaskObject;
import cyvofen.service.diet.persistence.sqlite.DietManagementRecordSQLite;

/**
 * 饮食数据存取
 */
@DaoSqlite(support = DietManagementRecordSQLite.class)
public interface DietManagementRecordDAO extends XKRelativeDAO {

	/**
	 * 添加饮食选项信息
	 * 
	 * @param personPhrCode
	 *            档案ID
	 * @param dietRecordObjectList
	 *            数据列表
	 */
	public void addDietRecordInfo(String personPhrCode,
			List<DMDietRecordObject> dietRecordObjectList, boolean iscover);

	/**
	 * 添加饮食选项信息
	 * 
	 * @param dietRecordObjectList
	 *            数据列表
	 */
	public void addDietRecordInfo(
			List<DMDietRecordObject> dietRecordObjectList, boolean iscover);

	/**
	 * 删除已同步的指定用户饮食数据
	 */
	public void deleteSynchorizedDietRecord(String personPhrCode);

	/** 查询所有未同步的饮食数据 */
	public List<DMDietRecordObject> getSyncDietRecord();

	/**
	 * 更新数据信息
	 * 
	 * @param bloodSugarRecord
	 */
	public void updateDietRecordInfo(DMDietRecordObject bloodSugarRecord);

	/**
	 * 根据处方单id查询处方单和结果
	 * 
	 * @param taskId
	 *            任务id
	 * @return list 数据
	 */
	List<DMDietRecordObject> getDietRecordById(String taskId);

	/**
	 * 查询饮食选项信息
	 * 
	 * @return map key为时间 value为饮食任务数据集合
	 */
	public Map<DMDietYearAndWeekObject, List<DMTaskObject>> getDietRecordInfo(
			int year, int page);
	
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
