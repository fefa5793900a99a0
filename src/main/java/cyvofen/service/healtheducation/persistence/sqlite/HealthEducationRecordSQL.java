/*
 * Collects the column names, table name, table DDL and soft-delete filter for the health education
 * table, shared by the SQLite DAO through interface inheritance.
 */
package cyvofen.service.healtheducation.persistence.sqlite;

public interface HealthEducationRecordSQL {

	public static final String HEALTHEDUCATION_ID_RECORD = "id";
	public static final String HEALTHEDUCATION_TITLE_RECORD = "title";
	public static final String HEALTHEDUCATION_DESCRIPTION_RECORD = "description";
	public static final String HEALTHEDUCATION_RELEASEDATE_RECORD = "releasedate";
	public static final String HEALTHEDUCATION_TITLEIMG_RECORD = "titleimg";
	public static final String HEALTHEDUCATION_CONTENTIMG_RECORD = "contentimg";
	public static final String HEALTHEDUCATION_LINK_RECORD = "link";
	public static final String HEALTHEDUCATION_TXT_RECORD = "txt";
	public static final String HEALTHEDUCATION_PACKAGE_ID = "packageid";
	public static final String IS_DELETE = "isDelete";
    /**
     * A row counts as live when isDelete is the text 'false' or is NULL; any other value, such as
     * 'true', hides the row from reads.
     */
    public static final String WHERE_IS_DELETE_FALSE = "(" + IS_DELETE
    + " = 'false' OR " + IS_DELETE
    + " IS NULL)";

	public static final String TABLE_NAME = "healtheducationRecordTable";
	/**
	 * Every column is varchar and none is a key, so the same id can be stored twice, and sorting
	 * on releasedate compares text, which orders dates correctly only when they share one
	 * fixed-width format.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
			+ HEALTHEDUCATION_ID_RECORD + " varchar," + HEALTHEDUCATION_TITLE_RECORD + " varchar,"
			+ HEALTHEDUCATION_DESCRIPTION_RECORD + " varchar," + HEALTHEDUCATION_RELEASEDATE_RECORD + " varchar,"
			+ HEALTHEDUCATION_TITLEIMG_RECORD + " varchar," + HEALTHEDUCATION_CONTENTIMG_RECORD + " varchar,"
			+ HEALTHEDUCATION_LINK_RECORD + " varchar," + HEALTHEDUCATION_TXT_RECORD + " varchar,"
			+ HEALTHEDUCATION_PACKAGE_ID + " varchar,"+ IS_DELETE + " varchar)";

}
