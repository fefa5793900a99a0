/*
 * Builds prescription objects of each type as the platform would hold them, all from one shared
 * template. Each has a name, the NONE subtype unless a builder changes it, and a validity window
 * from yesterday to six days ahead, so they are current whenever the tests run. Tests add these to
 * the platform's plans data and then sync them into the app. schedulesMade then waits for the
 * app's background work on the synced prescription. Dates come from day, which shifts today's date
 * and formats it with the app's DateTimeHelper.
 */
package cyvofen.cdpm.patient.prescription;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodPressureDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodSugarDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodSugarPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodSugarType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.DietDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.DietPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.DietType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.InspectionDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.InspectionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.OptionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleAerobics;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyAerobics;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SportCategory;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SportDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubSportDetail;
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

    /**
     * Shifts the current date by fromToday days with Calendar, so month and year boundaries roll
     * over; day(-1) is yesterday and day(6) is six days on.
     */
    public static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return DateTimeHelper.minus.fd(c.getTime());
    }

    /**
     * Fills the fields every prescription type needs and attaches the type-specific detail;
     * callers change subType or intro afterwards where their type needs it.
     */
    private static PrescriptionObject prescription(String name, PrescriptionType type, PrescriptionDetail detail) {
        PrescriptionObject p = new PrescriptionObject();
        p.prescriptionName = name;
        p.type = type;
        p.subType = PrescriptionSubType.NONE;
        p.startDate = day(-1);
        p.endDate = day(6);
        p.consultantName = "Dr. Li";
        // The intro repeats the name unless a caller sets its own.
        p.intro = name;
        p.PrescriptionDetail = detail;
        return p;
    }

    /** One tablet every day at the given time of day. */
    public static PrescriptionObject medication(String drug, MedicationPeriod period) {
        SubMedicationDetail dose = new SubMedicationDetail();
        dose.period = period;
        // An amount of 1 with the unit 片 is the one tablet, and the period sets the time of day.
        dose.amount = 1;
        dose.unit = "片";
        MedicationDetail medication = new MedicationDetail();
        medication.name = drug;
        medication.code = "M01";
        // Rate.DAY with a dayRate of 1 and all of Week.values() make the medication daily.
        medication.rate = Rate.DAY;
        medication.dayRate = 1;
        medication.detail = new ArrayList<SubMedicationDetail>(Arrays.asList(dose));
        // The lists are wrapped in new ArrayLists so they can be changed later, since
        // Arrays.asList alone is fixed-size.
        medication.day = new ArrayList<Week>(Arrays.asList(Week.values()));
        PrescriptionDetail detail = new PrescriptionDetail();
        detail.medicationDetail = medication;
        return prescription(drug + " plan", PrescriptionType.MEDICATION, detail);
    }

    /** Blood pressure measured the given number of times a day, when the user chooses. */
    public static PrescriptionObject bloodPressure(int timesADay) {
        BloodPressureDetail pressure = new BloodPressureDetail();
        // amount is the number of measurements a day; timing starts empty, and a test may fill it
        // in, as MakingScheduleScreenTest does.
        pressure.amount = timesADay;
        pressure.type = BloodPressureType.DAY;
        pressure.timing = new ArrayList<String>();
        PrescriptionDetail detail = new PrescriptionDetail();
        detail.bloodPressureDetail = pressure;
        return prescription("Blood pressure plan", PrescriptionType.BLOODPRESSURE, detail);
    }

    /** Blood sugar measured fasting, one day a week. */
    public static PrescriptionObject bloodSugar() {
        BloodSugarDetail sugar = new BloodSugarDetail();
        sugar.amount = 1;
        sugar.type = BloodSugarType.DAY;
        sugar.period = new ArrayList<BloodSugarPeriod>(Arrays.asList(BloodSugarPeriod.BEFORE_BREAKFAST));
        PrescriptionDetail detail = new PrescriptionDetail();
        detail.bloodSugarDetail = sugar;
        return prescription("Blood sugar plan", PrescriptionType.BLOODSUGAR, detail);
    }

    /** A diet structure to keep at breakfast. */
    public static PrescriptionObject diet() {
        DietDetail diet = new DietDetail();
        diet.type = DietType.DIET_STRUCTURE;
        diet.name = "Less salt";
        diet.code = "D01";
        // A radio question with the options yes and no, where yes is the goal; goalValue is an
        // empty list rather than null.
        diet.optionType = OptionType.RADIO;
        diet.period = DietPeriod.BEFORE_BREAKFAST;
        diet.option = new ArrayList<String>(Arrays.asList("yes", "no"));
        diet.goalOption = new ArrayList<String>(Arrays.asList("yes"));
        diet.goalValue = new ArrayList<String>();
        diet.question = "Less salt today?";
        PrescriptionDetail detail = new PrescriptionDetail();
        detail.dietDetail = diet;
        return prescription("Diet plan", PrescriptionType.DIET, detail);
    }

    /** Brisk walking for half an hour every morning. */
    public static PrescriptionObject sport() {
        PrincipleAerobics aerobics = new PrincipleAerobics();
        // The aerobics length and the sport's duration are both 30, with the heart rate given as a
        // range string.
        aerobics.heartRate = "100-120";
        aerobics.length = 30;
        SubSportDetail sub = new SubSportDetail();
        sub.principleaerobics = aerobics;
        SportDetail sport = new SportDetail();
        sport.duration = 30;
        sport.category = SportCategory.AEROBICS;
        sport.name_level_1 = "有氧运动";
        sport.code_level_1 = "A";
        sport.name_level_2 = "快走";
        sport.code_level_2 = "A01";
        sport.detail = sub;
        // A fixed morning start on every day of the week.
        sport.schedule = "07:30:00";
        sport.day = new ArrayList<Week>(Arrays.asList(Week.values()));
        sport.effect = "Heart and lungs";
        sport.metValue = 3.5;
        PrescriptionDetail detail = new PrescriptionDetail();
        detail.sportDetail = sport;
        PrescriptionObject p = prescription("Walking plan", PrescriptionType.SPORT, detail);
        // The subtype is set after the shared template, replacing NONE.
        p.subType = PrescriptionSubType.SOPRT_CHRONIC;
        p.intro = "快走,30分钟,心率100-120";
        return p;
    }

    /** A professional prescription: a fast walk of 30 minutes every day, due from midnight. */
    public static PrescriptionObject professionalWalk() {
        SpecialtyAerobics walk = new SpecialtyAerobics();
        walk.intensity = "100-120";
        walk.length = 30;
        SubSportDetail sub = new SubSportDetail();
        // A professional walk puts its details in specialtyaerobics instead of principleaerobics,
        // with SPORT_PROFESSION set below.
        sub.specialtyaerobics = walk;
        SportDetail sport = new SportDetail();
        sport.duration = 30;
        sport.category = SportCategory.AEROBICS;
        sport.name_level_1 = "步行";
        sport.code_level_1 = "WALK";
        sport.name_level_2 = "快速";
        sport.code_level_2 = "WALK03";
        sport.detail = sub;
        // Due from midnight on every day of the week.
        sport.schedule = "00:00:00";
        sport.day = new ArrayList<Week>(Arrays.asList(Week.values()));
        sport.metValue = 4.0;
        PrescriptionDetail detail = new PrescriptionDetail();
        detail.sportDetail = sport;
        PrescriptionObject p = prescription("Fast walks", PrescriptionType.SPORT, detail);
        p.subType = PrescriptionSubType.SPORT_PROFESSION;
        return p;
    }

    /** A blood count to have done within three days. */
    public static PrescriptionObject inspection() {
        InspectionDetail inspection = new InspectionDetail();
        inspection.inspectionType = InspectionType.INSPECTION;
        inspection.level1Name = "血常规";
        inspection.level2NameList = new ArrayList<String>(Arrays.asList("白细胞"));
        // The inspection is due three days from today, inside the prescription's window that ends
        // at day six.
        inspection.stopTime = day(3);
        inspection.precautions = "空腹";
        PrescriptionDetail detail = new PrescriptionDetail();
        detail.inspectionDetail = inspection;
        return prescription("Blood count", PrescriptionType.INSPECTION, detail);
    }

    /** Waits for the week of schedules that the app makes from a synced prescription in the background. */
    public static void schedulesMade(PHRScheduleService schedules, String prescriptionId) {
        // Polls for up to 10000 ms until the app has made exactly 7 schedules for the
        // prescription.
        Screens.waitFor(() -> schedules.getScheduleByPrescriptionId(prescriptionId).size() == 7, 10000);
    }
}
