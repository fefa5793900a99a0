/*
 * Decodes a humidity notification into a Humidity object and sends it with the device address.
 */
package com.xk.service.xksensor.ble.proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Humidity;

public class HumidityBLEProxy extends BLEProxy {
	private static final String TAG = "HumidityBLEProxy";

	private static Humidity mHumidity = null;
	private static String humidity = null;

	@Override
	public String analysis(BluetoothGattCharacteristic characteristic) {
		Log.d(TAG, "----ble data analysis begin----");
		int hum;
		byte[] data = characteristic.getValue();// 发送者传递的数据
		// humidity's relation expression
		hum = (data[3] << 8) & 0x0000FF00 | data[2] & 0x000000FF;
		// Computes 125 * raw / 65535 - 6 and truncates to one decimal place. Raw 32768 gives
		// 56.50095, floor(565.0095)/10 = 56.5; raw 0 gives -6.0.
		humidity = String.valueOf(Math.floor((125 * (hum / 65535f) - 6) * 10) / 10);
		System.out.println("hum--> " + hum + "humidity--> " + humidity);
		
		mHumidity = new Humidity(humidity);
		// set up a message object to store data
		Message msg = Message.obtain(null, STATUS_SEND_BLE_DATA, 0, 0, null);
		msg.arg1 = mHumidity.getDateType();
		Object[] dataObjectArray = new Object[2];
		dataObjectArray[0] = mHumidity;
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
		return 8209;
	}

}
