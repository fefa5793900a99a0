package cyvofen.service.bloodoxygen.persistence;

import java.util.List;
import java.util.Map;

import cyvofen.service.bloodoxygen.BOMBloodOxygenObject;
import cyvofen.service.bloodoxygen.YearAndWeekObject;
import cyvofen.service.bloodoxygen.persistence.sqlite.BOMBloodOxygenSQLite;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.common.sqlite.XKRelativeDAO;

/**
  * 血氧记录Dao
  *
 */
@DaoSqlite(support=BOMBloodOxygenSQLite.class)
public interface BOMBloodOxygenDao extends XKRelativeDAO {
 	
 	/**
	 * 批量新增血氧记录
	 * 
	 * @param phrId 当前phrCode
	 * @param bomObjects
	 *            血氧记录
	 * @param dbModifyState
	 *            修改状态
	 */
	void addBloodOxygenRecordInfo(String phrId,
			List<BOMBloodOxygenObject> bomObjects, boolean dbModifyState);
		
	/**
	 * 更新血氧记录信息
	 * 
	 * @param bloodOxygenObject
	 *            血氧记录
	 */
	void updateBloodOxygenRecordInfo(BOMBloodOxygenObject bloodOxygenObject);

	/**
	 * 获取血氧条数
	 * 
	 * @return 血氧记录条数
	 */
	int getBloodOxygenRecordCount();
	
	/**
	 * 获取血氧记录信息(根据周数)
	 * 
	 * @param phrCode
	 *            phr代码
	 * @param start
	 *            开始数
	 * @param dataNumEveryTime
	 *            每次分页数
	 * @return 血氧记录集合
	 */
	Map<YearAndWeekObject, List<BOMBloodOxygenObject>> getBloodOxygenRecordInfo(
			String phrCode, int start, int dataNumEveryTime);

	/**
	 * 获取血氧记录信息
	 * 
	 * @param phrCode
	 *            phr代码
	 * @param args
	 *            查询参数(开始时间、截止时间)
	 * @return 血氧记录集合
	 */
	Map<YearAndWeekObject, List<BOMBloodOxygenObject>> getBloodOxygenRecordInfo(
			String phrCode, SearchArgs args);

	/**
	 * 获取同步标识为不为true的数据
	 * 
	 * @return 血氧表数据
	 */
	public List<BOMBloodOxygenObject> getSyncBloodOxygenRecord();
	
	/**
	 * 根据记录ID取得血氧记录信息
	 * 
	 * @param Id
	 *            血氧记录ID
	 * @return 血氧记录信息
	 */
	public BOMBloodOxygenObject getRecordById(String Id);
	
    /**
     * 去除Sync_Operation表对应表
     * @param id 记录ID
     */
	public void deleteSynchorizedBORecord(String id);
	
	/**
	 * 取得最新血氧记录
	 * @param currentPHRId 当前kId
	 * @return 最新血氧记录
	 */
	public BOMBloodOxygenObject getLatelyRecord(String currentPHRId);
}
