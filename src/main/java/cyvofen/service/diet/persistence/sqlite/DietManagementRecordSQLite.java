/*
 * Reads and writes diet records in the user database table "dietRecordInfoTable", and builds diet
 * task views by joining the task, diet-record and schedule tables. The read paths load one page or
 * one time range of rows, mark each diet record as synchronized or not from its entries in
 * cloud_sync_operation, and then group the results into a TreeMap keyed by year and week, newest
 * week first. The write paths either insert plain rows or use the inherited sync-operation
 * helpers, so the change is recorded in cloud_sync_operation. The generic select helpers receive
 * this object as their record builder, so getTableName, getIdColumnName, getOtherColumnNames and
 * newRecord must agree on table, column names and column order.
 */
package cyvofen.service.diet.persistence.sqlite;

import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.SQLiteReadableDatabase;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.diet.DMDietRecordObject;
import cyvofen.service.diet.DMDietTaskStatus;
import cyvofen.service.diet.DMDietYearAndWeekObject;
import cyvofen.service.diet.DMOptionType;
import cyvofen.service.diet.DMTaskObject;
import cyvofen.service.diet.persistence.DietManagementRecordDAO;
import cyvofen.service.prescription.PHRPrescriptionDetail;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskStatus;
import cyvofen.service.task.PHRTaskType;

/**
 * Acts as its own RecordBuilder, so the inherited generic queries turn each row into a
 * DMDietRecordObject through newRecord, using the columns listed by getOtherColumnNames.
 */
public class DietManagementRecordSQLite extends XKRelativeSQLiteSupport implements
        DietManagementRecordDAO, DietManagementRecordSQL,
        XKBaseSQLiteSupport.RecordBuilder<DMDietRecordObject>,
        XKBaseSQLiteSupport.SqlRecordBuilder<DMDietRecordObject> {

    /**
     * Binds every unqualified getReadableDatabase call in this class to the USER database
     * category.
     */
    public DietManagementRecordSQLite() {
        super(DatabaseCategory.USER);
    }

    @Override
    public List<DMDietRecordObject> getDietRecordById(String dietRecordId) {
        // Goes through the generic select with an "id=?" filter, so the result is a list and not a
        // single record.
        return select(this, "id=?", new String[]{dietRecordId}, null);
    }

    @Override
    public Map<DMDietYearAndWeekObject, List<DMTaskObject>> getDietRecordInfo(int starIndex, int dataNumEveryTime) {
        // Negative paging arguments return null rather than an empty map, so callers must check
        // for null before iterating.
        if (starIndex < 0 || dataNumEveryTime < 0) {
            return null;
        }
        // A null relative code is passed, so the joined task query runs on
        // getReadableDatabase(null).
        List<DMTaskObject> dietTaskList = getDietRecordList(null, starIndex, dataNumEveryTime);
        Cursor c = null;
        SQLiteReadableDatabase readableDatabase = getReadableDatabase();
        try {
            for (DMTaskObject obj : dietTaskList) {
                // A task with no matching diet record has no diet object and gets no sync lookup.
                if (obj.getDietObject() != null) {
                    DMDietRecordObject dietRecord = obj.getDietObject();
                    // Runs one query per record, so the cost grows with the page size.
                    c = readableDatabase.rawQuery("SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?", new String[]{dietRecord.getId(), "dietRecordInfoTable"});
                    // Each row overwrites the flag, so the last row returned decides; any of
                    // INSERT, DELETE or UPDATE means a pending change. With no rows the flag keeps
                    // whatever value the record already had.
                    while (c.moveToNext()) {
                        String synchronizedType = c.getString(c.getColumnIndex("operationType"));
                        if (synchronizedType.equals(XKSyncOperation.INSERT.name()) || synchronizedType.equals(XKSyncOperation.DELETE.name()) || synchronizedType.equals(XKSyncOperation.UPDATE.name())) {
                            dietRecord.setSynchronized(false);
                        } else {
                            dietRecord.setSynchronized(true);
                        }
                    }
                    // Each cursor is closed before the next query replaces c; the finally block
                    // only catches one left open by an exception inside the loop.
                    if (c != null) {
                        c.close();
                    }
                }
            }


        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        // Sorts keys by year and then by week, both descending, and returns 0 only when both
        // match. Example in one year with weeks 5 and 10: 5 > 10 is false, so the result is 1 and
        // week 10 comes first. The TreeMap uses this comparator alone to match keys.
        Map<DMDietYearAndWeekObject, List<DMTaskObject>> taskMap = new TreeMap<DMDietYearAndWeekObject, List<DMTaskObject>>(new Comparator<DMDietYearAndWeekObject>() {

            @Override
            public int compare(DMDietYearAndWeekObject o1, DMDietYearAndWeekObject o2) {
                int i = -1;
                if (o1.getYear() == o2.getYear()) {
                    if (o1.getWeekOfYear() == o2.getWeekOfYear()) {
                        i = 0;
                    } else {
                        if (o1.getWeekOfYear() > o2.getWeekOfYear()) {
                            i = -1;
                        } else {
                            i = 1;
                        }
                    }
                } else {
                    if (o1.getYear() > o2.getYear()) {
                        i = -1;
                    } else {
                        i = 1;
                    }
                }

                return i;
            }
        });
        for (DMTaskObject obj : dietTaskList) {
            DMDietYearAndWeekObject yearAndWeek = new DMDietYearAndWeekObject();
            yearAndWeek.setWeekOfYear(DateTimeHelper.getDateWeekIndex(obj.getTaskObject().remindTime));
            // The digits before the first '-' in remindTime become the year, so remindTime must
            // start with a numeric year followed by '-'. Otherwise substring or Integer.valueOf
            // throws.
            yearAndWeek.setYear(Integer.valueOf(obj.getTaskObject().remindTime.substring(0, obj.getTaskObject().remindTime.indexOf("-"))));

            // A new key object still finds an existing bucket, because the lookup uses the
            // comparator and not key identity.
            if (taskMap.containsKey(yearAndWeek)) {
                List<DMTaskObject> l = taskMap.get(yearAndWeek);
                l.add(obj);
            } else {
                List<DMTaskObject> l = new ArrayList<DMTaskObject>();
                l.add(obj);
                taskMap.put(yearAndWeek, l);
            }
        }
        return taskMap;
    }

    /**
     * Turns each joined row into a DMTaskObject. The task part always gets type DIET, task type
     * DAY and period BEFORE_BEDTIME, whatever the row holds. The diet part is filled only when the
     * left-joined diet id is present.
     */
    private List<DMTaskObject> getDietRecordList(String relativePhrCode, int starIndex, int dataNumEveryTime) {
        List<DMTaskObject> dietTaskList = new ArrayList<DMTaskObject>();
        // The cursor is consumed and then closed at the end; an exception while mapping a row
        // would leave it open.
        Cursor c = queryDietRecordList(relativePhrCode, starIndex, dataNumEveryTime);
        while (c.moveToNext()) {
            DMTaskObject mDMTaskObject = new DMTaskObject();
            PHRTaskObject mPHRTaskObject = new PHRTaskObject();

            mPHRTaskObject.taskId = c.getString(c.getColumnIndex("EXECUTION_ID"));
            mPHRTaskObject.prescriptionId = c.getString(c.getColumnIndex("PRESCRIPTION_ID"));
            mPHRTaskObject.scheduleId = c.getString(c.getColumnIndex("SCHEDULE_ID"));
            mPHRTaskObject.type = PHRPrescriptionType.DIET;
            mPHRTaskObject.setRemindTime(c.getString(c.getColumnIndex("REMIND_TIME")));

            mPHRTaskObject.phrRecordId = c.getString(c.getColumnIndex("PHRRECORD_ID"));
            mPHRTaskObject.taskType = PHRTaskType.DAY;
            mPHRTaskObject.taskPeriod = PHRRemindPeriod.BEFORE_BEDTIME;
            mPHRTaskObject.handleTime = c.getString(c.getColumnIndex("HANDLE_TIME"));
            mPHRTaskObject.intro = c.getString(c.getColumnIndex("INTRO"));
            // PHRTaskStatus.valueOf throws on a null or unknown STATUS string.
            mPHRTaskObject.status = PHRTaskStatus.valueOf(c.getString(c.getColumnIndex("STATUS")));
            // Boolean.valueOf(String) gives true only for "true", ignoring case; null or any other
            // text gives false.
            mPHRTaskObject.reachTarget = Boolean.valueOf(c.getString(c.getColumnIndex("IS_REACHTARGET")));
            mPHRTaskObject.remark = c.getString(c.getColumnIndex("REMARK"));
            mPHRTaskObject.completeValue = c.getInt(c.getColumnIndex("COMPLETE_VALUE"));
            String detail = c.getString(c.getColumnIndex("PRESCRIPTION_DETAIL"));
            if (detail != null) {
                // PRESCRIPTION_DETAIL holds JSON that Gson maps onto PHRPrescriptionDetail. A null
                // column leaves detail unset.
                PHRPrescriptionDetail phrDetail = new Gson().fromJson(detail, PHRPrescriptionDetail.class);
                mPHRTaskObject.detail = phrDetail;
            }
            mPHRTaskObject.replaceTask = Boolean.valueOf(c.getString(c.getColumnIndex("REPLACE_TASK")));
            mDMTaskObject.setTaskObject(mPHRTaskObject);

            // A null id means the left join found no diet record for this task, so only the task
            // part is kept.
            if (c.getString(c.getColumnIndex("id")) != null) {
                DMDietRecordObject obj = new DMDietRecordObject();
                obj.setId(c.getString(c.getColumnIndex("id")));
                obj.setPersonPhrCode(c.getString(c.getColumnIndex("personPhrCode")));
                obj.setCode(c.getString(c.getColumnIndex("code")));
                obj.setName(c.getString(c.getColumnIndex("dietName")));
                // optionType must be a non-null DMOptionType name, or valueOf throws.
                obj.setOptionType(DMOptionType.valueOf(c.getString(c.getColumnIndex("optionType"))));
                String value = c.getString(c.getColumnIndex("value"));
                if (value != null) {
                    obj.setValue(value);
                }
                String result = c.getString(c.getColumnIndex("result"));
                if (result != null) {
                    obj.setResult(result);
                }
                obj.setTestTime(c.getString(c.getColumnIndex("testTime")));
                obj.setOptTime(c.getString(c.getColumnIndex("optTime")));
                obj.setMonitorProject(c.getString(c.getColumnIndex("monitorProject")));
                // The same JSON column is parsed a second time. Here only its diet detail is read,
                // to copy goal values, options and goal option onto the diet record when each one
                // is present.
                detail = c.getString(c.getColumnIndex("PRESCRIPTION_DETAIL"));
                if (detail != null) {
                    PHRPrescriptionDetail phrDetail = new Gson().fromJson(detail, PHRPrescriptionDetail.class);
                    if (phrDetail != null && phrDetail.getDietDetail() != null) {
                        if (phrDetail.getDietDetail().getGoalValue() != null) {
                            obj.setRangeValueList(phrDetail.getDietDetail().getGoalValue());
                        }
                        if (phrDetail.getDietDetail().getOption() != null) {
                            obj.setOption(phrDetail.getDietDetail().getOption());
                        }
                        if (phrDetail.getDietDetail().getGoalOption() != null) {
                            obj.setGoalOption(phrDetail.getDietDetail().getGoalOption());
                        }
                    }
                }

                // The STATUS column is parsed again, this time as a DMDietTaskStatus, so a stored
                // value must also be a valid name in that enum.
                String dietTaskStatus = c.getString(c.getColumnIndex("STATUS"));
                if (dietTaskStatus != null) {
                    obj.setDietTaskStatus(DMDietTaskStatus.valueOf(dietTaskStatus));
                }
                mDMTaskObject.setDietObject(obj);
            }
            dietTaskList.add(mDMTaskObject);
        }

        if (c != null && !c.isClosed()) {
            c.close();
        }


        return dietTaskList;
    }

    /**
     * Selects DIET tasks together with their diet record (a left join, so it may be absent) and
     * their schedule row (an inner join, so tasks without a schedule are dropped). The rows are
     * ordered by REMIND_TIME descending, with LIMIT taking the count and OFFSET taking the start.
     * Both are bound as strings.
     */
    private Cursor queryDietRecordList(String relativePhrCode, int starIndex, int dataNumEveryTime) {
        String sql = "SELECT * FROM (select * from TASK_TABLE AS t left join dietRecordInfoTable as d on t.PHRRECORD_ID = d.id join  SCHEDULE as s on s.SCHEDULE_ID=t.SCHEDULE_ID  where t.PRESCRIPTION_TYPE='DIET' ) ORDER BY REMIND_TIME DESC LIMIT ? OFFSET ?";
        return getReadableDatabase(relativePhrCode).rawQuery(sql, new String[]{String.valueOf(dataNumEveryTime), String.valueOf(starIndex)});
    }

    /**
     * Returns one page of diet records from the database chosen by relativePhrCode, newest
     * testTime first; for example a start of 20 and a count of 10 give rows 21 to 30.
     */
    private List<DMDietRecordObject> getPatientDietRecordList(String relativePhrCode, int starIndex, int dataNumEveryTime) {
        List<DMDietRecordObject> dietRecordList = new ArrayList<DMDietRecordObject>();
        Cursor c = getReadableDatabase(relativePhrCode).rawQuery("SELECT * FROM dietRecordInfoTable ORDER BY testTime DESC LIMIT ? OFFSET ?", new String[]{String.valueOf(dataNumEveryTime), String.valueOf(starIndex)});
        while (c.moveToNext()) {
            DMDietRecordObject obj = cusorToDMDietObject(c);
            dietRecordList.add(obj);
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return dietRecordList;
    }

    /**
     * Keeps records whose testTime lies inside the range, both ends included. The comparison is on
     * text, so testTime and the search bounds must use the same format for the order to hold. A
     * null searchArgs throws.
     */
    private List<DMDietRecordObject> getPatientDietRecordList(String relativePhrCode, SearchArgs searchArgs) {
        List<DMDietRecordObject> dietRecordList = new ArrayList<DMDietRecordObject>();
        Cursor c = getReadableDatabase(relativePhrCode).rawQuery("SELECT * FROM dietRecordInfoTable WHERE testTime>=? AND testTime<=? ORDER BY testTime DESC", new String[]{searchArgs.getStartTimefdt(), searchArgs.getEndTimefdt()});
        while (c.moveToNext()) {
            DMDietRecordObject obj = cusorToDMDietObject(c);
            dietRecordList.add(obj);
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return dietRecordList;
    }

    /**
     * Copies one row of dietRecordInfoTable into a record without touching the synchronized flag.
     * A null value or result leaves the object's own default in place.
     */
    private DMDietRecordObject cusorToDMDietObject(Cursor c) {
        DMDietRecordObject obj = new DMDietRecordObject();
        obj.setId(c.getString(c.getColumnIndex("id")));
        obj.setPersonPhrCode(c.getString(c.getColumnIndex("personPhrCode")));
        obj.setCode(c.getString(c.getColumnIndex("code")));
        obj.setName(c.getString(c.getColumnIndex("dietName")));
        obj.setOptionType(DMOptionType.valueOf(c.getString(c.getColumnIndex("optionType"))));
        String value = c.getString(c.getColumnIndex("value"));
        if (value != null) {
            obj.setValue(value);
        }
        String result = c.getString(c.getColumnIndex("result"));
        if (result != null) {
            obj.setResult(result);
        }

        obj.setTestTime(c.getString(c.getColumnIndex("testTime")));
        obj.setRemark(c.getString(c.getColumnIndex("remark")));
        obj.setOptTime(c.getString(c.getColumnIndex("optTime")));
        obj.setMonitorProject(c.getString(c.getColumnIndex("monitorProject")));
        return obj;
    }

    @Override
    public void addDietRecordInfo(List<DMDietRecordObject> dietList, boolean withSyncOption) {

        // A null or empty list does nothing.
        if (dietList == null || dietList.size() == 0) {
            return;
        }
        for (DMDietRecordObject dietObj : dietList) {
            // With sync enabled, each insert is also recorded as a sync operation for
            // dietRecordInfoTable; otherwise the row is written plainly through the generic
            // insert.
            if (withSyncOption) {
                insertWithSyncOperation("dietRecordInfoTable", dietObj, null);
            } else {
                insert(dietObj);
            }

        }
    }

    @Override
    public void updateDietRecordInfo(DMDietRecordObject dietRecord) {
        // Updates the row matched on the "id" column through the sync-aware update path.
        updateWithSyncOperation("dietRecordInfoTable", dietRecord, "id");
    }

    @Override
    public String getLastSyncTime(String relativePhrCode) {
        // The same table name is passed for both table arguments of the inherited helper.
        return getLastSyncTime(relativePhrCode, "dietRecordInfoTable", "dietRecordInfoTable");
    }

    @Override
    public void setLastSyncTime(String relativePhrCode, String lastTime) {
        setLastSyncTime(relativePhrCode, "dietRecordInfoTable", "dietRecordInfoTable", lastTime);
    }

    @Override
    public List<DMDietRecordObject> getSyncDietRecord() {
        // Passes this object as the builder with no selection, arguments or order, so rows are
        // mapped through newRecord.
        return selectOnlySyncOperation(this, null, null, null);
    }

    @Override
    public void deleteSynchorizedDietRecord(String id) {
        // Hands the table name and record id to the inherited deleteOperations.
        this.deleteOperations("dietRecordInfoTable", id);
    }

    @Override
    public String getTableName() {
        return "dietRecordInfoTable";
    }

    @Override
    public String getIdColumnName() {
        return "id";
    }

    @Override
    public String[] getOtherColumnNames() {
        // The order here fixes the indexes used by newRecord: personPhrCode at 0 through
        // monitorProject at 9.
        return new String[]{"personPhrCode", "code", "dietName", "optionType", "value", "result", "testTime", "remark", "optTime", "monitorProject"};
    }

    @Override
    public DMDietRecordObject newRecord(String id, String... columnValues) {
        DMDietRecordObject dietObj = new DMDietRecordObject();
        dietObj.setId(id);
        dietObj.setPersonPhrCode(columnValues[0]);
        dietObj.setCode(columnValues[1]);
        dietObj.setName(columnValues[2]);
        // Index 3 must hold a valid DMOptionType name; null or an unknown name throws.
        dietObj.setOptionType(DMOptionType.valueOf(columnValues[3]));
        // As in the cursor mapping, a null value or result keeps the object's default.
        if (columnValues[4] != null) {
            dietObj.setValue(columnValues[4]);
        }
        if (columnValues[5] != null) {
            dietObj.setResult(columnValues[5]);
        }
        dietObj.setTestTime(columnValues[6]);
        dietObj.setRemark(columnValues[7]);
        dietObj.setOptTime(columnValues[8]);
        dietObj.setMonitorProject(columnValues[9]);
        return dietObj;
    }

    @Override
    public String getSql() {
        return null;
    }

    /**
     * Works like the paging overload without a code, but on dietRecordInfoTable in the database
     * chosen by phrCode, and groups by each record's own week and testTime year.
     */
    @Override
    public Map<DMDietYearAndWeekObject, List<DMDietRecordObject>> getDietRecordInfo(
            String phrCode, int starIndex, int dataNumEveryTime) {
        // Negative paging arguments return null, as in the other paging overload.
        if (starIndex < 0 || dataNumEveryTime < 0) {
            return null;
        }
        List<DMDietRecordObject> dietRecordList = getPatientDietRecordList(phrCode, starIndex, dataNumEveryTime);
        Cursor c = null;
        // Opens the same database that the record list came from, so the sync lookup sees that
        // database's cloud_sync_operation table.
        SQLiteReadableDatabase readableDatabase = getReadableDatabase(phrCode);
        try {
            for (DMDietRecordObject obj : dietRecordList) {
                c = readableDatabase.rawQuery("SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
                        new String[]{obj.getId(), "dietRecordInfoTable"});
                // Last row wins, as in the other overloads; a record with no sync rows keeps its
                // current flag.
                while (c.moveToNext()) {
                    String synchronizedType = c.getString(c
                            .getColumnIndex("operationType"));
                    if (synchronizedType.equals(XKSyncOperation.INSERT
                            .name())
                            || synchronizedType
                            .equals(XKSyncOperation.DELETE.name())
                            || synchronizedType
                            .equals(XKSyncOperation.UPDATE
                                    .name())) {
                        obj.setSynchronized(false);
                    } else {
                        obj.setSynchronized(true);
                    }
                }
                if (c != null) {
                    c.close();
                }
            }

        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        // Uses the same descending year-then-week ordering as the task map, so the newest week
        // comes first.
        Map<DMDietYearAndWeekObject, List<DMDietRecordObject>> taskMap = new TreeMap<DMDietYearAndWeekObject, List<DMDietRecordObject>>(
                new Comparator<DMDietYearAndWeekObject>() {

                    @Override
                    public int compare(DMDietYearAndWeekObject o1,
                                       DMDietYearAndWeekObject o2) {
                        int i = -1;
                        if (o1.getYear() == o2.getYear()) {
                            if (o1.getWeekOfYear() == o2.getWeekOfYear()) {
                                i = 0;
                            } else {
                                if (o1.getWeekOfYear() > o2
                                        .getWeekOfYear()) {
                                    i = -1;
                                } else {
                                    i = 1;
                                }
                            }
                        } else {
                            if (o1.getYear() > o2.getYear()) {
                                i = -1;
                            } else {
                                i = 1;
                            }
                        }

                        return i;
                    }
                });
        for (DMDietRecordObject obj : dietRecordList) {
            DMDietYearAndWeekObject yearAndWeek = new DMDietYearAndWeekObject();
            // The week comes from the record's getWeekOfYear; the year is parsed from the text
            // before the first '-' in testTime, which must be present.
            yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
            yearAndWeek.setYear(Integer.valueOf(obj.getTestTime().substring(0,
                    obj.getTestTime().indexOf("-"))));

            if (taskMap.containsKey(yearAndWeek)) {
                List<DMDietRecordObject> l = taskMap.get(yearAndWeek);
                l.add(obj);
            } else {
                List<DMDietRecordObject> l = new ArrayList<DMDietRecordObject>();
                l.add(obj);
                taskMap.put(yearAndWeek, l);
            }
        }
        return taskMap;
    }

    /**
     * Same as the overload without a code, but every write goes to the database chosen by
     * relativePhrCode.
     */
    @Override
    public void addDietRecordInfo(String relativePhrCode,
                                  List<DMDietRecordObject> dietList, boolean withSyncOption) {
        if (dietList == null || dietList.size() == 0) {
            return;
        }
        for (DMDietRecordObject dietObj : dietList) {
            if (withSyncOption) {
                insertWithSyncOperation(relativePhrCode,
                        "dietRecordInfoTable", dietObj, null);
            } else {
                // Without sync, the object goes through the parent's insertObject for that
                // database, with no sync operation recorded.
                super.insertObject(relativePhrCode, dietObj);
            }
        }
    }

    @Override
    public Map<DMDietYearAndWeekObject, List<DMDietRecordObject>> getDietRecordInfo(
            String phrCode, SearchArgs searchArgs) {
        // There is no argument check here; the time range alone limits the rows, so a wide range
        // loads every matching record at once.
        List<DMDietRecordObject> dietRecordList = getPatientDietRecordList(phrCode, searchArgs);
        Cursor c = null;
        SQLiteReadableDatabase readableDatabase = getReadableDatabase(phrCode);
        try {
            for (DMDietRecordObject obj : dietRecordList) {
                // One query per record, reading the sync state from the same database as the
                // records.
                c = readableDatabase.rawQuery("SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
                        new String[]{obj.getId(), "dietRecordInfoTable"});
                while (c.moveToNext()) {
                    String synchronizedType = c.getString(c
                            .getColumnIndex("operationType"));
                    if (synchronizedType.equals(XKSyncOperation.INSERT
                            .name())
                            || synchronizedType
                            .equals(XKSyncOperation.DELETE.name())
                            || synchronizedType
                            .equals(XKSyncOperation.UPDATE
                                    .name())) {
                        obj.setSynchronized(false);
                    } else {
                        obj.setSynchronized(true);
                    }
                }
                if (c != null) {
                    c.close();
                }
            }

        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        // Uses the same comparator as the other overloads, so keys with equal year and week share
        // one bucket, newest week first.
        Map<DMDietYearAndWeekObject, List<DMDietRecordObject>> taskMap = new TreeMap<DMDietYearAndWeekObject, List<DMDietRecordObject>>(
                new Comparator<DMDietYearAndWeekObject>() {

                    @Override
                    public int compare(DMDietYearAndWeekObject o1,
                                       DMDietYearAndWeekObject o2) {
                        int i = -1;
                        if (o1.getYear() == o2.getYear()) {
                            if (o1.getWeekOfYear() == o2.getWeekOfYear()) {
                                i = 0;
                            } else {
                                if (o1.getWeekOfYear() > o2
                                        .getWeekOfYear()) {
                                    i = -1;
                                } else {
                                    i = 1;
                                }
                            }
                        } else {
                            if (o1.getYear() > o2.getYear()) {
                                i = -1;
                            } else {
                                i = 1;
                            }
                        }

                        return i;
                    }
                });
        for (DMDietRecordObject obj : dietRecordList) {
            DMDietYearAndWeekObject yearAndWeek = new DMDietYearAndWeekObject();
            // Groups in the same way as the paging overload, and needs testTime to contain a '-'
            // after the year digits.
            yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
            yearAndWeek.setYear(Integer.valueOf(obj.getTestTime().substring(0,
                    obj.getTestTime().indexOf("-"))));

            if (taskMap.containsKey(yearAndWeek)) {
                List<DMDietRecordObject> l = taskMap.get(yearAndWeek);
                l.add(obj);
            } else {
                List<DMDietRecordObject> l = new ArrayList<DMDietRecordObject>();
                l.add(obj);
                taskMap.put(yearAndWeek, l);
            }
        }
        return taskMap;
    }
}
