/*
 * Reacts to GATT connect and disconnect broadcasts. It turns the "sensorId" extra into the
 * matching Sensor from the shared XKSensorDeviceManager.sensorList, reports the change to
 * XKSSNotificaManager and records it in XKBluetoothConnEventManager. A disconnect also asks for
 * HspSensorService to be started. Ids that are not in the list are only logged. Every broadcast,
 * recognized or not, ends with a bare "com.xk.sensor.xksensor.state" broadcast so other parts of
 * the app can re-read sensor state.
 */
package cyvofen.cdpm.sensor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xk.service.xksensor.util.Sensor;

import cyvofen.cdpm.sensor.HspSensorService;
import cyvofen.cdpm.sensor.XKBluetoothConnEventManager;
import cyvofen.cdpm.sensor.XKSSNotificaManager;
import cyvofen.cdpm.sensor.XKSensorDeviceManager;
import cyvofen.frame.Log;

/**
 * XK蓝牙连接广播接收器
 */
public class XKBleSensorConnectReceiver extends BroadcastReceiver  {
	
    private static final String TAG = "BT_BLE";

    /**
     * Actions are matched by exact string equality, so the sender must use these values and put
     * "sensorId" and "sensorType" extras on the intent.
     */
    public static final String ACTION_GATT_CONNECTED           = "com.xk.sensor.xksensor.ble.gatt.connected";
    public static final String ACTION_GATT_DISCONNECTED        = "com.xk.sensor.xksensor.ble.gatt.disconnected";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = null;

        Log.i(TAG, "[XKBleSensorConnectReceiver] - onReceive()");
        action = intent.getAction();
        Log.i(TAG, "[XKBleSensorConnectReceiver] - onReceive() -> action:"+action);

        // The intent must carry an action, because a null action makes this equals call throw
        // before any branch runs.
        if (action.equals(ACTION_GATT_CONNECTED)) {
            Log.i(TAG, "接收到 连接成功的 广播！");
            String sensorId = intent.getStringExtra("sensorId");
            Log.i(TAG, "[XKBleSensorConnectReceiver] - sensorId:"+sensorId);
            // A missing sensorType extra reads as -1; the value is passed on, but neither handler
            // uses it to choose anything.
            int sensorType = intent.getIntExtra("sensorType", -1);
            Log.i(TAG, "[XKBleSensorConnectReceiver] - sensorType:" + sensorType);

            DeviceConnected(context, intent.getStringExtra("sensorId"), intent.getIntExtra("sensorType", -1));
        }
        else if (action.equals(ACTION_GATT_DISCONNECTED)) {
            Log.i(TAG, "接收到 断开连接的 广播！");
            String sensorId = intent.getStringExtra("sensorId");
            Log.i(TAG, "[XKBleSensorConnectReceiver] - sensorId:"+sensorId);
            int sensorType = intent.getIntExtra("sensorType", -1);
            Log.i(TAG, "[XKBleSensorConnectReceiver] - sensorType:" + sensorType);

            DeviceDisConnected(context, intent.getStringExtra("sensorId"), intent.getIntExtra("sensorType", -1));

        } else {
            // Unknown actions are only logged, and the state broadcast below still goes out.
            Log.i(TAG, "接收到 不识别的 广播！");
        }

        // Sent after every branch with no extras, so listeners learn only that something changed,
        // not which sensor or in which direction.
        Intent sendintent = new Intent();
        sendintent.setAction("com.xk.sensor.xksensor.state");
        context.sendBroadcast(sendintent);
    }

    public void DeviceConnected(Context context, String sensorId, int sensorType) {
        // Stays null unless an entry's id equals sensorId, and a null sensorId never matches
        // because equals(null) is false. The loop has no break, so when ids are duplicated the
        // last entry wins.
        Sensor thisXKSensor = null;
        //从 传感器列表中 筛选出当前的 sensor
        for (Sensor mXKSensor : XKSensorDeviceManager.sensorList) {
            Log.i(TAG, "[XKBleSensorConnectReceiver] - onReceive() - mXKSensor:" + mXKSensor.getSensorId() + ", "+ mXKSensor.getSensorName());
            if (mXKSensor.getSensorId().equals(sensorId)) {
                Log.i(TAG, "[XKBleSensorConnectReceiver] - onReceive() sensorId 在 "
                        + " XKSensorDeviceManager.sensorList 中，已找到！");
                thisXKSensor = mXKSensor;
            }
        }

        if (thisXKSensor == null) {
            Log.i(TAG,
                    "[XKBleSensorConnectReceiver] - onReceive()"
                            + " - XKSensorDeviceManager.sensorList"
                            + " 中没有该 sensorId 的设备信息！");

        } else {
            // The notification comes before the event record, and both receive the shared list
            // entry rather than anything built from the intent.
            XKSSNotificaManager.getInstance(context).deviceConnected(
                    thisXKSensor);
            XKBluetoothConnEventManager.getInstance().addConnected(
                    thisXKSensor);
        }
    }

    public void DeviceDisConnected(Context context, String sensorId, int sensorType) {
        Sensor thisXKSensor = null;
        //从 传感器列表中 筛选出当前的 sensor
        for (Sensor mXKSensor : XKSensorDeviceManager.sensorList) {
            Log.i(TAG, "[XKBleSensorConnectReceiver] - onReceive() - mXKSensor:" + mXKSensor.getSensorId() + ", "
                    + mXKSensor.getSensorName());
            if (mXKSensor.getSensorId().equals(sensorId)) {
                Log.i(TAG, "[XKBleSensorConnectReceiver] - onReceive() sensorId 在 "
                        + " XKSensorDeviceManager.sensorList 中，已找到！");
                thisXKSensor = mXKSensor;
            }
        }

        if (thisXKSensor == null) {
            Log.i(TAG,
                    "[XKBleSensorConnectReceiver] - onReceive()"
                            + " - XKSensorDeviceManager.sensorList"
                            + " 中没有该 sensorId 的设备信息！");

        } else {
            // Uses the same lookup rules as DeviceConnected; only a found sensor is reported as
            // disconnected and leads to the service start.
            XKSSNotificaManager.getInstance(context).deviceDisconnected(
                    thisXKSensor);
            XKBluetoothConnEventManager.getInstance().addDisconnected(
                    thisXKSensor);
            // 如果断开了就打开 polling服务
            openSensorService(context);

        }
    }

    /**
     * 方法描述：打开sensorservice服务
     */
    private void openSensorService(Context context) {
        Log.i(TAG, "[BluetoothSettingActivity]************************打开蓝牙服务");
        HspSensorService.pollingServiceStart = false;
        if (!HspSensorService.pollingServiceStart) {
            Log.i(TAG,
                    "[BluetoothSettingActivity] - HspSensorService.pollingServiceStart"
                            + " is false, so start HspSensorService");
            // Calling startService on a service that is already running delivers another start
            // command to it rather than creating a second instance.
            Intent mIntent = new Intent(context, HspSensorService.class);
            context.startService(mIntent);

        } else {
            Log.i(TAG,
                    "[BluetoothSettingActivity] - HspSensorService.pollingServiceStart"
                            + " is true, so don't start HspSensorService");

        }
    }


}
