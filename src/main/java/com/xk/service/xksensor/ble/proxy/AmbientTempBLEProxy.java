/*
 * Turns an ambient temperature notification into an AmbientTemp object and sends it, together with
 * the device address, to the Messenger that init stored. The decoded value reaches callers only
 * through that message, because analysis returns null.
 */
package com.xk.service.xksensor.ble.proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.AmbientTemp;

public class AmbientTempBLEProxy extends BLEProxy {
	private static final String TAG = "AmbientTempBLEProxy";

	private static AmbientTemp mAmbientTemp = null;
	private static String ambientTemp = null;


	@Override
	public String analysis(BluetoothGattCharacteristic characteristic) {
		Log.d(TAG, "----ble data analysis begin----");
		int ambTemp;
		byte[] data = characteristic.getValue();// 发送者传递的数据
		// ambTemp's relation expression
		ambTemp = (data[3] << 8) & 0x0000FF00 | data[2] & 0x000000FF;		
		// Divides by 128 and truncates to one decimal place. 3200 gives 25.0; 3210 gives 25.078,
		// floor(250.78)/10 = 25.0.
		ambientTemp = String.valueOf(Math.floor(ambTemp / 128F * 10) / 10);
		System.out.println("ambTemp--> " + ambTemp + "ambientTemp" + ambientTemp);
		
		mAmbientTemp = new AmbientTemp(ambientTemp);
		// set up a message object to store data
		Message msg = Message.obtain(null, STATUS_SEND_BLE_DATA, 0, 0, null);
		msg.arg1 = mAmbientTemp.getDateType();
		Object[] dataObjectArray = new Object[2];
		dataObjectArray[0] = mAmbientTemp;
		// dev is set by init before analysis runs, so the address is available here.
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
		return 8210;
	}
	
}
