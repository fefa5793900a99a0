/*
 * Holds one blood-pressure reading as the strings the parser produced, plus an int user id; the
 * device time comes from DeviceTimeMeasure.
 */
package com.xk.service.xksensor.measure;

/**
 * Blood-pressure reading (diastolic, systolic, pulse with their units, the device time and user id).
 */
public class BloodPressure extends DeviceTimeMeasure {

	private static final long serialVersionUID = 1L;

	/**
	 * Values and units stay as received; nothing here converts or checks them.
	 */
	private String diastolic = null;
	private String systolic = null;
	private String pressureUnit = null;
	private String pulse = null;
	private String pulseUnit = null;
	/**
	 * No constructor sets userId, so it stays 0 until setUserId is called.
	 */
	private int userId;

	public BloodPressure() {
		super();
	}

	/**
	 * Leaves all time fields null, for devices that send no time.
	 */
	public BloodPressure(String diastolic, String systolic, String pressureUnit, String pulse, String pulseUnit) {
		super();
		this.diastolic = diastolic;
		this.systolic = systolic;
		this.pressureUnit = pressureUnit;
		this.pulse = pulse;
		this.pulseUnit = pulseUnit;
	}

	/**
	 * Passes the six time strings to DeviceTimeMeasure in year-to-second order; the five readings
	 * that follow are in the same order as in the shorter constructor.
	 */
	public BloodPressure(String year, String month, String day, String hour, String minute, String second, String diastolic, String systolic, String pressureUnit, String pulse, String pulseUnit) {
		super(year, month, day, hour, minute, second);
		this.diastolic = diastolic;
		this.systolic = systolic;
		this.pressureUnit = pressureUnit;
		this.pulse = pulse;
		this.pulseUnit = pulseUnit;
	}

	public String getDiastolic() {
		return diastolic;
	}

	public void setDiastolic(String diastolic) {
		this.diastolic = diastolic;
	}

	public String getSystolic() {
		return systolic;
	}

	public void setSystolic(String systolic) {
		this.systolic = systolic;
	}

	public String getPressureUnit() {
		return pressureUnit;
	}

	public void setPressureUnit(String pressureUnit) {
		this.pressureUnit = pressureUnit;
	}

	public String getPulse() {
		return pulse;
	}

	public void setPulse(String pulse) {
		this.pulse = pulse;
	}

	public String getPulseUnit() {
		return pulseUnit;
	}

	public void setPulseUnit(String pulseUnit) {
		this.pulseUnit = pulseUnit;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Data type code that identifies this measure.
	 */
	@Override
	public int getDateType() {
		// 0x1007 is 4103. A proxy copies getDateType into msg.arg1, which BleSensorService
		// broadcasts as the dataType extra.
		return 0x1007;
	}
}
