/*
 * Groups the constants of the sensor manager: result keys, unbond reason codes, request codes, and
 * nested classes for sensor state, command codes, connection type, sensor type and unit labels.
 * SensorType values are the keys SensorUtil uses for its device name registry and its Bluetooth
 * class lookup. Util filters devices by them.
 */
package com.xk.service.xksensor.util;

public class SensorManagerConstants {
	public static final String SENSOR_MANAGER_RESULT = "sensor.manager.result";  
	public static final String BLE_SENSOR_MANAGER_RESULT = "ble.sensor.manager.result"; 
	
	public static final String EXTRA_REASON = "android.bluetooth.device.extra.REASON"; 
   /**
    * These reason codes are plain ints with no enum behind them, and 3 is not among them, so code
    * reading a reason must handle values not listed here.
    */
   public static final int UNBOND_REASON_AUTH_FAILED = 1;  
   public static final int UNBOND_REASON_AUTH_REJECTED = 2;  
   public static final int UNBOND_REASON_REMOTE_DEVICE_DOWN = 4;  
   public static final int UNBOND_REASON_DISCOVERY_IN_PROGRESS = 5; 
   public static final int UNBOND_REASON_AUTH_TIMEOUT = 6;  
   public static final int UNBOND_REASON_REPEATED_ATTEMPTS = 7;  
   public static final int UNBOND_REASON_REMOTE_AUTH_CANCELED = 8;  
	/**
	* Bluetooth on/off
	*/
	public static final int REQUEST_ENABLE_BT = 0x1000;
	/**
	* 请求代码
	*/
	public static final int SENSOR_MANAGER_REQUEST = 1;
	
	/**
	 * States are ordered codes but not contiguous, since 5 is unused. A range test such as state
	 * >= SENSOR_DISCONNECTED would also accept SENSOR_ERROR, SENSOR_UNBOND and SENSOR_BOND.
	 */
	public static class SensorState{
		public static final int SENSOR_UNPAIRED = 0;
		public static final int SENSOR_PAIRED = 1;
		public static final int SENSOR_DISCONNECTED = 2;
		public static final int SENSOR_CONNECTING = 3;
		public static final int SENSOR_CONNECTED = 4;
		public static final int SENSOR_ERROR = 6;
		public static final int SENSOR_UNBOND = 7;
		public static final int SENSOR_BOND = 8;
	}
	
	/**
	 * Command codes start at 3000, clear of the 0 to 8 states, the 2000 connection types and the
	 * 1000 and 6000 sensor types, so no two groups share a value.
	 */
	public static class SensorCmdType{
		public static final int SENSOR_START_CONNECT = 3000;
		public static final int SENSOR_START_MEASURE = 3001;
		public static final int SNESOR_START_TRANSFER = 3002;
	}
	
	public static class SensorConntectType{
		public static final int SENSOR_USB = 2000;
		public static final int SENSOR_BLUETOOTH = 2001;
	}
	
	/**
	 * SensorUtil registers name lists for these types except SENSOR_BLOOD_ROUTINE,
	 * SENSOR_URINE_ROUTINE and SENSOR_BUDDY_WATCH, which therefore get an empty list. Only blood
	 * pressure, blood oxygen, blood sugar and weight have a Bluetooth device class there.
	 */
	public static class SensorType{
		public static final int SENSOR_BLOOD_OXYGEN = 1000;
		public static final int SENSOR_BLOOD_PRESS = 1001;
		public static final int SENSOR_ECG = 1002;
		public static final int SENSOR_BLOOD_SUGAR = 1003;
		public static final int SENSOR_BODY_FAT = 1004;
		public static final int SENSOR_WEIGHT = 1005;
		public static final int SENSOR_BLOOD_ROUTINE = 1006;
		public static final int SENSOR_URINE_ROUTINE = 1007;
		public static final int SENSOR_MULTIROLE = 1008;
		public static final int SENSOR_HEART_RATE = 1009;
		public static final int SENSOR_TEMPERATURE = 1010;
		public static final int SENSOR_SPIROMETER = 1011;
		public static final int SENSOR_TEMPERATURE_HUMIDITY = 1012; 
		public static final int SENSOR_BUDDY_WATCH = 1013; 
		public static final int SENSOR_CUSTOM_DEVICE = 6000;
		
	}
	
	public static class SensorDataUnit{
		public static final String BP_MMHG = "mmHg";
		public static final String BP_KPA = "kPa";

		public static final String GC_MOL = "mol/L";
		public static final String GC_MMOL = "mmol/L";
		public static final String GC_KG = "kg/L";
		public static final String GC_MG = "mg/dl";

		public static final String WT_KG = "Kg";
		public static final String WT_LB="LB";
		public static final String WT_ST = "St";
		
		public static final String HT_CM = "cm";
		public static final String HT_FT = "feet";
		/**
		 * TEMP_C and TEMP_F are single non-ASCII characters, so sources and streams carrying them
		 * need a Unicode encoding.
		 */
		public static final String TEMP_C = "℃";
		public static final String TEMP_F = "℉";
	}	
	
}
