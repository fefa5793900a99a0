package cyvofen.service.bloodpressure;

import java.io.Serializable;

/** 血压方案的内容: how many measurements, when, and whether on a day or on continuous days. */
public class BGPBloodPressureDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private int amount;
	private String timing;
	private BGPBloodPressureType type;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getTiming() {
		return timing;
	}

	public void setTiming(String timing) {
		this.timing = timing;
	}

	public BGPBloodPressureType getType() {
		return type;
	}

	public void setType(BGPBloodPressureType type) {
		this.type = type;
	}
}
