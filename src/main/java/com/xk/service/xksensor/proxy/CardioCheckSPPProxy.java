/*
 * Collects a text report from the meter and waits for its fixed ending. It then copies each
 * labelled result into a CardioData, posts it to mMessenger and calls close(). Each cache byte
 * becomes one char, the labels are eight-character space-padded names, and each value runs from
 * ten characters after its label up to the next double quote.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.CardioData;

public class CardioCheckSPPProxy extends SPPProxy {
		
		private static final String TAG="CardioCheckSPPProxy";
		private static final String GLUCOSE= "GLUCOSE ";
		private static final String CHOL= "CHOL    ";
		private static final String HDLCHOL= "HDL CHOL";
		private static final String TRIG= "TRIG    ";
		private static final String CALCLDL= "CALC LDL";
		private static final String TCHDL= "TC/HDL  ";
		private static final String CREA= "CREA    ";
		private static final String KETONE= "KETONE  ";
		private static final String LDLCHOL= "LDL CHOL";
		/**
		 * This is built into LOTCODE with the same byte-to-char cast as the cache text, so its two
		 * high bytes become identical sign-extended chars and indexOf still matches them.
		 */
		private static final byte[] LOTCODEB= {(byte) 0x8e,(byte) 0x81,0x20,0x20,0x20,0x20,0x20,0x20};
		private static String LOTCODE="";
	
	
	@Override
	public String getModel() {
		return "Cardiocheck Meter"; 
	}

	@Override
	public int getDataType() {
		return 4137;
	}

	@Override
	public byte[] analysis(byte[] buffer) {
		// The tail is tested because the report length varies. A report without exactly these five
		// closing bytes keeps accumulating until CACHE_SIZE and then close().
		if  (size > 5&& cache[size-1] == (byte)0x0A && cache[size-2] == (byte)0x4E && cache[size-3]== (byte)0x0A&& cache[size-4]== (byte)0x0A&& cache[size-5]== (byte)0x22) {
					

			Log.d(TAG, "----analysis begin----");
			int i,indexFrom,indexTo;
			CardioData cardioData=null;
			String temp=null;
			StringBuffer sb = new StringBuffer();
			StringBuffer sblot = new StringBuffer();
			for ( i=0; i< LOTCODEB.length; i++ ) {
				sblot.append((char)LOTCODEB[i]);
			}
			LOTCODE=sblot.toString();
			for (i=0; i<size; i++){
				sb.append((char)cache[i]);
			}
			final String data=sb.toString();
			cardioData= new CardioData();
			
			
			// The lot-code label must be present; each label below is optional and leaves its
			// field unset when not found.
			indexFrom=data.indexOf(LOTCODE);
			indexTo=data.indexOf("\"",indexFrom);
			// Skipping ten characters passes the eight-character label plus two more, so a label
			// at index 40 yields the text from index 50 up to the next quote.
			temp=data.substring(indexFrom+10,indexTo);
			cardioData.setLotcode(temp);

			indexFrom=data.indexOf(GLUCOSE);
			if (indexFrom!=-1){
				indexTo=data.indexOf("\"",indexFrom);
				temp=data.substring(indexFrom+10,indexTo);
				cardioData.setGlucose(temp);
			}

			// indexOf takes only the first occurrence, and the trailing spaces are part of each
			// label.
			indexFrom=data.indexOf(CHOL);
			if (indexFrom!=-1){
				indexTo=data.indexOf("\"",indexFrom);
				temp=data.substring(indexFrom+10,indexTo);
				cardioData.setChol(temp);
			}

			indexFrom=data.indexOf(HDLCHOL);
			if (indexFrom!=-1){
				indexTo=data.indexOf("\"",indexFrom);
				temp=data.substring(indexFrom+10,indexTo);
				cardioData.setHdlchol(temp);
				}

			indexFrom=data.indexOf(TRIG);
			if (indexFrom!=-1){
				indexTo=data.indexOf("\"",indexFrom);
				temp=data.substring(indexFrom+10,indexTo);
				cardioData.setTrig(temp);
				}

			indexFrom=data.indexOf(CALCLDL);
			if (indexFrom!=-1){
				indexTo=data.indexOf("\"",indexFrom);
				temp=data.substring(indexFrom+10,indexTo);
				cardioData.setCalcldl(temp);
				}

			indexFrom=data.indexOf(TCHDL);
			if (indexFrom!=-1){
				indexTo=data.indexOf("\"",indexFrom);
				temp=data.substring(indexFrom+10,indexTo);
				cardioData.setTchdl(temp);
				}

			indexFrom=data.indexOf(CREA);
			if (indexFrom!=-1){
				indexTo=data.indexOf("\"",indexFrom);
				temp=data.substring(indexFrom+10,indexTo);
				cardioData.setCrea(temp);
				}

			indexFrom=data.indexOf(LDLCHOL);
			if (indexFrom!=-1){
				indexTo=data.indexOf("\"",indexFrom);
				temp=data.substring(indexFrom+10,indexTo);
				cardioData.setLdlchol(temp);
				}

			indexFrom=data.indexOf(KETONE);
			if (indexFrom!=-1){
				indexTo=data.indexOf("\"",indexFrom);
				temp=data.substring(indexFrom+10,indexTo);
				cardioData.setKetone(temp);
				}

					Message msg = Message.obtain(null,
							STATUS_SEND_DATA, 0, 0, null);
					msg.arg1 = cardioData.getDateType();
					Object[] object = { cardioData, dev.getAddress() };
					msg.obj = object;

					try {
						mMessenger.send(msg);
						// close() follows only a send that did not throw; size is reset either
						// way.
						close();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					Log.d(TAG, "----analysis end----");
					size = 0;
				}
		else if (size >= CACHE_SIZE) {
			close();
		}
		
		
		return null;
	}

}
