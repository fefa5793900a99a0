/*
 * Holds a body-fat scale reading. There is only a no-argument constructor, so the parser fills
 * each field through its setter and may set the device time through DeviceTimeMeasure.
 */
package com.xk.service.xksensor.measure;

/**
 * Body-composition (body-fat scale) reading; all values as strings as parsed.
 */
public class BodyComposition extends DeviceTimeMeasure {

	private static final long serialVersionUID = 1L;

	/**
	 * Every field, numeric ones such as weight and impedance included, is a string kept as parsed;
	 * unset fields stay null.
	 */
	private String userNo = null;
	private String height = null;
	private String weight = null;
	private String age = null;
	private String sex = null;
	private String fatmass = null;
	private String bmi = null;
	private String basal = null;
	private String bodymass = null;
	private String bodytype = null;
	private String impedance = null;

	/**
	 * Time fields start null until setYear through setSecond fill them.
	 */
	public BodyComposition() {
		super();
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getFatmass() {
		return fatmass;
	}

	public void setFatmass(String fatmass) {
		this.fatmass = fatmass;
	}

	public String getBmi() {
		return bmi;
	}

	public void setBmi(String bmi) {
		this.bmi = bmi;
	}

	public String getBasal() {
		return basal;
	}

	public void setBasal(String basal) {
		this.basal = basal;
	}

	public String getBodymass() {
		return bodymass;
	}

	public void setBodymass(String bodymass) {
		this.bodymass = bodymass;
	}

	public String getBodytype() {
		return bodytype;
	}

	public void setBodytype(String bodytype) {
		this.bodytype = bodytype;
	}

	public String getImpedance() {
		return impedance;
	}

	public void setImpedance(String impedance) {
		this.impedance = impedance;
	}

	/**
	 * Data type code that identifies this measure.
	 */
	@Override
	public int getDateType() {
		// 0x1014 is 4116. Receivers tell this measure from the others by it, since it becomes
		// msg.arg1 and the dataType extra.
		return 0x1014;
	}
}
