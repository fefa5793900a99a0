/*
 * Declares the SQLite table that stores body fat records and one constant for each of its thirteen
 * column names, so that the SQL text and the record mapping in the SQLite DAO use the same
 * spellings. The DAO uses TABLE_NAME both as the table to query and as the key for sync
 * bookkeeping.
 */
package cyvofen.service.bodyfat.persistence.sqlite;

public interface BFMBodyFatSQL {
	
	public static final String TABLE_NAME = "bodyFatRecordTable";
	
	public static final String BODYFAT_ID_FIELD = "recordId";
	/**脂肪值**/
	public static final String FATVALUE_FIELD = "fatValue";
	/** BMI**/
	public static final String BMIVALUE_FIELD = "BMIValue";
	/** 采集时间 **/
	public static final String COLLECTIONTIME_FIELD = "collectionTime";
	/** 来源途径 **/	
	public static final String SOURCETYPECODE_FIELD = "sourceTypeCode";
	/** 记录操作时间**/
	public static final String OPTTIME_FIELD = "optTime";
	/**来源机构**/
	public static final String SOURCEORG_FIELD = "sourceOrg";
	/**设备编码**/
	public static final String EQUCODE_FIELD = "equCode";
	/**测量时间**/
	public static final String MEASURETIME_FIELD = "measureTime";
	/** 监护人编码**/
	public static final String CAREGIVERCODE_FIELD = "caregiverCode";
	/** 基线值**/
	public static final String BASELINEVALUE_FIELD = "baselineValue";
	/** 体型编码**/
	public static final String BODYTYPECODE_FIELD = "bodyTypeCode";
	/** 体脂编码**/
	public static final String FATTYPECODE_FIELD = "fatTypeCode";
	
	/**
	 * Every column, numeric ones included, is declared varchar, so values are read back as text
	 * and parsed by the DAO. No primary key or uniqueness is declared, so the schema does not
	 * reject a repeated recordId.
	 */
	public static final String CREATE_BODYFAT_TABLE = "CREATE TABLE IF NOT EXISTS " 
			+ TABLE_NAME
			+ " (" +
			BODYFAT_ID_FIELD + " varchar,"
			+ FATVALUE_FIELD + " varchar,"
			+ BMIVALUE_FIELD + " varchar,"
			+ COLLECTIONTIME_FIELD + " varchar,"
			+ SOURCETYPECODE_FIELD + " varchar,"
			+ OPTTIME_FIELD + " varchar,"
			+ SOURCEORG_FIELD + " varchar,"
			+ EQUCODE_FIELD + " varchar,"
			+ MEASURETIME_FIELD + " varchar,"
			+ CAREGIVERCODE_FIELD + " varchar,"
			+ BASELINEVALUE_FIELD + " varchar,"
			+ BODYTYPECODE_FIELD + " varchar,"
			+ FATTYPECODE_FIELD + " varchar)";
}
