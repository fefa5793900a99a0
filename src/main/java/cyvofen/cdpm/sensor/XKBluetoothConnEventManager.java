/*
 * Keeps per-sensor connection state and a list of pending history events for Bluetooth sensors,
 * shared through one lazily created instance. addConnected marks a sensor with 4 in histMap, and
 * addMeasure overwrites that with -1. When addDisconnected sees a blood glucose or blood pressure
 * sensor whose mark is not -1, it appends a BluetoothHistEvents to heList. The size of heList is
 * the pending count that getNeedDealNum reports for the notification text.
 */
package cyvofen.cdpm.sensor;

import com.xk.service.xksensor.util.Sensor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.sensor.activity.BaseSensorSettingActivity;
import cyvofen.cdpm.sensor.object.BluetoothHistEvents;
import cyvofen.cdpm.sensor.object.SensorDeviceType;
import cyvofen.frame.Log;
import cyvofen.service.common.DateTimeHelper;

public class XKBluetoothConnEventManager {

	/**
	 * getHeList returns this same list rather than a copy, so callers read and can change the
	 * pending events directly.
	 */
	private List<BluetoothHistEvents> heList = new ArrayList<BluetoothHistEvents>();
	private static XKBluetoothConnEventManager mXKBluetoothConnEventManager = null;

	public List<BluetoothHistEvents> getHeList() {
		return heList;
	}

	/**
	 * Built on the first call; every later call returns the same object, so heList and histMap are
	 * shared by all callers.
	 */
	public static XKBluetoothConnEventManager getInstance() {
		if (null == mXKBluetoothConnEventManager) {
			mXKBluetoothConnEventManager = new XKBluetoothConnEventManager();
		}
		return mXKBluetoothConnEventManager;
	}

	/**
	 * Static and public, keyed by sensor id; each connect or disconnect overwrites the entry, so
	 * it holds only the latest status.
	 */
	public static Map<String, DevicesConnectionStatus> statusMap = new HashMap<String, DevicesConnectionStatus>();

	/**
	 * A null sensor is ignored. The 4 stored in histMap arms addDisconnected to record an event,
	 * unless addMeasure replaces it with -1 first.
	 */
	public void addConnected(Sensor thisXKSensor) {
		Log.i(TAG, "[XKBluetoothConnEventManager] - addConnected()");
		if (null != thisXKSensor) {
			Log.i(TAG, "[XKBluetoothConnEventManager] - addConnected() - " + "statusMap.put("
					+ thisXKSensor.getSensorId() + "," + "已连接上" + " )");
			statusMap.put(thisXKSensor.getSensorId(),
					DevicesConnectionStatus.SUCCESSFUL);
			histMap.put(thisXKSensor.getSensorId(), 4);

		}
	};

	// 设备断开连接时，若连接期间未测量（状态不为 -1），血糖和血压设备记录一条待处理的历史数据事件
	public void addDisconnected(Sensor thisXKSensor) {
		Log.i(TAG, "[XKBluetoothConnEventManager] - addDisconnected()");
		if (null != thisXKSensor) {
			Log.i(TAG, "[XKBluetoothConnEventManager] - addDisconnected() - "
					+ "statusMap.put(" + thisXKSensor.getSensorId() + ","
					+ "已断开连接" + " )");
			statusMap.put(thisXKSensor.getSensorId(),
					DevicesConnectionStatus.DISCONNECT);

			if (BaseSensorSettingActivity.isCanHistory(thisXKSensor.getSensorName())) {

			}
			Log.i(TAG, "[XKBluetoothConnEventManager] - addDisconnected() - "
					+ "histMap.get(" + thisXKSensor.getSensorId() + ")");
			// A sensor that was never connected or measured has no entry, so its disconnect is
			// only logged.
			if (null != histMap
					&& histMap.containsKey(thisXKSensor.getSensorId())) {
				int state = histMap.get(thisXKSensor.getSensorId());
				Log.i(TAG, "[XKBluetoothConnEventManager] - addDisconnected() - "
						+ "histMap.get() -- state:" + state);
				// Example: connect sets 4, then disconnect reads 4 and a glucose meter gets one
				// event, so the count is 1. Connect, addMeasure, then disconnect reads -1 and
				// records nothing. The entry is not cleared here, so another disconnect before a
				// new connect or measure records a second event.
				if (state != -1) {
					SensorDeviceType mSensorDeviceType = BaseSensorSettingActivity
							.getSensorTypeByName(thisXKSensor.getSensorName());
					if (null != mSensorDeviceType) {
						// Only the two listed types add an event. Other types, and names for which
						// getSensorTypeByName returns null, add nothing.
						switch (mSensorDeviceType) {
						case BLOOD_GLUCOSE:
						case BLOOD_PRESSURE: {
							BluetoothHistEvents mBluetoothHistEvents = new BluetoothHistEvents();
							mBluetoothHistEvents.setGetTime(DateTimeHelper.minus
									.fdt());
							mBluetoothHistEvents.setSensorId(thisXKSensor
									.getSensorId());
							mBluetoothHistEvents.setSensorName(thisXKSensor
									.getSensorName());
							mBluetoothHistEvents
									.setmSensorDeviceType(BaseSensorSettingActivity
											.getSensorTypeByName(thisXKSensor
													.getSensorName()));
							heList.add(mBluetoothHistEvents);
							break;
						}
						default: {
							break;
						}
						}
					}
				}
			} else {
				Log.i(TAG, "[XKBluetoothConnEventManager] - addDisconnected() -  "
						+ "null == histMap || !histMap.containsKey(thisXKSensor.getSensorId())");
			}

		}
	};

	/**
	 * XKSSNotificaManager reads this to add the "(n)" suffix to the notification title.
	 */
	public int getNeedDealNum() {
		return heList.size();
	}

	/**
	 * Maps sensor id to the mark set by addConnected (4) or addMeasure (-1). addDisconnected only
	 * reads it.
	 */
	private HashMap<String, Integer> histMap = new HashMap<String, Integer>();

	/**
	 * Overwriting with -1 stops the next disconnect of this sensor from recording an event. It
	 * also creates an entry for a sensor that never connected.
	 */
	public void addMeasure(Sensor thisXKSensor) {
		if (null != thisXKSensor) {
			histMap.put(thisXKSensor.getSensorId(), -1);
		}
	}
	
	public void addHistory(Sensor thisXKSensor) {
		
	}

	private static final String TAG = "BT_BLE";

	private XKBluetoothConnEventManager() {
	};

}
