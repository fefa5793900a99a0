/*
 * Holds the allergy history table name, its column names and a CREATE statement that declares
 * every column as varchar; IF NOT EXISTS lets the statement run on a database that already has the
 * table without failing.
 */
package cyvofen.service.pi.dao.sqlite;

/**
 * 过敏史表
 * 
 */
public interface AllergyHistorySQL {
    //表名
    public static final String TABLE_NAME = "AllergyHistoryTable";

    //字段
    public static final String RECORDID_FIELD = "recordId";
    public static final String ALLERGYSOURCE_FIELD = "allergySource";
    public static final String SYMPTOM_FIELD = "symptom";
    public static final String FINDTIME_FIELD = "findTime";
    public static final String REMARK_FIELD = "remark";
    /**
     * Stored as varchar like the other columns, so the type value is kept as text.
     */
    public static final String IALLERGYTYPE_FIELD = "iAllergyType";




    //创建表
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
            + " ("
            + RECORDID_FIELD + " varchar,"
            + ALLERGYSOURCE_FIELD + " varchar,"
            + SYMPTOM_FIELD + " varchar,"
            + FINDTIME_FIELD + " varchar,"
            + REMARK_FIELD + " varchar,"
            + IALLERGYTYPE_FIELD + " varchar"
            + ")";
}
