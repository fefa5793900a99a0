/*
 * Bridges local sport records and the sport-record Thrift service. Each public method sends or
 * fetches records through the base class's invoke, and run performs the remote call for the sync
 * mark id by building a SportRecordService client on the supplied protocol. Outgoing records pass
 * through convertToThrift and incoming ones through convertToLocal. Both hand off to overloaded
 * convert methods for the nested detail parts and for each enum, with one overload per direction.
 * After a sync or commit, the server's modified-id map is handed to setServerId together with the
 * caller's submitted local list, and a BizException is reported as a failed result carrying its
 * message instead of propagating.
 */
package cyvofen.service.sport.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudCommitResult;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.sportrecord.AppType;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.sportrecord.SportFeel;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.sportrecord.SportRecordObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.sportrecord.SportRecordResult;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.sportrecord.SportRecordService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.sportrecord.SyncSportRecordResult;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionSubType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleAerobics;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleFlexible;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleStrength;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyAerobics;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyFlexible;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyStrength;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SportCategory;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubSportDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.common.thrift.XKUpdateResult;
import cyvofen.service.prescription.PHRPrescriptionSubType;
import cyvofen.service.sport.SMAppType;
import cyvofen.service.sport.SMSportCategory;
import cyvofen.service.sport.SMSportFeel;
import cyvofen.service.sport.SMSportObject;
import cyvofen.service.sport.SMSportPrincipleAerobics;
import cyvofen.service.sport.SMSportPrincipleFlexible;
import cyvofen.service.sport.SMSportPrincipleStrength;
import cyvofen.service.sport.SMSportSpecialtyAerobics;
import cyvofen.service.sport.SMSportSpecialtyFlexible;
import cyvofen.service.sport.SMSportSpecialtyStrength;
import cyvofen.service.sport.SMSubSportDetail;

/**
 * 运动记录RpcService<BR/>
 *
 */
public class SMSportRecordThrift extends XKHSPThriftSupport {

    /**
     * Endpoint path passed to invoke by all three public methods.
     */
    protected static final String SPORT_RECORD_SERVICE_URL = "/rpc/thrift/sport-record-service.copa";

    /**
     * Base timeout for a sync call; syncSMReocrds adds TIMEOUT_EVERY_RECORD for each outgoing
     * record on top of it, while the update and commit calls pass no timeout at all.
     */
    private static final int TIMEOUT = 30 * 1000;
    private static final int TIMEOUT_EVERY_RECORD = 10 * 1000;

    /**
     * Mark ids passed to invoke and switched on in run; each public method uses its own id.
     */
    private static final int SYNC_SM_INFO = 0;
    private static final int UPDATE_SPORT_RECORD = 1;
    private static final int COMMIT_SPORT_RECORD = 2;

    /**
     * For SYNC_SM_INFO, reads args[0], args[1] and args[2] as the record list, last sync time and
     * relativePhrCode, so the order of values given to invoke must match these casts or a
     * ClassCastException follows.
     */
    @Override
    protected Object run(int markId, TProtocol protocol, CommArgs commArgs, Object... args)
            throws TTransportException, AuthException, BizException, TException {
        Object result = null;
        SportRecordService.Client client;
        switch (markId) {
            case SYNC_SM_INFO:
                // A new client is built on the protocol handed in for every call, so no client
                // state carries over between invocations.
                client = new SportRecordService.Client(protocol);
                List<SportRecordObject> recordList = (List<SportRecordObject>) args[0];
                String lastTime = (String) args[1];
                String relativePhrCode = (String) args[2];
                result = client.syncSportRecordList(commArgs, recordList, lastTime, relativePhrCode);
                break;
        }
        return result;
    }

    /**
     * Returns null when the service gives no result or no usable sync time. On success it returns
     * a result with succeed true plus the server's sync time, error ids, modified-id map and
     * updated records. On a BizException it returns succeed false with the message, so callers
     * must check for null before reading succeed.
     */
    public XKSyncResult<SMSportObject> syncSMReocrds(List<SMSportObject> commitList, String lastSyncTime, String relativePhrCode) {
        // Starts as an empty list, so a null or empty commitList still performs a sync with
        // nothing to commit, and the timeout below stays at its base value.
        List<SportRecordObject> recordList = new ArrayList<SportRecordObject>();
        if (commitList != null && !commitList.isEmpty()) {
            recordList = this.convertToThrift(commitList);
        }
        XKSyncResult<SMSportObject> beanResult = new XKSyncResult<SMSportObject>();
        try {
            int recordNum = recordList.size();
            // The timeout grows with the batch: for 5 records it is 5 * 10000 + 30000 = 80000, and
            // for an empty list it is just 30000.
            int timeOut = recordNum * TIMEOUT_EVERY_RECORD + TIMEOUT;
            // The values after the tag name line up, in order, with args[0], args[1] and args[2]
            // as read in run.
            SyncSportRecordResult thriftResult = (SyncSportRecordResult) invoke(SPORT_RECORD_SERVICE_URL, true, SYNC_SM_INFO, timeOut, "syncSmReocrds", recordList, lastSyncTime, relativePhrCode);
            if (thriftResult == null) {
                Log.e("syncSmReocrds", "thriftResult is null");
                beanResult = null;
            } else {
                // A missing cloudSyncResult, a null syncTime or an empty syncTime is treated like
                // no result, and the method returns null instead of a partial success.
                if (thriftResult.cloudSyncResult != null && thriftResult.cloudSyncResult.syncTime != null && !thriftResult.cloudSyncResult.syncTime.isEmpty()) {
                    beanResult.succeed = true;
                    beanResult.syncTime = thriftResult.cloudSyncResult.syncTime;
                    beanResult.errorIdSet = thriftResult.cloudSyncResult.errorIdSet;
                    beanResult.modifiedIdMap = thriftResult.cloudSyncResult.modifiedIdMap;
                    List<SportRecordObject> thriftList = thriftResult.updateSportRecordList;
                    // Passes the caller's original commitList, not the converted copy, so the id
                    // mapping is applied to the local objects the caller holds; this runs before
                    // the server's updated records are converted.
                    this.setServerId(commitList, beanResult.modifiedIdMap); // 更新 ServerID
                    // The server may omit the update list; then updateRecordList stays unset while
                    // the sync still counts as succeeded.
                    if (thriftList != null) {
                        List<SMSportObject> loaclList = this.convertToLocal(thriftList);
                        beanResult.updateRecordList = loaclList;
                    }
                } else {
                    Log.e("syncSmReocrds", "getUpdateTime is null");
                    beanResult = null;
                }
            }
        } catch (BizException e) {
            // beanResult is still the object built above at this point, because it is set to null
            // only after invoke has returned.
            beanResult.succeed = false;
            beanResult.message = e.getMessage();
        }
        return beanResult;
    }

    /**
     * Never returns null. succeed is set true only when the service returns a result that carries
     * a record list; a null result or null list leaves the object as constructed, and a
     * BizException sets succeed false with its message.
     */
    public XKUpdateResult<SMSportObject> updateSportRecordList(String lastTime, String relativePhrCode) {
        XKUpdateResult<SMSportObject> updateResult = new XKUpdateResult<SMSportObject>();
        try {
            SportRecordResult remoteResult = (SportRecordResult) invoke(SPORT_RECORD_SERVICE_URL, true, UPDATE_SPORT_RECORD, "updateSportRecordList", lastTime, relativePhrCode);
            if (remoteResult != null) {
                if (remoteResult.getRecordObjectList() != null) {
                    updateResult.setRecordList(this.convertToLocal(remoteResult.getRecordObjectList()));
                    // The update time comes from the result's optTime, not from any of the
                    // records.
                    updateResult.setUpdateTime(remoteResult.getOptTime());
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
     * sportRecordList must be non-null, because convertToThrift iterates it while the invoke
     * arguments are built, before any remote call, and there is no empty-list guard as in the sync
     * path. Returns null when the service gives no result, otherwise a result marked succeeded or
     * failed.
     */
    public XKCommitResult commitSportRecordList(String lastTime, List<SMSportObject> sportRecordList) {
        XKCommitResult commitResult = new XKCommitResult();
        try {
            CloudCommitResult cloudResult = (CloudCommitResult) invoke(SPORT_RECORD_SERVICE_URL, true, COMMIT_SPORT_RECORD, "commitSportRecordList",
                    lastTime, convertToThrift(sportRecordList));
            if (cloudResult == null) {
                commitResult = null;
            } else {
                // Commit time, modified ids and error ids are copied straight from the cloud
                // result; a non-empty error id set still leaves the result marked succeeded.
                commitResult.setCommitTime(cloudResult.getCommitTime());
                commitResult.setModifiedIdMap(cloudResult.getModifiedIdMap());
                commitResult.setErrorIdSet(cloudResult.getErrorIdSet());
                this.setServerId(sportRecordList, cloudResult.getModifiedIdMap()); // 更新 ServerID
                commitResult.setSucceed(true);
            }
        } catch (BizException e) {
            commitResult.setSucceed(false);
            commitResult.setMessage(e.getMessage());
        }
        return commitResult;
    }

    /**
     * Builds one new SMSportObject per remote record and keeps the input order. Detail and enum
     * fields are converted only when non-null, because the enum overloads switch on their argument
     * and a switch on a null enum throws NullPointerException.
     */
    private List<SMSportObject> convertToLocal(List<SportRecordObject> remoteList) {
        List<SMSportObject> localList = new ArrayList<SMSportObject>();
        for (SportRecordObject remote : remoteList) {
            SMSportObject local = new SMSportObject();
            if (remote.getDetail() != null) {
                local.setDetail(convert(remote.getDetail()));
            }
            if (remote.getFeel() != null) {
                local.setFeel(convert(remote.getFeel()));
            }
            // important: 服务器端 ID
            local.setId(remote.getId());
            local.setItemCode1(remote.getItemCode1());
            local.setItemCode2(remote.getItemCode2());
            local.setItemName1(remote.getItemName1());
            local.setItemName2(remote.getItemName2());
            local.setCalorie(remote.getCalorie());
            local.setOptTime(remote.getOptTime());
            local.setPersonPhrCode(remote.getPersonPhrCode());
            if (remote.getPrescriptionSubType() != null) {
                local.setPrescriptionSubType(convert(remote.getPrescriptionSubType()));
            }
            local.setRemark(remote.getRemark());
            local.setTestTime(remote.getTestTime());
            if (remote.getType() != null) {
                local.setType(convert(remote.getType()));
            }
            if (remote.getAppType() != null) {
                local.setAppType(convert(remote.getAppType()));
            }
            local.setSportDuration(remote.getSportDuration());
            localList.add(local);
        }
        return localList;
    }

    /**
     * Outgoing counterpart of convertToLocal; localList must be non-null since it is iterated
     * directly, and the output keeps the input order.
     */
    private List<SportRecordObject> convertToThrift(List<SMSportObject> localList) {
        List<SportRecordObject> remoteList = new ArrayList<SportRecordObject>();
        for (SMSportObject local : localList) {
            SportRecordObject remote = new SportRecordObject();
            // Feel and prescription subtype are converted unconditionally and fall back to NONE
            // when the local value is null. A null detail leaves the remote field unset.
            if (local.getDetail() != null) {
                remote.setDetail(convert(local.getDetail()));
            }
            remote.setFeel(convert(local.getFeel()));
            // The id sent to the server is the entity's server id from getEntityServerId.
            remote.setId(local.getEntityServerId());
            remote.setItemCode1(local.getItemCode1());
            remote.setItemCode2(local.getItemCode2());
            remote.setItemName1(local.getItemName1());
            remote.setItemName2(local.getItemName2());
            remote.setCalorie(local.getCalorie());
            remote.setOptTime(local.getOptTime());
            remote.setPersonPhrCode(local.getPersonPhrCode());
            remote.setPrescriptionSubType(convert(local.getPrescriptionSubType()));
            remote.setRemark(local.getRemark());
            remote.setTestTime(local.getTestTime());
            // A null type is left unset on the remote record rather than defaulted.
            if (local.getType() != null) {
                remote.setType(convert(local.getType()));
            }
            // A null appType is only logged at info level and the remote field is left unset; the
            // record is still added to the list.
            if (local.getAppType() != null) {
                remote.setAppType(convert(local.getAppType()));
            } else {
                Log.i("XK", "[SMSportRecordThrift] - convertToThrift() -> local.getAppType() is null! ");
            }
            remote.setSportDuration(local.getSportDuration());
            remoteList.add(remote);
        }
        return remoteList;
    }

    /**
     * Returns null, with an error log, for a null detail. Each of the six sub-parts is copied only
     * when present, so absent parts stay unset on the local object.
     */
    private SMSubSportDetail convert(SubSportDetail remote) {
        SMSubSportDetail local;
        if (remote == null) {
            Log.e("FT", "[SMSportRecordThrift] - convert(SubSportDetail), the remote is null!");
            local = null;
        } else {
            local = new SMSubSportDetail();
            if (remote.getPrincipleaerobics() != null) {
                local.setPrincipleaerobics(convert(remote.getPrincipleaerobics()));
            }
            if (remote.getPrincipleflexible() != null) {
                local.setPrincipleflexible(convert(remote.getPrincipleflexible()));
            }
            if (remote.getPrinciplestrength() != null) {
                local.setPrinciplestrength(convert(remote.getPrinciplestrength()));
            }
            if (remote.getSpecialtyaerobics() != null) {
                local.setSpecialtyaerobics(convert(remote.getSpecialtyaerobics()));
            }
            if (remote.getSpecialtyflexible() != null) {
                local.setSpecialtyflexible(convert(remote.getSpecialtyflexible()));
            }
            if (remote.getSpecialtystrength() != null) {
                local.setSpecialtystrength(convert(remote.getSpecialtystrength()));
            }
        }
        return local;
    }


    /**
     * local is dereferenced directly here; convertToThrift passes no null detail.
     */
    private SubSportDetail convert(SMSubSportDetail local) {
        // Like the incoming direction, each of the six sub-parts is copied only when present.
        SubSportDetail remote = new SubSportDetail();
        if (local.getPrincipleaerobics() != null) {
            remote.setPrincipleaerobics(convert(local.getPrincipleaerobics()));
        }
        if (local.getPrincipleflexible() != null) {
            remote.setPrincipleflexible(convert(local.getPrincipleflexible()));
        }
        if (local.getPrinciplestrength() != null) {
            remote.setPrinciplestrength(convert(local.getPrinciplestrength()));
        }
        if (local.getSpecialtyaerobics() != null) {
            remote.setSpecialtyaerobics(convert(local.getSpecialtyaerobics()));
        }
        if (local.getSpecialtyflexible() != null) {
            remote.setSpecialtyflexible(convert(local.getSpecialtyflexible()));
        }
        if (local.getSpecialtystrength() != null) {
            remote.setSpecialtystrength(convert(local.getSpecialtystrength()));
        }
        return remote;
    }

    /**
     * Length is copied without a check; only intensity is guarded.
     */
    private SMSportSpecialtyAerobics convert(SpecialtyAerobics remote) {
        SMSportSpecialtyAerobics local = new SMSportSpecialtyAerobics();
        // remote.getIntensity() 对象有可能为 null
        if (remote.getIntensity() != null) {
            local.setIntensity(remote.getIntensity());
        }

        local.setLength(remote.getLength());
        return local;
    }

    /**
     * Copies gourp, interval and time field for field.
     */
    private SMSportSpecialtyStrength convert(SpecialtyStrength remote) {
        SMSportSpecialtyStrength local = new SMSportSpecialtyStrength();
        local.setGourp(remote.getGourp());
        local.setInterval(remote.getInterval());
        local.setTime(remote.getTime());
        return local;
    }

    /**
     * Copies length, interval and time field for field.
     */
    private SMSportSpecialtyFlexible convert(SpecialtyFlexible remote) {
        SMSportSpecialtyFlexible local = new SMSportSpecialtyFlexible();
        local.setLength(remote.getLength());
        local.setInterval(remote.getInterval());
        local.setTime(remote.getTime());
        return local;
    }

    /**
     * Copies heart rate and length; the principle strength and flexible parts carry only length.
     */
    private SMSportPrincipleAerobics convert(PrincipleAerobics remote) {
        SMSportPrincipleAerobics local = new SMSportPrincipleAerobics();
        local.setHeartRate(remote.getHeartRate());
        local.setLength(remote.getLength());
        return local;
    }

    private SMSportPrincipleStrength convert(PrincipleStrength remote) {
        SMSportPrincipleStrength local = new SMSportPrincipleStrength();
        local.setLength(remote.getLength());
        return local;
    }

    private SMSportPrincipleFlexible convert(PrincipleFlexible remote) {
        SMSportPrincipleFlexible local = new SMSportPrincipleFlexible();
        local.setLength(remote.getLength());
        return local;
    }

    private SpecialtyAerobics convert(SMSportSpecialtyAerobics local) {
        SpecialtyAerobics remote = new SpecialtyAerobics();
        // The outgoing direction copies intensity without the null check used on the incoming
        // side.
        remote.setIntensity(local.getIntensity());
        remote.setLength(local.getLength());

        return remote;
    }

    private SpecialtyStrength convert(SMSportSpecialtyStrength local) {
        SpecialtyStrength remote = new SpecialtyStrength();
        remote.setGourp(local.getGourp());
        remote.setInterval(local.getInterval());
        remote.setTime(local.getTime());

        return remote;
    }

    private SpecialtyFlexible convert(SMSportSpecialtyFlexible local) {
        SpecialtyFlexible remote = new SpecialtyFlexible();
        remote.setLength(local.getLength());
        remote.setInterval(local.getInterval());
        remote.setTime(local.getTime());

        return remote;
    }

    private PrincipleAerobics convert(SMSportPrincipleAerobics local) {
        PrincipleAerobics remote = new PrincipleAerobics();
        remote.setHeartRate(local.getHeartRate());
        remote.setLength(local.getLength());

        return remote;
    }

    private PrincipleStrength convert(SMSportPrincipleStrength local) {
        PrincipleStrength remote = new PrincipleStrength();
        remote.setLength(local.getLength());

        return remote;
    }

    private PrincipleFlexible convert(SMSportPrincipleFlexible local) {
        PrincipleFlexible remote = new PrincipleFlexible();
        remote.setLength(local.getLength());

        return remote;
    }

    /**
     * Maps the four named feelings and turns any other constant, such as NONE, into null. Round
     * trip: a local feel of null is sent as NONE and comes back from the server as null.
     */
    private SMSportFeel convert(SportFeel remote) {
        SMSportFeel feel;
        switch (remote) {
            case EASY:
                feel = SMSportFeel.EASY;
                break;
            case HARD:
                feel = SMSportFeel.HARD;
                break;
            case QUIET:
                feel = SMSportFeel.QUIET;
                break;
            case VERY_HARD:
                feel = SMSportFeel.VERY_HARD;
                break;
            default:
                feel = null;
                break;
        }
        return feel;
    }

    /**
     * Incoming app types map by name and unlisted constants become null; the argument must be
     * non-null, which convertToLocal ensures before calling.
     */
    private SMAppType convert(AppType appType) {
        SMAppType type;
        switch (appType) {
            case NONE:
                type = SMAppType.NONE;
                break;
            case APP_TYPE_SPORT_PROFESSION:
                type = SMAppType.APP_TYPE_SPORT_PROFESSION;
                break;
            case APP_TYPE_WATCH_S1:
                type = SMAppType.APP_TYPE_WATCH_S1;
                break;
            case APP_TYPE_MICRORUN:
                type = SMAppType.APP_TYPE_MICRORUN;
                break;
            case APP_TYPE_OTHER:
                type = SMAppType.APP_TYPE_OTHER;
                break;
            default:
                type = null;
                break;
        }
        return type;
    }

    /**
     * Incoming NONE maps to local NONE here, unlike feel where NONE becomes null; unlisted
     * constants become null.
     */
    private PHRPrescriptionSubType convert(PrescriptionSubType remote) {
        PHRPrescriptionSubType type;
        switch (remote) {
            case NONE:
                type = PHRPrescriptionSubType.NONE;
                break;
            case SOPRT_CHRONIC:
                type = PHRPrescriptionSubType.SOPRT_CHRONIC;
                break;
            case SPORT_PROFESSION:
                type = PHRPrescriptionSubType.SPORT_PROFESSION;
                break;
            default:
                type = null;
                break;
        }
        return type;
    }

    /**
     * Maps the three categories by name and returns null for anything else; the argument must be
     * non-null.
     */
    private SMSportCategory convert(SportCategory remote) {
        SMSportCategory category;
        switch (remote) {
            case AEROBICS:
                category = SMSportCategory.AEROBICS;
                break;
            case FLEXIBLE:
                category = SMSportCategory.FLEXIBLE;
                break;
            case STRENGTH:
                category = SMSportCategory.STRENGTH;
                break;
            default:
                category = null;
                break;
        }
        return category;
    }

    /**
     * Unlisted local constants also map to NONE, so this overload never returns null.
     */
    private SportFeel convert(SMSportFeel remote) {
        SportFeel feel;
        if (remote == null) {
            feel = SportFeel.NONE;
        } else {
            switch (remote) {
                case EASY:
                    feel = SportFeel.EASY;
                    break;
                case HARD:
                    feel = SportFeel.HARD;
                    break;
                case QUIET:
                    feel = SportFeel.QUIET;
                    break;
                case VERY_HARD:
                    feel = SportFeel.VERY_HARD;
                    break;
                default:
                    feel = SportFeel.NONE;
                    break;
            }
        }
        return feel;
    }

    /**
     * Unlisted local constants map to NONE instead of null, but a null argument would throw on the
     * switch, hence the check and log in convertToThrift.
     */
    private AppType convert(SMAppType appType) {
        AppType type;
        switch (appType) {
            case NONE:
                type = AppType.NONE;
                break;
            case APP_TYPE_SPORT_PROFESSION:
                type = AppType.APP_TYPE_SPORT_PROFESSION;
                break;
            case APP_TYPE_WATCH_S1:
                type = AppType.APP_TYPE_WATCH_S1;
                break;
            case APP_TYPE_MICRORUN:
                type = AppType.APP_TYPE_MICRORUN;
                break;
            case APP_TYPE_OTHER:
                type = AppType.APP_TYPE_OTHER;
                break;
            default:
                type = AppType.NONE;
                break;
        }
        return type;
    }

    /**
     * Never returns null: both null and unlisted constants become NONE.
     */
    private PrescriptionSubType convert(PHRPrescriptionSubType remote) {
        PrescriptionSubType type;
        if (remote == null) {
            type = PrescriptionSubType.NONE;
        } else {
            switch (remote) {
                case NONE:
                    type = PrescriptionSubType.NONE;
                    break;
                case SOPRT_CHRONIC:
                    type = PrescriptionSubType.SOPRT_CHRONIC;
                    break;
                case SPORT_PROFESSION:
                    type = PrescriptionSubType.SPORT_PROFESSION;
                    break;
                default:
                    type = PrescriptionSubType.NONE;
                    break;
            }
        }
        return type;
    }

    /**
     * Unlike the other outgoing enum overloads, an unlisted category yields null rather than a
     * default, and convertToThrift then passes that null to setType.
     */
    private SportCategory convert(SMSportCategory remote) {
        SportCategory category;
        switch (remote) {
            case AEROBICS:
                category = SportCategory.AEROBICS;
                break;
            case FLEXIBLE:
                category = SportCategory.FLEXIBLE;
                break;
            case STRENGTH:
                category = SportCategory.STRENGTH;
                break;
            default:
                category = null;
                break;
        }
        return category;
    }
}
