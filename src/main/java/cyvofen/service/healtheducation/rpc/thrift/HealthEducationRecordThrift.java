/*
 * Fetches health-education packages from a remote Thrift service and turns them into local
 * records. Both public methods pass invoke the service path, a mark id and the last sync time, and
 * run switches on that mark id to choose the service call. syncHealthEducationRecordList wraps the
 * reply in an XKSyncResult whose records come from convertToLocal. isHaveNewHealthEducationRecord
 * only asks whether anything newer than the given time exists.
 */
package cyvofen.service.healtheducation.rpc.thrift;

import android.text.TextUtils;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.healtheducation.HealthEducationItem;
import com.cyvofen.hsplatform.rpc.thrift.healtheducation.HealthEducationPackage;
import com.cyvofen.hsplatform.rpc.thrift.healtheducation.HealthEducationService;
import com.cyvofen.hsplatform.rpc.thrift.healtheducation.UpdateHealthEducationResult;
import com.cyvofen.hsplatform.rpc.thrift.healtheducation.common.HEPaginationParams;
import com.cyvofen.hsplatform.rpc.thrift.healtheducation.common.HEQueryParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.healtheducation.HealthEducationRecordObject;

/**
 * 健康教育远程服务
 * 
 */
public class HealthEducationRecordThrift extends XKHSPThriftSupport {
	/**
	 * Both the list sync and the new-record check use this one service path.
	 */
	private static final String HEALTHEDUCATION_RECORD_SERVICE_URL = "/rpc/thrift/health-education-service.copa";
	private static final String TAG = "HealthEducation";
	/**
	 * These mark ids are passed through invoke and matched in run's switch: 1 selects the list
	 * sync, 2 the new-record check.
	 */
	private static final int SYNC_HEALTHEDUCATION_RECORD = 1;
	private static final int HAS_NEW_HEALTHEDUCATION_RECORD = 2;



	/**
	 * Returns the raw Thrift reply for the chosen call. args[0] must be the last sync time as a
	 * String, and a mark id that matches no case returns null.
	 */
	@Override
	protected Object run(int markId, TProtocol protocol, CommArgs commArgs, Object... args) throws TTransportException, AuthException, BizException, TException {
		Log.i(TAG, "[HealthEducationRecordThrift] - run: - markId:" + markId);
		Object o = null;
		switch (markId) {
		case SYNC_HEALTHEDUCATION_RECORD:
			String lastTime = (String) args[0];
			HEQueryParams queryParams = new HEQueryParams();
			queryParams.startTime = lastTime;
			// Deleted records are not asked for: the reply cannot mark them, and they would be
			// stored as live ones. endTime stays null so the window runs from lastTime with no
			// upper bound.
			queryParams.fetchDel = false;
			queryParams.endTime = null;
			// Each sync asks for a single page from index 0 with count 100. The next sync starts
			// again from the lastTime this reply returns.
			HEPaginationParams  pagaParams= new HEPaginationParams();
			pagaParams.startIndex=0;
			pagaParams.count=100;
			HealthEducationService.Client healthEducationRecordServiceClient = new HealthEducationService.Client(protocol);
			o = healthEducationRecordServiceClient.updateHealthEducationList(commArgs, queryParams,pagaParams);
			break;
		case HAS_NEW_HEALTHEDUCATION_RECORD:
			Log.i(TAG, " -- HAS_NEW_HEALTHEDUCATION_RECORD ");
			lastTime = (String) args[0];
			healthEducationRecordServiceClient = new HealthEducationService.Client(protocol);
			o = healthEducationRecordServiceClient.checkNewHealthEducationRecord(commArgs, lastTime);
			break;
		}
		return o;
	}



	/**
	 * Returns null when the reply is missing or has no lastTime. A BizException instead gives a
	 * result with succeed false and the exception message. On success, syncTime holds the server's
	 * lastTime, which onUpdate stores as the next start time.
	 */
	public XKSyncResult<HealthEducationRecordObject> syncHealthEducationRecordList(String lastTime) {
		Log.i(TAG, "[HealthEducationRecordThrift] - syncHealthEducationRecordList(lastTime:" + lastTime + ")");
		XKSyncResult<HealthEducationRecordObject> loaclResult = new XKSyncResult<HealthEducationRecordObject>();
		try {
			UpdateHealthEducationResult thriftResult = (UpdateHealthEducationResult) invoke(HEALTHEDUCATION_RECORD_SERVICE_URL, true, SYNC_HEALTHEDUCATION_RECORD,
					"syncHealthEducationRecordList", lastTime);
			if (thriftResult == null) {
				loaclResult = null;
			} else if (thriftResult.lastTime != null &&!TextUtils.isEmpty(thriftResult.lastTime)){
				loaclResult.syncTime = thriftResult.lastTime; // 本次数据同步时间
				loaclResult.succeed = true;
				List<HealthEducationPackage> thriftResultList = thriftResult.recordList;// 多条新增和修改的 记录

				// convertToLocal is skipped when the reply has no record list, so updateRecordList
				// keeps whatever value XKSyncResult starts with, even though succeed is true.
				if (thriftResultList != null) {
					loaclResult.updateRecordList = convertToLocal(thriftResultList);
				}

				if (thriftResult.getRecordList() == null) {
				}
			}else{
				Log.e("syncHealthEducationRecordList", "updateTime is null");
				loaclResult = null;
			}
		} catch (BizException e) {
			e.printStackTrace();
			loaclResult.succeed = false;
			loaclResult.message = e.getMessage();

		}
		return loaclResult;
	}

	/**
	 * Flattens packages into one record per item and copies the package's hepId into each record.
	 * Two packages of three items each give six records, and an empty list gives an empty list.
	 */
	private List<HealthEducationRecordObject> convertToLocal(List<HealthEducationPackage> remoteList) {
		List<HealthEducationRecordObject> local = new ArrayList<HealthEducationRecordObject>();
		HealthEducationRecordObject localObj = null;
		for (HealthEducationPackage remoteObj : remoteList) {
			String packageid=remoteObj.hepId;
			for(HealthEducationItem healthEducationItem :remoteObj.getHephealthEducationlist()){
				localObj = new HealthEducationRecordObject();
				localObj.id = healthEducationItem.heId;
				localObj.contentimg=healthEducationItem.hecontentImg;
				localObj.description=healthEducationItem.hedescription;
				localObj.link=healthEducationItem.helink;
				localObj.releasedate=healthEducationItem.hereleaseDate;
				localObj.title=healthEducationItem.hetitle;
				localObj.titleimg=healthEducationItem.hetitleImg;
				// Each record is marked as an insert that is already synchronized and not deleted,
				// and its release date is also used as its operation time.
				localObj.syncOperation=XKSyncOperation.INSERT;
				localObj.operationTime=healthEducationItem.hereleaseDate;
				localObj.isSynchronized=true;
				localObj.isDelete=false;
				localObj.packageid=packageid;
				local.add(localObj);
			}
			
		}
		return local;
	}

	/**	
	 * 
	 *  * lastTime 最后一次同步时间
	 * 该方法可以检测是否有新的  健康教育 信息
	 */
	public boolean isHaveNewHealthEducationRecord(String lastTime) {
		Log.i(TAG, "[HealthEducationRecordThrift] - isHaveNewHealthEducationRecord(lastTime:" + lastTime);
		// Starts as false, so a BizException or any other exception reports no new records instead
		// of propagating.
		boolean thriftResult = false;
		try {
			thriftResult = (Boolean) invoke(HEALTHEDUCATION_RECORD_SERVICE_URL, true, HAS_NEW_HEALTHEDUCATION_RECORD, "isHaveNewHealthEducationRecord", lastTime);
		} catch (BizException e) {
			Log.e(TAG, "检测 健康教育 新信息时，产生异常，BizException:" + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Log.e(TAG, "网络等未知异常 - " + e.getMessage());
		}
		return thriftResult;
	}

}
