/*
 * The reminder content for a weekly blood-sugar task measured on a set number of days; it tells
 * the user how many days are still to be measured this week. init counts the prescription's
 * schedules from Monday 00:00:00 up to the present moment and subtracts that from the weekly
 * amount. The ignore button just closes the dialog. The execute button opens
 * MakingScheduleActivity for this task and then closes the dialog.
 */
package cyvofen.cdpm.patient.reminder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Date;
import java.util.GregorianCalendar;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.prescription.activity.MakingScheduleActivity;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.task.PHRTaskObject;

public class DayTaskReminderDialog_DaysBonitoringBloodGlucose extends DayTaskReminderDialogBaseView {

	protected DayTaskReminderDialog_DaysBonitoringBloodGlucose(Context mContext,
			PHRTaskObject mPHRTaskObject, View view) {
		super(mContext, mPHRTaskObject, view);
	}

	@ViewInject
	Button ignoreButton;

	@ViewInject
	TextView titleView;

	@ViewInject
	Button todayExecutionButton;

	@Override
	protected int getLayoutResId() {
		return R.layout.day_task_reminder_dialog_daysbonitoring_bloodglucose;
	}

	@Override
	protected void init() {
		// super.init must run first, because it fills the button and text fields and the
		// mPHRScheduleService used just below.
		super.init();
		int amount = this.mPHRTaskObject.detail.getBloodSugarDetail().getAmount();
		// 本周第一天
		GregorianCalendar currentDate = new GregorianCalendar();
		// Monday is found the same way as in getPrescriptionIdNum, but here the upper bound is the
		// current date-time rather than the end of Sunday.
		currentDate.add(GregorianCalendar.DATE, 1 - getMondayPlus());
		Date monday = currentDate.getTime();
		String mondaystr = DateTimeHelper.minus.fd(monday);
		mondaystr += " 00:00:00";

		// 当前日期
		String newString = DateTimeHelper.minus.fdt();
		int processedNum = mPHRScheduleService.getByDateBetweenPrescriptionIdNum(mondaystr, newString,
				this.mPHRTaskObject.prescriptionId);

		// For example, an amount of 3 with 2 schedules so far this week gives "本周您还有1天血糖需要测量".
		titleView.setText("本周您还有" + (amount - processedNum) + "天血糖需要测量,请您记得测量.");
	}

	/**
	 * This uses the bedtime layout's ignore-button id, so this layout must also declare a view
	 * with that id.
	 */
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.bedtime_task_dialog_ignore_button)
	public void ignoreButtonOnclick(View view) {
		finishDialog();
	}

	/**
	 * 立即测量
	 *
	 * @param view
	 *            the view
	 */
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.day_task_reminder_dialog_daysbonitoring_bloodglucose_today_execution)
	public void todayExecutionButtonOnclick(View view) {

		// The activity is started from the application context, which is why
		// FLAG_ACTIVITY_NEW_TASK is added. The extras identify the task, its prescription id and
		// the "typeForTask" entry mode.
		Intent intent = new Intent(XKappApplication.getInstance(), MakingScheduleActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("intoType", "typeForTask");
		intent.putExtra("phrTaskObject", mPHRTaskObject);
		intent.putExtra("prescriptionDetailTypeName", "血糖测量");
		intent.putExtra("prescriptionId", mPHRTaskObject.prescriptionId);
		XKappApplication.getInstance().startActivity(intent);
		finishDialog();
	}
}
