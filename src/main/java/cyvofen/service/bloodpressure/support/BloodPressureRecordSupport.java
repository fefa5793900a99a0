/*
 * Implements the blood-pressure service on top of a local DAO and a Thrift RPC client, and takes
 * part in the synchronize framework through onUpdate and onCommit. Local edits are written to the
 * DAO first and then pushed by asyncCommit. onCommit sends the pending records and saves whatever
 * the server returns. Every record that arrives from the server passes through
 * disposeBloodPressureObject, which stamps it with patient status, a goal-based range label, an
 * exception flag and the goal's target id before it is stored. The last sync time kept by the DAO
 * is sent with each request and advanced only after a successful response.
 */
package cyvofen.service.bloodpressure.support;

import android.annotation.SuppressLint;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.bloodpressure.BGPBloodPressureService;
import cyvofen.service.bloodpressure.BGPHypertensivePatient;
import cyvofen.service.bloodpressure.BGPYearAndWeekObject;
import cyvofen.service.bloodpressure.persistence.BloodPressureRecordDao;
import cyvofen.service.bloodpressure.rpc.thrift.BloodPressureRecordThrift;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.service.XKSynchronizeSupport;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.pi.HypertensionInfo;
import cyvofen.service.pi.PIDiseaseHistoryService;
import cyvofen.service.pi.PIHypertensionGoalObject;
import cyvofen.service.pi.PIHypertensionGoalService;
import cyvofen.service.pi.dao.DiabetesInfoDao;
import cyvofen.service.task.persistence.sqlite.PHRTaskSqlite;

@SuppressLint("SimpleDateFormat")
public class BloodPressureRecordSupport extends XKRelativeSupport
        implements BGPBloodPressureService {

    /**
     * Thrift client created once per instance in the constructor; onUpdate, onCommit and
     * deleteBloodpressureRecordInfo all call syncBloodpressureRecordList on it.
     */
    private BloodPressureRecordThrift bloodpressureRecordRPC;

    @DaoInject
    private BloodPressureRecordDao bloodpressureRecordDAO;

    @DaoInject
    private DiabetesInfoDao diabetesInfoDao;

    /**
     * Used only in onCommit, to mark the ids the server reports in modifiedIdMap.
     */
    @DaoInject
    private PHRTaskSqlite taskDAO;

    @ServiceInject
    PIDiseaseHistoryService mPIDiseaseHistoryService; //疾病史service
    @ServiceInject
    private PIHypertensionGoalService mPIHypertensionGoalService; //高血压血压达标service

    /**
     * Only the RPC client is assigned here; initService is given this instance and
     * XKSynchronizeSupport.class, while the DAO and service fields carry injection annotations and
     * are not assigned anywhere in this class.
     */
    public BloodPressureRecordSupport() {
        bloodpressureRecordRPC = new BloodPressureRecordThrift();
        XKBaseApplication.initService(this, XKSynchronizeSupport.class, null);
    }


    @Override
    public List<BGPBloodPressureObject> getBPMRecordsByWeek(int year,
                                                            int weekOfYear) {
        return bloodpressureRecordDAO.getBPMRecordsByWeek(year, weekOfYear);
    }

    @Override
    public Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> getBloodpressureRecordInfo(
            int getDataForFirstTime, int getDataForSecondTime) {
        return bloodpressureRecordDAO.getBloodpressureRecordInfo(
                getDataForFirstTime, getDataForSecondTime);
    }


    /**
     * Stores the batch locally with a null phrCode, notifies the listener once that save returns,
     * and only then starts a commit, so the listener's call does not depend on the commit's
     * outcome.
     */
    @Override
    public void addBloodpressureRecordInfo(
            List<BGPBloodPressureObject> addBloodpressureRecordInfo,
            OnFinishSavingListener listener) {
        bloodpressureRecordDAO.addBloodPressureInfo(null, addBloodpressureRecordInfo, true);
        if (listener != null) {
            listener.onFinishSaving();
        }
        asyncCommit();
    }


    /**
     * Writes the change locally and then starts a commit; unlike add, there is no listener to
     * notify.
     */
    @Override
    public void updateBloodpressureRecordInfo(
            BGPBloodPressureObject updatebloodpressureRecord) {
        bloodpressureRecordDAO
                .updateBloodPressureRecordInfo(updatebloodpressureRecord);
        asyncCommit();
    }

    private String getLastSyncTime() {
        return bloodpressureRecordDAO.getLastSyncTime();
    }


    /**
     * Pulls server changes for one phrCode. It refreshes that patient's hypertension goals and
     * disease history first, then requests records newer than the stored sync time without sending
     * any local records. It returns null on no response or on failure, which leaves the sync time
     * unchanged; otherwise it returns an empty JsonObject.
     */
    @Override
    protected JsonObject onUpdate(String phrCode) {
        mPIHypertensionGoalService.update(phrCode); //更新高血压患者血压达标
        mPIDiseaseHistoryService.update(phrCode);  //更新疾病史

        String lastSyncTime = bloodpressureRecordDAO.getLastSyncTime(phrCode);

        XKSyncResult<BGPBloodPressureObject> xkSyncResult =
                bloodpressureRecordRPC.syncBloodpressureRecordList(
                        lastSyncTime, null, phrCode);
        if (xkSyncResult == null || !xkSyncResult.succeed) {
            return null;
        }
        List<BGPBloodPressureObject> bpList = xkSyncResult.updateRecordList;
        // A successful result without an update list has nothing to save.
        if (bpList == null) {
            bloodpressureRecordDAO.setLastSyncTime(phrCode, xkSyncResult.syncTime);
            return new JsonObject();
        }
        // Each record is evaluated with this phrCode, so goals are looked up for that patient
        // rather than by collection time alone.
        for (int i = 0; i < bpList.size(); i++) {
            BGPBloodPressureObject bloodPressureObject = bpList.get(i);
            disposeBloodPressureObject(phrCode, bloodPressureObject);
        }
        bloodpressureRecordDAO.addBloodPressureInfo(phrCode, bpList, false);
        // The new sync time is stored only after the records are saved, so if saving fails, the
        // records in this batch are requested again.
        bloodpressureRecordDAO.setLastSyncTime(phrCode, xkSyncResult.syncTime);
        return new JsonObject();
    }


    /**
     * Pushes the pending local records with no phrCode and, in the same call, receives server
     * updates. It returns null when the call fails and also when a successful response carries no
     * update list; only a response with an update list yields a JsonObject.
     */
    @Override
    protected JsonObject onCommit() {
        String lastSyncTime = bloodpressureRecordDAO.getLastSyncTime(null);
        List<BGPBloodPressureObject> lstBloodpressureRecord = bloodpressureRecordDAO
                .getSyncBloodPressureRecord();
        XKSyncResult<BGPBloodPressureObject> xkSyncResult =
                bloodpressureRecordRPC
                        .syncBloodpressureRecordList(lastSyncTime,
                                lstBloodpressureRecord, null);
        if (xkSyncResult == null || !xkSyncResult.succeed) {
            return null;
        }
        // Pending entries are cleared per id except those the server rejected. For example,
        // sending A, B and C with errorIdSet {B} clears A and C and leaves B to be sent by the
        // next commit.
        for (BGPBloodPressureObject bpo : lstBloodpressureRecord) {
            String id = bpo.getEntityId();
            if (xkSyncResult.errorIdSet != null && xkSyncResult.errorIdSet.contains(id)) {
                continue;
            }
            bloodpressureRecordDAO
                    .deleteSynchorizedBPRecord(id);
        }
        // Every id key in modifiedIdMap makes taskDAO mark the related PHR record as updated; the
        // map's values are not read.
        if (xkSyncResult.modifiedIdMap != null) {
            Set<String> bloodPressureIdSet = xkSyncResult.modifiedIdMap.keySet();
            for (String bloodPressureId : bloodPressureIdSet) {
                taskDAO.setUpdateForPHRRecord(bloodPressureId);
            }
        }
        List<BGPBloodPressureObject> bpList = xkSyncResult.updateRecordList;
        if (bpList != null) {
            for (int i = 0; i < bpList.size(); i++) {
                BGPBloodPressureObject bloodPressureObject = bpList.get(i);
                disposeBloodPressureObject(null, bloodPressureObject);
            }
            bloodpressureRecordDAO.addBloodPressureInfo(null, bpList,
                    false);
            // As in onUpdate, the sync time moves only after the returned records are saved.
            if (xkSyncResult.syncTime != null) {
                bloodpressureRecordDAO.setLastSyncTime(xkSyncResult.syncTime);
            }
            return new JsonObject();
        }
        if (xkSyncResult.syncTime != null) {
            bloodpressureRecordDAO.setLastSyncTime(xkSyncResult.syncTime);
        }
        return null;
    }

    @Override
    public BGPBloodPressureObject getRecordById(String recordId) {
        return bloodpressureRecordDAO.getRecordById(recordId);
    }

    @Override
    public BGPBloodPressureObject getLatelyRecord(String phrCode) {
        return bloodpressureRecordDAO.getLatelyRecord(phrCode);
    }

    /**
     * Returns the met label when the values fall inside the goal and the unmet label when they do
     * not. It returns null when there is no goal or the goal has no control target set, so callers
     * must handle a null label.
     */
    public String evaluate(double SBPValue, double DBPValue,
                           PIHypertensionGoalObject goal) {
        if (goal != null && goal.isControlTargetSet()) {
            boolean result = goal.isInside(SBPValue, DBPValue);
            return result ? "达标" : "不达标";
        } else {
            return null;
        }
    }

    /**
     * 获取血压记录
     */
    @Override
    public Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> getBloodpressureRecordInfo(String phrCode, int getDataForStartIndex, int getDataForEveryCount) {
        return bloodpressureRecordDAO.getBloodpressureRecordInfo(phrCode, getDataForStartIndex, getDataForEveryCount);
    }


    /**
     * Mutates the record in place. The goal is looked up by collection time, per patient when
     * phrCode is given. The hypertension flag comes from diabetesInfoDao for the same phrCode,
     * null included, and the patient is ILL only when that info exists and reports hypertension.
     */
    @Override
    public void disposeBloodPressureObject(String phrCode, BGPBloodPressureObject bloodPressureObject) {
        String collectionTimeOfLong = bloodPressureObject.getCollectionTime();
        PIHypertensionGoalObject goal = null;
        if (phrCode != null) {
            goal = mPIHypertensionGoalService.getPIHypertensionGoalObject(phrCode, collectionTimeOfLong);
        } else {
            goal = mPIHypertensionGoalService.getPIHypertensionGoalObject(collectionTimeOfLong); //获取goal高血压时间范围
        }
        HypertensionInfo diabetesInfoRecord = diabetesInfoDao.getHypertensionInfo(phrCode);

        if (diabetesInfoRecord == null || !diabetesInfoRecord.isHypertension()) {
            bloodPressureObject.setHyperPatient(BGPHypertensivePatient.HEALTH);
        } else {
            bloodPressureObject.setHyperPatient(BGPHypertensivePatient.ILL);
        }
        String valueRange = evaluate(bloodPressureObject.getSBPValue(), bloodPressureObject.getDBPValue(), goal);
        bloodPressureObject.setValueRange(valueRange);
        // The exception flag is set only for a non-null label other than the met label or 正常. With
        // a goal set and values outside it, evaluate yields the unmet label and the flag becomes
        // true, while a missing goal leaves it false.
        if (valueRange == null || "达标".equals(valueRange) || "正常".equals(valueRange)) {
            bloodPressureObject.setException(false);
        } else {
            bloodPressureObject.setException(true);
        }
        // The target id is copied only when a goal was found, so a record without one keeps
        // whatever target id it already had.
        if (goal != null) {
            bloodPressureObject.setTargetId(goal.targetId);
        }
    }

    private long getEnteringTime(String optTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d = null;
        try {
            d = format.parse(optTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * True only when the DAO returns a non-empty list of pending records.
     */
    @Override
    public boolean hasSyncRecord() {
        List<BGPBloodPressureObject> lstBloodpressureRecord = bloodpressureRecordDAO
                .getSyncBloodPressureRecord();
        return lstBloodpressureRecord != null && !lstBloodpressureRecord.isEmpty();
    }

    /**
     * @param searchArgs 查询参数
     * @return 查询结果
     */
    @Override
    public Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> getBloodpressureRecordInfo(
            String phrCode, SearchArgs searchArgs) {
        return bloodpressureRecordDAO.getBloodpressureRecordInfo(phrCode, searchArgs);
    }

    /* (non-Javadoc)
     * @see cyvofen.service.bloodpressure.BGPBloodPressureService#deleteBloodpressureRecordInfo(cyvofen.service.common.service.Callback, cyvofen.service.bloodpressure.BGPBloodPressureObject)
     */
    @Override
    public void deleteBloodpressureRecordInfo(Callback<Void> callback,
                                              final BGPBloodPressureObject bloodpressureRecord) {
        new XKBaseServiceSupport.AsyncExecutor<Void>(callback) {
            @Override
            protected Void execute(int authority) throws Throwable {
                List<BGPBloodPressureObject> lstBloodpressureRecord = new ArrayList<BGPBloodPressureObject>();
                bloodpressureRecord.syncOperation = XKSyncOperation.DELETE;
                lstBloodpressureRecord.add(bloodpressureRecord);
                String lastSyncTime = bloodpressureRecordDAO.getLastSyncTime(null);
                XKSyncResult<BGPBloodPressureObject> xkSyncResult =
                        bloodpressureRecordRPC
                                .syncBloodpressureRecordList(lastSyncTime,
                                        lstBloodpressureRecord, null);
                if (xkSyncResult == null || !xkSyncResult.succeed) {
                    return null;
                }
                bloodpressureRecordDAO.deleteBloodglucoseRecordInfo(bloodpressureRecord);
                List<BGPBloodPressureObject> bpList = xkSyncResult.updateRecordList;
                // Server updates returned with the delete are evaluated and saved as in onCommit,
                // and the sync time moves only if the response carries one.
                if (bpList != null) {
                    for (int i = 0; i < bpList.size(); i++) {
                        BGPBloodPressureObject bloodPressureObject = bpList.get(i);
                        disposeBloodPressureObject(null, bloodPressureObject);
                    }
                    bloodpressureRecordDAO.addBloodPressureInfo(null, bpList,
                            false);
                }
                if (xkSyncResult.syncTime != null) {
                    bloodpressureRecordDAO.setLastSyncTime(xkSyncResult.syncTime);
                }
                return null;
            }
        }.trigger();
    }
}
