/*
 * Shows a medication prescription: after the base fragment fills the shared header,
 * loadPrescriptionView shows the remark, a frequency line and one row per dose period. The
 * frequency line is HTML rendered through Html.fromHtml, so the counts take the color of the font
 * tags. Each dose row is appended to the periods container through the base addCommonItem.
 */
package cyvofen.cdpm.patient.prescription.detail;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.calendar.PeriodCalendar;
import cyvofen.cdpm.patient.prescription.util.PrecriptionUtil;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.medication.MMMedicationDetail;
import cyvofen.service.medication.MMSubMedicationDetail;
import cyvofen.service.prescription.PHRPrescriptionService;

/**
 * 用药处方
 * 
 * 
 */
public class DrugDetailFragment extends PrescriptionDetailBaseFragment {

	@ServiceInject
	private XKConsultationService consultationService;

	@ServiceInject
	private XKAttachmentService attachmentService;

	@ServiceInject
	private PHRPrescriptionService prescriptionService;

	@ViewInject(R.id.prescription_durg_periods)
	private LinearLayout prescription_durg_periods;

	@ViewInject(R.id.drug_dayrate)
	private TextView prescriptionDrugDayRateText;

	@ViewInject(R.id.prescription_tasklist_calendar)
	private PeriodCalendar periodCalendar;

	@ViewInject(R.id.prescription_durg_remark_label)
	private TextView prescriptionRemarkLabel;

	@ViewInject(R.id.prescription_durg_remark)
	private TextView prescriptionRemarkText;

	@Override
	protected int getLayoutResId() {
		return R.layout.prescription_detail_drug;
	}

	@Override
	protected void loadPrescriptionView() {
		String status = getArguments().getString("status");
		if (status == null) {
			status = PrecriptionUtil.getStatus(getPrescriptionObject());
		}
		// Label and text are toggled as a pair, so a null or empty remark hides both.
		if (!TextUtils.isEmpty(getPrescriptionObject().remark)) {
			prescriptionRemarkText.setText(getPrescriptionObject().remark);
			prescriptionRemarkText.setVisibility(View.VISIBLE);
			prescriptionRemarkLabel.setVisibility(View.VISIBLE);
		} else {
			prescriptionRemarkText.setVisibility(View.GONE);
			prescriptionRemarkLabel.setVisibility(View.GONE);
		}

		MMMedicationDetail medicationObject = getPrescriptionObject().prescriptionDetail
				.getMedicationDetail();

		// A null or empty weekday list means a daily schedule, so day rate 3 gives "频次：每天3次".
		// Otherwise the weekly count is the number of listed days, so 2 days at rate 3 give
		// "频次：每周2天，每天3次".
		if (getPrescriptionObject().prescriptionDetail.getMedicationDetail()
				.getDay() == null
				|| getPrescriptionObject().prescriptionDetail
						.getMedicationDetail().getDay().size() == 0) {
			prescriptionDrugDayRateText.setText(Html.fromHtml("频次：每天<font color='#58C5ED'>"
					+ medicationObject.getDayRate() + "次</font>"));
		} else {
			String text = "频次：每周<font color='#58C5ED'>"
					+ medicationObject.getDay().size() + "天</font>，每天<font color='#58C5ED'>"
					+ medicationObject.getDayRate() + "次</font>";

			prescriptionDrugDayRateText.setText(Html.fromHtml(text));
		}
		
		// Each detail becomes one row, made of the period name, a space, the prescription_usedrug
		// string, then the amount and the unit with no separator; amount 2 with unit "片" ends in
		// "2片". Rows are added in list order.
		List<MMSubMedicationDetail> medicationList = getPrescriptionObject().prescriptionDetail
				.getMedicationDetail().getDetail();
		for(int i=0;i<medicationList.size();i++){
			String periodMedication =   medicationList.get(i).getPeriod().getName();
			periodMedication +=  " "+ getString(R.string.prescription_usedrug) + medicationList.get(i).getAmount() + medicationList.get(i).getUnit();
			addCommonItem(prescription_durg_periods, periodMedication);
		}
	}
	
	@Override
	protected String getPrescriptionName() {
		return getPrescriptionObject().prescriptionName;
	}

	/**
	 * Start and end dates are each reformatted and joined by a hyphen, the same as the other
	 * detail screens.
	 */
	@Override
	protected String getExpireDate() {
		return PrecriptionUtil.DateReplaceTOYYMMDD(getPrescriptionObject()
				.startDate)
				+ "-"
				+ PrecriptionUtil.DateReplaceTOYYMMDD(getPrescriptionObject().endDate);
	}

	@Override
	public void decompositionPrescription() {

	}

}
