/*
 * Reads and writes the file_task table through the same DBHelper as Dao, one row per video address
 * holding the file size and a status. FileDownloader saves status 0 when it starts and 1 when the
 * byte count matches. selectTaskStatus then separates unknown, unfinished and complete videos.
 */
package cyvofen.cdpm.sport.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The video download tasks: status 1 when a video is downloaded in full, 0 while it is not. */
public class FileService {

	private final Dao.DBHelper helper;

	public FileService(Context context) {
		helper = new Dao.DBHelper(context);
	}

	/** The task's status, -1 when there is no task for this address. */
	public int selectTaskStatus(String url) {
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT status FROM file_task WHERE url=?", new String[] { url });
		try {
			// FileDownloader saves only 0 or 1, so -1 cannot be mistaken for a stored status.
			return c.moveToFirst() ? c.getInt(0) : -1;
		} finally {
			c.close();
		}
	}

	public void saveTask(String url, int fileSize, int status) {
		ContentValues v = new ContentValues();
		v.put("url", url);
		v.put("file_size", fileSize);
		v.put("status", status);
		// CONFLICT_REPLACE together with url as primary key replaces the existing row; e.g. saving
		// (url, 500, 0) and then (url, 500, 1) leaves one row with status 1.
		helper.getWritableDatabase().insertWithOnConflict("file_task", null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void delete(String url) {
		helper.getWritableDatabase().delete("file_task", "url=?", new String[] { url });
	}
}
