/*
 * Implements the medication service by pairing local DAO storage with synchronization against a
 * server. Writes save to the local DAOs first, notify an optional listener, then call asyncCommit
 * from the relative-support base class. The overrides onCommit and onUpdate both route to
 * syncPhisMMRecordWithServer. That method packs pending PHIS records and the last sync time into a
 * SyncMedicationInfo, sends it through the REST RPC, and applies the reply: it stores the new sync
 * time, saves returned records, deletes uploaded records and flags modified ids in the task table.
 * Private converters map between PHISMedicationObject and MedicationRecordBean in both directions,
 * and a parallel Thrift-based path does the same for MMMedicationObject.
 */
package cyvofen.service.medication.support;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.common.util.DateUtil;
import cyvofen.frame.Log;
import cyvofen.frame.inject.DaoInject;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.rest.HttpRequest;
import cyvofen.service.common.rest.RestRequestListener;
import cyvofen.service.common.rest.annotation.RpcRestInject;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.medication.MMMedicationObject;
import cyvofen.service.medication.MMMedicationService;
import cyvofen.service.medication.MMMedicationYearAndWeekObject;
import cyvofen.service.medication.MedicationType;
import cyvofen.service.medication.PHISMedicationObject;
import cyvofen.service.medication.entity.MedicationBean;
import cyvofen.service.medication.entity.MedicationRecordBean;
import cyvofen.service.medication.entity.SyncMedicationInfo;
import cyvofen.service.medication.entity.SyncMedicationResult;
import cyvofen.service.medication.persistence.MMMedicationDAO;
import cyvofen.service.medication.persistence.PHISMedicationDAO;
import cyvofen.service.medication.persistence.sqlite.CommonMedicationJSON;
import cyvofen.service.medication.rpc.MMMedicationRPC;
import cyvofen.service.medication.rpc.thrift.MMMedicationThrift;
import cyvofen.service.task.persistence.sqlite.PHRTaskSqlite;

/**
 * Serves as the medication service and also as the request listener of its own REST RPC, which it
 * registers in the constructor.
 */
public class MMMedicationSupport extends XKRelativeSupport implements MMMedicationService ,RestRequestListener
{
	/**
	 * Log tag for the class's own messages; the request-listener callbacks log under their own tag
	 * strings instead.
	 */
	private static final String TAG="PHIS";
    
    /**
     * PHIS record store: it holds pending uploads, paged reads and the last sync time per
     * relative, and backs the REST sync path.
     */
    @DaoInject
    private PHISMedicationDAO mPHISMedicationDAO;
    
    
    /**
     * MM record store used by the Thrift sync path, the search-based getMedication and the
     * common-drug table.
     */
    @DaoInject
    private MMMedicationDAO medicationDAO;
    /**
     * Thrift client built in the constructor rather than injected; only syncMMRecordWithServer
     * calls it.
     */
    private MMMedicationThrift medicationRPC;
    
    /**
     * REST RPC whose syncMedicationRecordList does the PHIS upload and download.
     */
    @RpcRestInject
    private MMMedicationRPC  mPHISMedicationRPC;
    
    /**
     * setUpdateForPHRRecord is called on this for each key of the server's modifiedIdMap.
     */
    @DaoInject
    private PHRTaskSqlite taskDAO;

    /**
     * super() runs first, then the Thrift client is created, then this object is registered as the
     * REST RPC's listener so the onRequest callbacks below receive its request events.
     */
    public MMMedicationSupport() {
        super();
        medicationRPC = new MMMedicationThrift();
        
        mPHISMedicationRPC.setRequestListener(this);
    }
    
    @Override
    public List<MMMedicationObject> getMedicationRecordById(String medicationRecordId){
    	return medicationDAO.getMedicationRecordById(medicationRecordId);
    }
    @Override
    public Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> getMedication(int startIndex,int dataNumEveryTime) {
    	Log.i(TAG, "[] - getMedication(startIndex:"+startIndex+", dataNumEveryTime:"+dataNumEveryTime+")");
        return mPHISMedicationDAO.getMedication(startIndex,dataNumEveryTime);
    }

    
    /**
     * The listener fires as soon as the local save returns, before asyncCommit is invoked.
     */
    @Override
    public void addMedication(List<MMMedicationObject> medicationList, OnFinishSavingListener listener) 
    {
        // Local saves pass true here, while records received from the server are stored with false
        // (see the sync result handlers).
        medicationDAO.addMedication(medicationList,true);
        if (listener != null) {
            listener.onFinishSaving();
        }
        asyncCommit();
    }

    /**
     * Same order as addMedication: save with true, notify the listener, then asyncCommit.
     */
    @Override
    public void addPhisMedication(List<PHISMedicationObject> phis_medicationList,OnFinishSavingListener listener) 
    {
    	Log.i(TAG, "[MMMedicationSupport] - addPhisMedication() 开始保存 用药记录！");
    	mPHISMedicationDAO.addMedication((phis_medicationList), true);
        if (listener != null) {
            listener.onFinishSaving();
        }
        
        asyncCommit();
    }
    
    /**
     * Updates the record locally and then calls asyncCommit; no listener is involved.
     */
    @Override
	public void updateMedication(MMMedicationObject medicationObj) 
	{
    	Log.i(TAG, "[MMMedicationSupport] - updateMedication() 更新 用药记录!!!!!!!!!!!");
    	
    	Log.i(TAG, "[MMMedicationSupport] - updateMedication() 更新 用药记录！- 1.更新用药记录！");
		medicationDAO.updateMedication(medicationObj);
		
		Log.i(TAG,"[MMMedicationSupport] - updateMedication() 更新 用药记录！- 2.将更新用药记录同步到远程！-> asyncCommit()");
		asyncCommit();
		
		Log.i(TAG, "[MMMedicationSupport] - updateMedication() 更新 用药记录 结束!!!!!!!!!!!");
	}

	/**
	 * Thrift sync for MM records. It sends syncList together with the relative's last sync time,
	 * and a null result yields null. Changes are applied only when the server returned records or
	 * a commit result, and the returned JsonObject is empty: a non-null value only marks that
	 * something was applied.
	 */
	private JsonObject syncMMRecordWithServer(String relativePhrCode, List<MMMedicationObject> syncList)
	{
		Log.i(TAG, "[MMMedicationSupport] - syncMMRecordWithServer(relativePhrCode:"+relativePhrCode+")");
		String lastTime = medicationDAO.getLastSyncTime(relativePhrCode);
        XKSyncResult<MMMedicationObject> result = medicationRPC.syncMMReocrds(syncList, lastTime,relativePhrCode);
        if (result != null) {
            List<MMMedicationObject> updateRecordList = result.updateRecordList;
            Map<String, String> modifiedIdMap = result.modifiedIdMap;
            boolean hasUpdateList = updateRecordList != null && !updateRecordList.isEmpty();
            boolean hasModifiedId = modifiedIdMap != null && !modifiedIdMap.isEmpty();
            boolean errorIsEmpty = result.errorIdSet == null || result.errorIdSet.isEmpty();
            // True when a list was sent and the server reported no error ids. For example, two
            // records sent with an empty errorIdSet make this true, and both records are then
            // deleted below.
            boolean hasErrorId = syncList != null && errorIsEmpty;
            boolean hasCommitResult = hasModifiedId || hasErrorId;
            if (hasUpdateList || hasCommitResult) {
                JsonObject reponse = new JsonObject();
                // The server's syncTime becomes the new last sync time before any returned records
                // are stored.
                medicationDAO.setLastSyncTime(relativePhrCode,result.syncTime);
                if (hasUpdateList) {
                    medicationDAO.addMedication(relativePhrCode,updateRecordList, false);
                }
                if (hasCommitResult) {
                    // Each sent record is deleted from local storage unless its id appears in
                    // errorIdSet.
                    for (MMMedicationObject medicationRecord : syncList) {
                        String id = medicationRecord.getEntityId();
                        if (result.errorIdSet != null && result.errorIdSet.contains(id)) {
                            continue;
                        }
                        medicationDAO.deleteSynchorizedMedication(id);
                    }
                    if (result.modifiedIdMap != null) {
                        // Only the keys of modifiedIdMap are used; its values are ignored.
                        for (String id : result.modifiedIdMap.keySet()) {
                            taskDAO.setUpdateForPHRRecord(id);
                        }
                    }
                }
                return reponse;
            }
        }
        return null;
    }

    @Override
    protected JsonObject onUpdate(String relativePhrCode) 
    {
        return syncPhisMMRecordWithServer(relativePhrCode,null);
    }

    @Override
    protected JsonObject onCommit() {
    	Log.i(TAG, "[MMMedicationSupport] - onCommit()");
        List<PHISMedicationObject> syncMedication = mPHISMedicationDAO.getSyncMedication();
        if (syncMedication != null && !syncMedication.isEmpty()) {
        	Log.i(TAG, "[MMMedicationSupport] - onCommit() -> syncPhisMMRecordWithServer()");
            return syncPhisMMRecordWithServer(null,syncMedication);
        }
        return null;
    }

    @Override
    public Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> getMedication(String phrCode, int startIndex,int dataNumEveryTime) 
    {
    	Log.i(TAG, "[MMMedicationSupport] - 获取本地 PHIS 用药记录！");
        return mPHISMedicationDAO.getMedication(phrCode, startIndex,dataNumEveryTime);
    }

    @Override
    public boolean hasSyncRecord() {
        List<PHISMedicationObject> syncMedication = mPHISMedicationDAO.getSyncMedication();
        
        return syncMedication != null && !syncMedication.isEmpty();
    }

    @Override
    public Map<MMMedicationYearAndWeekObject, List<MMMedicationObject>> getMedication(String phrCode,SearchArgs searchArgs) {
        return medicationDAO.getMedication(phrCode,searchArgs);
    }

    @Override
    public List<String> getCommonDrugs(MedicationType medicationType) {
        return medicationDAO.getCommonDrugs(medicationType);
    }

    @Override
    public void saveCommonDrugs(String drugName){
    	medicationDAO.saveCommonDrugs(drugName);
    }
    
    @Override
    public void insertCommonMedication() {
        int version = medicationDAO.getCommonMedicationVersion();
        int maxVersion = 1;
        if (version < maxVersion) {
        	CommonMedicationJSON[] medicationInfos = CommonMedicationJSON.getCommonMedications();
            if(medicationInfos != null && medicationInfos.length !=0)
            medicationDAO.insertCommonMedication(version, medicationInfos);
        }
    }

	@Override
	public HttpRequest.ConnectionFactory getConnectionFactory() {
		return null;
	}

	@Override
	/**
     * 开始发送请求
     */
	public boolean onRequestBefore(int maskid, HttpRequest httpRequest) {
		 Log.i("开始发送请求", "maskid"+maskid);
		return false;
	}

	@Override
	/**
	 * 请求成功结束
	 * */
	public void onRequestEnd(int maskid, HttpRequest httpRequest) 
	{
		 Log.i("请求成功结束","maskid"+maskid);
	}

	@Override
	/**
     * 请求发生异常
     * */
	public void onRequestException(int maskid, HttpRequest httpRequest, Exception ex) {
		 Log.e("请求发生异常", "maskid"+maskid,ex);
	}

	@Override
	public String onDoRequest(int maskid, HttpRequest httpRequest) {
		return null;
	}
	
	/**
	 * Builds the request with three parts: optTimes is the last sync time for relativePhrCode
	 * (null on commit) converted to a long, the person code is the current user id, and the record
	 * list is the converted upload. The reply is applied by dealwithSyncMedicationResult.
	 */
	private JsonObject syncPhisMMRecordWithServer(String relativePhrCode,List<PHISMedicationObject> syncMMList) 
	{
		showSyncPHISMMRecordsInfo(relativePhrCode, syncMMList);

		SyncMedicationInfo syncMedicationInfo=new SyncMedicationInfo();
		// The last sync time is read again here, separately from the read done in the logging
		// helper.
		syncMedicationInfo.setOptTimes(DateUtil.formatDateStringToLong(mPHISMedicationDAO.getLastSyncTime(relativePhrCode)));
		syncMedicationInfo.setPersonCode(XKBaseThriftSupport.getUserId());
		syncMedicationInfo.setMedicationRecordMainList(converMMObjectListPHISToMMBeanList(syncMMList));
		//显示传递参数的信息：
		syncMedicationInfo.showInfo();
		
		SyncMedicationResult syncMedicationResult=mPHISMedicationRPC.syncMedicationRecordList(syncMedicationInfo);

		return dealwithSyncMedicationResult(relativePhrCode, syncMMList, syncMedicationResult);
	}
	
	/**
	 * Logging only: it prints the upload list or notes that it is empty, then the relative code
	 * and the last sync time as a string and as a long.
	 */
	private void showSyncPHISMMRecordsInfo(String relativePhrCode,
			List<PHISMedicationObject> syncMMList) {
		//显示syncMMList 相关信息：
		if(syncMMList!=null&& !syncMMList.isEmpty()){
			Log.i(TAG, "[MMMedicationSupport] - showSyncPHISMMRecordsInfo() 需要上传的 用药记录 信息如下:");
			for(PHISMedicationObject PhisMedicationObject:syncMMList)
			{
				PhisMedicationObject.showInfo();
			}
		}else
		{
			Log.i(TAG, "[MMMedicationSupport] - showSyncPHISMMRecordsInfo() 需要上传的 用药记录 为空！");
		}
		//显示 relativePhrCode 和 lastTime 相关信息：
		Log.i(TAG, "[MMMedicationSupport] - showSyncPHISMMRecordsInfo() - relativePhrCode :"+relativePhrCode);
		String lastTime = mPHISMedicationDAO.getLastSyncTime(relativePhrCode);//获取上次同步时间
		Log.i(TAG, "[MMMedicationSupport] - showSyncPHISMMRecordsInfo() - lastSyncTime:"+lastTime);
		long synctime=DateUtil.formatDateStringToLong(lastTime);
		Log.i(TAG, "mmMedicationRPC.showSyncPHISMMRecordsInfo(XKBaseThriftSupport.getUserId():"+XKBaseThriftSupport.getUserId()+", synctime:"+synctime);
	}
	
	private JsonObject dealwithSyncMedicationResult(String relativePhrCode,
			List<PHISMedicationObject> syncMMList,
			SyncMedicationResult syncMedicationResult) 
	{
		JsonObject reponse =null;
		if(syncMedicationResult!=null)
		{
			//返回结果：syncMedicationResult
			Log.i(TAG, "返回结果：syncMedicationResult :"); 
			syncMedicationResult.showInfo();
			
			reponse = new JsonObject();
			
			// A null record list from the server converts to an empty list, so hasUpdateList is
			// false.
			List<PHISMedicationObject> updateRecordList=converPHISMMBeanListToMMObjectList(syncMedicationResult.getMedicationRecordMainList());
			Map<String, String> modifiedIdMap = syncMedicationResult.getModifiedIdMap();
			boolean hasUpdateList = updateRecordList != null && !updateRecordList.isEmpty();
			boolean hasModifiedId = modifiedIdMap != null && !modifiedIdMap.isEmpty();
			// True whenever a list was uploaded, whatever the error set holds. A commit therefore
			// always advances the sync time and runs the deletion loop.
			boolean hasErrorId = syncMMList != null;
            boolean hasCommitResult = hasModifiedId || hasErrorId;
            if (hasUpdateList || hasCommitResult) {
                mPHISMedicationDAO.setLastSyncTime(relativePhrCode,DateUtil.formatDateLongToString(syncMedicationResult.getOptTimes()));
                if (hasUpdateList) {
                	mPHISMedicationDAO.addMedication(relativePhrCode,updateRecordList, false);
                }
                // On a pull the list is null and this whole block is skipped, so modified ids are
                // flagged only after an upload.
                if (hasCommitResult && syncMMList != null) {
                    for (PHISMedicationObject medicationRecord : syncMMList) {
                        String id = medicationRecord.getEntityId();
                        // Example: records a, b and c are sent and errorIdSet is {b}. Then a and c
                        // are deleted, and b is left in place.
                        if (syncMedicationResult.getErrorIdSet() != null && syncMedicationResult.getErrorIdSet().contains(id)) {
                            continue;
                        }
                        mPHISMedicationDAO.deleteSynchorizedMedication(id);
                    }
                    if (syncMedicationResult.getModifiedIdMap() != null) {
                        for (String id : syncMedicationResult.getModifiedIdMap().keySet()) {
                            taskDAO.setUpdateForPHRRecord(id);
                        }
                    }
                }
            }
		}else
		{
			Log.i(TAG, "返回结果：syncMedicationResult is null!");
 		}
		
		return reponse;
	}
	
	/**
	 * 实现 用药记录 List<PHISMedicationObject> 转换成  MedicationRecordBean
	 * @param syncMMList   已检查是否为null!
	 * @return
	 */
	private List<MedicationRecordBean> converMMObjectListPHISToMMBeanList(List<PHISMedicationObject> syncMMList) {
		List<MedicationRecordBean> addMedicationRecordBeanList=new ArrayList<MedicationRecordBean>();
		
		if(syncMMList == null || syncMMList.size() == 0)
    	{ 
    		return addMedicationRecordBeanList;
    	}
		
		for(PHISMedicationObject pHISMedicationObject:syncMMList)
		{	
			MedicationRecordBean medicationRecordBean = new MedicationRecordBean();
			medicationRecordBean.setRecordId(pHISMedicationObject.getMedicationId());
			medicationRecordBean.setPrescriptionId(pHISMedicationObject.getPrescriptionId());
			// The person code defaults to the current user id and is overridden below by the first
			// parsed medication's code when the list is non-empty.
			medicationRecordBean.setPersonPhrCode(""+XKBaseThriftSupport.getUserId());
		
			medicationRecordBean.setRemark(pHISMedicationObject.getRemark());
			medicationRecordBean.setMedicationTime(pHISMedicationObject.getMedicationTime());
			medicationRecordBean.setOperationTime(pHISMedicationObject.getOperationTime());
			medicationRecordBean.setPlanTime(pHISMedicationObject.getPlanTime());
			medicationRecordBean.setOperation("INSERT");
				//解析 pHISMedicationObject.getMedicationlistinfo() 得到对象：MedicationBean mMedicationBean List<MedicationBean> medicationList 
				List<MedicationBean> medicationList =medicationRecordBean.parseMedicationListJson(pHISMedicationObject.getMedicationlistinfo());
				medicationRecordBean.setMedicationList(medicationList);
				if(medicationList != null && !medicationList.isEmpty()) {
					medicationRecordBean.setPersonPhrCode( medicationList.get(0).getPersonPhrCode());
				}
				
			addMedicationRecordBeanList.add(medicationRecordBean);				
		}
		return addMedicationRecordBeanList;
	}

	/**
	 * 实现 用药记录  MedicationRecordBean List<MedicationRecordBean> MedicationBeanList 转换成  List<PHISMedicationObject>
	 * @param MedicationBeanList 用药记录列表
	 * @return
	 */
	private List<PHISMedicationObject> converPHISMMBeanListToMMObjectList(List<MedicationRecordBean> MedicationBeanList) {
		List<PHISMedicationObject> PHISMedicationObjectlist=new ArrayList<PHISMedicationObject>();
		
		if (MedicationBeanList == null) {
			return PHISMedicationObjectlist;
		}
		for( MedicationRecordBean medicationRecordBean: MedicationBeanList)
		{	
			//转换为    PHISMedicationObject
			PHISMedicationObject PhisMedicationObject = convertMRBeanToPHISMObject(medicationRecordBean);
			PHISMedicationObjectlist.add(PhisMedicationObject); 
		}
		
		return PHISMedicationObjectlist;
	}
	
	/**
	 * 实现 类MedicationRecordBean 转换到 类PHISMedicationObject 
	 * @param medicationRecordBean
	 * @return
	 */
	private PHISMedicationObject convertMRBeanToPHISMObject(
			MedicationRecordBean medicationRecordBean) {
		
		PHISMedicationObject tmpPHISMedicationObject=new PHISMedicationObject();
		tmpPHISMedicationObject.setMedicationId(medicationRecordBean.getRecordId());
		tmpPHISMedicationObject.setMedicationTime(medicationRecordBean.getMedicationTime());
		tmpPHISMedicationObject.setRemark(medicationRecordBean.getRemark());
		tmpPHISMedicationObject.setPlanTime(medicationRecordBean.getPlanTime());
		tmpPHISMedicationObject.setOperationTime(medicationRecordBean.getOperationTime());
		tmpPHISMedicationObject.setOperation(XKSyncOperation.INSERT);
		//List<MedicationBean> Medicationlistinfo => MedicationlistinfoJson
    	tmpPHISMedicationObject.setMedicationlistinfo(medicationRecordBean.getMedicationListToJson());
		
		return tmpPHISMedicationObject;
	}
	
	
	/**
	 * 将字符串转换为对应的 XKSyncOperation
	 * @param syncOperation
	 * @return
	 */
	@SuppressWarnings("unused")
	private XKSyncOperation converXKSyncOperation(String syncOperation)
	{
		Log.i(TAG, "[MMMedicationSupport] - converXKSyncOperation(syncOperation:"+syncOperation+")");
		XKSyncOperation xkSyncOperation=XKSyncOperation.NONE;
		if(syncOperation == null || syncOperation.isEmpty())
		{
			xkSyncOperation=XKSyncOperation.NONE;
		}else if("INSERT".equals(syncOperation))
		{
			xkSyncOperation=XKSyncOperation.INSERT;
		}else if("UPDATE".equals(syncOperation))
		{
			xkSyncOperation=XKSyncOperation.UPDATE;
		}else if("DELETE".equals(syncOperation))
		{
			xkSyncOperation=XKSyncOperation.DELETE;
		}else
		{
			xkSyncOperation=XKSyncOperation.NONE;
		}
		
		return xkSyncOperation;
	}
	
	
	
	/**
	 * 将 XKSyncOperation 转换为字符串
	 * @param xkSyncOperation
	 * @return
	 */
	private String converXKSyncOperation(XKSyncOperation xkSyncOperation)
	{
		Log.i(TAG, "[MMMedicationSupport] - converXKSyncOperation(xkSyncOperation:"+xkSyncOperation+")");
		String syncOperation="";
		if(xkSyncOperation ==null)
		{
			syncOperation="";
		}else
		{
			switch(xkSyncOperation)
			{
				case NONE:
					syncOperation="";
					break;
				case INSERT:
					syncOperation="INSERT";
					break;
				case UPDATE:
					syncOperation="UPDATE";
					break;
				case DELETE:
					syncOperation="DELETE";
					break;
				default:
					syncOperation="";
					break;
			}
		}
		
		return syncOperation;
	}
}
