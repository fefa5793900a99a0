/*
 * Receives sensors added or deleted during a BLE scan, and the scan's end.
 */
package com.xk.service.xksensor.ble.client;

import com.xk.service.xksensor.util.Sensor;

public interface BleSensorDiscoveryHandler {
	
	public void onSensorAdded(Sensor sr);
	
	public void onSensorDeleted(Sensor sr);
	
	/**
	 * scan end callback
	 */
	public void onDiscoveryEnd();
	
}
