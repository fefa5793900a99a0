/*
 * Keeps a static list of BluetoothDevice objects built from the sensors stored in the BLE sensor
 * database, and decides whether a device counts as a BLE sensor by its reported type or by its
 * presence in that list. Every getInstance call reloads the list, so callers see the database as
 * it is at that moment. mBleBondlist is replaced by a new list, not changed in place.
 */
package cyvofen.cdpm.sensor.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.xk.service.xksensor.ble.database.BleSensorDBService;
import com.xk.service.xksensor.util.Sensor;

import java.util.ArrayList;

import cyvofen.frame.XKBaseApplication;

/**
 * The low-energy (BLE) sensors that the BLE sensor service keeps as paired ("ble_sensor" table);
 * they are not bonded with the adapter, so the setting screens add them to its bonded devices.
 */
public class XKBleDeviceManager {

	private static XKBleDeviceManager instance;

	/**
	 * Public and static; code that kept a reference to an earlier list still holds the old
	 * contents after a reload.
	 */
	public static ArrayList<BluetoothDevice> mBleBondlist = new ArrayList<BluetoothDevice>();

	public static synchronized XKBleDeviceManager getInstance() {
		if (instance == null) {
			instance = new XKBleDeviceManager();
		}
		// Reloads on every call, not only when the instance is first made.
		instance.load();
		return instance;
	}

	/**
	 * Reads the paired BLE sensors again into mBleBondlist.
	 */
	private void load() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// Without an adapter or an application instance, the previous list stays as it was.
		if (adapter == null || XKBaseApplication.getInstance() == null) {
			return;
		}
		ArrayList<BluetoothDevice> list = new ArrayList<BluetoothDevice>();
		for (Sensor sensor : new BleSensorDBService(XKBaseApplication.getInstance(), "ble_sensors_db").getAll()) {
			// getRemoteDevice throws IllegalArgumentException unless the stored sensor id is a
			// valid Bluetooth address.
			list.add(adapter.getRemoteDevice(sensor.getSensorId()));
		}
		mBleBondlist = list;
	}

	public boolean isBleSensor(BluetoothDevice device) {
		// A device reporting the LE type counts at once; any other type counts only when its
		// address is stored.
		if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
			return true;
		}
		for (BluetoothDevice bleDevice : mBleBondlist) {
			if (bleDevice.getAddress().equals(device.getAddress())) {
				return true;
			}
		}
		return false;
	}
}
