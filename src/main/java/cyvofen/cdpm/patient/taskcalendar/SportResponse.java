/*
 * Turns a finished exercise session into a saved sport record and an updated calendar task. Before
 * a result arrives, callers set the shared static task and context with setTask and setContext.
 * Each of the three SaveResponse callbacks then builds a record from that task's sport detail via
 * sportRecordFinish. It writes the record id, status and completed value back onto the task and
 * saves it through the task service. When a context is set, it also broadcasts a refresh for the
 * task's date. The static fields are shared by every instance, so any callback updates the last
 * task that was set.
 */
package cyvofen.cdpm.patient.taskcalendar;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.sport.bean.AerobicExerciseResponse;
import cyvofen.cdpm.sport.bean.FlexibilityExerciseResponse;
import cyvofen.cdpm.sport.bean.StrengthResponse;
import cyvofen.cdpm.sport.enums.SportFeeling;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.prescription.PHRPrescriptionSubType;
import cyvofen.service.sport.SMAppType;
import cyvofen.service.sport.SMSportFeel;
import cyvofen.service.sport.SMSportObject;
import cyvofen.service.sport.SMSportRecordService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskStatus;

/**
 * 描述：运动处方运动完成后 - 运动记录saveOrModifyTask<br>
 */
public class SportResponse implements AerobicExerciseResponse.SaveResponse, FlexibilityExerciseResponse.SaveResponse,
		StrengthResponse.SaveResponse {
	
	@ServiceInject
	private SMSportRecordService recordService;
	@ServiceInject
	private PHRTaskService taskService;
	/**
	 * Static, so it is shared by all instances; every callback dereferences it, so setTask must
	 * have been called with a non-null task before any result arrives.
	 */
	private static PHRTaskObject taskObject = null;
	/**
	 * May stay null; the task is then still saved, but no refresh broadcast is sent.
	 */
	private static Context context = null;
	
	public SportResponse() {
		// Hands this instance to XKappApplication.initService; the callbacks use recordService and
		// taskService, which no shown code assigns directly.
		XKappApplication.initService(this);
	}
	
	public static void setTask(PHRTaskObject task) {
		taskObject = task;
	}
	
	public static void setContext(Context ctx) {
		context = ctx;
	}
	
	@Override
	public void onAerobicResult(AerobicExerciseResponse response) {
		// 记录保存至SMSportRecordInfo
		Log.e("SportResponse", taskObject + "+");
		// Only the aerobic result carries calories; the flexibility and strength callbacks pass 0.
		String recordId = this.sportRecordFinish(taskObject, response.getSportFeeling(), response.getCalorie());
		setAerobicTask(taskObject,recordId, response);
	}
	
	@Override
	public void onFlexResult(FlexibilityExerciseResponse response) {
		// 同上
		Log.e("SportResponse", taskObject + "+");
		String recordId = this.sportRecordFinish(taskObject, response.getSportFeeling(), 0);
		setFlexTask(taskObject,recordId, response);
	}
	
	@Override
	public void onStrengthResult(StrengthResponse response) {
		
		Log.e("SportResponse", taskObject + "+");
		String recordId = this.sportRecordFinish(taskObject, response.getSportFeeling(), 0);
		setStrengthTask(taskObject,recordId, response);
	}
	
	/**
	 * Maps the reported feeling to the record's feel and builds one SMSportObject from the task's
	 * sport detail, stamped with the current time. It submits the object as a one-element list and
	 * returns the object's id, so the caller can link the task to the record.
	 */
	private String sportRecordFinish(PHRTaskObject task, SportFeeling feel, double calorie) {
		SMSportFeel smfeel = null;
		switch (feel) {
			case QUIET:
				smfeel = SMSportFeel.QUIET;
				break;
			case RELAXED:
				smfeel = SMSportFeel.EASY;
				break;
			case LABORIOUS:
				smfeel = SMSportFeel.HARD;
				break;
			case VERY_LABORIOUS:
				smfeel = SMSportFeel.VERY_HARD;
				break;
			// A feeling outside the four listed cases leaves smfeel null, and the record is saved
			// with no feel.
			default:
				break;
		}
		List<SMSportObject> sportList = new ArrayList<SMSportObject>();	// 生成一个sportObject
 		SMSportObject sm = new SMSportObject();
 		sm.setItemName1(task.detail.getSportDetail().getName_level_1());
 		sm.setItemName2(task.detail.getSportDetail().getName_level_2());
 		sm.setItemCode1(task.detail.getSportDetail().getCode_level_1());
 		sm.setItemCode2(task.detail.getSportDetail().getCode_level_2());
 		sm.setPrescriptionSubType(PHRPrescriptionSubType.SPORT_PROFESSION);
 		sm.setDetail(task.detail.getSportDetail().getDetail());
 		sm.setRemark("");
 		sm.setType(task.detail.getSportDetail().getCategory());
 		sm.setFeel(smfeel);
 		sm.setCalorie(calorie);
 		sm.setOptTime(DateTimeHelper.minus.fdt());
 		sm.setTestTime(DateTimeHelper.minus.fdt());
 		sm.setAppType(SMAppType.APP_TYPE_SPORT_PROFESSION);	// 与健康自我管理区分
 		Log.e("[XK]", "[SportResponse] - 运动记录保存");
 		sportList.add(sm);
 		// The listener only logs; the id returned below is read from sm after this call, not from
 		// the listener's params.
 		recordService.addSportRecordInfo(sportList, new OnFinishSavingListener() {
			
			@Override
			public void onFinishSaving(String... params) {
				Log.e("SportResponse", "运动记录保存成功");
			}
		});
 		return sm.getId();
	}
	
	private void setAerobicTask(PHRTaskObject taskObject, String recordId, AerobicExerciseResponse response) {
		taskObject.phrRecordId = recordId;
		// isDone alone decides both fields: true gives FINISH with reachTarget true, false gives
		// UNDO with reachTarget false.
		if (response.isDone()) {
			taskObject.status = PHRTaskStatus.FINISH;
			taskObject.reachTarget = true;
		} else {
			taskObject.status = PHRTaskStatus.UNDO;
			taskObject.reachTarget = false;
		}
		// The completed value is the valid time narrowed to int; the strength callback stores a
		// count instead.
		taskObject.completeValue = (int) response.getValidTime();
		taskObject.handleTime = DateTimeHelper.minus.fdt();
		
		// The save call is made before the broadcast below, so a receiver that reloads the date is
		// only told to refresh after the task was handed to the service.
		taskService.saveOrModifyTask(taskObject);
		
		// 刷新日历视图，或刷新任务项列表 - 使用广播
		if (context != null) {
			Intent intent = new Intent();
			intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");	// tc--task calendar
			// Takes the text before the first space of remindTime, the date part of a "date time"
			// value; with no space, the whole string is used.
			String date = taskObject.remindTime.split(" ")[0];
			intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_SPECIFIEDDATE);
			intent.putExtra("SPECIFIEDDATE", date);
			context.sendBroadcast(intent);
		}
	}
	
	private void setFlexTask(PHRTaskObject taskObject, String recordId, FlexibilityExerciseResponse response) {
		taskObject.phrRecordId = recordId;
		if (response.isDone()) {
			taskObject.status = PHRTaskStatus.FINISH;
			taskObject.reachTarget = true;
		} else {
			taskObject.status = PHRTaskStatus.UNDO;
			taskObject.reachTarget = false;
		}
		taskObject.completeValue = (int) response.getValidTime();
		taskObject.handleTime = DateTimeHelper.minus.fdt();
		
		// Same save-then-broadcast order as setAerobicTask.
		taskService.saveOrModifyTask(taskObject);
		
		// 刷新日历视图，或刷新任务项列表 - 使用广播
		if (context != null) {
			Intent intent = new Intent();
			intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");	// tc--task calendar
			String date = taskObject.remindTime.split(" ")[0];
			intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_SPECIFIEDDATE);
			intent.putExtra("SPECIFIEDDATE", date);
			context.sendBroadcast(intent);
		}
	}
	
	private void setStrengthTask(PHRTaskObject taskObject, String recordId, StrengthResponse response) {
		taskObject.phrRecordId = recordId;
		if (response.isDone()) {
			taskObject.status = PHRTaskStatus.FINISH;
			taskObject.reachTarget = true;
		} else {
			taskObject.status = PHRTaskStatus.UNDO;
			taskObject.reachTarget = false;
		}
		// Unlike the other two callbacks, completeValue here is the valid sport count from the
		// strength result, not a time.
		taskObject.completeValue = response.getValidSportCount();
		taskObject.handleTime = DateTimeHelper.minus.fdt();
		
		taskService.saveOrModifyTask(taskObject);
		// 刷新日历视图，或刷新任务项列表 - 使用广播
		if (context != null) {
			Intent intent = new Intent();
			intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");	// tc--task calendar
			String date = taskObject.remindTime.split(" ")[0];
			intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_SPECIFIEDDATE);
			intent.putExtra("SPECIFIEDDATE", date);
			context.sendBroadcast(intent);
		}
	}
	
}
