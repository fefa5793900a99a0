package cyvofen.service.medication.persistence;

import java.util.List;
import java.util.Map;

import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.common.sqlite.XKRelativeDAO;
import cyvofen.service.medication.MMMedicationYearAndWeekObject;
import cyvofen.service.medication.MedicationType;
import cyvofen.service.medication.PHISMedicationObject;
import cyvofen.service.medication.persistence.sqlite.CommonMedicationJSON;
import cyvofen.service.medication.persistence.sqlite.PHISMedicationSQLite;

/**
 * The annotation names the SQLite class behind this interface; it mirrors MMMedicationDAO with
 * PHISMedicationObject records, minus the date and period lookup.
 */
@DaoSqlite(support = PHISMedicationSQLite.class)
public interface PHISMedicationDAO extends XKRelativeDAO {

	/**
	 * 更新用药记录
	 * @param obj
	 */
	void updateMedication(PHISMedicationObject obj);

	/**
	 * 根据任务ID获取用药记录
	 * @param recordId
	 * @return
	 */
	List<PHISMedicationObject> getMedicationRecordById(String recordId);

	/**
	 * 增加用药记录
	 * 
	 * @param userId
	 *            用户
	 * @param recordList
	 *            记录列表
	 * @param isSyned
	 *            记录是否已进行数据同步
	 */
	void addMedication(String userId, List<PHISMedicationObject> recordList,
			boolean isSyned);
	
	/**
	 * Overload with no userId argument; the isSyned flag still marks whether the added records
	 * count as synchronized.
	 */
	public void addMedication(List<PHISMedicationObject> recordList,	boolean isSyned);

	/**
	 * 删除已进行同步的用药记录
	 */
	void deleteSynchorizedMedication(String userId);


	/**
	 * 获取 指定年份 指定周范围的 用药记录
	 * 
	 * @param year
	 * @param week
	 * @return
	 */
	Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> getMedication(
			int year, int week);

	/**
	 * 获取 需要同步的　所有记录
	 * 
	 * @return
	 */
	List<PHISMedicationObject> getSyncMedication();

	/**
	 * 获取 该用户 具体的 时间段的 用药数据
	 * 
	 * @param userId
	 * @param searchArgs
	 * @return
	 */
	Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> getMedication(
			String userId, SearchArgs searchArgs);

	/**
	 * 获取 该用户 指定年份 指定周 的 用药数据
	 * 
	 * @param userId
	 * @param year
	 * @param week
	 * @return
	 */
	Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> getMedication(
			String userId, int year, int week);
	
	/**
	 * 获取当前版本号
	 * 
	 * @return
	 */
	int getCommonMedicationVersion();

	/**
	 * 保存本地存储的通用药盒服务器端同步过来的数据
	 * @param version
	 * @param record
	 */
	void insertCommonMedication(int version, final CommonMedicationJSON[] record);

	
	/**
	 * Stores the frequently used drug list for this person.
	 */
	public void saveCommonDrugs(String personId);

	
	/**
	 * The parameter is a MedicationType despite its period-style name.
	 */
	public List<String> getCommonDrugs(MedicationType medicationPeriod);
	
}
