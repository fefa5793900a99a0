/*
 * SQL text for a table of patient PHR codes tagged by business type; the create statement makes
 * only the code column and the alter statement adds the businessType column.
 */
package cyvofen.service.common.persistence.sqlite;

public interface BusinessModifiedByDoctorSQL {

	final static String TABLE_NAME = "PrescriptionCreationPatient";
	
	final static String PATIENT_PHR_CODE = "patientPhrCode";
	final static String BUSINESS_TYPE = "businessType";
	
	/*创建表*/
	final static String CREATE_TABLE = "create table " + TABLE_NAME  +
			" (" + PATIENT_PHR_CODE + " varchar)" ;
	
	final static String ALTER_TABLE_ADD_BUSINESS_TYPE = "alter table " + TABLE_NAME +
			" add column " + BUSINESS_TYPE + " varchar";
}
