/*
 * Parses glucose meter frames from the shared cache: 0x4F 0x06 frames carry status or error codes,
 * and 0x51 0x06 frames carry a reading. Each branch that matches empties the cache, and the
 * messages it posts use STATUS_SEND_DATA with a null or Glucose object.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Glucose;

public class YiChengGlucoseSPPProxy extends SPPProxy {
	private static final String TAG = "YiChengGlucoseSPPProxy";

	@Override
	public String getModel() {
		return "5D-8B";
	}

	@Override
	public int getDataType() {
		return 4113;
	}

	private String errorId=null;
	
	@Override
	public byte[] analysis(byte[] buffer) { 
		// Tested before the 9-byte 0x4F case, so a 0x4F 0x06 frame of 12 bytes or more is emptied
		// here, posting only when bytes 7 to 9 are 00 06 FF; the 0xFE case below therefore only
		// matches 9 to 11 bytes.
		if (size >= 12 && cache[0] == 0x4f && cache[1] == 0x06) {
				if (cache[7] == (byte) 0x00 && cache[8] == (byte) 0x06 && cache[9] == (byte) 0xff) {
				Log.d(TAG, "----analysis begin----");
				// Byte 10 becomes arg1 as a value from 0 to 255, passing through a decimal string
				// on the way.
				errorId = String.valueOf(cache[10] & 0xff);
				Message msg = Message.obtain(null,STATUS_SEND_DATA, 0, 0, null);
				int mErrorId = Integer.parseInt(errorId);
				msg.arg1 = mErrorId;
				Object[] object = { null, dev.getAddress() };
				msg.obj = object;
				try {mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				Log.d(TAG, "----analysis end----");
			}
			size = 0;
		} // 数据的解析
		else if (size >= 18 && cache[0] == 0x51 && cache[1] == 0x06 && cache[7] == 0x06) {
			Log.d(TAG, "----analysis begin----");
			Glucose glucose = new Glucose(
					String.valueOf(cache[11] & 0xFF), String.valueOf(cache[12] & 0xFF), 
					String.valueOf(cache[13] & 0xFF), String.valueOf(cache[14] & 0xFF), 
					String.valueOf(cache[15] & 0xFF),String.valueOf((float)((cache[9] & 0xFF) * 256 + (cache[10] & 0xFF))/ (float) 10.0),"mmol/L");
			Log.d(TAG, String.valueOf((cache[9] & 0xFF) * 256 + (cache[10] & 0xFF)));			
			{
				Message msg = Message.obtain(null,STATUS_SEND_DATA, 0, 0, null);
				msg.arg1 = glucose.getDateType();
				Object[] object = { glucose, dev.getAddress() };
				msg.obj = object;
				try {mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				Log.d(TAG, "----analysis end----");
		 	}
			
			size = 0;
		} 
		else if (size >= 9 && cache[0] == 0x4f && cache[1] == 0x06  && cache[7]  == (byte) 0xfe) {
			Log.d(TAG, "----analysis begin----");
			Message msg = Message.obtain(null,STATUS_SEND_DATA, 0, 0, null);
			Object[] object = { null, dev.getAddress() };
			msg.obj = object;
			try {mMessenger.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			Log.d(TAG, "----analysis end----");
			size = 0;
		}  else if (size >= CACHE_SIZE) {
			close();
		}
		return null;
	}
}
