/*
 * Rebuilds an ECG waveform that arrives across several notifications. A header frame (bytes 1 to 3
 * equal to 0x02 0xFF 0xFF) with type byte 0x02 sets the expected sample count and rhythm value and
 * starts the buffer. Later frames without a header are appended while a count is pending. Once the
 * buffer holds more than that count, the first samples are sent as an EcgLead and the state is
 * reset. The fields are instance state that lasts between calls.
 */
package com.xk.service.xksensor.ble.proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.EcgLead;

import java.util.ArrayList;
import java.util.List;

public class FinltopEcgBLEProxy extends BLEProxy {
	private final String TAG = "FinltopEcgBLEProxy";

	private List<Integer> waveData = new ArrayList<Integer>();
	private float rhythmvalue = 0f;
	private int length = 0;

	@Override
	public String analysis(BluetoothGattCharacteristic characteristic) {
		Log.d(TAG, "----ble data parse begin----");

		byte[] measureData = characteristic.getValue();

		// Requires at least 8 bytes so that index 7 can be read safely.
		if (measureData.length >= 8 && (measureData[1] == 0x02) && (measureData[2] == (byte) 0xFF) && (measureData[3] == (byte) 0xFF)) {

			if (measureData[7] == 0x02 && measureData.length >= 11) { 
				int len = measureData[4] & 0xff; 
				// Expected samples are byte 4 minus 6; for example, 0x46 (70) expects 64. Samples
				// start at byte 11, so a 20-byte header frame adds 9.
				length = len - 6; 
				rhythmvalue = measureData[10] & 0xff; 
				for (int i = 0; i < measureData.length - 11; i++) {  
					waveData.add(measureData[i + 11] & 0xff);  
				}  
			} else if (measureData[7] == -2) {
				Log.d(TAG, "Ready to receive/Complete the sending/No error");
				
			} else if (measureData[7] == -1 && measureData.length >= 9) {
				int errcode = measureData[8] & 0xff;

				// Error frame: arg1 carries the error code instead of a data type, and the data
				// object is null.
				Message msg = Message.obtain(null, STATUS_SEND_BLE_DATA, 0, 0, null);
				msg.arg1 = errcode;
				Object[] dataObjectArray = new Object[2];
				dataObjectArray[0] = null;
				dataObjectArray[1] = dev.getAddress();
				msg.obj = dataObjectArray;
				try {
					mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}

		} else { 
			//continuation frame: append to the wave started by the last header frame
			if (length != 0) {
				for (int i = 0; i < measureData.length; i++) { 
					waveData.add(measureData[i] & 0xff); 
				} 
				
			}
		}
		
		// Strictly greater: with length 64, sending happens once 65 samples are held. Samples
		// after the first 64 are discarded by clear.
		if (waveData.size() > length) {
			List<Integer> ecgData = new ArrayList<Integer>();
			for (int i = 0; i < length; i++) {
				ecgData.add(waveData.get(i));
			}
			
			waveData.clear();
			length = 0;

			EcgLead ecgLead = new EcgLead();
			ecgLead.setRhythmvalue(rhythmvalue);
			ecgLead.setWaveData(ecgData);
			Message msg = Message.obtain(null, STATUS_SEND_BLE_DATA, 0, 0, null);
	    	msg.arg1 = ecgLead.getDateType();
	    	Object[] dataObjectArray = new Object[2];
	    	dataObjectArray[0] = ecgLead;
	    	dataObjectArray[1] = dev.getAddress();
			msg.obj = dataObjectArray;
		    try {
				mMessenger.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		    // Reset so the next wave does not inherit this rhythm value.
		    rhythmvalue = 0f;
		}
		
		Log.d(TAG, "----ble data parse end----");
		return null;
	}

	@Override
	public int getDataType() {
		return 4237;
	}

}
