/*
 * Mutable holder that pairs an Android BluetoothDevice with a display name, an icon id, a sensor
 * category and a connection status. It has no constructor logic and no validation. Each field
 * keeps null or 0 until its setter runs.
 */
package cyvofen.cdpm.sensor.object;

import android.bluetooth.BluetoothDevice;

import cyvofen.cdpm.sensor.DevicesConnectionStatus;

public class DefaultBluetoothDevice {
    /**
     * These fields have package access, so classes in this package can read or write them directly
     * and bypass the accessors.
     */
    DevicesConnectionStatus mDevicesConnectionStatus;
    SensorDeviceType mSensorDeviceType;
    BluetoothDevice mBluetoothDevice;
    String bluetoothDeviceName;
    int iconId;

    public String getBluetoothDeviceName() {
        return bluetoothDeviceName;
    }

    public void setBluetoothDeviceName(String bluetoothDeviceName) {
        this.bluetoothDeviceName = bluetoothDeviceName;
    }

    /**
     * Returns the stored reference itself, so changes made through it affect the same device
     * object.
     */
    public BluetoothDevice getmBluetoothDevice() {
        return mBluetoothDevice;
    }

    public void setmBluetoothDevice(BluetoothDevice mBluetoothDevice) {
        this.mBluetoothDevice = mBluetoothDevice;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public DevicesConnectionStatus getmDevicesConnectionStatus() {
        return mDevicesConnectionStatus;
    }

    public void setmDevicesConnectionStatus(DevicesConnectionStatus mDevicesConnectionStatus) {
        this.mDevicesConnectionStatus = mDevicesConnectionStatus;
    }

    public SensorDeviceType getmSensorDeviceType() {
        return this.mSensorDeviceType;
    }

    public void setmSensorDeviceType(SensorDeviceType mSensorDeviceType) {
        this.mSensorDeviceType = mSensorDeviceType;
    }
}
