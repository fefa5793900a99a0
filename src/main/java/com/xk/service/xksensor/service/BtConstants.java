/*
 * Holds the shared action strings, key names, health data type codes and one Bluetooth UUID used
 * by the sensor service code. It has no behaviour: all members are compile-time constants except
 * the UUID, which is built once when the class loads.
 */
package com.xk.service.xksensor.service;

import java.util.UUID;

public class BtConstants {
	
    /**
     * The four *_ACTION values are distinct dotted action names. BATTERY_LEVEL, NEW_STATE and
     * OLD_STATE below are short key names, so keep new values in the matching group.
     */
    public static final String STATE_ACTION = "com.xk.sensor.xksensor.state";
    public static final String	BATTERY_LEVEL_ACTION = "com.xk.sensor.xksensor.battery.level";
    public static final String	DATA_ACTION = "com.xk.sensor.xksensor.data";
    public static final String	HIS_DATA_ACTION = "com.xk.sensor.xksensor.his.data";
    
    public static final String BATTERY_LEVEL = "BATTERY_LEVEL";
    public static final String NEW_STATE = "new_state";
    public static final String OLD_STATE = "old_state";
    
    /**
     * Health device data type codes.
     */
    public class HealthDataType {
        /**
         * These hex codes are a separate numbering from SensorManagerConstants.SensorType:
         * BLOOD_PRESS is 0x1007 here but SENSOR_BLOOD_PRESS is 1001 there. A value from one set
         * must not be passed where the other is expected.
         */
        public static final int BLOOD_PRESS = 0x1007;
        public static final int BLOOD_OXYGEN = 0x1004;
        public static final int THERMOMETER = 0x1008;
        public static final int WEIGHT = 0x100F;
        public static final int GLUCOSE = 0x1011;
        public static final int BODY_ANALYZER = 0x1014;
        public static final int INR_MONITER = 0x1016;
        public static final int CARDIOVASCULAR_MONITER = 0x1029;
        public static final int STRENGTH_FITNESS = 0x102A;
    	public static final int ACTIVITY_HUB = 0x1047;
    	public static final int MEDICATION_MONITER = 0x1048;
    	public static final int ECG = 0x108D;
    	public static final int SPIROMETER = 0x2000;
    	public static final int HUMIDITY = 0x2011;
        public static final int AMBIENT_TEMP = 0x2012;
    	public static final int BATTERY = 0x2013;
    	public static final int PEDOMETER = 0x2014;
        
        public static final int CUSTOM_TYPE = 0x6000;
    }
    /**
     * Lists four of the HealthDataType codes in this order: blood pressure, weight, glucose, blood
     * oxygen. The trailing comma inside the initializer is legal Java and adds no element.
     */
    public static final int[] HEALTH_PROFILE_SOURCE_DATA_TYPES = new int[] {
        HealthDataType.BLOOD_PRESS,
        HealthDataType.WEIGHT,
        HealthDataType.GLUCOSE,
        HealthDataType.BLOOD_OXYGEN,};
    
    public static final String NAME_SECURE = "SppProxy";
    public static final String DEVICE_CONNECTED = "com.xk.sensor.xksensor.device.connected";
    public static final String BLUETOOTH_NOTSUPPORT = "com.xk.sensor.xksensor.bluetooth.notsupport";
    public static final String MEASUREMENT_ERROR = "com.xk.sensor.xksensor.measurement.error";
    public static final String MEASUREMENT_NO_RECORD = "com.xk.sensor.xksensor.no.history.data";
    
    public static final String CONNECTION_END = "com.xk.sensor.xksensor.connection.end";
    public static final String SERVICE_CONNECTED = "com.xk.sensor.xksensor.service.connected";
    public static final String SERVICE_DISCONNECTED = "com.xk.sensor.xksensor.service.disconnected";
    
    /**
     * UUID.fromString runs once at class load and throws IllegalArgumentException on a malformed
     * string, so an edit to this literal must keep the 8-4-4-4-12 hex form.
     */
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
}
