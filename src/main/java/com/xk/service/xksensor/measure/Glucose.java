/*
 * One glucose reading with its unit and the meter's time down to the minute.
 */
package com.xk.service.xksensor.measure;

/**
 * Blood-glucose reading; value, unit and the meter's time are kept as strings as parsed.
 */
public class Glucose extends DeviceTimeMeasure {

	private static final long serialVersionUID = 1L;

	private String glucose = null;
	private String glucoseUnit = null;

	public Glucose() {
		super();
	}

	public Glucose(String year, String month, String day, String hour, String minute, String glucose, String glucoseUnit) {
		// second is always null here, since this constructor takes no second.
		super(year, month, day, hour, minute, null);
		this.glucose = glucose;
		this.glucoseUnit = glucoseUnit;
	}

	public String getGlucose() {
		return glucose;
	}

	public void setGlucose(String glucose) {
		this.glucose = glucose;
	}

	public String getGlucoseUnit() {
		return glucoseUnit;
	}

	public void setGlucoseUnit(String glucoseUnit) {
		this.glucoseUnit = glucoseUnit;
	}

	/**
	 * Data type code that identifies this measure.
	 */
	@Override
	public int getDateType() {
		// 0x1011 is 4113, the same value SinoGlucoseBLEProxy.getDataType returns.
		return 0x1011;
	}
}
