/*
 * Stores and reads blood glucose records in the local SQLite user database by extending
 * XKRelativeSQLiteSupport and filling in the DAO interface. Reads go through the base select
 * helpers, and most of them add RECORD_ISDELETE so rows flagged deleted are skipped. The paged and
 * date-range loaders then mark each record's sync state from the cloud_sync_operation table and
 * group records into a TreeMap keyed by year and week, newest first. Writes pick a plain or
 * sync-queued insert or update depending on whether the record already has an id.
 */
package cyvofen.service.bloodglucose.dao.sqlite;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodglucose.BGMDiabeticPatient;
import cyvofen.service.bloodglucose.BGMSourceType;
import cyvofen.service.bloodglucose.BGMYearAndWeekObject;
import cyvofen.service.bloodglucose.BMRrecordStatus;
import cyvofen.service.bloodglucose.dao.BloodglucoseRecordDao;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.SQLiteReadableDatabase;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.healthrecord.common.HRUtil;

public class BloodglucoseRecordSQLite extends
		XKRelativeSQLiteSupport implements
		BloodglucoseRecordDao, BloodglucoseRecordSQL,
		XKBaseSQLiteSupport.RecordBuilder<BGMBloodGlucoseObject>, XKBaseSQLiteSupport.SqlRecordBuilder<BGMBloodGlucoseObject> {

	/**
	 * 此人的记录过滤条件。
	 */
	public static final String RECORD_ISDELETE = "("
	+ BLOODGLUCOSE_ISDELETE_RECORD + " = 'false' OR " + BLOODGLUCOSE_ISDELETE_RECORD +" IS NULL)";
	
	/**
	 * 根据记录ID查询记录的查询条件。
	 */
	private static final String SELECT_WITH_ID = BLOODGLUCOSE_ID_RECORD + " =? ";

	
	public BloodglucoseRecordSQLite() {
		super(DatabaseCategory.USER);
	}

	/**
	 * Takes every row whose date falls in the given week, compared as text with BETWEEN, so date
	 * strings must sort in the same format the helper returns. Rows flagged isDelete are
	 * skipped.
	 */
	@Override
	public List<BGMBloodGlucoseObject> getBGMRecordsByWeek(int year, int week) {
		// Both bounds come from DateTimeHelper.minus for the given year and week; BETWEEN is
		// inclusive, so rows dated exactly on either bound are returned.
		String beginDate = DateTimeHelper.minus.getFirstDayOfCurrentWeek(year, week);
		String endDate = DateTimeHelper.minus.getLastDayOfCurrentWeek(year, week);
		
		return select(this,
				BLOODGLUCOSE_DATE_RECORD + " BETWEEN ? AND ? AND " + RECORD_ISDELETE,
				new String[] { beginDate, endDate }, null);
	}
	@Override
	public Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> getBloodglucoseRecordInfo(
			int startIndex, int dataNumEveryTime) {
		Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> taskMap = null;
		// A negative offset or count returns null rather than an empty map, so callers must
		// null-check; a count of zero passes and asks SQLite for no rows.
		if (startIndex < 0 || dataNumEveryTime < 0) {
			return null;
		}
		// Pages newest first with LIMIT "startIndex,dataNumEveryTime": startIndex 20 and count 10
		// skip the 20 newest rows and return the next 10.
		List<BGMBloodGlucoseObject> bgRecordList = this.getBGRecordList(null, startIndex, dataNumEveryTime);
		
		//判断是否有上传记录
		Cursor c = null;
		SQLiteReadableDatabase readableDatabase = getReadableDatabase();
		try {
			// Every matching sync row overwrites the flag, so the last row read decides it: a
			// pending INSERT, DELETE or UPDATE marks the record unsynchronized, any other type
			// synchronized, and no rows leave the flag as it was.
			for (BGMBloodGlucoseObject obj : bgRecordList) {
				c = readableDatabase.rawQuery(
						"SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
						new String[] { obj.getBloodglucoserecordId(), TABLE_NAME });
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
				// Closing per record keeps one cursor open at a time; the finally block closes a
				// cursor left open when a query or read throws mid-loop.
				if (c != null) {
					c.close();
				}
			}
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		// map<year+week,List<BloodGlucoseObject>>
		taskMap = new TreeMap<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>>(
				new Comparator<BGMYearAndWeekObject>() {
					@Override
					public int compare(BGMYearAndWeekObject o1,
							BGMYearAndWeekObject o2) {
						// Orders keys by year, then week, both descending: week 5 against week 3
						// of the same year returns -1, so week 5 iterates first; equal year and
						// week return 0, which is what lets TreeMap treat separately built keys as
						// one group.
						int i = -1;
						if (o1.getYear() == o2.getYear()) {
							if (o1.getWeekOfYear() == o2
									.getWeekOfYear()) {
								i =  0;
							} else if (o1.getWeekOfYear() > o2
									.getWeekOfYear()) {
								i = -1;
							} else {
								i =  1;
							}
						} else if (o1.getYear() > o2.getYear()) {
							i =  -1;
						} else {
							i =  1;
						}
						return i;
					}
				});
		// A new key is built per record, and containsKey/get find an existing group through the
		// comparator, so records of one year and week share a list in their date-descending order.
		for (BGMBloodGlucoseObject obj : bgRecordList) {

			BGMYearAndWeekObject yearAndWeek = new BGMYearAndWeekObject();
			yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
			int year = HRUtil.getYearOfCurWeekIn(
					obj.getCollectionTime(), obj.getWeekOfYear());
			yearAndWeek.setYear(year);
			if (taskMap.containsKey(yearAndWeek)) {
				List<BGMBloodGlucoseObject> l = taskMap
						.get(yearAndWeek);
				l.add(obj);
			} else {
				List<BGMBloodGlucoseObject> l = new ArrayList<BGMBloodGlucoseObject>();
				l.add(obj);
				taskMap.put(yearAndWeek, l);
			}
		}
		return taskMap;
	}
	
	/**
	 * 根据条件查询血糖信息的方法。
	 * @param relativePhrCode 条件之一
	 * @param startIndex 开始位置
	 * @param dataNumEveryTime 每次加载的数据条数
	 * @return 血糖信息
	 */
	private List<BGMBloodGlucoseObject> getBGRecordList(
			String relativePhrCode, int startIndex, int dataNumEveryTime) {
		
		// 构造查询
		List<BGMBloodGlucoseObject> list = select(
				relativePhrCode, BGMBloodGlucoseObject.class, TABLE_NAME,
				null, RECORD_ISDELETE, null,
				" " + BLOODGLUCOSE_DATE_RECORD + " DESC", startIndex + ","
						+ dataNumEveryTime);
		
		if (list != null && list.isEmpty()){ 
		
		}
		return list;
	}

	/**
	 * Inclusive date range from the search args' formatted start and end times, compared as text,
	 * newest first and with no row limit.
	 */
	private List<BGMBloodGlucoseObject> getBGRecordList(
			String relativePhrCode, SearchArgs searchArgs) {
		
		// 构造查询
		List<BGMBloodGlucoseObject> list = select(
				relativePhrCode, BGMBloodGlucoseObject.class, TABLE_NAME,
				null, BLOODGLUCOSE_DATE_RECORD + ">=? AND "
						+ BLOODGLUCOSE_DATE_RECORD + "<=? AND " + RECORD_ISDELETE, new String[] {
						searchArgs.getStartTimefdt(), searchArgs.getEndTimefdt() },
				" " + BLOODGLUCOSE_DATE_RECORD + " DESC",null);
		
		if (list != null && list.isEmpty()){ 
		
		}
		return list;
	}
	

	
	@Override
	public String getLastSyncTime(String relativePhrCode) {
		return super.getLastSyncTime(relativePhrCode, TABLE_NAME, TABLE_NAME);
	}
	
	@Override
	public void setLastSyncTime(String relativePhrCode, String lastTime) {
		super.setLastSyncTime(relativePhrCode, TABLE_NAME, TABLE_NAME, lastTime);
	}
	

	@Override
	public List<BGMBloodGlucoseObject> getSyncBloodGlucoseRecord() {
		// Passes no condition, so unlike the display queries this list is not filtered by
		// RECORD_ISDELETE.
		return this.selectOnlySyncOperation(
					this, null, null, null);
	}
	
	@Override
	public void updateBloodGlucoseRecordInfo(BGMBloodGlucoseObject bgRecord) {
		// Matches the row to update by the id column, with USERID_FIELD given to the base helper
		// as the user column.
		update(TABLE_NAME, bgRecord, USERID_FIELD,
				BLOODGLUCOSE_ID_RECORD);
	}
	
	////////////delete
	@Override
	public void deleteSynchorizedBGRecord(String recordId) {
		deleteOperations(TABLE_NAME, recordId);
	}
	
	@Override
	public void addBloodGlucoseInfo(String clientUserId, List<BGMBloodGlucoseObject> bgList,
			boolean isOpt) {
		if(bgList==null || bgList.isEmpty())
			return;
		
		for( BGMBloodGlucoseObject bgObj : bgList ){
		
		// With isOpt true each write also queues a sync operation; otherwise the row is only stored
		// locally. A record without an id is always inserted as new, and one with an id is
		// inserted or updated by id.
		if (isOpt == true) {
			if( null == bgObj.getBloodglucoserecordId() || TextUtils.isEmpty( bgObj.getBloodglucoserecordId() ) )
				insertWithSyncOperation(clientUserId, TABLE_NAME, bgObj, null);
			else
				insertOrUpdateWithSyncOperation(clientUserId, TABLE_NAME,
						bgObj, BLOODGLUCOSE_ID_RECORD);
		} else {
			if( null == bgObj.getBloodglucoserecordId() || TextUtils.isEmpty( bgObj.getBloodglucoserecordId() ) )
				this.insertObject(clientUserId, bgObj);
			else
				insertOrUpdate(clientUserId, TABLE_NAME, bgObj,
					BLOODGLUCOSE_ID_RECORD);
				}
		}
	}

	@Override
	public int getBGMRecordCount() {
		int count = 0;
		Cursor cursor = null;
		try {
			// Counts every row in the table with no user or isDelete condition; any exception is
			// swallowed and leaves the result at 0.
			cursor =  getReadableDatabase().rawQuery("SELECT COUNT(*) AS " + "count" + " FROM " + TABLE_NAME, null);
			cursor.moveToNext();
			count = cursor.getInt(cursor.getColumnIndex("count"));
		} catch (Exception e) {
			
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	@Override
	public BGMBloodGlucoseObject getRecordById(String recordId) {
		// Combines the id match with RECORD_ISDELETE, so an absent or deleted record yields null,
		// and with duplicate ids only the first row returned is used.
		List<BGMBloodGlucoseObject> bloodGlucoseObjects = select(BGMBloodGlucoseObject.class, TABLE_NAME, BLOODGLUCOSE_ID_RECORD, SELECT_WITH_ID+ " AND "+ RECORD_ISDELETE, new String[] {recordId}, null);
		return bloodGlucoseObjects == null || bloodGlucoseObjects.size() == 0 ? null : bloodGlucoseObjects.get(0);
	}
	
	@Override
	public String getIdColumnName() {
		return BLOODGLUCOSE_ID_RECORD;
	}

	@Override
	public String[] getOtherColumnNames() {
		// This order is the index order newRecord reads: 0 is date, 2 bloodValue, 11 targetId, 12
		// recordStatus; changing one list without the other shifts every field.
		return new String[] {
			BLOODGLUCOSE_DATE_RECORD, BLOODGLUCOSE_PERIOD_RECORD, BLOODGLUCOSE_BLOOD_VALUE_RECORD, 
			BLOODGLUCOSE_BLOOD_RANGE_RECORD, BLOODGLUCOSE_SOURCE_TYPE_RECORD,
			BLOODGLUCOSE_REMARK_RECORD, BLOODGLUCOSE_OPTTIME_RECORD, BLOODGLUCOSE_EQUCODE_RECORD,
			BLOODGLUCOSE_DIABETIC_PATIENT_RECORD,
			BLOODGLUCOSE_BLOODGLUCOSESTATECODE_RECORD,
			BLOODGLUCOSE_BLOODGLUCOSESTATENAME_RECORD,
			BLOODGLUCOSE_TARGETID_RECORD, BLOODGLUCOSE_RECORDSTATUS_RECORD
		};
	}

	@Override
	public BGMBloodGlucoseObject newRecord(String id,
			String... columnValues) {
		BGMBloodGlucoseObject bgmObj = new BGMBloodGlucoseObject();
		bgmObj.setBloodglucoserecordId(id);
		bgmObj.setCollectionTime(columnValues[0]);
		// Enum columns use valueOf, so a stored name matching no constant throws
		// IllegalArgumentException; a null column skips the setter and leaves the object's
		// default.
		if (null != columnValues[1]) {
			bgmObj.setBloodsugarPeriod(BGMBloodSugarPeriod
					.valueOf(columnValues[1]));
		}
		if (null != columnValues[2]) {
			bgmObj.setGlucoseValues(Double.valueOf(columnValues[2]));
		}
		bgmObj.setValueRange(columnValues[3]);

		if (null != columnValues[4]) {
			bgmObj.setSourceTypeCode(BGMSourceType.valueOf(columnValues[4]));
		}

		bgmObj.setRemark(columnValues[5]);
		bgmObj.setOptTime(columnValues[6]);
		bgmObj.setEquCode(columnValues[7]);
		if (null != columnValues[8]) {
			bgmObj.setDiabeticPatient(BGMDiabeticPatient
					.valueOf(columnValues[8]));
		}
		bgmObj.setBloodGlucoseStateCode(columnValues[9]);
		bgmObj.setBloodGlucoseStateName(columnValues[10]);
		// targetId has no null check, so each row must hold a numeric string here; null or other
		// text throws NumberFormatException.
		bgmObj.setTargetId(Long.parseLong(columnValues[11]));
		if (null != columnValues[12]) {
			bgmObj.setRecordStatus(BMRrecordStatus
					.valueOf(columnValues[12]));
		}
		return bgmObj;
	}

	@Override
	public String getSql() {
		return null;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
	@Override
	public int updateObjectId(String oldIdValue, String newIdValue) {
		 return super.updateObjectId(TABLE_NAME, getIdColumnName(), oldIdValue, newIdValue);
	}

	/**
	 * Same paging, sync flagging and grouping as the overload without a code, but the record query
	 * and the sync lookup both use relativePhrCode.
	 */
	@Override
	public Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> getBloodglucoseRecordInfo(
			String relativePhrCode, int startIndex, int dataNumEveryTime) {
		Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> taskMap = null;
		if (startIndex < 0 || dataNumEveryTime < 0) {
			return null;
		}
		List<BGMBloodGlucoseObject> bgRecordList = this.getBGRecordList(
				relativePhrCode,  startIndex, dataNumEveryTime);
		
		//判断是否有上传记录
		Cursor c = null;
		SQLiteReadableDatabase readableDatabase = getReadableDatabase(relativePhrCode);
		try {
			for (BGMBloodGlucoseObject obj : bgRecordList) {
				c= readableDatabase.rawQuery(
						"SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
						new String[] { obj.getBloodglucoserecordId(), TABLE_NAME });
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
		// map<year+week,List<BloodGlucoseObject>>
		taskMap = new TreeMap<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>>(
				new Comparator<BGMYearAndWeekObject>() {
					@Override
					public int compare(BGMYearAndWeekObject o1,
							BGMYearAndWeekObject o2) {
						int i = -1;
						if (o1.getYear() == o2.getYear()) {
							if (o1.getWeekOfYear() == o2
									.getWeekOfYear()) { // week相同
								i =  0;
							} else if (o1.getWeekOfYear() > o2
									.getWeekOfYear()) {
								i = -1;
							} else {
								i =  1;
							}
						} else if (o1.getYear() > o2.getYear()) {
							i =  -1;
						} else {
							i =  1;
						}
						return i;
					}
				});
		for (BGMBloodGlucoseObject obj : bgRecordList) {

			BGMYearAndWeekObject yearAndWeek = new BGMYearAndWeekObject();
			yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
			int year = HRUtil.getYearOfCurWeekIn(
					obj.getCollectionTime(), obj.getWeekOfYear());
			yearAndWeek.setYear(year);
			if (taskMap.containsKey(yearAndWeek)) {
				List<BGMBloodGlucoseObject> l = taskMap
						.get(yearAndWeek);
				l.add(obj);
			} else {
				List<BGMBloodGlucoseObject> l = new ArrayList<BGMBloodGlucoseObject>();
				l.add(obj);
				taskMap.put(yearAndWeek, l);
			}
		}
		return taskMap;
	}

	@Override
	public Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> getBloodglucoseRecordInfo(
			String relativePhrCode, SearchArgs searchArgs) {

		List<BGMBloodGlucoseObject> bgRecordList = this.getBGRecordList(relativePhrCode, searchArgs);
		
		//判断是否有上传记录
		Cursor c = null;
		SQLiteReadableDatabase readableDatabase = getReadableDatabase(relativePhrCode);
		try {
			for (BGMBloodGlucoseObject obj : bgRecordList) {
				c= readableDatabase.rawQuery(
						"SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
						new String[] { obj.getBloodglucoserecordId(), TABLE_NAME });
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
		// map<year+week,List<BloodGlucoseObject>>
		Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> taskMap = null;
		taskMap = new TreeMap<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>>(
				new Comparator<BGMYearAndWeekObject>() {
					@Override
					public int compare(BGMYearAndWeekObject o1,
							BGMYearAndWeekObject o2) {
						int i = -1;
						if (o1.getYear() == o2.getYear()) {
							if (o1.getWeekOfYear() == o2
									.getWeekOfYear()) { // week相同
								i =  0;
							} else if (o1.getWeekOfYear() > o2
									.getWeekOfYear()) {
								i = -1;
							} else {
								i =  1;
							}
						} else if (o1.getYear() > o2.getYear()) {
							i =  -1;
						} else {
							i =  1;
						}
						return i;
					}
				});
		for (BGMBloodGlucoseObject obj : bgRecordList) {

			BGMYearAndWeekObject yearAndWeek = new BGMYearAndWeekObject();
			yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
			// Unlike the paged overloads, the year is the text before the first '-' in the
			// collection time, so a value starting with four digits and a hyphen yields those
			// digits; a value with no '-' makes substring(0, -1) throw
			// StringIndexOutOfBoundsException.
			yearAndWeek.setYear(Integer.valueOf(obj.getCollectionTime().substring(0, obj.getCollectionTime().indexOf("-"))));
			if (taskMap.containsKey(yearAndWeek)) {
				List<BGMBloodGlucoseObject> l = taskMap
						.get(yearAndWeek);
				l.add(obj);
			} else {
				List<BGMBloodGlucoseObject> l = new ArrayList<BGMBloodGlucoseObject>();
				l.add(obj);
				taskMap.put(yearAndWeek, l);
			}
		}
		return taskMap;
	}

	@Override
	public BGMBloodGlucoseObject getLatelyRecord(String clientUserId) {
		// LIMIT "0,1" on date DESC keeps only the newest non-deleted row for clientUserId; an
		// empty result returns null.
		List<BGMBloodGlucoseObject> list = select(clientUserId, BGMBloodGlucoseObject.class, TABLE_NAME,
				null, RECORD_ISDELETE, null, " " + BLOODGLUCOSE_DATE_RECORD +" DESC", "0,1");
		return list != null && !list.isEmpty() ? list.get(0) : null;
	}

	@Override
	public List<BGMBloodGlucoseObject> getBloodglucoseRecordList(String relativePhrCode,
			SearchArgs searchArgs) {
		// Returns the same range list the grouped overload builds on, without sync flags or
		// grouping.
		return this.getBGRecordList(relativePhrCode, searchArgs);
	}

	@Override
	public void deleteBloodglucoseRecordInfo(BGMBloodGlucoseObject bloodglucose) {
		if(bloodglucose == null) return;
		// A null record is ignored; otherwise rows whose id column equals the record's id are
		// deleted, with no user column in the condition.
		this.delete(TABLE_NAME, getIdColumnName()+" = ?", bloodglucose.getBloodglucoserecordId());
	}
}
