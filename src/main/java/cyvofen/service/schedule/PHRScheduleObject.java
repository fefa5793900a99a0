/*
 * Persistent schedule entry mapped to the SCHEDULE table. Each row links a prescription to one
 * reminder slot, given by a weekday, a remind period, a time string and a validity range held as
 * strings. The entity extends XKSyncEntity, so the same rows are read back for upload and replaced
 * from server updates.
 */
package cyvofen.service.schedule;

import cyvofen.service.common.enums.XKWeek;
import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.prescription.PHRPrescriptionDetail;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;

/**
 * 时间列表
 * 
 */
@PersistenceTable(value = "SCHEDULE")
public class PHRScheduleObject extends XKSyncEntity{
    private static final long serialVersionUID = -5401555968286615195L;
    @PersistenceColumn(name = "SCHEDULE_ID", isId = true)
    public String scheduleId;

    @PersistenceColumn(name = "PRESCRIPTION_ID")
    public String prescriptionId;

    @PersistenceColumn(name = "WEEK_DAY")
    public XKWeek weekDay;

    @PersistenceColumn(name = "REMIND_PERIOD")
    public PHRRemindPeriod remindPeriod;

    @PersistenceColumn(name = "REMIND_TIME")
    public String remindTime;

    /**
     * This is the only column flagged isToJson; every other field maps to its column as a plain
     * value.
     */
    @PersistenceColumn(name = "PRESCRIPTION_DETAIL", isToJson = true)
    public PHRPrescriptionDetail prescriptionDetail;

    @PersistenceColumn(name = "PRESCRIPTION_TYPE")
    public PHRPrescriptionType prescriptionType;

    @PersistenceColumn(name = "VALID_BEGIN_TIME")
    public String validBeginTime;

    @PersistenceColumn(name = "VALID_END_TIME")
    public String validEndTime;
    
    /**
     * Returns the field marked isId, so the entity id and the SCHEDULE_ID key column are always
     * the same value.
     */
    @Override
    public String getEntityId() {
        return scheduleId;
    }

}
