/*
 * Backs the picture-upload DAO in the user database category. As written, the list query and
 * sync-time read return null, and the insert, update and sync-time write store nothing.
 */
package cyvofen.service.pic_upload.dao.sqlite;

import java.util.List;

import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.pic_upload.PictureUploadObject;
import cyvofen.service.pic_upload.dao.PictureUploadDao;
import cyvofen.service.pr.PictureRecordType;

/**
 * 类功能：此类主要维护上传照片表
*/
public class PictureUploadSQLite  extends XKRelativeSQLiteSupport 
								  implements PictureUploadDao, PictureUploadSQL {
	/**
	 * Selects the USER database category for this table.
	 */
	public PictureUploadSQLite() {
		super(XKBaseSQLiteSupport.DatabaseCategory.USER);
	}
	
	@Override
	public String getLastSyncTime(String relativePhrCode) {
		return null;
	}

	@Override
	public void setLastSyncTime(String relativePhrCode, String lastTime) {

	}

	@Override
	public List<PictureUploadObject> getUpLoadPicList(String personPhrCode,
			PictureRecordType recordType) {
		// Callers get null, not an empty list, so they must check for null before iterating.
		return null;
	}

	@Override
	public void insertUploadPic(PictureUploadObject uploadObject) {
		
	}

	@Override
	public void updateUploadPic(PictureUploadObject uploadObject) {
	}

}
