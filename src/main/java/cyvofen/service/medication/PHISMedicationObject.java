/*
 * Synced entity for a PHIS medication record, kept in its own table and keyed by medicationId. It
 * stores prescription, plan, taken and operation times, a remark and a medicationlistinfo text
 * column. Unlike MMMedicationObject, getWeekOfYear reads medicationTime rather than planTime.
 * operation and weekOfYear carry no column annotation. showInfo writes the stored values to the
 * log under the PHIS tag.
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

@PersistenceTable("phis_medicationRecordInfoTable")
public class PHISMedicationObject extends XKSyncEntity  implements Serializable {
	
	/**
	 * Log tag shared by getWeekOfYear and showInfo.
	 */
	private final static String TAG = "PHIS";
	
	private static final long serialVersionUID = 4190160083912266187L;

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

	/** 计划时间 */
	@PersistenceColumn
	private String planTime;
	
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
	
	/**
	 * Persisted as one text column. This class only stores and returns it, without reading its
	 * contents.
	 */
	@PersistenceColumn
	private String medicationlistinfo;
	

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


	public String getPlanTime() {
		return planTime;
	}

	public void setPlanTime(String planTime) {
		this.planTime = planTime;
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

	public String getMedicationlistinfo() {
		return medicationlistinfo;
	}

	public void setMedicationlistinfo(String medicationlistinfo) {
		this.medicationlistinfo = medicationlistinfo;
	}

	/**
	 * Uses medicationTime, so a record not yet taken keeps the cached week, which is 0 until a
	 * successful parse. Example: with a Monday-first week, a dose taken on a Sunday counts in the
	 * same week as the Monday before it.
	 */
	public int getWeekOfYear() {
		// Logs on every call, before the null check, so null times are also visible in the log.
		Log.i(TAG, "[PHISMedicationObject] - getWeekOfYear() - medicationTime:"+medicationTime);
		if (medicationTime != null) {
			try {
				Date mDate = DateTimeHelper.minus.sdt(medicationTime);
				Calendar mCalendar = Calendar.getInstance();
				
				mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
				mCalendar.setTime(mDate);
				weekOfYear = mCalendar.get(Calendar.WEEK_OF_YEAR);
			} catch (ParseException e) {
				// On a parse failure the error is logged and the previously cached week is
				// returned.
				Log.e("setPlanTime", "setPlanTime.parseDate.error", e);
			}
		}

		return weekOfYear;
	}
	
	/**
	 * Starts as synchronized. setSynchronized(false) marks a record as pending upload.
	 */
	private boolean isSynchronized = true;//默认设置同步

	@Override
	public String getEntityId() {
		return medicationId;
	}

	@Override
	public boolean isSynchronized() {
		return isSynchronized;
	}

	public void setSynchronized(boolean isSynchronized) {
		this.isSynchronized = isSynchronized;
	}
	
	/**
	 * Debug dump of the identifiers, times, operation, remark and list info through the getters.
	 * isSynchronized and the week are not logged.
	 */
	public void showInfo(){
		Log.i(TAG, "[PHISMedicationObject] - 显示 本地数据 信息如下：");
		Log.i(TAG, "EntityId:"+getEntityId());
		Log.i(TAG, "MedicationId:"+getMedicationId());
		Log.i(TAG, "PrescriptionId:"+getPrescriptionId());
		Log.i(TAG, "PlanTime:"+getPlanTime());
		Log.i(TAG, "Operation:"+getOperation());
		Log.i(TAG, "MedicationTime:"+getMedicationTime());
		Log.i(TAG, "OperationTime:"+getOperationTime());
		Log.i(TAG, "Remark:"+getRemark());
		Log.i(TAG, "Medicationlistinfo:"+getMedicationlistinfo());
	}
}
