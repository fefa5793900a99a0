package com.xk.service.xksensor.client;

import com.xk.service.xksensor.util.Sensor;

/**
 * 传感器事件反馈回调函数
 */
public interface ISensorEventHandler {

	/**
	 * 传感器数据变更时的反馈
	 * 
	 * @param sensor
	 *            传感器对象
	 * @param value
	 *            数据值，不同类型传感器，数据类型不同
	 */
	void onDataChanged(Sensor sensor, Object value);

	/**
	 * 传感器状态变更时的反馈
	 * 
	 * @param sensor
	 *            传感器对象
	 * @param preState
	 *            改变前的状态
	 * @param state
	 *            传感器当前状态
	 */
	void onStateChanged(Sensor sensor, int preState, int state);

	/**
	 * 传感器电池电量发生变化时的反馈
	 * 
	 * @param sensor
	 *            传感器对象
	 * @param batteryLevelPer
	 *            电池电量百分比
	 */
	void onBatteryLevelChanged(Sensor sensor, int batteryLevelPer);
}
