/*
 * Shows the detail page of a blood-sugar prescription and switches between two modes on the
 * detail's type. For USER_DEFINED prescriptions, the intro text replaces the type line, the period
 * rows and the remark are hidden, and the button opens blood-sugar entry. For other types, the
 * HTML type line and one row per measured period are shown, and the button, when needed, sends the
 * prescription to MakingScheduleActivity. loadPrescriptionView also resolves the status string
 * that hand-off sends, so it must run before the button is pressed.
 */
package cyvofen.cdpm.patient.prescription.detail;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.bloodsugar.HRBloodSugarEntryActivity;
import cyvofen.cdpm.patient.prescription.activity.MakingScheduleActivity;
import cyvofen.cdpm.patient.prescription.activity.PrecriptionDetailUtil;
import cyvofen.cdpm.patient.prescription.util.PrecriptionUtil;
import cyvofen.cdpm.patient.widget.Knowledge;
import cyvofen.frame.Log;
import cyvofen.frame.ViewInject;
import cyvofen.service.bloodglucose.BGMBloodSugarDetail;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodglucose.BGMBloodSugarType;

public class BloodSugarDetailFragment extends PrescriptionDetailBaseFragment {

    private static final String TAG = "CH_F";
    @ViewInject(R.id.prescription_bloodsugar_decomposition) private Button buttonDecomposition;
    @ViewInject(R.id.bloodsugar_detail_layout) private LinearLayout bloodsugarDetailLayout;
    @ViewInject private TextView knowledge_blood_pressure_mesure;
    @ViewInject(R.id.bloodsugar_dayrate) private TextView prescriptionBloodsugarText;
    // 处方备注
    @ViewInject(R.id.prescription_bloodsugar_remark)
    private TextView prescriptionRemarkText;
    @ViewInject(R.id.prescription_bloodsugar_remark_label)
    private TextView prescriptionRemarkLabel;

    @ViewInject(R.id.bloodsugar_detail_before_breakfast)
    private TextView bloodsugarDetailBeforeBreakfast;
    @ViewInject(R.id.bloodsugar_detail_after_breakfast)
    private TextView bloodsugarDetailAfterBreakfast;
    @ViewInject(R.id.bloodsugar_detail_after_lunch)
    private TextView bloodsugarDetailAfterLunch;
    @ViewInject(R.id.bloodsugar_detail_after_dinner)
    private TextView bloodsugarDetailAfterDinner;
    @ViewInject(R.id.bloodsugar_detail_before_lunch)
    private TextView bloodsugarDetailBeforeLunch;
    @ViewInject(R.id.bloodsugar_detail_before_dinner)
    private TextView bloodsugarDetailBeforeDinner;
    @ViewInject(R.id.bloodsugar_detail_before_sleep)
    private TextView bloodsugarDetailBeforeSleep;
    @ViewInject(R.id.bloodsugar_detail_night)
    private TextView bloodsugarDetailNight;
    @ViewInject(R.id.scroll_view)
    private ScrollView scrollView;
    @ViewInject(R.id.linear_layout)
    private LinearLayout linearLayout;

    /**
     * Set in loadPrescriptionView from the arguments, or computed there, and read later when the
     * schedule intent is built.
     */
    private String status = null;

    public final int INIT_DATE;
    public final int UPDATE_DATE;

    public BloodSugarDetailFragment() {
        INIT_DATE = 100;
        UPDATE_DATE = 101;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.prescription_detail_bloodsugar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The detail type decides what the button does. prescriptionDetail, its blood-sugar detail
        // and that detail's type must all be non-null here.
        if (getPrescriptionObject().prescriptionDetail.getBloodSugarDetail().getType().equals(BGMBloodSugarType.USER_DEFINED)) {
            buttonDecomposition.setText("录入测量结果");
            buttonDecomposition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), HRBloodSugarEntryActivity.class);
                    getActivity().startActivity(intent);
                }
            });
            // Manual entry is hidden while the status is the upcoming label and shown for any
            // other status. This check reads getPrescriptionStatus(), not the status field.
            if ("即将开始".equals(getPrescriptionStatus())) {
                buttonDecomposition.setVisibility(View.GONE);
            } else {
                buttonDecomposition.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-custom prescriptions follow the blood-pressure page's rule: the schedule button
            // is wired and shown only when needDecomposition is true for this id.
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
    }

    @Override
    protected void loadPrescriptionView() {
        // This uses the default dialog style, unlike the compact style on the blood-pressure page.
        Knowledge.KnowledgeDialog kd = new Knowledge(getActivity()).getDialog(); // 新弹出对话框
        kd.setDialog(knowledge_blood_pressure_mesure, R.string.blood_sugar_mesures_title,
                R.string.blood_sugar_mesures_content, "blood_sugar_mesures_title"); // 新弹出对话框
        // A status passed in the fragment arguments takes priority, and when it is absent the
        // status is derived from the prescription. getArguments() must be non-null.
        status = getArguments().getString("status");
        if (status == null) {
            status = PrecriptionUtil.getStatus(getPrescriptionObject());
        }
        Log.i(TAG,"[BloodSugarDetailFragment] - loadPrescriptionView() "
                + "- status:" + status);

        // The remark is shown first here, but the custom branch below hides it again. As a result
        // the remark appears only for non-custom prescriptions.
        if (!TextUtils.isEmpty(getPrescriptionObject().remark)) {
            prescriptionRemarkText.setText(getPrescriptionObject().remark);
            prescriptionRemarkText.setVisibility(View.VISIBLE);
            prescriptionRemarkLabel.setVisibility(View.VISIBLE);
        } else {
            prescriptionRemarkLabel.setVisibility(View.GONE);
            prescriptionRemarkText.setVisibility(View.GONE);
        }

        //用户定义模式
        if (getPrescriptionObject().prescriptionDetail.getBloodSugarDetail().getType().equals(BGMBloodSugarType.USER_DEFINED)) {
            // Custom plans hide the period rows and show intro as plain text, with no HTML
            // parsing.
            bloodsugarDetailLayout.setVisibility(View.GONE);
            String bsType = getPrescriptionObject().intro;
            prescriptionRemarkLabel.setVisibility(View.GONE);
            prescriptionRemarkText.setVisibility(View.GONE);
            prescriptionBloodsugarText.setText(bsType);
        } else {
            // The period rows are filled before their container is made visible, and the type line
            // is rendered from markup.
            String bsType = PrecriptionDetailUtil.getType(getPrescriptionObject());
            setDetailInfoTextView();
            bloodsugarDetailLayout.setVisibility(View.VISIBLE);
            prescriptionBloodsugarText.setText(Html.fromHtml(bsType));
        }

    }

    /**
     * Walks the period list and reveals the matching row for each period. Rows for periods not in
     * the list keep the layout's own state. A null list reveals nothing, and a repeated period
     * just sets the same row again.
     */
    private void setDetailInfoTextView() {
        BGMBloodSugarDetail bsDetail = getPrescriptionObject().prescriptionDetail.getBloodSugarDetail();
        Knowledge knowledge = new Knowledge(getActivity());

        if (bsDetail.getPeriod() != null) {
            List<BGMBloodSugarPeriod> periodList = bsDetail.getPeriod();
            int periodSize = periodList.size();
            for (int i = 0; i < periodSize; i++) {
                BGMBloodSugarPeriod bsp = periodList.get(i);
                // Most rows become links that open a knowledge dialog, while the before-lunch and
                // before-dinner rows get plain text only. The three after-meal rows share the same
                // two-hour-after-meal dialog strings.
                if (bsp == BGMBloodSugarPeriod.BEFORE_BREAKFAST) {
                    bloodsugarDetailBeforeBreakfast.setVisibility(View.VISIBLE);
                    bloodsugarDetailBeforeBreakfast.setText(R.string.blood_sugar_noeat_link);
                    // Each linked row gets its own dialog from the single Knowledge instance
                    // created above.
                    knowledge.getDialog().setDialog(bloodsugarDetailBeforeBreakfast,
                            R.string.blood_sugar_noeat_title, R.string.blood_sugar_noeat_content,
                            "blood_sugar_noeat_title");
                } else if (bsp == BGMBloodSugarPeriod.AFTER_BREAKFAST) {
                    bloodsugarDetailAfterBreakfast.setVisibility(View.VISIBLE);
                    bloodsugarDetailAfterBreakfast.setText(R.string.blood_sugar_eatafter2_link);
                    knowledge.getDialog().setDialog(bloodsugarDetailAfterBreakfast,
                            R.string.blood_sugar_eatafter2_title,
                            R.string.blood_sugar_eatafter2_content, "blood_sugar_eatafter2_title");
                } else if (bsp == BGMBloodSugarPeriod.BEFORE_LUNCH) {
                    bloodsugarDetailBeforeLunch.setVisibility(View.VISIBLE);
                    bloodsugarDetailBeforeLunch.setText("午餐前血糖");
                } else if (bsp == BGMBloodSugarPeriod.AFTER_LUNCH) {
                    bloodsugarDetailAfterLunch.setVisibility(View.VISIBLE);
                    // The after-lunch and after-dinner labels are built inline as underlined HTML
                    // instead of coming from string resources.
                    bloodsugarDetailAfterLunch.setText(Html
                            .fromHtml("<u>" + "午餐后2小时血糖" + "<u>"));
                    knowledge.getDialog().setDialog(bloodsugarDetailAfterLunch,
                            R.string.blood_sugar_eatafter2_title,
                            R.string.blood_sugar_eatafter2_content, "blood_sugar_eatafter2_title");
                } else if (bsp == BGMBloodSugarPeriod.BEFORE_DINNER) {
                    bloodsugarDetailBeforeDinner.setVisibility(View.VISIBLE);
                    bloodsugarDetailBeforeDinner.setText("晚餐前血糖");
                } else if (bsp == BGMBloodSugarPeriod.AFTER_DINNER) {
                    bloodsugarDetailAfterDinner.setVisibility(View.VISIBLE);
                    bloodsugarDetailAfterDinner.setText(Html
                            .fromHtml("<u>" + "晚餐后2小时血糖" + "<u>"));
                    knowledge.getDialog().setDialog(bloodsugarDetailAfterDinner,
                            R.string.blood_sugar_eatafter2_title,
                            R.string.blood_sugar_eatafter2_content, "blood_sugar_eatafter2_title");
                } else if (bsp == BGMBloodSugarPeriod.BEFORE_SLEEP) {
                    bloodsugarDetailBeforeSleep.setVisibility(View.VISIBLE);
                    bloodsugarDetailBeforeSleep.setText(R.string.blood_sugar_befeven_link);
                    knowledge.getDialog().setDialog(bloodsugarDetailBeforeSleep,
                            R.string.blood_sugar_befeven_title,
                            R.string.blood_sugar_befeven_content, "blood_sugar_befeven_title");
                } else if (bsp == BGMBloodSugarPeriod.NIGHT) {
                    bloodsugarDetailNight.setVisibility(View.VISIBLE);
                    bloodsugarDetailNight.setText(R.string.blood_sugar_even_link);
                    knowledge.getDialog().setDialog(bloodsugarDetailNight,
                            R.string.blood_sugar_even_title, R.string.blood_sugar_even_content,
                            "blood_sugar_even_title");
                }
            }
        }
    }

    @Override
    public void decompositionPrescription() {
        // 跳转到制定计划表界面
        Intent itent = new Intent(getActivity(), MakingScheduleActivity.class);
        itent.putExtra("intoType", "typeForPrecription");
        itent.putExtra("prescription", getPrescriptionObject());
        // This is the displayed type text, which is the rendered HTML type line, because this path
        // is wired only for non-custom prescriptions.
        itent.putExtra("type", prescriptionBloodsugarText.getText().toString().trim());
        // Every before-breakfast label is rewritten to the fasting label, so 早餐前 becomes 空腹, and
        // other labels pass through unchanged.
        String time = PrecriptionDetailUtil.getMeasureTime(getPrescriptionObject()).toString()
                .trim().replace("早餐前", "空腹");
        itent.putExtra("time", time);

        itent.putExtra("prescriptionDetailTypeName", getPrescriptionObject().prescriptionName);
        // Sends the status field set in loadPrescriptionView, so an argument-supplied status wins
        // over the computed one. The field is null if loading has not run.
        itent.putExtra("prescriptionDetailStatus", status);
        itent.putExtra("prescriptionDetailExpireDateContent", getExpireDate());
        startActivityForResult(itent, 1);
    }

    @Override
    protected String getPrescriptionName() {
        // Returns the fixed blood-sugar title resource rather than the prescription's own name,
        // unlike the blood-pressure page.
        return getResources().getString(R.string.prescription_title_bloodsugar);
    }

    @Override
    protected String getExpireDate() {
        // Joins the converted start date and end date with a hyphen, start first, the same format
        // the blood-pressure page uses.
        return PrecriptionUtil.DateReplaceTOYYMMDD(getPrescriptionObject().startDate) + "-"
                + PrecriptionUtil.DateReplaceTOYYMMDD(getPrescriptionObject().endDate);
    }
}
