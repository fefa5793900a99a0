/*
 * Holds the outcome of a medication-record sync: a code and description, a long time value, a
 * record count, the returned records, a set of failed IDs and a string-to-string ID map. showInfo
 * is its only logic and prints each part, skipping collections that are null.
 */
package cyvofen.service.medication.entity;

import java.util.List;
import java.util.Map;
import java.util.Set;

import cyvofen.cdpm.common.util.DateUtil;
import cyvofen.frame.Log;

public class SyncMedicationResult {

	private static final String TAG = "PHIS";

	private String code;

	private String desc;

	private long optTimes;

	/**
	 * Stored separately from medicationRecordMainList; nothing here keeps it equal to that list's
	 * size.
	 */
	private int medicationRecordCount;

	private List<MedicationRecordBean> medicationRecordMainList;

	/**
	 * Raw Set; showInfo logs its size and its toString form under the label for records that
	 * failed to upload.
	 */
	private Set errorIdSet;

	private Map<String, String> modifiedIdMap;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public long getOptTimes() {
		return optTimes;
	}

	public void setOptTimes(long optTimes) {
		this.optTimes = optTimes;
	}

	public int getMedicationRecordCount() {
		return medicationRecordCount;
	}

	public void setMedicationRecordCount(int medicationRecordCount) {
		this.medicationRecordCount = medicationRecordCount;
	}

	public List<MedicationRecordBean> getMedicationRecordMainList() {
		return medicationRecordMainList;
	}

	public void setMedicationRecordMainList(
			List<MedicationRecordBean> medicationRecordMainList) {
		this.medicationRecordMainList = medicationRecordMainList;
	}

	public Map<String, String> getModifiedIdMap() {
		return modifiedIdMap;
	}

	public void setModifiedIdMap(Map<String, String> modifiedIdMap) {
		this.modifiedIdMap = modifiedIdMap;
	}

	public Set getErrorIdSet() {
		return errorIdSet;
	}

	public void setErrorIdSet(Set errorIdSet) {
		this.errorIdSet = errorIdSet;
	}

	public void showInfo() {

		Log.i(TAG, "同步用药记录结果如下:");
		Log.i(TAG, "用药记录 code:" + code);
		Log.i(TAG, "用药记录 desc:" + desc);
		Log.i(TAG, "用药记录 optTimes:" + DateUtil.formatDateLongToString(optTimes));
		Log.i(TAG, "用药记录 medicationRecordCount:" + medicationRecordCount);

		// Both a null list and an empty one print no record lines.
		if (medicationRecordMainList != null) {
			for (MedicationRecordBean medicationRecordBean : medicationRecordMainList) {
				medicationRecordBean.showInfo();
			}
		}

		if (errorIdSet != null) {
			Log.i(TAG, "上传失败的记录数目为:" + errorIdSet.size());
			Log.i(TAG, "上传失败的记录ID:" + errorIdSet.toString());
		}

		// Only the map's size is logged, not its entries.
		if (modifiedIdMap != null) {
			Log.i(TAG, "修改 记录的 对应ID　信息大小为：" + this.modifiedIdMap.size());
		}
	}

}
