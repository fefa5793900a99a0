package com.xk.service.xksensor.client;

import com.xk.service.xksensor.util.Sensor;

/**
 * 传感器的服务接口
 */
public interface ISensorService {

	/**
	 * 传感器扫描
	 * 
	 * @param duration
	 *            每次扫描的时长
	 * @param handler
	 *            结果回调
	 */
	boolean startSensorDiscovery(int duration, ISensorDiscoveryHandler handler);

	/**
	 * 停止扫描传感器
	 */
	void stopSensorDiscovery();
 
	/**
	 * 轮询一次
	 * 
	 * @param sensor
	 *            传感器
	 */
	boolean pollingMeasure(final Sensor sensor);

	/**
	 * 开启轮询
	 * 
	 * @param sensor
	 *            传感器
	 * @param handler
	 *            回调
	 */
	boolean startMeasure(final Sensor sensor, final ISensorEventHandler handler);

	/**
	 * 取历史数据
	 * 
	 * @param sensor
	 *            传感器
	 * @param handler
	 *            handler
	 */
	boolean getHistoryData(final Sensor sensor, final ISensorHisDataHandler handler);

	/**
	 * 停止轮询
	 */
	boolean stopMeasure(Sensor sensor);

	/**
	 * 停止多频率轮询
	 */
	boolean stopMultiMeasure(Sensor sensor);

	/**
	 * 判断传感器是否存在
	 */
	boolean isSensorExist(Sensor sensor);

	/**
	 * 取消历史数据同步
	 */
	boolean stopUploadingHisData(final Sensor sensor);

}
