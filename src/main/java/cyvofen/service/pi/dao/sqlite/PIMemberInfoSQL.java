/*
 * Defines the member information table: its name, its column names, the base CREATE statement, a
 * DROP statement and three ALTER statements. The base CREATE declares only the first eight
 * columns, so address, marry and allergyHistory are missing from a table built by CREATE_TABLE
 * alone until the matching ALTER statement has run on it.
 */
package cyvofen.service.pi.dao.sqlite;

/**
 * 个人基本信息表
 * 
 */
public interface PIMemberInfoSQL  {
    //表名
    public static final String TABLE_NAME = "MemberInfoTable";

    //字段
    public static final String NAME_FIELD = "name";
    public static final String GENDER_NAME_FIELD = "genderName";
    /**
     * The only column declared integer; the others are varchar.
     */
    public static final String AGE_FIELD = "age";
    public static final String REMARK_FIELD = "remark";
    public static final String SERVICE_TIMES_FIELD = "serviceTimes";
    public static final String PHONR_NUM_FIELD = "phoneNum";
    public static final String DISEASE_HISTORY_FIELD = "diseaseHistory";
    public static final String MEDICATION_HISTORY_FIELD = "medicationHistory";
    public static final String ADDRESS_FIELD = "address";
    public static final String MARRY_FIELD = "marry";
    public static final String ALLERGYHISTORY_FIELD = "allergyHistory";//过敏史


    //创建表
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
            + " ("
            + NAME_FIELD + " varchar,"
            + GENDER_NAME_FIELD + " varchar,"
            + AGE_FIELD + " integer,"
            + REMARK_FIELD + " varchar,"
            + SERVICE_TIMES_FIELD + " varchar,"
            + PHONR_NUM_FIELD + " varchar,"
            + DISEASE_HISTORY_FIELD + " varchar,"
            + MEDICATION_HISTORY_FIELD + " varchar"
            + ")";
    /* 删除表 */
    public static final String DROP_MEMBER_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    //升级表
    public static final String ALTER_MEMBERINFOTABLE_ADDRESS_SQL = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + PIMemberInfoSQL.ADDRESS_FIELD + " varchar";
    /**
     * SQLite rejects ADD COLUMN for a column that already exists, so each ALTER must run once, and
     * only on a table that lacks that column.
     */
    public static final String ALTER_MEMBERINFOTABLE_MARRY_SQL = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + PIMemberInfoSQL.MARRY_FIELD + " varchar";

    public static final String  ALTER_MEMBERINFOTABLE_ALLERGYHISTORY_SQL = "ALTER TABLE "+TABLE_NAME+ " ADD COLUMN " +PIMemberInfoSQL.ALLERGYHISTORY_FIELD+" varchar";
}
