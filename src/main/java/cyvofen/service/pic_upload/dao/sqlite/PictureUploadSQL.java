/*
 * Column names and the CREATE TABLE statement for the picture-upload table; PictureUploadObject's
 * annotations refer to these constants.
 */
package cyvofen.service.pic_upload.dao.sqlite;

public interface PictureUploadSQL {
	String UPLOAD_TABLE_NAME = "pic_upload_info";

	String PIC_UPLOAD_ID = "pic_upload_id";

	String PIC_ID = "pic_id";

	String PIC_RECORD_ID = "pic_record_id";

	String PIC_UPLOAD_STATUS = "pic_upload_status";

	String PIC_UPLOAD_LOCAL = "pic_upload_local";
	
	String PIC_UPLOAD_PROGRESS = "pic_upload_progress";
	
	String RECORD_TYPE = "record_type";
	
	String PERSON_PHR_CODE = "person_phr_code";
	
	String OPTTIME = "opt_time";
	
	String CREATE_TIME = "create_time";
	
	String OTHER = "other";
	
	/**
	 * IF NOT EXISTS lets this run on every open without touching an existing table. pic_upload_id
	 * is an autoincrementing integer key; status and record type are VARCHAR, progress is INTEGER.
	 */
	String CREATE_INFO_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ UPLOAD_TABLE_NAME + " (" + PIC_UPLOAD_ID
	        + " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ PIC_ID + " VARCHAR,"
			+ PIC_RECORD_ID + " VARCHAR,"
	        + PIC_UPLOAD_STATUS + " VARCHAR,"
	        + PIC_UPLOAD_PROGRESS + " INTEGER,"
	        + RECORD_TYPE + " VARCHAR,"
	        + PERSON_PHR_CODE + " VARCHAR,"
			+ OPTTIME + " VARCHAR,"
			+ CREATE_TIME + " VARCHAR,"
			+ OTHER + " VARCHAR)";

}
