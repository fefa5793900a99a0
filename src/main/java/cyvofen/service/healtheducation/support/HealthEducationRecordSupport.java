/*
 * Keeps a local store of health-education records in step with the remote service and serves pages
 * of it to callers. onUpdate pulls records newer than the stored sync time through
 * HealthEducationRecordThrift, saves them with the DAO and then stores the new sync time.
 * isHaveNewEducationRecordInfo reads that same time to ask whether a pull is due. Reads go to the
 * DAO either directly or inside an AsyncExecutor, and onCommit sends nothing back.
 */
package cyvofen.service.healtheducation.support;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import cyvofen.frame.Log;
import cyvofen.frame.inject.DaoInject;
import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.healtheducation.HealthEducationPackage;
import cyvofen.service.healtheducation.HealthEducationRecordObject;
import cyvofen.service.healtheducation.HealthEducationService;
import cyvofen.service.healtheducation.persistence.HealthEducationRecordDao;
import cyvofen.service.healtheducation.rpc.thrift.HealthEducationRecordThrift;
import cyvofen.service.task.persistence.sqlite.PHRTaskSqlite;

/**
 * 健康教育数据服务支持.
 * 
 */
public class HealthEducationRecordSupport extends XKRelativeSupport implements HealthEducationService{

	private static final String TAG = "HealthEducation";
	@DaoInject
	private HealthEducationRecordDao healthEducationRecordDao;
	@DaoInject
	private PHRTaskSqlite taskDAO;
	/**
	 * 健康教育远程服务
	 */
	private HealthEducationRecordThrift healthEducationRecordRPC =new HealthEducationRecordThrift();



	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		Log.i(TAG, "[HealthEducationRecordSupport] - onUpdate(relativePhrCode:" + relativePhrCode + ")");
		JsonObject object = null;
		List<HealthEducationRecordObject> heList = new ArrayList<HealthEducationRecordObject>();
		// The sync time is read here and written below under a null key, the same key
		// isHaveNewEducationRecordInfo reads.
		XKSyncResult<HealthEducationRecordObject> updateResult = healthEducationRecordRPC.syncHealthEducationRecordList(healthEducationRecordDao.getLastSyncTime(null));
		if (updateResult != null && updateResult.syncTime != null) {
			heList = updateResult.updateRecordList;
			// Records are saved before the sync time moves forward, so the next pull starts after
			// data that is already stored.
			healthEducationRecordDao.addHealthEducationInfo(heList,false);
			healthEducationRecordDao.setLastSyncTime(null, updateResult.syncTime);
			// An empty JsonObject marks a completed update. Null means no usable result came back,
			// and the stored time stays unchanged.
			object = new JsonObject();
		} else {
			Log.i(TAG, "[HealthEducationRecordSupport] - onUpdate() end!");
		}

		return object;
	}

	/**
	 * Health-education data is only pulled, so there is nothing to commit.
	 */
	@Override
	protected JsonObject onCommit() {
		return null;
	}

	/**
	 * Reads one page from the DAO on the calling thread, or returns null when the DAO was not
	 * injected.
	 */
	@Override
	public List<HealthEducationPackage> getHealthEducationRecordInfo(int startIndex, int dataNumEveryTime) {
		Log.i(TAG, "[HealthEducationRecordSupport] - getHealthEducationRecordInfo( startIndex:" + startIndex+", dataNumEveryTime:"+dataNumEveryTime+")");
		List<HealthEducationPackage> healthEducationRecordInfo = null;
		
		if (healthEducationRecordDao != null) {
			healthEducationRecordInfo = healthEducationRecordDao.getHealthEducationRecordInfo(startIndex,dataNumEveryTime);
		} else{
			Log.i(TAG, "[HealthEducationRecordSupport] - getHealthEducationRecordInfo - healthEducationRecordDao is null!");
		}

		return healthEducationRecordInfo;
	}
	
	@Override
	public void getHealthEducation(Callback<List<HealthEducationPackage>> callback,
			final int startIndex,  final int dataNumEveryTime) {
		// Runs the same page read inside an AsyncExecutor and hands the list, or null without a
		// DAO, to the callback. The page bounds are final so the anonymous executor can capture
		// them.
		new XKBaseServiceSupport.AsyncExecutor<List<HealthEducationPackage>>(callback) {
			@Override
			protected List<HealthEducationPackage> execute(int optionId) throws Throwable {
				Log.i(TAG, "[HealthEducationRecordSupport] - getHealthEducationRecordInfo( startIndex:" + startIndex+", dataNumEveryTime:"+dataNumEveryTime+")");
				List<HealthEducationPackage> healthEducationRecordInfo = null;
				if (healthEducationRecordDao != null) {
					healthEducationRecordInfo = healthEducationRecordDao.getHealthEducationRecordInfo(startIndex,dataNumEveryTime);
				} else{
					Log.i(TAG, "[HealthEducationRecordSupport] - getHealthEducationRecordInfo - healthEducationRecordDao is null!");
				}

				return healthEducationRecordInfo;
			}
		}.trigger();
	}

	@Override
	public void deleteAllLocalData() {
		healthEducationRecordDao.deleteAllData(); 
	}

	@Override
	public boolean isHaveNewEducationRecordInfo() {
		// Compares against the sync time that onUpdate advances, so after a successful update it
		// only asks about records newer than that pull.
		String lasttime= healthEducationRecordDao.getLastSyncTime(null);
		return healthEducationRecordRPC.isHaveNewHealthEducationRecord(lasttime);
	}



}
