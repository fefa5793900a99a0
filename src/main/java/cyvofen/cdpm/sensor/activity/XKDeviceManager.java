/*
 * Builds and holds the map of known Bluetooth devices, keyed by address, that the device list
 * adapters read from. The constructor takes the default adapter and calls initGBluetoothDevices.
 * That method merges the system's bonded devices with XKBleDeviceManager.mBleBondlist and wraps
 * each as a GBluetoothDevice. It then deletes from blueSp every saved type-to-address entry whose
 * address is not in the rebuilt map. addBluetoothDevices puts discovered devices into the same
 * map, and clearNopairing takes out the ones still marked NOPAIRING. getgBluetoothDeviceMap hands
 * out the live map, so callers see these changes when they next read it.
 */
package cyvofen.cdpm.sensor.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cyvofen.cdpm.sensor.DevicesConnectionStatus;
import cyvofen.cdpm.sensor.XKBluetoothConnEventManager;
import cyvofen.cdpm.sensor.object.GBluetoothDevice;
import cyvofen.cdpm.sensor.object.PairingState;
import cyvofen.cdpm.sensor.object.SensorDeviceType;
import cyvofen.cdpm.service.R;
import cyvofen.frame.Log;

public class XKDeviceManager 
{

	private final static String TAG = "BT"; 
	
	/**
	 * Holds one entry per SensorDeviceType name whose value is the saved address of that type's
	 * default device; initGBluetoothDevices prunes it.
	 */
	private SharedPreferences blueSp;
	
	private BluetoothAdapter mBluetoothAdapter;

	// 配对的所有设备
	private HashMap<String, GBluetoothDevice> gBluetoothDeviceMap;

	public XKDeviceManager(SharedPreferences blueSp) 
	{

		this.blueSp = blueSp;

		// Needs Bluetooth hardware: getDefaultAdapter returns null when there is none, and the
		// getBondedDevices call in initGBluetoothDevices depends on this adapter.
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// Builds the map inside the constructor, so the getter returns a filled map once
		// construction finishes.
		initGBluetoothDevices();

	}

	private void showBluetoothDevice(ArrayList<BluetoothDevice> pairedlistList) {
		Log.i(TAG, "设备信息列表如下:");
		for (BluetoothDevice bluetoothDevice : pairedlistList) 
		{
			showBluetoothDeviceInfo(bluetoothDevice);
		}
	}

	public void showBluetoothDeviceInfo(BluetoothDevice device) {
		Log.i(TAG, "Name:" + device.getName());
		Log.i(TAG, "Address:" + device.getAddress());
		Log.i(TAG, "Bondstate:" + device.getBondState());

	}

	/**
	 * 初始化配对的设备信息列表 同时 删除blueSp中已不匹配的设备
	 */
	public void initGBluetoothDevices() {

		Log.i(TAG, "[XKDeviceManager] - initGBluetoothDevices()");
		
		// 已配对的设备列表
		ArrayList<BluetoothDevice> pairedlistList = new ArrayList<BluetoothDevice>(
				mBluetoothAdapter.getBondedDevices());
		
		
		// 添加低功耗设备列表
		ArrayList<BluetoothDevice> blePairedlistList = XKBleDeviceManager.mBleBondlist;
		// If an address appears in both lists, the map put below keeps the entry built from the
		// later one, which is the BLE list entry.
		if(blePairedlistList != null && blePairedlistList.size() != 0){
			showBluetoothDevice(blePairedlistList);
			pairedlistList.addAll(blePairedlistList);
		}
		
		Log.i(TAG, "配对的设备信息:");
		showBluetoothDevice(pairedlistList);
		
		// 配对的设备名称与设备类型匹配

		// 配对好的设备 以设备地址为key 进行设备的绑定
		HashMap<String, GBluetoothDevice> nBluetoothDeviceMap = new HashMap<String, GBluetoothDevice>();

		for (BluetoothDevice bluetoothDevice : pairedlistList) {

			GBluetoothDevice mGBluetoothDevice = new GBluetoothDevice();

			// 根据指定的注册表中的设备类型
			SensorDeviceType mSensorDeviceType = BaseSensorSettingActivity
					.getSensorTypeByName(bluetoothDevice.getName());

			// A name with no registered type leaves the sensor type and icon unset, so readers of
			// the map can meet a device without a type.
			if (mSensorDeviceType != null) {

				mGBluetoothDevice.setmSensorDeviceType(mSensorDeviceType);

				mGBluetoothDevice
						.setIconId(R.drawable.devices_icon_yicheng);

			} 

			// 设备名称 下面进行连接操作时 使用
			mGBluetoothDevice.setBluetoothDeviceName(bluetoothDevice.getName());

			mGBluetoothDevice.setBluetoothDevice(bluetoothDevice);

			// Carries over the last known connection state from the shared status map; an address
			// missing from it starts as DISCONNECT.
			if (XKBluetoothConnEventManager.statusMap
					.containsKey(bluetoothDevice.getAddress())) {

				mGBluetoothDevice
						.setmDevicesConnectionStatus(XKBluetoothConnEventManager.statusMap
								.get(bluetoothDevice.getAddress()));
			} else {
				mGBluetoothDevice
						.setmDevicesConnectionStatus(DevicesConnectionStatus.DISCONNECT);
			}

			// 设备配对状态
			mGBluetoothDevice.setPairing(PairingState.HASPAIRED);

			nBluetoothDeviceMap.put(mGBluetoothDevice.getmBluetoothDevice()
					.getAddress(), mGBluetoothDevice);

		}

		// Replaces the map rather than clearing it, so a map reference taken earlier from
		// getgBluetoothDeviceMap keeps the old contents.
		gBluetoothDeviceMap = nBluetoothDeviceMap;

		for (SensorDeviceType mSensorDeviceType : SensorDeviceType.values()) {

			// 将已经不匹配的删除掉
			String savedAddress = blueSp.getString(mSensorDeviceType.name(), "");

			// Example: a type saved with an address that no longer appears in either device list
			// has its entry deleted, so the default list stops showing it.
			if (!gBluetoothDeviceMap.containsKey(savedAddress)) {
				Log.i(TAG, "[XKDeviceManager] - initGBluetoothDevices() - blueSp.remove("+ mSensorDeviceType.name()+","+savedAddress + ")");
				
				SharedPreferences.Editor editor = blueSp.edit();
				editor.remove(mSensorDeviceType.name());
				// Commits each removal at once, one commit per removed type.
				editor.commit();
			}

		}

	}

	/**
	 * 添加其它设备
	 * 
	 * @param device
	 */
	public void addBluetoothDevices(BluetoothDevice device, PairingState mPairingState) {
		GBluetoothDevice mGBluetoothDevice = new GBluetoothDevice();

		// 根据指定的注册表中的设备类型
		SensorDeviceType mSensorDeviceType = BaseSensorSettingActivity
				.getSensorTypeByName(device.getName() == null ? device
						.getAddress() : device.getName());

		// When the name is null the address is used both for the type lookup and as the stored
		// name.
		if (mSensorDeviceType != null) {

			mGBluetoothDevice.setmSensorDeviceType(mSensorDeviceType);

			mGBluetoothDevice
					.setIconId(R.drawable.devices_icon_yicheng);

		} 

		// 设备名称 下面进行连接操作时 使用
		mGBluetoothDevice
				.setBluetoothDeviceName(device.getName() == null ? device
						.getAddress() : device.getName());

		mGBluetoothDevice.setBluetoothDevice(device);

		mGBluetoothDevice.setmDevicesConnectionStatus(
				DevicesConnectionStatus.DISCONNECT);
		
		// BLE sensors are always stored as HASPAIRED whatever mPairingState says, so
		// clearNopairing never removes them.
		if(XKBleDeviceManager.getInstance().isBleSensor(device)){
			// 设备配对状态 - 低功耗设备默认为配对
			mGBluetoothDevice.setPairing(PairingState.HASPAIRED);
		} else {
			mGBluetoothDevice.setPairing(mPairingState);
		}
		
		// A device already in the map under this address is replaced, and the new entry's
		// connection status is reset to DISCONNECT.
		gBluetoothDeviceMap.put(
				mGBluetoothDevice.getmBluetoothDevice().getAddress(),
				mGBluetoothDevice);

	}

	/**
	 * 清除未配对的设备
	 */
	public void clearNopairing() {
		// Collects addresses first and removes them afterwards, because removing from a HashMap
		// while iterating its values throws ConcurrentModificationException.
		List<String> unpairedAddresses = new ArrayList<String>();
		for (GBluetoothDevice mGBluetoothDevice : gBluetoothDeviceMap.values()) 
		{
			if (mGBluetoothDevice.getPairing() == PairingState.NOPAIRING) {
				unpairedAddresses.add(mGBluetoothDevice.getmBluetoothDevice().getAddress());
			}
		}
		
		for (String address : unpairedAddresses) {
			gBluetoothDeviceMap.remove(address);
		}
		
	}
	
	public BluetoothAdapter getmBluetoothAdapter() {
		return mBluetoothAdapter;
	}

	public void setmBluetoothAdapter(BluetoothAdapter mBluetoothAdapter) {
		this.mBluetoothAdapter = mBluetoothAdapter;
	}

	/**
	 * Returns the live map, not a copy; adapters iterate it directly.
	 */
	public HashMap<String, GBluetoothDevice> getgBluetoothDeviceMap() {
		return gBluetoothDeviceMap;
	}

	public void setgBluetoothDeviceMap(
			HashMap<String, GBluetoothDevice> gBluetoothDeviceMap) {
		this.gBluetoothDeviceMap = gBluetoothDeviceMap;
	}

	
}
