/*
 * Shows a patient's blood-pressure and blood-glucose control targets, both the one in force now
 * and one that takes effect later. onCreate starts two background threads that call update() on
 * the goal services. The sync callbacks beforeUpdate and afterUpdate post work back to the main
 * thread, where initDiabetesGoal and initHypertensionGoal read the current and coming goal objects
 * and switch views between data and no-data states. setDiabetesGaol and setHypertensionGaol build
 * the text and pick which set of views to fill by comparing the goal's effectiveTime with the
 * clock: a future time fills the "t"-prefixed coming views, and any other time fills the current
 * views.
 */
package cyvofen.cdpm.patient.personalinformation;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.pi.PIDiabetesGoalObject;
import cyvofen.service.pi.PIDiabetesGoalService;
import cyvofen.service.pi.PIHypertensionGoalObject;
import cyvofen.service.pi.PIHypertensionGoalService;

/**
 * 控制目标
 */
public class ControlTargetActivity extends XKMineActivity implements
		XKSynchronizeService.UpdateListener {
	/**
	 * Joins a minimum and a maximum, so a range of 4 and 7 renders as "4-7".
	 */
	private static final String REACH = "-";
	/**
	 * Puts a blank line between glucose periods so each period sits in its own paragraph.
	 */
	private static final String LINE_FEED = "\n\n";
	@ViewInject
	private TextView bpGoalTitleTextView;
	@ViewInject
	private TextView bgGoalTitleTextView;
	@ViewInject
	private TextView bpGoalNodata;
	@ViewInject
	private TextView bgGoalNodata;
	@ViewInject
	private LinearLayout bpGoalLayout;
	@ViewInject
	private LinearLayout bgGoalLayout;

	/**
	 * The "t"-prefixed views hold the goal that has not taken effect yet; the unprefixed ones hold
	 * the current goal.
	 */
	@ViewInject
	private TextView tbpGoalTitleTextView;
	@ViewInject
	private TextView tbgGoalTitleTextView;

	@ViewInject
	private TextView systolicPressureTextView;
	@ViewInject
	private TextView diastolicPressureTextView;

	@ViewInject
	private TextView tSystolicPressureTextView;
	@ViewInject
	private TextView tDiastolicPressureTextView;

	@ViewInject
	private TextView bgGoalTextView;

	@ViewInject
	private TextView tbgGoalTextView;
	/**
	 * Divider shown only when both the current and the coming goal exist.
	 */
	@ViewInject
	private TextView bpLine;
	@ViewInject
	private TextView bgLine;

	@ServiceInject
	private PIDiabetesGoalService mPIDiabetesGoalService;
	@ServiceInject
	private PIHypertensionGoalService mPIHypertensionGoalService;

	private PIDiabetesGoalObject mPIDiabetesGoal; // 最新血糖控制目标信息
	private PIHypertensionGoalObject mPIHypertensionGoal; // 最新血压控制目标信息

	private PIDiabetesGoalObject bgComingGoal; // 最新血糖即将生效的控制目标信息
	private PIHypertensionGoalObject bpComingGoal; // 最新血压即将生效的控制目标

	/**
	 * Created while the activity is constructed on the main thread, so posted runnables run on the
	 * UI thread.
	 */
	Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.healthinfo_goal_activity_layout);
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		this.setCenterTitle("控制目标"); // 设置 标题

		// update() runs off the main thread; its results reach the screen only through
		// beforeUpdate and afterUpdate.
		new PIDiabetesGoalObjectTask().start();
		new PIHypertensionGoalObjectTask().start();
	}

	/**
	 * 血压展示
	 */
	private void initHypertensionGoal() {
		mPIHypertensionGoal = mPIHypertensionGoalService
				.getPIHypertensionGoalObject(null); // 获取最新血压控制目标信息
		bpComingGoal = mPIHypertensionGoalService.getComingGoalObject(null);

		//当前期血压
		if (null != mPIHypertensionGoal && 0 != mPIHypertensionGoal.targetId) {
			// The text goes to whichever views effectiveTime selects inside setHypertensionGaol,
			// while this branch only sets the current views visible.
			setHypertensionGaol(mPIHypertensionGoal);
			bpGoalTitleTextView.setVisibility(View.VISIBLE);
			systolicPressureTextView.setVisibility(View.VISIBLE);
			diastolicPressureTextView.setVisibility(View.VISIBLE);
			bpGoalNodata.setVisibility(View.GONE);
			bpGoalLayout.setVisibility(View.VISIBLE);
		}

		//即将生效的血压
		if(null!=bpComingGoal&&0!=bpComingGoal.targetId){
			setHypertensionGaol(bpComingGoal);
			tSystolicPressureTextView.setVisibility(View.VISIBLE);
			tDiastolicPressureTextView.setVisibility(View.VISIBLE);
			tbpGoalTitleTextView.setVisibility(View.VISIBLE);
			bpGoalNodata.setVisibility(View.GONE);
			bpGoalLayout.setVisibility(View.VISIBLE);
			//两期血压都有血压的情况下,显示线
			if(null!=mPIHypertensionGoal&&0!=mPIHypertensionGoal.targetId){
				bpLine.setVisibility(View.VISIBLE);
			}
		}
		
		// The no-data message is restored only when the service returned no object at all for both
		// periods.
		if((null==mPIHypertensionGoal)&&(null==bpComingGoal)){
			bpGoalNodata.setVisibility(View.VISIBLE);
			bpGoalLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 血糖展示
	 */
	private void initDiabetesGoal() {
		mPIDiabetesGoal = mPIDiabetesGoalService.getPIDiabetesGoalObject(null); // 获取最新血糖控制目标信息
		bgComingGoal = mPIDiabetesGoalService.getComingGoalObject(null);
		
		//当前期血糖
		if (null != mPIDiabetesGoal && 0 != mPIDiabetesGoal.targetId) {
			setDiabetesGaol(mPIDiabetesGoal);
			bgGoalTextView.setVisibility(View.VISIBLE);
			bgGoalTitleTextView.setVisibility(View.VISIBLE);
			bgGoalNodata.setVisibility(View.GONE);
			bgGoalLayout.setVisibility(View.VISIBLE);
		}
		//即将生效的血糖
		if(null!=bgComingGoal&&0!=bgComingGoal.targetId){
			setDiabetesGaol(bgComingGoal);
			tbgGoalTextView.setVisibility(View.VISIBLE);
			tbgGoalTitleTextView.setVisibility(View.VISIBLE);
			bgGoalNodata.setVisibility(View.GONE);
			bgGoalLayout.setVisibility(View.VISIBLE);
			//两期血糖都有血糖的情况下,显示线
			if(null!=mPIDiabetesGoal&&0!=mPIDiabetesGoal.targetId){
				bgLine.setVisibility(View.VISIBLE);
			}
		}
		
		if((null==bgComingGoal)&&(null==mPIDiabetesGoal)){
			bgGoalNodata.setVisibility(View.VISIBLE);
			bgGoalLayout.setVisibility(View.GONE);
		}
		
	}

	/**
	 * 血糖目标赋值
	 * 
	 * @param mPIDiabetesGoal
	 */
	private void setDiabetesGaol(PIDiabetesGoalObject mPIDiabetesGoal) {
		// A period is added only if its min or max is nonzero, and LINE_FEED goes before every
		// entry except the first. For example, fasting 4 to 7 plus all other periods at 0 gives
		// just "空腹 4-7".
		StringBuffer text = new StringBuffer();
		if (0 != mPIDiabetesGoal.limosisMin
				|| 0 != mPIDiabetesGoal.limosisMax) {
			text.append("空腹 " + mPIDiabetesGoal.limosisMin + REACH
					+ mPIDiabetesGoal.limosisMax);
		}
		if (0 != mPIDiabetesGoal.afterBreakfastMin
				|| 0 != mPIDiabetesGoal.afterBreakfastMax) {
			if (text.length() > 0) {
				text.append(LINE_FEED);
			}
			text.append("早餐后２小时 " + mPIDiabetesGoal.afterBreakfastMin + REACH
					+ mPIDiabetesGoal.afterBreakfastMax);
		}
		if (0 != mPIDiabetesGoal.beforeLunchMin
				|| 0 != mPIDiabetesGoal.beforeLunchMax) {
			if (text.length() > 0) {
				text.append(LINE_FEED);
			}
			text.append("午餐前 " + mPIDiabetesGoal.beforeLunchMin + REACH
					+ mPIDiabetesGoal.beforeLunchMax);
		}
		if (0 != mPIDiabetesGoal.afterLunchMin
				|| 0 != mPIDiabetesGoal.afterLunchMax) {
			if (text.length() > 0) {
				text.append(LINE_FEED);
			}
			text.append("午餐后２小时 " + mPIDiabetesGoal.afterLunchMin + REACH
					+ mPIDiabetesGoal.afterLunchMax);
		}
		if (0 != mPIDiabetesGoal.beforeDinnerMin
				|| 0 != mPIDiabetesGoal.beforeDinnerMax) {
			if (text.length() > 0) {
				text.append(LINE_FEED);
			}
			text.append("晚餐前 " + mPIDiabetesGoal.beforeDinnerMin + REACH
					+ mPIDiabetesGoal.beforeDinnerMax);
		}
		if (0 != mPIDiabetesGoal.afterDinnerMin
				|| 0 != mPIDiabetesGoal.afterDinnerMax) {
			if (text.length() > 0) {
				text.append(LINE_FEED);
			}
			text.append("晚餐后２小时 " + mPIDiabetesGoal.afterDinnerMin + REACH
					+ mPIDiabetesGoal.afterDinnerMax);
		}
		if (0 != mPIDiabetesGoal.beforeBedtimeMin
				|| 0 != mPIDiabetesGoal.beforeBedtimeMax) {
			if (text.length() > 0) {
				text.append(LINE_FEED);
			}
			text.append("睡前 " + mPIDiabetesGoal.beforeBedtimeMin + REACH
					+ mPIDiabetesGoal.beforeBedtimeMax);
		}
		if (0 != mPIDiabetesGoal.nightTimeMax
				|| 0 != mPIDiabetesGoal.nightTimeMin) {
			if (text.length() > 0) {
				text.append(LINE_FEED);
			}
			text.append("夜间 " + mPIDiabetesGoal.nightTimeMin + REACH
					+ mPIDiabetesGoal.nightTimeMax);
		}
		if (0 != mPIDiabetesGoal.randomMin
				|| 0 != mPIDiabetesGoal.randomMax) {
			if (text.length() > 0) {
				text.append(LINE_FEED);
			}
			text.append("随机 " + mPIDiabetesGoal.randomMin + REACH
					+ mPIDiabetesGoal.randomMax);
		}
		String effectiveTime = mPIDiabetesGoal.effectiveTime;
		// With an empty effectiveTime the built text is dropped and neither view changes.
		if (!TextUtils.isEmpty(effectiveTime)) {
			// The parsed time must lie in the future to count as coming. Otherwise the title shows
			// the first 10 characters of effectiveTime with dashes turned into slashes.
			if(DateHelper.formatDate(effectiveTime)>System.currentTimeMillis()){
				tbgGoalTextView.setText(text);
				tbgGoalTitleTextView.setText("明日即将生效的控制目标：");
			}else{
				bgGoalTextView.setText(text);
				bgGoalTitleTextView.setText("当前控制目标（生效日期："
						+ effectiveTime.substring(0, 10).replace("-", "/") + "）");
			}
		}
	}

	/**
	 * 血压目标赋值
	 * 
	 * @param mPIHypertensionGoal
	 */
	private void setHypertensionGaol(PIHypertensionGoalObject mPIHypertensionGoal) {
		// Both ranges always use min then max; the target views are chosen by effectiveTime
		// exactly as in setDiabetesGaol.
		String effectiveTime = mPIHypertensionGoal.effectiveTime;
		if (!TextUtils.isEmpty(effectiveTime)) {
			if(DateHelper.formatDate(effectiveTime)>System.currentTimeMillis()){
				tbpGoalTitleTextView.setText("明日即将生效的控制目标：");
				//即将生效的血压
				tSystolicPressureTextView
				.setText("收缩压（高压）"
						+ mPIHypertensionGoal.systolicPressureMin
						+ REACH
						+ mPIHypertensionGoal.systolicPressureMax);
				tDiastolicPressureTextView
				.setText("舒张压（低压）"
						+ mPIHypertensionGoal.diastolicPressureMin
						+ REACH
						+ mPIHypertensionGoal.diastolicPressureMax);
			}else{
				//当前血压
				systolicPressureTextView
				.setText("收缩压（高压）"
						+ mPIHypertensionGoal.systolicPressureMin
						+ REACH
						+ mPIHypertensionGoal.systolicPressureMax);
				diastolicPressureTextView
				.setText("舒张压（低压）"
						+ mPIHypertensionGoal.diastolicPressureMin
						+ REACH
						+ mPIHypertensionGoal.diastolicPressureMax);
				bpGoalTitleTextView
				.setText("当前控制目标（生效日期："
						+ effectiveTime.substring(0, 10).replace("-", "/") + "）");
			}
		}
	}

	@Override
	public void beforeUpdate() {
		// Posting to mHandler keeps the view changes on the main thread, whichever thread delivers
		// the callback.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Both sections are rebuilt on every callback, so whichever service finishes
				// updating, each section shows the latest stored goals.
				initDiabetesGoal();
				initHypertensionGoal();
			}
		});
	}

	@Override
	public void afterUpdate(JsonObject jsonObject) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				initDiabetesGoal();
				initHypertensionGoal();
			}
		});
	}

	/**
	 * Background thread so the service's update() call does not block the UI thread.
	 */
	class PIHypertensionGoalObjectTask extends Thread {
		@Override
		public void run() {
			mPIHypertensionGoalService.update();
		}
	}

	class PIDiabetesGoalObjectTask extends Thread {
		@Override
		public void run() {
			mPIDiabetesGoalService.update();
		}

	}

}
