/*
 * Holds one humidity reading as a string, null when built with the no-argument constructor, and
 * reports type code 8209 so clients can tell it from other Measure payloads.
 */
package com.xk.service.xksensor.measure;

public class Humidity extends Measure {

	private static final long serialVersionUID = -83876529967870456L;
	private String humidity = null;

	/**
	 * @return humidity
	 */
	public String getHumidity() {
		return humidity;
	}

	/**
	 * @param humidity
	 */
	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	/**
	 * @param humidity
	 * 湿度数据
	 */
	public Humidity(String humidity){
		this.humidity = humidity;
	}
	public Humidity(){
		
	}
	@Override
	public int getDateType() {
		return 8209; // Data type: humidity
	}

}
