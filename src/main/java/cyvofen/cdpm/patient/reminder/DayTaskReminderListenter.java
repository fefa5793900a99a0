/*
 * Reacts to reminder ticks by opening one dialog for each weekly measuring task due today. It acts
 * only when the current minute equals the before-breakfast time from the rest schedule. At that
 * moment it fetches today's week tasks through the reminder filter. It keeps only weekly
 * blood-pressure tasks of day types and weekly blood-sugar tasks of day, pairing, continuous or
 * time types. For each kept task it starts the alarm dialog activity and raises a measure
 * notification. The other listener callbacks do nothing.
 */
package cyvofen.cdpm.patient.reminder;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.XKReminderTaskFilter;
import cyvofen.frame.ServiceInject;
import cyvofen.service.bloodglucose.BGMBloodSugarType;
import cyvofen.service.bloodpressure.BGPBloodPressureType;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.pi.PIRestTimeService;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.reminder.OnRemindingListener;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;

public class DayTaskReminderListenter implements OnRemindingListener {
	
	public DayTaskReminderListenter() {
		// Runs in the constructor so that setup happens before any callback reads the
		// @ServiceInject fields below.
		XKApplication.initService(this);
	}

	@ServiceInject PIRestTimeService mPiRestTimeService;
	@ServiceInject PHRTaskService mPHRTaskService;
	@ServiceInject XKSettingService settingService;

	@Override
	public void onReminding(Context context, String time) {
		// ":00" is appended to the current time so it can be compared against the before-breakfast
		// value from the rest schedule.
		String nowDate = DateTimeHelper.minus.st()+":00";
		System.out.println("周任务提醒"+nowDate);
		// Every call at any other minute returns without doing anything.
		if(nowDate.equals(PHRRemindPeriod.BEFORE_BREAKFAST.fromValue(mPiRestTimeService.getRestSchedule()))){
			List<PHRTaskObject> tsaks  =
					mPHRTaskService.getWeekTaskToday(XKReminderTaskFilter.getInstance());
			System.out.println("周任务计算完成");
			List<PHRTaskObject> tsaks2 =  new ArrayList<PHRTaskObject>();
			for (PHRTaskObject phrTaskObject : tsaks) {
				// Any task whose type, task type or detail subtype is not listed falls through the
				// switches and is dropped.
				switch (phrTaskObject.getType()) {
				case BLOODPRESSURE:
					switch (phrTaskObject.taskType) {
					case WEEK:
						BGPBloodPressureType mBGPBloodPressureType = phrTaskObject.detail.getBloodPressureDetail().getType();
						switch (mBGPBloodPressureType) {
						case DAY:
						case DAY_CONTINUOUS:
							tsaks2.add(phrTaskObject);
							break;
						}
						break;
					}
					break;
				case BLOODSUGAR:
					switch (phrTaskObject.taskType) {
					case WEEK:
						BGMBloodSugarType mBGMBloodSugarType = phrTaskObject.detail.getBloodSugarDetail().getType();
						switch (mBGMBloodSugarType) {
						case DAY:
						case DAY_PAIRING:
						case DAY_CONTINUOUS:
						case TIME:
							
							tsaks2.add(phrTaskObject);
							break;
						}
						break;
					}
					break;
				}
			}
			// When nothing matches, only a log line is written and no dialog opens.
			if(tsaks2==null||tsaks2.size()==0){
				System.out.println("周提醒没打开窗口"+tsaks2.size());
			}else{
				System.out.println("周提醒打开窗口");
				for (PHRTaskObject phrTaskObject : tsaks2){
					// Each task is wrapped in its own one-element list, so each task gets its own
					// dialog launch and its own notification.
					List<PHRTaskObject> tsakList = new ArrayList<>();
					tsakList.add(phrTaskObject);
					showNotificationDialog(context, tsakList);
				}
			}
		}
	}
	/**
	 * 展示提示对话框
	 * @param context
	 * @param tsakList
	 */
	private void showNotificationDialog(
			Context context, List<PHRTaskObject> tsakList) {
		// NEW_TASK lets the activity start from a non-Activity context. The list is sent as
		// Serializable under notificationInfo, so it must be a serializable list such as
		// ArrayList.
		Intent i = new Intent(context,DayTaskReminderDialogAlarmAlert.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("notification", true);
		i.putExtra("notificationInfo", (Serializable) tsakList);
		context.startActivity(i);
		//开启消息通知
		settingService.notify(NotifyReminder.MEASURE_REMINDER);

	}
	/**
	 * Empty: this listener only handles the daily onReminding tick.
	 */
	@Override
	public void onUntreatedIn2Min(Context context,
			List<PHRTaskObject> mmMedicationList) {
		
	}
	

	@Override
	public void onDelay(Context context, String time) {

	}
	@Override
	public void onDelete(Context context,
			List<PHRTaskObject> mmMedicationList) {
		
	}
}
