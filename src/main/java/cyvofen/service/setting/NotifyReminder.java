/*
 * Enumerates notification, reminder and other on/off settings, each fixed with a default value
 * that getDefaults returns.
 */
package cyvofen.service.setting;

public enum NotifyReminder {
    /**
     * App 通知
     */
    NOTIFICATION(true),
    NOTIFICATION_SOUND(true),
    NOTIFICATION_SHAKE(true),
    REMINDER_SOUND(true),
    REMINDER_SHAKE(true),
    MEASURE_REMINDER(true),
    MEDICATION_REMINDER(false),
    DIET_REMINDER(false),
    SPORT_REMINDER(false),
    INSPECTION_REMINDER(false),
    AUTO_CHECK_UPDATE(true),
    BLOOD_PERSISTENCE_HAVE_DIABETES(true),
    BLOOD_SUGAR_HAVE_TIME_INTERVAL(true),
    BLOOD_SUGAR_HAVE_DIABETES(true),
    AUTO_BLUETOOTH_LISTENER(false);
    /**
     * Set once per constant, e.g. MEDICATION_REMINDER is false and AUTO_CHECK_UPDATE is true.
     */
    private boolean defaults;

    public boolean getDefaults() {
        return defaults;
    }


    private NotifyReminder(boolean defaults) {

        this.defaults = defaults;
    }


}
