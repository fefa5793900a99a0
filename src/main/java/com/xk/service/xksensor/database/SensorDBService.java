/*
 * Stores and reads sensor records in a SQLite table named sensor, through a DatabaseHelper built
 * once per instance. Each method opens the database, does one operation and closes it, so no
 * connection is held between calls and the methods can run in any order. Writes copy the five
 * Sensor fields into columns. Reads rebuild Sensor objects or return only the ids.
 */
package com.xk.service.xksensor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xk.service.xksensor.util.Sensor;

import java.util.ArrayList;
import java.util.List;

public class SensorDBService {

	private DatabaseHelper helper;
	
	public SensorDBService(Context context,String dbName, int version) {
		helper = new DatabaseHelper(context,dbName, version);
	}

	public SensorDBService(Context context,String dbName) {
		helper = new DatabaseHelper(context,dbName);
	}
	
	public void insert(Sensor sensor) {
		SQLiteDatabase sdb = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("sensorId", sensor.getSensorId());
		values.put("sensorName", sensor.getSensorName());
		values.put("sensorType", sensor.getSensorType());
		values.put("sensorConnType", sensor.getSensorConnType());
		values.put("sensorState", sensor.getSensorState());
		
		sdb.insert("sensor", null, values);
		sdb.close();
	}
	
	public void delete(String sensorId) {
		SQLiteDatabase sdb = helper.getWritableDatabase();
		// Every row whose sensorId matches is removed, so several rows inserted under one id all
		// go at once.
		sdb.delete("sensor", "sensorId=?", new String[]{sensorId});
		sdb.close();
	}
	
	public void update(Sensor sensor, int id) {
		SQLiteDatabase sdb = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("sensorId", sensor.getSensorId());
		values.put("sensorName", sensor.getSensorName());
		values.put("sensorType", sensor.getSensorType());
		values.put("sensorConnType", sensor.getSensorConnType());
		values.put("sensorState", sensor.getSensorState());
		
		// Rows are matched on the id column, not sensorId, so the caller must pass the table's own
		// row key. All five columns, sensorId included, are overwritten.
		sdb.update("sensor", values, "id=?", new String[]{String.valueOf(id)});
		sdb.close();
	}
	
	public List<String> select() {
		SQLiteDatabase sdb = helper.getWritableDatabase();
		List<String> sensorIds = new ArrayList<String>();
		Cursor cursor = null;
		try{
			String[] columns = new String[]{"sensorId"};
			cursor = sdb.query("sensor",columns, null,null, null, null, null);
			// Any exception while querying or reading ends collection, and the list built so far,
			// possibly empty, is returned.
			while(cursor.moveToNext()) {
				String sensorId = cursor.getString(0);
				sensorIds.add(sensorId);
			}
		}catch(Exception e) {
		}finally{
			if(cursor != null)
				cursor.close();
		}
		sdb.close();
		return sensorIds;
	}
	
	public List<Sensor> getAll() {
		SQLiteDatabase sdb = helper.getWritableDatabase();
		List<Sensor> mSensors = new ArrayList<Sensor>();
		Cursor cursor = null;
		try{
			cursor = sdb.query("sensor",null, null,null, null, null, null);
			Sensor sensor = null;
			while(cursor.moveToNext()) {
				// Columns are read by position, so this depends on the table's column order:
				// position 0 is skipped, 1 and 2 go to the constructor, and 3 to 5 go to type,
				// connection type and state.
				sensor = new Sensor(cursor.getString(1),cursor.getString(2));
				sensor.setType(cursor.getInt(3));
				sensor.setSensorConnType(cursor.getInt(4));
				sensor.setSensorState(cursor.getInt(5));
				mSensors.add(sensor);
			}
		}catch(Exception e) {
		}finally{
			if(cursor != null)
				cursor.close();
		}
		sdb.close();
		return mSensors;
	}
	
	public Sensor findByType(int type) {
		SQLiteDatabase sdb = helper.getWritableDatabase();
		Sensor mSensor = null;
		Cursor cursor = null;
		try{
			String selection = "sensorType=?";
			cursor = sdb.query("sensor",null, selection, new String[]{String.valueOf(type)},null, null, null);
			// Each match replaces the previous one, so with several sensors of this type the last
			// row returned wins; with no match the result stays null.
			while(cursor.moveToNext()) {
				Sensor sensor = new Sensor(cursor.getString(1), cursor.getString(2));
				sensor.setType(cursor.getInt(3));
				sensor.setSensorConnType(cursor.getInt(4));
				sensor.setSensorState(cursor.getInt(5));
				mSensor = sensor;
			}
		}catch(Exception e) {
		}finally{
			if(cursor != null)
				cursor.close();
		}
		sdb.close();
		return mSensor;
	}
	
}
