/*
 * Wraps the SQLite database sport_video.db, whose helper creates two tables. download_info has one
 * row per download thread with its byte range, bytes done, address and status; file_task has one
 * row per address with the file size and a status. Dao reads and writes download_info by address,
 * and FileService uses the same package-private DBHelper for file_task. Every Dao method is
 * synchronized on the Dao instance, and each one fetches the database from the helper, which opens
 * it on first use.
 */
package cyvofen.cdpm.sport.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The download records of the coach videos, kept in the app's database sport_video.db. */
public class Dao {

	/**
	 * Package-private so that FileService in this package can share it.
	 */
	static class DBHelper extends SQLiteOpenHelper {
		DBHelper(Context context) {
			super(context, "sport_video.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The column name compelete_size keeps its spelling in every query here, so renaming
			// it means changing all of them.
			db.execSQL("CREATE TABLE download_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, start_pos INTEGER, end_pos INTEGER, compelete_size INTEGER, url TEXT, status INTEGER)");
			// url is the primary key; FileService.saveTask relies on this to replace a task's row
			// instead of adding a second one.
			db.execSQL("CREATE TABLE file_task (url TEXT PRIMARY KEY, file_size INTEGER, status INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	private final DBHelper helper;

	public Dao(Context context) {
		helper = new DBHelper(context);
	}

	/** True when a record for this address is kept. */
	public synchronized boolean isHasInfors(String urlstr) {
		// Any count above zero gives true, including several rows for the same address.
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT count(*) FROM download_info WHERE url=?", new String[] { urlstr });
		try {
			return c.moveToFirst() && c.getInt(0) > 0;
		} finally {
			c.close();
		}
	}

	public synchronized void saveInfos(DownloadInfo info) {
		ContentValues v = new ContentValues();
		v.put("thread_id", info.getThreadId());
		v.put("start_pos", info.getStartPos());
		v.put("end_pos", info.getEndPos());
		v.put("compelete_size", info.getCompeleteSize());
		v.put("url", info.getUrl());
		v.put("status", info.getStatus());
		// Adds a new row on every call; if an address is saved twice, getInfo returns the first
		// row the query yields.
		helper.getWritableDatabase().insert("download_info", null, v);
	}

	/** The record of this address, or null. */
	public synchronized DownloadInfo getInfo(String urlstr) {
		Cursor c = helper.getReadableDatabase().rawQuery(
				"SELECT thread_id, start_pos, end_pos, compelete_size, url, status FROM download_info WHERE url=?", new String[] { urlstr });
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			// The SELECT's column order matches the constructor's parameter order: threadId,
			// startPos, endPos, compeleteSize, url, status.
			return new DownloadInfo(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getString(4), c.getInt(5));
		} finally {
			c.close();
		}
	}

	/** Stores the bytes done, the finish flag (1 finished) and where the next run resumes. */
	public synchronized void updataInfos(int compeleteSize, String urlstr, int status, int startPos) {
		ContentValues v = new ContentValues();
		v.put("compelete_size", compeleteSize);
		v.put("status", status);
		v.put("start_pos", startPos);
		// Updates every row with this address; threadId and endPos keep the values first saved.
		helper.getWritableDatabase().update("download_info", v, "url=?", new String[] { urlstr });
	}

	public synchronized void delete(String urlstr) {
		helper.getWritableDatabase().delete("download_info", "url=?", new String[] { urlstr });
	}

	public synchronized void closeDb() {
		// Closes the database; a later call opens it again through the helper.
		helper.close();
	}
}
