/*
 * Ties the generic full-screen reminder to the day-task view by returning that view's class.
 */
package cyvofen.cdpm.patient.reminder;

public class DayTaskReminderDialogFullScreen extends RemindeerDialogFullScreen<DayTaskReminderDialogView> {

    @Override
    protected Class<DayTaskReminderDialogView> getViewClass() {
        return DayTaskReminderDialogView.class;
    }

}
