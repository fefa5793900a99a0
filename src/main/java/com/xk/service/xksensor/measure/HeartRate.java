/*
 * Holds one heart-rate reading as strings, with optional energy expended and RR interval lists,
 * and reports the fixed data type code 0x1016.
 */
package com.xk.service.xksensor.measure;

import java.util.List;

public class HeartRate extends Measure {

	private static final long serialVersionUID = -83876529967870456L;

	private String heartRate = null;
	private String energyExpended = null;
	/**
	 * rrIntervals stays null unless the three-argument constructor or setRrIntervals supplies a
	 * list, so readers must check for null. The list is kept by reference.
	 */
	private List<String> rrIntervals = null;
	
	public HeartRate() {
		super();
	}
	
	public HeartRate(String heartRate) {
		super();
		this.heartRate = heartRate;
	}
	
	public HeartRate(String heartRate, String energyExpended, List<String> rrIntervals) {
		super();
		this.heartRate = heartRate;
		this.energyExpended = energyExpended;
		this.rrIntervals = rrIntervals;
	}
	
	public String getHeartRate() {
		return heartRate;
	}
	
	public void setHeartRate(String heartRate) {
		this.heartRate = heartRate;
	}
	
	@Override
	public int getDateType() {
		return 0x1016;
	}

	public String getEnergyExpended() {
		return energyExpended;
	}

	public void setEnergyExpended(String energyExpended) {
		this.energyExpended = energyExpended;
	}

	public List<String> getRrIntervals() {
		return rrIntervals;
	}

	public void setRrIntervals(List<String> rrIntervals) {
		this.rrIntervals = rrIntervals;
	}

}
