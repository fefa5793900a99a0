package cyvofen.service.bloodpressure.persistence;

import java.util.List;
import java.util.Map;

import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.bloodpressure.BGPYearAndWeekObject;
import cyvofen.service.bloodpressure.persistence.sqlite.BloodPressureRecordSQLite;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.common.sqlite.XKRelativeDAO;

/**
 * The SQLite implementation is bound through the DaoSqlite annotation.
 */
@DaoSqlite(support = BloodPressureRecordSQLite.class)
public interface BloodPressureRecordDao extends XKRelativeDAO {

	/**
	 * 添加血压记录
	 * 
	 * @param table
	 * @param bloodpressureObject
	 * @param isSynchronized
	 *            -是否需要同步到服务器
	 */
	public void addBloodPressureInfo(String table,
			List<BGPBloodPressureObject> bloodpressureObject,
			boolean isSynchronized);

	/**
	 * 更新血压记录
	 * 
	 * @param bloodpressureObject
	 */
	public void updateBloodPressureRecordInfo(BGPBloodPressureObject bloodpressureObject);

	/**
	 * 按年和周搜索血压记录
	 * 
	 * @param year
	 * @param week
	 * @return
	 */
	public Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> getBloodpressureRecordInfo(
			int year, int week);

	/**
	 * Same as the year and week search, limited to one user's records.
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
	 * 通过此方法，清除本地已同步到服务器的血压测量数据。
	 * 
	 * @param userId
	 */
	public void deleteSynchorizedBPRecord(String userId);

	/**
	 * 获得已准备同步的血压记录
	 * 
	 * @return
	 */
	public List<BGPBloodPressureObject> getSyncBloodPressureRecord();

	/**
	 * 删除血压记录
	 * 
	 * @param BloodPressureObject
	 */
	public void deleteBloodglucoseRecordInfo(BGPBloodPressureObject BloodPressureObject);

	/**
	 * 获得某一周（所跨周不限）的血压记录
	 * 
	 * @param mCurrentYear
	 * @param mCurrentWeek
	 * @return
	 */
	public List<BGPBloodPressureObject> getBPMRecordsByWeek(int mCurrentYear, int mCurrentWeek);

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
