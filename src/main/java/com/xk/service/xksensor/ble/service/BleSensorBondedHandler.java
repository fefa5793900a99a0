/*
 * Callback that pair() stores per address and that onBonded calls at most once with the new
 * Sensor.
 */
package com.xk.service.xksensor.ble.service;

import com.xk.service.xksensor.util.Sensor;

/**
 * Told when a BLE sensor that has to be bonded first has finished bonding.
 */
public interface BleSensorBondedHandler {

	void onSensorBonded(Sensor sr);
}
