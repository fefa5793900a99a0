package com.xk.service.xksensor.measure;

/**
 * Body-weight reading with its unit and the scale's time, if it sent one.
 */
public class Weight extends Measure {

	private static final long serialVersionUID = 1L;

	private String year = null;
	private String month = null;
	private String day = null;
	private String hour = null;
	private String minute = null;
	private String second = null;
	private String weight = null;
	private String weightUnit = null;

	public Weight() {
		super();
	}

	public Weight(String weight, String weightUnit) {
		super();
		this.weight = weight;
		this.weightUnit = weightUnit;
	}

	public Weight(String year, String month, String day, String hour, String minute, String second, String weight, String weightUnit) {
		super();
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.weight = weight;
		this.weightUnit = weightUnit;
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

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	/**
	 * Data type code that identifies this measure.
	 */
	@Override
	public int getDateType() {
		return 0x100F;
	}
}
