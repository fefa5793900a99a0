package cyvofen.service.ecg.persistence;

import java.util.List;

import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.XKRelativeDAO;
import cyvofen.service.ecg.EMEcgRecordObject;

/**
 * 心电记录接口类
 */
public interface EMEcgDAO extends XKRelativeDAO {
	
	/**
	 * 插入或更新心电记录列表
	 * @param userId
	 * @param ecgRecordList
	 */
	public void insertOrUpdateEcgRecord(String userId,List<EMEcgRecordObject> ecgRecordList);
	
	
	/**
	 * 插入心电记录
	 * @param ecgRecordList
	 */
	public void insertEcgRecord(List<EMEcgRecordObject> ecgRecordList);

	/**
	 * 删除心电记录
	 * @param recordIdList
	 */
	public void deleteEcgRecord(List<String> recordIdList);

	/**
	 * 修改单个心电记录
	 * @param ecgRecordObject
	 */
	public void modifyEcgRecord(EMEcgRecordObject ecgRecordObject);

	/**
	 * 查询心电记录列表
	 * @param startIndex,dataNumEveryTime
	 */
	public List<EMEcgRecordObject> selectEcgRecords(String userId, int startIndex,
			int dataNumEveryTime);

	/**
	 * 搜索心电记录列表
	 * @param searchArgs
	 */
	public List<EMEcgRecordObject> selectEcgRecordList(String userId, SearchArgs searchArgs);
	
	/**
	 * 根据心电图的ID，查询心电图记录
	 */
	public EMEcgRecordObject selectEcgRecordInfoById(String userId, String recordId);
	
	/**
	 * 获取有同步事务的心电图
	 * @return
	 */
	public List<EMEcgRecordObject> selsectEcgRecordListWithSyncOperation();
	
	/**
	 * 更新心电图的ID
	 * @param oldIdValue
	 * @param newIdValue
	 */
	public int updateObjectId(String oldIdValue , String newIdValue);
	
	/**
	 * 清除操作表中的数据
	 */
	public void clearOperations();
	
	/**
	 * 清除一条或多条同步事务数据
	 */
	public void deleteOperations(String... args);
	
}
