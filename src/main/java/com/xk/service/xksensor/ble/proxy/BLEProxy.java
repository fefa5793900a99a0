/*
 * Base for the per-characteristic decoders. init stores the characteristic, device and Messenger
 * and then runs analysis straight away, so a subclass can read dev and mMessenger while it decodes
 * and sends its result.
 */
package com.xk.service.xksensor.ble.proxy;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Messenger;

public abstract class BLEProxy {
    /**
     * The message what value that every subclass puts on the messages it sends.
     */
    static final int STATUS_SEND_BLE_DATA = 1100;
    BluetoothDevice dev = null;
    Messenger mMessenger = null;
    private BluetoothGattCharacteristic mCharacteristic = null;

    public void init(BluetoothGattCharacteristic characteristic, BluetoothDevice device, Messenger messenger) {
        mCharacteristic = characteristic;
        dev = device;
        mMessenger = messenger;

        // The fields must be assigned before this call, because subclasses read dev and mMessenger
        // inside analysis.
        analysis(mCharacteristic);
    }

    /**
     * 解析,具体的数据对象保存子类
     */
    public abstract String analysis(BluetoothGattCharacteristic characteristic);

    /**
     * 返回数据类型
     */
    public abstract int getDataType();
}
