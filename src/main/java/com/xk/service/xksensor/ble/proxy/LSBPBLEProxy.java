/*
 * Decodes one blood-pressure notification into a BloodPressure measurement and forwards it, with
 * the device address, to the handler behind mMessenger. analysis reads values from fixed byte
 * offsets in the characteristic. It turns the device's seconds-since-2010 timestamp into six date
 * strings through parseTime, then sends everything as a STATUS_SEND_BLE_DATA message. The decoded
 * values are static, so all instances share and overwrite the last reading.
 */
package com.xk.service.xksensor.ble.proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.BloodPressure;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 血压仪代理类
 */
public class LSBPBLEProxy extends BLEProxy {

    private static final String TAG = "LSBPBLEProxy";
    private static BloodPressure mBloodPressure = null;

    private static String systolic = null;//收缩压
    private static String diastolic = null;//舒张压
    private static String pulseRate = null;//脉搏

    private static int userId = 0;//用户ID
    private static int time = 0;//测量时间

    @Override
    public String analysis(BluetoothGattCharacteristic characteristic) {

        Log.d(TAG, "----ble data analysis begin----");

        int flag = characteristic.getValue()[0];
        System.out.println("flag--> " + flag);
        //解析血压
        float sys = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 1);
        float dias = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 3);
        //解析脉搏
        pulseRate = String.valueOf(characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 11));
        //解析时间
        time = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 7);
        String[] date = this.parseTime(time);
        //解析用户ID
        userId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 13);
        //测量结果
        systolic = String.valueOf(sys);//收缩压
        diastolic = String.valueOf(dias);//舒张压
        mBloodPressure = new BloodPressure(date[0], date[1], date[2], date[3], date[4], date[5], diastolic, systolic, "mmHg", pulseRate, "bpm");
        mBloodPressure.setUserId(userId);
        // arg1 carries the measurement's own type code, and obj is a two-element array of
        // measurement and device address that the receiver unpacks; a send failure is only
        // printed, so that reading is lost.
        Message msg = Message.obtain(null, STATUS_SEND_BLE_DATA, 0, 0, null);
        msg.arg1 = mBloodPressure.getDateType();
        msg.obj = new Object[]{mBloodPressure, dev.getAddress()};
        try {
            mMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "----ble data analysis end----");
        return null;
    }

    /**
     * 将秒转化成2010-01-01 到现在为止年月日
     * 注意：因为long 超出int存储范围，所以此处需要用long存储
     *
     * @param times
     */
    private String[] parseTime(int times) {

        Log.i(TAG, "times/s-->" + times);

        long difTime = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = sdf.parse("2010-01-01 00:00:00");
            Date d2 = sdf.parse("1970-01-01 00:00:00");
            // Both dates are parsed in the same default zone, so their difference is the gap
            // between the 1970 and 2010 starting points in milliseconds.
            difTime = d1.getTime() - d2.getTime();
        } catch (Exception e) {

        }

        Log.i(TAG, "difTime/ms-->" + difTime);
        // 1000L makes the multiplication long so it cannot overflow int; for example, 3600 seconds
        // adds 3,600,000 ms to the offset. If parsing failed, difTime stays 0 and the seconds
        // count from 1970.
        long time = times * 1000L + difTime;

        Date d = new Date(time);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        System.out.println("**********blood pressure time*********" + df.format(d));

        // The pattern splits into exactly six strings, year, month, day, hour, minute and second,
        // in the order the constructor takes them.
        String[] date = df.format(d).split("-");

        return date;
    }

    @Override
    public int getDataType() {
        return 4103;
    }
}
