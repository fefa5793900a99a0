/*
 * Stores and reads blood glucose records through a local DAO and keeps them in step with a server
 * through a Thrift RPC client. Local adds and edits are saved first and then pushed by
 * asyncCommit; onCommit sends the pending records, and onUpdate pulls a relative's changes with no
 * local list. Every record saved from local entry, a pull or a delete reply first passes through
 * disposeBloodGlucoseObject. That method fills in diabetic status, a text label, a status enum and
 * a target id from the matching goal. Deletion runs on a background executor and removes the local
 * row only after the server reports success.
 */
package cyvofen.service.bloodglucose.support;

import android.annotation.SuppressLint;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodglucose.BGMBloodglucoseRecordService;
import cyvofen.service.bloodglucose.BGMDiabeticPatient;
import cyvofen.service.bloodglucose.BGMYearAndWeekObject;
import cyvofen.service.bloodglucose.BMRrecordStatus;
import cyvofen.service.bloodglucose.dao.BloodglucoseRecordDao;
import cyvofen.service.bloodglucose.rpc.thrift.BloodglucoseRecordThrift;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.service.XKSynchronizeSupport;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.pi.DiabetesInfo;
import cyvofen.service.pi.PIDiabetesGoalObject;
import cyvofen.service.pi.PIDiabetesGoalService;
import cyvofen.service.pi.PIDiseaseHistoryService;
import cyvofen.service.pi.dao.DiabetesInfoDao;
import cyvofen.service.task.persistence.sqlite.PHRTaskSqlite;

public class BloodglucoseRecordSupport extends XKRelativeSupport implements BGMBloodglucoseRecordService {
	
	@DaoInject
	private BloodglucoseRecordDao bloodglucoseRecordDAO;
	@DaoInject
	private DiabetesInfoDao diabetesInfoDao;
	@ServiceInject
	PIDiabetesGoalService mPIDiabetesGoalService;
	@ServiceInject
	PIDiseaseHistoryService mPIDiseaseHistoryService;
	@DaoInject
	private PHRTaskSqlite taskDAO;

	/**
	 * One RPC client per instance, built in the constructor and shared by the sync path and the
	 * delete path.
	 */
	private BloodglucoseRecordThrift bloodglucoseRecordRPC;

	public BloodglucoseRecordSupport() {
		super();
		bloodglucoseRecordRPC = new BloodglucoseRecordThrift();
		XKBaseApplication.initService(this,XKSynchronizeSupport.class,null);
	}
	
	@Override
	public List<BGMBloodGlucoseObject> getBGMRecordsByWeek(int year, int week) {
		return bloodglucoseRecordDAO.getBGMRecordsByWeek(year, week);
	}

	@Override
	public Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> getBloodglucoseRecordInfo(int getDataForStartIndex, int getDataForEveryCount) {
		return bloodglucoseRecordDAO.getBloodglucoseRecordInfo(getDataForStartIndex,getDataForEveryCount);
	}

	@Override
	public void addBloodglucoseRecordInfo(List<BGMBloodGlucoseObject> bgList, OnFinishSavingListener listener) {
		for(BGMBloodGlucoseObject bgObj : bgList){
			disposeBloodGlucoseObject(null, bgObj);
		}
		// Local adds pass true as the last flag, while records that come from the server pass
		// false.
		bloodglucoseRecordDAO.addBloodGlucoseInfo(null, bgList, true);
		if (listener != null) {
			listener.onFinishSaving();
		}
		asyncCommit();
	}

	@Override
	public void updateBloodglucoseRecordInfo(BGMBloodGlucoseObject bloodglucoseRecord) {
		// The record is saved as given, without going through disposeBloodGlucoseObject, so its
		// label, status and target id keep whatever values the caller left on it.
		bloodglucoseRecordDAO.updateBloodGlucoseRecordInfo(bloodglucoseRecord);
		asyncCommit();
	}

	/**
	 * This no-argument variant is used only by the delete path; syncBGRecordWithServer uses the
	 * per-relative getLastSyncTime(relativePhrCode) instead.
	 */
	private String getLastSyncTime() {
		return bloodglucoseRecordDAO.getLastSyncTime();
	}

	/**
	 * 同步服务器血糖纪录
	 */
	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		// The goal and disease-history services are updated before the pull, so the goal lookups
		// made while tagging the pulled records run after those updates.
		mPIDiabetesGoalService.update(relativePhrCode);
		mPIDiseaseHistoryService.update(relativePhrCode);
		return syncBGRecordWithServer(relativePhrCode,null);
	}

	/**
	 * It runs in two modes: a relativePhrCode with a null list (pull, from onUpdate) or a null
	 * relativePhrCode with the pending list (push, from onCommit). It returns null when the RPC
	 * result is null or nothing changed; otherwise it returns an empty JsonObject.
	 */
	private JsonObject syncBGRecordWithServer(String relativePhrCode,List<BGMBloodGlucoseObject> syncList) {
		// The stored sync time for this relative is sent along, so a pull only needs the server's
		// changes since the last stored time.
		String lastSyncTime = bloodglucoseRecordDAO.getLastSyncTime(relativePhrCode);
		XKSyncResult<BGMBloodGlucoseObject> result = bloodglucoseRecordRPC.syncBGReocrds(syncList, lastSyncTime,relativePhrCode);
		
		JsonObject jsonResult = null;
		if (result != null) {
			List<BGMBloodGlucoseObject> resultList = result.updateRecordList;
			Map<String, String> modifiedIdMap = result.modifiedIdMap;
			
			// An update list that is non-null but empty counts as no update.
			boolean hasUpdateList = (resultList != null && !resultList.isEmpty());
			
			boolean hasModifiedId = (modifiedIdMap != null && !modifiedIdMap.isEmpty());
			boolean hasErrorId = (result.errorIdSet != null && !result.errorIdSet.isEmpty());
			
			// hasErrorId is reused here: it ends up true whenever this call carried a local list,
			// so any commit, clean or with some error ids, counts as a commit result.
			hasErrorId = (syncList!=null);
			boolean hasCommitResult = (hasModifiedId || hasErrorId);
			
			if (hasUpdateList || hasCommitResult){
				jsonResult = new JsonObject();
				// The server's sync time is stored only when something changed, and before the
				// returned records are processed. A call that brings nothing back leaves the
				// stored time as it was.
				bloodglucoseRecordDAO.setLastSyncTime(relativePhrCode,result.syncTime);
				
				if (hasUpdateList) {
					for(BGMBloodGlucoseObject bgObj : resultList){
						// Pulled records carry the relative's phrCode, so the goal comes from the
						// two-argument lookup for that person and collection time.
						disposeBloodGlucoseObject(relativePhrCode, bgObj);
					}
					// The returned records are saved with the relative's code and the false flag,
					// unlike local adds.
					bloodglucoseRecordDAO.addBloodGlucoseInfo(relativePhrCode, resultList,false);
				}
				
				if (hasCommitResult) {
					// With syncList null (the onUpdate path) hasErrorId is false and this block
					// is reached only through hasModifiedId, so the loop over sent records is
					// skipped.
					if (syncList != null) {
					// Each record that was sent and is not listed in errorIdSet is removed through
					// deleteSynchorizedBGRecord. Example: sent ids A, B and C with errorIdSet {B}
					// leaves only B, so the next onCommit sends it again. With a null errorIdSet,
					// every sent record is removed.
					for (BGMBloodGlucoseObject object : syncList) {
						String id = object.getEntityId();
						
						if (result.errorIdSet != null && result.errorIdSet.contains(id)) {
							// 本纪录发生错误，保留待下次同步
						} else {
							bloodglucoseRecordDAO.deleteSynchorizedBGRecord(id);
						}
					}
					}
					
					// Only the keys of modifiedIdMap are used; each key is passed to the task DAO,
					// and the mapped values are ignored.
					if (result.modifiedIdMap != null) {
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
	protected JsonObject onCommit() {
		// 待同步的记录
		List<BGMBloodGlucoseObject> syncList = bloodglucoseRecordDAO.getSyncBloodGlucoseRecord();
		// When nothing is pending, the server is not contacted and null is returned. Otherwise the
		// push runs with a null relative code, so the sync time read is the one stored for null.
		JsonObject object = null;
		if (syncList != null && !syncList.isEmpty()) {						
			object = syncBGRecordWithServer(null,syncList);
		}
		return object;
	}

	/**
	 * 此方法为评估血糖的值
	 */
	public String evaluate(String phrCode, int switchCode, Double value,
			BGMBloodSugarPeriod period, PIDiabetesGoalObject goal) {
		// The result is a Chinese label, or null when the period is null or matches no branch, the
		// goal is null, or either bound for that period is 0. Each branch passes the max before
		// the min, matching getEvaluateValue's parameter order.
		String valueRange = null;
		
		if (BGMBloodSugarPeriod.BEFORE_BREAKFAST.equals(period)) {
			// 空腹
			if (goal != null && goal.limosisMin != 0 && goal.limosisMax != 0) {
				// Example: BEFORE_BREAKFAST with limosisMin 4.4 and limosisMax 7.0. A value of 3.5
				// gives the hypoglycemia label, 4.2 gives below target, 8.1 gives above target,
				// and 6.0 gives the on-target label.
				valueRange = getEvaluateValue(value, goal.limosisMax,
						goal.limosisMin);
			}
		} else if (BGMBloodSugarPeriod.AFTER_BREAKFAST.equals(period)) {
			// 早餐后
			if (goal != null && goal.afterBreakfastMax != 0
					&& goal.afterBreakfastMin != 0) {
				valueRange = getEvaluateValue(value,
						goal.afterBreakfastMax,
						goal.afterBreakfastMin);
			}
		} else if (BGMBloodSugarPeriod.BEFORE_LUNCH.equals(period)) {
			// 午餐前
			if (goal != null && goal.beforeLunchMax != 0
					&& goal.beforeLunchMin != 0) {
				valueRange = getEvaluateValue(value, goal.beforeLunchMax,
						goal.beforeLunchMin);

			}
		} else if (BGMBloodSugarPeriod.AFTER_LUNCH.equals(period)) {
			if (goal != null && goal.afterLunchMax != 0
					&& goal.afterLunchMin != 0) {
				valueRange = getEvaluateValue(value, goal.afterLunchMax,
						goal.afterLunchMin);

			}
		} else if (BGMBloodSugarPeriod.BEFORE_DINNER.equals(period)) {
			if (goal != null && goal.beforeDinnerMax != 0
					&& goal.beforeDinnerMin != 0) {
				valueRange = getEvaluateValue(value, goal.beforeDinnerMax,
						goal.beforeDinnerMin);

			}
		} else if (BGMBloodSugarPeriod.AFTER_DINNER.equals(period)) {
			if (goal != null && goal.afterDinnerMax != 0
					&& goal.afterDinnerMin != 0) {
				valueRange = getEvaluateValue(value, goal.afterDinnerMax,
						goal.afterDinnerMin);

			}
		} else if (BGMBloodSugarPeriod.BEFORE_SLEEP.equals(period)) {
			if (goal != null && goal.beforeBedtimeMax != 0
					&& goal.beforeBedtimeMin != 0) {
				valueRange = getEvaluateValue(value,
						goal.beforeBedtimeMax, goal.beforeBedtimeMin);

			}
		} else if (BGMBloodSugarPeriod.NIGHT.equals(period)) {
			if (goal != null && goal.nightTimeMax != 0
					&& goal.nightTimeMin != 0) {
				valueRange = getEvaluateValue(value, goal.nightTimeMax,
						goal.nightTimeMin);

			}
		} else if (BGMBloodSugarPeriod.RANDOM.equals(period)) {
			if (goal != null && goal.randomMax != 0
					&& goal.randomMin != 0) {
				valueRange = getEvaluateValue(value, goal.randomMax,
						goal.randomMin);

			}
		}
		return valueRange;
	}
	
	private String getEvaluateValue(double value, double goalMax,
			double goalMin) {
		String valueRange;
		// The fixed 3.9 limit is checked before the goal, so 3.9 gives the hypoglycemia label even
		// when goalMin is 3.0. A value equal to goalMin or goalMax falls through to the on-target
		// label.
		if (value <= 3.9) {
			valueRange = "低血糖";
		} else if (value < goalMin) {
			valueRange = "低于控制目标";
		} else if (value > goalMax) {
			valueRange = "高于控制目标";
		} else {
			valueRange = "达标";
		}
		return valueRange;
	}

	/**
	 * 获取血糖记录数量
	 */
	@Override
	public int getBGMRecordCount() {
		return bloodglucoseRecordDAO.getBGMRecordCount();
	}

	@Override
	public BGMBloodGlucoseObject getRecordById(String recordId) {
		return bloodglucoseRecordDAO.getRecordById(recordId);
	}

	@Override
	public Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> getBloodglucoseRecordInfo(String phrCode,
																							int getDataForStartIndex, int getDataForEveryCount) {
		return bloodglucoseRecordDAO.getBloodglucoseRecordInfo(phrCode,getDataForStartIndex,getDataForEveryCount);
	}

	/**
	 * 本条血糖记录 根据是否患糖尿病给diabeticPatient字段赋值 根据血糖值算出valueRange字段和RecordStatus
	 */
	@Override
	public void disposeBloodGlucoseObject(String phrCode,BGMBloodGlucoseObject bloodGlucoseObject) {
		// The collection time selects which goal applies, so the same value can get different
		// results under goals that differ by time.
		String time = bloodGlucoseObject.getCollectionTime();
		PIDiabetesGoalObject goal = null;
		if(phrCode!=null){
			goal = mPIDiabetesGoalService.getPIDiabetesGoalObject(phrCode,time);
		}else{
			goal = mPIDiabetesGoalService.getPIDiabetesGoalObject(time);
		}

		// Diabetes info is looked up by phrCode, which is null for local adds and deletes. A
		// missing record, or one that is not diabetic, is treated as HEALTH.
		DiabetesInfo diabete = diabetesInfoDao.getDiabetesInfo(phrCode);
		int switchCode;
		if (diabete != null && diabete.isDiabetes()) {
			bloodGlucoseObject.setDiabeticPatient(BGMDiabeticPatient.SICK);
			// switchCode is 0 for a diabetic patient and 1 otherwise, and is passed only to the
			// label overload of evaluate.
			switchCode = 0;
		} else {
			bloodGlucoseObject.setDiabeticPatient(BGMDiabeticPatient.HEALTH);
			switchCode = 1;
		}

		BGMBloodSugarPeriod bgmBloodSugarPeriod = bloodGlucoseObject.getBloodsugarPeriod();
		// The Double passed here is unboxed to a double inside getEvaluateValue, so a null value
		// throws NullPointerException whenever a goal branch is taken.
		String valueRange = evaluate(
				phrCode,
				switchCode,
				Double.valueOf(bloodGlucoseObject.getGlucoseValues()),
				bgmBloodSugarPeriod, goal);
		bloodGlucoseObject.setValueRange(valueRange);
		// The enum overload uses the same period and goal. Unlike the label, a missing goal or a
		// zero bound yields TARGET_NOT_SET instead of null; a null or unmatched period still
		// yields null.
		BMRrecordStatus bmRrecordStatus = evaluate(
				Double.valueOf(bloodGlucoseObject.getGlucoseValues()),
				bgmBloodSugarPeriod, goal);

		bloodGlucoseObject.setRecordStatus(bmRrecordStatus);


		// The target id is written only when a goal was found; otherwise the record keeps its
		// existing value.
		if(goal!=null){
			bloodGlucoseObject.setTargetId(goal.targetId);
		}
		System.out.println("血糖记录赋值完成");
	}

	/**
	 * 此方法为评估血糖的值
	 */
	public BMRrecordStatus evaluate(Double value, BGMBloodSugarPeriod period,
									PIDiabetesGoalObject goal) {
		// This mirrors the label overload branch for branch. Any change to a period's bounds or
		// order must be made in both overloads to keep the label and the status in agreement.
		BMRrecordStatus mRecordStatus = null;

		if (BGMBloodSugarPeriod.BEFORE_BREAKFAST.equals(period)) {
			// 空腹
			if (goal != null && goal.limosisMin != 0 && goal.limosisMax != 0) {
				mRecordStatus = getRrecordStatus(value, goal.limosisMax,
						goal.limosisMin);
			} else {
				mRecordStatus = BMRrecordStatus.TARGET_NOT_SET;
			}
		} else if (BGMBloodSugarPeriod.AFTER_BREAKFAST.equals(period)) {
			// 早餐后
			if (goal != null && goal.afterBreakfastMax != 0
					&& goal.afterBreakfastMin != 0) {
				mRecordStatus = getRrecordStatus(value,
						goal.afterBreakfastMax,
						goal.afterBreakfastMin);
			} else {
				mRecordStatus = BMRrecordStatus.TARGET_NOT_SET;
			}
		} else if (BGMBloodSugarPeriod.BEFORE_LUNCH.equals(period)) {
			// 午餐前
			if (goal != null && goal.beforeLunchMax != 0
					&& goal.beforeLunchMin != 0) {
				mRecordStatus = getRrecordStatus(value, goal.beforeLunchMax,
						goal.beforeLunchMin);
			} else {
				mRecordStatus = BMRrecordStatus.TARGET_NOT_SET;
			}
		} else if (BGMBloodSugarPeriod.AFTER_LUNCH.equals(period)) {
			// 午餐后
			if (goal != null && goal.afterLunchMax != 0
					&& goal.afterLunchMin != 0) {
				mRecordStatus = getRrecordStatus(value, goal.afterLunchMax,
						goal.afterLunchMin);
			} else {
				mRecordStatus = BMRrecordStatus.TARGET_NOT_SET;
			}
		} else if (BGMBloodSugarPeriod.BEFORE_DINNER.equals(period)) {
			// 晚餐前
			if (goal != null && goal.beforeDinnerMax != 0
					&& goal.beforeDinnerMin != 0) {
				mRecordStatus = getRrecordStatus(value, goal.beforeDinnerMax,
						goal.beforeDinnerMin);
			} else {
				mRecordStatus = BMRrecordStatus.TARGET_NOT_SET;
			}
		} else if (BGMBloodSugarPeriod.AFTER_DINNER.equals(period)) {
			// 晚餐后
			if (goal != null && goal.afterDinnerMax != 0
					&& goal.afterDinnerMin != 0) {
				mRecordStatus = getRrecordStatus(value, goal.afterDinnerMax,
						goal.afterDinnerMin);
			} else {
				mRecordStatus = BMRrecordStatus.TARGET_NOT_SET;
			}
		} else if (BGMBloodSugarPeriod.BEFORE_SLEEP.equals(period)) {
			// 睡前
			if (goal != null && goal.beforeBedtimeMax != 0
					&& goal.beforeBedtimeMin != 0) {
				mRecordStatus = getRrecordStatus(value,
						goal.beforeBedtimeMax, goal.beforeBedtimeMin);
			} else {
				mRecordStatus = BMRrecordStatus.TARGET_NOT_SET;
			}
		} else if (BGMBloodSugarPeriod.NIGHT.equals(period)) {
			if (goal != null && goal.nightTimeMax != 0
					&& goal.nightTimeMin != 0) {
				mRecordStatus = getRrecordStatus(value, goal.nightTimeMax,
						goal.nightTimeMin);
			} else {
				mRecordStatus = BMRrecordStatus.TARGET_NOT_SET;
			}
		} else if (BGMBloodSugarPeriod.RANDOM.equals(period)) {
			if (goal != null && goal.randomMax != 0
					&& goal.randomMin != 0) {
				mRecordStatus = getRrecordStatus(value, goal.randomMax,
						goal.randomMin);
			} else {
				mRecordStatus = BMRrecordStatus.TARGET_NOT_SET;
			}
		}
		return mRecordStatus;
	}

	private BMRrecordStatus getRrecordStatus(double value, double goalMax,
											 double goalMin) {
		BMRrecordStatus mRecordStatus;
		// These thresholds must match getEvaluateValue: 3.9 or below is HYPOGLYCEMIA whatever the
		// goal, and a value at either bound is TARGET_NORMAL.
		if (value <= 3.9) {
			mRecordStatus = BMRrecordStatus.HYPOGLYCEMIA;
		} else if (value < goalMin) {
			mRecordStatus = BMRrecordStatus.TARGET_DOWN;
		} else if (value > goalMax) {
			mRecordStatus = BMRrecordStatus.TARGET_UP;
		} else {
			mRecordStatus = BMRrecordStatus.TARGET_NORMAL;
		}
		return mRecordStatus;
	}

	/**
	 * 将血糖录入时间改为毫秒数
	 */
	@SuppressLint("SimpleDateFormat")
	private long getEnteringTime(String enteringTime) {
		// 录入时间
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date recodeDate = null;

		try {
			// A string that does not match the pattern leaves recodeDate null after the stack
			// trace is printed, and getTime then throws NullPointerException to the caller.
			recodeDate = format1.parse(enteringTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return recodeDate.getTime();
	}

	@Override
	public   boolean hasSyncRecord(){
		// This runs the same query as onCommit, so it is true exactly when onCommit would contact
		// the server.
		List<BGMBloodGlucoseObject> list = bloodglucoseRecordDAO.getSyncBloodGlucoseRecord();
		return list != null && !list.isEmpty();
	}
	@Override
	public Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> getBloodglucoseRecordInfo(
			String phrCode, SearchArgs searchArgs) {
		return bloodglucoseRecordDAO.getBloodglucoseRecordInfo(phrCode, searchArgs);
	}

	@Override
	public BGMBloodGlucoseObject getLatelyRecord(String phrCode) {
		return bloodglucoseRecordDAO.getLatelyRecord(phrCode);
	}

	@Override
	public List<BGMBloodGlucoseObject> getBloodglucoseRecordList(String phrCode,
                                                                  SearchArgs searchArgs) {
		return bloodglucoseRecordDAO.getBloodglucoseRecordList(phrCode,searchArgs);
	}

	@Override
	public List<BGMBloodGlucoseObject> getBloodglucoseRecordList(String phrCode,
                                                                  SearchArgs searchArgs, int checkedId) {
		// 0 returns the DAO list as is; 1 keeps the before-breakfast, before-lunch and
		// before-dinner records; 2 keeps the after-meal records; 3 keeps only BEFORE_SLEEP. Any
		// other value returns an empty list without querying. NIGHT and RANDOM records appear only
		// under 0.
		List<BGMBloodGlucoseObject> filteredList = new ArrayList<BGMBloodGlucoseObject>();
		switch (checkedId) {
		case 0:// 全部
			filteredList = bloodglucoseRecordDAO.getBloodglucoseRecordList(phrCode, searchArgs);
			break;
		case 1:// 餐前
			List<BGMBloodGlucoseObject> bgList1 = bloodglucoseRecordDAO.getBloodglucoseRecordList(phrCode, searchArgs);
			for (BGMBloodGlucoseObject obejct : bgList1) {
				BGMBloodSugarPeriod period = obejct.getBloodsugarPeriod();
				if (BGMBloodSugarPeriod.BEFORE_BREAKFAST.equals(period)
						|| BGMBloodSugarPeriod.BEFORE_DINNER.equals(period)
						|| BGMBloodSugarPeriod.BEFORE_LUNCH.equals(period)) {
					filteredList.add(obejct);
				}
			}
			break;
		case 2:// 餐后
			List<BGMBloodGlucoseObject> bgList2 = bloodglucoseRecordDAO.getBloodglucoseRecordList(phrCode, searchArgs);
			for (BGMBloodGlucoseObject obejct : bgList2) {
				BGMBloodSugarPeriod period = obejct.getBloodsugarPeriod();

				if (BGMBloodSugarPeriod.AFTER_BREAKFAST.equals(period)
						|| BGMBloodSugarPeriod.AFTER_DINNER.equals(period)
						|| BGMBloodSugarPeriod.AFTER_LUNCH.equals(period)) {
					filteredList.add(obejct);
				}
			}
			break;
		case 3:// 睡前
			List<BGMBloodGlucoseObject> bgList3 = bloodglucoseRecordDAO.getBloodglucoseRecordList(phrCode, searchArgs);
			for (BGMBloodGlucoseObject obejct : bgList3) {
				BGMBloodSugarPeriod period = obejct.getBloodsugarPeriod();

				if (BGMBloodSugarPeriod.BEFORE_SLEEP.equals(period)) {
					filteredList.add(obejct);
				}
			}
			break;
		default:
			break;
		}
		return filteredList;
	}

	@Override
	public void deleteBloodglucoseRecordInfo(Callback<Void> callback,
                                             final BGMBloodGlucoseObject bloodglucose) {
		// The work runs inside an AsyncExecutor started by trigger, and the result is delivered
		// through the given callback.
		new XKBaseServiceSupport.AsyncExecutor<Void>(callback) {
			@Override
			protected Void execute(int totalCount) throws Throwable {
				List<BGMBloodGlucoseObject> list = new ArrayList<BGMBloodGlucoseObject>();
				// This changes the caller's object, setting its syncOperation to DELETE. It is
				// then sent alone with the no-argument sync time and a null relative code.
				bloodglucose.syncOperation=(XKSyncOperation.DELETE);
				list.add(bloodglucose);
				XKSyncResult<BGMBloodGlucoseObject> commitResult = bloodglucoseRecordRPC.syncBGReocrds(list,getLastSyncTime(),null);
				// Nothing local changes unless the result is non-null and succeed is true. On
				// failure the record stays in the local store.
				if (commitResult!=null&&commitResult.succeed) {
					if (commitResult.syncTime != null) {
						// This uses the no-argument setter, matching the no-argument getter used
						// for the request.
						bloodglucoseRecordDAO.setLastSyncTime(commitResult.syncTime);
					} 
					if (commitResult.updateRecordList != null && !commitResult.updateRecordList.isEmpty()) {
						for (BGMBloodGlucoseObject bgObj : commitResult.updateRecordList) {
							// Records returned with the delete reply are tagged with a null
							// phrCode and saved with the false flag, like pulled records.
							disposeBloodGlucoseObject(null, bgObj);
						}
						bloodglucoseRecordDAO.addBloodGlucoseInfo(null, commitResult.updateRecordList, false);
					}
					// The local row is removed only after the server has accepted the delete and
					// any returned records have been stored.
					bloodglucoseRecordDAO.deleteBloodglucoseRecordInfo(bloodglucose);
				}
				
				return null;
			}
		}.trigger();
	}
}
