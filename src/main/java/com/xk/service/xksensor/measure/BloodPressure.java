package com.xk.service.xksensor.measure;

/**
 * Blood-pressure reading (diastolic, systolic, pulse with their units, the device time and user id).
 */
public class BloodPressure extends Measure {

	private static final long serialVersionUID = 1L;

	private String year = null;
	private String month = null;
	private String day = null;
	private String hour = null;
	private String minute = null;
	private String second = null;
	private String diastolic = null;
	private String systolic = null;
	private String pressureUnit = null;
	private String pulse = null;
	private String pulseUnit = null;
	private int userId;

	public BloodPressure() {
		super();
	}

	public BloodPressure(String diastolic, String systolic, String pressureUnit, String pulse, String pulseUnit) {
		super();
		this.diastolic = diastolic;
		this.systolic = systolic;
		this.pressureUnit = pressureUnit;
		this.pulse = pulse;
		this.pulseUnit = pulseUnit;
	}

	public BloodPressure(String year, String month, String day, String hour, String minute, String second, String diastolic, String systolic, String pressureUnit, String pulse, String pulseUnit) {
		super();
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.diastolic = diastolic;
		this.systolic = systolic;
		this.pressureUnit = pressureUnit;
		this.pulse = pulse;
		this.pulseUnit = pulseUnit;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getMinute() {
		return minute;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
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
		return 0x1007;
	}
}
