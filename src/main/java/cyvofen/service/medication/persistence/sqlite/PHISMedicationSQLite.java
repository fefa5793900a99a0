/*
 * Stores and reads medication records in the phis_medicationRecordInfoTable table, and a list of
 * common drug names in commonDrugsTable. The three getMedication overloads share one pipeline:
 * load records newest planTime first (a page or a time range), flag each one from its rows in
 * cloud_sync_operation, then group them into a TreeMap keyed by year and week with the newest week
 * first. Writes go either straight into the table or through the base class's sync-operation
 * helpers, chosen by a boolean flag. The RecordBuilder methods describe the row layout to the base
 * class, so getOtherColumnNames and newRecord must list the columns in the same order.
 */
package cyvofen.service.medication.persistence.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cyvofen.frame.Log;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.SQLiteReadableDatabase;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.medication.CommonMedication;
import cyvofen.service.medication.MMMedicationYearAndWeekObject;
import cyvofen.service.medication.MedicationType;
import cyvofen.service.medication.PHISMedicationObject;
import cyvofen.service.medication.persistence.PHISMedicationDAO;

/**
 * 数据库操作类
 * 
 */
public class PHISMedicationSQLite extends XKRelativeSQLiteSupport implements
		PHISMedicationDAO, PHISMedicationSQL,
		XKBaseSQLiteSupport.RecordBuilder<PHISMedicationObject> {

	/**
	 * Log tag for most messages here; getCommonDrugs and getCommonMedicationVersion log errors
	 * under their own literal tags instead.
	 */
	private static final String TAG = "PHIS";

	public PHISMedicationSQLite() {
		// Binds this helper to the USER database category of the base class.
		super(DatabaseCategory.USER);
	}

	@Override
	public List<PHISMedicationObject> getMedicationRecordById(String medicationRecordId) {
		// Passes this object as the RecordBuilder for select, with medicationId as the only bound
		// where argument.
		return select(this, "medicationId=?", new String[] { medicationRecordId }, null);
	}
	
	/**
	 * 从数据库获取 用药记录
	 */
	@Override
	public Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> getMedication(
			int startIndex, int dataNumEveryTime) {
		Log.i(TAG, "[PHISMedicationSQLite] - getMedication(startIndex:"+startIndex+", dataNumEveryTime:"+dataNumEveryTime+")");
		Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> taskMap = null;

		// A negative offset or page size returns null rather than an empty map, so callers must
		// check for null; a page size of 0 passes and yields an empty map because LIMIT 0 returns
		// no rows.
		if (startIndex < 0 || dataNumEveryTime < 0) {
			return null;
		}

		// The page is read with a null relativePhrCode, while the sync lookup below uses
		// getReadableDatabase() with no argument.
		List<PHISMedicationObject> medicationList = getMedicationList(null, startIndex, dataNumEveryTime);

		Cursor c = null;
		SQLiteReadableDatabase readableDatabase = getReadableDatabase();
		try {
			// One cloud_sync_operation query per record; each row found overwrites the flag, so
			// with several rows the last one read decides, and a record with no rows keeps the
			// flag it had when built.
			for (PHISMedicationObject obj : medicationList) {
				c = readableDatabase
						.rawQuery(
								"SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
								new String[] { 
										obj.getMedicationId(),
										"phis_medicationRecordInfoTable"
										});

				while (c.moveToNext()) {
					String synchronizedType = c.getString(c.getColumnIndex("operationType"));
					// Any pending INSERT, DELETE or UPDATE marks the record unsynchronized; any
					// other operationType string marks it synchronized.
					if (synchronizedType.equals(XKSyncOperation.INSERT.name())
							|| synchronizedType.equals(XKSyncOperation.DELETE.name())
							|| synchronizedType.equals(XKSyncOperation.UPDATE.name())) {
						obj.setSynchronized(false);
					} else {
						obj.setSynchronized(true);
					}
				}

				// Closing each per-record cursor inside the loop keeps at most one open; the
				// finally block closes the one left open if a query or read throws.
				if (c != null) {
					c.close();
				}
			}
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		// 根据周排序
		taskMap = new TreeMap<MMMedicationYearAndWeekObject, List<PHISMedicationObject>>(
				new Comparator<MMMedicationYearAndWeekObject>() {
					@Override
					public int compare(MMMedicationYearAndWeekObject arg0,
							MMMedicationYearAndWeekObject arg1) {
						// Orders keys newest first: equal year and week give 0, and arg0 gets 1
						// (sorts after) when it is earlier. For example, (2015, 10) against (2015,
						// 12) gives 1, so week 12 comes first, and (2014, 52) against (2015, 1)
						// also gives 1, so 2015 comes first.
						int result = -1;
						if (arg0.getYear() == arg1.getYear()) {
							if (arg0.getWeekOfYear() == arg1.getWeekOfYear()) {
								result = 0;
							} else if (arg0.getWeekOfYear() <= arg1.getWeekOfYear()) {
								result = 1;
							}
						} else if (arg0.getYear() <= arg1.getYear()) {
							result = 1;
						}
						return result;
					}
				});

		// Records arrive newest planTime first, so each week's list keeps that order as records
		// are appended. The week comes from getWeekOfYear while the year comes from planTime.
		for (PHISMedicationObject obj : medicationList) {
			MMMedicationYearAndWeekObject yearAndWeek = new MMMedicationYearAndWeekObject();
			yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
			// The year is the text before the first "-" of planTime, so "2015-03-02 08:00"
			// gives 2015; a value with no "-" makes indexOf return -1 and substring throws.
			yearAndWeek.setYear(Integer.valueOf(obj.getPlanTime().substring(
					0, obj.getPlanTime().indexOf("-"))));

			// TreeMap lookups use the comparator, not equals, so a freshly built key with the same
			// year and week finds the existing list.
			if (taskMap.containsKey(yearAndWeek)) {
				List<PHISMedicationObject> l = taskMap.get(yearAndWeek);
				l.add(obj);
			} else {
				List<PHISMedicationObject> l = new ArrayList<PHISMedicationObject>();
				l.add(obj);
				taskMap.put(yearAndWeek, l);
			}
		}

		return taskMap;
	}

	/**
	 * 从数据库获取 用药记录
	 */
	private List<PHISMedicationObject> getMedicationList(String relativePhrCode, int startIndex, int dataNumEveryTime) {
		Log.i(TAG, "[PHISMedicationSQLite] - getMedicationList(relativePhrCode:"+relativePhrCode+", startIndex:"+startIndex+", dataNumEveryTime:"+dataNumEveryTime+")");
		List<PHISMedicationObject> medicationList = new ArrayList<PHISMedicationObject>();

		// LIMIT takes the page size and OFFSET the start index, so startIndex 20 with
		// dataNumEveryTime 10 returns the 21st to 30th rows. planTime is sorted as text, so
		// newest-first holds only when the strings sort like dates, as "yyyy-MM-dd HH:mm" does.
		Cursor c = getReadableDatabase(relativePhrCode)
				.rawQuery(
						"SELECT * FROM (SELECT * FROM phis_medicationRecordInfoTable ORDER BY planTime DESC) ORDER BY planTime DESC LIMIT ? OFFSET ?",
						new String[] { String.valueOf(dataNumEveryTime),
								String.valueOf(startIndex) });

		// Each row becomes a new object through cursorToPHISMedicationObject; rows are not
		// filtered here.
		while (c.moveToNext()) {
			PHISMedicationObject obj = cursorToPHISMedicationObject(c);
			medicationList.add(obj);
		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		if (medicationList == null || medicationList.isEmpty()) {
			Log.i(TAG, "查询到的 PHIS 用药记录 为空！");
		} else {
			Log.i(TAG, "查询到的 PHIS 用药记录 数目为："+medicationList.size());
		}
		return medicationList;
	}

	/**
	 * 从数据库获取 用药记录
	 */
	private List<PHISMedicationObject> getMedicationList(String relativePhrCode, SearchArgs searchArgs) {
		// searchArgs must be non-null, since its toString is called before the query.
		Log.i(TAG, "[] - getMedicationList(relativePhrCode:"+relativePhrCode+", searchArgs:"+searchArgs.toString()+")");
		List<PHISMedicationObject> medicationList = new ArrayList<PHISMedicationObject>();

		// Both bounds are inclusive and compared as text against planTime, so the start and end
		// strings must use the same format as planTime.
		Cursor c = getReadableDatabase(relativePhrCode).rawQuery("SELECT * FROM phis_medicationRecordInfoTable WHERE planTime>=? AND planTime<=? ORDER BY planTime DESC", new String[]{searchArgs.getStartTimefdt(),searchArgs.getEndTimefdt()});
		while (c.moveToNext()) {
			PHISMedicationObject obj = cursorToPHISMedicationObject(c);
			medicationList.add(obj);
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return medicationList;
	}

	/**
	 * Copies the seven stored columns by name. The synchronized flag is not read from the row; the
	 * getMedication methods set it afterwards.
	 */
	private PHISMedicationObject cursorToPHISMedicationObject(Cursor c) {
		PHISMedicationObject obj = new PHISMedicationObject();
		obj.setMedicationId(c.getString(c.getColumnIndex("medicationId")));
		obj.setPrescriptionId(c.getString(c.getColumnIndex("prescriptionId")));
		obj.setPlanTime(c.getString(c.getColumnIndex("planTime")));
		obj.setMedicationlistinfo(c.getString(c
				.getColumnIndex("medicationlistinfo")));
		obj.setMedicationTime(c.getString(c
				.getColumnIndex("medicationTime")));
		obj.setOperationTime(c.getString(c
				.getColumnIndex("operationTime")));
		obj.setRemark(c.getString(c.getColumnIndex("remark")));
		return obj;
	}

	/**
	 * 插入新的用药记录到本地数据库
	 */
	@Override
	public void addMedication(List<PHISMedicationObject> medicationList, boolean withSyncOption) {
		Log.i(TAG, "[PHISMedicationSQLite] - addMedication() 开始保存数据到本地数据库！");
		// A null or empty list returns before any write.
		if (medicationList == null || medicationList.isEmpty()) {
			Log.i(TAG, "[PHISMedicationSQLite] - 需要同步到本地的用药记录 列表为空。");
			return;
		}

		Log.i(TAG, "[PHISMedicationSQLite] - 需要同步到本地的用药记录 有："+medicationList.size()+")");

		for (PHISMedicationObject medicationObj : medicationList) {
			// True inserts each record through the base insertWithSyncOperation, and false uses
			// the plain insert; the choice applies to the whole list.
			if (withSyncOption) {
				Log.i(TAG, "[PHISMedicationSQLite] insertWithSyncOperation(TABLE_NAME:phis_medicationRecordInfoTable, medicationObj:"+medicationObj.getPlanTime());
				insertWithSyncOperation("phis_medicationRecordInfoTable", medicationObj, null);
			} else {
				Log.i(TAG, "[PHISMedicationSQLite] medicationObj:"+medicationObj.getPlanTime());
				insert(medicationObj);
			}
		}
	}

	/**
	 * 更新数据库中对应的用药记录
	 */
	@Override
	public void updateMedication(PHISMedicationObject medicationObj) {
		// The existing row is matched on the medicationId column of the given object.
		update("phis_medicationRecordInfoTable", medicationObj, "medicationId");
	}

	@Override
	public String getLastSyncTime(String relativePhrCode) {
		// The same table name fills both table arguments of the base method; setLastSyncTime below
		// passes the same pair.
		return getLastSyncTime(relativePhrCode,
				"phis_medicationRecordInfoTable", "phis_medicationRecordInfoTable");
	}

	@Override
	public void setLastSyncTime(String relativePhrCode, String lastTime) {
		setLastSyncTime(relativePhrCode,
				"phis_medicationRecordInfoTable", "phis_medicationRecordInfoTable",
				lastTime);

	}

	@Override
	public List<PHISMedicationObject> getSyncMedication() {
		Log.i(TAG, "[PHISMedicationSQLite] - getSyncMedication() -> selectOnlySyncOperation()");
		// Uses this object as the RecordBuilder with no selection, arguments or ordering.
		return selectOnlySyncOperation(this, null, null, null);
	}

	@Override
	public void deleteSynchorizedMedication(String id) {
		// Removes the operations recorded for this id under this table's name.
		deleteOperations("phis_medicationRecordInfoTable", id);
	}

	@Override
	public String getTableName() {
		return "phis_medicationRecordInfoTable";
	}

	@Override
	public String getIdColumnName() {
		return "medicationId";
	}

	@Override
	public String[] getOtherColumnNames() {
		// The order here is the index order newRecord reads: prescriptionId is 0 and remark is 5.
		return new String[] { "prescriptionId",
				"planTime", "medicationlistinfo",
				"medicationTime", "operationTime",
				"remark" };
	}

	@Override
	public PHISMedicationObject newRecord(String id, String... columnValues) {
		PHISMedicationObject medicationObj = new PHISMedicationObject();
		medicationObj.setMedicationId(id);
		medicationObj.setPrescriptionId(columnValues[0]);
		medicationObj.setPlanTime(columnValues[1]);
		medicationObj.setMedicationlistinfo(columnValues[2]);
		medicationObj.setMedicationTime(columnValues[3]);
		medicationObj.setOperationTime(columnValues[4]);
		medicationObj.setRemark(columnValues[5]);
		return medicationObj;
	}

	@Override
	public Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> getMedication(
			String phrCode, int startIndex, int dataNumEveryTime) {
		Log.i(TAG, "[] - getMedication() 开始获取本地 PHIS 用药记录！getMedication(phrCode:"+phrCode+", startIndex:"+startIndex+", dataNumEveryTime:"+dataNumEveryTime+")");
		Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> taskMap = null;

		// Same guard as the no-phrCode overload: negative values return null.
		if (startIndex < 0 || dataNumEveryTime < 0) {
			return null;
		}

		// Unlike the no-phrCode overload, phrCode selects the database for both the page query and
		// the sync lookup.
		List<PHISMedicationObject> medicationList = getMedicationList(phrCode, startIndex, dataNumEveryTime);

		Cursor c = null;
		SQLiteReadableDatabase readableDatabase = getReadableDatabase(phrCode);
		try {
			// Same flagging rule as the no-phrCode overload: the last cloud_sync_operation row
			// read for a record decides its flag.
			for (PHISMedicationObject obj : medicationList) {
				c = readableDatabase
						.rawQuery(
								"SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
								new String[] {
										obj.getMedicationId(),
										"phis_medicationRecordInfoTable"
										});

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

		// 根据周排序
		taskMap = new TreeMap<MMMedicationYearAndWeekObject, List<PHISMedicationObject>>(
				new Comparator<MMMedicationYearAndWeekObject>() {
					@Override
					public int compare(MMMedicationYearAndWeekObject arg0,
							MMMedicationYearAndWeekObject arg1) {
						// Same newest-first ordering as the comparator in the no-phrCode overload.
						int result = -1;
						if (arg0.getYear() == arg1.getYear()) {
							if (arg0.getWeekOfYear() == arg1.getWeekOfYear()) {
								result = 0;
							} else if (arg0.getWeekOfYear() <= arg1.getWeekOfYear()) {
								result = 1;
							}
						} else if (arg0.getYear() <= arg1.getYear()) {
							result = 1;
						}
						return result;
					}
				});

		for (PHISMedicationObject obj : medicationList) {
			MMMedicationYearAndWeekObject yearAndWeek = new MMMedicationYearAndWeekObject();
			yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
			// Like the no-phrCode overload, this one takes the year from planTime, not
			// medicationTime, before the first "-".
			yearAndWeek.setYear(Integer.valueOf(obj.getPlanTime().substring(
					0, obj.getPlanTime().indexOf("-"))));

			// The same year-and-week key always finds the same list through the comparator.
			if (taskMap.containsKey(yearAndWeek)) {
				List<PHISMedicationObject> l = taskMap.get(yearAndWeek);
				l.add(obj);
			} else {
				List<PHISMedicationObject> l = new ArrayList<PHISMedicationObject>();
				l.add(obj);
				taskMap.put(yearAndWeek, l);
			}
		}

		return taskMap;
	}

	/**
	 * 插入新的用药记录到本地数据库
	 */
	@Override
	public void addMedication(String relativePhrCode, List<PHISMedicationObject> medicationList, boolean withSyncOption) {
		Log.i(TAG, "[PHISMedicationSQLite] - addMedication(relativePhrCode:"+relativePhrCode+", withSyncOption:"+withSyncOption+")");
		// A null or empty list returns before any write.
		if (medicationList == null || medicationList.isEmpty()) {
			Log.i(TAG, "[PHISMedicationSQLite] - addMedication() medicationList is null!");
			return;
		}
		Log.i(TAG, "[PHISMedicationSQLite] - addMedication() medicationList.size:"+medicationList.size());
		for (PHISMedicationObject medicationObj : medicationList) {
			// The flag chooses insertWithSyncOperation or insertObject, both given relativePhrCode
			// to pick the database.
			if (withSyncOption) {
				Log.i(TAG, "[PHISMedicationSQLite] insertWithSyncOperation(relativePhrCode:"+relativePhrCode+", TABLE_NAME:phis_medicationRecordInfoTable, medicationObj:"+medicationObj.getPlanTime());
				insertWithSyncOperation(relativePhrCode, "phis_medicationRecordInfoTable", medicationObj, null);
			} else {
				Log.i(TAG, "[PHISMedicationSQLite] insertObject(relativePhrCode:"+relativePhrCode+", medicationObj:"+medicationObj.getPlanTime());
				insertObject(relativePhrCode, medicationObj);
			}
		}
	}

	@Override
	public Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> getMedication(String phrCode, SearchArgs searchArgs) {
		// This overload has no paging and no null return: every record in the searchArgs time
		// range is grouped, and an empty range gives an empty map.
		List<PHISMedicationObject> medicationList = getMedicationList(phrCode, searchArgs);

		Cursor c = null;
		SQLiteReadableDatabase readableDatabase = getReadableDatabase(phrCode);

		try {
			// Flags each record from cloud_sync_operation in the database chosen by phrCode, with
			// the last row read deciding.
			for (PHISMedicationObject obj : medicationList) {
				c = readableDatabase
						.rawQuery(
								"SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
								new String[] {
										obj.getMedicationId(),
										"phis_medicationRecordInfoTable"
										});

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

		// 根据周排序
		Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> taskMap = new TreeMap<MMMedicationYearAndWeekObject, List<PHISMedicationObject>>(
				new Comparator<MMMedicationYearAndWeekObject>() {
					@Override
					public int compare(MMMedicationYearAndWeekObject arg0,
							MMMedicationYearAndWeekObject arg1) {
						// Same newest-first ordering of year and week as the other two overloads.
						int result = -1;
						if (arg0.getYear() == arg1.getYear()) {
							if (arg0.getWeekOfYear() == arg1.getWeekOfYear()) {
								result = 0;
							} else if (arg0.getWeekOfYear() <= arg1.getWeekOfYear()) {
								result = 1;
							}
						} else if (arg0.getYear() <= arg1.getYear()) {
							result = 1;
						}
						return result;
					}
				});

		for (PHISMedicationObject obj : medicationList) {
			MMMedicationYearAndWeekObject yearAndWeek = new MMMedicationYearAndWeekObject();
			yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
			// The year again comes from the text of planTime before its first "-".
			yearAndWeek.setYear(Integer.valueOf(obj.getPlanTime().substring(
					0, obj.getPlanTime().indexOf("-"))));

			if (taskMap.containsKey(yearAndWeek)) {
				List<PHISMedicationObject> l = taskMap.get(yearAndWeek);
				l.add(obj);
			} else {
				List<PHISMedicationObject> l = new ArrayList<PHISMedicationObject>();
				l.add(obj);
				taskMap.put(yearAndWeek, l);
			}
		}

		return taskMap;
	}

	@Override
	public List<String> getCommonDrugs(MedicationType medicationType) {
		SQLiteReadableDatabase readableDatabase = getReadableDatabase(null);
		String sql = "SELECT commonName FROM commonDrugsTable ORDER BY useTimes DESC";
		// A null type returns every stored name; otherwise only rows whose dataType matches the
		// type's string. Either way, names come most used first by useTimes.
		if (medicationType!=null) {
			sql = "SELECT commonName FROM commonDrugsTable WHERE dataType like '"+medicationType.toString()+"' ORDER BY useTimes DESC";
		}
		Cursor cursor = readableDatabase.rawQuery(sql, null);
		List<String> commonDrugs = new ArrayList<String>();
		try {
			while (cursor.moveToNext()) {
				String drugName = cursor.getString(cursor.getColumnIndex("commonName"));
				commonDrugs.add(drugName);
			}
		} catch (Exception e) {
			Log.e("MMMedicationSQLite", "getCommonDrugs", e);
		} finally {
			if (cursor!=null) {
				cursor.close();
			}
		}
		return commonDrugs;
	}

	@Override
	public void saveCommonDrugs(String drugName) {
		// A null or empty name is ignored. The duplicate check compares the exact string against
		// names of every type, so a name already in the common list is not added again as USER.
		if(!TextUtils.isEmpty(drugName)) {
			List<String> drugs = getCommonDrugs(null);
			if (!drugs.contains(drugName)) {
				ContentValues cv = new ContentValues();
				cv.put("commonName", drugName);
				// New entries are tagged USER; useTimes is not set here.
				cv.put("dataType", MedicationType.USER.toString());
				getWritableDatabase(null).insert("commonDrugsTable", null,
						cv);
			}
		}
	}
	
	@Override
	public int getCommonMedicationVersion(){
		// Starts at 0, which is returned if the query throws.
		int maxVersion = 0;
		String sql = "SELECT max(dataVersion) as maxVersion FROM "
				+ "commonDrugsTable";
		SQLiteReadableDatabase readableDatabase = getReadableDatabase(null);
		Cursor cursor = readableDatabase.rawQuery(sql, null);
		try {
			// The max() aggregate yields one row, so this loop reads a single value.
			while (cursor.moveToNext()) {
				maxVersion = cursor.getInt(cursor.getColumnIndex("maxVersion"));
			}
		} catch (Exception e) {
			Log.e("PHISMedicationSQLite", "getCommonMedicationVersion", e);
		} finally {
			if (cursor!=null) {
				cursor.close();
			}
		}
		return maxVersion;
	}

	@Override
	public void insertCommonMedication(int version, CommonMedicationJSON[] commonMedicationList) {
		List<CommonMedication> commonMedications = new ArrayList<CommonMedication>();
		for (CommonMedicationJSON medication: commonMedicationList) {
			// Keeps only entries whose version parses to a number above the stored version; with
			// version 5, entries "6" and "7" are kept and "5" is dropped. A non-numeric version
			// throws NumberFormatException and stops the whole insert.
			if(Integer.valueOf(medication.version)>version){
				CommonMedication commonMedication = new CommonMedication();
				commonMedication.id = medication.id;
				commonMedication.commonName = medication.name;
				commonMedication.dataVersion = medication.version;
				// Downloaded entries are tagged COMMON_LIST and start at 0 uses, unlike the USER
				// entries written by saveCommonDrugs.
				commonMedication.dataType = MedicationType.COMMON_LIST;
				commonMedication.useTimes = 0;
				commonMedications.add(commonMedication);
			}
		}
		// The batch insert runs only when at least one entry is newer than the given version.
		if (!commonMedications.isEmpty()) {
			insertObjects("commonDrugsTable", commonMedications);
		}
	}

}
