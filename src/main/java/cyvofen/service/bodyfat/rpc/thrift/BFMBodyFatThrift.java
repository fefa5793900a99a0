/*
 * Downloads body-fat records from a remote Thrift service page by page and uploads local records
 * to it, converting each record and its enum codes between the local and Thrift types. The two
 * public methods pass a URL, a mark id and positional arguments to the inherited invoke; run then
 * builds a BodyFatService client on the supplied protocol and picks the remote call by mark id.
 * run casts its arguments by position, so the order each public method passes them in must match
 * the order run reads them for the same mark id. No mutable state is shared between calls; only
 * the constants below are common.
 */
package cyvofen.service.bodyfat.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudCommitResult;
import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bodyfat.BodyFatObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bodyfat.BodyFatService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bodyfat.BodyTypeCode;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bodyfat.FatTypeCode;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bodyfat.UpdateBodyFatResult;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.PaginationParams;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.QueryParams;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.QueryTimeType;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SortType;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.transport.TTransportException;

import cyvofen.service.bloodoxygen.BOMSourceType;
import cyvofen.service.bodyfat.BFMBodyFatObject;
import cyvofen.service.bodyfat.BFMBodyTypeCode;
import cyvofen.service.bodyfat.BFMFatTypeCode;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKUpdateResult;

/**
 * 体脂接口
 *
 */
public class BFMBodyFatThrift extends XKHSPThriftSupport{
    
    /**
     * Service path used by both invoke calls in this class; every remote call in this class goes
     * to this one endpoint.
     */
    protected  static final String BODYFAT_SERVICE_URL = "/rpc/thrift/body-fat-service.copa";
    
    /**
     * Mark ids passed through invoke and matched in run's switch, so the two values must stay
     * distinct.
     */
    private static final int UPDATE_BODYFAT_RECORD = 1;
    private static final int COMMIT_BODYFAT_RECORD = 2;
    
    /**
     * Returns the raw Thrift result as Object, and the callers cast it back. An unknown mark id
     * falls to default and returns null.
     */
    @Override
    protected Object run(
            int markId, 
            org.apache.thrift.protocol.TProtocol protocol,
            CommArgs commArgs,
            Object... args)  throws TTransportException, AuthException, BizException, org.apache.thrift.TException {
        // A fresh client is built on each call from the protocol handed in, so no client outlives
        // a single run.
        BodyFatService.Client bodyFatClient = new BodyFatService.Client(protocol);
        Object o = null;
        switch(markId) {
            case UPDATE_BODYFAT_RECORD: 
                // Argument order here is query params, pagination params, then health-record code,
                // matching the order updateBodyFatRecordList passes them to invoke.
                QueryParams queryParams = (QueryParams)args[0];
                PaginationParams pagaParams = (PaginationParams)args[1];
                String relativePhrCode = (String)args[2];
                o = bodyFatClient.updateBodyFatList(commArgs, queryParams, pagaParams, relativePhrCode);
                break;
            case COMMIT_BODYFAT_RECORD: 
                // For a commit the order is lastTime first, then the Thrift record list, which is
                // the reverse of the order commitBodyFatList takes them.
                String lastTime = (String)args[0];
                List<BodyFatObject> remoteList = (List<BodyFatObject>)args[1];
                o = bodyFatClient.commitBodyFatList(commArgs, remoteList, lastTime);
                break;
            default: break;
        }
        return o;
    }
    
    /**
     * 下载最新的体脂数据<br>
     *
     * @param relativePhrCode 相关健康档案ID 下载该用户的体脂数据
     * @param lastTime 用户上次下载时间
     * @return 下载结果
     */
    public XKUpdateResult<BFMBodyFatObject> updateBodyFatRecordList(String relativePhrCode, String lastTime) {
        // Starts unsucceeded; it is marked succeeded only after every page is fetched, so any
        // early return or caught BizException yields an unsucceeded result with no records.
        XKUpdateResult<BFMBodyFatObject> updateResult = new XKUpdateResult<BFMBodyFatObject>();
        try {
            QueryParams queryParam = new QueryParams();
            queryParam.setStartTime(lastTime);
            // Records are selected by operation time from lastTime onward, newest first.
            queryParam.setQueryTimeType(QueryTimeType.OPT_TIME);
            queryParam.setSortType(SortType.DESC);
            
            PaginationParams pagaParam = new PaginationParams();
            pagaParam.setStartIndex(0);
            // Pages of at most 1000 records are requested, starting at index 0. If the total size
            // is larger, the remaining pages are fetched below before the result is returned.
            pagaParam.setCount(1000);
            
            // Fetches the first page; its totalSize and lastTime are used for the whole download
            // even after further pages arrive.
            UpdateBodyFatResult remoteResult = (UpdateBodyFatResult) invoke(BODYFAT_SERVICE_URL, true,    
                    UPDATE_BODYFAT_RECORD, "updateBodyFatRecordList", queryParam, pagaParam, relativePhrCode);
            
            if (remoteResult != null && remoteResult.getRecordList() != null) {
                List<BodyFatObject> allRecords = new ArrayList<BodyFatObject>(remoteResult.getRecordList());
                UpdateBodyFatResult pageResult = remoteResult;
                // Loops while the last page was non-empty and fewer records than totalSize are
                // held. For example, with totalSize 2500 the first page gives 1000, then start
                // index 1000 gives 2000, then start index 2000 gives 2500 and the loop stops. An
                // empty page ends the loop early even if the total is not reached.
                while (pageResult.getRecordList().size() > 0 && allRecords.size() < remoteResult.getTotalSize()) {
                    // The next start index is the count gathered so far, so each request continues
                    // right after the records already held, reusing the same query and pagination
                    // objects.
                    pagaParam.setStartIndex(allRecords.size());
                    pageResult = (UpdateBodyFatResult) invoke(BODYFAT_SERVICE_URL, true,
                            UPDATE_BODYFAT_RECORD, "updateBodyFatRecordList", queryParam, pagaParam, relativePhrCode);
                    // A null page or null list midway abandons the download, and the records
                    // already gathered are discarded.
                    if (pageResult == null || pageResult.getRecordList() == null) {
                        return updateResult;
                    }
                    allRecords.addAll(pageResult.getRecordList());
                }
                // Update time and total count both come from the first page's result, not from the
                // later pages.
                updateResult.setUpdateTime(remoteResult.getLastTime());
                // 数据转换
                if (remoteResult.getRecordList() != null && !"".equals(remoteResult.getRecordList())) {
                    updateResult.setRecordList(convertToLocal(allRecords));
                }
                updateResult.setTotalCount(remoteResult.getTotalSize());
                updateResult.setSucceed(true);
            }
        } catch (BizException e) {
            // 失败时返回未标记成功的结果
        }
        return updateResult;
    }
    
    /**
     * 上传本地数据
     * @param lastTime 用户提交数据最后修改时间
     * @param bodyFatRecordList 本地体脂记录
     * @return 更新结果
     */
    public XKCommitResult commitBodyFatRecordList(String lastTime, List<BFMBodyFatObject> bodyFatRecordList) {
        // Begins as an empty result; it is replaced with null when the server returns nothing, so
        // callers must handle a null return as well as an unsucceeded one.
        XKCommitResult commitResult = new XKCommitResult();
        try {
            // The local records are converted to Thrift objects before the call; the list must be
            // non-null, since convertToThrift iterates it directly.
            CloudCommitResult cloudResult = (CloudCommitResult) invoke(BODYFAT_SERVICE_URL, true, COMMIT_BODYFAT_RECORD, 
                    "commitBodyFatRecordList", lastTime, convertToThrift(bodyFatRecordList));
            
            if (cloudResult == null) {
                commitResult = null;
            } else {
                commitResult.setCommitTime(cloudResult.getCommitTime());
                commitResult.setModifiedIdMap(cloudResult.getModifiedIdMap());
                commitResult.setErrorIdSet(cloudResult.getErrorIdSet());
                
                // 设置新ID
                setServerId(bodyFatRecordList, cloudResult.getModifiedIdMap());
                commitResult.setSucceed(true);
            }
        } catch (BizException e) {
            commitResult.setSucceed(false);
            commitResult.setMessage(e.getMessage());
        }
        return commitResult;
    }
    
    /**
     * 类型转换
     * 此方法主要用于将服务器返回数据 转换为 本地对象
     * 
     * @param recordList List<BodyFatObject>
     * @return List<BFMBodyFatObject>
     */
    private List<BFMBodyFatObject> convertToLocal(List<BodyFatObject> recordList) {
        // Builds a new local object for each remote record, keeping the input order.
        List<BFMBodyFatObject> localList = new ArrayList<BFMBodyFatObject>();
        for (BodyFatObject remoteObj: recordList){
            BFMBodyFatObject localObj = new BFMBodyFatObject();
            localObj.setRecordId(remoteObj.getRecordId());
            localObj.setFatValue(remoteObj.getFatValue());
            localObj.setBMIValue(remoteObj.getBMIValue());
            localObj.setCollectionTime(remoteObj.getCollectionTime());
            // The source type goes to convert3 without the null check used for the fat and body
            // type codes below, so each remote record needs a source type.
            localObj.setSourceTypeCode(convert3(remoteObj.getSourceTypeCode()));
            localObj.setOptTime(remoteObj.getOptTime());
            localObj.setSourceOrg(remoteObj.getSourceOrg());
            localObj.setEquCode(remoteObj.getEquCode());
            localObj.setMeasureTime(remoteObj.getMeasureTime());
            // 添加测量者
            localObj.setCaregiverCode(remoteObj.getCaregiverCode());
            localObj.setBaselineValue(remoteObj.getBaselineValue());
            // Fat and body type codes are optional: when the remote value is null, the local
            // setter is not called.
            if (remoteObj.getFatTypeCode() != null) {
                localObj.setFatTypeCode(convert5(remoteObj.getFatTypeCode()));
            }
            if (remoteObj.getBodyTypeCode() != null) {
                localObj.setBodyTypeCode(convert6(remoteObj.getBodyTypeCode()));
            }
            localList.add(localObj);
        }
        return localList;
    }
    
    /**
     * 类型转换
     * 此方法主要用于将本地对象 转换为 服务器数据
     *
     * @param recordList List<BFMBodyFatObject>
     * @return List<BodyFatObject>
     */
    private List<BodyFatObject> convertToThrift(List<BFMBodyFatObject> recordList) {
        List<BodyFatObject> remoteList = new ArrayList<BodyFatObject>();
        for (BFMBodyFatObject localObj: recordList){
            BodyFatObject remoteObj = new BodyFatObject();
            remoteObj.setRecordId(localObj.getRecordId());
            remoteObj.setFatValue(localObj.getFatValue());
            remoteObj.setBMIValue(localObj.getBMIValue());
            // Every uploaded record is marked INSERT; no sync operation is read from the local
            // object.
            remoteObj.setCloudSyncOperation(CloudSyncOperation.INSERT);
            remoteObj.setCollectionTime(localObj.getCollectionTime());
            // As in convertToLocal, the source type is converted without a null check, while the
            // two type codes below are checked first.
            remoteObj.setSourceTypeCode(convert4(localObj.getSourceTypeCode()));
            remoteObj.setOptTime(localObj.getOptTime());
            remoteObj.setSourceOrg(localObj.getSourceOrg());
            remoteObj.setEquCode(localObj.getEquCode());
            remoteObj.setMeasureTime(localObj.getMeasureTime());
            // 添加测量者
            remoteObj.setCaregiverCode(localObj.getCaregiverCode());
            remoteObj.setBaselineValue(localObj.getBaselineValue());
            if (localObj.getFatTypeCode() != null) {
                remoteObj.setFatTypeCode(convert7(localObj.getFatTypeCode()));
            }
            if (localObj.getBodyTypeCode() != null) {
                remoteObj.setBodyTypeCode(convert8(localObj.getBodyTypeCode()));
            }
            remoteList.add(remoteObj);
        }
        return remoteList;
    }
    
    /**
     * 数据来源
     *
     * @param sourceType 远程数据来源
     * @return 本地数据来源
     */
    private BOMSourceType convert3(SourceType sourceType) {
        // Maps constants by matching name; any constant not listed falls to default and yields
        // null.
        BOMSourceType type = null;
        switch (sourceType) {
            case MANUAL: type = BOMSourceType.MANUAL; break;
            case HOSPITAL: type = BOMSourceType.HOSPITAL; break;
            case INSTRUMENT: type = BOMSourceType.INSTRUMENT; break;
            case CONSULTANTS_MANUAL: type = BOMSourceType.CONSULTANTS_MANUAL; break;
            case OTHER: type = BOMSourceType.OTHER; break;
            default: break;
        }
        return type;
    }
    
    /**
     * 数据来源
     * @param local 本地数据来源
     * @return SourceType
     */
    private SourceType convert4(BOMSourceType local) {
        // Reverse of convert3 over the same five names; any other constant yields null.
        SourceType type = null;
        switch (local) {
            case MANUAL: type = SourceType.MANUAL; break;
            case HOSPITAL: type = SourceType.HOSPITAL; break;
            case INSTRUMENT: type = SourceType.INSTRUMENT; break;
            case CONSULTANTS_MANUAL: type = SourceType.CONSULTANTS_MANUAL; break;
            case OTHER: type = SourceType.OTHER; break;
            default: break;
        }
        return type;
    }
    
    /**
     * 脂肪等级
     *
     * @param fatTypeCode 脂肪等级
     * @return 本地脂肪等级
     */
    private BFMFatTypeCode convert5(FatTypeCode fatTypeCode) {
        // Maps the six fat levels by name; any other constant yields null. The caller has already
        // excluded null input.
        BFMFatTypeCode code = null;
        switch (fatTypeCode) {
            case NONE: code = BFMFatTypeCode.NONE; break;
            case THINNER: code = BFMFatTypeCode.THINNER; break;
            case STANDARD: code = BFMFatTypeCode.STANDARD; break;
            case HIDE_OBESITY: code = BFMFatTypeCode.HIDE_OBESITY; break;
            case MUSCLE_OBESITY: code = BFMFatTypeCode.MUSCLE_OBESITY; break;
            case OBESITY: code = BFMFatTypeCode.OBESITY; break;
            default: break;
        }
        return code;
    }
    
    /**
     * 脂肪等级
     * @param fatTypeCode 脂肪等级
     * @return 远程脂肪等级
     */
    private FatTypeCode convert7(BFMFatTypeCode fatTypeCode) {
        // Reverse of convert5 over the same six names; any other constant yields null.
        FatTypeCode code = null;
        switch (fatTypeCode) {
            case NONE: code = FatTypeCode.NONE; break;
            case THINNER: code = FatTypeCode.THINNER; break;
            case STANDARD: code = FatTypeCode.STANDARD; break;
            case HIDE_OBESITY: code = FatTypeCode.HIDE_OBESITY; break;
            case MUSCLE_OBESITY: code = FatTypeCode.MUSCLE_OBESITY; break;
            case OBESITY: code = FatTypeCode.OBESITY; break;
            default: break;
        }
        return code;
    }
    
    /**
     * 身体类型
     * @param bodyTypeCode 身体类型
     * @return 本地身体类型
     */
    private BFMBodyTypeCode convert6(BodyTypeCode bodyTypeCode) {
        // Maps the five body types by name; any other constant yields null. The caller has already
        // excluded null input.
        BFMBodyTypeCode code = null;
        switch (bodyTypeCode) {
            case NONE: code = BFMBodyTypeCode.NONE; break;
            case LOWER: code = BFMBodyTypeCode.LOWER; break;
            case STANDARD: code = BFMBodyTypeCode.STANDARD; break;
            case HIGHER: code = BFMBodyTypeCode.HIGHER; break;
            case HIGH: code = BFMBodyTypeCode.HIGH; break;
            default: break;
        }
        return code;
    }
    
    /**
     * 身体类型
     * @param bodyTypeCode 身体类型
     * @return 远程身体类型(thrift)
     */
    private BodyTypeCode convert8(BFMBodyTypeCode bodyTypeCode) {
        // Reverse of convert6 over the same five names; any other constant yields null.
        BodyTypeCode code = null;
        switch (bodyTypeCode) {
            case NONE: code = BodyTypeCode.NONE; break;
            case LOWER: code = BodyTypeCode.LOWER; break;
            case STANDARD: code = BodyTypeCode.STANDARD; break;
            case HIGHER: code = BodyTypeCode.HIGHER; break;
            case HIGH: code = BodyTypeCode.HIGH; break;
            default: break;
        }
        return code;
    }
}
