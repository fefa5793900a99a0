/*
 * Runs as a started and bound Android service that connects to paired Bluetooth sensors and
 * broadcasts their readings and connection states. Health Device Profile channels are read by
 * ReadThread, whose chunks travel through mMessenger to mHandler and on into the UniJniBridge; the
 * context-numbered methods such as measurementdata, send_data and create_timer work on the same
 * context numbers that are handed to that bridge, and measurementdata parses XML into a Measure
 * and broadcasts it. Serial (RFCOMM) sensors go through AcceptThread or ConnectThread, which hand
 * a socket to ConnectedThread, whose Proxy posts results to the same messenger. The multi-device
 * paths keep state in statesMap and the single-device path keeps it in mState, and every change is
 * broadcast by sendStateChange. tm and antidote are only created by onCreate when the adapter is
 * present and enabled, so the bridge and timer methods need that to have happened first.
 */
package com.xk.service.xksensor.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHealth;
import android.bluetooth.BluetoothHealthAppConfiguration;
import android.bluetooth.BluetoothHealthCallback;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.signove.health.service.UniJniBridge;
import com.xk.service.xksensor.database.SensorDBService;
import com.xk.service.xksensor.measure.Battery;
import com.xk.service.xksensor.measure.BloodPressure;
import com.xk.service.xksensor.measure.HeartRate;
import com.xk.service.xksensor.measure.Measure;
import com.xk.service.xksensor.parse.Parser;
import com.xk.service.xksensor.parse.ParserManager;
import com.xk.service.xksensor.proxy.Proxy;
import com.xk.service.xksensor.proxy.ProxyFactory;
import com.xk.service.xksensor.util.Sensor;
import com.xk.service.xksensor.util.SensorUtil;
import com.xk.service.xksensor.util.Util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class XKSensorService extends Service {

	private final String TAG = "XKSensorService";

	/**
	 * Prefix joined with a context number to form the path key stored in path_ctx; for example,
	 * context 3 is stored under PATH_PREFIX + 3.
	 */
	private String PATH_PREFIX = "/com/signove/health/service/device/";
	/**
	 * Handler created in onCreate; create_timer posts the timer callbacks to it and cancel_timer
	 * removes them.
	 */
	Handler tm;

	/**
	 * Native bridge, constructed with this service in onCreate; it is told about channel connects,
	 * disconnects, incoming bytes and timer alarms, each for one context number.
	 */
	UniJniBridge antidote;
	/**
	 * Last timer number handed out by create_timer; the numbers run from 1 to Integer.MAX_VALUE -
	 * 1 and then start again at 1.
	 */
	int timer_id = 0;
	/**
	 * Last context number issued; numbering starts at 1, so 0 can mean "no context" in
	 * get_context(String).
	 */
	int context_id = 0;
	/**
	 * Pending timer Runnables by timer number, so that cancel_timer can find and remove the
	 * callback it posted.
	 */
	private SparseArray<Runnable> timers = new SparseArray<Runnable>();
	/**
	 * ctx_dev, addr_ctx and path_ctx are filled together in insert_context, and nothing in this
	 * class removes entries, so a device keeps its context number for the life of the service.
	 */
	private SparseArray<BluetoothDevice> ctx_dev = new SparseArray<BluetoothDevice>();
	private HashMap<String, Integer> addr_ctx = new HashMap<String, Integer>();
	private HashMap<String, Integer> path_ctx = new HashMap<String, Integer>();
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothHealth mBluetoothHealth;
	/**
	 * Health app configurations whose registration succeeded; acceptsConfiguration checks channels
	 * against this list, and onDestroy unregisters each entry.
	 */
	private List<BluetoothHealthAppConfiguration> configs = new ArrayList<BluetoothHealthAppConfiguration>();
	/**
	 * Configuration of the last HDP channel connected for each device; measurementdata takes its
	 * data type from here and falls back to the Proxy's type when a device has no entry.
	 */
	private HashMap<BluetoothDevice, BluetoothHealthAppConfiguration> deviceconfigs = new HashMap<BluetoothDevice, BluetoothHealthAppConfiguration>();
	/**
	 * Channel id from each device's last HDP connection, stored when the channel connects.
	 */
	HashMap<BluetoothDevice, Integer> channelIds = new HashMap<BluetoothDevice, Integer>();
	/**
	 * Output stream on each device's HDP channel descriptor; send_data writes through it, and
	 * removeWriter closes it and drops it.
	 */
	HashMap<BluetoothDevice, FileOutputStream> writers = new HashMap<BluetoothDevice, FileOutputStream>();

	/**
	 * Codes dispatched by mHandler. ReadThread posts STATUS_READ_DATA and STATUS_READ_DATA_DONE;
	 * the other codes arrive from anything holding mMessenger, such as the Proxy that
	 * ConnectedThread hands it to.
	 */
	private static final int STATUS_READ_DATA = 104;
	private static final int STATUS_READ_DATA_DONE = 105;
	private static final int STATUS_CREATE_CHANNEL = 102;
	private static final int STATUS_DESTROY_CHANNEL = 103;

	private static final int STATUS_CONNECT_LOST = 101;
	private static final int STATUS_SEND_HIS_DATA = 90;
	private static final int STATUS_SEND_DATA = 100;

	private static final int STATUS_SEND_BATTERY_LEVEL = 80;
	/**
	 * While a blood pressure reading is only partly known, cache holds the fields collected so far
	 * and unfinished is true; CompleteTask drops both if no completing part arrives within 3000
	 * ms.
	 */
	private boolean unfinished = false;
	private Measure cache = null;
	/**
	 * One-shot Timer and its task; startTimer replaces both each time a partial reading is cached.
	 */
	private Timer timer = null;
	private CompleteTask task = null;

	// varible for health devices
	private static final int SENSOR_CONNECTED = 4;
	/**
	 * These have the same values as STATE_DISCONNECTED and STATE_CONNECTED below, so states from
	 * either set can be stored in statesMap and compared with each other.
	 */
	private static final int SENSOR_DISCONNECTED = 2;
	/**
	 * Per-address state for the multi-device paths, where a missing entry means disconnected; it
	 * is a Hashtable, so each single get or put is synchronized across the accept, connect and
	 * receiver threads.
	 */
	private Map<String, Integer> statesMap = new Hashtable<String, Integer>();
	/**
	 * Sensors to handle, taken either from the start intent or from sensors.db.
	 */
	private List<Sensor> sensors = null;
	/**
	 * Snapshot of the bonded devices, taken on each onStartCommand; a sensor is only started if
	 * Util.isSystemIdMatched finds it in this list.
	 */
	private List<BluetoothDevice> pairedList = null;
	/**
	 * waitTime is the number of seconds ConnectThread sleeps before each attempt, and retryCount
	 * is the number of attempts; the start intent can set both.
	 */
	private int waitTime = 1;
	private int retryCount = 9;
	/**
	 * Next RFCOMM port tried for the special-cased device name when retryCount is not 9; it is a
	 * service field, so it is shared by all ConnectThreads and cycles from 1 to 5.
	 */
	private int devicePort = 1;

	// receives BLE data broadcasts
	private HRReceiver hrReceiver;

	/**
	 * Sets up the adapter, the bridge, the proxies, the Health profile proxy and the BLE receiver;
	 * when the adapter is missing or switched off, only mBluetoothAdapter is assigned, and tm,
	 * antidote and hrReceiver stay null.
	 */
	@Override
	public void onCreate() {
		Log.d(TAG, "******XKSensorService onCreate******");
		super.onCreate();

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
			Log.e(TAG, "BluetoothAdapter Not Available!");
		} else {
			tm = new Handler();
			antidote = new UniJniBridge(this);
			// the SPP devices' proxies need no Health profile (Android 10 and later have none)
			ProxyFactory.init();

			// getProfileProxy answers asynchronously, so mBluetoothHealth is set only once the
			// listener's onServiceConnected runs; a false return means no connection is started.
			if (!mBluetoothAdapter.getProfileProxy(XKSensorService.this,
					mBluetoothServiceListener, BluetoothProfile.HEALTH)) {
				Log.w(TAG, "Bluetooth Health Profile Not Available!");
			}
			hrReceiver = new HRReceiver();
			// Only the app's own BLE service (holding its signature permission) sends this action.
			registerReceiver(hrReceiver, new IntentFilter(
					"com.xk.sensor.xksensor.ble.data.available"),
					getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}

	}

	/**
	 * stop(null) cancels the single-device threads and the shared listener; then each registered
	 * health configuration and the receiver are unregistered. The per-address threads held in the
	 * multi maps are not cancelled here.
	 */
	@Override
	public void onDestroy() {
		Log.d(TAG, "******onDestroy()******");
		stop(null);
		for (BluetoothHealthAppConfiguration config : configs) {
			mBluetoothHealth.unregisterAppConfiguration(config);
		}
		if (hrReceiver != null) {
			unregisterReceiver(hrReceiver);
		}
	}

	/**
	 * Chooses the sensors, snapshots the bonded devices and starts each paired sensor that is not
	 * connected yet. Server-type sensors get a PollingThread, which dials out; Continua clients
	 * get a listening AcceptThread. START_STICKY lets the system restart the service with a null
	 * intent, which falls back to the database.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "******XKSensorService onStartCommand******");
		// With no intent or no list, the stored sensors are used, and waitTime and retryCount keep
		// their current values.
		if (intent == null || intent.getSerializableExtra("SENSORS_LIST") == null) {
			sensors = sensorQuery();
		} else {
			// 初始化传感器列表
			sensors = (List<Sensor>) intent.getSerializableExtra("SENSORS_LIST");
			int mWaitTime = intent.getIntExtra("WAIT_TIME", 1);
			// For example, WAIT_TIME 0 or -2 becomes 1, and a RETRY_COUNT of 0 becomes 9.
			waitTime = (mWaitTime > 0) ? mWaitTime : 1;
			int mRetryCount = intent.getIntExtra("RETRY_COUNT", 9);
			retryCount = (mRetryCount > 0) ? mRetryCount : 9;
		}
		System.out.println("sensors--->" + sensors);
		pairedList = new ArrayList<BluetoothDevice>(); // 获取配对的蓝牙设备
		pairedList.addAll(mBluetoothAdapter.getBondedDevices());
		// With no sensors or no bonded devices there is nothing to start, but the service stays
		// started.
		if (sensors.size() == 0 || pairedList.size() == 0) {
			return START_STICKY;
		}
		for (Sensor mSensor : sensors) {
			if (!Util.isSystemIdMatched(mSensor.getSensorId(), pairedList)) {
				continue;
			}
			// An address with no state counts as disconnected, so a sensor seen for the first time
			// gets its thread started; a sensor already at SENSOR_CONNECTED is skipped.
			int state = statesMap.get(mSensor.getSensorId()) == null ? SENSOR_DISCONNECTED
					: statesMap.get(mSensor.getSensorId());
			// 判断该传感器是否是服务器类型
			if (state != SENSOR_CONNECTED
					&& SensorUtil.isServer(mSensor.getSensorName())) {
				// 启动循环连接线程
				pollingStart(mSensor.getSensorId());
			} else if (state != SENSOR_CONNECTED
					&& SensorUtil.isContinuaClient(mSensor.getSensorName())) {
				multiStart(mSensor.getSensorId()); // 启动连接线程
			}
		}
		return START_STICKY;
	}

	/**
	 * query all sensors from sensor database
	 * 
	 * @return a sensor list
	 */
	private List<Sensor> sensorQuery() {
		SensorDBService service = new SensorDBService(this, "sensors.db");
		return service.getAll();
	}

	/**
	 * Tracks the Health profile proxy; mBluetoothHealth is null until the profile connects and
	 * again after it disconnects.
	 */
	private final BluetoothProfile.ServiceListener mBluetoothServiceListener = new BluetoothProfile.ServiceListener() {
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			if (profile == BluetoothProfile.HEALTH) {
				mBluetoothHealth = (BluetoothHealth) proxy;
				Log.i(TAG, "onServiceConnected to profile: " + profile);
			}
		}

		public void onServiceDisconnected(int profile) {
			if (profile == BluetoothProfile.HEALTH) {
				mBluetoothHealth = null;
				Log.i(TAG, "onServiceDisconnected to profile: " + profile);
			}
		}
	};

	/**
	 * Receives HDP events. A channel is only used when its configuration is in configs, which
	 * happens once its registration is reported as successful.
	 */
	private final BluetoothHealthCallback mHealthCallback = new BluetoothHealthCallback() {
		@Override
		public void onHealthAppConfigurationStatusChange(
				BluetoothHealthAppConfiguration config, int status) {
			Log.d(TAG, "BluetoothCallback  " + "status -----> " + status);
			if (status == BluetoothHealth.APP_CONFIG_REGISTRATION_FAILURE) {
				Log.w(TAG, "Regist Appconfig failure..." + config);
			} else if (status == BluetoothHealth.APP_CONFIG_REGISTRATION_SUCCESS) {
				Log.w(TAG, "Regist Appconfig success..." + config);
				// The contains check keeps configs free of duplicates if success is reported again
				// for the same configuration.
				if (!configs.contains(config)) {
					configs.add(config);
				}
				Log.w(TAG, "configs size=" + configs.size());
			} else if (status == BluetoothHealth.APP_CONFIG_UNREGISTRATION_FAILURE) {
				Log.w(TAG, "UnRegist Appconfig failure..." + config);
			} else if (status == BluetoothHealth.APP_CONFIG_UNREGISTRATION_SUCCESS) {
				Log.w(TAG, "UnRegist Appconfig success..." + config);
			}
		}

		public void onHealthChannelStateChange(
				BluetoothHealthAppConfiguration config, BluetoothDevice device,
				int prevState, int newState, ParcelFileDescriptor fd,
				int channelId) {
			Log.w(TAG, String.format("prevState\t%d ----------> newState\t%d",
					prevState, newState));
			// When a channel connects, the state is broadcast, the configuration and channel id
			// are recorded, the bridge is told and reading starts. The writer is stored before
			// ReadThread starts, so send_data finds a stream for the device.
			if (prevState == BluetoothHealth.STATE_CHANNEL_DISCONNECTED
					&& newState == BluetoothHealth.STATE_CHANNEL_CONNECTED) {
				XKSensorService.this.sendStateChange(device.getAddress(),
						SENSOR_DISCONNECTED, SENSOR_CONNECTED);
				Log.i(TAG, "disconnected---->connected" + config.getDataType());
				if (acceptsConfiguration(config)) {
					Log.i(TAG, "config exit.");
					insertDeviceConfiguration(device, config);
					insertChannelId(device, channelId);
					int ctx = get_context(device);
					// get_context creates a context the first time it sees a device, so ctx is at
					// least 1 here.
					if (ctx > 0) {
						antidote.channel_connected(ctx);
					}
					FileOutputStream wr = new FileOutputStream(
							fd.getFileDescriptor());
					insertWriter(device, wr);
					new ReadThread(device, fd).start();
				} else {
					Log.i(TAG, "config not exit.");
				}
			} else if (prevState == BluetoothHealth.STATE_CHANNEL_CONNECTING
					&& newState == BluetoothHealth.STATE_CHANNEL_DISCONNECTED) {
				XKSensorService.this.sendStateChange(device.getAddress(),
						STATE_CONNECTING, SENSOR_DISCONNECTED);

				Log.i(TAG, "connected---->disconnected");
				removeWriter(device);
			} else if (newState == BluetoothHealth.STATE_CHANNEL_DISCONNECTED) {
				XKSensorService.this.sendStateChange(device.getAddress(),
						STATE_CONNECTING, SENSOR_DISCONNECTED);

				Log.i(TAG, "----->disconnected");
				if (acceptsConfiguration(config)) {
					Log.i(TAG, "config exit.");
					removeWriter(device);
				} else {
					Log.i(TAG, "config not exit.");
					removeWriter(device);
				}
			}
		}
	};

	/**
	 * Called only from insert_context while it holds the lock, so the increment and the read
	 * happen together.
	 */
	private int new_context() {
		context_id++;
		return context_id;
	}

	/**
	 * Gives a device a fresh context and records it three ways: context to device, address to
	 * context, and path to context. For example, the third device seen gets 3, stored under
	 * PATH_PREFIX + 3. Inserting an address that is already known throws AssertionError, so
	 * callers check addr_ctx first, as get_context(BluetoothDevice) does.
	 */
	private synchronized int insert_context(BluetoothDevice dev) {
		String addr = dev.getAddress();
		if (addr_ctx.containsKey(addr)) {
			throw new AssertionError("Trying to reinsert context for " + addr);
		}
		int context = new_context();
		ctx_dev.put(context, dev);

		addr_ctx.put(addr, context);
		path_ctx.put(PATH_PREFIX + context, context);

		return context;
	}

	/**
	 * Lookup that creates on demand: the first call for an address inserts a context, and later
	 * calls return the same number, which is always at least 1.
	 */
	public int get_context(BluetoothDevice dev) {
		String addr = dev.getAddress();
		if (!addr_ctx.containsKey(addr)) {
			insert_context(dev);
		}
		return addr_ctx.get(addr).intValue();
	}

	/**
	 * Reverse of the path key built in insert_context; an unknown path gives 0, which is never
	 * issued as a context.
	 */
	public int get_context(String path) {
		if (!path_ctx.containsKey(path)) {
			Log.w(TAG, "Path " + path + " has no associated context");
			return 0;
		} else {
			return path_ctx.get(path).intValue();
		}
	}

	/**
	 * Returns null for a number that was never issued, so callers such as send_data and
	 * measurementdata get null for it.
	 */
	public BluetoothDevice get_device(int context) {
		if (ctx_dev.indexOfKey(context) < 0) {
			Log.w(TAG, "Context " + context + " has no associated device");
			return null;
		} else {
			return ctx_dev.get(context);
		}
	}

	public void disconnect_channel(int context) {

		Log.d(TAG, "******antidote disconnect channel******");
	}

	/**
	 * Writes the bridge's outgoing bytes for a context to that device's HDP stream. A missing
	 * stream is only logged; a write error closes and drops the stream, so sends for the device
	 * stop until a new channel stores another writer.
	 */
	public void send_data(int context, byte[] data) {

		Log.d(TAG, "HDP sending data");
		BluetoothDevice dev = get_device(context);
		FileOutputStream writer = getWriter(dev);
		if (writer == null) {
			Log.d(TAG, "Could not send data to HDP (no stream)");
			return;
		}
		try {
			writer.write(data);
			Log.d(TAG, "HDP sent data " + data.length);
		} catch (IOException e) {
			removeWriter(dev);
			Log.w(TAG, "Could not send data to HDP");
		}
	}

	/**
	 * Removes both the posted callback and the map entry; a number not in the map is only logged.
	 */
	public synchronized void cancel_timer(int timer_id) {
		Runnable r = timers.get(timer_id);
		if (r != null) {
			Log.d(TAG, "Cancelling timer " + timer_id);
			tm.removeCallbacks(r);
			timers.remove(timer_id);

		} else {
			Log.w(TAG, "Tried to cancel unknown timer " + timer_id);
		}
	}

	/**
	 * Posts a one-shot callback that calls antidote.timer_alarm for the context after the delay
	 * and returns its number for cancel_timer. For example, once timer_id is incremented to
	 * Integer.MAX_VALUE, it is set back to 1, so the numbers stay positive.
	 */
	public synchronized int create_timer(int milisseconds, int context) {
		final int ctx = context;
		timer_id++;
		if (timer_id > Integer.MAX_VALUE - 1)
			timer_id = 1;
		Log.d(TAG, "Creating timer " + timer_id + " timeout " + milisseconds
				+ "ms");
		Runnable task = new Runnable() {
			public void run() {
				Log.d(TAG, "Timer callback " + timer_id + " ctx " + ctx);
				antidote.timer_alarm(ctx);
			};
		};
		tm.postDelayed(task, milisseconds);
		// The entry stays in timers after the callback runs; only cancel_timer removes it.
		timers.put(timer_id, task);

		return timer_id;
	}

	public void associated(int context, String conf) {

		Log.d(TAG, "******associated******");
	}

	/**
	 * Marks the context's device as disconnected in statesMap, which broadcasts the change if the
	 * device was in another state.
	 */
	public void disassociated(int context) {

		Log.d(TAG, "******disassociated******");
		BluetoothDevice device = ctx_dev.get(context);
		setStateMulti(device.getAddress(), SENSOR_DISCONNECTED);
	}

	/**
	 * Turns the XML for a context into a Measure and broadcasts it. The data type comes from the
	 * device's HDP configuration or, for a device without one, from the Proxy matched by its name.
	 * With neither, dataType stays -1, and nothing is sent if ParserManager has no parser for it.
	 */
	public void measurementdata(int context, String xml) {
		Log.i(TAG, "******XML : " + xml);
		BluetoothDevice device = this.get_device(context);
		Log.i(TAG, "******Device : " + device.getName());
		BluetoothHealthAppConfiguration config = this
				.getDeviceConfiguration(device);
		int dataType = -1;
		if (config == null) {
			Proxy proxy = ProxyFactory.getProxy(device.getName());
			if (proxy != null) {
				dataType = proxy.getDataType();
			}

		} else {
			dataType = config.getDataType();
		}
		Parser parser = ParserManager.dispatchParser(dataType);
		if (parser == null) {
			return;
		}
		Measure measure = parser.parse(xml);

		switch (dataType) {
		case 4103:
			// blood pressure may arrive in parts; merge them through the cache
			BloodPressure blood = (BloodPressure) measure;
			// A reading counts as partial when any of its five fields is null or empty.
			if (isnull(blood.getDiastolic()) || isnull(blood.getSystolic())
					|| isnull(blood.getPressureUnit())
					|| isnull(blood.getPulse())
					|| isnull(blood.getPulseUnit())) {
				// First partial reading: copy it into cache and wait up to 3000 ms for the rest.
				if (cache == null) {
					cache = new BloodPressure(blood.getDiastolic(),
							blood.getSystolic(), blood.getPressureUnit(),
							blood.getPulse(), blood.getPulseUnit());
					unfinished = true;
					startTimer();
				} else {
					BloodPressure _blood = (BloodPressure) cache;
					// If a field is missing from both the new part and the cache, the reading
					// cannot be completed yet. The new part's non-empty fields are merged into the
					// cache and the wait restarts. For example, the cache has the pressures and
					// their unit and the new part has only the pulse: the pulse unit is missing
					// from both, so the pulse goes into the cache and nothing is sent.
					if ((isnull(blood.getDiastolic()) && isnull(_blood
							.getDiastolic()))
							|| (isnull(blood.getSystolic()) && isnull(_blood
									.getSystolic()))
							|| (isnull(blood.getPressureUnit()) && isnull(_blood
									.getPressureUnit()))
							|| (isnull(blood.getPulse()) && isnull(_blood
									.getPulse()))
							|| (isnull(blood.getPulseUnit()) && isnull(_blood
									.getPulseUnit()))) {
						if (!isnull(blood.getDiastolic())) {
							_blood.setDiastolic(blood.getDiastolic());
						}

						if (!isnull(blood.getSystolic())) {
							_blood.setSystolic(blood.getSystolic());
						}

						if (!isnull(blood.getPressureUnit())) {
							_blood.setPressureUnit(blood.getPressureUnit());
						}

						if (!isnull(blood.getPulse())) {
							_blood.setPulse(blood.getPulse());
						}

						if (!isnull(blood.getPulseUnit())) {
							_blood.setPulseUnit(blood.getPulseUnit());
						}
						unfinished = true;
						startTimer();
					} else {
						// Otherwise every field is present in one of the two, so the new part's
						// gaps are filled from the cache, where the new part's values win, and the
						// combined reading is sent. For example, the pressures and unit come from
						// the cache and the pulse and its unit from the new part.
						if (isnull(blood.getDiastolic())) {
							blood.setDiastolic(_blood.getDiastolic());
						}
						if (isnull(blood.getSystolic())) {
							blood.setSystolic(_blood.getSystolic());
						}
						if (isnull(blood.getPressureUnit())) {
							blood.setPressureUnit(_blood.getPressureUnit());
						}
						if (isnull(blood.getPulse())) {
							blood.setPulse(_blood.getPulse());
						}
						if (isnull(blood.getPulseUnit())) {
							blood.setPulseUnit(_blood.getPulseUnit());
						}
						unfinished = false;
						cache = null;
						sendMeasure(device.getAddress(), blood, dataType);
					}
				}
			} else {
				unfinished = false;
				cache = null;
				sendMeasure(device.getAddress(), measure, dataType);
			}
			break;
		default:
			unfinished = false;
			cache = null;
			sendMeasure(device.getAddress(), measure, dataType);
			break;
		}

	}

	public void deviceattributes(int context, String xml) {

	}

	/**
	 * Cancels any pending CompleteTask and its Timer before scheduling a fresh 3000 ms task, so
	 * only the latest partial reading sets the deadline; Timer.cancel also ends that timer's
	 * thread.
	 */
	private void startTimer() {
		if (task != null) {
			task.cancel();
			task = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		task = new CompleteTask();
		timer.schedule(task, 3000);
	}

	/**
	 * Runs on the Timer's own thread after 3000 ms. It clears the partial reading only while
	 * unfinished is still true; a complete reading that arrived meanwhile has already reset both
	 * fields.
	 */
	class CompleteTask extends TimerTask {

		@Override
		public void run() {
			if (unfinished) {
				unfinished = false;
				cache = null;
			}
		}
	}

	/*
	 * local functions
	 */

	private boolean acceptsConfiguration(
			BluetoothHealthAppConfiguration config) {
		// Only configurations reported as registered by mHealthCallback are accepted.
		return (configs.contains(config));
	}

	private BluetoothHealthAppConfiguration getDeviceConfiguration(
			BluetoothDevice dev) {
		// Null for devices that never had an HDP channel connected, such as serial sensors.
		return deviceconfigs.get(dev);
	}

	private synchronized void insertDeviceConfiguration(BluetoothDevice dev,
			BluetoothHealthAppConfiguration config) {
		deviceconfigs.put(dev, config);
	}

	private synchronized void insertChannelId(BluetoothDevice dev, int channelId) {
		channelIds.put(dev, channelId);
	}

	private synchronized void insertWriter(BluetoothDevice dev,
			FileOutputStream writer) {
		writers.put(dev, writer);
	}

	/**
	 * Logs the event and returns null when the device has no stream.
	 */
	private FileOutputStream getWriter(BluetoothDevice dev) {
		if (!writers.containsKey(dev)) {
			Log.w(TAG, "No writer fd for dev " + dev.getAddress());
			return null;
		} else {
			return writers.get(dev);
		}
	}

	/**
	 * Closes the stream before removing it; a close error is ignored and the entry is still
	 * removed. A second call for the same device finds no writer and does nothing.
	 */
	private synchronized void removeWriter(BluetoothDevice dev) {
		FileOutputStream writer = getWriter(dev);
		if (writer != null) {
			try {
				writer.close();
			} catch (IOException e) {
			}
			writers.remove(dev);
		}
	}

	/**
	 * Created at field initialisation without a looper argument, so it runs on the looper of the
	 * thread that constructs the service. Every bridge call from the HDP read path and every Proxy
	 * result passes through it one at a time.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// The reader has finished, so the bridge is told that the device's channel is gone.
			case STATUS_READ_DATA_DONE:
				Log.d(TAG, "HDP closed channel");

				BluetoothDevice dev5 = (BluetoothDevice) msg.obj;
				int ctx5 = get_context(dev5);

				if (ctx5 > 0) {
					antidote.channel_disconnected(ctx5);
				}
				break;
			case STATUS_READ_DATA:
				Log.d(TAG, "HDP data");
				// pair2 holds {device, bytes, xml}. ReadThread sends null for xml, so HDP bytes go
				// to data_received, while a non-empty string goes to data_received_spp together
				// with the bytes.
				Object[] pair2 = (Object[]) msg.obj;
				BluetoothDevice dev2 = (BluetoothDevice) pair2[0];
				int ctx2 = get_context(dev2);
				String xmldata = (String) pair2[2];
				if (ctx2 > 0) {
					if (xmldata == null || "".equals(xmldata)) {
						antidote.data_received(ctx2, (byte[]) pair2[1]);
					} else {
						antidote.data_received_spp(ctx2, xmldata,
								(byte[]) pair2[1]);
					}
				}
				break;
			case STATUS_CREATE_CHANNEL:
				Log.d(TAG, "HDP create channel complete");
				BluetoothDevice dev = (BluetoothDevice) msg.obj;
				int ctx = get_context(dev);
				if (ctx > 0) {
					antidote.channel_connected(ctx);
				}
				break;
			case STATUS_DESTROY_CHANNEL:
				Log.d(TAG, "HDP destroy channel complete");
				BluetoothDevice dev1 = (BluetoothDevice) msg.obj;
				int ctx1 = get_context(dev1);
				if (ctx1 > 0) {
					antidote.channel_disconnected(ctx1);
				}
				break;
			// obj is the device address here; for the data and history cases it is {payload,
			// address}, and arg1 carries a data type or an id.
			case STATUS_CONNECT_LOST:
				String device = (String) msg.obj;
				connectionLost(device);
				break;
			case STATUS_SEND_DATA:
				Object[] object = (Object[]) msg.obj;
				// A null measure means the reading failed, so arg1 is sent as ERROR_ID instead of
				// a data type.
				if (object[0] == null) {
					sendErrorInfo((String) object[1], msg.arg1);
				} else {
					sendMeasure((String) object[1], (Measure) (object[0]),
							msg.arg1);
				}
				break;
			case STATUS_SEND_HIS_DATA:
				Object[] mObject = (Object[]) msg.obj;
				// A null list means there is no history, so arg1 is sent as RECORD_ID.
				if (mObject[0] == null) {
					sendNoRecordInfo((String) mObject[1], msg.arg1);
				} else {
					sendHisData((String) mObject[1], (List<Measure>) (mObject[0]),
							msg.arg1);
				}
				break;
			case STATUS_SEND_BATTERY_LEVEL:
				sendBatteryLevel((String) msg.obj, msg.arg1);
				break;
			default:
				break;
			}
		}

	};
	/**
	 * Wraps mHandler so that worker threads and Proxy instances in this process can post to it.
	 */
	private final Messenger mMessenger = new Messenger(mHandler);

	/**
	 * Packs a code, one int argument and an object into a pooled Message and posts it to mHandler.
	 */
	private void sendMessage(int action, int arg, Object obj) {
		try {
			Message mObject = Message.obtain(null, action, arg, 0, null);
			mObject.obj = obj;
			mMessenger.send(mObject);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads one HDP channel descriptor until end of stream or an IOException, posting each
	 * non-empty chunk. It then closes the descriptor, drops the writer and posts
	 * STATUS_READ_DATA_DONE.
	 */
	private class ReadThread extends Thread {
		private ParcelFileDescriptor mFd;
		private BluetoothDevice mDev;

		public ReadThread(BluetoothDevice dev, ParcelFileDescriptor fd) {
			mFd = fd;
			mDev = dev;
		}

		public void run() {
			Log.i(TAG, "******HDP receive data thread start******");
			FileInputStream fis = new FileInputStream(mFd.getFileDescriptor());
			byte[] data = new byte[8192];
			int len = 0;
			try {
				while ((len = fis.read(data)) > -1) {
					if (len > 0) {
						// The copy is needed because data is reused by the next read while the
						// message waits in the queue; a 120-byte read posts a 120-byte array.
						byte[] buf = new byte[len];
						System.arraycopy(data, 0, buf, 0, len);
						Object[] pair = new Object[] { mDev, buf, null };

						Log.w(TAG, "--------buf===>>" + buf);
						sendMessage(STATUS_READ_DATA, 0, pair);
					}
				}
				Log.i(TAG, "*******HDP receive data thread end******");
			} catch (IOException ioe) {
				ioe.printStackTrace();
			} finally {
				if (mFd != null) {
					try {
						mFd.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Runs after the finally block whether the loop ended at end of stream or by
			// IOException, so in both cases the bridge hears that the channel closed.
			removeWriter(mDev);
			sendMessage(STATUS_READ_DATA_DONE, 0, mDev);
		}
	}

	/**
	 * Threads of the single-device path, driven by start, connect, connected and stop, which share
	 * mState.
	 */
	private AcceptThread mAcceptThread;
	private ConnectThread mConnectThread;
	private ConnectedThread mConnectedThread;
	// multi connect
	private Map<String, AcceptThread> acceptThreadsMap = new Hashtable<String, AcceptThread>();
	private Map<String, ConnectThread> connectThreadsMap = new Hashtable<String, ConnectThread>();
	private Map<String, ConnectedThread> connectedThreadsMap = new Hashtable<String, ConnectedThread>();
	private AcceptThread acceptThread;
	private ConnectThread connectThread;
	private ConnectedThread connectedThread;

	// polling thread
	private PollingThread pollingThread;

	/**
	 * State of the single-device path; AcceptThread also loads a device's statesMap value into it
	 * when it runs in multi mode.
	 */
	private int mState;

	/**
	 * STATE_ERROR is set only by ConnectThread, once its tries are used up without a socket.
	 */
	public static final int STATE_DISCONNECTED = 2;
	public static final int STATE_CONNECTING = 3;
	public static final int STATE_CONNECTED = 4;
	public static final int STATE_ERROR = 6;

	/**
	 * Starts the shared listener once; later calls reuse it and only broadcast connecting if the
	 * state changed.
	 */
	public synchronized void start() {

		if (mAcceptThread == null) {
			mAcceptThread = new AcceptThread();
			mAcceptThread.start();
		}
		Log.e(TAG, "@@@@@@ mAcceptThread @@@@@" + mAcceptThread.getName());
		setState(null, STATE_CONNECTING);
	}

	/**
	 * Replaces any live session and starts a new ConnectThread for this device; a pending attempt
	 * is only cancelled while mState is connecting.
	 */
	public synchronized void connect(BluetoothDevice device) {
		if (mState == STATE_CONNECTING) {
			if (mConnectThread != null) {
				mConnectThread.cancel();
				mConnectThread = null;
			}
		}

		if (mConnectedThread != null) {
			mConnectedThread.cancel();
			mConnectedThread = null;
		}

		mConnectThread = new ConnectThread(device);
		mConnectThread.start();
		setState(device.getAddress(), STATE_CONNECTING);
	}

	/**
	 * Once a socket is up, the attempt, the previous session and the listener are all cancelled,
	 * so the new ConnectedThread is the only single-device session.
	 */
	public synchronized void connected(BluetoothSocket socket,
			BluetoothDevice device) {
		Log.i(TAG, "connected  start");
		if (mConnectThread != null) {
			mConnectThread.cancel();
			mConnectThread = null;
		}

		if (mConnectedThread != null) {
			mConnectedThread.cancel();
			mConnectedThread = null;
		}

		if (mAcceptThread != null) {
			mAcceptThread.cancel();
			mAcceptThread = null;
		}

		mConnectedThread = new ConnectedThread(device, socket);
		Log.e(TAG, "@@@@ connected thread @@@@" + mConnectedThread.getName());
		mConnectedThread.start();
		Log.i(TAG, "has connected  " + device.getName());
		setState(device.getAddress(), STATE_CONNECTED);
	}

	// 将acceptThread与设备一一对应
	public synchronized void multiStart(String address) {

		// Reuses an existing listener for the address, so repeated calls do not open a second
		// server socket for it.
		acceptThread = acceptThreadsMap.get(address);
		if (acceptThread == null) {
			acceptThread = new AcceptThread(address, true);
			acceptThreadsMap.put(address, acceptThread);
			acceptThread.start();
		}
		Log.e(TAG, "@@@@@@ acceptThread @@@@@" + acceptThread.getName());
		setStateMulti(address, STATE_CONNECTING);
	}

	// start polling connection
	public synchronized void pollingStart(String sensorId) {
		// Each call starts a new thread, even for the same sensor; repeats are dropped in
		// multiConnect, which reuses a ConnectThread already in connectThreadsMap.
		pollingThread = new PollingThread(sensorId);
		pollingThread.start();
	}

	public synchronized void multiConnect(BluetoothDevice device) {

		// Keyed by address: a second request while an attempt runs only sets the state to
		// connecting, which is already the state, so nothing is broadcast.
		connectThread = connectThreadsMap.get(device.getAddress());
		if (connectThread == null) {
			connectThread = new ConnectThread(device, true);
			connectThreadsMap.put(device.getAddress(), connectThread);
			connectThread.start();
		}
		setStateMulti(device.getAddress(), STATE_CONNECTING);
	}

	public synchronized void multiConnected(BluetoothSocket socket,
			BluetoothDevice device) {

		connectedThread = connectedThreadsMap.get(device.getAddress());
		// A new session replaces the map entry for the address and now owns the socket.
		connectedThread = new ConnectedThread(device, socket);
		connectedThreadsMap.put(device.getAddress(), connectedThread);
		connectedThread.start();
		Log.i(TAG, "has connected  " + device.getName());
		setStateMulti(device.getAddress(), STATE_CONNECTED);
	}

	/**
	 * With a null device, the shared listener is closed as well; with an address it keeps
	 * accepting. The state broadcast carries the given address, or null.
	 */
	public synchronized void stop(String device) {
		Log.d(TAG, "stop");
		// unregist() and onDestroy stop with no device; disconnectChannel keeps the listener
		if (device == null && mAcceptThread != null) {
			mAcceptThread.cancel();
			mAcceptThread = null;
		}
		if (mConnectThread != null) {
			mConnectThread.cancel();
			mConnectThread = null;
		}

		if (mConnectedThread != null) {
			mConnectedThread.cancel();
			mConnectedThread = null;
		}
		setState(device, STATE_DISCONNECTED);
	}

	/*
	 * stop listening and communication for one device
	 */
	public synchronized void stopListener(String device) {
		AcceptThread acceptThread = acceptThreadsMap.get(device);
		if (acceptThread != null) {
			acceptThread.cancel();
			acceptThreadsMap.remove(device);
		}
		ConnectedThread connectedThread = connectedThreadsMap.get(device);
		if (connectedThread != null) {
			connectedThread.cancel();
			connectedThreadsMap.remove(device);
		}
		setStateMulti(device, STATE_DISCONNECTED);
	}

	/**
	 * Undoes polling for one address; ConnectThread.cancel closes any socket and sets stop, so no
	 * further attempt starts.
	 */
	public synchronized void stopMulti(String device) {
		Log.d(TAG, "stopMulti");
		ConnectThread connectThread = connectThreadsMap.get(device);
		if (connectThread != null) {
			connectThread.cancel();
			connectThreadsMap.remove(device);
		}
		ConnectedThread connectedThread = connectedThreadsMap.get(device);
		if (connectedThread != null) {
			connectedThread.cancel();
			connectedThreadsMap.remove(device);
		}
		setStateMulti(device, STATE_DISCONNECTED);

	}

	/**
	 * Broadcasts only on a real change; for example, setting 3 while mState is 3 sends nothing.
	 */
	private synchronized void setState(String address, int state) {
		Log.d(TAG, "mState -> " + mState);
		if (mState != state) {
			sendStateChange(address, mState, state);
			Log.d(TAG, "setState() " + mState + " -> " + state);
			mState = state;
		}
	}

	/**
	 * A missing entry counts as 2 (disconnected), so setting 2 for an unknown address neither
	 * broadcasts nor stores anything.
	 */
	private synchronized void setStateMulti(String address, int state) {
		int oldState = statesMap.get(address) == null ? SENSOR_DISCONNECTED
				: statesMap.get(address);
		if (state != oldState) {
			sendStateChange(address, oldState, state);
			Log.d(TAG, "setStateMulti() " + oldState + " -> " + state);
			statesMap.put(address, state);
		}
	}

	// Polling thread

	private class PollingThread extends Thread {
		private String mSensorId;

		public PollingThread(String sensorId) {
			mSensorId = sensorId;
		}

		/**
		 * Resolves the address to a device and hands it to multiConnect; the retries themselves
		 * run in ConnectThread.
		 */
		public void run() {
			if (mSensorId == null)
				return;
			multiConnect(mBluetoothAdapter.getRemoteDevice(mSensorId));
		}
	}

	public synchronized void pollingStop(String sensorId) {
		stopMulti(sensorId);
	}

	/*
	 * blutooth connection monitor thread
	 */
	private class AcceptThread extends Thread {
		/**
		 * Null when listening could not start; the first accept then throws, is caught, and the
		 * loop ends.
		 */
		private final BluetoothServerSocket mServerSocket;
		private boolean isMultiConnect = false;
		private String mAddress = null;

		public AcceptThread() {
			// Use a temporary object that is later assigned to mServerSocket,
			// because mServerSocket is final
			BluetoothServerSocket tmp = null;
			try {
				tmp = mBluetoothAdapter
						.listenUsingRfcommWithServiceRecord(
								"SppProxy",
								BtConstants.MY_UUID);
			} catch (IOException e) {
				Log.e(TAG, "listen() failed", e);
			}
			mServerSocket = tmp;
		}

		/**
		 * Multi-mode listener tied to one address, so that run can read that address's state and
		 * remove its own map entry on exit.
		 */
		public AcceptThread(String address, boolean multi) {
			mAddress = address;
			isMultiConnect = multi;

			// Use a temporary object that is later assigned to mServerSocket,
			// because mServerSocket is final
			BluetoothServerSocket tmp = null;
			try {
				tmp = mBluetoothAdapter
						.listenUsingRfcommWithServiceRecord(
								"SppProxy",
								BtConstants.MY_UUID);
			} catch (IOException e) {
				Log.e(TAG, "listen() failed", e);
			}

			mServerSocket = tmp;

		}

		/**
		 * Loops on accept until an error occurs, cancel closes the socket, or the state reaches
		 * connected. A socket is kept only while the state is connecting; in the disconnected or
		 * connected state it is closed at once.
		 */
		public void run() {
			Log.i(TAG, "BEGIN AcceptThread" + this);
			BluetoothSocket socket = null;
			if (isMultiConnect) {
				// In multi mode, mState is loaded from this address's statesMap entry, and the
				// switch below reads it.
				mState = statesMap.get(mAddress) == null ? SENSOR_DISCONNECTED
						: statesMap.get(mAddress);
				System.out.println("mState-->" + mState);
			}
			// Keep listening until connected or accept fails
			while (true) {
				if (mState == STATE_CONNECTED) {
					break;
				}
				try {
					Log.i(TAG, "@@@wait for socket connect");
					socket = mServerSocket.accept();
					Log.i(TAG, "---socket connect---");
				} catch (Exception e) {
					Log.e(TAG, "accept() failed", e);
					break;
				}

				if (socket != null) {
					Log.e(TAG, "socket conected++++++++++++++++++++++++++++++++++");
					synchronized (XKSensorService.this) {
						switch (mState) {
						case STATE_CONNECTING:
							Log.i(TAG, "socket conected, waiting for read data");
							// Hands the socket to a new ConnectedThread for whichever device
							// dialled in, keyed by that device's address.
							multiConnected(socket, socket.getRemoteDevice());
							break;
						case STATE_DISCONNECTED:
						case STATE_CONNECTED:
							try {
								Log.i(TAG, "socket already connected");
								socket.close();
							} catch (IOException e1) {
								Log.e(TAG, "Could not close unwanted socket", e1);
							}
							break;
						}
					}
				}
			}
			Log.i(TAG, "END AcceptThread");
			synchronized (XKSensorService.this) {
				// Removes the map entry only if it still points to this thread, so a newer
				// listener that multiStart started for the same address is kept.
				if (mAddress != null && acceptThreadsMap.get(mAddress) == this) {
					acceptThreadsMap.remove(mAddress);
				}
			}
		}

		public void cancel() {
			Log.d(TAG, "cancel " + this);
			try {
				if (mServerSocket != null) {
					mServerSocket.close();
				}
			} catch (IOException e) {
				Log.e(TAG, "close() of server failed", e);
			}
		}

	}

	/*
	 * blutooth connection thread
	 */
	private class ConnectThread extends Thread {

		private BluetoothSocket mSocket;
		private BluetoothDevice mDevice;
		/**
		 * The object the sockets are created from and the device name is read from.
		 */
		private XKBluetoothDevice mXKBluetoothDevice;
		/**
		 * Attempts made so far; compared with retryCount after the loop to tell running out of
		 * tries apart from success.
		 */
		private int count = 0;
		private String deviceName = null;

		private boolean isMultiConnect = false;
		/**
		 * Set by cancel from another thread and checked before each attempt.
		 */
		private Boolean stop = false;

		public ConnectThread(BluetoothDevice device) {
			mDevice = device;
			mXKBluetoothDevice = new XKBluetoothDevice(mDevice);
			deviceName = mXKBluetoothDevice.getName();
			Log.i(TAG, "******Device Name = " + deviceName + "******");
		}

		public ConnectThread(BluetoothDevice device, boolean multi) {
			isMultiConnect = multi;
			mDevice = device;
			mXKBluetoothDevice = new XKBluetoothDevice(mDevice);
			deviceName = mXKBluetoothDevice.getName();
			Log.i(TAG, "******Device Name = " + deviceName + "******");
		}

		/**
		 * Makes up to retryCount attempts, each after sleeping waitTime seconds; with the defaults
		 * 9 and 1, the last attempt starts about 9 s in. The connect method depends on the device
		 * name and on retryCount.
		 */
		public void run() {
			BluetoothSocket bs = null;
			Log.i(TAG, "UFO******ConnectThread start******"
					+ Thread.currentThread().getId());
			while (count < retryCount && !stop) {
				count++;
				try {
					Thread.sleep(waitTime * 1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				mBluetoothAdapter.cancelDiscovery();
				// For the special-cased name with the default retryCount, each attempt walks ports
				// 1 to 5 and stops at the first one that connects.
				if (deviceName.equals("XK-WT001") && retryCount == 9) {
					for (int i = 1; i < 6; i++) {
						try {
							Log.i(TAG, "******Connecting on port " + i
									+ "******");
							bs = mXKBluetoothDevice
									.createInsecureRfcommSocket(i);
							bs.connect();
							mSocket = bs;
						} catch (Exception e) {
							mSocket = null;
						}
						if (mSocket != null) {
							Log.i(TAG, "******Connected on port " + i
									+ "******");
							break;
						}
					}
				} else if (deviceName.equals("XK-WT001") && retryCount != 9) {
					// With a non-default retryCount, each attempt tries only devicePort and moves
					// to the next port after a failure; a failure on port 5 moves to 6, which
					// wraps to 1. Because the port is a service field, later threads continue from
					// it.
					try {
						Log.i(TAG, "******Connecting on port "
								+ devicePort + "******");
						bs = mXKBluetoothDevice
								.createInsecureRfcommSocket(devicePort);
						bs.connect();
						mSocket = bs;
					} catch (Exception e) {
						mSocket = null;
						devicePort++;
					}
					if (devicePort > 5) {
						devicePort = 1;
					}
					if (mSocket != null) {
						Log.i(TAG, "******Connected on port " + devicePort
								+ "******");
						break;
					}
				} else {
					// Other devices connect through the service record lookup on the shared UUID;
					// failed attempts reset mSocket to null, so each attempt tries again.
					if (mSocket == null) {
						try {
							Log.i(TAG, "******Connecting using SPP Mode******"
									+ mDevice.getName());
							mSocket = mXKBluetoothDevice
									.createRfcommSocketToServiceRecord(BtConstants.MY_UUID);
							mSocket.connect();

							Log.i(TAG, "******Connected using SPP Mode******");

							break;
						} catch (IOException ex) {
							mSocket = null;
						}
					}
				}

				if (mSocket != null) {
					break;
				}
			}

			// Reset the ConnectThread because we're done
			synchronized (XKSensorService.this) {
				// Clears both the single-device slot and the per-address slot under the service
				// lock before handing over, so a later connect or multiConnect starts a fresh
				// thread.
				mConnectThread = null;
				connectThreadsMap.remove(mDevice.getAddress());
			}
			// Do work to manage the connection (in a separate thread)
			if (count == retryCount && mSocket == null) {
				// All retryCount tries were used without a socket: the state goes to error, and a
				// not-supported broadcast carries the device's name and address.
				XKSensorService.this.setState(mDevice.getAddress(),
						STATE_ERROR);
				Intent connectIntent = new Intent();
				connectIntent.putExtra("DEVICE_NAME", mDevice.getName());
				connectIntent.putExtra("DEVICE_ADDRESS",
						mDevice.getAddress());
				connectIntent.setAction("com.xk.sensor.xksensor.bluetooth.notsupport");
				XKSensorService.this.sendBroadcast(connectIntent);
			} else if (mSocket != null) {
				// The flag set by the constructor decides which bookkeeping receives the socket.
				if (isMultiConnect) {
					XKSensorService.this.multiConnected(mSocket, mDevice);
				} else {
					XKSensorService.this.connected(mSocket, mDevice);
				}
			}
			// When no outgoing attempt remains in the map, a connection-end broadcast is sent.
			if (connectThreadsMap.size() == 0) {
				Intent connectEndIntent = new Intent();
				connectEndIntent.setAction("com.xk.sensor.xksensor.connection.end");
				XKSensorService.this.sendBroadcast(connectEndIntent);
			}
			Log.i(TAG, "UFO******ConnectThread end******"
					+ Thread.currentThread().getId());
			Log.i(TAG, "UFO******ConnectThread end******" + count + stop);
		}

		/**
		 * Closes the socket being connected or held, which makes a blocking connect fail, and sets
		 * stop so no further attempt starts.
		 */
		public void cancel() {

			try {
				if (mSocket != null) {
					mSocket.close();
				}

				System.out.println("UFO===cancel=====");
				stop = true;
			} catch (IOException e) {
				Log.e(TAG, "Close connected socket failed!", e);
			}

		}
	}

	/*
	 * bluetooth communication thread
	 */
	private class ConnectedThread extends Thread {

		private final BluetoothSocket mSocket;
		private final BluetoothDevice mDevice;
		private OutputStream mOutStream;
		private Proxy proxy;

		public ConnectedThread(BluetoothDevice device, BluetoothSocket socket) {
			mDevice = device;
			mSocket = socket;
		}

		/**
		 * Picks a Proxy by device name, or by address when the name is null, and gives it the
		 * socket, the device and mMessenger; run returns once init returns.
		 */
		public void run() {
			Log.i(TAG, "******Begin ConnectedThread******");

			if (mDevice.getName() == null) {
				proxy = ProxyFactory.getProxy(mDevice.getAddress());
			} else {
				proxy = ProxyFactory.getProxy(mDevice.getName());
			}

			if (null != proxy) {
				Log.i(TAG, "****** Proxy init ******" + mSocket + " " + mDevice);
				proxy.init(mSocket, mDevice, mMessenger);
			}

		}

		/**
		 * Used by HRReceiver to forward BLE values; a write failure marks the device disconnected
		 * but does not close the socket.
		 */
		public void write(byte[] buffer) {
			try {
				mOutStream = mSocket.getOutputStream();
				mOutStream.write(buffer);

			} catch (IOException e) {
				connectionLost(mDevice.getAddress());
			}
		}

		/**
		 * Closing goes through the Proxy; when no Proxy was matched, nothing is closed here.
		 */
		public void cancel() {
			if (proxy != null) {
				proxy.close();
			}
		}
	}

	/*
	 * connected lost
	 */
	private void connectionLost(String device) {

		// Addresses known to statesMap belong to multi-device sensors and use the per-address
		// state; any other address uses the single-device mState.
		if (statesMap.containsKey(device)) {
			setStateMulti(device, SENSOR_DISCONNECTED);
		} else {
			setState(device, SENSOR_DISCONNECTED);
		}
	}

	/*
	 * connected failed
	 */
	@SuppressWarnings("unused")
	private void connectionFailed() {
		XKSensorService.this.start();
	}

	// send no history broadcast
	private void sendNoRecordInfo(String strDeviceID, int msgID) {
		// RECORD_ID is the arg1 the Proxy posted with STATUS_SEND_HIS_DATA.
		Log.i(TAG, "******Send NoRecordInfo  Broadcast******");
		Intent recordIntent = new Intent();
		recordIntent.setAction("com.xk.sensor.xksensor.no.history.data");
		recordIntent.putExtra("SENSOR_ID", strDeviceID);
		recordIntent.putExtra("RECORD_ID", msgID);
		sendBroadcast(recordIntent);
	}

	// send history data broadcast
	private void sendHisData(String strDeviceID, List<Measure> mMeasure,
			int dataType) {
		Log.i(TAG, "******Send HistoryData  Broadcast******");
		Intent hisDataIntent = new Intent();
		hisDataIntent.setAction("com.xk.sensor.xksensor.his.data");
		hisDataIntent.putExtra("SENSOR_ID", strDeviceID);
		// The list travels as Serializable, so its elements must be Serializable too.
		hisDataIntent.putExtra("MEASURES", (Serializable) mMeasure);
		hisDataIntent.putExtra("dataType", dataType);
		sendBroadcast(hisDataIntent);
	}

	// send measurement error broadcast
	private void sendErrorInfo(String strDeviceID, int errorID) {
		Log.i(TAG, "******Send ErrorInfomation  Broadcast******");
		Intent errorIntent = new Intent();
		errorIntent.setAction("com.xk.sensor.xksensor.measurement.error");
		errorIntent.putExtra("SENSOR_ID", strDeviceID);
		errorIntent.putExtra("ERROR_ID", errorID);
		sendBroadcast(errorIntent);
	}

	// send measurement data broadcast
	private void sendMeasure(String strDeviceID, Measure mMeasure, int dataType) {
		Log.i(TAG, "******Send Measuredata  Broadcast******");
		Intent dataIntent = new Intent();
		dataIntent.setAction("com.xk.sensor.xksensor.data");
		dataIntent.putExtra("SENSOR_ID", strDeviceID);
		dataIntent.putExtra("MEASURE", mMeasure);
		dataIntent.putExtra("dataType", dataType);
		sendBroadcast(dataIntent);
	}

	// send battery level broadcast
	private void sendBatteryLevel(String strDeviceID, int batteryLevel) {
		Log.i(TAG, "******Send Battery Level  Broadcast******");
		Intent stateIntent = new Intent();
		stateIntent.setAction("com.xk.sensor.xksensor.battery.level");
		stateIntent.putExtra("SENSOR_ID", strDeviceID);
		stateIntent.putExtra("BATTERY_LEVEL", batteryLevel);
		sendBroadcast(stateIntent);
	}

	// send change state broadcast
	private void sendStateChange(String strDeviceID, int oldState, int newState) {
		// Every state path ends here; SENSOR_ID is null when stop(null) changes the single-device
		// state.
		Log.i(TAG, "******Send Statechange  Broadcast******"+strDeviceID+" "+newState);
		Intent stateIntent = new Intent();
		stateIntent.setAction("com.xk.sensor.xksensor.state");
		stateIntent.putExtra("SENSOR_ID", strDeviceID);
		stateIntent.putExtra("old_state", oldState);
		stateIntent.putExtra("new_state", newState);
		sendBroadcast(stateIntent);
	}

	/**
	 * Treats null and empty alike, so an empty field from the parser counts as missing in the
	 * blood pressure merge.
	 */
	private boolean isnull(String str) {
		if (str == null || "".equals(str)) {
			return true;
		} else {
			return false;
		}
	}

	// forwards BLE heart rate / battery data to the connected sensor
	private class HRReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// dataType picks which value getBleData extracts; for any other type the payload stays
			// all zero.
			int dataType = intent.getIntExtra("dataType", 0);
			byte[] mData = getBleData(intent, dataType);
			// The type-6000 sensor from sensors.db is the only forward target; data goes out only
			// when its address is connected and has a session in connectedThreadsMap.
			Sensor sensor = getSensorByType(6000);
			Log.e(TAG, "*********sensor------>" + sensor);
			if (sensor != null) {
				String address = sensor.getSensorId();
				int currentState = statesMap.get(address) == null ? SENSOR_DISCONNECTED
						: statesMap.get(address);
				Log.e(TAG, "******currentState--->" + currentState);
				ConnectedThread mConnectedThread = null;
				if (currentState == STATE_CONNECTED) {
					mConnectedThread = connectedThreadsMap.get(address);
				}
				if (mConnectedThread != null) {
					mConnectedThread.write(mData);
				}
			}
		}

	}

	/**
	 * Builds a 4-byte payload with the value in byte 0 and zeros after it. The cast keeps the low
	 * 8 bits, so a heart rate of 72 gives 72 and a value of 300 gives 44.
	 */
	private byte[] getBleData(Intent data, int type) {
		HeartRate mHeartRate = null;
		Battery mBattery = null;
		int hr = 0;
		int battery = 0;
		byte[] mData = new byte[4];
		switch (type) {
		case 4118:
			mHeartRate = (HeartRate) data.getSerializableExtra("MEASURE");
			hr = Integer.parseInt(mHeartRate.getHeartRate());
			mData[0] = (byte) hr;
			break;
		case 8211:
			mBattery = (Battery) data.getSerializableExtra("MEASURE");
			battery = Integer.parseInt(mBattery.getBattery());
			mData[0] = (byte) battery;
			break;
		}
		return mData;
	}

	private Sensor getSensorByType(int type) {
		// Opens sensors.db on each call, so every received broadcast queries the database.
		SensorDBService service = new SensorDBService(this, "sensors.db");
		return service.findByType(type);
	}

	// regist service to local devices
	public synchronized void regist() throws RemoteException {
		// Entry points for bound clients reached through LocalBinder; regist and unregist drive
		// the single-device path, and the multi variants drive the per-address paths.
		Log.i(TAG, "******regist()******");
		start();
	}


	// unregist service to local devices
	public synchronized void unregist() throws RemoteException {
		Log.i(TAG, "******unregist()******");
		stop(null);
	}
	

	// regist service to multi devices eg: continua devices
	public  synchronized void multiRegist(String address) throws RemoteException {
		Log.i(TAG, "******multiRegist()******");
		multiStart(address);
	}

	// unregist service to multi devices
	public  synchronized void unMultiRegist(String address) throws RemoteException {
		// Stops only the listener and the live session; a polling ConnectThread for the same
		// address is stopped by disconnectMultiChannel.
		Log.i(TAG, "******unMultiRegist()******");
		stopListener(address);
	}

	// connect(regist) to local devices
	public synchronized void connectChannel(String address) throws RemoteException {
		Log.i(TAG, "******connectChannel()******");
		// getRemoteDevice throws IllegalArgumentException for a malformed address.
		connect(mBluetoothAdapter.getRemoteDevice(address));

	}

	// connect(regist) to multi devices
	public synchronized void multiConnectChannel(String address) throws RemoteException {
		Log.i(TAG, "******multiConnectChannel()******");
		// Each call starts a PollingThread; multiConnect ignores repeats while an attempt for the
		// address is running.
		pollingStart(address);
	}

	// stop connect(regist) to multi devices
	public synchronized void disconnectMultiChannel(String sensorId)
			throws RemoteException {
		Log.i(TAG, "******stopPolling()******");
		pollingStop(sensorId);
	}

	public synchronized void disconnectChannel(String address) throws RemoteException {
		Log.i(TAG, "******disconnectChannel()******");
		// Passing an address keeps the shared listener open, unlike unregist.
		stop(address);

	}

	/**
	 * Gives in-process clients the service object itself; their calls then run on the caller's
	 * thread.
	 */
	public class LocalBinder extends Binder {
		public XKSensorService getService() {

			return XKSensorService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Every bind receives the same LocalBinder instance.
		return mBinder;
	}

	private Binder mBinder = new LocalBinder();

}
