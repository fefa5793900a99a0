/*
 * Runs a reply-driven exchange with an ECG recorder whose frames start with -86 (0xAA) and a
 * command byte. Commands 1 and 2 get fixed 5-byte replies that start 0x55 and end 0x0A. Commands 3
 * and 4 carry chunks of one record behind a 10-byte header of little-endian 16-bit fields: record
 * index, packet count, packet index and payload length. Each complete chunk is acknowledged and
 * appended to playload. After the last packet, parseByte decodes the whole record into an EcgLead
 * that goes to mMessenger. Frames starting 55 AA are logged and dropped, and unmatched input
 * closes the connection once CACHE_SIZE is reached.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.EcgLead;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class EtcommBtEcgSPPProxy extends SPPProxy {
	
	private final static String TAG = "EtcommBtEcgSPPProxy";

	/**
	 * Reassembles one record across calls; length_received counts the bytes filled so far.
	 */
	private byte[] playload = new byte[14810];
	private int length_received = 0;
	
	@Override
	public String getModel() {
		return "ECG:HC-201B";
	}

	@Override
	public int getDataType() {
		return 4237;
	}

	@Override
	public byte[] analysis(byte[] buffer) {
		Log.d(TAG,"---analysis begin---");
		Log.d(TAG,"size-->"+size);
		
		if(size >= 4 && buffer[0] == -86 && buffer[1] == 1){
			Log.i(TAG,"Hello-RegularData is received.");
			for(int i = 0 ; i < size ; i ++){
				Log.w(TAG,"10进制：buffer["+i+"]-->"+buffer[i]);
				Log.w(TAG,"16进制：buffer["+i+"]-->"+String.format("0x%02X",buffer[i]));
			}
			byte [] rsp = {0x55,0x01,0x01,-86,0x0a};
			send(rsp);			
			size = 0;
			Log.d(TAG,"---analysis end---"); 

		}else if(size >= 4 && buffer[0] == -86 && buffer[1] == 2){
			Log.i(TAG,"TotalLength is received.");
			for(int i = 0 ; i < size ; i ++){
				Log.w(TAG,"10进制：buffer["+i+"]-->"+buffer[i]);
				Log.w(TAG,"16进制：buffer["+i+"]-->"+String.format("0x%02X",buffer[i]));
			}
			// Reply to command 2 leaves bytes 2 and 3 as zero.
			byte [] rsp = new byte[5];
			rsp[0] = 0x55;
			rsp[1] = 0x02;
			rsp[4] = 0x0a;
			send(rsp);	
			size = 0;
			Log.d(TAG,"---analysis end---"); 
			
		}else if(size>=10 && buffer[0]==-86 && (buffer[1] == 3 || buffer[1] == 4)){
			Log.i(TAG,"Data-Regular  is received.");	
			byte [] playload1 = new byte[2];
			playload1[0] = buffer[2];
			playload1[1] = buffer[3];
			int index = lBytesToShort(playload1);
			Log.i(TAG,"第"+index+"条心电数据");
			
			byte [] playload2 = new byte[2];
			playload2[0] = buffer[4];
			playload2[1] = buffer[5];
			int count = lBytesToShort(playload2);
			Log.i(TAG,"本条数据有"+count+"条数据包");
			
			byte [] playload3 = new byte[2];
			playload3[0] = buffer[6];
			playload3[1] = buffer[7];
			int index_of_data = lBytesToShort(playload3);
			Log.i(TAG,"本次是第"+index_of_data+"个数据包");
			
			byte [] playload4 = new byte[2];
			playload4[0] = buffer[8];
			playload4[1] = buffer[9];
			int length = lBytesToShort(playload4);
			Log.i(TAG,"本次数据传输长度为："+length);
			
			
			// Acts only when the buffer holds exactly header plus payload; a length of 500 needs
			// size 510, and any other size leaves the bytes for a later call.
			if(size == length + 10){
				// The reply echoes the command byte and the packet index bytes.
				byte [] rsp = new byte[5];
				rsp[0] = 0x55;
				rsp[1] = buffer[1];
				rsp[2] = buffer[6];
				rsp[3] = buffer[7];
				rsp[4] = 0x0a;
				send(rsp);
				size = 0;
				// An oversized record is dropped and its accumulation reset, though this chunk was
				// already acknowledged.
				if(length_received + length > playload.length){
					Log.w(TAG,"record exceeds playload size, discarded");
					length_received = 0;
					Log.d(TAG,"---analysis end---");
					return null;
				}
				for(int j = 0; j < length; j++){
					playload[length_received + j] = buffer[j + 10];
				}
				length_received = length_received + length;
				Log.i(TAG,"length_received-->"+length_received);
				// The last packet is the one whose index equals the count, e.g. 3 of 3.
				if(count == index_of_data){
					EcgLead ecg_lead_data = parseByte(playload);
					Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0, null);
					msg.arg1 = ecg_lead_data.getDateType();
					Object [] object ={ecg_lead_data,dev.getAddress()};
					msg.obj = object;
					try {
						mMessenger.send(msg);
						// The counters reset inside the try, so they are cleared only after send
						// returns.
						size = 0;
						length_received = 0;
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			Log.d(TAG,"---analysis end---");  

		}else if (size >= 12 && buffer[0]==85 && buffer[1]==-86) {
			Log.i(TAG,"动态监护数据  is received.");	
			for (int i = 0; i < size; i++){
				Log.w(TAG,"10进制：buffer["+i+"]-->"+buffer[i]);
				Log.w(TAG,"16进制：buffer["+i+"]-->"+String.format("0x%02X",buffer[i]));
			}
			size = 0;
			Log.d(TAG,"---analysis end---");  
			return null;
		}else if(size >= CACHE_SIZE){
			close();
		}
		return null;
	}
	
	/**
	 * Reads b[0] as the low byte and b[1] as the high byte, adding 256 to each negative byte to
	 * make it unsigned. The final short cast turns sums of 32768 or more negative: 0xFF 0xFF gives
	 * 65535, which becomes -1.
	 */
	private short lBytesToShort(byte []b){
		int s = 0;
		if (b[1] >= 0){
			s = s + b[1];
		}else{
			s = s + 256 + b[1];
		}
		s = s * 256;
		if (b[0] >= 0){
			s = s + b[0];
		}else{
			s = s + 256 + b[0];
		}
		short result = (short)s;
		return result; 
	}
	
    /**
     * Each GET_ helper masks the named bits and shifts them down; GET_BIT67 of 0xC0 gives 3.
     */
    private byte GET_BIT4(byte byBuffer)  
    {   
    	return (byte)((byBuffer&0x10)>>4);  
    }  
  
    private byte GET_BIT67(byte byBuffer)  
    {  
    	return (byte)((byBuffer&0xC0)>>6);  
    }    
  
    private byte GET_BIT5(byte byBuffer)  
    {  
        return (byte)((byBuffer&0x20)>>5);  
    }  
  
    private byte GET_BIT123(byte byBuffer)  
    {  
        return (byte)((byBuffer&0x0E)>>1);  
    } 

	private EcgLead parseByte(byte [] buffer){
		Log.d(TAG,"parseByte begin");
		
		EcgLead ecg_lead = new EcgLead();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Bytes 0 to 5 are the year offset from 2000, then month, day, hour, minute and second.
		String timeStr = String.format("%04d-%02d-%02d %02d:%02d:%02d",
				(2000+buffer[0]),buffer[1],buffer[2],buffer[3],buffer[4],buffer[5]);
		Log.i(TAG,"timeStr : " + timeStr);
		
		try {
			ecg_lead.setTime(dateFormat.parse(timeStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Sample rate and range are fixed values, not read from the record.
		ecg_lead.setAdfreq(250);
		
		ecg_lead.setMax(4000);
		
		ecg_lead.setMin(-4000);
		byte [] playload1 = new byte[2];
		playload1[0] = buffer[14];
		playload1[1] = buffer[15];
		// Bytes 14 and 15 hold heart rate in tenths: 725 becomes 72.5.
		short usHeartRate = lBytesToShort(playload1);
		ecg_lead.setRhythmvalue(usHeartRate / 10.0f);
		Log.i(TAG,"心率值：" + String.format("%4.2f",ecg_lead.getRhythmvalue()));

		// RR interval is 60000 divided by rate, so 72.5 gives 827. Rates of 0.1 or below store 0
		// and avoid dividing by zero.
		if(ecg_lead.getRhythmvalue() > 0.1){
			ecg_lead.setRritl((int) (60000.0f / ecg_lead.getRhythmvalue()));
		}else{
			ecg_lead.setRritl(0);
		}
		Log.i(TAG,"RR间期（整形ms）:"+ecg_lead.getRritl());
		
		byte [] playload2 = new byte[2];
		playload2[0] = buffer[16];
		playload2[1] = buffer[17];
		short usPR = lBytesToShort(playload2);
		// PR and QT raw counts are doubled, so 80 becomes 160.
		ecg_lead.setPritl(usPR * 2);
		Log.i(TAG,"PR间期（整形ms）:"+ecg_lead.getPritl());
		
		byte [] playload3 = new byte[2];
		playload3[0] = buffer[18];
		playload3[1] = buffer[19];
		short usQT = lBytesToShort(playload3);
		ecg_lead.setQtitl(usQT * 2);
		Log.i(TAG,"QT间期（整形ms）:"+ecg_lead.getQtitl());
		
		byte [] playload4 = new byte[2];
		playload4[0] = buffer[20];
		playload4[1] = buffer[21];
		short sRvolt = lBytesToShort(playload4);
		// Each voltage is its signed raw value divided by 1010, so 1010 gives 1.0.
		ecg_lead.setRvol(sRvolt / 1010f);
		Log.i(TAG,"平均R波电压" + String.format("%f",ecg_lead.getRvol()));
		
		byte [] playload5 = new byte[2];
		playload5[0] = buffer[22];
		playload5[1] = buffer[23];
		short sPvolt = lBytesToShort(playload5);
		ecg_lead.setPvol(sPvolt / 1010f);
		Log.i(TAG,"平均p波电压" + String.format("%f",ecg_lead.getPvol()));
		
		byte [] playload6 = new byte[2];
		playload6[0] = buffer[24];
		playload6[1] = buffer[25];
		short sTvolt = lBytesToShort(playload6);
		ecg_lead.setTvol(sTvolt / 1010f);
		Log.i(TAG,"平均t波电压" + String.format("%f",ecg_lead.getTvol()));
		
		byte [] playload7 = new byte[2];
		playload7[0] = buffer[26];
		playload7[1] = buffer[27];
		short sSTvolt = lBytesToShort(playload7);
		ecg_lead.setStvol(sSTvolt / 1010f);
		Log.i(TAG,"st段平均电压" + String.format("%f",ecg_lead.getStvol()));
		
		// Byte 7 packs four fields: bit 4 is quality, bits 6 and 7 the ST state, bit 5 arrhythmia
		// and bits 1 to 3 the rhythm state.
		ecg_lead.setQuality(GET_BIT4(buffer[7]));
		Log.i(TAG,"波形质量 (0波形质量正常 1波形质量过差)" + ecg_lead.getQuality()); 
		ecg_lead.setStstate(GET_BIT67(buffer[7]));
		Log.i(TAG,"ST段是否正常 (0正常 1ST段抬高 2ST段压低)" + ecg_lead.getStstate());
		ecg_lead.setArrhythmia(GET_BIT5(buffer[7]));
		Log.i(TAG,"心率失常 (0没有发现心率失常 1心率失常)" + ecg_lead.getArrhythmia());
		ecg_lead.setRhythmstate(GET_BIT123(buffer[7]));
		Log.i(TAG,"心率状态 (0心率正常 2心率过慢 3心率稍快 4心率过快 5导连脱落)" + ecg_lead.getArrhythmia());
		
		// waveform samples are little-endian shorts starting at offset 3552
		for (int i = 0; i < (6000-600); i++) {
			// The 5400 samples end at byte 14351, inside the 14810-byte playload.
			byte [] byte_wave = new byte[2];
			byte_wave[0] = buffer[(14 * 253 + 10) + i * 2];
			byte_wave[1] = buffer[(14 * 253 + 10) + i * 2 + 1];
			// Integer scaling by 1000/1010 truncates toward zero, so 1010 gives 1000 and -5 gives
			// -4.
			int value = ((int)lBytesToShort(byte_wave)) * 1000 / 1010;
			ecg_lead.getWaveData().add(value);
		}
		
		Log.d(TAG,"parseByte end");
		
		return ecg_lead;
	}
}
