/*
 * Stores health education records in one SQLite table and reads them back as pages grouped into
 * packages. getHealthEducationRecordInfo reads a page of live rows, newest first, through
 * getHERecordList and currorToHEObject. It then marks each record synchronized or not from the
 * cloud_sync_operation table and folds consecutive rows that share a package id into
 * HealthEducationPackage objects. Writes go through addHealthEducationInfo, which picks plain or
 * sync-tracked base class helpers. The column-name methods and newRecord let the base class map
 * rows to records.
 */
package cyvofen.service.healtheducation.persistence.sqlite;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import cyvofen.frame.Log;
import cyvofen.service.common.sqlite.SQLiteReadableDatabase;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.healtheducation.HealthEducationPackage;
import cyvofen.service.healtheducation.HealthEducationRecordObject;
import cyvofen.service.healtheducation.persistence.HealthEducationRecordDao;

public class HealthEducationRecordSQLite extends XKRelativeSQLiteSupport implements HealthEducationRecordDao,
		HealthEducationRecordSQL, XKBaseSQLiteSupport.RecordBuilder<HealthEducationRecordObject>,
		XKBaseSQLiteSupport.SqlRecordBuilder<HealthEducationRecordObject> {
	
	private static final String TAG = "HealthEducation";

	public HealthEducationRecordSQLite() {
		super(XKBaseSQLiteSupport.DatabaseCategory.COMMON);
	}

	/**
	 * Like the no-argument constructor, this one opens the COMMON database category, whatever
	 * category is passed in.
	 */
	public HealthEducationRecordSQLite(XKBaseSQLiteSupport.DatabaseCategory databaseCategory) {
        super(XKBaseSQLiteSupport.DatabaseCategory.COMMON);
    }

    @Override
    public String getLastSyncTime() {
        return super.getLastSyncTime();
    }

    @Override
    public void setLastSyncTime(String lastTime) {
        // Every sync-time setter and getter here uses the key pair (null, TABLE_NAME, TABLE_NAME),
        // so all callers share one timestamp and relativePhrCode has no effect.
        setLastSyncTime(null, TABLE_NAME, TABLE_NAME, lastTime);
    }

    @Override
    public String getLastSyncTime(String relativePhrCode) {
        return getLastSyncTime(null, TABLE_NAME, TABLE_NAME);
    }

    @Override
    public void setLastSyncTime(String relativePhrCode, String lastTime) {
        setLastSyncTime(null, TABLE_NAME, TABLE_NAME, lastTime);
    }

    @Override
    public List<HealthEducationPackage> getHealthEducationRecordInfo(int startIndex, int dataNumEveryTime) {
        Log.i(TAG, "[HealthEducationRecordSQLite] - getHealthEducationRecordInfo("+startIndex+", "+dataNumEveryTime+")");
        List<HealthEducationRecordObject> heRecordList = null;
        List<HealthEducationPackage> heplist = null;

        // A negative offset or count skips all work, so the method returns null rather than an
        // empty list.
        if (startIndex < 0 || dataNumEveryTime < 0) {
        } else {
            heRecordList = getHERecordList(null, startIndex, dataNumEveryTime);
            //添加同步状态标识
            Log.i(TAG, "=========== START ==================");
            for (HealthEducationRecordObject tmpHeRecordObject: heRecordList) {
                Log.i(TAG, "=========== tmpHeRecordObject ==================");
                Log.i(TAG, "ID:"+tmpHeRecordObject.id);
                Log.i(TAG, "title:"+tmpHeRecordObject.title);
                Log.i(TAG, "packageid:"+tmpHeRecordObject.packageid);
                Log.i(TAG, "releasedate:"+tmpHeRecordObject.releasedate);
                Log.i(TAG, "description:"+tmpHeRecordObject.description);
            }
            Log.i(TAG, "=========== END ==================");
            Cursor c = null;
            String synchronizedType;
            SQLiteReadableDatabase readableDatabase = getReadableDatabase();

            // For each record, any pending INSERT, DELETE or UPDATE row marks it unsynchronized
            // and any other operation type marks it synchronized; with several rows the last one
            // read wins, and with none the flag is left as it was.
            try {
                for (HealthEducationRecordObject obj:heRecordList) {
                    String sql = "SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?";
                    c = readableDatabase.rawQuery(sql, new String[]{obj.getId(), TABLE_NAME});
                    while (c.moveToNext()) {
                        synchronizedType = c.getString(c.getColumnIndex("operationType"));
                        if (synchronizedType.equals(XKSyncOperation.INSERT.name())
                                || synchronizedType.equals(XKSyncOperation.DELETE.name())
                                || synchronizedType.equals(XKSyncOperation.UPDATE.name())) {
                            obj.setSynchronized(false);
                        } else {
                            obj.setSynchronized(true);
                        }
                    }
                    // Each cursor is closed before the next record's query replaces it; the
                    // finally block only catches the one still open when an exception interrupts
                    // the loop.
                    if (c != null) {
                        c.close();
                    }
                }
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }

            // Grouping only merges neighbours: rows come ordered by release date, not package id,
            // so packageids A, A, B, A yield three packages, A with two records, then B, then A
            // again with one.
            heplist = new ArrayList<>();
            HealthEducationPackage hep = null;
            for(HealthEducationRecordObject obj:heRecordList)
            {
                if(hep==null)
                {
                    hep = new HealthEducationPackage();
                    // A package takes its id and release date from its first record, which is the
                    // newest one because of the descending order; the title image is not set here.
                    hep.setmHEPId(obj.packageid);
                    hep.setmHEPReleaseDate(obj.getReleasedate());
                    List<HealthEducationRecordObject> hepcontentlist = new ArrayList<>();
                    hepcontentlist.add(obj);
                    hep.setmHEPContentList(hepcontentlist);
                    heplist.add(hep);
                }
                else
                {
                    if(hep.getmHEPId().equals(obj.packageid))
                    {
                        hep.getmHEPContentList().add(obj);
                    }
                    else
                    {
                        hep = new HealthEducationPackage();
                        hep.setmHEPId(obj.packageid);
                        hep.setmHEPReleaseDate(obj.getReleasedate());
                        List<HealthEducationRecordObject> hepcontentlist = new ArrayList<>();
                        hepcontentlist.add(obj);
                        hep.setmHEPContentList(hepcontentlist);
                        heplist.add(hep);

                    }
                }
            }
            //for look
            showHealthEducationPackageList(heplist);
        }
        // Returns null for negative arguments, an empty list when no live rows match, otherwise
        // the packages in read order.
        return heplist;
    }

    @Override
    public void deleteAllData() {
        // A null where clause removes every row, including soft-deleted ones, and then the shared
        // sync timestamp is reset to a fixed early time.
        delete(TABLE_NAME, null);
        setLastSyncTime("1970-01-01 00:00:01");
    }

    /**
     * 用于调试，打印heplist列表中的所有信息
     *
     * @param heplist
     */
    private void showHealthEducationPackageList(List<HealthEducationPackage> heplist) {
        if (heplist == null) {
            Log.i(TAG, "showHealthEducationPackageList() - heplist is null!");
            return;
        }
        for (int iloop = 0; iloop < heplist.size(); iloop++) {
            Log.i(TAG, "heplist - 第 " + iloop + "包  ---- 发布时间:" + heplist.get(iloop).getmHEPReleaseDate());
            Log.i(TAG, "包号:" + heplist.get(iloop).getmHEPId());
            Log.i(TAG, "该包下有 " + heplist.get(iloop).getmHEPContentList().size() + "条信息。");
            for (int ijoop = 0; ijoop < heplist.get(iloop).getmHEPContentList().size(); ijoop++) {
                Log.i(TAG, "==========================================================================");
                Log.i(TAG, "--- heplist.get(iloop).getmHEPContentList() id [" + heplist.get(iloop).getmHEPContentList().get(ijoop).id + "]");
                Log.i(TAG, "--- heplist.get(iloop).getmHEPContentList() releasedate [" + heplist.get(iloop).getmHEPContentList().get(ijoop).releasedate + "]");
                Log.i(TAG, "--- heplist.get(iloop).getmHEPContentList() title [" + heplist.get(iloop).getmHEPContentList().get(ijoop).title + "]");
                Log.i(TAG, "==========================================================================");
            }
        }
    }


    /**
     * SQLite applies OFFSET before LIMIT, so startIndex 20 with dataNumEveryTime 10 returns the
     * 21st to 30th live rows by descending release date; a count of 0 returns no rows.
     */
    private List<HealthEducationRecordObject> getHERecordList(String relativePhrCode, int startIndex, int dataNumEveryTime) {
		Log.i(TAG, "[HealthEducationRecordSQLite] - getHERecordList()");
        List<HealthEducationRecordObject> heRecordList = new ArrayList<>();
        Cursor c = null;
        // SELECT * FROM healtheducationRecordTable WHERE (not deleted) ORDER BY releasedate DESC LIMIT dataNumEveryTime OFFSET startIndex
        String condition = WHERE_IS_DELETE_FALSE + " ORDER BY " + HEALTHEDUCATION_RELEASEDATE_RECORD + " DESC" + " LIMIT ? OFFSET ?";
        // relativePhrCode is passed on to pick the readable database; the only caller here passes
        // null.
        c = getReadableDatabase(relativePhrCode).rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + condition,
                new String[]{String.valueOf(dataNumEveryTime), String.valueOf(startIndex)});
        while(c.moveToNext()) {
            HealthEducationRecordObject obj = currorToHEObject(c);
            heRecordList.add(obj);
        }
        if(c != null && !c.isClosed()) {
            c.close();
        }
        return heRecordList;

	}

	/**
	 * Builds a record from the current cursor row.
	 */
	private HealthEducationRecordObject currorToHEObject(Cursor c) {
		// Reads columns by name, so their order in the table does not matter; isDelete is not
		// copied into the record.
		HealthEducationRecordObject obj = new HealthEducationRecordObject();
		obj.setId(c.getString(c.getColumnIndex(HEALTHEDUCATION_ID_RECORD)));
		obj.setTitle(c.getString(c.getColumnIndex(HEALTHEDUCATION_TITLE_RECORD)));
		obj.setDescription(c.getString(c.getColumnIndex(HEALTHEDUCATION_DESCRIPTION_RECORD)));
		obj.setReleasedate(c.getString(c.getColumnIndex(HEALTHEDUCATION_RELEASEDATE_RECORD)));
		obj.setTitleimg(c.getString(c.getColumnIndex(HEALTHEDUCATION_TITLEIMG_RECORD)));
		obj.setContentimg(c.getString(c.getColumnIndex(HEALTHEDUCATION_CONTENTIMG_RECORD)));
		obj.setLink(c.getString(c.getColumnIndex(HEALTHEDUCATION_LINK_RECORD)));
		obj.setTxt(c.getString(c.getColumnIndex(HEALTHEDUCATION_TXT_RECORD)));
		obj.setPackageid(c.getString(c.getColumnIndex(HEALTHEDUCATION_PACKAGE_ID)));
		return obj;
	}
	
	/**
	 * The id column is the key that insertOrUpdate and insertOrUpdateWithSyncOperation are given
	 * in addHealthEducationInfo.
	 */
	public String getIdColumnName() {
		return HEALTHEDUCATION_ID_RECORD;
	}
	
	/**
	 * The order here fixes the columnValues indexes that newRecord reads: title is 0 and so on up
	 * to packageid at 7; isDelete at 8 is not read there.
	 */
	public String[] getOtherColumnNames() {
        return new String[]{HEALTHEDUCATION_TITLE_RECORD,
				HEALTHEDUCATION_DESCRIPTION_RECORD,
				HEALTHEDUCATION_RELEASEDATE_RECORD,
				HEALTHEDUCATION_TITLEIMG_RECORD,
				HEALTHEDUCATION_CONTENTIMG_RECORD,
				HEALTHEDUCATION_LINK_RECORD,
				HEALTHEDUCATION_TXT_RECORD,
                HEALTHEDUCATION_PACKAGE_ID,
                IS_DELETE};
	}

	/**
	 * Expects columnValues laid out in getOtherColumnNames order, with at least eight entries;
	 * fewer throw ArrayIndexOutOfBoundsException.
	 */
	public HealthEducationRecordObject newRecord(String id, String... columnValues) {
		Log.i(TAG, "[HealthEducationRecordSQLite] - newRecord()");
		HealthEducationRecordObject bpObj = new HealthEducationRecordObject();
		bpObj.setId(id);
		bpObj.setTitle(columnValues[0]);
		bpObj.setDescription(columnValues[1]);
		bpObj.setReleasedate(columnValues[2]);
		bpObj.setTitleimg(columnValues[3]);
		bpObj.setContentimg(columnValues[4]);
		bpObj.setLink(columnValues[5]);
		bpObj.setTxt(columnValues[6]);
		bpObj.setPackageid(columnValues[7]);
		
		return bpObj;
	}

	public String getSql() {
		return null;
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public void addHealthEducationInfo(List<HealthEducationRecordObject> bpList, boolean withSyncOption) {
		if (bpList != null && !bpList.isEmpty()) {
			for (HealthEducationRecordObject bpObj : bpList) {
                // The flag chooses between the base class's WithSyncOperation helpers and the
                // plain insert helpers for every record in the list.
                if(withSyncOption) {
                    if(TextUtils.isEmpty(bpObj.getId())) {
                        insertWithSyncOperation(TABLE_NAME, bpObj, null);
                    } else {
                        insertOrUpdateWithSyncOperation(TABLE_NAME, bpObj, HEALTHEDUCATION_ID_RECORD);
                    }
                } else {
                    if(TextUtils.isEmpty(bpObj.getId())) {
                        insert(bpObj);
                    } else {
                        insertOrUpdate(TABLE_NAME, bpObj, HEALTHEDUCATION_ID_RECORD);
                    }
                }
			}
		}
	}
}
