/*
 * Gives the connect code a device name that is never null, and two ways to open an RFCOMM socket
 * to the wrapped device.
 */
package com.xk.service.xksensor.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Wraps a BluetoothDevice for the connect thread: its name, and RFCOMM sockets either on a fixed
 * channel (the device's hidden createInsecureRfcommSocket(int)) or through the SPP service record.
 */
public class XKBluetoothDevice {

	/**
	 * Set once in the constructor and read by every method.
	 */
	private BluetoothDevice mDevice;

	public XKBluetoothDevice(BluetoothDevice device) {
		mDevice = device;
	}

	/**
	 * The device name, or "" when the device reports none.
	 */
	public String getName() {
		String name = mDevice.getName();
		return name == null ? "" : name;
	}

	public BluetoothSocket createInsecureRfcommSocket(int channel) throws IOException {
		try {
			// Looked up by reflection on the device's runtime class. A missing method, a refused
			// call or an exception inside the call all become one IOException with the channel in
			// its message.
			Method m = mDevice.getClass().getMethod("createInsecureRfcommSocket", int.class);
			return (BluetoothSocket) m.invoke(mDevice, channel);
		} catch (Exception e) {
			throw new IOException("no RFCOMM socket on channel " + channel, e);
		}
	}

	public BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
		// The channel is found through SDP from the UUID.
		return mDevice.createRfcommSocketToServiceRecord(uuid);
	}
}
