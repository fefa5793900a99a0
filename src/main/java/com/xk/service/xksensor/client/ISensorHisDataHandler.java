package com.xk.service.xksensor.client;

import com.xk.service.xksensor.util.Sensor;

/**
 * Callback for history reads: onHisDataChanged delivers the data list, while noHisRecord reports
 * the requested data type had nothing.
 */
public interface ISensorHisDataHandler {
	/**
	 * 在历史数据读取完成之后回调该函数
	 * 
	 * @param sensor
	 *            传感器
	 * @param dataList
	 *            传感器数据
	 */
	void onHisDataChanged(Sensor sensor, Object dataList);

	/**
	 * 未找到记录时调用
	 * 
	 * @param sensor
	 *            传感器
	 * @param dt
	 *            数据类型
	 */
	void noHisRecord(Sensor sensor, int dt);

}
