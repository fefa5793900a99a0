/*
 * Persists one diet answer per row of dietRecordInfoTable, keyed by id, with the item name stored
 * under the column dietName. The prescription data it also carries (options, goal options, value
 * ranges, task status) has no @PersistenceColumn, so those values live only in memory and code
 * must set them. getWeekOfYear derives a week number from testTime so that records can be grouped
 * by week.
 */
package cyvofen.service.diet;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cyvofen.frame.Log;
import cyvofen.service.common.DateTimeHelper;

import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

/**
 * 饮食记录：对饮食处方中一个问题的回答（单选结果或数值）
 * 
 */
@PersistenceTable("dietRecordInfoTable")
public class DMDietRecordObject extends XKSyncEntity implements Serializable {

	private static final long serialVersionUID = -3417709829520314853L;
	/** 记录id */
	@PersistenceColumn(isId = true)
	private String id;
	/** 就诊人的PHR编码 */
	@PersistenceColumn
	private String personPhrCode;
	/** 饮食项目编码 */
	@PersistenceColumn
	private String code;
	/** 饮食项目名称 */
	@PersistenceColumn(name = "dietName")
	private String name;
	/** 选项类型 */
	@PersistenceColumn
	private DMOptionType optionType;
	/** 数值类的值 */
	@PersistenceColumn
	private String value;
	/** 单选类的结果，"序号,选项" */
	@PersistenceColumn
	private String result;
	/** 记录时间 */
	@PersistenceColumn
	private String testTime;
	@PersistenceColumn
	private String remark;
	@PersistenceColumn
	private String optTime;
	/** 监测角度（处方中的问题） */
	@PersistenceColumn
	private String monitorProject;
	/** 处方的选项 */
	private List<String> option;
	/** 处方的目标选项 */
	private List<String> goalOption;
	/** 处方的目标值范围 */
	private List<String> rangeValueList;
	/** 饮食任务的状态 */
	private DMDietTaskStatus dietTaskStatus;
	/**
	 * Not a persisted column, so every freshly built or loaded object starts as synchronized until
	 * it is marked otherwise.
	 */
	private boolean isSynchronized = true;

	/**
	 * Gives XKSyncEntity the record's id as its entity id; this is null until an id is assigned.
	 */
	@Override
	public String getEntityId() {
		return id;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPersonPhrCode() {
		return personPhrCode;
	}
	public void setPersonPhrCode(String personPhrCode) {
		this.personPhrCode = personPhrCode;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public DMOptionType getOptionType() {
		return optionType;
	}
	public void setOptionType(DMOptionType optionType) {
		this.optionType = optionType;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getTestTime() {
		return testTime;
	}
	public void setTestTime(String testTime) {
		this.testTime = testTime;
	}
	/** The week of the year of testTime, weeks starting on Monday; 0 without a test time. */
	public int getWeekOfYear() {
		// Stays 0 when testTime is null or fails to parse, so all such records land in week 0.
		int weekOfYear = 0;
		if (testTime != null) {
			try {
				// testTime must be in the date-time format that DateTimeHelper.minus.fdt parses.
				Date mDate = DateTimeHelper.minus.fdt(testTime);
				Calendar mCalendar = Calendar.getInstance();
				// With Monday as the first day, a Sunday belongs to the week that began the Monday
				// before, not to the week that follows.
				mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
				mCalendar.setTime(mDate);
				// Calendar can return 1 for the last days of December when they fall in the next
				// year's first week, so any year paired with this number must allow for that.
				weekOfYear = mCalendar.get(Calendar.WEEK_OF_YEAR);
			} catch (ParseException e) {
				// The parse error is logged and swallowed, so the caller gets 0 instead of an
				// exception.
				Log.e("getWeekOfYear", "testTime.parseDate.error", e);
			}
		}
		return weekOfYear;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getOptTime() {
		return optTime;
	}
	public void setOptTime(String optTime) {
		this.optTime = optTime;
	}
	public String getMonitorProject() {
		return monitorProject;
	}
	public void setMonitorProject(String monitorProject) {
		this.monitorProject = monitorProject;
	}
	public List<String> getOption() {
		return option;
	}
	public void setOption(List<String> option) {
		this.option = option;
	}
	public List<String> getGoalOption() {
		return goalOption;
	}
	public void setGoalOption(List<String> goalOption) {
		this.goalOption = goalOption;
	}
	public List<String> getRangeValueList() {
		return rangeValueList;
	}
	public void setRangeValueList(List<String> rangeValueList) {
		this.rangeValueList = rangeValueList;
	}
	public DMDietTaskStatus getDietTaskStatus() {
		return dietTaskStatus;
	}
	public void setDietTaskStatus(DMDietTaskStatus dietTaskStatus) {
		this.dietTaskStatus = dietTaskStatus;
	}
	/**
	 * Overrides the base check with the in-memory flag that setSynchronized changes.
	 */
	@Override
	public boolean isSynchronized() {
		return isSynchronized;
	}
	public void setSynchronized(boolean isSynchronized) {
		this.isSynchronized = isSynchronized;
	}
}
