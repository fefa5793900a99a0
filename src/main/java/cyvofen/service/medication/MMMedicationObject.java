/*
 * Synced medication-record entity: one planned dose of a drug with its names, manufacturer, plan
 * time, actual time, dosage, unit and meal-relative period, stored in a local table. Most members
 * are plain accessors. getWeekOfYear, however, recomputes its value from planTime on each call.
 * operation and weekOfYear carry no column annotation. The entity id is medicationId, and
 * isSynchronized starts true and changes only through setSynchronized.
 */
package cyvofen.service.medication;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import cyvofen.frame.Log;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

@PersistenceTable("medicationRecordInfoTable")
public class MMMedicationObject extends XKSyncEntity  implements Serializable {

	private static final long serialVersionUID = 4190160083912266188L;

	/**
	 * 
	 * 服药记录Id
	 */
	@PersistenceColumn(isId = true)
	private String medicationId;

	/**
	 * 
	 * 处方Id
	 */
	@PersistenceColumn
	private String prescriptionId;

	/**
	 * 通用药物Id
	 */
	@PersistenceColumn
	private String medicalId;

	/**
	 * 药品名
	 */
	@PersistenceColumn
	private String medicalGenericName;

	/** 药品商品名 */
	@PersistenceColumn
	private String medicalTradeName;

	/** 药品生产厂家 */
	@PersistenceColumn
	private String medicalManufacturer;

	/** 计划时间 */
	@PersistenceColumn
	private String planTime;

	/** 药量 */
	@PersistenceColumn
	private String dosage;

	/** 单位 */
	@PersistenceColumn
	private String unit;

	/** 餐期状态 */
	@PersistenceColumn
	private MMMedicationPeriod prandialStatus;

	/** 服药时间 */
	@PersistenceColumn
	private String medicationTime;

	/** 操作 */
	private XKSyncOperation operation;

	/** 操作时间 */
	@PersistenceColumn
	private String operationTime;

	/** 备注 */
	@PersistenceColumn
	private String remark;

	/** 时间所跨的周 */
	private int weekOfYear;

	public String getMedicationId() {
		return medicationId;
	}

	public void setMedicationId(String medicationId) {
		this.medicationId = medicationId;
	}

	public String getPrescriptionId() {
		return prescriptionId;
	}

	public void setPrescriptionId(String prescriptionId) {
		this.prescriptionId = prescriptionId;
	}

	public String getMedicalId() {
		return medicalId;
	}

	public void setMedicalId(String medicalId) {
		this.medicalId = medicalId;
	}

	public String getMedicalGenericName() {
		return medicalGenericName;
	}

	public void setMedicalGenericName(String medicalGenericName) {
		this.medicalGenericName = medicalGenericName;
	}

	public String getMedicalTradeName() {
		return medicalTradeName;
	}

	public void setMedicalTradeName(String medicalTradeName) {
		this.medicalTradeName = medicalTradeName;
	}

	public String getMedicalManufacturer() {
		return medicalManufacturer;
	}

	public void setMedicalManufacturer(String medicalManufacturer) {
		this.medicalManufacturer = medicalManufacturer;
	}

	public String getPlanTime() {
		return planTime;
	}

	public void setPlanTime(String planTime) {
		this.planTime = planTime;
	}

	public String getDosage() {
		return dosage;
	}

	public void setDosage(String dosage) {
		this.dosage = dosage;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public MMMedicationPeriod getPrandialStatus() {
		return prandialStatus;
	}

	public void setPrandialStatus(MMMedicationPeriod prandialStatus) {
		this.prandialStatus = prandialStatus;
	}

	public String getMedicationTime() {
		return medicationTime;
	}

	public void setMedicationTime(String medicationTime) {
		this.medicationTime = medicationTime;
	}

	public XKSyncOperation getOperation() {
		return operation;
	}

	public void setOperation(XKSyncOperation operation) {
		this.operation = operation;
	}

	/**
	 * Overrides the base entity contract, backed by this class's own operationTime column.
	 */
	@Override
	public String getOperationTime() {
		return operationTime;
	}

	@Override
	public void setOperationTime(String operationTime) {
		this.operationTime = operationTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Parses planTime with DateTimeHelper.minus.sdt and reads the week number using a Monday-first
	 * week. If planTime is null or fails to parse, the cached weekOfYear is returned unchanged,
	 * which is 0 if it was never computed.
	 */
	public int getWeekOfYear() {
		if (planTime != null) {
			try {
				Date mDate = DateTimeHelper.minus.sdt(planTime);
				Calendar mCalendar = Calendar.getInstance();
				// With weeks starting on Monday, a Sunday plan time counts in the week of the
				// preceding Monday instead of opening a new week, as it would under Sunday-first
				// settings.
				mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
				mCalendar.setTime(mDate);
				weekOfYear = mCalendar.get(Calendar.WEEK_OF_YEAR);
			} catch (ParseException e) {
				// The error is only logged, so the caller still gets the cached value.
				Log.e("setPlanTime", "setPlanTime.parseDate.error", e);
			}
		}

		return weekOfYear;
	}
	
	/**
	 * Records start as synchronized. Code that creates an unsynced local record must call
	 * setSynchronized(false).
	 */
	private boolean isSynchronized = true;//默认设置同步

	@Override
	public String getEntityId() {
		return medicationId;
	}

	/**
	 * Exposes the local flag to the sync base class in place of any inherited state.
	 */
	@Override
	public boolean isSynchronized() {
		return isSynchronized;
	}

	public void setSynchronized(boolean isSynchronized) {
		this.isSynchronized = isSynchronized;
	}
}
