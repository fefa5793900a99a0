/*
 * Blood-sugar target record stored in "diabetesGoalTable" and mapped to the Thrift
 * BloodSugarTarget type. Fields annotated with ThriftField take part in that mapping under the
 * named field. updateTime and phrCode are only persisted locally. The targets are min/max double
 * pairs, one pair for each measuring period of the day.
 */
package cyvofen.service.pi;

import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodSugarTarget;

import java.io.Serializable;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

@PersistenceTable("diabetesGoalTable")
@ThriftObject(BloodSugarTarget.class)
public class PIDiabetesGoalObject implements Serializable {
	private static final long serialVersionUID = 1086486471079637570L;
    /**
     * The ThriftField value names the BloodSugarTarget field that this one maps to.
     */
    @PersistenceColumn
    @ThriftField("createTime")
	public String createTime; // 创建时间

    /**
     * Kept as a long to carry the target identifier from the Thrift object.
     */
    @PersistenceColumn
    @ThriftField("targetId")
	public long targetId; // 目标

    @PersistenceColumn
    @ThriftField("consultantId")
	public String consultantId; // 咨询师

    @PersistenceColumn
    @ThriftField("consultantName")
	public String consultantName; // 咨询师名字

    @PersistenceColumn
    @ThriftField("effectiveTime")
	public String effectiveTime; // 生效时间

    @PersistenceColumn
    @ThriftField("optTime")
	public String optTime; // 操作时间

    /**
     * Stored as a plain int column; this class defines no set of allowed values.
     */
    @PersistenceColumn
    @ThriftField("schemeOption")
	public int schemeOption; // 方案选项

    /**
     * Has no ThriftField, so it is stored locally but not filled from or sent in the Thrift
     * object.
     */
    @PersistenceColumn
    public long updateTime; // 更新时间

    /**
     * Also local-only; it records which user the stored target belongs to.
     */
    @PersistenceColumn
    public String phrCode; // 用户id
    
    // 随机血糖目标
    @PersistenceColumn
    @ThriftField("randomMin")
	public double randomMin;
    /**
     * Like every bound in this class, an unset maximum stays 0.0, the Java default for a double
     * field.
     */
    @PersistenceColumn
    @ThriftField("randomMax")
	public double randomMax;

    // 早餐后血糖目标
    @PersistenceColumn
    @ThriftField("afterBreakfastMin")
	public double afterBreakfastMin;
    @PersistenceColumn
    @ThriftField("afterBreakfastMax")
	public double afterBreakfastMax;

    // 午餐前血糖目标
    @PersistenceColumn
    @ThriftField("beforeLunchMin")
	public double beforeLunchMin;
    @PersistenceColumn
    @ThriftField("beforeLunchMax")
	public double beforeLunchMax;

    // 午餐后血糖目标
    @PersistenceColumn
    @ThriftField("afterLunchMin")
	public double afterLunchMin;
    @PersistenceColumn
    @ThriftField("afterLunchMax")
	public double afterLunchMax;

    // 晚餐前血糖目标
    @PersistenceColumn
    @ThriftField("beforeDinnerMin")
	public double beforeDinnerMin;
    @PersistenceColumn
    @ThriftField("beforeDinnerMax")
	public double beforeDinnerMax;

    // 晚餐后血糖目标
    @PersistenceColumn
    @ThriftField("afterDinnerMin")
	public double afterDinnerMin;
    @PersistenceColumn
    @ThriftField("afterDinnerMax")
	public double afterDinnerMax;

    // 睡前血糖目标
    @PersistenceColumn
    @ThriftField("beforeBedtimeMin")
	public double beforeBedtimeMin;
    @PersistenceColumn
    @ThriftField("beforeBedtimeMax")
	public double beforeBedtimeMax;

    // 空腹血糖目标
    @PersistenceColumn
    @ThriftField("limosisMin")
	public double limosisMin;
    @PersistenceColumn
    @ThriftField("limosisMax")
	public double limosisMax;
    
    // 夜间血糖目标
    @PersistenceColumn
    @ThriftField("nightTimeMin")
	public double nightTimeMin;
    /**
     * Each period's min and max are separate fields, and nothing here enforces that min is not
     * greater than max.
     */
    @PersistenceColumn
    @ThriftField("nightTimeMax")
	public double nightTimeMax;
}
