/*
 * Holds one battery reading as a string, null when built with the no-argument constructor, and
 * reports type code 8211 so clients can tell it from other Measure payloads.
 */
package com.xk.service.xksensor.measure;

public class Battery extends Measure {
	private static final long serialVersionUID = -83876529967870456L;
	private String battery = null;

	/**
	 * @return battery
	 */
	public String getBattery() {
		return battery;
	}

	/**
	 * @param battery
	 */
	public void setBattery(String battery) {
		this.battery = battery;
	}

	/**
	 * @param battery
	 * 电池数据
	 */
	public Battery(String battery){
		this.battery = battery;
	}
	public Battery(){
		
	}
	@Override
	public int getDateType() {
		return 8211; // Data type: battery
	}

}
