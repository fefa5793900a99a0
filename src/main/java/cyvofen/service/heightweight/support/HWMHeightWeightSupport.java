/*
 * Keeps local height-weight records in step with the server, and serves read and write calls
 * through the DAO. Writes go to the DAO first and then start asyncCommit. onCommit gathers pending
 * records and onUpdate pulls changes for one phrCode; both go through syncHWRecordWithServer. That
 * method calls the RPC, stores the new sync time, saves returned records after evaluateBmiValue,
 * and removes committed records the server did not reject. A delete is done online: the local copy
 * is removed only after the server accepts it.
 */
package cyvofen.service.heightweight.support;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.service.XKSynchronizeSupport;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.heightweight.HWHeightWeightService;
import cyvofen.service.heightweight.HWMHeightWeightObject;
import cyvofen.service.heightweight.HWMYearAndWeekObject;
import cyvofen.service.heightweight.persistence.HWHeightWeightDao;
import cyvofen.service.heightweight.rpc.thrift.HWHeightWeightThrift;

/**
 * 体重管理共通服务实现类
 */
public class HWMHeightWeightSupport extends XKRelativeSupport implements HWHeightWeightService{
 
	/**
	 * 履行体重给出必要的介质功能
	 */
	@DaoInject
	private HWHeightWeightDao heightWeightRecordDAO;
	
	/**
	 * 履行需要的RPC功能体重
	 */
	@RpcInject
	private HWHeightWeightThrift heightWeightRPC = new HWHeightWeightThrift();

	public HWMHeightWeightSupport() {
		XKBaseApplication.initService(this, XKSynchronizeSupport.class, null);
	}
	
	/**
	 * 与服务器同步身高体重信息并保存到本地设备。
	 * @return 没有需要处理的结果时返回null
	 */
	private JsonObject syncHWRecordWithServer(String relativePhrCode,List<HWMHeightWeightObject> syncList){
		// relativePhrCode is null on a commit, and syncList is null on an update.
		JsonObject json  = null;
		String lastSyncTime = 
				heightWeightRecordDAO.getLastSyncTime(relativePhrCode);
		
		//进行同步处理	
		XKSyncResult<HWMHeightWeightObject> result = heightWeightRPC.syncHWReocrds(syncList, lastSyncTime, relativePhrCode);
		
		// A null result means no reply or no sync time, so nothing is stored and null is returned.
		if(result != null){
			List<HWMHeightWeightObject> resultList = result.updateRecordList;
			Map<String,String> modifiedIdMap = result.modifiedIdMap;
			boolean hasUpdateList = (resultList != null && !resultList.isEmpty());
			boolean hasModifiedId = (modifiedIdMap != null && !modifiedIdMap.isEmpty());
			// This is true whenever a commit carried a local list, clean or with some error ids,
			// so it counts as a result even if no ids changed. It is always false for onUpdate,
			// where syncList is null.
			boolean hasErrorId = syncList != null;
			boolean hasCommitResult = hasModifiedId || hasErrorId;
			
			// The sync time is stored only when records came back or a commit was sent, so an
			// empty pull leaves it untouched and returns null. The JsonObject never gets any
			// properties here.
			if (hasUpdateList || hasCommitResult) {
				json = new JsonObject();
				//保存最新同步时间。
				heightWeightRecordDAO.setLastSyncTime(relativePhrCode, result.syncTime);
				if (hasUpdateList) {
					for(HWMHeightWeightObject hwObj : resultList ){
						hwObj.evaluateBmiValue();
					}
					
					// Server records are saved with the flag false, while user entries in
					// addHeightWeightRecordInfo pass true.
					heightWeightRecordDAO.addHeightWeightRecordInfo(relativePhrCode, resultList, false);
				}
				if (hasCommitResult && syncList != null) {
					for (HWMHeightWeightObject object : syncList) {
						String id = object.getEntityId();
						// Each committed record not listed in errorIdSet goes to
						// deleteSynchorizedHWRecord, and a null set sends all of them. For ids a,
						// b and c with errorIdSet {b}, a and c are passed and b is kept.
						if (result.errorIdSet == null || !result.errorIdSet.contains(id)) {
							heightWeightRecordDAO.deleteSynchorizedHWRecord(id);
						} 
					}
				}
			}
		}
		return json;
	}
	
	/**
	 * 同期API<br>
	 * サーバーから更新データを取得します。
	 * @param phrCode	同期化のためのphr
	 * @return JsonObject	処理する結果がない場合はNULLを返します。
	 */
	@Override
	protected JsonObject onUpdate(String phrCode){
		// A null list makes the shared sync send an empty list, so only server changes are
		// applied.
		return syncHWRecordWithServer(phrCode, null);
	}
	
	/**
	 * コミットAPI<br>
	 * 同期対象のデータがある場合のみサーバーと通信します。
	 * @return JsonObject	同期対象がないか、処理する結果がない場合はNULLを返します。
	 */
	@Override
	protected JsonObject onCommit(){
		List<HWMHeightWeightObject> syncList = heightWeightRecordDAO.getSyncHeightWeightRecord();
		// Skips the network call when nothing is pending and returns null.
		if(syncList != null && !syncList.isEmpty()){
			return syncHWRecordWithServer(null,syncList);
		}
		return null;
	}
	
	@Override
	public List<HWMHeightWeightObject> getHeightWeightRecordsByWeek(int year, int week) {
		// Always returns null.
		return null;
	}

	
	@Override
	public Map<HWMYearAndWeekObject, List<HWMHeightWeightObject>> getHeightWeightRecordInfo(String phrCode, int startIndex,
			int dataNumEveryTime) {
		return heightWeightRecordDAO.getHeightWeightRecordInfo(phrCode, startIndex, dataNumEveryTime);
	}
	
	@Override
	public void addHeightWeightRecordInfo(List<HWMHeightWeightObject> heightWeightList , OnFinishSavingListener listener) {
		heightWeightRecordDAO.addHeightWeightRecordInfo(null, heightWeightList, true);
		// The listener hears that saving finished before asyncCommit starts, so it does not wait
		// on the server.
		if(listener != null){
			listener.onFinishSaving();
		}
		asyncCommit();
	}

	@Override
	public void updateHeightWeightRecordInfo(HWMHeightWeightObject heightWeight){
		heightWeightRecordDAO.updateHeightWeightRecordInfo(heightWeight);
		asyncCommit();
	}

	@Override
	public boolean hasSyncRecord() {
		// Uses the same pending-record query as onCommit, so true means a commit would contact the
		// server.
		List<HWMHeightWeightObject> list = heightWeightRecordDAO.getSyncHeightWeightRecord();
		return (list != null && !list.isEmpty());
	}

	@Override
	public int getHeightWeightRecordCount() {
		return heightWeightRecordDAO.getHeightWeightRecordCount();
	}

	@Override
	public HWMHeightWeightObject getRecordById(String peid) {
		return heightWeightRecordDAO.getRecordById(peid);
	}

	@Override
	public Map<HWMYearAndWeekObject, List<HWMHeightWeightObject>> getHeightWeightRecordInfo(
			String phrCode, SearchArgs searchArgs) {
		return heightWeightRecordDAO.getHeightWeightRecordInfo(phrCode, searchArgs);
	}

	@Override
	public HWMHeightWeightObject getLatelyRecord(String phrCode) {
		return heightWeightRecordDAO.getLatelyRecord(phrCode);
	}

	@Override
	public void deleteHeightWeightRecordInfo(Callback<Void> callback,
			final HWMHeightWeightObject heightWeightObject) {
		
		// Runs on an AsyncExecutor and sends this single record, marked DELETE, straight to the
		// server. The caller's object is changed in place, so its syncOperation stays DELETE even
		// when the call fails.
		new XKBaseServiceSupport.AsyncExecutor<Void>(callback) {
			
			@Override
			protected Void execute(int id) throws Throwable {
				List<HWMHeightWeightObject> list = new ArrayList<HWMHeightWeightObject>();
				heightWeightObject.syncOperation = XKSyncOperation.DELETE;
				list.add(heightWeightObject);
				
				XKSyncResult<HWMHeightWeightObject> commitResult =
						heightWeightRPC.syncHWReocrds(list, heightWeightRecordDAO.getLastSyncTime(), null);
				if(commitResult != null && commitResult.succeed) {//如果删除一条记录的在线模式成功之后才能删除本地记录。
					// The sync time is saved only when present; a missing one keeps the stored
					// value.
					if(commitResult.syncTime != null) {
						heightWeightRecordDAO.setLastSyncTime(commitResult.syncTime);
					}
					// Server updates in the reply are merged the same way as in
					// syncHWRecordWithServer, after evaluateBmiValue.
					if (commitResult.updateRecordList != null && !commitResult.updateRecordList.isEmpty()) {
						for (HWMHeightWeightObject hwObj : commitResult.updateRecordList) {
							hwObj.evaluateBmiValue();
						}
						heightWeightRecordDAO.addHeightWeightRecordInfo(null, commitResult.updateRecordList, false);
					}
					heightWeightRecordDAO.deleteHeightWeightRecordInfo(heightWeightObject);
				}
				return null;
			}
		}.trigger();
	}
}
