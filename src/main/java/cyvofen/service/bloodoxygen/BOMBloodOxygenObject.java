package cyvofen.service.bloodoxygen;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import cyvofen.frame.Log;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

/**
 * 血氧记录Object
 * 
 */
@PersistenceTable("bloodOxygenRecordTable")
public class BOMBloodOxygenObject extends XKSyncEntity {

	private static final long serialVersionUID = -7545621776890177450L;

	/**
	 * 记录ID
	 */
	@PersistenceColumn(isId=true)
	private String recordId;
	
	/**
	 * 血氧值
	 */
	@PersistenceColumn
	private double oxygenValue;
	
	/**
	 * 监测方式
	 */
	@PersistenceColumn
	private BOMMeasureMethod measureMethod;
	
	/**
	 * 采集时间
	 */
	@PersistenceColumn
	private String collectionTime;
	
	/**
	 * 源类型代码
	 */
	@PersistenceColumn
	private BOMSourceType sourceTypeCode;
	
	/**
	 * 操作时间
	 */
	@PersistenceColumn
	private String optTime;
	
	/**
	 * 源组织
	 */
	@PersistenceColumn
	private String sourceOrg;
	
	/**
	 * 设备代码
	 */
	@PersistenceColumn
	private String equCode;
	
	/**
	 * 测量时间
	 */
	@PersistenceColumn
	private String measureTime;
	
	/**
	 * 联系人代码
	 */
	@PersistenceColumn
	private String caregiverCode;
	
	/**
	 * 脉率值
	 */
	@PersistenceColumn
	private double pulseRateValue;
	
	/**
	 * 测量方法附加信息
	 */
	@PersistenceColumn
	private String measureAdditionalInfo;
	
	/**
	 * 备注
	 */
	@PersistenceColumn
	private String remark;
	
	/**
	 * 值状态码
	 */
	@PersistenceColumn
	private BOMValueStateCode valueStateCode;

	/**
	 * Stays true until a caller clears it; the SQLite queries set it from pending rows in
	 * cloud_sync_operation.
	 */
	private boolean isSynchronized = true;
	
	/**
	 * Cached result of the last successful parse; getWeekOfYear recomputes it on every call.
	 */
	private int weekOfYear;
	
	
	/**
	 * Week number of collectionTime, with weeks starting on Monday under the default locale's
	 * minimal-days rule. If collectionTime is null or fails to parse, the last cached value is
	 * returned, which is 0 if no parse ever succeeded.
	 */
	public int getWeekOfYear() {
		if(null!=collectionTime)
		{
			try {
				Date mDate = DateTimeHelper.minus.fdt(this.collectionTime);
				Calendar mCalendar = Calendar.getInstance();
				// Must be set before setTime/get so the week boundaries follow Monday rather than
				// the locale's default first day.
				mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
				mCalendar.setTime(mDate);
				weekOfYear=mCalendar.get(Calendar.WEEK_OF_YEAR);
			} catch (ParseException e) {
				// A parse failure is only logged, so callers can't tell a stale week number from a
				// fresh one.
				Log.e("setTestTime", "setTestTime.parseDate.error", e);
			}			
		}
		return weekOfYear;
	}
	
	/**
	 * Reports the in-memory flag, not a fresh lookup of the sync table.
	 */
	@Override
	public boolean isSynchronized() {
		return isSynchronized;
	}
	
	public void setSynchronized(boolean isSynchronized) {
		this.isSynchronized = isSynchronized;
	}
	
	/**
	 * The record ID doubles as the entity ID that the sync layer keys on.
	 */
	@Override
	public String getEntityId() {
		return recordId;
	}

	
	/**
	 * 获取记录ID
	 * 
	 * @return 记录ID
	 */
	public String getRecordId() {
		return recordId;
	}
	
	/**
	 * 设置记录ID
	 * 
	 * @param recordId
	 *            记录ID
	 */
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	
	/**
	 * 获取血氧值
	 * 
	 * @return 血氧值
	 */
	public double getOxygenValue() {
		return oxygenValue;
	}
	
	/**
	 * 设置血氧值
	 * 
	 * @param oxygenValue
	 *            血氧值
	 */
	public void setOxygenValue(double oxygenValue) {
		this.oxygenValue = oxygenValue;
	}
	
	/**
	 * 获取监测方式
	 * 
	 * @return 监测方式
	 */
	public BOMMeasureMethod getMeasureMethod() {
		return measureMethod;
	}
	
	/**
	 * 设置监测方式
	 * 
	 * @param measureMethod
	 *            监测方式
	 */
	public void setMeasureMethod(BOMMeasureMethod measureMethod) {
		this.measureMethod = measureMethod;
	}
	
	/**
	 * 获取采集时间
	 * 
	 * @return 采集时间
	 */
	public String getCollectionTime() {
		return collectionTime;
	}
	
	/**
	 * 设置采集时间
	 * 
	 * @param collectionTime
	 *            采集时间
	 */
	public void setCollectionTime(String collectionTime) {
		this.collectionTime = collectionTime;
	}
	
	/**
	 * 获取源类型代码
	 * 
	 * @return 源类型代码
	 */
	public BOMSourceType getSourceTypeCode() {
		return sourceTypeCode;
	}
	
	/**
	 * 设置源类型代码
	 * 
	 * @param sourceTypeCode
	 *            源类型代码
	 */
	public void setSourceTypeCode(BOMSourceType sourceTypeCode) {
		this.sourceTypeCode = sourceTypeCode;
	}
	
	/**
	 * 获取操作时间
	 * 
	 * @return 操作时间
	 */
	public String getOptTime() {
		return optTime;
	}
	
	/**
	 * 设置操作时间
	 * 
	 * @param optTime
	 *            操作时间
	 */
	public void setOptTime(String optTime) {
		this.optTime = optTime;
	}
	
	/**
	 * 获取源组织
	 * 
	 * @return 源组织
	 */
	public String getSourceOrg() {
		return sourceOrg;
	}
	
	/**
	 * 设置源组织
	 * 
	 * @param sourceOrg
	 *            源组织
	 */
	public void setSourceOrg(String sourceOrg) {
		this.sourceOrg = sourceOrg;
	}
	
	/**
	 * 获取设备代码
	 * 
	 * @return 设备代码
	 */
	public String getEquCode() {
		return equCode;
	}
	
	/**
	 * 设置设备代码
	 * 
	 * @param equCode
	 *            设备代码
	 */
	public void setEquCode(String equCode) {
		this.equCode = equCode;
	}
	
	/**
	 * 获取测量时间
	 * 
	 * @return 测量时间
	 */
	public String getMeasureTime() {
		return measureTime;
	}
	
	/**
	 * 设置测量时间
	 * 
	 * @param measureTime
	 *            测量时间
	 */
	public void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
	}
	
	/**
	 * 获取脉率值
	 * 
	 * @return 脉率值
	 */
	public double getPulseRateValue() {
		return pulseRateValue;
	}
	
	/**
	 * 设置脉率值
	 * 
	 * @param pulseRateValue
	 *            脉率值
	 */
	public void setPulseRateValue(double pulseRateValue) {
		this.pulseRateValue = pulseRateValue;
	}
	
	/**
	 * 获取测量方法附加信息
	 * 
	 * @return 测量方法附加信息
	 */
	public String getMeasureAdditionalInfo() {
		return measureAdditionalInfo;
	}
	
	/**
	 * 设置测量方法附加信息
	 * 
	 * @param measureAdditionalInfo
	 *            测量方法附加信息
	 */
	public void setMeasureAdditionalInfo(String measureAdditionalInfo) {
		this.measureAdditionalInfo = measureAdditionalInfo;
	}
	
	/**
	 * 获取备注
	 * 
	 * @return 备注
	 */
	public String getRemark() {
		return remark;
	}
	
	/**
	 * 设置备注
	 * 
	 * @param remark
	 *            备注
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	/**
	 * 获取联系人代码
	 * 
	 * @return 联系人代码
	 */
	public String getCaregiverCode() {
		return caregiverCode;
	}
	
	/**
	 * 设置联系人代码
	 * 
	 * @param caregiverCode
	 *            联系人代码
	 */
	public void setCaregiverCode(String caregiverCode) {
		this.caregiverCode = caregiverCode;
	}
	
	/**
	 * 获取值状态码
	 * 
	 * @return 值状态码
	 */
	public BOMValueStateCode getValueStateCode() {
		return valueStateCode;
	}
	
	/**
	 * 设置值状态码
	 * 
	 * @param valueStateCode
	 *            值状态码
	 */
	public void setValueStateCode(BOMValueStateCode valueStateCode) {
		this.valueStateCode = valueStateCode;
	}

}
