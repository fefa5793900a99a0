/*
 * Decodes a glucose packet. It reads the timestamp at bytes 3 to 8, then uses flag byte 0 to
 * decide whether a concentration value is present, where it sits and which unit label goes with
 * it, and sends the result as a Glucose object.
 */
package com.xk.service.xksensor.ble.proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Glucose;

public class GlucoseBLEProxy extends BLEProxy {
	private static final String TAG = "GlucoseBLEProxy";
	//血糖
	private static Glucose mGlucose = null;
	private static String glucose = null;
	private static String year = null;
	private static String month = null;
	private static String day = null;
	private static String hour = null;
	private static String minute = null;

	@Override
	public String analysis(BluetoothGattCharacteristic characteristic) {
    	Log.d(TAG, "----ble data analysis begin----");

    	byte[] gcValue = characteristic.getValue();// 发送者传递的数据
    	// The year is UINT16 at bytes 3 and 4; month, day, hour and minute are single bytes at 5
    	// to 8, masked to be unsigned.
    	year = String.valueOf(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 3));
    	month = String.valueOf(gcValue[5] & 0xFF);
    	day = String.valueOf(gcValue[6] & 0xFF);
    	hour = String.valueOf(gcValue[7] & 0xFF);
    	minute = String.valueOf(gcValue[8] & 0xFF);

    	int flag = gcValue[0] & 0xFF;
    	System.out.println("flag--> " + flag);
    	// Reset because the fields are static; when bit 2 is clear, glucose stays null.
    	glucose = null;

    	// Bit 2 means a value is present, and bit 1 moves it from offset 10 to 12. Flag 0x03 reads
    	// offset 12; flag 0x02 reads offset 10.
    	if ((flag & 2) != 0) {
    		if ((flag & 1) != 0) {
    			glucose = String.valueOf(characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 12));
        	} else {
        		glucose = String.valueOf(characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 10));
        	}
    	}

    	//set up a glucose data object
    	if ((flag & 4) != 0) {
    		mGlucose = new Glucose(year, month, day, hour, minute, glucose, "mol/L");
    	} else {
    		mGlucose = new Glucose(year, month, day, hour, minute, glucose, "kg/L");
    	}

    	Message msg = Message.obtain(null, STATUS_SEND_BLE_DATA, 0, 0, null);
    	msg.arg1 = mGlucose.getDateType();
    	Object[] dataObjectArray = new Object[2];
    	dataObjectArray[0] = mGlucose;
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
		return 4113;
	}

}
