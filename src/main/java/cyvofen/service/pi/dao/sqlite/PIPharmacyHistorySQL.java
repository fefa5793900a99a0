/*
 * Names the pharmacy history table and its ten columns, and builds a CREATE statement that
 * declares each column as varchar; IF NOT EXISTS keeps the statement from failing when the table
 * is already there.
 */
package cyvofen.service.pi.dao.sqlite;

/**
 * 药史表
 * 
 */
public interface PIPharmacyHistorySQL {
	//表名
	public static final String TABLE_NAME = "PharmacyHistoryTable";

	//字段
	public static final String RECORDID_FIELD = "recordId";
	public static final String PERSONPHRCODE_FIELD = "personPhrCode";
	public static final String MEDICINENAME_FIELD = "medicineName";
	public static final String DOSAGEUNITS_FIELD = "dosageUnits";
	public static final String DOSE_FIELD = "dose";
	/**
	 * Dose, total dose and the begin and stop dates are all varchar, so numbers and dates are
	 * stored as text and SQLite compares them as text.
	 */
	public static final String TOTALDOSE_FIELD = "totalDose";
	public static final String MEDICINEBEGINDATE_FIELD = "medicineBeginDate";
	public static final String MEDICINESTOPDATE_FIELD = "medicineStopDate";
	public static final String MEDICINERATES_FIELD = "medicineRates";
	public static final String NOTES_FIELD = "notes";

	//创建表
	public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
			+ " ("
			+ RECORDID_FIELD + " varchar,"
			+ PERSONPHRCODE_FIELD + " varchar,"
			+ MEDICINENAME_FIELD + " varchar,"
			+ DOSAGEUNITS_FIELD + " varchar,"
			+ DOSE_FIELD + " varchar,"
			+ TOTALDOSE_FIELD + " varchar,"
			+ MEDICINEBEGINDATE_FIELD + " varchar,"
			+ MEDICINESTOPDATE_FIELD + " varchar,"
			+ MEDICINERATES_FIELD + " varchar,"
			+ NOTES_FIELD + " varchar"
			+")";
}
