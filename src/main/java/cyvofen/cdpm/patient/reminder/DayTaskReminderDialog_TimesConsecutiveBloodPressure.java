/*
 * Shows the reminder dialog for a weekly blood-pressure task measured on consecutive days. It
 * reuses the days-monitoring layout and the same remaining-days arithmetic, with only the title
 * wording differing. Unlike its sibling dialogs, it attaches both button listeners inside init
 * with anonymous OnClickListeners instead of annotations.
 */
package cyvofen.cdpm.patient.reminder;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.prescription.activity.MakingScheduleActivity;
import cyvofen.frame.ViewInject;
import cyvofen.service.task.PHRTaskObject;

public class DayTaskReminderDialog_TimesConsecutiveBloodPressure extends DayTaskReminderDialogBaseView{

	protected DayTaskReminderDialog_TimesConsecutiveBloodPressure(
			Context mContext, PHRTaskObject mPHRTaskObject,View view) {
		super(mContext, mPHRTaskObject,view);
	}
	
	@Override
	protected int getLayoutResId() {
		// Same layout resource as the days-monitoring blood-pressure dialog, so both need
		// identical view ids.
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
		// Same formula as the days-monitoring dialog: (timings*amount - processed)/timings. For
		// example, 2 timings, amount 3 and 1 processed gives (6-1)/2 = 2.
		int daysRemaining = (timeStr.size()*amount-processedNum)/timeStr.size();
	 	StringBuffer poinTime = new StringBuffer();
		for (String string : timeStr) {
			poinTime.append(string+"\n");
		}
		titleView.setText("本周您还有连续"+daysRemaining+"天血压需要测量，每天需要测量的血压点为：");
		for (String bgmBloodSugarPeriod : timeStr) {
			TableRow tr = new TableRow(mContext);
			TextView periodText = new TextView(mContext);
			periodText.setText(bgmBloodSugarPeriod);
			periodText.setGravity(Gravity.CENTER);
			tr.addView(periodText);
			taskContentTableLayout.addView(tr);
		}
		// The listeners are set here, after the views exist, rather than through ListenerInject.
		ignoreButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finishDialog();
			}
		});
		todayExecutionButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(XKappApplication.getInstance(), MakingScheduleActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Only the task object is passed; no type name or prescription id extra is added.
				intent.putExtra("phrTaskObject", mPHRTaskObject);
				XKappApplication.getInstance().startActivity(intent);
				finishDialog();
			}
		});
	}
}
