/*
 * Carries one person's settings in both directions: the service reads it from the server and from
 * local JSON, and sends it back on update. Because it extends the status bean, a detail response
 * also brings its own success flag.
 */
package cyvofen.service.womenandchildren.bean;

import java.util.Date;

import cyvofen.cdpm.common.bean.RestStatusBean;

/**
 * 用户的妇幼保健设置：孕期保健（末次月经日期）与婴幼儿保健（出生日期）的订阅状态。
 * 比较与复制只看设置本身，不看返回状态。
 */
public class WomenAndChildDetailConf extends RestStatusBean implements Cloneable {

	private String personCode;

	private Date lastTime;

	private Date birth;

	private SubsStatus womanSubsStatus;

	private SubsStatus childSubsStatus;

	public String getPersonCode() {
		return personCode;
	}

	public void setPersonCode(String personCode) {
		this.personCode = personCode;
	}

	public Date getLastTime() {
		return lastTime;
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}

	public Date getBirth() {
		return birth;
	}

	public void setBirth(Date birth) {
		this.birth = birth;
	}

	public SubsStatus getWomanSubsStatus() {
		return womanSubsStatus;
	}

	public void setWomanSubsStatus(SubsStatus womanSubsStatus) {
		this.womanSubsStatus = womanSubsStatus;
	}

	public SubsStatus getChildSubsStatus() {
		return childSubsStatus;
	}

	public void setChildSubsStatus(SubsStatus childSubsStatus) {
		this.childSubsStatus = childSubsStatus;
	}

	@Override
	public WomenAndChildDetailConf clone() {
		WomenAndChildDetailConf conf = new WomenAndChildDetailConf();
		conf.personCode = personCode;
		// Dates are mutable, so the copy gets its own Date objects and changing one on the copy
		// leaves the original alone; the String and enum fields are immutable and are shared.
		conf.lastTime = lastTime == null ? null : new Date(lastTime.getTime());
		conf.birth = birth == null ? null : new Date(birth.getTime());
		conf.womanSubsStatus = womanSubsStatus;
		conf.childSubsStatus = childSubsStatus;
		return conf;
	}

	private static boolean same(Object a, Object b) {
		// Equality that tolerates null: two nulls count as equal, and a null against a value does
		// not.
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof WomenAndChildDetailConf)) {
			return false;
		}
		WomenAndChildDetailConf other = (WomenAndChildDetailConf) o;
		return same(personCode, other.personCode) && same(lastTime, other.lastTime) && same(birth, other.birth)
				&& womanSubsStatus == other.womanSubsStatus && childSubsStatus == other.childSubsStatus;
	}

	@Override
	public int hashCode() {
		// Hashes the person code alone, which stays consistent with equals because equal objects
		// always have equal person codes; a null code hashes to 0.
		return personCode == null ? 0 : personCode.hashCode();
	}
}
