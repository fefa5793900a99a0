/*
 * A serializable blood pressure record, stored as one row of the table named by
 * BloodPressureRecordSQL.TABLE_NAME and synchronized through its XKSyncEntity base. Fields tagged
 * with PersistenceColumn map to columns. averageValue, detectScenes, valueStateCode, sourceOrg,
 * measureTime, caregiverCode, isSynchronized and weekOfYear carry no tag. getEntityId gives the
 * base class the same record id that is marked as the table key. getWeekOfYear derives a
 * Monday-based week number from collectionTime and caches it.
 */
package cyvofen.service.bloodpressure;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import cyvofen.frame.Log;
import cyvofen.service.bloodpressure.persistence.sqlite.BloodPressureRecordSQL;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

@PersistenceTable(BloodPressureRecordSQL.TABLE_NAME)
public class BGPBloodPressureObject extends XKSyncEntity implements
		Serializable {

	/**
	 * Fixes the serialized form; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -3037290345922002098L;
	/**
	 * The only field marked isId, so it is the row key; getEntityId returns the same value.
	 */
	@PersistenceColumn(isId = true, name = BloodPressureRecordSQL.BLOODPRESSURE_ID_RECORD)
	public String bloodpressurerecordId;// 记录id
	/**
	 * Stored in the highPressure column, which CREATE_TABLE declares as varchar.
	 */
	@PersistenceColumn(name = BloodPressureRecordSQL.BLOODPRESSURE_HIGH_PRESSURE_RECORD)
	public double SBPValue;// 收缩压 ，高压
	@PersistenceColumn(name = BloodPressureRecordSQL.BLOODPRESSURE_LOW_PRESSURE_RECORD)
	public double DBPValue;// 舒张压 低压
	public double averageValue;// 平均动脉压
	@PersistenceColumn(name = BloodPressureRecordSQL.BLOODPRESSURE_PULSE_RATE_RECORD)
	public double pulseRateValue;// 脉率
	public BGPDetectScenes detectScenes;// 检测场景：HBPM ：家庭自测血压，OBPM：偶测血压，ABPM：动态血压
	/**
	 * Input to getWeekOfYear; it must be in the format DateTimeHelper.minus.fdt parses, or the
	 * week is not updated.
	 */
	@PersistenceColumn(name = BloodPressureRecordSQL.BLOODPRESSURE_DATE_RECORD)
	public String collectionTime;// 采集时间 （手动录入）
	@PersistenceColumn(name = BloodPressureRecordSQL.BLOODPRESSURE_EVALUATION_RECORD)
	public String valueRange;// 标准血压范围
	public BGPValueStateCode valueStateCode;// 级别
	@PersistenceColumn(name = BloodPressureRecordSQL.BLOODPRESSURE_SOURCE_TYPE_RECORD)
	public BGPSourceType sourceType;// 它描述测量数据的来源
	@PersistenceColumn(name = BloodPressureRecordSQL.BLOODPRESSURE_OPTTIME_RECORD)
	public String optTime;// 数据发生时间
	@PersistenceColumn(name = BloodPressureRecordSQL.BLOODPRESSURE_EQUCODE_RECORD)
	public String equCode;// 来自仪器时，仪器的唯一标识。
	public String sourceOrg;// 数据来源组织
	public String measureTime;// 监测时间段。测字段评估后，该字段有意义。监测时间段分为：
								// DBPH030041（凌晨）/DBPH030042（早晨）/DBPH030013（白天）/
								// DBPH030014（夜间
	public String caregiverCode;// 测量者
	/**
	 * No column name is given here; the field name matches the isException column that
	 * CREATE_TABLE creates, and the same holds for hyperPatient, isDelete and targetId below.
	 */
	@PersistenceColumn
	public boolean isException;// 是否异常
	@PersistenceColumn
	public BGPHypertensivePatient hyperPatient;// 高血压病人：ILL，非高血压病人：HEALTH
	@PersistenceColumn(name = BloodPressureRecordSQL.BLOODPRESSURE_REMARK_RECORD)
	public String remark;// 说明
	/**
	 * Not tagged as a column and starts true; isSynchronized() returns it to the sync base class.
	 */
	public boolean isSynchronized = true; // 表示是否同步返回
	/**
	 * Soft-delete flag; WHERE_IS_DELETE_FALSE matches rows whose stored value is the text 'false'
	 * or NULL.
	 */
	@PersistenceColumn
	public boolean isDelete = false;
	@PersistenceColumn
	public long targetId;// bloodPressureTargetObject Id

	/**
	 * Written only by getWeekOfYear. It stays 0 until a parse succeeds, and a null or unparseable
	 * collectionTime returns the last cached value.
	 */
	public int weekOfYear;

	/**
	 * 得到当前记录的周
	 * 
	 * @return
	 */
	public int getWeekOfYear() {
		if (collectionTime != null) {
			try {
				Date mDate;
				mDate = DateTimeHelper.minus.fdt(collectionTime);
				Calendar mCalendar = Calendar.getInstance();
				// WEEK_OF_YEAR then counts weeks from Monday, so a Sunday falls in the same week
				// as the six days before it. Minimal days in the first week keep the default
				// locale's setting, so numbers near New Year can vary by locale.
				mCalendar.setFirstDayOfWeek(Calendar.MONDAY);// 让每周的起始为周一
				mCalendar.setTime(mDate);
				// Only the week number is kept; the same value recurs each year, so it does not
				// alone identify a week.
				weekOfYear = mCalendar.get(Calendar.WEEK_OF_YEAR);
			} catch (ParseException e) {
				Log.e("setTestTime", "setTestTime.parseDate.error", e);
			}
		}
		return weekOfYear;
	}

	@Override
	public boolean isSynchronized() {
		return isSynchronized;

	}

	public void setSynchronized(boolean isSynchronized) {
		this.isSynchronized = isSynchronized;
	}

	public String getBloodpressurerecordId() {
		return bloodpressurerecordId;
	}

	public void setBloodpressurerecordId(String bloodpressurerecordId) {
		this.bloodpressurerecordId = bloodpressurerecordId;
	}

	public double getSBPValue() {
		return SBPValue;
	}

	public void setSBPValue(double sBPValue) {
		SBPValue = sBPValue;
	}

	public double getDBPValue() {
		return DBPValue;
	}

	public void setDBPValue(double dBPValue) {
		DBPValue = dBPValue;
	}

	public double getAverageValue() {
		return averageValue;
	}

	public void setAverageValue(double averageValue) {
		this.averageValue = averageValue;
	}

	public double getPulseRateValue() {
		return pulseRateValue;
	}

	public void setPulseRateValue(double pulseRateValue) {
		this.pulseRateValue = pulseRateValue;
	}

	public BGPDetectScenes getDetectScenes() {
		return detectScenes;
	}

	public void setDetectScenes(BGPDetectScenes detectScenes) {
		this.detectScenes = detectScenes;
	}

	public String getCollectionTime() {
		return collectionTime;
	}

	public void setCollectionTime(String collectionTime) {
		this.collectionTime = collectionTime;
	}

	public String getValueRange() {
		return valueRange;
	}

	public void setValueRange(String valueRange) {
		this.valueRange = valueRange;
	}

	public BGPValueStateCode getValueStateCode() {
		return valueStateCode;
	}

	public void setValueStateCode(BGPValueStateCode valueStateCode) {
		this.valueStateCode = valueStateCode;
	}

	public BGPSourceType getSourceType() {
		return sourceType;
	}

	public void setSourceType(BGPSourceType sourceType) {
		this.sourceType = sourceType;
	}

	public String getOptTime() {
		return optTime;
	}

	public void setOptTime(String optTime) {
		this.optTime = optTime;
	}

	public String getEquCode() {
		return equCode;
	}

	public void setEquCode(String equCode) {
		this.equCode = equCode;
	}

	public String getSourceOrg() {
		return sourceOrg;
	}

	public void setSourceOrg(String sourceOrg) {
		this.sourceOrg = sourceOrg;
	}

	public String getMeasureTime() {
		return measureTime;
	}

	public void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
	}

	public BGPHypertensivePatient getHyperPatient() {
		return hyperPatient;
	}

	public void setHyperPatient(BGPHypertensivePatient hyperPatient) {
		this.hyperPatient = hyperPatient;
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

	/**
	 * The XKSyncEntity identity is the record id, the value stored in the id key column.
	 */
	@Override
	public String getEntityId() {
		return bloodpressurerecordId;
	}

	public long getTargetId() {
		return targetId;
	}

	public void setTargetId(long targetId) {
		this.targetId = targetId;
	}

	public boolean isException() {
		return isException;
	}

	public void setException(boolean isException) {
		this.isException = isException;
	}

}
