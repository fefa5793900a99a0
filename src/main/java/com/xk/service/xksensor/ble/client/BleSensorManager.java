package com.xk.service.xksensor.ble.client;

import com.xk.service.xksensor.util.Sensor;

import java.util.List;

/**
 * Discovery, storage and removal of BLE sensors; only one scan may run at a time.
 */
public interface BleSensorManager {
	
	
	/**
	 * 开始扫描BLE传感器
	 * @param type
	 * @param callBack
	 * @return
	 */
	public boolean startBleSensorDiscovery(int type,BleSensorDiscoveryHandler callBack);

	/**
	 * 开始扫描BLE多个传感器
	 * @param multiType
	 * @param callBack
	 * @return
	 */
	public boolean startBleSensorsDiscovery(List<Integer> multiType,BleSensorDiscoveryHandler callBack);
	/**
	 * 添加蓝牙传感器
	 * @param sr
	 */
	public void addedSensor(Sensor sr);

	/**
	 * 获取已绑定蓝牙传感器
	 * @return
	 */
	public List<Sensor> getBondedSensors();

	/**
	 * 删除传感器
	 * @param sr
	 */
	public void deleteSensor(Sensor sr);

	/**
	 * 停止扫描传感器
	 */
	public void stopBleSensorDiscovery();
}
