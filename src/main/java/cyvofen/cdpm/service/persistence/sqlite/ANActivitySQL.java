/*
 * Holds the SQLite table name, its column names and the CREATE TABLE statement for storing
 * activity notifications locally. Every column, including the times and the delete state, is
 * declared varchar.
 */
package cyvofen.cdpm.service.persistence.sqlite;

/**
 * 
 * ActivityNofication
 */
public interface ANActivitySQL {
	
	final static String TABLE_NAME = "ActivityRecordTable";
	final static String ID_FIELD = "Id";
	final static String SHOWTYPE_FIELD = "showType";
	final static String RESOUREURL_FIELD = "resoureUrl";
	final static String ACTIVITYTYPE_FIELD = "activityType";
	final static String DETAILURL_FIELD = "detailUrl";
	final static String CREATE_TIME_FIELD = "createTime";
	final static String OPT_TIME_FIELD = "optTime";
	final static String START_TIME_FIELD = "startTime";
	final static String END_TIME_FIELD = "endTime";
	final static String FILEURL_FIELD = "fileUrl";
	final static String FILENAME_FIELD = "fileName";
	final static String TITLE_FIELD = "title";
	final static String DELETESTATE_FIELD = "deleteState";

	
	/**
	 * IF NOT EXISTS makes this statement harmless to run again, and the SQLite class runs it
	 * before its show-type lookup and its writes. No primary key or UNIQUE constraint is declared,
	 * so the schema itself does not stop duplicate Id values.
	 */
	static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME+ " ("
	+ ID_FIELD + " varchar,"
	+ SHOWTYPE_FIELD + " varchar,"
	+ RESOUREURL_FIELD + " varchar,"
	+ ACTIVITYTYPE_FIELD + " varchar,"
	+ DETAILURL_FIELD + " varchar,"
	+ CREATE_TIME_FIELD + " varchar,"
    + OPT_TIME_FIELD + " varchar,"
    + START_TIME_FIELD + " varchar,"
    + END_TIME_FIELD + " varchar,"
    + FILEURL_FIELD + " varchar,"
    + FILENAME_FIELD + " varchar,"
    + TITLE_FIELD + " varchar,"
    + DELETESTATE_FIELD + " varchar"
    +")";
	
}
