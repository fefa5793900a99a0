/*
 * One spirometry result: six lung-function values as strings plus the test time from
 * DeviceTimeMeasure, all filled by setters after the no-argument constructor.
 */
package com.xk.service.xksensor.measure;

/**
 * Spirometer record: the test time and FVC, FEV1, PEF, FEF25, FEF75, FEF25-75.
 */
public class Spirometer extends DeviceTimeMeasure {

	private static final long serialVersionUID = 1L;

	/**
	 * No units are stored with the values, so the unit is whatever the producer of the strings
	 * used.
	 */
	private String fvc = null;
	private String fev1 = null;
	private String pef = null;
	private String fef25 = null;
	private String fef75 = null;
	private String fef2575 = null;

	public Spirometer() {
		super();
	}

	public String getFvc() {
		return fvc;
	}

	public void setFvc(String fvc) {
		this.fvc = fvc;
	}

	public String getFev1() {
		return fev1;
	}

	public void setFev1(String fev1) {
		this.fev1 = fev1;
	}

	public String getPef() {
		return pef;
	}

	public void setPef(String pef) {
		this.pef = pef;
	}

	public String getFef25() {
		return fef25;
	}

	public void setFef25(String fef25) {
		this.fef25 = fef25;
	}

	public String getFef75() {
		return fef75;
	}

	public void setFef75(String fef75) {
		this.fef75 = fef75;
	}

	public String getFef2575() {
		return fef2575;
	}

	public void setFef2575(String fef2575) {
		this.fef2575 = fef2575;
	}

	/**
	 * Data type code that identifies this measure.
	 */
	@Override
	public int getDateType() {
		// 8192 is 0x2000; it reaches receivers as the dataType value.
		return 8192;
	}
}
