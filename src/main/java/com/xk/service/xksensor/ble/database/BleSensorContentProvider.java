/*
 * Exposes the ble_sensor table through content URIs, one for the whole table and one for a single
 * row by id. Each data call matches the URI, opens the database from the helper built in onCreate
 * and runs the SQLite call. For single-row URIs it also adds an id clause. An unmatched URI raises
 * IllegalArgumentException.
 */
package com.xk.service.xksensor.ble.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class BleSensorContentProvider extends ContentProvider {

	private BleDatabaseHelper helper;
	private SQLiteDatabase db;
	/**
	 * Maps the two paths under the authority to BLE_SENSORS or BLE_SENSOR, and anything else falls
	 * to NO_MATCH and each default branch.
	 */
	private static UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	private static final int BLE_SENSORS = 1;
	private static final int BLE_SENSOR = 2;
	static {
		matcher.addURI("com.xk.service.xksensor.ble.providers.sensorprovider", "ble_sensor", BLE_SENSORS);
		matcher.addURI("com.xk.service.xksensor.ble.providers.sensorprovider", "ble_sensor/#", BLE_SENSOR);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		db = helper.getWritableDatabase();
		int num = 0;
		switch (matcher.match(uri)) {
		case BLE_SENSORS:
			num = db.delete("ble_sensor", selection, selectionArgs);
			break;
		case BLE_SENSOR:
			long id = ContentUris.parseId(uri);
			// The row id from the URI is ANDed with any caller selection. For example,
			// ble_sensor/3 with "sensorType=?" gives "id=3 and (sensorType=?)".
			String where = "id=" + id;
			if (selection != null && !"".equals(selection)) {
				where = where + " and (" + selection + ")";
			}
			num = db.delete("ble_sensor", where, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown Uri:" + uri);
		}
		return num;
	}

	@Override
	public String getType(Uri uri) {
		switch (matcher.match(uri)) {
		case BLE_SENSORS:
			// Directory type for the whole table, item type for one row, following the cursor MIME
			// convention.
			return "vnd.android.cursor.dir/ble_sensor";
		case BLE_SENSOR:
			return "vnd.android.cursor.item/ble_sensor";
		default:
			throw new IllegalArgumentException("Unknown Uri:" + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		db = helper.getWritableDatabase();
		switch (matcher.match(uri)) {
		case BLE_SENSORS:
			// Only the collection URI accepts inserts, and the new row id is appended, so row id 5
			// returns ble_sensor/5. Passing id as the null-column hack lets an empty ContentValues
			// still insert a row.
			long rowid = db.insert("ble_sensor", "id", values);
			return ContentUris.withAppendedId(uri, rowid);
		default:
			throw new IllegalArgumentException("Unknow Uri:" + uri);
		}
	}

	@Override
	public boolean onCreate() {
		// Only builds the helper, and the database is opened later by the first
		// getReadableDatabase or getWritableDatabase call.
		helper = new BleDatabaseHelper(getContext(), "ble_sensors_db");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		db = helper.getReadableDatabase();
		switch (matcher.match(uri)) {
		case BLE_SENSORS:
			// The two nulls are groupBy and having, and the caller's selection and sort order go
			// straight to SQLite.
			return db.query("ble_sensor", projection, selection, selectionArgs,
					null, null, sortOrder);
		case BLE_SENSOR:
			long id = ContentUris.parseId(uri);
			// Same id-plus-selection rule as delete, so selectionArgs bind only the caller's
			// placeholders.
			String where = "id=" + id;
			if (selection != null && !"".equals(selection)) {
				where = where + " and (" + selection + ")";
			}
			return db.query("ble_sensor", projection, where, selectionArgs,
					null, null, sortOrder);
		default:
			throw new IllegalArgumentException("Unknown Uri:" + uri);
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		db = helper.getWritableDatabase();
		int num;
		switch (matcher.match(uri)) {
		case BLE_SENSORS:
			num = db.update("ble_sensor", values, selection, selectionArgs);
			break;
		case BLE_SENSOR:
			long id = ContentUris.parseId(uri);
			String where = "id=" + id;
			if (selection != null && !"".equals(selection)) {
				where = where + " and (" + selection + ")";
			}
			num = db.update("ble_sensor", values, where, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknow Uri" + uri);
		}
		// Returns the number of rows changed, which is 0 when the id or selection matches nothing.
		return num;
	}

}
