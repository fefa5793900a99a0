/*
 * Decodes a pedometer notification into a Pedometer holding steps, distance and calories as
 * decimal strings, and posts it with the device address to the inherited messenger. Short
 * notifications are dropped, and analysis returns null either way.
 */
package com.xk.service.xksensor.ble.proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Pedometer;

public class XKHRPedometerBLEProxy extends BLEProxy {
	private static final String TAG = "XKHRPedometerBLEProxy";
	//计步
	private static Pedometer mPedometer = null;

	/**
	 * Steps, distance (m) and calories as three little-endian UINT32 values.
	 */
	@Override
	public String analysis(BluetoothGattCharacteristic characteristic) {
		Log.d(TAG, "----ble data analysis begin----");
		// Twelve bytes cover the three four-byte fields at offsets 0, 4 and 8.
		if (characteristic.getValue() == null || characteristic.getValue().length < 12) {
			return null;
		}
		mPedometer = new Pedometer();
		// Little-endian, so 0x10 0x27 0x00 0x00 gives 10000 steps.
		mPedometer.setPedometer(String.valueOf(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 0)));
		mPedometer.setDistance(String.valueOf(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 4)));
		mPedometer.setCalorie(String.valueOf(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 8)));

		Message msg = Message.obtain(null, STATUS_SEND_BLE_DATA, 0, 0, null);
		msg.arg1 = mPedometer.getDateType();
		msg.obj = new Object[] { mPedometer, dev.getAddress() };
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
		// The same 8212 that Pedometer.getDateType returns.
		return 8212;
	}
}
