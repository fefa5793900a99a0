/*
 * Syncs health-management prescriptions between the local model and a remote Thrift prescription
 * service, and also marks prescriptions as read and finishes them. Each public method hands the
 * service path, one of the private call-id constants and its arguments to the inherited invoke,
 * and run uses that same id to pick which PrescriptionService.Client call to make with the given
 * protocol. Sync first converts local objects to Thrift objects, then converts the server's
 * returned list back to local objects. The two converters share conventions that must stay
 * mirrored: the "1970-01-01" end-date marker, the inverted read flag, and the mapping of the two
 * sport plans onto one remote type plus a subtype.
 */
package cyvofen.service.prescription.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionService;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionSubType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SyncPrescriptionResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.PHRPrescriptionDetailUtil;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionSubType;
import cyvofen.service.prescription.PHRPrescriptionType;

/**
 * 远程-管理方案访问接口<br/>
 * 
 * 云平台接口文档：管理方案接口 - com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.
 * PrescriptionService.Client本地模型：管理方案 - PHRPrescriptionObject
 * 
 * 
 */
public class PHRPrescriptionThrift extends XKHSPThriftSupport {

	/**
	 * Relative service path passed as the first argument of every invoke call in this class.
	 */
	private static final String PRESCRIPTION_SERVICE_URL = "/rpc/thrift/prescription-service.copa";

	private static final String TAG = "CH_F";

	/**
	 * Call ids passed to invoke by the public methods; run switches on the same values, so a new
	 * call needs both a constant here and a matching case in run.
	 */
	private static final int SYNC_PRESCRIPTION = 1;

	private static final int COMMIT_HASREAD = 2;

	private static final int FINISH_PRESCRIPTION = 3;

	/**
	 * Casts args by position, so the order of the Object[] built by each caller must match the
	 * case here. An id with no case leaves result null and returns null without calling the
	 * server.
	 */
	@Override
	protected Object run(int markId, TProtocol protocol, CommArgs commArgs, Object... args) throws TTransportException, AuthException, BizException,
			TException {
		PrescriptionService.Client client = new PrescriptionService.Client(protocol);
		Object result = null;
		switch (markId) {
		case SYNC_PRESCRIPTION:
			// Argument order is commit list, last sync time, then related phone codes, the same
			// order syncPrescription packs them in.
			result = client.syncPrescription(commArgs, (List<PrescriptionObject>) args[0], (String) args[1],
					(String) args[2]);
			break;
		case COMMIT_HASREAD:
			// commitHasReadPrescriptions passes the list itself as the single vararg, so args[0]
			// is the whole List of ids.
			result = client.commitHasReadList(commArgs, (List<String>) args[0]);
			break;
		case FINISH_PRESCRIPTION:
			result = client.finishPrescription(commArgs, (String) args[0]);
			break;
		}
		return result;
	}

	public void updatePrescriptionOnDay() {

	}

	/**
	 * syncPrescription
	 * 
	 * @param commitPrescriptionList
	 *            本地没有向服务器同步的数据 requried
	 * @param lastSyncTime
	 *            上次同步到客户端的时间
	 * @param relativePhrCode
	 *            当前关联电话号<br>
	 *            如果是未关联用户或List为null 传null<br>
	 *            如果是关联一个用户传手机号<br>
	 *            如果是关联多个用户传逗号分隔的手机号
	 * @return 内部包含远程服务器更新的数据和最新的同步时间
	 */
	public XKSyncResult<PHRPrescriptionObject> syncPrescription(List<PHRPrescriptionObject> commitPrescriptionList,
			String lastSyncTime, String relativePhrCode) {
		// Returns one of three outcomes: null when the server reply is unusable, a result with
		// succeed=false and the message on BizException, or a filled result with succeed=true.
		// Callers must check for null before reading succeed.
		Log.i(TAG, "[PHRPrescriptionThrift] - syncPrescription() 开始远程同步管理方案！");
		XKSyncResult<PHRPrescriptionObject> beanResult = new XKSyncResult<PHRPrescriptionObject>();
		try {
			List<PrescriptionObject> thriftList = convertToThrift(commitPrescriptionList);
			// The lastSyncTime and relativePhrCode strings are forwarded unchanged; only the
			// commit list is converted first.
			SyncPrescriptionResult thriftResult = (SyncPrescriptionResult) invoke(PRESCRIPTION_SERVICE_URL, true, SYNC_PRESCRIPTION, 20000, "updateRecordList", new Object[] { thriftList, lastSyncTime, relativePhrCode });

			if(null == thriftResult) {//同步时prescriptionResult有可能为null
				Log.e("updateRecordList", "prescriptionResult is null");
				beanResult = null;
			}else if (thriftResult.cloudSyncResult == null|| thriftResult.cloudSyncResult.syncTime == null
					|| thriftResult.cloudSyncResult.syncTime.isEmpty()) {
				Log.e("updateRecordList", "getUpdateTime is null");
				beanResult = null;
			} else {
				
				beanResult.syncTime = thriftResult.cloudSyncResult.syncTime;
				beanResult.succeed = true;
				// updateRecordList is left unset when the server sends no list, rather than set to
				// an empty list.
				if (thriftResult.updatePrescriptionList != null) {
					beanResult.updateRecordList = convertToBean(thriftResult.updatePrescriptionList);
				}
				beanResult.errorIdSet = thriftResult.cloudSyncResult.errorIdSet;
				beanResult.modifiedIdMap = thriftResult.cloudSyncResult.modifiedIdMap;
			}
		} catch (BizException e) {
			beanResult.succeed = false;
			beanResult.message = e.getMessage();
		}
		return beanResult;
	}

	/**
	 * convertToThrift
	 * 
	 * @param beanList
	 * @return 转换后的远程列表
	 */
	private List<PrescriptionObject> convertToThrift(List<PHRPrescriptionObject> beanList) {
		// A null input gives an empty list, so sync still sends a list even with nothing to
		// commit.
		List<PrescriptionObject> thriftList = new ArrayList<PrescriptionObject>();
		if (beanList != null) {
			for (PHRPrescriptionObject bean : beanList) {
				Log.i(TAG, "[PHRPrescriptionThrift] - convertToThrift() - local -> rpc 同步到远程的数据信息如下:");
				PrescriptionObject thrift = new PrescriptionObject();
				thrift.prescriptionId = bean.getEntityServerId();
				thrift.prescriptionName = bean.prescriptionName;
				// 处方类型
				if (bean.type != null) {
					switch (bean.type) {
					case DIET:/* 饮食方案： */
						thrift.type = PrescriptionType.DIET;
						thrift.subType = PrescriptionSubType.NONE;
						break;
					// Local SPORT means the chronic-disease sport plan, and SPORT_PERFESSIONAL the
					// professional one. Both become remote SPORT and differ only by subtype;
					// setPrescriptionType reverses this.
					case SPORT:/* 慢病运动方案 */
						thrift.type = PrescriptionType.SPORT;
						thrift.subType = PrescriptionSubType.SOPRT_CHRONIC;
						break;
					case SPORT_PERFESSIONAL:/* 专业运动方案 */
						thrift.type = PrescriptionType.SPORT;
						thrift.subType = PrescriptionSubType.SPORT_PROFESSION;
						break;
					case MEDICATION:/* 用药方案 */
						thrift.type = PrescriptionType.MEDICATION;
						thrift.subType = PrescriptionSubType.NONE;
						break;
					case INSPECTION:/* 复查方案 */
						thrift.type = PrescriptionType.INSPECTION;
						thrift.subType = PrescriptionSubType.NONE;
						break;
					case BLOODSUGAR:/* 血糖方案 */
						thrift.type = PrescriptionType.BLOODSUGAR;
						thrift.subType = PrescriptionSubType.NONE;
						break;
					case BLOODPRESSURE:/* 血压方案 */
						thrift.type = PrescriptionType.BLOODPRESSURE;
						thrift.subType = PrescriptionSubType.NONE;
						break;
					case OTHER:/* 其他 */
						thrift.type = PrescriptionType.OTHER;
						thrift.subType = PrescriptionSubType.NONE;
						break;
					case PHIS:
						thrift.type = PrescriptionType.PHIS;
						thrift.subType = PrescriptionSubType.NONE;
						break;
					}
				}
				thrift.startDate = bean.startDate;// 开始日期
				// The server reads "1970-01-01" as no end date; convertToBean turns it back into
				// null, so a null end date survives a round trip.
				thrift.endDate = bean.endDate == null ? "1970-01-01" : bean.endDate;// 结束日期，null时为"1970-01-01"
				thrift.consultantId = bean.consultantId;
				thrift.consultantName = bean.consultantName;
				thrift.createTime = bean.createTime;// 创建时间
				thrift.intro = bean.intro;// 内容简介
				thrift.remark = bean.remark;// 其他备注
				thrift.PrescriptionDetail = PHRPrescriptionDetailUtil.convert(bean.prescriptionDetail);
				thrift.updateTime = bean.updateTime;
				thrift.sourceId = bean.sourceId;
				// The local flag means "not yet read", so it is inverted: newComing=true is sent
				// as isHasRead=false.
				thrift.isHasRead = !bean.newComing;
				thrift.significance = bean.significance;
				thrift.prescriptionSource = bean.prescriptionSource;
				// A null local sync operation becomes a null remote operation.
				thrift.cloudSyncOperation = convert(bean.syncOperation);
				thrift.cancelFlag = bean.cancelFlag;
				thrift.cancelReason = bean.cancelReason;
				thrift.cancelTime = bean.cancelTime;

				Log.i(TAG, "[PHRPrescriptionThrift] - 处方 ID:" + bean.consultantId);
				Log.i(TAG, "[PHRPrescriptionThrift] - 处方 名称:" + bean.consultantName);
				Log.i(TAG, "[PHRPrescriptionThrift] - 处方 类型:" + bean.type);
				Log.i(TAG, "[PHRPrescriptionThrift] - 取消处方标志位 object.cancelFlag: " + bean.cancelFlag);
				Log.i(TAG, "[PHRPrescriptionThrift] - 取消处方原因 object.cancelReason: " + bean.cancelReason);
				Log.i(TAG, "[PHRPrescriptionThrift] - 取消处方时间 object.cancelTime: " + bean.cancelTime);
				thriftList.add(thrift);
			}
		}
		return thriftList;
	}

	/**
	 * 将本地同步标志转换成远程模型
	 * 
	 * @param opt
	 * @return
	 */
	private CloudSyncOperation convert(XKSyncOperation opt) {
		// Maps constants one-to-one by meaning; null input, or a constant without a case, returns
		// null.
		CloudSyncOperation operation = null;
		if (opt != null) {
			switch (opt) {
			case INSERT:
				operation = CloudSyncOperation.INSERT;
				break;
			case UPDATE:
				operation = CloudSyncOperation.UPDATE;
				break;
			case DELETE:
				operation = CloudSyncOperation.DELETE;
				break;
			case NONE:
				operation = CloudSyncOperation.NONE;
				break;
			}
		}
		return operation;
	}

	/**
	 * convertToBean
	 * 
	 * @param thriftList
	 * @return 转换后的本地列表
	 */
	private List<PHRPrescriptionObject> convertToBean(List<PrescriptionObject> thriftList) {
		Log.i(TAG, "[PHRPrescriptionThrift] - convertToBean() 开始 转换 远程数据 -》 本地数据！ ");
		// A null list gives an empty list; null entries in the list are skipped rather than added.
		List<PHRPrescriptionObject> beanList = new ArrayList<PHRPrescriptionObject>();
		if (thriftList != null) {
			for (PrescriptionObject object : thriftList) {
				Log.i(TAG, "[PHRPrescriptionThrift] - 同步的远程信息如下: ");
				if (object != null) {
					PHRPrescriptionObject bean = new PHRPrescriptionObject();
					bean.consultantId = object.getConsultantId();
					bean.consultantName = object.getConsultantName();
					bean.createTime = object.getCreateTime();
					bean.isDelete = object.isDelete;
					// 结束日期:服务器以1970-01-01表示没有结束日期
					if (object.getEndDate() != null && !"1970-01-01".equals(object.getEndDate())) {
						bean.endDate = object.getEndDate();
					} else {
						bean.endDate = null;
					}
					bean.intro = object.getIntro();
					bean.prescriptionId = object.getPrescriptionId();
					bean.prescriptionName = object.prescriptionName;
					bean.remark = object.getRemark();
					bean.startDate = object.getStartDate();
					if (object.getSubType() != null) {
						// Maps by constant name with valueOf, so every remote subtype name must
						// also exist in PHRPrescriptionSubType, or valueOf throws
						// IllegalArgumentException.
						bean.subType = PHRPrescriptionSubType.valueOf(object.getSubType().toString());
					}
					// Must run before the detail conversion below, which is given bean.type to
					// decide how to read the detail.
					setPrescriptionType(object, bean);
					bean.updateTime = object.getUpdateTime();
					// Inverse of the read-flag mapping in convertToThrift: isHasRead=false becomes
					// newComing=true.
					bean.newComing = !object.isIsHasRead();
					bean.sourceId = object.getSourceId();
					bean.significance = object.getSignificance();
					bean.prescriptionSource = object.getPrescriptionSource();
					bean.prescriptionDetail = PHRPrescriptionDetailUtil.convert(object.getPrescriptionDetail(),
							bean.type);
					bean.phisUrl = object.phisUrl;

					bean.cancelFlag = object.cancelFlag;
					bean.cancelReason = object.cancelReason;
					bean.cancelTime = object.cancelTime;

					Log.i(TAG, "[PHRPrescriptionThrift] - 处方 ID:" + object.getConsultantId());
					Log.i(TAG, "[PHRPrescriptionThrift] - 处方 名称:" + object.getConsultantName());
					Log.i(TAG, "[PHRPrescriptionThrift] - 处方 类型:" + bean.type);
					Log.i(TAG, "[PHRPrescriptionThrift] - 取消处方标志位 object.cancelFlag: " + object.cancelFlag);
					Log.i(TAG, "[PHRPrescriptionThrift] - 取消处方原因 object.cancelReason: " + object.cancelReason);
					Log.i(TAG, "[PHRPrescriptionThrift] - 取消处方时间 object.cancelTime: " + object.cancelTime);

					beanList.add(bean);
				}
			}
		}
		return beanList;
	}

	/**
	 * A SPORT type is resolved by subtype: SPORT_PROFESSION becomes SPORT_PERFESSIONAL and
	 * SOPRT_CHRONIC becomes SPORT. Any other subtype leaves the local type unchanged.
	 */
	private void setPrescriptionType(PrescriptionObject object, PHRPrescriptionObject phrPrescriptionObject) {
		if (object.getType() == PrescriptionType.SPORT) {// 处方类型是运动
			if (object.getSubType() == PrescriptionSubType.SPORT_PROFESSION) {// 运动处方类型为运动专业处方
				phrPrescriptionObject.type = PHRPrescriptionType.SPORT_PERFESSIONAL;
			} else if (object.getSubType() == PrescriptionSubType.SOPRT_CHRONIC) {// 处方运动子类型为慢病运动处方
				phrPrescriptionObject.type = PHRPrescriptionType.SPORT;
			}
		} else {
			// Other types map by constant name, so getType() must be non-null and its name must
			// exist in PHRPrescriptionType, or this throws.
			phrPrescriptionObject.type = PHRPrescriptionType.valueOf(object.getType().toString());
		}
	}

	/**
	 * commitHasReadPrescriptions
	 * 
	 * @param prescriptions
	 */
	public void commitHasReadPrescriptions(List<String> prescriptions) {
		// A BizException is only logged, so the caller gets no sign that marking as read failed.
		try {
			invoke(PRESCRIPTION_SERVICE_URL, true, COMMIT_HASREAD, "commitHasRead", prescriptions);
		} catch (BizException e) {
			Log.e("commitHasRead", e.getMessage());
		}
	}

	// 结束处方，失败时返回null
	public String finishPrescription(String prescriptionId) {
		String result = null;
		try {
			// The server reply is cast to String; with a BizException it stays null, so callers
			// cannot tell that apart from a null reply.
			result = (String) invoke(PRESCRIPTION_SERVICE_URL, true, FINISH_PRESCRIPTION, "finishPrescription",
					new Object[] { prescriptionId });
		} catch (BizException e) {

		}
		return result;
	}

}
