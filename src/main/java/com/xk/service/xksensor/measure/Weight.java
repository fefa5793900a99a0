/*
 * One weight reading with its unit. The two-value constructor leaves the time null, and the
 * eight-value one sets year to second.
 */
package com.xk.service.xksensor.measure;

/**
 * Body-weight reading with its unit and the scale's time, if it sent one.
 */
public class Weight extends DeviceTimeMeasure {

	private static final long serialVersionUID = 1L;

	private String weight = null;
	private String weightUnit = null;

	public Weight() {
		super();
	}

	/**
	 * For a scale that sends no time, so all time fields stay null.
	 */
	public Weight(String weight, String weightUnit) {
		super();
		this.weight = weight;
		this.weightUnit = weightUnit;
	}

	public Weight(String year, String month, String day, String hour, String minute, String second, String weight, String weightUnit) {
		super(year, month, day, hour, minute, second);
		this.weight = weight;
		this.weightUnit = weightUnit;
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
		// 0x100F is 4111, the code this measure carries as its data type.
		return 0x100F;
	}
}
