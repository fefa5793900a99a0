/*
 * Declares what each device proxy provides: its model and data type, binding to a Bluetooth
 * socket, device and Messenger, parsing received bytes, an initial command, sending, and shutdown.
 */
package com.xk.service.xksensor.proxy;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Messenger;

public abstract class Proxy {

	public abstract String getModel();

	public abstract int getDataType();

	public abstract void init(BluetoothSocket sk,BluetoothDevice dev,Messenger mMessenger);

	public abstract byte[] analysis(byte[] buffer);

	public abstract byte[] initCommand();

	public abstract void send(byte[] command);

	public abstract void end();
	
	public abstract void close();
}
