/*
 * A mutable record with public fields and no logic. Whatever builds a row sets the fields
 * directly, and the object fields may stay null.
 */
package cyvofen.cdpm.patient.prescription;

import cyvofen.service.prescription.PrescriptionStatus;

/** One row of the prescription list as it is shown: title, doctor, dates and states. */
public class PrescriptionObject {

    public String title;
    public String consultantName;
    public boolean isNewArrival;
    public String beginTime;
    public String endTime;
    public String prescriptionSource;
    public PrescriptionReminderStatus reminder;
    public PrescriptionStatus status;
}
