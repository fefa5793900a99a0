/*
 * Builds a library Sensor from an Android BluetoothDevice, using the device address as the id and
 * the advertised name as the name, then sets state 1, the caller's type and connection type 2001.
 */
package cyvofen.cdpm.sensor.object;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.xk.service.xksensor.util.Sensor;

public class XKSensor extends Sensor {

    private static final long serialVersionUID = 5760893182719550882L;

    public final static String HV12L_ = "HV12L_";

    public XKSensor(String sensorId, String sensorName) {
        super(sensorId, sensorName);
    }

    public static XKSensor getXKSensor(int type, BluetoothDevice bluetoothDevice) {
        String sensorId = bluetoothDevice.getAddress();
        String sensorName = bluetoothDevice.getName();
        // Any name containing HV12L_ collapses to exactly HV12L_, so "HV12L_0042" becomes
        // "HV12L_"; null or empty names pass through unchanged.
        if (!TextUtils.isEmpty(sensorName)&&sensorName.contains(HV12L_)) {
            sensorName = HV12L_;
        }
        XKSensor sensor = new XKSensor(sensorId, sensorName);
        sensor.setSensorState(1);
        sensor.setType(type);
        sensor.setSensorConnType(2001);
        return sensor;
    }
}
