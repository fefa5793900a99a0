/*
 * Persists the user's four daily times in restTimeTable, each as a string column.
 * PHRRemindPeriod.fromValue reads them to place reminders. It falls back to a default schedule
 * when the object or any one of the four times is null, so a partly filled record is not used at
 * all.
 */
package cyvofen.service.pi;

import java.io.Serializable;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

/**
 * 作息时间：早、午、晚餐与就寝时间（HH:mm）
 */
@PersistenceTable("restTimeTable")
public class PIRestTime implements Serializable {
	private static final long serialVersionUID = -3326420176381620958L;

	@PersistenceColumn
	private String breakfastTime;

	@PersistenceColumn
	private String lunchTime;

	@PersistenceColumn
	private String dinnerTime;

	@PersistenceColumn
	private String sleepTime;

	public String getBreakfastTime() {
		return breakfastTime;
	}

	public void setBreakfastTime(String breakfastTime) {
		this.breakfastTime = breakfastTime;
	}

	public String getLunchTime() {
		return lunchTime;
	}

	public void setLunchTime(String lunchTime) {
		this.lunchTime = lunchTime;
	}

	public String getDinnerTime() {
		return dinnerTime;
	}

	public void setDinnerTime(String dinnerTime) {
		this.dinnerTime = dinnerTime;
	}

	public String getSleepTime() {
		return sleepTime;
	}

	public void setSleepTime(String sleepTime) {
		this.sleepTime = sleepTime;
	}
}
