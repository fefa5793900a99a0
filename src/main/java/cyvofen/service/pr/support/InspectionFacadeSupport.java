/*
 * Marks an inspection task as done once its picture record exists. On the calling thread it
 * narrows the task's schedule to the reminder's date, links the task to the record and saves it as
 * finished. A background job then finishes the prescription, commits the schedule changes and
 * broadcasts a calendar refresh. The three service fields are never assigned here; they carry
 * @ServiceInject, and the constructor passes the instance to initService before any method can
 * run.
 */
package cyvofen.service.pr.support;

import android.content.Intent;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.frame.ServiceInject;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.pr.InspectionFacade;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.PHRScheduleService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskStatus;

public class InspectionFacadeSupport extends XKBaseServiceSupport implements
		InspectionFacade {

	@ServiceInject
	private PHRTaskService phrTaskService;

	@ServiceInject
	private PHRScheduleService phrScheduleService;
	
	@ServiceInject
	private PHRPrescriptionService prescriptionService;

	public InspectionFacadeSupport() {
		XKApplication.initService(this);
	}
	
	@Override
	public void addInspectionRecord(final PictureRecordObject recordObject, final PHRTaskObject taskObject) {
		//修改schedule表
		String datetime = taskObject.remindTime;
		// The schedule is read before the prescription's schedules are deleted, so this copy is
		// still held in memory and is saved again below with new bounds.
		PHRScheduleObject mPHRScheduleObject =  phrScheduleService.getScheduleByScheduleId(taskObject.scheduleId);
		phrScheduleService.deleteScheduleByPrescriptionId(taskObject.prescriptionId);
		// Takes the part before the first space as the date: for "D T", D becomes both bounds, so
		// the schedule covers one day. A value with no space is used whole; a null remindTime
		// throws here.
		String date = datetime.split(" ")[0];
		mPHRScheduleObject.validBeginTime = date;
		mPHRScheduleObject.validEndTime = date;
		phrScheduleService.setSchedule(mPHRScheduleObject);
		taskObject.phrRecordId = recordObject.getEntityId();
		taskObject.status = PHRTaskStatus.FINISH;
		taskObject.handleTime = DateTimeHelper.minus.fdt();
		phrTaskService.saveOrModifyTask(taskObject);
		// The caller returns before this job runs, so the prescription finish, schedule commit and
		// broadcast may still be pending when the method returns.
		getExecutor().execute(new Runnable() {
			@Override
			public void run() {
					prescriptionService.finishPrescription(taskObject.prescriptionId);
					phrScheduleService.commit();
					//发起广播
					Intent intent = new Intent();
					intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
					intent.putExtra("REFRESHTYPE", 100001);
					XKApplication.getInstance().sendBroadcast(intent);
			}
		});
	}

}
