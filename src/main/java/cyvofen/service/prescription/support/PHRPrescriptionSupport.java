/*
 * Keeps prescriptions for the user and for related patients (keyed by relativePhrCode) in step
 * between a local SQLite store and Thrift RPC services, and builds reminder schedules from them.
 * onUpdate pulls records changed since the last sync time, saves them, and counts notices per type
 * and action into a JsonObject. It then refreshes schedules from the server and builds local ones
 * on a single worker thread; when any need uploading, a Handler message starts
 * asyncScheduleCommit. Local save, update, delete and resend calls write to the DAO, flag the
 * patient in patientSQLite and call asyncCommit, so onCommit later uploads each flagged patient's
 * changes.
 */
package cyvofen.service.prescription.support;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cyvofen.frame.Log;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.InterfaceAsynchronousUpdateCallbackOfPrescription;
import cyvofen.service.bloodglucose.BGMBloodSugarDetail;
import cyvofen.service.bloodpressure.BGPBloodPressureDetail;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.enums.XKWeek;
import cyvofen.service.common.persistence.sqlite.BusinessModifiedByDoctorSQLite;
import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.common.thrift.XKUpdateResult;
import cyvofen.service.diet.DMDietDetail;
import cyvofen.service.medication.MMMedicationDetail;
import cyvofen.service.medication.MMSubMedicationDetail;
import cyvofen.service.prescription.PHRPrescriptionDetail;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRPrescriptionUtil;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.prescription.PrescriptionStatus;
import cyvofen.service.prescription.persistence.sqlite.PHRPrescriptionSqlite;
import cyvofen.service.prescription.rpc.thrift.PHRPrescriptionThrift;
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.persistence.PHRScheduleDAO;
import cyvofen.service.schedule.rpc.PHRScheduleRPC;
import cyvofen.service.sport.SMSportDetail;
import cyvofen.service.sport.SMSportWeek;
import cyvofen.service.task.persistence.sqlite.PHRTaskSqlite;

/**
 * The suppression covers the anonymous Handler field near the end of the class, which as an inner
 * class keeps a reference to this support object.
 */
@SuppressLint("HandlerLeak")
public class PHRPrescriptionSupport extends XKRelativeSupport implements PHRPrescriptionService {

    /**
     * Sent as the REFRESHTYPE extra of the task-calendar refresh broadcast so that receivers
     * redraw every week marker, not just one day.
     */
    public static final int REFRESH_ALLWEEK = 100001;
    /**
     * Message code that the schedule worker posts to handler once local schedules are built and
     * some need uploading; handleMessage reacts by calling asyncScheduleCommit.
     */
    private static final int SCHEDULE_CREATE_FINISH = 1;
    /**
     * Static, so every instance shares this one worker thread; schedule-building jobs queued by
     * successive onUpdate calls run one at a time in submission order.
     */
    private static final ExecutorService executorSingle = Executors.newFixedThreadPool(1);
    /**
     * Broadcast actions sent once new or changed schedules exist: one refreshes the task calendar,
     * the other reloads the feed list.
     */
    private static final String REFRESH_TASK_CALENDAR = "cyvofen.cdpm.patient.tc.taskcalendar.refresh";
    private static final String ACTION_RELOAD_FEED_LIST = "ACTION_RELOAD_FEED_LIST";

    /**
     * Business key under which patientSQLite records related patients with unsent prescription
     * edits; the write methods add entries under it and onCommit reads and removes them.
     */
    private static final String PRESCRIPTION_BUSINESS_TYPE = "prescription";

    /**
     * Tracks which related patients have locally modified prescriptions awaiting upload.
     */
    @DaoInject
    private BusinessModifiedByDoctorSQLite patientSQLite;

    /**
     * Remote service used for prescription sync, read receipts and finishing prescriptions.
     */
    @RpcInject
    private PHRPrescriptionThrift prescriptionRPC;

    /**
     * Local prescription store holding the records, the per-patient sync cursors and the pending
     * local operations.
     */
    @DaoInject
    private PHRPrescriptionSqlite prescriptionDAO;

    /**
     * Remote schedule service: updatePreSchedule downloads schedules, commitPreSchedule uploads
     * pending ones.
     */
    @RpcInject
    private PHRScheduleRPC scheduleRPC;

    /**
     * Local schedule store with its own sync cursor, separate from the prescription cursor.
     */
    @DaoInject
    private PHRScheduleDAO scheduleDAO;

    /**
     * Task store; asyncScheduleCommit marks tasks for update when the server remaps schedule ids.
     */
    @DaoInject
    private PHRTaskSqlite phrTaskDAO;

    /**
     * Pages through the prescriptions of one patient, filtered by status and type; results reach
     * the callback through AsyncExecutor.
     */
    @Override
    public void searchPrescriptionList(Callback<List<PHRPrescriptionObject>> callback, final String relativePhrCode,
            final List<PrescriptionStatus> statusList, final List<PrescriptionType> typeList, final int recordIndex,
            final int pageSize) {
        XKBaseServiceSupport.AsyncExecutor<List<PHRPrescriptionObject>> asyncExecutor = new AsyncExecutor<List<PHRPrescriptionObject>>(
                callback) {
            @Override
            protected List<PHRPrescriptionObject> execute(int command) {
                // Stays null for any command other than the two handled below.
                List<PHRPrescriptionObject> result = null;
                switch (command) {
                // The sync command has no break: it runs update for the patient and then falls
                // through into the query case, so it returns rows read after the sync.
                case 12309:
                    update(relativePhrCode);
                case 12306:
                    result = prescriptionDAO.queryPrescriptionListWithSync(relativePhrCode, statusList,
                            typeList, recordIndex, pageSize);
                    break;
                default:
                    break;
                }
                return result;
            }
        };
        // Only the first page (recordIndex 0) also triggers the sync command; a later page, say
        // recordIndex 20, only reads the local store.
        if (recordIndex == 0) {
            asyncExecutor.trigger(12306, 12309);
        } else {
            asyncExecutor.trigger(12306);
        }
    }

    @Override
    public Map<PHRPrescriptionType, List<PHRPrescriptionObject>> getPrescriptionInfo(
            List<PHRPrescriptionType> prescriptionTypes, int startCount, int num) {

        // 根据按药物类型获取处方信息
        Map<PHRPrescriptionType, List<PHRPrescriptionObject>> resMap;
        // An empty type list yields null rather than an empty map; a null list would throw on
        // size().
        if (prescriptionTypes.size() == 0) {
            resMap = null;
        } else {
            resMap = new HashMap<PHRPrescriptionType, List<PHRPrescriptionObject>>();
            // Each type gets its own paged query with the same startCount and num; a type listed
            // twice simply writes the same key twice.
            for (PHRPrescriptionType type : prescriptionTypes) {
                List<PHRPrescriptionObject> resList = getPrescriptionInfo(type, startCount, num);
                resMap.put(type, resList);
            }
        }

        return resMap;
    }

    /**
     * Plain delegation to the DAO, paging one type's prescriptions by startCount and num.
     */
    @Override
    public List<PHRPrescriptionObject> getPrescriptionInfo(PHRPrescriptionType prescriptionType, int startCount,
            int num) {

        // 根据药物类型获取处方信息
        List<PHRPrescriptionObject> prescriptionList = prescriptionDAO.getPrescriptionInfo(prescriptionType, startCount,
                num);

        return prescriptionList;
    }

    /**
     * 同步获取处方列表
     */
    @Override
    protected synchronized JsonObject onUpdate() {
        // A holder object instead of a local boolean, so the Runnable below can both read the flag
        // set while saving and set it itself.
        ScheduleNeedCommit scheduleNeedCommit = new ScheduleNeedCommit();
        String lastSyncTime = prescriptionDAO.getLastSyncTime();
        Log.e("PHRPrescriptionSupport", DateTimeHelper.minus.fdt() + " 记录操作时间 同步开始:" + lastSyncTime);
        // Passing null for the commit list and the relative code fetches the user's own records
        // changed since lastSyncTime, without uploading anything.
        XKSyncResult<PHRPrescriptionObject> syncResult = prescriptionRPC.syncPrescription(null, lastSyncTime, null);
        JsonObject maps = null;
        // On a null or failed result nothing is saved or scheduled and the method returns null.
        if (syncResult != null && syncResult.succeed) {
            List<PHRPrescriptionObject> result = syncResult.updateRecordList;
            // An empty update list also returns null and leaves the sync cursor unchanged; the
            // cursor only advances when records arrive.
            if (result != null && !result.isEmpty()) {
                prescriptionDAO.setLastSyncTime(syncResult.syncTime);
                Log.e("PHRPrescriptionSupport", DateTimeHelper.minus.fdt() + " 记录操作时间 处方:" + syncResult.syncTime
                        + " 获取服务器数据完毕" + result.size() + "条");
                maps = new JsonObject();
                final List<PHRPrescriptionObject> createList = new ArrayList<PHRPrescriptionObject>();
                // The first sync is detected by the stored time still equalling the initial
                // sentinel string. The whole batch is then saved at once, every record is queued
                // for schedule creation, and only newComing, non-deleted records count as new
                // notices.
                boolean firstTime = "1970-01-01 00:00:00".equals(lastSyncTime);
                if (firstTime) { // 首次处方可以直接保存
                    prescriptionDAO.savePrescriptionInfo(result);
                    Log.e("PHRPrescriptionSupport", DateTimeHelper.minus.fdt() + " 记录操作时间 处方保存完毕");
                    for (PHRPrescriptionObject object : result) {
                        createList.add(object);
                        if (object.newComing) {
                            if (!object.isDelete) {
                                // 新处方提示
                                addNewPrescription(maps, object);
                            }
                        }
                    }
                } else { // 依次保存，并记录状态
                    // Later syncs save records one at a time because the DAO's return value picks
                    // the branch. A positive result takes the changed-record branch, which looks
                    // up the prescription's existing schedules; zero or less takes the new-record
                    // branch.
                    for (PHRPrescriptionObject object : result) {
                        int saveResult = prescriptionDAO.savePrescriptionInfo(object);
                        // A record marked as updated or deleted has its cached PDF report removed,
                        // so a later view does not open a stale file.
                        if ("update".equals(object.remark) || "delete".equals(object.remark)) {
                            deletePDF(object);
                        }
                        // Both dates are compared as strings with today's formatted date; for
                        // example, an endDate equal to today yields a stop notice.
                        boolean startToDay = DateTimeHelper.minus.fd().equals(object.startDate);
                        boolean endToDay = DateTimeHelper.minus.fd().equals(object.endDate);
                        if (saveResult > 0) {
                            // 需要删除之前插入的时间表
                            List<PHRScheduleObject> modifyList = scheduleDAO.getScheduleByPrescriptionId(object.prescriptionId);
                            // Deleting takes precedence over stopping, and stopping over starting;
                            // a prescription that both starts and ends today only gets a stop
                            // notice. A deleted one also loses every local schedule row.
                            if (object.isDelete) {
                                for (PHRScheduleObject deleteObject : modifyList) {
                                    scheduleDAO.deleteSchedule(deleteObject.scheduleId);
                                }
                                // 处方作废提示
                                addDeletePrescription(maps, object);
                            } else if (endToDay) {
                                // 停药提示
                                addPrescriptionStop(maps, object);
                            } else if (startToDay) {
                                // 开始服药
                                addPrescriptionStart(maps, object);
                            }
                            // Every changed record sets the upload flag, even when it produced no
                            // notice.
                            scheduleNeedCommit.isScheduleNeedCommit = true;
                        } else {
                            // Only newComing records are queued for schedule creation in this
                            // branch.
                            if (object.newComing) {
                                createList.add(object);
                            }

                            // A non-empty sourceId also produces a new-prescription notice, but it
                            // does not queue the record for schedule creation.
                            boolean hadCreateFromPAD = (object.sourceId != null && !object.sourceId.isEmpty());

                            if (hadCreateFromPAD || object.newComing) {
                                // 新处方提示
                                addNewPrescription(maps, object);
                            }
                        }
                    }
                }
                Log.e("PHRPrescriptionSupport", DateTimeHelper.minus.fdt() + " 记录操作时间 时间表生成线程开始");
                // updateSchedule fills this set on the calling thread before the Runnable is
                // queued, so the worker sees the complete set of prescriptions whose schedules
                // came from the server.
                final Set<String> prescriptionIds = new HashSet<String>();
                updateSchedule(prescriptionIds);
                // Schedule building runs on the shared worker, and onUpdate returns the notice map
                // without waiting; local schedules may therefore appear after the caller has
                // already used the notices.
                executorSingle.execute(new Runnable() {

                    @Override
                    public void run() {
                        boolean hadInserted = false;
                        for (PHRPrescriptionObject object : createList) {
                            // If the server has already supplied schedules for this prescription,
                            // building local ones would duplicate them, so it is skipped.
                            if (prescriptionIds.contains(object.prescriptionId)) {
                                Log.e("createSchedule", "已保存" + object.prescriptionName + "，无需创建时间表 处方id:"
                                        + object.prescriptionId);
                                continue;
                            }
                            // 血压、血糖、检查的时间表只保存在本地，其余类型需要上传
                            if (object.type == PHRPrescriptionType.BLOODPRESSURE
                                    || object.type == PHRPrescriptionType.BLOODSUGAR
                                    || object.type == PHRPrescriptionType.INSPECTION) {
                                List<PHRScheduleObject> list = createSchedule(object);
                                if (list != null && !list.isEmpty()) {
                                    scheduleDAO.saveSchedules(list);
                                }
                            } else {
                                List<PHRScheduleObject> list = createSchedule(object);
                                if (list != null && !list.isEmpty()) {
                                    scheduleDAO.saveScheduleWithSyncOperation(object.prescriptionId, list, false);
                                }
                                scheduleNeedCommit.isScheduleNeedCommit = true;
                            }
                            hadInserted = true;
                        }
                        // True when the server returned at least one schedule record in
                        // updateSchedule.
                        boolean hadUpdated = prescriptionIds.size() != 0;
                        // Both broadcasts go out whenever anything was inserted, downloaded or
                        // marked for upload.
                        if (hadInserted || scheduleNeedCommit.isScheduleNeedCommit || hadUpdated) {
                            // 刷新健康日历页面针对所有的小标的数据
                            Intent intent = new Intent(REFRESH_TASK_CALENDAR);
                            intent.putExtra("REFRESHTYPE", REFRESH_ALLWEEK);
                            XKBaseApplication.getInstance().sendBroadcast(intent);
                            // 刷新动态界面
                            XKBaseApplication.getInstance().sendBroadcast(new Intent(ACTION_RELOAD_FEED_LIST));
                        }

                        // The upload is started by posting to the handler rather than by calling
                        // asyncScheduleCommit here; that method then moves the actual commit onto
                        // getExecutor().
                        if (!scheduleNeedCommit.isScheduleNeedCommit) {
                            Log.e("PHRPrescription onUpdate", "没有需要上传时间表");
                        } else {
                            handler.obtainMessage(SCHEDULE_CREATE_FINISH).sendToTarget();
                            Log.e("PHRPrescriptionSupport", DateTimeHelper.minus.fdt() + " 记录操作时间 时间表生成完毕");
                        }
                    }
                });
            }
        }

        return maps;
    }

    /**
     * Builds the report path from the external storage root, a fixed subfolder and
     * buildPdfFileName() plus ".pdf". A missing file is left alone, and the result of delete() is
     * not checked.
     */
    private void deletePDF(PHRPrescriptionObject object) {
        String PdfPath = Environment.getExternalStorageDirectory().getPath() + "/cyvofen/MedicineReport/"
                + object.buildPdfFileName() + ".pdf";
        File pdfFileName = new File(PdfPath);
        if (pdfFileName.exists()) {
            pdfFileName.delete();
        }
    }

    /**
     * 同步获取处方列表
     */
    @Override
    protected synchronized JsonObject onUpdate(String relativePhrCode) {
        // A null or empty code falls back to the user's own sync, schedules included. Otherwise
        // the relative patient's own cursor is used, and no schedules are built or refreshed.
        JsonObject maps = null;
        if (TextUtils.isEmpty(relativePhrCode)) {
            maps = onUpdate();
        } else {
            String lastSyncTime = prescriptionDAO.getLastSyncTime(relativePhrCode);
            Log.e("PHRPrescriptionSupport", DateTimeHelper.minus.fdt() + " 记录操作时间 同步开始:" + lastSyncTime);
            XKSyncResult<PHRPrescriptionObject> syncResult = prescriptionRPC.syncPrescription(null, lastSyncTime,
                    relativePhrCode);
            maps = onSyncUpdate(relativePhrCode, lastSyncTime, syncResult);
        }

        return maps;
    }

    /**
     * Applies a sync response for one related patient; used by onUpdate with a code and by
     * onCommit. Unlike the user's own path, it advances the cursor even when no records come back
     * and treats a null list as empty, so success always returns a JsonObject (possibly empty) and
     * failure returns null.
     */
    private JsonObject onSyncUpdate(String relativePhrCode, String lastSyncTime, XKSyncResult<PHRPrescriptionObject> syncResult) {
        JsonObject maps;
        if (syncResult != null && syncResult.succeed) {
            prescriptionDAO.setLastSyncTime(relativePhrCode, syncResult.syncTime);
            List<PHRPrescriptionObject> result = syncResult.updateRecordList != null ? syncResult.updateRecordList
                    : new ArrayList<PHRPrescriptionObject>();
            Log.e("PHRPrescriptionSupport", DateTimeHelper.minus.fdt() + " 记录操作时间 处方:" + syncResult.syncTime
                    + " 获取服务器数据完毕" + result.size() + "条");
            maps = new JsonObject();
            boolean firstTime = "1970-01-01 00:00:00".equals(lastSyncTime);
            // The first sync saves the whole batch for the patient at once and adds no notices.
            if (firstTime) { // 首次处方可以直接保存
                prescriptionDAO.savePrescriptionInfo(relativePhrCode, result);
                Log.e("PHRPrescriptionSupport", DateTimeHelper.minus.fdt() + " 记录操作时间 处方保存完毕");
            } else { // 依次保存，并记录状态
                for (PHRPrescriptionObject object : result) {
                    int saveResult = prescriptionDAO.savePrescriptionInfo(relativePhrCode, object);

                    boolean startToDay = DateTimeHelper.minus.fd().equals(object.startDate);
                    boolean endToDay = DateTimeHelper.minus.fd().equals(object.endDate);
                    // Only records whose save returns a positive value produce delete, stop or
                    // start notices; records taking the other path add nothing to maps here.
                    if (saveResult > 0) {
                        if (object.isDelete) {
                            // 处方作废提示
                            addDeletePrescription(maps, object);
                        } else if (endToDay) {
                            // 停药提示
                            addPrescriptionStop(maps, object);
                        } else if (startToDay) {
                            // 开始服药
                            addPrescriptionStart(maps, object);
                        }
                    }
                }
            }
        } else {
            maps = null;
        }
        return maps;
    }

    /**
     * Uploads pending schedule operations on getExecutor(). retried is a field of this Runnable
     * instance, so each call starts with a fresh allowance of one retry.
     */
    protected void asyncScheduleCommit() {
        getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                commit();
            }

            private boolean retried;

            private void commit() {
                // With nothing pending, no RPC is made and the cursor stays as it is.
                List<PHRScheduleObject> objects = scheduleDAO.getSyncObjects();
                if (objects == null || objects.isEmpty()) {
                    return;
                }
                // A null result skips all bookkeeping, so the pending operations stay for the next
                // attempt.
                XKCommitResult result = scheduleRPC.commitPreSchedule(scheduleDAO.getLastSyncTime(), objects);
                if (result != null) {
                    Set<String> idSet = new HashSet<String>();
                    for (PHRScheduleObject object : objects) {
                        idSet.add(object.scheduleId);
                    }
                    // On success the schedule cursor moves to the server's commit time, and only
                    // ids absent from errorIdSet have their pending operations deleted. For
                    // example, committing s1, s2 and s3 with errors {s2} clears s1 and s3 and
                    // keeps s2 pending. Each key of modifiedIdMap marks its task for update.
                    if (result.isSucceed()) {
                        Log.e("asyncScheduleCommit", "保存提交时间表返回服务器时间" + result.getCommitTime());
                        scheduleDAO.setLastSyncTime(result.getCommitTime());
                        if (result.getErrorIdSet() != null) {
                            idSet.removeAll(result.getErrorIdSet());
                        }
                        scheduleDAO.deleteOperations(idSet.toArray(new String[0]));
                        if (result.getModifiedIdMap() != null) {
                            for (String s : result.getModifiedIdMap().keySet()) {
                                phrTaskDAO.setUpdateForSchedule(s);
                            }
                        }
                    } else {
                        // On a rejected commit, pulls the server schedules first and retries only
                        // if that pull succeeded. The retry happens at most once per run.
                        if (!retried && updateSchedule(new HashSet<String>())) {
                            retried = true;
                            commit();
                        }
                    }
                }
            }
        });
    }

    /**
     * 更新时间表 sqlite, prefs
     * 
     * @param prescriptionIds
     *            收集服务器返回的时间表对应的处方号
     * @return 是否同步成功
     */
    private boolean updateSchedule(Set<String> prescriptionIds) {
        // Returns true whenever the download succeeded, even with zero records, and advances the
        // schedule cursor only then. Every prescription id in the response is added to the
        // caller's set, and each of those prescriptions has all its local schedules replaced by
        // the server's.
        boolean hadNew = false;
        XKUpdateResult<PHRScheduleObject> scheduleUpdateResult = scheduleRPC.updatePreSchedule(
                scheduleDAO.getLastSyncTime(), "");
        if (scheduleUpdateResult != null && scheduleUpdateResult.isSucceed()) {
            scheduleDAO.setLastSyncTime(scheduleUpdateResult.getUpdateTime());
            List<PHRScheduleObject> scheduleObjectList = scheduleUpdateResult.getRecordList();
            if (scheduleObjectList != null && !scheduleObjectList.isEmpty()) {
                // Ids are gathered first, so a prescription that has several returned schedules is
                // cleared only once.
                for (PHRScheduleObject object : scheduleObjectList) {
                    prescriptionIds.add(object.prescriptionId);
                }
                if (prescriptionIds.size() > 0) {
                    for (String prescriptionId : prescriptionIds) {
                        scheduleDAO.deleteScheduleWithPrescriptionId(prescriptionId);
                    }
                }
                // The save comes after the deletes; in the other order, the deletes would also
                // remove the rows just saved.
                scheduleDAO.saveSchedules(scheduleObjectList);
            }
            Log.e("PHRPrescriptionSupport", DateTimeHelper.minus.fdt() + " 记录操作时间 时间表更新:"
                    + scheduleUpdateResult.getUpdateTime() + " 获取服务器时间表完毕"
                    + (scheduleObjectList == null ? 0 : scheduleObjectList.size()) + "条");
            hadNew = true;
        } else if (scheduleUpdateResult != null && scheduleUpdateResult.getMessage() != null) {
            Log.e("updatePreSchedule", "同步时间表失败" + scheduleUpdateResult.getMessage());
        } else {
            Log.e("updatePreSchedule", "同步时间表失败 未知原因");
        }
        return hadNew;
    }

    /**
     * 显示停药提示
     * 
     * @param maps
     *            保存提示名称以及提示数量
     * @param object
     *            处方数据源
     */
    private void addPrescriptionStop(JsonObject maps, PHRPrescriptionObject object) {
        // Counts a stop notice under the type's name plus "_STOP".
        addPrescriptionOpt(maps, object, "_STOP");
    }

    /**
     * 显示开始服药提示
     * 
     * @param maps
     *            保存提示名称以及提示数量
     * @param object
     *            处方数据源
     */
    private void addPrescriptionStart(JsonObject maps, PHRPrescriptionObject object) {
        // Counts a start notice under the type's name plus "_START".
        addPrescriptionOpt(maps, object, "_START");
    }

    /**
     * 显示新处方提示
     * 
     * @param maps
     *            保存提示名称以及提示数量
     * @param object
     *            处方数据源
     */
    private void addNewPrescription(JsonObject maps, PHRPrescriptionObject object) {
        // No new-prescription notice is counted when PHRPrescriptionUtil.oneWeekAgo reports true
        // for the record; otherwise it goes under the bare type name.
        if (PHRPrescriptionUtil.oneWeekAgo(object)) {
            Log.e("PHRPrescriptionSupport", "addPrescriptionStop" + object.type.getName() + " 一周后的处方不提醒");
        } else {
            addPrescriptionOpt(maps, object, "");
        }
    }

    /**
     * 显示处方删除提示
     * 
     * @param maps
     *            保存提示名称以及提示数量
     * @param object
     *            处方数据源
     */
    private void addDeletePrescription(JsonObject maps, PHRPrescriptionObject object) {
        // Counts a void notice under the type's name plus "_DELETE".
        addPrescriptionOpt(maps, object, "_DELETE");
    }

    /**
     * 应用提示
     * 
     * @param maps
     *            保存提示名称以及提示数量
     * @param object
     *            处方数据源
     * @param opt
     *            _DELETE, _START, _STOP
     */
    private void addPrescriptionOpt(JsonObject maps, PHRPrescriptionObject object, String opt) {
        // Keeps two entries per key: a running count, and an array of {"id": prescriptionId} under
        // the key plus "_PRESCRIPTION_IDS". For a type named N, two stop notices for prescriptions
        // a and b leave N_STOP = 2 and N_STOP_PRESCRIPTION_IDS = [{"id":a},{"id":b}]. The same
        // prescription added twice is counted and listed twice; maps and object.type must be
        // non-null.
        JsonElement element = maps.get(object.type.getName() + opt);
        int result = 0;
        if (element != null) {
            result = element.getAsInt();
            result++;
        } else {
            result = 1;
        }

        maps.addProperty(object.type.getName() + opt, result);

        JsonElement mapsList = maps.get(object.type.getName() + opt + "_PRESCRIPTION_IDS");
        JsonArray arr = null;
        if (mapsList != null) {
            // The existing array is appended to in place and re-added under the same key, which
            // replaces the entry with that array.
            arr = mapsList.getAsJsonArray();
        }
        if (arr == null) {
            arr = new JsonArray();
        }
        JsonObject temp = new JsonObject();
        temp.addProperty("id", object.prescriptionId);
        arr.add(temp);
        maps.add(object.type.getName() + opt + "_PRESCRIPTION_IDS", arr);

    }

    @Override
    protected JsonObject onCommit() {
        // Stays null unless some patient's sync response remaps ids, in which case it holds old-id
        // to new-id pairs.
        JsonObject maps = null;
        // 提交所有的已读记录
        List<String> prescriptionIds = prescriptionDAO.prescriptionsHasRead();
        prescriptionRPC.commitHasReadPrescriptions(prescriptionIds);

        // Only patients flagged by the local write methods are synced here.
        List<String> patientPhrCodeList = patientSQLite.getCreatedPatientPhrCodeList(PRESCRIPTION_BUSINESS_TYPE);

        for (String patientPhrCode : patientPhrCodeList) {
            List<PHRPrescriptionObject> commitPrescriptionList = prescriptionDAO
                    .getPrescriptionListToSync(patientPhrCode);

            String lastSyncTime = prescriptionDAO.getLastSyncTime(patientPhrCode);
            // The patient's pending local records go up together with their cursor, and the
            // response is applied through onSyncUpdate before the ids are remapped.
            XKSyncResult<PHRPrescriptionObject> syncResult = prescriptionRPC.syncPrescription(commitPrescriptionList,
                    lastSyncTime, patientPhrCode);
            onSyncUpdate(patientPhrCode, lastSyncTime, syncResult);
            if (syncResult != null) {
                if (syncResult.modifiedIdMap != null && !syncResult.modifiedIdMap.isEmpty()) {
                    maps = new JsonObject();
                    for (Map.Entry<String, String> entry : syncResult.modifiedIdMap.entrySet()) {
                        String oldValue = entry.getKey();
                        String newValue = entry.getValue();
                        // The server may assign new ids to uploaded records, so local rows are
                        // renamed from the old id to the new one.
                        prescriptionDAO.relative(patientPhrCode).updateObjectId(oldValue, newValue);
                        maps.addProperty(oldValue, newValue);
                    }
                }
                // When some records failed, only the others have their pending operations deleted;
                // for example, committing p1 and p2 with errors {p2} keeps p2 for the next commit.
                // With no errors, every pending operation of the patient is cleared.
                if (syncResult.errorIdSet != null && !syncResult.errorIdSet.isEmpty()) {
                    for (PHRPrescriptionObject object : commitPrescriptionList) {
                        if (!syncResult.errorIdSet.contains(object.prescriptionId)) {
                            prescriptionDAO.relative(patientPhrCode).deleteOperations(object.prescriptionId);
                        }
                    }
                } else {
                    prescriptionDAO.relative(patientPhrCode).clearOperations();
                }
            }
            // The patient's flag is removed after each attempt, including when syncResult is null.
            patientSQLite.delete(PRESCRIPTION_BUSINESS_TYPE, patientPhrCode);
        }
        return maps;
    }

    /**
     * Builds the schedules for one prescription, or returns null. Only records that are not
     * deleted, have compareToday() at most zero, and have a type and a detail qualify. MEDICATION
     * and PHIS share one builder, and so do the two sport types; any other type gives null.
     */
    private List<PHRScheduleObject> createSchedule(PHRPrescriptionObject po) {
        List<PHRScheduleObject> scheduleList = null;
        if (!po.isDelete && po.compareToday() <= 0 && po.type != null) {
            Log.e("createSchedule", "创建保存时间表" + po.intro);
            PHRPrescriptionType phrPrescriptionType = po.type;
            PHRPrescriptionDetail pd = po.prescriptionDetail;
            if (pd != null) {
                switch (phrPrescriptionType) {
                case BLOODPRESSURE:// 血压
                    scheduleList = createBloodPressureSchedule(po, pd);
                    break;
                case BLOODSUGAR: // 血糖
                    scheduleList = createBloodGlucoseSchedule(po, pd);
                    break;
                case DIET: // 饮食
                    scheduleList = createDietSchedule(po, pd);
                    break;
                case MEDICATION: // 用药
                case PHIS: // 住院病历用药
                    scheduleList = createMedicationSchedule(po, pd);
                    break;
                case SPORT: // 运动
                case SPORT_PERFESSIONAL: // 运动
                    scheduleList = createSportSchedule(po, pd);
                    break;
                case INSPECTION:
                    scheduleList = createInspectionSchedule(po, pd);
                default:
                    break;
                }
            }
        }
        return scheduleList;
    }

    /**
     * For the five listed measurement types this returns one schedule per XKWeek value, with no
     * period or time, all sharing the same detail object; any other type, or a missing blood-sugar
     * detail, gives null.
     */
    private List<PHRScheduleObject> createBloodGlucoseSchedule(PHRPrescriptionObject po, PHRPrescriptionDetail pd) {
        BGMBloodSugarDetail bloodGlucoseDetail = pd.getBloodSugarDetail();
        List<PHRScheduleObject> scheduleList;
        if (bloodGlucoseDetail == null) {
            scheduleList = null;
        } else {
            switch (bloodGlucoseDetail.getType()) {
            case DAY:
            case TIME:
            case DAY_PAIRING:
            case DAY_CONTINUOUS:
            case USER_DEFINED: {
                scheduleList = new ArrayList<PHRScheduleObject>();
                for (XKWeek day : XKWeek.values()) {
                    PHRScheduleObject so = new PHRScheduleObject();
                    so.prescriptionId = po.prescriptionId;
                    so.prescriptionType = po.type;
                    so.remindPeriod = null;
                    so.remindTime = null;
                    so.validBeginTime = po.startDate;
                    so.validEndTime = po.endDate;
                    so.weekDay = day;
                    so.prescriptionDetail = pd;
                    scheduleList.add(so);
                }
                break;
            }
            default:
                scheduleList = null;
            }
        }
        return scheduleList;
    }

    protected void asyncScheduleUpdate() {
        getExecutor().execute(new Runnable() {

            @Override
            public void run() {

            }
        });
    }

    /**
     * Only the DAY and DAY_CONTINUOUS types produce schedules, one per weekday with no period or
     * time; any other type gives null.
     */
    private List<PHRScheduleObject> createBloodPressureSchedule(PHRPrescriptionObject po, PHRPrescriptionDetail pd) {
        BGPBloodPressureDetail bloodPressureDetail = pd.getBloodPressureDetail();
        List<PHRScheduleObject> scheduleList;
        if (bloodPressureDetail == null) {
            scheduleList = null;
        } else {
            switch (bloodPressureDetail.getType()) {
            case DAY:
            case DAY_CONTINUOUS: {
                scheduleList = new ArrayList<PHRScheduleObject>();
                for (XKWeek day : XKWeek.values()) {
                    PHRScheduleObject so = new PHRScheduleObject();
                    so.prescriptionId = po.prescriptionId;
                    so.prescriptionType = po.type;
                    so.remindPeriod = null;
                    so.remindTime = null;
                    so.validBeginTime = po.startDate;
                    so.validEndTime = po.endDate;
                    so.weekDay = day;
                    so.prescriptionDetail = pd;
                    scheduleList.add(so);
                }
                break;
            }
            default:
                scheduleList = null;
            }
        }
        return scheduleList;
    }

    /**
     * Never returns null: there is one schedule per weekday, each reminding at BEFORE_BEDTIME.
     */
    private List<PHRScheduleObject> createInspectionSchedule(PHRPrescriptionObject po, PHRPrescriptionDetail pd) {
        List<PHRScheduleObject> scheduleList = new ArrayList<PHRScheduleObject>();
        for (XKWeek day : XKWeek.values()) {
            PHRScheduleObject so = new PHRScheduleObject();
            so.prescriptionId = po.prescriptionId;
            so.prescriptionType = po.type;
            so.remindTime = null;
            so.validBeginTime = po.startDate;
            so.validEndTime = po.endDate;
            so.weekDay = day;
            so.prescriptionDetail = pd;
            so.remindPeriod = PHRRemindPeriod.BEFORE_BEDTIME;
            scheduleList.add(so);
        }
        return scheduleList;
    }

    /**
     * One schedule per weekday, with the period taken from the diet detail.
     * PHRRemindPeriod.valueOf throws when that string names no constant or is null.
     */
    private List<PHRScheduleObject> createDietSchedule(PHRPrescriptionObject po, PHRPrescriptionDetail pd) {
        DMDietDetail dietDetail = pd.getDietDetail();
        List<PHRScheduleObject> scheduleList;
        if (dietDetail == null) {
            scheduleList = null;
        } else {
            // 只有天
            scheduleList = new ArrayList<>();
            for (XKWeek day : XKWeek.values()) {
                PHRScheduleObject so = new PHRScheduleObject();
                so.prescriptionId = po.prescriptionId;
                so.prescriptionType = po.type;
                so.remindPeriod = PHRRemindPeriod.valueOf(dietDetail.getPeriod());
                so.remindTime = null;
                so.validBeginTime = po.startDate;
                so.validEndTime = po.endDate;
                so.weekDay = day;
                so.prescriptionDetail = pd;
                scheduleList.add(so);
            }
        }
        return scheduleList;
    }

    /**
     * The rate picks the days: DAY means every XKWeek value (copied into a new list), WEEK means
     * the detail's own day list, and any other rate returns null. Each day and each dose entry
     * gets its own schedule with a fresh detail holding just that dose and that day. A WEEK
     * prescription with 2 days and 3 doses gives 6 schedules; getDetail() must be non-null.
     */
    private List<PHRScheduleObject> createMedicationSchedule(PHRPrescriptionObject po,
            PHRPrescriptionDetail pd) {
        List<PHRScheduleObject> scheduleList;
        MMMedicationDetail md = pd.getMedicationDetail();
        if (md != null && md.getRate() != null) {
            List<XKWeek> weekList;
            switch (md.getRate()) {
            case DAY:
                weekList = new ArrayList<XKWeek>(Arrays.asList(XKWeek.values()));
                break;
            case WEEK:
                weekList = md.getDay();
                if (weekList == null || weekList.isEmpty()) {
                    return null;
                }
                break;
            default:
                return null;
            }
            // 每天每次服药生成一条时间表
            scheduleList = new ArrayList<PHRScheduleObject>();
            List<MMSubMedicationDetail> sdList = md.getDetail();
            for (XKWeek day : weekList) {
                for (MMSubMedicationDetail subMed : sdList) {
                    MMMedicationDetail mmmd = new MMMedicationDetail();
                    mmmd.setPrescriptionId(md.getPrescriptionId());
                    mmmd.setName(md.getName());
                    mmmd.setCode(md.getCode());
                    mmmd.setRate(md.getRate());
                    mmmd.setDayRate(md.getDayRate());
                    // 生成新的
                    mmmd.setDetail(new ArrayList<MMSubMedicationDetail>());
                    mmmd.getDetail().add(subMed);
                    mmmd.setDay(new ArrayList<XKWeek>());
                    mmmd.getDay().add(day);
                    PHRPrescriptionDetail phrpd = new PHRPrescriptionDetail();
                    phrpd.setMedicationDetail(mmmd);
                    PHRScheduleObject so = new PHRScheduleObject();
                    so.prescriptionId = po.prescriptionId;
                    so.prescriptionType = po.type;
                    // Each dose entry's period string must name a PHRRemindPeriod constant, or
                    // valueOf throws.
                    so.remindPeriod = PHRRemindPeriod.valueOf(subMed.getPeriod());
                    so.remindTime = null;
                    so.validBeginTime = po.startDate;
                    so.validEndTime = po.endDate;
                    so.weekDay = day;
                    so.prescriptionDetail = phrpd;
                    scheduleList.add(so);
                }
            }
        } else {
            scheduleList = null;
        }
        return scheduleList;
    }

    /**
     * Produces schedules for each day in the sport detail's day list, which must be non-null. A
     * comma-separated schedule string gives one schedule per time: '08:00:00,14:00:00' on 3 days
     * gives 6. A single non-empty time gives one schedule at that time, and an empty or null
     * string gives one AFTER_DINNER schedule.
     */
    private List<PHRScheduleObject> createSportSchedule(PHRPrescriptionObject po,
            PHRPrescriptionDetail pd) {
        SMSportDetail smSportDetail = pd.getSportDetail();
        List<PHRScheduleObject> scheduleList;
        if (smSportDetail == null) {
            scheduleList = null;
        } else {
            scheduleList = new ArrayList<PHRScheduleObject>();
            List<SMSportWeek> weekList = smSportDetail.getDay();
            for (SMSportWeek day : weekList) {
                String schedule = smSportDetail.getSchedule();
                Log.e("createSportSchedule", "schedule is " + schedule);
                // <!-- 运动提醒时间点，如果有多于1个提醒时间点，一律用','号分隔，比如'08:00:00,14:00:00' -->
                if (schedule != null && schedule.contains(",")) {
                    String[] remindTimeArray = smSportDetail.getSchedule().split(",");
                    for (String remindTime : remindTimeArray) {
                        PHRScheduleObject so = new PHRScheduleObject();
                        so.prescriptionId = po.prescriptionId;
                        so.prescriptionType = po.type;
                        so.remindPeriod = null;
                        if (remindTime != null) {
                            so.remindTime = remindTime;
                        } else {
                            // 如果没有指定运动提醒时间点，则在“晚餐后”提醒
                            so.remindTime = null;
                            so.remindPeriod = PHRRemindPeriod.AFTER_DINNER;
                        }
                        so.validBeginTime = po.startDate;
                        so.validEndTime = po.endDate;
                        // The day is converted by name, so every SMSportWeek constant must have an
                        // XKWeek constant of the same name, or valueOf throws.
                        so.weekDay = XKWeek.valueOf(day.toString());
                        so.prescriptionDetail = pd;
                        scheduleList.add(so);
                    }
                } else {
                    PHRScheduleObject so = new PHRScheduleObject();
                    so.prescriptionId = po.prescriptionId;
                    so.prescriptionType = po.type;
                    if (schedule != null && !schedule.isEmpty()) {
                        so.remindTime = schedule;
                        so.remindPeriod = null;
                    } else {
                        // 如果没有指定运动提醒时间点，则在“晚餐后”提醒
                        so.remindTime = null;
                        so.remindPeriod = PHRRemindPeriod.AFTER_DINNER;
                    }
                    so.validBeginTime = po.startDate;
                    so.validEndTime = po.endDate;
                    so.weekDay = XKWeek.valueOf(day.toString());
                    so.prescriptionDetail = pd;
                    scheduleList.add(so);
                }
            }
        }
        return scheduleList;
    }

    /*
     * 时间表生成完毕后提交时间表
     */
    private Handler handler = new Handler() {
        // The no-argument Handler constructor binds to the Looper of the thread that created this
        // support, so this method runs on that thread, not on the schedule worker.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SCHEDULE_CREATE_FINISH:
                asyncScheduleCommit();
                break;
            default:
                break;
            }
        }
    };

    /**
     * A non-static inner class, so each instance also holds a reference to the enclosing support;
     * one instance is created per onUpdate call.
     */
    class ScheduleNeedCommit {
        boolean isScheduleNeedCommit;
    }

    /**
     * Stores the read state locally first, then reports just this one id to the server right away.
     */
    @Override
    public void prescriptionRead(PHRPrescriptionObject prescriptionObject) {
        prescriptionDAO.modifyPrescription(prescriptionObject);
        List<String> list = new ArrayList<>();
        list.add(prescriptionObject.prescriptionId);
        prescriptionRPC.commitHasReadPrescriptions(list);
    }

    @Override
    public int countNewPHRPrescriptionObjects(PHRPrescriptionType type) {
        return prescriptionDAO.countNewPHRPrescriptionObjects(type);
    }

    @Override
    public PHRPrescriptionObject getPrescription(String prescriptionId) {
        return prescriptionDAO.getPrescription(prescriptionId);
    }

    /**
     * Runs synchronously on the calling thread. getDatabaseComplete is called once for each of the
     * seven types from the local store, then onUpdate(phrCode) syncs, and updateComplete is called
     * once per type from a fresh query. The SPORT bucket also contains SPORT_PERFESSIONAL records,
     * which have no bucket of their own.
     */
    @Override
    public void getPrescriptionInfoOfAll(final String phrCode, String date,
            final InterfaceAsynchronousUpdateCallbackOfPrescription callback) {
        // 1. 获取数据库中根据类型获取处方信息
        PHRPrescriptionType[] arrayRPrescriptionTypes = { PHRPrescriptionType.BLOODSUGAR,
                PHRPrescriptionType.BLOODPRESSURE, PHRPrescriptionType.SPORT, PHRPrescriptionType.DIET,
                PHRPrescriptionType.MEDICATION, PHRPrescriptionType.INSPECTION, PHRPrescriptionType.PHIS };
        // 1.1 先将所有处方数据从数据库中获取出来，然后再根据类型进行分别
        List<PHRPrescriptionObject> listLocalPrescriptions = prescriptionDAO.getPrescriptionInfoOfAll(
                phrCode, date);
        // 1.2 获取所有注册的对象的类型，然后依次返回
        for (int i = 0; i < arrayRPrescriptionTypes.length; i++) {
            PHRPrescriptionType prescriptionType = arrayRPrescriptionTypes[i];
            List<PHRPrescriptionObject> listObjectsByType = listLocalPrescriptionByType(prescriptionType,
                    listLocalPrescriptions);
            // 返回本地处方列表
            callback.getDatabaseComplete(listObjectsByType);
        }

        // 2. 同步处方信息
        onUpdate(phrCode);
        // 2.1 重新获取数据库中根据类型获取处方信息
        List<PHRPrescriptionObject> listRpcPrescriptions = prescriptionDAO.getPrescriptionInfoOfAll(phrCode, date);
        if (listRpcPrescriptions == null || listRpcPrescriptions.size() == 0) {
            Log.e("同步后获取处方", "没有处方");
        } else {
            Log.e("同步后获取处方", "有" + listRpcPrescriptions.size() + "个");
        }
        // 2.2 依次返回
        for (int i = 0; i < arrayRPrescriptionTypes.length; i++) {
            PHRPrescriptionType prescriptionType = arrayRPrescriptionTypes[i];
            List<PHRPrescriptionObject> listObjectsByType = listLocalPrescriptionByType(prescriptionType,
                    listRpcPrescriptions);
            callback.updateComplete(listObjectsByType);
        }
    }

    @Override
    public List<PHRPrescriptionObject> getPrescriptionInfoForType(final String phrCode,
            final PHRPrescriptionType prescriptionType) {
        // 1. 获取数据库中根据类型获取处方信息
        List<PHRPrescriptionObject> listLocalPrescriptions = prescriptionDAO.getPrescriptionInfoOfAllByType(phrCode,
                prescriptionType);

        return listLocalPrescriptions;
    }

    /**
     * Filters the list by type, skipping null entries; an empty input gives an empty list, never
     * null.
     */
    private List<PHRPrescriptionObject> listLocalPrescriptionByType(PHRPrescriptionType prescriptionType,
            List<PHRPrescriptionObject> listLocalPrescriptions) {
        List<PHRPrescriptionObject> listObjectsByType = new ArrayList<PHRPrescriptionObject>();
        for (PHRPrescriptionObject object : listLocalPrescriptions) {
            // 运动处方：专业版和基础版
            if (PHRPrescriptionType.SPORT == prescriptionType) {
                if (object != null && (object.type == PHRPrescriptionType.SPORT || object.type == PHRPrescriptionType.SPORT_PERFESSIONAL)) {
                    listObjectsByType.add(object);
                }
            } else {
                if (object != null && object.type == prescriptionType) {
                    listObjectsByType.add(object);
                }
            }
        }
        return listObjectsByType;
    }

    /**
     * The prescription is ended locally with today's date first, so it stops even when the server
     * cannot be reached. A non-empty end time returned by the server then overwrites that date; a
     * null or empty reply leaves today's date in place and is returned as is.
     */
    @Override
    public String finishPrescription(String prescriptionId) {
        // 1. 本地生效 当天失效
        prescriptionDAO.finishPrescription(prescriptionId, DateTimeHelper.minus.fd());
        // 2. 服务器生效 获取服务器失效时间
        String finishTIme = prescriptionRPC.finishPrescription(prescriptionId);
        // 3. 本地重新刷新失效时间
        if (finishTIme != null && !finishTIme.isEmpty()) {
            prescriptionDAO.finishPrescription(prescriptionId, finishTIme);
        }

        return finishTIme;
    }

    /**
     * A null or empty relative code makes this a no-op: nothing is saved, flagged or committed.
     */
    @Override
    public void savePrescription(String relativePhrCode, List<PHRPrescriptionObject> prescriptionObjects) {
        if (!TextUtils.isEmpty(relativePhrCode)) {
            prescriptionDAO.savePrescriptionList(relativePhrCode, prescriptionObjects);
            patientSQLite.save(PRESCRIPTION_BUSINESS_TYPE, relativePhrCode);
            asyncCommit();
        }
    }

    @Override
    public void updatePrescription(String relativePhrCode, PHRPrescriptionObject prescriptionObject) {
        // Unlike savePrescription, this does not check the code before saving, flagging the
        // patient and scheduling the upload.
        prescriptionDAO.updatePrescription(relativePhrCode, prescriptionObject);
        patientSQLite.save(PRESCRIPTION_BUSINESS_TYPE, relativePhrCode);
        asyncCommit();
    }

    @Override
    public void deletePrescription(String relativePhrCode, PHRPrescriptionObject prescriptionObject) {
        prescriptionDAO.deletePrescription(relativePhrCode, prescriptionObject);
        patientSQLite.save(PRESCRIPTION_BUSINESS_TYPE, relativePhrCode);
        asyncCommit();
    }

    @Override
    public PHRPrescriptionObject resendPrescription(String relativePhrCode, PHRPrescriptionObject prescriptionObject) {
        // Same local write and flag as updatePrescription, then re-reads the stored row so the
        // caller gets the DAO's copy; asyncCommit only queues the upload, so the server may not
        // have the record yet.
        prescriptionDAO.updatePrescription(relativePhrCode, prescriptionObject);
        patientSQLite.save(PRESCRIPTION_BUSINESS_TYPE, relativePhrCode);
        asyncCommit();
        return prescriptionDAO.getPrescription(relativePhrCode, prescriptionObject.prescriptionId);
    }

    @Override
    public PHRPrescriptionObject getPrescription(String relativePhrCode, String prescriptionId) {
        return prescriptionDAO.getPrescription(relativePhrCode, prescriptionId);
    }
}
