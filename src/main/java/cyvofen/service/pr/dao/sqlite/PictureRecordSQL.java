/*
 * Holds the table names, column names and SQL statements for two SQLite tables: pic_record_info
 * for records and pic_record_detail for their pictures. Both tables carry pic_record_id, which
 * ties each picture to its record. The create statements build the detail table without sort_order
 * and pic_upload_status, and two ALTER statements add those columns later. The statements spell
 * out table and column names as literals instead of building them from the constants, so a renamed
 * constant also needs the matching SQL text changed.
 */
package cyvofen.service.pr.dao.sqlite;

public interface PictureRecordSQL {
	public static final String INFO_TABLE_NAME = "pic_record_info";
	public static final String DETAIL_TABLE_NAME = "pic_record_detail";
	
	/**
	 * Column present in both tables and used as the link from a detail row to its record.
	 */
	public static final String PIC_RECORD_ID = "pic_record_id";
	public static final String RECORD_TYPE = "record_type";
	public static final String RECORD_TIME = "record_time";
	public static final String REMARK = "remark";
	public static final String CAREGIVERCODE = "caregiver_code";
	public static final String PERSON_PHR_CODE = "person_phr_code";
	public static final String OPTTIME = "opt_time";
	public static final String CREATE_TIME = "create_time";
	public static final String TASK_ID = "task_id";
	public static final String DIET_POINT = "diet_point";
	public static final String OTHER = "other";
	public static final String RECORD_EXTEND_INFO = "record_extend_info";
	
	/**
	 * Id of a single picture row in the detail table.
	 */
	public static final String PIC_ID = "pic_id";
	public static final String PIC_LOCAL = "pic_local";
	public static final String PIC_URL = "pic_url";
	
	public static final String PIC_SIZE = "pic_size";
	public static final String PIC_DIMENSION = "pic_dimension";
	
	public static final String SORTORDER = "sort_order";
	
	public static final String PIC_UPLOAD_STATUS = "pic_upload_status";
	
	/**
	 * Every column is VARCHAR and there is no primary key, so the schema itself does not stop
	 * duplicate ids.
	 */
	String CREATE_DETAIL_TABLE = "CREATE TABLE IF NOT EXISTS pic_record_detail (pic_id VARCHAR,pic_local VARCHAR,pic_url VARCHAR,pic_record_id VARCHAR,pic_size VARCHAR,pic_dimension VARCHAR,opt_time VARCHAR,create_time VARCHAR,person_phr_code VARCHAR,remark VARCHAR, other VARCHAR)";
	
	/**
	 * Must run after CREATE_DETAIL_TABLE and only once, because SQLite rejects ADD COLUMN for a
	 * column that already exists.
	 */
	String ALTER_DETAIL_TABLE_ADD_SORTORDER = "ALTER TABLE pic_record_detail ADD COLUMN sort_order INTEGER ";
	
	/**
	 * Same one-time rule as the sort_order ALTER.
	 */
	String ALTER_DETAIL_TABLE = "ALTER TABLE pic_record_detail ADD COLUMN pic_upload_status varchar ";
	
	
	/**
	 * Only this table has task_id, diet_point and record_extend_info.
	 */
	String CREATE_INFO_TABLE = "CREATE TABLE IF NOT EXISTS pic_record_info (pic_record_id VARCHAR,record_type VARCHAR,record_time VARCHAR,remark VARCHAR,caregiver_code VARCHAR,person_phr_code VARCHAR,opt_time VARCHAR,task_id VARCHAR,diet_point VARCHAR,create_time VARCHAR,other VARCHAR, record_extend_info VARCHAR)";
	
	
	/**
	 * Dropping the info table leaves the detail rows in place; the detail table has its own drop
	 * statement.
	 */
	String DROP_INFO_TABLE = "DROP TABLE IF EXISTS pic_record_info";
	
	String DROP_DETAIL_TABLE = "DROP TABLE IF EXISTS pic_record_detail";
}
