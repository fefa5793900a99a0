/*
 * Runs 10-second BLE scans for sensors, stores matches in the "ble_sensors_db" database and
 * reports them to a BleSensorDiscoveryHandler. Each start records the wanted type or types, bumps
 * scanId and posts a timed stop. onLeScan filters devices, drops repeats and posts them to
 * mHandler, which runs query. query skips stored addresses, pairs some devices through the bound
 * BleSensorService first, then inserts each sensor and posts SENSOR_ADDED for the callback.
 * Multi-type scans suspend the service's connections until the timed stop.
 */
package com.xk.service.xksensor.ble.client;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.xk.service.xksensor.BuildConfig;
import com.xk.service.xksensor.ble.database.BleSensorDBService;
import com.xk.service.xksensor.ble.service.BleSensorBondedHandler;
import com.xk.service.xksensor.ble.service.BleSensorService;
import com.xk.service.xksensor.util.Sensor;
import com.xk.service.xksensor.util.SensorUtil;
import com.xk.service.xksensor.util.Util;

import java.util.ArrayList;
import java.util.List;

public class BleSensorServiceImpl implements BleSensorManager{
	
	private static final String TAG=BleSensorServiceImpl.class.getSimpleName();
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Set when the bound service connects and cleared when it disconnects; pairing, reconnecting
	 * and closing all go through it.
	 */
	private BleSensorService mBleSensorService;
	/**
	 * Built with the no-argument constructor, so every message is handled on the looper of the
	 * thread that constructed this object.
	 */
	private Handler mHandler;
	private static final int SENSOR_ADDED=0;
	private static final int SENSOR_QUERY=1;
	private Object lock = new Object();
	private boolean mScanning = false;
	/**
	 * -1 means no single-type filter; onLeScan's single-type branch needs a value other than -1,
	 * and stop resets it.
	 */
	private int type = -1;
	private List<Integer> multiType=null;
	private BleSensorDiscoveryHandler callBack = null;
	/**
	 * Bumped by each started scan; a timed stop compares its captured copy to spot a newer scan.
	 */
	private int scanId = 0;
	private static final long SCAN_PERIOD = 10000;
	/**
	 * Addresses posted in the current scan; cleared at each start so a device is looked up once
	 * per scan.
	 */
	private List<String> currentMacLst=new ArrayList<String>();
	private Context mContext=null;

	
	public BleSensorServiceImpl(Context ctx) {
		mContext=ctx;
		init();
	}
	
	@Override
	public  boolean startBleSensorDiscovery(int type,BleSensorDiscoveryHandler cb) {
		// Returns false if the adapter is off or a scan is already running, and true once scanning
		// has begun.
		boolean bResult = false;
		if(mBluetoothAdapter.isEnabled()){
		synchronized (lock) {
			if(mScanning){
				return bResult;
			}
			this.type=type;
			// Clearing multiType makes onLeScan use the single-type branch for this scan.
			this.multiType=null;
			callBack=cb;
			currentMacLst.clear();
			scanId++;
		}
		final int id=scanId;
		// The timed stop fires 10 s later even if stopBleSensorDiscovery already ran; a timer left
		// from an earlier scan does nothing once a newer scan has started.
		mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(id!=scanId){
						return;
					}
					mScanning=false;
					mBluetoothAdapter.stopLeScan(mLeScanCallback);
					if(callBack!=null){
						callBack.onDiscoveryEnd();
					}
				}
			}, SCAN_PERIOD);
		mScanning=true;
		mBluetoothAdapter.startLeScan(mLeScanCallback);
		bResult=true;

		}
		return bResult;
	}

	@Override
	public boolean startBleSensorsDiscovery(List<Integer> multiType, BleSensorDiscoveryHandler cb) {
		boolean bResult = false;
		if(mBluetoothAdapter.isEnabled()){
			synchronized (lock) {
				if(mScanning){
					return bResult;
				}
				this.multiType=multiType;
				callBack=cb;
				currentMacLst.clear();
				scanId++;
			}
			final int id=scanId;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(id!=scanId){
						// A newer multi-type scan still running resumes connections when it ends.
						if(!(mScanning&&BleSensorServiceImpl.this.multiType!=null)){
							mBleSensorService.reconnect();
						}
						return;
					}
					mScanning=false;
					mBluetoothAdapter.stopLeScan(mLeScanCallback);
					mBleSensorService.reconnect();
					if(callBack!=null){
						callBack.onDiscoveryEnd();
					}
				}
			}, SCAN_PERIOD);
			mScanning=true;
			// stopBleSensorDiscovery does not resume connections: if scan 3 is stopped at 2 s, the
			// timer at 10 s still sees scanId 3, reconnects, and skips onDiscoveryEnd because
			// callBack is null.
			mBleSensorService.suspendConnect();
			mBluetoothAdapter.startLeScan(mLeScanCallback);
			bResult=true;

		}
		return bResult;
	}

	/**
	 * Skips stored addresses; pairs first when SensorUtil.isUnbondDevice accepts the name, else
	 * inserts and reports at once through SENSOR_ADDED.
	 */
	private void query(final Sensor mSensor){
		BleSensorDBService mDBService=new BleSensorDBService(mContext, "ble_sensors_db");
		// A stored address is neither inserted again nor reported again.
		if(mDBService.isContainAddr(mSensor.getSensorId())){
			return;
		}
		if(SensorUtil.isUnbondDevice(mSensor.getSensorName())){
			// The scan is stopped before pairing but mScanning stays true, so the timed stop still
			// runs and ends the scan normally.
			if(mScanning){
				mBluetoothAdapter.stopLeScan(mLeScanCallback);
			}
			// Inserted and reported only when the service calls back with a bonded sensor.
			mBleSensorService.pair(mSensor, new BleSensorBondedHandler() {
				@Override
				public void onSensorBonded(Sensor sr) {
					insert(sr);
					Message msg=mHandler.obtainMessage(SENSOR_ADDED);
					msg.obj=sr;
					mHandler.sendMessage(msg);
				}
			});
		}else{
			insert(mSensor);
			Message msg=mHandler.obtainMessage(SENSOR_ADDED);
			msg.obj=mSensor;
			mHandler.sendMessage(msg);
		}
	}

	private void insert(Sensor mSensor) {
		BleSensorDBService mDBService=new BleSensorDBService(mContext, "ble_sensors_db");
		mDBService.insert(mSensor);
	}
	
	@Override
	public void stopBleSensorDiscovery() {
		// Does nothing when no scan runs; scanId is left as is, so the pending timed stop still
		// fires.
		synchronized (lock) {
			if(mScanning){
			mScanning=false;
			type=-1;
			callBack = null;
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
			}
		}
	}
	
	/**
	 * Stops early without BLE support or an adapter, leaving the adapter, handler and service
	 * unset.
	 */
	private void init(){
		if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			return;
		}
		mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = mBluetoothManager.getAdapter();
	    if (mBluetoothAdapter == null) {
        	if(BuildConfig.DEBUG){
        		 Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
        	}
            return;
        }
		mHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
					case SENSOR_ADDED:
						Sensor sr = (Sensor)msg.obj;
						// callBack is cleared by stopBleSensorDiscovery, so an add queued before a
						// stop is dropped here.
						if(callBack!=null){
							callBack.onSensorAdded(sr);
						}
						break;
					// Posted by onLeScan, so the database lookup and pairing run here rather than
					// on the scan callback thread.
					case SENSOR_QUERY:
						Sensor mSensor = (Sensor)msg.obj;
						query(mSensor);
						break;
				}
			}
		};
        
        if(mBleSensorService==null){
        	mContext.bindService(new Intent(mContext,BleSensorService.class), mServiceConnection,
					Context.BIND_AUTO_CREATE);
        }
        
	}

	private LeScanCallback mLeScanCallback =new LeScanCallback() {
		
            // Runs on the scan callback thread; single-type mode is used only when multiType is
            // null, which each single-type scan restores.
            public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
				if(BuildConfig.DEBUG){
					Log.e(TAG,"device-->"+device.getName());
					Log.e(TAG,"multiType-->"+multiType);
				}
					if(multiType==null&&type!=-1&&SensorUtil.isTypeMatched(device, type)){
						// Skips a device already seen in this scan, since the callback can fire
						// many times per device.
						if(currentMacLst.contains(device.getAddress())){
							return;
						}
					currentMacLst.add(device.getAddress());
						Sensor sr = getSensor(type, device);
						// This message is sent as SENSOR_QUERY so query checks the database on the
						// handler thread before the sensor is reported.
						Message msg=mHandler.obtainMessage(SENSOR_QUERY);
						msg.obj=sr;
						mHandler.sendMessage(msg);
					}else if(multiType!=null){
					// -1 means the device matched none of the requested types.
					int mType= Util.isMatchedTypeExist(device,multiType);
					if(BuildConfig.DEBUG){
						Log.e(TAG,"mType-->"+mType);
					}
					if(mType!=-1){
						if(currentMacLst.contains(device.getAddress())){
							return;
						}
					currentMacLst.add(device.getAddress());
						Sensor sr = getSensor(mType, device);
						Message msg=mHandler.obtainMessage(SENSOR_QUERY);
						msg.obj=sr;
						mHandler.sendMessage(msg);
						}
					}
            }
	 };  

	 private final ServiceConnection mServiceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName componentName, IBinder service) {
				mBleSensorService= ((BleSensorService.LocalBinder) service).getService();
				if (!mBleSensorService.initialize()) {
					Log.e(TAG, "Unable to initialize Bluetooth");
				}
				if(BuildConfig.DEBUG){
				Log.e(TAG,"@@@@@@@ mBleSensorService @@@@@@@@"+mBleSensorService);
				Log.e(TAG, "*****mServiceConnection Connected*****");
				}
				final Intent connectedIntent = new Intent();
				connectedIntent.setAction("com.xk.sensor.xksensor.ble.service.connected");
				mContext.sendBroadcast(connectedIntent);
			}
			@Override
			public void onServiceDisconnected(ComponentName componentName) {
				mBleSensorService = null;
				if(BuildConfig.DEBUG){
				Log.e(TAG, "*****mServiceConnection Disconnected*****");
				}
				
			}
		};
	 /**
	  * Builds a sensor from the device's address and name with the given type, state 1 and
	  * connection type 2001.
	  */
	 private Sensor getSensor(int type,BluetoothDevice device){
		 Sensor sr=new Sensor(device.getAddress(),device.getName());
		 sr.setSensorState(1);
		sr.setType(type);
		sr.setSensorConnType(2001);
		return sr;
	}


	@Override
	public List<Sensor> getBondedSensors() {
		BleSensorDBService mDBService=new BleSensorDBService(mContext, "ble_sensors_db");
		return mDBService.getAll();
	}

	@Override
	public void deleteSensor(Sensor sr) {
		Log.e(TAG,"@@@@@@@@@@@@ delete sensor @@@@@@@@@@@@@@@");
		BleSensorDBService mDBService=new BleSensorDBService(mContext, "ble_sensors_db");
		mDBService.delete(sr.getSensorId());
		mBleSensorService.close(sr.getSensorId());
	}

	@Override
	public void addedSensor(Sensor sr) {
		query(sr);
	}
}
