/*
 * Ties the generic full-screen reminder to the bedtime task view by returning that view's class.
 */
package cyvofen.cdpm.patient.reminder;

public class BedTimeTaskNotificationDialogFullScreen extends RemindeerDialogFullScreen<BedTimeTaskNotificationDialogView> {

    @Override
    protected Class<BedTimeTaskNotificationDialogView> getViewClass() {
        return BedTimeTaskNotificationDialogView.class;
    }

}
