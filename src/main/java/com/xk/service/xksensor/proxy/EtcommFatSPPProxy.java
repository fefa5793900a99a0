/*
 * Decodes one body-composition record from the bytes buffered in cache, once at least 24 bytes
 * starting with the AA AA EE header are present, and forwards it through mMessenger as a
 * STATUS_SEND_DATA message paired with the device address. When more than 24 bytes are buffered,
 * analysis first drops everything before the first header so that a record always starts at
 * cache[0]. After a record is sent the connection is closed and size reset; if the buffer reaches
 * CACHE_SIZE without a record, the connection is closed as well.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.BodyComposition;

public class EtcommFatSPPProxy extends SPPProxy {
	private static final String TAG = "EtcommFatSPPProxy";
	/**
	 * Static, so the last decoded record is shared by every instance of this proxy.
	 */
	private static BodyComposition bodyComposition = null;

	@Override
	public byte[] analysis(byte[] receive) {
		// Resync runs only with more than 24 bytes; if no header is found, length stays 0 and
		// nothing moves.
		if (size > 24) {
			int length = 0;
			// The bound keeps cache[i + 2] inside the valid bytes; e.g. with the header at index
			// 4, length is 4 and bytes from index 4 slide down to index 0.
			for (int i = 0; i < size - 2; i++) {
				if (cache[i] == (byte) 0xAA && cache[i + 1] == (byte) 0xAA
						&& cache[i + 2] == (byte) 0xEE) {
					length = i;
					break;
				}
			}
			size = size - length;
			for (int i = 0; i < size; i++) {
				cache[i] = cache[i + length];
			}
		}

		if (size >= 24 && cache[0] == (byte) 0xAA && cache[1] == (byte) 0xAA
				&& cache[2] == (byte) 0xEE) {
			Log.d(TAG, "----analysis begin----");

			bodyComposition = new BodyComposition();

			bodyComposition.setUserNo(String.valueOf(0x000000ff & (int) cache[3]));
			bodyComposition.setHeight(String.valueOf(0x000000ff & (int) cache[4]));
			// Two-byte little-endian value in tenths: bytes 0x2C, 0x02 give 44 + 2*256 = 556,
			// stored as "55.6".
			bodyComposition.setWeight(String
					.valueOf((float) ((0x000000ff & (int) cache[5]) + (0x000000ff & (int) cache[6]) * 256) / 10));
			bodyComposition.setAge(String.valueOf(0x000000ff & (int) cache[7]));
			bodyComposition.setSex(String.valueOf(0x000000ff & (int) cache[8]));
			// The year byte is stored as an offset from 2000.
			bodyComposition.setYear(String.valueOf((0x000000ff & (int) cache[9]) + 2000));
			bodyComposition.setMonth(String.valueOf(0x000000ff & (int) cache[10]));
			bodyComposition.setDay(String.valueOf(0x000000ff & (int) cache[11]));
			bodyComposition.setHour(String.valueOf(0x000000ff & (int) cache[12]));
			bodyComposition.setMinute(String.valueOf(0x000000ff & (int) cache[13]));
			bodyComposition.setFatmass(String
					.valueOf((float) ((0x000000ff & (int) cache[14]) + (0x000000ff & (int) cache[15]) * 256) / 10));
			bodyComposition.setBmi(String
					.valueOf((float) ((0x000000ff & (int) cache[16]) + (0x000000ff & (int) cache[17]) * 256) / 10));
			// Little-endian like weight, but not divided by ten.
			bodyComposition.setBasal(String
					.valueOf((0x000000ff & (int) cache[18]) + (0x000000ff & (int) cache[19]) * 256));
			bodyComposition.setBodymass(String.valueOf(0x000000ff & (int) cache[20]));
			bodyComposition.setBodytype(String.valueOf(0x000000ff & (int) cache[21]));

			Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0, null);
			msg.arg1 = bodyComposition.getDateType();
			Object[] object = { bodyComposition, dev.getAddress() };
			msg.obj = object;
			try {
				mMessenger.send(msg);
				// close() runs only when the send succeeds, while size is reset either way.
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
		return "FAT:HC-301B";
	}

	@Override
	public int getDataType() {
		return 4116;
	}
}
