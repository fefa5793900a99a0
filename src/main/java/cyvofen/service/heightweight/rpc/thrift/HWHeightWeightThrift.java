/*
 * Converts local height-weight records to Thrift objects, sends them to the server in one sync
 * call, and converts the server's reply back into a local sync result. syncHWReocrds builds the
 * outgoing list, picks a timeout from the list's size and calls the inherited invoke with the
 * SYNC_HW_INFO mark. run handles that mark by making the syncHeightWeightList request with the
 * protocol and arguments it receives. Four helpers map source-type and sync-operation enums one to
 * one between the local and Thrift types, and two list converters copy each record field by field.
 */
package cyvofen.service.heightweight.rpc.thrift;

import android.text.TextUtils;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.heightweight.HeightWeightObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.heightweight.HeightWeightService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.heightweight.SyncHeightWeightResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.heightweight.HWMHeightWeightObject;
import cyvofen.service.heightweight.HWMSourceType;

public class HWHeightWeightThrift extends XKHSPThriftSupport{

	/**
	 * Dispatches on markId. For SYNC_HW_INFO, args must hold, in this order, the Thrift record
	 * list, the last update time and relativePhrCode; a change of order fails at the casts with
	 * ClassCastException. Any other markId makes no request and returns null.
	 */
	@Override
	protected Object run(int markId, TProtocol protocol, CommArgs commArgs, Object... args) throws TTransportException, AuthException, BizException,
			TException {
		Object result = null;
		
		switch (markId) {
		
		case SYNC_HW_INFO:{
			HeightWeightService.Client heightWeightService = new HeightWeightService.Client(protocol);
			List<HeightWeightObject> recordsToSend = (List<HeightWeightObject>)args[0];
			String lastUpdateTime = (String)args[1];
			String relativePhrCode = (String)args[2];
			result = heightWeightService.syncHeightWeightList(commArgs, recordsToSend, lastUpdateTime, relativePhrCode);
		}break;
		
		default:
			break;
		}
		return result;
	}
	
	/** 同步体重数据 */
	private static final int SYNC_HW_INFO = 0;
	
	/**
	 * Service path passed to invoke on every sync call made by this class.
	 */
	protected static final String HEIGHTWEIGHT_SERVICE_URL = "/rpc/thrift/height-weight-service.copa";
	
	/** 默认超时  */
	private static final int TIMEOUT = 30 * 1000;
	
	/** 每条记录的延长时间  */
	private static final int TIMEOUT_EVERY_RECORD = 10 * 1000; 
	
	/**
	 * Returns null when the reply or its sync time is missing. On BizException it returns a result
	 * with succeed false and the exception message. Otherwise it returns succeed true with the
	 * server's sync time, error ids, id map and converted update list. A null or empty commit list
	 * sends an empty list to the server.
	 */
	public XKSyncResult<HWMHeightWeightObject> syncHWReocrds(List<HWMHeightWeightObject> commitRecordList, String lastUpdateTime, String relativePhrCode) {
		List<HeightWeightObject> recordsToSend = new ArrayList<HeightWeightObject>();
		if (commitRecordList != null && !commitRecordList.isEmpty()) {
			recordsToSend = convertToThrift(commitRecordList);
		}
		XKSyncResult<HWMHeightWeightObject> beanResult = new XKSyncResult<HWMHeightWeightObject>();
		try {
			
			int recordNum = recordsToSend.size();
			// The timeout grows with the batch: 30000 ms base plus 10000 ms per record. Three
			// records give 30000 + 3 × 10000 = 60000 ms, and an empty list gives 30000 ms.
			int timeOut = TIMEOUT + recordNum * TIMEOUT_EVERY_RECORD;
			
			// The values after the label must keep the order run casts them in: record list, last
			// update time, relativePhrCode.
			SyncHeightWeightResult thriftResult = (SyncHeightWeightResult) invoke(HEIGHTWEIGHT_SERVICE_URL, true, SYNC_HW_INFO, timeOut, "syncHwReocrds", recordsToSend, lastUpdateTime, relativePhrCode);
			if(thriftResult == null){
				Log.e("syncHwReocrds", "thriftResult is null");
				beanResult = null;
			}else{
				// A reply without a non-empty sync time is treated like no reply, so the caller
				// gets no new sync point from it.
				if (thriftResult.cloudSyncResult == null || thriftResult.cloudSyncResult.syncTime == null || thriftResult.cloudSyncResult.syncTime.isEmpty()) {
					Log.e("syncHwReocrds", "getUpdateTime is null");
					beanResult = null;
				}else{
					beanResult.succeed = true;
					beanResult.syncTime = thriftResult.cloudSyncResult.syncTime;
					beanResult.errorIdSet = thriftResult.cloudSyncResult.errorIdSet;
					beanResult.modifiedIdMap = thriftResult.cloudSyncResult.modifiedIdMap;
					List<HeightWeightObject> thriftList = thriftResult.updateHeightWeightList;
					// commitRecordList is passed as given and is null on a call without records;
					// modifiedIdMap comes straight from the reply and may also be null.
					setServerId(commitRecordList, beanResult.modifiedIdMap);
					if(thriftList!=null){
						List<HWMHeightWeightObject> loaclList = convertToLocal(thriftList);
						beanResult.updateRecordList = loaclList;
					}
				}
			}
		} catch (BizException e) {
			beanResult.succeed = false;
			beanResult.message = e.getMessage();
		}
		
		return beanResult;
	}
	
	/**
	 * Builds one local object per server record, in the same order. The record id is whatever
	 * getTerminalId returns for the server id, or the server id itself when that is empty.
	 * isDelete is set only when the server sends an operation, and is true only for DELETE;
	 * otherwise it keeps the object's default.
	 */
	private List<HWMHeightWeightObject> convertToLocal(List<HeightWeightObject> recordList) {
		List<HWMHeightWeightObject> localList = new ArrayList<HWMHeightWeightObject>();
		for (HeightWeightObject remoteObj : recordList) {
			HWMHeightWeightObject localObj = new HWMHeightWeightObject();
			String terminalId = localObj.getTerminalId(remoteObj.getRecordId());
			if(TextUtils.isEmpty(terminalId)){
				localObj.recordId = remoteObj.getRecordId();
			}else{
				localObj.recordId = terminalId;
			}
			localObj.setHeightValue(remoteObj.getHeightValue());
			localObj.setWeightValue(remoteObj.getWeightValue());
			localObj.setCollectionTime(remoteObj.getCollectionTime());
			// convert3 needs a non-null source type, because a switch on a null enum throws
			// NullPointerException.
			localObj.setSourceTypeCode(convert3(remoteObj.getSourceTypeCode()));
			localObj.setOperationTime(remoteObj.getOptTime());
			localObj.setSourceOrg(remoteObj.getSourceOrg());
			localObj.setEquCode(remoteObj.getEquCode());
			localObj.setMeasureTime(remoteObj.getMeasureTime());
			localObj.setCaregiverCode(remoteObj.getCaregiverCode());
			CloudSyncOperation syncOperation = remoteObj.getCloudSyncOperation();
			if(syncOperation!=null&&!"".equals(syncOperation)){
				localObj.setSyncOperation(convert5(syncOperation));
				if (syncOperation == CloudSyncOperation.DELETE) {
					localObj.isDelete = true;
				}else{
					localObj.isDelete = false;
				}
			}
			localList.add(localObj);
		}
		return localList;
	}

	/**
	 * Copies each local record to a Thrift object in list order, using the entity server id as the
	 * record id. The sync operation is set only when the local record has one; records without one
	 * go out with none set.
	 */
	private List<HeightWeightObject> convertToThrift(List<HWMHeightWeightObject> recordList) {
		List<HeightWeightObject> remoteList = new ArrayList<HeightWeightObject>();
		for (HWMHeightWeightObject localObj : recordList) {
			HeightWeightObject remoteObj = new HeightWeightObject();
			remoteObj.setRecordId(localObj.getEntityServerId());
			remoteObj.setHeightValue(localObj.getHeightValue());
			remoteObj.setWeightValue(localObj.getWeightValue());
			remoteObj.setCollectionTime(localObj.getCollectionTime());
			// convert4 needs a non-null local source type, for the same switch reason as convert3.
			remoteObj.setSourceTypeCode(convert4(localObj.getSourceTypeCode()));
			remoteObj.setOptTime(localObj.getOptTime());
			remoteObj.setSourceOrg(localObj.getSourceOrg());
			remoteObj.setEquCode(localObj.getEquCode());
			remoteObj.setMeasureTime(localObj.getCollectionTime());
			remoteObj.setCaregiverCode(localObj.getCaregiverCode());
			if (localObj.getSyncOperation()!=null&&!"".equals(localObj.getSyncOperation())) {
				remoteObj.setCloudSyncOperation(convert9(localObj.getSyncOperation()));
			}
			remoteList.add(remoteObj);
		}
		return remoteList;
	}
	
/**
 * Maps each of the four sync operations to the local constant of the same name. Any constant
 * outside the listed cases returns null.
 */
private XKSyncOperation convert5(
			CloudSyncOperation syncOperation) {
		XKSyncOperation syncOperationLocal = null;
		switch (syncOperation) {
		case NONE:
			syncOperationLocal = XKSyncOperation.NONE;
			break;
		case INSERT:
			syncOperationLocal = XKSyncOperation.INSERT;
			break;
		case UPDATE:
			syncOperationLocal = XKSyncOperation.UPDATE;
			break;
		case DELETE:
			syncOperationLocal = XKSyncOperation.DELETE;
			break;
		default:
			break;
		}
		return syncOperationLocal;
	}
	
	/**
	 * Reverse of convert5, with the same null result for unlisted constants.
	 */
	private CloudSyncOperation convert9(XKSyncOperation syncOperationLocal) {
		CloudSyncOperation syncOperation = null;
		switch (syncOperationLocal) {
		case NONE:
			syncOperation = CloudSyncOperation.NONE;
			break;
		case INSERT:
			syncOperation = CloudSyncOperation.INSERT;
			break;
		case UPDATE:
			syncOperation = CloudSyncOperation.UPDATE;
			break;
		case DELETE:
			syncOperation = CloudSyncOperation.DELETE;
			break;
		default:
			break;
		}
		return syncOperation;
	}


/**
 * Maps the five Thrift source types to the local ones of the same name; unlisted constants give
 * null.
 */
private HWMSourceType convert3(SourceType SourceType) {
		HWMSourceType SourceTypeLocal = null;
		switch (SourceType) {
		case MANUAL:
			SourceTypeLocal = HWMSourceType.MANUAL;
			break;
		case HOSPITAL:
			SourceTypeLocal = HWMSourceType.HOSPITAL;
			break;
		case INSTRUMENT:
			SourceTypeLocal = HWMSourceType.INSTRUMENT;
			break;
		case CONSULTANTS_MANUAL:
			SourceTypeLocal = HWMSourceType.CONSULTANTS_MANUAL;
			break;
		case OTHER:
			SourceTypeLocal = HWMSourceType.OTHER;
			break;
		default:
			break;
		}
		return SourceTypeLocal;
	 }
	
	/**
	 * Reverse of convert3, with the same null result for unlisted constants.
	 */
	private SourceType convert4(HWMSourceType sourceTypeLocal) {
		SourceType sourceType = null;
		switch (sourceTypeLocal) {
		case MANUAL:
			sourceType = SourceType.MANUAL;
			break;
		case HOSPITAL:
			sourceType = SourceType.HOSPITAL;
			break;
		case INSTRUMENT:
			sourceType = SourceType.INSTRUMENT;
			break;
		case CONSULTANTS_MANUAL:
			sourceType = SourceType.CONSULTANTS_MANUAL;
			break;
		case OTHER:
			sourceType = SourceType.OTHER;
			break;
		default:
			break;
		}
		return sourceType;
	}

}
