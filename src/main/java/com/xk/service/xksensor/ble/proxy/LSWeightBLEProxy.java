/*
 * Decodes one weight notification into a Weight measurement and forwards it, with the device
 * address, through mMessenger as a STATUS_SEND_BLE_DATA message. Bit 0 of the flags byte decides
 * whether a timestamp is present. When it is, parseTime turns its seconds-since-2010 count into
 * six date strings. The decoded values are static and shared by all instances.
 */
package com.xk.service.xksensor.ble.proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.Weight;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 体重仪代理类
 */
public class LSWeightBLEProxy extends BLEProxy {

    private static final String TAG = "LSWeightBLEProxy";
    private static Weight mWeight = null;
    //体重
    private static String weight = null;
    //单位
    private static String weightUnit = null;
    //时间(秒)
    private static int time = 0;

    @Override
    public String analysis(BluetoothGattCharacteristic characteristic) {

        Log.d(TAG, "----ble data analysis begin----");
        byte[] data = characteristic.getValue();

        //解析单位
        weightUnit = "Kg";
        //解析体重
        weight = String.valueOf(characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_FLOAT, 1));
        //解析时间
        if ((data[0] & 0x1) != 0) {
            time = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 5);
            String[] date = this.parseTime(time);
            mWeight = new Weight(date[0], date[1], date[2], date[3], date[4], date[5], weight, weightUnit);
        } else {
            mWeight = new Weight(weight, weightUnit);
        }
        Message msg = Message.obtain(null, STATUS_SEND_BLE_DATA, 0, 0, null);
        msg.arg1 = mWeight.getDateType();
        msg.obj = new Object[]{mWeight, dev.getAddress()};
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
            difTime = d1.getTime() - d2.getTime();
        } catch (Exception e) {

        }

        Log.i(TAG, "difTime/ms-->" + difTime);
        // 1000L forces long arithmetic; if parsing failed, difTime is still 0 and the seconds
        // would count from 1970.
        long time = times * 1000L + difTime;

        Date d = new Date(time);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        System.out.println("**********weight time*********" + df.format(d));

        // Yields six parts, year through second, in the constructor's order.
        String[] date = df.format(d).split("-");

        return date;
    }

    @Override
    public int getDataType() {
        return 4111;
    }
}
