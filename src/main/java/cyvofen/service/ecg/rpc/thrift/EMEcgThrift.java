/*
 * Uploads local ECG records to a remote Thrift ECG service and maps the reply back into local
 * objects. syncEcgReocrds converts each local record to its Thrift form, works out a timeout from
 * the record count and calls the inherited invoke with the SYNC_ECG_INFO mark. run then switches
 * on that mark and calls syncEcgList on a client built over the given protocol. The positional
 * args array ties the two together: run casts element 0 to the record list and elements 1 and 2 to
 * strings.
 */
package cyvofen.service.ecg.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.EcgObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.EcgService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.SyncEcgResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.ecg.EMEcgRecordObject;

/**
 * 类描述：心电
 */
public class EMEcgThrift extends XKHSPThriftSupport {

	
	private static final String ECG_THRIFT_URL = "/rpc/thrift/ecg-service.copa";//心电服务路径
	private static final int ECG_TIMEOUT = 40000;//连接超时
	/**
	 * ECG_TIMEOUT is the base, and this amount is added once for each uploaded record.
	 */
	private static final int ECG_TIMEOUT_EVERY_RECORD = 10000;//心电服务传输一条记录的估计时间 
	
	/**
	 * Mark passed to invoke and matched in run; any other mark makes run return null.
	 */
	private static final int SYNC_ECG_INFO = 0;

	@Override
	protected Object run(int markId, TProtocol tProtocol, final CommArgs commArgs, Object... args)
			throws TTransportException, AuthException, BizException, TException {
		SyncEcgResult result = null;
		switch (markId) {
		case SYNC_ECG_INFO:
			result = new EcgService.Client(tProtocol).syncEcgList(commArgs, (List<EcgObject>)args[0], (String)args[1], (String)args[2]);
			break;

		default:
			break;
		}
		return result;
	}
	
	/**
	 * 上传同步心电记录
	 * @param commitEcgList 要上传的记录
	 * @param lastSyncTime 上次同步时间
	 * @return null为出错
	 */
	public XKSyncResult<EMEcgRecordObject> syncEcgReocrds(List<EMEcgRecordObject> commitEcgList, String lastSyncTime, String relativePhrCode) {
		
		List<EcgObject> recordList = new ArrayList<EcgObject>();
		
		//转为远程对象
		if (commitEcgList != null && !commitEcgList.isEmpty()) {
			for (EMEcgRecordObject loaclObject : commitEcgList) {
				recordList.add(loaclObject.toThriftObject());
			}
		}
		
		XKSyncResult<EMEcgRecordObject> beanResult = new XKSyncResult<EMEcgRecordObject>();
		
		try {
			// The timeout grows with the upload: three records give 40000 + 3 * 10000 = 70000, and
			// an empty or null input list gives just 40000.
			int timeOut = ECG_TIMEOUT + recordList.size() * ECG_TIMEOUT_EVERY_RECORD;
			// The array order must match the casts in run: record list, last sync time, relative
			// code.
			SyncEcgResult thriftResult = (SyncEcgResult) invoke(ECG_THRIFT_URL, true, SYNC_ECG_INFO, timeOut, "syncEcgReocrds", new Object[]{recordList, lastSyncTime, relativePhrCode});
			
			if (thriftResult == null) {
				Log.e("syncEcgReocrds", "thriftResult is null");
				beanResult = null;
			} else {
				// A reply counts as a success only when it carries a non-empty sync time;
				// otherwise the method returns null, as it does for a null reply.
				if (thriftResult.cloudSyncResult != null && thriftResult.cloudSyncResult.syncTime != null && !thriftResult.cloudSyncResult.syncTime.isEmpty()) {
					beanResult.succeed = true;
					beanResult.syncTime = thriftResult.cloudSyncResult.syncTime;
					beanResult.errorIdSet = thriftResult.cloudSyncResult.errorIdSet;
					beanResult.modifiedIdMap = thriftResult.cloudSyncResult.modifiedIdMap;
					
					//远程转为本地对象
					List<EcgObject> thriftList = thriftResult.updateEcgList;
					ArrayList<EMEcgRecordObject> loaclList = new ArrayList<EMEcgRecordObject>();
					// When the reply has no update list, updateRecordList keeps the value the new
					// result object started with.
					if (thriftList != null) {
						for (EcgObject thriftObject : thriftList) {
							loaclList.add(new EMEcgRecordObject(thriftObject));
						}
						beanResult.updateRecordList = loaclList;
					}
				} else {
					Log.e("syncEcgReocrds", "getUpdateTime is null");
					beanResult = null;
				}
			}
		} catch (BizException e) {
			// A business error gives a non-null result with succeed false and the exception
			// message, so callers can tell it apart from the null returned for an incomplete
			// reply.
			beanResult.succeed = false;
			beanResult.message = e.getMessage();
		}
		return beanResult;
	}
}
