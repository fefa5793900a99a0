package cyvofen.cdpm.patient.reminder;

/** The day-task reminder as the alarm starts it (over the lock screen). */
public class DayTaskReminderDialogAlarmAlert extends DayTaskReminderDialogFullScreen {
}
