/*
 * Defines the table name, column names and schema statements for the local blood glucose table,
 * shared as constants with the SQLite class that implements this interface. Every column is
 * created as varchar, so numbers, enum names and dates are stored as text and converted when read.
 * The isDelete column is absent from CREATE_TABLE and comes only from the separate ALTER
 * statement, so rows written without it hold NULL there.
 */
package cyvofen.service.bloodglucose.dao.sqlite;

/**
 * Declared without a modifier, so it is package-private and its constants reach the SQLite class
 * through implements.
 */
interface BloodglucoseRecordSQL {
	String TABLE_NAME = "bloodglucoseRecordTable";
	String USERID_FIELD = "XKUserId";
	String BLOODGLUCOSE_ID_RECORD = "id";
	String BLOODGLUCOSE_DATE_RECORD = "date";
	String BLOODGLUCOSE_PERIOD_RECORD = "period";
	String BLOODGLUCOSE_BLOOD_VALUE_RECORD = "bloodValue";
	String BLOODGLUCOSE_BLOOD_RANGE_RECORD = "bloodRange";
	String BLOODGLUCOSE_SOURCE_TYPE_RECORD = "sourceType";
	String BLOODGLUCOSE_REMARK_RECORD = "remark";
	String BLOODGLUCOSE_OPTTIME_RECORD = "optTime";
	String BLOODGLUCOSE_EQUCODE_RECORD = "equCode";
	String BLOODGLUCOSE_DIABETIC_PATIENT_RECORD = "diabeticPatient";
	String BLOODGLUCOSE_BLOODGLUCOSESTATECODE_RECORD = "bloodGlucoseStateCode";
	String BLOODGLUCOSE_BLOODGLUCOSESTATENAME_RECORD = "bloodGlucoseStateName";
	String BLOODGLUCOSE_TARGETID_RECORD = "targetId";
	String BLOODGLUCOSE_TASKID_RECORD = "taskId";
	String BLOODGLUCOSE_RECORDSTATUS_RECORD = "recordStatus";
	
	// 数据库中是否保存这条血糖信息的标识
	String BLOODGLUCOSE_ISDELETE_RECORD = "isDelete";

	// 创建血糖数据库
	String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME
			+ " ("
			+ USERID_FIELD + " varchar,"
			+ BLOODGLUCOSE_ID_RECORD + " varchar,"
			+ BLOODGLUCOSE_TASKID_RECORD + " varchar,"
			+ BLOODGLUCOSE_DATE_RECORD + " varchar,"
			+ BLOODGLUCOSE_PERIOD_RECORD + " varchar,"
			+ BLOODGLUCOSE_BLOOD_RANGE_RECORD + " varchar,"
			+ BLOODGLUCOSE_BLOOD_VALUE_RECORD + " varchar,"
			+ BLOODGLUCOSE_SOURCE_TYPE_RECORD + " varchar,"
			+ BLOODGLUCOSE_EQUCODE_RECORD + " varchar,"
			+ BLOODGLUCOSE_REMARK_RECORD + " varchar,"
			+ BLOODGLUCOSE_DIABETIC_PATIENT_RECORD + " varchar,"
			+ BLOODGLUCOSE_BLOODGLUCOSESTATECODE_RECORD + " varchar,"
			+ BLOODGLUCOSE_BLOODGLUCOSESTATENAME_RECORD + " varchar,"
			+ BLOODGLUCOSE_TARGETID_RECORD + " varchar,"
			+ BLOODGLUCOSE_RECORDSTATUS_RECORD + " varchar,"
			+ BLOODGLUCOSE_OPTTIME_RECORD + " varchar)";

	/**
	 * SQLite's ADD COLUMN has no IF NOT EXISTS form, so this statement fails with a
	 * duplicate-column error if the table already has isDelete.
	 */
	String ALTER_BLOODGLUCOSE_TABLE_ADD_ISDELETE = "ALTER TABLE "
			+ TABLE_NAME + " ADD COLUMN " + BLOODGLUCOSE_ISDELETE_RECORD
			+ " varchar ";

}
