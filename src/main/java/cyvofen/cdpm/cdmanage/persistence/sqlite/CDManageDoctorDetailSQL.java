/*
 * Names the SQLite table for doctor detail records, its column names and the statement that
 * creates it. CDManageDoctorDetailSQLite uses the doctor_id column both to look rows up and as the
 * upsert key.
 */
package cyvofen.cdpm.cdmanage.persistence.sqlite;

public class CDManageDoctorDetailSQL {
    public static final String TABLE_NAME="ChronicDiseaseDoctorDetailTable";
    public static final String CHRONIC_DISEASE_RECORD_ID="id";
    public static final String CHRONIC_DISEASE_DOCTOR_ID="doctor_id";
    public static final String CHRONIC_DISEASE_DOCTOR_NAME="doctor_name";
    public static final String CHRONIC_DISEASE_FIGURE_URL="figure_url";
    public static final String CHRONIC_DISEASE_HOSPITAL_ID="hospital_id";
    public static final String CHRONIC_DISEASE_HOSPITAL_NAME="hospital_name";
    public static final String CHRONIC_DISEASE_DEPARTMENT_ID="department_id";
    public static final String CHRONIC_DISEASE_DEPARTMENT_NAME="department_name";
    public static final String CHRONIC_DISEASE_JOB_TITLE="job_title";
    public static final String CHRONIC_DISEASE_EXPERTISE_AREA="expertise_area";
    public static final String CHRONIC_DISEASE_SERIVCE_SUMMARY="serivce_summary";
    /**
     * Distance is stored as text like every other column here, so any numeric ordering on it needs
     * an explicit cast.
     */
    public static final String CHRONIC_DISEASE_DISTANCE="distance";
    public static final String CHRONIC_DISEASE_SUMMARY="summary";
    /**
     * IF NOT EXISTS makes repeated runs harmless, but it also leaves an existing table with older
     * columns unchanged. No primary key or unique constraint is declared, so the schema does not
     * stop two rows from sharing a doctor_id.
     */
    public static final String CREATE_TABLE="CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME +" ("
            + CHRONIC_DISEASE_RECORD_ID+" varchar,"
            + CHRONIC_DISEASE_DOCTOR_ID+" varchar,"
            + CHRONIC_DISEASE_DOCTOR_NAME+" varchar,"
            + CHRONIC_DISEASE_FIGURE_URL+" varchar,"
            + CHRONIC_DISEASE_HOSPITAL_ID+" varchar,"
            + CHRONIC_DISEASE_HOSPITAL_NAME+" varchar,"
            + CHRONIC_DISEASE_DEPARTMENT_ID+" varchar,"
            + CHRONIC_DISEASE_DEPARTMENT_NAME+" varchar,"
            + CHRONIC_DISEASE_JOB_TITLE+" varchar,"
            + CHRONIC_DISEASE_EXPERTISE_AREA +" varchar,"
            + CHRONIC_DISEASE_SERIVCE_SUMMARY + " varchar,"
            + CHRONIC_DISEASE_DISTANCE + " varchar,"
            + CHRONIC_DISEASE_SUMMARY + " varchar"
            + ")";

}
