/*
 * Shows the reminder dialog for a weekly blood-pressure task that is spread over several days. It
 * tells how many measuring days are left this week and lists each daily measuring time as one
 * table row. init reads the task's blood-pressure detail and the processed count from the base
 * class, then fills the injected views. The ignore button only closes the dialog. The
 * execute-today button opens MakingScheduleActivity with the task and its prescription id, then
 * closes the dialog.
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
import cyvofen.service.task.PHRTaskObject;

public class DayTaskReminderDialog_DaysBonitoringBloodPressure extends DayTaskReminderDialogBaseView{

	protected DayTaskReminderDialog_DaysBonitoringBloodPressure(
			Context mContext, PHRTaskObject mPHRTaskObject,View view) {
		super(mContext, mPHRTaskObject,view);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.day_task_reminder_dialog_daysbonitoring_bloodpressure;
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
		int amount = mPHRTaskObject.detail.getBloodPressureDetail().getAmount();
		int processedNum = getPrescriptionIdNum();
		// 4次，执行了2次   有12个点位，执行了6次
		List<String> timeStr = mPHRTaskObject.detail.getBloodPressureDetail().getTiming();
		// Total points are timings times amount, and the processed points are subtracted from
		// that. The integer division gives whole days left, so a partly done day still counts.
		// With 3 timings and amount 4 there are 12 points; after 6 are processed, (12-6)/3 = 2;
		// after 7, 5/3 = 1. The timing list must not be empty, because its size is the divisor.
		int daysRemaining = (timeStr.size()*amount-processedNum)/timeStr.size();
	 	StringBuffer poinTime = new StringBuffer();
		for (String string : timeStr) {
			poinTime.append(string+"\n");
		}
		titleView.setText("本周您还有"+daysRemaining+"天血压需要测量，每天测量的血压点为：");
		// Adds one centred table row for each timing string, in list order.
		for (String bgmBloodSugarPeriod : timeStr) {
			TableRow tr = new TableRow(mContext);
			TextView periodText = new TextView(mContext);
			periodText.setText(bgmBloodSugarPeriod);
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
		// FLAG_ACTIVITY_NEW_TASK is required because the launch goes through the application
		// context, not an Activity.
		Intent intent = new Intent(XKappApplication.getInstance(), MakingScheduleActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Of the dialogs here, only this one adds the intoType extra; the receiving activity gets
		// it alongside the task, type name and prescription id.
		intent.putExtra("intoType", "typeForTask");
		intent.putExtra("phrTaskObject", mPHRTaskObject);
		intent.putExtra("prescriptionDetailTypeName", "血压测量");
		intent.putExtra("prescriptionId", mPHRTaskObject.prescriptionId);
		XKappApplication.getInstance().startActivity(intent);
		// Closes the dialog only after the activity has been started.
		finishDialog();
	}
}
