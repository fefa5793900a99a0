/*
 * Keeps local BOMBloodOxygenObject records in step with a Thrift BloodOxygenService at a fixed
 * service path. Each public method builds request arguments and calls the inherited invoke with a
 * mark id and those arguments. run switches on that id, builds a client on the given protocol and
 * reads the arguments back by position, so the argument order at each invoke call must match what
 * run casts. Downloads are fetched in pages and converted to local objects, and uploads convert
 * local objects to Thrift objects first. Four private switches map source-type and value-state
 * enums in each direction, and any constant they do not list yields null.
 */
package cyvofen.service.bloodoxygen.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudCommitResult;
import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen.BloodOxygenObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen.BloodOxygenService;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen.MeasureMethod;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen.UpdateBloodOxygenResult;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen.ValueStateCode;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.PaginationParams;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.QueryParams;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.QueryTimeType;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SortType;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.service.bloodoxygen.BOMBloodOxygenObject;
import cyvofen.service.bloodoxygen.BOMSourceType;
import cyvofen.service.bloodoxygen.BOMValueStateCode;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKUpdateResult;

public class BOMBloodOxygenThrift extends XKHSPThriftSupport {

	/**
	 * Relative service path given as the first argument to every invoke call in this class.
	 */
	protected static final String BLOODOXYGEN_SERVICE_URL = "/rpc/thrift/blood-oxygen-service.copa";

	@Override
	protected Object run(int markId, TProtocol protocol, CommArgs commArgs, Object... args) throws TTransportException,
			AuthException, BizException, TException {
		Object o = null;
		// A new client is made on each call, bound to the protocol supplied for that call.
		BloodOxygenService.Client bloodOxygenClient = new BloodOxygenService.Client(protocol);
		switch (markId) {
		/*
		 * 更新血氧数据信息
		 */
		case UPDATE_BLOODOXYGEN_RECORD:
			// Positions 0 to 2 hold the query, the paging and the relative code, in the order
			// updateBloodOxygenRecordList passes them to invoke.
			QueryParams queryParams = (QueryParams) args[0];
			PaginationParams pagaParams = (PaginationParams) args[1];
			String relativePhrCode = (String) args[2];
			o = bloodOxygenClient.updateBloodOxygenList(commArgs, queryParams, pagaParams, relativePhrCode);
			break;
		/*
		 * 向服务端上传健康数据
		 */
		case COMMIT_BLOODOXYGEN_RECORD:
			// Position 0 holds the last sync time and position 1 the converted Thrift list,
			// matching the array built in commitBloodOxygenRecordList.
			List<BloodOxygenObject> remoteList = (List<BloodOxygenObject>) args[1];
			String lastTime = (String) args[0];
			o = bloodOxygenClient.commitBloodOxygenList(commArgs, remoteList, lastTime);
			break;

		// An unknown mark id makes no remote call and returns null.
		default:
			break;
		}
		return o;
	}

	/**************************** 更新血氧数据信息 **************************************/

	private static final int UPDATE_BLOODOXYGEN_RECORD = 1;

	/**
	 * Pulls records changed since lastTime, sorted by operation time, newest first, in pages. The result
	 * stays unsucceeded if the server returns nothing or a BizException is thrown.
	 */
	public XKUpdateResult<BOMBloodOxygenObject> updateBloodOxygenRecordList(String relativePhrCode, String lastTime) {
		XKUpdateResult<BOMBloodOxygenObject> updateResult = new XKUpdateResult<BOMBloodOxygenObject>();

		try {
			QueryParams queryParam = new QueryParams();
			queryParam.setStartTime(lastTime);
			// Selects by operation time rather than measure time, starting at lastTime, with the
			// newest records first.
			queryParam.setQueryTimeType(QueryTimeType.OPT_TIME);
			queryParam.setSortType(SortType.DESC);

			PaginationParams pagaParam = new PaginationParams();
			// Pages of at most 1000 records from index 0; the rest of a larger backlog is fetched
			// below before the update time is returned.
			pagaParam.setStartIndex(0);
			pagaParam.setCount(1000);

			// First page. A null reply skips all processing, and the result is returned
			// unsucceeded.
			UpdateBloodOxygenResult remoteResult = (UpdateBloodOxygenResult) invoke(BLOODOXYGEN_SERVICE_URL, true,
					UPDATE_BLOODOXYGEN_RECORD, "updateBloodOxygenRecordList", queryParam, pagaParam, relativePhrCode);
			if (remoteResult != null) {
				List<BloodOxygenObject> allRecords = new ArrayList<BloodOxygenObject>();
				UpdateBloodOxygenResult pageResult = remoteResult;
				// Keeps requesting pages until a page's list is null or empty, or the gathered
				// count reaches the first reply's total. Example: a total of 2500 gives pages
				// starting at 0, 1000 and 2000. After the third page, 2500 >= 2500 ends the loop
				// after three calls.
				while (pageResult.getRecordList() != null && pageResult.getRecordList().size() > 0) {
					allRecords.addAll(pageResult.getRecordList());
					// The count is compared with the first reply's total, not each page's, so the
					// target stays fixed while paging.
					if (allRecords.size() >= remoteResult.getTotalSize()) {
						break;
					}
					// The next start index is the number of records gathered so far.
					pagaParam.setStartIndex(allRecords.size());
					pageResult = (UpdateBloodOxygenResult) invoke(BLOODOXYGEN_SERVICE_URL, true,
							UPDATE_BLOODOXYGEN_RECORD, "updateBloodOxygenRecordList", queryParam, pagaParam, relativePhrCode);
					// A null later page abandons the whole download: the pages already gathered
					// are dropped and the result is returned unsucceeded.
					if (pageResult == null) {
						return updateResult;
					}
				}
				// The update time and the total count come from the first reply, even when more
				// pages followed it.
				updateResult.setUpdateTime(remoteResult.getLastTime());
				if (remoteResult.getRecordList() != null && !"".equals(remoteResult.getRecordList())) {
					// All gathered pages are converted, not only the first reply's list.
					updateResult.setRecordList(convertToLocal(allRecords));
				}
				updateResult.setTotalCount(remoteResult.getTotalSize());
				updateResult.setSucceed(true);
			}
		} catch (BizException e) {
		}
		return updateResult;
	}

	/**************************** 向服务端上传健康数据 **************************************/

	private static final int COMMIT_BLOODOXYGEN_RECORD = 2;

	/**
	 * Uploads local records and returns a result with succeed set only when the server replies
	 * with no error id set. A null reply or a non-null error id set returns null instead of a
	 * result object. A BizException returns an unsucceeded result that carries the exception
	 * message.
	 */
	public XKCommitResult commitBloodOxygenRecordList(String lastTime,
			List<BOMBloodOxygenObject> bloodOxygenRecordList) {
		XKCommitResult commitResult = new XKCommitResult();
		try {
			// The list is converted before invoke runs, so a null record list throws
			// NullPointerException in convertToThrift's loop.
			CloudCommitResult cloudResult = (CloudCommitResult) invoke(BLOODOXYGEN_SERVICE_URL, true,
					COMMIT_BLOODOXYGEN_RECORD, "commitBloodOxygenRecordList", new Object[] { lastTime,
							convertToThrift(bloodOxygenRecordList) });
			if (cloudResult != null && cloudResult.getErrorIdSet() == null) {
				commitResult.setCommitTime(cloudResult.getCommitTime());
				commitResult.setModifiedIdMap(cloudResult.getModifiedIdMap());
				commitResult.setErrorIdSet(cloudResult.getErrorIdSet());

				// After the reply fields are copied, setServerId receives the local records
				// together with the server's modified id map.
				setServerId(bloodOxygenRecordList, cloudResult.getModifiedIdMap());
				commitResult.setSucceed(true);
			} else {
				commitResult = null;
			}
		} catch (BizException e) {
			commitResult.setSucceed(false);
			commitResult.setMessage(e.getMessage());
		}
		return commitResult;
	}

	/*************************** 内部使用函数 ******************************/

	private List<BOMBloodOxygenObject> convertToLocal(List<BloodOxygenObject> recordList) {
		// Copies each Thrift record, field by field, into a new local object and keeps the list
		// order. The source type must be non-null because convert3 switches on it, while a null
		// value state code is simply left unset.
		List<BOMBloodOxygenObject> localList = new ArrayList<BOMBloodOxygenObject>();
		for (BloodOxygenObject remoteObj : recordList) {
			BOMBloodOxygenObject localObj = new BOMBloodOxygenObject();
			localObj.setRecordId(remoteObj.getRecordId());
			localObj.setOxygenValue(remoteObj.getOxygenValue());
			localObj.setCollectionTime(remoteObj.getCollectionTime());
			localObj.setSourceTypeCode(convert3(remoteObj.getSourceTypeCode()));
			localObj.setOptTime(remoteObj.getOptTime());
			localObj.setSourceOrg(remoteObj.getSourceOrg());
			localObj.setMeasureTime(remoteObj.getMeasureTime());
			localObj.setEquCode(remoteObj.getEquCode());
			localObj.setMeasureTime(remoteObj.getMeasureTime());
			localObj.setCaregiverCode(remoteObj.getCaregiverCode());
			localObj.setPulseRateValue(remoteObj.getPulseRateValue());
			localObj.setMeasureAdditionalInfo(remoteObj.getMeasureAdditionalInfo());
			localObj.setRemark(remoteObj.getRemark());
			if (remoteObj.getValueStateCode() != null) {
				localObj.setValueStateCode(convert2(remoteObj.getValueStateCode()));
			}
			localList.add(localObj);
		}
		return localList;
	}

	private List<BloodOxygenObject> convertToThrift(List<BOMBloodOxygenObject> recordList) {
		// Builds one Thrift record per local record, in the same order.
		List<BloodOxygenObject> remoteList = new ArrayList<BloodOxygenObject>();
		for (BOMBloodOxygenObject localObj : recordList) {
			BloodOxygenObject remoteObj = new BloodOxygenObject();
			remoteObj.setRecordId(localObj.getRecordId());
			// 特殊设置
			remoteObj.setMeasureMethod(MeasureMethod.PULSE);
			remoteObj.setCloudSyncOperation(CloudSyncOperation.INSERT);
			remoteObj.setOxygenValue(localObj.getOxygenValue());
			remoteObj.setCollectionTime(localObj.getCollectionTime());
			remoteObj.setSourceTypeCode(convert4(localObj.getSourceTypeCode()));
			remoteObj.setMeasureTime(localObj.getMeasureTime());
			remoteObj.setOptTime(localObj.getOptTime());
			remoteObj.setSourceOrg(localObj.getSourceOrg());
			remoteObj.setEquCode(localObj.getEquCode());
			remoteObj.setMeasureTime(localObj.getMeasureTime());
			remoteObj.setCaregiverCode(localObj.getCaregiverCode());
			remoteObj.setPulseRateValue(localObj.getPulseRateValue());
			remoteObj.setMeasureAdditionalInfo(localObj.getMeasureAdditionalInfo());
			remoteObj.setRemark(localObj.getRemark());
			if (localObj.getValueStateCode() != null) {
				remoteObj.setValueStateCode(convert1(localObj.getValueStateCode()));
			}

			remoteList.add(remoteObj);
		}
		return remoteList;
	}

	private BOMSourceType convert3(SourceType sourceType) {
		BOMSourceType type = null;
		// Switching on a null source type throws NullPointerException.
		switch (sourceType) {
		case MANUAL:
			type = BOMSourceType.MANUAL;
			break;
		case HOSPITAL:
			type = BOMSourceType.HOSPITAL;
			break;
		case INSTRUMENT:
			type = BOMSourceType.INSTRUMENT;
			break;
		case CONSULTANTS_MANUAL:
			type = BOMSourceType.CONSULTANTS_MANUAL;
			break;
		case OTHER:
			type = BOMSourceType.OTHER;
			break;
		default:
			break;
		}
		return type;
	}

	private SourceType convert4(BOMSourceType local) {
		SourceType type = null;
		// As in convert3, a null local source type throws NullPointerException here, and unlisted
		// constants map to null.
		switch (local) {
		case MANUAL:
			type = SourceType.MANUAL;
			break;
		case HOSPITAL:
			type = SourceType.HOSPITAL;
			break;
		case INSTRUMENT:
			type = SourceType.INSTRUMENT;
			break;
		case CONSULTANTS_MANUAL:
			type = SourceType.CONSULTANTS_MANUAL;
			break;
		case OTHER:
			type = SourceType.OTHER;
			break;
		default:
			break;
		}
		return type;
	}

	private ValueStateCode convert1(BOMValueStateCode local) {
		ValueStateCode code = null;
		// Both callers pass only non-null codes, since each checks for null first.
		switch (local) {
		case NORMAL:
			code = ValueStateCode.NORMAL;
			break;
		case MILD_HYPOXIA:
			code = ValueStateCode.MILD_HYPOXIA;
			break;
		case MODERATE_HYPOXIA:
			code = ValueStateCode.MODERATE_HYPOXIA;
			break;
		case SEVERE_HYPOXIC:
			code = ValueStateCode.SEVERE_HYPOXIC;
			break;
		default:
			break;
		}
		return code;
	}

	private BOMValueStateCode convert2(ValueStateCode valueStateCode) {
		BOMValueStateCode code = null;
		switch (valueStateCode) {
		case NORMAL:
			code = BOMValueStateCode.NORMAL;
			break;
		case MILD_HYPOXIA:
			code = BOMValueStateCode.MILD_HYPOXIA;
			break;
		case MODERATE_HYPOXIA:
			code = BOMValueStateCode.MODERATE_HYPOXIA;
			break;
		case SEVERE_HYPOXIC:
			code = BOMValueStateCode.SEVERE_HYPOXIC;
			break;
		default:
			break;
		}
		return code;
	}

}
