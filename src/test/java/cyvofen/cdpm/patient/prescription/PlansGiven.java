package cyvofen.cdpm.patient.prescription;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodPressureDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodPressureType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionSubType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Rate;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubMedicationDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Week;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.schedule.PHRScheduleService;
import cyvofen.test.Screens;

/** Prescriptions as a doctor gives them on the platform, for the plans screens' tests. */
public final class PlansGiven {

    private PlansGiven() {
    }

    public static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return DateTimeHelper.minus.fd(c.getTime());
    }

    private static PrescriptionObject prescription(String name, PrescriptionType type, PrescriptionDetail detail) {
        PrescriptionObject p = new PrescriptionObject();
        p.prescriptionName = name;
        p.type = type;
        p.subType = PrescriptionSubType.NONE;
        p.startDate = day(-1);
        p.endDate = day(6);
        p.consultantName = "Dr. Li";
        p.intro = name;
        p.PrescriptionDetail = detail;
        return p;
    }

    /** One tablet every day at the given time of day. */
    public static PrescriptionObject medication(String drug, MedicationPeriod period) {
        SubMedicationDetail dose = new SubMedicationDetail();
        dose.period = period;
        dose.amount = 1;
        dose.unit = "片";
        MedicationDetail medication = new MedicationDetail();
        medication.name = drug;
        medication.code = "M01";
        medication.rate = Rate.DAY;
        medication.dayRate = 1;
        medication.detail = new ArrayList<SubMedicationDetail>(Arrays.asList(dose));
        medication.day = new ArrayList<Week>(Arrays.asList(Week.values()));
        PrescriptionDetail detail = new PrescriptionDetail();
        detail.medicationDetail = medication;
        return prescription(drug + " plan", PrescriptionType.MEDICATION, detail);
    }

    /** Blood pressure measured the given number of times a day, when the user chooses. */
    public static PrescriptionObject bloodPressure(int timesADay) {
        BloodPressureDetail pressure = new BloodPressureDetail();
        pressure.amount = timesADay;
        pressure.type = BloodPressureType.DAY;
        pressure.timing = new ArrayList<String>();
        PrescriptionDetail detail = new PrescriptionDetail();
        detail.bloodPressureDetail = pressure;
        return prescription("Blood pressure plan", PrescriptionType.BLOODPRESSURE, detail);
    }

    /** Waits for the week of schedules that the app makes from a synced prescription in the background. */
    public static void schedulesMade(PHRScheduleService schedules, String prescriptionId) {
        Screens.waitFor(() -> schedules.getScheduleByPrescriptionId(prescriptionId).size() == 7, 10000);
    }
}
