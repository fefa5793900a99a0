/*
 * Handles the framed serial protocol of a weight and impedance meter. analysis reads the buffered
 * bytes, picks a branch from the 0xaa header and the command byte at index 2, and replies through
 * the inherited send. A product-info frame is answered with a CRC32 of its payload, using four
 * bytes of the inherited pswbBC as the polynomial. The final measurement frame becomes a
 * BodyComposition, which is posted to mMessenger with the device address. The hex-string helpers
 * turn a frame into two-digit strings so fields can be sliced, joined and parsed again.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.BodyComposition;

import java.util.ArrayList;

public class LifeSenseLS203SPPProxy extends SPPProxy {
	private final static String TAG = "LifeSenseLS203SPPProxy";
	/**
	 * Holds eight hex digits that getCRC32 parses as its polynomial; the product-info branch
	 * refills it from pswbBC just before use.
	 */
	private String psw = null;

	public LifeSenseLS203SPPProxy() {
		super();
	}

	@Override
	public String getModel() {
		return "LifeSense-LS203";
	}

	@Override
	public int getDataType() {
		return 4116;
	}

	@Override
	public byte[] analysis(byte[] buffer) {
		if (size >= 19 && buffer[0] == (byte) 0xaa && buffer[2] == (byte) 0x81 && isFrameComplete(buffer, 4)) {// Product
																					// info
			Log.i(TAG, "Product info is received.");
			String[] buf = byteToStringArray(buffer);
			// Takes the command byte up to the byte before the last: a length byte of 0x11 gives
			// 19 strings, and indices 3..17 give 15 bytes for the CRC.
			String[] bufCRC = getPartOfStringArray(buf, 3, buf.length - 2);

			String[] bufPsw = byteToStringArray(pswbBC);
			psw = getStr(getPartOfStringArray(bufPsw, 3, 6));
			Log.i(TAG, "Product info is received=======" + psw);
			long longpsw = getCRC32(bufCRC, psw);
			byte[] bytepsw = int2Byte((int) longpsw);
			byte[] rsp = getCom01Rsp(bytepsw);
			try {
				// Each reply waits 10 ms first; an interruption is swallowed, and the thread's
				// interrupt flag stays cleared.
				Thread.sleep(10);
			} catch (InterruptedException e1) {
			}
			send(rsp);
			size = 0;
			Log.d(TAG, "---analysis end---");
		} else if (size >= 8 && buffer[0] == (byte) 0xaa && buffer[2] == (byte) 0x8e && isFrameComplete(buffer, 7)) {// PSW
																						// data
			Log.i(TAG, "PSW is received.");
			String[] bufPsw = byteToStringArray(buffer);
			psw = getStr(getPartOfStringArray(bufPsw, 3, 6));
			// The acknowledgement aa 02 04 04 is a 4-byte frame (length 2 plus 2). Its last byte
			// is the byte sum of the lone command byte, the same checksum rule getCom01Rsp uses.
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
		} else if (size >= 4 && buffer[0] == (byte) 0xaa && buffer[2] == (byte) 0x82) {// UTC
																						// data
			Log.i(TAG, "UTC is received.");
			// the reply carries a zero UTC value
			byte[] utc = new byte[4];
			// A zero input gives aa 06 02 00 00 00 00 02, because the checksum is then the command
			// byte alone.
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
			close();
			Log.d(TAG, "---analysis end---");
		} else if (size >= 14 && buffer[0] == (byte) 0xaa && buffer[2] == (byte) 0x85 && isFrameComplete(buffer, 13)) {// final
																							// measure
																							// data
			Log.i(TAG, "final measure data is received.");
			for (int i = 0; i < size; i++) {
				Log.w(TAG, "16进制：buffer[" + i + "]-->" + String.format("0x%02X", buffer[i]));
			}
			BodyComposition bc = new BodyComposition();
			String[] buf = byteToStringArray(buffer);
			// A frame length of at least 13 keeps indices 9..12 present. Bytes 9 and 10 are read
			// big-endian: 0x1a 0x2b becomes "1a2b", then 6699, then a weight of 66.99. Impedance
			// bytes 0x01 0xf4 give 500, then 50.0.
			String weightStr = getStr(getPartOfStringArray(buf, 9, 10));
			Integer intweight = Integer.valueOf(weightStr, 16);
			String impStr = getStr(getPartOfStringArray(buf, 11, 12));
			Integer intImp = Integer.valueOf(impStr, 16);

			bc.setWeight(String.valueOf((float) intweight / 100));
			bc.setImpedance(String.valueOf((float) intImp / 10));
			Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0, null);
			msg.arg1 = bc.getDateType();
			Object[] object = { bc, dev.getAddress() };
			msg.obj = object;
			try {
				// A RemoteException is only printed; the acknowledgement and close still follow.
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
			// This frame is dropped with no reply and no frame-length check.
			size = 0;
			Log.d(TAG, "---analysis end---");
		} else if (size >= CACHE_SIZE) {
			// Reached only when no branch matched; below CACHE_SIZE the bytes are kept for a later
			// call.
			close();
		}
		return null;
	}

	/**
	 * The frame length is the unsigned length byte plus 2. It must reach minLength and fit within
	 * both size and the array; for example, a length byte of 0x0b gives 13.
	 */
	private boolean isFrameComplete(byte[] buffer, int minLength) {
		int frameLength = (buffer[1] & 0xff) + 2;
		return frameLength >= minLength && frameLength <= size && frameLength <= buffer.length;
	}

	/**
	 * Builds aa 06 01, then the four CRC bytes, then a checksum that is the byte sum of indices
	 * 2..6 with overflow discarded.
	 */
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

	/**
	 * Reflected bitwise CRC32: start from all ones; for each byte, shift eight times and XOR in
	 * poly1 whenever the dropped bit is 1; fold the result into crc shifted right by 8; invert at
	 * the end.
	 */
	private long getCRC32(String[] data, String poly) {
		long crc = 0xFFFFFFFFL;
		long poly1 = Long.parseLong(poly, 16);
		byte[] buffer = hexStrToByteArray(data);
		int len = buffer.length;
		for (int i = 0; i < len; i++) {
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

	private String[] getPartOfStringArray(String[] buf, int start, int end) {
		int len = end - start + 1;
		String[] tem = new String[len];
		for (int i = 0; i < len; i++) {
			tem[i] = buf[start + i];
		}
		return tem;
	}

	/**
	 * Keeps only the frame itself: the value at index 1 plus 2 strings, so a length byte of 0x06
	 * keeps 8. A buffer shorter than that makes the list lookup throw.
	 */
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

	/**
	 * Adding 0x100 forces three hex digits, so dropping the first one leaves a zero-padded pair:
	 * 0x0a becomes "10a", then "0a".
	 */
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

	private byte[] int2Byte(int intValue) {
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) {
			b[i] = (byte) (intValue >> 8 * (3 - i) & 0xFF);
		}
		return b;
	}

}
