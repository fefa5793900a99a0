/*
 * Reads a Bluetooth SPP stream into a shared byte cache and hands it to subclass parsers. init
 * stores the socket, device and service Messenger, fills pswbBC from the device address, sends any
 * initCommand and posts STATUS_CREATE_CHANNEL. It then loops on blocking reads, appending each
 * chunk to cache and calling analysis. Subclasses read cache and size directly and reset size once
 * they consume a frame, and a non-null analysis result is posted as STATUS_READ_DATA. When a read
 * fails or the stream ends, size is cleared, end runs and STATUS_CONNECT_LOST is posted with the
 * device address.
 */
package com.xk.service.xksensor.proxy;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * spp协议的检测数据采集代理基类   实现数据的解析
 */
public abstract class SPPProxy extends Proxy {
	public final String TAG = "com.xk.service.unisensor.proxy.SPPProxy";

	/**
	 * Capacity of both the read buffer and the reassembly cache; the subclasses shown close the
	 * socket once size reaches it without a recognised frame.
	 */
	protected static final int CACHE_SIZE = 1024 * 8;

	/**
	 * Message.what codes posted to mMessenger; the package-visible ones are used by subclasses in
	 * analysis.
	 */
	static final int STATUS_SEND_DATA = 100;	//发送实时数据
	static final int STATUS_SEND_HIS_DATA = 90;	//发送历史数据
	static final int STATUS_SEND_BATTERY_LEVEL = 80;	//发送电量数据
	private final static int STATUS_CONNECT_LOST=101; //连接断开
	private final static int STATUS_CREATE_CHANNEL=102; //创建连接	
	private final static int STATUS_READ_DATA=104; //读到一段数据
	
	Messenger mMessenger = null;
	private BluetoothSocket socket = null;
	private InputStream inStream = null;
	private OutputStream outStream = null;
	BluetoothDevice dev = null;

	/**
	 * Reassembly buffer shared with subclasses: size counts the valid bytes from index 0, and it
	 * is allocated once and reused after size is reset.
	 */
	byte[] cache = null;
	int size = 0;
	//参数
	protected byte pswbBP[] = { (byte)0xaa,0x06,(byte)0x8e,0x04,(byte)0xc1,0x1d,(byte)0xb7,0x00 };
	protected byte pswbBC[] = { (byte)0xaa,0x06,(byte)0x8e,0x00,0x00,0x00,0x00,0x00};//第3到6字节由getSubMac填入mac后四段

	@Override
    public abstract int getDataType();

	@Override
    public abstract String getModel();
	
	@Override
	public byte[] initCommand() {
		return null;
	}
	
	/**
	 * Does not return until a read fails, the stream ends or a send to mMessenger throws, so the
	 * caller's thread is held for the whole connection.
	 */
	@Override
	public void init(BluetoothSocket socket_v, BluetoothDevice dev_v, Messenger ser_messenger) {
		Log.i(TAG, "Proxy init");
		getSubMac(dev_v);
		this.dev = dev_v;
		this.mMessenger = ser_messenger;
		this.socket = socket_v;
		try {
			this.inStream = this.socket.getInputStream();
			this.outStream = this.socket.getOutputStream();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		byte[] command = initCommand();
		if(command != null){
			Log.i(TAG, "initCommand:  " + command);
			send(command);
		}
		
		try {
			Message createmsg= Message.obtain(null,STATUS_CREATE_CHANNEL, 0, 0, null);
			createmsg.obj=dev_v;
			mMessenger.send(createmsg);
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
		
		byte[] buffer = new byte[CACHE_SIZE];
		int bytes;
		try {
			while (true) {
				Log.w(TAG, "start reading input");
				bytes = inStream.read(buffer);
				System.out.println("bytes--->"+bytes);
				if (bytes < 0) {
					throw new IOException("end of stream");
				}
				if (cache==null) {
					cache = new byte[CACHE_SIZE];
				}
				// Appends only what fits: with size 8000 and a 500-byte read, count is 192 and the
				// other 308 bytes are lost, so analysis must reset size to make room.
				int count = Math.min(bytes, CACHE_SIZE - size);
				for(int index=0;index < count;index++){
					cache[size+index]=buffer[index];//追加到缓存
				}
				size += count;//数据大小增加					
				// analysis works on the shared cache and size, not on the argument's length; null
				// means the subclass posted its own messages or needs more bytes.
				byte[] data = analysis(cache);//解析cache
				if(data==null)
				{
					continue;						
				}					
				Object[] objs = { dev_v,data,getModel()};
				Log.d(TAG, "+++++++++++++++++++++++++++++++buf===>>" + data );
				Message msg = Message.obtain(null,STATUS_READ_DATA, 0, 0, null);
				msg.obj = objs;
				// A RemoteException here leaves the loop through the outer catch, which skips the
				// disconnect handling below.
				mMessenger.send(msg);
			}
		} catch (IOException e) {
			//通知上层应用连接已断开
			Log.d(TAG, "disconnected", e);
			// Clearing size lets a later connection start with an empty cache; end is the subclass
			// hook that runs before the lost-connection notice.
			size=0;
			end();
			Message msg = Message.obtain(null,STATUS_CONNECT_LOST, 0, 0, null);
			msg.obj =dev_v.getAddress();
			try {mMessenger.send(msg);} catch (RemoteException e1) {e1.printStackTrace();}
		} catch (RemoteException e) {}
	}
	
	@Override
	public void send(byte[] cmd) {
		try {
			outStream.write(cmd);
		} catch (IOException e) {
			Log.e(TAG, "Exception during write", e);
		}		
	}
	 
	@Override
	public byte[] analysis(byte[] buf){
		return buf;
	}
	@Override
	public void end(){}
	
	@Override
	public void close() {
		try {
			socket.close();
		} catch (IOException e) {			
			e.printStackTrace();
		}
	}
	 
	/**
	 * Maps one hex digit to 0..15; any character at or above 'a' is treated as lowercase, and the
	 * mask keeps the result in four bits.
	 */
	private static int parse(char c) {
		if (c >= 'a')
			return (c - 'a' + 10) & 0x0f;
		if (c >= 'A')
			return (c - 'A' + 10) & 0x0f;
		return (c - '0') & 0x0f;
	}
	//两位十六进制字符串转为一个字节
	private byte HexString2Byte(String a){	
		// The first character is the high nibble: "3F" gives 3 << 4 | 15 = 0x3F.
		byte result = (byte) (parse(a.charAt(0)) << 4 | parse(a.charAt(1))) ;     	
		return result;
	}
	
	/**
	 * Expects a 17-character colon-separated address: offsets 6, 9, 12 and 15 pick the last four
	 * octets, so an octet "2B" is stored as 0x2B.
	 */
	private void getSubMac(BluetoothDevice dev_v)
	{
		String macaddr = dev_v.getAddress();
		Log.i(TAG, "MacAddr="+macaddr);
		pswbBC[3] = HexString2Byte(macaddr.substring(6,8));
		pswbBC[4] = HexString2Byte(macaddr.substring(9,11));
		pswbBC[5] = HexString2Byte(macaddr.substring(12,14));
		pswbBC[6] = HexString2Byte(macaddr.substring(15,17));
	}
	
}
