/*
 * Connects app code to the bound XKSensorService and to the Bluetooth adapter for sensor
 * discovery, live measurement and history upload. Discovery reports bonded devices whose type
 * matches through an ISensorDiscoveryHandler and stores new ones in the sensors database.
 * Measurement and history calls register a handler per sensor id in handlersMap or
 * hisDataHandlersMap, and a Sensor in the shared sensorsMap. They then ask the service to connect
 * or register. Broadcast receivers turn the service's intents back into handler calls by looking
 * the sensor id up in sensorsMap. The service reference stays null until onServiceConnected runs,
 * so calls that reach mXKSensorService need the connected broadcast first.
 */
package com.xk.service.xksensor.client;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.database.SensorDBService;
import com.xk.service.xksensor.measure.Measure;
import com.xk.service.xksensor.service.XKSensorService;
import com.xk.service.xksensor.util.Sensor;
import com.xk.service.xksensor.util.SensorUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Receivers are registered lazily in three groups (Bluetooth discovery, live data, history), each
 * tracked by its own flag, and unregistered when that group's work ends.
 */
public class SensorServiceImpl implements ISensorService {
	private static final String TAG = SensorServiceImpl.class.getSimpleName();

	private static final String SENSOR_NO_HIS_DATA_ACTION = "com.xk.sensor.xksensor.no.history.data";
	private static final String SENSOR_KEY_RECORD_ID = "RECORD_ID";

	private static final String SENSOR_HIS_DATA_ACTION = "com.xk.sensor.xksensor.his.data";
	private static final String SENSOR_KEY_HIS_MEASURE = "MEASURES";

	private static final String SENSOR_BATTERY_LEVEL_ACTION = "com.xk.sensor.xksensor.battery.level";
	private static final String SENSOR_KEY_BATTERY_LEVEL = "BATTERY_LEVEL";

	private static final String SENSOR_DATA_ACTION = "com.xk.sensor.xksensor.data";
	private static final String SENSOR_KEY_MEASURE = "MEASURE";

	private static final String SENSOR_STATE_ACTION = "com.xk.sensor.xksensor.state";
	private static final String SENSOR_KEY_NEW_STATE = "new_state";
	private static final String SENSOR_KEY_OLD_STATE = "old_state";

	private static final String SENSOR_KEY_SENSOR_ID = "SENSOR_ID";

	private BtDeviceAddReceiver btDeviceAddReceiver;
	private BtDeviceDelReceiver btDeviceDelReceiver;
	private BtDiscoveryEndReceiver btDiscoveryEndReceiver;

	private SensorHisDataReceiver sensorHisDataReceiver;
	private SensorNoHisDataReceiver sensorNoHisDataReceiver;
	private SensorDataReceiver sensorDataReceiver;
	private SensorBatteryLevelReceiver sensorBatteryLevelReceiver;
	private SensorStateReceiver sensorStateReceiver;

	/**
	 * Sensor id (the Bluetooth address) to live-measurement handler; at most one handler per id,
	 * enforced by saveSensorHandler.
	 */
	private Map<String, ISensorEventHandler> handlersMap = new Hashtable<String, ISensorEventHandler>();
	/**
	 * Sensor id to history handler, filled by saveSensorHisDataHandler and independent of
	 * handlersMap, so one sensor can have both kinds of handler at once.
	 */
	private Map<String, ISensorHisDataHandler> hisDataHandlersMap = new Hashtable<String, ISensorHisDataHandler>();
	/**
	 * Shared by both handler kinds; every receiver resolves incoming sensor ids here, so a
	 * broadcast for an id not in this map is ignored.
	 */
	private Map<String, Sensor> sensorsMap = new Hashtable<String, Sensor>();
	private XKSensorService mXKSensorService = null;
	private BluetoothAdapter btAdapter = null;

	/**
	 * Set and cleared only together with the matching registerReceiver or unregisterReceiver
	 * calls, so each receiver group is registered at most once while its flag is true.
	 */
	private boolean btRegistered = false;
	private boolean sensorRegistered = false;
	private boolean hisDataRegistered = false;
	/**
	 * Guards the discovery state (isDiscovery, type, callBack, currentMacLst) and the receiver
	 * registration flags.
	 */
	private Object lock = new Object();

	/**
	 * True only while startSensorDiscovery runs; a second call during that time returns false at
	 * once.
	 */
	private Boolean isDiscovery = false;
	private int type = 0;
	private ISensorDiscoveryHandler callBack = null;

	/**
	 * Addresses already reported to the discovery callback, used to skip duplicates; cleared at
	 * the start of each discovery.
	 */
	private List<String> currentMacLst = new ArrayList<String>();

	private Context mContext = null;

	/**
	 * Copies the new state onto the stored Sensor before notifying, so later lookups through
	 * sensorsMap see the current state.
	 */
	private class SensorStateReceiver extends BroadcastReceiver {

		/**
		 * 更新设备状态并传送通知
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String sensorId = intent.getStringExtra(SENSOR_KEY_SENSOR_ID);
			if (sensorId != null) {
				Sensor sensor = getSensorById(sensorId);
				if (sensor != null) {
					// A missing extra reads as state 0 for both the old and the new state.
					int oldState = intent.getIntExtra(SENSOR_KEY_OLD_STATE, 0);
					int currentState = intent
							.getIntExtra(SENSOR_KEY_NEW_STATE, 0);
					ISensorEventHandler handler = handlersMap.get(sensor
							.getSensorId());
					// The state is updated only when a measurement handler exists; a sensor
					// registered only for history data has its state broadcasts ignored.
					if (null != handler) {
						// 改变device
						sensor.setSensorState(currentState);
						sensorsMap.put(sensor.getSensorId(), sensor);
						// 发布通知
						handler.onStateChanged(sensor, currentState, oldState);
						// States 6 and 2 end the measurement: after the handler is told, the id
						// leaves both maps. For example, new_state 2 is delivered, then later data
						// broadcasts for that id find no sensor and are dropped.
						if (isMeasureEnd(currentState)) {
							handlersMap.remove(sensor.getSensorId());
							sensorsMap.remove(sensor.getSensorId());
						}
					}
				}
			}
		}
	}

	
	
	/**
	 * Forwards one live Measure, deserialized from the intent, to the sensor's measurement
	 * handler.
	 */
	private class SensorDataReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String sensorId = intent.getStringExtra(SENSOR_KEY_SENSOR_ID);
			if (sensorId != null) {
				Sensor sensor = getSensorById(sensorId);
				if (sensor != null) {
					// The cast relies on the sender putting a Measure under this key; a missing
					// extra passes null to the handler.
					Measure measure = (Measure) intent
							.getSerializableExtra(SENSOR_KEY_MEASURE);
					ISensorEventHandler handler = handlersMap.get(sensor
							.getSensorId());
					if (null != handler) {
						handler.onDataChanged(sensor, measure);
					}
				}
			}
		}
	}

	
	
	/**
	 * Tells the history handler that a requested record does not exist.
	 */
	private class SensorNoHisDataReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String sensorId = intent.getStringExtra(SENSOR_KEY_SENSOR_ID);
			if (sensorId != null) {
				Sensor sensor = getSensorById(sensorId);
				if (sensor != null) {
					// -1 is passed when the broadcast carries no record id.
					int recordId = intent.getIntExtra(SENSOR_KEY_RECORD_ID, -1);
					ISensorHisDataHandler handler = hisDataHandlersMap
							.get(sensor.getSensorId());
					if (null != handler) {
						handler.noHisRecord(sensor, recordId);
					}
				}
			}
		}
	}

	
	
	/**
	 * Forwards a batch of history measures to the sensor's history handler.
	 */
	private class SensorHisDataReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String sensorId = intent.getStringExtra(SENSOR_KEY_SENSOR_ID);
			if (sensorId != null) {
				Sensor sensor = getSensorById(sensorId);
				if (sensor != null) {
					List<Measure> measures = new ArrayList<Measure>();
					// The empty list made just above is replaced by whatever list the intent
					// carries.
					measures = (ArrayList<Measure>) intent
							.getSerializableExtra(SENSOR_KEY_HIS_MEASURE);
					ISensorHisDataHandler handler = hisDataHandlersMap
							.get(sensor.getSensorId());
					if (null != handler) {
						handler.onHisDataChanged(sensor, measures);
					}
				}
			}
		}
	}

	
	
	/**
	 * Relays battery level reports to the measurement handler, not the history handler.
	 */
	private class SensorBatteryLevelReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String sensorId = intent.getStringExtra(SENSOR_KEY_SENSOR_ID);
			if (sensorId != null) {
				Sensor sensor = getSensorById(sensorId);
				if (sensor != null) {
					// A missing level extra is reported as 0.
					int level = intent.getIntExtra(SENSOR_KEY_BATTERY_LEVEL, 0);
					ISensorEventHandler handler = handlersMap.get(sensor
							.getSensorId());
					if (null != handler) {
						handler.onBatteryLevelChanged(sensor, level);
					}
				}
			}
		}
	}

	
	/**
	 * 用getService方法来获得Service的实例
	 */
	private ServiceConnection serviceconn = new ServiceConnection() {
		// 绑定服务时回调函数
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Stores the service instance from its local binder; measurement calls made before
			// this point find mXKSensorService null.
			Log.e(TAG, "***** onServiceConnected ******");
			mXKSensorService = ((XKSensorService.LocalBinder) service)
					.getService();
			// Announces the connection so callers know they may start measuring.
			Intent intent = new Intent();
			intent.setAction("com.xk.sensor.xksensor.service.connected");
			mContext.sendBroadcast(intent);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Clears the reference and broadcasts the disconnect so callers stop using the
			// service.
			mXKSensorService = null;
			Intent intent = new Intent();
			intent.setAction("com.xk.sensor.xksensor.service.disconnected");
			mContext.sendBroadcast(intent);
		}

	};

	
	/**
	 * 构造函数
	 * @param context
	 */
	public SensorServiceImpl(Context context) {
		mContext = context;
		// Binding starts here but completes asynchronously through serviceconn.
		init();
	}
	
	
	/**
	 * 查找已配对且类型匹配的设备
	 * @return
	 */
	@Override
	public boolean startSensorDiscovery(int type,
			ISensorDiscoveryHandler callBack) {
		boolean result = false;
		// With Bluetooth off, the method does nothing and returns false.
		if (btAdapter.isEnabled()) {
			synchronized (lock) {
				// Only one discovery at a time; type and callBack are shared with the Bluetooth
				// receivers.
				if (isDiscovery) {
					return result;
				} else {
					isDiscovery = true;
					this.type = type;
					this.callBack = callBack;
					currentMacLst.clear();
					// The three Bluetooth receivers stay registered across discoveries until
					// stopSensorDiscovery removes them.
					if (!btRegistered) {
						mContext.registerReceiver(
								btDeviceDelReceiver,
								new IntentFilter(
										"android.bluetooth.device.action.DISAPPEARED"));
						mContext.registerReceiver(
								btDeviceAddReceiver,
								new IntentFilter(
										BluetoothDevice.ACTION_FOUND));
						mContext.registerReceiver(
								btDiscoveryEndReceiver,
								new IntentFilter(
										BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
						btRegistered = true;
					}
				}
			}
			// Only devices already bonded are scanned here, on the calling thread, so every
			// callback below runs before this method returns.
			Set<BluetoothDevice> btDevices = btAdapter.getBondedDevices();
			if (null != btDevices) {
				for (BluetoothDevice device : btDevices) {
					if (SensorUtil.isTypeMatched(device, type)) {
						synchronized (lock) {
							// Skips addresses already reported in this discovery.
							if (currentMacLst.contains(device.getAddress())) {
								continue;
							} else {
								currentMacLst.add(device.getAddress());
								Sensor sensor = getSensor(type, device);
								// Saves the sensor to the database when it is new, before the
								// caller is told about it.
								query(sensor);
								callBack.onSensorAdded(sensor);
							}
						}

					}
				}
			}
			// Finishing here resets isDiscovery and clears the callback. Example: bonded devices A
			// and B match the type and C does not, so the callback gets onSensorAdded(A),
			// onSensorAdded(B), onDiscoveryEnd, and the method returns true.
			synchronized (lock) {
				if (null != this.callBack) {
					this.callBack.onDiscoveryEnd();
				}
				isDiscovery = false;
				this.callBack = null;
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Reads every stored sensor id and inserts this sensor only when its id is absent, so repeated
	 * discoveries do not add duplicate rows.
	 */
	private void query(Sensor mSensor){
		SensorDBService service = new SensorDBService(mContext, "sensors.db");
		List<String> mSensorIds = service.select();
		if(!mSensorIds.contains(mSensor.getSensorId())){
			insert(mSensor);
		}
	}
	
	/**
	 * Each call opens its own SensorDBService on the sensors.db database.
	 */
	private void insert(Sensor mSensor){
		SensorDBService service = new SensorDBService(mContext, "sensors.db");
		service.insert(mSensor);
	}

	
	/**
	 * 停止设备查找
	 */
	@Override
	public void stopSensorDiscovery() {
		// Has no effect unless a discovery is marked as running.
		synchronized (lock) {
			if (isDiscovery) {
				isDiscovery = false;
				this.type = 0;
				callBack = null;
				// Cancels any adapter scan still in progress before the receivers are removed.
				if (btAdapter.isDiscovering()) {
					btAdapter.cancelDiscovery();
				}
				// The nested lock is reentrant, so taking it again here does not block.
				if (btRegistered) {
					synchronized (lock) {
						mContext.unregisterReceiver(btDeviceDelReceiver);
						mContext.unregisterReceiver(btDeviceAddReceiver);
						mContext.unregisterReceiver(btDiscoveryEndReceiver);
						btRegistered = false;
					}
				}
			}
		}
	}

	
	@Override
	public boolean startMeasure(Sensor sensor, ISensorEventHandler handler) {

		boolean result = false;
		if (null == sensor) {
			return result;
		} else {
			// A sensor in state 0 with connection type 2001 (such as one from BtDeviceAddReceiver)
			// must be bonded before it is used; a bonded one moves to state 1.
			if (sensor.getSensorConnType() == 2001
					&& sensor.getSensorState() == 0) {
				// The sensor id is used as the Bluetooth address, as getSensor sets it.
				BluetoothDevice dev = btAdapter.getRemoteDevice(sensor
						.getSensorId());
				if (dev.getBondState() != BluetoothDevice.BOND_BONDED) {
					return result;
				} else {
					sensor.setSensorState(1);
				}
			}
			// Data, battery and state receivers are registered once for all measured sensors and
			// removed by stopMeasure when the last handler goes.
			if (!sensorRegistered) {
				synchronized (lock) {
					registerSensorReceiver(
							sensorDataReceiver,
							SensorServiceImpl.SENSOR_DATA_ACTION);
					registerSensorReceiver(
							sensorBatteryLevelReceiver,
							SensorServiceImpl.SENSOR_BATTERY_LEVEL_ACTION);
					registerSensorReceiver(
							sensorStateReceiver,
							SensorServiceImpl.SENSOR_STATE_ACTION);
					sensorRegistered = true;
				}
			}
			// Returns false when the sensor id already has a measurement handler, so a second
			// startMeasure for the same sensor does not connect again.
			if (saveSensorHandler(sensor, handler)) {
				if (SensorUtil.isServer(sensor.getSensorName())) {
					// A sensor already in state 4 is not asked to connect again.
					if (sensor.getSensorState() != 4) {
						try {
							mXKSensorService.connectChannel(sensor
									.getSensorId());
						} catch (RemoteException e) {
							e.printStackTrace();
							return result;
						}
					}
				} else if (SensorUtil.isContinuaClient(sensor.getSensorName())){
					try {
						mXKSensorService.regist();
					} catch (RemoteException e) {
						e.printStackTrace();
						return result;
					}
				}
				// Both the handler and the receivers stay registered even when the method returns
				// false after a RemoteException.
				result = true;
			}
		}
		return result;
	}

	/**
	 * 注册只接收本应用广播的sensor接收器
	 * @param receiver
	 * @param action
	 */
	private void registerSensorReceiver(BroadcastReceiver receiver, String action) {
		IntentFilter filter = new IntentFilter(action);
		// From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only this app's
		// broadcasts reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(receiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			// Below API 33 only senders holding the app's own signature permission (the app itself)
			// reach the receiver.
			mContext.registerReceiver(receiver, filter,
					mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Binds only when no service instance is held; the receivers are created here but
		// registered later.
		if (mXKSensorService == null) {
			// 绑定服务
			mContext.bindService(new Intent(mContext, XKSensorService.class), serviceconn,
					Context.BIND_AUTO_CREATE);
		}
		// Returns null on devices without Bluetooth.
		btAdapter = BluetoothAdapter.getDefaultAdapter();
		btDeviceAddReceiver = new BtDeviceAddReceiver();
		btDeviceDelReceiver = new BtDeviceDelReceiver();
		btDiscoveryEndReceiver = new BtDiscoveryEndReceiver();

		sensorHisDataReceiver = new SensorHisDataReceiver();
		sensorNoHisDataReceiver = new SensorNoHisDataReceiver();
		sensorDataReceiver = new SensorDataReceiver();
		sensorBatteryLevelReceiver = new SensorBatteryLevelReceiver();
		sensorStateReceiver = new SensorStateReceiver();

	}

	/**
	 * 保存sensor事件处理handler
	 * 绑定handlersMap和sensorsMap
	 * @param sensor
	 * @param handler
	 * @return
	 */
	private boolean saveSensorHandler(Sensor sensor, ISensorEventHandler handler) {

		boolean result;
		ISensorEventHandler handlerInMap = handlersMap.get(sensor
				.getSensorId());
		// Checks once without the lock, then again under the table's monitor (the same one
		// Hashtable's own methods use), so two callers racing for one id cannot both insert.
		if (null == handlerInMap) {
			synchronized (handlersMap) {
				handlerInMap = handlersMap.get(sensor.getSensorId());
				if (null == handlerInMap) {
					handlersMap.put(sensor.getSensorId(), handler);
					sensorsMap.put(sensor.getSensorId(), sensor);
					result = true;
				} else {
					result = false;
				}
			}
		} else {
			result = false;
		}
		return result;
	}
	
	
	/**
	 * 去除sensor事件处理handler
	 * @param sensor
	 */
	private void removeSensorHandler(Sensor sensor) {
		// Removes only the handler; the Sensor stays in sensorsMap.
		ISensorEventHandler handlerInMap = handlersMap.get(sensor
				.getSensorId());
		if (null != handlerInMap) {
			synchronized (handlersMap) {
				handlersMap.remove(sensor.getSensorId());
			}
		}

	}

	
	/**
	 * 保存sensor历史数据管理handler
	 * @param sensor
	 * @param handler
	 * @return
	 */
	private boolean saveSensorHisDataHandler(Sensor sensor,
			ISensorHisDataHandler handler) {
		// Same double-checked insert as saveSensorHandler, but on the history map; it also
		// overwrites the sensorsMap entry.
		boolean result;
		ISensorHisDataHandler handlerInMap = hisDataHandlersMap.get(sensor
				.getSensorId());
		if (null == handlerInMap) {
			synchronized (hisDataHandlersMap) {
				handlerInMap = hisDataHandlersMap.get(sensor.getSensorId());
				if (null == handlerInMap) {
					hisDataHandlersMap.put(sensor.getSensorId(), handler);
					sensorsMap.put(sensor.getSensorId(), sensor);
					result = true;
				} else {
					result = false;
				}
			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Leaves the sensorsMap entry in place, as removeSensorHandler does.
	 */
	private void removeSensorHisDataHandler(Sensor sensor) {
		ISensorHisDataHandler handlerInMap = hisDataHandlersMap.get(sensor
				.getSensorId());
		if (null != handlerInMap) {
			synchronized (hisDataHandlersMap) {
				hisDataHandlersMap.remove(sensor.getSensorId());
			}
		}

	}

	/**
	 * Ends a discovery when the adapter finishes scanning, with the same reset as
	 * startSensorDiscovery's final step.
	 */
	private class BtDiscoveryEndReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			synchronized (lock) {
				if (null != callBack) {
					callBack.onDiscoveryEnd();
				}
				isDiscovery = false;
				SensorServiceImpl.this.type = 0;
				callBack = null;
			}
		}
	}

	/**
	 * 蓝牙设备消失时的接收器
	 *
	 */
	private class BtDeviceDelReceiver extends BroadcastReceiver {
		/**
		 * Reports the removal of a device that was reported during the current discovery.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			BluetoothDevice device = (BluetoothDevice) intent
					.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
			// Returns unless a discovery is running, a callback is set and the address was already
			// reported.
			synchronized (lock) {
				if (!isDiscovery) {
					return;
				} else if (null == callBack) {
					return;
				} else if (!currentMacLst.contains(device.getAddress())) {
					return;
				}
			}
			// 判断device 与 type匹配，同时callback不为null
			if (SensorUtil.isTypeMatched(device, type)) {
				// 如果匹配就下报监听
				synchronized (lock) {
					// Removing the address lets the device be reported again if it reappears.
					currentMacLst.remove(device.getAddress());
					callBack.onSensorDeleted(getSensor(type, device));
				}
			}
		}
	}
	
	
	/**
	 * 发现蓝牙设备时的接收器
	 *
	 */
	private class BtDeviceAddReceiver extends BroadcastReceiver {

		/**
		 * Reports a device found during a running discovery, once per address.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			BluetoothDevice device = (BluetoothDevice) intent
					.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
			// The checks run under the lock and the type match outside it, so the state is checked
			// again before reporting.
			synchronized (lock) {
				if (!isDiscovery) {
					return;
				} else if (null == callBack) {
					return;
				} else if (currentMacLst.contains(device.getAddress())) {
					return;
				}
			}
			
			if (SensorUtil.isTypeMatched(device, type)) {
				Sensor sensor = getSensor(type, device);
				// Found devices start in state 0, so startMeasure and the other start calls check
				// their bond state first.
				sensor.setSensorState(0);
				synchronized (lock) {
					// The address is added just before the callback so a second broadcast for the
					// same device is skipped.
					if (SensorUtil.isTypeMatched(device, type)) {
						currentMacLst.add(device.getAddress());
						callBack.onSensorAdded(sensor);
					}
				}
			}
		}
	}

	
	/**
	 * 通过ID获取sensor
	 * @param sensorId
	 * @return
	 */
	private Sensor getSensorById(String sensorId) {
		// Returns null for ids not started through a start method or removed when a measurement
		// ended.
		Sensor sensor = sensorsMap.get(sensorId);
		return sensor;
	}

	
	/**
	 * 通过type与device获取sensor
	 * @param type
	 * @param device
	 * @return
	 */
	private Sensor getSensor(int type, BluetoothDevice device) {
		// Builds a new Sensor every time, with the address as id, state 1, the requested type and
		// connection type 2001.
		Sensor sensor = new Sensor(device.getAddress(), device.getName());
		sensor.setSensorState(1);
		sensor.setType(type);
		sensor.setSensorConnType(2001);
		return sensor;
	}
	
	
	@Override
	public boolean stopMeasure(Sensor sensor) {
		boolean result = false;
		if (null == sensor) {
			return result;
		} else {
			// Works from the stored Sensor, not the caller's object, and fails when the id was
			// never started or has ended.
			Sensor sensorTemp = sensorsMap.get(sensor.getSensorId());
			if (sensorTemp == null) {
				return result;
			} else {
				// For server sensors the handler first gets onStateChanged(sensor, 2, 4), then the
				// stored state is set to 2.
				if (SensorUtil.isServer(sensorTemp.getSensorName())) {
					try {
						mXKSensorService.disconnectChannel(sensorTemp
								.getSensorId());
						handlersMap.get(sensorTemp.getSensorId())
								.onStateChanged(sensor, 2, 4);
						sensorTemp.setSensorState(2);
						sensorsMap.put(sensorTemp.getSensorId(), sensorTemp);
					} catch (Exception e) {
						e.printStackTrace();
						return result;
					}
				} else if (SensorUtil.isContinuaClient(sensor.getSensorName())) {
					try {
						mXKSensorService.unregist();
					} catch (RemoteException e) {
						e.printStackTrace();
						return result;
					}
				}

				// The handler is removed whichever branch ran, but the Sensor stays in sensorsMap.
				removeSensorHandler(sensorTemp);
				// The shared live receivers are dropped only when no sensor has a measurement
				// handler left.
				if (sensorRegistered && handlersMap.isEmpty()) {
					synchronized (lock) {
						mContext.unregisterReceiver(sensorDataReceiver);
						mContext.unregisterReceiver(sensorBatteryLevelReceiver);
						mContext.unregisterReceiver(sensorStateReceiver);
						sensorRegistered = false;
					}
				}
				result = true;
			}
		}
		return result;
	}

	/**
	 * States 6 and 2 mark the end; SensorStateReceiver then removes the sensor's handler and map
	 * entry.
	 */
	private boolean isMeasureEnd(int state) {
		return (state == 6 || state == 2);
	}

	
	@Override
	public boolean pollingMeasure(Sensor sensor) {
		boolean result = false;
		if (null == sensor) {
			return result;
		} else {
			// Same bond check as startMeasure, but a bonded sensor is also written into sensorsMap
			// here.
			if (sensor.getSensorConnType() == 2001
					&& sensor.getSensorState() == 0) {
				BluetoothDevice dev = btAdapter.getRemoteDevice(sensor
						.getSensorId());
				if (dev.getBondState() != BluetoothDevice.BOND_BONDED) {
					return result;
				} else {
					sensor.setSensorState(1);
					sensorsMap.put(sensor.getSensorId(), sensor);
				}
			}

			// Uses the multi variants of the service calls and stores no handler, so results reach
			// only handlers already registered for this id.
			if (SensorUtil.isServer(sensor.getSensorName())) {
				if (sensor.getSensorState() != 4) {
					try {
						mXKSensorService.multiConnectChannel(sensor
								.getSensorId());
					} catch (RemoteException e) {
						e.printStackTrace();
						return result;
					}
				}
			} else if (SensorUtil.isContinuaClient(sensor.getSensorName())){
				try {
					mXKSensorService.multiRegist(sensor.getSensorId());
				} catch (RemoteException e) {
					e.printStackTrace();
					return result;
				}
			}
			result = true;
		}
		return result;
	}

	
	@Override
	public boolean stopMultiMeasure(Sensor sensor) {
		boolean result = false;
		if (null == sensor) {
			return result;
		} else {
			// Works on the caller's Sensor directly and needs no sensorsMap entry.
			if (SensorUtil.isServer(sensor.getSensorName())) {
				try {
					mXKSensorService.disconnectMultiChannel(sensor
							.getSensorId());
					// State 2 is set only after a successful disconnect; the entry is put back
					// into sensorsMap.
					sensor.setSensorState(2);
					sensorsMap.put(sensor.getSensorId(), sensor);
				} catch (Exception e) {
					e.printStackTrace();
					return result;
				}
			} else if (SensorUtil.isContinuaClient(sensor.getSensorName())) {
				try {
					mXKSensorService.unMultiRegist(sensor.getSensorId());
					sensor.setSensorState(2);
				} catch (RemoteException e) {
					e.printStackTrace();
					return result;
				}
			}
			result = true;
		}
		return result;
	}
	
	
	@Override
	public boolean getHistoryData(Sensor sensor, ISensorHisDataHandler handler) {
		boolean result = false;
		if (null == sensor) {
			return result;
		} else {
			if (sensor.getSensorConnType() == 2001
					&& sensor.getSensorState() == 0) {
				BluetoothDevice dev = btAdapter.getRemoteDevice(sensor
						.getSensorId());
				if (dev.getBondState() != BluetoothDevice.BOND_BONDED) {
					return result;
				} else {
					sensor.setSensorState(1);
				}
			}
			// History receivers are registered once and removed by stopUploadingHisData when the
			// last history handler goes.
			if (!hisDataRegistered) {
				synchronized (lock) {
					registerSensorReceiver(
							sensorNoHisDataReceiver,
							SENSOR_NO_HIS_DATA_ACTION);
					registerSensorReceiver(
							sensorHisDataReceiver,
							SENSOR_HIS_DATA_ACTION);
					hisDataRegistered = true;
				}
			}

			// A second request for the same sensor while a history handler exists returns false
			// without reconnecting.
			if (saveSensorHisDataHandler(sensor, handler)) {
				// Only server sensors need a channel; for other names the handler is stored and
				// the method returns true.
				if (SensorUtil.isServer(sensor.getSensorName())) {
					try {
						mXKSensorService.connectChannel(sensor.getSensorId());
					} catch (RemoteException e) {
						e.printStackTrace();
						return result;
					}
				}
				result = true;
			}
		}
		return result;
	}
	
	
	@Override
	public boolean stopUploadingHisData(Sensor sensor) {
		boolean result = false;
		if (null == sensor) {
			return result;
		} else {
			// Needs the stored Sensor; it fails when the id is not in sensorsMap.
			Sensor sensorTemp = sensorsMap.get(sensor.getSensorId());
			if (sensorTemp == null) {
				return result;
			} else {
				if (SensorUtil.isServer(sensorTemp.getSensorName())) {
					try {
						mXKSensorService.disconnectChannel(sensorTemp.getSensorId());
					} catch (Exception e) {
						e.printStackTrace();
						return result;
					}
				} 
				// Only the history handler is removed; a measurement handler for the same id is
				// kept.
				removeSensorHisDataHandler(sensorTemp);
				// Both history receivers are unregistered together once no history handler is
				// left.
				if (hisDataRegistered && hisDataHandlersMap.isEmpty()) {
					synchronized (lock) {
						mContext.unregisterReceiver(sensorHisDataReceiver);
						mContext.unregisterReceiver(sensorNoHisDataReceiver);
						hisDataRegistered = false;
					}
				}
				result = true;
			}
		}
		return result;
	}


	@Override
	public boolean isSensorExist(Sensor sensor) {
		boolean ret = false;
		// Adds every bonded address to currentMacLst, the list also used by discovery, before
		// checking.
		Set<BluetoothDevice> btDevices = btAdapter.getBondedDevices();
		if (btDevices != null) {
			for (BluetoothDevice device : btDevices) {
				if (!currentMacLst.contains(device.getAddress())) {
					currentMacLst.add(device.getAddress());
				}
			}
			// True when the sensor id is a bonded address or was reported by a discovery; false
			// when the adapter returns no bonded set.
			ret = currentMacLst.contains(sensor.getSensorId());
		}
		return ret;
	}

}
