/*
 * Describes one medication record (prescription, person, planned and actual times, operation and
 * remark) together with the list of MedicationBean drugs it covers. The drug list can travel as a
 * JSON string: getMedicationListToJson writes it with Gson, and parseMedicationListJson reads such
 * a string back into medicationList, so the two form a round trip over the same field. showInfo
 * logs the record and then each drug.
 */
package cyvofen.service.medication.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import cyvofen.frame.Log;

public class MedicationRecordBean {

	private static final String TAG = "PHIS";

	// 主键ID
	private String recordId;

	// 处方编码
	private String prescriptionId;

	// 个人信息主索引
	private String personPhrCode;

	// 计划用药时间
	private String planTime;

	// 实际用药时间
	private String medicationTime;

	// 操作类型
	private String operation;

	// 操作时间
	private String operationTime;

	// 备注
	private String remark;

	/**
	 * Null until set or parsed; getMedicationListToJson and showInfo both treat null as having no
	 * drugs.
	 */
	private List<MedicationBean> medicationList;

	public String getPersonPhrCode() {
		return personPhrCode;
	}

	public void setPersonPhrCode(String personPhrCode) {
		this.personPhrCode = personPhrCode;
	}

	public String getMedicationTime() {
		return medicationTime;
	}

	public void setMedicationTime(String medicationTime) {
		this.medicationTime = medicationTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<MedicationBean> getMedicationList() {
		return medicationList;
	}

	public void setMedicationList(List<MedicationBean> medicationList) {
		this.medicationList = medicationList;
	}

	/**
	 * 获取 同步 用药 List 种的药品信息的 JSON
	 * 
	 * @return 列表为空时返回空字符串
	 */
	public String getMedicationListToJson() {
		// Starting from the empty string makes a null or empty list yield "" rather than "[]".
		String strJson = "";
		if (medicationList != null && !medicationList.isEmpty()) {
			Gson g = new Gson();
			// Default Gson drops null fields, so one drug with only medicalId "a" and dosage "2"
			// becomes [{"medicalId":"a","dosage":"2"}].
			strJson = g.toJson(medicationList);
			Log.i(TAG, "[] - getMedicationListToJson() - strJson:" + strJson);
		}
		return strJson;
	}

	/**
	 * 获取 JSON 字符串 解析为 用药列表 存入 medicationList
	 * 
	 * @param jsonString
	 * @return 解析内容为空时返回 null
	 */
	public List<MedicationBean> parseMedicationListJson(String jsonString) {

		Log.i(TAG, "[MedicationRecordBean] - 解析用药列表内容 parseMedicationListJson()");
		List medicationBeanlist = null;

		// Null or empty input logs an error, leaves medicationList as it was and returns null.
		if (jsonString != null && !jsonString.isEmpty()) {
			medicationBeanlist = new ArrayList<MedicationBean>();
			Gson g = new Gson();

			// The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
			// MedicationBean objects instead of generic maps.
			Type lt = new TypeToken<List<MedicationBean>>() {
			}.getType();

			medicationBeanlist = g.fromJson(jsonString, lt);

			for (MedicationBean medicationBean : (List<MedicationBean>) medicationBeanlist) {
				medicationBean.showInfo();
			}

			// Replaces the whole stored list with the parsed one; earlier entries are not merged.
			setMedicationList(medicationBeanlist);

		} else {
			Log.e(TAG, "parseMedicationListJson() - 解析内容为空");
		}

		return medicationBeanlist;
	}

	public void showInfo() {
		Log.i(TAG, "用药记录 ---");
		Log.i(TAG, "用药记录 recordId:" + recordId);
		Log.i(TAG, "用药记录 prescriptionId:" + prescriptionId);
		Log.i(TAG, "用药记录 personPhrCode:" + personPhrCode);
		Log.i(TAG, "用药记录 planTime:" + planTime);
		Log.i(TAG, "用药记录 medicationTime:" + medicationTime);
		Log.i(TAG, "用药记录 operationTime:" + operationTime);
		Log.i(TAG, "用药记录 operation:" + operation);
		Log.i(TAG, "用药记录 remark:" + remark);
		// A null list skips both the count line and the per-drug output.
		if (medicationList != null) {
			Log.i(TAG, "用药记录 个数:" + medicationList.size());
			for (MedicationBean medicationBean : medicationList) {
				medicationBean.showInfo();
			}
		}
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String medicationRecordId) {
		this.recordId = medicationRecordId;
	}

	public String getPrescriptionId() {
		return prescriptionId;
	}

	public void setPrescriptionId(String prescriptionId) {
		this.prescriptionId = prescriptionId;
	}

	public String getPlanTime() {
		return planTime;
	}

	public void setPlanTime(String planTime) {
		this.planTime = planTime;
	}

	public String getOperationTime() {
		return operationTime;
	}

	public void setOperationTime(String operationTime) {
		this.operationTime = operationTime;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

}
