/*
 * Exposes one SQLite table, "sensor" in "sensors.db", through the Android content provider
 * interface. It accepts two URI shapes: the whole collection, or the collection followed by a
 * numeric row id. onCreate only builds the DatabaseHelper. Every later call opens a database from
 * that helper, matches the URI and runs the table operation for that shape, throwing
 * IllegalArgumentException for any other URI. The db field is reassigned on each call instead of
 * being kept from onCreate.
 */
package com.xk.service.xksensor.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SensorContentProvider extends ContentProvider {
	private SQLiteDatabase db = null;
	private DatabaseHelper helper = null;
	/**
	 * The matcher is static and filled once in the static block, so all instances share both
	 * patterns; an unmatched URI yields NO_MATCH and reaches the default branch.
	 */
	private static UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	private static final int SENSORS = 1;// 表示返回所有sensor的结果集
	private static final int SENSOR = 2;// 返回单个sensor数据
	static {
		matcher.addURI("com.xk.service.xksensor.providers.sensorprovider", "sensor", SENSORS);
		// "#" matches only a numeric segment, so "sensor/12" maps to SENSOR while "sensor/abc"
		// matches nothing.
		matcher.addURI("com.xk.service.xksensor.providers.sensorprovider", "sensor/#", SENSOR);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		db = helper.getWritableDatabase();
		int num = 0;
		switch (matcher.match(uri)) {
		case SENSORS:
			num = db.delete("sensor", selection, selectionArgs);
			break;
		case SENSOR:
			long id = ContentUris.parseId(uri);
			// For ".../sensor/12" with selection "type=3" the clause becomes "id=12 and (type=3)";
			// the parentheses keep an OR in the caller's selection from widening past the id.
			String where = "id=" + id;
			if (selection != null && !"".equals(selection)) {
				where = where + " and (" + selection + ")";
			}
			num = db.delete("sensor", where, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown Uri:"+ uri);
		}
		return num;
	}
	@Override
	public String getType(Uri uri) {
		switch (matcher.match(uri)) {
		case SENSORS:

			return "vnd.android.cursor.dir/sensor";
		case SENSOR:

			return "vnd.android.cursor.item/sensor";
		default:
			throw new IllegalArgumentException("Unknown Uri:" + uri);
		}
	}
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		db = helper.getWritableDatabase();
		switch (matcher.match(uri)) {
		case SENSORS:
			// Only the collection URI accepts inserts; "id" is passed as the null-column hack so
			// an empty ContentValues still produces a row, and the returned row id is appended to
			// the URI as given.
			long rowid = db
					.insert("sensor", "id", values);
			return ContentUris.withAppendedId(uri, rowid);
		default:
			throw new IllegalArgumentException("Unknow Uri:" + uri);
		}
	}
	@Override
	public boolean onCreate() {
		helper = new DatabaseHelper(this.getContext(),
				"sensors.db");
		// Returning true marks the provider as loaded; the database file is opened only on the
		// first query or write.
		return true;
	}
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		db = helper.getReadableDatabase();
		switch (matcher.match(uri)) {
		case SENSORS:
			return db.query("sensor", projection, selection,
					selectionArgs, null, null, sortOrder);
		case SENSOR:
			long id = ContentUris.parseId(uri);
			String where = "id=" + id;
			if (selection != null && !"".equals(selection)) {
				where = where + " and (" + selection + ")";
			}
			return db
					.query("sensor", projection, where, selectionArgs, null, null, sortOrder);
		default:
			throw new IllegalArgumentException("Unknown Uri:" + uri);
		}
	}
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int num;
		db = helper.getWritableDatabase();
		switch (matcher.match(uri)) {
		case SENSORS:
			num = db.update("sensor", values, selection, selectionArgs);
			break;
		case SENSOR:
			long id = ContentUris.parseId(uri);
			String where = "id=" + id;
			if (selection != null && !"".equals(selection)) {
				where = where + " and (" + selection + ")";
			}
			num = db.update("sensor", values, where, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknow Uri" + uri);
		}
		return num;
	}

}
