/*
 * Turns today's tasks into reminders at a given minute and replays postponed reminders later.
 * onReminding picks unfinished, non-diet tasks whose remindTime equals the current time. onDelay
 * takes a stored delay list and filters it by the per-category settings. Both paths end in
 * createMedication, which saves the tasks, registers them under a fresh key in
 * TaskNotificationDialogActivity's task map, posts a status-bar notification and then opens the
 * TaskNotificationAlarmAlert screen with that notification's id. The injected services are shared
 * by all callbacks.
 */
package cyvofen.cdpm.patient.reminder;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKReminderTaskFilter;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.taskcalendar.TaskCalendarFragment;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.XKUUIDHelper;
import cyvofen.service.diet.DMDietRecordService;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.reminder.OnRemindingListener;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.service.setting.support.XKSettingSupport;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskStatus;
import cyvofen.service.task.PHRTaskType;

public class TaskReminderListener implements OnRemindingListener {

	/**
	 * These four fields are filled by XKApplication.initService, which the constructor runs; until
	 * then they are null.
	 */
	@ServiceInject 
    XKAccountService mXKAccountService;
	
	@ServiceInject 
    XKSettingService settingService;
	
	@ServiceInject 
	DMDietRecordService mDMDietRecordService;
	
	@ServiceInject 
	PHRTaskService mPHRTaskService;
	
	public TaskReminderListener() {
		XKApplication.initService(this);
	}

	@Override
	public void onReminding(Context context, String time) {
        // Injection runs again at every reminder before mPHRTaskService and settingService are
        // used.
        XKApplication.initService(this);
        System.out.println("正常提醒"+time);
		String nowDate = DateTimeHelper.minus.fd();
		// Matching below is exact string equality, so a task fires only when its remindTime equals
		// this string, including the appended ":00".
		String nowTime = DateTimeHelper.minus.sdt()+":00";

		List<PHRTaskObject> tsakList = new ArrayList<PHRTaskObject>();
		// The task list comes from getTaskToday narrowed by the shared XKReminderTaskFilter
		// instance; tsakList collects only the tasks that survive the checks below.
		List<PHRTaskObject> tsaks = mPHRTaskService.getTaskToday(XKReminderTaskFilter.getInstance());
		System.out.println("正常提醒获取任务");
		for (PHRTaskObject phrTaskObject : tsaks) {
			// Tasks with no remindTime are skipped before any equals call on it.
			if(phrTaskObject.remindTime != null) {

				// Day-type sport tasks, both ordinary and professional, never raise a reminder
				// here.
				if (phrTaskObject.getType() == PHRPrescriptionType.SPORT && phrTaskObject.taskType == PHRTaskType.DAY) {
					continue;
				}
				if (phrTaskObject.getType() == PHRPrescriptionType.SPORT_PERFESSIONAL && phrTaskObject.taskType == PHRTaskType.DAY) {
					continue;
				}
				// Finished tasks are dropped. For example, three unfinished tasks due now (a
				// medication, a diet and a day-type sport) leave only the medication in tsakList.
				if (phrTaskObject.status == PHRTaskStatus.FINISH) {
					continue;
				}
				
				if (phrTaskObject.remindTime.equals(nowTime))
					if(phrTaskObject.getType() != PHRPrescriptionType.DIET) {
						tsakList.add(phrTaskObject);
					}
			}
		}
		// With nothing due, nothing is shown and no refresh broadcast is sent.
		if(tsakList ==null|| tsakList.size()==0){
			System.out.println("正常提醒没打开窗口"+nowTime+"=="+tsakList.size());
		}else {
			System.out.println("正常提醒打开窗口");
			// The notification and alert screen come first; the broadcast that follows asks
			// listeners of this action to refresh the current date.
			createMedication(context, nowDate,tsakList);
			Intent intent = new Intent();
			intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
			intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_CURRENTDATE);
			XKappApplication.getInstance().sendBroadcast(intent);
		}
	}
	
	
//根据任务列表发出通知并弹出提醒窗口
	private void createMedication(Context context,String nowDate,List<PHRTaskObject> tsaks) {
     // The random key links this batch in the task map to the intents built below.
     String recordListKey = XKUUIDHelper.randomUUID();
        mPHRTaskService.saveTasks(tsaks);

        // The list is stored in the map before any intent carrying recordListKey is sent out.
        TaskNotificationDialogActivity.getTaskList().put(recordListKey, tsaks);

            // One task gets a notification showing its intro; two or more get the generic
            // multi-task text. The notification is posted first because its id is passed on to the
            // alert screen.
            if(tsaks.size() == 1 ){
            	showNotificationDialog(context, tsaks, showNotification(context, tsaks.get(0),  recordListKey), recordListKey);
            } else {
            	showNotificationDialog(context, tsaks, showNotification(context, tsaks,  recordListKey), recordListKey);
            }
	}
	

    @SuppressLint("NewApi")
	private int showNotification(Context context, PHRTaskObject phrTaskObjects, String recordListKey) {
    	List<PHRTaskObject> notificationInfo = new ArrayList<PHRTaskObject>();
        				Intent i = new Intent(context, TaskNotificationAlarmAlert.class);
        					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        					i.putExtra("notification", true);
        					i.putExtra("recordListKey", recordListKey);
        					i.putExtra("notificationInfo", (Serializable) notificationInfo);
        	
        					// A random request code keeps each PendingIntent distinct, so
        					// FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
        					// reminder that is still pending.
        					PendingIntent contentIntent = PendingIntent.getActivity(context, new Random().nextInt(), i, PendingIntent.FLAG_UPDATE_CURRENT);
        					Notification taskNotification = new Notification(R.drawable.ic_launcher, "您的健康处方提醒您", System.currentTimeMillis());
        					taskNotification.setLatestEventInfo(context,"提醒",phrTaskObjects.intro+"。" ,contentIntent);
        					// Plain assignment clears other flags and keeps auto-cancel only;
        					// vibration is added to the defaults with OR.
        					taskNotification.flags = Notification.FLAG_AUTO_CANCEL;
        					taskNotification.defaults |= Notification.DEFAULT_VIBRATE;
        					// The id comes from a Random seeded with the current millisecond, so
        					// separate reminders usually post separate notifications; two calls in
        					// the same millisecond get the same id.
        					int notificationId = new Random(System.currentTimeMillis()).nextInt();
        					NotificationManager notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        					notificationManager.notify(notificationId, taskNotification);
        					// The setting service is notified with MEASURE_REMINDER whatever the
        					// task types are.
        					settingService.notify( NotifyReminder.MEASURE_REMINDER);
        	        
        					return notificationId;
     }
    
    @SuppressLint("NewApi")
    	private int showNotification(Context context, List<PHRTaskObject> phrTaskObjects, String recordListKey) {
        					Intent i = new Intent(context, TaskNotificationAlarmAlert.class);
        					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        					i.putExtra("notification", true);
        					i.putExtra("recordListKey", recordListKey);
        					i.putExtra("notificationInfo", (Serializable) phrTaskObjects);
        					
        					PendingIntent contentIntent = PendingIntent.getActivity(context, new Random().nextInt(), i, PendingIntent.FLAG_UPDATE_CURRENT);
        					Notification taskNotification = new Notification(R.drawable.ic_launcher, "您的健康处方提醒您", System.currentTimeMillis());
        					taskNotification.setLatestEventInfo(context,"提醒","您有多个任务需要处理" ,contentIntent);
        					taskNotification.flags = Notification.FLAG_AUTO_CANCEL;
        					taskNotification.defaults |= Notification.DEFAULT_VIBRATE;
        					int notificationId = new Random(System.currentTimeMillis()).nextInt();
        					NotificationManager notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        					notificationManager.notify(notificationId, taskNotification);
        					settingService.notify( NotifyReminder.MEASURE_REMINDER);
        	        
        					return notificationId;
     }

	
	/**
	 * Opens the alert screen directly, with the same key and list as the notification plus the id
	 * of the notification just posted.
	 */
	private void showNotificationDialog(Context context, List<PHRTaskObject> taskObjectTist,int notificationId,  String recordListKey) {
        Intent i = new Intent(context, TaskNotificationAlarmAlert.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("notification", true);
        i.putExtra("recordListKey", recordListKey);
        i.putExtra("notificationInfo", (Serializable) taskObjectTist);
        i.putExtra("notificationId", notificationId);
		context.startActivity(i);
	}

    @Override
	public void onDelay(Context context, String time) {
    	// If injection has not set settingService, a local XKSettingSupport is used instead.
    	if (settingService == null) {
    		settingService = new XKSettingSupport();
    	}
    	// When the global notification switch is off, the method returns at once and the delay
    	// entry for this time stays in the map.
    	boolean isEnable = settingService.isEnabled(NotifyReminder.NOTIFICATION) ;
    	if (!isEnable) {
			Log.e("XKCPSReceiver", "showNotification 设置不弹出提醒");
			return;
    	}
		String nowDate = DateTimeHelper.minus.fd();
		// Delayed lists are stored under the time string passed in; an unknown time means there is
		// nothing to replay.
		List<PHRTaskObject> tsaks = TaskNotificationDialogActivity.getDelayList().get(time);
		if (tsaks == null) {
			return;
		}
		List<PHRTaskObject> tsaks2 = new ArrayList<PHRTaskObject>();
		for (int i = 0; i < tsaks.size(); i++) {

				PHRTaskObject mPHRTaskObject = tsaks.get(i);
				// Each task is kept only if its category switch is on. Blood pressure and blood
				// sugar share MEASURE_REMINDER, both sport kinds share SPORT_REMINDER, and types
				// with no case here are dropped.
				switch (mPHRTaskObject.getType()) {
					case BLOODPRESSURE:
							if (settingService.isEnabled(NotifyReminder.MEASURE_REMINDER)) {
								tsaks2.add(mPHRTaskObject);
							}
						break;
					case DIET:
						if (settingService.isEnabled(NotifyReminder.DIET_REMINDER)) {
						tsaks2.add(mPHRTaskObject);
						}
						break;
                    case BLOODSUGAR:
                            if (settingService.isEnabled(NotifyReminder.MEASURE_REMINDER)) {
                                tsaks2.add(mPHRTaskObject);
                            }
                        break;
					case MEDICATION:
						if (settingService.isEnabled(NotifyReminder.MEDICATION_REMINDER)) {
							tsaks2.add(mPHRTaskObject);
						}
						break;
					case SPORT:
					case SPORT_PERFESSIONAL:
						if (settingService.isEnabled(NotifyReminder.SPORT_REMINDER)) {
							tsaks2.add(mPHRTaskObject);
						}
						break;
					case INSPECTION:
						if (settingService.isEnabled(NotifyReminder.INSPECTION_REMINDER)) {
							tsaks2.add(mPHRTaskObject);
						}
						break;
				}
			mPHRTaskObject.getType();
		}
		if(tsaks2 ==null|| tsaks2.size()==0){
		}else {
			// Surviving tasks go through the same save, notify and alert path as a normal
			// reminder.
			createMedication(context, nowDate, tsaks2);
		}
		// The entry is removed once handled, so the same delay is not replayed.
		TaskNotificationDialogActivity.getDelayList().remove(time);

	}
    
    /**
     * Tasks left unhandled get only a multi-task status-bar notification, with a null record key
     * and no alert screen.
     */
    @Override
	public void onUntreatedIn2Min(Context context, List<PHRTaskObject> mmMedicationList) {
        // 用户在2分钟内都没有处理提醒信息，以notification通知用户
        showNotification(context, mmMedicationList, null);
    }
    
    @Override
	public void onDelete(Context context, List<PHRTaskObject> mmMedicationList) {
    }
}
