/*
 * The contract of the task layer, bound by ServiceSupport to PHRTaskSuport. Callers create and
 * store tasks, query them for today, a date, a prescription or a range of days, and postpone them.
 * Blood glucose, blood pressure, diet and sport records are handed in so that a matching task is
 * marked done. PHRTaskFilter lets a caller decide, task by task, what a query returns.
 */
package cyvofen.service.task;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.diet.DMDietRecordObject;
import cyvofen.service.prescription.PHRPrescriptionDetail;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.sport.SMSportObject;
import cyvofen.service.task.support.PHRTaskSuport;

/**
 * The service of the tasks that prescriptions and schedules make (saveOrModifyTask, getTaskToday,
 * postponeTask, matchTaskWith...Record ...), implemented by PHRTaskSuport.
 */
@ServiceSupport(support = PHRTaskSuport.class)
public interface PHRTaskService extends XKRelativeService {

    /** Which tasks a reminder or list shows. */
    public interface PHRTaskFilter {
        /**
         * Return true to keep the task; the today queries in PHRTaskSuport keep every task when
         * the filter is null.
         */
        boolean filter(PHRTaskObject phrTaskObject);
    }

    void refreshTaskList();

    boolean hasTask(PHRTaskObject phrTaskObject);

    void saveTasks(List<PHRTaskObject> tasks);

    void saveOrModifyTask(PHRTaskObject taskObject);

    List<PHRTaskObject> getTaskToday(PHRTaskFilter filter);

    List<PHRTaskObject> getTaskTodayFilter(PHRTaskFilter filter);

    List<PHRTaskObject> getWeekTaskToday(PHRTaskFilter filter);

    List<PHRTaskObject> getTaskByDate(String date);

    List<PHRTaskObject> getTaskByPrescriptionId(String prescriptionId);

    /**
     * The result keeps the days in the order given, as the LinkedHashMap in PHRTaskSuport does.
     */
    Map<String, List<PHRTaskObject>> getTaskByPrescriptionId(String prescriptionId, String[] days);

    /**
     * Both bounds need at least ten characters, and only their first ten are parsed as days; a
     * parse failure surfaces as ParseException.
     */
    Map<String, Map<PHRRemindPeriod, List<PHRPrescriptionDetail>>> getTaskByWeek(PHRPrescriptionType type, String startTime,
            String endTime) throws ParseException;

    Map<String, PHRTaskStatus> getDietHisTaskCurrentMonth(String prescriptionId, String dietRecordId);

    boolean isPostponeAble(PHRTaskObject phrTaskObject);

    /**
     * The new time is stored by the task DAO; callers can check isPostponeAble first.
     */
    void postponeTask(PHRTaskObject phrTaskObject, Date date);

    void matchTaskWithBloodGlucoseRecord(BGMBloodGlucoseObject record);

    void matchTaskWithBloodPressureRecord(BGPBloodPressureObject record);

    void matchTaskWithDietRecord(DMDietRecordObject record);

    void matchTaskWithSportRecord(SMSportObject record);
}
