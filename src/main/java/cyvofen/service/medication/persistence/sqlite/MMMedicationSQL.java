/*
 * Holds the SQL text and the table and column names for two SQLite tables: commonDrugsTable for
 * common drug names and medicationRecordInfoTable for medication records. The drug table is
 * created with two columns and gains dataType, dataVersion, useTimes and id through the ALTER
 * statements. The UPDATE then gives rows with userCustom='true' the user type, and the DELETE
 * removes rows that came from the bundled list. MMMedicationSQLite implements this interface and
 * uses these names directly.
 */
package cyvofen.service.medication.persistence.sqlite;

import cyvofen.service.medication.MedicationType;

public interface MMMedicationSQL {
    /** 用户自定义常用药品SQL */
    public final static String CREATE_COMMON_DRUGS =
    		"CREATE TABLE IF NOT EXISTS commonDrugsTable (userCustom varchar," +
    		"commonName varchar)";

    /** 修改表常用药品示意 */
    static final String ALTER_TABLE_ADD_DATA_TYPE = "alter table commonDrugsTable add column dataType varchar";
    /**
     * The declared type contains "INT", so SQLite gives the column integer affinity and max() over
     * it compares numerically.
     */
    static final String ALTER_TABLE_ADD_DATA_VERSION = "alter table commonDrugsTable add column dataVersion intger";
    static final String ALTER_TABLE_ADD_USE_TIMES = "alter table commonDrugsTable add column useTimes intger";
    static final String ALTER_TABLE_ADD_DRUGS_ID = "alter table commonDrugsTable add column id varchar";

    /**
     * Fields in an interface are implicitly static and final. Naming the later constants through
     * the interface name avoids Java's illegal forward-reference error, and as compile-time
     * constants their values are already set. The where clause matches only the text 'true'.
     */
    String UPDATE_TABLE_SET_DATA_TYPE = "update " + MMMedicationSQL.COMMON_DRUGS_TABLE_NAME +
                                        " set " + MMMedicationSQL.DATA_TYPE +"='" + MedicationType.USER.toString() +
                                        "' where " + MMMedicationSQL.USER_CUSTOM + "='true'";
    /**
     * Removes only rows typed COMMON_LIST, so drugs saved by the user with type USER are kept.
     */
    String DELETE_FROM_TABLE_CLEAR_COMMONLIST = "DELETE FROM " + MMMedicationSQL.COMMON_DRUGS_TABLE_NAME + " WHERE " + MMMedicationSQL.DATA_TYPE +
                                                " = '" + MedicationType.COMMON_LIST.toString() + "'";
    
    /** 服药记录SQL */
    public final static String CREATE_TABLE =
    		"CREATE TABLE IF NOT EXISTS medicationRecordInfoTable (" +
    		"medicationId varchar," +
    		"prescriptionId varchar," +
    		"medicalId varchar," +
    		"medicalGenericName varchar," +
    		"medicalTradeName varchar," +
    		"medicalManufacturer varchar," +
    		"planTime varchar," +
    		"dosage varchar," +
    		"unit varchar," +
    		"prandialStatus varchar," +
    		"medicationTime varchar," +
    		"operationTime varchar," +
    		"remark varchar)";
    
    
    /**
     * These names must match the column names in CREATE_COMMON_DRUGS and the ALTER statements,
     * because the queries in MMMedicationSQLite are built from them.
     */
    public static final String COMMON_DRUGS_TABLE_NAME = "commonDrugsTable";
    public static final String COMMON_NAME = "commonName";
    public static final String USER_CUSTOM = "userCustom";
    public static final String DATA_TYPE = "dataType";
    public static final String COMMON_MEDICATION_ID = "id";
    public static final String USE_TIMES = "useTimes";
    public static final String DATA_VERSION = "dataVersion";
    
    /**
     * TABLE_NAME also serves as the tableName value for rows in cloud_sync_operation and as the
     * key for the last-sync time.
     */
    public static final String TABLE_NAME = "medicationRecordInfoTable";
    public static final String MEDICATION_ID_FIELD = "medicationId";
    public static final String PRESCRIPTION_ID_FIELD = "prescriptionId";
    public static final String MEDICAL_ID_FIELD = "medicalId";
    public static final String MEDICAL_GENERIC_NAME_FIELD = "medicalGenericName";
    public static final String MEDICAL_TRADE_NAME_FIELD = "medicalTradeName";
    public static final String MEDICATION_PLANTIME_FIELD = "planTime";
    public static final String MEDICATION_DOSAGE = "dosage";
    public static final String MEDICATION_UNIT = "unit";
    public static final String MEDICATION_PRANDIAL_STATUS_FIELD = "prandialStatus";
    public static final String MEDICATION_TIME_FIELD = "medicationTime";
    public static final String MEDICATION_OPERATION_TIME_FIELD = "operationTime";
    public static final String MEDICATION_REMARK_FIELD = "remark";
    public static final String MEDICAL_MANUFACTURER_FIELD = "medicalManufacturer";
}
