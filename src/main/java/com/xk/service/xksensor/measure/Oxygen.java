/*
 * One blood-oxygen reading; it extends Measure directly, so it carries no device time.
 */
package com.xk.service.xksensor.measure;

/**
 * Blood-oxygen reading: SpO2 and pulse rate as strings.
 */
public class Oxygen extends Measure {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields stay null until they are set.
	 */
	private String spo2 = null;
	private String pulseRate = null;

	public Oxygen() {
		super();
	}

	public String getSpo2() {
		return spo2;
	}

	public void setSpo2(String spo2) {
		this.spo2 = spo2;
	}

	public String getPulseRate() {
		return pulseRate;
	}

	public void setPulseRate(String pulseRate) {
		this.pulseRate = pulseRate;
	}

	/**
	 * Data type code that identifies this measure.
	 */
	@Override
	public int getDateType() {
		// 0x1004 is 4100.
		return 0x1004;
	}
}
