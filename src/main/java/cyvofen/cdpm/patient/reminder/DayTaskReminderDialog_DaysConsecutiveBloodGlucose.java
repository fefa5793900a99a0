/*
 * Shows the reminder dialog for a weekly blood-glucose task measured on consecutive days. The
 * title uses the planned day count as it stands, without subtracting measurements already made.
 * The table lists one row per blood-sugar period. Ignore closes the dialog. Execute-today opens
 * MakingScheduleActivity with the task, a glucose type name and the prescription id, then closes
 * the dialog.
 */
package cyvofen.cdpm.patient.reminder;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.prescription.activity.MakingScheduleActivity;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ListenerInject.ListenerType;
import cyvofen.frame.ViewInject;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.task.PHRTaskObject;

public class DayTaskReminderDialog_DaysConsecutiveBloodGlucose extends DayTaskReminderDialogBaseView{

	protected DayTaskReminderDialog_DaysConsecutiveBloodGlucose(
			Context mContext, PHRTaskObject mPHRTaskObject,View view) {
		super(mContext, mPHRTaskObject,view);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.day_task_reminder_dialog_dayconsecutive_bloodglucose;
	}
	
	@ViewInject
	TextView titleView;
	@ViewInject
	TableLayout taskContentTableLayout;
	@ViewInject
	Button ignoreButton;
	@ViewInject
	Button todayExecutionButton;

	@Override
	protected void init() {
		super.init();
		List<BGMBloodSugarPeriod> periods = mPHRTaskObject.detail.getBloodSugarDetail().getPeriod();
		int amount = mPHRTaskObject.detail.getBloodSugarDetail().getAmount();
		// Unlike the time-based dialogs, this title shows amount directly, and
		// getPrescriptionIdNum is not consulted.
		titleView.setText("本周您还有连续"+amount+"天血糖需要测量，每天需要测量的血糖点为：");
		for (BGMBloodSugarPeriod bgmBloodSugarPeriod : periods) {
			TableRow tr = new TableRow(mContext);
			TextView periodText = new TextView(mContext);
			// The period whose name equals the before-breakfast label is displayed with the
			// fasting label instead. Every other name is shown as is. name must be non-null,
			// because equals is called on it.
			periodText.setText(bgmBloodSugarPeriod.name.equals("早餐前")?"空腹":bgmBloodSugarPeriod.name);
			periodText.setGravity(Gravity.CENTER);
			tr.addView(periodText);
			taskContentTableLayout.addView(tr);
		}
	}
	
	@ListenerInject(
			listenerType = ListenerType.ON_CLICK, 
			viewId = R.id.ignoreButton
			)
	public void ignoreButtonOnclick(View view){  
		finishDialog();
	}
	
	@ListenerInject(
			listenerType = ListenerType.ON_CLICK, 
			viewId = R.id.todayExecutionButton
			)
	public void todayExecutionButtonOnclick(View view){  
		// No intoType extra is put here, unlike the days-monitoring blood-pressure dialog.
		Intent intent = new Intent(XKappApplication.getInstance(), MakingScheduleActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("phrTaskObject", mPHRTaskObject);
		intent.putExtra("prescriptionDetailTypeName", "血糖测量");
		intent.putExtra("prescriptionId", mPHRTaskObject.prescriptionId);
		XKappApplication.getInstance().startActivity(intent);
		finishDialog();
	}
}
