/*
 * Handles connection-state broadcasts for XK sensors. It reads a sensor id and a new state from
 * the intent, looks the id up in the shared XKSensorDeviceManager.sensorList, and stores the state
 * on the matching Sensor. On connect it notifies, records a connection event and may request
 * stored history data. On disconnect it notifies, records the disconnection, ends the connection
 * in the device manager and runs follow-up work for some sensor types.
 */
package cyvofen.cdpm.sensor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xk.service.xksensor.client.ISensorHisDataHandler;
import com.xk.service.xksensor.client.XkSensorManager;
import com.xk.service.xksensor.util.Sensor;

import cyvofen.cdpm.sensor.HspSensorService;
import cyvofen.cdpm.sensor.XKBluetoothConnEventManager;
import cyvofen.cdpm.sensor.XKSSNotificaManager;
import cyvofen.cdpm.sensor.XKSensorDeviceManager;
import cyvofen.cdpm.sensor.activity.BaseSensorSettingActivity;
import cyvofen.cdpm.sensor.object.BluetoothHistEvents;
import cyvofen.frame.Log;

/**
 * 类描述：传感器连接广播接收器
 */
public class XKSensorConnectReceiver extends BroadcastReceiver {

    private static final String TAG = "BT_BLE";

    /**
     * Supplied through the constructor and used here only to request history data after a connect.
     */
    XkSensorManager mXkSensorManager;

    public XKSensorConnectReceiver(XkSensorManager mXkSensorManager) {
        this.mXkSensorManager = mXkSensorManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "[XKSensorConnectReceiver] - onReceive() "+ intent.getAction());

        // If the extra is absent, sensorId is null and the whole broadcast is only logged, with no
        // state change.
        String sensorId = intent.getStringExtra("SENSOR_ID");
        Log.i(TAG, "[XKSensorConnectReceiver] - onReceive() sensorId:"
                + sensorId);
        if (sensorId != null) {

            Sensor thisXKSensor = null;
            //从 传感器列表中 筛选出当前的 sensor
            for (Sensor mXKSensor : XKSensorDeviceManager.sensorList) {
                Log.i(TAG, "[XKSensorConnectReceiver] - onReceive() - mXKSensor:"
                        + mXKSensor.getSensorId() + ", "
                        + mXKSensor.getSensorName());
                // The loop never breaks, so if the list holds two sensors with the same id, the
                // last one wins.
                if (mXKSensor.getSensorId().equals(sensorId)) {
                    Log.i(TAG,
                            "[XKSensorConnectReceiver] - onReceive() sensorId 在 "
                                    + " XKSensorDeviceManager.sensorList 中，已找到！");
                    thisXKSensor = mXKSensor;
                }
            }

            if (thisXKSensor == null) {
                Log.i(TAG,
                        "[XKSensorConnectReceiver] - onReceive()"
                                + " - XKSensorDeviceManager.sensorList"
                                + " 中没有该 sensorId 的设备信息！");
            } else {
                // 设置sensor 的 状态
                int newState = intent.getIntExtra("new_state", -1);
                // A missing "new_state" extra yields -1, which is still written to the sensor
                // below.
                Log.i(TAG, "[XKSensorConnectReceiver] - onReceive() - new_state:"
                        + newState);
                // The state is stored before the switch, so values handled by neither case are
                // still recorded on the sensor.
                thisXKSensor.setSensorState(newState);

                switch (newState) {
                    case XKSensorBaseReceiver.STATE_CONNECTED:
                        XKSSNotificaManager.getInstance(context).deviceConnected(
                                thisXKSensor);
                        XKBluetoothConnEventManager.getInstance().addConnected(
                                thisXKSensor);
                        // This switch has only a default branch, so every sensor type takes the
                        // same path.
                        switch (thisXKSensor.getSensorType()) {
                        default:
                            // History is requested only when isCanHistory accepts the sensor name.
                            if (BaseSensorSettingActivity.isCanHistory(thisXKSensor
                                    .getSensorName())) {
                                for (BluetoothHistEvents mBluetoothHistEvents : XKBluetoothConnEventManager
                                        .getInstance().getHeList()) {
                                    // One getHistoryData request is sent per history-event entry
                                    // with this sensor's id. For example, two matching entries
                                    // produce two requests, and each result updates the first
                                    // match.
                                    if (mBluetoothHistEvents.getSensorId().equals(
                                            thisXKSensor.getSensorId())) {
                                        mXkSensorManager.getHistoryData(
                                                thisXKSensor,
                                                new ISensorHisDataHandler() {
                                                    @Override
                                                    public void onHisDataChanged(
                                                            Sensor sensor,
                                                            Object hisData) {
                                                        // The callback searches the list again by the id of
                                                        // the sensor it is given, rather than reusing the
                                                        // outer entry, and stores the data on the first
                                                        // match only.
                                                        for (BluetoothHistEvents mBluetoothHistEvents : XKBluetoothConnEventManager
                                                                .getInstance()
                                                                .getHeList()) {
                                                            if (mBluetoothHistEvents
                                                                    .getSensorId()
                                                                    .equals(sensor.getSensorId())) {
                                                                mBluetoothHistEvents
                                                                        .setHisData(hisData);
                                                                break;
                                                            }
                                                        }
                                                    }

                                                    // When there is no history record, the entries are
                                                    // left unchanged and the response code is ignored.
                                                    @Override
                                                    public void noHisRecord(
                                                            Sensor sensor,
                                                            int responseCode) {

                                                    }
                                                });
                                    }
                                }
                            }
                            break;
                        }
                        break;
                    // States other than connected and disconnected only update the sensor state
                    // set above.
                    case XKSensorBaseReceiver.STATE_DISCONNECTED:
                        XKSSNotificaManager.getInstance(context).deviceDisconnected(
                                thisXKSensor);
                        XKBluetoothConnEventManager.getInstance().addDisconnected(
                                thisXKSensor);
                        // The device manager is told that the connection ended, using the sensor's
                        // name and id, before the type-specific work below.
                        HspSensorService.getInstance().getXKSensorDeviceManager().connectionEnd(thisXKSensor.getSensorName(),thisXKSensor.getSensorId());
                        switch (thisXKSensor.getSensorType()) {
                            case 1000: // 血氧
                                // Passes the receiver's context to the UpLoadSensorData singleton
                                // to upload oxygen readings once the oximeter disconnects.
                                UpLoadSensorData.getInstance().uploadOxygen(context);
                                break;
                            // This case is last in the switch, so its missing break causes no
                            // fall-through. It writes the static field that
                            // XKSensorMeasureReceiver holds.
                            case 1005: // 体重：下次连接的同一体重值再次处理
                                XKSensorMeasureReceiver.myWeightValue = "";
                        }
                        break;
                }
            }

        }
    }





}
