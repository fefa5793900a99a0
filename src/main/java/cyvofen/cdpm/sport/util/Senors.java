/*
 * Thin wrappers over SensorManager.getDefaultSensor: one reports whether a sensor of the given
 * type exists, and the other returns that sensor, or null when there is none.
 */
package cyvofen.cdpm.sport.util;

import android.hardware.Sensor;
import android.hardware.SensorManager;

public class Senors {
	
public static boolean haveSenor(int senortype,SensorManager sm){
	boolean ishave=false;
	if(null!=sm.getDefaultSensor(senortype))
		ishave=true;
	else
		ishave=false;
	return ishave;
}
public static Sensor getSenor(int senortype,SensorManager sm){
	return sm.getDefaultSensor(senortype);
}
}
