package com.xk.service.xksensor.client;

import android.content.Context;

import com.xk.service.xksensor.util.Sensor;

/**
 * Thin facade over ISensorService; every call is delegated to the SensorServiceImpl made in the
 * constructor, so results and callbacks come from that implementation unchanged.
 */
public class XkSensorManager {

	private ISensorService service = null;

	public XkSensorManager(Context ctx) {
		// The service is created once per manager, so two managers built from the same context
		// each hold their own SensorServiceImpl.
		service = new SensorServiceImpl(ctx);
	}

	/**
	 *开始搜索传感器
	 * @param sensorType 传感器的类型
	 * @param cb 发现设备后回调通知客户端
	 * @return boolean ture 开启搜索成功，false 开启搜索失败
	 */
	public boolean startSensorDiscovery(int sensorType,
			ISensorDiscoveryHandler cb) {
		// The boolean only reports whether discovery started; found devices arrive later through
		// cb.
		return service.startSensorDiscovery(sensorType, cb);
	}

	/**
	 * 停止搜索传感器
	 */
	public void stopSensorDiscovery() {
		service.stopSensorDiscovery();
	}

	/**
	 * 设备测量方法
	 * @param sensor 传感器
	 * @param cb 获取传输的测量数据
	 * @return boolean ture 开启测量成功，false 开启测量失败
	 */
	public boolean startMeasure(Sensor sensor,
			ISensorEventHandler cb) {
		return service.startMeasure(sensor, cb);
	}
	
	/**
	 * 多次测量请求
	 * @param sensor 传感器
	 * @return boolean ture 开启测量成功，false 开启测量失败
	 */
	public boolean pollingMeasure(Sensor sensor) {
		return service.pollingMeasure(sensor);
	}

	/**
	 * 停止多次测量
	 * @param sensor 传感器
	 * @return boolean ture 停止测量成功
	 */
	public boolean stopMultiMeasure(Sensor sensor) {
		return service.stopMultiMeasure(sensor);
	}

	/**
	 * 停止测量方法
	 * @param sensor 传感器
	 * @return boolean ture 停止测量成功
	 */
	public boolean stopMeasure(Sensor sensor) {
		return service.stopMeasure(sensor);
	}

	/**
	 * 上传历史数据
	 * @param sensor 传感器
	 * @param cb 上传历史数据的回调
	 * @return boolean ture 开启上传成功，false 开启上传失败
	 */
	public boolean getHistoryData(Sensor sensor,
			ISensorHisDataHandler cb) {
		return service.getHistoryData(sensor, cb);
	}

	/**
	 * 停止上传历史数据
	 * @param sensor 传感器
	 * @return boolean ture 停止上传成功
	 */
	public boolean stopUploadingHisData(Sensor sensor) {
		return service.stopUploadingHisData(sensor);
	}

	/**
	 * 判断发来的sensor 是否存在
	 * @param sensor 传感器
	 * @return boolean ture 存在
	 */
	public boolean isSensorExist(Sensor sensor) {
		return service.isSensorExist(sensor);
	}

}
