/*
 * Base screen for every prescription detail. onActivityCreated computes row sizes, reads the
 * prescription and status from the fragment arguments, and starts a background thread that loads
 * the consultant and avatar. It then fills the shared header and hands over to the subclass's
 * loadPrescriptionView. Subclasses supply the layout, name, expiry text and body through abstract
 * hooks, and use addCommonItem to append uniform rows. The consultant set by the thread is read
 * later by the avatar click handler, so a tap before the load finishes does nothing.
 */
package cyvofen.cdpm.patient.prescription.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.consultation.CSDoctorDetailActivity;
import cyvofen.cdpm.patient.prescription.util.PrecriptionUtil;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.PHRScheduleService;

/**
 * 处方详情
 * 
 * 
 */
public abstract class PrescriptionDetailBaseFragment extends XKFragment {
	private static final String TAG = "CH_F";

	@ServiceInject
	private PHRScheduleService scheduleService;

	@ServiceInject
	private XKConsultationService consultationService;

	@ServiceInject
	private XKAttachmentService attachmentService;

	@ViewInject(R.id.avatar)
	private ImageView avatar;

	@ViewInject(R.id.prescription_detail_type_name)
	private TextView prescriptionTypeName;

	@ViewInject(R.id.prescription_detail_expireDate_content)
	private TextView prescriptionExpireDateText;

	@ViewInject(R.id.prescription_detail_status)
	private TextView prescriptionStatusText;

	/**
	 * Created with the looper of the thread that builds the fragment, and handed to
	 * PrecriptionUtil.setAvatar from the worker thread.
	 */
	private Handler mainHandler = new Handler();

	private PHRPrescriptionObject prescriptionObject;

	private String consultantId;

	/**
	 * Written by PrescriptionInfoTask on its own thread and read by the avatar click handler. It
	 * stays null until the lookup returns a consultant.
	 */
	private XKConsultantObject consultantObject;

	private String prescriptionStatus = null;

	protected LinearLayout.LayoutParams commonItemParams;

	/**
	 * Left padding for common rows, which is 65dp converted to pixels in onActivityCreated.
	 */
	protected int $65dp;
	
	/**
	 * 判断处方提醒是否需要分解：已有提醒时间点或时间段时不需要
	 */
	public boolean needDecomposition(String prescriptionId) {
		// Returns true when the prescription has no schedules, or when none of them has a remind
		// period or remind time. The first schedule with either field set returns false, so three
		// schedules where only the second has a remindTime give false.
		List<PHRScheduleObject> list = scheduleService
				.getScheduleByPrescriptionId(prescriptionId);
		if (list == null || list.size() == 0) {
			return true;
		}
		for (int j = 0; j < list.size(); j++) {
			if (list.get(j).remindPeriod != null
					|| list.get(j).remindTime != null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 分解处方提醒
	 */
	public abstract void decompositionPrescription();

	private class PrescriptionInfoTask extends Thread {

		@Override
		public void run() {
			// Any exception, such as a failed consultant lookup, is printed and dropped. If the
			// lookup fails, consultantObject stays null and avatar taps do nothing.
			try {
				consultantObject = consultationService
						.getConsultantObject(getConsultantId());
				PrecriptionUtil.setAvatar(getActivity(), consultationService,
						attachmentService, consultantObject, avatar,
						getConsultantId(), getMainHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Density converts dp to pixels: at density 2.0, rows are 100px tall and padded 130px on
		// the left.
		float density = getResources().getDisplayMetrics().density;
		int minHeight = (int)(density * 50);
		$65dp  = (int)(density * 65);
		commonItemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, minHeight);
		// Order matters: prepareData must set prescriptionObject before setCommonData and
		// loadPrescriptionView call the subclass hooks that read it.
		prepareData();
		setCommonData();
		loadPrescriptionView();

	}

	/**
	 * 加载处方详细信息
	 */
	protected abstract void loadPrescriptionView();

	/**
	 * 获取处方名称
	 */
	protected abstract String getPrescriptionName();

	/**
	 * 获取过期时间
	 */
	protected abstract String getExpireDate();

	public Handler getMainHandler() {
		return mainHandler;
	}

	/**
	 * Each row is a new TextView with a fixed background, left padding, text style and vertical
	 * centering. It is added with the shared params, so every row is full width and 50dp tall.
	 */
	protected void addCommonItem(LinearLayout parent, String text) {
		TextView textView = new TextView(getActivity());
		textView.setBackgroundResource(R.drawable.common_bg_border_l_r_light_t_b);
		textView.setPadding($65dp, 0, 0, 0);
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		textView.setTextAppearance(getActivity(), R.style.PreciptionExplanationStyle);
		textView.setText(text);
		parent.addView(textView, commonItemParams);
	}
	
	protected PHRPrescriptionObject getPrescriptionObject() {
		return prescriptionObject;
	}

	protected String getConsultantId() {
		return consultantId;
	}

	protected String getPrescriptionStatus() {
		return prescriptionStatus;
	}

	private void prepareData() {
		// The "prescription" argument must hold a serialized PHRPrescriptionObject; when it is
		// absent, consultantId stays null.
		prescriptionObject = (PHRPrescriptionObject) getArguments()
				.getSerializable("prescription");
		if (prescriptionObject != null) {
			consultantId = prescriptionObject.consultantId;
		}

		prescriptionStatus = getArguments().getString(
				"status");
		Log.i(TAG, "[PrescriptionDetailBaseFragment]" + " - " + "prepareData()"
				+ " - " + "prescriptionStatus:" + prescriptionStatus);
		// A "status" argument takes precedence, and the status is computed from the prescription
		// only when that argument is missing.
		if (prescriptionStatus == null) {
			prescriptionStatus = PrecriptionUtil
					.getStatus(getPrescriptionObject());
		}
		Log.i(TAG, "[PrescriptionDetailBaseFragment]" + " - " + "!prepareData()"
				+ " - " + "prescriptionStatus:" + prescriptionStatus);
		new PrescriptionInfoTask().start();
	}

	private void setCommonData() {
		// 处方名称
		String prescriptionName = getPrescriptionName();
		// The name is trimmed only when it is non-empty, so a null name goes straight to setText.
		if (!TextUtils.isEmpty(prescriptionName)) {
			prescriptionName = prescriptionName.trim();
		}
		prescriptionTypeName.setText(prescriptionName);

		// 有效日期
		prescriptionExpireDateText.setText(getExpireDate());

		// 根据处方状态设置对应的文字显示样式和颜色
		Log.i(TAG, "[PrescriptionDetailBaseFragment]" + " - "
				+ "prescriptionStatusText.setText(" + prescriptionStatus + ")");
		prescriptionStatusText
				.setText(PrecriptionUtil
						.formatePrescriptionStatusText(prescriptionStatus));
		prescriptionStatusText.setTextColor(PrecriptionUtil
				.getStatusTextColorResourcesId(getActivity(),
						prescriptionStatus));

		// The click opens the doctor detail screen with the consultant's doctorId, and only after
		// the background load has set consultantObject.
		avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (consultantObject != null) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), CSDoctorDetailActivity.class);
					intent.putExtra("id", consultantObject.doctorId);
					startActivity(intent);
				}
			}
		});
	}
}
