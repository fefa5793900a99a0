/*
 * Builds display strings for a blood pressure or blood sugar prescription's measurement plan.
 * getMeasureTime lists when to measure, one entry per line. getType renders the weekly frequency
 * as text, with HTML bold and colour tags around the counts. Both methods branch on the
 * prescription type and read the matching detail object from prescriptionDetail.
 */
package cyvofen.cdpm.patient.prescription.activity;

import java.util.List;

import cyvofen.service.bloodglucose.BGMBloodSugarDetail;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodglucose.BGMBloodSugarType;
import cyvofen.service.bloodpressure.BGPBloodPressureDetail;
import cyvofen.service.bloodpressure.BGPBloodPressureType;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionType;

public class PrecriptionDetailUtil {

    /**
     * 获取计划信息
     */
    public static StringBuffer getMeasureTime(PHRPrescriptionObject prescriptionObject) {
        // The result is an empty buffer when a blood pressure plan has no timings, and null when a
        // blood sugar plan has no period list.
        StringBuffer sb;
        if (prescriptionObject.type.equals(PHRPrescriptionType.BLOODPRESSURE)) {
            sb = new StringBuffer();
            BGPBloodPressureDetail bpDetail = prescriptionObject.prescriptionDetail.getBloodPressureDetail();
            String mTime = null;
            int timeSize = bpDetail.getTiming().size();
            if (!bpDetail.getTiming().isEmpty()) {
                // Entries are joined with newlines, so timings ["08:00","20:00"] give
                // "08:00\n20:00".
                for (int i = 0; i < timeSize; i++) {
                    if (i == 0) {
                        mTime = bpDetail.getTiming().get(i);
                    } else {
                        mTime += "\n" + bpDetail.getTiming().get(i);
                    }
                }
                // Concatenating a null element produces the text "null", so that text is removed
                // here.
                sb.append(mTime.replace("null", ""));
            }
        } else {
            // Any type other than blood pressure is read as a blood sugar plan.
            BGMBloodSugarDetail bsDetail = prescriptionObject.prescriptionDetail.getBloodSugarDetail();
            sb = new StringBuffer();
            if (bsDetail.getPeriod() != null) {
                List<BGMBloodSugarPeriod> periodList = bsDetail.getPeriod();
                int periodSize = periodList.size();

                for (int i = 0; i < periodSize; i++) {
                    // The pre-breakfast period is shown as fasting, so periods ["早餐前","午餐后"] give
                    // "空腹血糖\n午餐后血糖".
                    sb.append(periodList.get(i).name.replace("早餐前", "空腹") + "血糖");
                    if (i != periodSize - 1) {
                        sb.append("\n");
                    }
                }
            } else {
                sb = null;
            }
        }

        return sb;
    }

    public static String getType(PHRPrescriptionObject prescriptionObject) {
        String bsType;
        if (prescriptionObject.type.equals(PHRPrescriptionType.BLOODPRESSURE)) {
            BGPBloodPressureDetail bpDetail = prescriptionObject.prescriptionDetail.getBloodPressureDetail();
            // DAY means any days of the week, and every other blood pressure type is worded as
            // consecutive days. An amount of 3 turns "每周X天" into "每周<b><font
            // color='#58C5ED'>3天</font></b>".
            if (bpDetail.getType().equals(BGPBloodPressureType.DAY)) {
                bsType = "频次：每周X天,每天测量".replace("X天", "<b><font color='#58C5ED'>" + String.valueOf(bpDetail.getAmount()) + "天</font></b>");
            } else {
                bsType = "频次：每周连续X天,每天测量".replace("X天", "<b><font color='#58C5ED'>" + String.valueOf(bpDetail.getAmount()) + "天</font></b>");
            }

        } else if(prescriptionObject.type.equals(PHRPrescriptionType.BLOODSUGAR)) {
            BGMBloodSugarDetail bsDetail = prescriptionObject.prescriptionDetail.getBloodSugarDetail();
            if (bsDetail.getType().equals(BGMBloodSugarType.DAY)) {
                bsType = "频次：每周X天,每天测量".replace("X天","<b><font color='#58C5ED'>" + String.valueOf(bsDetail.getAmount()) + "天</font></b>");
            } else if (bsDetail.getType().equals(BGMBloodSugarType.TIME)) {
                // The fixed "1次" is wrapped before the amount is inserted. In the other order, an
                // inserted amount such as 11 would contain "1次" and be wrapped a second time.
                bsType = "频次：每周X次,以下测量点各1次".replace("1次", "<b><font color='#58C5ED'>1次</font></b>")
                        .replace("X次", "<b><font color='#58C5ED'>" + String.valueOf(bsDetail.getAmount()) + "次</font></b>");
            } else if(bsDetail.getType().equals(BGMBloodSugarType.DAY_CONTINUOUS)){
                bsType = "频次：每周连续X天,每天测量".replace("X天", "<b><font color='#58C5ED'>" + String.valueOf(bsDetail.getAmount()) + "天</font></b>");
            } else if(bsDetail.getType().equals(BGMBloodSugarType.DAY_PAIRING)){
                bsType = "频次：每周X天,每天配对测量餐前餐后血糖".replace("X天", "<b><font color='#58C5ED'>" + String.valueOf(bsDetail.getAmount()) + "天</font></b>");
                StringBuffer mBuffer = new StringBuffer();
                // Periods are paired in order: an even position starts a pair, and an odd position
                // is added after a separator and ends the line.
                for (int i = 0; i < bsDetail.getPeriod().size(); i++){
                    String time = bsDetail.getPeriod().get(i).name + "血糖";
                    if(i % 2 == 0){
                        mBuffer.append(time);
                    }else {
                        mBuffer.append("、" + time);
                        mBuffer.append("\n");
                    }
                }
            }  else {
                // Any other blood sugar type takes the part of intro between its first and second
                // '>' characters.
                bsType = prescriptionObject.intro.split(">")[1];
            }
        }else{
        	// Types other than blood pressure and blood sugar give null.
        	bsType = null;
        }

        return bsType;
    }
}
