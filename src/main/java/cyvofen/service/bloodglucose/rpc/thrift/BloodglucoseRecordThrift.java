/*
 * Synchronises blood glucose records between the local store and a Thrift blood glucose service,
 * in both directions. syncBGReocrds converts local records to Thrift objects, picks a timeout from
 * the batch size and calls the inherited invoke with the SYNC_BG_INFO mark. run handles that mark
 * by building a service client on the supplied protocol and calling syncBloodGlucoseList with the
 * arguments it unpacks. The server's reply is copied into an XKSyncResult, and any records it
 * sends back are converted to local objects. Paired private mappers translate each enum between
 * the local and Thrift forms.
 */
package cyvofen.service.bloodglucose.rpc.thrift;

import android.text.TextUtils;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose.BloodGlucoseObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose.BloodGlucoseService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose.DiabeticPatient;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose.GlucoseEventTypeCode;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose.RrecordStatus;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose.SampleType;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose.SyncBloodGlucoseResult;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodglucose.BGMDiabeticPatient;
import cyvofen.service.bloodglucose.BGMSampleType;
import cyvofen.service.bloodglucose.BGMSourceType;
import cyvofen.service.bloodglucose.BMRrecordStatus;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKSyncResult;

/**
 * Holds no per-call state beyond constants, so each sync call works only with its own arguments
 * and the shared base class.
 */
public class BloodglucoseRecordThrift extends XKHSPThriftSupport {
    /**
     * 血糖thrift服务的地址.
     */
    protected static final String BLOODGLUCOSE_RECORD_SERVICE_URL = "/rpc/thrift/blood-glucose-service.copa";

    /**
     * 同步血糖数据.
     */
    private static final int SYNC_BG_INFO = 0;

    /**
     * 基础超时时间，当记录数量为0时使用
     */
    private static final int TIMEOUT = 30 * 1000;
    /**
     * 每条记录的超时增长时间
     */
    private static final int TIMEOUT_EVERY_RECORD = 10 * 1000;

    /**
     * Dispatches one remote call by markId and returns the raw Thrift reply, or null for any
     * unknown mark.
     */
    @Override
    protected Object run(int markId, TProtocol protocol, CommArgs commArgs,
                         Object... args) throws TTransportException, AuthException, BizException,
            TException {
        Object result = null;
        switch (markId) {
            case SYNC_BG_INFO:
                // A new client is built on the protocol passed in for each call, so no client is
                // kept between calls.
                BloodGlucoseService.Client client = new BloodGlucoseService.Client(
                        protocol);
                // The three casts depend on the order in which syncBGReocrds passes its trailing
                // invoke arguments: the Thrift record list, the last sync time, then the patient
                // id. Changing that order on either side breaks the cast or sends the wrong value.
                List<BloodGlucoseObject> commitList = (List<BloodGlucoseObject>) args[0];
                String lastSyncTime = (String) args[1];
                String patientId = (String) args[2];
                result = client.syncBloodGlucoseList(commArgs, commitList,
                        lastSyncTime, patientId);
                break;
            // Unknown marks fall through and leave result as null.
            default:
                break;
        }
        return result;
    }


    /**
     * 上传本地血糖记录并拉取服务端更新, 失败时返回null.
     */
    public XKSyncResult<BGMBloodGlucoseObject> syncBGReocrds(
            List<BGMBloodGlucoseObject> commitList, String lastSyncTime,
            String patientId) {
        // Starts as an empty list, so a null or empty commitList still sends an empty batch. In
        // that case the timeout is only the 30 s base.
        List<BloodGlucoseObject> thriftCommitList = new ArrayList<BloodGlucoseObject>();
        if (commitList != null && !commitList.isEmpty()) {
            thriftCommitList = convertToThrift(commitList);
        }
        XKSyncResult<BGMBloodGlucoseObject> syncResult = new XKSyncResult<BGMBloodGlucoseObject>();
        try {
            // Timeout grows linearly with batch size. For example, 3 records give 3 * 10 000 + 30
            // 000 = 60 000 ms, and 0 records give 30 000 ms.
            int size = thriftCommitList.size();
            int timeOut = size * TIMEOUT_EVERY_RECORD + TIMEOUT;
            // The three trailing values are read back as args[0..2] in run under the same
            // SYNC_BG_INFO mark, and the reply is cast to SyncBloodGlucoseResult.
            SyncBloodGlucoseResult thriftResult = (SyncBloodGlucoseResult) invoke(
                    BLOODGLUCOSE_RECORD_SERVICE_URL, true, SYNC_BG_INFO,
                    timeOut, "syncBgReocrds", thriftCommitList,
                    lastSyncTime, patientId);

            // A null reply makes the whole method return null instead of a failed result, so
            // callers must check for null as well as for succeed.
            if (thriftResult == null) {
                Log.e("syncBgReocrds", "thriftResult is null");
                syncResult = null;
            } else if (thriftResult.cloudSyncResult != null
                    && thriftResult.cloudSyncResult.syncTime != null
                    && !thriftResult.cloudSyncResult.syncTime.isEmpty()) {
                syncResult.succeed = true;
                syncResult.syncTime = thriftResult.cloudSyncResult.syncTime;
                syncResult.errorIdSet = thriftResult.cloudSyncResult.errorIdSet;
                syncResult.modifiedIdMap = thriftResult.cloudSyncResult.modifiedIdMap;
                List<BloodGlucoseObject> tempList = thriftResult.updateBloodGlucoseList;
                // Uses the caller's original commitList, not the converted Thrift list, together
                // with the server's modified id map.
                setServerId(commitList, syncResult.modifiedIdMap);
                // The update list from the server may be absent. In that case updateRecordList is
                // left unset rather than set to an empty list.
                if (tempList != null) {
                    List<BGMBloodGlucoseObject> bloodGlucoseObjects = convertToLocal(tempList);
                    syncResult.updateRecordList = bloodGlucoseObjects;
                }
            } else {
                Log.e("syncBgReocrds", "getUpdateTime is null");
                syncResult = null;
            }
        } catch (BizException e) {
            syncResult.succeed = false;
            syncResult.message = e.getMessage();
        }
        return syncResult;
    }

    /**
     * Builds one Thrift record for each local record, in the same order. The local server-side id
     * becomes the Thrift recordId.
     */
    private List<BloodGlucoseObject> convertToThrift(List<BGMBloodGlucoseObject> local) {
        List<BloodGlucoseObject> cloudRecordList = new ArrayList<BloodGlucoseObject>();
        for (BGMBloodGlucoseObject bloodGlucoseRecord : local) {
            BloodGlucoseObject cloudRecord = new BloodGlucoseObject();
            cloudRecord.setRecordId(bloodGlucoseRecord.getEntityServerId());
            cloudRecord.setGlucoseValues(bloodGlucoseRecord.getGlucoseValues());
            // Period, sync operation, diabetic state, source type and record status are each
            // mapped only when the local value is non-null. Otherwise they are left unset, which
            // also keeps null out of the mapper switch statements, where it would throw.
            if (bloodGlucoseRecord.getBloodsugarPeriod() != null
                    && !"".equals(bloodGlucoseRecord.getBloodsugarPeriod())) {
                cloudRecord.setGlucoseEventTypeCode(toEventTypeCode(bloodGlucoseRecord.getBloodsugarPeriod()));
            }
            if (bloodGlucoseRecord.getSyncOperation() != null
                    && !"".equals(bloodGlucoseRecord.getSyncOperation())) {
                cloudRecord.setCloudSyncOperation(toCloudSyncOperation(bloodGlucoseRecord
                        .getSyncOperation()));
            }
            cloudRecord.setCaregiverCode(bloodGlucoseRecord.getCaregiverCode());
            cloudRecord.setCollectionTime(bloodGlucoseRecord.getCollectionTime());
            if (bloodGlucoseRecord.getDiabeticPatient() != null
                    && !"".equals(bloodGlucoseRecord.getDiabeticPatient())) {
                cloudRecord.setDiabeticPatient(toCloudDiabeticPatient(bloodGlucoseRecord.getDiabeticPatient()));
            }
            cloudRecord.setEquCode(bloodGlucoseRecord.getEquCode());
            // The Thrift measure time is filled from the local collection time, so the two fields
            // go up equal. convertToLocal reads the server's measureTime separately.
            cloudRecord.setMeasureTime(bloodGlucoseRecord.getCollectionTime());
            cloudRecord.setOptTime(bloodGlucoseRecord.getOptTime());
            cloudRecord.setRemark(bloodGlucoseRecord.getRemark());

            // The sample type is always sent as CAPILLARY, whatever the local record holds.
            cloudRecord.setSampleType(SampleType.CAPILLARY);

            cloudRecord.setSourceOrg(bloodGlucoseRecord.getSourceOrg());
            if (bloodGlucoseRecord.getSourceTypeCode() != null
                    && !"".equals(bloodGlucoseRecord.getSourceTypeCode())) {
                cloudRecord.setSourceTypeCode(toCloudSourceType(bloodGlucoseRecord.getSourceTypeCode()));
            }
            if (bloodGlucoseRecord.getRecordStatus() != null
                    && !"".equals(bloodGlucoseRecord.getRecordStatus())) {
                RrecordStatus status = convertToCloudRecordStatus(bloodGlucoseRecord.getRecordStatus());
                cloudRecord.setRecordStatus(status);
            }
            cloudRecord.setBloodGlucoseStateName(bloodGlucoseRecord.getBloodGlucoseStateName());
            cloudRecord.setBloodGlucoseStateCode(bloodGlucoseRecord.getBloodGlucoseStateCode());
            // targetId is sent as text produced by String.valueOf.
            cloudRecord.setTargetId(String.valueOf(bloodGlucoseRecord.getTargetId()));
            cloudRecordList.add(cloudRecord);
        }
        return cloudRecordList;
    }

    /**
     * Maps each record status by name. Any constant not listed leaves the result null, which
     * convertToThrift then stores as the status.
     */
    private RrecordStatus convertToCloudRecordStatus(BMRrecordStatus recordStatus) {
        RrecordStatus status = null;
        switch (recordStatus) {
            case TARGET_NOT_SET:
                status = RrecordStatus.TARGET_NOT_SET;
                break;
            case TARGET_NORMAL:
                status = RrecordStatus.TARGET_NORMAL;
                break;
            case HYPOGLYCEMIA:
                status = RrecordStatus.HYPOGLYCEMIA;
                break;
            case TARGET_DOWN:
                status = RrecordStatus.TARGET_DOWN;
                break;
            case TARGET_UP:
                status = RrecordStatus.TARGET_UP;
                break;
        }
        return status;
    }

    /**
     * Builds one local record for each server record, in order. The local id is resolved first so
     * that the record can be matched to an existing local entry.
     */
    private List<BGMBloodGlucoseObject> convertToLocal(List<BloodGlucoseObject> cloudRecordList) {
        List<BGMBloodGlucoseObject> localRecordList = new ArrayList<BGMBloodGlucoseObject>();
        for (BloodGlucoseObject cloudBloodGlucoseRecord : cloudRecordList) {
            BGMBloodGlucoseObject localBloodGlucoseRecord = new BGMBloodGlucoseObject();
            // getTerminalId is called on the fresh object with the server record id. When it
            // yields null or empty text, the server id itself is used as the local id.
            String localrecordId = localBloodGlucoseRecord
                    .getTerminalId(cloudBloodGlucoseRecord.getRecordId());
            if (TextUtils.isEmpty(localrecordId)) {
                localBloodGlucoseRecord.bloodglucoserecordId = cloudBloodGlucoseRecord.getRecordId();
            } else {
                localBloodGlucoseRecord.bloodglucoserecordId = localrecordId;
            }

            // As in convertToThrift, each enum field is mapped only when the server value is
            // non-null.
            if (cloudBloodGlucoseRecord.getGlucoseEventTypeCode() != null
                    && !"".equals(cloudBloodGlucoseRecord
                    .getGlucoseEventTypeCode())) {
                localBloodGlucoseRecord.setBloodsugarPeriod(toBloodSugarPeriod(cloudBloodGlucoseRecord
                        .getGlucoseEventTypeCode()));
            }
            localBloodGlucoseRecord.setCaregiverCode(cloudBloodGlucoseRecord.getCaregiverCode());
            // This first sync-operation assignment is later overwritten by the one at the end of
            // the loop body, since both use the same mapping.
            if (cloudBloodGlucoseRecord.getCloudSyncOperation() != null
                    && !"".equals(cloudBloodGlucoseRecord
                    .getCloudSyncOperation())) {
                localBloodGlucoseRecord.setSyncOperation(toSyncOperation(cloudBloodGlucoseRecord
                        .getCloudSyncOperation()));
            }
            localBloodGlucoseRecord.setCollectionTime(cloudBloodGlucoseRecord
                    .getCollectionTime());
            if (cloudBloodGlucoseRecord.getDiabeticPatient() != null
                    && !"".equals(cloudBloodGlucoseRecord.getDiabeticPatient())) {
                localBloodGlucoseRecord.setDiabeticPatient(toLocalDiabeticPatient(cloudBloodGlucoseRecord.getDiabeticPatient()));
            }
            localBloodGlucoseRecord.setEquCode(cloudBloodGlucoseRecord.getEquCode());
            localBloodGlucoseRecord.setGlucoseValues(cloudBloodGlucoseRecord.getGlucoseValues());
            localBloodGlucoseRecord.setMeasureTime(cloudBloodGlucoseRecord.getMeasureTime());
            localBloodGlucoseRecord.setOptTime(cloudBloodGlucoseRecord.getOptTime());
            localBloodGlucoseRecord.setRemark(cloudBloodGlucoseRecord.getRemark());
            if (cloudBloodGlucoseRecord.getSampleType() != null && !"".equals(cloudBloodGlucoseRecord.getSampleType())) {
                localBloodGlucoseRecord.setSampleType(toLocalSampleType(cloudBloodGlucoseRecord.getSampleType()));
            }
            localBloodGlucoseRecord.setSourceOrg(cloudBloodGlucoseRecord.getSourceOrg());
            if (cloudBloodGlucoseRecord.getSourceTypeCode() != null && !"".equals(cloudBloodGlucoseRecord.getSourceTypeCode())) {
                localBloodGlucoseRecord.setSourceTypeCode(toLocalSourceType(cloudBloodGlucoseRecord.getSourceTypeCode()));
            }
            if (cloudBloodGlucoseRecord.getRecordStatus() != null && !"".equals(cloudBloodGlucoseRecord.getRecordStatus())) {
                BMRrecordStatus status = convertToLocalRecordStatus(cloudBloodGlucoseRecord.getRecordStatus());
                localBloodGlucoseRecord.setRecordStatus(status);
            }
            // The server's operation also decides isDelete: true only for DELETE, false for the
            // other operations. When the operation is null, neither the sync operation nor
            // isDelete is touched, so isDelete keeps the value the new object starts with.
            CloudSyncOperation syncOperation = cloudBloodGlucoseRecord.getCloudSyncOperation();
            if (syncOperation != null && !"".equals(syncOperation)) {
                localBloodGlucoseRecord.setSyncOperation(toLocalSyncOperation(syncOperation));
                if (syncOperation == CloudSyncOperation.DELETE) {
                    localBloodGlucoseRecord.isDelete = true;
                } else {
                    localBloodGlucoseRecord.isDelete = false;
                }
            }
            localRecordList.add(localBloodGlucoseRecord);
        }
        return localRecordList;
    }

    /**
     * Maps NONE, INSERT, UPDATE and DELETE one-to-one. Any other constant returns null, and a null
     * argument throws in the switch, so callers check for null first.
     */
    private XKSyncOperation toLocalSyncOperation(CloudSyncOperation cloud) {
        XKSyncOperation syncOperation = null;
        switch (cloud) {
            case NONE:
                syncOperation = XKSyncOperation.NONE;
                break;
            case INSERT:
                syncOperation = XKSyncOperation.INSERT;
                break;
            case UPDATE:
                syncOperation = XKSyncOperation.UPDATE;
                break;
            case DELETE:
                syncOperation = XKSyncOperation.DELETE;
                break;
        }

        return syncOperation;
    }

    /**
     * Reverse of convertToCloudRecordStatus, using the same five names. An unlisted constant gives
     * null.
     */
    private BMRrecordStatus convertToLocalRecordStatus(RrecordStatus recordStatus) {
        BMRrecordStatus status = null;
        switch (recordStatus) {
            case TARGET_NOT_SET:
                status = BMRrecordStatus.TARGET_NOT_SET;
                break;
            case TARGET_NORMAL:
                status = BMRrecordStatus.TARGET_NORMAL;
                break;
            case HYPOGLYCEMIA:
                status = BMRrecordStatus.HYPOGLYCEMIA;
                break;
            case TARGET_DOWN:
                status = BMRrecordStatus.TARGET_DOWN;
                break;
            case TARGET_UP:
                status = BMRrecordStatus.TARGET_UP;
                break;
        }
        return status;
    }

    /**
     * Maps meal periods by name, except that the server's AT_NIGHT becomes the local NIGHT.
     */
    private BGMBloodSugarPeriod toBloodSugarPeriod(GlucoseEventTypeCode cloud) {
        BGMBloodSugarPeriod period = null;
        switch (cloud) {
            case BEFORE_BREAKFAST:
                period = BGMBloodSugarPeriod.BEFORE_BREAKFAST;
                break;
            case AFTER_BREAKFAST:
                period = BGMBloodSugarPeriod.AFTER_BREAKFAST;
                break;
            case BEFORE_LUNCH:
                period = BGMBloodSugarPeriod.BEFORE_LUNCH;
                break;
            case AFTER_LUNCH:
                period = BGMBloodSugarPeriod.AFTER_LUNCH;
                break;
            case BEFORE_DINNER:
                period = BGMBloodSugarPeriod.BEFORE_DINNER;
                break;
            case AFTER_DINNER:
                period = BGMBloodSugarPeriod.AFTER_DINNER;
                break;
            case BEFORE_SLEEP:
                period = BGMBloodSugarPeriod.BEFORE_SLEEP;
                break;
            case AT_NIGHT:
                period = BGMBloodSugarPeriod.NIGHT;
                break;
            case RANDOM:
                period = BGMBloodSugarPeriod.RANDOM;
                break;
        }

        return period;
    }

    /**
     * Reverse of toBloodSugarPeriod: the local NIGHT is sent as AT_NIGHT, and all other periods
     * keep their names.
     */
    private GlucoseEventTypeCode toEventTypeCode(BGMBloodSugarPeriod local) {
        GlucoseEventTypeCode eventTypeCode = null;
        switch (local) {
            case BEFORE_BREAKFAST:
                eventTypeCode = GlucoseEventTypeCode.BEFORE_BREAKFAST;
                break;
            case AFTER_BREAKFAST:
                eventTypeCode = GlucoseEventTypeCode.AFTER_BREAKFAST;
                break;
            case BEFORE_LUNCH:
                eventTypeCode = GlucoseEventTypeCode.BEFORE_LUNCH;
                break;
            case AFTER_LUNCH:
                eventTypeCode = GlucoseEventTypeCode.AFTER_LUNCH;
                break;
            case BEFORE_DINNER:
                eventTypeCode = GlucoseEventTypeCode.BEFORE_DINNER;
                break;
            case AFTER_DINNER:
                eventTypeCode = GlucoseEventTypeCode.AFTER_DINNER;
                break;
            case BEFORE_SLEEP:
                eventTypeCode = GlucoseEventTypeCode.BEFORE_SLEEP;
                break;
            case NIGHT:
                eventTypeCode = GlucoseEventTypeCode.AT_NIGHT;
                break;
            case RANDOM:
                eventTypeCode = GlucoseEventTypeCode.RANDOM;
                break;
        }

        return eventTypeCode;
    }

    /**
     * Same mapping as toLocalSyncOperation. convertToLocal calls both on one record, and the later
     * call decides the stored value.
     */
    private XKSyncOperation toSyncOperation(CloudSyncOperation cloud) {
        XKSyncOperation syncOperation = null;
        switch (cloud) {
            case NONE:
                syncOperation = XKSyncOperation.NONE;
                break;
            case INSERT:
                syncOperation = XKSyncOperation.INSERT;
                break;
            case UPDATE:
                syncOperation = XKSyncOperation.UPDATE;
                break;
            case DELETE:
                syncOperation = XKSyncOperation.DELETE;
                break;
        }

        return syncOperation;
    }

    /**
     * Local-to-server form of the four sync operations. An unlisted value gives null, and a null
     * argument throws.
     */
    private CloudSyncOperation toCloudSyncOperation(XKSyncOperation local) {
        CloudSyncOperation cloudSyncOperation = null;
        switch (local) {
            case NONE:
                cloudSyncOperation = CloudSyncOperation.NONE;
                break;
            case INSERT:
                cloudSyncOperation = CloudSyncOperation.INSERT;
                break;
            case UPDATE:
                cloudSyncOperation = CloudSyncOperation.UPDATE;
                break;
            case DELETE:
                cloudSyncOperation = CloudSyncOperation.DELETE;
                break;
        }

        return cloudSyncOperation;
    }

    /**
     * Maps the three diabetic states by name. A constant outside SICK, HEALTH and OTHER gives
     * null.
     */
    private BGMDiabeticPatient toLocalDiabeticPatient(DiabeticPatient cloud) {
        BGMDiabeticPatient localDiabeticPatient = null;
        switch (cloud) {
            case SICK:
                localDiabeticPatient = BGMDiabeticPatient.SICK;
                break;
            case HEALTH:
                localDiabeticPatient = BGMDiabeticPatient.HEALTH;
                break;
            case OTHER:
                localDiabeticPatient = BGMDiabeticPatient.OTHER;
                break;
        }

        return localDiabeticPatient;
    }

    /**
     * Reverse of toLocalDiabeticPatient over the same three states.
     */
    private DiabeticPatient toCloudDiabeticPatient(BGMDiabeticPatient local) {
        DiabeticPatient diabeticPatient = null;
        switch (local) {
            case SICK:
                diabeticPatient = DiabeticPatient.SICK;
                break;
            case HEALTH:
                diabeticPatient = DiabeticPatient.HEALTH;
                break;
            case OTHER:
                diabeticPatient = DiabeticPatient.OTHER;
                break;
        }

        return diabeticPatient;
    }

    /**
     * Used only when reading server records. Uploads do not map the sample type, because
     * convertToThrift always sends CAPILLARY.
     */
    private BGMSampleType toLocalSampleType(SampleType cloud) {
        BGMSampleType localSampleType = null;
        switch (cloud) {
            case CAPILLARY:
                localSampleType = BGMSampleType.CAPILLARY;
                break;
            case PLASMA:
                localSampleType = BGMSampleType.PLASMA;
                break;
            case BLOOD:
                localSampleType = BGMSampleType.BLOOD;
                break;
        }
        return localSampleType;
    }

    /**
     * Maps the five source types by name. Any other constant gives null.
     */
    private BGMSourceType toLocalSourceType(SourceType cloud) {
        BGMSourceType localSourceType = null;
        switch (cloud) {
            case MANUAL:
                localSourceType = BGMSourceType.MANUAL;
                break;
            case HOSPITAL:
                localSourceType = BGMSourceType.HOSPITAL;
                break;
            case INSTRUMENT:
                localSourceType = BGMSourceType.INSTRUMENT;
                break;
            case CONSULTANTS_MANUAL:
                localSourceType = BGMSourceType.CONSULTANTS_MANUAL;
                break;
            case OTHER:
                localSourceType = BGMSourceType.OTHER;
                break;
        }
        return localSourceType;
    }

    /**
     * Reverse of toLocalSourceType. A null argument throws in the switch, which convertToThrift
     * avoids by checking for null first.
     */
    private SourceType toCloudSourceType(BGMSourceType local) {
        SourceType cloudSourceType = null;
        switch (local) {
            case MANUAL:
                cloudSourceType = SourceType.MANUAL;
                break;
            case HOSPITAL:
                cloudSourceType = SourceType.HOSPITAL;
                break;
            case INSTRUMENT:
                cloudSourceType = SourceType.INSTRUMENT;
                break;
            case CONSULTANTS_MANUAL:
                cloudSourceType = SourceType.CONSULTANTS_MANUAL;
                break;
            case OTHER:
                cloudSourceType = SourceType.OTHER;
                break;
        }
        return cloudSourceType;
    }
}
