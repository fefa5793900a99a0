/*
 * Decodes measurement and error broadcasts from the sensor service. It takes the reporting Sensor
 * from the serialized "SENSOR" extra and accepts the broadcast only if that id is in the shared
 * XKSensorDeviceManager.sensorList. For a data broadcast it then picks the measurement class from
 * the "dataType" extra and casts the "MEASURE" extra to it. Most readings are only logged and kept
 * in fields. A glucose reading is also shown as a toast, posted through XKSSNotificaManager and
 * uploaded through UpLoadSensorData. Error broadcasts only log an error code for one sensor type.
 */
package cyvofen.cdpm.sensor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.xk.service.xksensor.measure.AmbientTemp;
import com.xk.service.xksensor.measure.Battery;
import com.xk.service.xksensor.measure.BloodPressure;
import com.xk.service.xksensor.measure.Glucose;
import com.xk.service.xksensor.measure.HeartRate;
import com.xk.service.xksensor.measure.Humidity;
import com.xk.service.xksensor.measure.Pedometer;
import com.xk.service.xksensor.measure.Temperature;
import com.xk.service.xksensor.measure.Weight;
import com.xk.service.xksensor.util.Sensor;

import cyvofen.cdpm.sensor.XKSSNotificaManager;
import cyvofen.cdpm.sensor.XKSensorDeviceManager;
import cyvofen.frame.Log;
import cyvofen.frame.XKBaseApplication;

/**
 * 类描述：蓝牙传感器测量数据 广播接收器
 */
public class XKBleSensorMeasureReceiver extends BroadcastReceiver  {

    private static final String TAG = "BT_BLE";

    /**
     * Both actions go through the same sensor lookup; any other action passes the lookup and is
     * then ignored.
     */
    public final static String ACTION_DATA_AVAILABLE              = "com.xk.sensor.xksensor.ble.data.available";
    public final static String ERROR_OCCURRED                     = "com.xk.sensor.xksensor.ble.error.occurred";

    /**
     * Set only in the blood pressure branch, from the reading's own user id.
     */
    private int userId;

    /**
     * Each measurement field holds the last reading of its kind that this receiver instance
     * decoded, and the next reading of that kind overwrites it.
     */
    private BloodPressure mBloodPressure;

    private Temperature mTemperature;

    private Weight mWeight;

    private Glucose mGlucose;

    private HeartRate mHeartRate;

    private Humidity mHumidity;

    private AmbientTemp mAmbientTemp;

    private Battery mBattery;

    private Pedometer mPedometer;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = null;
        Log.i(TAG, "[XKBleSensorMeasureReceiver] - onReceive()");
        action = intent.getAction();
        Log.i(TAG, "[XKBleSensorMeasureReceiver] - onReceive() -> action:" + action);

        // Runs on every broadcast before the extras are inspected, including broadcasts that are
        // dropped later.
        XKBaseApplication.initService(XKBleSensorMeasureReceiver.this);
        Sensor sensor = null;

        // The extra must be a Sensor or absent. When it is absent the result is null and the
        // broadcast is dropped after logging.
        sensor = (Sensor) intent.getSerializableExtra("SENSOR");
        if (sensor == null) {
            Log.i(TAG,
                "[XKBleSensorMeasureReceiver] - onReceive()"
                    + " 没有 上传数据设备信息！！！");
        } else {
            // 判断上传数据的该Sensor设备信息
            Log.i(TAG,
                "[XKBleSensorMeasureReceiver] - onReceive()"
                    + " 上传数据的Sensor信息如下：");
            showSensorInformation(sensor);
            Sensor thisXKSensor = null;
            // The match is by id, not by reference. The list entry found here supplies the name
            // used for the glucose notification and upload, and when ids are duplicated the last
            // entry wins.
            for (Sensor mXKSensor : XKSensorDeviceManager.sensorList) {
                if (mXKSensor.getSensorId().equals(sensor.getSensorId())) {
                    thisXKSensor = mXKSensor;
                }
            }
            if (thisXKSensor == null) {
                Log.i(TAG, "[XKBleSensorMeasureReceiver] - 在监听的设备中 "
                    + "未发现 发出上传数据 广播的设备");
            } else {
                // The action is checked only after the sensor is found, so data from an unknown
                // sensor is never decoded.
                if (ACTION_DATA_AVAILABLE.equals(action)) {
                    // A missing dataType reads as 0, which matches no case, and any unlisted code
                    // is ignored because the switch has no default.
                    int dataType = intent.getIntExtra("dataType", 0);
                    switch (dataType) {
                        case 4103: // 血压
                            Log.i(TAG,
                                "[XKBleSensorMeasureReceiver] - onReceive()"
                                    + " - HealthDataType.BLOOD_PRESS");
                            // In every case the MEASURE extra must be of the class that case casts
                            // to; an extra of a different class throws ClassCastException.
                            mBloodPressure = (BloodPressure) intent
                                .getSerializableExtra("MEASURE");
                            userId = mBloodPressure.getUserId();
                            Log.i(TAG, "测量到的数值为:"+ mBloodPressure.getSystolic()
                                    + "/" + mBloodPressure.getDiastolic()
                                    + "/" + mBloodPressure.getPulse()
                                    + "/" + mBloodPressure.getYear()
                                    + ":" + mBloodPressure.getMonth()
                                    + ":"+ mBloodPressure.getDay()
                                    + " " + mBloodPressure.getHour()
                                    + ":" + mBloodPressure.getMinute()
                                    + ":" + mBloodPressure.getSecond());
                            break;

                        case 4104: // 体温
                            Log.i(TAG,
                                "[XKBleSensorMeasureReceiver] - onReceive()"
                                    + " - HealthDataType.THERMOMETER");
                            mTemperature = (Temperature) intent
                                .getSerializableExtra("MEASURE");
                            Log.i(TAG, "测量到的数值为:"+ mTemperature.getTemperature() );

                            break;

                        case 4111: // 体重
                            Log.i(TAG, "[XKBleSensorMeasureReceiver] - onReceive()"
                                + " - HealthDataType.WEIGHT");
                            mWeight = (Weight) intent
                                .getSerializableExtra("MEASURE");
                            // The unit string is appended directly after the value with no
                            // separator, followed by the reading's timestamp fields.
                            Log.i(TAG, "测量到的数值为:"+ mWeight.getWeight() + mWeight.getWeightUnit()
                                    + "/" + mWeight.getYear() + ":"+ mWeight.getMonth()
                                    + ":"+ mWeight.getDay()
                                    + " " + mWeight.getHour()
                                    + ":"+ mWeight.getMinute()
                                    + ":"+ mWeight.getSecond());
                            break;
                        case 4113: // 血糖
                            Log.i(TAG, "[XKBleSensorMeasureReceiver] - onReceive()"+ " - HealthDataType.GLUCOSE");
                            mGlucose = (Glucose) intent.getSerializableExtra("MEASURE");
                            Log.i(TAG, "测量到的数值为:"+ mGlucose.getGlucose());
                            // onReceive runs on the main thread by default, so the toast can be
                            // shown directly; it uses the raw glucose text and its unit.
                            Toast.makeText(context, "血糖:"+ mGlucose.getGlucose() + " " + mGlucose.getGlucoseUnit(), Toast.LENGTH_SHORT).show();;
                            // The notification text carries the list entry's name and the value,
                            // but not the unit.
                            XKSSNotificaManager.getInstance(context).accessData(
                                thisXKSensor.getSensorName(), " 血糖值："+ mGlucose.getGlucose());

                            Log.i(TAG, "################ 血糖数据 ################");
                            try {
								// getGlucose yields text that is parsed here, so "5.6" becomes
								// 5.6. Text that does not parse throws NumberFormatException,
								// which is caught below. By then the toast and notification have
								// already been shown, so only the upload is skipped.
								UpLoadSensorData.getInstance().uploadGlucose(context,thisXKSensor.getSensorName(), Double.parseDouble(mGlucose.getGlucose()));
							} catch (Exception e) {
								// Any upload failure is only printed, and the receiver returns
								// normally.
								e.printStackTrace();
							}
                            break;
                        case 4118: // 心率
                            Log.i(TAG, "[XKBleSensorMeasureReceiver] - onReceive()"
                                + " - HealthDataType.INR_MONITER");
                            mHeartRate = (HeartRate) intent
                                .getSerializableExtra("MEASURE");
                            Log.i(TAG, "测量到的数值为:"+ mHeartRate.getHeartRate());

                            break;
                        case 8209: // 湿度
                            Log.i(TAG, "[XKBleSensorMeasureReceiver] - onReceive()"
                                + " - HealthDataType.HUMIDITY");
                            mHumidity = (Humidity) intent
                                .getSerializableExtra("MEASURE");
                            Log.i(TAG, "测量到的数值为:"+ mHumidity.getHumidity());
                            break;
                        case 8210: // 环境温度
                            Log.i(TAG, "[XKBleSensorMeasureReceiver] - onReceive()"
                                + " - HealthDataType.AMBIENT_TEMP");
                            mAmbientTemp = (AmbientTemp) intent
                                .getSerializableExtra("MEASURE");
                            Log.i(TAG, "测量到的数值为:"+ mAmbientTemp.getAmbientTemp());
                            break;
                        case 8211: // 电量
                            Log.i(TAG, "[XKBleSensorMeasureReceiver] - onReceive()"
                                + " - HealthDataType.BATTERY");
                            mBattery = (Battery) intent
                                .getSerializableExtra("MEASURE");
                            Log.i(TAG, "测量到的数值为:"+ mBattery.getBattery());
                            break;
                        case 8212: // 计步
                            Log.i(TAG, "[XKBleSensorMeasureReceiver] - onReceive()"
                                + " - HealthDataType.PEDOMETER");
                            mPedometer = (Pedometer) intent
                                .getSerializableExtra("MEASURE");
                            Log.i(TAG, "测量到的数值为:"+ mPedometer.getPedometer() + "/"
                                    + mPedometer.getDistance() + "/"+ mPedometer.getCalorie());
                            break;
                    }
                } else if (ERROR_OCCURRED.equals(action)) {
                    Log.i(TAG, "[XKBleSensorMeasureReceiver] - onReceive()"
                        + " - ERROR_OCCURRED");
                    // The switch reads the type from the intent's Sensor, not from the list entry,
                    // and only type 1003 logs anything.
                    switch (sensor.getSensorType()) {
                        case 1003:
                            // A missing ErrCode extra is logged as 0.
                            Log.i(TAG, "错误测量信息为:"+ intent.getIntExtra("ErrCode", 0));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Logs each Sensor field on its own line, all under the shared tag.
     */
    private void showSensorInformation(Sensor sensor) {
        Log.i(TAG, "Name:"+ sensor.getSensorName());
        Log.i(TAG, "ID:"+ sensor.getSensorId());
        Log.i(TAG, "SensorType:"+ sensor.getSensorType());
        Log.i(TAG, "SensorState:"+ sensor.getSensorState());
        Log.i(TAG, "SensorConnType:"+ sensor.getSensorConnType());
        Log.i(TAG, "Measure:"+ sensor.getMeasure());
    }
}
