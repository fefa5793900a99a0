/*
 * Receives one 12-lead ECG block over SPP in two stages. A header frame of at least 60 bytes with
 * 0xF8 0x03 at bytes 6–7 gives the block length in bytes 2–3; if it fits in ecgPack, STX is sent
 * and the proxy switches to reading raw chunks. Once exactly that many bytes have arrived, parse
 * strips each 67-byte row to 64 data bytes, splits the result into lead II (3750 samples) and
 * eleven leads of 938 samples, and sends one EcgLead message per lead before ACK is sent. end
 * clears the transfer state.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.EcgLead;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeartViewP12SPPProxy  extends SPPProxy{
	
	private static final String TAG = "HeartViewP12SPPProxy";
	/**
	 * Length announced by the header, which the received count must match.
	 */
	private int ecgDataLength = 0;
	private int length_received = 0;
	/**
	 * True between sending STX and receiving the full block; while set, every chunk is treated as
	 * ECG data.
	 */
	private boolean isReadyToRead = false;
	private byte[] stx = new byte[]{0x02};
	private byte[] ack = new byte[]{0x06};
	/**
	 * 14740 is 220 rows of 67 bytes, the layout parse reads.
	 */
	private byte[] ecgPack = new byte[14740];
	private List<String> lead_names = new ArrayList<String>(Arrays.asList("II","I","III","aVR","aVL","aVF","V1","V2","V3","V4","V5","V6"));
	
	@Override
	public byte[] analysis(byte[] receive) {
		Log.d(TAG, "---analysis begin---");
		Log.d(TAG, "size-->" + size);
		
		if (isReadyToRead) {
			// The bound keeps writes inside ecgPack, so extra bytes are dropped.
			for(int i = 0 ; i < size && length_received + i < ecgPack.length ; i++){
				ecgPack[length_received + i] = receive[i];
			}
			
			length_received += size;
			
			Log.e(TAG, "@@@@@@@@@@@ received size @@@@@@@"+length_received);
			// Parsing and the ACK happen only when the count matches the header length exactly.
			if(length_received == ecgDataLength){
				isReadyToRead = false;
				parse(ecgPack);
				send(ack);
			}
			size = 0;
			return null;
		}
		
		if (size>=60&&receive[6] == (byte)0xF8 && receive[7] == 0x03) {
			// Little-endian: receive[2]=0x94, receive[3]=0x39 gives 57*256 + 148 = 14740.
			ecgDataLength = (0xFF & (int) receive[3]) * 256 + (0xFF & (int) receive[2]);
			length_received = 0;
			// A longer announced block is ignored: no STX is sent and the header is consumed.
			if (ecgDataLength <= ecgPack.length) {
				isReadyToRead = true;
				send(stx);
			}
			size = 0;
		}else if(size >= CACHE_SIZE){
			close();
		}
		return null;
	}
	
	// 通过消息发送实时心电数据
	private void sendECGMessage(Map<String, List<Integer>> ecgData) {
		EcgLead ecg_lead_data = new EcgLead();
		ecg_lead_data.setLeadNames(lead_names);
		ecg_lead_data.setEcgData(ecgData);
		Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0, null);
		msg.arg1 = ecg_lead_data.getDateType();
		Object[] object = { ecg_lead_data, dev.getAddress() };
		msg.obj = object;
		try {
			mMessenger.send(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	private void parse(byte[] ecg_pack) {
		// 220 rows of 64 data bytes, 14080 in all; the last three bytes of each row are skipped.
		byte[] mEcgData=new byte[220*64];
		int index = 0;
		// 每行67个字节，只取前64个数据字节
		for (int i = 0; i < 220; i++) {  //220行
			for(int j = 0; j < 64; j++){//每行有64个数字
				mEcgData[index] = ecg_pack[i * 67 +j];
				index++;
			}
		}
		Map<String, List<Integer>> ecgData;//最后返回的数据
		for(int i = 0; i < 12; i++){
			ecgData = new HashMap<String, List<Integer>>();
			byte[] ecgLeadData = getEcgLeadData(mEcgData, i);//获取每个导联对应的数据
			List<Integer> leadData = getIntegerFromBytes(ecgLeadData);//解析数据
			ecgData.put(lead_names.get(i), leadData);
			sendECGMessage(ecgData);
		}
		
	}

	/**
	 * 获得lead0导联对应的byte数组3750,lead1-11对应的byte数组为938
	 */
	private byte[] getEcgLeadData(byte[] mEcgData, int lead) {
		byte[] data;
		
		// Lead 0 (II) takes bytes 0..3749; lead k takes 938 bytes from 3750 + (k-1)*938, so lead
		// 11 ends at index 14067, inside the 14080 bytes.
		if(lead == 0){
			data = new byte[3750];
			for(int i = 0; i < 3750; i++){
				data[i] = mEcgData[i];
			}
		}else{
			data = new byte[938];
			for(int i = 0; i < 938; i++){
				data[i] = mEcgData[(lead-1) * 938 + 3750 + i];
			}
		}
		return data;
	}

	//解析出ecg的导联值
	private List<Integer> getIntegerFromBytes(byte[] data) {
		List<Integer> ecgData = new ArrayList<Integer>();
		int length = data.length;
		for (int i = 0; i < length; i++) {
			// Samples are offset around 0x80: 0x80 gives 0, 0xFF gives 127, 0x00 gives -128.
			ecgData.add((data[i] & 0xFF) - 0x80);
		}
		return ecgData;
	}
	
	@Override
	public String getModel() {
		return "HVP12-8BT";
	}

	@Override
	public int getDataType() {
		return 4237;
	}
	
	@Override
	public void end() {
		// Clearing isReadyToRead makes the next chunk be checked as a header again.
		ecgDataLength = 0;
		length_received = 0;
		isReadyToRead = false;
		
	}
	
}
