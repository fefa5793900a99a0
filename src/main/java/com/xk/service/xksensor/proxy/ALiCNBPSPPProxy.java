/*
 * Parses blood-pressure frames from the inherited cache and posts each new reading or error code
 * to mMessenger as a STATUS_SEND_DATA message holding the payload and the device address. A
 * 13-byte frame headed FD FD 5A carries a reading, and a 10-byte frame headed FD FD A5 carries an
 * error code. The last posted reading and error code live in static fields, so every instance
 * drops a repeat until end() clears them.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.BloodPressure;

public class ALiCNBPSPPProxy extends SPPProxy {
	private static final String	TAG			= "ALiCNBPSPPProxy";
	private static BloodPressure	bloodPressure= null;
	private static BloodPressure	oldBloodPressure= null;
	private static String				systolic		= null;
	private static String				diastolic	= null;
	private static String				pulse	= null;
	private static String				errorId	= null;
	private static String				oldErrorId	= null;
	/**
	 * Sent to the device each time a new reading is posted, just before the message goes out.
	 */
	private byte		[] stopm	 = {(byte) 0xFD,(byte) 0xFD,(byte) 0xFB,(byte) 0xFB,0x05,0x0C,0x0D,0x0A};

	@Override
	public String getModel() {
		return "AliCN-BP";
	}

	@Override
	public int getDataType() {
		return 4103;
	}

	@Override
	public byte[] analysis(byte[] buffer) {
		if(size >= 13&& cache[0] == (byte) 0xFD && cache[1] == (byte) 0xFD && cache[2] == (byte) 0x5A) {
			Log.d(TAG, "----analysis begin----");
			// Each value is two ASCII hex characters with the low digit first, so the pair is
			// swapped: '2' then '7' gives "72", which is 114. A non-hex character makes the parse
			// throw NumberFormatException.
			String mSystolic = String.valueOf((char) cache[4]).concat(String.valueOf((char) cache[3])); 
			String mDiastolic = String.valueOf((char) cache[6]).concat(String.valueOf((char) cache[5])); 
			String mPulse = String.valueOf((char) cache[8]).concat(String.valueOf((char) cache[7])); 

			// When the high character is '0' and systolic reads below diastolic, 256 is added to
			// systolic, e.g. "0C" gives 12 then 268.
			if (cache[4] =='0' &&Integer.parseInt(mSystolic, 16)<Integer.parseInt(mDiastolic, 16)) {
				systolic = String.valueOf(256+Integer.valueOf(mSystolic, 16));
			}else{
				systolic = Integer.valueOf(mSystolic, 16).toString();
			}
			diastolic = Integer.valueOf(mDiastolic, 16).toString();
			pulse = Integer.valueOf(mPulse, 16).toString();
			
			if (oldBloodPressure == null || !oldBloodPressure.getDiastolic().equals(diastolic)|| !oldBloodPressure.getSystolic().equals(systolic) || !oldBloodPressure.getPulse().equals(pulse)) {
				bloodPressure= new BloodPressure();
				bloodPressure.setSystolic(systolic);
				bloodPressure.setDiastolic(diastolic);
				bloodPressure.setPulse(pulse);
				Message msg = Message.obtain(null,STATUS_SEND_DATA, 0, 0, null);
				msg.arg1 = bloodPressure.getDateType();
				Object[] object = { bloodPressure, dev.getAddress() };
				msg.obj = object;
				send(stopm);
				try {
					mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				oldBloodPressure = bloodPressure;
			}
			// The cache is emptied whether or not anything was posted.
			size = 0;
			Log.d(TAG, "----analysis end----");
		}else if(size >= 10&& cache[0] == (byte) 0xFD && cache[1] == (byte) 0xFD && cache[2] == (byte) 0xA5) {
			Log.d(TAG, "----analysis begin----");
			// The byte is read unsigned, so 0xF1 becomes "241", and that number is posted as
			// msg.arg1 with a null payload.
			errorId = String.valueOf(cache[3]&0xff);
			Log.w(TAG, "16进制："+"errorId-->"+String.format("0x%02X", cache[3]));
			// 只有不同的时候才发送，否则不做
			if (oldErrorId == null || !oldErrorId.equals(errorId)) {
				Message msg = Message.obtain(null,STATUS_SEND_DATA, 0, 0, null);
				int num=Integer.parseInt(errorId);
				msg.arg1 =num;
				Object[] object = { null, dev.getAddress()};
				msg.obj = object;
				try {
					mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				oldErrorId = errorId;
			}
			size = 0;
			Log.d(TAG, "----analysis end----");
		}else if ( size >= 3 && ((buffer[0] ==(byte) 0xFE) 
				|| (buffer[1] ==(byte) 0xFE) || (buffer[2] ==(byte) 0xFE))) {
			// A 0xFE in any of the first three bytes of buffer discards the cache without posting.
			size = 0;
		}
        else if(size >= CACHE_SIZE) {
			close();
		}		
		return null;
	}

	@Override
	public void end() {
		oldBloodPressure= null;
		oldErrorId= null;
	}
}
