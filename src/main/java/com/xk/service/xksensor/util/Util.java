/*
 * Filters lists of Bluetooth devices by sensor type through SensorUtil.isTypeMatched. It also
 * offers two small lookups: finding an address among a list of devices, and locating a list
 * position inside a visible window. All methods are static and keep no state.
 */
package com.xk.service.xksensor.util;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class Util {

	public static List<BluetoothDevice> dispatchType(List<BluetoothDevice> devList, int type) {
		// A type of -1 means no filtering and returns the caller's list object itself. Otherwise
		// the result is a new list in input order.
		if (type == -1) {
			return devList;
		}
		List<BluetoothDevice> newList = new ArrayList<BluetoothDevice>();
		for (BluetoothDevice dev : devList) {
			if (SensorUtil.isTypeMatched(dev, type)) {
				newList.add(dev);
			}
		}
		return newList;
	}

	public static List<BluetoothDevice> dispatchType(List<BluetoothDevice> devList,List<Integer> multiType) {
		// Null or empty multiType returns devList itself. Unlike the single-type form, -1 here is
		// an ordinary type. Results are grouped by type in multiType order, and a device matching
		// two listed types is added once for each.
		if(null == multiType || multiType.size() ==0) {
			return devList;
		}
		List<BluetoothDevice> newList = new ArrayList<BluetoothDevice>();
		for (int mType:multiType){
			for (BluetoothDevice dev : devList) {
				if (SensorUtil.isTypeMatched(dev, mType)) {
					newList.add(dev);
				}
			}
		}
		return newList;
	}

	public static int isMatchedTypeExist(BluetoothDevice device,List<Integer> multiType){
		// multiType must be non-null. Returns the first type in list order that matches, or -1
		// when none does.
		for (int mType:multiType){
			if (SensorUtil.isTypeMatched(device, mType)) {
				return mType;
			}
		}
		return -1;
	}
	/**
	 * Whether deviceId is the address of a device in devList
	 * @param deviceId
	 * @param devList
	 * @return
	 */
	public static boolean isSystemIdMatched(String deviceId, List<BluetoothDevice> devList) {
		// Addresses are compared with String.equals, so deviceId must match in letter case as
		// well.
		List<String> addressList = new ArrayList<String>();
		for (BluetoothDevice dev : devList) {
			addressList.add(dev.getAddress());
		}
		return addressList.contains(deviceId);
	}

	public static int findItemInVisible(int firstVisibleItem, int visibleItemCount, int settingItem){
		int ret = -1;

		// Example: firstVisibleItem 5 and visibleItemCount 4 cover positions 5 to 8. settingItem 7
		// gives 2, and settingItem 9 gives -1.
		if(firstVisibleItem <= settingItem && firstVisibleItem + visibleItemCount > settingItem) {
			if (firstVisibleItem <= settingItem && firstVisibleItem + visibleItemCount > settingItem) {
				ret = settingItem - firstVisibleItem;
			}
		}
		return ret;
	}
}
