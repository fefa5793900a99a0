/*
 * Carries a person code, a long time value and a list of medication records as a sync request, and
 * logs them all through showInfo.
 */
package cyvofen.service.medication.entity;

import java.util.List;

import cyvofen.cdpm.common.util.DateUtil;
import cyvofen.frame.Log;

public class SyncMedicationInfo {

	private static final String TAG = "PHIS";
	private String personCode;
	/**
	 * Kept as a long and turned into readable text by DateUtil.formatDateLongToString only when
	 * logged.
	 */
	private long optTimes;
	private List<MedicationRecordBean> medicationRecordMainList;

	public String getPersonCode() {
		return personCode;
	}

	public void setPersonCode(String personCode) {
		this.personCode = personCode;
	}

	public long getOptTimes() {
		return optTimes;
	}

	public void setOptTimes(long optTimes) {
		this.optTimes = optTimes;
	}

	public List getMedicationRecordMainList() {
		return medicationRecordMainList;
	}

	public void setMedicationRecordMainList(List medicationRecordMainList) {
		this.medicationRecordMainList = medicationRecordMainList;
	}

	public void showInfo() {
		Log.i(TAG, "[SyncMedicationInfo] - 同步用药记录 - 请求内容如下：");
		Log.i(TAG, "[SyncMedicationInfo] - 同步用药记录 - personCode：" + personCode);
		Log.i(TAG, "[SyncMedicationInfo] - 同步用药记录 - optTimes："
				+ DateUtil.formatDateLongToString(optTimes));

		// Each element is read as a MedicationRecordBean here, so the raw list must hold only
		// those; a null or empty list logs one message instead.
		if (medicationRecordMainList != null
				&& !medicationRecordMainList.isEmpty()) {
			for (MedicationRecordBean medicationRecordBean : medicationRecordMainList) {
				medicationRecordBean.showInfo();
			}
		} else {
			Log.i(TAG, "[SyncMedicationInfo] - 保存用药记录 列表为空！");
		}

		Log.i(TAG, "[SyncMedicationInfo] - 保存用药记录 输出信息结束！！！！");
	}
}
