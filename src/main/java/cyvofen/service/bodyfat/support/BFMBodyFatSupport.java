/*
 * Keeps locally stored body-fat records in step with a remote service. Reads and local edits go
 * through the injected DAO. onUpdate and onCommit exchange records over the RPC client and track
 * progress with last-sync times that the DAO stores. Local additions and edits are saved first,
 * and asyncCommit is called after the save. onCommit sends the pending records and, on a conflict,
 * pulls server changes and retries once; the commitRetrying flag limits that retry.
 */
package cyvofen.service.bodyfat.support;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.bloodoxygen.YearAndWeekObject;
import cyvofen.service.bodyfat.BFMBodyFatObject;
import cyvofen.service.bodyfat.BFMBodyFatService;
import cyvofen.service.bodyfat.persistence.BFMBodyFatDao;
import cyvofen.service.bodyfat.rpc.thrift.BFMBodyFatThrift;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.service.XKSynchronizeSupport;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKUpdateResult;

public class BFMBodyFatSupport extends XKRelativeSupport implements BFMBodyFatService {

	@DaoInject
	private BFMBodyFatDao bodyFatDAO;
	
	@RpcInject
	private BFMBodyFatThrift bodyFatRPC = new BFMBodyFatThrift();
	
	/**
	 * True only during the nested retry in onCommit, so a second conflict does not recurse again.
	 * The finally block resets it even when the retry throws.
	 */
	private boolean commitRetrying;
	
	public BFMBodyFatSupport() {
		XKBaseApplication.initService(this, XKSynchronizeSupport.class, null);
	}
	
	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		XKUpdateResult<BFMBodyFatObject> result = 
			bodyFatRPC.updateBodyFatRecordList(relativePhrCode, bodyFatDAO.getLastSyncTime(relativePhrCode));
		// On a null or failed result, null is returned and the sync time stays put, so the next
		// update asks for the same range again.
		if (result != null && result.isSucceed()){
			List<BFMBodyFatObject> boList = result.getRecordList();
			// Server records are stored with the flag false, whereas addBodyFatRecordInfo below
			// stores user entries with true.
			bodyFatDAO.addBodyFatRecordInfo(relativePhrCode, boList, false);
			// The sync time advances only after the records are stored, so an exception while
			// storing leaves the old time in place.
			bodyFatDAO.setLastSyncTime(relativePhrCode, result.getUpdateTime());
		}
		else
			return null;
		// Success returns an empty JsonObject, which a caller can tell apart from the null of the
		// failure path.
		return new JsonObject();
	}

	/**
	 * Pushes records waiting for sync. On success each committed record is dropped from the queue
	 * unless its id is in the error set. On a conflict it pulls server changes and then calls
	 * itself once more. It returns null on every path.
	 */
	@Override
	protected JsonObject onCommit() {
		// The same list is sent and then walked for deletions, so records queued while the call
		// runs are not deleted here.
		List<BFMBodyFatObject> list = bodyFatDAO.getSynchorizedRecord();
		
		//本地为更新信息
		XKCommitResult result = bodyFatRPC.commitBodyFatRecordList(bodyFatDAO.getLastSyncTime(), list);
		if (result == null)
			return null;
		if (result.isSucceed()){
			if(result.getCommitTime() != null){
				bodyFatDAO.setLastSyncTime(result.getCommitTime());
			}
			for(BFMBodyFatObject item : list){
				String id = item.getEntityId();
				// Ids that the server lists in the error set stay queued for a later commit. With
				// a null error set, every sent record is removed.
				if (result.getErrorIdSet() != null && result.getErrorIdSet().contains(id))
					continue;
				bodyFatDAO.deleteSynchorizedRecord(id); 
			}
		}else{
			//本地与服务器产生冲突
			XKUpdateResult<BFMBodyFatObject> updateResult = bodyFatRPC.updateBodyFatRecordList("", bodyFatDAO.getLastSyncTime());
			if (updateResult == null || !updateResult.isSucceed())
				return null;
			// As in onUpdate, the records are stored before the new sync time is written.
			bodyFatDAO.addBodyFatRecordInfo(null, updateResult.getRecordList(), false);
			bodyFatDAO.setLastSyncTime(updateResult.getUpdateTime());
			// The commit is retried once; a retry that conflicts again waits for the next commit.
			if (!commitRetrying) {
				commitRetrying = true;
				try {
					onCommit();
				} finally {
					commitRetrying = false;
				}
			}
		}
		return null;
	}

	
	@Override
	public List<BFMBodyFatObject> getBodyFatRecordsByWeek(int year, int week) {
		return null;
	}
	
	
	
	@Override
	public Map<YearAndWeekObject, List<BFMBodyFatObject>> getBodyFatRecordInfo(
			String relativePhrCode, int begin, int number) {
		return bodyFatDAO.getBodyFatRecordInfo(relativePhrCode, begin, number);
	}

	@Override
	public void addBodyFatRecordInfo(List<BFMBodyFatObject> list,
			OnFinishSavingListener listener) {
		//如果手机端添加的是老数据的情况，syncStatus该怎么设置
		bodyFatDAO.addBodyFatRecordInfo(null, list, true);
		if (listener != null) {
			listener.onFinishSaving();
		}
		asyncCommit();
	}

	@Override
	public void updateBodyFatRecordInfo(BFMBodyFatObject bo) {
		bodyFatDAO.updateBodyFatRecordInfo(bo);
		asyncCommit();
	}

	@Override
	public boolean hasSyncRecord() {
		List<BFMBodyFatObject> list = bodyFatDAO.getSynchorizedRecord();
		// True only for a non-null, non-empty pending list.
		return list == null || list.isEmpty() ? false : true;
	}

	@Override
	public int getBodyFatRecordCount() {
		return bodyFatDAO.getBodyFatRecordCount();
	}

	@Override
	public BFMBodyFatObject getRecordById(String id) {
		return bodyFatDAO.getRecordById(id);
	}

	@Override
	public Map<YearAndWeekObject, List<BFMBodyFatObject>> getBodyFatRecordInfo(
			String phrCode, SearchArgs arg) {
		return bodyFatDAO.getBodyFatRecordInfo(phrCode, arg);
	}

	@Override
	public BFMBodyFatObject getLatelyRecord(String phrCode) {
		return bodyFatDAO.getLatelyRecord(phrCode);
	}

}
