/*
 * Serializable model of one sport prescription item, with plain getters and setters and no
 * persistence or thrift annotations. It holds much the same data as SMSportDetail under other
 * names: type for category, itemCode1/itemName1 and itemCode2/itemName2 for the two name levels,
 * and efficacyDescribe for effect; it has no weekdays, schedule or videos.
 */
package cyvofen.service.sport;

import java.io.Serializable;

/**
 * 运动处方model对象
 * 
 */
public class SMSportItemObject implements Serializable{

	private static final long serialVersionUID = 165011447353957268L;
	private SMSportCategory type;
	private String itemCode1;
	private String itemName1;
	private String itemCode2;
	private String itemName2;
	private String efficacyDescribe;
	/**
	 * Same nested detail type as SMSportDetail's detail field.
	 */
	private SMSubSportDetail detail;
	private double metValue;
	private int duration;//运动时长,以分钟为单位

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public SMSportCategory getType() {
		return type;
	}

	public String getItemCode1() {
		return itemCode1;
	}

	public String getItemName1() {
		return itemName1;
	}

	public String getItemCode2() {
		return itemCode2;
	}

	public String getItemName2() {
		return itemName2;
	}

	public String getEfficacyDescribe() {
		return efficacyDescribe;
	}

	public double getMetValue() {
		return metValue;
	}

	public SMSubSportDetail getDetail() {
		return detail;
	}

	public void setType(SMSportCategory type) {
		this.type = type;
	}

	public void setItemCode1(String itemCode1) {
		this.itemCode1 = itemCode1;
	}

	public void setItemName1(String itemName1) {
		this.itemName1 = itemName1;
	}

	public void setItemCode2(String itemCode2) {
		this.itemCode2 = itemCode2;
	}

	public void setItemName2(String itemName2) {
		this.itemName2 = itemName2;
	}

	public void setEfficacyDescribe(String efficacyDescribe) {
		this.efficacyDescribe = efficacyDescribe;
	}

	public void setMetValue(double metValue) {
		this.metValue = metValue;
	}

	public void setDetail(SMSubSportDetail detail) {
		this.detail = detail;
	}

	/**
	 * Leaves out duration.
	 */
	@Override
	public String toString() {
		return "SMSportItemObject [type=" + type + ", itemCode1=" + itemCode1
				+ ", itemName1=" + itemName1 + ", itemCode2=" + itemCode2
				+ ", itemName2=" + itemName2 + ", efficacyDescribe="
				+ efficacyDescribe + ", metValue=" + metValue + ", detail="
				+ detail + "]";
	}

}
