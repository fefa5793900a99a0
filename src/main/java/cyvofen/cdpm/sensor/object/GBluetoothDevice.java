/*
 * Mutable holder for a Bluetooth device, its display name, icon id, sensor category, connection
 * status and pairing state. It mirrors DefaultBluetoothDevice but adds pairing tracking, which is
 * the only field given a non-null default.
 */
package cyvofen.cdpm.sensor.object;

import android.bluetooth.BluetoothDevice;

import cyvofen.cdpm.sensor.DevicesConnectionStatus;

public class GBluetoothDevice {

    DevicesConnectionStatus mDevicesConnectionStatus;

    /**
     * Starts as NOPAIRING, so a new object reads as unpaired until setPairing runs; the other
     * reference fields start null.
     */
    PairingState pairing =PairingState.NOPAIRING;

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

    public BluetoothDevice getmBluetoothDevice() {
        return mBluetoothDevice;
    }

    /**
     * This setter has no m prefix while its getter is getmBluetoothDevice, so callers must use
     * these exact names.
     */
    public void setBluetoothDevice(BluetoothDevice mBluetoothDevice) {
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

    public PairingState getPairing() {
        return pairing;
    }

    /**
     * No null check here, so passing null makes getPairing return null instead of the NOPAIRING
     * default.
     */
    public void setPairing(PairingState pairing) {
        this.pairing = pairing;
    }
}
