/*
 * Handles the framed serial protocol of a blood-pressure meter, following the same
 * request-and-reply flow as the scale proxy. analysis matches the 0xaa header and the command byte
 * at index 2, answers handshake, time and disconnect frames with fixed or computed replies, and
 * resets size after each handled frame. The CRC32 polynomial for the product-info reply comes from
 * four bytes of the inherited pswbBP. The final frame yields systolic, diastolic and pulse values,
 * which are posted with the device address to mMessenger before the link is acknowledged and
 * closed.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.BloodPressure;

import java.util.ArrayList;

public class LifeSenseTMB1112SPPProxy extends SPPProxy {
	private final static String TAG = "LifeSenseTMB1112SPPProxy";
	private String psw = null;

	public LifeSenseTMB1112SPPProxy() {
		super();
	}

	@Override
	public String getModel() {
		return "LifeSense-TMB1112";
	}

	@Override
	public int getDataType() {
		return 4103;
	}

	@Override
	public byte[] analysis(byte[] buffer) {
		// Needs at least 19 buffered bytes, even though the frame check demands only 4.
		if (size >= 19 && buffer[0] == (byte) 0xaa && buffer[2] == (byte) 0x81 && isFrameComplete(buffer, 4)) {// Product info
			Log.i(TAG, "Product info is received.");
			String[] buf = byteToStringArray(buffer);
			String[] bufCRC = getPartOfStringArray(buf, 3, buf.length - 2);

			String[] bufPsw = byteToStringArray(pswbBP);
			psw = getStr(getPartOfStringArray(bufPsw, 3, 6));
			Log.i(TAG, "Product info is received=======" + psw);
			// The CRC covers the payload after the command byte, minus the final byte, and psw
			// supplies the polynomial.
			long longpsw = getCRC32(bufCRC, psw);
			byte[] bytepsw = int2Byte((int) longpsw);
			byte[] rsp = getCom01Rsp(bytepsw);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
			}
			send(rsp);
			size = 0;
			Log.d(TAG, "---analysis end---");
		} else if (size >= 8 && buffer[0] == (byte) 0xaa && buffer[2] == (byte) 0x8e && isFrameComplete(buffer, 7)) {// PSW data
			Log.i(TAG, "PSW is received.");
			String[] bufPsw = byteToStringArray(buffer);
			psw = getStr(getPartOfStringArray(bufPsw, 3, 6));
			byte[] rsp = new byte[4];
			rsp[0] = (byte) 0xaa;
			rsp[1] = (byte) 0x02;
			rsp[2] = (byte) 0x04;
			rsp[3] = (byte) 0x04;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
			}
			send(rsp);
			size = 0;
			Log.d(TAG, "---analysis end---");
		} else if (size >= 4 && buffer[0] == (byte) 0xaa && buffer[2] == (byte) 0x82) {// UTC data
			Log.i(TAG, "UTC is received.");
			// the reply carries a zero UTC value
			byte[] utc = new byte[4];
			byte[] rsp = getCom02Rsp(utc);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
			}
			send(rsp);
			size = 0;
			Log.d(TAG, "---analysis end---");
		} else if (size >= 4 && buffer[0] == (byte) 0xaa && buffer[2] == (byte) 0x8f) {// Disconnected
																						// packet
			Log.i(TAG, "Disconnected data is received.");
			byte[] rsp = new byte[4];
			rsp[0] = (byte) 0xaa;
			rsp[1] = (byte) 0x02;
			rsp[2] = (byte) 0x04;
			rsp[3] = (byte) 0x04;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
			}
			send(rsp);
			size = 0;
			// The link is closed right after the acknowledgement is sent.
			close();
			Log.d(TAG, "---analysis end---");
		} else if (size >= 14 && buffer[0] == (byte) 0xaa && buffer[2] == (byte) 0x85 && isFrameComplete(buffer, 13)) {// final
																							// measure
																							// data
			Log.i(TAG, "final measure data is received.");
			for (int i = 0; i < size; i++) {
				Log.w(TAG, "16进制：buffer[" + i + "]-->" + String.format("0x%02X", buffer[i]));
			}
			BloodPressure bp = new BloodPressure();
			String[] buf = byteToStringArray(buffer);

			// Systolic is read from bytes 9 and 10 big-endian: 0x00 0x78 gives "0078", then 120.
			String yaluStr = getStr(getPartOfStringArray(buf, 9, 10));
			Integer intstatus = Integer.valueOf(yaluStr, 16);

			String yualuStr = getStr(getPartOfStringArray(buf, 11, 11));
			// Diastolic and pulse are one byte each, for example 0x50 for 80 and 0x48 for 72. All
			// three values are stored as decimal strings with no scaling.
			Integer intweight = Integer.valueOf(yualuStr, 16);

			String maiStr = getStr(getPartOfStringArray(buf, 12, 12));
			Integer intImp = Integer.valueOf(maiStr, 16);

			bp.setSystolic(intstatus.toString());
			bp.setDiastolic(intweight.toString());
			bp.setPulse(intImp.toString());
			Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0, null);
			msg.arg1 = bp.getDateType();
			Object[] object = { bp, dev.getAddress() };
			msg.obj = object;
			try {
				// A failed delivery is only printed; the acknowledgement and close still run.
				mMessenger.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
			byte[] rsp = new byte[4];
			rsp[0] = (byte) 0xaa;
			rsp[1] = (byte) 0x02;
			rsp[2] = (byte) 0x04;
			rsp[3] = (byte) 0x04;
			send(rsp);
			size = 0;
			close();
			Log.d(TAG, "---analysis end---");
			return null;
		} else if (size >= 14 && buffer[0] == (byte) 0xaa && buffer[2] == (byte) 0x84) {
			Log.i(TAG, "measure data is received.");
			size = 0;
			Log.d(TAG, "---analysis end---");
		} else if (size >= CACHE_SIZE) {
			close();
		}
		return null;
	}

	/**
	 * For example, a length byte of 0x0c gives a 14-byte frame, which passes only if size is at
	 * least 14.
	 */
	private boolean isFrameComplete(byte[] buffer, int minLength) {
		int frameLength = (buffer[1] & 0xff) + 2;
		return frameLength >= minLength && frameLength <= size && frameLength <= buffer.length;
	}

	private byte[] getCom01Rsp(byte[] psw) {
		byte[] rsp = new byte[8];
		rsp[0] = (byte) 0xaa;
		rsp[1] = (byte) 0x06;
		rsp[2] = (byte) 0x01;

		rsp[3] = psw[0];
		rsp[4] = psw[1];
		rsp[5] = psw[2];
		rsp[6] = psw[3];
		byte checkSum = 0;
		for (int i = 2; i < 7; i++) {
			checkSum += rsp[i];
		}
		rsp[7] = checkSum;
		return rsp;
	}

	/**
	 * The checksum is the wrapping byte sum of the command and the four UTC bytes, stored at index
	 * 7.
	 */
	private byte[] getCom02Rsp(byte[] utc) {
		byte[] rsp = new byte[8];
		rsp[0] = (byte) 0xaa;
		rsp[1] = (byte) 0x06;
		rsp[2] = (byte) 0x02;

		rsp[3] = utc[0];
		rsp[4] = utc[1];
		rsp[5] = utc[2];
		rsp[6] = utc[3];
		byte checkSum = 0;
		for (int i = 2; i < 7; i++) {
			checkSum += rsp[i];
		}
		rsp[7] = checkSum;
		return rsp;
	}

	private long getCRC32(String[] data, String poly) {
		long crc = 0xFFFFFFFFL;
		long poly1 = Long.parseLong(poly, 16);
		byte[] buffer = hexStrToByteArray(data);
		int len = buffer.length;
		for (int i = 0; i < len; i++) {
			// Masking with 0xFF removes the sign extension of negative bytes, so only the low 8
			// bits of crc meet the data byte.
			long temp = (crc ^ buffer[i]) & 0xFF;
			for (int j = 0; j < 8; j++) {
				if ((0x01 & temp) == 1) {
					temp = (temp >> 1) ^ poly1;
				} else {
					temp = (temp >> 1);
				}
			}
			crc = (crc >> 8) ^ temp;
		}

		return crc ^ 0xFFFFFFFFL;
	}

	/**
	 * Parses two-digit hex strings. Values above 0x7F are lowered by 0x100, so "ff" gives 255,
	 * then -1, the same bits a plain cast gives.
	 */
	private byte[] hexStrToByteArray(String[] data) {
		byte[] result = new byte[data.length];
		int values;
		for (int i = 0; i < data.length; i++) {
			values = Integer.valueOf(data[i], 16);
			if (values <= 0x7F) {
				result[i] = (byte) (values);
			} else {
				result[i] = (byte) (values - 0x100);
			}
		}
		return result;
	}

	/**
	 * Copies the inclusive range start..end, so (9, 10) returns two strings; an end past the array
	 * throws.
	 */
	private String[] getPartOfStringArray(String[] buf, int start, int end) {
		int len = end - start + 1;
		String[] tem = new String[len];
		for (int i = 0; i < len; i++) {
			tem[i] = buf[start + i];
		}
		return tem;
	}

	private String[] byteToStringArray(byte[] buf) {
		ArrayList<String> aList = new ArrayList<String>();
		String[] data = getHexString(buf);
		for (int i = 0; i < data.length; i++) {
			aList.add(data[i].toString());
		}
		int dataLength = Integer.valueOf(aList.get(1).toString(), 16);
		String[] bufData = new String[dataLength + 2];
		for (int k = 0; k < dataLength + 2; k++) {
			bufData[k] = aList.get(k).toString();
		}
		return bufData;
	}

	private String[] getHexString(byte[] b) {
		String[] result = new String[b.length];
		try {
			for (int i = 0; i < b.length; i++) {
				result[i] = Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
			}
		} catch (Exception e) {
		}
		return result;
	}

	private String getStr(String[] strA) {
		StringBuilder sb = new StringBuilder("");
		for (String str : strA) {
			sb.append(str);
		}
		return sb.toString();
	}

	/**
	 * Splits the value most significant byte first: 0x12345678 gives 0x12, 0x34, 0x56, 0x78.
	 */
	private byte[] int2Byte(int intValue) {
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) {
			b[i] = (byte) (intValue >> 8 * (3 - i) & 0xFF);
		}
		return b;
	}
}
