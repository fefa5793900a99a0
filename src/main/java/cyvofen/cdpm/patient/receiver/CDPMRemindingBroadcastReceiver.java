/*
 * Receives system broadcasts and its own reminder actions, and hands each reminder event to all
 * four OnRemindingListener instances on one shared single-thread executor. Boot, battery, time and
 * date broadcasts all lead to startAlarmManager, which sends ACTION_ON_REMINDER at most once until
 * a time or date change clears isRun. That action runs startCompute, which either fires the
 * listeners for a task due now or sets one AlarmManager alarm that comes back later as
 * ACTION_ON_REMINDER. Delay, delete and untreated actions carry their data in intent extras and
 * forward it unchanged. Static fields hold the run flag and the last sdt() values because each
 * broadcast may get a new receiver instance.
 */
package cyvofen.cdpm.patient.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.XKReminderTaskFilter;
import cyvofen.cdpm.patient.reminder.BedTimeTaskNotificationDialogActivity;
import cyvofen.cdpm.patient.reminder.BedtimeTaskReminderListenter;
import cyvofen.cdpm.patient.reminder.DayTaskReminderDialogActivity;
import cyvofen.cdpm.patient.reminder.DayTaskReminderListenter;
import cyvofen.cdpm.patient.reminder.MorningTaskReminderListenter;
import cyvofen.cdpm.patient.reminder.TaskNotificationDialogActivity;
import cyvofen.cdpm.patient.reminder.TaskReminderListener;
import cyvofen.frame.ServiceInject;
import cyvofen.service.account.XKAccountObject;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.reminder.OnRemindingListener;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;

/**
 * 
* @Title: CDPMRemindingBroadcastReceiver.java 
* @Description:用来提醒的广播接受器
 */
public class CDPMRemindingBroadcastReceiver extends BroadcastReceiver {
	/** 需要关注的listener */
	public static final OnRemindingListener[] ON_REMINDING_LISTENERS = { 
		new BedtimeTaskReminderListenter(), new MorningTaskReminderListenter(),
			new TaskReminderListener(), new DayTaskReminderListenter()};

	/** 到达指定时间 */
	private static final String ACTION_ON_REMINDER = "cyvofen.intent.action.ON_REMINDER";
	/** 到达指定延时处理时间 */
	private static final String ACTION_ON_REMINDER_DELAY = "cyvofen.intent.action.ON_REMINDER_DELAY";
	/** 到达指定的删除时间 */
	public static final String ACITON_ON_REMINDER_DELETE = "cyvofen.intent.action.ON_REMINDER_DELETE";
	
	/**到达指定处理的时间*/
	public static final String ACITON_ON_REMINDER_UNTREATED = "cyvofen.intent.action.ON_REMINDER_UNTREATED_IN_2_MINUTES";
	
	/**
	 * Shared by all instances; true once startAlarmManager has sent ACTION_ON_REMINDER, and
	 * cleared only by the time-change and date-change branches.
	 */
	private static boolean isRun = false;
	
	/** 药品服务 **/
	@ServiceInject
	PHRTaskService mPHRTaskService;
	
	/** 登陆服务 **/
	@ServiceInject
	XKAccountService mXKAccountService;
	
	/** 拿到最后一次闹钟更新时间 */
	static String updateTime = "";
	
	/** 拿到最后一次闹钟触发时间 */
	static String alarmClockTime = "";
	
	/**
	 * One worker thread serves every listener callback, so callbacks from all receiver instances
	 * run one at a time, in submission order, off the thread that runs onReceive.
	 */
	private static final ExecutorService SHARED_SERVICE = Executors.newFixedThreadPool(1);
	private ExecutorService service;

	public CDPMRemindingBroadcastReceiver() {
		super();
		service = SHARED_SERVICE;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String userId = XKBaseThriftSupport.getUserId();
		// While no user id is set, no action is handled, boot included.
		if (userId == null || userId.isEmpty()) {
			return;
		}

		String action = intent.getAction();
		if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {// 开机启动时
			startAlarmManager(context); // 开启闹钟提醒
		}else if(action.equals(Intent.ACTION_BATTERY_CHANGED)){//当电量改变时
			System.out.println("电量已经改变");			
			startAlarmManager(context); 
		}else if(action.equals(Intent.ACTION_TIME_CHANGED)){ // 当系统时间改变时
			// Skips the restart when the current sdt() value equals updateTime, which the
			// ACTION_ON_REMINDER branch also writes, so a time change within the same period as
			// the last alarm does nothing.
			if(!updateTime.equals(DateTimeHelper.minus.sdt())){
				System.out.println("时间已经改变");
				//设置最后一次改时间
				updateTime = DateTimeHelper.minus.sdt();
				// Clearing isRun first lets startAlarmManager send ACTION_ON_REMINDER again;
				// without it the call is a no-op.
				isRun = false;
				startAlarmManager(context);
			}
		}else if(action.equals(Intent.ACTION_DATE_CHANGED)){ // 当系统日期改变时-0点启动
			System.out.println("日期已经改变");
			// mPHRTaskService is filled lazily through XKApplication.initService before its first
			// use in this instance.
			if(mPHRTaskService == null){
				XKApplication.initService(this);
			}				
			mPHRTaskService.refreshTaskList(); // 刷新列表
			isRun = false;
			startAlarmManager(context); 
		}else if(action.equals(Intent.ACTION_SHUTDOWN)){ // 系统关机
			
		}else if (ACTION_ON_REMINDER.equals(action)) { // 到达闹钟时间
			//设置时间
			updateTime = DateTimeHelper.minus.sdt();
			//当前时间段没有执行过
			if(!alarmClockTime.equals(DateTimeHelper.minus.sdt())){
				// Recording the sdt() value makes a second ACTION_ON_REMINDER with the same value
				// skip startCompute.
				alarmClockTime = DateTimeHelper.minus.sdt();
				System.out.println("到达闹钟时间");
				startCompute(context);
			}
		}else if (ACTION_ON_REMINDER_DELAY.equals(action)) { // 到达指定延时处理的时间
			System.out.println("到了延时处理的时间");
			// The time extra written by startAlarmManagerForDelay passes unchanged to each
			// listener's onDelay.
			String time = intent.getStringExtra("time");
			for (OnRemindingListener l : ON_REMINDING_LISTENERS) {
				service.submit(new DelayRemindRunnable(l, context, time));
			}
		} else if (ACITON_ON_REMINDER_DELETE.equals(action)) { // 到达删除时间
			// Looks up the list stored under recordListKey in the day, bedtime and general dialog
			// maps, in that order, and keeps the first non-null hit.
			List<PHRTaskObject> mmReminderDeleteList = null;
			String recordList = intent.getStringExtra("recordListKey");
			if (recordList != null) {
				mmReminderDeleteList = DayTaskReminderDialogActivity.taskList
						.get(recordList);
			}
			if (mmReminderDeleteList == null) {
				mmReminderDeleteList = BedTimeTaskNotificationDialogActivity.taskList
						.get(recordList);
			}
			if(mmReminderDeleteList == null){
				mmReminderDeleteList = TaskNotificationDialogActivity.getTaskList().get(recordList);
			}
			// Falls back to the serialized notificationInfo extra when no key was given or no map
			// held one; the result can still be null and is passed on as is.
			if(recordList == null || mmReminderDeleteList == null){
				mmReminderDeleteList = (List<PHRTaskObject>) intent
						.getSerializableExtra("notificationInfo");
			}
			for (OnRemindingListener l : ON_REMINDING_LISTENERS) {
				service.submit(new DeleteRemindRunnable(l, context,
						mmReminderDeleteList));
			}
		} else if (ACITON_ON_REMINDER_UNTREATED.equals(action)) { // 到达未处理提醒时间
			// The untreated event's drug list comes only from the notificationDrugInfo extra.
			List<PHRTaskObject> temp = (List<PHRTaskObject>) intent
					.getSerializableExtra("notificationDrugInfo");
			for (OnRemindingListener l : ON_REMINDING_LISTENERS) {
				service.submit(new UntreatedRemindRunnable(l, context, temp));
			}
		}
	}

	/**
	 * Class-locked, so concurrent callers see a single isRun transition; the first call after a
	 * reset broadcasts ACTION_ON_REMINDER, which comes back into onReceive and runs startCompute.
	 */
	public synchronized static void startAlarmManager(Context context) {
		if (isRun == false) {
			isRun = true;
			Intent startInent = new Intent(ACTION_ON_REMINDER);
			context.sendBroadcast(startInent);
		}		
	}

	/** 执行计算操作 */
	public void startCompute(Context mContext) {
		// 没有用户ID时使用第一个账户
		if (XKBaseThriftSupport.getUserId() == null) {
			// An empty account list ends the computation before any task is read.
			List<XKAccountObject> mlist = mXKAccountService.getAccountList();
			if (mlist.size() == 0) {
				return;
			}
			XKBaseThriftSupport.setUserId(mlist.get(0).id);
		}
		if(mPHRTaskService == null){
			XKApplication.initService(this);
		}	
		
		List<PHRTaskObject> list;
		try{
			// Any failure while reading today's filtered tasks ends the computation silently, so
			// no alarm is set and no listener runs.
			list = mPHRTaskService.getTaskTodayFilter(XKReminderTaskFilter.getInstance());
		}catch(Exception e){
			return;
		}		
		// runTime stays empty until the first task due now fires the listeners, so several tasks
		// sharing the current time trigger them only once.
		String runTime = "";
		for(PHRTaskObject phrTaskObject : list){
			// The per-task try logs a remindTime that fails and moves on; tasks reminding more
			// than 60000 ms before now are skipped, so at 08:00:30 a task at 07:59:00 (90 s past)
			// is ignored while one at 07:59:45 is checked.
			try{
				//提醒时间不早于一分钟前
				if(DateTimeHelper.minus.fdt(phrTaskObject.remindTime).getTime() 
						>= System.currentTimeMillis() - 60000){
					//判断同步				
					synchronized(mContext){
						//当前时间和服药时间相等			
						if(DateTimeHelper.minus.sdt().equals(phrTaskObject.remindTime) || (DateTimeHelper.minus.sdt() + ":00").equals(phrTaskObject.remindTime)){						
							//判断当前时间段没有打开过
							if(runTime.equals("")){
								runTime = phrTaskObject.remindTime;//设置要走的时间
								// Each listener receives the current st() value, not the task's
								// remindTime.
								for (OnRemindingListener l : ON_REMINDING_LISTENERS) {
									service.submit(new RemindRunnable(l, mContext,
											DateTimeHelper.minus.st()));
								}
							}
						}else if (!DateTimeHelper.minus.sdt().equals(phrTaskObject.remindTime)) { 
							// 取出相关的闹钟 这里必须取到对应的时候才有效
							AlarmManager amm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
							// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending
							// ACTION_ON_REMINDER alarm, so only the latest one stays scheduled.
							Intent intent = new Intent(ACTION_ON_REMINDER);
							PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intent,
									PendingIntent.FLAG_CANCEL_CURRENT);
							//设置到提醒时间
							amm.set(AlarmManager.RTC_WAKEUP, 
									DateTimeHelper.minus.fdt(phrTaskObject.remindTime).getTime() ,
									sender);
							// Stops at the first task, in list order, that is not due now, so each
							// computation sets one alarm; when that alarm arrives as
							// ACTION_ON_REMINDER, startCompute runs again and schedules the next.
							break;
						}
					}										
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Delivers one on-time reminder to one listener on the executor thread.
	 */
	class RemindRunnable implements Runnable {
		/** 运行环境 */
		private Context context;

		/** 提醒时间 */
		private String time;

		/** 需要关注的listener */
		private OnRemindingListener l;

		public RemindRunnable(OnRemindingListener l, Context context,
				String time) {
			super();
			this.context = context;
			this.time = time;
			this.l = l;
		}

		@Override
		public void run() {
			// 处理事件
			l.onReminding(context, time);
		}

	}

	/**
	 * Forwards a delay event's time to one listener's onDelay.
	 */
	class DelayRemindRunnable implements Runnable {
		/** 运行环境 */
		private Context context;

		private String time;

		/** 需要关注的listener */
		private OnRemindingListener l;

		public DelayRemindRunnable(OnRemindingListener l, Context context,
				String time) {
			super();
			this.context = context;
			this.time = time;
			this.l = l;
		}

		@Override
		public void run() {
			// 处理事件
			l.onDelay(context, time);
		}

	}

	/**
	 * Hands the resolved delete list, which may be null, to one listener's onDelete.
	 */
	class DeleteRemindRunnable implements Runnable {

		/** 运行环境 */
		private Context context;

		/** 需要提醒的药品 */
		private List<PHRTaskObject> mmReminderRecordList;

		/** 需要关注的listener */
		private OnRemindingListener l;

		public DeleteRemindRunnable(OnRemindingListener l, Context context,
				List<PHRTaskObject> mmReminderRecordList) {
			super();
			this.context = context;
			this.mmReminderRecordList = mmReminderRecordList;
			this.l = l;
		}

		@Override
		public void run() {
			// 处理事件
			l.onDelete(context, mmReminderRecordList);
		}

	}
	
	/**
	 * Passes the untreated list to one listener's onUntreatedIn2Min.
	 */
	class UntreatedRemindRunnable implements Runnable{
		/** 运行环境 */
		private Context context;

		/** 需要提醒的药品 */
		private List<PHRTaskObject> mmReminderList;

		/** 需要关注的listener */
		private OnRemindingListener l;

		public UntreatedRemindRunnable(OnRemindingListener l, Context context,
				List<PHRTaskObject> mmReminderRecordList) {
			super();
			this.context = context;
			this.mmReminderList = mmReminderRecordList;
			this.l = l;
		}

		@Override
		public void run() {
			// 处理事件
			 l.onUntreatedIn2Min(context, mmReminderList);
			
		}
		
	}
	
	/** 发送延时处理请求 */
	public static void startAlarmManagerForDelay(Context context, long delayTimeInMillis,
			String time) {
		Intent intent = new Intent(ACTION_ON_REMINDER_DELAY);
		intent.putExtra("time", time);
		// A random request code gives each delay request its own PendingIntent, so a new request
		// does not overwrite one still pending.
		PendingIntent operation = PendingIntent
				.getBroadcast(context, new Random().nextInt(), intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmMgrs = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The elapsed-realtime clock ignores wall-clock changes and wakes the device; a delay of
		// 300000 fires five minutes after this call.
		alarmMgrs.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayTimeInMillis, operation);
	}

}
