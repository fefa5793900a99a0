/*
 * A plain serializable holder with no logic; each setter stores its value as given. amount is a
 * double so that a fractional dose such as 0.5 fits, and minute and amount are 0 until set. Its
 * period converts to a PHRRemindPeriod through PHRRemindPeriod.valueOf.
 */
package cyvofen.service.medication;

import java.io.Serializable;

/** One dose of a medication plan: the period, minutes from it, the amount and its unit. */
public class MMSubMedicationDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private MMMedicationPeriod period;
	private int minute;
	private double amount;
	private String unit;

	public MMMedicationPeriod getPeriod() {
		return period;
	}

	public void setPeriod(MMMedicationPeriod period) {
		this.period = period;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
