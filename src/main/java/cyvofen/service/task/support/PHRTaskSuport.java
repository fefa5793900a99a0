/*
 * Implements the task service on a SQLite task DAO, a schedule DAO and a Thrift RPC client, with
 * the rest-time and prescription services obtained lazily when injection has not happened yet.
 * refreshTaskList turns each schedule valid today into a task unless one for the same schedule and
 * day is already stored. Queries read rows back and refill their prescription detail. Record
 * matching switches the first open task of that day and kind to FINISH. Writes call setModified,
 * and the onUpdate and onCommit hooks pull rows from the platform and push rows to it.
 */
package cyvofen.service.task.support;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.enums.XKWeek;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKUpdateResult;
import cyvofen.service.diet.DMDietRecordObject;
import cyvofen.service.pi.PIRestTimeService;
import cyvofen.service.prescription.PHRPrescriptionDetail;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.persistence.PHRScheduleDAO;
import cyvofen.service.sport.SMSportDetail;
import cyvofen.service.sport.SMSportObject;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskStatus;
import cyvofen.service.task.PHRTaskType;
import cyvofen.service.task.persistence.sqlite.PHRTaskSqlite;
import cyvofen.service.task.rpc.PHRTaskRPC;

/**
 * 任务服务实现: makes each day's tasks from the schedules of the running prescriptions, finds them
 * by day, week and prescription, marks them done when a matching record is entered, postpones
 * them, and synchronises them with the platform as pre-execution records.
 */
public class PHRTaskSuport extends XKRelativeSupport implements PHRTaskService {

    private static final String TAG = "PHRTaskSuport";

    /**
     * Injected, and used only by onUpdate and onCommit.
     */
    @RpcInject
    private PHRTaskRPC taskRPC;

    @DaoInject
    private PHRTaskSqlite taskDAO;

    @DaoInject
    private PHRScheduleDAO scheduleDAO;

    /**
     * Injected, but defaultTime calls XKBaseApplication.initService again when this is still null.
     */
    @ServiceInject
    private PIRestTimeService restTimeService;

    @ServiceInject
    private PHRPrescriptionService prescriptionService;

    /** The intro a sport task shows: the sport and how long, e.g. "快走 30分钟". */
    public static String getSportIntro(SMSportDetail detail) {
        if (detail == null) {
            return null;
        }
        // The second-level name is preferred over the first. A duration of zero or less drops the
        // minutes part, so a detail with no names and no duration gives an empty string.
        String name = detail.getName_level_2() != null ? detail.getName_level_2() : detail.getName_level_1();
        return (name == null ? "" : name) + (detail.getDuration() > 0 ? " " + detail.getDuration() + "分钟" : "");
    }

    /** The clock time a period is reminded at when its schedule names no time: by the user's rest schedule. */
    private String defaultTime(PHRRemindPeriod period) {
        if (period == null) {
            // Schedules with neither a time nor a period are reminded at eight in the morning.
            return "08:00:00";
        }
        if (restTimeService == null) {
            // This asks the application to inject this instance when it is called before
            // injection; if the service is still missing, fromValue receives null.
            XKBaseApplication.initService(this);
        }
        return period.fromValue(restTimeService == null ? null : restTimeService.getRestSchedule());
    }

    private PHRPrescriptionObject prescriptionOf(String prescriptionId) {
        if (prescriptionService == null) {
            XKBaseApplication.initService(this);
        }
        // Returns null for a null id or when the service cannot be obtained, so callers must allow
        // for a missing prescription.
        return prescriptionId == null || prescriptionService == null ? null : prescriptionService.getPrescription(prescriptionId);
    }

    /** Tasks as stored keep no detail (PHRTaskSqlite keeps it for a replaced task only): read back, they take their prescription's. */
    private List<PHRTaskObject> withDetail(List<PHRTaskObject> tasks) {
        if (tasks != null) {
            for (PHRTaskObject task : tasks) {
                // Only tasks without a detail cause a prescription lookup, one per task; the list
                // is changed in place and the same list is returned.
                PHRPrescriptionObject prescription = task.detail == null ? prescriptionOf(task.prescriptionId) : null;
                if (prescription != null) {
                    task.detail = prescription.prescriptionDetail;
                }
            }
        }
        return tasks;
    }

    /**
     * The kind of task a schedule makes: blood measuring is done within the week, an inspection
     * once, the others at their time, in their period of the day, or on the day.
     */
    private static PHRTaskType taskTypeOf(PHRScheduleObject schedule) {
        // Order matters here: an inspection is ONCE even when it has a time, and only a glucose or
        // pressure schedule with no time and no period becomes WEEK.
        if (schedule.prescriptionType == PHRPrescriptionType.INSPECTION) {
            return PHRTaskType.ONCE;
        }
        // a measurement planned at a time or period of the day is one task (the calendar reads WEEK
        // as the week's monitoring still to be planned, from the prescription's detail)
        if (schedule.remindTime != null && !schedule.remindTime.isEmpty()) {
            return PHRTaskType.TIME;
        }
        if (schedule.remindPeriod != null) {
            return PHRTaskType.PERIOD;
        }
        if (schedule.prescriptionType == PHRPrescriptionType.BLOODSUGAR || schedule.prescriptionType == PHRPrescriptionType.BLOODPRESSURE) {
            return PHRTaskType.WEEK;
        }
        return PHRTaskType.DAY;
    }

    private static String dayOf(PHRTaskObject task) {
        if (task.date != null) {
            return task.date;
        }
        // This falls back to the first ten characters of the remind time when date was never
        // derived.
        return task.remindTime != null && task.remindTime.length() >= 10 ? task.remindTime.substring(0, 10) : task.remindTime;
    }

    /** A task of one schedule on one day, not yet stored. */
    private PHRTaskObject newTask(PHRScheduleObject schedule, String day) {
        PHRTaskObject task = new PHRTaskObject();
        task.prescriptionId = schedule.prescriptionId;
        task.scheduleId = schedule.scheduleId;
        task.type = schedule.prescriptionType;
        task.taskType = taskTypeOf(schedule);
        task.taskPeriod = schedule.remindPeriod;
        // A time on the schedule wins over the period default, and an empty string counts as
        // absent.
        String time = schedule.remindTime != null && !schedule.remindTime.isEmpty() ? schedule.remindTime : defaultTime(schedule.remindPeriod);
        // A five-character HH:mm gets seconds appended, so "07:30" becomes "07:30:00" and the
        // remind time reads yyyy-MM-dd HH:mm:ss.
        if (time.length() == 5) {
            time = time + ":00";
        }
        // Going through setRemindTime fills date and weekIndex as well.
        task.setRemindTime(day + " " + time);
        task.detail = schedule.prescriptionDetail;
        // not yet handled: the calendar and the reminders read INGORE as still to do, UNDO as marked not done
        task.status = PHRTaskStatus.INGORE;
        if (schedule.prescriptionDetail != null && schedule.prescriptionDetail.getSportDetail() != null) {
            task.intro = getSportIntro(schedule.prescriptionDetail.getSportDetail());
        } else {
            // the description the calendar's rows and the reminders show
            PHRPrescriptionObject prescription = prescriptionOf(schedule.prescriptionId);
            task.intro = prescription == null ? null : prescription.intro;
        }
        return task;
    }

    private static boolean sameTask(PHRTaskObject a, PHRTaskObject b) {
        // When both schedule ids are present, identity is by schedule. Otherwise two tasks match
        // when their type and period agree, so two tasks of one type with no schedule id and no
        // period count as one.
        if (a.scheduleId != null && b.scheduleId != null) {
            return a.scheduleId.equals(b.scheduleId);
        }
        return a.getType() == b.getType() && a.taskPeriod == b.taskPeriod;
    }

    /** Makes today's tasks of every schedule valid today that has none yet. */
    @Override
    public void refreshTaskList() {
        // The same day string selects the schedules and becomes the day of each new task.
        String today = DateTimeHelper.minus.fd();
        List<PHRScheduleObject> schedules = scheduleDAO.getFeatureSchedule(today);
        if (schedules == null) {
            return;
        }
        for (PHRScheduleObject schedule : schedules) {
            PHRTaskObject task = newTask(schedule, today);
            // A second run on the same day adds nothing for a schedule that already has its task.
            if (!hasTask(task)) {
                // This saves straight through the DAO, without the asyncCommit that
                // saveOrModifyTask triggers.
                taskDAO.saveTaskWithOperation(task);
            }
        }
        // The service is marked modified even when no task was added.
        setModified(true);
    }

    @Override
    public boolean hasTask(PHRTaskObject phrTaskObject) {
        // A task with no prescription is never reported as stored.
        if (phrTaskObject.prescriptionId == null) {
            return false;
        }
        List<PHRTaskObject> tasks = taskDAO.getTask(phrTaskObject.prescriptionId, dayOf(phrTaskObject));
        if (tasks != null) {
            for (PHRTaskObject task : tasks) {
                if (sameTask(task, phrTaskObject)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void saveTasks(List<PHRTaskObject> tasks) {
        if (tasks == null) {
            return;
        }
        for (PHRTaskObject task : tasks) {
            saveOrModifyTask(task);
        }
    }

    @Override
    public void saveOrModifyTask(PHRTaskObject taskObject) {
        // A null id, or an id not found in the table, is saved as a new row.
        if (taskObject.taskId != null && taskDAO.getTaskByTaskId(taskObject.taskId) != null) {
            taskDAO.modifyTask(taskObject);
        } else {
            taskDAO.saveTaskWithOperation(taskObject);
        }
        setModified(true);
        // a task handled is sent as its execution record, as the record services send theirs
        asyncCommit();
    }

    private List<PHRTaskObject> filter(List<PHRTaskObject> tasks, PHRTaskFilter filter, boolean undoOnly) {
        List<PHRTaskObject> list = new ArrayList<PHRTaskObject>();
        if (tasks != null) {
            for (PHRTaskObject task : tasks) {
                // With undoOnly set, only INGORE tasks are kept, and UNDO and FINISH tasks are
                // dropped.
                if ((filter == null || filter.filter(task)) && (!undoOnly || task.status == PHRTaskStatus.INGORE)) {
                    list.add(task);
                }
            }
        }
        return list;
    }

    @Override
    public List<PHRTaskObject> getTaskToday(PHRTaskFilter filter) {
        // Unlike getTaskTodayFilter, this keeps tasks that were already handled and does not sort.
        return filter(withDetail(taskDAO.getTask(DateTimeHelper.minus.fd())), filter, false);
    }

    /** Today's tasks still to do that the filter lets through. */
    @Override
    public List<PHRTaskObject> getTaskTodayFilter(PHRTaskFilter filter) {
        // in the order of their times: the reminding receiver arms the alarm for the first one to come
        List<PHRTaskObject> list = filter(withDetail(taskDAO.getTask(DateTimeHelper.minus.fd())), filter, true);
        // Sorts with PHRTaskObject.compareTo: by remind time, then by period.
        Collections.sort(list);
        return list;
    }

    /** Today's tasks still to do that are done within the week or month (the blood measuring). */
    @Override
    public List<PHRTaskObject> getWeekTaskToday(PHRTaskFilter filter) {
        List<PHRTaskObject> list = new ArrayList<PHRTaskObject>();
        // This builds on getTaskTodayFilter, so only still-to-do tasks are checked, in time order.
        for (PHRTaskObject task : getTaskTodayFilter(filter)) {
            if (task.taskType == PHRTaskType.WEEK || task.taskType == PHRTaskType.MONTH) {
                list.add(task);
            }
        }
        return list;
    }

    @Override
    public List<PHRTaskObject> getTaskByDate(String date) {
        return withDetail(taskDAO.getTask(date));
    }

    @Override
    public List<PHRTaskObject> getTaskByPrescriptionId(String prescriptionId) {
        return withDetail(taskDAO.getTaskByPrescriptionId(prescriptionId));
    }

    /**
     * The tasks of a prescription on each of the given days ("yyyy-MM-dd:w", w the
     * Calendar.DAY_OF_WEEK), keyed by day; a day after today shows what its schedules will make.
     */
    @Override
    public Map<String, List<PHRTaskObject>> getTaskByPrescriptionId(String prescriptionId, String[] days) {
        Map<String, List<PHRTaskObject>> map = new LinkedHashMap<String, List<PHRTaskObject>>();
        String today = DateTimeHelper.minus.fd();
        List<PHRScheduleObject> schedules = null;
        for (String dayAndWeek : days) {
            // "yyyy-MM-dd:2" splits into the day and "2"; with no colon, parts has a single
            // element.
            String[] parts = dayAndWeek.split(":");
            String day = parts[0];
            List<PHRTaskObject> tasks = withDetail(taskDAO.getTask(prescriptionId, day));
            // String comparison works because yyyy-MM-dd sorts by date. Only days after today with
            // no stored tasks and a weekday part are predicted; other days map to whatever the DAO
            // returned, possibly null.
            if ((tasks == null || tasks.isEmpty()) && day.compareTo(today) > 0 && parts.length > 1) {
                if (schedules == null) {
                    // Schedules are read at most once per call, and only when a future day needs
                    // them.
                    schedules = scheduleDAO.getScheduleByPrescriptionId(prescriptionId);
                }
                // Integer.parseInt throws NumberFormatException on a weekday part that is not
                // numeric.
                XKWeek week = XKWeek.createXKWeek(Integer.parseInt(parts[1]));
                tasks = new ArrayList<PHRTaskObject>();
                if (schedules != null) {
                    for (PHRScheduleObject schedule : schedules) {
                        // A schedule applies on a day when its weekday matches and the day lies
                        // within its valid range; each bound is inclusive, and an absent bound is
                        // open.
                        if (schedule.weekDay == week && (schedule.validBeginTime == null || day.compareTo(schedule.validBeginTime) >= 0)
                                && (schedule.validEndTime == null || day.compareTo(schedule.validEndTime) <= 0)) {
                            // Predicted tasks are built by newTask but are not saved here.
                            tasks.add(newTask(schedule, day));
                        }
                    }
                }
            }
            map.put(day, tasks);
        }
        return map;
    }

    /** What the tasks of a kind of prescription ask for, by day and period, from start to end (days, both included). */
    @Override
    public Map<String, Map<PHRRemindPeriod, List<PHRPrescriptionDetail>>> getTaskByWeek(PHRPrescriptionType type, String startTime,
            String endTime) throws ParseException {
        Map<String, Map<PHRRemindPeriod, List<PHRPrescriptionDetail>>> map = new LinkedHashMap<String, Map<PHRRemindPeriod, List<PHRPrescriptionDetail>>>();
        Calendar day = Calendar.getInstance();
        // Only the first ten characters of each bound are used, and a shorter string throws
        // StringIndexOutOfBoundsException.
        day.setTime(DateTimeHelper.minus.fd(startTime.substring(0, 10)));
        Date end = DateTimeHelper.minus.fd(endTime.substring(0, 10));
        // Start and end on the same day give a single entry, and an end before the start gives an
        // empty map.
        while (!day.getTime().after(end)) {
            String date = DateTimeHelper.minus.fd(day.getTime());
            Map<PHRRemindPeriod, List<PHRPrescriptionDetail>> periods = new LinkedHashMap<PHRRemindPeriod, List<PHRPrescriptionDetail>>();
            List<PHRTaskObject> tasks = withDetail(taskDAO.getTask(date));
            if (tasks != null) {
                for (PHRTaskObject task : tasks) {
                    // A SPORT query also collects SPORT_PERFESSIONAL tasks, following the same
                    // rule finishTask uses.
                    if (task.getType() != type && !(type == PHRPrescriptionType.SPORT && task.getType() == PHRPrescriptionType.SPORT_PERFESSIONAL)) {
                        continue;
                    }
                    // Tasks without a period are grouped under a null key, which LinkedHashMap
                    // accepts.
                    List<PHRPrescriptionDetail> details = periods.get(task.taskPeriod);
                    if (details == null) {
                        details = new ArrayList<PHRPrescriptionDetail>();
                        periods.put(task.taskPeriod, details);
                    }
                    // The detail can still be null here when the prescription lookup found
                    // nothing.
                    details.add(task.detail);
                }
            }
            // Every day in the range gets an entry, and it is empty when no task matches.
            map.put(date, periods);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return map;
    }

    /** The status of each day's diet task of a prescription in the current month, by day. */
    @Override
    public Map<String, PHRTaskStatus> getDietHisTaskCurrentMonth(String prescriptionId, String dietRecordId) {
        Map<String, PHRTaskStatus> map = new HashMap<String, PHRTaskStatus>();
        // When no prescription id is given, the diet record's task supplies one.
        if (prescriptionId == null && dietRecordId != null) {
            prescriptionId = taskDAO.getDietPrescriptionId(dietRecordId);
        }
        if (prescriptionId == null) {
            return map;
        }
        // The first seven characters of today, yyyy-MM, select this month's days by prefix.
        String month = DateTimeHelper.minus.fd().substring(0, 7);
        List<PHRTaskObject> tasks = taskDAO.getTaskByPrescriptionId(prescriptionId);
        if (tasks != null) {
            for (PHRTaskObject task : tasks) {
                String day = dayOf(task);
                if (day != null && day.startsWith(month)) {
                    // When a prescription has several tasks on one day, the last one read decides
                    // that day's status.
                    map.put(day, task.status);
                }
            }
        }
        return map;
    }

    /** A task can be put off while it is still to do and its day has not passed. */
    @Override
    public boolean isPostponeAble(PHRTaskObject phrTaskObject) {
        String day = dayOf(phrTaskObject);
        // Comparing yyyy-MM-dd strings means today itself can still be postponed and yesterday
        // cannot.
        return phrTaskObject.status == PHRTaskStatus.INGORE && day != null && day.compareTo(DateTimeHelper.minus.fd()) >= 0;
    }

    @Override
    public void postponeTask(PHRTaskObject phrTaskObject, Date date) {
        // The new time is written by the DAO, and the service is marked modified only afterwards.
        taskDAO.postponeTask(phrTaskObject, date);
        setModified(true);
    }

    /**
     * The task a record matches: the one already linked to it, else the first task of that day still
     * to do, of that kind (and period, when given), marked done by the record.
     */
    private PHRTaskObject finishTask(PHRPrescriptionType type, String time, PHRRemindPeriod period, String recordId) {
        // A record already linked to a task returns that task unchanged, so saving the record
        // again does not finish a second task.
        PHRTaskObject linked = taskDAO.getTaskByRecordId(recordId);
        if (linked != null) {
            return linked;
        }
        // The record time must begin with a ten-character day; null or shorter times match
        // nothing.
        if (time == null || time.length() < 10) {
            return null;
        }
        List<PHRTaskObject> tasks = taskDAO.getTask(time.substring(0, 10));
        if (tasks == null) {
            return null;
        }
        for (PHRTaskObject task : tasks) {
            boolean sameType = task.getType() == type || (type == PHRPrescriptionType.SPORT && task.getType() == PHRPrescriptionType.SPORT_PERFESSIONAL);
            // A null period on either side matches any period. For example, a pressure reading,
            // which is passed with no period, takes the first open pressure task of its day
            // whatever that task's period is.
            if (sameType && task.status == PHRTaskStatus.INGORE && (period == null || task.taskPeriod == null || task.taskPeriod == period)) {
                // Only the first qualifying task in DAO order is finished.
                task.status = PHRTaskStatus.FINISH;
                task.phrRecordId = recordId;
                task.reachTarget = true;
                // handleTime is the moment of matching, not the time of the record.
                task.handleTime = DateTimeHelper.minus.fdt();
                // This is written through modifyTask directly, without asyncCommit.
                taskDAO.modifyTask(task);
                setModified(true);
                return task;
            }
        }
        return null;
    }

    @Override
    public void matchTaskWithBloodGlucoseRecord(BGMBloodGlucoseObject record) {
        finishTask(PHRPrescriptionType.BLOODSUGAR, record.collectionTime, PHRRemindPeriod.valueOf(record.bloodsugarPeriod),
                record.getEntityId());
    }

    @Override
    public void matchTaskWithBloodPressureRecord(BGPBloodPressureObject record) {
        // Blood pressure records carry no period, so any open pressure task on that day qualifies.
        finishTask(PHRPrescriptionType.BLOODPRESSURE, record.collectionTime, null, record.getEntityId());
    }

    @Override
    public void matchTaskWithDietRecord(DMDietRecordObject record) {
        finishTask(PHRPrescriptionType.DIET, record.getTestTime(), null, record.getEntityId());
    }

    @Override
    public void matchTaskWithSportRecord(SMSportObject record) {
        // Sport records match SPORT and SPORT_PERFESSIONAL tasks alike.
        finishTask(PHRPrescriptionType.SPORT, record.getTestTime(), null, record.getEntityId());
    }

    /** Takes the platform's tasks changed since the last time, in place of the local copies. */
    @Override
    protected JsonObject onUpdate(String userId) {
        // Asks for the changes made since this user's stored sync time.
        XKUpdateResult<PHRTaskObject> result = taskRPC.updateTaskList(taskDAO.getLastSyncTime(userId), userId);
        if (result != null && result.isSucceed()) {
            if (result.getRecordList() != null) {
                for (PHRTaskObject task : result.getRecordList()) {
                    // A row from the platform may replace one made here first. Its terminal id,
                    // when known, removes the local row, and its own id removes any older copy,
                    // before the whole list is saved.
                    String localId = task.getTerminalId(task.taskId);
                    if (localId != null) {
                        taskDAO.deleteTask(localId);
                    }
                    taskDAO.deleteTask(task.taskId);
                }
                taskDAO.saveTask(result.getRecordList());
            }
            // The sync time moves forward only on success, so a failed pull starts again from the
            // same point.
            taskDAO.setLastSyncTime(userId, result.getUpdateTime());
        } else {
            Log.e(TAG, "updateTaskList failed");
        }
        return null;
    }

    /** Sends the tasks made or changed here; those the platform took lose their pending operation. */
    @Override
    protected JsonObject onCommit() {
        // These are the rows that still carry a pending operation.
        List<PHRTaskObject> tasks = taskDAO.getSyncObjects();
        if (tasks == null || tasks.isEmpty()) {
            return null;
        }
        // This uses the no-argument getLastSyncTime, unlike the per-user one in onUpdate.
        XKCommitResult result = taskRPC.commitTaskList(taskDAO.getLastSyncTime(), tasks);
        if (result != null && result.isSucceed()) {
            Set<String> ids = new HashSet<String>();
            for (PHRTaskObject task : tasks) {
                ids.add(task.taskId);
            }
            if (result.getErrorIdSet() != null) {
                // Ids that the platform reported as errors keep their operation and are sent again
                // on the next commit.
                ids.removeAll(result.getErrorIdSet());
            }
            // On failure nothing is cleared here, so every task is sent again the next time.
            taskDAO.deleteOperations(ids.toArray(new String[0]));
        }
        return null;
    }
}
