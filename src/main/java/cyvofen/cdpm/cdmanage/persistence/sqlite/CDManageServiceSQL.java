/*
 * Defines the SQLite table for service detail records: column names and the CREATE statement. Each
 * row holds a service's own fields plus a copy of the providing doctor's hospital, department,
 * title and expertise fields. CDManageServiceSQLite looks rows up and upserts them by service_id.
 */
package cyvofen.cdpm.cdmanage.persistence.sqlite;

public class CDManageServiceSQL {
    public static final String TABLE_NAME="ChronicDiseaseServiceTable";
    public static final String CHRONIC_DISEASE_SERVICE_RECORD_ID="id";
    /**
     * Lookup and upsert key used by CDManageServiceSQLite.
     */
    public static final String CHRONIC_DISEASE_SERVICE_SERVICE_ID="service_id";
    public static final String CHRONIC_DISEASE_SERVICE_SERVICE_NAME="service_name";
    public static final String CHRONIC_DISEASE_SERVICE_PIC_URL="pic_url";
    /**
     * Price is stored as text like every other column, so numeric comparison or sorting would need
     * a cast.
     */
    public static final String CHRONIC_DISEASE_SERVICE_PRICE="price";
    public static final String CHRONIC_DISEASE_SERVICE_DOCTOR_ID="doctor_id";
    public static final String CHRONIC_DISEASE_SERVICE_DOCTOR_NAME="doctor_name";
    /**
     * Doctor fields are copied into each service row, so a service detail can be shown without a
     * join to the doctor tables.
     */
    public static final String CHRONIC_DISEASE_SERVICE_DOCTOR_FIGURE_URL="doctor_figure_url";
    public static final String CHRONIC_DISEASE_SERVICE_HOSPITAL_ID="hospital_id";
    public static final String CHRONIC_DISEASE_SERVICE_HOSPITAL_NAME="hospital_name";
    public static final String CHRONIC_DISEASE_SERVICE_DEPARTMENT_ID="department_id";
    public static final String CHRONIC_DISEASE_SERVICE_DEPARTMENT_NAME="department_name";
    public static final String CHRONIC_DISEASE_SERVICE_JOB_TITLE="job_title";
    public static final String CHRONIC_DISEASE_SERVICE_EXPERTISE_AREA="expertise_area";
    public static final String CHRONIC_DISEASE_SERVICE_SERVICE_TYPE="service_type";
    /**
     * Stored as one varchar, separate from the single service_type column.
     */
    public static final String CHRONIC_DISEASE_SERVICE_SERVICE_TYPE_LIST="service_type_list";
    /**
     * IF NOT EXISTS leaves an existing table's columns unchanged, and no unique constraint is
     * declared on service_id.
     */
    public static final String CREATE_TABLE="CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME +" ("
            + CHRONIC_DISEASE_SERVICE_RECORD_ID+" varchar,"
            + CHRONIC_DISEASE_SERVICE_SERVICE_ID+" varchar,"
            + CHRONIC_DISEASE_SERVICE_SERVICE_NAME+" varchar,"
            + CHRONIC_DISEASE_SERVICE_PIC_URL+" varchar,"
            + CHRONIC_DISEASE_SERVICE_PRICE+" varchar,"
            + CHRONIC_DISEASE_SERVICE_DOCTOR_ID+" varchar,"
            + CHRONIC_DISEASE_SERVICE_DOCTOR_NAME+" varchar,"
            + CHRONIC_DISEASE_SERVICE_DOCTOR_FIGURE_URL+" varchar,"
            + CHRONIC_DISEASE_SERVICE_HOSPITAL_ID+" varchar,"
            + CHRONIC_DISEASE_SERVICE_HOSPITAL_NAME+" varchar,"
            + CHRONIC_DISEASE_SERVICE_DEPARTMENT_ID+" varchar,"
            + CHRONIC_DISEASE_SERVICE_DEPARTMENT_NAME+" varchar,"
            + CHRONIC_DISEASE_SERVICE_JOB_TITLE+" varchar,"
            + CHRONIC_DISEASE_SERVICE_EXPERTISE_AREA +" varchar,"
            + CHRONIC_DISEASE_SERVICE_SERVICE_TYPE + " varchar,"
            + CHRONIC_DISEASE_SERVICE_SERVICE_TYPE_LIST + " varchar"
            + ")";

}
