/*
 * Holds the table name, the create statement and the column names for the
 * phis_medicationRecordInfoTable medication-record table. Unlike medicationRecordInfoTable, it has
 * no per-drug columns such as name, dosage or unit. A record's drug details go into the single
 * medicationlistinfo text column.
 */
package cyvofen.service.medication.persistence.sqlite;

public interface PHISMedicationSQL {

    /** 用户服药记录表名 */
    public static final String TABLE_NAME = "phis_medicationRecordInfoTable";
    /** 服药记录SQL */
    public final static String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    "medicationId varchar," +
                    "prescriptionId varchar," +
                    "planTime varchar," +
                    "medicationlistinfo varchar," +
                    "medicationTime varchar," +
                    "operationTime varchar," +
                    "remark varchar)";
    /**
     * Each constant must match a column name spelled in CREATE_TABLE above, including the
     * lower-case medicationlistinfo.
     */
    public static final String PHIS_MEDICATION_ID_FIELD = "medicationId";
    public static final String PHIS_PRESCRIPTION_ID_FIELD = "prescriptionId";
    public static final String PHIS_MEDICATION_PLANTIME_FIELD = "planTime";
    public static final String PHIS_MEDICATION_LIST_INFO_FIELD = "medicationlistinfo";
    public static final String PHIS_MEDICATION_TIME_FIELD = "medicationTime";
    public static final String PHIS_MEDICATION_OPERATION_TIME_FIELD = "operationTime";
    public static final String PHIS_MEDICATION_REMARK_FIELD = "remark";
}
