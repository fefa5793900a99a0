/*
 * Handles 4-byte frames from a heart-rate monitor, keyed on the first two bytes: 04 F2 carries a
 * heart rate and 04 F1 a battery level, both in cache[2]. A heart rate is sent as STATUS_SEND_DATA
 * only when it differs from the last one sent, held in the static oldHeartRate; a battery level is
 * always sent as STATUS_SEND_BATTERY_LEVEL. Every buffer of four or more bytes is consumed by
 * clearing size, whatever its header.
 */
package com.xk.service.xksensor.proxy;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.HeartRate;

public class FitCareHRM301SPPProxy extends SPPProxy {
    private static final String TAG = "FitCareHRM301SPPProxy";
    private static HeartRate heartRate = null;
    private static HeartRate oldHeartRate = null;
    private static String mHeartRate = null;
    /**
     * Last reported battery level; static, so shared across instances.
     */
    private static int mBatteryLevel = 0;

    @Override
    public byte[] analysis(byte[] receive) {
        if (size >= 4) {
            if(cache[0] == 0x04 && cache[1] == (byte)0xf2){
                Log.d(TAG, "----analysis begin----");
                // Masked to 0..255 so that readings above 127 do not turn negative.
                mHeartRate = String.valueOf(0x00ff & cache[2]);
                // Compared as strings, so "72" followed by another "72" sends nothing.
                if (oldHeartRate == null || !(oldHeartRate.getHeartRate().equals(mHeartRate))) {
                    heartRate = new HeartRate();
                    heartRate.setHeartRate(mHeartRate);

                    Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0, null);
                    msg.arg1 = heartRate.getDateType();
                    Object[] object = {heartRate, dev.getAddress()};
                    msg.obj = object;
                    try {
                        mMessenger.send(msg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    oldHeartRate = heartRate;
                }
                size = 0;
                Log.d(TAG, "----analysis end----");
            }

            // Runs after the heart-rate branch and still tests cache directly, so a heart-rate
            // frame falls through to the else below.
            if(cache[0] == 0x04 && cache[1] == (byte)0xf1){
                Log.d(TAG, "----analysis begin----");
                mBatteryLevel = 0x00ff & cache[2];
                Message msg = Message.obtain(null, STATUS_SEND_BATTERY_LEVEL, 0, 0, null);
                msg.arg1 = mBatteryLevel;
                // Battery messages carry the address alone in obj, not the Object[] pair used for
                // data messages.
                msg.obj = dev.getAddress();
                try {
                    mMessenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                size = 0;
                Log.d(TAG, "----analysis end----");
            } else {
                // Any frame that is not a battery frame, including an already handled heart-rate
                // frame, clears the buffer.
                size = 0;
            }
        } else if (size >= CACHE_SIZE) {
            close();
        }
        return null;
    }

    @Override
    public String getModel() {
        return "FITCARE_HRM301";
    }

    @Override
    public int getDataType() {
        return 4118;
    }
}
