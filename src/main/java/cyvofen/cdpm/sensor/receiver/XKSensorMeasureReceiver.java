/*
 * Handles measurement broadcasts from sensors: it matches the SENSOR_ID extra against
 * XKSensorDeviceManager.sensorList, registers the sensor with XKBluetoothConnEventManager, stores
 * the broadcast's new_state, then branches on the sensor type. Each branch casts the MEASURE extra
 * to one measurement class, shows a Toast, posts a notification through XKSSNotificaManager and
 * hands the values to UpLoadSensorData. ECG broadcasts are merged in the static ECG_DATA_CACHE
 * until a full lead set arrives. Repeated identical weights are suppressed through the static
 * myWeightValue. Broadcasts with no SENSOR_ID, or an id not in the list, are ignored.
 */
package cyvofen.cdpm.sensor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.xk.service.xksensor.measure.BloodPressure;
import com.xk.service.xksensor.measure.BodyComposition;
import com.xk.service.xksensor.measure.EcgLead;
import com.xk.service.xksensor.measure.Glucose;
import com.xk.service.xksensor.measure.Measure;
import com.xk.service.xksensor.measure.Oxygen;
import com.xk.service.xksensor.measure.Weight;
import com.xk.service.xksensor.util.Sensor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cyvofen.cdpm.sensor.XKBluetoothConnEventManager;
import cyvofen.cdpm.sensor.XKSSNotificaManager;
import cyvofen.cdpm.sensor.XKSensorDeviceManager;
import cyvofen.frame.Log;
import cyvofen.frame.XKBaseApplication;

/**
 * <p>
 * Title: XKSensorMeasureReceiver.java
 * </p>
 * <p>
 * Description: 接收数据结果
 * </p>
 */
public class XKSensorMeasureReceiver extends BroadcastReceiver {
  private static final String TAG = "BT_BLE";
  public static final int REFRESH_TODAY = 0x01 * 100000;

  /**
   * Instance formatter, used only to timestamp the oxygen Toast.
   */
  private DateFormat sdf =
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
  public static String myWeightValue="";
  /**
   * Static, so partial ECG sets outlive a single receiver instance within the process; keyed by
   * sensor name, with every name containing HV12L collapsed to the key "HV12L".
   */
  public static final HashMap<String, EcgData> ECG_DATA_CACHE =
      new HashMap<String, EcgData>();

  @Override
  public void onReceive(Context context, Intent intent) {
    Log.i(TAG, "[XKSensorMeasureReceiver] - onReceive() " + intent.getAction());
    XKBaseApplication.initService(this);
    String sensorId = intent.getStringExtra("SENSOR_ID");
    if (sensorId != null) {
      Sensor thisXKSensor = null;
      // The loop has no break, so if two sensors share the id, the last one in the list wins.
      for (Sensor mXKSensor : XKSensorDeviceManager.sensorList) {
        if (mXKSensor.getSensorId().equals(sensorId)) {
          thisXKSensor = mXKSensor;
        }
      }
      if (thisXKSensor != null) {
         XKBluetoothConnEventManager.getInstance().addMeasure(thisXKSensor);
        // A broadcast without new_state sets the sensor state to -1.
        int newState = intent.getIntExtra("new_state", -1);
        thisXKSensor.setSensorState(newState);
        switch (thisXKSensor.getSensorType()) {
        case 1000:
          Measure mOxygen = (Measure) intent.getSerializableExtra("MEASURE");
          // A null extra casts to null and reaches the empty-data branch; an extra of another
          // Measure subclass throws ClassCastException here.
          oxygen = (Oxygen) mOxygen;
          if (null == oxygen) {
            Log.i(TAG, "血氧数据为空");
          } else {
            String spo2 = oxygen.getSpo2();
            String pulseRate = oxygen.getPulseRate();
            Date nowTime = new Date();
            String timeStr = sdf.format(nowTime);
            Log.i(TAG, "################ 血氧数据 ################");
            Toast.makeText(context,
                timeStr + " 血氧 " + spo2 + " 脉率:" + pulseRate,
                Toast.LENGTH_SHORT).show();
            XKSSNotificaManager.getInstance(context).accessData(
                thisXKSensor.getSensorName(),
                " 血氧：" + spo2 + "   脉率: " + pulseRate);
            // 上传血氧数据
            (UpLoadSensorData.getInstance()).updateOxygen(
                thisXKSensor.getSensorName(), spo2, pulseRate);
          }
          break;

        case 1001:
          Measure mPressure = (Measure) intent.getSerializableExtra("MEASURE");
          bloodPressure = (BloodPressure) mPressure;
          if (null == bloodPressure) {
            Log.i(TAG, "血压数据为空");
          } else {
            // The string is parsed as a double and truncated, so "120.7" becomes 120; this parse
            // sits outside the try, so a non-numeric value throws out of onReceive.
            int msystolic =
                (int) Double.parseDouble(bloodPressure.getSystolic());
            int mdiastolic =
                (int) Double.parseDouble(bloodPressure.getDiastolic());
            // 数据异常
            if (msystolic >= 500 || mdiastolic >= 500 || msystolic <= 0
                || mdiastolic <= 0) {
              Toast.makeText(context, "错误数据，数据无法使用", Toast.LENGTH_SHORT)
                  .show();
              // Leaves the switch, so a reading outside 1..499 is neither notified nor uploaded.
              break;
            }
            if (msystolic < mdiastolic) {
              // A systolic below diastolic is read as a wrapped reading and corrected by adding
              // 256, e.g. 20/80 becomes 276/80. This happens after the range check, so the shown
              // value can exceed 500. The upload below sends the same corrected systolic value.
              msystolic = msystolic + 256;
            }
            String mpulse = bloodPressure.getPulse();
            Toast.makeText(context, "高压:" + msystolic + "低压:" + mdiastolic
                + "脉搏:" + mpulse, Toast.LENGTH_SHORT).show();
            Log.i(TAG, "################ 血压数据 ################");
            XKSSNotificaManager.getInstance(context).accessData(
                thisXKSensor.getSensorName(), " 血压值: " + msystolic + "/"
                    + mdiastolic);
            // 上传血压数据
            try {
              (UpLoadSensorData.getInstance()).uploadBloodPressure(context,
                  thisXKSensor.getSensorName(),
                  Float.parseFloat(bloodPressure.getSystolic()) + msystolic
                      - (int) Double.parseDouble(bloodPressure.getSystolic()),
                  Float.parseFloat(bloodPressure.getDiastolic()),
                  Float.parseFloat(bloodPressure.getPulse()));
            } catch (Exception e) {
              // Any parse or upload failure is only printed; the Toast and notification above have
              // already been shown.
              e.printStackTrace();
              System.out.println("上传数据有误");
            }
          }
          break;

        case 1002:
          String deviceName = thisXKSensor.getSensorName();
          // All HV12L variants share one cache entry and one upload name, so their broadcasts
          // count toward the same set.
          if (!TextUtils.isEmpty(deviceName) && deviceName.contains("HV12L")) {
            deviceName = "HV12L";
          }
          EcgLead lead = (EcgLead) intent.getSerializableExtra("MEASURE");

          EcgData ecgData = ECG_DATA_CACHE.get(deviceName);
          if (ecgData == null) {
            ecgData = new EcgData();
            ecgData.deviceName = deviceName;
            // Lead names are taken from the first broadcast of a set only; later broadcasts add
            // data but do not change this list.
            ecgData.leadNames = lead.getLeadNames();
          }
          HashMap<String, List<Integer>> dataMap = ecgData.ecgDataMap;
          // Counts broadcasts, not distinct leads, so a repeated lead key still advances the
          // count.
          ecgData.ecgLeadCount++;
          Map<String, List<Integer>> ecgdata = lead.getEcgData();
          Iterator<String> iterator = ecgdata.keySet().iterator();
          while (iterator.hasNext()) {
            String key = iterator.next();
            List<Integer> list = ecgdata.get(key);
            // A key already present is overwritten, so a resent lead replaces its earlier samples.
            dataMap.put(key, list);
          }
          
          int leadNum = lead.getLeadNames().size();
          // The set is complete when the number of broadcasts received reaches the lead count of
          // the current broadcast. If a device sends fewer broadcasts than it has leads, the
          // entry stays cached and keeps counting.
          if (ecgData.ecgLeadCount < leadNum) {
            //没有获得所有导联
            ECG_DATA_CACHE.put(deviceName, ecgData);
          }else{
            //获得所有导联
            ECG_DATA_CACHE.remove(deviceName);
            // The entry is removed before uploading, so a failed upload loses the set and the next
            // broadcast starts a fresh one.
            XKSSNotificaManager.getInstance(context).accessData(deviceName,
                " 获得心电数据");
            // 上传心电数据数据
            try {
              (UpLoadSensorData.getInstance()).uploadECG(context, deviceName,
                  ecgData);
            } catch (Exception e) {
              e.printStackTrace();
              System.out.println("上传数据有误");
            }
          }

          break;
        case 1003:
          Measure mGlucose = (Measure) intent.getSerializableExtra("MEASURE");
          glucose = (Glucose) mGlucose;
          if (null == glucose) {
            System.out.println("血糖数据为空");
          } else {
            String glucose_value = glucose.getGlucose();
            String glucose_unit = glucose.getGlucoseUnit();
            Toast.makeText(context, "血糖:" + glucose_value + " " + glucose_unit,
                Toast.LENGTH_SHORT).show();
            XKSSNotificaManager.getInstance(context).accessData(
                thisXKSensor.getSensorName(), " 血糖值：" + glucose_value);
            System.out.println("################ 血糖数据 ################");
            // 上传血糖数据
            try {
              (UpLoadSensorData.getInstance()).uploadGlucose(context,
                  thisXKSensor.getSensorName(),
                  Double.parseDouble(glucose_value));
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          break;
        case 1004:
          Measure mBody = (Measure) intent.getSerializableExtra("MEASURE");
          bodyComposition = (BodyComposition) mBody;
          if (null == bodyComposition) {
            System.out.println("体脂数据为空");
          } else {
            // Fat, BMI and basal values are passed to the upload as strings without parsing.
            String fat = bodyComposition.getFatmass();
            String bmi = bodyComposition.getBmi();
            String kal = bodyComposition.getBasal();
            // 上传体脂数据
            try {
              (UpLoadSensorData.getInstance()).uploadBodyFat(context,
                  thisXKSensor.getSensorName(), fat, kal, bmi);
            } catch (Exception e) {
              e.printStackTrace();
              System.out.println("上传数据有误");
            }
            Toast.makeText(context, " 脂肪含量:" + fat + " 体质指数:" + bmi
                + " 基础代谢" + kal, Toast.LENGTH_SHORT).show();
            XKSSNotificaManager.getInstance(context).accessData(
                thisXKSensor.getSensorName(),
                " 脂肪含量:" + fat + " 体质指数:" + bmi + " 基础代谢" + kal);
          }
          break;
        case 1005:
          Measure mWeight = (Measure) intent.getSerializableExtra("MEASURE");
          weight = (Weight) mWeight;
          if (null == weight) {
            System.out.println("体重数据为空");
          } else {
            String weight_value = weight.getWeight();
            String weight_unit = weight.getWeightUnit();
            // 一次连接中同一体重值只处理一次（断开时 XKSensorConnectReceiver 清空）
            if(!myWeightValue.equals(weight_value)){
              myWeightValue=weight_value;
              Toast.makeText(context, "体重:" + weight_value + " " + weight_unit,
                  Toast.LENGTH_SHORT).show();
              XKSSNotificaManager.getInstance(context).accessData(
                  thisXKSensor.getSensorName(), " 体重：" + weight_value);
              System.out.println("################ 体重数据 ################");
              // 上传体重数据
              try {
                (UpLoadSensorData.getInstance()).uploadWeight(context,
                    thisXKSensor.getSensorName(), weight_value, weight_unit);
              } catch (Exception e) {
                e.printStackTrace();
                System.out.println("上传数据有误");
              }
            }   
          }
          break;
        }
      }
    }

  }

  /**
   * Each field holds the last measurement cast in onReceive and is read only within that call.
   */
  BloodPressure bloodPressure;
  Weight weight;
  Glucose glucose;
  Oxygen oxygen;
  BodyComposition bodyComposition;

  /**
   * Holds one device's ECG set while it is built up across broadcasts. ecgDataMap maps each lead
   * key to its sample list, and ecgLeadCount is compared with the lead count of each new broadcast
   * to decide when the set is uploaded.
   */
  public static class EcgData {
    public String deviceName;
    public List<String> leadNames = null;
    public int ecgLeadCount = 0;
    public HashMap<String, List<Integer>> ecgDataMap =
        new HashMap<String, List<Integer>>();
  }
}
