/*
 * Waits for at least 32 buffered bytes, then resets size and returns the given buffer; shorter
 * input returns null and leaves size unchanged.
 */
package com.xk.service.xksensor.proxy;

import android.util.Log;

public class EtcommBloodPressureSPPProxy extends SPPProxy {
	private final static String TAG = "EtcommBloodPressureSPPProxy";
	
	@Override
	public String getModel() {
		return "BP:HC-502B";
	}

	@Override
	public int getDataType() {
		return 4103;
	}

	@Override
	public byte[] analysis(byte[] buffer) {
		Log.d(TAG,"----analysis begin----");
		if (size >= 32) {
			size = 0;
			Log.d(TAG,"----analysis end----");
		}else{
			Log.d(TAG,"----analysis end----");
			buffer = null;
		}
		return buffer;
	}

}
