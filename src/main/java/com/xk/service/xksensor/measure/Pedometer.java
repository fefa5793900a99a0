/*
 * Steps, distance and calories of one pedometer reading, each a decimal string, with no device
 * time.
 */
package com.xk.service.xksensor.measure;

/**
 * Pedometer reading: steps, distance and calories.
 */
public class Pedometer extends Measure {

	private static final long serialVersionUID = 1L;

	/**
	 * XKHRPedometerBLEProxy fills these with the three UINT32 values, steps first.
	 */
	private String pedometer = null;
	private String distance = null;
	private String calorie = null;

	public Pedometer() {
		super();
	}

	public String getPedometer() {
		return pedometer;
	}

	public void setPedometer(String pedometer) {
		this.pedometer = pedometer;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getCalorie() {
		return calorie;
	}

	public void setCalorie(String calorie) {
		this.calorie = calorie;
	}

	/**
	 * Data type code that identifies this measure.
	 */
	@Override
	public int getDateType() {
		// Written in decimal, unlike the hex codes of the other measures;
		// XKHRPedometerBLEProxy.getDataType returns the same 8212.
		return 8212;
	}
}
