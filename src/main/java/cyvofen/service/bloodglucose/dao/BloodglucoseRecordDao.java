package cyvofen.service.bloodglucose.dao;

import java.util.List;
import java.util.Map;

import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodglucose.BGMYearAndWeekObject;
import cyvofen.service.bloodglucose.dao.sqlite.BloodglucoseRecordSQLite;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.common.sqlite.XKRelativeDAO;

/**
 * Routes this DAO to BloodglucoseRecordSQLite, which runs every query below against
 * bloodglucoseRecordTable.
 */
@DaoSqlite(support = BloodglucoseRecordSQLite.class)
public interface BloodglucoseRecordDao extends XKRelativeDAO {
	///////////select
	
	/**
	 * 根据记录ID获取血糖记录。
	 * @param recordId 记录ID
	 * @return BloodGlucoseObject
	 */
	BGMBloodGlucoseObject getRecordById(String recordId);
	
	/**
	 * 根据开始索引和加载数据条数加载付过血糖信息
	 * 
	 * @param startIndex
	 *            开始索引
	 * @param dataNumEveryTime
	 *            加载数据条数
	 * @return 指定数据范围内的血糖信息
	 */
	Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> getBloodglucoseRecordInfo(
			int startIndex, int dataNumEveryTime);
	
	/**
	 * 根据开始索引和加载数据条数加载付过血糖信息
	 * 
	 * @param relativePhrCode  用户的ID
	 * @param startIndex
	 *            开始索引
	 * @param dataNumEveryTime
	 *            加载数据条数
	 * @return 指定数据范围内的血糖信息
	 */
	public Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> getBloodglucoseRecordInfo(String relativePhrCode,int startIndex, int dataNumEveryTime);
	
	/**
	 * 根据开始时间和结束时间加载血糖信息
	 * 
	 * @param relativePhrCode
	 * @param searchArgs
	 * @return
	 */
	public Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> getBloodglucoseRecordInfo(String relativePhrCode,SearchArgs searchArgs);
	
	/**
	 * 根据开始时间和结束时间加载血糖信息。
	 * @param relativePhrCode
	 * @param searchArgs
	 * @return
	 */
	public List<BGMBloodGlucoseObject> getBloodglucoseRecordList(String relativePhrCode, SearchArgs searchArgs);
	
	/**
	 * 获取最新记录
	 * 
	 * @return
	 */
	BGMBloodGlucoseObject getLatelyRecord(String clientUserId);
	
	/**
	 * 根据指定年份和周加载血糖信息
	 * 
	 * @param year
	 *            年份
	 * @param week
	 *            一年中的第几周
	 * @return
	 */
	List<BGMBloodGlucoseObject> getBGMRecordsByWeek(int year, int week);
	
	
	/**
	 * 获取血糖记录总条数
	 * @return 血糖记录总条数
	 */
	int getBGMRecordCount();
	
	/**
	 * 获取血糖同步记录
	 * @return
	 */
	List<BGMBloodGlucoseObject> getSyncBloodGlucoseRecord();
	
	////////////delete
	/**
	 * 删除血糖
	 * @param bloodglucose
	 *            需要删除血糖实体
	 */
	public void deleteBloodglucoseRecordInfo(BGMBloodGlucoseObject bloodglucose);
	
	
	
	/**
	 * 移除血糖记录的同步操作。
	 * @param recordId 记录ID
	 */
	void deleteSynchorizedBGRecord(String recordId);
	
	
	//////////insert
	/**
	 * 插入血糖
	 * 
	 * @param clientUserId
	 *            当前登陆客户档案用户
	 * @param bgList
	 *            插入血糖信息实体列表
	 * @param isOpt
	 *            是否同时记录同步操作
	 */
	void addBloodGlucoseInfo(String clientUserId,List<BGMBloodGlucoseObject> bgList, boolean isOpt);
	
	//////////update
	
	/**
	 * 更新血糖记录
	 * @param bgRecord 血糖记录
	 */
	void updateBloodGlucoseRecordInfo(BGMBloodGlucoseObject bgRecord);
	
	/**
	 * 更新血糖记录的ID。
	 * @param oldIdValue
	 * @param newIdValue
	 * @return
	 */
	int updateObjectId(String oldIdValue, String newIdValue);
	
	
}
