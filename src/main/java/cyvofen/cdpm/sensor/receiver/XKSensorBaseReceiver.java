/*
 * Collects the constants for the generic sensor broadcasts: action names, extra keys and
 * connection state codes. Only the public values are visible outside this class, and
 * XKSensorConnectReceiver compares the "new_state" extra against STATE_CONNECTED and
 * STATE_DISCONNECTED.
 */
package cyvofen.cdpm.sensor.receiver;

import android.content.BroadcastReceiver;

public abstract class XKSensorBaseReceiver extends BroadcastReceiver {
	
	public static final String ACTION = "android.intent.action.XKSENSOR"; // 自定义广播
	private static final String SENSOR_STATE_ACTION = "com.xk.sensor.unisensor.state"; // 传感器状态事件
	private static final String SENSOR_DATA_ACTION = "com.xk.sensor.unisensor.data"; // 传感器数据上传事件
	private static final String SENSOR_KEY_SENSOR_ID = "SENSOR_ID";
	private static final String SENSOR_KEY_NEW_STATE = "new_state";
	private static final String SENSOR_KEY_MEASURE = "MEASURE";
	public static final int STATE_CONNECTING = 3; // 传感器连接中
	public static final int STATE_CONNECTED = 4; // 传感器已连接
	public static final int STATE_DISCONNECTED = 2; // 传感器已断开连接

}
