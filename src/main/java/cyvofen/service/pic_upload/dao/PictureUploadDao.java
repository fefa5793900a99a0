/*
 * Upload-table data access contract; the DaoSqlite annotation names PictureUploadSQLite as its
 * backing class.
 */
package cyvofen.service.pic_upload.dao;

import java.util.List;

import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.pic_upload.PictureUploadObject;
import cyvofen.service.pic_upload.dao.sqlite.PictureUploadSQLite;
import cyvofen.service.pr.PictureRecordType;

@DaoSqlite(support = PictureUploadSQLite.class)
public interface PictureUploadDao {
	
	/**
	 * Filters upload rows by one person's code and one record type.
	 */
	public List<PictureUploadObject> getUpLoadPicList(String personPhrCode,
			PictureRecordType recordType);
	
	public void insertUploadPic(PictureUploadObject uploadObject);
	
	public void updateUploadPic(PictureUploadObject uploadObject);
	
}
