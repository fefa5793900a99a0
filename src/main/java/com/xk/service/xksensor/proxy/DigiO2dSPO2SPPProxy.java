package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Oxygen;

public class DigiO2dSPO2SPPProxy extends SPPProxy {
	
	private final static String TAG = "DigiO2dSPO2SPPProxy";
	private static Oxygen oxygen = null;
	private static Oxygen oldOxygen = null;
	private static String mPulseRate = null;
	private static String mSpo2 = null;
	@Override
	public String getModel() {
		return "dSPO2";
	}

	@Override
	public int getDataType() {
		return 4100;
	}

	@Override
	public byte[] analysis(byte[] buffer) {
		int skip = 0;
		while (size - skip >= 3 && (cache[skip] != -96 || cache[skip + 1] != -96 || cache[skip + 2] != -86)) {
			skip++;
		}
		if (skip > 0) {
			System.arraycopy(cache, skip, cache, 0, size - skip);
			size -= skip;
		}
		do{
			// Bytes before the A0 A0 AA header are dropped above; a frame needs at least 9 bytes,
			// otherwise the buffered bytes are left for a later call.
			if(size < 9 || cache[0] != -96 || cache[1] != -96 || cache[2] != -86)
				break;
			Log.d(TAG, "----analysis begin----");
			mSpo2 = String.valueOf(cache[5] & 0xFF);	
			if((cache[3] & 0x02) == 0x02){
				// Pulse rate is the low 7 bits of byte 4 OR'd with bit 0 of byte 3 shifted to bit
				// 7; bit 1 of byte 3 adds 256.
				mPulseRate = String.valueOf((cache[4] & 0x7F| (cache[3] & 0x01)<<7 & 0xFF) + 256);
			}else{
				mPulseRate = String.valueOf(cache[4] & 0x7F| (cache[3] & 0x01)<<7 & 0xFF);
			}
			// Only a reading that differs from the last one sent is forwarded; the state is
			// static, so it is shared by every instance.
			if(oldOxygen == null || (!oldOxygen.getPulseRate().equals(mPulseRate) || !oldOxygen.getSpo2().equals(mSpo2))){
				oxygen = new Oxygen();
				oxygen.setSpo2(mSpo2);
				oxygen.setPulseRate(mPulseRate);
				Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0,null);
				msg.arg1 = oxygen.getDateType();
				Object [] object = {oxygen,dev.getAddress()};
				msg.obj = object;
				try {
					mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				oldOxygen = oxygen;
			}
			size=0;
			Log.d(TAG, "----analysis end----");
		}while(false);
		return null;
	}

}
