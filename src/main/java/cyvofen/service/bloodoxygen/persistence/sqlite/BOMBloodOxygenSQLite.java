/*
 * Stores blood oxygen records in a SQLite table and reads them back, either as a page ordered by
 * newest collection time or within a collection-time range. Rows become objects through newRecord,
 * whose value indexes must follow the order in getOtherColumnNames. Both grouped reads then query
 * cloud_sync_operation for each record to set its synchronized flag. They then bucket the records
 * into a TreeMap keyed by year and week, newest week first. Writes stamp the operation time, then
 * either insert through the sync-aware helper or insert the object directly.
 */
package cyvofen.service.bloodoxygen.persistence.sqlite;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cyvofen.service.bloodoxygen.BOMBloodOxygenObject;
import cyvofen.service.bloodoxygen.BOMMeasureMethod;
import cyvofen.service.bloodoxygen.BOMSourceType;
import cyvofen.service.bloodoxygen.BOMValueStateCode;
import cyvofen.service.bloodoxygen.YearAndWeekObject;
import cyvofen.service.bloodoxygen.persistence.BOMBloodOxygenDao;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.SQLiteReadableDatabase;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.common.sqlite.XKSyncOperation;

/**
 * 血氧记录SQL LITE
 * 
 */
public class BOMBloodOxygenSQLite extends XKRelativeSQLiteSupport implements
		BOMBloodOxygenDao, BOMBloodOxygenSQL,
		XKBaseSQLiteSupport.RecordBuilder<BOMBloodOxygenObject> {
	/**
	 * Where clause for a lookup by record ID; its single placeholder takes the ID.
	 */
	private static final String SELECT_WITH_RECORDID = "recordId =? ";

	public BOMBloodOxygenSQLite() {
		// Binds this support to the USER database category.
		super(XKBaseSQLiteSupport.DatabaseCategory.USER);
	}

	@Override
	public String getLastSyncTime(String relativePhrCode) {
		// The table name fills both name arguments of the inherited overload, here and in
		// setLastSyncTime.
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
		return BLOODOXYGEN_ID_FIELD;
	}

	@Override
	public String[] getOtherColumnNames() {
		// This order fixes each value's index in newRecord's columnValues: oxygenValue is 0 and
		// valueStateCode is 12, so adding or moving a column means changing both places.
		return new String[] {

		OXYGENVALUE_FIELD, MEASUREMETHOD_FIELD, 
		COLLECTIONTIME_FIELD,
				SOURCETYPECODE_FIELD, OPTTIME_FIELD, SOURCEORG_FIELD,
				EQUCODE_FIELD, MEASURETIME_FIELD, CAREGIVERCODE_FIELD,
				PULSERATEVALUE_FIELD, MEASUREADDITIONALINFO_FIELD,
				REMARK_FIELD, VALUESTATECODE_FIELD
		};
	}

	@Override
	public BOMBloodOxygenObject newRecord(String id, String... columnValues) {
		BOMBloodOxygenObject object = new BOMBloodOxygenObject();
		object.setRecordId(id);
		// Numeric and enum columns are parsed only when not null; a null leaves the number at 0.0
		// and the enum field null, and a stored "97.5" becomes 97.5.
		if (columnValues[0] != null) {
			object.setOxygenValue(Double.valueOf(columnValues[0]));
		}
		if (columnValues[1] != null) {
			// Enums are read back by constant name, such as PULSE, not by their integer code; a
			// name with no matching constant makes valueOf throw IllegalArgumentException.
			object.setMeasureMethod(BOMMeasureMethod.valueOf(columnValues[1]));
		}
		// Text columns are copied as stored, nulls included.
		object.setCollectionTime(columnValues[2]);
		if (columnValues[3] != null) {
			object.setSourceTypeCode(BOMSourceType.valueOf(columnValues[3]));
		}
		object.setOptTime(columnValues[4]);
		object.setSourceOrg(columnValues[5]);
		object.setEquCode(columnValues[6]);
		object.setMeasureTime(columnValues[7]);
		object.setCaregiverCode(columnValues[8]);
		if (columnValues[9] != null) {
			object.setPulseRateValue(Double.valueOf(columnValues[9]));
		}
		object.setMeasureAdditionalInfo(columnValues[10]);
		object.setRemark(columnValues[11]);
		if (columnValues[12] != null) {
			object.setValueStateCode(BOMValueStateCode.valueOf(columnValues[12]));
		}
		return object;
	}

	/**
	 * 获取血氧记录信息(根据周数)
	 * 
	 * @param phrCode
	 *            phrCode
	 * @param start
	 *            开始数
	 * @param dataNumEveryTime
	 *            每次加载数
	 * @return 血氧对象集合
	 */

	@Override
	public Map<YearAndWeekObject, List<BOMBloodOxygenObject>> getBloodOxygenRecordInfo(
			String phrCode, int start, int dataNumEveryTime) {
		// A negative offset or page size gives null rather than an empty map.
		if ((start < 0) || (dataNumEveryTime < 0)) {
			return null;
		}
		Map<YearAndWeekObject, List<BOMBloodOxygenObject>> taskMap = null;

		// The page is loaded first, and an empty page also returns null before any sync lookup
		// runs.
		List<BOMBloodOxygenObject> boList = getBloodOxygenList(phrCode, start,
				dataNumEveryTime);
		if ((boList == null) || (boList.isEmpty())) {
			return null;
		}

		Cursor c = null;
		SQLiteReadableDatabase readableDatabase = getReadableDatabase(phrCode);
		try {
			// Each record gets its own query by record ID and this table name, and the cursor is
			// closed at the end of each pass, so only one is open at a time.
			for (BOMBloodOxygenObject obj : boList) {
				c = readableDatabase
						.rawQuery(
								"SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
								new String[] { obj.getRecordId(),
										TABLE_NAME });

				while (c.moveToNext()) {
					String synchronizedType = c.getString(c
							.getColumnIndex("operationType"));
					// A pending INSERT, DELETE or UPDATE marks the record unsynchronized and any
					// other type marks it synchronized. With several rows the last one read
					// decides, and with no rows the flag keeps its current value.
					if ((synchronizedType.equals(XKSyncOperation.INSERT
							.name()))
							|| (synchronizedType
									.equals(XKSyncOperation.DELETE.name()))
							|| (synchronizedType
									.equals(XKSyncOperation.UPDATE.name()))) {
						obj.setSynchronized(false);
					} else
						obj.setSynchronized(true);
				}
				if (c != null)
					c.close();
			}
		} finally {
			// Closes the cursor left open when a query or read throws partway through the loop.
			if ((c != null) && (!c.isClosed())) {
				c.close();
			}
		}
		// The comparator puts newer keys first: compare((2023, 50), (2024, 3)) is 1, so the 2024
		// key sorts ahead, and within one year week 12 sorts ahead of week 10. It returns 0 only
		// for equal year and week, which lets containsKey and get match separate YearAndWeekObject
		// instances.
		taskMap = new TreeMap<YearAndWeekObject, List<BOMBloodOxygenObject>>(
				new Comparator<YearAndWeekObject>() {
					public int compare(YearAndWeekObject o1,
							YearAndWeekObject o2) {
						int compare = -1;
						if (o1.getYear() == o2.getYear()) {
							if (o1.getWeekOfYear() == o2.getWeekOfYear())
								compare = 0;
							else if (o1.getWeekOfYear() <= o2.getWeekOfYear())
								compare = 1;
						} else if (o1.getYear() <= o2.getYear()) {
							compare = 1;
						}

						return compare;
					}
				});
		for (BOMBloodOxygenObject obj : boList) {
			YearAndWeekObject yearAndWeek = new YearAndWeekObject();
			// The week comes from getWeekOfYear, which parses collectionTime with Monday as the
			// first day of the week. The year is the text before the first hyphen, so a
			// collectionTime starting "2024-03-15" gives 2024.
			yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
			yearAndWeek.setYear(Integer.valueOf(obj.getCollectionTime()
					.substring(0,
							obj.getCollectionTime().indexOf("-")))
					.intValue());
			// Records arrive newest first, so each week's list keeps descending collectionTime
			// order.
			if (taskMap.containsKey(yearAndWeek)) {
				List<BOMBloodOxygenObject> l = taskMap.get(yearAndWeek);
				l.add(obj);
			} else {
				List<BOMBloodOxygenObject> l = new ArrayList<BOMBloodOxygenObject>();
				l.add(obj);
				taskMap.put(yearAndWeek, l);
			}
		}
		return taskMap;
	}

	/**
	 * 新增血氧记录
	 * 
	 * @param userId
	 *            用户ID
	 * @param boList
	 *            血氧记录对象集合
	 * @param withSyncOption
	 *            是否对同步标识进行修改
	 */
	@Override
	public void addBloodOxygenRecordInfo(String userId,
			List<BOMBloodOxygenObject> boList, boolean withSyncOption) {
		// A null or empty list is a no-op.
		if ((boList == null) || (boList.isEmpty())) {
			return;
		}
		// 设置操作时间为当前时间后保存
		for (BOMBloodOxygenObject boObj : boList) {
			// Overwrites any optTime the caller set with the current time, computed separately for
			// each record.
			boObj.setOptTime(DateTimeHelper.minus.fdt(new Date(System
					.currentTimeMillis())));
			// With withSyncOption the record goes through insertWithSyncOperation for this table;
			// otherwise insertObject writes it using userId.
			if (withSyncOption)
				insertWithSyncOperation(TABLE_NAME, boObj, null);
			else
				insertObject(userId, boObj);
		}
	}

	/**
	 * 修改血氧记录
	 * 
	 * @param bloodOxygenObject
	 *            血氧记录数据
	 */
	@Override
	public void updateBloodOxygenRecordInfo(
			BOMBloodOxygenObject bloodOxygenObject) {
		// The row to update is matched on recordId.
		update(TABLE_NAME, bloodOxygenObject, BLOODOXYGEN_ID_FIELD);
	}

	/**
	 * 获取血氧记录数
	 * 
	 * @return 血氧记录数
	 */
	@Override
	public int getBloodOxygenRecordCount() {
		int count = 0;
		Cursor cursor = null;
		try {
			// Counts every row of the table, using the no-argument readable database rather than
			// one chosen by phrCode.
			cursor = getReadableDatabase().rawQuery(
					"SELECT COUNT(*) AS count FROM " + TABLE_NAME + " ", null);
			cursor.moveToNext();
			count = cursor.getInt(cursor.getColumnIndex("count"));
		} catch (Exception localException) {
			// Any exception yields 0, and the finally block still closes the cursor.
			return count;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * 根据Id取得血氧记录信息
	 * 
	 * @param recordId
	 *            血氧记录ID
	 * @return 血氧记录对象
	 */
	@Override
	public BOMBloodOxygenObject getRecordById(String recordId) {
		// Returns the first row whose recordId matches, or null when none does.
		List<BOMBloodOxygenObject> list = select(
				BOMBloodOxygenObject.class, TABLE_NAME,
				BLOODOXYGEN_ID_FIELD, SELECT_WITH_RECORDID,
				new String[] { recordId }, null);
		if ((list == null) || (list.isEmpty())) {
			return null;
		}
		return list.get(0);
	}

	@Override
	public List<BOMBloodOxygenObject> getSyncBloodOxygenRecord() {
		// Passes this object as the record builder, so rows are rebuilt through newRecord.
		return selectOnlySyncOperation(this, null, null, null);
	}

	@Override
	public void deleteSynchorizedBORecord(String id) {
		// Delegates to deleteOperations with this table name and the record ID.
		deleteOperations(TABLE_NAME, id);
	}

	@Override
	public Map<YearAndWeekObject, List<BOMBloodOxygenObject>> getBloodOxygenRecordInfo(
			String phrCode, SearchArgs searchArgs) {

		Map<YearAndWeekObject, List<BOMBloodOxygenObject>> taskMap = null;
		// Apart from this source list, the sync lookup, key ordering and week grouping below work
		// as in the paged overload.
		List<BOMBloodOxygenObject> boList = getBloodOxygenList(phrCode, searchArgs);
		if ((boList == null) || (boList.isEmpty())) {
			return null;
		}

		Cursor c = null;
		SQLiteReadableDatabase readableDatabase = getReadableDatabase(phrCode);
		try {
			for (BOMBloodOxygenObject obj : boList) {
				c = readableDatabase
						.rawQuery(
								"SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
								new String[] { obj.getRecordId(),
										TABLE_NAME });

				while (c.moveToNext()) {
					String synchronizedType = c.getString(c
							.getColumnIndex("operationType"));
					if ((synchronizedType.equals(XKSyncOperation.INSERT
							.name()))
							|| (synchronizedType
									.equals(XKSyncOperation.DELETE.name()))
							|| (synchronizedType
									.equals(XKSyncOperation.UPDATE.name()))) {
						obj.setSynchronized(false);
					} else
						obj.setSynchronized(true);
				}
				if (c != null)
					c.close();
			}
		} finally {
			if ((c != null) && (!c.isClosed())) {
				c.close();
			}
		}
		taskMap = new TreeMap<YearAndWeekObject, List<BOMBloodOxygenObject>>(
				new Comparator<YearAndWeekObject>() {
					public int compare(YearAndWeekObject o1,
							YearAndWeekObject o2) {
						int compare = -1;
						if (o1.getYear() == o2.getYear()) {
							if (o1.getWeekOfYear() == o2.getWeekOfYear())
								compare = 0;
							else if (o1.getWeekOfYear() <= o2.getWeekOfYear())
								compare = 1;
						} else if (o1.getYear() <= o2.getYear()) {
							compare = 1;
						}
						return compare;
					}
				});
		for (BOMBloodOxygenObject obj : boList) {
			YearAndWeekObject yearAndWeek = new YearAndWeekObject();
			yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
			yearAndWeek.setYear(Integer.valueOf(obj.getCollectionTime()
					.substring(0,
							obj.getCollectionTime().indexOf("-")))
					.intValue());

			if (taskMap.containsKey(yearAndWeek)) {
				List<BOMBloodOxygenObject> l = taskMap.get(yearAndWeek);
				l.add(obj);
			} else {
				List<BOMBloodOxygenObject> l = new ArrayList<BOMBloodOxygenObject>();
				l.add(obj);
				taskMap.put(yearAndWeek, l);
			}
		}
		return taskMap;
	}

	/**
	 * 血氧信息获取（不带查询参数）
	 * 
	 * @param phrCode
	 *            phr代码
	 * @param start
	 *            开始位置
	 * @param dataNumEveryTime
	 *            每次获取记录数
	 * @return 血氧信息数据集合
	 */
	public List<BOMBloodOxygenObject> getBloodOxygenList(String phrCode,
			int start, int dataNumEveryTime) {
		// Orders by collectionTime descending and passes "start,dataNumEveryTime" in SQLite's
		// offset,count limit form, so start 20 with 10 skips 20 rows and returns the next 10. An
		// empty result is turned into null.
		List<BOMBloodOxygenObject> list = select(
				phrCode, BOMBloodOxygenObject.class, TABLE_NAME, null, null, null,
				"collectionTime DESC "
						, (start + "," + dataNumEveryTime));

		if ((list == null) || (list.isEmpty())) {
			list = null;
		}
		return list;
	}

	

	/**
	 * 血氧信息获取（带查询参数）
	 * 
	 * @param relativePhrCode
	 *            phr代码
	 * @param searchArgs
	 *            查询参数(开始时间、结束时间)
	 * @return 血氧记录集合
	 */
	private List<BOMBloodOxygenObject> getBloodOxygenList(
			String relativePhrCode, SearchArgs searchArgs) {
		// Both bounds are inclusive and compared as text, so the start and end strings must share
		// collectionTime's format for the range to hold. searchArgs is dereferenced here and must
		// not be null.
		List<BOMBloodOxygenObject> list = selectWithSyncOperation(
				relativePhrCode,
				BOMBloodOxygenObject.class,
				TABLE_NAME,
				BLOODOXYGEN_ID_FIELD,
				COLLECTIONTIME_FIELD + " >= ? and "
						+ COLLECTIONTIME_FIELD + " <= ?",
				new String[] { searchArgs.getStartTimefdt(),
						searchArgs.getEndTimefdt() }, "collectionTime DESC ",
				null);

		if ((list == null) || (list.isEmpty())) {
			list = null;
		}
		return list;
	}

	@Override
	public BOMBloodOxygenObject getLatelyRecord(String phrCode) {
		// Limit "0,1" with descending collectionTime returns only the newest record, or null when
		// there are no rows.
		List<BOMBloodOxygenObject> list = select(phrCode,
				BOMBloodOxygenObject.class, TABLE_NAME,
				null, null, null,
				" collectionTime DESC", "0,1");
		if ((list == null) || (list.isEmpty())) {
			return null;
		}
		return list.get(0);
	}
}
