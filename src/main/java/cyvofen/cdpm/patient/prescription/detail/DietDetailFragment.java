/*
 * Shows a diet prescription: after the base fragment fills the shared header, loadPrescriptionView
 * fills the knowledge hint, remark, diet type heading, intro and an icon chosen by the diet code.
 * The hint text comes from Knowledge, using the blood glucose and blood pressure states from the
 * disease history service together with the diet code. Its click listener toggles the hint between
 * one ellipsized line and full text, and sends an analytics event only when it expands.
 */
package cyvofen.cdpm.patient.prescription.detail;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.prescription.util.PrecriptionUtil;
import cyvofen.cdpm.patient.widget.Knowledge;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.diet.DMDietType;
import cyvofen.service.pi.PIDiseaseHistoryService;
import cyvofen.service.prescription.PHRPrescriptionService;

/**
 * 饮食处方
 * 
 * 
 */
public class DietDetailFragment extends PrescriptionDetailBaseFragment {

	@ServiceInject
	private XKConsultationService consultationService;

	@ServiceInject
	private XKAttachmentService attachmentService;

	@ServiceInject
	private PHRPrescriptionService prescriptionService;

	@ViewInject(R.id.diet_detail)
	private TextView prescriptionDietInfoText;

	@ViewInject(R.id.diet_dayrate)
	private TextView prescriptionDietText;

	@ViewInject(R.id.diet_icon)
	private ImageView dietIcon;
	
	@ViewInject
	private TextView knowledge_textview;
	
	@ServiceInject
	private PIDiseaseHistoryService diseaseHistoryService;
	
	@ViewInject(R.id.prescription_diet_remark_label)
	private TextView prescriptionRemarkLabel;

	@ViewInject(R.id.prescription_diet_remark)
	private TextView prescriptionRemarkText;

	@Override
	protected int getLayoutResId() {
		return R.layout.prescription_detail_diet;
	}

	@Override
	protected void loadPrescriptionView() {
		String status = getArguments().getString("status");
		if (status == null) {
			status = PrecriptionUtil.getStatus(getPrescriptionObject());
		}
		initKnowledgeTextView();

		if (!TextUtils.isEmpty(getPrescriptionObject().remark)) {
			prescriptionRemarkText.setText(getPrescriptionObject().remark);
			prescriptionRemarkText.setVisibility(View.VISIBLE);
			prescriptionRemarkLabel.setVisibility(View.VISIBLE);
		} else {
			prescriptionRemarkText.setVisibility(View.GONE);
			prescriptionRemarkLabel.setVisibility(View.GONE);
		}

		// The heading is the diet type's name followed by a colon. This chain needs
		// prescriptionDetail, its diet detail and the type all to be present.
		prescriptionDietText.setText(getPrescriptionObject().prescriptionDetail
				.getDietDetail().getType().getName() + ":");
		prescriptionDietInfoText
				.setText(getPrescriptionObject().intro);

		// Habit-type diets get no icon. For other types, the diet code is looked up as a drawable
		// name in the app's package.
		if (getPrescriptionObject().prescriptionDetail.getDietDetail().getType() == DMDietType.DIET_HABIT) {
			dietIcon.setVisibility(View.GONE);
		} else {
			int resId = getResources()
					.getIdentifier(
							getPrescriptionObject().prescriptionDetail
									.getDietDetail().getCode(),
							"drawable",
							"cyvofen.cdpm.patient");
			// getIdentifier returns 0 when no drawable has that name, and then the icon keeps the
			// visibility and image it has from the layout.
			if (resId != 0) {
				dietIcon.setVisibility(View.VISIBLE);
				dietIcon.setImageResource(resId);
			}
		}
	}

	/**
	 * Both health states are read once and passed to the resource lookup and to the listener. This
	 * way the analytics key built on click matches the states that chose the text.
	 */
	private void initKnowledgeTextView(){
		int bloodGlucoseStatus = diseaseHistoryService.getBloodGlucoseState();
		int bloodPressureStatus = diseaseHistoryService
				.getBloodPressureState();
		String code = getPrescriptionObject().prescriptionDetail
				.getDietDetail().getCode();
		Knowledge knowledge =new Knowledge(getActivity());
		int knowledFragmentId = knowledge
				.getKnowledgeResource(bloodGlucoseStatus,
						bloodPressureStatus, code);
		// A zero id means Knowledge has no text for this combination of states and code, so the
		// hint is hidden rather than shown blank.
		if (knowledFragmentId != 0) {
			knowledge_textview.setText(knowledFragmentId);
			knowledge_textview
					.setOnClickListener(new arrowOnClickListener(bloodGlucoseStatus,
							bloodPressureStatus, code));
		} else {
			knowledge_textview.setVisibility(View.GONE);
		}
	}
	@Override
	protected String getPrescriptionName() {
		return getPrescriptionObject().prescriptionName;
	}

	@Override
	protected String getExpireDate() {
		return PrecriptionUtil.DateReplaceTOYYMMDD(getPrescriptionObject()
				.startDate)
				+ "-"
				+ PrecriptionUtil.DateReplaceTOYYMMDD(getPrescriptionObject().endDate);
	}

	/**
	 * 展开或收起知识说明
	 */
	class arrowOnClickListener implements View.OnClickListener {
		private int bloodGlucoseStatus;
		private int bloodPressureStatus;
		private String code;
		public arrowOnClickListener(int bloodGlucoseStatus,
				int bloodPressureStatus, String code) {
			this.bloodGlucoseStatus = bloodGlucoseStatus;
			this.bloodPressureStatus = bloodPressureStatus;
			this.code = code;
		}

		@Override
		public void onClick(View v) {
			// The view's tag works as the expanded flag: null means collapsed. This branch expands
			// to multiple lines, shows the up arrow and sets the tag to 1.
			if (knowledge_textview.getTag() == null) {
				knowledge_textview.setSingleLine(false);
				knowledge_textview.setEllipsize(null);
				knowledge_textview.setTag(1);
				Drawable drawable = getResources().getDrawable(
						R.drawable.common_arrow_up);
				// setCompoundDrawables draws with the bounds already set on the drawable, so the
				// bounds are set here to the arrow's minimum size.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				knowledge_textview.setCompoundDrawables(null, null, null,
						drawable);
				String key="";
				// Blood sugar wins when both states are nonzero: glucose 1, pressure 2 and code c
				// give "blood_sugar_c". Pressure alone gives "blood_pressure_c", and both zero
				// leave the key empty.
				if (bloodGlucoseStatus != 0
						&& bloodPressureStatus != 0) {
					key = "blood_sugar_" + code;
				} else if (bloodPressureStatus != 0) {
					key = "blood_pressure_" + code;
				} else if (bloodGlucoseStatus != 0) {
					key = "blood_sugar_" + code;
				}
				MobclickAgent.onEvent(getActivity(), key);
			} else {
				// Collapsing reverses each expand step: a single line ending in an ellipsis, a
				// cleared tag and the down arrow. No event is sent here.
				knowledge_textview.setSingleLine(true);
				knowledge_textview.setEllipsize(TextUtils.TruncateAt.END);
				knowledge_textview.setTag(null);
				Drawable drawable = getResources().getDrawable(
						R.drawable.common_arrow_down);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				knowledge_textview.setCompoundDrawables(null, null, null,
						drawable);
			}
		}

	}

	@Override
	public void decompositionPrescription() {

	}

}
