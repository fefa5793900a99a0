/*
 * Holds the SQL text and column names for the local ECG record table. CREATE_TABLE builds the base
 * table, and each ALTER_ECG_TABLE_ADD_* statement adds one more VARCHAR column to a table that
 * already exists. The second block of constants repeats those added column names for reading and
 * writing values. Each name is written twice, once inside an ALTER string and once in its own
 * constant, so the two copies must be kept identical by hand.
 */
package cyvofen.service.ecg.persistence.sqlite;

public interface EMEcgSQL {

	// ecg
	public static final String RECORD_ID = "record_id";
	public static final String REMOTE_URL = "remote_url";
	public static final String LOCAL_URL = "local_url";
	/**
	 * Stored as VARCHAR, so sorting by this column, as the DAO's paged query does in descending
	 * order, compares text rather than time values.
	 */
	public static final String COLLECTION_TIME = "collection_time";
	public static final String SOURCE_TYPE_CODE = "source_type_code";
	public static final String SOURCE_ORG = "source_org";
	public static final String EQU_CODE = "equ_code";
	public static final String MEASURE_TIME = "measure_time";
	public static final String CAREGIVER_CODE = "caregiver_code";
	public static final String VALUE_STATE_CODE = "value_state_code";
	/**
	 * Unlike the other names here, this one is camelCase and is absent from CREATE_TABLE; the
	 * column exists only after ALTER_ECG_TABLE_ADD_VALUE_STATE_NAME has run.
	 */
	public static final String VALUE_STATE_NAME = "valueStateName";
	/**
	 * The only TEXT column in the base table; the others are VARCHAR, which SQLite also treats as
	 * text and does not limit in length.
	 */
	public static final String ECG_DETAIL_LIST = "ecg_detail_list";

	/**
	 * Used both as the table name in SQL and as the tableName value that the DAO uses to look up
	 * this table's rows in cloud_sync_operation.
	 */
	public static final String TABLE_NAME = "ecg_record_table";

	/**
	 * IF NOT EXISTS leaves an existing table and its columns untouched, so this never adds new
	 * columns to an older table; the ALTER statements below do that. No primary key or unique
	 * constraint is declared, so the schema allows two rows with the same record_id.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + "(" + //
			RECORD_ID + " VARCHAR," + //
			REMOTE_URL + " VARCHAR," + //
			LOCAL_URL + " VARCHAR," + //
			COLLECTION_TIME + " VARCHAR," + //
			SOURCE_TYPE_CODE + " VARCHAR," + //
			SOURCE_ORG + " VARCHAR," + //
			EQU_CODE + " VARCHAR," + //
			MEASURE_TIME + " VARCHAR," + //
			CAREGIVER_CODE + " VARCHAR," + //
			VALUE_STATE_CODE + " VARCHAR," + //
			ECG_DETAIL_LIST + " TEXT" + //
			")";
			
	/**
	 * SQLite rejects ADD COLUMN for a name the table already has, so each statement can succeed
	 * only once per database, and the code that runs them has to skip those already applied or
	 * tolerate the error. A table just made by CREATE_TABLE has none of these columns, so every
	 * statement applies to it as well.
	 */
	public static final String ALTER_ECG_TABLE_ADD_PHR_TYPE = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN phrType varchar ";
	public static final String ALTER_ECG_TABLE_ADD_PERSON_CODE = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN personPhrCode varchar ";
	public static final String ALTER_ECG_TABLE_ADD_EQU_TYPE = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN equType varchar ";
	public static final String ALTER_ECG_TABLE_ADD_REGISTER_ID = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN registerId varchar ";
	public static final String ALTER_ECG_TABLE_ADD_TEST_TIME = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN testTime varchar ";
	public static final String ALTER_ECG_TABLE_ADD_RESULT = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN result varchar ";
	public static final String ALTER_ECG_TABLE_ADD_REMARK = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN remark varchar ";
	public static final String ALTER_ECG_TABLE_ADD_HEART_VALUE = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN heartValue varchar ";
	public static final String ALTER_ECG_TABLE_ADD_VALUE_STATE_NAME = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN valueStateName varchar ";
	public static final String ALTER_ECG_TABLE_ADD_RRINTERVAL = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN rrInterval varchar ";
	public static final String ALTER_ECG_TABLE_ADD_PPINTERVAL = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN ppInterval varchar ";
	public static final String ALTER_ECG_TABLE_ADD_QTC_DURATION = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN qtcDuration varchar ";
	public static final String ALTER_ECG_TABLE_ADD_QT_DURATION = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN qtDuration varchar ";
	public static final String ALTER_ECG_TABLE_ADD_P_WAVE = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN pWave varchar ";
	/**
	 * SQLite matches column names without regard to case, so TWave and twave name the same column;
	 * a new column must differ from every existing name by more than letter case.
	 */
	public static final String ALTER_ECG_TABLE_ADD_T_WAVE = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN TWave varchar ";
	public static final String ALTER_ECG_TABLE_ADD_PR_INTERVAL = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN prInterval varchar ";
	public static final String ALTER_ECG_TABLE_ADD_PDURATION = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN PDuration varchar ";
	public static final String ALTER_ECG_TABLE_ADD_TDURATION = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN TDuration varchar ";
	public static final String ALTER_ECG_TABLE_ADD_P_AXIS = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN PAxis varchar ";
	public static final String ALTER_ECG_TABLE_ADD_T_AXIS = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN TAxis varchar ";
	public static final String ALTER_ECG_TABLE_ADD_QRS_DURATION = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN qrsDuration varchar ";
	public static final String ALTER_ECG_TABLE_ADD_QRS_AXIS = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN qrsAxis varchar ";
	public static final String ALTER_ECG_TABLE_ADD_S_WAVE = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN SWave varchar ";
	public static final String ALTER_ECG_TABLE_ADD_RV1SV5 = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN RV1SV5 varchar ";
	public static final String ALTER_ECG_TABLE_ADD_ST_TIME = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN stTime varchar ";
	public static final String ALTER_ECG_TABLE_ADD_SV1 = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN SV1 varchar ";
	public static final String ALTER_ECG_TABLE_ADD_R_PEAK_DURATION = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN RPeakDuration varchar ";
	public static final String ALTER_ECG_TABLE_ADD_Q_WAVE_TIME = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN QWaveTime varchar ";
	public static final String ALTER_ECG_TABLE_ADD_ST_SEGMENT = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN stSegment varchar ";
	public static final String ALTER_ECG_TABLE_ADD_RV5SV1 = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN RV5SV1 varchar ";
	public static final String ALTER_ECG_TABLE_ADD_R_WAVE = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN RWave varchar ";
	public static final String ALTER_ECG_TABLE_ADD_Q_WAVE = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN QWave varchar ";
	public static final String ALTER_ECG_TABLE_ADD_RV5 = "ALTER TABLE " + TABLE_NAME +" ADD COLUMN RV5 varchar ";
	
	/**
	 * These repeat, character for character, the columns added by the ALTER statements above, in
	 * the same order except valueStateName, which is declared with the base columns; renaming one
	 * copy without the other makes reads and writes target a column that does not exist.
	 */
	public static final String PHR_TYPE = "phrType";
	public static final String PERSON_CODE = "personPhrCode";
	public static final String EQU_TYPE = "equType";
	public static final String REGISTER_ID = "registerId";
	public static final String TEST_TIME = "testTime";
	public static final String RESULT = "result";
	public static final String REMARK = "remark";
	public static final String HEART_VALUE = "heartValue";
	public static final String RRINTERVAL = "rrInterval";
	public static final String PPINTERVAL = "ppInterval";
	public static final String QTC_DURATION = "qtcDuration";
	public static final String QT_DURATION = "qtDuration";
	public static final String P_WAVE = "pWave";
	public static final String T_WAVE = "TWave";
	public static final String PR_INTERVAL = "prInterval";
	public static final String PDURATION = "PDuration";
	public static final String TDURATION = "TDuration";
	public static final String P_AXIS = "PAxis";
	public static final String T_AXIS = "TAxis";
	public static final String QRS_DURATION = "qrsDuration";
	public static final String QRS_AXIS = "qrsAxis";
	public static final String S_WAVE = "SWave";
	public static final String RV1SV5 = "RV1SV5";
	public static final String ST_TIME = "stTime";
	public static final String SV1 = "SV1";
	public static final String R_PEAK_DURATION = "RPeakDuration";
	public static final String Q_WAVE_TIME = "QWaveTime";
	public static final String ST_SEGMENT = "stSegment";
	public static final String RV5SV1 = "RV5SV1";
	public static final String R_WAVE = "RWave";
	public static final String Q_WAVE = "QWave";
	/**
	 * Last of the added columns; a new measurement needs both an ALTER statement and a matching
	 * name constant here.
	 */
	public static final String RV5 = "RV5";
	
}
