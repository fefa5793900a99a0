/*
 * Stores body fat records in a per-user SQLite table and reads them back, building on the generic
 * select, insert, update and sync-operation helpers of XKRelativeSQLiteSupport. The class is also
 * its own RecordBuilder: getIdColumnName and getOtherColumnNames fix a column order, and newRecord
 * turns a row's text values back into a BFMBodyFatObject by position. Both getBodyFatRecordInfo
 * variants follow the same path: load rows sorted newest collectionTime first, mark each record's
 * sync state from the cloud_sync_operation table, then group the records into a TreeMap keyed by
 * year and week, newest group first. Inserts stamp optTime first and then either record a pending
 * sync operation or write a plain row.
 */
package cyvofen.service.bodyfat.persistence.sqlite;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cyvofen.service.bloodoxygen.BOMSourceType;
import cyvofen.service.bloodoxygen.YearAndWeekObject;
import cyvofen.service.bodyfat.BFMBodyFatObject;
import cyvofen.service.bodyfat.BFMBodyTypeCode;
import cyvofen.service.bodyfat.BFMFatTypeCode;
import cyvofen.service.bodyfat.persistence.BFMBodyFatDao;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.SQLiteReadableDatabase;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.common.sqlite.XKSyncOperation;

public class BFMBodyFatSQLite extends XKRelativeSQLiteSupport implements
		BFMBodyFatDao, BFMBodyFatSQL,XKBaseSQLiteSupport.RecordBuilder<BFMBodyFatObject> {

    /**
     * Selects the USER database category for every query this class runs.
     */
    public BFMBodyFatSQLite() {
        super(DatabaseCategory.USER);
    }


    /**
     * Selection clause with one placeholder; getRecordById binds the record id to it.
     */
    private static final String SELECT_WITH_RECORDID = BODYFAT_ID_FIELD + " =? ";

    @Override
    public String getLastSyncTime(String relativePhrCode) {
        // Passes TABLE_NAME for both table arguments, so the sync time is kept per relative and
        // per this table.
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
        return BODYFAT_ID_FIELD;
    }

    @Override
    public String[] getOtherColumnNames() {
        // The order here sets the indexes newRecord reads: 0 fatValue, 1 BMIValue, 2
        // collectionTime, 3 sourceTypeCode, up to 11 fatTypeCode. Reordering this array without
        // changing newRecord sends values to the wrong setters.
        return new String[]{
                FATVALUE_FIELD, BMIVALUE_FIELD, COLLECTIONTIME_FIELD,
                SOURCETYPECODE_FIELD, OPTTIME_FIELD, SOURCEORG_FIELD,EQUCODE_FIELD, MEASURETIME_FIELD,CAREGIVERCODE_FIELD,
                BASELINEVALUE_FIELD, BODYTYPECODE_FIELD, FATTYPECODE_FIELD};
    }

    @Override
    public BFMBodyFatObject newRecord(String id, String... columnValues) {
        BFMBodyFatObject bfObject = new BFMBodyFatObject();
        bfObject.setRecordId(id);
        // Numeric columns are stored as text and parsed only when not null, so a null column
        // leaves the object's default. A value such as "23.5" becomes 23.5; non-numeric text makes
        // Double.valueOf throw NumberFormatException.
        if (columnValues[0] != null) {
            bfObject.setFatValue(Double.valueOf(columnValues[0]));
        }
        if (columnValues[1] != null) {
            bfObject.setBMIValue(Double.valueOf(columnValues[1]));
        }
        // Text columns are copied unchanged, and null is allowed.
        bfObject.setCollectionTime((columnValues[2]));
        if (columnValues[3] != null) {
            // Enum columns must hold the exact constant name; any other text makes valueOf throw
            // IllegalArgumentException.
            bfObject.setSourceTypeCode(BOMSourceType.valueOf(columnValues[3]));
        }
        bfObject.setOptTime((columnValues[4]));
        bfObject.setSourceOrg(columnValues[5]);
        bfObject.setEquCode(columnValues[6]);
        bfObject.setMeasureTime(columnValues[7]);
        bfObject.setCaregiverCode(columnValues[8]);
        if(columnValues[9]!=null){
            bfObject.setBaselineValue(Double.valueOf(columnValues[9]));
        }
        if(columnValues[10]!=null){
            bfObject.setBodyTypeCode(BFMBodyTypeCode.valueOf(columnValues[10]));
        }
        if(columnValues[11]!=null){
            bfObject.setFatTypeCode(BFMFatTypeCode.valueOf(columnValues[11]));
        }

        return bfObject;
    }

    @Override
    public Map<YearAndWeekObject, List<BFMBodyFatObject>> getBodyFatRecordInfo(
            String phrCode, int startIndex, int dataNumEveryTime) {
        // Returns null, not an empty map, for a negative offset or count or when no rows match, so
        // callers must check for null.
        Map<YearAndWeekObject, List<BFMBodyFatObject>> taskMap = null;
        if((startIndex<0) || (dataNumEveryTime<0)){
            return taskMap;
        }
        // The offset and count are joined into an "offset,count" limit; for example startIndex 20
        // and dataNumEveryTime 10 give "20,10", which skips the 20 newest rows and returns the
        // next 10.
        List<BFMBodyFatObject> bfList = getBodyFatObjectList(phrCode,startIndex,dataNumEveryTime);
        if (bfList == null || bfList.isEmpty()) {
            return taskMap;
        }
        Cursor c = null;

        final SQLiteReadableDatabase readableDatabase = this.getReadableDatabase(phrCode);
        try {
            for (BFMBodyFatObject obj : bfList) {
                // Runs one query per record to find its pending cloud sync operations.
                c = readableDatabase.rawQuery("SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?", new String[]{obj.getRecordId(),TABLE_NAME});

                // If a record has no sync row, its flag keeps its current value; if it has
                // several, the last row read decides.
                while (c.moveToNext()) {
                    String synchronizedType = c.getString(c.getColumnIndex("operationType"));


                    // A pending INSERT, DELETE or UPDATE marks the record unsynchronized; any
                    // other operation type marks it synchronized.
                    if (synchronizedType.equals(XKSyncOperation.INSERT.name()) || synchronizedType.equals(XKSyncOperation.DELETE.name()) || synchronizedType.equals(XKSyncOperation.UPDATE.name())) {
                        obj.setSynchronized(false);
                    } else {
                        obj.setSynchronized(true);
                    }
                }
                // The cursor is closed before c is reassigned to the next record's query; the
                // finally block only covers a cursor left open by an exception.
                if (c != null) {
                    c.close();
                }
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }


        // Orders keys by year descending, then by week descending. For example, in the same year,
        // week 12 sorts before week 5. TreeMap uses this comparator for containsKey, so two keys
        // with the same year and week match even though they are different objects.
        taskMap = new TreeMap<YearAndWeekObject, List<BFMBodyFatObject>>(
                new Comparator<YearAndWeekObject>() {
                    @Override
                    public int compare(YearAndWeekObject o1, YearAndWeekObject o2) {
                        int ret = 0;
                        if (o1.getYear() == o2.getYear()) {
                            if (o1.getWeekOfYear() == o2.getWeekOfYear()) {
                                ret = 0;
                            }else if (o1.getWeekOfYear() > o2.getWeekOfYear()) {
                                ret = -1;
                            }else {
                                ret = 1;
                            }

                        }else if(o1.getYear()>o2.getYear()){
                            ret = -1;
                        }else {
                            ret = 1;
                        }
                        return ret;
                    }
                });

        YearAndWeekObject yearAndWeek = null;
        List<BFMBodyFatObject> l;
        for (BFMBodyFatObject obj : bfList) {
            yearAndWeek = new YearAndWeekObject();
            yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
            // The year is the text of collectionTime before the first "-". If there is no hyphen,
            // indexOf returns -1 and substring throws. The week comes from the object itself.
            yearAndWeek.setYear(Integer.valueOf(obj.getCollectionTime().substring(0, obj.getCollectionTime().indexOf("-"))));
            // Because bfList is already sorted by collectionTime descending, each week's list
            // keeps newest-first order.
            if (taskMap.containsKey(yearAndWeek)) {
                l = taskMap.get(yearAndWeek);
                l.add(obj);
            } else {

                l = new ArrayList<BFMBodyFatObject>();
                l.add(obj);
                taskMap.put(yearAndWeek, l);
            }
        }

        return taskMap;
    }

    @Override
    public void addBodyFatRecordInfo(String userId, List<BFMBodyFatObject> bodyFatList, boolean withSyncOption) {
        // A null or empty list does nothing.
        if(null == bodyFatList || bodyFatList.isEmpty()){
            return;
        }

        for(BFMBodyFatObject boObj : bodyFatList){
            // Overwrites optTime on each record with the current time before it is stored.
            boObj.setOptTime(DateTimeHelper.minus.fdt(new Date(System.currentTimeMillis())));
            if(withSyncOption){
                // This branch records a pending sync operation with the insert; userId is not used
                // here.
                insertWithSyncOperation(TABLE_NAME, boObj, null);
            }else{
                insertObject(userId, boObj);
            }
        }

    }

    @Override
    public void updateBodyFatRecordInfo(BFMBodyFatObject bodyFatObject) {
        // Matches the row to update by its recordId column.
        update(TABLE_NAME, bodyFatObject, BODYFAT_ID_FIELD);
    }

    @Override
    public int getBodyFatRecordCount(){
        int count = 0;
        Cursor cursor = null;
        // Counts all rows in the table of the default readable database, with no per-relative
        // filter.
        String sql = "SELECT COUNT(*) AS count FROM "+TABLE_NAME+" ";
        try{
            cursor = getReadableDatabase().rawQuery(sql, null);
            // COUNT(*) returns exactly one row. Any exception is swallowed and the method returns
            // 0.
            cursor.moveToNext();
            count = cursor.getInt(cursor.getColumnIndex("count"));
        }catch(Exception e){
            // 查询失败时返回0
        }finally{
            if(cursor!=null){
                cursor.close();
            }
        }
        return count;
    }

    @Override
    public BFMBodyFatObject getRecordById(String recordId) {
        // Returns the first row with this id, or null if there is none.
        List<BFMBodyFatObject> list = select(BFMBodyFatObject.class,
                TABLE_NAME, BODYFAT_ID_FIELD,
                SELECT_WITH_RECORDID, new String[] { recordId },
                null);
        return (list != null && !list.isEmpty()) ? list.get(0) : null;
    }

    @Override
    public Map<YearAndWeekObject, List<BFMBodyFatObject>> getBodyFatRecordInfo(
           String phrCode, SearchArgs searchArgs) {

        // Returns null when no record falls in the range.
        Map<YearAndWeekObject, List<BFMBodyFatObject>> taskMap = null;
        List<BFMBodyFatObject> bfList = getBodyFatObjectList(phrCode, searchArgs);
        if (bfList == null || bfList.isEmpty()) {
            return taskMap;
        }

        // Marks each record's sync state the same way as the paged variant.
        Cursor c = null;

        final SQLiteReadableDatabase readableDatabase = this.getReadableDatabase(phrCode);
        try {
            for (BFMBodyFatObject obj : bfList) {
                c = readableDatabase.rawQuery("SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?", new String[]{obj.getRecordId(), TABLE_NAME});

                while (c.moveToNext()) {
                    String synchronizedType = c.getString(c.getColumnIndex("operationType"));


                    if (synchronizedType.equals(XKSyncOperation.INSERT.name()) || synchronizedType.equals(XKSyncOperation.DELETE.name()) || synchronizedType.equals(XKSyncOperation.UPDATE.name())) {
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

        // Gives the same order as the paged variant: newer year first, then higher week first. It
        // starts from -1 and switches to 1 only when o1 is older, and to 0 when year and week
        // match.
        taskMap = new TreeMap<YearAndWeekObject, List<BFMBodyFatObject>>(
                new Comparator<YearAndWeekObject>() {
                    @Override
                    public int compare(YearAndWeekObject o1,
                                       YearAndWeekObject o2) {
                        int ret = -1;
                        if (o1.getYear() == o2.getYear()) {
                            if (o1.getWeekOfYear() == o2.getWeekOfYear()) {
                                ret = 0;
                            } else if (o1.getWeekOfYear() < o2.getWeekOfYear()) {////按照日期降序排列，此处为递减
                                ret = 1;
                            }
                        } else if (o1.getYear() < o2.getYear()) {
                            ret = 1;
                        }

                        return ret;
                    }
                });

        YearAndWeekObject yearAndWeek = null;
        List<BFMBodyFatObject> l;
        // Groups the records the same way as the paged variant, so each week's list stays newest
        // first.
        for (BFMBodyFatObject obj : bfList) {
            yearAndWeek = new YearAndWeekObject();
            yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
            yearAndWeek.setYear(Integer.valueOf(obj.getCollectionTime().substring(0, obj.getCollectionTime().indexOf("-"))));
            if (taskMap.containsKey(yearAndWeek)) {
                l = taskMap.get(yearAndWeek);
                l.add(obj);
            } else {

                l = new ArrayList<BFMBodyFatObject>();
                l.add(obj);
                taskMap.put(yearAndWeek, l);
            }
        }

        return taskMap;

    }

    @Override
    public List<BFMBodyFatObject> getSynchorizedRecord() {
        // Passes this class as the record builder, so newRecord maps the rows returned for records
        // that have sync operations.
        return selectOnlySyncOperation(this, null, null, null);
    }

    @Override
    public void deleteSynchorizedRecord(String id) {
        // Delegates with this table's name and the given record id.
        deleteOperations(TABLE_NAME, id);
    }

    /**
     * Pages through the table newest collectionTime first and returns null instead of an empty
     * list.
     */
    public List<BFMBodyFatObject> getBodyFatObjectList(String phrCode, int startIndex,int dataNumEveryTime){
        List<BFMBodyFatObject> list = this.select(phrCode, BFMBodyFatObject.class, TABLE_NAME, null, null,
                null, BFMBodyFatSQL.COLLECTIONTIME_FIELD + " DESC ", startIndex
                        + "," + dataNumEveryTime);
        if(null == list||list.isEmpty()){
            list = null;
        }
        return list;
    }


    private List<BFMBodyFatObject> getBodyFatObjectList(String relativePhrCode, SearchArgs searchArgs) {
        // Both range bounds are inclusive and are compared as text against the stored
        // collectionTime values.
        List<BFMBodyFatObject> list = selectWithSyncOperation(relativePhrCode, BFMBodyFatObject.class, TABLE_NAME, BODYFAT_ID_FIELD, COLLECTIONTIME_FIELD + " >= ? and " + COLLECTIONTIME_FIELD + " <= ?",
                new String[]{searchArgs.getStartTimefdt(), searchArgs.getEndTimefdt()}, BFMBodyFatSQL.COLLECTIONTIME_FIELD + " DESC ", null);

        if (null == list || list.isEmpty()) {
            list = null;
        }
        return list;
    }

    @Override
    public BFMBodyFatObject getLatelyRecord(String phrCode) {
        // The "0,1" limit with a descending sort returns only the record with the latest
        // collectionTime, or null when the table is empty.
        List<BFMBodyFatObject> list = this.select(phrCode, BFMBodyFatObject.class, TABLE_NAME, null, null,
                null, " " + BFMBodyFatSQL.COLLECTIONTIME_FIELD + " DESC", "0,1");
        return (list!=null && !list.isEmpty())?list.get(0):null;
    }
}
