/*
 * Shows a lab or examination prescription: loadPrescriptionView first writes the instruction line
 * and the inspection details, then shows or hides the remark and significance blocks. The details
 * come from the prescription's inspection detail. Precautions fill a labelled block, and each
 * level-2 name becomes one row added through the base addCommonItem. The name in both the header
 * and the instruction line comes from PrecriptionUtil.getPrescriptionNameForInspection, not from
 * the stored prescription name.
 */
package cyvofen.cdpm.patient.prescription.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.prescription.util.PrecriptionUtil;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.pr.IVMInspectionDetail;
import cyvofen.service.prescription.PHRPrescriptionDetail;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionService;

/**
 * 检验处方
 * 
 * 
 */
public class InspectionDetailFragement extends PrescriptionDetailBaseFragment {

	@ViewInject
	private TextView inspection_project;

	@ViewInject
	private LinearLayout prescription_inspection_subprojects;

	@ServiceInject
	private PHRPrescriptionService prescriptionService;

	@ServiceInject
	private XKConsultationService consultationService;

	@ServiceInject
	private XKAttachmentService attachmentService;

	@ViewInject(R.id.prescription_inspection_meaning_label)
	private TextView prescriptionMeaningLabel;

	@ViewInject(R.id.prescription_inspection_meaning)
	private TextView prescriptionMeaningText;

	@ViewInject(R.id.prescription_inspection_remark_label)
	private TextView prescriptionRemarkLabel;

	@ViewInject(R.id.prescription_inspection_remark)
	private TextView prescriptionRemarkText;
	
	@ViewInject(R.id.prescription_inspection_precautions)
	private TextView prescription_precautions;

	@ViewInject(R.id.prescription_inspection_precautions_label)
	private TextView prescription_precautions_label;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.prescription_detail_inspection;
	}

	@Override
	protected void loadPrescriptionView() {
		String status = getArguments().getString("status");
		if (status == null) {
			status = PrecriptionUtil.getStatus(getPrescriptionObject());
		}
		setInspectionContent();

		// The label is made visible before the text is set; when the remark is null or empty, both
		// label and text are hidden.
		if (!TextUtils.isEmpty(getPrescriptionObject().remark)) {
			prescriptionRemarkLabel.setVisibility(View.VISIBLE);
			prescriptionRemarkText.setVisibility(View.VISIBLE);
			prescriptionRemarkText.setText(getPrescriptionObject().remark);
		} else {
			prescriptionRemarkLabel.setVisibility(View.GONE);
			prescriptionRemarkText.setVisibility(View.GONE);
		}

		// The significance block follows the same rule as the remark: label and text are hidden
		// together when significance is null or empty.
		if (!TextUtils.isEmpty(getPrescriptionObject().significance)) {
			prescriptionMeaningLabel.setVisibility(View.VISIBLE);
			prescriptionMeaningText.setVisibility(View.VISIBLE);
			prescriptionMeaningText
					.setText(getPrescriptionObject().significance);
		} else {
			prescriptionMeaningLabel.setVisibility(View.GONE);
			prescriptionMeaningText.setVisibility(View.GONE);
		}
	}

	/**
	 * The instruction line is written before the null checks, so it still appears when the
	 * prescription, its detail or its inspection detail is missing. Each missing level ends the
	 * method early and leaves the precautions and sub-item views as laid out.
	 */
	private void setInspectionContent() {
		setInspectionProject(getPrescriptionName());
		PHRPrescriptionObject ro = getPrescriptionObject();
		if (ro == null) {
			return;
		}
		PHRPrescriptionDetail rd = ro.prescriptionDetail;
		if (rd == null) {
			return;
		}
		IVMInspectionDetail id = rd.getInspectionDetail();
		if (id == null) {
			return;
		}
		
		//注意事项
		String precautions =  id.getPrecautions();
		// Empty or null precautions hide both the label and the text, so no bare heading remains.
		if (TextUtils.isEmpty(precautions)) {
			prescription_precautions_label.setVisibility(View.GONE);
			prescription_precautions.setVisibility(View.GONE);
		} else {
			prescription_precautions_label.setVisibility(View.VISIBLE);
			prescription_precautions.setVisibility(View.VISIBLE);
			prescription_precautions.setText(precautions);
		}
		
		// 检验子项目
		List<String> prescription_inspection_subproject_list = id
				.getLevel2NameList();
		// A null or empty sub-item list adds no rows. Since this is the last step, returning early
		// skips nothing else.
		if (prescription_inspection_subproject_list == null
				|| prescription_inspection_subproject_list.isEmpty()) {
			return;
		}
		for (String itemName : prescription_inspection_subproject_list) {
			addCommonItem(prescription_inspection_subprojects, itemName);
		}
	}

	@Override
	protected String getPrescriptionName() {
		return PrecriptionUtil.getPrescriptionNameForInspection(
				getPrescriptionObject());
	}

	private void setInspectionProject(String prescriptionName) {
		// With a name "X" this shows "请进行X检查\检验"; the doubled backslash in the literal puts one
		// backslash on screen.
		inspection_project.setText("请进行" + prescriptionName + "检查\\检验");
	}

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
