/*
 * Decodes a temperature measurement notification into a Temperature with a Celsius or Fahrenheit
 * unit and posts it, with the device address, to the inherited messenger; analysis returns null in
 * every case.
 */
package com.xk.service.xksensor.ble.proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Temperature;

public class TemperatureBLEProxy extends BLEProxy {
	private static final String TAG = "TemperatureBLEProxy";
	//体温
	private static Temperature mTemperature = null;

	/**
	 * Temperature measurement: flags (bit 0 set = Fahrenheit), then the value as a FLOAT.
	 */
	@Override
	public String analysis(BluetoothGattCharacteristic characteristic) {
		Log.d(TAG, "----ble data analysis begin----");
		// Only bit 0 of the flags is used; the byte widens to int with its sign, which leaves bit
		// 0 unchanged.
		int flag = characteristic.getValue()[0];
		// FORMAT_FLOAT reads four bytes from offset 1 as a 24-bit signed mantissa and an 8-bit
		// signed power of ten, so 0x72 0x01 0x00 0xFF gives 370 × 10^-1 = 37.0.
		String temperature = String.valueOf(characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_FLOAT, 1));
		mTemperature = new Temperature(temperature, (flag & 1) != 0 ? "℉" : "℃");

		Message msg = Message.obtain(null, STATUS_SEND_BLE_DATA, 0, 0, null);
		msg.arg1 = mTemperature.getDateType();
		msg.obj = new Object[] { mTemperature, dev.getAddress() };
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
		return 4104;
	}
}
