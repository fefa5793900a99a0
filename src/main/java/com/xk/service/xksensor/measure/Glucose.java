package com.xk.service.xksensor.measure;

/**
 * Blood-glucose reading; value, unit and the meter's time are kept as strings as parsed.
 */
public class Glucose extends Measure {

	private static final long serialVersionUID = 1L;

	private String year = null;
	private String month = null;
	private String day = null;
	private String hour = null;
	private String minute = null;
	private String glucose = null;
	private String glucoseUnit = null;

	public Glucose() {
		super();
	}

	public Glucose(String year, String month, String day, String hour, String minute, String glucose, String glucoseUnit) {
		super();
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.glucose = glucose;
		this.glucoseUnit = glucoseUnit;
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
		return 0x1011;
	}
}
