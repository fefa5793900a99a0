/*
 * Handles glucose-meter frames in two formats, posts each result to mMessenger, and calls close()
 * once the send succeeds. Frames starting with 0xFE are told apart by byte 6: 0xBB only clears the
 * cache, while 0x88 carries a single mg/dl value. Frames starting with 0x52 0x42 carry five
 * single-byte fields and a two-byte value.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Glucose;

public class AliCNTZ100GlucoseSPPProxy extends SPPProxy{
		private static final String TAG="AliCNTZ100GlucoseSPPProxy";
		private static String hDew=null;
		
	@Override
	public String getModel() {
		return "TZ100"; 
	}

	@Override
	public int getDataType() {
		return 4113;
	}

	@Override
	public byte[] analysis(byte[] buffer) {
		Log.e(TAG, "----size----"+size);		

		if(size >= 8&& cache[0] == (byte)0xFE && cache[6]==(byte)0xBB) {
			size = 0;
		}
		
		else if(size >= 8 && cache[0] == (byte)0xFE && cache[6]==(byte)0x88) {

			Log.d(TAG, "----analysis begin----");			
			Glucose glucoseObj = new Glucose();
			// The value is big-endian across bytes 4 and 5, so 0x00 0x6E gives 110.
			glucoseObj.setGlucose(String.valueOf((cache[4] & 0xff) * 256+(cache[5] & 0xff)));
			glucoseObj.setGlucoseUnit("mg/dl");
			Message msg = Message.obtain(null,
					STATUS_SEND_DATA, 0, 0, null);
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
		}else if(size >= 12 && cache[0] == (byte)0x52 && cache[1]==(byte)0x42) {
			Log.d(TAG, "----analysis begin----");			
			// When byte 9 is 0xAA, byte 5 is kept signed, so 0xFF becomes "-1"; otherwise it is
			// read unsigned as "255".
			if (cache[9]==(byte)0xAA){hDew=String.valueOf(cache[5]);
			}else{
			     hDew=String.valueOf(cache[5]&0xff);
			}
			Glucose glucoseObj = new Glucose(String.valueOf(cache[2] & 0xff),
					String.valueOf(cache[3] & 0xff),
					String.valueOf(cache[4] & 0xff),
					hDew,
					String.valueOf(cache[6] & 0xff),
					String.valueOf((cache[7] & 0xff) * 256+(cache[8] & 0xff)),"mg/dl");
			Log.d(TAG, String.valueOf((cache[7] & 0xff) * 256+(cache[8] & 0xff)));
			Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0, null);
			msg.arg1 = glucoseObj.getDateType();
			Object[] object = { glucoseObj, dev.getAddress() };
			msg.obj = object;
		
			try {
				mMessenger.send(msg);
				// close() runs only if the send did not throw; on RemoteException it is skipped
				// and only size is reset.
				close();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			Log.d(TAG, "----analysis end----");
			size = 0;
		}else if (size >= CACHE_SIZE) {
			close();
		}
		return null;
	}

}
