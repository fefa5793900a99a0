/*
 * Converts local PHR task objects to and from the records of the remote pre-exec record Thrift
 * service. commitTaskList turns each task into a PreExecRecordObject and sends the whole list with
 * the last sync time. updateTaskList sends a sync time and phrCode and turns the returned records
 * back into tasks. Both calls go through the inherited invoke with a mark id and trailing
 * arguments, and run switches on that id to build a PreExecRecordService client, reading the
 * arguments from params by position. A BizException from either call becomes a failed result
 * carrying the exception message instead of propagating.
 */
package cyvofen.service.task.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudCommitResult;
import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.PreExecRecordObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.PreExecRecordService;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.RemindPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.TaskStatus;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.TaskType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.UpdatePreExecRecordResult;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.PHRPrescriptionDetailUtil;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKUpdateResult;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskStatus;
import cyvofen.service.task.PHRTaskType;
import cyvofen.service.task.rpc.PHRTaskRPC;

public class PHRTaskThrift extends XKHSPThriftSupport implements PHRTaskRPC {
    // 上传任务列表
    private static final int COMMIT = 1;

    // 更新任务列表
    private static final int UPDATE = 2;

    // 服务地址
    private static final String TASK_SERVICE_URL = "/rpc/thrift/pre-exec-record-service.copa";

    /**
     * Switches on markId; the casts rely on the argument order in the invoke calls below. For
     * COMMIT, params[0] is the sync string and params[1] the record list; for UPDATE, params[1] is
     * the phrCode, and any other order fails with ClassCastException. Ids other than COMMIT and
     * UPDATE go to the parent's run.
     */
    @Override
    protected Object run(int markId, TProtocol tProtocol, CommArgs args, Object... params)
            throws TTransportException, AuthException, BizException, TException {
        switch (markId) {
            case COMMIT: {
                String lastSync = (String) params[0];
                List<PreExecRecordObject> recordList = (List<PreExecRecordObject>) params[1];
                // A fresh client is built on the supplied protocol for each call.
                PreExecRecordService.Client client = new PreExecRecordService.Client(tProtocol);
                return client.commitPreExecRecordList(args, lastSync, recordList);
            }
            case UPDATE: {
                String lastSync = (String) params[0];
                String phrCode = (String) params[1];
                PreExecRecordService.Client client = new PreExecRecordService.Client(tProtocol);
                return client.updatePreExecRecordList(args, lastSync, phrCode);
            }
            default:
                return super.run(markId, tProtocol, args, params);
        }
    }

    /**
     * 提交任务
     *
     * @param lastSync 上次同步时间
     * @param taskObjects 需要提交的任务列表
     * @return 提交结果
     */
    public XKCommitResult commitTaskList(String lastSync, List<PHRTaskObject> taskObjects) {
        Log.e("PHRTaskThrift commitTaskList", "开始提交任务" + lastSync);
        XKCommitResult result = new XKCommitResult();
        List<PreExecRecordObject> recordList = new ArrayList<PreExecRecordObject>();
        // Each task becomes exactly one record, so an empty task list still sends an empty record
        // list, while a null list throws NullPointerException at this loop.
        for(PHRTaskObject task : taskObjects) {
            PreExecRecordObject tmp = new PreExecRecordObject();
            tmp.setExecutionId(task.getEntityServerId());
            tmp.setScheduleId(task.getScheduleServerId());
            tmp.setPrescriptionId(task.prescriptionId);
            // SPORT_PERFESSIONAL is sent as SPORT, and every other type is matched by constant
            // name, so valueOf throws IllegalArgumentException if the server enum has no constant
            // of the same name.
            if (task.getType() == PHRPrescriptionType.SPORT_PERFESSIONAL) {
                tmp.setType(PrescriptionType.SPORT);
            } else {
                tmp.setType(PrescriptionType.valueOf(task.getType().toString()));
            }
            tmp.setPhrRecordId(task.getPhrRecordServerId());
            // Task type and status are also matched by name, so their constant names must match
            // the server enums or valueOf throws.
            tmp.setTaskType(TaskType.valueOf(task.taskType.toString()));
            tmp.setRemindTime(task.remindTime);
            tmp.setHandleTime(task.handleTime);
            tmp.setStatus(TaskStatus.valueOf(task.status.toString()));
            tmp.setIsReachTarget(task.reachTarget);
            tmp.setIntro(task.intro);
            tmp.setCompleteValue(task.completeValue);
            tmp.setRemark(task.remark);
            // A null period is sent as RemindPeriod.NONE, and updateTaskList turns NONE back into
            // an unset period, so a null period survives the round trip.
            if (task.taskPeriod != null) {
                tmp.setRemindPeriod(RemindPeriod.valueOf(task.taskPeriod.toString()));
            } else {
                tmp.setRemindPeriod(RemindPeriod.NONE);
            }
            // The detail is converted with PrescriptionType.SPORT for every task, whatever the
            // task's own type is.
            tmp.setDetail(PHRPrescriptionDetailUtil.convert(task.detail, PrescriptionType.SPORT));
            // The task's sync operation is matched to CloudSyncOperation by its enum name().
            tmp.setCloudSyncOperation(CloudSyncOperation.valueOf(task.getSyncOperation().name()));
            recordList.add(tmp);
        }

        try {
            CloudCommitResult rpcResult = (CloudCommitResult) invoke(
                    TASK_SERVICE_URL, true, COMMIT, "commitTaskList", lastSync, recordList);
            // A missing result, or a null or empty commit time, counts as failure, so success is
            // reported only when the server returned a commit time.
            if (rpcResult == null || rpcResult.getCommitTime() == null
                    || rpcResult.getCommitTime().isEmpty()) {
                result.setSucceed(false);
                Log.e("commitTaskList", "rpcResult is null");
            } else {
                result.setCommitTime(rpcResult.getCommitTime());
                result.setSucceed(true);
                // On success the server's error id set is copied over, and setServerId gets the
                // same task list that was converted, together with the server's modified id map.
                result.setErrorIdSet(rpcResult.getErrorIdSet());
                setServerId(taskObjects, rpcResult.getModifiedIdMap());
            }
        } catch (BizException e) {
            result.setSucceed(false);
            result.setMessage(e.getMessage());
        }
        return result;
    }

    /**
     * 同步任务
     *
     * @param lastSync 上次同步时间
     * @param phrCode 相关用户的phrCode
     * @return 同步的任务列表
     */
    public XKUpdateResult<PHRTaskObject> updateTaskList(String lastSync, String phrCode) {
        Log.e("PHRTaskThrift updateTaskList", "开始同步任务" + lastSync);
        XKUpdateResult<PHRTaskObject> result = new XKUpdateResult<PHRTaskObject>();
        try {
            // The arguments are passed in the order run reads them: lastSync as params[0], phrCode
            // as params[1].
            UpdatePreExecRecordResult updatePreExecRecordResult = (UpdatePreExecRecordResult) invoke(
                    TASK_SERVICE_URL, true, UPDATE, "updateTaskList", lastSync, phrCode);
            // With no result here, or no update time below, the result is returned without
            // setSucceed or setUpdateTime being called, so it keeps XKUpdateResult's own defaults.
            if(updatePreExecRecordResult == null) {
                Log.e("updateTaskList", "同步任务失败 no Result");
                return result;
            }
            String updateTime = updatePreExecRecordResult.getUpdateTime();
            if (updateTime == null || updateTime.isEmpty()) {
                Log.e("updateTaskList", "同步任务失败 no updateTime");
                return result;
            }
            // Once an update time exists the call counts as successful; a null or empty record
            // list then returns that success with no record list set.
            result.setUpdateTime(updateTime);
            result.setSucceed(true);
            List<PreExecRecordObject> preExecRecordObjectList = updatePreExecRecordResult.getPreExecRecordList();
            if (preExecRecordObjectList == null || preExecRecordObjectList.isEmpty()) {
                return result;
            }
            List<PHRTaskObject> list = new ArrayList<PHRTaskObject>();
            for(PreExecRecordObject tmp : updatePreExecRecordResult.getPreExecRecordList()) {
                PHRTaskObject task = new PHRTaskObject();
                task.taskId = tmp.getExecutionId();
                task.scheduleId = tmp.getScheduleId();
                task.prescriptionId = tmp.getPrescriptionId();
                // The type is matched by name only, with no reverse of commitTaskList's mapping,
                // so a record sent as SPORT comes back as PHRPrescriptionType.SPORT.
                task.type = PHRPrescriptionType.valueOf(tmp.getType().toString());
                task.phrRecordId = tmp.getPhrRecordId();
                // NONE leaves taskPeriod at the object's default, reversing the null-to-NONE step
                // in commitTaskList.
                if (tmp.getRemindPeriod() != RemindPeriod.NONE) {
                    task.taskPeriod = PHRRemindPeriod.valueOf(tmp.getRemindPeriod().toString());
                }
                task.taskType = PHRTaskType.valueOf(tmp.getTaskType().toString());
                task.setRemindTime(tmp.getRemindTime());
                task.handleTime = tmp.getHandleTime();
                task.status = PHRTaskStatus.valueOf(tmp.getStatus().toString());
                task.reachTarget = tmp.isIsReachTarget();
                task.intro = tmp.getIntro();
                task.completeValue = tmp.getCompleteValue();
                task.remark = tmp.getRemark();
                // The converter receives both SPORT and SPORT_PERFESSIONAL, and whenever its
                // result carries a sport detail the task is flagged replaceTask.
                task.detail = PHRPrescriptionDetailUtil.convert(tmp.getDetail(), PHRPrescriptionType.SPORT,
                        PHRPrescriptionType.SPORT_PERFESSIONAL);
                if (task.detail != null && task.detail.getSportDetail() != null) {
                    task.replaceTask = true;
                }

                list.add(task);
            }
            result.setRecordList(list);
            return result;
        } catch (BizException e) {
            result.setSucceed(false);
            result.setMessage(e.getMessage());
            return result;
        }
    }
}
