/*
 * Adds the device's own timestamp to Measure as six separate strings. Subclasses pass them up
 * through the protected constructor or fill them with setters, and every field not given stays
 * null.
 */
package com.xk.service.xksensor.measure;

/**
 * A reading that carries the time the device gave it (year to second, as the device sent them).
 */
public abstract class DeviceTimeMeasure extends Measure {

	/**
	 * Kept fixed because measures travel as Serializable intent extras.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No field is checked or combined into a date, so a reader must handle null and any string the
	 * device produced.
	 */
	private String year = null;
	private String month = null;
	private String day = null;
	private String hour = null;
	private String minute = null;
	private String second = null;

	protected DeviceTimeMeasure() {
		super();
	}

	/**
	 * Glucose passes null for second, so its second stays null.
	 */
	protected DeviceTimeMeasure(String year, String month, String day, String hour, String minute, String second) {
		super();
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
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
}
