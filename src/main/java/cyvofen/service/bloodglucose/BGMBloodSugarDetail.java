/*
 * Serializable bean with a fixed serialVersionUID, so data already serialized stays readable as
 * long as the fields stay compatible. It does no checking of its own.
 */
package cyvofen.service.bloodglucose;

import java.io.Serializable;
import java.util.List;

import cyvofen.service.common.enums.XKWeek;

/** 血糖方案的内容: how many measurements, the kind of plan, the periods to measure in and the days chosen for it. */
public class BGMBloodSugarDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * amount starts at 0 and the lists stay null until set. The getters return the stored lists
	 * themselves, so editing them edits this detail.
	 */
	private int amount;
	private BGMBloodSugarType type;
	private List<BGMBloodSugarPeriod> period;
	private List<XKWeek> days;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public BGMBloodSugarType getType() {
		return type;
	}

	public void setType(BGMBloodSugarType type) {
		this.type = type;
	}

	public List<BGMBloodSugarPeriod> getPeriod() {
		return period;
	}

	public void setPeriod(List<BGMBloodSugarPeriod> period) {
		this.period = period;
	}

	public List<XKWeek> getDays() {
		return days;
	}

	public void setDays(List<XKWeek> days) {
		this.days = days;
	}
}
