/*
 * Persists tasks in TASK_TABLE and task postponements in the separate delay table, both in the
 * USER database category. Task writes go through the superclass's sync-aware insert and update
 * helpers; saveTaskWithOperation and modifyTask first pass the task through copyTaskObject and
 * fill an empty handleTime from DateTimeHelper.minus.fdt() unless the task is INGORE. Reads use
 * select calls whose rows come back through newRecord, which decodes column values by position in
 * the order of getOtherColumnNames. Postponement rows are keyed by scheduleId, read through raw
 * cursors and matched by date prefix. Date filters rely on REMIND_TIME text that SQLite's date()
 * and string comparison can order.
 */
package cyvofen.service.task.persistence.sqlite;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.frame.Log;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.prescription.PHRPrescriptionDetail;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskStatus;
import cyvofen.service.task.PHRTaskType;

/**
 * 任务
 */
public class PHRTaskSqlite extends XKRelativeSQLiteSupport implements XKBaseSQLiteSupport.RecordBuilder<PHRTaskObject>, PHRTaskDelaySQL {

    public static final String TABLE_NAME = "TASK_TABLE";

    public static final String EXECUTION_ID = "EXECUTION_ID";
    public static final String PRESCRIPTION_ID = "PRESCRIPTION_ID";
    public static final String SCHEDULE_ID = "SCHEDULE_ID";


    public static final String PRESCRIPTION_TYPE = "PRESCRIPTION_TYPE";
    public static final String REMIND_TIME = "REMIND_TIME";
    public static final String PHRRECORD_ID = "PHRRECORD_ID";
    public static final String TASK_TYPE = "TASK_TYPE";
    public static final String TASK_PERIOD = "TASK_PERIOD";

    public static final String HANDLE_TIME = "HANDLE_TIME";
    public static final String INTRO = "INTRO";
    public static final String STATUS = "STATUS";
    public static final String IS_REACHTARGET = "IS_REACHTARGET";
    public static final String REMARK = "REMARK";
    public static final String WEEK_INDEX = "WEEK_INDEX";
    public static final String COMPLETE_VALUE = "COMPLETE_VALUE";

    public static final String DETAIL = "DETAIL";
    public static final String REPLACE_TASK = "REPLACE_TASK";


    /**
     * Only WEEK_INDEX and COMPLETE_VALUE are integers; dates, enum names, booleans and the DETAIL
     * JSON are stored as text, which is why newRecord reads them back through valueOf and Gson.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
            + EXECUTION_ID + " varchar,"
            + PRESCRIPTION_ID + " varchar,"
            + SCHEDULE_ID + " varchar,"

            + PRESCRIPTION_TYPE + " varchar,"
            + REMIND_TIME + " varchar,"
            + PHRRECORD_ID + " varchar,"
            + TASK_TYPE + " varchar,"
            + TASK_PERIOD + " varchar,"

            + HANDLE_TIME + " varchar,"
            + INTRO + " varchar,"
            + STATUS + " varchar,"
            + IS_REACHTARGET + " varchar,"

            + REMARK + " varchar,"
            + WEEK_INDEX + " integer,"
            + COMPLETE_VALUE + " integer,"

            + DETAIL + " varchar,"
            + REPLACE_TASK + " varchar"
            + ")";


    private static final String SELECT_WITH_EXECUTION_ID = EXECUTION_ID + "=? ";
    /**
     * SQLite's date() reduces REMIND_TIME to its YYYY-MM-DD day part, so the second argument must
     * be a bare day string to match; date() yields NULL for text it cannot parse, and such rows
     * never match.
     */
    private static final String WHERE_PRESCRIPTION_ID_AND_TIME = PRESCRIPTION_ID + "=? AND date(" + REMIND_TIME + ")=?";

    private static final String SELECT_WITH_USER_PRESCRIPTION_ID_DATE = PRESCRIPTION_ID + "=? AND " + REMIND_TIME + ">= ? AND (" + REMIND_TIME + "<= ? OR date(" + REMIND_TIME + ")=?)";//处方, 开始时间, 结束时间, 结束时间
    private static final String SELECT_WITH_USER_PRESCRIPTION_ID = PRESCRIPTION_ID + "=? AND date(" + REMIND_TIME + ")=?";//处方, 时间
    private static final String SELECT_WITH_USER_DATE = "date(" + REMIND_TIME + ")=?";//时间


    /**
     * WEEK_INDEX has integer affinity, so SQLite converts the String.valueOf(yearWeek) argument to
     * a number before comparing.
     */
    private static final String WHERE_PID_COUNT_NUM = PRESCRIPTION_ID + " =? AND " + WEEK_INDEX + "=?";
    private static final String WHERE_TASK_ID = EXECUTION_ID + "=? ";


    private static final String WHERE_PRESCRIPTION_ID = PRESCRIPTION_ID + "=? ";
    private static final String WHERE_USERID_ID_PHRRECORD_ID = PHRRECORD_ID + "=? ";
    private static final String WHERE_TYPE_COUNT_NUM_SPORT = "(" + PRESCRIPTION_TYPE + " = ? OR " + PRESCRIPTION_TYPE + " = ?) AND " + WEEK_INDEX + "=?";
    /**
     * The argument carries no wildcard, so LIKE acts as equality except that SQLite's LIKE ignores
     * ASCII case.
     */
    private static final String WHERE_TYPE_COUNT_NUM = PRESCRIPTION_TYPE + " like ? AND " + WEEK_INDEX + "=?";

    public PHRTaskSqlite() {
        super(DatabaseCategory.USER);
    }

    /**
     * 保存用药和打卡任务,打CLICK标记
     */
    public void saveTaskWithOperation(PHRTaskObject phrTaskObj) {
        // For ordinary tasks the row is written from a copy; a replacement task is written as is,
        // so the handleTime stamp below lands on the caller's own object.
        PHRTaskObject ojb = copyTaskObject(phrTaskObj);
        // An empty handleTime is filled from DateTimeHelper.minus.fdt(), except for INGORE tasks,
        // which stay without one; a handleTime already set is kept.
        if (TextUtils.isEmpty(ojb.handleTime) && ojb.status != PHRTaskStatus.INGORE) {
            ojb.handleTime = DateTimeHelper.minus.fdt();
        }
        insertWithSyncOperation(TABLE_NAME, ojb, EXECUTION_ID);
        String taskId = ojb.taskId;
        // Copies the id held by the written object back to the caller's object, so a taskId set
        // during the insert reaches the caller even when a copy was used.
        phrTaskObj.taskId = taskId;
    }

    public void modifyTask(PHRTaskObject phrTaskObj) {
        PHRTaskObject ojb = copyTaskObject(phrTaskObj);
        if (TextUtils.isEmpty(ojb.handleTime) && ojb.status != PHRTaskStatus.INGORE) {
            ojb.handleTime = DateTimeHelper.minus.fdt();
        }
        updateWithSyncOperation(TABLE_NAME, ojb, EXECUTION_ID);
    }

    private PHRTaskObject copyTaskObject(PHRTaskObject phrTask) {
        PHRTaskObject ojb;
        // A replacement task is returned itself, not copied, so it keeps its detail and any later
        // change to it also changes the caller's object.
        if (phrTask.replaceTask) {
            ojb = phrTask;
        } else {

            String taskId = phrTask.taskId;
            String scheduleId = phrTask.scheduleId;
            String prescriptionId = phrTask.prescriptionId;
            String phrRecordId = phrTask.phrRecordId;
            PHRTaskType taskType = phrTask.taskType;
            PHRRemindPeriod taskPeriod = phrTask.taskPeriod;
            String handleTime = phrTask.handleTime;
            String intro = phrTask.intro;
            PHRTaskStatus status = phrTask.status;
            boolean reachTarget = phrTask.reachTarget;
            String remark = phrTask.remark;

            int completeValue = phrTask.completeValue;
            String date = phrTask.date;

            ojb = new PHRTaskObject();
            ojb.taskId = taskId;
            ojb.completeValue = completeValue;
            ojb.date = date;
            // Ordinary tasks are saved with detail cleared and replaceTask forced to false.
            ojb.detail = null;
            ojb.handleTime = handleTime;
            ojb.intro = intro;
            ojb.phrRecordId = phrRecordId;
            ojb.prescriptionId = prescriptionId;
            ojb.reachTarget = reachTarget;
            ojb.remark = remark;
            ojb.setRemindTime(phrTask.remindTime);
            ojb.replaceTask = false;
            ojb.scheduleId = scheduleId;
            ojb.status = status;
            ojb.taskPeriod = taskPeriod;
            ojb.taskType = taskType;
            ojb.type = phrTask.getType();
        }
        return ojb;
    }

    /**
     * 保存用药和打卡任务
     */
    public void saveTask(List<PHRTaskObject> taskList) {
        insertObjects(TABLE_NAME, taskList);
    }

    /**
     * 修改任务的状态
     */
    public void changeTaskStatus(String phrrecordId, PHRTaskStatus status, boolean reachTaget) {
        // getTaskByRecordId yields null both when no task has this record id and when several do,
        // and then nothing is updated.
        PHRTaskObject object = getTaskByRecordId(phrrecordId);
        if (object != null) {
            object.status = status;
            object.reachTarget = reachTaget;
            if (TextUtils.isEmpty(object.handleTime) && object.status != PHRTaskStatus.INGORE) {
                object.handleTime = DateTimeHelper.minus.fdt();
            }
            // Unlike modifyTask, the loaded object is updated in place without copyTaskObject, so
            // the detail it was read with is kept.
            updateWithSyncOperation(TABLE_NAME, object, EXECUTION_ID);
        }
    }

    public void postponeTask(PHRTaskObject taskObj, Date date) {

        // Keeps one delay row per schedule id: an existing row is updated, otherwise a new row is
        // inserted.
        if (hasIdentifiedPostponeTask(taskObj)) {
            modifyPostponeTask(taskObj, date);
        } else {
            Calendar mCalendar = Calendar.getInstance();
            try {
                // The postponed date is remindTime plus one calendar day at the same clock time;
                // if remindTime cannot be parsed, the stack trace is printed and the calendar
                // keeps the time from Calendar.getInstance().
                mCalendar.setTime(DateTimeHelper.minus.fdt(taskObj.remindTime));
                mCalendar.add(Calendar.DATE, 1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put(DELAY_SCHEDULE_ID_FIELD, taskObj.scheduleId);
            // Boolean.TRUE.toString() writes the text "true", the same value both getPostponeTask
            // queries filter on.
            contentValues.put(DELAY_TASK_IS_DELAYED_FIELD, Boolean.TRUE.toString());
            contentValues.put(DELAY_TASK_ORIGINAL_REMINDE_DATE, taskObj.remindTime);
            contentValues.put(DELAY_TASK_DELAYED_REMINDE_DATE, DateTimeHelper.minus.fdt(mCalendar.getTime()));
            insert(DELAY_TABLE_NAME, contentValues);
        }
    }

    /**
     * Recomputes the postponed date as remindTime plus one day, like postponeTask, and its content
     * values hold only scheduleId and the delayed date, so the original date and delayed flag stay
     * as first inserted.
     */
    public void modifyPostponeTask(PHRTaskObject taskObj, Date date) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DELAY_SCHEDULE_ID_FIELD, taskObj.scheduleId);
        Calendar mCalendar = Calendar.getInstance();
        try {
            mCalendar.setTime(DateTimeHelper.minus.fdt(taskObj.remindTime));
            mCalendar.add(Calendar.DATE, 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        contentValues.put(DELAY_TASK_DELAYED_REMINDE_DATE, DateTimeHelper.minus.fdt(mCalendar.getTime()));
        update(DELAY_TABLE_NAME, contentValues, new String[]{DELAY_SCHEDULE_ID_FIELD});
    }

    /**
     * 通过Id查找对应的任务
     */
    public PHRTaskObject getTaskByTaskId(String taskId) {
        List<PHRTaskObject> list = select(PHRTaskObject.class, TABLE_NAME, EXECUTION_ID, WHERE_TASK_ID, new String[]{taskId}, null);
        // Returns null when no row matches and also when more than one does.
        return list.size() == 1 ? list.get(0) : null;
    }

    public List<PHRTaskObject> getTaskByPrescriptionId(String prescriptionId) {
        // REMIND_TIME DESC puts the latest remind time first, by text order.
        return select(PHRTaskObject.class, TABLE_NAME, EXECUTION_ID, WHERE_PRESCRIPTION_ID, new String[]{prescriptionId}, REMIND_TIME + " DESC");
    }

    public List<PHRTaskObject> getTaskByPrescriptionIdAndTime(String date, String prescriptionId) {
        return select(PHRTaskObject.class, TABLE_NAME, EXECUTION_ID, WHERE_PRESCRIPTION_ID_AND_TIME, new String[]{prescriptionId, date}, REMIND_TIME + " DESC");
    }

    //设置同步更新，
    public void setUpdateForSchedule(String scheduleId) {
        String WHERE_SCHEDULE_ID = SCHEDULE_ID + "=?";
        // Selects through this builder, then passes each matching task's entity id to
        // setUpdateStatus for TASK_TABLE; no matches means no calls.
        List<PHRTaskObject> list = select(this, WHERE_SCHEDULE_ID, new String[]{scheduleId}, null);
        for (PHRTaskObject phrTaskObject : list) {
            setUpdateStatus(TABLE_NAME, phrTaskObject.getEntityId());
        }
    }

    //设置同步更新，
    public void setUpdateForPHRRecord(String phrRecordId) {
        String WHERE_PHRRECORD_ID = PHRRECORD_ID + "=?";
        List<PHRTaskObject> list = select(this, WHERE_PHRRECORD_ID, new String[]{phrRecordId}, null);
        for (PHRTaskObject phrTaskObject : list) {
            setUpdateStatus(TABLE_NAME, phrTaskObject.getEntityId());
        }
    }


    /**
     * 删除某个任务
     */
    public void deleteTask(String taskId) {
        delete(TABLE_NAME, WHERE_TASK_ID, taskId);
    }

    public List<PHRTaskObject> getWeekTaskByType(PHRPrescriptionType type, int yearWeek) {
        List<PHRTaskObject> tasks;
        // SPORT also pulls in SPORT_PERFESSIONAL tasks through an OR on PRESCRIPTION_TYPE; any
        // other type matches only its own name.
        if (type == PHRPrescriptionType.SPORT) {

            tasks = select(PHRTaskObject.class, TABLE_NAME, EXECUTION_ID, WHERE_TYPE_COUNT_NUM_SPORT,
                    new String[]{type.toString(), PHRPrescriptionType.SPORT_PERFESSIONAL.toString(), String.valueOf(yearWeek)}, REMIND_TIME + " DESC",
                    null);
        } else {
            tasks = select(PHRTaskObject.class, TABLE_NAME, EXECUTION_ID, WHERE_TYPE_COUNT_NUM,
                    new String[]{type.toString(), String.valueOf(yearWeek)}, REMIND_TIME + " DESC",
                    null);
        }
        return tasks;
    }

    public List<PHRTaskObject> getWeekTaskByPrescriptionId(String prescriptionId, int yearWeek) {
        List<PHRTaskObject> tasks = select(PHRTaskObject.class, TABLE_NAME, EXECUTION_ID, WHERE_PID_COUNT_NUM,
                new String[]{prescriptionId, String.valueOf(yearWeek)}, REMIND_TIME + " DESC",
                null);
        return tasks;
    }


    @Override
    public String getLastSyncTime(String userId) {
        // TABLE_NAME is passed for both name arguments of the superclass lookup.
        return getLastSyncTime(userId, TABLE_NAME, TABLE_NAME);
    }

    @Override
    public void setLastSyncTime(String userId, String time) {
        Log.e("PHRTaskSqlite", "设置任务更新时间" + time);
        setLastSyncTime(userId, TABLE_NAME, TABLE_NAME, time);
    }


    public PHRTaskObject getTaskByRecordId(String recordId) {
        PHRTaskObject task = null;
        // A null record id skips the query and returns null; otherwise exactly one matching row is
        // required.
        if (recordId != null) {
            List<PHRTaskObject> tasks = select(PHRTaskObject.class, TABLE_NAME, EXECUTION_ID, WHERE_USERID_ID_PHRRECORD_ID,
                    new String[]{recordId}, null);
            if (tasks.size() == 1) {
                task = tasks.get(0);
            }
        }
        return task;
    }

    public List<PHRTaskObject> getSyncObjects() {
        // No selection, arguments or order are given, so which rows come back is decided entirely
        // by selectOnlySyncOperation.
        return selectOnlySyncOperation(this, null, null, null);
    }


    /**
     * 根据日期查询任务
     */
    public List<PHRTaskObject> getTask(String startDate) {
        List<PHRTaskObject> tasks = select(PHRTaskObject.class, TABLE_NAME, EXECUTION_ID, SELECT_WITH_USER_DATE,
                new String[]{startDate}, REMIND_TIME + " DESC");
        return tasks;
    }

    /**
     * 根据处方和日期查询任务
     */
    public List<PHRTaskObject> getTask(String prescriptionId, String date) {
        List<PHRTaskObject> tasks = select(PHRTaskObject.class, TABLE_NAME, EXECUTION_ID, SELECT_WITH_USER_PRESCRIPTION_ID,
                new String[]{prescriptionId, date}, REMIND_TIME + " DESC");
        return tasks;
    }

    /**
     * 根据处方开始时间和结束时间查询任务
     */
    public List<PHRTaskObject> getTask(String prescriptionId, String startDate, String endDate) {
        List<PHRTaskObject> tasks = select(PHRTaskObject.class, TABLE_NAME, EXECUTION_ID,
                SELECT_WITH_USER_PRESCRIPTION_ID_DATE,
                new String[]{prescriptionId, startDate, endDate, endDate.split(" ")[0]}, REMIND_TIME + " DESC");
        return tasks;
    }


    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * EXECUTION_ID is the id column, and its value is what newRecord receives as id and stores as
     * taskId.
     */
    @Override
    public String getIdColumnName() {
        return EXECUTION_ID;
    }

    public void clearOperations() {
        clearOperations(TABLE_NAME);
    }

    public void deleteOperations(String... ids) {
        deleteOperations(TABLE_NAME, ids);
    }

    @Override
    public String[] getOtherColumnNames() {
        // newRecord reads columnValues by index in exactly this order, from PRESCRIPTION_ID at 0
        // to REPLACE_TASK at 14, so the two must change together.
        return new String[]{
                PRESCRIPTION_ID,
                SCHEDULE_ID,
                PRESCRIPTION_TYPE,
                REMIND_TIME,
                PHRRECORD_ID,
                TASK_TYPE,
                TASK_PERIOD,
                HANDLE_TIME,
                INTRO,
                STATUS,
                IS_REACHTARGET,
                REMARK,
                COMPLETE_VALUE,
                DETAIL,
                REPLACE_TASK
        };
    }

    @Override
    public PHRTaskObject newRecord(String id, String... columnValues) {
        PHRTaskObject object = new PHRTaskObject();
        object.taskId = id;
        object.prescriptionId = columnValues[0];
        object.scheduleId = columnValues[1];
        // Enum valueOf throws for a null or unknown name, so rows need a valid PRESCRIPTION_TYPE,
        // TASK_TYPE and STATUS; TASK_PERIOD alone may be null.
        object.type = PHRPrescriptionType.valueOf(columnValues[2]);
        object.setRemindTime(columnValues[3]);
        object.phrRecordId = columnValues[4];
        object.taskType = PHRTaskType.valueOf(columnValues[5]);
        if (columnValues[6] != null) {
            object.taskPeriod = PHRRemindPeriod.valueOf(columnValues[6]);
        }
        object.handleTime = columnValues[7];
        object.intro = columnValues[8];
        object.status = PHRTaskStatus.valueOf(columnValues[9]);
        // Boolean.valueOf gives true only for the text "true", ignoring case, and false for null
        // or anything else; REPLACE_TASK below is read the same way.
        object.reachTarget = Boolean.valueOf(columnValues[10]);
        object.remark = columnValues[11];
        // Integer.valueOf throws NumberFormatException on null or non-numeric text, so
        // COMPLETE_VALUE must hold a number.
        object.completeValue = Integer.valueOf(columnValues[12]);
        String detail = columnValues[13];
        // A null or empty DETAIL leaves detail unset.
        if (!TextUtils.isEmpty(detail)) {
            object.detail = new Gson().fromJson(detail, PHRPrescriptionDetail.class);
        }
        object.replaceTask = Boolean.valueOf(columnValues[14]);
        return object;
    }


    public String getRemindTime() {
        Cursor c = getReadableDatabase().rawQuery("SELECT MAX(" + REMIND_TIME + ") AS time FROM " + TABLE_NAME, null);
        // An aggregate without GROUP BY returns exactly one row, so moveToNext succeeds even on an
        // empty table, where MAX yields null and null is returned.
        c.moveToNext();
        String time = c.getString(c.getColumnIndex("time"));
        c.close();
        return time;
    }

    public List<String> getPostponeTaskByOriginalDate(String date) {
        List<String> postponeTaskIdList = new ArrayList<String>();
        String QUERY_POSTPONE_TASK = "SELECT * FROM " + DELAY_TABLE_NAME + " WHERE " + DELAY_TASK_IS_DELAYED_FIELD + "=? AND " + DELAY_TASK_ORIGINAL_REMINDE_DATE + " LIKE ?";
        // The "%" suffix makes LIKE a prefix match, so a day string "D" finds every original
        // remind time on that day whatever its clock time.
        Cursor c = getReadableDatabase().rawQuery(QUERY_POSTPONE_TASK, new String[]{Boolean.TRUE.toString(), date + "%"});
        while (c.moveToNext()) {
            // Rows with a null schedule id are skipped; repeated schedule ids each add their own
            // entry.
            if (c.getString(c.getColumnIndex(DELAY_SCHEDULE_ID_FIELD)) != null) {
                postponeTaskIdList.add(c.getString(c.getColumnIndex(DELAY_SCHEDULE_ID_FIELD)));
            }
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return postponeTaskIdList;
    }

    public Map<String, String> getPostponeTaskByDelayedDate(String date) {
        Map<String, String> map = new HashMap<String, String>();
        String QUERY_POSTPONE_TASK = "SELECT * FROM " + DELAY_TABLE_NAME + " WHERE " + DELAY_TASK_IS_DELAYED_FIELD + "=? AND " + DELAY_TASK_DELAYED_REMINDE_DATE + " LIKE ?";
        Cursor c = getReadableDatabase().rawQuery(QUERY_POSTPONE_TASK, new String[]{Boolean.TRUE.toString(), date + "%"});
        while (c.moveToNext()) {
            // Maps schedule id to its original remind date; rows missing either value are skipped,
            // and a later row with the same schedule id overwrites an earlier one.
            if (c.getString(c.getColumnIndex(DELAY_SCHEDULE_ID_FIELD)) != null && c.getString(c.getColumnIndex(DELAY_TASK_ORIGINAL_REMINDE_DATE)) != null) {
                map.put(c.getString(c.getColumnIndex(DELAY_SCHEDULE_ID_FIELD)), c.getString(c.getColumnIndex(DELAY_TASK_ORIGINAL_REMINDE_DATE)));
            }
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return map;
    }

    private boolean hasIdentifiedPostponeTask(PHRTaskObject taskObj) {
        String QUERY_POSTPONE_TASK = "SELECT * FROM " + DELAY_TABLE_NAME + " WHERE " + DELAY_SCHEDULE_ID_FIELD + "=?";
        // Matches on scheduleId alone, so a row counts even if its delayed flag is not "true".
        Cursor c = getReadableDatabase().rawQuery(QUERY_POSTPONE_TASK, new String[]{taskObj.scheduleId});
        int count = c.getCount();
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return count == 0 ? false : true;
    }

    /**
     * 根据用药记录ID来寻找对应的饮食ID
     */
    public String getDietPrescriptionId(String dietRecordId) {
        PHRTaskObject recordObject = getTaskByRecordId(dietRecordId);
        // A missing task, a null prescription id and an empty prescription id all give null.
        if (recordObject == null || recordObject.prescriptionId == null || recordObject.prescriptionId.isEmpty()) return null;
        return recordObject.prescriptionId;
    }

    @SuppressLint("SimpleDateFormat")
    public List<PHRTaskObject> getTasksByNearly7DaysOfAllType(Date dateYesterday) {
        List<PHRTaskObject> listTaskObjects;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateYesterday);
        // The window runs from exactly seven days before dateYesterday to dateYesterday, both ends
        // inclusive and at the same clock time: with dateYesterday at 10:00, a task at 09:00 seven
        // days earlier falls outside, one at 11:00 that day falls inside.
        calendar.add(Calendar.DATE, -7);
        // where语句
        String selection = REMIND_TIME + " <= ? and " + REMIND_TIME + " >=  ?";
        // where语句对应的参数: 昨天, 7天前
        String date7DaysAgo = simpleDateFormat.format(calendar.getTime());
        String[] selectionArgs = new String[]{simpleDateFormat.format(dateYesterday), date7DaysAgo};
        // Both bounds are yyyy-MM-dd HH:mm:ss text compared as text against REMIND_TIME, so stored
        // remind times must use the same layout for the range to hold.
        listTaskObjects = select(PHRTaskObject.class, TABLE_NAME, EXECUTION_ID, selection, selectionArgs, null);
        return listTaskObjects;
    }

}
