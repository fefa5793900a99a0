/*
 * Holds one drug entry of a medication record as six plain string fields with getters and setters,
 * and prints them through Log. MedicationRecordBean writes and reads this bean with Gson, so its
 * field names are the JSON keys.
 */
package cyvofen.service.medication.entity;

import cyvofen.frame.Log;

/**
 * 用药信息
 */
public class MedicationBean {

	/**
	 * Static, so Gson leaves it out of the JSON; the record and sync beans log under the same tag.
	 */
	private static final String TAG = "PHIS";

	private String personPhrCode;

	// 药料ID
	private String medicalId;

	// 品名
	private String medicalGenericName;

	// 商品
	private String medicalProductName;

	// 用量
	private String dosage;

	// 单位
	private String unit;

	public String getPersonPhrCode() {
		return personPhrCode;
	}

	public void setPersonPhrCode(String personPhrCode) {
		this.personPhrCode = personPhrCode;
	}

	public String getMedicalId() {
		return medicalId;
	}

	public void setMedicalId(String medicalId) {
		this.medicalId = medicalId;
	}

	public String getMedicalGenericName() {
		return medicalGenericName;
	}

	public void setMedicalGenericName(String medicalGenericName) {
		this.medicalGenericName = medicalGenericName;
	}

	public String getMedicalProductName() {
		return medicalProductName;
	}

	public void setMedicalProductName(String medicalProductName) {
		this.medicalProductName = medicalProductName;
	}

	public String getDosage() {
		return dosage;
	}

	public void setDosage(String dosage) {
		this.dosage = dosage;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Logs a header and then each field on its own line; unset fields print as "null".
	 */
	public void showInfo() {
		Log.i(TAG, "药品 信息 ：");
		Log.i(TAG, "药品 personPhrCode:" + personPhrCode);
		Log.i(TAG, "药品 medicalId:" + medicalId);
		Log.i(TAG, "药品 medicalGenericName:" + medicalGenericName);
		Log.i(TAG, "药品 medicalProductName:" + medicalProductName);
		Log.i(TAG, "药品 dosage:" + dosage);
		Log.i(TAG, "药品 unit:" + unit);
	}
}
