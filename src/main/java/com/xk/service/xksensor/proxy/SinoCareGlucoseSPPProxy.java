/*
 * Parses glucose meter frames that start with 0x53 0x4E and carry a command byte at offset 5,
 * reading the cache that SPPProxy.init fills. Live readings (0x04) are sent one at a time as
 * STATUS_SEND_DATA. History (0x05) arrives as 50-byte pages of five 8-byte records, which are
 * gathered in glucoses across calls and sent as one list with STATUS_SEND_HIS_DATA once the last
 * page is complete. Error and status frames post a null reading with a code in arg1. initCommand
 * makes init send upload once the streams are open.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Glucose;

import java.util.ArrayList;
import java.util.List;

public class SinoCareGlucoseSPPProxy extends SPPProxy {
	private static final String TAG = "SinoCareGlucoseSPPProxy";

	@Override
	public String getModel() {
		return "SINOCARE";
	}

	@Override
	public int getDataType() {
		return 4113;
	}
	
	@Override
	public byte[] initCommand() {
		return upload;
	}

	//读取
	private byte[] upload = {0x53, 0x4E, 0x06, 0x00, 0x02, 0x05, 0x00, 0x00, 0x0D };
		
	private int Record ;
	private int errorId;
	/**
	 * Keeps history records between calls until the final page; it is cleared only after that page
	 * is sent.
	 */
	private List<Glucose> glucoses = new ArrayList<Glucose>();
	
	@Override
	public byte[] analysis(byte[] buffer) {
		Log.d(TAG, String.valueOf(size));
		// A live reading needs 15 bytes: bytes 6 to 10 are passed as five numeric strings, and
		// bytes 11-12 form a big-endian value in tenths, so 0x00 0x5A gives 90 and "9.0" mmol/L.
		if (size >= 15 && cache[0] == 0x53 && cache[1] == 0x4E	&& cache[5] == 0x04) {
			Log.d(TAG, "----analysis begin----");
			Glucose glucose = new Glucose(
					String.valueOf(cache[6] & 0xFF), String.valueOf(cache[7] & 0xFF), 
					String.valueOf(cache[8] & 0xFF), String.valueOf(cache[9] & 0xFF), 
					String.valueOf(cache[10] & 0xFF),String.valueOf((float)((cache[11] & 0xFF) * 256 + (cache[12] & 0xFF))/ (float) 10.0),"mmol/L");
			Log.d(TAG, String.valueOf((cache[11] & 0xFF) * 256 + (cache[12] & 0xFF)));
			{
				Message msg = Message.obtain(null,STATUS_SEND_DATA, 0, 0, null);
				msg.arg1 = glucose.getDateType();
				Object[] object = { glucose, dev.getAddress() };
				msg.obj = object;
				try {
					mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				Log.d(TAG, "----analysis end----");
		 	}
			size = 0;
		} else if (size >= 18 && cache[0] == 0x53 && cache[1] == 0x4E && cache[5] == 0x05) {
			System.out.println("cache[8]-->" + String.valueOf(cache[8] & 0xff));
			// 每页50条记录的解析
			if (size >= 50	&& (cache[6] & 0xff) > (cache[7] & 0xff)) {
				for (int index = 0; index < 5; index++) {
					Glucose glucose = new Glucose(
									String.valueOf(cache[index * 8 + 9] & 0xFF), String.valueOf(cache[index * 8 + 10] & 0xFF),
									String.valueOf(cache[index * 8 + 11] & 0xFF), String.valueOf(cache[index * 8 + 12] & 0xFF),
									String.valueOf(cache[index * 8 + 13] & 0xFF),String.valueOf((float)((cache[index * 8 + 14] & 0xFF) * 256 + (cache[index * 8 + 15] & 0xFF))/(float)10),"mmol/L");
					glucoses.add(glucose);
				}
				size -= 50;
				for (int index = 0; index < size; index++) {
					cache[index] = cache[index + 50];
				}
				return null;
			}
			// 剩余的数据的解析
			if (size >= (cache[8] & 0xff) * 8 + 10) {
				Log.d(TAG, "----analysis begin----");
				for (int i = 0; i < (cache[8] & 0xff); i++) {
					Glucose glucose = new Glucose(
							String.valueOf(cache[i * 8 + 9] & 0xFF), String.valueOf(cache[i * 8 + 10] & 0xFF),
							String.valueOf(cache[i * 8 + 11] & 0xFF), String.valueOf(cache[i * 8 + 12] & 0xFF),
							String.valueOf(cache[i * 8 + 13] & 0xFF),String.valueOf((float)((cache[i * 8 + 14] & 0xFF) * 256 + (cache[i * 8 + 15] & 0xFF))/(float)10),"mmol/L");
					glucoses.add(glucose);
				}
				ArrayList<Glucose> glucoses_arrry = new ArrayList<Glucose>(glucoses);//复制一份用于发送
				{
					Message msg = Message.obtain(null,	STATUS_SEND_HIS_DATA, 0, 0, null);
					msg.arg1 = glucoses_arrry.get(0).getDateType();
					Object[] object = { glucoses_arrry, dev.getAddress() };
					msg.obj = object;
				
					try { mMessenger.send(msg);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				glucoses.clear();				
				size = 0;
				Log.d(TAG, "----analysis end----");
			}
		}
		// 错误数据的解析
		else if (size >= 9 && cache[0] == 0x53 && cache[1] == 0x4E) {
			if (cache[5] == 0x02) {
				Log.d(TAG, "----analysis begin----");
				// The error code is bytes 6-7 big-endian; for example 0x01 0x02 gives 258, posted
				// in arg1 with a null reading.
				errorId = (cache[6] & 0xff) * 256 + (cache[7] & 0xff);
				Log.e(TAG, String.valueOf(errorId));
				Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0, null);
				msg.arg1 = errorId;
				Object[] object = { null, dev.getAddress() };
				msg.obj = object;
				try {mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				size = 0;
				Log.d(TAG, "----analysis end----");
			} 
			else if (cache[5] == 0x0B) {
				Log.d(TAG, "----analysis begin----");
				errorId = 0;
				Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0, null);
				msg.arg1 = errorId;
				Object[] object = { null, dev.getAddress() };
				msg.obj = object;
				try {
					mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				size = 0;
				Log.d(TAG, "----analysis end----");
			} 
			else if (cache[5] == 0x05 && cache[6] == 0x00) {
				Log.d(TAG, "----analysis begin----");
				Record = 0;
				Message msg = Message.obtain(null, STATUS_SEND_HIS_DATA, 0, 0, null);
				msg.arg1 = Record;
				Object[] object = { null, dev.getAddress() };
				msg.obj = object;
				try {
					mMessenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				size = 0;
				Log.d(TAG, "----analysis end----");
			}
			else if (cache[5] != 0x04 && cache[5] != 0x05) {
				size = 0;
			}
		}
		else if (size >= CACHE_SIZE) {
			close();
		}
		return null;
	}	
}
