/*
 * Reads pulse-oximeter frames of at least four bytes that start with 0x00. It posts SpO2 and pulse
 * rate to mMessenger only when either differs from the last posted reading, which is held in a
 * static field shared by all instances.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Oxygen;

public class ALiCNOxygenSPPProxy extends SPPProxy {

	private static final String	TAG			= "ALiCNOxygenSPPProxy";

	private static Oxygen	oxygen		= null;

	private static Oxygen		oldOxygen		= null;
	private static String				mPulseRate		= null;
	private static String				mSpo2			= null;

	@Override
	public String getModel() {
		return "techtion BT";
	}

	@Override
	public int getDataType() {
		return 4100;
	}

	@Override
	public byte[] analysis(byte[] buffer) {

		int skip = 0;
		// Leading non-zero bytes are shifted out so that a frame starts at cache[0]. If no zero
		// byte exists, skip equals size and the cache ends empty.
		while (skip < size && cache[skip] != (byte)0x00) {
			skip++;
		}
		if (skip > 0) {
			System.arraycopy(cache, skip, cache, 0, size - skip);
			size -= skip;
		}
		if(size >= 4&& cache[0] == (byte)0x00) {
			Log.d(TAG, "----analysis begin----");
			mSpo2 = String.valueOf(cache[1]&0xff);
			mPulseRate = String.valueOf(cache[2]&0xff);
			if (oldOxygen == null ||!oldOxygen.getPulseRate().equals(mPulseRate)||!oldOxygen.getSpo2().equals(mSpo2)) {
				oxygen = new Oxygen();
				oxygen.setSpo2(mSpo2);
				oxygen.setPulseRate(mPulseRate);
				Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0, null);
				msg.arg1 = oxygen.getDateType();
				Object[] object = { oxygen, dev.getAddress() };
				msg.obj = object;

				try {
					mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				oldOxygen = oxygen;
			}
			size = 0;
			Log.d(TAG, "----analysis end----");
		}
		return null;
	}
}
