/*
 * Holds one blood-pressure control target, mapped by its field annotations both to a Thrift
 * BloodPressureTarget and to a SQLite table. It records the systolic and diastolic upper and lower
 * limits, plus who proposed the target and when it takes effect. isControlTargetSet tells whether
 * all four limits are filled in, and isInside checks a reading against them. With all limits at
 * zero, isInside accepts only a 0/0 reading, so the first check matters before relying on the
 * second.
 */
package cyvofen.service.pi;

import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodPressureTarget;

import java.io.Serializable;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

@ThriftObject(BloodPressureTarget.class)
@PersistenceTable("hypertensionGoalTable")
public class PIHypertensionGoalObject implements Serializable{
	private static final long serialVersionUID = 8056270691056764119L;
	@ThriftField("systolicPressureMax")
	@PersistenceColumn
	public int systolicPressureMax;	// 收缩压上限
	@ThriftField("systolicPressureMin")
	@PersistenceColumn
	public int systolicPressureMin;// 收缩压下限
	@ThriftField("diastolicPressureMax")
	@PersistenceColumn
	public int diastolicPressureMax;// 舒张压上限
	@ThriftField("diastolicPressureMin")
	@PersistenceColumn
	public int diastolicPressureMin;// 舒张压下限
	@ThriftField("createTime")
	@PersistenceColumn
	public String createTime;// 创制时间
	@ThriftField("targetId")
	@PersistenceColumn
	public long targetId;
	@ThriftField("consultantId")
	@PersistenceColumn
	public String consultantId;// string 建议医师ID
	@ThriftField("consultantName")
	@PersistenceColumn
	public String consultantName;//string 建议医师姓名
	@ThriftField("effectiveTime")
	@PersistenceColumn
	public String effectiveTime;// 生效时间
	/**
	 * phrCode and updateTime have only a persistence column and no ThriftField mapping.
	 */
	@PersistenceColumn
	public String phrCode;
	@PersistenceColumn
	public long updateTime;
	@ThriftField("optTime")
	@PersistenceColumn
    public String optTime; //操作时间

	/**
	 * Any limit at zero or below makes this false, including the int default 0 left in a field
	 * that was never filled.
	 */
	public boolean isControlTargetSet() {
		return systolicPressureMax > 0 && systolicPressureMin > 0 && diastolicPressureMax > 0 && diastolicPressureMin > 0;
	}

	/**
	 * Bounds are inclusive at both ends; with limits 90–140 systolic and 60–90 diastolic, a
	 * reading of 140/90 is inside but 141/90 is not. The int limits widen to double for the
	 * comparison.
	 */
	public boolean isInside(double systolic/*收缩压/高压*/, double diastolic/*舒张压/低压*/) {
		return systolic >= systolicPressureMin && systolic <= systolicPressureMax && diastolic >= diastolicPressureMin && diastolic <= diastolicPressureMax;
	}

}
