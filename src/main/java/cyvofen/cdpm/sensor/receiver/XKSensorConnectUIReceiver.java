/*
 * Refreshes the device list screen on each broadcast it receives: device data is reloaded through
 * XKDeviceManager, and then the adapter is told its data changed. No action or extra is read.
 */
package cyvofen.cdpm.sensor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cyvofen.cdpm.sensor.activity.XKDeviceManager;
import cyvofen.cdpm.sensor.activity.adapter.DefaulDeviceAdapter;
import cyvofen.frame.Log;

public class XKSensorConnectUIReceiver extends BroadcastReceiver{
	
	private static final String TAG = "BT_BLE";
	
	private DefaulDeviceAdapter mDefaulDeviceAdapter;
	
	private XKDeviceManager mXKDeviceManager;
	
	
	/**
	 * Both arguments must be non-null. The checks in onReceive only decide whether to log, and the
	 * calls run regardless.
	 */
	public XKSensorConnectUIReceiver(DefaulDeviceAdapter mDefaulDeviceAdapter,XKDeviceManager mXKDeviceManager){
		this.mDefaulDeviceAdapter = mDefaulDeviceAdapter;
		this.mXKDeviceManager = mXKDeviceManager;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "[XKSensorConnectUIReceiver] - onReceive()");
		if(this.mXKDeviceManager != null){
			Log.i(TAG, "[XKSensorConnectUIReceiver] - onReceive() -> mXKDeviceManager.initGBluetoothDevices()");
		}
		// The reload runs before the adapter notification, so any data the adapter takes from the
		// manager is current when the views rebind.
		this.mXKDeviceManager.initGBluetoothDevices();
		
		if(this.mDefaulDeviceAdapter != null){
			Log.i(TAG, "[XKSensorConnectUIReceiver] - onReceive() -> mDefaulDeviceAdapter.notifyDataSetChanged()");
		}
		this.mDefaulDeviceAdapter.notifyDataSetChanged();
	}
	
	
}
