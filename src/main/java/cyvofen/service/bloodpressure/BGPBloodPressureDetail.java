/*
 * Serializable bean with a fixed serialVersionUID, so data already serialized stays readable as
 * long as the fields stay compatible. It does no checking of its own.
 */
package cyvofen.service.bloodpressure;

import java.io.Serializable;
import java.util.List;

import cyvofen.service.common.enums.XKWeek;

/** 血压方案的内容: how many measurements, at which times, on a day or on continuous days, and the days chosen for it. */
public class BGPBloodPressureDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * amount starts at 0 and the lists stay null until set. The getters return the stored lists
	 * themselves, so editing them edits this detail.
	 */
	private int amount;
	private List<String> timing;
	private BGPBloodPressureType type;
	private List<XKWeek> days;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public List<String> getTiming() {
		return timing;
	}

	public void setTiming(List<String> timing) {
		this.timing = timing;
	}

	public BGPBloodPressureType getType() {
		return type;
	}

	public void setType(BGPBloodPressureType type) {
		this.type = type;
	}

	public List<XKWeek> getDays() {
		return days;
	}

	public void setDays(List<XKWeek> days) {
		this.days = days;
	}
}
