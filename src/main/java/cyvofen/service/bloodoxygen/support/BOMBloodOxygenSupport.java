/*
 * Serves blood-oxygen records from a local DAO and keeps them in step with the server through the
 * Thrift client. Local adds and edits go to the DAO and then trigger asyncCommit. onUpdate pulls
 * server changes for one relative, saves them and moves that relative's last sync time forward.
 * onCommit uploads pending records and deletes those the server accepted; when a commit is
 * unsucceeded, it pulls updates and retries once. The commitRetrying field, shared across calls,
 * limits that retry to one level.
 */
package cyvofen.service.bloodoxygen.support;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.bloodoxygen.BOMBloodOxygenObject;
import cyvofen.service.bloodoxygen.BOMBloodOxygenService;
import cyvofen.service.bloodoxygen.YearAndWeekObject;
import cyvofen.service.bloodoxygen.persistence.BOMBloodOxygenDao;
import cyvofen.service.bloodoxygen.rpc.thrift.BOMBloodOxygenThrift;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.service.XKSynchronizeSupport;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKUpdateResult;

public class BOMBloodOxygenSupport extends XKRelativeSupport implements BOMBloodOxygenService {

	@DaoInject
	private BOMBloodOxygenDao bloodOxygenDAO;

	@RpcInject
	private BOMBloodOxygenThrift bloodOxygenRPC = new BOMBloodOxygenThrift();

	/**
	 * True only while onCommit runs its single nested retry. It is reset in a finally block, so a
	 * retry that throws cannot leave it set.
	 */
	private boolean commitRetrying;

	public BOMBloodOxygenSupport() {
		XKBaseApplication.initService(this, XKSynchronizeSupport.class, null);
	}

	/**
	 * Returns an empty JsonObject on success and null otherwise.
	 */
	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		JsonObject object = null;
		List<BOMBloodOxygenObject> boList = new ArrayList<BOMBloodOxygenObject>();
		XKUpdateResult<BOMBloodOxygenObject> updateResult = bloodOxygenRPC.updateBloodOxygenRecordList(relativePhrCode,
				bloodOxygenDAO.getLastSyncTime(relativePhrCode));
		if (updateResult != null && updateResult.isSucceed()) {
			boList = updateResult.getRecordList();
			// Records are saved before the sync time moves, so if saving throws, the old time
			// stays and the next update fetches the same records again.
			bloodOxygenDAO.addBloodOxygenRecordInfo(relativePhrCode, boList, false);
			bloodOxygenDAO.setLastSyncTime(relativePhrCode, updateResult.getUpdateTime());
			object = new JsonObject();
		}
		return object;
	}

	/**
	 * Always returns null. It uses the DAO's global last sync time, unlike the per-relative time
	 * used by onUpdate.
	 */
	@Override
	protected JsonObject onCommit() {
		List<BOMBloodOxygenObject> list = bloodOxygenDAO.getSyncBloodOxygenRecord();

		XKCommitResult commitResult = bloodOxygenRPC.commitBloodOxygenRecordList(bloodOxygenDAO.getLastSyncTime(),
				list);
		// A null result leaves every pending record in place for a later commit. The Thrift method
		// returns null for a null reply or a non-null error id set.
		if (commitResult != null) {
			if (commitResult.isSucceed()) {
				if (commitResult.getCommitTime() != null) {
					bloodOxygenDAO.setLastSyncTime(commitResult.getCommitTime());
				}

				// 若没有错误的，删除数据
				for (BOMBloodOxygenObject object : list) {
					String id = object.getEntityId();
					// Each record goes to deleteSynchorizedBORecord unless its entity id is in the
					// server's error id set. When there is no error set, every record is passed.
					if (commitResult.getErrorIdSet() == null || !commitResult.getErrorIdSet().contains(id)) {
						bloodOxygenDAO.deleteSynchorizedBORecord(id);
						continue;
					}
				}
			} // 提交失败时先更新，再重新提交
			else {
				// Reached when the commit threw a BizException. The update uses an empty relative
				// code and the global sync time, and the fetched records are saved under a null
				// relative.
				XKUpdateResult<BOMBloodOxygenObject> updateResult = bloodOxygenRPC
						.updateBloodOxygenRecordList("", bloodOxygenDAO.getLastSyncTime());
				if (updateResult != null && updateResult.isSucceed()) {
					// 保存数据
					bloodOxygenDAO.setLastSyncTime(updateResult.getUpdateTime());
					bloodOxygenDAO.addBloodOxygenRecordInfo(null, updateResult.getRecordList(), false);
					// Retries at most once. The nested onCommit sees commitRetrying set to true,
					// so if it fails again it saves the updates but does not commit a third time.
					if (!commitRetrying) {
						commitRetrying = true;
						try {
							onCommit();
						} finally {
							commitRetrying = false;
						}
					}
				}
			}
		}
		return null;
	}

	/******************** 与接口相关的方法 ********************/

	/**
	 * 按年份和星期获取血氧数据，当前未实现
	 * 
	 * @param year
	 *            年份
	 * @param week
	 *            星期
	 * @return null
	 * @see BOMBloodOxygenService#getBloodOxygenRecordsByWeek(int, int)
	 */
	@Override
	public List<BOMBloodOxygenObject> getBloodOxygenRecordsByWeek(int year, int week) {
		return null;
	}

	/**
	 * 获取一个对象的血氧数据
	 * 
	 * @param phrCode
	 *            对象的索引
	 * @param startIndex
	 *            数据的开始位置
	 * @param dataNumEveryTime
	 *            需要获取数据的数量
	 * @return 一个对象的血氧数据，其中包括索引，和血氧集合
	 * 
	 * @see BOMBloodOxygenService#getBloodOxygenRecordInfo(String, int, int)
	 */
	@Override
	public Map<YearAndWeekObject, List<BOMBloodOxygenObject>> getBloodOxygenRecordInfo(String phrCode, int startIndex,
			int dataNumEveryTime) {
		return bloodOxygenDAO.getBloodOxygenRecordInfo(phrCode, startIndex, dataNumEveryTime);
	}

	/**
	 * 添加一条或多条血氧数据
	 * 
	 * @param bloodOxygenList
	 *            在同一对象下多条血氧信息的集合
	 * @param listener
	 *            保存到数据库的监听器，若完成，则回调onFinishSaving方法
	 * @see BOMBloodOxygenService#addBloodOxygenRecordInfo(List,
	 *      OnFinishSavingListener)
	 */
	@Override
	public void addBloodOxygenRecordInfo(List<BOMBloodOxygenObject> bloodOxygenList, OnFinishSavingListener listener) {
		// Local additions pass true as the third argument, where records fetched from the server
		// pass false. The listener runs after the save and before asyncCommit.
		bloodOxygenDAO.addBloodOxygenRecordInfo(null, bloodOxygenList, true);

		if (listener != null) {
			listener.onFinishSaving();
		}
		asyncCommit();
	}

	/**
	 * 更新一条血氧数据
	 * 
	 * @param bloodOxygenObject
	 *            要更新的血氧数据,一条
	 * @see BOMBloodOxygenService#updateBloodOxygenRecordInfo(BOMBloodOxygenObject)
	 */
	@Override
	public void updateBloodOxygenRecordInfo(BOMBloodOxygenObject bloodOxygenObject) {
		bloodOxygenDAO.updateBloodOxygenRecordInfo(bloodOxygenObject);
		asyncCommit();
	}

	/**
	 * 是否存在未同步的血氧数据
	 * 
	 * @return true：当前状态,存在未同步的血氧数据；false：当前状态,不存在未同步的血氧数据
	 * @see BOMBloodOxygenService#hasSyncRecord()
	 */
	@Override
	public boolean hasSyncRecord() {
		List<BOMBloodOxygenObject> list = bloodOxygenDAO.getSyncBloodOxygenRecord();
		// A null list and an empty list both mean there is nothing to sync.
		return list != null && !list.isEmpty();
	}

	/**
	 * 获得所有对象的所有血氧数据数量
	 * 
	 * @return 所有对象的所有血氧数据数量
	 * @see BOMBloodOxygenService#getBloodOxygenRecordCount()
	 */
	@Override
	public int getBloodOxygenRecordCount() {
		return bloodOxygenDAO.getBloodOxygenRecordCount();
	}

	/**
	 * 获取单个血氧记录
	 * 
	 * @param recordId
	 *            血氧记录的索引
	 * @return 单个血氧记录
	 * @see BOMBloodOxygenService#getRecordById(String)
	 */
	@Override
	public BOMBloodOxygenObject getRecordById(String recordId) {
		return bloodOxygenDAO.getRecordById(recordId);
	}

	/**
	 * 获得该对象的血氧数据
	 * 
	 * @param phrCode
	 *            对象的索引
	 * @param searchArgs
	 *            查询所需要参数的包装类
	 * @return 一个对象的血氧数据，其中包括索引，和血氧集合
	 * @see BOMBloodOxygenService#getBloodOxygenRecordInfo(String, SearchArgs)
	 */
	@Override
	public Map<YearAndWeekObject, List<BOMBloodOxygenObject>> getBloodOxygenRecordInfo(String phrCode,
			SearchArgs searchArgs) {
		return bloodOxygenDAO.getBloodOxygenRecordInfo(phrCode, searchArgs);
	}

	/**
	 * 获取最近一条血氧数据
	 * 
	 * @param phrCode
	 *            对象的索引
	 * @return 最近一条血氧数据
	 * @see BOMBloodOxygenService#getLatelyRecord(String)
	 */
	@Override
	public BOMBloodOxygenObject getLatelyRecord(String phrCode) {
		return bloodOxygenDAO.getLatelyRecord(phrCode);
	}

}
