/*
 * Decodes an ECG stream made of two frame kinds. The first is 24-byte wave packets, each holding
 * eight 16-bit big-endian samples that build up in wave_data_list across calls. The second is a
 * 14-byte record that starts 00 00 01 and carries the date and heart rate. That record triggers
 * sendMessage, which builds an EcgLead from cache and the buffered samples, sends it through
 * mMessenger, then resets size and clears the list through end(). If neither header matches and
 * size reaches CACHE_SIZE, the connection is closed.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.EcgLead;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DigiO2EcgSPPProxy extends SPPProxy {
	
	private static final String TAG = "DigiO2EcgSPPProxy";
	private List<Integer> wave_data_list = new ArrayList<Integer>();
	private int length_received = 0;
	
	@Override
	public String getModel() {
		return "dECG4";
	}

	@Override
	public int getDataType() {
		return 4237;
	}

	@Override
	public byte[] analysis(byte[] buffer) {
		Log.d(TAG,"---analysis begin---");
		Log.d(TAG,"size-->"+size);
		if(size >= 14 && buffer[0] == 0x00 && buffer[1] == 0x00 && buffer[2] == 0x01){
			sendMessage();
		}else if(size >= 24 && buffer[0] == 0x55 && buffer[1] == 0x00 && buffer[2] == 0x00 && buffer[3] == 0x01
					&& buffer[4] >= -127 && buffer[4] <= -120) {
			Log.i(TAG,"wavedata  is received.");
			// Only whole packets are consumed; with size 62, count is 2 and 14 bytes stay
			// buffered.
			int count = size / 24;
			int wave_data;
			for(int j = 0; j < count; j++){
				for(int i = 0; i < 8; i++){
					// Sample i of packet j is read high byte first; bytes 0x01 0x2C give 256*1 +
					// 44 = 300.
					wave_data = 256 * (buffer[5 + i * 2 + j*24] & 0xFF) + (buffer[6 + i * 2 + j*24] & 0xFF);
					Log.e(TAG, String.valueOf(wave_data));
					wave_data_list.add(wave_data);
				}
			}
			size = size - count * 24;
			// keep the bytes that follow the complete 24-byte wave packets
			for(int b = 0; b < size; b++)
				cache[b] = buffer[count*24 + b];
			Log.d(TAG,"size111-->"+size);
			// A date record that arrives in the same read as wave packets is sent at once.
			if(size == 14 && cache[0] == 0x00 && cache[1] == 0x00 && cache[2] == 0x01){
				sendMessage();
			}
			Log.d(TAG,"---analysis end---");
			return null;
		}else if(size >= CACHE_SIZE){
			close();
		}
		return null;
	}
	
	private void sendMessage(){
		Log.i(TAG,"Date and HeartRate are received.");
		EcgLead ecg_lead = new EcgLead();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timeStr = String.format("%04d-%02d-%02d %02d:%02d:%02d",(2000+cache[3]),cache[4],cache[5],cache[6],cache[7],cache[8]);
		Log.i(TAG,"timeStr : " + timeStr);
		try {
			ecg_lead.setTime(dateFormat.parse(timeStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		float rhythmValue = (cache[9] & 0xFF);
		ecg_lead.setRhythmvalue(rhythmValue);
		length_received = wave_data_list.size();
		Log.e(TAG,String.valueOf(length_received));
		if(length_received > 0){
			// The last buffered sample is dropped before the list is copied.
			wave_data_list.remove(length_received - 1);
		}
		// The copy keeps the sent data intact when end() clears wave_data_list.
		ArrayList<Integer> mWaveData = new ArrayList<Integer>(wave_data_list);
		ecg_lead.setWaveData(mWaveData);
		Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0, null);
		msg.arg1 = ecg_lead.getDateType();
		Object [] object ={ecg_lead,dev.getAddress()};
		msg.obj = object;
		try {
			mMessenger.send(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		size=0;
		length_received = 0;
		end();
		Log.d(TAG,"---analysis end---");			
		
	}
	

	@Override
	public void end() {
		wave_data_list.clear();
	}

}
