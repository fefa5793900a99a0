/*
 * Shows the reminder dialog for a weekly blood-glucose task counted in measurements rather than
 * days. The title shows how many measurements remain this week, and the table lists each period to
 * measure. The class is its own OnClickListener. Its onClick is also bound to the execute-today
 * button by annotation, so it opens MakingScheduleActivity with the task and then closes the
 * dialog. The ignore button only closes the dialog.
 */
package cyvofen.cdpm.patient.reminder;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.prescription.activity.MakingScheduleActivity;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ListenerInject.ListenerType;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.schedule.PHRScheduleService;
import cyvofen.service.task.PHRTaskObject;

public class DayTaskReminderDialog_TimeBonitoringBloodGlucose extends DayTaskReminderDialogBaseView implements OnClickListener{

	protected DayTaskReminderDialog_TimeBonitoringBloodGlucose(
			Context mContext, PHRTaskObject mPHRTaskObject, View view) {
		super(mContext, mPHRTaskObject,view);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.day_task_reminder_dialog_timebonitoring_bloodglucose;
	}
	
	@ViewInject
	TextView titleView;
	@ViewInject
	TableLayout taskContentTableLayout;
	@ServiceInject
	PHRScheduleService mPHRScheduleService;

	@Override
	protected void init() {
		super.init();
		// amount is the number of measurements planned for the whole week.
		int amount = mPHRTaskObject.detail.getBloodSugarDetail().getAmount();//一周
		int processedNum = getPrescriptionIdNum();
		// Remaining count is the weekly amount minus the processed count from the base class. For
		// example, 7 planned and 3 processed shows 4.
		titleView.setText("本周您还有"+(amount-processedNum)+"次血糖需要测量,需要测量的血糖点为：");			
		List<BGMBloodSugarPeriod> mBGMBloodSugarPeriodList = mPHRTaskObject.detail.getBloodSugarDetail().getPeriod();
		for (BGMBloodSugarPeriod bgmBloodSugarPeriod : mBGMBloodSugarPeriodList) {
			TableRow tr = new TableRow(mContext);
			TextView periodText = new TextView(mContext);
			// The period equal to the before-breakfast label is shown with the fasting label, the
			// same mapping as the consecutive-glucose dialog.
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
	@Override
	public void onClick(View view){  
		Intent intent = new Intent(XKappApplication.getInstance(), MakingScheduleActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("phrTaskObject", mPHRTaskObject);
		intent.putExtra("prescriptionDetailTypeName", "血糖测量");
		intent.putExtra("prescriptionId", mPHRTaskObject.prescriptionId);
		XKappApplication.getInstance().startActivity(intent);
		finishDialog();
	}
}
