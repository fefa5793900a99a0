/*
 * Groups the kind-specific details of a prescription, with one field each for blood sugar, blood
 * pressure, sport, diet, medication and inspection. PHRPrescriptionObject stores an instance as
 * JSON in a single column, so these fields shape the stored text. Nothing here ties a field to a
 * PHRPrescriptionType; which fields are filled depends on the code that builds the object, and the
 * getter of a kind never set returns null.
 */
package cyvofen.service.prescription;

import java.io.Serializable;

import cyvofen.service.bloodglucose.BGMBloodSugarDetail;
import cyvofen.service.bloodpressure.BGPBloodPressureDetail;
import cyvofen.service.diet.DMDietDetail;
import cyvofen.service.medication.MMMedicationDetail;
import cyvofen.service.pr.IVMInspectionDetail;
import cyvofen.service.sport.SMSportDetail;

/** 处方内容: the part of its kind that a prescription, schedule or task carries (stored as JSON). */
public class PHRPrescriptionDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private BGMBloodSugarDetail bloodSugarDetail;
	private BGPBloodPressureDetail bloodPressureDetail;
	private SMSportDetail sportDetail;
	private DMDietDetail dietDetail;
	private MMMedicationDetail medicationDetail;
	private IVMInspectionDetail inspectionDetail;

	public BGMBloodSugarDetail getBloodSugarDetail() {
		return bloodSugarDetail;
	}

	public void setBloodSugarDetail(BGMBloodSugarDetail bloodSugarDetail) {
		this.bloodSugarDetail = bloodSugarDetail;
	}

	public BGPBloodPressureDetail getBloodPressureDetail() {
		return bloodPressureDetail;
	}

	public void setBloodPressureDetail(BGPBloodPressureDetail bloodPressureDetail) {
		this.bloodPressureDetail = bloodPressureDetail;
	}

	public SMSportDetail getSportDetail() {
		return sportDetail;
	}

	public void setSportDetail(SMSportDetail sportDetail) {
		this.sportDetail = sportDetail;
	}

	public DMDietDetail getDietDetail() {
		return dietDetail;
	}

	public void setDietDetail(DMDietDetail dietDetail) {
		this.dietDetail = dietDetail;
	}

	public MMMedicationDetail getMedicationDetail() {
		return medicationDetail;
	}

	public void setMedicationDetail(MMMedicationDetail medicationDetail) {
		this.medicationDetail = medicationDetail;
	}

	public IVMInspectionDetail getInspectionDetail() {
		return inspectionDetail;
	}

	public void setInspectionDetail(IVMInspectionDetail inspectionDetail) {
		this.inspectionDetail = inspectionDetail;
	}
}
