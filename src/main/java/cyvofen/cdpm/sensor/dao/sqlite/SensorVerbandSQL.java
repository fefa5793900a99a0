/*
 * Holds the table name, column-name constants and CREATE TABLE statement for an SQLite cache of
 * selected sensor devices.
 */
package cyvofen.cdpm.sensor.dao.sqlite;

public interface SensorVerbandSQL {
    /**
     * Interface fields are implicitly public static final, so every implementer shares these
     * constants.
     */
    String SENSOR_TABLE_NAME = "sensor_select";
    String SENSOR_ID = "sensor_id";
    String SENSOR_NAME = "sensor_Name";
    String SENSOR_TYPE = "sensor_Type";
    String SENSOR_CONNTYPE = "sensor_ConnType";
    String SENSOR_STATE = "sensor_State";

    /**
     * 创建选定设备缓存表
     */
    public static final String CREATE_SENSOR_TABLE = "CREATE TABLE IF NOT EXISTS sensor_select(id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "SENSORID VARCHAR(20),"
            + "SENSORNAME VARCHAR(20),"
            + "SENSORTYPE VARCHAR(10),"
            + "SENSORCONNTYPE VARCHAR(10),"
            + "SENSORSTATE VARCHAR(10))";
}
