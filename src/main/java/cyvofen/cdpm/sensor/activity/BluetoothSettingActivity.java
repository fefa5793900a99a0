/*
 * Runs the Bluetooth setting screen around an XKDeviceManager built on the user's chosen-device
 * preferences, which both list adapters share. A receiver registered in onCreate adds newly found
 * devices as unpaired and reloads the device list when a bond state changes; every event redraws
 * both lists. Choosing a paired device of a known kind stores its address under the kind's name,
 * records it in the sensor database and starts the listening service. onDestroy unregisters the
 * receiver and cancels discovery.
 */
package cyvofen.cdpm.sensor.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.xk.service.xksensor.database.SensorDBService;

import cyvofen.cdpm.sensor.HspSensorService;
import cyvofen.cdpm.sensor.activity.adapter.DefaulDeviceAdapter;
import cyvofen.cdpm.sensor.activity.adapter.OtherDeviceAdapter;
import cyvofen.cdpm.sensor.object.GBluetoothDevice;
import cyvofen.cdpm.sensor.object.PairingState;
import cyvofen.cdpm.sensor.object.SensorDeviceType;
import cyvofen.cdpm.sensor.object.XKSensor;
import cyvofen.cdpm.service.R;
import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKBaseThriftSupport;

/**
 * The Bluetooth setting screen: the devices chosen for each kind of measurement, and the other
 * devices (paired, or found by a search). Tapping a found device pairs it; tapping a paired one
 * of a known kind makes it that kind's device and keeps it in the sensor database. Tapping a
 * chosen device opens its kind's setting screen.
 */
public class BluetoothSettingActivity extends BaseSensorSettingActivity {
	private static final String TAG = "BT_BLE";

	/** As XKSensorGetDataManager.SP_SELECTBLUETOOTH: the chosen devices, per user. */
	private static final String SP_SELECTBLUETOOTH = "SELECTBLUETOOTH";

	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Maps a measurement kind's enum name to the chosen device's address; the manager and both
	 * adapters share it.
	 */
	private SharedPreferences blueSp;
	private XKDeviceManager manager;
	private DefaulDeviceAdapter defaulDeviceAdapter;
	private OtherDeviceAdapter otherDeviceAdapter;

	private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				// Addresses already listed are skipped, so repeated ACTION_FOUND broadcasts for
				// one device during a search add it only once.
				if (device != null && !manager.getgBluetoothDeviceMap().containsKey(device.getAddress())) {
					manager.addBluetoothDevices(device, PairingState.NOPAIRING);
				}
			} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
				// The whole device list is reloaded on a bond change, which picks up each device's
				// new pairing state.
				manager.initGBluetoothDevices();
			}
			// Runs for both actions, so every broadcast redraws both lists.
			refresh();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bluetooth_setting_activity);
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// The file name is the user id followed by SELECTBLUETOOTH, e.g. user 42 gives
		// 42SELECTBLUETOOTH, so each user's choices are kept apart.
		blueSp = getSharedPreferences(XKBaseThriftSupport.getUserId() + SP_SELECTBLUETOOTH, Context.MODE_PRIVATE);
		manager = new XKDeviceManager(blueSp);

		ListView defaultDeviceList = (ListView) findViewById(R.id.defaultDeviceList);
		ListView otherDeviceList = (ListView) findViewById(R.id.otherDeviceList);
		defaulDeviceAdapter = new DefaulDeviceAdapter(getLayoutInflater(), blueSp, manager);
		otherDeviceAdapter = new OtherDeviceAdapter(getLayoutInflater(), blueSp, manager, this);
		defaultDeviceList.setAdapter(defaulDeviceAdapter);
		otherDeviceList.setAdapter(otherDeviceAdapter);

		defaultDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = defaulDeviceAdapter.getItem(position);
				// Only rows that are devices with a known kind open a setting screen; a tap on any
				// other row does nothing.
				if (item instanceof GBluetoothDevice && ((GBluetoothDevice) item).getmSensorDeviceType() != null) {
					Intent intent = new Intent(BluetoothSettingActivity.this, SensorSettingActivity.class);
					// The kind is passed as its enum name, which the setting screen reads under
					// EXTRA_TYPE.
					intent.putExtra(SensorSettingActivity.EXTRA_TYPE, ((GBluetoothDevice) item).getmSensorDeviceType().name());
					startActivity(intent);
				}
			}
		});
		otherDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = otherDeviceAdapter.getItem(position);
				if (item instanceof GBluetoothDevice) {
					onOtherDevice((GBluetoothDevice) item);
				}
			}
		});
		((Button) findViewById(R.id.searchButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A search starts only when an adapter exists and Bluetooth is on; otherwise the
				// tap does nothing. Found devices then arrive through the receiver as
				// ACTION_FOUND.
				if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
					mBluetoothAdapter.startDiscovery();
				}
			}
		});

		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		// Registered here and unregistered in onDestroy. The two must stay paired, or Android
		// reports a leaked receiver or throws on unregister.
		registerReceiver(bluetoothReceiver, filter);
	}

	private void onOtherDevice(GBluetoothDevice gDevice) {
		BluetoothDevice device = gDevice.getmBluetoothDevice();
		// An unpaired device is marked as pairing at once so the list shows it, and createBond
		// starts the system pairing. The bond broadcast later reloads its real state.
		if (gDevice.getPairing() == PairingState.NOPAIRING) {
			Log.i(TAG, "[BluetoothSettingActivity] - pair " + device.getAddress());
			gDevice.setPairing(PairingState.PAIRING);
			device.createBond();
		} else if (gDevice.getPairing() == PairingState.HASPAIRED) {
			// A paired device whose name matches no kind is ignored and cannot become a chosen
			// device; this path returns without a redraw.
			SensorDeviceType type = getSensorTypeByName(device.getName());
			if (type == null) {
				return;
			}
			// One address per kind, so choosing a second device of the same kind replaces the
			// first. commit writes synchronously, so the choice is stored before the service is
			// started.
			blueSp.edit().putString(type.name(), device.getAddress()).commit();
			SensorDBService db = new SensorDBService(this, "sensors.db");
			// The device is inserted only when its address is not already present, so choosing it
			// again adds no duplicate.
			if (!db.select().contains(device.getAddress())) {
				db.insert(XKSensor.getXKSensor(type.getTypeId(), device));
			}
			// the listening service takes up the chosen devices (as XKBleSensorConnectReceiver tells)
			HspSensorService.pollingServiceStart = false;
			startService(new Intent(this, HspSensorService.class));
		}
		// Redraws after a pairing starts or a device is chosen.
		refresh();
	}

	private void refresh() {
		defaulDeviceAdapter.notifyDataSetChanged();
		otherDeviceAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(bluetoothReceiver);
		if (mBluetoothAdapter != null) {
			// Discovery is an adapter-wide operation that goes on after the screen is gone unless
			// it is cancelled.
			mBluetoothAdapter.cancelDiscovery();
		}
		super.onDestroy();
	}
}
