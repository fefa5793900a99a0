package cyvofen.service.task;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.diet.DMDietRecordObject;
import cyvofen.service.prescription.PHRPrescriptionDetail;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.sport.SMSportObject;

/**
 * The tasks that the prescriptions' schedules make: stored, listed per day, week or prescription,
 * postponed, and matched with the records that fulfil them. Implemented by PHRTaskSuport, which
 * the plans part names here (@ServiceSupport) once its task storage compiles.
 */
public interface PHRTaskService extends XKRelativeService {

	/** Decides which tasks a listing keeps. */
	public interface PHRTaskFilter {
		boolean filter(PHRTaskObject phrTaskObject);
	}

	public void refreshTaskList();

	public boolean hasTask(PHRTaskObject phrTaskObject);

	public void saveTasks(List<PHRTaskObject> tasks);

	public void saveOrModifyTask(PHRTaskObject taskObject);

	public List<PHRTaskObject> getTaskToday(PHRTaskFilter filter);

	public List<PHRTaskObject> getTaskTodayFilter(PHRTaskFilter filter);

	public List<PHRTaskObject> getWeekTaskToday(PHRTaskFilter filter);

	public List<PHRTaskObject> getTaskByDate(String date);

	public List<PHRTaskObject> getTaskByPrescriptionId(String prescriptionId);

	public Map<String, List<PHRTaskObject>> getTaskByPrescriptionId(String prescriptionId, String[] days);

	public Map<String, Map<PHRRemindPeriod, List<PHRPrescriptionDetail>>> getTaskByWeek(PHRPrescriptionType type,
			String startTime, String endTime) throws ParseException;

	public Map<String, PHRTaskStatus> getDietHisTaskCurrentMonth(String prescriptionId, String dietRecordId);

	public boolean isPostponeAble(PHRTaskObject phrTaskObject);

	public void postponeTask(PHRTaskObject phrTaskObject, Date date);

	public void matchTaskWithBloodGlucoseRecord(BGMBloodGlucoseObject record);

	public void matchTaskWithBloodPressureRecord(BGPBloodPressureObject record);

	public void matchTaskWithDietRecord(DMDietRecordObject record);

	public void matchTaskWithSportRecord(SMSportObject record);
}
