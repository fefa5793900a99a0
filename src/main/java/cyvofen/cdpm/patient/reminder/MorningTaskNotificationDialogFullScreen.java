/*
 * Specialises the generic RemindeerDialogFullScreen for morning task notifications by supplying
 * MorningTaskNotificationDialogView through getViewClass.
 */
package cyvofen.cdpm.patient.reminder;

public class MorningTaskNotificationDialogFullScreen extends
		RemindeerDialogFullScreen<MorningTaskNotificationDialogView>{

	@Override
	protected Class<MorningTaskNotificationDialogView> getViewClass() {
		return MorningTaskNotificationDialogView.class;
	}
}
