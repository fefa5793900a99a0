/*
 * Reads the battery level as an unsigned byte, wraps it in a Battery object and sends it with the
 * device address.
 */
package com.xk.service.xksensor.ble.proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Battery;

public class BatteryLevelBLEProxy extends BLEProxy{
	private static final String TAG = "BatteryLevelBLEProxy";

	private static Battery mBattery = null;
	private static int batteryLevel = 0;

	@Override
	public String analysis(BluetoothGattCharacteristic characteristic) {
		Log.d(TAG, "----ble data analysis begin----");
		
		// UINT8 at offset 0 gives a value from 0 to 255; for example, 0x64 gives 100.
		batteryLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
		System.out.println("batteryLevel--> " + batteryLevel);
		
		mBattery = new Battery(String.valueOf(batteryLevel));
		Message msg = Message.obtain(null, STATUS_SEND_BLE_DATA, 0, 0, null);
		// arg1 comes from the Battery object's own type, not from this class's getDataType.
		msg.arg1 = mBattery.getDateType();
		Object[] dataObjectArray = new Object[2];
		dataObjectArray[0] = mBattery;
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
		return 8211;
	}

}
