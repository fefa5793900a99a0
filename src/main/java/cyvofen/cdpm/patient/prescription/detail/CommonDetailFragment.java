/*
 * Shows a general prescription's detail inside the shared base screen. The base fragment calls
 * getLayoutResId for the layout, then getPrescriptionName and getExpireDate for the shared header,
 * then loadPrescriptionView. That last call fills the remark and intro from the prescription
 * passed in the arguments.
 */
package cyvofen.cdpm.patient.prescription.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.prescription.util.PrecriptionUtil;
import cyvofen.frame.ViewInject;

/**
 * 通用处方详情
 */
public class CommonDetailFragment extends PrescriptionDetailBaseFragment {	
	
	@ViewInject(R.id.common_intro)
	private TextView prescriptionIntro;
	
	@ViewInject(R.id.prescription_common_remark_label)
	private TextView prescriptionRemarkLabel;
	
	@ViewInject(R.id.prescription_common_remark)
	private TextView prescriptionRemarkText;
			
	private String status=null;
	public final int INIT_DATE = 100;
	public final int UPDATE_DATE = 101;
	@Override
	protected int getLayoutResId() {
		return R.layout.prescription_detail_common;
	}

	@Override
	protected void loadPrescriptionView() {
		status = getArguments().getString("status");
		if (status == null) {
			status = PrecriptionUtil
					.getStatus(getPrescriptionObject());
		}
		// The remark label and text are shown or hidden together, so a null or empty remark leaves
		// no bare label.
		if (!TextUtils.isEmpty(getPrescriptionObject().remark)) {
			prescriptionRemarkText
					.setText(getPrescriptionObject().remark);
			prescriptionRemarkText.setVisibility(View.VISIBLE);
			prescriptionRemarkLabel.setVisibility(View.VISIBLE);
		} else {
			prescriptionRemarkLabel.setVisibility(View.GONE);
			prescriptionRemarkText.setVisibility(View.GONE);
		}
		prescriptionIntro.setText(getPrescriptionObject().intro);
	}

	@Override
	protected String getPrescriptionName() {
		return getPrescriptionObject().prescriptionName;
	}

	@Override
	protected String getExpireDate() {
		// The range text is the start date and the end date, each converted by DateReplaceTOYYMMDD
		// and joined by a single hyphen.
		return PrecriptionUtil.DateReplaceTOYYMMDD(getPrescriptionObject()
				.startDate)
				+ "-"
				+ PrecriptionUtil.DateReplaceTOYYMMDD(getPrescriptionObject().endDate);
	}

	@Override
	public void decompositionPrescription() {

	}
}
