/*
 * Fixed UUIDs for the BLE sensors: the descriptor that BleSensorService writes to switch
 * notifications on, and the measurement characteristics.
 */
package com.xk.service.xksensor.ble.service;

import java.util.UUID;

/**
 * GATT characteristics whose notifications carry a measurement, one BLEProxy each; the standard
 * ones are the Bluetooth SIG's assigned numbers, the others the devices' own characteristics.
 */
public class BleConstants {

	/**
	 * This is a descriptor, not a characteristic. Writing ENABLE_NOTIFICATION_VALUE or
	 * ENABLE_INDICATION_VALUE to it is what makes the sensor start sending, and
	 * onServicesDiscovered looks it up on each characteristic.
	 */
	public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/**
	 * The 0000xxxx-0000-1000-8000-00805f9b34fb form is the Bluetooth base UUID with a 16-bit
	 * number in the first group; the f000... entries below are full 128-bit values.
	 */
	public static final UUID UUID_BLOOD_PRESSURE_MEASUREMENT = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_GLUCOSE_MEASUREMENT = UUID.fromString("00002a18-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_TEMPERATURE_MEASUREMENT = UUID.fromString("00002a1c-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_WEIGHT_MEASUREMENT = UUID.fromString("00002a9d-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_HUMIDITY_MEASUREMENT = UUID.fromString("f000aa21-0451-4000-b000-000000000000");
	public static final UUID UUID_AMBIENT_TEMP_MEASUREMENT = UUID.fromString("f000aa01-0451-4000-b000-000000000000");
	public static final UUID UUID_BP_MEASUREMENT = UUID.fromString("00008a91-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_XK_PEDOMETER = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_SINO_GLUCOSE_MEASUREMENT = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_FINLTOP_ECG_MEASUREMENT = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
}
