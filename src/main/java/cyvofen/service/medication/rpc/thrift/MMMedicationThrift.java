/*
 * Bridges local MMMedicationObject records and Thrift MedicationObject records for three
 * medication-service calls: a combined sync, a download of updates and a commit of local changes.
 * Each public method converts its input, calls the inherited invoke with a mark id and positional
 * arguments, and then copies the Thrift result into an XKSyncResult, XKUpdateResult or
 * XKCommitResult. run switches on the same mark ids and casts those arguments by position, so each
 * caller's argument order must match its case. A BizException becomes a failed result carrying the
 * exception message, and server id maps are handed to the inherited setServerId together with the
 * caller's local list.
 */
package cyvofen.service.medication.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudCommitResult;
import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicine.medication.MedicationObject;
import com.cyvofen.hsplatform.rpc.thrift.medicine.medication.MedicationService;
import com.cyvofen.hsplatform.rpc.thrift.medicine.medication.SyncMedicationResult;
import com.cyvofen.hsplatform.rpc.thrift.medicine.medication.UpdateMedicationResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.common.thrift.XKUpdateResult;
import cyvofen.service.medication.MMMedicationObject;
import cyvofen.service.medication.MMMedicationPeriod;

public class MMMedicationThrift extends XKHSPThriftSupport {
    /**
     * One service path serves all three calls; they are told apart only by mark id.
     */
    protected static final String MEDICATION_SERVICE_URL = "/rpc/thrift/medication-service.copa";

    /**
     * Mark ids passed to invoke and matched in run; all three, SYNC_MM_INFO included, must stay
     * distinct or run would take the wrong branch.
     */
    private static final int UPDATE_MEDICATION_RECORD = 1;
    private static final int COMMIT_MEDICATION_RECORD = 2;
    private static final int TIMEOUT = 30 * 1000;//thrift连接超时时间
    private static final int TIMEOUT_EVERY_RECORD = 10 * 1000;//每条记录的超时时间（数据量大时需要设置）
    private static final int SYNC_MM_INFO = 0;
    

    /**
     * Dispatches on markId and casts args by position: SYNC_MM_INFO expects (record list,
     * lastTime, relativePhrCode), UPDATE expects (lastTime, relativePhrCode) and COMMIT expects
     * (lastTime, record list). An unmatched id leaves serviceObject null. Thrift and service
     * exceptions are declared and not caught here, so they reach the caller of run.
     */
    @Override
    protected Object run(int markId, TProtocol protocol, CommArgs commArgs, Object... args) throws TTransportException, AuthException, BizException, TException {
        Object serviceObject = null;
        switch (markId) {
            case SYNC_MM_INFO: {
            	// A new client is built per call on the protocol passed in, so no client state
            	// carries over between calls.
            	MedicationService.Client client = new MedicationService.Client(protocol);
                List<MedicationObject> recordList = (List<MedicationObject>) args[0];
                String lastTime = (String) args[1];
                String relativePhrCode = (String) args[2];
            	serviceObject = client.syncMedicationList(commArgs, recordList, lastTime, relativePhrCode);
                break;
            }

            case UPDATE_MEDICATION_RECORD: {
                // args[1] is the relativePhrCode passed by updateMedicationList.
                String lastTime = (String) args[0];

                MedicationService.Client medicationServiceClient = new MedicationService.Client(protocol);

                serviceObject = medicationServiceClient.updateMedicationList(commArgs, lastTime, (String)args[1]);
                break;
            }

            case COMMIT_MEDICATION_RECORD:{

                // Here the time comes first and the list second, the reverse of the SYNC_MM_INFO
                // order.
                String lastTime = (String) args[0];
                List<MedicationObject> remoteList = (List<MedicationObject>) args[1];

                MedicationService.Client medicationServiceClient = new MedicationService.Client(protocol);
                serviceObject = medicationServiceClient.commitMedicationList(commArgs, lastTime, remoteList);
                break;
            }
        }

        return serviceObject;
    }

    /**
     * Uploads local changes and downloads server changes since lastSyncTime in one call. It
     * returns null when the server result is null or has no sync time. On BizException it returns
     * a result with succeed false and the message. Otherwise succeed is true and the result holds
     * the sync time, error ids, modified id map and any downloaded records.
     */
    public XKSyncResult<MMMedicationObject> syncMMReocrds(List<MMMedicationObject> commitList, String lastSyncTime, String relativePhrCode) {
        // An empty list is sent when there is nothing to upload, so the call still fetches server
        // updates; a null commitList never reaches convertToThrift.
        List<MedicationObject> recordList = new ArrayList<>();           //本次需要上传的数据
        if (commitList != null && !commitList.isEmpty()) {
            recordList = convertToThrift(commitList);    //上传数据不为空，则转换成Thrift类型
        }
        XKSyncResult<MMMedicationObject> beanResult = new XKSyncResult<>();     //最后返回给Bean类
        try {
            int recordNum = recordList.size();
            // The timeout grows with the upload size: 5 records give 5 * 10000 + 30000 = 80000 ms,
            // and an empty upload gives the 30000 ms base.
            int timeOut = recordNum * TIMEOUT_EVERY_RECORD + TIMEOUT;
            
            
            // This is the only call here that passes a computed timeout; the three trailing
            // arguments arrive in run as args[0..2] under SYNC_MM_INFO.
            SyncMedicationResult thriftResult = (SyncMedicationResult) invoke(MEDICATION_SERVICE_URL, true, SYNC_MM_INFO, timeOut, "syncMmReocrds", recordList, lastSyncTime, relativePhrCode);
            
            
            if (thriftResult == null) {
                Log.e("syncMmReocrds", "thriftResult is null");
                return null;
            }
            // A missing or empty sync time is treated like no response and yields null rather than
            // a failed result, so callers must check for null as well as succeed.
            if (thriftResult.getCloudSyncResult() == null || thriftResult.getCloudSyncResult().getSyncTime() == null || thriftResult.getCloudSyncResult().getSyncTime().isEmpty()) {
                Log.e("syncBgReocrds", "getUpdateTime is null");
                return null;
            }
            //下发同步数据转换，处理
            beanResult.succeed = true;
            beanResult.syncTime = thriftResult.getCloudSyncResult().getSyncTime();
            beanResult.errorIdSet = thriftResult.getCloudSyncResult().getErrorIdSet();
            beanResult.modifiedIdMap = thriftResult.getCloudSyncResult().getModifiedIdMap();
            List<MedicationObject> thriftList = thriftResult.getUpdateMedicationList();
            // Runs on the caller's original commitList, not the converted copy, so the id map is
            // applied to the local objects; commitList is still null here if the caller passed
            // null.
            setServerId(commitList, beanResult.modifiedIdMap);
            // With no downloaded list, updateRecordList stays unset while succeed remains true.
            if (thriftList != null) {
                List<MMMedicationObject> loaclList = convertToLocal(thriftList);
                beanResult.updateRecordList = loaclList;
            }

        } catch (BizException e) {
            beanResult.succeed = false;
            beanResult.message = e.getMessage();
        }
        return beanResult;
    }

    /**
     * Downloads server records changed since lastTime for relativePhrCode. succeed becomes true
     * only when both the remote result and its medication list are non-null; otherwise, without a
     * BizException, the result is returned with succeed never set.
     */
    public XKUpdateResult<MMMedicationObject> updateMedicationList(String lastTime, String relativePhrCode){
        XKUpdateResult<MMMedicationObject> updateResult = new XKUpdateResult<>();
        try {

            // Unlike the sync call, this invoke passes no timeout argument.
            UpdateMedicationResult remoteResult = (UpdateMedicationResult)invoke(MEDICATION_SERVICE_URL, true,UPDATE_MEDICATION_RECORD, "updateMedicationList",lastTime, relativePhrCode);

            if(remoteResult != null){
                if(remoteResult.getMedicationList() != null){
                    updateResult.setRecordList(convertToLocal(remoteResult.getMedicationList()));
                    updateResult.setUpdateTime(remoteResult.getUpdateTime());
                    updateResult.setSucceed(true);
                }
            }
        } catch (BizException e) {
            updateResult.setSucceed(false);
            updateResult.setMessage(e.getMessage());
        }
        return updateResult;
    }

    /**
     * Converts and uploads the given records in one call, so the list must be non-null because
     * convertToThrift iterates it directly. When invoke returns null and throws no BizException,
     * the result comes back without succeed being set.
     */
    public XKCommitResult commitMedicationList(String lastTime,List<MMMedicationObject> medicationRecordList){
        XKCommitResult commitResult = new XKCommitResult();
        try {
            String serviceName = "MMMedicationCommitResult";
            CloudCommitResult remoteResult = null;
            List<MedicationObject> args2 = convertToThrift(medicationRecordList);
            
            // The arguments go in the order (lastTime, converted list) that the
            // COMMIT_MEDICATION_RECORD case casts.
            remoteResult = (CloudCommitResult)invoke(MEDICATION_SERVICE_URL, true, COMMIT_MEDICATION_RECORD, serviceName,lastTime,args2);

            if(remoteResult != null){
                commitResult.setCommitTime(remoteResult.getCommitTime());
                commitResult.setModifiedIdMap(remoteResult.getModifiedIdMap());
                commitResult.setErrorIdSet(remoteResult.getErrorIdSet());
                // The id map is applied to the caller's local list, mirroring the sync path.
                setServerId(medicationRecordList,remoteResult.getModifiedIdMap());
                commitResult.setSucceed(true);
            }
        } catch (BizException e) {
            commitResult.setSucceed(false);
            commitResult.setMessage(e.getMessage());
        }
        return commitResult;
    }

    /**
     * Builds a new local object for each Thrift record, field by field, keeping the list order.
     * The period and operation enums go through the matching convert overload, which is chosen by
     * the argument's static type.
     */
    private List<MMMedicationObject> convertToLocal(List<MedicationObject> remoteList){
        List<MMMedicationObject> local = new ArrayList<>();
        for(MedicationObject remoteObj : remoteList){
            MMMedicationObject localObj = new MMMedicationObject();
            localObj.setMedicationId(remoteObj.getMedicationId());
            localObj.setPrescriptionId(remoteObj.getPrescriptionId());
            localObj.setMedicalId(remoteObj.getMedicalId());
            localObj.setMedicalGenericName(remoteObj.getMedicalGenericName());
            localObj.setMedicalTradeName(remoteObj.getMedicalTradeName());
            localObj.setMedicalManufacturer(remoteObj.getMedicalManufacturer());
            localObj.setPlanTime(remoteObj.getPlanTime());
            localObj.setDosage(remoteObj.getDosage());
            localObj.setUnit(remoteObj.getUnit());
            localObj.setPrandialStatus(convert(remoteObj.getPrandialStatus()));
            localObj.setMedicationTime(remoteObj.getMedicationTime());
            localObj.setOperationTime(remoteObj.getOperationTime());
            // The operation is converted only when present, because switching on a null enum
            // inside convert would throw NullPointerException.
            if (remoteObj.getOperation() != null) {
                localObj.setOperation(convert(remoteObj.getOperation()));
            }
            localObj.setRemark(remoteObj.getRemark());
            local.add(localObj);
        }
        return local;
    }
    /**
     * Builds a new Thrift record for each local object in order; the input must be non-null and is
     * never modified.
     */
    private List<MedicationObject> convertToThrift(List<MMMedicationObject> localList){
        List<MedicationObject> remote = new ArrayList<>();
        for(MMMedicationObject localObj : localList){
            MedicationObject remoteObj = new MedicationObject();
            // The outgoing medicationId comes from getEntityServerId, while convertToLocal stores
            // incoming ids through setMedicationId.
            remoteObj.setMedicationId(localObj.getEntityServerId());
            remoteObj.setPrescriptionId(localObj.getPrescriptionId());
            remoteObj.setMedicalId(localObj.getMedicalId());
            remoteObj.setMedicalGenericName(localObj.getMedicalGenericName());
            remoteObj.setMedicalTradeName(localObj.getMedicalTradeName());
            remoteObj.setMedicalManufacturer(localObj.getMedicalManufacturer());
            remoteObj.setPlanTime(localObj.getPlanTime());
            remoteObj.setDosage(localObj.getDosage());
            remoteObj.setUnit(localObj.getUnit());
            remoteObj.setPrandialStatus(convert(localObj.getPrandialStatus()));
            remoteObj.setMedicationTime(localObj.getMedicationTime());
            remoteObj.setOperationTime(localObj.getOperationTime());
            // Each uploaded record carries its local sync operation, or INSERT when none is set.
            remoteObj.setOperation(convert(localObj.getSyncOperation() != null ? localObj.getSyncOperation() : XKSyncOperation.INSERT));
            remoteObj.setRemark(localObj.getRemark());
            remote.add(remoteObj);
        }
        return remote;
    }

    /**
     * Maps each of the ten meal-time periods by name. Any other constant falls to default and
     * yields null, and a null argument throws NullPointerException at the switch.
     */
    private MMMedicationPeriod convert(MedicationPeriod remote) {
        MMMedicationPeriod period;
        switch (remote){
            case BEFORE_BREAKFAST:
                period = MMMedicationPeriod.BEFORE_BREAKFAST;
                break;
            case AFTER_BREAKFAST:
                period = MMMedicationPeriod.AFTER_BREAKFAST;
                break;
            case BREAKFAST:
                period = MMMedicationPeriod.BREAKFAST;
                break;
            case BEFORE_LUNCH:
                period = MMMedicationPeriod.BEFORE_LUNCH;
                break;
            case AFTER_LUNCH:
                period = MMMedicationPeriod.AFTER_LUNCH;
                break;
            case LUNCH:
                period = MMMedicationPeriod.LUNCH;
                break;
            case BEFORE_DINNER:
                period = MMMedicationPeriod.BEFORE_DINNER;
                break;
            case AFTER_DINNER:
                period = MMMedicationPeriod.AFTER_DINNER;
                break;
            case DINNER:
                period = MMMedicationPeriod.DINNER;
                break;
            case BEFORE_SLEEP:
                period = MMMedicationPeriod.BEFORE_SLEEP;
                break;
            default:
                period = null;
                break;
        }
        return period;
    }

    /**
     * Mirror of the conversion above, from the local period enum to the Thrift one, with the same
     * null and default behaviour.
     */
    private MedicationPeriod convert(MMMedicationPeriod local) {
        MedicationPeriod period;
        switch (local){
            case BEFORE_BREAKFAST:
                period = MedicationPeriod.BEFORE_BREAKFAST;
                break;
            case AFTER_BREAKFAST:
                period = MedicationPeriod.AFTER_BREAKFAST;
                break;
            case BREAKFAST:
                period = MedicationPeriod.BREAKFAST;
                break;
            case BEFORE_LUNCH:
                period = MedicationPeriod.BEFORE_LUNCH;
                break;
            case AFTER_LUNCH:
                period = MedicationPeriod.AFTER_LUNCH;
                break;
            case LUNCH:
                period = MedicationPeriod.LUNCH;
                break;
            case BEFORE_DINNER:
                period = MedicationPeriod.BEFORE_DINNER;
                break;
            case AFTER_DINNER:
                period = MedicationPeriod.AFTER_DINNER;
                break;
            case DINNER:
                period = MedicationPeriod.DINNER;
                break;
            case BEFORE_SLEEP:
                period = MedicationPeriod.BEFORE_SLEEP;
                break;
            default:
                period = null;
                break;
        }
        return period;
    }

    /**
     * Maps the four sync operations by name for upload; other constants give null, and a null
     * argument throws at the switch.
     */
    private CloudSyncOperation convert(XKSyncOperation local) {
        CloudSyncOperation operation;
        switch (local) {
            case NONE:
                operation = CloudSyncOperation.NONE;
                break;
            case INSERT:
                operation = CloudSyncOperation.INSERT;
                break;
            case UPDATE:
                operation = CloudSyncOperation.UPDATE;
                break;
            case DELETE:
                operation = CloudSyncOperation.DELETE;
                break;
            default:
                operation = null;
                break;
        }
        return operation;
    }

    /**
     * Reverse mapping for downloaded records; convertToLocal calls it only after a null check on
     * the operation.
     */
    private XKSyncOperation convert(CloudSyncOperation remote) {
        XKSyncOperation operation;
        switch (remote) {
            case NONE:
                operation = XKSyncOperation.NONE;
                break;
            case INSERT:
                operation = XKSyncOperation.INSERT;
                break;
            case UPDATE:
                operation = XKSyncOperation.UPDATE;
                break;
            case DELETE:
                operation = XKSyncOperation.DELETE;
                break;
            default:
                operation = null;
                break;
        }
        return operation;
    }
}
