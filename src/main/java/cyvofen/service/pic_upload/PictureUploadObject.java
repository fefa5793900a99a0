/*
 * One row of the picture-upload table: each annotated field maps to a column named in
 * PictureUploadSQL, and pic_upload_id is the id column, matching the table's autoincrement primary
 * key.
 */
package cyvofen.service.pic_upload;

import java.io.Serializable;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.pic_upload.dao.sqlite.PictureUploadSQL;
import cyvofen.service.pr.PictureRecordType;

@PersistenceTable(PictureUploadSQL.UPLOAD_TABLE_NAME)
public class PictureUploadObject implements Serializable {
	private static final long serialVersionUID = 6267928566164687732L;
	@PersistenceColumn(isId = true, name = PictureUploadSQL.PIC_UPLOAD_ID)
	int pic_upload_id;
	@PersistenceColumn(name = PictureUploadSQL.PIC_ID)
	String pic_id;
	@PersistenceColumn(name = PictureUploadSQL.PIC_RECORD_ID)
	String picRecordId;
	/**
	 * Status is kept as text in a VARCHAR column, not as the PictureUploadStatus enum.
	 */
	@PersistenceColumn(name = PictureUploadSQL.PIC_UPLOAD_STATUS)
	String pic_upload_status;
	@PersistenceColumn(name = PictureUploadSQL.PIC_UPLOAD_PROGRESS)
	int pic_upload_progress;
	/**
	 * An enum field stored in a VARCHAR column.
	 */
	@PersistenceColumn(name = PictureUploadSQL.RECORD_TYPE)
	PictureRecordType recordType;
	@PersistenceColumn(name = PictureUploadSQL.PERSON_PHR_CODE)
	String personPhrCode;
	@PersistenceColumn(name = PictureUploadSQL.OPTTIME)
	String opttime;
	@PersistenceColumn(name = PictureUploadSQL.CREATE_TIME)
	String createTime;
	@PersistenceColumn(name = PictureUploadSQL.OTHER)
	String other;
	
}
