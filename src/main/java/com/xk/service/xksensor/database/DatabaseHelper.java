/*
 * Creates, through SQLiteOpenHelper, the SQLite database named by the caller with one table of
 * Bluetooth sensors. SQLiteOpenHelper calls onCreate only when the database file is new.
 */
package com.xk.service.xksensor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The "sensor" table of the Bluetooth (SPP) sensors, as BleDatabaseHelper keeps "ble_sensor".
 * Without a version argument the helper uses version 1. onUpgrade does nothing, so schema changes
 * need a new upgrade step.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * A version above the one stored in the file makes SQLiteOpenHelper call onUpgrade on open.
	 */
	public DatabaseHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}
	
	public DatabaseHelper(Context context, String name) {
		super(context, name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order is fixed: getAll() reads columns by index, with 1 = sensorId and 5 =
		// sensorState.
		String sql = "create table sensor("
				+ "id integer primary key autoincrement,"
				+ "sensorId varchar(20)," + "sensorName varchar(20),"
				+ "sensorType varchar(10)," + "sensorConnType varchar(10),"
				+ "sensorState varchar(10)" + ")";
		// id is filled by autoincrement; every other column, sensorType and sensorState included,
		// is text.
		db.execSQL(sql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
