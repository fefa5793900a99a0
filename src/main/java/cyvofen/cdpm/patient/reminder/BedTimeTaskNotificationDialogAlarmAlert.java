package cyvofen.cdpm.patient.reminder;

/** The bedtime reminder as the alarm starts it (over the lock screen). */
public class BedTimeTaskNotificationDialogAlarmAlert extends BedTimeTaskNotificationDialogFullScreen {
}
