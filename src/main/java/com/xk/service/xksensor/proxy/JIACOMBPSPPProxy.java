/*
 * Decodes a blood-pressure result from a frame of at least 24 bytes starting FF 01 01, taking
 * systolic, diastolic and pulse from bytes 10, 11 and 12 as unsigned values, then sends it with
 * the device address, closes the connection and resets size.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.BloodPressure;

public class JIACOMBPSPPProxy extends SPPProxy {
	private static final String TAG = "JIACOMBPSPPProxy";

	@Override
	public byte[] analysis(byte[] receive) {
		if (size >= 24 && (cache[0] == (byte) 0xFF && cache[1] == 0x01 && cache[2] == 0x01)) {

			Log.d(TAG, "----analysis begin----");

			BloodPressure bp = new BloodPressure();
			bp.setSystolic(String.valueOf(0x00FF & (int) cache[10]));
			bp.setDiastolic(String.valueOf(0x00FF & (int) cache[11]));
			bp.setPulse(String.valueOf(0x00FF & (int) cache[12]));

			Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0, null);
			msg.arg1 = bp.getDateType();
			Object[] object = { bp, dev.getAddress() };
			msg.obj = object;
			try {
				mMessenger.send(msg);
				// close() follows only a successful send.
				close();
			} catch (RemoteException e) {
				e.printStackTrace();
			}

			Log.d(TAG, "----analysis end----");
			size = 0;
		} else if(size >= 1 && receive[0] != (byte) 0xFF){
			size = 0;
		} else if (size >= CACHE_SIZE) {
			close();
		}
		return null;
	}

	@Override
	public String getModel() {
		return "HHW-UART-S10";
	}

	@Override
	public int getDataType() {
		return 4103;
	}
}
