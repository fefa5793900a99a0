/*
 * Stores height and weight records in the user database and reads them back for a phrCode. Writes
 * stamp an operation time and choose between plain inserts and sync-logged inserts. Reads skip
 * soft-deleted rows, sort by collectionTime descending, and set each record's sync state from the
 * cloud_sync_operation table. They then group the records in a TreeMap keyed by year and week,
 * newest first. As a RecordBuilder, it turns raw column strings into objects through newRecord,
 * using the column order from getOtherColumnNames.
 */
package cyvofen.service.heightweight.persistence.sqlite;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.SQLiteReadableDatabase;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.heightweight.HWMHeightWeightObject;
import cyvofen.service.heightweight.HWMSourceType;
import cyvofen.service.heightweight.HWMYearAndWeekObject;
import cyvofen.service.heightweight.persistence.HWHeightWeightDao;

public class HWHeightWeightSQLite extends XKRelativeSQLiteSupport implements HWHeightWeightDao, HWHeightWeightSQL,
        XKBaseSQLiteSupport.RecordBuilder<HWMHeightWeightObject> {
    /**
     * Keeps rows that are not soft-deleted. The flag is stored as text, so only the literal
     * 'false' or a missing value passes; any other stored text is excluded.
     */
    public final static String RECORD_ISDELETE = "(" + ISDELETE_FIELD + " = 'false' OR " + ISDELETE_FIELD
            + " IS NULL)";
    /**
     * Selection on the id column with one bound argument; getRecordById joins it to
     * RECORD_ISDELETE with AND.
     */
    private final static String SELECT_WITH_RECORDID = HEIGHTWEIGHT_ID_FIELD + " =? ";
    public HWHeightWeightSQLite() {
        super(DatabaseCategory.USER);
    }

    /**
     * Sync time is kept per relative phrCode and keyed by this table's name.
     */
    @Override
    public String getLastSyncTime(String relativePhrCode) {
        return getLastSyncTime(relativePhrCode, TABLE_NAME, TABLE_NAME);
    }

    @Override
    public void setLastSyncTime(String relativePhrCode, String lastTime) {
        setLastSyncTime(relativePhrCode, TABLE_NAME, TABLE_NAME, lastTime);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getIdColumnName() {
        return HEIGHTWEIGHT_ID_FIELD;
    }

    /**
     * This column order is a contract with newRecord, which reads columnValues by position, from
     * index 0 (height) to index 9 (BMI). Adding or reordering a column means updating both.
     */
    @Override
    public String[] getOtherColumnNames() {
        return new String[]{HEIGHTVALUE_FIELD, WEIGHTVALUE_FIELD, COLLECTIONTIME_FIELD, SOURCETYPECODE_FIELD,
                OPTTIME_FIELD, SOURCEORG_FIELD, EQUCODE_FIELD, MEASURETIME_FIELD, CAREGIVERCODE_FIELD,
                BMIVALUE_FIELD};
    }

    /**
     * Builds a record from the id and the positional column strings. Numeric and enum columns are
     * parsed only when not null, so missing values stay 0.0 or null. A non-numeric number string
     * or an unknown source type name throws.
     */
    @Override
    public HWMHeightWeightObject newRecord(String id, String... columnValues) {
        HWMHeightWeightObject record = new HWMHeightWeightObject();
        record.setRecordId(id);
        if (columnValues[0] != null) {
            record.setHeightValue(Double.valueOf(columnValues[0]));
        }
        if (columnValues[1] != null) {
            record.setWeightValue(Double.valueOf(columnValues[1]));
        }
        record.setCollectionTime(columnValues[2]);
        if (columnValues[3] != null) {
            record.setSourceTypeCode(HWMSourceType.valueOf(columnValues[3]));
        }
        record.setOptTime(columnValues[4]);
        record.setSourceOrg(columnValues[5]);
        record.setEquCode(columnValues[6]);
        record.setMeasureTime(columnValues[7]);
        record.setCaregiverCode(columnValues[8]);
        if (columnValues[9] != null) {
            record.setBmiValue(Double.valueOf(columnValues[9]));
        }
        return record;
    }

    /**
     * Paged read grouped by week. A negative offset or page size, or an empty page, returns null
     * rather than an empty map. Otherwise the page is read newest first, each record's sync flag
     * is set, and the records are bucketed by year and week.
     */
    @Override
    public Map<HWMYearAndWeekObject, List<HWMHeightWeightObject>> getHeightWeightRecordInfo(String phrCode,
                                                                                            int startIndex, int dataNumEveryTime) {
        Map<HWMYearAndWeekObject, List<HWMHeightWeightObject>> map = null;
        if (startIndex >= 0 && dataNumEveryTime >= 0) {
            Map<HWMYearAndWeekObject, List<HWMHeightWeightObject>> taskMap;
            List<HWMHeightWeightObject> hwList = getHeightWeightList(phrCode, startIndex, dataNumEveryTime);
            if (hwList == null || hwList.isEmpty()) {
                map = null;
            } else {

                Cursor c = null;
                SQLiteReadableDatabase readableDatabase = getReadableDatabase(phrCode);
                try {
                    for (HWMHeightWeightObject obj : hwList) {

                        // Runs one query per record against the sync operation log, filtered by
                        // this record id and table. The cursor variable is reused, so each cursor
                        // is closed before the next query.
                        c = readableDatabase.rawQuery(
                                "SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
                                new String[]{obj.getRecordId(), TABLE_NAME});

                        // When several operations exist, the last row read decides the flag; with
                        // none, the object keeps its default of true.
                        while (c.moveToNext()) {
                            String synchronizedType = c.getString(c.getColumnIndex("operationType"));
                            if (synchronizedType.equals(XKSyncOperation.INSERT.name())
                                    || synchronizedType.equals(XKSyncOperation.DELETE.name())
                                    || synchronizedType.equals(XKSyncOperation.UPDATE.name())) {
                                obj.setSynchronized(false);
                            } else {
                                obj.setSynchronized(true);
                            }

                        }
                        // Closing here releases each cursor on the normal path. The finally block
                        // only catches a cursor left open when a query or read throws partway
                        // through.
                        if (c != null) {
                            c.close();
                        }
                    }
                } finally {
                    if (c != null && !c.isClosed()) {

                        c.close();
                    }

                }

                // 按年、周倒序排列
                taskMap = new TreeMap<HWMYearAndWeekObject, List<HWMHeightWeightObject>>(
                        new Comparator<HWMYearAndWeekObject>() {
                            @Override
                            public int compare(HWMYearAndWeekObject o1, HWMYearAndWeekObject o2) {

                                // Orders keys by year descending, then by week descending, and
                                // returns 0 only when year and week are both equal, so the TreeMap
                                // treats such keys as one bucket. Example: (2024, 10), (2024, 3)
                                // and (2023, 52) iterate in that order.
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
                // hwList is already sorted by collectionTime descending, so records inside each
                // bucket keep that order.
                for (HWMHeightWeightObject obj : hwList) {
                    HWMYearAndWeekObject yearAndWeek = new HWMYearAndWeekObject();
                    // getWeekOfYear parses collectionTime again here. A parse failure yields the
                    // cached week, which is 0 for a freshly read record.
                    yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
                    // The year is the text before the first '-' of collectionTime, e.g. 2024 from
                    // a value starting 2024-03-05. A null collectionTime, or one with no '-',
                    // throws here.
                    yearAndWeek.setYear(Integer.valueOf(obj.getCollectionTime()
                            .substring(0, obj.getCollectionTime().indexOf("-"))));
                    // Lookups go through the comparator, not equals or hashCode, so a new key with
                    // the same year and week finds the existing list.
                    if (taskMap.containsKey(yearAndWeek)) {
                        List<HWMHeightWeightObject> l = taskMap.get(yearAndWeek);
                        l.add(obj);
                    } else {
                        List<HWMHeightWeightObject> l = new ArrayList<HWMHeightWeightObject>();
                        l.add(obj);
                        taskMap.put(yearAndWeek, l);
                    }
                }
                map = taskMap;
            }
        }
        return map;
    }

    /**
     * Reads one page of non-deleted rows for phrCode, newest collectionTime first. The limit
     * string uses SQLite's offset,count form, so startIndex 20 and dataNumEveryTime 10 give
     * "20,10", which returns rows 21 to 30. An empty result becomes null.
     */
    public List<HWMHeightWeightObject> getHeightWeightList(String phrCode, int startIndex, int dataNumEveryTime) {
        List<HWMHeightWeightObject> list = select(phrCode, HWMHeightWeightObject.class,
                TABLE_NAME, null, RECORD_ISDELETE, null, COLLECTIONTIME_FIELD
                        + " DESC ",
                startIndex + "," + dataNumEveryTime);
        if (list == null || list.isEmpty()) {
            list = null;
        }
        return list;
    }

    @Override
    public void addHeightWeightRecordInfo(String userId, List<HWMHeightWeightObject> hwList, boolean withSyncOption) {
        if (hwList == null || hwList.isEmpty())
            return;
        for (HWMHeightWeightObject hwObj : hwList) {
            // optTime is set to the current time on the caller's object before it is written.
            hwObj.setOptTime(DateTimeHelper.minus.fdt(new Date(System.currentTimeMillis())));
            // withSyncOption picks the variants that also log a sync operation. In both branches,
            // an empty or null recordId means a plain insert, while a set recordId inserts or
            // updates the row keyed by the id column.
            if (withSyncOption) {
                if (TextUtils.isEmpty(hwObj.getRecordId())) {

                    insertWithSyncOperation(userId, TABLE_NAME, hwObj, null);
                } else {
                    insertOrUpdateWithSyncOperation(userId, TABLE_NAME, hwObj,
                            HEIGHTWEIGHT_ID_FIELD);
                }
            } else {
                if (TextUtils.isEmpty(hwObj.getRecordId())) {
                    insertObject(userId, hwObj);
                } else {
                    insertOrUpdate(userId, TABLE_NAME, hwObj, HEIGHTWEIGHT_ID_FIELD);
                }
            }
        }
    }

    @Override
    public void updateHeightWeightRecordInfo(HWMHeightWeightObject heightWeightObject) {
        update(TABLE_NAME, heightWeightObject, HEIGHTWEIGHT_ID_FIELD);
    }

    @Override
    public int getHeightWeightRecordCount() {
        int count = 0;
        Cursor cursor = null;
        // Any failure in the query or the cursor read is swallowed and the method returns 0; the
        // cursor is still closed in finally.
        try {
            cursor = getReadableDatabase().rawQuery(
                    "SELECT COUNT(*) AS count FROM heightWeightRecordInfoTable WHERE " + RECORD_ISDELETE, null);
            cursor.moveToNext();
            count = cursor.getInt(cursor.getColumnIndex("count"));
        } catch (Exception e) {
            // 查询失败时返回0
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    @Override
    public HWMHeightWeightObject getRecordById(String recordId) {

        // Looks up by id among non-deleted rows only, so a soft-deleted record returns null. If
        // several rows share the id, the first one returned wins.
        List<HWMHeightWeightObject> list = select(HWMHeightWeightObject.class,
                TABLE_NAME, HEIGHTWEIGHT_ID_FIELD,
                SELECT_WITH_RECORDID + " AND " + RECORD_ISDELETE, new String[]{recordId},
                null);
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    @Override
    public List<HWMHeightWeightObject> getSyncHeightWeightRecord() {
        // Passes this instance, which also serves as this table's RecordBuilder, with no further
        // filters.
        return selectOnlySyncOperation(this, null, null, null);
    }

    @Override
    public void deleteSynchorizedHWRecord(String id) {
        deleteOperations(TABLE_NAME, id);
    }

    @Override
    public Map<HWMYearAndWeekObject, List<HWMHeightWeightObject>> getHeightWeightRecordInfo(String phrCode,
                                                                                            SearchArgs searchArgs) {
        // Date-range variant of the grouped read. It returns null when no row falls in the range;
        // otherwise it runs the same sync-flag pass and year-and-week grouping as the paged
        // method.
        List<HWMHeightWeightObject> hwList = getHeightWeightList(phrCode, searchArgs);
        if (hwList == null || hwList.isEmpty())
            return null;
        Map<HWMYearAndWeekObject, List<HWMHeightWeightObject>> taskMap = null;

        Cursor c = null;
        SQLiteReadableDatabase readableDatabase = getReadableDatabase(phrCode);
        try {
            for (HWMHeightWeightObject obj : hwList) {

                c = readableDatabase.rawQuery(
                        "SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
                        new String[]{obj.getRecordId(), TABLE_NAME});

                while (c.moveToNext()) {
                    String synchronizedType = c.getString(c.getColumnIndex("operationType"));
                    if (synchronizedType.equals(XKSyncOperation.INSERT.name())
                            || synchronizedType.equals(XKSyncOperation.DELETE.name())
                            || synchronizedType.equals(XKSyncOperation.UPDATE.name())) {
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

        // 按年、周倒序排列
        taskMap = new TreeMap<HWMYearAndWeekObject, List<HWMHeightWeightObject>>(
                new Comparator<HWMYearAndWeekObject>() {
                    // Uses the same descending year-then-week order as the paged method, so both
                    // reads return buckets in the same order.
                    @Override
                    public int compare(HWMYearAndWeekObject o1, HWMYearAndWeekObject o2) {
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
        for (HWMHeightWeightObject obj : hwList) {
            HWMYearAndWeekObject yearAndWeek = new HWMYearAndWeekObject();
            yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
            yearAndWeek.setYear(Integer.valueOf(obj.getCollectionTime()
                    .substring(0, obj.getCollectionTime().indexOf("-"))));
            if (taskMap.containsKey(yearAndWeek)) {
                List<HWMHeightWeightObject> l = taskMap.get(yearAndWeek);
                l.add(obj);
            } else {
                List<HWMHeightWeightObject> l = new ArrayList<HWMHeightWeightObject>();
                l.add(obj);
                taskMap.put(yearAndWeek, l);
            }
        }
        return taskMap;
    }

    private List<HWMHeightWeightObject> getHeightWeightList(String relativePhrCode,
                                                            SearchArgs searchArgs) {
        // Compares collectionTime as text against the formatted start and end from searchArgs,
        // with both bounds inclusive, so the stored format must sort chronologically as a string.
        // Rows come newest first with no limit, and an empty result becomes null.
        List<HWMHeightWeightObject> list = selectWithSyncOperation(relativePhrCode,
                HWMHeightWeightObject.class, TABLE_NAME, HEIGHTWEIGHT_ID_FIELD,
                COLLECTIONTIME_FIELD + " >= ? and " + COLLECTIONTIME_FIELD + " <= ? and "
                        + RECORD_ISDELETE, new String[]{searchArgs.getStartTimefdt(),
                        searchArgs.getEndTimefdt()}, COLLECTIONTIME_FIELD + " DESC ",
                null);
        if (list == null || list.isEmpty()) {
            list = null;
        }
        return list;
    }

    @Override
    public HWMHeightWeightObject getLatelyRecord(String phrCode) {
        // Offset 0 and count 1 over non-deleted rows sorted by collectionTime descending give the
        // newest record, or null when there is none.
        List<HWMHeightWeightObject> list = select(phrCode, HWMHeightWeightObject.class, TABLE_NAME,
                null, RECORD_ISDELETE, null, " " + COLLECTIONTIME_FIELD
                        + " DESC", "0,1");
        return list != null && !list.isEmpty() ? list.get(0) : null;

    }

    @Override
    public void deleteHeightWeightRecordInfo(HWMHeightWeightObject heightWeightObject) {
        // A null argument is ignored. Otherwise the selection matches on recordId alone, so it is
        // not limited to non-deleted rows.
        if (heightWeightObject != null) {
            delete(TABLE_NAME, HEIGHTWEIGHT_ID_FIELD + " = ?", heightWeightObject.getRecordId());
        }
    }

}
