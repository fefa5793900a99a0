/*
 * Classifies Bluetooth devices into the sensor types of SensorManagerConstants.SensorType. A
 * static registry maps each type to a list of advertised device names and is filled once at class
 * load; getTypeNames reads it. isTypeMatched first compares the device's Bluetooth health class,
 * obtained through getDeviceClass, and only if that fails looks the device name up in the
 * registry. isUnbondDevice, isContinuaClient and isServer are separate fixed name tests that do
 * not consult the registry.
 */
package com.xk.service.xksensor.util;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SensorUtil {
	/**
	 * Shared mutable state with no synchronisation. The map and its lists are written only in the
	 * static block, but getTypeNames hands out the live lists, so a caller that adds or removes a
	 * name changes matching for every later call.
	 */
	private static Map<Integer, List <String>> typeNameHash = new HashMap<Integer, List <String>>();
	static{
		List <String> bpDeviceList = new ArrayList<String> ();
		List <String> bgDeviceList = new ArrayList<String> ();
		List <String> weightDeviceList = new ArrayList<String> ();
		List <String> ecgDeviceList = new ArrayList<String> ();
		List <String> fatDeviceList = new ArrayList<String> ();
		List <String> spO2DeviceList = new ArrayList<String> ();
		List <String> multiRoleDeviceList = new ArrayList<String> ();
		List <String> heartRateDeviceList = new ArrayList<String> ();
		List <String> temperatureDeviceList = new ArrayList<String> ();
		List <String> spirometerDeviceList = new ArrayList<String> ();
		List <String> temperatureHumidityList = new ArrayList<String> ();
		List <String> customDeviceList = new ArrayList<String> ();
		
		// The lists go into the map before they are filled. This works because the map holds
		// references to the same list objects, so the later add calls are visible through it.
		typeNameHash.put(SensorManagerConstants.SensorType.SENSOR_BLOOD_PRESS, bpDeviceList);
		typeNameHash.put(SensorManagerConstants.SensorType.SENSOR_BLOOD_SUGAR, bgDeviceList);
		typeNameHash.put(SensorManagerConstants.SensorType.SENSOR_WEIGHT, weightDeviceList);
		typeNameHash.put(SensorManagerConstants.SensorType.SENSOR_ECG, ecgDeviceList);
		typeNameHash.put(SensorManagerConstants.SensorType.SENSOR_BODY_FAT, fatDeviceList);
		typeNameHash.put(SensorManagerConstants.SensorType.SENSOR_BLOOD_OXYGEN, spO2DeviceList);
		typeNameHash.put(SensorManagerConstants.SensorType.SENSOR_MULTIROLE, multiRoleDeviceList);
		typeNameHash.put(SensorManagerConstants.SensorType.SENSOR_HEART_RATE, heartRateDeviceList);
		typeNameHash.put(SensorManagerConstants.SensorType.SENSOR_TEMPERATURE, temperatureDeviceList);
		typeNameHash.put(SensorManagerConstants.SensorType.SENSOR_SPIROMETER, spirometerDeviceList);
		typeNameHash.put(SensorManagerConstants.SensorType.SENSOR_TEMPERATURE_HUMIDITY, temperatureHumidityList);
		typeNameHash.put(SensorManagerConstants.SensorType.SENSOR_CUSTOM_DEVICE, customDeviceList);
		
		bpDeviceList.add("BP:HC-502B");
		bpDeviceList.add("BP:HC-503B");
		bpDeviceList.add("LifeSense-TMB1112");
		bpDeviceList.add("AES-U121");
		bpDeviceList.add("AES-U121E");
		bpDeviceList.add("HHW-UART-S10");
		
		bgDeviceList.add("BG:HC-601B");
		bgDeviceList.add("TZ100");
		bgDeviceList.add("YiCheng");
		bgDeviceList.add("SINOCARE");
		
		weightDeviceList.add("XK-WT001");
		
		ecgDeviceList.add("ECG:HC-201B");
		// dECG0 .. dECG9
		for(int i = 0; i<10; i++)
		{
			ecgDeviceList.add("dECG".concat(String.valueOf(i)));
		}
		ecgDeviceList.add("HV12L_");
		ecgDeviceList.add("HVP12-8BT");
		
		fatDeviceList.add("FAT:HC-301B");
		fatDeviceList.add("LifeSense-LS203");
		
		spO2DeviceList.add("SPO2:HC-801B");
		spO2DeviceList.add("techtion BT");
		spO2DeviceList.add("FT_SPO2");
		spO2DeviceList.add("dSPO2");
		
		multiRoleDeviceList.add("Cardiocheck Meter");
		
		heartRateDeviceList.add("FITCARE_HRM301");
		  
		temperatureDeviceList.add("AET-R121");
		temperatureDeviceList.add("dEAR1");
		
		spirometerDeviceList.add("PULMO01");

		customDeviceList.add("N7");
		
		// Names are matched with List.contains, which is case-sensitive, so each spelling a device
		// may advertise is registered separately, as with the two heart-rate entries here and
		// "SINOCARE" and "Sinocare".
		heartRateDeviceList.add("CyvoFen_HRM");
		heartRateDeviceList.add("CYVOFEN_HRM");
		
		bgDeviceList.add("Sinocare");
		
		bpDeviceList.add("BloodPressureDevice");
		bpDeviceList.add("1802A0AA");
		bpDeviceList.add("0802A0");

		bpDeviceList.add("1805A0AA");

		bpDeviceList.add("11014BAA");
		bpDeviceList.add("110141AA");
		
		temperatureHumidityList.add("SensorTag");
		
		weightDeviceList.add("1102B AA");
		weightDeviceList.add("0102B 00000000");
		
		weightDeviceList.add("1203B0AA");
		weightDeviceList.add("112550AA");
		
		ecgDeviceList.add("finltop");
		
	}
	/**
	 * The device names registered for a sensor type; empty for an unknown type.
	 */
	public static List<String> getTypeNames(int type) {
		// For an unregistered type a new empty list is returned on each call, so writing to it
		// leaves the registry unchanged. For a registered type the shared list itself is returned.
		List<String> names = typeNameHash.get(type);
		return names == null ? new ArrayList<String>() : names;
	}

	/**
	 * Matches on Bluetooth class first and falls back to the advertised device name. A type with
	 * no entry in typeNameHash has no names, so the name fallback does not match it.
	 */
	public static boolean isTypeMatched(BluetoothDevice device, int type){
		boolean isTypeMatched = false;
		
		// device must be non-null. getBluetoothClass can return null, and then only the name check
		// below decides.
		BluetoothClass btCls = device.getBluetoothClass();
		if (btCls != null) {
			int majorCls = btCls.getMajorDeviceClass();
			int deviceCls = btCls.getDeviceClass();

			// 2304: health major device class
			if(majorCls == 2304 && deviceCls == getDeviceClass(type))
			{
				isTypeMatched = true;
			}
		}
		if(!isTypeMatched)
		{
			// Example: a device advertising "dECG3" with no health class, checked against
			// SENSOR_ECG (1002). getDeviceClass(1002) gives -1, so the class test fails, and the
			// ECG list contains "dECG3", so the result is true. A null name is in no list and
			// gives false.
			List <String> typeList = getTypeNames(type);
			if(typeList.contains(device.getName()))
			{
				isTypeMatched = true;
			}
		}
		return isTypeMatched;
	}
	
    /**
     * Exact, case-sensitive comparison against seven fixed names, each also registered in the
     * blood pressure or weight list. "0802A0" and "0102B 00000000", registered in those same
     * lists, return false, and so does a null name.
     */
    public static boolean isUnbondDevice(String sName) {
        boolean ret = false;
        
        if ("1805A0AA".equals(sName))
        { 
            ret = true;
        } else if ("110141AA".equals(sName))
        { 
            ret = true;
        } else if ("11014BAA".equals(sName))
        { 
            ret = true;
        } else if ("1802A0AA".equals(sName))
        { 
            ret = true;
        } 
		else if ("1102B AA".equals(sName)) 
		{ 
			ret = true;
		} 
		else if ("1203B0AA".equals(sName)) 
		{ 
			ret = true;
		} 
		else if ("112550AA".equals(sName)) 
		{ 
			ret = true;
		}  

        return ret;
    }
	/**
	 * True only for "HV12L_" and "HVP12-8BT", both also registered in the ECG list. A null name
	 * gives false.
	 */
	public static boolean isContinuaClient(String sName){
		boolean ret = false;
		if ("HV12L_".equals(sName)) 
		{
			ret = true;
		} 
		else if ("HVP12-8BT".equals(sName)) 
		{
			ret = true;
		} 
		return ret;
	}
    
    
	/**
	 * Overlaps the registry only in part: registered names such as "Sinocare", "CyvoFen_HRM",
	 * "SensorTag", "N7", "HV12L_" and the names accepted by isUnbondDevice return false here. A
	 * name added to the registry is therefore not treated as a server unless it is also added to
	 * this chain.
	 */
	public static boolean isServer(String sName) {
		boolean ret = false;
		if ("BG:HC-601B".equals(sName)) 
		{ // BG
			ret = true;
		} 
		else if ("XK-WT001".equals(sName)) 
		{ // WT
			ret = true;
		} 
		else if ("ECG:HC-201B".equals(sName)) 
		{ // ECG
			ret = true;
		} 
		else if ("FAT:HC-301B".equals(sName)) 
		{ // FAT
			ret = true;
		} 
		else if ("SPO2:HC-801B".equals(sName)) 
		{ // SPO2
			ret = true;
		} 
		else if ("BP:HC-502B".equals(sName)) 
		{ // BP
			ret = true;
		} 
		else if ("BP:HC-503B".equals(sName)) 
		{ // BP
			ret = true;
		} 
		else if ("LifeSense-TMB1112".equals(sName)) 
		{ // BP
			ret = true;
		} 
		else if ("AES-U121".equals(sName)) 
		{ // BP
			ret = true;
		} 
		else if ("AES-U121E".equals(sName)) 
		{ // BP
			ret = true;
		} 
		else if ("TZ100".equals(sName)) 
		{ // BG
			ret = true;
		} 
		else if ("YiCheng".equals(sName)) 
		{ // BG
			ret = true;
		} 
		else if ("SINOCARE".equals(sName)) 
		{ // BG
			ret = true;
		} 
		else if ("LifeSense-LS203".equals(sName)) 
		{ // FAT
			ret = true;
		} 
		else if ("HHW-UART-S10".equals(sName)) 
		{ // BP
			ret = true;
		} 
		else if ("Cardiocheck Meter".equals(sName)) 
		{ 
			ret = true;
		}  
		else if ("FITCARE_HRM301".equals(sName)) 
		{ 
			ret = true;
		}  
		else if ("AET-R121".equals(sName)) 
		{ // Tem
			ret = true;
		} 
		else if ("techtion BT".equals(sName)) 
		{ // SPO2
			ret = true;
		} 
		else if ("dEAR1".equals(sName)) 
		{ // Tem
			ret = true;
		} 
		else if ("FT_SPO2".equals(sName)) 
		{ // SPO2
			ret = true;
		} 
		else if ("dSPO2".equals(sName)) 
		{ // SPO2
			ret = true;
		} 
		else if ("PULMO01".equals(sName)) 
		{ // Spirometer
			ret = true;
		} 
		else if ("dECG0".equals(sName)) 
		{ // ECG
			ret = true;
		} 
		else if ("dECG1".equals(sName)) 
		{ // ECG
			ret = true;
		} 
		else if ("dECG2".equals(sName)) 
		{ // ECG
			ret = true;
		} 
		else if ("dECG3".equals(sName)) 
		{ // ECG
			ret = true;
		} 
		else if ("dECG4".equals(sName)) 
		{ // ECG
			ret = true;
		} 
		else if ("dECG5".equals(sName)) 
		{ // ECG
			ret = true;
		} 
		else if ("dECG6".equals(sName)) 
		{ // ECG
			ret = true;
		} 
		else if ("dECG7".equals(sName)) 
		{ // ECG
			ret = true;
		} 
		else if ("dECG8".equals(sName)) 
		{ // ECG
			ret = true;
		} 
		else if ("dECG9".equals(sName)) 
		{ // ECG
			ret = true;
		} 
		return ret;
	}
	
	// Bluetooth health device class for the sensor type, -1 if none
	private static int getDeviceClass(int type) {
		int cls = -1;

		// Only the four types below have a class. Every other type gets -1, so in isTypeMatched
		// the class test passes only for a device whose class value equals -1; otherwise the name
		// list decides.
		switch (type) {
		case SensorManagerConstants.SensorType.SENSOR_BLOOD_PRESS:
			cls = 2308;
			break;
		case SensorManagerConstants.SensorType.SENSOR_BLOOD_OXYGEN:
			cls = 2324;
			break;
		case SensorManagerConstants.SensorType.SENSOR_BLOOD_SUGAR:
			cls = 2320;
			break;
		case SensorManagerConstants.SensorType.SENSOR_WEIGHT:
			cls = 2316;
			break;

		default:
			break;
		}
		return cls;
	}
}
