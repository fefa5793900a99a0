/*
 * Holds the table name, column names and DDL text for the patient table, shared by the record
 * builder and the SQLite DAO. Every column is varchar and none is declared a key.
 */
package cyvofen.service.patient.persistence.sqlite;

public interface XKPatientSQL {
    //表名
    static final String PATIENT_INFO_TABLE = "patient_information";

    // 属性字段名字
    static final String PATIENT_PRIMARY_ID = "id";
    static final String PATIENT_ID_FIELD = "patientId";
    static final String PATIENT_NAME_FIELD = "patientName";
    static final String PATIENT_FIGUREURL_FIELD = "figureUrl";
    static final String PATIENT_PINYIN_FIELD = "pinyin";
    /**
     * Not part of CREATE_PATIENT_INFO_TABLE_SQL: the column exists only after
     * ALTER_PATIENT_TABLE_ADD_RELATION_STATUS runs, yet XKPatientBuilder lists it among its
     * columns.
     */
    static final String PATIENT_RELATION_STATUS = "relation_status";
    //创建患者表
    static final String CREATE_PATIENT_INFO_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + PATIENT_INFO_TABLE
            + "("
            + PATIENT_PRIMARY_ID + " varchar,"
            + PATIENT_ID_FIELD + " varchar,"
            + PATIENT_NAME_FIELD + " varchar,"
            + PATIENT_FIGUREURL_FIELD + " varchar,"
            + PATIENT_PINYIN_FIELD + " varchar "
            + ")";
    //为患者表添加PATIENT_RELATION_STATUS字段
    static final String ALTER_PATIENT_TABLE_ADD_RELATION_STATUS = "ALTER TABLE " +	PATIENT_INFO_TABLE + " ADD COLUMN "+ PATIENT_RELATION_STATUS + " varchar ";
}
