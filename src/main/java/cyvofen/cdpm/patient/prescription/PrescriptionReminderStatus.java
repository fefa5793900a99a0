/*
 * Two-state switch marking whether a prescription's reminders are enabled or disabled.
 */
package cyvofen.cdpm.patient.prescription;

/**
 * 处方提醒状态
 */
public enum PrescriptionReminderStatus {
    ENABLED,
    DISABLED,
    ;
}
