/*
 * Builds Sensor objects from the Bluetooth devices bonded to the phone. getSelectBondedDevices
 * merges the adapter's bonded set with XKBleDeviceManager.mBleBondlist and keeps only devices
 * whose address was saved for a sensor type in a SharedPreferences file named from a code.
 * dispatchType picks bonded devices for one requested type by Bluetooth class or, failing that, by
 * name. Both convert each match with XKSensor.getXKSensor using the type's id. A synchronized
 * getInstance hands out one shared instance built from the first Context it receives.
 */
package cyvofen.cdpm.sensor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.xk.service.xksensor.client.XkSensorManager;
import com.xk.service.xksensor.util.Sensor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cyvofen.cdpm.sensor.activity.XKBleDeviceManager;
import cyvofen.cdpm.sensor.object.SensorDevice;
import cyvofen.cdpm.sensor.object.SensorDeviceType;
import cyvofen.cdpm.sensor.object.XKSensor;
import cyvofen.cdpm.sensor.receiver.XKSensorConnectReceiver;
import cyvofen.frame.Log;

/**
 * XKSensorGetDataManager
 * 
 * @说明 管理配对设备的管理类。获取已配对设备列表，按类型过滤设备。
 * 
 */
public class XKSensorGetDataManager {

	private static final String TAG = "BT_BLE";
	private static XKSensorGetDataManager mXKSensorGetDataManager;

	// 缓存已配对设备,配对的设备的键信息
	public static String SP_SELECTBLUETOOTH = "SELECTBLUETOOTH";

	private XKSensorConnectReceiver connectReceiver;

	private Handler mHandler = new Handler();
	private XkSensorManager sensorManager = null;
	private Context mContext;
	private BluetoothAdapter mBluetoothAdapter;
	private SharedPreferences blueSp;

	private Sensor[] mSensorS;
	private Sensor thisSensor;


	public static synchronized XKSensorGetDataManager getInstance(Context mContext) {
		if (null == mXKSensorGetDataManager) {
			mXKSensorGetDataManager = new XKSensorGetDataManager(mContext);
		}
		return mXKSensorGetDataManager;
	}

	/**
	 * The constructor is public, so instances can also be made outside getInstance, each with its
	 * own adapter reference.
	 */
	public XKSensorGetDataManager(Context mContext) {
		this.mContext = mContext;
		// 获取本地的适配器
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	public void unregisterSensorReceiver() {
	}

	/** 获取已选择的配对设备列表 */
	public ArrayList<Sensor> getSelectBondedDevices(String phrcode) {
		Log.i(TAG, "[XKSensorGetDataManager] - getSelectBondedDevices()");
		ArrayList<Sensor> sensorList = new ArrayList<Sensor>();
		// The file name is phrcode followed by SELECTBLUETOOTH, so phrcode "P1" reads
		// "P1SELECTBLUETOOTH"; each key is a SensorDeviceType name and each value a saved address.
		blueSp = mContext.getSharedPreferences(phrcode + SP_SELECTBLUETOOTH,
				Context.MODE_PRIVATE);
		// 重新获取已配对的设备
		ArrayList<BluetoothDevice> pairedlistList = new ArrayList<BluetoothDevice>(
				mBluetoothAdapter.getBondedDevices());
		
		//获取4.0的蓝牙配对设备
		ArrayList<BluetoothDevice> blePairedlistList = XKBleDeviceManager.mBleBondlist;
		if(blePairedlistList !=null && blePairedlistList.size() !=0){
			showBluetoothDevice(blePairedlistList);
		    // BLE bonds are logged and appended only when that list is non-empty.
		    pairedlistList.addAll(blePairedlistList);
		}
		
		
		Log.i(TAG, "配对的设备信息:");
		showBluetoothDevice(pairedlistList);

		for (BluetoothDevice bluetoothDevice : pairedlistList) {// 已配对设备中的蓝牙设备
			Log.i(TAG, "getSelectBondedDevices() - bluetoothDevice:"
					+ bluetoothDevice.getAddress() + ","
					+ bluetoothDevice.getName());
			for (SensorDeviceType mSensorDeviceType : SensorDeviceType.values()) {// 默认支持的类型
				// An empty stored value never matches; a device is added once for each type whose
				// saved address equals its own, so one device can yield several sensors with
				// different type ids.
				if (!blueSp.getString(mSensorDeviceType.name(), "").equals("")
						&& blueSp.getString(mSensorDeviceType.name(), "")
								.equals(bluetoothDevice.getAddress())) {
					Log.i(TAG, "getSelectBondedDevices() - sensorList.add( bluetoothDevice:" + mSensorDeviceType.name()+")" );
					sensorList.add(XKSensor.getXKSensor(mSensorDeviceType.getTypeId(), bluetoothDevice));
				}
			}
		}

		return sensorList;
	}
	
	/**
	 * Only the adapter's bonded set is searched, and every match becomes a Sensor carrying
	 * deviceType's type id.
	 */
	public List<Sensor> dispatchType(SensorDeviceType deviceType){
		
		/*
		 * 重新获取已配对的设备
		 */
		ArrayList<BluetoothDevice> pairedlistList = new ArrayList<BluetoothDevice>(mBluetoothAdapter.getBondedDevices());
		
		List<BluetoothDevice> deviceList = new ArrayList<BluetoothDevice>();
		Iterator<BluetoothDevice> deviceIterator = pairedlistList.iterator();
		while(deviceIterator.hasNext()){
			BluetoothDevice bluetoothDevice = deviceIterator.next();
			//DeviceClass
			BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
			int majorDeviceClass = bluetoothClass.getMajorDeviceClass();
			int deviceClass = bluetoothClass.getDeviceClass();
			// Example: for type id 1001, getDeviceClass gives 0x904, so a device with major class
			// 0x900 and device class 0x904 is taken without a name check.
			if(majorDeviceClass == 0x900 && deviceClass == getDeviceClass(deviceType)){
				deviceList.add(bluetoothDevice);
			}else{
				// Otherwise the device name is compared with each SensorDevice label of the
				// requested type, and break stops at the first match so each device is added at
				// most once.
				for(SensorDevice mSensorDevice : SensorDevice.values()){
					// A device with a null name does not match by name.
					if(mSensorDevice.getSensorDeviceType() == deviceType && bluetoothDevice.getName() != null && bluetoothDevice.getName().equals(mSensorDevice.getLable())){
						deviceList.add(bluetoothDevice);
						break;
					}
				}
				
			}
		}
		
		List<Sensor> sensorList = new ArrayList<Sensor>();
		for(BluetoothDevice bluetoothDevice : deviceList){
		    sensorList.add(XKSensor.getXKSensor(deviceType.getTypeId(), bluetoothDevice));
		}
		
		return sensorList;
	}
	
	/**
	 * 
	 * 功能描述: 
	 *     获取蓝牙配对设备的类型
	 * 
	 * @param deviceType 设备类型
	 * @return 对应的蓝牙设备类别，不支持的类型返回 -1
	 */
	private int getDeviceClass(SensorDeviceType deviceType){
		int deviceClass;
		// Ids 1000, 1002 and 1004 share one class; any other id gives -1, which no device class
		// equals, so dispatchType then matches by name only.
		switch (deviceType.getTypeId()) {
		case 1000:
		case 1002:
		case 1004:
			deviceClass = 0x914;
			break;
		case 1001:
			deviceClass =0x904;
			break;
		case 1003:
			deviceClass = 0x910;
			break;
		case 1005:
			deviceClass = 0x90c;
			break;

		default:
			deviceClass = -1;
			break;
		}
		return deviceClass;
		
	}
	
	
	private void showBluetoothDevice(ArrayList<BluetoothDevice> pairedlistList){
		Log.i(TAG,"设备信息列表如下:");
		for(BluetoothDevice bluetoothDevice : pairedlistList){
			showBluetoothDeviceInfo(bluetoothDevice);
		}
	}
	
	public void showBluetoothDeviceInfo(BluetoothDevice device){
	    Log.i(TAG,"Name:"+device.getName());
        Log.i(TAG,"Address:"+device.getAddress());
        Log.i(TAG,"Bondstate:"+device.getBondState());
	}
	
	protected void beginListener() {

	}

	protected void startMonitorResult(Sensor sensor) {
	}

}
