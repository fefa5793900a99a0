/*
 * Plain holder of one history event, set and read only through getters and setters: the time text,
 * the sensor's id and name, its device kind and the history data itself. The data is kept as an
 * untyped Object that readers must cast back to what was stored.
 */
package cyvofen.cdpm.sensor.object;

/**
 * A device that disconnected without a measurement: its stored history, once read back
 * (hisData), is offered to the user in the data popup.
 */
public class BluetoothHistEvents {

	/**
	 * Time kept as text exactly as set; no format is checked here.
	 */
	private String getTime;
	private String sensorId;
	private String sensorName;
	private SensorDeviceType mSensorDeviceType;
	/**
	 * Untyped; readers cast it to whatever type the writer stored.
	 */
	private Object hisData;

	public String getGetTime() {
		return getTime;
	}

	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}

	public String getSensorId() {
		return sensorId;
	}

	public void setSensorId(String sensorId) {
		this.sensorId = sensorId;
	}

	public String getSensorName() {
		return sensorName;
	}

	public void setSensorName(String sensorName) {
		this.sensorName = sensorName;
	}

	public SensorDeviceType getmSensorDeviceType() {
		return mSensorDeviceType;
	}

	public void setmSensorDeviceType(SensorDeviceType mSensorDeviceType) {
		this.mSensorDeviceType = mSensorDeviceType;
	}

	public Object getHisData() {
		return hisData;
	}

	public void setHisData(Object hisData) {
		this.hisData = hisData;
	}
}
