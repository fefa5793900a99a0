/*
 * Keeps sensor records in the "ble_sensor" table through a BleDatabaseHelper, which either
 * constructor creates. Every method gets the database from the helper, runs one insert, delete,
 * update or query, and closes it before returning, so no connection is held between calls. The two
 * existence checks and select read a whole column into a list and test or return it in Java; they
 * do not filter in SQL. getAll rebuilds a Sensor from each row by column position.
 */
package com.xk.service.xksensor.ble.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xk.service.xksensor.util.Sensor;

import java.util.ArrayList;
import java.util.List;

public class BleSensorDBService {
    /**
     * Created by both constructors and owned by this service; the name, and the version when
     * given, go straight to the helper.
     */
    private BleDatabaseHelper helper;

    public BleSensorDBService(Context c,String name,int version){
        helper = new BleDatabaseHelper(c,name,version);
    }

    public BleSensorDBService(Context c,String name){
        helper = new BleDatabaseHelper(c,name);
    }

    /**
     * Writes one row with the five sensor columns. This method does not check whether sensorId is
     * already stored.
     */
    public void insert(Sensor sensor){
        SQLiteDatabase sdb = helper.getWritableDatabase();

        //key-value
        ContentValues values = new ContentValues()
        ;
        values.put("sensorId",sensor.getSensorId());
        values.put("sensorName",sensor.getSensorName());
        values.put("sensorType",sensor.getSensorType());
        values.put("sensorConnType",sensor.getSensorConnType());
        values.put("sensorState",sensor.getSensorState());
        sdb.insert("ble_sensor",null,values);
        sdb.close();
    }

    public void delete(String sensorId){
        SQLiteDatabase sdb = helper.getWritableDatabase();

        // The id is bound as a selection argument; if no row matches, the table is left unchanged.
        sdb.delete("ble_sensor","sensorId=?",new String[]{sensorId});
        sdb.close();
    }

    /**
     * Rewrites all five columns of every row whose sensorType equals the int argument, not the
     * type inside sensor. For example, update(s, 3) overwrites every row of type 3 with the values
     * of s; with zero matches the table is unchanged.
     */
    public void update(Sensor sensor, int sensorType){
        SQLiteDatabase sdb = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("sensorId",sensor.getSensorId());
        values.put("sensorName",sensor.getSensorName());
        values.put("sensorType",sensor.getSensorType());
        values.put("sensorConnType",sensor.getSensorConnType());
        values.put("sensorState",sensor.getSensorState());

        // Selection arguments are strings, so the int is converted; SQLite then compares it
        // against the stored column.
        sdb.update("ble_sensor",values,"sensorType=?",new String[]{String.valueOf(sensorType)});
        sdb.close();
    }

    /**
     * Returns every stored sensorName in cursor order. If the query throws, the exception is
     * dropped and the list built so far is returned, which may be empty.
     */
    public List<String> select(){
        SQLiteDatabase sdb = helper.getWritableDatabase();

        List<String> sensorNames = new ArrayList<>();
        Cursor cursor = null;
        try{
            cursor  = sdb.query("ble_sensor",
                    new String[]{"sensorName"},
                    null,
                    null,
                    null,
                    null,
                    null);

            while(cursor.moveToNext()){
                String sensorName = cursor.getString(0);
                sensorNames.add(sensorName);
            }
        }catch(Exception e){
            ;
        }finally {
            // The cursor stays null when query throws before it returns, so the close is guarded.
            if(cursor!=null){
                cursor.close();
            }
        }
        sdb.close();

        return sensorNames;
    }

    /**
     * Loads every stored type and tests membership with List.contains, which compares boxed
     * Integers by equals. Stored types [2, 5] with argument 5 give true; an empty table or a
     * failed query gives false.
     */
    public boolean isContainType(int sensorType){
        SQLiteDatabase sdb = helper.getWritableDatabase();
        List<Integer> sensorTypes = new ArrayList<>();
        Cursor cursor = null;
        try{
            cursor  = sdb.query("ble_sensor",
                    new String[]{"sensorType"},
                    null,
                    null,
                    null,
                    null,
                    null);
            int mSensorType;
            while(cursor.moveToNext()){
                mSensorType = cursor.getInt(0);
                sensorTypes.add(mSensorType);
            }
        }catch(Exception e){
            ;
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        sdb.close();
        return sensorTypes.contains(sensorType);

    }

    /**
     * Same pattern with sensorId strings; String.equals makes the match exact and case-sensitive.
     */
    public boolean isContainAddr(String sensorId){
        SQLiteDatabase sdb = helper.getWritableDatabase();
        List<String> sensorIds = new ArrayList<>();
        Cursor cursor = null;
        try{
            cursor  = sdb.query("ble_sensor",
                    new String[]{"sensorId"},
                    null,
                    null,
                    null,
                    null,
                    null);
            String mSensorId;
            while(cursor.moveToNext()){
                mSensorId = cursor.getString(0);
                sensorIds.add(mSensorId);
            }
        }catch(Exception e){
            ;
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        sdb.close();
        return sensorIds.contains(sensorId);

    }

    /**
     * Passing null columns selects every column, and rows are then read by position. This depends
     * on the table's column order: positions 1 and 2 go to the Sensor constructor, 3 to setType, 4
     * to the connection type and 5 to the state, while column 0 is never read.
     */
    public List<Sensor> getAll(){
        SQLiteDatabase sdb = helper.getWritableDatabase();
        List<Sensor> mSensors = new ArrayList<>();
        Cursor cursor = null;
        try{
            cursor  = sdb.query("ble_sensor",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            Sensor mSensor = null;
            while(cursor.moveToNext()){
                mSensor = new Sensor(cursor.getString(1),cursor.getString(2));
                mSensor.setType(cursor.getInt(3));
                mSensor.setSensorConnType(cursor.getInt(4));
                mSensor.setSensorState(cursor.getInt(5));

                mSensors.add(mSensor);
            }
        }catch(Exception e){
            ;
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        sdb.close();

        return mSensors;
    }
}
