/*
 * Shows a reminder dialog for one or more due tasks and acts on the user's choice. init() lists
 * each task as its reminder time, period label and intro, and picks the first button's label. The
 * act-now button opens the task calendar when there are several tasks; for a single task it opens
 * an entry or exercise screen chosen from the task's type. The delay button moves every task five
 * minutes later and sets a new alarm, and the ignore button broadcasts a calendar refresh. Every
 * path, and a one-minute timer, ends in finishDialog(), and the static isCloes flag tells the
 * timer whether a button was already pressed.
 */
package cyvofen.cdpm.patient.reminder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.bloodpressure.HRBloodPressureEntryActivity;
import cyvofen.cdpm.patient.healthrecord.bloodsugar.HRBloodSugarEntryActivity;
import cyvofen.cdpm.patient.healthrecord.diet.HRDietActivity;
import cyvofen.cdpm.patient.healthrecord.drug.HRDrugEnteringActivity;
import cyvofen.cdpm.patient.healthrecord.sport.HRSportActivity;
import cyvofen.cdpm.patient.receiver.CDPMRemindingBroadcastReceiver;
import cyvofen.cdpm.patient.taskcalendar.SportResponse;
import cyvofen.cdpm.patient.taskcalendar.TaskCalendarActivity;
import cyvofen.cdpm.patient.taskcalendar.util.TaskCalendarUtil;
import cyvofen.cdpm.sport.activity.AerobicExerciseCyclingActivity;
import cyvofen.cdpm.sport.activity.AerobicExerciseRunningActivity;
import cyvofen.cdpm.sport.activity.FlexibilityExerciseActivity;
import cyvofen.cdpm.sport.activity.StrengthActivity;
import cyvofen.cdpm.sport.bean.AerobicExerciseRequest;
import cyvofen.cdpm.sport.bean.FlexibilityExerciseRequest;
import cyvofen.cdpm.sport.bean.StrengthRequest;
import cyvofen.cdpm.sport.enums.StrengthType;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;

public class TaskNotificationDialogView extends FrameLayout implements XKBaseApplication.Finder{
	/**
	 * Static, so every dialog instance shares it: init() sets it to true, and each button sets it
	 * to false so the one-minute handler skips its refresh broadcast.
	 */
	public static Boolean isCloes = true;
	@ViewInject
	Button processedImmediatelyButton,delayProcessingButton,ignoreButton;
	@ViewInject
	TextView taskContentTextview;
	@ServiceInject
	PHRTaskService mPHRTaskService;
	/**
	 * Always list.get(0); with a single task it decides both the button label and which screen the
	 * act-now button opens.
	 */
	PHRTaskObject mTask;
    List<PHRTaskObject> list;
    /**
     * Set only by the second constructor; when it stays null the timed close sends no refresh
     * broadcast.
     */
    TaskNotificationDialogActivity mTaskNotificationDialogActivity;

	public TaskNotificationDialogView(Context context, List<PHRTaskObject> list){
		super(context);
		this.list = list;
		View.inflate(getContext(), R.layout.task_activity_notification_dialog,this);
		// init() writes to the views, so it must run after the layout is inflated and after
		// XKApplication.init.
		XKApplication.init(this, FrameLayout.class);
		init();
	}

	public TaskNotificationDialogView(TaskNotificationDialogActivity taskNotificationDialogActivity, List<PHRTaskObject> list) {
		super(taskNotificationDialogActivity);
		this.list = list;
		this.mTaskNotificationDialogActivity = taskNotificationDialogActivity;
		View.inflate(getContext(), R.layout.task_activity_notification_dialog,this);
		XKApplication.init(this, FrameLayout.class);
		init();
	}

	private void init(){
		isCloes = true;
		// The list must hold at least one task; an empty list makes get(0) throw here.
		mTask = list.get(0);
		initprocessedImmediatelyName();
		StringBuffer sb = new StringBuffer();
		for(int i = 0;i<list.size();i++){
			PHRTaskObject mPHRTaskObject = list.get(i);
			if(i != 0){
				sb.append("\n");
			}
			Calendar mCalendar = Calendar.getInstance();
			try {
				// If the original reminder time fails to parse, the time is left out of that line,
				// but the period label and intro are still appended.
				mCalendar.setTime(DateTimeHelper.minus.st(mPHRTaskObject.getRemindOriginalTime()));
				DecimalFormat df1 = new DecimalFormat("00");
				// DecimalFormat("00") pads to two digits, so 9:05 becomes "09:05 ", giving lines
				// like "09:05 <period> <intro>" joined by newlines.
				sb.append(df1.format(mCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + df1.format(mCalendar.get(Calendar.MINUTE))+" " );
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if(mPHRTaskObject.taskPeriod != null){
				sb.append(mPHRTaskObject.taskPeriod.getLabel() + " ");
			}
			sb.append(mPHRTaskObject.intro);
		}
		taskContentTextview.setText(sb.toString());
		// close the dialog automatically after one minute
		closeHandler.sendMessageDelayed(new Message(), 60 * 1000);
	}

	private void initprocessedImmediatelyName(){
		// More than one task always gets the generic label; a single task whose type has no case
		// here keeps the label from the layout.
		if(list.size() > 1){
			processedImmediatelyButton.setText("立即查看");
		}else{
			switch(list.get(0).getType()){
			case MEDICATION:
				processedImmediatelyButton.setText("服用药品");
				break;
			case DIET:
				processedImmediatelyButton.setText("录入数据");
				break;
			case SPORT:
				processedImmediatelyButton.setText("录入数据");
				break;
			case BLOODSUGAR:
				processedImmediatelyButton.setText("录入数据");
				break;
			case BLOODPRESSURE:
				processedImmediatelyButton.setText("录入数据");
				break;
			case SPORT_PERFESSIONAL:
				processedImmediatelyButton.setText("开始运动");
				break;
			}
		}
	}

	@ListenerInject(
			listenerType = ListenerInject.ListenerType.ON_CLICK,
			viewId = R.id.processedImmediatelyButton)
	@SuppressLint("NewApi")
	public void PIButtonOnclick(View view){
		isCloes = false;
		// With several tasks the whole list goes to the calendar screen under "MultitaskingList";
		// the cast needs the runtime list to be Serializable, or it throws ClassCastException.
		if (list.size() > 1) {
			Intent drugIntent = new Intent(getContext(),
					TaskCalendarActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("MultitaskingList", (Serializable) list);
			drugIntent.putExtras(mBundle);
			getContext().startActivity(drugIntent);
		} else {
			switch (mTask.getType()) {
			case BLOODPRESSURE:
				Intent intent = new Intent(getContext(),HRBloodPressureEntryActivity.class);
				intent.putExtra("phrTaskObject", mTask);
				intent.putExtra("entranceType", 1);
				getContext().startActivity(intent);
				break;
			case BLOODSUGAR:
				Intent intent1 = new Intent(getContext(),HRBloodSugarEntryActivity.class);
				intent1.putExtra("phrTaskObject", mTask);
				intent1.putExtra("entranceType", 1);
				getContext().startActivity(intent1);
				break;
			case MEDICATION:
				Intent drugIntent = new Intent(getContext(),
						HRDrugEnteringActivity.class);
				// The extra key "tsak" is used as it stands; the receiving screen reads the task
				// under that key.
				drugIntent.putExtra("tsak", mTask);
				getContext().startActivity(drugIntent);
				break;
			case DIET:
				Intent dietIntent = new Intent(getContext(), HRDietActivity.class);
				dietIntent.putExtra("flag", "1");
				dietIntent.putExtra("hrdietTask", mTask);
				getContext().startActivity(dietIntent);
				break;
			case SPORT:
				// Fills remindTime from DateTimeHelper.minus.fdt() when it is null, so the sport
				// screen always gets one.
				if(mTask.remindTime == null){
					mTask.setRemindTime(DateTimeHelper.minus.fdt());
				}
				Intent intent2 = new Intent(getContext(), HRSportActivity.class);
				intent2.putExtra("sportTask", mTask);
				intent2.putExtra("flag", "1");
				intent2.putExtra("type", 1);
				getContext().startActivity(intent2);
				break;
			case SPORT_PERFESSIONAL:
				Intent performIntent = new Intent();
				performIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// SportResponse receives the task and context through static setters before
				// launch; the exercise screen is given only the response class name to reach it.
				SportResponse.setTask(mTask);
				SportResponse.setContext(getContext());
				performIntent.putExtra("responseClassName", SportResponse.class.getName());
				// Categories other than AEROBICS, FLEXIBLE and STRENGTH start no screen, but the
				// dialog is still closed below.
				switch(mTask.detail.getSportDetail().getCategory()){
				case AEROBICS:
					AerobicExerciseRequest request = new AerobicExerciseRequest();
					// WALK and RUN level-1 codes go to the running screen with a strength index;
					// every other aerobic code goes to the cycling screen.
					if("WALK".equals(mTask.detail.getSportDetail().getCode_level_1()) || "RUN".equals(mTask.detail.getSportDetail().getCode_level_1())){
						performIntent.setClass(getContext(), AerobicExerciseRunningActivity.class);
						request.setSportName(mTask.detail.getSportDetail().getName_level_1() + mTask.detail.getSportDetail().getName_level_2());
						request.setSportTime(mTask.detail.getSportDetail().getDetail().getSpecialtyaerobics().getLength());
						// WALK maps name_level_2 to indexes 0 to 6 and falls back to 0; RUN maps
						// to 7 to 11 and falls back to 7. For example, RUN with the fourth RUN
						// name gives 10.
						if("WALK".equals(mTask.detail.getSportDetail().getCode_level_1())){
							if("慢速".equals(mTask.detail.getSportDetail().getName_level_2())){
								request.setSportStrength(0);
							}else if("中速".equals(mTask.detail.getSportDetail().getName_level_2())){
								request.setSportStrength(1);
							}else if("快速".equals(mTask.detail.getSportDetail().getName_level_2())){
								request.setSportStrength(2);
							}else if("后退".equals(mTask.detail.getSportDetail().getName_level_2())){
								request.setSportStrength(3);
							}else if("慢速-轻物".equals(mTask.detail.getSportDetail().getName_level_2())){
								request.setSportStrength(4);
							}else if("中速-轻物".equals(mTask.detail.getSportDetail().getName_level_2())){
								request.setSportStrength(5);
							}else if("快速-轻物".equals(mTask.detail.getSportDetail().getName_level_2())){
								request.setSportStrength(6);
							}else{
								request.setSportStrength(0);
							}
						}
						if("RUN".equals(mTask.detail.getSportDetail().getCode_level_1())){
							if("慢速".equals(mTask.detail.getSportDetail().getName_level_2())){
								request.setSportStrength(7);
							}else if("中速".equals(mTask.detail.getSportDetail().getName_level_2())){
								request.setSportStrength(8);
							}else if("稍快".equals(mTask.detail.getSportDetail().getName_level_2())){
								request.setSportStrength(9);
							}else if("快速".equals(mTask.detail.getSportDetail().getName_level_2())){
								request.setSportStrength(10);
							}else if("中速椭圆机运动".equals(mTask.detail.getSportDetail().getName_level_2())){
								request.setSportStrength(11);
							}else{
								request.setSportStrength(7);
							}
						}
						//设置默认身高，体重
						request.setBodyHeight(1.70f);
						request.setBodyWeight(75.6f);

						performIntent.putExtra(AerobicExerciseRequest.class.getName(), request);
					}else{
						// The cycling request carries the sport name and time to that screen.
						performIntent.setClass(getContext(), AerobicExerciseCyclingActivity.class);
						request.setSportName(mTask.detail.getSportDetail().getName_level_1() + mTask.detail.getSportDetail().getName_level_2());
						request.setSportTime(mTask.detail.getSportDetail().getDetail().getSpecialtyaerobics().getLength());
						performIntent.putExtra(AerobicExerciseRequest.class.getName(), request);
					}
					getContext().startActivity(performIntent);
					break;
				case FLEXIBLE:
					FlexibilityExerciseRequest flexRequest = new FlexibilityExerciseRequest();
					flexRequest.setSportName(mTask.detail.getSportDetail().getName_level_1() + mTask.detail.getSportDetail().getName_level_2());
					flexRequest.setSportTime(mTask.detail.getSportDetail().getDetail().getSpecialtyflexible().getLength());
					flexRequest.setSportGroup(mTask.detail.getSportDetail().getDetail().getSpecialtyflexible().getTime());
					flexRequest.setSportIntervalTime(mTask.detail.getSportDetail().getDetail().getSpecialtyflexible().getInterval());
					flexRequest.setSportVideo(TaskCalendarUtil.sportVideoObjectTransformLocalToStorehouse(mTask.detail.getSportDetail()));
					performIntent.setClass(getContext(), FlexibilityExerciseActivity.class);
					performIntent.putExtra(FlexibilityExerciseRequest.class.getName(), flexRequest);
					getContext().startActivity(performIntent);

					break;
				case STRENGTH:
					StrengthRequest strengthRequest = new StrengthRequest();
					// The type is chosen from the pair of level-1 and level-2 codes; any pair not
					// listed becomes OTHERS.
					if("CHEST".equals(mTask.detail.getSportDetail().getCode_level_1()) && "xk_exercise_item_k00018".equals(mTask.detail.getSportDetail().getCode_level_2())){
						strengthRequest.setSportType(StrengthType.PUSHUP);
					}else if("LOWER_LIMB".equals(mTask.detail.getSportDetail().getCode_level_1()) && "xk_exercise_item_k00031".equals(mTask.detail.getSportDetail().getCode_level_2())){
						strengthRequest.setSportType(StrengthType.SQUAT);
					}else if("ABDOMEN".equals(mTask.detail.getSportDetail().getCode_level_1()) && "xk_exercise_item_k00050".equals(mTask.detail.getSportDetail().getCode_level_2())){
						strengthRequest.setSportType(StrengthType.CRUNCHES);
					}else{
						strengthRequest.setSportType(StrengthType.OTHERS);
					}
					strengthRequest.setSportName(mTask.detail.getSportDetail().getName_level_1() + mTask.detail.getSportDetail().getName_level_2());
					// The request's group comes from getGourp(), its number from getTime() and its
					// interval from getInterval() of the strength detail.
					strengthRequest.setSportGroup(mTask.detail.getSportDetail().getDetail().getSpecialtystrength().getGourp());
					strengthRequest.setSportIntervalTime(mTask.detail.getSportDetail().getDetail().getSpecialtystrength().getInterval());
					strengthRequest.setSportNumber(mTask.detail.getSportDetail().getDetail().getSpecialtystrength().getTime());
					strengthRequest.setSportVideo(TaskCalendarUtil.sportVideoObjectTransformLocalToStorehouse(mTask.detail.getSportDetail()));
					performIntent.putExtra(StrengthRequest.class.getName(), strengthRequest);
					performIntent.setClass(getContext(), StrengthActivity.class);
					getContext().startActivity(performIntent);
					break;
			}
		}
		}
		// Runs after every branch, including the ones that start no screen.
		finishDialog();
		}

	// the hosting activity is closed through its finishNotificationDialogActivity method, looked up by name
	private void finishDialog() {
		// Any failure, such as a host context without this method, is only printed, and the dialog
		// then stays open.
		try {
			Method method = getContext().getClass().getMethod("finishNotificationDialogActivity");
			method.invoke(getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@ListenerInject(
			listenerType = ListenerInject.ListenerType.ON_CLICK,
			viewId = R.id.delayProcessingButton)
	public void DPButtonOnclick(View view){
		isCloes = false;
		// Each task's remindTime is parsed, moved forward five minutes and written back, so 08:00
		// becomes 08:05; if parsing fails, the calendar keeps the current time and the result is
		// now plus five minutes.
		for(PHRTaskObject p:list){
			Calendar c=Calendar.getInstance();
			try {
				c.setTime(DateTimeHelper.minus.fdt(p.remindTime));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			c.add(Calendar.MINUTE, 5);
			p.setRemindTime(DateTimeHelper.minus.fdt(c.getTime()));
		}
		// The list is stored under the first task's updated remindTime, the same key passed to the
		// alarm. The 300*1000 ms delay matches the five minutes added above.
		TaskNotificationDialogActivity.getDelayList().put(mTask.remindTime,list);
		CDPMRemindingBroadcastReceiver.startAlarmManagerForDelay(getContext(), 300*1000L,mTask.remindTime);
		finishDialog();
	}

	@ListenerInject(
			listenerType = ListenerInject.ListenerType.ON_CLICK,
			viewId = R.id.ignoreButton)
	public void IButtonOnclick(View view){
		isCloes = false;
		Intent intent = new Intent();
		// Sends the calendar refresh action and then closes the dialog, leaving the reminder times
		// unchanged.
		intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
		getContext().sendBroadcast(intent);
		finishDialog();
	}

	/**
	 * The no-argument Handler uses the looper of the thread that builds the view, so the delayed
	 * message from init() is handled on that thread.
	 */
	Handler closeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The refresh is sent only when no button was pressed, but finishDialog() runs in
			// either case.
			if (isCloes) {
				Intent intent = new Intent();
				intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
				if (mTaskNotificationDialogActivity != null) {
					mTaskNotificationDialogActivity.sendBroadcast(intent);
				}
			}
			finishDialog();
			super.handleMessage(msg);
		}
	};
}
