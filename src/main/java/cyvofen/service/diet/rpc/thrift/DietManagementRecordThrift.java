/*
 * Syncs diet records with a remote Thrift diet-record service. The public update and commit
 * methods call the inherited invoke with the service path and an operation id. run switches on
 * those same ids, so the constants and the cases must stay in step. It reads the last sync time
 * from args[0] and the second trailing argument from args[1]. Results are copied into
 * XKUpdateResult or XKCommitResult, and the converters map between the wire record type and the
 * local DMDietRecordObject.
 */
package cyvofen.service.diet.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudCommitResult;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.dietrecord.DietRecordObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.dietrecord.DietRecordResult;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.dietrecord.DietRecordService;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.OptionType;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKUpdateResult;
import cyvofen.service.diet.DMDietRecordObject;
import cyvofen.service.diet.DMOptionType;

public class DietManagementRecordThrift extends XKHSPThriftSupport {

	
	/**
	 * Operation id passed to invoke by commitDietRecordList and matched in run.
	 */
	private static final int COMMIT_DIET_RECORD = 2;
	protected static final String DIET_RECORD_SERVICE_URL = "/rpc/thrift/diet-record-service.copa";
	private static final int UPDATE_DIET_RECORD = 1;
	
	/**
	 * A new DietRecordService client is built over the given protocol for each call. A markId with
	 * no case returns null. For an update, args[1] is the relative PHR code string; for a commit,
	 * it is a list of wire records.
	 */
	@Override
	protected Object run(int markId, TProtocol protocol, CommArgs commArgs,
			Object... args) throws TTransportException, AuthException,
			BizException, TException {
		Object o = null;
		List<DietRecordObject> recordList;
		DietRecordService.Client client ; 
		switch(markId){
			case UPDATE_DIET_RECORD:
				String lastTime = (String)args[0];
				client = new DietRecordService.Client(protocol);
				o = client.updateDietRecordList(commArgs,lastTime, (String)args[1]);
				break;
			case COMMIT_DIET_RECORD:
				lastTime = (String)args[0];
				// This unchecked cast relies on the caller passing the list built by
				// convertToThrift.
				recordList = (List<DietRecordObject>)args[1];
				// records are committed under the current user's PHR code
				for(DietRecordObject obj : recordList){
					// This overwrites whatever PHR code convertToThrift copied from each local
					// record.
					obj.setPersonPhrCode(commArgs.userId);
				}
				client = new DietRecordService.Client(protocol);
				o = client.commitDietRecordList(commArgs, lastTime, recordList);
				break;
		}
		return o;
	}
	
	/**
	 * 发送UpdateDietRecordList请求
	 * @param lastTime
	 * <li>上次同步时间</li>
	 * @param relativePhrCode
	 * <li>相关人Code</li>
	 * @return XKUpdateResult
	 * <li> 同步结果</li>
	 */
	public XKUpdateResult<DMDietRecordObject> updateDietRecordList(String lastTime, String relativePhrCode){
		Log.e("DietManagementRecordThrift", "开始同步饮食记录"+lastTime);
		XKUpdateResult<DMDietRecordObject> updateResult = new XKUpdateResult<>();
		try {
			// If the remote result or its record list is null, no records, update time or success
			// flag are set on the returned object.
			DietRecordResult remoteResult = (DietRecordResult) invoke(DIET_RECORD_SERVICE_URL,true,UPDATE_DIET_RECORD,"updateDietRecordList",lastTime,relativePhrCode);
			if(remoteResult != null && remoteResult.getDietRecordObjectList() != null){
				updateResult.setRecordList(convertToLocal(remoteResult.getDietRecordObjectList()));
				updateResult.setUpdateTime(remoteResult.getOptTime());
				updateResult.setSucceed(true);
			}
		} catch (BizException e1) {
			e1.printStackTrace();
			updateResult.setSucceed(false);
			updateResult.setMessage(e1.getMessage());
		}
		return updateResult;
	}
	
	/**
	 * 远程提交饮食记录
	 * @param lastTime
	 * <li>上次同步时间</li>
	 * @param dietRecordList
	 * <li>饮食记录列表</li>
	 * @return XKCommitResult
	 * <li>提交结果</li>
	 */
	public XKCommitResult commitDietRecordList(String lastTime, List<DMDietRecordObject> dietRecordList){
		Log.e("DietManagementRecordThrift", "开始上传饮食记录"+lastTime);
		XKCommitResult commitResult = new XKCommitResult();
		try {
			// Local records are converted first, so the ids sent are server ids, not local entity
			// ids.
			CloudCommitResult cloudResult = (CloudCommitResult) invoke(DIET_RECORD_SERVICE_URL,true,COMMIT_DIET_RECORD,"DMDietCommitResult",lastTime,convertToThrift(dietRecordList));
			// A null remote result makes this method return null instead of a failed result, so
			// callers must check for null.
			if(cloudResult == null){
				commitResult = null;
			}else{
				commitResult.setCommitTime(cloudResult.getCommitTime());
				commitResult.setModifiedIdMap(cloudResult.getModifiedIdMap());
				commitResult.setErrorIdSet(cloudResult.getErrorIdSet());
				// The local records and the server's id map are handed to setServerId after the
				// map is copied into the result.
				setServerId(dietRecordList,cloudResult.getModifiedIdMap());
				commitResult.setSucceed(true);
			}
		} catch (BizException e1) {
			commitResult.setSucceed(false);
			commitResult.setMessage(e1.getMessage());
		}
		return commitResult;
	}
	
	/*
	 * 将远程接口的DietRecordObject转换为本地对象
	 */
	private List<DMDietRecordObject> convertToLocal(List<DietRecordObject> remoteList){
		List<DMDietRecordObject> local = new ArrayList<DMDietRecordObject>();
		DMDietRecordObject localObj;
		for(DietRecordObject remoteObj : remoteList){
			localObj = new DMDietRecordObject();
			localObj.setId(remoteObj.getId());
			localObj.setPersonPhrCode(remoteObj.getPersonPhrCode());
			localObj.setCode(remoteObj.getCode());
			localObj.setName(remoteObj.getName());
			localObj.setOptionType(convert(remoteObj.getOptionType()));
			if(remoteObj.getValue() != null){
				localObj.setValue(remoteObj.getValue());
			}
			if(remoteObj.getResult() != null){
				localObj.setResult(remoteObj.getResult());
			}
			localObj.setTestTime(remoteObj.getTestTime());
			localObj.setRemark(remoteObj.getRemark());
			localObj.setOperationTime(remoteObj.getOptTime());
			local.add(localObj);
		}
		return local;
	}
	
	/**
	 * 将本地对象转换为远程接口的DietRecordObject
	 */
	private List<DietRecordObject> convertToThrift(List<DMDietRecordObject> localList){
		List<DietRecordObject> remote = new ArrayList<DietRecordObject>();
		DietRecordObject remoteObj;
		for(DMDietRecordObject local : localList){
			remoteObj = new DietRecordObject();
			remoteObj.setId(local.getEntityServerId());
			remoteObj.setPersonPhrCode(local.getPersonPhrCode());
			remoteObj.setCode(local.getCode());
			remoteObj.setName(local.getName());
			remoteObj.setOptionType(convert(local.getOptionType()));
			if(local.getValue() != null){
				remoteObj.setValue(local.getValue());
			}
			if(local.getResult() != null){
				remoteObj.setResult(local.getResult());
			}
			remoteObj.setTestTime(local.getTestTime());
			remoteObj.setRemark(local.getRemark());
			remoteObj.setOptTime(local.getOperationTime());
			remote.add(remoteObj);
		}
		return remote;
	}
	
	/**
	 * Maps the three option constants by name. Any other constant yields null, and a null argument
	 * throws NullPointerException because Java cannot switch on a null enum.
	 */
	private OptionType convert(DMOptionType local){
		OptionType type = null;
		switch(local){
		case RADIO:
			type = OptionType.RADIO;
			break;
		case MULTIPLE:
			type = OptionType.MULTIPLE;
			break;
		case OPTION_VALUE:
			type = OptionType.OPTION_VALUE;
			break;
		}
		return type;
	}
	
	/**
	 * Reverse of the mapping above, with the same null and unmatched-constant behaviour.
	 */
	private DMOptionType convert(OptionType local){
		DMOptionType type = null;
		switch(local){
		case RADIO:
			type = DMOptionType.RADIO;
			break;
		case MULTIPLE:
			type = DMOptionType.MULTIPLE;
			break;
		case OPTION_VALUE:
			type = DMOptionType.OPTION_VALUE;
			break;
		}
		return type;
	}
	
}
