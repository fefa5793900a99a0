/*
 * Stores medication and health reminder schedules in the SCHEDULE table and reads them back
 * through SCHEDULE_VIEW, which joins each schedule to its prescription row and takes the validity
 * window from that prescription. Writes go through the inherited insert, update and delete
 * helpers; the "WithSyncOperation" variants also record a pending sync operation, while the plain
 * ones only change local rows. Reads use either the inherited select, with this class acting as
 * the row builder, or raw queries mapped field by field. Most date queries turn a date into a week
 * day, then keep rows for that week day whose validity window covers the date. Both CREATE_TABLE
 * and CREATE_VIEW must have run before any read.
 */
package cyvofen.service.schedule.persistence.sqlite;

import android.annotation.SuppressLint;
import android.database.Cursor;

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
import cyvofen.service.common.enums.XKWeek;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.prescription.PHRPrescriptionDetail;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.prescription.persistence.sqlite.PHRPrescriptionSqlite;
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.persistence.PHRScheduleDAO;

/**
 * Description: 提醒计划的SQLite实现
 */
public class PHRScheduleSqlite extends XKRelativeSQLiteSupport implements PHRScheduleDAO,
        XKBaseSQLiteSupport.ViewRecordBuilder<PHRScheduleObject> {

    public static final String VIEW_NAME = "SCHEDULE_VIEW";

    public static final String TABLE_NAME = "SCHEDULE";

    public static final String SCHEDULE_ID = "SCHEDULE_ID";

    public static final String PRESCRIPTION_ID = "PRESCRIPTION_ID";

    public static final String PRESCRIPTION_TYPE = "PRESCRIPTION_TYPE";

    public static final String REMIND_PERIOD = "REMIND_PERIOD";

    public static final String REMIND_TIME = "REMIND_TIME";

    public static final String VALID_BEGIN_TIME = "VALID_BEGIN_TIME";

    public static final String VALID_END_TIME = "VALID_END_TIME";

    public static final String WEEK_DAY = "WEEK_DAY";

    public static final String PRESCRIPTION_DETAIL = "PRESCRIPTION_DETAIL";

    /**
     * Table and columns of the prescription side of the join; the view supplies VALID_BEGIN_TIME
     * and VALID_END_TIME from these rather than from the schedule row.
     */
    public static final String P_TABLE_NAME = "XKPrescriptionTable";

    public static final String P_PRESCRIPTION_ID = "prescriptionId";

    public static final String P_START_DATE = "startDate";

    public static final String P_END_DATE = "endDate";

    /**
     * Every column is varchar, so the date comparisons in the queries below are text comparisons
     * and only order correctly when both sides use the same zero-padded date format.
     */
    public static final String CREATE_TABLE = "CREATE TABLE "
            + TABLE_NAME
            + "("
            + SCHEDULE_ID + " varchar,"
            + PRESCRIPTION_ID + " varchar,"
            + PRESCRIPTION_TYPE + " varchar,"
            + REMIND_PERIOD + " varchar,"
            + REMIND_TIME + " varchar,"
            + VALID_BEGIN_TIME + " varchar," + VALID_END_TIME + " varchar,"
            + WEEK_DAY + " varchar,"
            + PRESCRIPTION_DETAIL + " varchar" +
            ")";

    /**
     * An inner join, so a schedule whose PRESCRIPTION_ID has no matching prescription row is
     * invisible to every view-based read here, even though it still exists in SCHEDULE. The
     * schedule's own VALID_BEGIN_TIME and VALID_END_TIME columns are shadowed by the
     * prescription's startDate and endDate.
     */
    public static final String CREATE_VIEW = "CREATE VIEW " + VIEW_NAME
            + " AS SELECT "
            + "s." + SCHEDULE_ID + "," + "s." + PRESCRIPTION_ID + "," +
            "s." + PRESCRIPTION_TYPE + "," + "s." + REMIND_PERIOD + "," +
            "s." + REMIND_TIME + "," + "p." + P_START_DATE + " AS " + VALID_BEGIN_TIME + "," + "p."
            + P_END_DATE + " AS " + VALID_END_TIME + ","
            + "s." + WEEK_DAY + "," + "s." + PRESCRIPTION_DETAIL + " " +
            "FROM "
            + TABLE_NAME + " s JOIN " + P_TABLE_NAME + " p"
            + " ON s." + PRESCRIPTION_ID + " = p." + P_PRESCRIPTION_ID;

    /**
     * Selection fragments with a single placeholder; callers append further conditions after them,
     * so the id must be the first bound argument.
     */
    private static final String SELECT_WITH_SCHEDULE_ID = SCHEDULE_ID + "=? ";

    private static final String SELECT_WITH_PRESCRIPTION_ID = PRESCRIPTION_ID + "=? ";

    @PersistenceColumn(isToJson = true, name = PRESCRIPTION_DETAIL)
    private PHRPrescriptionDetail prescriptionDetail;

    /**
     * Schedules live in the per-user database category, not a shared one.
     */
    public PHRScheduleSqlite() {
        super(DatabaseCategory.USER);
    }

    @Override
    public void saveScheduleWithSyncOperation(String prescriptionId, List<PHRScheduleObject> list, boolean isParse) {// 处方是否被分解，若未分解，则不需要重新保存
        // The existing rows are counted through the view, so schedules that lost their
        // prescription row are not counted here.
        List<PHRScheduleObject> existSchedule = this.getScheduleByPrescriptionId(prescriptionId);
        // Inserts when the prescription was split again or the stored count differs; for example,
        // with 3 stored rows, 3 new rows and isParse false, nothing is written. Existing rows are
        // not deleted before the insert.
        if (isParse || existSchedule.size() != list.size()) {
            this.insertWithSyncOperation(TABLE_NAME, list);
        }
    }

    @Override
    public void saveScheduleWithSyncOperation(PHRScheduleObject object) {
        // SCHEDULE_ID is passed as the key column for the sync record of this single row.
        this.insertWithSyncOperation(TABLE_NAME, object, SCHEDULE_ID);
    }

    @Override
    public void saveSchedules(List<PHRScheduleObject> list) {
        // Plain insert with no sync operation recorded, unlike the two methods above.
        this.insertObjects(TABLE_NAME, list);
    }

    @Override
    public PHRScheduleObject getScheduleByScheduleId(String id) {
        List<PHRScheduleObject> list = this.select(PHRScheduleObject.class, VIEW_NAME, SCHEDULE_ID, SELECT_WITH_SCHEDULE_ID, new String[] { id }, null);
        // Returns null both when no row matches and when more than one row shares the id.
        return list.size() == 1 ? list.get(0) : null;
    }

    @Override
    public List<PHRScheduleObject> getScheduleByPrescriptionId(String prescriptionId) {
        return this.select(PHRScheduleObject.class, VIEW_NAME, SCHEDULE_ID, SELECT_WITH_PRESCRIPTION_ID, new String[] { prescriptionId }, null);
    }

    @Override
    public void modifySchedule(PHRScheduleObject object) {
        // Blood pressure and blood sugar schedules with no period and an empty or null time are
        // updated locally only; for example, a BLOODSUGAR row with remindPeriod null and
        // remindTime "" takes the plain update path. Any other combination also queues a sync
        // operation.
        boolean isBpOrBs = object.prescriptionType == PHRPrescriptionType.BLOODPRESSURE
                || object.prescriptionType == PHRPrescriptionType.BLOODSUGAR;
        boolean isRpEmpty = object.remindPeriod == null;
        boolean isRtEmpty = object.remindTime == null
                || object.remindTime.isEmpty();
        if (isBpOrBs && isRpEmpty && isRtEmpty)
            this.update(TABLE_NAME, object, SCHEDULE_ID);
        else
            this.updateWithSyncOperation(TABLE_NAME, object, SCHEDULE_ID);
    }

    @Override
    public void deleteSchedule(String id) {
        this.delete(TABLE_NAME, SELECT_WITH_SCHEDULE_ID, id);
    }

    @Override
    public void deleteScheduleWithPrescriptionId(String id) {
        this.delete(TABLE_NAME, SELECT_WITH_PRESCRIPTION_ID, id);
    }

    @Override
    public String getLastSyncTime(String relativePhrCode) {
        // The table name fills both key arguments of the inherited sync-time store, so reads and
        // writes here must use the same pair.
        return this.getLastSyncTime(relativePhrCode, TABLE_NAME, TABLE_NAME);
    }

    @Override
    public void setLastSyncTime(String relativePhrCode, String time) {
        Log.e("PHRScheduleSqlite", "设置时间表更新时间" + time);
        this.setLastSyncTime(relativePhrCode, TABLE_NAME, TABLE_NAME, time);
    }

    @Override
    public List<PHRScheduleObject> getSyncObjects() {
        // Passes this instance as the ViewRecordBuilder, so rows come back through getViewName,
        // getOtherColumnNames and newRecord.
        return this.selectOnlySyncOperation(this, null, null, null);
    }

    @Override
    public String getViewName() {
        return VIEW_NAME;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getIdColumnName() {
        return SCHEDULE_ID;
    }

    @Override
    public String[] getOtherColumnNames() {
        // The order of these names is the order in which newRecord reads its values; adding or
        // reordering a column needs the same change there.
        return new String[] {PRESCRIPTION_ID, PRESCRIPTION_TYPE, REMIND_PERIOD, REMIND_TIME, VALID_BEGIN_TIME, VALID_END_TIME,
                WEEK_DAY,
                PRESCRIPTION_DETAIL};
    }

    @Override
    public PHRScheduleObject newRecord(String id, String... stringOtherValues) {
        // Java evaluates arguments left to right, so each i++ takes the next value in
        // getOtherColumnNames order. Fewer than eight values throws
        // ArrayIndexOutOfBoundsException.
        int i = 0;
        return newRecord(id, stringOtherValues[i++],
                stringOtherValues[i++],
                stringOtherValues[i++],
                stringOtherValues[i++],
                stringOtherValues[i++],
                stringOtherValues[i++],
                stringOtherValues[i++],
                stringOtherValues[i++]);
    }

    /**
     * Unlike the hand-mapped queries below, prescriptionType and weekDay are passed to valueOf
     * without a null check, so a null in either column throws here. A name that is not an enum
     * constant throws IllegalArgumentException.
     */
    private PHRScheduleObject newRecord(String scheduleId, String prescriptionId, String prescriptionType,
                                        String remindPeriod, String remindTime,
                                        String validBeginTime, String validEndTime,
                                        String weekDay,
                                        String prescriptionDetail) {
        PHRScheduleObject prescription = new PHRScheduleObject();
        prescription.scheduleId = scheduleId;
        prescription.prescriptionId = prescriptionId;
        prescription.prescriptionType = PHRPrescriptionType.valueOf(prescriptionType);
        if (remindPeriod != null)
            prescription.remindPeriod = PHRRemindPeriod.valueOf(remindPeriod);
        prescription.remindTime = remindTime;
        prescription.validBeginTime = validBeginTime;
        prescription.validEndTime = validEndTime;
        prescription.weekDay = XKWeek.valueOf(weekDay);
        // Gson returns null for null JSON input, so a missing detail leaves the field null.
        prescription.prescriptionDetail = new Gson().fromJson(prescriptionDetail, PHRPrescriptionDetail.class);
        return prescription;
    }

    @Override
    public List<PHRScheduleObject> getFeatureSchedule(String date) {
        // A date that DateTimeHelper.minus cannot parse makes the method return null rather than
        // an empty list; callers must handle both.
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(DateTimeHelper.minus.fd(date));
        } catch (ParseException e) {
            return null;
        }
        // Calendar numbers days from SUNDAY=1 to SATURDAY=7; XKWeek.createXKWeek maps that number
        // to the enum name stored in WEEK_DAY.
        int w = c.get(Calendar.DAY_OF_WEEK);
        String dayOfWeek = XKWeek.createXKWeek(w).toString();
        List<PHRScheduleObject> list = new ArrayList<PHRScheduleObject>();
        // The value of PHRPrescriptionSqlite.weekAgoDate() is pasted into the SQL text without
        // quotes or a placeholder, so its form decides how SQLite compares it. Inside the
        // parentheses AND binds tighter than OR, so a row qualifies when the date lies within
        // begin..end, or lies on or after begin with an open end. The last clause drops any
        // prescription that has an INSPECTION task in TASK_TABLE on a day other than the given
        // date.
        final String QUERY_SQL = "SELECT * FROM SCHEDULE_VIEW WHERE "
                + WEEK_DAY + "=? AND "
                + VALID_BEGIN_TIME + " <="
                + PHRPrescriptionSqlite.weekAgoDate()
                + " AND (? >= " + VALID_BEGIN_TIME + " AND ? <="
                + VALID_END_TIME
                + " OR ?>=" + VALID_BEGIN_TIME + " AND " + VALID_END_TIME
                + " is NULL)"
                + " AND PRESCRIPTION_ID NOT IN(SELECT PRESCRIPTION_ID FROM TASK_TABLE WHERE PRESCRIPTION_TYPE='INSPECTION' AND DATE(REMIND_TIME)!=?)";
        // Five placeholders in order: week day, the date three times for the validity window, then
        // the date for the TASK_TABLE subquery.
        Cursor c1 = this.getReadableDatabase().rawQuery(QUERY_SQL, new String[] { dayOfWeek, date, date, date, date });
        while (c1.moveToNext()) {
            PHRScheduleObject prescription = new PHRScheduleObject();
            prescription.prescriptionId = c1.getString(c1.getColumnIndex(PRESCRIPTION_ID));
            String prescriptionType = c1.getString(c1.getColumnIndex(PRESCRIPTION_TYPE));
            // Enum columns are null-checked here, so a null type, period or week day leaves the
            // field unset instead of throwing.
            if (prescriptionType != null)
                prescription.prescriptionType = PHRPrescriptionType.valueOf(prescriptionType);
            String remindPeriod = c1.getString(c1.getColumnIndex(REMIND_PERIOD));
            if (remindPeriod != null)
                prescription.remindPeriod = PHRRemindPeriod.valueOf(remindPeriod);
            prescription.remindTime = c1.getString(c1.getColumnIndex(REMIND_TIME));
            prescription.scheduleId = c1.getString(c1.getColumnIndex(SCHEDULE_ID));
            prescription.validBeginTime = c1.getString(c1.getColumnIndex(VALID_BEGIN_TIME));
            prescription.validEndTime = c1.getString(c1.getColumnIndex(VALID_END_TIME));
            String weekDay = c1.getString(c1.getColumnIndex(WEEK_DAY));
            if (weekDay != null)
                prescription.weekDay = XKWeek.valueOf(weekDay);
            String prescriptionDetail = c1.getString(c1.getColumnIndex(PRESCRIPTION_DETAIL));
            // An empty string is treated like null, so Gson is only called on non-empty detail
            // JSON.
            if (prescriptionDetail != null && !prescriptionDetail.equals("")) {
                PHRPrescriptionDetail detail = new Gson().fromJson(prescriptionDetail, PHRPrescriptionDetail.class);
                prescription.prescriptionDetail = detail;
            }
            list.add(prescription);
        }
        // The cursor is closed only after all rows are read into plain objects, so the returned
        // list does not depend on it.
        if (c1 != null && !c1.isClosed())
            c1.close();
        return list;
    }

    @Override
    public List<PHRScheduleObject> getFeatureSchedule(String date, String prescriptionId) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(DateTimeHelper.minus.fd(date));
        } catch (ParseException e) {
            return null;
        }
        int w = c.get(Calendar.DAY_OF_WEEK);
        String dayOfWeek = XKWeek.createXKWeek(w).toString();
        List<PHRScheduleObject> list = new ArrayList<PHRScheduleObject>();
        final String QUERY_SQL = "SELECT * FROM SCHEDULE_VIEW WHERE "
                + PRESCRIPTION_ID + "=? AND "
                + WEEK_DAY + "=? AND "
                + VALID_BEGIN_TIME + " <="
                + PHRPrescriptionSqlite.weekAgoDate()
                + " AND (? >= " + VALID_BEGIN_TIME + " AND ? <="
                + VALID_END_TIME
                + " OR ?>=" + VALID_BEGIN_TIME + " AND " + VALID_END_TIME
                + " is NULL)"
                + " AND PRESCRIPTION_ID NOT IN(SELECT PRESCRIPTION_ID FROM TASK_TABLE WHERE PRESCRIPTION_TYPE='INSPECTION' AND DATE(REMIND_TIME)!=?)";
        Cursor c1 = this.getReadableDatabase().rawQuery(QUERY_SQL, new String[] { prescriptionId, dayOfWeek, date, date, date, date });
        while (c1.moveToNext()) {
            PHRScheduleObject prescription = new PHRScheduleObject();
            prescription.prescriptionId = c1.getString(c1.getColumnIndex(PRESCRIPTION_ID));
            String prescriptionType = c1.getString(c1.getColumnIndex(PRESCRIPTION_TYPE));
            if (prescriptionType != null)
                prescription.prescriptionType = PHRPrescriptionType.valueOf(prescriptionType);
            String remindPeriod = c1.getString(c1.getColumnIndex(REMIND_PERIOD));
            if (remindPeriod != null)
                prescription.remindPeriod = PHRRemindPeriod.valueOf(remindPeriod);
            prescription.remindTime = c1.getString(c1.getColumnIndex(REMIND_TIME));
            prescription.scheduleId = c1.getString(c1.getColumnIndex(SCHEDULE_ID));
            prescription.validBeginTime = c1.getString(c1.getColumnIndex(VALID_BEGIN_TIME));
            prescription.validEndTime = c1.getString(c1.getColumnIndex(VALID_END_TIME));
            String weekDay = c1.getString(c1.getColumnIndex(WEEK_DAY));
            if (weekDay != null)
                prescription.weekDay = XKWeek.valueOf(weekDay);
            String prescriptionDetail = c1.getString(c1.getColumnIndex(PRESCRIPTION_DETAIL));
            if (prescriptionDetail != null && !prescriptionDetail.equals("")) {
                PHRPrescriptionDetail detail = new Gson().fromJson(prescriptionDetail, PHRPrescriptionDetail.class);
                prescription.prescriptionDetail = detail;
            }
            list.add(prescription);
        }
        if (c1 != null && !c1.isClosed())
            c1.close();
        return list;
    }

    @Override
    public List<PHRScheduleObject> getScheduleByType(String predictDate, PHRPrescriptionType type) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(DateTimeHelper.minus.fd(predictDate));
        } catch (ParseException e) {
            return null;
        }
        // Generic select variant of the same week-day and validity filter, with the type added and
        // without the TASK_TABLE exclusion. It is ordered by REMIND_TIME as text.
        Class<PHRScheduleObject> tz = PHRScheduleObject.class;
        String SELECT_WITH_TYPE = WEEK_DAY + "=? AND "
                + PRESCRIPTION_TYPE + " = ?"
                + " AND "
                + VALID_BEGIN_TIME + " <="
                + PHRPrescriptionSqlite.weekAgoDate()
                + " AND (? >= " + VALID_BEGIN_TIME + " AND ? <="
                + VALID_END_TIME
                + " OR ?>=" + VALID_BEGIN_TIME + " AND " + VALID_END_TIME
                + " is NULL)";
        int w = c.get(Calendar.DAY_OF_WEEK);
        String dayOfWeek = XKWeek.createXKWeek(w).toString();
        // Arguments follow the placeholders: week day, type name, then predictDate three times for
        // the validity window.
        String[] selectionArgs = new String[] { dayOfWeek, type.toString(), predictDate, predictDate, predictDate };
        return this.select(tz, VIEW_NAME, SCHEDULE_ID, SELECT_WITH_TYPE, selectionArgs, REMIND_TIME);
    }

    @Override
    public void setSchedule(PHRScheduleObject schedule) {
        // A null schedule is ignored. With an id, the old row is removed first so the insert does
        // not leave two rows with the same SCHEDULE_ID; without an id, the insert runs alone.
        if (schedule != null) {
            if (schedule.scheduleId != null)
                this.deleteSchedule(schedule.scheduleId);
            this.saveScheduleWithSyncOperation(schedule);
        }
    }

    @Override
    public void deleteScheduleWhenReset(String id) {
        // Only a row whose period and time are both null or empty is removed.
        this.delete(TABLE_NAME, SELECT_WITH_SCHEDULE_ID + " AND (REMIND_PERIOD IS NULL OR REMIND_PERIOD = '') AND (REMIND_TIME IS NULL OR REMIND_TIME = '')", id);
    }

    @Override
    public int getByDateBetweenPrescriptionIdNum(String start, String end, String prescriptionId) {
        // 如果REMIND_PERIOD或者REMIND_TIME有一项不为空，则会产生记录，记录数为REMIND_PERIOD对应的所有记录数
        // 根据生成的提醒在表“Schedule”中获得记录
        final String sql = "SELECT COUNT(0) AS count from SCHEDULE_VIEW where PRESCRIPTION_ID = ? AND VALID_BEGIN_TIME >= ? AND VALID_BEGIN_TIME <= ? " +
                "AND NOT ((REMIND_PERIOD IS NULL OR REMIND_PERIOD = '') AND (REMIND_TIME IS NULL OR REMIND_TIME = ''))";
        Cursor cr = this.getReadableDatabase().rawQuery(sql, new String[] { prescriptionId, start, end });
        // COUNT always yields exactly one row, so moving to it cannot fail even when nothing
        // matches; the result is then 0.
        cr.moveToNext();
        int count = cr.getInt(cr.getColumnIndex("count"));
        // Closes the readable database handle after the count has been read.
        this.getReadableDatabase().close();
        return count;
    }

    @Override
    public void deleteOperations(String... operationIds) {
        // Removes queued sync operations for this table by their operation ids.
        this.deleteOperations(TABLE_NAME, operationIds);
    }

    /* 按日期数组查询运动类提醒计划，跳过开始时间在7天及以后的计划 */
    @SuppressLint("SimpleDateFormat")
    @Override
    public List<PHRScheduleObject> getPHRScheduleObjectForWeek(String[] date) {
        // Each entry is expected as "date:weekDayNumber", for example "yyyy-MM-dd:1"; an entry
        // without a colon throws ArrayIndexOutOfBoundsException. A null or empty array returns
        // null, not an empty list.
        if (date == null || date.length == 0) return null;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dfSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // today is formatted before the loop, because the same calendar is moved to each requested
        // date below.
        String today = dfSimpleDateFormat.format(calendar.getTime());
        List<PHRScheduleObject> sObjects = new ArrayList<PHRScheduleObject>();
        for (String str : date) {
            String dateStr = str.split("[:]")[0];
            String weekDayNum = str.split("[:]")[1];

            try {

                // On a parse failure only the stack trace is printed, and the calendar keeps its
                // previous value (now, for the first entry), so the query runs with the previous
                // day's bounds.
                calendar.setTime(dfSimpleDateFormat.parse(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Steps back one day. For a requested day D, the bounds become "D 00:00:00" for the
            // begin and "D-1 23:59:59" for the end, so a schedule whose end falls anywhere on day
            // D still qualifies.
            calendar.add(Calendar.DATE, -1);
            Class<PHRScheduleObject> tz = PHRScheduleObject.class;
            // The week day comes from the number after the colon, not from the date itself. Both
            // sport types are matched, and nothing here filters out rows whose period and time are
            // empty.
            List<PHRScheduleObject> list = this.select(tz,
                    VIEW_NAME, SCHEDULE_ID,
                    "(" + PRESCRIPTION_TYPE + " = ? OR " + PRESCRIPTION_TYPE + " = ?" + ")" + " AND " + "((" + VALID_BEGIN_TIME + " <= ? AND " + VALID_END_TIME + " >= ? ) OR (" + VALID_BEGIN_TIME + " <= ? AND " + VALID_END_TIME + " IS NULL "
                            + ")) AND " +
                            WEEK_DAY + " =?",
                    new String[] { PHRPrescriptionType.SPORT.toString(), PHRPrescriptionType.SPORT_PERFESSIONAL.toString(), dateStr + " 00:00:00", dfSimpleDateFormat.format(calendar.getTime()) + " 23:59:59", dateStr + " 00:00:00", XKWeek.createXKWeek(Integer.valueOf(weekDayNum)).toString() }, null);

            for (PHRScheduleObject obj : list) {
                // getDateDifference(today, begin) counts days from today forward to the begin
                // date. A begin 9 days ahead gives 9 and is skipped; a begin in the past gives a
                // negative number and is kept. A begin that fails to parse yields 0 and is kept.
                if (7 <= getDateDifference(today, obj.validBeginTime)) {
                    Log.e("相差---------------->", getDateDifference(today, obj.validBeginTime) + "天");
                    continue;
                } else {
                    sObjects.add(obj);
                }

            }
        }


        return sObjects;
    }

    /* 按日期数组查询指定类别的提醒计划，跳过开始时间在7天及以后的计划 */
    @SuppressLint("SimpleDateFormat")
    @Override
    public List<PHRScheduleObject> getPHRScheduleObjectForWeek(String[] date, PHRPrescriptionType mType) {
        // Same input format, day shift and 7-day skip as the sport-only overload. This one matches
        // a single given type and drops rows whose period and time are both null or empty.
        if (date == null || date.length == 0) return null;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dfSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = dfSimpleDateFormat.format(calendar.getTime());
        List<PHRScheduleObject> sObjects = new ArrayList<PHRScheduleObject>();
        for (String str : date) {
            String dateStr = str.split("[:]")[0];
            String weekDayNum = str.split("[:]")[1];

            try {

                calendar.setTime(dfSimpleDateFormat.parse(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar.add(Calendar.DATE, -1);

            Class<PHRScheduleObject> tz = PHRScheduleObject.class;
            // The placeholder order is the type, begin bound, end bound, begin bound again, then
            // the week day name.
            List<PHRScheduleObject> list = this.select(tz,
                    VIEW_NAME, SCHEDULE_ID,
                    PRESCRIPTION_TYPE + " = ? "
                            + " AND NOT ((" + REMIND_PERIOD + " IS NULL OR " + REMIND_PERIOD + " = '') AND (" + REMIND_TIME + " IS NULL OR " + REMIND_TIME + " = ''))"
                            + "AND ((" + VALID_BEGIN_TIME + " <= ? AND " + VALID_END_TIME + " >= ? ) OR (" + VALID_BEGIN_TIME + " <= ? AND " + VALID_END_TIME + " IS NULL "
                            + ")) AND " +
                            WEEK_DAY + " =?",
                    new String[] { mType.toString(), dateStr + " 00:00:00", dfSimpleDateFormat.format(calendar.getTime()) + " 23:59:59", dateStr + " 00:00:00", XKWeek.createXKWeek(Integer.valueOf(weekDayNum)).toString() }, null);

            for (PHRScheduleObject obj : list) {
                if (7 <= getDateDifference(today, obj.validBeginTime)) {
                    Log.e("相差---------------->", getDateDifference(today, obj.validBeginTime) + "天");
                    continue;
                } else {
                    sObjects.add(obj);
                }

            }
        }


        return sObjects;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public int getBeginToNowWeekNum(String nowDate) {
        int result = 0;
        //获取 开始到 今天的周数
        final String sql = "SELECT VALID_BEGIN_TIME FROM SCHEDULE_VIEW WHERE PRESCRIPTION_TYPE = ? OR PRESCRIPTION_TYPE = ? ORDER BY VALID_BEGIN_TIME LIMIT 0,1 ";
        Cursor c = this.getReadableDatabase().rawQuery(sql, new String[] { PHRPrescriptionType.SPORT.toString(), PHRPrescriptionType.SPORT_PERFESSIONAL.toString() });
        // With no matching rows, moveToFirst returns false and getString throws; the catch below
        // turns that into a result of 0.
        c.moveToFirst();
        String beginTime = null;
        try {
            beginTime = c.getString(c.getColumnIndex("VALID_BEGIN_TIME"));
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        Log.e("beginTime------------->", beginTime);
        SimpleDateFormat sdfSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {

            // Both strings are parsed as yyyy-MM-dd, and SimpleDateFormat.parse reads only the
            // leading date, so a begin time carrying a time of day still parses.
            int days = getDateDifference(sdfSimpleDateFormat.parse(beginTime), sdfSimpleDateFormat.parse(nowDate));
            // Rounds whole days up to whole weeks: 14 days gives 2, 15 days gives 3, and 0 days
            // gives 0.
            result = days % 7 == 0 ? days / 7 : (days / 7 + 1);
            return result;
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public int getBeginToNowWeekNumForType(String nowDate, PHRPrescriptionType mType) {
        int result = 0;
        //获取 开始到 今天的周数
        final String sql = "SELECT VALID_BEGIN_TIME FROM SCHEDULE_VIEW WHERE (PRESCRIPTION_TYPE = ? OR PRESCRIPTION_TYPE = ?) ORDER BY VALID_BEGIN_TIME LIMIT 0,1 ";
        // The same type fills both placeholders, so the OR only ever matches that one type.
        Cursor c = this.getReadableDatabase().rawQuery(sql, new String[] { mType.toString(), mType.toString() });
        c.moveToFirst();
        String beginTime = null;
        try {
            beginTime = c.getString(c.getColumnIndex("VALID_BEGIN_TIME"));
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        Log.e("beginTime------------->", beginTime);
        SimpleDateFormat sdfSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {

            // Same day count and week rounding as getBeginToNowWeekNum, for example 8 days gives 2
            // weeks.
            int days = getDateDifference(sdfSimpleDateFormat.parse(beginTime), sdfSimpleDateFormat.parse(nowDate));
            result = days % 7 == 0 ? days / 7 : (days / 7 + 1);
            return result;
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }
    }

    private int getDateDifference(Date beginDate, Date endDate) {
        // Milliseconds are divided by one day's length with integer division, which truncates
        // toward zero; 36 hours gives 1, and -36 hours gives -1.
        long diff = endDate.getTime() - beginDate.getTime();
        return (int) (diff / (24 * 60 * 60 * 1000));
    }

    @SuppressLint("SimpleDateFormat")
    private int getDateDifference(String beginDate, String endDate) {
        SimpleDateFormat sdfSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            long diff = sdfSimpleDateFormat.parse(endDate).getTime() - sdfSimpleDateFormat.parse(beginDate).getTime();
            return (int) (diff / (24 * 60 * 60 * 1000));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

    }

    //按周获取时间时间数组date。
    @Override
    public List<PHRScheduleObject> getPHRScheduleObjectForWeekByPrescriptionId(String[] date, String prescriptionId) {
        // Uses DateTimeHelper.minus both to parse each date and to format the shifted day, so the
        // bound strings follow that helper's format rather than a local pattern. A null or empty
        // array returns null.
        if (date == null || date.length == 0) return null;
        Calendar calendar = Calendar.getInstance();
        List<PHRScheduleObject> sObjects = new ArrayList<PHRScheduleObject>();
        for (String str : date) {
            String dateStr = str.split("[:]")[0];//时间
            String weekDayNum = str.split("[:]")[1];//星期天七个中哪一天

            try {
                calendar.setTime(DateTimeHelper.minus.fd(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // As in getPHRScheduleObjectForWeek, the end bound is the last second of the previous
            // day, and a parse failure reuses the calendar's previous value.
            calendar.add(Calendar.DATE, -1);
            Class<PHRScheduleObject> tz = PHRScheduleObject.class;
            String calendarTime=DateTimeHelper.minus.fd(calendar.getTime());
            // The NOT wraps all three conditions together. It removes only blood sugar and blood
            // pressure rows that have neither a period nor a time; for example, a SPORT row with
            // no period and no time is kept, while a BLOODSUGAR row in that state is dropped. No
            // 7-day skip is applied.
            List<PHRScheduleObject> list = this.select(tz, VIEW_NAME, SCHEDULE_ID,
                    "((" + VALID_BEGIN_TIME + " <= ? AND " + VALID_END_TIME + " >= ? ) OR (" + VALID_BEGIN_TIME + " <= ? AND " + VALID_END_TIME + " IS NULL )) " + "AND " + WEEK_DAY + " = ? " + "AND PRESCRIPTION_ID = ?  AND "
                            + "NOT ((" + REMIND_PERIOD + " IS NULL OR " + REMIND_PERIOD + " = '') AND (" + REMIND_TIME + " IS NULL OR " + REMIND_TIME + " = '') AND (PRESCRIPTION_TYPE = ? OR PRESCRIPTION_TYPE = ? ))"
                    , new String[] { dateStr + " 00:00:00", calendarTime + " 23:59:59",
                    dateStr + " 00:00:00", XKWeek.createXKWeek(Integer.valueOf(weekDayNum)).toString(), prescriptionId, PHRPrescriptionType.BLOODSUGAR.toString(), PHRPrescriptionType.BLOODPRESSURE.toString() }, null);
            for (PHRScheduleObject obj : list) {
                sObjects.add(obj);
            }
        }
        return sObjects;
    }

    /**
     * 按日期查询对应提醒 按 日期分组
     */
    @Override
    public Map<String, List<PHRScheduleObject>> getPHRScheduleObjectForDateByPrescriptionId(String[] date, String prescriptionId) {
        // The map is created before the null check, but an empty or null array still returns null.
        // Results are keyed by the date part, so a repeated date overwrites its earlier entry.
        Map<String, List<PHRScheduleObject>> map = new HashMap<String, List<PHRScheduleObject>>();
        if (date == null || date.length == 0) return null;
        //遍历 date 数组分别查询对应的 提醒计划
        for (String str : date) {
            String dateStr = str.split("[:]")[0];//时间
            Calendar c = Calendar.getInstance();
            try {
                // One unparsable date discards the whole result, including dates already
                // collected, by returning null.
                c.setTime(DateTimeHelper.minus.fd(dateStr));
            } catch (ParseException e) {
                return null;
            }
            // The week day is computed from the date itself; the number after the colon is not
            // read in this method.
            int w = c.get(Calendar.DAY_OF_WEEK);
            String dayOfWeek = XKWeek.createXKWeek(w).toString();
            List<PHRScheduleObject> list = new ArrayList<PHRScheduleObject>();
            final String QUERY_SQL = "SELECT * FROM SCHEDULE_VIEW WHERE "
                    + PRESCRIPTION_ID + "=? AND "
                    + WEEK_DAY + "=? AND "
                    + VALID_BEGIN_TIME + " <="
                    + PHRPrescriptionSqlite.weekAgoDate()
                    + " AND (? >= " + VALID_BEGIN_TIME + " AND ? <="
                    + VALID_END_TIME
                    + " OR ?>=" + VALID_BEGIN_TIME + " AND " + VALID_END_TIME
                    + " is NULL)"
                    + " AND PRESCRIPTION_ID NOT IN(SELECT PRESCRIPTION_ID FROM TASK_TABLE WHERE PRESCRIPTION_TYPE='INSPECTION' AND DATE(REMIND_TIME)!=?)";
            // Same SQL as getFeatureSchedule with a prescription id: the id, the week day, the
            // date three times for the validity window, then the date for the TASK_TABLE subquery.
            Cursor c1 = this.getReadableDatabase().rawQuery(QUERY_SQL, new String[] { prescriptionId, dayOfWeek, dateStr, dateStr, dateStr, dateStr });
            while (c1.moveToNext()) {
                PHRScheduleObject prescription = new PHRScheduleObject();
                prescription.prescriptionId = c1.getString(c1.getColumnIndex(PRESCRIPTION_ID));
                String prescriptionType = c1.getString(c1.getColumnIndex(PRESCRIPTION_TYPE));
                if (prescriptionType != null)
                    prescription.prescriptionType = PHRPrescriptionType.valueOf(prescriptionType);
                String remindPeriod = c1.getString(c1.getColumnIndex(REMIND_PERIOD));
                if (remindPeriod != null)
                    prescription.remindPeriod = PHRRemindPeriod.valueOf(remindPeriod);
                prescription.remindTime = c1.getString(c1.getColumnIndex(REMIND_TIME));
                prescription.scheduleId = c1.getString(c1.getColumnIndex(SCHEDULE_ID));
                prescription.validBeginTime = c1.getString(c1.getColumnIndex(VALID_BEGIN_TIME));
                prescription.validEndTime = c1.getString(c1.getColumnIndex(VALID_END_TIME));
                String weekDay = c1.getString(c1.getColumnIndex(WEEK_DAY));
                if (weekDay != null)
                    prescription.weekDay = XKWeek.valueOf(weekDay);
                String prescriptionDetail = c1.getString(c1.getColumnIndex(PRESCRIPTION_DETAIL));
                if (prescriptionDetail != null && !prescriptionDetail.equals("")) {
                    PHRPrescriptionDetail detail = new Gson().fromJson(prescriptionDetail, PHRPrescriptionDetail.class);
                    prescription.prescriptionDetail = detail;
                }
                list.add(prescription);
            }
            if (c1 != null && !c1.isClosed())
                c1.close();
            map.put(dateStr, list);
        }
        return map;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public List<PHRScheduleObject> getSchedulesByNearly7DaysOfAllType(Date dateYesterday) {
        // Uses a full timestamp pattern, so the bounds carry the time of day of dateYesterday
        // rather than midnight.
        final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // Calendar.add keeps the time of day, so a start at 10:00 gives a bound of 10:00:00 seven
        // days earlier.
        calendar.setTime(dateYesterday);
        //往前推7天，得到一周
        calendar.add(Calendar.DATE, -7);

        Class<PHRScheduleObject> tz = PHRScheduleObject.class;
        // Keeps schedules whose begin is no later than seven days before dateYesterday and whose
        // end is on or after dateYesterday, or is open. No week-day or type filter is applied.
        String DATE_NOT_OVERDUE = "(" + VALID_BEGIN_TIME + " <= ? AND " + VALID_END_TIME + " >= ? ) OR (" + VALID_BEGIN_TIME + " <= ? AND " + VALID_END_TIME + " IS NULL )";
        // The first and third arguments are the same seven-days-earlier bound; the second is
        // dateYesterday itself.
        String selectionArgs[] = new String[] {
                SIMPLE_DATE_FORMAT.format(calendar.getTime())/*7天前的今天*/,
                SIMPLE_DATE_FORMAT.format(dateYesterday),
                SIMPLE_DATE_FORMAT.format(calendar.getTime())/*7天前的今天*/ };

        List<PHRScheduleObject> listTaskObjects = this.select(tz, VIEW_NAME, SCHEDULE_ID,
                DATE_NOT_OVERDUE, selectionArgs, null);
        return listTaskObjects;
    }
}
