/*
 * Only the reported class name differs from the parent; all behaviour is inherited.
 */
package cyvofen.cdpm.patient.reminder;

/** The task reminder as the alarm starts it (over the lock screen); its theme is looked up by this class's name. */
public class TaskNotificationAlarmAlert extends TaskNotificationFullScreen {

	@Override
	protected String getClassName() {
		return TaskNotificationAlarmAlert.class.getName();
	}
}
