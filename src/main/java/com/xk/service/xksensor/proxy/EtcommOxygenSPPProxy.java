/*
 * Scans the buffered stream for 5-byte pulse-oximeter packets whose first byte has bit 7 set,
 * extracting SpO2 and pulse rate from each. A reading is sent through mMessenger only when it
 * differs from the last one sent, kept in the static oldOxygen, so repeated identical samples are
 * suppressed across all instances. Each call consumes at most one packet and shifts the rest of
 * the cache down; the connection is never closed here.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Oxygen;

public class EtcommOxygenSPPProxy extends SPPProxy {
	private static final String TAG = "EtcommOxygenSPPProxy";
	private static Oxygen oxygen = null;
	private static Oxygen oldOxygen = null;
	private static String mPulseRate = null;
	private static String mSpo2 = null;

	@Override
	public byte[] analysis(byte[] receive) {
		if (size >= 5) {
			for (int i = 0; i < size; i++) {
				// Only a byte with bit 7 set is taken as a packet start; bytes before it are
				// dropped together with the packet.
				if ((0x0080 & (int) cache[i]) == 0x0080) {
					// If the packet is not complete yet, the loop stops and the cache is left
					// untouched until more bytes arrive.
					if (size >= i + 5) {
						Log.d(TAG, "----analysis begin----");

						mSpo2 = String.valueOf(0x00ff & (cache[i + 4] & 0x7F));
						// Bit 6 of byte 2 supplies the eighth bit: byte2=0x40, byte3=0x05 gives
						// 0x80 | 0x05 = 133.
						mPulseRate = String
								.valueOf(0x00ff & (((cache[i + 2] & 0x40) << 1) | (cache[i + 3] & 0x7F)));
						if (oldOxygen == null || !(oldOxygen.getPulseRate().equals(mPulseRate))
								|| !(oldOxygen.getSpo2().equals(mSpo2))) {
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
						// Moves the bytes after the packet to the front, discarding the packet and
						// anything before it.
						for (int j = 0; j < size - i - 5; j++) {
							cache[j] = cache[i + 5 + j];
						}
						size = size - i - 5;
						Log.d(TAG, "----analysis end----");
						break;
					} else {
						break;
					}
				}
			}
		}
		return null;
	}

	@Override
	public String getModel() {
		return "SPO2:HC-801B";
	}

	@Override
	public int getDataType() {
		return 4100;
	}

}
