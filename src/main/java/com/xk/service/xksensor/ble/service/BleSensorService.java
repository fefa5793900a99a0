/*
 * Runs the BLE side of sensor collection. onStartCommand caches the adapter and connects every
 * sensor listed in the database. The shared GATT callback discovers services, enables
 * notifications one descriptor write at a time for each characteristic that has a proxy, and hands
 * every change to that proxy. Proxies post a Measure back through mMessenger to mHandler on the
 * main looper, which attaches the stored Sensor and broadcasts it. The gatts map and the suspended
 * flag are shared by connect, close, suspendConnect and onDestroy, while pair and the bond
 * receiver share the bonding map.
 */
package com.xk.service.xksensor.ble.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.xk.service.xksensor.ble.database.BleSensorDBService;
import com.xk.service.xksensor.ble.proxy.BLEProxy;
import com.xk.service.xksensor.ble.proxy.BLEProxyFactory;
import com.xk.service.xksensor.measure.Measure;
import com.xk.service.xksensor.util.Sensor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps GATT connections to the paired BLE sensors (the "ble_sensor" table), turns each
 * measurement notification into a Measure through its BLEProxy and broadcasts it as
 * "com.xk.sensor.xksensor.ble.data.available" (dataType, MEASURE, SENSOR); connection changes go
 * out as "com.xk.sensor.xksensor.ble.gatt.connected"/"disconnected" (sensorId, sensorType).
 */
public class BleSensorService extends Service {
	private static final String TAG = "BleSensorService";
	public static final String ACTION_GATT_CONNECTED = "com.xk.sensor.xksensor.ble.gatt.connected";
	public static final String ACTION_GATT_DISCONNECTED = "com.xk.sensor.xksensor.ble.gatt.disconnected";
	public static final String ACTION_DATA_AVAILABLE = "com.xk.sensor.xksensor.ble.data.available";
	/**
	 * mHandler drops any message whose what differs, so the proxies must send this same value.
	 */
	static final int STATUS_SEND_BLE_DATA = 1100;

	private final IBinder mBinder = new LocalBinder();
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Holds one connection per device address. connect skips addresses already present, and only
	 * close, suspendConnect and onDestroy remove entries, so a disconnect alone leaves the entry
	 * in place.
	 */
	private final HashMap<String, BluetoothGatt> gatts = new HashMap<String, BluetoothGatt>();
	/**
	 * Maps an address to the handler waiting for BOND_BONDED. onBonded removes it, so each pair
	 * call is reported at most once, and a second pair for the same address replaces the first
	 * handler.
	 */
	private final HashMap<String, BleSensorBondedHandler> bonding = new HashMap<String, BleSensorBondedHandler>();
	/**
	 * Set by suspendConnect and cleared by reconnect; while it is true, connect opens nothing.
	 */
	private boolean suspended = false;

	public class LocalBinder extends Binder {
		public BleSensorService getService() {
			return BleSensorService.this;
		}
	}

	/** Measurements the proxies send: obj = { Measure, device address }, arg1 = data type. */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what != STATUS_SEND_BLE_DATA) {
				return;
			}
			// data[0] must be a Serializable Measure and data[1] the device address; the Sensor is
			// found by reading the whole table for each message.
			Object[] data = (Object[]) msg.obj;
			Sensor sensor = getSensor((String) data[1]);
			Intent intent = new Intent(ACTION_DATA_AVAILABLE);
			intent.putExtra("dataType", msg.arg1);
			intent.putExtra("MEASURE", (Serializable) data[0]);
			// A device missing from the table still gets a broadcast, with MEASURE but no SENSOR
			// extra.
			if (sensor != null) {
				sensor.setMeasure((Measure) data[0]);
				intent.putExtra("SENSOR", sensor);
			}
			sendBroadcast(intent);
		}
	};
	/**
	 * Handed to each proxy in onCharacteristicChanged; whatever is sent through it arrives on
	 * mHandler.
	 */
	private final Messenger mMessenger = new Messenger(mHandler);

	private final BroadcastReceiver bondReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
			// Other bond states are ignored, and onBonded also ignores addresses that no pair call
			// is waiting for.
			if (device == null || state != BluetoothDevice.BOND_BONDED) {
				return;
			}
			onBonded(device.getAddress());
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any GATT callback can ask the factory for a proxy.
		BLEProxyFactory.init();
		registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start command retries the connections, and connect skips open ones, so repeated
		// starts do not duplicate them. The intent is never read, so the null intent of a sticky
		// restart behaves the same.
		if (initialize()) {
			reconnect();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(bondReceiver);
		// Closes every open connection so none outlives the service.
		for (BluetoothGatt gatt : gatts.values()) {
			gatt.close();
		}
		gatts.clear();
		super.onDestroy();
	}

	/**
	 * Caches the adapter on first success and returns false when there is no BluetoothManager or
	 * no adapter; later calls reuse the cached adapter.
	 */
	public boolean initialize() {
		if (mBluetoothAdapter == null) {
			BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (manager == null) {
				Log.e(TAG, "Unable to initialize BluetoothManager.");
				return false;
			}
			mBluetoothAdapter = manager.getAdapter();
		}
		return mBluetoothAdapter != null;
	}

	/** Connects every paired sensor that has no connection yet. */
	public void reconnect() {
		// Cleared before the Bluetooth check, so a call made while Bluetooth is off still lifts a
		// suspension.
		suspended = false;
		if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
			return;
		}
		for (Sensor sensor : getBondedSensors()) {
			connect(sensor.getSensorId());
		}
	}

	/** Holds the connections while a scan runs; reconnect() resumes them. */
	public void suspendConnect() {
		suspended = true;
		for (BluetoothGatt gatt : gatts.values()) {
			// Each connection is disconnected and then closed, and the map is emptied so that
			// reconnect opens fresh ones.
			gatt.disconnect();
			gatt.close();
		}
		gatts.clear();
	}

	/** Bonds the sensor's device; the handler hears of it once it is bonded. */
	public void pair(Sensor sensor, BleSensorBondedHandler handler) {
		// Needs initialize to have succeeded, since mBluetoothAdapter is used directly.
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(sensor.getSensorId());
		// Stored before createBond so that bondReceiver can find the handler; a device that is
		// already bonded is reported at once, on this thread.
		bonding.put(sensor.getSensorId(), handler);
		if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
			onBonded(sensor.getSensorId());
		} else {
			device.createBond();
		}
	}

	private void onBonded(String address) {
		BleSensorBondedHandler handler = bonding.remove(address);
		if (handler == null) {
			return;
		}
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		// Builds a new Sensor from the address and the device name; nothing here saves it to the
		// table.
		Sensor sr = new Sensor(address, device.getName());
		sr.setSensorState(1);
		sr.setSensorConnType(2001);
		handler.onSensorBonded(sr);
	}

	/** Drops the connection to one sensor. */
	public void close(String sensorId) {
		// Removed first, so a later connect for this address opens a new connection.
		BluetoothGatt gatt = gatts.remove(sensorId);
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
		}
	}

	private void connect(String address) {
		if (suspended || gatts.containsKey(address)) {
			return;
		}
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		// autoConnect is true. The single mGattCallback serves every connection, so everything in
		// it is keyed by device address.
		BluetoothGatt gatt = device.connectGatt(this, true, mGattCallback);
		if (gatt != null) {
			gatts.put(address, gatt);
		}
	}

	private List<Sensor> getBondedSensors() {
		// Opens a new BleSensorDBService on the "ble_sensors_db" database on every call.
		return new BleSensorDBService(this, "ble_sensors_db").getAll();
	}

	private Sensor getSensor(String address) {
		for (Sensor sensor : getBondedSensors()) {
			// An exact, case-sensitive match of the stored sensorId against the device address.
			if (sensor.getSensorId().equals(address)) {
				return sensor;
			}
		}
		return null;
	}

	private void broadcastState(String action, String address) {
		Sensor sensor = getSensor(address);
		Intent intent = new Intent(action);
		intent.putExtra("sensorId", address);
		// -1 when the address is not in the table.
		intent.putExtra("sensorType", sensor == null ? -1 : sensor.getSensorType());
		sendBroadcast(intent);
	}

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		// A per-device queue of descriptor writes. Android GATT runs one operation at a time per
		// connection, so the writes are chained: writeNextDescriptor starts one, and
		// onDescriptorWrite starts the next.
		private final ConcurrentHashMap<String, LinkedList<BluetoothGattDescriptor>> pendingWrites = new ConcurrentHashMap<String, LinkedList<BluetoothGattDescriptor>>();

		private void writeNextDescriptor(BluetoothGatt gatt) {
			String address = gatt.getDevice().getAddress();
			LinkedList<BluetoothGattDescriptor> queue = pendingWrites.get(address);
			if (queue == null) {
				return;
			}
			BluetoothGattDescriptor descriptor;
			// A write the stack refuses is dropped and the next one is tried; once the queue is
			// empty it is removed.
			while ((descriptor = queue.poll()) != null) {
				if (gatt.writeDescriptor(descriptor)) {
					return;
				}
			}
			pendingWrites.remove(address);
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			String address = gatt.getDevice().getAddress();
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				broadcastState(ACTION_GATT_CONNECTED, address);
				// The services arrive in onServicesDiscovered.
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				broadcastState(ACTION_GATT_DISCONNECTED, address);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// A failed discovery enables nothing.
			if (status != BluetoothGatt.GATT_SUCCESS) {
				return;
			}
			LinkedList<BluetoothGattDescriptor> queue = new LinkedList<BluetoothGattDescriptor>();
			for (BluetoothGattService service : gatt.getServices()) {
				for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
					// Only characteristics that a proxy handles are enabled.
					if (BLEProxyFactory.getProxy(characteristic.getUuid()) == null) {
						continue;
					}
					// This only lets the local stack deliver notifications; the sensor starts
					// sending only after the descriptor write below.
					gatt.setCharacteristicNotification(characteristic, true);
					BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleConstants.CLIENT_CHARACTERISTIC_CONFIG);
					if (descriptor != null) {
						// Notification is chosen when the characteristic offers it; one that
						// offers only indication gets ENABLE_INDICATION_VALUE.
						descriptor.setValue((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
								? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
								: BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
						queue.add(descriptor);
					}
				}
			}
			// Replaces any earlier queue for this address, for example after a reconnect runs
			// discovery again.
			pendingWrites.put(gatt.getDevice().getAddress(), queue);
			writeNextDescriptor(gatt);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			// The status is not checked, so a failed write still moves on to the next one.
			writeNextDescriptor(gatt);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			BLEProxy proxy = BLEProxyFactory.getProxy(characteristic.getUuid());
			if (proxy != null) {
				// init receives this connection's device and mMessenger on every change.
				proxy.init(characteristic, gatt.getDevice(), mMessenger);
			}
		}
	};
}
