/*
 * Decodes 5-byte temperature frames that begin with -91 (0xA5). The next byte, 91 or 90, picks
 * Celsius or Fahrenheit, and bytes 2 and 3 hold the value in tenths, high byte first. Each decoded
 * frame is sent through mMessenger as a Temperature and size is reset. If no frame is found by
 * CACHE_SIZE, the connection is closed.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Temperature;

public class DigiO2TempSPPProxy extends SPPProxy {
	private static final String TAG = "DigiO2TempSPPProxy";
	private static Temperature temperature = null;
	private static String mTemperature = null;
	
	@Override
	public String getModel() {
		return "dEAR1";
	}

	@Override
	public int getDataType() {
		return 4104;
	}

	@Override
	public byte[] analysis(byte[] buffer) {
		if(size >= 5 && cache[0] == -91 && ((cache[1] == 91) || (cache[1] == 90))){
			// Two 0xFF bytes are a marker: "Lo/Hi" is sent with no unit set.
			if(cache[2] == -1 && cache[3] == -1){
				mTemperature=String.valueOf("Lo/Hi");
				temperature = new Temperature();	
				temperature.setTemperature(mTemperature);
				Message msg = Message.obtain(null, STATUS_SEND_DATA ,0 ,0 ,null);
				msg.arg1 = temperature.getDateType();
				Object[] object = {temperature,dev.getAddress()};
				msg.obj = object;
				try {
					mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				
				size=0;
				Log.d(TAG, "----analysis end----");
			}else{
				Log.d(TAG, "----analysis begin----");
				// Bytes 0x01 0x6F give 367, which becomes 36.7.
				double temp = (cache[2] & 0xFF) * 256 + (cache[3] & 0xFF);
				float bodyTemp = (float) (temp / 10); 
				double db = bodyTemp;  
				double body_temp = db; 
		        // Rounding removes float widening noise; 36.7f widens to 36.70000076 and rounds
		        // back to 36.7.
		        double round_temp = (double) Math.round(body_temp*10)/10;  
				mTemperature = String.valueOf(round_temp);
				temperature = new Temperature();	
				temperature.setTemperature(mTemperature);
				if(cache[1] == 91){
					temperature.setTempUnit("\u2103");;
				}else if(cache[1] == 90){
					temperature.setTempUnit("\u2109");
				}
				Message msg = Message.obtain(null, STATUS_SEND_DATA ,0 ,0 ,null);
				msg.arg1 = temperature.getDateType();
				Object[] object = {temperature,dev.getAddress()};
				msg.obj = object;
				try {
					mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				size=0;
				Log.d(TAG, "----analysis end----");
			}
		}else if(size >= CACHE_SIZE){
			close();
		}
		return null;
	}

}
