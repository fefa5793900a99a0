/*
 * Stores sport records locally and keeps them in step with a server. Writes go to the DAO and then
 * trigger asyncCommit. The inherited sync hooks both go through syncSMRecordWithServer. onUpdate
 * sends no local records and only pulls changes for one relative's code. onCommit pushes pending
 * local records with a null code. Sync results update the stored sync time, save the server's
 * records, remove local copies that were accepted, and flag the related tasks for update.
 */
package cyvofen.service.sport.support;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import cyvofen.frame.inject.DaoInject;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.sport.SMSportObject;
import cyvofen.service.sport.SMSportRecordService;
import cyvofen.service.sport.SMSportYearAndWeekObject;
import cyvofen.service.sport.persistence.SMSportRecordDAO;
import cyvofen.service.sport.rpc.thrift.SMSportRecordThrift;
import cyvofen.service.task.persistence.sqlite.PHRTaskSqlite;

public class SMSportRecordSupport extends XKRelativeSupport implements SMSportRecordService {
	
	@DaoInject
	private SMSportRecordDAO sportRecordDAO;
	@DaoInject
	private PHRTaskSqlite taskDAO;
	private SMSportRecordThrift sportRecordRPC = new SMSportRecordThrift();
	
	/**
	 * Returns an empty JsonObject when the server replied with updates or a commit took place, and
	 * null otherwise. The returned object works only as a signal.
	 */
	private JsonObject syncSMRecordWithServer(String relativePhrCode,
			List<SMSportObject> syncList) {
		String lastSyncTime = sportRecordDAO.getLastSyncTime(relativePhrCode);
		XKSyncResult<SMSportObject> result = sportRecordRPC
				.syncSMReocrds(syncList, lastSyncTime, relativePhrCode);
		JsonObject jsonResult = null;
		if (result != null) {
			List<SMSportObject> resultList = result.updateRecordList;
			Map<String, String> modifiedIdMap = result.modifiedIdMap;
			boolean hasUpdateList = resultList != null && !resultList.isEmpty();
			boolean hasModifiedId = modifiedIdMap != null
					&& !modifiedIdMap.isEmpty();
			// This is true whenever records were submitted, even if none failed. Every commit call
			// therefore counts as having a commit result.
			boolean hasErrorId = syncList != null;
			boolean hasCommitResult = hasModifiedId || hasErrorId;
			if (hasUpdateList || hasCommitResult) {
				jsonResult = new JsonObject();
				// The new sync time is saved before the records are written, and only when there
				// was something to apply.
				sportRecordDAO.setLastSyncTime(relativePhrCode, result.syncTime);
				if (hasUpdateList) {
					// Records from the server are saved with false, while user-entered records in
					// addSportRecordInfo use true.
					sportRecordDAO.addSportRecordInfo(relativePhrCode,
							resultList, false);
				}
				if (hasCommitResult) {
					if (syncList != null) {
					// Submitted records are deleted locally unless their id is in errorIdSet. For
					// example, if a, b and c are sent and errorIdSet is {b}, then a and c are
					// removed, and b stays to be picked up by the next commit.
					for (SMSportObject object : syncList) {
						String id = object.getEntityId();
						if (result.errorIdSet != null
								&& result.errorIdSet.contains(id)) {
							continue;
						}
						sportRecordDAO.deleteSynchorizedSportRecord(id);
					}
					}
					if (result.modifiedIdMap != null) {
						// Only the old-id keys of modifiedIdMap are used, and each one marks the
						// matching task record for update.
						for (String id : result.modifiedIdMap.keySet()) {
							taskDAO.setUpdateForPHRRecord(id);
						}
					}
				}
			}
		}
		return jsonResult;
	}

	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		return syncSMRecordWithServer(relativePhrCode, null);
	}

	@Override
	protected JsonObject onCommit() {

		List<SMSportObject> syncList = sportRecordDAO.getSyncSportRecord();

		// An empty pending list skips the network call entirely.
		return syncList != null && !syncList.isEmpty() ? syncSMRecordWithServer(
				null, syncList) : null;
	}
	@Override
	public Map<SMSportYearAndWeekObject, List<SMSportObject>> getSportRecordInfo(
			int startIndex, int dataNumEveryTime) {
		return sportRecordDAO.getSportRecordInfo(startIndex, dataNumEveryTime);
	}

	@Override
	public void addSportRecordInfo(List<SMSportObject> sportList, OnFinishSavingListener listener) {
		sportRecordDAO.addSportRecordInfo(sportList, true);
		// The listener is told about the local save before the commit starts, so its callback does
		// not wait for the server.
		if(listener != null) {
			listener.onFinishSaving();
		}
		asyncCommit();
	}

	@Override
	public void updateSportRecordInfo(SMSportObject sportRecord) {
		sportRecordDAO.updateSportRecordInfo(sportRecord);
		asyncCommit();
	}
	private String getLastSyncTime() {
		return sportRecordDAO.getLastSyncTime();
	}

	@Override
	public SMSportObject getSportObjectById(String recordId) {
		return sportRecordDAO.getSportObjectById(recordId);
	}
	@Override
	public Map<SMSportYearAndWeekObject, List<SMSportObject>> getSportRecordInfo(
			String phrCode, int startIndex, int dataNumEveryTime) {
		return sportRecordDAO.getSportRecordInfo(phrCode, startIndex, dataNumEveryTime);
	}
	@Override
	public boolean hasSyncRecord() {
		// This uses the same pending-record query as onCommit, so true means a commit would send
		// data.
		List<SMSportObject> list = sportRecordDAO.getSyncSportRecord();
		return list != null && !list.isEmpty();
	}
	@Override
	public Map<SMSportYearAndWeekObject, List<SMSportObject>> getSportRecordInfo(
			String phrCode, SearchArgs searchArgs) {
		return sportRecordDAO.getSportRecordInfo(phrCode, searchArgs);
	}

}
