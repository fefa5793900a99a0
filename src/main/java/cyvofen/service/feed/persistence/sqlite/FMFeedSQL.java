package cyvofen.service.feed.persistence.sqlite;

public interface FMFeedSQL {
	public static final String TABLE_NAME = "FeedRecordTable";

	public static final String ID_FIELD = "recordId";
	public static final String CONTENT_FIELD = "content";
	public static final String TYPE_FIELD = "type";
	/**
	 * Queries match this column against the literal strings 'true' and 'false'.
	 */
	public static final String READ_FIELD = "read";
	public static final String CREATE_TIME_FIELD = "createTime";
	public static final String OPT_TIME_FIELD = "optTime";
	public static final String DATA_FIELD = "data";

	/**
	 * Every column is varchar, so read is stored as the text 'true' or 'false' and times as text,
	 * compared as strings.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + " (" + ID_FIELD + " varchar," + CONTENT_FIELD
			+ " varchar," + TYPE_FIELD + " varchar," + READ_FIELD + " varchar,"
			+ CREATE_TIME_FIELD + " varchar," + OPT_TIME_FIELD + " varchar,"
			+ DATA_FIELD + " varchar)";
}
