/*
 * Runs an Android service that keeps the logged-in user's selected bonded Bluetooth sensors under
 * watch, and stops itself when a gate fails. Both onCreate and onStartCommand check three gates in
 * order: a user id exists, Bluetooth is on with at least one selected bonded sensor, and the
 * AUTO_BLUETOOTH_LISTENER setting is enabled. onCreate registers the broadcast receivers.
 * onStartCommand then syncs the static XKSensorDeviceManager.sensorList with the bonded selection,
 * starts polling through XKSensorDeviceManager and goes foreground. LocalConnectReceiver reacts to
 * setting, login, adapter and bond changes by re-running those steps or stopping, and onDestroy
 * undoes measuring, receivers, discovery and polling.
 */
package cyvofen.cdpm.sensor;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.xk.service.xksensor.client.XkSensorManager;
import com.xk.service.xksensor.util.Sensor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.sensor.receiver.XKBleSensorConnectReceiver;
import cyvofen.cdpm.sensor.receiver.XKBleSensorMeasureReceiver;
import cyvofen.cdpm.sensor.receiver.XKSensorConnectReceiver;
import cyvofen.cdpm.sensor.receiver.XKSensorMeasureReceiver;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;

public class HspSensorService extends Service 
{
	private static final String TAG = "BT_BLE";
	public static final int NOTIFICATION_ID = 1102394836;
	/**
	 * Set true on every startPollingService call, even when that call then stops the service for
	 * an empty list, and set false by stopPollingService; being static, it is shared across
	 * instances.
	 */
	public static boolean pollingServiceStart = false;
	private Notification mNotification;
	private LocalConnectReceiver mLocalConnectReceiver;
	private XKSensorConnectReceiver mXKSensorConnectReceiver;
	private XKSensorMeasureReceiver mXKSensorMeasureReceiver;
	private XKBleSensorConnectReceiver mBleSensorConnectReceiver;
	private XKBleSensorMeasureReceiver mBleSensorMeasureReceiver;
	private XKSensorDeviceManager mXKSensorDeviceManager;
	private XkSensorManager sensorManager;
	/**
	 * Current instance, exposed through getInstance(). onCreate sets it after asking any previous
	 * instance to stop, and onDestroy resets it to null.
	 */
	private static HspSensorService mHspSensorService = null;
	/**
	 * Starts true, so an instance stopped in onCreate (where sensorManager stays null) takes the
	 * short path in onDestroy. onStartCommand sets it false only once all three gates pass.
	 */
	private boolean directlyOff = true;
	/**
	 * User id read by userInfoJudge. bluetoothOpenJudge and initBluetooth use it to pick the
	 * bonded sensors, so userInfoJudge must run before them.
	 */
	private String userPhrcode;
	Handler  mHandler = new Handler();
	
	private BluetoothAdapter mBluetoothAdapter = null;
	/**
	 * Actions handled by LocalConnectReceiver and the sensor receivers. The filters in onCreate
	 * are built from these and from literal BLE action strings.
	 */
	public static final String SENSOR_CONN_CHANGE = "com.xk.sensor.xksensor.connChange";
	public static final String SENSOR_UPLOAD_DATA = "com.xk.sensor.xksensor.uploadData";
	public static final String SENSOR_SERVUCE_CLOSE = "com.xk.sensor.xksensor.servuceClose";
	public static final String SENSOR_DATA_ACTION = "com.xk.sensor.xksensor.data";
	public static final String SENSOR_STATE_ACTION = "com.xk.sensor.xksensor.state";
	public static final String SENSOR_LAND_CHANGE = "com.xk.sensor.xksensor.landChange";
	public static final String DEVICEEND_ACTION = "com.xk.sensor.xksensor.bluetooth.notsupport";
	public static final String DEVICEALLEND_ACTION = "com.xk.sensor.xksensor.connection.end";
	public static final String SENSORMAPKEY = "SENSORMAPKEY";
	public static final String SENSOR_KEY_SENSOR_ID = "SENSOR_ID";
	public static final String DEVICEEND_NAME = "DEVICE_NAME";
	public static final String DEVICEEND_ADDRESS = "DEVICE_ADDRESS";
	public static final String SENSOR_KEY_NEW_STATE = "new_state";
	public static final String SENSOR_KEY_MEASURE = "MEASURE";
	public static final int STATE_DISCONNECTED = 2;
	public static final int STATE_CONNECTING = 3;
	public static final int STATE_CONNECTED = 4;
	
	/**
	 * Returns null before the first onCreate and after onDestroy finishes, so callers must check
	 * the result.
	 */
	public synchronized static HspSensorService getInstance()
	{
		return mHspSensorService;
	}

	/**
	 * Returning null means clients cannot bind; the service runs only through start requests.
	 */
	@Override
	public IBinder onBind(Intent intent) 
	{
		Log.i(TAG, "[HspSensorService] - onBind()");
		return null;
	}

	/**
	 * 判断是否没有用户登录，没有用户登录时返回true
	 */
	private boolean userInfoJudge() 
	{
		// Returns true when no user is logged in. As a side effect it refreshes userPhrcode, which
		// the later gates read.
		boolean bReturn = false;
		userPhrcode = XKBaseThriftSupport.getUserId();
		if (userPhrcode == null) 
		{
			Log.i(TAG,"userInfoJudge() - 没有用户登录");
			bReturn = true;
		}
		return bReturn;
	}
	
	/**
	 * 检查蓝牙开启状态
	 */
	private boolean bluetoothOpenJudge() 
	{
		/*---------------------- 判断蓝牙是否开启，是否有绑定设备 ---------------*/		
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// True only when a default adapter exists, it is enabled, and getSelectBondedDevices
		// returns a non-empty list for userPhrcode; a null list counts as empty. Each call also
		// replaces mBluetoothAdapter.
		if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) 
		{
			XKSensorGetDataManager mXKSensorGetDataManager = XKSensorGetDataManager.getInstance(this);
			ArrayList<Sensor> sensors  = mXKSensorGetDataManager.getSelectBondedDevices(userPhrcode);
			if (sensors != null && sensors.size() > 0) 
			{
				return true;
			}
			Log.i(TAG,"可监听蓝牙设备为0");
		}
		Log.i(TAG,"蓝牙不可用");
		
		return false;
	}
	
	/**
	 * Never null once onCreate has run, because the manager is built before any gate can stop the
	 * service.
	 */
	public XKSensorDeviceManager getXKSensorDeviceManager(){
		return mXKSensorDeviceManager;
	}
	
	/**
	 * Read by the third gate. The field is used only after XKApplication.initService(this) has run
	 * in onCreate.
	 */
	@ServiceInject
	private XKSettingService xkSettingService;
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		Log.i(TAG, "[HspSensorService] -> onCreate()");
		// Created before the gates, so onDestroy and the receivers always find it, even when a
		// gate stops the service.
		mXKSensorDeviceManager = new XKSensorDeviceManager(HspSensorService.this);
		if (mHspSensorService != null)
		{
			mHspSensorService.stopSelf();
		}
		mHspSensorService = this;
		XKApplication.initService(this);
		Log.i(TAG, "[HspSensorService]----------------->onCreate()");
		
		/*----------- 有无用户登录、蓝牙设备筛选、服务启动开关这三个要素任一为false，都不启动服务 -----------*/
		/*----------- 验证用户登录情况 ----------*/
		if (userInfoJudge()) 
		{
			// Early returns in this gate sequence leave sensorManager and every receiver null.
			// That is what lets onDestroy skip teardown while directlyOff is still true.
			stopSelf();
			return;
		}
		/*----------- 验证蓝牙设备筛选情况 ----------*/
		if (!bluetoothOpenJudge()) 
		{
			stopSelf();
			return;
		}
		/*----------- 验证服务启动开关情况 ----------*/
		if (!xkSettingService.isEnabled(NotifyReminder.AUTO_BLUETOOTH_LISTENER)) 
		{
			stopSelf();
			return;
		}
		
		
		if (getApplicationContext() != null) 
		{
			try 
			{
				// If this constructor throws, onCreate returns with no receivers registered and
				// sensorManager null.
				sensorManager = new XkSensorManager(getApplicationContext());
			} 
			catch (Exception e) 
			{
				return;
			}
			/*------------sensor Connection Receiver------------*/
			// The sensor actions come from the app's own sensor services alone: only senders holding
			// the app's own signature permission reach these receivers.
			mXKSensorConnectReceiver = new XKSensorConnectReceiver(sensorManager);			
			mXKSensorMeasureReceiver = new XKSensorMeasureReceiver();
			mLocalConnectReceiver = new LocalConnectReceiver();
			
			mBleSensorConnectReceiver = new XKBleSensorConnectReceiver();
			mBleSensorMeasureReceiver = new XKBleSensorMeasureReceiver();
			
			IntentFilter localIntentFilter = new IntentFilter();
			
			IntentFilter connectIntentFilter = new IntentFilter();
			connectIntentFilter.addAction(SENSOR_STATE_ACTION);
			registerReceiver(mXKSensorConnectReceiver, connectIntentFilter,
					getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
			
			IntentFilter measureIntentFilter = new IntentFilter();
			measureIntentFilter.addAction(SENSOR_DATA_ACTION);
			registerReceiver(mXKSensorMeasureReceiver, measureIntentFilter,
					getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
			
			// System adapter-state and bond-state broadcasts share this filter with the app's own
			// actions, so one onReceive dispatches all of them by action string.
			localIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			localIntentFilter.addAction(SENSOR_CONN_CHANGE);
			localIntentFilter.addAction(SENSOR_LAND_CHANGE);
			localIntentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
			localIntentFilter.addAction(SENSOR_UPLOAD_DATA);
			localIntentFilter.addAction(SENSOR_SERVUCE_CLOSE);
			localIntentFilter.addAction(DEVICEALLEND_ACTION);
			localIntentFilter.addAction(DEVICEEND_ACTION);
			registerReceiver(mLocalConnectReceiver, localIntentFilter);
			
			// BLE connection and BLE data actions go to separate receivers, mirroring the classic
			// connect/measure split above.
			IntentFilter bleconnectIntentFilter = new IntentFilter();
			bleconnectIntentFilter.addAction("com.xk.sensor.xksensor.ble.gatt.connected");
			bleconnectIntentFilter.addAction("com.xk.sensor.xksensor.ble.gatt.disconnected");
			registerReceiver(mBleSensorConnectReceiver, bleconnectIntentFilter,
					getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
			
			IntentFilter blemeasureIntentFilter = new IntentFilter();
			blemeasureIntentFilter.addAction("com.xk.sensor.xksensor.ble.data.available");
			blemeasureIntentFilter.addAction("com.xk.sensor.xksensor.ble.error.occurred");
			registerReceiver(mBleSensorMeasureReceiver, blemeasureIntentFilter,
					getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}
	
	/**
	 * Reconciles the shared sensorList with the current bonded selection. Each old sensor whose id
	 * is absent from the new list has its measurement stopped, then the list is replaced. For old
	 * {A,B} and new {B,C}, only A is stopped and sensorList becomes {B,C}; B keeps measuring.
	 */
	private void initBluetooth()
	{
		Log.i(TAG, "[HspSensorService] - initBluetooth() 初始化需要监听的蓝牙设备!");
		XKSensorGetDataManager mXKSensorGetDataManager = XKSensorGetDataManager.getInstance(this);
		ArrayList<Sensor> sensors  = mXKSensorGetDataManager.getSelectBondedDevices(userPhrcode);
		for (Sensor mXKSensor : XKSensorDeviceManager.sensorList) 
		{
			boolean isRepeat = false;
			for (Sensor mXKSensor2 : sensors) 
			{
				// Matching is by sensor id only. The loop does not break, so duplicate ids in the
				// new list change nothing.
				if(mXKSensor.getSensorId().equals(mXKSensor2.getSensorId()))
				{
					isRepeat = true;
				}
			}
			if(!isRepeat)
			{
				sensorManager.stopMeasure(mXKSensor);
			}

		}
		// Replaces the static list shared with XKSensorDeviceManager, so every other reader sees
		// the new selection from here on.
		XKSensorDeviceManager.sensorList = sensors;
		showSensorDeviceManagerSersorList(XKSensorDeviceManager.sensorList);
	}
	
	public void showSensorDeviceManagerSersorList(ArrayList<Sensor> sensorList)
	{
		Log.i(TAG, "[] - 查看 监听设备 信息[SensorDeviceManager - SersorList]");
		// Logging only; a null or empty list just logs that no device is being watched.
		if (sensorList == null || 0 == sensorList.size()) 
		{
			Log.i(TAG, "[] - 没有 监听的设备信息！");
		}
		else
		{
			for (Sensor sensor : sensorList) 
			{
				Log.i(TAG, "[] ---- 本条 设备信息 ----");
				showSersorInfo(sensor);
				Log.i(TAG, "[] ---- End ----");
			}
		}
	}
	
	private void showSersorInfo(Sensor sensor)
	{
		if(null == sensor)
		{
			Log.i(TAG, "[] 该 设备信息 为 空！");
		}
		else
		{
			Log.i(TAG, "[] - SensorId:" + sensor.getSensorId());
			Log.i(TAG, "[] - SensorName:" + sensor.getSensorName());
			Log.i(TAG, "[] - Measure:" + sensor.getMeasure());
			Log.i(TAG, "[] - SensorConnType:" + sensor.getSensorConnType());
			Log.i(TAG, "[] - SensorState:" + sensor.getSensorState());
			Log.i(TAG, "[] - SensorType:" + sensor.getSensorType());
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		Log.i(TAG, "[HspSensorService]----------------->onStartCommand()");
		/*----------- 有无用户登录、蓝牙设备筛选、服务启动开关这三个要素任一为false，都不启动服务 -----------*/
		/*----------- 验证用户登录情况 ----------*/
		if (userInfoJudge()) 
		{
			// Each start request re-runs the gates, because login, adapter or settings may have
			// changed since onCreate. A failing gate marks directlyOff true, but onDestroy skips
			// teardown only if sensorManager is also null.
			directlyOff = true;
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		/*----------- 验证蓝牙设备筛选情况 ----------*/
		if (!bluetoothOpenJudge()) 
		{
			directlyOff = true;
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		/*----------- 验证服务启动开关情况 ----------*/
		if (!xkSettingService.isEnabled(NotifyReminder.AUTO_BLUETOOTH_LISTENER)) 
		{
			directlyOff = true;
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		// Only a full pass clears directlyOff, then rebuilds the sensor list and starts polling.
		// Every path returns the platform default start mode from super.
		directlyOff = false;
		initBluetooth();
		startPollingService(this);
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * Not a Service lifecycle callback; onDestroy calls it as its first teardown step. It stops
	 * polling, stops measuring each listed sensor, then empties the shared static list.
	 */
	protected void onPause() 
	{
		Log.i(TAG, "[HspSensorService]----------------->onPause");
		stopPollingService(this);
		for (Sensor sensor : XKSensorDeviceManager.sensorList) 
		{
			sensorManager.stopMeasure(sensor);
		}
		// Clearing the shared list also means a later stopMeasureAllSensor or initBluetooth finds
		// no old sensors to stop.
		XKSensorDeviceManager.sensorList.clear();
	}
	
	/**
	 * 停止监听所有设备
	 */
	public void stopMeasureAllSensor()
	{
		// Calls stopMultiMeasure for each listed sensor but, unlike onPause, leaves sensorList and
		// polling untouched.
		for (Sensor sensor : XKSensorDeviceManager.sensorList) 
		{
			sensorManager.stopMultiMeasure(sensor);
		}
	}
	
	/**
	 * Returns false for a null sensor without touching sensorManager; otherwise returns whatever
	 * stopMultiMeasure reports.
	 */
	public boolean stopMeasureSensor(Sensor sensor)
	{
		if(sensor!=null)
		{
			Log.i(TAG, "[HspSensorService] - stopMeasureSensor(sensor:" + sensor.getSensorId() + "," + sensor.getSensorName() + ")");
			return sensorManager.stopMultiMeasure(sensor);
		}
		return false;
	}
	
	@Override
	public void onDestroy() 
	{
		Log.i(TAG, "[HspSensorService]----------------->onDestroy");
		super.onDestroy();
		// Short path for an instance that never created sensorManager, where only the singleton is
		// cleared. If onCreate built sensorManager but onStartCommand later failed a gate,
		// sensorManager is non-null and full teardown still runs.
		if(directlyOff && null == sensorManager)
		{
			mHspSensorService = null;
			Log.i(TAG, "[HspSensorService] - onDestroy() - directlyOff is true! return()"); 
			return;
		}
		try 
		{
			Log.i(TAG, "[HspSensorService] - onDestroy() - onPause()"); 
			// onPause runs first, so polling stops, devices are closed through
			// closeAllSensorDevice and each sensor stops measuring before any receiver is
			// unregistered.
			onPause();
			if(null == mXKSensorConnectReceiver)
			{
				Log.e(TAG, "mXKSensorConnectReceiver is null!");
			}
			else
			{
				Log.e(TAG, "this.unregisterReceiver(mXKSensorConnectReceiver)!");
				this.unregisterReceiver(mXKSensorConnectReceiver);
			}
			
			if(null == mXKSensorMeasureReceiver)
			{
				Log.e(TAG, "mXKSensorMeasureReceiver is null!");
			}
			else
			{
				Log.e(TAG, "this.unregisterReceiver(mXKSensorMeasureReceiver)!");
				this.unregisterReceiver(mXKSensorMeasureReceiver);
			}
			
			if(null == mLocalConnectReceiver)
			{
				Log.e(TAG, "mLocalConnectReceiver is null!");
			}
			else
			{
				Log.e(TAG, "this.unregisterReceiver(mLocalConnectReceiver)!");
				this.unregisterReceiver(mLocalConnectReceiver);
			}
			
			if(null == mBleSensorConnectReceiver)
			{
				Log.e(TAG, "mBleSensorConnectReceiver is null!");
			}
			else
			{
				Log.e(TAG, "this.unregisterReceiver(mBleSensorConnectReceiver)!");
				this.unregisterReceiver(mBleSensorConnectReceiver);
			}
			
			if(null == mBleSensorMeasureReceiver)
			{
				Log.e(TAG, "mBleSensorMeasureReceiver is null!");
			}
			else
			{
				Log.e(TAG, "this.unregisterReceiver(mBleSensorMeasureReceiver)!");
				this.unregisterReceiver(mBleSensorMeasureReceiver);
			}
			// Any exception in this block is caught below. Later steps are then skipped, but the
			// singleton is still cleared after the catch.
			sensorManager.stopSensorDiscovery();
			mXKSensorDeviceManager.stopPollingService();
			
		} 
		catch (Exception ex) 
		{
			Log.e(TAG, "[HspSensorService]----------------->onDestroy() ex :" + ex.getMessage());
			ex.printStackTrace();
		}
		// only now: closing the devices above goes through getInstance()
		mHspSensorService = null;
	}
	
	private void startPollingService(Context context) 
	{
		Log.i(TAG, "[HspSensorService] - startPollingService()");
		// The flag is set before the emptiness checks, so it reads true even when this call stops
		// the service.
		pollingServiceStart = true;
		if(XKSensorDeviceManager.sensorList==null)
		{
			Log.i(TAG, "[HspSensorService] - startPollingService() - XKSensorDeviceManager.sensorList is null, stopSelf() and return!");
			stopSelf();
			return;
		}
		// An empty list means nothing to watch, so the service stops instead of going foreground.
		if(XKSensorDeviceManager.sensorList.size()==0)
		{
			Log.i(TAG, "[HspSensorService] - startPollingService() - XKSensorDeviceManager.sensorList.size is 0, stopSelf() and return!");
			stopSelf();
			return;
		}
		else
		{
			// Polling starts before startForeground. The notification comes from
			// XKSSNotificaManager and always uses NOTIFICATION_ID, so repeated calls post under
			// the same id.
			mXKSensorDeviceManager.startPollingService();
			mNotification = XKSSNotificaManager.getInstance(context).startBluetoothService();
			startForeground(NOTIFICATION_ID, mNotification);
		}
	}
	/**
	 * Closes every sensor device through the manager, passing null, and clears the polling flag.
	 */
	public void stopPollingService(Context context) 
	{
		mXKSensorDeviceManager.closeAllSensorDevice(null);
		pollingServiceStart = false;
	}

	/**
	 * Runs the same two steps onStartCommand runs after its gates, without re-checking the gates.
	 */
	private void sensorListenerChange() 
	{
		initBluetooth();
		startPollingService(this);
	}
	
	/**
	 * Reports true if any running service belongs to PackageName, matched by exact string
	 * equality; it does not look for this class in particular. It asks for at most 1000 running
	 * services, and a SecurityException leaves the result false.
	 */
	public static boolean isServiceStarted(Context context, String PackageName) 
	{
		boolean isStarted = false;
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> mRunningService = null;
		int intGetTastCounter = 1000;
		try 
		{
			mRunningService = mActivityManager.getRunningServices(intGetTastCounter);
			Iterator<ActivityManager.RunningServiceInfo> i = mRunningService.iterator();

			while (i.hasNext()) 
			{
				ActivityManager.RunningServiceInfo amService = i.next();
				Log.i(TAG, "serviceName" + amService.service.getPackageName());
				if (amService.service.getPackageName().compareTo(PackageName) == 0) 
				{
					isStarted = true;
					break;
				}
			}
		} 
		catch (SecurityException e) 
		{
			e.printStackTrace();
		}
		return isStarted;
	}

	/*---------- 传感器监听变更及数据通知 监听器 ---------*/
	class LocalConnectReceiver extends BroadcastReceiver 
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			Log.i(TAG, "[HspSensorService] - LocalConnectReceiver - onReceive() - intent.getAction():" + intent.getAction());
			// The action is compared against each registered action in turn; one that matches none
			// falls through with no effect.
			if (intent.getAction().equals(SENSOR_CONN_CHANGE)) 
			{
				Log.i(TAG,"[HspSensorService]---------------蓝牙监听有改变------------------------------------");
				sensorListenerChange();
			} 
			else if (intent.getAction().equals(SENSOR_LAND_CHANGE)) 
			{
				Log.i(TAG,"[HspSensorService]---------------登陆用户有改变------------------------------------");
				// userInfoJudge also reloads userPhrcode, so a new user id is picked up here. The
				// sensor list is not rebuilt until the next SENSOR_CONN_CHANGE or start request.
				if (userInfoJudge()) 
				{
					stopSelf();
				}
			} 
			else if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) 
			{
				Log.i(TAG,"[HspSensorService]---------------蓝牙状态改变------------------------------------");
				// Any adapter state change re-checks the gate. Bluetooth being off, or no selected
				// bonded sensor, stops the service, while a passing check changes nothing.
				if (bluetoothOpenJudge()) 
				{
				} 
				else 
				{
					stopSelf();
				}
			} 
			else if (intent.getAction().equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) 
			{
				Log.i(TAG,"[HspSensorService]--------------配对信息改变------------------------------------");
				// A bond change rebuilds the list only when the changed device's address equals a
				// listed sensor id; bond changes for other devices are ignored.
				if (bluetoothOpenJudge()) 
				{
					BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					for (Sensor mXKSensor : mXKSensorDeviceManager.sensorList)
					{
						if (mXKSensor.getSensorId().equals(device.getAddress()))
						{
							sensorListenerChange();
							return;
						}
					}
				} 
				else 
				{
					stopSelf();
				}
			} 
			else if (intent.getAction().equals(SENSOR_UPLOAD_DATA)) 
			{
				Log.i(TAG,"[HspSensorService]---------------有数据上传------------------------------------");
				Intent gotointent = null;
				String dateType = intent.getStringExtra("DATETYPE");
				if (dateType.equals("血糖")) 
				{
					gotointent = new Intent("CYVOFEN.CDPM.OPEN.HRBLOODSUGARTABACTIVITY");
				} 
				else if (dateType.equals("血压")) 
				{
					gotointent = new Intent("CYVOFEN.CDPM.OPEN.HRBLOODPRESSURELISTACTIVITY");
				} 
				else if (dateType.equals("体重"))
				{
					gotointent = new Intent("CYVOFEN.CDPM.OPEN.HRWEIGHTLISTACTIVITY");
				} 
				else if (dateType.equals("血氧")) 
				{
					gotointent = new Intent("CYVOFEN.CDPM.OPEN.HROXYGENLISTACTIVITY");
				} 
				else if (dateType.equals("体脂")) 
				{
					gotointent = new Intent("CYVOFEN.CDPM.OPEN.HRBODYFATLISTACTIVITY");
				} 
				else if (dateType.equals("心电"))
				{
					gotointent = new Intent("CYVOFEN.CDPM.OPEN.HRECGLISTACTIVITY");
				}
				if (gotointent != null)
				{
					gotointent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
				}
			} 
			else if (intent.getAction().equals(SENSOR_SERVUCE_CLOSE)) 
			{
				Log.i(TAG,"[HspSensorService]---------------服务需要关闭------------------------------------");
				// Stopping goes through stopSelf, so the actual teardown happens in onDestroy.
				stopSelf();
			} 
			else if (intent.getAction().equals(DEVICEALLEND_ACTION)) 
			{
				Log.i(TAG,"[HspSensorService]---------------程序全部关闭------------------------------------");
				// Delegates to the device manager; the service itself keeps running.
				mXKSensorDeviceManager.connectionAllEnd();
			} 
			else if (intent.getAction().equals(DEVICEEND_ACTION)) 
			{
				Log.i(TAG,"[HspSensorService]--------------有一台设备监听被关闭--------------------------------");
				// The extras are read with the same key strings as DEVICEEND_NAME and
				// DEVICEEND_ADDRESS, and both values go straight to connectionEnd.
				String deviceName = intent.getStringExtra("DEVICE_NAME");
				String deviceAddress = intent.getStringExtra("DEVICE_ADDRESS");
				Log.i(TAG,"[HspSensorService]----- mXKSensorDeviceManager.connectionEnd(deviceName:" + deviceName + ", deviceAddress:" + deviceAddress + ")");

				mXKSensorDeviceManager.connectionEnd(deviceName, deviceAddress);
			}
		}
	}
}
