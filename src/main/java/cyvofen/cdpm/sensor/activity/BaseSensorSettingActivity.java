/*
 * Static lookups shared by the sensor setting screens. A device name is matched to a measurement
 * kind through the names the sensor registry gives for each kind. A fixed list of names says which
 * devices can resend stored readings.
 */
package cyvofen.cdpm.sensor.activity;

import com.xk.service.xksensor.util.SensorUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.sensor.object.SensorDeviceType;
import cyvofen.frame.XKBaseActivity;

/**
 * Base of the sensor setting screens: which kind of measurement a device name belongs to, which
 * devices keep a history that can be read back, and the pictures of known devices.
 */
public abstract class BaseSensorSettingActivity extends XKBaseActivity {

	/**
	 * Device name to its pictures (the first is the list icon); names not here get the default icon.
	 */
	public static Map<String, int[]> devicesIconMap = new HashMap<String, int[]>();

	/**
	 * Devices that store their readings and send them again when asked (SinoCareGlucoseSPPProxy).
	 */
	private static final List<String> HISTORY_DEVICES = Arrays.asList("SINOCARE", "Sinocare");

	/**
	 * The measurement kind of a device name as the sensor registry (SensorUtil) lists it; null for
	 * a name of no known kind.
	 */
	public static SensorDeviceType getSensorTypeByName(String name) {
		if (name == null) {
			return null;
		}
		for (SensorDeviceType type : SensorDeviceType.values()) {
			for (String typeName : SensorUtil.getTypeNames(type.getTypeId())) {
				// A registry name ending in '_' acts as a prefix, e.g. 'ABC_' matches 'ABC_1234';
				// other names must match exactly. Kinds are tried in enum order and the first
				// match wins.
				if (name.equals(typeName) || (typeName.endsWith("_") && name.startsWith(typeName))) {
					return type;
				}
			}
		}
		return null;
	}

	public static boolean isCanHistory(String name) {
		// Exact, case-sensitive match against the fixed list; a null name gives false.
		return HISTORY_DEVICES.contains(name);
	}
}
