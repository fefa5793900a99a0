/*
 * Decodes heart rate packets. The flag byte chooses an 8- or 16-bit rate, an optional energy value
 * and trailing RR intervals, which together become a HeartRate sent with the device address.
 */
package com.xk.service.xksensor.ble.proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.HeartRate;

import java.util.ArrayList;
import java.util.List;

public class HeartRateBLEProxy extends BLEProxy {
	private static final String TAG = "HeartRateBLEProxy";
	//心率
	private static HeartRate mHeartRate = null;
	private static String heartRate = null;
	private static String energyExpended = null;
	private static List<String> rrIntervals = null;

	@Override
	public String analysis(BluetoothGattCharacteristic characteristic) {
    	Log.d(TAG, "----ble data analysis begin----");

    	int format;
    	int offset;
    	int flag = characteristic.getValue()[0];

    	//get HeartRate value format
    	if ((flag & 1) != 0) {
    		format = BluetoothGattCharacteristic.FORMAT_UINT16;
    	} else {
    		format = BluetoothGattCharacteristic.FORMAT_UINT8;
    	}
    	heartRate = String.valueOf(characteristic.getIntValue(format, 1).intValue());

    	// The offset after the rate is the flag byte plus 1 or 2 rate bytes.
    	offset = (format == BluetoothGattCharacteristic.FORMAT_UINT16) ? 3 : 2;

    	//parse energyExpended if present
    	if ((flag & 8) != 0) {
    		// Energy is a 2-byte value read at the offset just after the rate.
    		energyExpended = String.valueOf(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset).intValue());
    	}

    	//parse rrInterval if present
    	rrIntervals = new ArrayList<>();
    	int remainLength = 0;
    	// Bit 16 means the rest of the packet holds 2-byte intervals. Flag 0x10 with an 8-bit rate
    	// in a 6-byte packet gives offset 2 and 4 bytes remaining, so intervals are read at
    	// offsets 2 and 4.
    	if ((flag & 16) != 0) {
    		if ((flag & 8) != 0) {
        		// Skips the 2 energy bytes already read.
        		offset += 2;
        	}
    		remainLength = characteristic.getValue().length - offset;
    		while (remainLength != 0) {
    			String rrInterval = String.valueOf(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset).intValue());
    			rrIntervals.add(rrInterval);
    			offset += 2;
    			remainLength = remainLength - 2;
    		}
    	}
    	
    	mHeartRate = new HeartRate(heartRate, energyExpended, rrIntervals);
    	Message msg = Message.obtain(null, STATUS_SEND_BLE_DATA, 0, 0, null);
    	msg.arg1 = mHeartRate.getDateType();
    	Object[] dataObjectArray = new Object[2];
    	dataObjectArray[0] = mHeartRate;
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
		return 4118;
	}
	
}
