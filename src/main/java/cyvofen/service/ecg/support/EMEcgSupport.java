/*
 * Keeps ECG records in a local SQLite-backed DAO and reconciles them with the server through
 * EMEcgThrift. Every sync path ends in syncEcgRecordWithServer: a pull from onUpdate, a push of
 * pending records from onCommit, a new record from saveEcgRecord and a resend from reuploadRecord.
 * That method reads the last sync time, calls the RPC and applies the reply by renaming ids,
 * clearing pending operations for accepted records, storing returned records and saving the new
 * sync time. Manual pushes run under the inherited mLock and are wrapped in beforeCommit and
 * afterCommit listener calls.
 */
package cyvofen.service.ecg.support;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.ecg.EMEcgRecordObject;
import cyvofen.service.ecg.EMEcgService;
import cyvofen.service.ecg.persistence.EMEcgDAO;
import cyvofen.service.ecg.persistence.sqlite.EMEcgSQLite;
import cyvofen.service.ecg.rpc.thrift.EMEcgThrift;

public class EMEcgSupport extends XKRelativeSupport implements EMEcgService {
	
	private EMEcgThrift healthEcgRPC = new EMEcgThrift();
	private EMEcgDAO ecgDao = new EMEcgSQLite();
	
	/** 检测上传*/
	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		// A null record list means nothing is uploaded; the call only pulls changes made since the
		// last sync time.
		return syncEcgRecordWithServer(relativePhrCode, null);
	}
	/** 上传数据*/
	@Override
	protected JsonObject onCommit() {
		
		//查询需要上传数据
		List<EMEcgRecordObject> syncList = ecgDao.selsectEcgRecordListWithSyncOperation();
		// Returns null without a network call when nothing is pending.
		return syncList == null || syncList.isEmpty() ? null : syncEcgRecordWithServer(null, syncList);
		
	}

	@Override
	public void saveEcgRecord(EMEcgRecordObject recordObject) {
		
		List<EMEcgRecordObject> recordObjects = Arrays.asList(recordObject);
		
		//保存本地
		ecgDao.insertEcgRecord(recordObjects);
		
		// The mark is set on the in-memory object after the local insert, so the object handed to
		// the upload carries INSERT.
		recordObject.setSyncOperation(XKSyncOperation.INSERT);
		
		//上传服务端
		saveEcgOnServerWithCommitListener(recordObjects);
	}
	
	/** 手动上传（提交）*/
	private void saveEcgOnServerWithCommitListener(List<EMEcgRecordObject> recordObjects) {
		
		try {
			mLock.lock();
			
			//回调监听器，上传数据之前
			XKSynchronizeService.CommitListener[] ls = commitListenerList.toArray(new XKSynchronizeService.CommitListener[commitListenerList.size()]);
			for (XKSynchronizeService.CommitListener listener : ls) {
				listener.beforeCommit();
			}
			
			//同步到服务端
			JsonObject jsonResult = syncEcgRecordWithServer(null, recordObjects);
			
			//回调监听器，上传之后
			for (XKSynchronizeService.CommitListener listener : ls) {
				// jsonResult is null when the sync failed or brought back nothing to apply.
				listener.afterCommit(jsonResult);
			}
		} finally {
			mLock.unlock();
		}
	}
	
	
	/** 同步到服务端，完成后续操作*/
	private JsonObject syncEcgRecordWithServer(String relativePhrCode, List<EMEcgRecordObject> recordObjects) {
		
		//获取上次同步时间
		String lastSyncTime = ecgDao.getLastSyncTime(relativePhrCode);
		XKSyncResult<EMEcgRecordObject> result = healthEcgRPC.syncEcgReocrds(recordObjects, lastSyncTime, relativePhrCode);
		
		JsonObject jsonResult = null;
		
		if (result != null) {
			//同步成功
			List<EMEcgRecordObject> resultList = result.updateRecordList;
			Map<String, String> modifiedIdMap = result.modifiedIdMap;
			
			//有无更新数据
			boolean hasUpdateList = resultList != null && !resultList.isEmpty();
			//有无修改ID
			boolean hasModifiedId = modifiedIdMap != null && !modifiedIdMap.isEmpty();
			//有提交的数据且并非全部被服务端拒绝
			boolean hasErrorId = recordObjects != null && (result.errorIdSet == null || result.errorIdSet.size() < recordObjects.size());
			//有无提交处理结果
			boolean hasCommitResult = hasModifiedId || hasErrorId;
			
			// The sync time and local changes are applied only when something came back: updated
			// records, renamed ids, or at least one submitted record that was not rejected. For
			// example, three submitted with one in errorIdSet counts, but three with all three
			// rejected does not.
			if (hasUpdateList || hasCommitResult) {
				//保存最新同步时间
				ecgDao.setLastSyncTime(relativePhrCode, result.syncTime);
				
				jsonResult = new JsonObject();
				
				//更新ID
				if (hasModifiedId) {
					
					//服务器对应该ID的记录已经存在，更新ID
					
					for (Map.Entry<String, String> modifyItem : modifiedIdMap.entrySet()) {
						//modifyItem: {oldId, newIdValue}
						String oldIdValue = modifyItem.getKey();
						// Each entry maps the id the client sent to the id the server assigned;
						// the local row is renamed so that later syncs match.
						String newIdValue = modifyItem.getValue();
						ecgDao.updateObjectId(oldIdValue, newIdValue);
					}
					
					// The whole map is stored as one JSON string under a single property.
					jsonResult.addProperty("modifiedIdMap", new Gson().toJson(modifiedIdMap));
				}
				
				//清除已提交记录的待同步操作
				if (hasErrorId) {
					// A null errorIdSet means every submitted record was accepted; accepted ids
					// have their pending operation removed, while rejected ones stay pending.
					ArrayList<String> ids = new ArrayList<String>();
					for (EMEcgRecordObject object : recordObjects) {
						if (result.errorIdSet == null || !result.errorIdSet.contains(object.recordId)) {
							ids.add(object.recordId);
						}
					}
					
					//清除缓存
					ecgDao.deleteOperations(ids.toArray(new String[0]));
				}
				
				//插入或更新
				ecgDao.insertOrUpdateEcgRecord(relativePhrCode, resultList);
			}
		}
		
		//返回修改ID结果和成功或失败的标志
		return jsonResult;
	}
	
	@Override
	public void removeEcgRecord(List<String> recordIds) {
		//// TODO 缺少实现

	}

	@Override
	public void modifyEcgRecord(EMEcgRecordObject recordObject) {
		//// TODO 缺少实现
	}

	@Override
	public List<EMEcgRecordObject> getEcgRecordList(String phrCode,int startIndex, int dataNumEveryTime) {
		// startIndex and dataNumEveryTime are passed straight to the DAO as paging bounds.
		return ecgDao.selectEcgRecords(phrCode,startIndex,dataNumEveryTime);
	}

	@Override
	public List<EMEcgRecordObject> getEcgRecordList(String phrCode,
			SearchArgs searchArgs) {
		//// TODO 缺少实现
		return null;
	}

	@Override
	public EMEcgRecordObject getEcgRecordInfoById(String phrCode,String recordId) {
		return ecgDao.selectEcgRecordInfoById(phrCode,recordId);
	}
	/** 是否有未上传的数据*/
	@Override
	public boolean hasSyncRecord() {
		List<EMEcgRecordObject> syncList = ecgDao.selsectEcgRecordListWithSyncOperation();
		// True when at least one record still has a pending sync operation.
		return syncList == null || syncList.isEmpty() ? false : true;
	}

	@Override
	public void reuploadRecord(String recordId) {
		EMEcgRecordObject record = ecgDao.selectEcgRecordInfoById(null, recordId);
		// Only records still marked INSERT are resent; a missing id or any other operation is
		// ignored. The lookup passes a null phrCode.
		if(record != null && record.getSyncOperation() == XKSyncOperation.INSERT) {
			List<EMEcgRecordObject> recordObjects = Arrays.asList(record);
			saveEcgOnServerWithCommitListener(recordObjects);
		}
	}
}
