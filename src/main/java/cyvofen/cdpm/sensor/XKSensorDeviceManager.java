/*
 * Keeps process-wide static lists of sensors and asks Android services to poll them.
 * startPollingService splits sensorList into Bluetooth 4.0 and 2.0 lists, then starts
 * BleSensorService and XKSensorService with list extras when their list is non-empty.
 * addSensorDevice, connectionEnd and replaceSensorDevice start listening on single sensors through
 * action-based intents. Closing is a two-step handshake: closeSensorDevice, replaceSensorDevice
 * and closeAllSensorDevice register a CloseConnectionListener keyed by Bluetooth address, and a
 * later connectionEnd or connectionAllEnd call fires it and drops it. Every list and listener map
 * is static, so all instances share the same state.
 */
package cyvofen.cdpm.sensor;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.xk.service.xksensor.ble.service.BleSensorService;
import com.xk.service.xksensor.service.XKSensorService;
import com.xk.service.xksensor.util.Sensor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cyvofen.cdpm.sensor.activity.BaseSensorSettingActivity;
import cyvofen.cdpm.sensor.object.XKSensor;
import cyvofen.frame.Log;

/**
 * XKSensorDeviceManager 设备管理类（包括所有设备，非活动类使用）
 * 
 * @说明 管理sensor设备的类，包括所有添加过和新添加的sensor设备
 *      由管理类管理sensor设备的启动和关闭
 */
public class XKSensorDeviceManager {
    

    private static final String TAG = "BT_BLE";
    
    /**
     * Action of the single-sensor service intent for sensors that isBleSensor does not accept.
     */
    public static final String ACTION = "android.intent.action.XKSENSOR";
    
    /**
     * Used instead of ACTION only for sensors isBleSensor accepts; since isBleSensor returns
     * false, no current path picks it.
     */
    public static final String BLE_ACTION = "android.intent.action.BLESENSOR";
    
    

    // 全部的sensor设备
    public static ArrayList<Sensor> sensorList=new ArrayList<Sensor>();
    
    //蓝牙4.0的sensor设备
    public static ArrayList<Sensor> sensorBleList=new ArrayList<Sensor>();
    
    //蓝牙2.0的sensor设备
    public static ArrayList<Sensor> sensorComList=new ArrayList<Sensor>();
    
    // 关闭设备通讯时的回调接口，按蓝牙地址保存
    public static Map<String, CloseConnectionListener> closeListenerList = new HashMap<String, CloseConnectionListener>();
    
    // 关闭全部设备时的关闭接口
    public static CloseConnectionListener closeListenerAll;

    // 替换用的设备
    public static Map<String, Sensor> replaceSensorList = new HashMap<String, Sensor>();

    /**
     * Context used for every startService, stopService and sendBroadcast call here; set once by
     * the constructor.
     */
    private Context mContext;
    
  //定义基于4.0的蓝牙设备Sensor的类型列表
    protected static ArrayList<String> STR_BleDeviceList = new ArrayList<String>();
    
    /*
     * 4.0设备类型
     */
    static {
    	STR_BleDeviceList.add("Sinocare");
    }

    // sersor 关闭\销毁 接口
    public interface CloseConnectionListener {
        /**
         * 关闭设备通讯
         */
        public void closeConnection();
    }
    
    public XKSensorDeviceManager(Context nContext) {
        mContext=nContext;
    }
    
    
    /**
     * 过滤功能列表，分别获取2.0的设备列表，4.0的设备列表
     */
    private void filterBleSersor(ArrayList<Sensor> sensorList){
    	// On a null or empty input both split lists keep their previous contents, because they are
    	// cleared only inside this branch.
    	if(sensorList !=null && sensorList.size() !=0){
    		sensorBleList.clear();
    		sensorComList.clear();
    		for(Sensor sensor:sensorList){
    			// With isBleSensor always false, every sensor lands in sensorComList;
    			// sensorBleList stays empty, so startBleSensorService starts nothing.
    			if(isBleSensor(sensor)){
    				sensorBleList.add(sensor);
    			}else{
    				sensorComList.add(sensor);
    			}
    		}
    		Log.i(TAG, "[XKSensorDeviceManager] - 蓝牙4.0设备信息如下:");
    		showSensorDeviceManagerSersorList(sensorBleList);
    		Log.i(TAG, "[XKSensorDeviceManager] - 蓝牙2.0设备信息如下:");
    		showSensorDeviceManagerSersorList(sensorComList);
    	
    	}else{
    		Log.i(TAG,"设备列表为空！");
    	}
    }
    
    
    /**
     * 显示设备信息列表
     */
    public void showSensorDeviceManagerSersorList(ArrayList<Sensor> sensorList){
        Log.i(TAG, "[] - 查看 监听设备 信息[SensorDeviceManager - SersorList]");
        if (sensorList != null && sensorList.size() != 0) {
            for (Sensor sensor : sensorList) {
                Log.i(TAG, "[] ---- 本条 设备信息 ----");
                showSersorInfo(sensor);
                Log.i(TAG, "[] ---- End ----");
            }
        } else {
            Log.i(TAG, "[] - 没有 监听的设备信息！");
        }
    }
    
    private void showSersorInfo(Sensor sensor){
        if(sensor == null){
            Log.i(TAG, "[] 该 设备信息 为 空！");
        }else{
            Log.i(TAG, "[] - SensorId:"+sensor.getSensorId());
            Log.i(TAG, "[] - SensorName:"+sensor.getSensorName());
            Log.i(TAG, "[] - Measure:"+sensor.getMeasure());
            Log.i(TAG, "[] - SensorConnType:"+sensor.getSensorConnType());
            Log.i(TAG, "[] - SensorState:"+sensor.getSensorState());
            Log.i(TAG, "[] - SensorType:"+sensor.getSensorType());
        }
    }
    
    
    /**
     * 判断是否是蓝牙4.0的设备（当前所有设备均按2.0处理）
     */
    public boolean isBleSensor(Sensor sensor){
    	// connectionSensorDevice also relies on this result, so single-sensor intents always carry
    	// ACTION rather than BLE_ACTION.
    	return false;
    }

    
    /** 开启服务(将要监听的所有设备全部传输到服务类中) **/
    public void startPollingService() {
    	Log.i(TAG, "[XKSensorDeviceManager] - startPollingService() - 启动轮训化监听服务");
    	// sensorList starts as an empty list and callers assign only lists to it, so the stop
    	// branch runs only if null has been assigned to it.
    	if(sensorList !=null){
    		for(Sensor tmpSensor : sensorList) {
    			Log.i(TAG, "sensorList -- tmpSensor:"+tmpSensor.getSensorName()+", "+tmpSensor.getSensorId()+","+tmpSensor.getSensorState());
    		}
    		// The split must run before both starts, because each start method checks the size of
    		// its own list to decide whether to launch a service.
    		filterBleSersor(sensorList);
    		startBleSensorService();
    		startComSensorservice();
    	}else{
    		Log.i(TAG, "sensorList is null!");
    		// Both services are stopped so that no polling keeps running while there is no list to
    		// poll.
    		stopPollingService();
    	}
    }

    /**
     * 开启 蓝牙4.0 设备监听 服务
     */
    private void startBleSensorService(){
    	if(sensorBleList !=null && sensorBleList.size() !=0){
    		// The running BLE service is stopped first, so the start that follows creates it anew
    		// with this list.
    		stopBleSensorService();
		    Intent intentService = new Intent(mContext, BleSensorService.class);
		    intentService.putExtra("SENSORS_LIST", sensorBleList);
		    // This service gets a WAIT_TIME of 10, while the 2.0 service and single-sensor intents
		    // use 1; RETRY_COUNT is 2 everywhere.
		    intentService.putExtra("WAIT_TIME", 10);
		    intentService.putExtra("RETRY_COUNT", 2);
		    Log.i(TAG, "[XKSensorDeviceManager] - startService(BleSensorService)+++++++++++++++");
		    mContext.startService(intentService);
    	}
    }
    
    /**
     * 开启 蓝牙2.0 设备监听 服务
     */
    private void startComSensorservice(){
    	// Unlike the BLE path, the 2.0 service is not stopped first, so a call while it runs sends
    	// it a further start intent.
    	if(sensorComList !=null && sensorComList.size() !=0){
		    Intent intentService = new Intent(mContext, XKSensorService.class);
			// The extra carries the whole sensorList; with every sensor classed as 2.0, it holds
			// the same sensors as sensorComList.
			intentService.putExtra("SENSORS_LIST", sensorList);
			intentService.putExtra("WAIT_TIME", 1);
			intentService.putExtra("RETRY_COUNT", 2);
			Log.i(TAG, "[XKSensorDeviceManager] - startService(XKSensorService)+++++++++++++++");
			mContext.startService(intentService);
    	}
    }
    
    /** 关闭所有设备的轮询监听服务**/
    public void stopPollingService(){
    	Log.i(TAG, "[XKSensorDeviceManager] - stopPollingService() - 关闭轮训化监听服务");
    	Log.i(TAG, "[XKSensorDeviceManager] - stopPollingService() - 关闭蓝牙2.0轮询监听服务");
    	// Both stop requests are sent whether or not either service is running; stopService on a
    	// service that is not running changes nothing.
    	stopComSensorService();
    	Log.i(TAG, "[XKSensorDeviceManager] - stopPollingService() - 关闭蓝牙4.0轮询监听服务");
    	stopBleSensorService();
    }
    
    /**
     * 关闭 蓝牙4.0 设备的轮询监听服务
     */
	private void stopBleSensorService() {
		Intent intentService = new Intent(mContext, BleSensorService.class);
		mContext.stopService(intentService);
	}
	
	/** 关闭 蓝牙2.0 所有设备的轮询监听服务**/
	private void stopComSensorService(){
	    Intent intentService = new Intent(mContext, XKSensorService.class);
	      mContext.stopService(intentService);
	}

    /** 添加 监听设备 **/
    public void addSensorDevice(Sensor thisSensor) {
        Log.i(TAG, "[XKSensorDeviceManager] - addSensorDevice() 添加监听设备");
        // The sensor is not put into sensorList, so connectionEnd, which looks sensors up there,
        // restarts it only if it was added to that list elsewhere.
        connectionSensorDevice(thisSensor);
    }
    
    
    /** 开启新的设备监听**/
    private void connectionSensorDevice(final Sensor thisSensor){
    	Log.i(TAG, "[XKSensorDeviceManager] - connectionSensorDevice() 开始连接设备!!!!!!!!!!!");
    	// A null sensor is only logged; the intent is still sent, with a one-element list holding
    	// null.
    	if (thisSensor != null) {
    	    Log.i(TAG, " thisSensor:"+thisSensor.getSensorName()+","+thisSensor.getSensorConnType()); 
    	}else{
    	    Log.i(TAG, " thisSensor is null!!");
    	}
    	Intent intent = null;
    	if(isBleSensor(thisSensor)){
    		intent = new Intent(BLE_ACTION);
    	}else{
    		intent = new Intent(ACTION);
    	}
        // A plain ArrayList holds only the sensor, so the extra serialises on its own.
        ArrayList<Sensor> sensors = new ArrayList<Sensor>();
        sensors.add(thisSensor);
        intent.putExtra("SENSORS_LIST", sensors);
        intent.putExtra("WAIT_TIME", 1);
        intent.putExtra("RETRY_COUNT", 2);
        // a service intent names its app (Android 5 and later refuse it otherwise)
        intent.setPackage(mContext.getPackageName());
        Log.i(TAG, "[XKSensorDeviceManager] - startService(android.intent.action.XKSENSOR)+++++++++++++++");
        // The intent reaches whichever service in this package handles the action, with a
        // one-element SENSORS_LIST, WAIT_TIME 1 and RETRY_COUNT 2.
        mContext.startService(intent);
    }

    /** 设备连接结束 **/
    public void connectionEnd(String deviceName, String deviceAddress) {
        Log.i(TAG, "[XKSensorDeviceManager] - 连接结束 -connectionEnd()");
        Sensor thisSensor = null;
        // The loop does not stop at a match, so if two entries share the address the last one
        // wins; with no match, no restart happens.
        for (Sensor mSensor : sensorList) {
            if (mSensor.getSensorId().equals(deviceAddress)) {
                thisSensor = mSensor;
            }
        }
        
        // 重新开始设备监听
        if (thisSensor != null && !closeListenerList.containsKey(deviceAddress)) {
            Log.i(TAG, "[XKSensorDeviceManager] - connectionEnd() -> connectionSensorDevice:"+thisSensor.getSensorName()+", "+thisSensor.getSensorId());
            // Listening restarts for the sensor only when no close was requested for it.
            connectionSensorDevice(thisSensor);
        }

        // This check must follow the restart test: removing the entry first would make that test
        // see no close request and reconnect a sensor that is being closed.
        if (closeListenerList.containsKey(deviceAddress)) {
        	Log.i(TAG, "[XKSensorDeviceManager] - connectionEnd() -> 回调  closeConnection()！！！！！！");
            CloseConnectionListener tmpCloseConnectionListener = closeListenerList.get(deviceAddress);
            // The map accepts a null listener value, so the entry is checked before calling it.
            if(tmpCloseConnectionListener !=null){
            	tmpCloseConnectionListener.closeConnection();
            }
            closeListenerList.remove(deviceAddress);// 移除 当前的设备回调
        }
    }

    /**
     * 需要关闭 设备监听
     * */
    public void closeSensorDevice(final String bluetoothAddress,
            CloseConnectionListener mCloseConnectionListener) {
        Log.i(TAG, "[XKSensorDeviceManager] - closeSensorDevice() 关闭监听设备  + bluetoothAddress:"+bluetoothAddress);
        // 存入回调关闭
        closeListenerList.put(bluetoothAddress, mCloseConnectionListener);
        // The listener stored just above stays in the map only while the sensor is connecting;
        // states 1 and 2 call it at once, remove it, and drop the sensor from sensorList.
        Sensor thisSensor = null;
        for (Sensor mSensor : sensorList) {
            if (mSensor.getSensorId().equals(bluetoothAddress)) {
            	Log.i(TAG, "[XKSensorDeviceManager] - closeSensorDevice() - 在Sensor列表中 已找到该设备信息。");
                thisSensor = mSensor;
            }
        }
        // If no sensor has this address, none of the branches below runs: the listener stays
        // registered and the final remove gets null, which drops nothing unless the list holds a
        // null entry.
        if(thisSensor!=null){
            Log.i(TAG, "要取消使用的 设备 连接状态:"+thisSensor.getSensorState());
        }
        // 状态 2
        if (thisSensor !=null && thisSensor.getSensorState() == 2) {
            // 调用 关闭
            mCloseConnectionListener.closeConnection();
            // 移除 当前的设备回调
            closeListenerList.remove(bluetoothAddress);
        } else if(thisSensor !=null && thisSensor.getSensorState() == 1){
            //调用 关闭
            mCloseConnectionListener.closeConnection();
            // 移除 当前的设备回调
            closeListenerList.remove(bluetoothAddress);
        } else if(thisSensor !=null && thisSensor.getSensorState() != 2) {
        	// Any state other than 1 or 2 reaches here: the listener stays registered, so
        	// connectionEnd for this address skips the restart and calls it, and the early return
        	// keeps the sensor in sensorList.
        	Log.i(TAG, "[XKSensorDeviceManager] - closeSensorDevice() - 该设备处于连接中，，，，，mCloseConnectionListener.closeConnection()");
        	// The boolean from stopMeasureSensor is only logged; either result leads to the same
        	// return.
        	if(HspSensorService.getInstance().stopMeasureSensor(thisSensor)){
        		Log.i(TAG, "断开 连接！");
        	}else{
        		Log.i(TAG, "未断开 连接！");
        	}
            return;
        }
        // 移除 要关闭的设备
        sensorList.remove(thisSensor);
    }

    /**
     * 更换设备
     * 
     * @param bluetoothAddress
     *            要替换的设备地址
     * @param mCloseConnectionListener
     *            当前设备关闭的监听回调
     * @param device
     *            替换后使用的设备
     * */
    public void replaceSensorDevice(String bluetoothAddress,
            CloseConnectionListener mCloseConnectionListener,
            BluetoothDevice device) {
        // 存入回调关闭
    	Log.i(TAG, "[XKSensorDeviceManager] - replaceSensorDevice() 关闭监听设备");
        // The old address gets the close listener so that, when its connection ends, connectionEnd
        // calls the listener instead of restarting the old sensor.
        closeListenerList.put(bluetoothAddress, mCloseConnectionListener);
        Sensor thisSensor = null;
        for (Sensor mSensor : sensorList) {
            if (mSensor.getSensorId().equals(bluetoothAddress)) {
                thisSensor = mSensor;
            }
        }
        // The type id is found from the device's name by
        // BaseSensorSettingActivity.getSensorTypeByName, and XKSensor.getXKSensor builds the
        // sensor from that id and the device.
        Sensor replaceSensor = XKSensor.getXKSensor(BaseSensorSettingActivity.getSensorTypeByName(device.getName()).getTypeId(), device);
        // The replacement is appended before the old sensor is removed; if no sensor matched,
        // remove gets null and the list only grows.
        sensorList.add(replaceSensor);
        sensorList.remove(thisSensor);
        // Listening on the replacement starts at once, while the close of the old sensor waits for
        // its own connectionEnd.
        connectionSensorDevice(replaceSensor);
    }

    /**
     * 关闭 所有 设备 需要关闭 设备监听
     * */
    public void closeAllSensorDevice(CloseConnectionListener mCloseConnectionListener) {
        // 存入回调关闭
    	Log.i(TAG, "[XKSensorDeviceManager] - closeAllSensorDevice() - 关闭所有监听设备");
        // The same listener is also registered per address below, so per-device connectionEnd
        // calls fire it as well as connectionAllEnd.
        closeListenerAll = mCloseConnectionListener;
        Sensor thisSensor = null;
        // Example: with A in state 2 and B in state 1, A is registered and passed over, B is
        // registered and stopped, and the return leaves both in sensorList.
        for (Sensor mSensor : sensorList) {
            // A sensor with an empty id is skipped.
            if (!mSensor.getSensorId().equals("")) {
            	Log.i(TAG, "[XKSensorDeviceManager] - closeAllSensorDevice() - 在Sensor列表中 已找到该设备信息。");
                thisSensor = mSensor;
            } else {
                continue;
            }
            closeListenerList.put(thisSensor.getSensorId(), mCloseConnectionListener);
            // 状态 2 时继续处理下一个设备
            if (thisSensor.getSensorState() == 2) {
                continue;
            } else {
            	Log.i(TAG, "[XKSensorDeviceManager] - closeAllSensorDevice() - 该设备处于连接中，，，，，mCloseConnectionListener.closeConnection()");
            	if(HspSensorService.getInstance().stopMeasureSensor(thisSensor)){
            		Log.i(TAG, "断开 连接！");
            	}else{
            		Log.i(TAG, "未断开 连接！");
            	}
                // The first sensor not in state 2 ends the method: sensors after it are not
                // registered and sensorList is not cleared, so the list empties only when every
                // sensor with an id is in state 2.
                return;
            }
        }
        sensorList.clear();
    }

    /**
     * 关闭 所有设备
     * */
    public void connectionAllEnd() {
        Log.i(TAG, "[XKSensorDeviceManager] - connectionAllEnd() 全部连接结束");
        // closeListenerAll is reset to null right after, so one registration fires at most once.
        if (closeListenerAll != null) {
            closeListenerAll.closeConnection();
        }
        closeListenerAll = null;

        // The close broadcast goes out only when sensorList is empty, which closeAllSensorDevice
        // arranges only when no sensor needed a stop request.
        if (sensorList.size() == 0) {
            Intent closeIntent = new Intent(
                    "com.xk.sensor.xksensor.servuceClose");
            mContext.sendBroadcast(closeIntent);
        }
    }
    
}
