/*
 * A persisted task row mapped field by field onto TASK_TABLE through PersistenceColumn
 * annotations, with taskId as both the id column and the entity id. Setting the remind time also
 * derives the day string and the week index, so code that reads either should go through
 * setRemindTime rather than writing the public field. Tasks sort by remind time and then by
 * period. The server-id getters pass the schedule and record ids through the inherited
 * getServerId.
 */
package cyvofen.service.task;

import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.prescription.PHRPrescriptionDetail;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;

/**
 * 任务: one thing to do at one time that a schedule of a prescription makes (the platform's
 * pre-execution record), stored in TASK_TABLE; phrRecordId names the record that fulfilled it.
 */
@PersistenceTable(value = "TASK_TABLE")
public class PHRTaskObject extends XKSyncEntity implements Comparable<PHRTaskObject> {

	private static final long serialVersionUID = 1L;

	@PersistenceColumn(name = "EXECUTION_ID", isId = true)
	public String taskId;
	@PersistenceColumn(name = "PRESCRIPTION_ID")
	public String prescriptionId;
	@PersistenceColumn(name = "SCHEDULE_ID")
	public String scheduleId;
	@PersistenceColumn(name = "PRESCRIPTION_TYPE")
	public PHRPrescriptionType type;
	/** yyyy-MM-dd HH:mm:ss; set through setRemindTime, which also sets date and weekIndex. */
	@PersistenceColumn(name = "REMIND_TIME")
	public String remindTime;
	@PersistenceColumn(name = "PHRRECORD_ID")
	public String phrRecordId;
	@PersistenceColumn(name = "TASK_TYPE")
	public PHRTaskType taskType;
	@PersistenceColumn(name = "TASK_PERIOD")
	public PHRRemindPeriod taskPeriod;
	@PersistenceColumn(name = "HANDLE_TIME")
	public String handleTime;
	@PersistenceColumn(name = "INTRO")
	public String intro;
	@PersistenceColumn(name = "STATUS")
	public PHRTaskStatus status = PHRTaskStatus.INGORE;
	@PersistenceColumn(name = "IS_REACHTARGET")
	public boolean reachTarget;
	@PersistenceColumn(name = "REMARK")
	public String remark;
	/** The week of the year of the remind time (DateTimeHelper.getDateWeekIndex). */
	@PersistenceColumn(name = "WEEK_INDEX")
	public int weekIndex = -1;
	@PersistenceColumn(name = "COMPLETE_VALUE")
	public int completeValue;
	@PersistenceColumn(name = "DETAIL", isToJson = true)
	public PHRPrescriptionDetail detail;
	/** A task that the patient did in another way than the prescription said (e.g. another sport). */
	@PersistenceColumn(name = "REPLACE_TASK")
	public boolean replaceTask;

	/** The day of the remind time, yyyy-MM-dd. */
	public String date;
	/** Above 0: always reminded, whatever the reminder settings say. */
	public int alarmType;
	/** The remind time before the task was postponed. */
	private String remindOriginalTime;

	@Override
	public String getEntityId() {
		return taskId;
	}

	public PHRPrescriptionType getType() {
		return type;
	}

	public void setRemindTime(String remindTime) {
		this.remindTime = remindTime;
		// The first ten characters, the yyyy-MM-dd part, are kept; null or a shorter string is
		// copied unchanged, and weekIndex is recomputed from the full string on every call.
		this.date = remindTime != null && remindTime.length() >= 10 ? remindTime.substring(0, 10) : remindTime;
		this.weekIndex = DateTimeHelper.getDateWeekIndex(remindTime);
	}

	/** The time of day the task was first to be reminded at (the reminder shows it as HH:mm). */
	public String getRemindOriginalTime() {
		// When the task was never postponed, this falls back to remindTime.
		String time = remindOriginalTime != null ? remindOriginalTime : remindTime;
		// Dropping the first 11 characters, the day and the space, turns yyyy-MM-dd HH:mm:ss into
		// HH:mm:ss; a string of 11 characters or fewer is returned whole.
		return time != null && time.length() > 11 ? time.substring(11) : time;
	}

	public void setRemindOriginalTime(String remindOriginalTime) {
		this.remindOriginalTime = remindOriginalTime;
	}

	/** In the order of the day: by remind time, then by period. */
	@Override
	public int compareTo(PHRTaskObject another) {
		// Null remind times compare as the empty string, so they sort before every timed task.
		String mine = remindTime == null ? "" : remindTime;
		String theirs = another.remindTime == null ? "" : another.remindTime;
		int byTime = mine.compareTo(theirs);
		// Period breaks a tie only when both tasks have one; otherwise equal times compare as 0.
		if (byTime != 0 || taskPeriod == null || another.taskPeriod == null) {
			return byTime;
		}
		return taskPeriod.compareTo(another.taskPeriod);
	}

	public String getScheduleServerId() {
		return getServerId(scheduleId);
	}

	public String getPhrRecordServerId() {
		return getServerId(phrRecordId);
	}
}
