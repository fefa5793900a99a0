/*
 * Lists, for one kind of measuring device, the bonded Bluetooth devices whose type matches and the
 * unbonded ones a discovery finds, and keeps both lists current from one broadcast receiver.
 * onCreate picks the kind from the intent extra, loads the bonded list, wires the two lists and
 * the search button, and registers the receiver for ACTION_FOUND and ACTION_BOND_STATE_CHANGED.
 * The receiver then adds to or trims the lists and refreshes both adapters. The chosen device's
 * address is kept in per-user SharedPreferences under the kind's enum name and shared with
 * PairedAdapter, and sensors.db holds a row for each chosen device. CANCEL_PAIRING is static state
 * that the receiver reads once, on the next unbond.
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
import android.widget.ListView;
import android.widget.TextView;

import com.xk.service.xksensor.database.SensorDBService;
import com.xk.service.xksensor.util.SensorUtil;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.sensor.activity.adapter.AvailableAdapter;
import cyvofen.cdpm.sensor.activity.adapter.PairedAdapter;
import cyvofen.cdpm.sensor.object.SensorDeviceType;
import cyvofen.cdpm.sensor.object.XKSensor;
import cyvofen.cdpm.service.R;
import cyvofen.service.common.thrift.XKBaseThriftSupport;

/**
 * Setting screen of one kind of measuring device (extra "type", a SensorDeviceType name): its
 * paired devices, of which a tap chooses one and keeps it in the sensor database, and the devices
 * a search finds, of which a tap pairs one. Unpairing (PairedAdapter sets CANCEL_PAIRING) takes the
 * device out of the sensor database again.
 */
public class SensorSettingActivity extends BaseSensorSettingActivity {

	/**
	 * Holds a SensorDeviceType constant name; onCreate passes it to valueOf, so it must match a
	 * constant exactly or an IllegalArgumentException is thrown.
	 */
	public static final String EXTRA_TYPE = "type";
	/**
	 * Suffix of the preferences file name; onCreate puts the user id before it, so each user has
	 * their own chosen devices.
	 */
	private static final String SP_SELECTBLUETOOTH = "SELECTBLUETOOTH";

	/** Set when the user unpairs a device here, so that the bond's end removes it. */
	public static boolean CANCEL_PAIRING = false;

	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Key is the kind's enum name, value the chosen device's address; an absent key means no
	 * device is chosen for that kind.
	 */
	private SharedPreferences blueSp;
	private SensorDeviceType type;
	private PairedAdapter pairedAdapter;
	private AvailableAdapter availableAdapter;
	/**
	 * Both lists are handed to the adapters once in onCreate and are then changed in place (clear,
	 * add, remove), so the adapters always see the same objects.
	 */
	private final List<BluetoothDevice> pairedDevices = new ArrayList<BluetoothDevice>();
	private final List<BluetoothDevice> availableDevices = new ArrayList<BluetoothDevice>();

	private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Both handled actions carry the device in EXTRA_DEVICE; without it there is nothing
			// to match.
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (device == null) {
				return;
			}
			// A found device is listed only if it is not yet bonded, matches this kind and its
			// address is not listed already, since discovery can report one device more than once.
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				if (device.getBondState() != BluetoothDevice.BOND_BONDED
						&& SensorUtil.isTypeMatched(device, type.getTypeId()) && !contains(availableDevices, device)) {
					availableDevices.add(device);
				}
			} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
				// BOND_NONE as the default means a missing extra is handled like an unbond.
				int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
				if (state == BluetoothDevice.BOND_BONDED) {
					// Once bonded, the device leaves the available list; loadPaired below brings
					// it into the paired list.
					remove(availableDevices, device);
				} else if (state == BluetoothDevice.BOND_NONE && CANCEL_PAIRING) {
					// The flag is reset first so it covers a single unbond; an unbond without it
					// leaves the database and preference as they are.
					CANCEL_PAIRING = false;
					new SensorDBService(SensorSettingActivity.this, "sensors.db").delete(device.getAddress());
					// The preference is cleared only when the unbonded device is the one chosen
					// for this kind, so afterwards the kind has no chosen device.
					if (device.getAddress().equals(blueSp.getString(type.name(), ""))) {
						blueSp.edit().remove(type.name()).commit();
					}
				}
				// Runs on every bond-state change, including BOND_BONDING, rebuilding the paired
				// list from the adapter's bonded set.
				loadPaired();
			}
			// Runs after every event that carries a device, so both lists are redrawn.
			refresh();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sensor_setting_activity);
		String typeName = getIntent().getStringExtra(EXTRA_TYPE);
		// Without the extra the screen falls back to blood glucose.
		type = typeName == null ? SensorDeviceType.BLOOD_GLUCOSE : SensorDeviceType.valueOf(typeName);
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// The file name depends only on the user id, so every instance of this screen for that
		// user reads and writes the same choices.
		blueSp = getSharedPreferences(XKBaseThriftSupport.getUserId() + SP_SELECTBLUETOOTH, Context.MODE_PRIVATE);
		((TextView) findViewById(R.id.typeTitle)).setText(type.getLabel());

		pairedAdapter = new PairedAdapter(this, getLayoutInflater(), blueSp, type);
		availableAdapter = new AvailableAdapter(getLayoutInflater());
		// Filled before setList, so the adapter starts with the current bonded devices.
		loadPaired();
		pairedAdapter.setList(pairedDevices);
		availableAdapter.setList(availableDevices);
		ListView pairedList = (ListView) findViewById(R.id.pairedList);
		ListView availableList = (ListView) findViewById(R.id.availableList);
		pairedList.setAdapter(pairedAdapter);
		availableList.setAdapter(availableAdapter);

		pairedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BluetoothDevice device = (BluetoothDevice) pairedAdapter.getItem(position);
				if (device != null) {
					choose(device);
				}
			}
		});
		availableList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = availableAdapter.getItem(position);
				// instanceof also rejects a null item.
				if (item instanceof BluetoothDevice) {
					((BluetoothDevice) item).createBond();
				}
			}
		});
		findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Discovery starts only with an adapter that is switched on; otherwise the tap
				// does nothing. Results arrive later as ACTION_FOUND broadcasts.
				if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
					mBluetoothAdapter.startDiscovery();
				}
			}
		});

		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		// Registered last, after the lists and adapters exist, because the receiver uses them;
		// onDestroy unregisters it.
		registerReceiver(bluetoothReceiver, filter);
	}

	/** Makes the device this kind's device and keeps it in the sensor database. */
	private void choose(BluetoothDevice device) {
		// commit writes synchronously, so the adapter reading blueSp just below already sees the
		// new address.
		blueSp.edit().putString(type.name(), device.getAddress()).commit();
		SensorDBService db = new SensorDBService(this, "sensors.db");
		// The database gets at most one row per address; choosing a device already stored only
		// changes the preference.
		if (!db.select().contains(device.getAddress())) {
			db.insert(XKSensor.getXKSensor(type.getTypeId(), device));
		}
		pairedAdapter.notifyDataSetChanged(blueSp);
	}

	/**
	 * Leaves the list empty when there is no Bluetooth adapter.
	 */
	private void loadPaired() {
		pairedDevices.clear();
		if (mBluetoothAdapter == null) {
			return;
		}
		for (BluetoothDevice device : mBluetoothAdapter.getBondedDevices()) {
			if (SensorUtil.isTypeMatched(device, type.getTypeId())) {
				pairedDevices.add(device);
			}
		}
	}

	/**
	 * Devices are compared by their address string, not by object identity.
	 */
	private static boolean contains(List<BluetoothDevice> list, BluetoothDevice device) {
		for (BluetoothDevice d : list) {
			if (d.getAddress().equals(device.getAddress())) {
				return true;
			}
		}
		return false;
	}

	private static void remove(List<BluetoothDevice> list, BluetoothDevice device) {
		// Walks backwards so that removing an entry does not skip the next one; every entry with
		// the address is removed.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).getAddress().equals(device.getAddress())) {
				list.remove(i);
			}
		}
	}

	private void refresh() {
		pairedAdapter.notifyDataSetChanged(blueSp);
		availableAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(bluetoothReceiver);
		if (mBluetoothAdapter != null) {
			// Discovery runs across the whole system, so one started by the search button is
			// stopped here together with the screen.
			mBluetoothAdapter.cancelDiscovery();
		}
		super.onDestroy();
	}
}
