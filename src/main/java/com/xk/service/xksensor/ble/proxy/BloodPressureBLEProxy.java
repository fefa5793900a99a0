/*
 * Decodes a blood pressure packet. It reads a flag byte, systolic and diastolic SFLOATs, and then
 * the optional timestamp, pulse rate and user id that the flag bits select, and sends the result
 * as a BloodPressure object. All fields are static, so they are shared by every instance and must
 * be reset on each call.
 */
package com.xk.service.xksensor.ble.proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.BloodPressure;

public class BloodPressureBLEProxy extends BLEProxy {
	private static final String TAG = "BloodPressureBLEProxy";
	//血压
	private static BloodPressure mBloodPressure = null;
	private static String systolic = null;
	private static String diastolic = null;
	private static String pulseRate = null;
	private static String year = null;
	private static String month = null;
	private static String day = null;
	private static String hour = null;
	private static String minute = null;
	private static String second = null;
	private static int userId = 0;


	@Override
	public String analysis(BluetoothGattCharacteristic characteristic) {
    	Log.d(TAG, "----ble data analysis begin----");

    	// Logs every byte in hex.
    	byte[] data = characteristic.getValue();// 发送者传递的数据
    	for (int i = 0; i < data.length; i++) {
    		Log.e(TAG, "data-->"+String.format("0x%02x", data[i]));
		}
    	// The signed byte is sign-extended, but only the low bits 2, 4 and 8 are tested.
    	int flag = characteristic.getValue()[0];
    	System.out.println("flag--> " + flag);

    	//parse data
    	float sys = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 1);
    	// Systolic is read at offset 1 (line above) and diastolic at offset 3; each is a 2-byte
    	// SFLOAT.
    	float dias = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 3);
    	// Clears the optional values so a packet without them cannot report the previous packet's
    	// pulse, time or user.
    	pulseRate = null;
    	year = null;
    	month = null;
    	day = null;
    	hour = null;
    	minute = null;
    	second = null;
    	userId = 0;
    	// Bit 4 marks a pulse rate, and its offset depends on whether bit 2 (timestamp) is set.
    	// With a timestamp, pulse is at 14 and user id at 16; without one, pulse is at 7 and user
    	// id at 9. For example, flag 0x0E reads the timestamp from 7 to 13, pulse at 14 and user
    	// at 16.
    	if((flag & 4) != 0) {
    		if ((flag & 2) != 0) {
	    		pulseRate = String.valueOf(characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 14));
	    		if ((flag & 8) != 0) {
	    			userId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 16);
	    		}
			} else {
				pulseRate = String.valueOf(characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 7));
	    		if ((flag & 8) != 0) {
	    			userId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9);
	    		}
			}
    	}
    	if((flag & 2) != 0) {
    		// The year is UINT16 at bytes 7 and 8; month, day, hour, minute and second are one
    		// byte each at 9 to 13.
    		year = String.valueOf(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 7));
    		month = String.valueOf(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9));
    		day = String.valueOf(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 10));
    		hour = String.valueOf(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 11));
    		minute = String.valueOf(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 12));
    		second = String.valueOf(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 13));
    		System.out.println("@@@@@ measurement time @@@@@ " + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second);
    	}

    	// Absent optional fields stay null, and the units "mmHg" and "bpm" are always passed.
    	systolic = String.valueOf(sys);
    	diastolic = String.valueOf(dias);
    	//set up a blood pressure data object
    	mBloodPressure = new BloodPressure(year, month, day, hour, minute, second, diastolic, systolic, "mmHg", pulseRate, "bpm");
    	// Stays 0 when bit 8 is clear.
    	mBloodPressure.setUserId(userId);
    	Message msg = Message.obtain(null, STATUS_SEND_BLE_DATA, 0, 0, null);
    	msg.arg1 = mBloodPressure.getDateType();
    	Object[] dataObjectArray = new Object[2];
    	dataObjectArray[0] = mBloodPressure;
    	dataObjectArray[1] = dev.getAddress();
		msg.obj = dataObjectArray;
	    try {
			mMessenger.send(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		Log.d(TAG, "----ble data analysis end----");
		return null;
	}

	@Override
	public int getDataType() {
		return 4103;
	}
	
}
