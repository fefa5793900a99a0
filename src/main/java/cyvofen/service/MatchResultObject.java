/*
 * Carries the result of matching against a prescription: a success flag, the prescription id, a
 * done time, a blood-sugar period and a prescription type, each set and read through its own
 * accessor.
 */
package cyvofen.service;

import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.prescription.PHRPrescriptionType;

/**
 * 描述：医嘱匹配返回结果
 */
public class MatchResultObject {
	/**
	 * Starts false, so a new instance reports failure until setSuccess(true) is called; the other
	 * fields stay null until set.
	 */
	private boolean isSuccess = false;
	private String  prescriptionId;
	private String doneTime;
	private BGMBloodSugarPeriod period;
	private PHRPrescriptionType type;

	public boolean isSuccess(){
		return isSuccess;
	}
	
	public void setSuccess(boolean isSuccess){
		this.isSuccess = isSuccess;		
	}
	
	public String getPrescriptionId() {
		return prescriptionId;
	}

	public void setPrescriptionId(String prescriptionId) {
		this.prescriptionId = prescriptionId;
	}

	public BGMBloodSugarPeriod getPeriod() {
		return period;
	}

	public void setPeriod(BGMBloodSugarPeriod period) {
		this.period = period;
	}

	public String getDoneTime() {
		return doneTime;
	}

	public void setDoneTime(String doneTime) {
		this.doneTime = doneTime;
	}

	public PHRPrescriptionType getType() {
		return type;
	}

	public void setType(PHRPrescriptionType type) {
		this.type = type;
	}
	
}
