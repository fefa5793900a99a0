/*
 * Holds one persisted blood glucose reading. Annotations map it to a table, and some fields get
 * their own column names. Fields without PersistenceColumn, such as measureTime, sampleType and
 * valueStateCode, are plain in-memory values. The day, hour and week views are derived from
 * collectionTime when asked for, not from their own fields. Sync state and entity identity come
 * through the XKSyncEntity overrides: isSynchronized and the record id.
 */
package cyvofen.service.bloodglucose;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import cyvofen.frame.Log;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

@PersistenceTable("bloodglucoseRecordTable")
public class BGMBloodGlucoseObject extends XKSyncEntity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -6365318958470310529L;

	/*id*/
	@PersistenceColumn (isId = true,name="id")
	public String bloodglucoserecordId;
	
	/*测量时段*/
	@PersistenceColumn (name="period")
	public BGMBloodSugarPeriod bloodsugarPeriod;
	/*血糖记录所属的父记录ID*/	
	@PersistenceColumn
	public long targetId;
	/*记录状态枚举*/
	@PersistenceColumn
	public BMRrecordStatus recordStatus;
	/*采集时间*/
	@PersistenceColumn(name="date")
	public String collectionTime;
	/***血糖值***/
	@PersistenceColumn(name="bloodValue")
	public double glucoseValues;
	@PersistenceColumn
	public String bloodGlucoseStateCode;
	@PersistenceColumn
	public String bloodGlucoseStateName;
	@PersistenceColumn(name="bloodRange")
	public String valueRange;
	/**
	 * These three fields carry no column. getDay and getHour ignore the day and hour fields that
	 * their setters write, and weekOfYear only caches the last result of getWeekOfYear.
	 */
	public int weekOfYear;
	public String day;
	public String hour;
	/*所属的就诊者*/
	public String caregiverCode;
	
	//是否同步服务器
	private boolean isSynchronized = true;
	
	//是否删除
    @PersistenceColumn
    public boolean isDelete = false;
    
    /*操作时间*/
	@PersistenceColumn(name="optTime")
 	public String optTime;
	/*来源类型代码*/
	@PersistenceColumn(name="sourceType")
	public BGMSourceType sourceTypeCode;
	/*来源机构*/
	public String sourceOrg;
	/*设备编码*/
	@PersistenceColumn(name="equCode")
	public String equCode;
	/*测量时间*/
	public String measureTime;
	/*样本类型*/
	public BGMSampleType sampleType;
	/*糖尿病人*/
	@PersistenceColumn(name="diabeticPatient")
	public BGMDiabeticPatient diabeticPatient;
	/*备注*/
	@PersistenceColumn(name="remark")
	public String remark;
	/*值状态代码*/
	public BGMValueStateCode valueStateCode;
	/**
	 * Takes the first ten characters of collectionTime and trims them. It throws if collectionTime
	 * is null or shorter than ten characters.
	 */
	public String getDay() {
		// 从测量时间字段中获取“天”
		return collectionTime.substring(0, 10).trim();
	}

	public void setDay(String day) {
		this.day = day;
	}

	/**
	 * Takes characters 10 to 12 and trims them. In a "yyyy-MM-dd HH:mm" layout, index 10 is the
	 * space, so the trim leaves the two hour digits. It needs at least 13 characters.
	 */
	public String getHour() {
		// 从测量时间字段中获取“小时”
		return collectionTime.substring(10, 13).trim();
	}

	public void setHour(String hour) {
		this.hour = hour;
	}
	
	/**
	 * Parses collectionTime through DateTimeHelper.minus.fdt and reads WEEK_OF_YEAR with weeks
	 * starting on Monday. When collectionTime is null or fails to parse, it returns the previously
	 * cached value, which starts at 0.
	 */
	public int getWeekOfYear() {
		if(collectionTime != null){
			try {
				Date mDate =  DateTimeHelper.minus.fdt(collectionTime);
				Calendar mCalendar = Calendar.getInstance();
				mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
				mCalendar.setTime(mDate);
				weekOfYear = mCalendar.get(Calendar.WEEK_OF_YEAR);
			} catch (ParseException e) {
				// The error is only logged; execution falls through to return the stale
				// weekOfYear.
				Log.e("setTestTime", "setTestTime.parseDate.error", e);
			}
		}
		return weekOfYear;
	}

	public String getBloodGlucoseStateCode() {
		return bloodGlucoseStateCode;
	}
	public void setBloodGlucoseStateCode(String bloodGlucoseStateCode) {
		this.bloodGlucoseStateCode = bloodGlucoseStateCode;
	}
	public String getBloodGlucoseStateName() {
		return bloodGlucoseStateName;
	}
	public void setBloodGlucoseStateName(String bloodGlucoseStateName) {
		this.bloodGlucoseStateName = bloodGlucoseStateName;
	}
    
	public long getTargetId() {
		return targetId;
	}
	public void setTargetId(long targetId) {
		this.targetId = targetId;
	}
	public BMRrecordStatus getRecordStatus() {
		return recordStatus;
	}
	public void setRecordStatus(BMRrecordStatus recordStatus) {
		this.recordStatus = recordStatus;
	}
	public String getValueRange() {
		return valueRange;
	}
	public void setValueRange(String valueRange) {
		this.valueRange = valueRange;
	}
	
	
	/**
	 * The flag defaults to true, so a new object counts as synchronized until
	 * setSynchronized(false) is called. The field has no column, so it is not stored with the row.
	 */
	@Override
	public boolean isSynchronized() {
		return isSynchronized;
	}
	public void setSynchronized(boolean isSynchronization) {
		this.isSynchronized = isSynchronization;
	}

	public double getGlucoseValues() {
		return glucoseValues;
	}
	public void setGlucoseValues(double glucoseValues) {
		this.glucoseValues = glucoseValues;
	}
	public BGMBloodSugarPeriod getBloodsugarPeriod() {
		return bloodsugarPeriod;
	}
	public void setBloodsugarPeriod(BGMBloodSugarPeriod bloodsugarPeriod) {
		this.bloodsugarPeriod = bloodsugarPeriod;
	}
	public String getBloodglucoserecordId() {
		return bloodglucoserecordId;
	}
	public void setBloodglucoserecordId(String bloodglucoserecordId) {
		this.bloodglucoserecordId = bloodglucoserecordId;
	}
	public String getCollectionTime() {
		return collectionTime;
	}
	public void setCollectionTime(String collectionTime) {
		this.collectionTime = collectionTime;
	}
	public BGMSourceType getSourceTypeCode() {
		return sourceTypeCode;
	}
	public void setSourceTypeCode(BGMSourceType sourceTypeCode) {
		this.sourceTypeCode = sourceTypeCode;
	}
	public String getOptTime() {
		return optTime;
	}
	public void setOptTime(String optTime) {
		this.optTime = optTime;
	}
	public String getSourceOrg() {
		return sourceOrg;
	}
	public void setSourceOrg(String sourceOrg) {
		this.sourceOrg = sourceOrg;
	}
	public String getEquCode() {
		return equCode;
	}
	public void setEquCode(String equCode) {
		this.equCode = equCode;
	}
	public String getMeasureTime() {
		return measureTime;
	}
	public void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
	}
	public BGMSampleType getSampleType() {
		return sampleType;
	}
	public void setSampleType(BGMSampleType sampleType) {
		this.sampleType = sampleType;
	}
	public BGMDiabeticPatient getDiabeticPatient() {
		return diabeticPatient;
	}
	public void setDiabeticPatient(BGMDiabeticPatient diabeticPatient) {
		this.diabeticPatient = diabeticPatient;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getCaregiverCode() {
		return caregiverCode;
	}
	public void setCaregiverCode(String caregiverCode) {
		this.caregiverCode = caregiverCode;
	}
	public BGMValueStateCode getValueStateCode() {
		return valueStateCode;
	}
	public void setValueStateCode(BGMValueStateCode valueStateCode) {
		this.valueStateCode = valueStateCode;
	}

	/**
	 * The string record id doubles as the entity id that the XKSyncEntity side works with.
	 */
	@Override
	public String getEntityId() {
		return bloodglucoserecordId;
	}
}
