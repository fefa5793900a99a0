/*
 * Decodes a glucose reading from a frame of at least 12 bytes starting 0x52 0x42, builds a Glucose
 * from cache[2..8] with unit "mg/dl", sends it with the device address through mMessenger, then
 * closes the connection and resets size; a full buffer without such a frame also closes.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Glucose;

public class EtcommGlucoseSPPProxy extends SPPProxy {
	private static final String TAG = "EtcommGlucoseSPPProxy";
	/**
	 * Static and reassigned for every frame, so it is shared across instances.
	 */
	private static String hour;

	@Override
	public byte[] analysis(byte[] receive) {

		if (size >= 12 && cache[0] == 0x52 && cache[1] == 0x42) {
			Log.d(TAG, "----analysis begin----");
			// When cache[9] is 0xAA the whole cache[5] byte is the hour; otherwise only its low
			// five bits, so 0xE9 gives 9.
			if (cache[9] == (byte) 0xAA) {
				hour = String.valueOf(cache[5]);
			} else {
				hour = String.valueOf(cache[5] & 0x1F);
			}
			// The reading is big-endian, unlike the other fields: cache[7]=1, cache[8]=0x2C gives
			// 256 + 44 = 300.
			Glucose glucoseObj = new Glucose(String.valueOf(0x000000ff & (int) cache[2]),
					String.valueOf(0x000000ff & (int) cache[3]),
					String.valueOf(0x000000ff & (int) cache[4]), hour, String.valueOf(0x000000ff & (int) cache[6]),
					String.valueOf((0x000000ff & cache[7]) * 256 + (0x000000ff & cache[8])), "mg/dl");

			Log.d(TAG, String.valueOf((0x000000ff & cache[7]) * 256 + (0x000000ff & cache[8])));

			Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0, null);
			msg.arg1 = glucoseObj.getDateType();
			Object[] object = { glucoseObj, dev.getAddress() };
			msg.obj = object;
			try {
				mMessenger.send(msg);
				close();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			Log.d(TAG, "----analysis end----");
			size = 0;
		} else if (size >= CACHE_SIZE) {
			close();
		}
		return null;
	}

	@Override
	public String getModel() {
		return "BG:HC-601B";
	}

	@Override
	public int getDataType() {
		return 4113;
	}
}
