/*
 * Constants for the height-weight table: its name, the column names shared with the SQLite class,
 * and the schema statements. HWHeightWeightSQLite implements this interface so it can use the
 * names unqualified.
 */
package cyvofen.service.heightweight.persistence.sqlite;

public interface HWHeightWeightSQL {

    public static final String TABLE_NAME = "heightWeightRecordTable";
    public static final String HEIGHTWEIGHT_ID_FIELD = "recordId";
    public static final String HEIGHTVALUE_FIELD = "heightValue";
    public static final String WEIGHTVALUE_FIELD = "weightValue";
    public static final String COLLECTIONTIME_FIELD = "collectionTime";
    public static final String SOURCETYPECODE_FIELD = "sourceTypeCode";
    public static final String OPTTIME_FIELD = "optTime";
    public static final String SOURCEORG_FIELD = "sourceOrg";
    public static final String EQUCODE_FIELD = "equCode";
    public static final String MEASURETIME_FIELD = "measureTime";
    public static final String CAREGIVERCODE_FIELD = "caregiverCode";
    public static final String BMIVALUE_FIELD = "bmiValue";

    /**
     * Every column, numbers included, is declared varchar, so values come back as text and
     * newRecord parses them with Double.valueOf. isDelete is not part of this statement; the
     * column exists only once the ALTER statement below has run.
     */
    public static final String CREATE_HEIGHTWEIGHT_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
            + " (" + HEIGHTWEIGHT_ID_FIELD + " varchar," + HEIGHTVALUE_FIELD + " varchar," + WEIGHTVALUE_FIELD
            + " varchar," + COLLECTIONTIME_FIELD + " varchar," + SOURCETYPECODE_FIELD + " varchar,"
            + OPTTIME_FIELD + " varchar," + SOURCEORG_FIELD + " varchar," + EQUCODE_FIELD + " varchar,"
            + MEASURETIME_FIELD + " varchar," + CAREGIVERCODE_FIELD + " varchar," + BMIVALUE_FIELD
            + " varchar)";
    /**
     * Rows that existed before the column was added hold NULL here, and the RECORD_ISDELETE filter
     * treats NULL as not deleted.
     */
    public static final String ISDELETE_FIELD = "isDelete";
    // 为原有的身高体重数据表增加isDelete列
    public static final String ALTER_HEIGHTWEIGHT_TABLE_ADD_ISDELETE = "ALTER TABLE " + TABLE_NAME
            + " ADD COLUMN " + ISDELETE_FIELD + " varchar ";
}
