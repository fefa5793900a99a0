/*
 * Turns one notification from a glucose meter into a Glucose and posts it, with the device
 * address, to the messenger this proxy inherits from BLEProxy. analysis always returns null, so
 * the result travels only by that message. The frame check rejects anything that is not a result
 * frame before any later byte is read.
 */
package com.xk.service.xksensor.ble.proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Glucose;

public class SinoGlucoseBLEProxy extends BLEProxy {
	private static final String TAG = "SinoGlucoseBLEProxy";
	//血糖
	private static Glucose mGlucose = null;

	/**
	 * The meter's result frame, as its SPP link sends it (SinoCareGlucoseSPPProxy): 0x53 0x4E,
	 * frame type 0x04 at byte 5, time at bytes 6-10, the value in tenths of mmol/L at bytes 11-12.
	 * Other frames carry no result.
	 */
	@Override
	public String analysis(BluetoothGattCharacteristic characteristic) {
		Log.d(TAG, "----ble data analysis begin----");
		byte[] cache = characteristic.getValue();
		// The length test runs first, so the reads of bytes 0 to 12 below stay within the array; a
		// frame that fails any test is dropped without a message.
		if (cache == null || cache.length < 13 || cache[0] != 0x53 || cache[1] != 0x4E || cache[5] != 0x04) {
			return null;
		}
		// Each byte is masked with 0xFF so it reads unsigned (0xC8 gives 200, not -56), and byte 6
		// counts years past 2000. Example value: bytes 11-12 of 0x01 0x2C give 300, which divided
		// by 10 becomes "30.0".
		mGlucose = new Glucose(String.valueOf((cache[6] & 0xFF) + 2000), String.valueOf(cache[7] & 0xFF),
				String.valueOf(cache[8] & 0xFF), String.valueOf(cache[9] & 0xFF), String.valueOf(cache[10] & 0xFF),
				String.valueOf((float) ((cache[11] & 0xFF) * 256 + (cache[12] & 0xFF)) / (float) 10.0), "mmol/L");

		Message msg = Message.obtain(null, STATUS_SEND_BLE_DATA, 0, 0, null);
		msg.arg1 = mGlucose.getDateType();
		msg.obj = new Object[] { mGlucose, dev.getAddress() };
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
		// 4113 is 0x1011, the code Glucose.getDateType returns.
		return 4113;
	}
}
