/*
 * Holds one temperature reading and its unit as strings, and reports the fixed data type code
 * 0x1008 through getDateType.
 */
package com.xk.service.xksensor.measure;

public class Temperature extends Measure {

	private static final long serialVersionUID = -83876529967870456L;

	private String temperature = null;
	/**
	 * tempUnit is null unless the two-argument constructor or setTempUnit supplies it, so a
	 * reading built with one argument carries no unit.
	 */
	private String tempUnit = null;
	
	public Temperature() {
		super();
	}
	
	public Temperature(String temperature) {
		super();
		this.temperature = temperature;
	}
	
	public Temperature(String temperature, String unit) {
		super();
		this.temperature = temperature;
		this.tempUnit = unit;
	}
	
	public String getTemperature() {
		return temperature;
	}
	
	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
	
	public void setTempUnit(String unit) {
		this.tempUnit = unit;
	}
	
	public String getTempUnit() {
		return tempUnit;
	}
	
	@Override
	public int getDateType() {
		return 0x1008;
	}

}
