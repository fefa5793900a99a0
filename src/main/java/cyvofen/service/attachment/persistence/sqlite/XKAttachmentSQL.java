/*
 * Column names and the creation statement for the xk_attachment table, which the SQLite DAO gets
 * by implementing this interface. All six columns are varchar, with no key or uniqueness
 * constraint. Inserting the same owner or URL twice therefore creates duplicate rows. The
 * directory and the file suffix are not stored.
 */
package cyvofen.service.attachment.persistence.sqlite;

interface XKAttachmentSQL {
	public static final String ATTACHMENT_ID_FIELD = "attachmentId";

	public static final String ATTACHMENT_SUBSIDIARY_CLASS_FIELD = "attachmentSubsidiaryClass";

	public static final String ATTACHMENT_SUBSIDIARY_FIELD_ID_FIELD = "attachmentSubsidiaryFieldId";

	public static final String ATTACHMENT_SUBSIDIARY_FIELD_FIELD = "attachmentSubsidiaryField";

	public static final String ATTACHMENT_URL_FIELD = "attachmentURL";

	public static final String ATTACHMENT_URI_FIELD = "attachmentURI";

	public static final String TABLE_NAME = "xk_attachment";

	/**
	 * IF NOT EXISTS makes a repeat run a no-op when the table exists; it does not change the
	 * columns of an existing table.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + " (" + ATTACHMENT_ID_FIELD + " varchar,"
			+ ATTACHMENT_SUBSIDIARY_CLASS_FIELD + " varchar,"
			+ ATTACHMENT_SUBSIDIARY_FIELD_FIELD + " varchar,"
			+ ATTACHMENT_SUBSIDIARY_FIELD_ID_FIELD + " varchar,"
			+ ATTACHMENT_URL_FIELD + " varchar," + ATTACHMENT_URI_FIELD
			+ " varchar)";
}
