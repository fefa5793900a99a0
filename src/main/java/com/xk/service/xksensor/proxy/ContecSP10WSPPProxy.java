/*
 * Decodes spirometer records that follow the upload command from initCommand and posts them as a
 * Spirometer. analysis decodes one 36-byte record from the start of buffer into static fields and
 * keeps any bytes past it in cache. A later buffer holding 0x06 makes sendMessage post whatever
 * those fields last held. A buffer starting with 0x07 sends the delete byte and clears the cache.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Spirometer;

public class ContecSP10WSPPProxy extends SPPProxy {
	private static final String	TAG	= "ContecSP10WSPPProxy";

	private static Spirometer mSpirometer  = null;
	
	private static String	mYear	    = null;
	private static String	mMonth	= null;
	private static String	mDay	    = null;
	private static String	mHour	    = null;
	private static String	mMinute	= null;
	
	private static String	mFvc         =null;
	private static String	mFev1         =null;
	private static String	mPef         =null;
	private static String	mFef25       =null;
	private static String	mFef75       =null;
	private static String	mFef2575   =null;
	
	private byte[] upload={(byte) 0x40} ;
	private byte[] delete={(byte) 0x42};
	/**
	 * Holds the number of bytes left after the last 0x06; findEndByte sets it and analysis then
	 * uses it as the new size.
	 */
	int count = 0; 
	@Override
	public String getModel() {
		return "PULMO01";
	}

	@Override
	public int getDataType() {
		return 8192;
	}
	
	@Override
	public byte[] initCommand() {
		return upload;
	}

	@Override
	public byte[] analysis(byte[] buffer) {
		Log.d(TAG, "---analysis begin---");
		Log.d(TAG, "size-->"+size);	
	
		if (size >= 36&& buffer[18] == (byte) 0x03&& buffer[27] == (byte) 0x04) {
			Log.i(TAG, "----analysis begin----");
			// Data bytes carry seven bits, and each eighth bit sits in a flag byte. Since + binds
			// tighter than |, this is A | (B + C*256), which equals A + B + 256*C because the sum
			// never has bit 7 set: flag 0x02, low 0x10 and high 0x01 give 128 + 16 + 256 = 400.
			int year = ((buffer[10] & 0x02) << 6) | ((buffer[12] & 0x7F))+((buffer[10] & 0x04) << 5 | ((buffer[13] & 0x7F)))*256;
			mYear = String.valueOf(year);		
			int month = ((buffer[10] & 0x08) << 4) | ((buffer[14] & 0x7F));
			mMonth = String.valueOf(month);
			int day = ((buffer[10] & 0x10) << 3) | ((buffer[15] & 0x7F));
			mDay = String.valueOf(day);
			int hour = ((buffer[10] & 0x20) << 2) | ((buffer[16] & 0x7F));
			mHour = String.valueOf(hour);
			int minute = ((buffer[10] & 0x40) << 1) | ((buffer[17] & 0x7F));
			if (minute < 10) {
				mMinute = "0" + String.valueOf(minute);
			} else {
				mMinute=String.valueOf(minute);
			}
			
			//FVC
			float fvc = ((buffer[19] & 0x01) << 7) | ((buffer[20] & 0x7F))+((buffer[19] & 0x02) << 6 | ((buffer[21] & 0x7F)))*256;
			// Values are in hundredths, so 345 becomes "3.45"; String.format uses the default
			// locale for the decimal mark.
			mFvc = String.format("%.2f", fvc/100);
			//FEV1
			float fev1 = ((buffer[19] & 0x04) << 5) | ((buffer[22] & 0x7F))+((buffer[19] & 0x08) << 4 | ((buffer[23] & 0x7F)))*256;
			mFev1 = String.format("%.2f", fev1/100);
			//PEF
			float pef = ((buffer[19] & 0x10) << 3) | ((buffer[24] & 0x7F))+((buffer[19] & 0x20) << 2 | ((buffer[25] & 0x7F)))*256;
			mPef = String.format("%.2f", pef/100);
		
			//FEF25
			float fef25 = ((buffer[28] & 0x01) << 7) | ((buffer[29] & 0x7F))+((buffer[28] & 0x02) << 6 | ((buffer[30] & 0x7F)))*256;
			mFef25 = String.format("%.2f", fef25/100);
			//FEF75
			float fef75 = ((buffer[28] & 0x04) << 5) | ((buffer[31] & 0x7F))+((buffer[28] & 0x08) << 4 | ((buffer[32] & 0x7F)))*256;
			mFef75 = String.format("%.2f", fef75/100);
			//FEF2575
			float fef2575 = ((buffer[28] & 0x10) << 3) | ((buffer[33] & 0x7F))+((buffer[28] & 0x20) << 2 | ((buffer[34] & 0x7F)))*256;
			mFef2575 = String.format("%.2f", fef2575/100);
		
					Log.d(TAG, "---analysis end---");					
					// Bytes past the record move to the front of cache, so 50 received bytes leave
					// size 14.
					size = size-36;

					for(int i =0;i<size;i++){

						cache[i]=buffer[i+36];
						
						Log.e(TAG, String.format("0x%02X", cache[i]));

					}
					return null;
		
		}
		else if (findEndByte(buffer) >= 0) {
						
			sendMessage();
			size = count;
			Log.e(TAG,String.valueOf(size));
			// A 0x07 as the first byte also sends the delete byte and drops what remained.
			if (buffer[0] == (byte) 0x07) {
				send(delete);
				Log.e(TAG, "*******delete0*********");
				size=0;
			}
		} 
		else if (buffer[0] == (byte) 0x07) {
			send(delete);
			Log.e(TAG, "*******delete1*********");
			size=0;
		}
		else if (size >= 1	&& buffer[0] == (byte) 0x0A) {
			size = 0;
		}
		else if (size >= CACHE_SIZE) {
			close();
		}

		return null;
	}
	
	/**
	 * Returns the index of the first 0x06 in the first size bytes of buffer, or -1. On a hit it
	 * also copies the bytes after it into cache and sets count, e.g. size 10 with 0x06 at index 3
	 * leaves 6.
	 */
	private int findEndByte(byte[] buffer) {
		int index = -1;
		for (int i = 0; i < size; i++) {

			if (buffer[i] == (byte) 0x06) {
				index = i;
				count = size - index - 1;
				for (int j = 0; j < count; j++) {
				cache[j] = buffer[index+j+1];
				}
				break;
			}
		}
		return index;
	}

	private void sendMessage() {
		Log.i(TAG, "----analysis begin----");
		mSpirometer = new Spirometer();	
		mSpirometer.setYear(mYear);
		mSpirometer.setMonth(mMonth);
		mSpirometer.setDay(mDay);
		mSpirometer.setHour(mHour);
		mSpirometer.setMinute(mMinute);
		mSpirometer.setFvc(mFvc);
		mSpirometer.setFev1(mFev1);
		mSpirometer.setPef(mPef);
		mSpirometer.setFef25(mFef25);
		mSpirometer.setFef75(mFef75);
		mSpirometer.setFef2575(mFef2575);
		
		Message msg = Message.obtain(null, STATUS_SEND_DATA,0, 0, null);
		msg.arg1 = mSpirometer.getDateType();
		Object[] object = {mSpirometer, dev.getAddress() };
		msg.obj = object;
		try {
			mMessenger.send(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
