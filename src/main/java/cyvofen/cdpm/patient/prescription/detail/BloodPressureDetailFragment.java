/*
 * Shows the detail page of a blood-pressure prescription. loadPrescriptionView fills the knowledge
 * link, the optional remark, the HTML measurement-type line and one row per measurement time.
 * onResume decides whether the schedule button appears. Pressing it passes the prescription, plus
 * text already on screen, to MakingScheduleActivity, so the views must be loaded before the button
 * is used.
 */
package cyvofen.cdpm.patient.prescription.detail;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.prescription.activity.MakingScheduleActivity;
import cyvofen.cdpm.patient.prescription.activity.PrecriptionDetailUtil;
import cyvofen.cdpm.patient.prescription.util.PrecriptionUtil;
import cyvofen.cdpm.patient.widget.Knowledge;
import cyvofen.frame.ViewInject;
import cyvofen.service.bloodpressure.BGPBloodPressureDetail;

public class BloodPressureDetailFragment extends PrescriptionDetailBaseFragment {

    @ViewInject private TextView bloodpressure_knowledge;
    @ViewInject(R.id.bloodpressure_dayrate) private TextView prescriptionBloodpressureText;

    // 处方备注
    @ViewInject(R.id.prescription_bloodpressure_remark)
    private TextView prescriptionRemarkText;
    @ViewInject(R.id.prescription_bloodpressure_remark_label)
    private TextView prescriptionRemarkLabel;

    @ViewInject(R.id.prescription_bloodpressure_times) private LinearLayout
            prescription_bloodpressure_times;

    @ViewInject(R.id.prescription_bloodpressure_decomposition) private Button
            buttonDecomposition;

    @Override
    protected int getLayoutResId() {
        return R.layout.prescription_detail_bloodpressure;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is wired and shown only when needDecomposition returns true for this
        // prescription id. Otherwise it is hidden and its listener is never reached.
        if (needDecomposition(getPrescriptionObject().prescriptionId)) {
            buttonDecomposition.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    decompositionPrescription();
                }
            });
            buttonDecomposition.setVisibility(View.VISIBLE);
        } else {
            buttonDecomposition.setVisibility(View.GONE);
        }
    }

    protected void loadPrescriptionView() {
        // Uses the compact knowledge dialog style; tapping bloodpressure_knowledge opens the
        // measurement title and content strings.
        Knowledge.KnowledgeDialog kd = new Knowledge(getActivity()).getDialog(Knowledge.LITTLE_CONTENT_STYLE);
        kd.setDialog(bloodpressure_knowledge, R.string.blood_pressure_mesures_title,
                R.string.blood_pressure_mesures_content, "blood_pressure_mesures_title");

        // The remark text and its label are shown or hidden together, and an empty or null remark
        // hides both.
        if (!TextUtils.isEmpty(getPrescriptionObject().remark)) {
            prescriptionRemarkText.setVisibility(View.VISIBLE);
            prescriptionRemarkLabel.setVisibility(View.VISIBLE);
            prescriptionRemarkText.setText(getPrescriptionObject().remark);
        } else {
            prescriptionRemarkText.setVisibility(View.GONE);
            prescriptionRemarkLabel.setVisibility(View.GONE);
        }

        String bpType = PrecriptionDetailUtil.getType(getPrescriptionObject());
        // getType returns markup, so the line is rendered through Html.fromHtml rather than set as
        // plain text.
        prescriptionBloodpressureText.setText(Html.fromHtml(bpType));
        // 血压测量时间
        BGPBloodPressureDetail bpDetail = getPrescriptionObject().prescriptionDetail
                .getBloodPressureDetail();
        // Adds one common item per timing entry, in list order. The blood-pressure detail and its
        // timing list must be non-null, and an empty list adds no rows.
        int timeSize = bpDetail.getTiming().size();
        for (int i = 0; i < timeSize; i++) {
            String time = bpDetail.getTiming().get(i);
            addCommonItem(prescription_bloodpressure_times, time);
        }
    }

    @Override
    public void decompositionPrescription() {
        // 跳转到制定计划表界面
        Intent itent = new Intent(getActivity(), MakingScheduleActivity.class);
        itent.putExtra("intoType", "typeForPrecription");
        itent.putExtra("prescription", getPrescriptionObject());
        itent.putExtra("prescriptionDetailTypeName", getPrescriptionObject().prescriptionName);
        itent.putExtra("prescriptionDetailStatus", getPrescriptionStatus());
        // This extra is the rendered plain text of the type line, trimmed, so it depends on
        // loadPrescriptionView having already run. The time extra is built separately by
        // PrecriptionDetailUtil.
        itent.putExtra("type", prescriptionBloodpressureText.getText().toString().trim());
        itent.putExtra("time", PrecriptionDetailUtil.getMeasureTime(getPrescriptionObject())
                .toString().trim());
        itent.putExtra("prescriptionDetailExpireDateContent", getExpireDate());
        // The activity is started for a result with request code 1.
        startActivityForResult(itent, 1);
    }

    @Override
    protected String getPrescriptionName() {
        return getPrescriptionObject().prescriptionName;
    }

    @Override
    protected String getExpireDate() {
        // Joins the converted start date and end date with a hyphen, start first.
        return PrecriptionUtil.DateReplaceTOYYMMDD(getPrescriptionObject().startDate) + "-"
                + PrecriptionUtil.DateReplaceTOYYMMDD(getPrescriptionObject().endDate);
    }
}
