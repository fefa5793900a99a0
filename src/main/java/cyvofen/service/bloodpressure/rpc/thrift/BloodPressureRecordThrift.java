/*
 * Synchronizes blood pressure records between local objects and a remote Thrift blood pressure
 * service. syncBloodpressureRecordList converts the local upload list to Thrift objects and passes
 * them to the inherited invoke method, together with the service path, a mark id and an argument
 * array. run receives that mark id and array, switches on the id and makes the remote call. The
 * server's reply is then turned back into local objects, with sync time, error ids and the
 * modified-id map copied over. The mark id, and the order of the entries in the argument array,
 * must agree between the two methods.
 */
package cyvofen.service.bloodpressure.rpc.thrift;

import android.text.TextUtils;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure.BloodPressureObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure.BloodPressureService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure.DetectScenes;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure.HypertensivePatient;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure.SyncBloodPressureResult;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure.ValueStateCode;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.bloodpressure.BGPDetectScenes;
import cyvofen.service.bloodpressure.BGPHypertensivePatient;
import cyvofen.service.bloodpressure.BGPSourceType;
import cyvofen.service.bloodpressure.BGPValueStateCode;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKSyncResult;

/**
 * 血压。
 * 
 */
public class BloodPressureRecordThrift extends XKHSPThriftSupport{
	/**
	 * Service path passed to invoke on every sync call.
	 */
	private static final String BLOODPRESSURE_RECORD_SERVICE_URL = "/rpc/thrift/blood-pressure-service.copa";

	/**
	 * Dispatches on markId. Only SYNC_BLOODPRESSURE_RECORD builds a BloodPressureService client
	 * over the given protocol and calls it. Any other id returns null.
	 */
	@Override
	protected Object run(int markId, TProtocol protocol, CommArgs commArgs,
			Object... args) throws TTransportException, AuthException,
			BizException, TException {
		SyncBloodPressureResult result;

		switch (markId) {
		case SYNC_BLOODPRESSURE_RECORD:
			// Indexes 0, 1 and 2 must match the array built in syncBloodpressureRecordList:
			// lastTime, the converted list, then relativePhrCode. An element of another type
			// throws ClassCastException here.
			String lastTime = (String) args[0];
			List<BloodPressureObject> recordList = (List<BloodPressureObject>) args[1];
			String relativePhrCode = (String) args[2];
			BloodPressureService.Client bloodpressureRecordServiceClient = new BloodPressureService.Client(protocol);
			// The service takes the record list before lastTime, the reverse of their order in
			// args.
			result = bloodpressureRecordServiceClient.syncBloodPressureList(commArgs, recordList,lastTime, relativePhrCode);
			break;
		
		// An unknown mark id gives a null result, which the caller turns into a null return.
		default:
			result = null;
		}
		return result;
	}

	/**
	 * Must equal the case label in run, since invoke receives this value and run switches on it.
	 */
	private static final int SYNC_BLOODPRESSURE_RECORD = 3;
	/**
	 * 上传本地修改的血压记录到服务器端， 下载服务器端修改的血压记录保存至本地。
	 * 
	 * @param lastTime
	 *            客户端最后同步服务器端数据的时间
	 * @param bloodpressureRecordList
	 *            本地修改或新建的血压记录列表(我的上传列表)
	 * @param relativePhrCode
	 *            健康档案信息编号
	 * @return 需要更新本地库的血压记录列表(我的下载列表)
	 */
	public XKSyncResult<BGPBloodPressureObject> syncBloodpressureRecordList(String lastTime, List<BGPBloodPressureObject> bloodpressureRecordList, String relativePhrCode) {
		// May be replaced by null below, so callers must check for null as well as for succeed.
		XKSyncResult<BGPBloodPressureObject> loaclResult = new XKSyncResult<BGPBloodPressureObject>();
		try {
			// 将本地的数据转义到后台
			List<BloodPressureObject> thriftList = convertToThrift(bloodpressureRecordList);
			// The array order here is read back by position in run. The result is cast, so run
			// must return a SyncBloodPressureResult for this mark id.
			SyncBloodPressureResult thriftResult = (SyncBloodPressureResult)invoke(BLOODPRESSURE_RECORD_SERVICE_URL, true, SYNC_BLOODPRESSURE_RECORD, "syncBloodpressureRecordList", new Object[]{lastTime, thriftList, relativePhrCode});
			// A null reply makes the method return null rather than a result with succeed false.
			if (thriftResult == null) {
				loaclResult = null ;
			}else if (thriftResult.cloudSyncResult != null && !TextUtils.isEmpty(thriftResult.cloudSyncResult.syncTime)) {
				loaclResult.syncTime = thriftResult.cloudSyncResult.syncTime;
				loaclResult.succeed = true;
				List<BloodPressureObject> thriftResultList = thriftResult.getUpdateBloodPressureList();
				if (thriftResultList != null) {
					// When the server sends no update list, updateRecordList keeps the value it
					// had when XKSyncResult was created.
					loaclResult.updateRecordList = convertToLocal(thriftResultList);	
				}
				// The error id set and the modified-id map are assigned from the server result as
				// they are, and the map then feeds setServerId for the uploaded records.
				loaclResult.errorIdSet = thriftResult.cloudSyncResult.errorIdSet;
				loaclResult.modifiedIdMap = thriftResult.cloudSyncResult.modifiedIdMap;
				//本地赋ServerID
				setServerId(bloodpressureRecordList,loaclResult.modifiedIdMap);
				
				if (thriftResult.getUpdateBloodPressureList() == null) {
				}
			} else {
				Log.e("syncBloodpressureRecordList", "updateTime is null");
				loaclResult = null;
			}
		} catch (BizException e) {
			// Only BizException is caught here. The result is kept with succeed false and the
			// exception message, and any syncTime set earlier stays. Other exceptions declared by
			// the Thrift layer propagate to the caller.
			e.printStackTrace();
			loaclResult.succeed = false;
			loaclResult.message = e.getMessage();
		}
		return loaclResult;
	}
	
	/**
	 * 本地数据转为后台所需数据。
	 * 
	 * @param localList
	 *            本地数据
	 * @return 后台需要的数据
	 */
	private List<BloodPressureObject> convertToThrift(List<BGPBloodPressureObject> localList) {

		// A null input returns null, and an empty input returns an empty list. Either way, this
		// becomes the list sent to the service.
		List<BloodPressureObject> remote = null;
		if (localList == null) {
			return remote;
		} else {
			remote = new ArrayList<BloodPressureObject>();
		}
		for (BGPBloodPressureObject local : localList) {
			BloodPressureObject remoteObj = new BloodPressureObject();
			// The remote record id is the local entity's server id, not its local record id.
			remoteObj.setRecordId(local.getEntityServerId());
			remoteObj.setSBPValue(local.getSBPValue());
			remoteObj.setDBPValue(local.getDBPValue());
			remoteObj.setAverageValue(local.getAverageValue());
			remoteObj.setPulseRateValue(local.getPulseRateValue());
			remoteObj.setCollectionTime(local.getCollectionTime());
			remoteObj.setRemark(local.getRemark());
			remoteObj.setOptTime(local.getOptTime());
			remoteObj.setEquCode(local.getEquCode());
			remoteObj.setSourceOrg(local.getSourceOrg());
			// The measure time is filled from the collection time, so on upload both fields carry
			// the same value.
			remoteObj.setMeasureTime(local.getCollectionTime());
			remoteObj.setCaregiverCode(local.getCaregiverCode());
			// For enum fields the comparison with "" never matches, so only a null value is
			// skipped, leaving the Thrift field unset.
			if(local.getValueStateCode() != null && !"".equals(local.getValueStateCode())){
				remoteObj.setValueStateCode(convert10(local.getValueStateCode()));				
			}
			if(local.getSourceType() != null && !"".equals(local.getSourceType())){
				remoteObj.setSourceType(convert12(local.getSourceType()));				
			}
			if(local.getDetectScenes() != null && !"".equals(local.getDetectScenes())){
				remoteObj.setDetectScenes(convert13(local.getDetectScenes()));
			}
			if(local.getHyperPatient() != null && !"".equals(local.getHyperPatient())){
				remoteObj.setHyperPatient(convert14(local.getHyperPatient()));
			}
			if(local.getSyncOperation() != null && !"".equals(local.getSyncOperation())){
				remoteObj.setCloudSyncOperation(convert15(local.getSyncOperation()));
			}
			// The target id is sent in its String.valueOf form.
			remoteObj.setTarget_id(String.valueOf(local.getTargetId()));
			// Each local object yields exactly one remote object, in the same order as the input
			// list.
			remoteObj.setIsException(local.isException());
			remote.add(remoteObj);
		}
		return remote;
	}

	/**
	 * 后台的数据转为本地的数据。
	 * 
	 * @param remoteList
	 *            后台数据
	 * @return 本地的数据
	 */
	private List<BGPBloodPressureObject> convertToLocal(List<BloodPressureObject> remoteList) {
		// remoteList must not be null, because the loop would throw; the caller checks for this
		// before calling.
		List<BGPBloodPressureObject> local = new ArrayList<BGPBloodPressureObject>();
		for (BloodPressureObject remoteObj : remoteList) {
			BGPBloodPressureObject localObj = new BGPBloodPressureObject();

			// Looks up a local terminal id for the server record id. For example, a server id with
			// a stored terminal id gets that terminal id, and one with none falls back to the
			// server id itself.
			String terminalId = localObj.getTerminalId(remoteObj.getRecordId());
			if (TextUtils.isEmpty(terminalId)) {
				localObj.setBloodpressurerecordId(remoteObj.getRecordId());
			} else {
				localObj.setBloodpressurerecordId(terminalId);
			}
			localObj.setSBPValue(remoteObj.getSBPValue());
			localObj.setDBPValue(remoteObj.getDBPValue());
			localObj.setAverageValue(remoteObj.getAverageValue());
			localObj.setPulseRateValue(remoteObj.getPulseRateValue());
			localObj.setCollectionTime(remoteObj.getCollectionTime());
			localObj.setRemark(remoteObj.getRemark());
			localObj.setOptTime(remoteObj.getOptTime());
			localObj.setEquCode(remoteObj.getEquCode());
			localObj.setSourceOrg(remoteObj.getSourceOrg());
			// Unlike the upload side, the measure time is taken from the remote measure time and
			// not from the collection time.
			localObj.setMeasureTime(remoteObj.getMeasureTime());
			localObj.setCaregiverCode(remoteObj.getCaregiverCode());
			if(remoteObj.getValueStateCode() != null && !"".equals(remoteObj.getValueStateCode())){
				localObj.setValueStateCode(convert1(remoteObj.getValueStateCode()));				
			}
			if(remoteObj.getSourceType() != null && !"".equals(remoteObj.getSourceType())){
				localObj.setSourceType(convert2(remoteObj.getSourceType()));				
			}
			if(remoteObj.getDetectScenes() != null && !"".equals(remoteObj.getDetectScenes())){
				localObj.setDetectScenes(convert3(remoteObj.getDetectScenes()));
			}
			if(remoteObj.getHyperPatient() != null && !"".equals(remoteObj.getHyperPatient())){
				localObj.setHyperPatient(convert4(remoteObj.getHyperPatient()));
			}
			CloudSyncOperation syncOperation = remoteObj.getCloudSyncOperation();
			// isDelete is set only when the remote operation is present: DELETE gives true, NONE,
			// INSERT or UPDATE give false. When it is absent, both the sync operation and isDelete
			// keep their defaults.
			if(syncOperation != null && !"".equals(syncOperation)){
				localObj.setSyncOperation(convert5(syncOperation));
				if(syncOperation == CloudSyncOperation.DELETE){
					localObj.isDelete = true;
				} else {
					localObj.isDelete = false;
				}
			}
			local.add(localObj);
		}
		return local;
	}
	
	//后台血压值状态转义到本地。
	private BGPValueStateCode convert1(ValueStateCode remote) {
		BGPValueStateCode local = null;
		// A switch on a null enum throws NullPointerException, which is why every caller checks
		// for null first. Each constant maps to the same-named constant, and an unhandled one
		// yields null.
		switch (remote) {
		case HYPOTENSION:
			local = BGPValueStateCode.HYPOTENSION;
			break;
		case NORMAL:
			local = BGPValueStateCode.NORMAL;
			break;
		case HIGH_NORMAL:
			local = BGPValueStateCode.HIGH_NORMAL;
			break;
		case ONELEV_HYPER:
			local = BGPValueStateCode.ONELEV_HYPER;
			break;
		case TWOLEV_HYPER:
			local = BGPValueStateCode.TWOLEV_HYPER;
			break;
		case THREELEV_HYPER:
			local = BGPValueStateCode.THREELEV_HYPER;
			break;
		default:
			break;
		}
		return local;
	}
	//本地血压值状态转义到后台。
	private ValueStateCode convert10(BGPValueStateCode local) {
		ValueStateCode remote = null;
		// Mirror of convert1 in the upload direction. A local constant with no case here becomes
		// null, and the Thrift state code is then set to null.
		switch (local) {
		case HYPOTENSION:
			remote = ValueStateCode.HYPOTENSION;
			break;
		case NORMAL:
			remote = ValueStateCode.NORMAL;
			break;
		case HIGH_NORMAL:
			remote = ValueStateCode.HIGH_NORMAL;
			break;
		case ONELEV_HYPER:
			remote = ValueStateCode.ONELEV_HYPER;
			break;
		case TWOLEV_HYPER:
			remote = ValueStateCode.TWOLEV_HYPER;
			break;
		case THREELEV_HYPER:
			remote = ValueStateCode.THREELEV_HYPER;
			break;
		default:
			break;
		}
		return remote;
	}
	//本地数据来源转义到后台。
	private SourceType convert12(BGPSourceType local) {
		SourceType remote = null;
		// The five source types map by name. A local constant added later without a case would be
		// uploaded as null.
		switch (local) {
		case MANUAL:
			remote = SourceType.MANUAL;
			break;
		case HOSPITAL:
			remote = SourceType.HOSPITAL;
			break;
		case INSTRUMENT:
			remote = SourceType.INSTRUMENT;
			break;
		case CONSULTANTS_MANUAL:
			remote = SourceType.CONSULTANTS_MANUAL;
			break;
		case OTHER:
			remote = SourceType.OTHER;
			break;
		default:
			break;
		}
		return remote;
	}
	//后台数据来源转义到本地。
	private BGPSourceType convert2(SourceType remote) {
		BGPSourceType local = null;
		// Inverse of convert12. The remote OTHER maps to the local OTHER, not to a null value.
		switch (remote) {
		case MANUAL:
			local = BGPSourceType.MANUAL;
			break;
		case HOSPITAL:
			local = BGPSourceType.HOSPITAL;
			break;
		case INSTRUMENT:
			local = BGPSourceType.INSTRUMENT;
			break;
		case CONSULTANTS_MANUAL:
			local = BGPSourceType.CONSULTANTS_MANUAL;
			break;
		case OTHER:
			local = BGPSourceType.OTHER;
			break;
		default:
			break;
		}
		return local;
	}
	//本地测量场景转义到后台。
	private DetectScenes convert13(BGPDetectScenes local) {
		DetectScenes remote = null;
		// Measurement scenes map one to one by name across the three shown constants. A constant
		// with no case returns null.
		switch (local) {
		case HBPM:
			remote = DetectScenes.HBPM;
			break;
		case OBPM:
			remote = DetectScenes.OBPM;
			break;
		case ABPM:
			remote = DetectScenes.ABPM;
			break;
		default:
			break;
		}
		return remote;
	}
	//后台测量场景转义到本地。
	private BGPDetectScenes convert3(DetectScenes remote) {
		BGPDetectScenes local = null;
		// Inverse of convert13, used only on the download path after the null check in
		// convertToLocal.
		switch (remote) {
		case HBPM:
			local = BGPDetectScenes.HBPM;
			break;
		case OBPM:
			local = BGPDetectScenes.OBPM;
			break;
		case ABPM:
			local = BGPDetectScenes.ABPM;
			break;
		default:
			break;
		}
		return local;
	}
	//本地高血压患病情况转义到后台。
	private HypertensivePatient convert14(BGPHypertensivePatient local) {
		HypertensivePatient remote = null;
		// The patient status maps ILL, HEALTH and OTHER by name. A constant with no case leaves
		// the remote value null.
		switch (local) {
		case ILL:
			remote = HypertensivePatient.ILL;
			break;
		case HEALTH:
			remote = HypertensivePatient.HEALTH;
			break;
		case OTHER:
			remote = HypertensivePatient.OTHER;
			break;
		default:
			break;
		}
		return remote;
	}
	//后台高血压患病情况转义到本地。
	private BGPHypertensivePatient convert4(HypertensivePatient remote) {
		BGPHypertensivePatient local = null;
		// Inverse of convert14, so a round trip through both methods keeps each of the three shown
		// values.
		switch (remote) {
		case ILL:
			local = BGPHypertensivePatient.ILL;
			break;
		case HEALTH:
			local = BGPHypertensivePatient.HEALTH;
			break;
		case OTHER:
			local = BGPHypertensivePatient.OTHER;
			break;
		default:
			break;
		}
		return local;
	}

	//本地同步操作转义到后台。
	private CloudSyncOperation convert15(XKSyncOperation local) {
		CloudSyncOperation remote = null;
		// The local sync operation tells the server how to apply each uploaded record. NONE is
		// passed on as NONE instead of being dropped.
		switch (local) {
		case NONE:
			remote = CloudSyncOperation.NONE;
			break;
		case INSERT:
			remote = CloudSyncOperation.INSERT;
			break;
		case UPDATE:
			remote = CloudSyncOperation.UPDATE;
			break;
		case DELETE:
			remote = CloudSyncOperation.DELETE;
			break;
		default:
			break;
		}
		return remote;
	}
	//后台同步操作转义到本地。
	private XKSyncOperation convert5(CloudSyncOperation remote) {
		XKSyncOperation local = null;
		// The result sets the local sync operation, while convertToLocal derives isDelete
		// separately from the remote constant.
		switch (remote) {
		case NONE:
			local = XKSyncOperation.NONE;
			break;
		case INSERT:
			local = XKSyncOperation.INSERT;
			break;
		case UPDATE:
			local = XKSyncOperation.UPDATE;
			break;
		case DELETE:
			local = XKSyncOperation.DELETE;
			break;
		default:
			break;
		}
		return local;
	}
}
