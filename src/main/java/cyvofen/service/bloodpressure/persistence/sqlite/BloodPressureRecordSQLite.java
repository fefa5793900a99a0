/*
 * Reads and writes blood pressure readings in the table "bloodpressureRecordTable" of the USER
 * database category, skipping rows whose isDelete is anything but 'false' or NULL on every read.
 * Paged and date-range reads build objects from raw cursors. For each record they then look up its
 * rows in cloud_sync_operation to set a synchronized flag. Results are grouped into a TreeMap
 * keyed by year and week, newest week first. Writes pick a plain or a ...WithSyncOperation helper
 * and an insert or insert-or-update path based on whether the record already has an id.
 * getIdColumnName, getOtherColumnNames and newRecord form the builder that select(this, ...) and
 * selectOnlySyncOperation(this, ...) receive, and newRecord reads values by position in the order
 * getOtherColumnNames lists them.
 */
package cyvofen.service.bloodpressure.persistence.sqlite;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.bloodpressure.BGPHypertensivePatient;
import cyvofen.service.bloodpressure.BGPSourceType;
import cyvofen.service.bloodpressure.BGPYearAndWeekObject;
import cyvofen.service.bloodpressure.persistence.BloodPressureRecordDao;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.SQLiteReadableDatabase;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.common.sqlite.XKSyncOperation;

/**
 * 血压数据库操作类
 */
public class BloodPressureRecordSQLite extends XKRelativeSQLiteSupport implements BloodPressureRecordDao, BloodPressureRecordSQL,
        XKBaseSQLiteSupport.RecordBuilder<BGPBloodPressureObject>, XKBaseSQLiteSupport.SqlRecordBuilder<BGPBloodPressureObject> {

    /**
     * Selection clause for primary-key lookups; getRecordById binds exactly one argument to it.
     */
    private static final String SELECT_WITH_RECORDID = "id =? ";

    /**
     * Passes the USER category to the base support class, whose inherited helpers open the
     * databases used below.
     */
    public BloodPressureRecordSQLite() {
        super(DatabaseCategory.USER);
    }

    @Override
    public List<BGPBloodPressureObject> getBPMRecordsByWeek(int year, int week) {
        // Both bounds come from the year and week numbers. BETWEEN includes both ends, so readings
        // on the first and last day of the week are returned, as long as the date column uses the
        // same text format as these strings.
        String beginDate = DateTimeHelper.minus.getFirstDayOfCurrentWeek(year, week);
        String endDate = DateTimeHelper.minus.getLastDayOfCurrentWeek(year, week);
        // Passes this object as the builder argument, so rows are turned into objects through
        // getOtherColumnNames and newRecord rather than through currorToBPObject.
        return select(this, "(isDelete = 'false' OR isDelete IS NULL) AND date BETWEEN ? AND ? ", new String[] {beginDate, endDate}, null);
    }

    @Override
    public Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> getBloodpressureRecordInfo(int startIndex, int dataNumEveryTime) {
        Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> taskMap = null;
        // Negative paging arguments return null, not an empty map, so callers must check for null.
        // A count of zero reaches LIMIT 0 and yields an empty map.
        if (startIndex < 0 || dataNumEveryTime < 0) {
            return taskMap;
        }
        // Passing null as the code reads from the default database of the private paging helper.
        List<BGPBloodPressureObject> bpRecordList = getBPRecordList(null, startIndex, dataNumEveryTime);
        Cursor c = null; // 查询同步记录
        SQLiteReadableDatabase readableDatabase = getReadableDatabase();
        try {
            for (BGPBloodPressureObject obj : bpRecordList) {
                // Runs one query per record, keyed by record id and this table's name, to find its
                // recorded sync operations.
                c = readableDatabase.rawQuery("SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?", new String[] {
                        obj.getBloodpressurerecordId(), "bloodpressureRecordTable" });
                // With several operation rows, each row overwrites the flag, so the last row
                // returned decides it. A record with no rows keeps whatever flag the object had on
                // creation.
                while (c.moveToNext()) {
                    String synchronizedType = c.getString(c.getColumnIndex("operationType"));
                    // Only a row whose type is none of INSERT, DELETE or UPDATE marks the record
                    // synchronized; any of those three marks it as still pending.
                    if (!(synchronizedType.equals(XKSyncOperation.INSERT.name())
                            || synchronizedType.equals(XKSyncOperation.DELETE.name()) || synchronizedType.equals(XKSyncOperation.UPDATE.name()))) {
                        obj.setSynchronized(true);
                    } else {
                        obj.setSynchronized(false);
                    }
                } // end while
                // Closes each per-record cursor before the next query reassigns c; the finally
                // block only catches the cursor left open when an exception interrupts the loop.
                if (c != null) {
                    c.close();
                }
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        // Set the way of the sorting list
        taskMap = new TreeMap<BGPYearAndWeekObject, List<BGPBloodPressureObject>>(new Comparator<BGPYearAndWeekObject>() {

            // Sorts descending by year, then by week, so a later year comes first even with a
            // smaller week number (year Y+1 week 1 precedes year Y week 52). Equal year and week
            // return 0, which the TreeMap treats as the same key.
            @Override
            public int compare(BGPYearAndWeekObject o1, BGPYearAndWeekObject o2) {
                if (o1.getYear() == o2.getYear()) {
                    if (o1.getWeekOfYear() == o2.getWeekOfYear()) {
                        return 0;
                    } else if (o1.getWeekOfYear() > o2.getWeekOfYear()) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else if (o1.getYear() > o2.getYear()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        for (BGPBloodPressureObject obj : bpRecordList) {
            BGPYearAndWeekObject yearAndWeek = new BGPYearAndWeekObject();
            // The week comes from the object's own getWeekOfYear, while the year is parsed from
            // collectionTime. The two are therefore taken from different sources.
            yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
            // The year is the text before the first '-' in collectionTime, so "2020-…" gives 2020.
            // A value without '-' makes indexOf return -1 and substring throw.
            yearAndWeek.setYear(Integer.valueOf(obj.getCollectionTime().substring(0, obj.getCollectionTime().indexOf("-"))));
            // containsKey uses the comparator, so a fresh key object finds the list already stored
            // for the same year and week.
            if (taskMap.containsKey(yearAndWeek)) {
                List<BGPBloodPressureObject> l = taskMap.get(yearAndWeek);
                l.add(obj);
            } else {
                List<BGPBloodPressureObject> l = new ArrayList<BGPBloodPressureObject>();
                l.add(obj);
                taskMap.put(yearAndWeek, l);
            }
        }
        return taskMap;
    }

    /**
     * Reads one page newest-first: LIMIT is the page size and OFFSET the start, so startIndex 20
     * with dataNumEveryTime 10 returns the 21st to 30th rows by descending date.
     */
    private List<BGPBloodPressureObject> getBPRecordList(String relativePhrCode, int startIndex, int dataNumEveryTime) {
        List<BGPBloodPressureObject> bpRecordList = new ArrayList<BGPBloodPressureObject>();
        // A null code here selects whatever database the base class treats as the default for that
        // argument.
        SQLiteReadableDatabase readableDatabase = getReadableDatabase(relativePhrCode);
        // 取定义好的条数
        Cursor c = readableDatabase.rawQuery(
                "SELECT * FROM bloodpressureRecordTable WHERE (isDelete = 'false' OR isDelete IS NULL) ORDER BY date DESC LIMIT ? OFFSET ?", new String[] {
                        String.valueOf(dataNumEveryTime), String.valueOf(startIndex) });
        while (c.moveToNext()) {
            BGPBloodPressureObject obj = currorToBPObject(c);
            bpRecordList.add(obj);
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return bpRecordList;
    }

    @Override
    public BGPBloodPressureObject getLatelyRecord(String phrCode) {
        // "0,1" asks for offset 0 and one row. Sorted by descending date, that is the newest
        // reading of the given profile, or null when there is none.
        List<BGPBloodPressureObject> list = select(phrCode, BGPBloodPressureObject.class, "bloodpressureRecordTable", null,
                "(isDelete = 'false' OR isDelete IS NULL)", null, " date DESC", "0,1");
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Same cursor mapping as the paged helper, but the rows are bounded by the formatted start and
     * end times of the search arguments, both ends inclusive.
     */
    private List<BGPBloodPressureObject> getBPRecordList(String relativePhrCode, SearchArgs searchArgs) {
        List<BGPBloodPressureObject> bpRecordList = new ArrayList<BGPBloodPressureObject>();
        SQLiteReadableDatabase readableDatabase = getReadableDatabase(relativePhrCode);
        Cursor c = readableDatabase
                .rawQuery(
                        "SELECT * FROM bloodpressureRecordTable WHERE (isDelete = 'false' OR isDelete IS NULL) AND date>=? AND date<=? ORDER BY date DESC",
                        new String[] { searchArgs.getStartTimefdt(), searchArgs.getEndTimefdt() });
        while (c.moveToNext()) {
            BGPBloodPressureObject obj = currorToBPObject(c);
            bpRecordList.add(obj);
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return bpRecordList;
    }

    /**
     * Reads ten columns by name and leaves targetId, isException and hyperPatient at the object's
     * defaults. highPressure, lowPressure, pulseRate and sourceType must be non-null, because
     * parseDouble and valueOf throw on null.
     */
    private BGPBloodPressureObject currorToBPObject(Cursor c) {
        BGPBloodPressureObject obj = new BGPBloodPressureObject();
        obj.setBloodpressurerecordId(c.getString(c.getColumnIndex("id")));
        obj.setCollectionTime(c.getString(c.getColumnIndex("date")));
        obj.setSBPValue(Double.parseDouble(c.getString(c.getColumnIndex("highPressure"))));
        obj.setDBPValue(Double.parseDouble(c.getString(c.getColumnIndex("lowPressure"))));
        obj.setPulseRateValue(Double.parseDouble(c.getString(c.getColumnIndex("pulseRate"))));
        obj.setSourceType(BGPSourceType.valueOf(c.getString(c.getColumnIndex("sourceType"))));
        // The pressureEvaluation column is stored as the object's value range.
        obj.setValueRange(c.getString(c.getColumnIndex("pressureEvaluation")));
        obj.setRemark(c.getString(c.getColumnIndex("remark")));
        obj.setOptTime(c.getString(c.getColumnIndex("optTime")));
        obj.setEquCode(c.getString(c.getColumnIndex("equCode")));
        return obj;
    }

    @Override
    public void addBloodPressureInfo(String userId, List<BGPBloodPressureObject> bpList, boolean withSyncOption) {
        if (bpList != null && !bpList.isEmpty()) {
            for (BGPBloodPressureObject bpObj : bpList) {
                if (withSyncOption) {
                    // An empty or null id marks a new record for plain insertion. A non-empty id
                    // goes through insert-or-update matched on the "id" column.
                    if (TextUtils.isEmpty(bpObj.getBloodpressurerecordId())) {
                        insertWithSyncOperation(userId, "bloodpressureRecordTable", bpObj, null);
                    } else {
                        insertOrUpdateWithSyncOperation(userId, "bloodpressureRecordTable", bpObj, "id");
                    }
                } else {
                    if (TextUtils.isEmpty(bpObj.getBloodpressurerecordId())) {
                        // Without the sync option, new records go through insertObject, which
                        // takes no table name here, unlike the other three branches.
                        insertObject(userId, bpObj);
                    } else {
                        insertOrUpdate(userId, "bloodpressureRecordTable", bpObj, "id");
                    }
                }
            }
        }
    }

    @Override
    public String getLastSyncTime(String relativePhrCode) {
        // The table name is passed as both the table and the sync key for the base helper.
        return getLastSyncTime(relativePhrCode, "bloodpressureRecordTable", "bloodpressureRecordTable");
    }

    @Override
    public void setLastSyncTime(String relativePhrCode, String lastTime) {
        setLastSyncTime(relativePhrCode, "bloodpressureRecordTable", "bloodpressureRecordTable", lastTime);
    }

    @Override
    public List<BGPBloodPressureObject> getSyncBloodPressureRecord() {
        // Passes this object as the builder for the rows the base helper returns, with no further
        // filter, arguments or ordering.
        return selectOnlySyncOperation(this, null, null, null);
    }

    @Override
    public void deleteSynchorizedBPRecord(String id) {
        // Removes the recorded sync operations for this table and record id.
        deleteOperations("bloodpressureRecordTable", id);
    }

    @Override
    public void updateBloodPressureRecordInfo(BGPBloodPressureObject bpRecord) {
        // The update is matched on both the XKUserId and id columns.
        update("bloodpressureRecordTable", bpRecord, "XKUserId", "id");
    }

    @Override
    public BGPBloodPressureObject getRecordById(String recordId) {
        // Selects by primary key and returns the first match, or null when the list is null or
        // empty.
        List<BGPBloodPressureObject> bgpBloodPressureObjects = select(BGPBloodPressureObject.class, "bloodpressureRecordTable",
                "id", SELECT_WITH_RECORDID, new String[] { recordId }, null);
        if (bgpBloodPressureObjects == null || bgpBloodPressureObjects.size() == 0) {
            return null;
        }
        return bgpBloodPressureObjects.get(0);
    }

    @Override
    public String getIdColumnName() {
        return "id";
    }

    @Override
    public String[] getOtherColumnNames() {
        // This order fixes the indices newRecord reads: 0 date, 1–3 the three numeric values, 4
        // sourceType, 5 pressureEvaluation, 6 remark, 7 optTime, 8 equCode, 9 targetId, 10
        // isException, 11 hyperPatient. Reordering or inserting a column here shifts every later
        // index there.
        return new String[] { "date", "highPressure", "lowPressure",
                "pulseRate", "sourceType", "pressureEvaluation", "remark",
                "optTime", "equCode", "targetId", "isException",
                "hyperPatient" };
    }

    @Override
    public BGPBloodPressureObject newRecord(String id, String... columnValues) {
        BGPBloodPressureObject bpObj = new BGPBloodPressureObject();
        bpObj.setBloodpressurerecordId(id);
        bpObj.setCollectionTime(columnValues[0]);
        if (columnValues[1] != null) {
            bpObj.setSBPValue(Double.valueOf(columnValues[1]));
        }
        if (columnValues[2] != null) {
            bpObj.setDBPValue(Double.valueOf(columnValues[2]));
        }
        if (columnValues[3] != null) {
            bpObj.setPulseRateValue(Double.valueOf(columnValues[3]));
        }
        if (columnValues[4] != null) {
            bpObj.setSourceType(BGPSourceType.valueOf(columnValues[4]));
        }
        bpObj.setValueRange((columnValues[5]));
        bpObj.setRemark(columnValues[6]);
        bpObj.setOptTime(columnValues[7]);
        bpObj.setEquCode(columnValues[8]);
        bpObj.setTargetId(Long.parseLong(columnValues[9]));
        bpObj.setException(Boolean.parseBoolean(columnValues[10]));
        if (columnValues[11] != null) {
            bpObj.setHyperPatient(BGPHypertensivePatient.valueOf(columnValues[11]));
        }
        return bpObj;
    }

    @Override
    public String getSql() {
        return null;
    }

    @Override
    public String getTableName() {
        return "bloodpressureRecordTable";
    }

    @Override
    public Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> getBloodpressureRecordInfo(String phrCode, int startIndex, int dataNumEveryTime) {
        Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> taskMap = null;
        if (startIndex < 0 || dataNumEveryTime < 0) {
            return taskMap;
        }
        List<BGPBloodPressureObject> bpRecordList = getBPRecordList(phrCode, startIndex, dataNumEveryTime);
        Cursor c = null; // 查询同步记录
        SQLiteReadableDatabase readableDatabase = getReadableDatabase(phrCode);
        try {
            for (BGPBloodPressureObject obj : bpRecordList) {
                c = readableDatabase.rawQuery("SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?", new String[] {
                        obj.getBloodpressurerecordId(), "bloodpressureRecordTable" });
                while (c.moveToNext()) {
                    String synchronizedType = c.getString(c.getColumnIndex("operationType"));
                    if (!(synchronizedType.equals(XKSyncOperation.INSERT.name())
                            || synchronizedType.equals(XKSyncOperation.DELETE.name()) || synchronizedType.equals(XKSyncOperation.UPDATE.name()))) {
                        obj.setSynchronized(true);
                    } else {
                        obj.setSynchronized(false);
                    }
                } // end while
                if (c != null) {
                    c.close();
                }
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        // Set the way of the sorting list
        taskMap = new TreeMap<BGPYearAndWeekObject, List<BGPBloodPressureObject>>(new Comparator<BGPYearAndWeekObject>() {

            @Override
            public int compare(BGPYearAndWeekObject o1, BGPYearAndWeekObject o2) {
                if (o1.getYear() == o2.getYear()) {
                    if (o1.getWeekOfYear() == o2.getWeekOfYear()) {
                        return 0;
                    } else if (o1.getWeekOfYear() > o2.getWeekOfYear()) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else if (o1.getYear() > o2.getYear()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        for (BGPBloodPressureObject obj : bpRecordList) {
            BGPYearAndWeekObject yearAndWeek = new BGPYearAndWeekObject();
            yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
            yearAndWeek.setYear(Integer.valueOf(obj.getCollectionTime().substring(0, obj.getCollectionTime().indexOf("-"))));
            if (taskMap.containsKey(yearAndWeek)) {
                List<BGPBloodPressureObject> l = taskMap.get(yearAndWeek);
                l.add(obj);
            } else {
                List<BGPBloodPressureObject> l = new ArrayList<BGPBloodPressureObject>();
                l.add(obj);
                taskMap.put(yearAndWeek, l);
            }
        }
        return taskMap;
    }

    @Override
    public Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> getBloodpressureRecordInfo(String phrCode, SearchArgs searchArgs) {
        List<BGPBloodPressureObject> bpRecordList = getBPRecordList(phrCode, searchArgs);
        Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> taskMap = new TreeMap<BGPYearAndWeekObject, List<BGPBloodPressureObject>>(
                new Comparator<BGPYearAndWeekObject>() {

                    @Override
                    public int compare(BGPYearAndWeekObject o1, BGPYearAndWeekObject o2) {
                        if (o1.getYear() == o2.getYear()) {
                            if (o1.getWeekOfYear() == o2.getWeekOfYear()) {
                                return 0;
                            } else if (o1.getWeekOfYear() > o2.getWeekOfYear()) {
                                return -1;
                            } else {
                                return 1;
                            }
                        } else if (o1.getYear() > o2.getYear()) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                });
        // The sync lookup and grouping run only when the range returned records, so an empty range
        // issues no extra queries.
        if (bpRecordList != null && !bpRecordList.isEmpty()) {
            Cursor c = null; // 查询同步记录
            SQLiteReadableDatabase readableDatabase = getReadableDatabase(phrCode);
            try {
                for (BGPBloodPressureObject obj : bpRecordList) {
                    c = readableDatabase.rawQuery("SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?", new String[] {
                            obj.getBloodpressurerecordId(), "bloodpressureRecordTable" });
                    while (c.moveToNext()) {
                        String synchronizedType = c.getString(c.getColumnIndex("operationType"));
                        if (!(synchronizedType.equals(XKSyncOperation.INSERT.name())
                                || synchronizedType.equals(XKSyncOperation.DELETE.name()) || synchronizedType.equals(XKSyncOperation.UPDATE.name()))) {
                            obj.setSynchronized(true);
                        } else {
                            obj.setSynchronized(false);
                        }
                    } // end while
                    if (c != null) {
                        c.close();
                    }
                }
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
            for (BGPBloodPressureObject obj : bpRecordList) {
                BGPYearAndWeekObject yearAndWeek = new BGPYearAndWeekObject();
                yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
                yearAndWeek.setYear(Integer.valueOf(obj.getCollectionTime().substring(0, obj.getCollectionTime().indexOf("-"))));
                if (taskMap.containsKey(yearAndWeek)) {
                    List<BGPBloodPressureObject> l = taskMap.get(yearAndWeek);
                    l.add(obj);
                } else {
                    List<BGPBloodPressureObject> l = new ArrayList<BGPBloodPressureObject>();
                    l.add(obj);
                    taskMap.put(yearAndWeek, l);
                }
            }
        }
        return taskMap;
    }

    @Override
    public void deleteBloodglucoseRecordInfo(BGPBloodPressureObject bloodpressureRecord) {
        if (bloodpressureRecord != null) {
            delete("bloodpressureRecordTable", "id = ?", bloodpressureRecord.getBloodpressurerecordId());
        }
    }
}
