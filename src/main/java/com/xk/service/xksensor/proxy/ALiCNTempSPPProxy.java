/*
 * Decodes thermometer frames beginning 00 FB and posts every temperature to mMessenger with the
 * device address, without suppressing repeats. The third byte selects one of three branches, 0x01,
 * 0x02 or 0x03, which compute and post the value in the same way. Any other selector leaves size
 * as it is.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Temperature;

public class ALiCNTempSPPProxy extends SPPProxy {

	private static final String	TAG			= "ALiCNTempSPPProxy";

	private static Temperature	temperature		= null;
	private static String				mTemperature		= null;

	@Override
	public String getModel() {
		return "AET-R121";
	}

	@Override
	public int getDataType() {
		return 4104;
	}

	@Override
	public byte[] analysis(byte[] buffer) {

		if(size >= 7&& cache[0] == (byte)0x00 && cache[1] == (byte) 0xFB) {
			if(cache[2] ==0x01){
			Log.d(TAG, "----analysis begin----");			
			
			
			// Bytes 3 and 4 form a big-endian count of hundredths, so 0x0E 0x74 is 3700, which
			// gives 37.0.
			double temp = ((cache[3] & 0xff) * 256+(cache[4] & 0xff))/ 100.0f;
			// Rounding to hundredths and then integer-dividing by 10 truncates to one decimal:
			// 36.57 becomes 3657, then 365, then 36.5.
			double mTemp = (Math.round(temp * 100) / 10) / 10.0;
			mTemperature = String.valueOf(mTemp);

				temperature= new Temperature();
				temperature.setTemperature(mTemperature);
				Message msg = Message.obtain(null,STATUS_SEND_DATA, 0, 0, null);
				msg.arg1 = temperature.getDateType();
				Object[] object = { temperature, dev.getAddress() };
				msg.obj = object;
				try {
					mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				size = 0;
			Log.d(TAG, "----analysis end----");
			}
			if(cache[2] ==0x02){
				Log.d(TAG, "----analysis begin----");			
				
				
				double temp = ((cache[3] & 0xff) * 256+(cache[4] & 0xff))/ 100.0f;
				double mTemp = (Math.round(temp * 100) / 10) / 10.0;
				mTemperature = String.valueOf(mTemp);

					temperature= new Temperature();
					temperature.setTemperature(mTemperature);
					Message msg = Message.obtain(null,STATUS_SEND_DATA, 0, 0, null);
					msg.arg1 = temperature.getDateType();
					Object[] object = { temperature, dev.getAddress() };
					msg.obj = object;
					try {
						mMessenger.send(msg);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					size = 0;
				Log.d(TAG, "----analysis end----");
				}
			if(cache[2] ==0x03){
				Log.d(TAG, "----analysis begin----");		
				
				
				double temp = ((cache[3] & 0xff) * 256+(cache[4] & 0xff))/ 100.0f;
				double mTemp = (Math.round(temp * 100) / 10) / 10.0;
				mTemperature = String.valueOf(mTemp);

					temperature= new Temperature();
					temperature.setTemperature(mTemperature);
					Message msg = Message.obtain(null,STATUS_SEND_DATA, 0, 0, null);
					msg.arg1 = temperature.getDateType();
					Object[] object = { temperature, dev.getAddress() };
					msg.obj = object;
					try {
						mMessenger.send(msg);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					size = 0;
				Log.d(TAG, "----analysis end----");
				}
		}
		else if(size >= CACHE_SIZE) {
			// This is reached only when the header does not match; a full cache then calls
			// close().
			close();
		}
	
		
		return null;
	}
	}
