package com.xk.service.xksensor.measure;

/**
 * Results of one cardio test strip reading; every value is held as a string, and fields not
 * reported stay null.
 */
public class CardioData extends Measure {
	/**
	 * This serialVersionUID differs from the one shared by the other measure classes, so cardio
	 * data is serialized as its own version.
	 */
	private static final long serialVersionUID = -83876529967070456L;
	// The code of lot from which test strip came.
	private String lotcode = null;
	// Creatinine.
	private String crea = null;
	// Ketone
	private String ketone = null;
	// LDL cholesterol
	private String ldlchol = null;
	// Glucose
	private String glucose = null;
	// HDL cholesterol
	private String hdlchol = null;
	// Triglycerides
	private String trig = null;
	// Cholesterol
	private String chol = null;
	

	// LDL calculated values
	private String calcldl = null;
	// Total cholesterol/HDL Chole, calculated value
	private String tchdl = null;
	
	public String getGlucose() {
		return glucose;
	}
	public void setGlucose(String glucose) {
		this.glucose = glucose;
	}
	/**
	 * @return lotcode
	 */
	public String getLotcode() {
		return lotcode;
	}

	/**
	 * @param lotcode
	 */
	public void setLotcode(String lotcode) {
		this.lotcode = lotcode;
	}

	/**
	 * @return crea
	 */
	public String getCrea() {
		return crea;
	}

	/**
	 * @param crea
	 */
	public void setCrea(String crea) {
		this.crea = crea;
	}

	/**
	 * @return ketone
	 */
	public String getKetone() {
		return ketone;
	}

	/**
	 * @param ketone
	 */
	public void setKetone(String ketone) {
		this.ketone = ketone;
	}

	/**
	 * @return ldlchol
	 */
	public String getLdlchol() {
		return ldlchol;
	}

	/**
	 * @param ldlchol
	 */
	public void setLdlchol(String ldlchol) {
		this.ldlchol = ldlchol;
	}

	/**
	 * @return hdlchol
	 */
	public String getHdlchol() {
		return hdlchol;
	}

	/**
	 * @param hdlchol
	 */
	public void setHdlchol(String hdlchol) {
		this.hdlchol = hdlchol;
	}

	/**
	 * @return trig
	 */
	public String getTrig() {
		return trig;
	}

	/**
	 * @param trig
	 */
	public void setTrig(String trig) {
		this.trig = trig;
	}

	/**
	 * @return chol
	 */
	public String getChol() {
		return chol;
	}

	/**
	 * @param chol
	 */
	public void setChol(String chol) {
		this.chol = chol;
	}

	/**
	 * @return calcldl
	 */
	public String getCalcldl() {
		return calcldl;
	}

	/**
	 * @param calcldl
	 */
	public void setCalcldl(String calcldl) {
		this.calcldl = calcldl;
	}

	/**
	 * @return tchdl
	 */
	public String getTchdl() {
		return tchdl;
	}

	/**
	 * @param tchdl
	 */
	public void setTchdl(String tchdl) {
		this.tchdl = tchdl;
	}

	@Override
	public int getDateType() {
		// Clients tell this type apart from others by this code, so it must stay distinct.
		return 4137; // Data type: cardio test data
	}

}
