/*
 * Diet-record service that keeps reads local and syncs in the background. Queries delegate to
 * DietManagementRecordDAO, and a save writes locally and then triggers asyncCommit. onUpdate pulls
 * a relative's records from the server. onCommit sends queued records, deletes the ones the server
 * accepted and flags their tasks. When a commit is rejected, onCommit pulls server changes and
 * retries once. The last sync time kept by the DAO is sent with every request and is advanced only
 * after a successful exchange.
 */
package cyvofen.service.diet.support;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.frame.Log;
import cyvofen.frame.inject.DaoInject;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKUpdateResult;
import cyvofen.service.diet.DMDietRecordObject;
import cyvofen.service.diet.DMDietRecordService;
import cyvofen.service.diet.DMDietYearAndWeekObject;
import cyvofen.service.diet.DMTaskObject;
import cyvofen.service.diet.persistence.DietManagementRecordDAO;
import cyvofen.service.diet.rpc.thrift.DietManagementRecordThrift;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.persistence.sqlite.PHRPrescriptionSqlite;
import cyvofen.service.task.persistence.sqlite.PHRTaskSqlite;

public class DietManagementRecordSupport extends XKRelativeSupport implements DMDietRecordService {

	@DaoInject
	private DietManagementRecordDAO dietRecordDAO;
	
	@DaoInject
	private PHRPrescriptionSqlite prescriptionDAO;
	
	@DaoInject
	private PHRTaskSqlite taskDAO;

	/**
	 * Each support instance owns one RPC helper for both the update and commit paths.
	 */
	private DietManagementRecordThrift dietRecordRPC = new DietManagementRecordThrift();
	
	@Override
	public List<DMDietRecordObject> getDietRecordById(String dietRecordId) {
		return dietRecordDAO.getDietRecordById(dietRecordId);
	}

	@Override
	public Map<DMDietYearAndWeekObject, List<DMTaskObject>> getDietRecordInfo(
			int startIndex, int dataNumEveryTime) {
		return dietRecordDAO.getDietRecordInfo(startIndex, dataNumEveryTime);
	}

	@Override
	public void addDietRecordInfo(List<DMDietRecordObject> dietList,
			OnFinishSavingListener listener) {
		// The listener is notified right after the local save, before any network work, so a
		// failed commit does not delay it.
		dietRecordDAO.addDietRecordInfo(dietList, true);
		listener.onFinishSaving();
		asyncCommit();
	}
	
	private String getLastSyncTime(){
		return dietRecordDAO.getLastSyncTime();
	}

	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		// Each relative has their own sync time. On success that time is advanced before the
		// fetched records are stored.
		String lastSyncTime = dietRecordDAO.getLastSyncTime(relativePhrCode);
		XKUpdateResult<DMDietRecordObject> updateResult = dietRecordRPC.updateDietRecordList(lastSyncTime, relativePhrCode);
		if(updateResult != null && updateResult.isSucceed()){
			dietRecordDAO.setLastSyncTime(relativePhrCode, updateResult.getUpdateTime());
			dietRecordDAO.addDietRecordInfo(relativePhrCode, updateResult.getRecordList(), false);
			return new JsonObject();
		}
		// Null signals a failed sync; an empty JsonObject signals success.
		return null;
	}
	
	@Override
	protected JsonObject onCommit() {
		// The top-level commit is the only call that allows the single retry.
		return onCommit(true);
	}

	private JsonObject onCommit(boolean retryOnReject) {
		// This same list later decides which records are deleted, so records queued after this
		// read are left for the next commit.
		List<DMDietRecordObject> list = dietRecordDAO.getSyncDietRecord();
		XKCommitResult commitResult = dietRecordRPC.commitDietRecordList(getLastSyncTime(), list);
		if(commitResult != null){
			if(commitResult.isSucceed()){
				// A null commit time keeps the previous sync time.
				if(commitResult.getCommitTime() != null){
					dietRecordDAO.setLastSyncTime(commitResult.getCommitTime());
				}
				for(DMDietRecordObject dro : list){	
					String id = dro.getEntityId();
					// A null error set means every record was accepted. For example, if records a
					// and b are sent and the error set is {b}, only a is deleted and b stays
					// queued.
					if(commitResult.getErrorIdSet() == null || !commitResult.getErrorIdSet().contains(id)){
						dietRecordDAO.deleteSynchorizedDietRecord(id);
					}
				}
				// Each key of the modified id map is passed to the task DAO as a diet record id.
				if(commitResult.getModifiedIdMap() != null){
					for(String dietRecordId : commitResult.getModifiedIdMap().keySet()){
						taskDAO.setUpdateForPHRRecord(dietRecordId);
					}
				}
			}else{
				// commit rejected: pull the server's records first, then retry the commit
				XKUpdateResult<DMDietRecordObject> updateResult = dietRecordRPC.updateDietRecordList(getLastSyncTime(), "");
				if(updateResult != null && updateResult.isSucceed()){
					dietRecordDAO.setLastSyncTime(updateResult.getUpdateTime());
					dietRecordDAO.addDietRecordInfo(updateResult.getRecordList(), false);
					// The commit is retried once; a second rejection leaves the records queued.
					if(retryOnReject){
						onCommit(false);
					}
				}
			}
		}
		// Always returns null, whatever the outcome.
		return null;
	}


	/**
	 * 获取某相关人历史饮食记录
	 */
	@Override
	public Map<DMDietYearAndWeekObject, List<DMDietRecordObject>> getDietRecordInfo(
			String phrCode, int startIndex, int dataNumEveryTime) {
		return dietRecordDAO.getDietRecordInfo(phrCode, startIndex, dataNumEveryTime); 
	}
	
	/**
	 * 给日期对应的DIM添加推荐饮食信息
	 * @param phrCode
	 * 相关人code
	 * @param recordMap
	 * 某一组DIM对象
	 */
	private void fillPriscriptionInfo(String phrCode, Map<DMDietYearAndWeekObject, List<DMDietRecordObject>> recordMap){
		List<PHRPrescriptionObject> prescriptionObjects = prescriptionDAO.getPrescriptionInfoOfAllByType(
				phrCode, PHRPrescriptionType.DIET);
		Map<String ,PHRPrescriptionObject> dietObjectMap = new HashMap<String, PHRPrescriptionObject>();
		for(PHRPrescriptionObject prescriptionObject : prescriptionObjects) {
			dietObjectMap.put(prescriptionObject.prescriptionDetail.getDietDetail().getCode(), prescriptionObject);
		}
		for(List<DMDietRecordObject> list : recordMap.values()){
			for(DMDietRecordObject o:list){
				try{
					o.setGoalOption(dietObjectMap.get(o.getCode()).prescriptionDetail.getDietDetail().getGoalOption());
				}
				catch(NullPointerException e){
					e.printStackTrace();
					Log.i("fillPriscriptionInfo", "正常跳过");
				}
			}
		}
	}

	@Override
	public boolean hasSyncRecord() {
		// A null list from the DAO counts as having nothing to sync.
		List<DMDietRecordObject> list = dietRecordDAO.getSyncDietRecord();
		return list != null && !list.isEmpty();
	}

	@Override
	public Map<DMDietYearAndWeekObject, List<DMDietRecordObject>> getDietRecordInfo(
			String phrCode, SearchArgs searchArgs) {
		return dietRecordDAO.getDietRecordInfo(phrCode, searchArgs);
	}

}
