/*
 * The constants carry no data, so renaming one breaks the name match with the platform enum.
 */
package cyvofen.service.prescription;

/** 处方子类型: the sport prescriptions are chronic-disease or professional ones. Names match PrescriptionSubType. */
public enum PHRPrescriptionSubType {

	NONE,

	SOPRT_CHRONIC,

	SPORT_PROFESSION
}
