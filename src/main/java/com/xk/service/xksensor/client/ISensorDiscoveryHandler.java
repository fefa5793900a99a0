/*
 * Receives sensor discovery callbacks for added sensors, deleted sensors and discovery end.
 */
package com.xk.service.xksensor.client;

import com.xk.service.xksensor.util.Sensor;

public interface ISensorDiscoveryHandler {

	void onSensorAdded(Sensor s);

	void onSensorDeleted(Sensor s);

	void onDiscoveryEnd();
}
