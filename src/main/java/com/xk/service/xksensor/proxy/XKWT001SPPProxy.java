/*
 * Decodes scale frames found at the end of the cached bytes as 0xFF 0x02, two weight bytes, one
 * unchecked byte and 0xFE, and posts the weight in Kg as STATUS_SEND_DATA.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Weight;

/*
 * 说明:XK-WT001代理
 */
public class XKWT001SPPProxy extends SPPProxy {
	private static final String TAG = "XKWT001SPPProxy";
	@Override
	public String getModel() {
		return "XK-WT001";
	}
	@Override
	public int getDataType() {
		return 4111;
	}
	
	/**
	 * Static, so shared by every instance; analysis overwrites them before each use.
	 */
	private static int count = 0;
	private static byte weithtHigh = 0;
	private static byte weithtLow = 0;
	private static float weight = 0;
	/**
	 * 解析bluetooth数据
	 */
	@Override
	public byte[] analysis(byte[] buffer) {
		Log.e(TAG, "size--> " + size);
		if (size >= 6 && cache[size - 1] == (byte) 0xfe && cache[size - 6] == (byte) 0xff && cache[size - 5] == (byte) 0x02) {
			Log.d(TAG, "----analysis begin----");
			// The weight bytes are XOR-masked: raw 0x0A 0xC0 become 0x02 0xD0, which is 720,
			// giving 72.0 Kg.
			weithtHigh = (byte)( cache[size - 4] ^ (byte)0x08);
			weithtLow = (byte)(cache[size - 3] ^ (byte)0x10);
			weight = (float) ((weithtHigh & 0xff) * 256 + (weithtLow & 0xff)) / 10;
			Log.d(TAG, "weithtHigh=" + (weithtHigh & 0xff));
			Log.d(TAG, "weithtLow=" + (weithtLow & 0xff));
			Log.d(TAG, "Weigth=" + weight);
			Weight weight_n = new Weight(Float.toString(weight),"Kg");
			count = size / 6;
			
			// Sends only once at least 12 bytes (two frames) have gathered; a lone 6-byte frame is
			// dropped when size is reset.
			if (count > 1){
				Message msg = Message.obtain(null,STATUS_SEND_DATA, 0, 0, null);
				msg.arg1 = weight_n.getDateType();
				Object[] object = { weight_n, dev.getAddress() };
				msg.obj = object;
				try {mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				Log.d(TAG, "----analysis end----");
			}
			count = 0;
			size = 0;
		} else if (size >= CACHE_SIZE) {
			close();
		}
		return null;
	}
}
