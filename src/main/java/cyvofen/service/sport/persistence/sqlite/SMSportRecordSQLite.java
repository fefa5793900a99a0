/*
 * Reads and writes sport records in the "sportRecordInfoTable" table of the user database,
 * optionally for a relative's database chosen by a PHR code. The list readers fetch rows
 * newest-first, either one page at a time or within a test-time range, and turn each row into an
 * SMSportObject. They then look each record up in cloud_sync_operation to set its synchronized
 * flag. Finally they group records into a TreeMap keyed by year and week, newest week first, and
 * store each week's rounded calorie total on its key. The write and sync methods hand the table
 * name and id column to the inherited support class.
 */
package cyvofen.service.sport.persistence.sqlite;

import android.database.Cursor;

import com.google.gson.Gson;

import java.math.BigDecimal;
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
import cyvofen.service.healthrecord.common.HRUtil;
import cyvofen.service.prescription.PHRPrescriptionSubType;
import cyvofen.service.sport.SMAppType;
import cyvofen.service.sport.SMSportCategory;
import cyvofen.service.sport.SMSportFeel;
import cyvofen.service.sport.SMSportObject;
import cyvofen.service.sport.SMSportYearAndWeekObject;
import cyvofen.service.sport.SMSubSportDetail;
import cyvofen.service.sport.persistence.SMSportRecordDAO;

public class SMSportRecordSQLite extends
		XKRelativeSQLiteSupport implements SMSportRecordDAO,
		SMSportRecordSQL, XKBaseSQLiteSupport.RecordBuilder<SMSportObject>, XKBaseSQLiteSupport.SqlRecordBuilder<SMSportObject> {

	/**
	 * Passes DatabaseCategory.USER to the parent class, which sets which database category the
	 * inherited helpers work on.
	 */
	public SMSportRecordSQLite() {
		super(DatabaseCategory.USER);
	}

	@Override
	public String getIdColumnName() {
		return "id";
	}

	/**
	 * The order of these names must match the indexes newRecord reads from columnValues
	 * (personPhrCode is 0, sportDuration is 14), so adding or reordering a column means updating
	 * both places together.
	 */
	@Override
	public String[] getOtherColumnNames() {
		return new String[]{"personPhrCode",
				"ItemCode1",
				"ItemName1",
				"ItemCode2",
				"ItemName2",
				"prescriptionSubType",
				"type",
				"feel",
				"testTime",
				"detail",
				"remark",
				"optTime",
				"calorie",
				"appId",
				"sportDuration"};
	}

	/**
	 * Builds a record from positional column values in the order given by getOtherColumnNames.
	 * Each enum is rebuilt with valueOf, so a stored name that matches no constant throws
	 * IllegalArgumentException, while a null leaves that field unset.
	 */
	@Override
	public SMSportObject newRecord(String id, String... columnValues) {
		SMSportObject sportObj= new SMSportObject();
		sportObj.setId(id);
		sportObj.setPersonPhrCode(columnValues[0]);
		sportObj.setItemCode1(columnValues[1]);
		sportObj.setItemName1(columnValues[2]);
		sportObj.setItemCode2(columnValues[3]);
		sportObj.setItemName2(columnValues[4]);
		if (columnValues[5] != null) {
			sportObj.setPrescriptionSubType(PHRPrescriptionSubType
					.valueOf(columnValues[5]));
		}
		if (columnValues[6] != null) {
			sportObj.setType(SMSportCategory.valueOf(columnValues[6]));
		}
		if (columnValues[7] != null) {
			sportObj.setFeel(SMSportFeel.valueOf(columnValues[7]));
		}
		sportObj.setTestTime(columnValues[8]);
		// The detail column holds a JSON form of SMSubSportDetail. If Gson yields null, the detail
		// is left unset rather than set to null.
		if (columnValues[9] != null) {
			SMSubSportDetail sportDetail = new Gson().fromJson(
					columnValues[9], SMSubSportDetail.class);
			if (sportDetail != null) {
				sportObj.setDetail(sportDetail);
			}
		}
		sportObj.setRemark(columnValues[10]);
		sportObj.setOptTime(columnValues[11]);
		if (columnValues[12] != null) {
			// Double.valueOf throws NumberFormatException if the stored calorie text is not
			// numeric. A null leaves the object's default calorie in place.
			sportObj.setCalorie(Double.valueOf(columnValues[12]));
		}
		// A missing appId or sportDuration only logs an error and leaves the field at its default,
		// so the record is still returned.
		if (columnValues[13] != null) {
			sportObj.setAppType(SMAppType.valueOf(columnValues[13]));
		} else {
			Log.e("XK", "[SMSportRecordSQLite] - newRecord() columnValues[13] is null!");
		}
		if (columnValues[14] != null) {
			sportObj.setSportDuration(Long.parseLong(columnValues[14]));
		} else {
			Log.e("XK", "[SMSportRecordSQLite] - newRecord() columnValues[14] is null!");
		}
		return sportObj;
	}

	@Override
	public String getTableName() {
		return "sportRecordInfoTable";
	}

	@Override
	public String getSql() {
		return null;
	}

	/**
	 * Returns null when either argument is negative. Otherwise it returns a map that may be empty,
	 * for example when dataNumEveryTime is 0 and the page query gives no rows.
	 */
	@Override
	public Map<SMSportYearAndWeekObject, List<SMSportObject>> getSportRecordInfo(
			int startIndex, int dataNumEveryTime) {
		Map<SMSportYearAndWeekObject, List<SMSportObject>> taskMap = null;
		if (startIndex >= 0 && dataNumEveryTime >= 0) {
			// The page is read with a null relative code, while the sync lookup below uses the
			// no-argument getReadableDatabase.
			List<SMSportObject> sportRecordList = getSportRecordList(null, startIndex, dataNumEveryTime);
			Cursor c = null;
			SQLiteReadableDatabase readableDatabase = getReadableDatabase();
			try {
				// Runs one cloud_sync_operation query per record, so the cost grows with the page
				// size. Each cursor is closed before the next one is opened, and the finally block
				// closes whichever cursor is still open if a query throws.
				for (SMSportObject obj : sportRecordList) {
					c = readableDatabase
							.rawQuery(
									"SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
									new String[]{obj.getId(),
											getTableName()});
					// Every matching row overwrites the flag, so the last row returned decides it.
					// A pending INSERT, DELETE or UPDATE marks the record unsynchronized, and any
					// other operation name marks it synchronized. With no rows the flag is not
					// touched.
					while (c.moveToNext()) {
						String synchronizedType = c.getString(c
								.getColumnIndex("operationType"));
						if (synchronizedType
								.equals(XKSyncOperation.INSERT
										.name())
								|| synchronizedType
								.equals(XKSyncOperation.DELETE
										.name())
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
			// Orders keys by year descending, then week descending, for example (2024, 5) before
			// (2024, 3) before (2023, 52). Because this comparator alone decides key equality, two
			// keys with the same year and week are the same entry, whatever their totals.
			taskMap = new TreeMap<SMSportYearAndWeekObject, List<SMSportObject>>(new Comparator<SMSportYearAndWeekObject>() {
				@Override
				public int compare(SMSportYearAndWeekObject o1,
								   SMSportYearAndWeekObject o2) {
					if (o1.getYear() == o2.getYear()) {
						if (o1.getWeekOfYear() == o2.getWeekOfYear())
							return 0;
						else if (o1.getWeekOfYear() > o2.getWeekOfYear()) {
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
			// Records arrive sorted by testTime descending, so each week's list keeps that
			// newest-first order. The year comes from HRUtil using both the test time and the week
			// number, so a week that spans a year boundary is keyed by that helper's year, not by
			// the test time's calendar year.
			for (SMSportObject obj : sportRecordList) {
				SMSportYearAndWeekObject yearAndWeek = new SMSportYearAndWeekObject();
				yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
				final int year = HRUtil.getYearOfCurWeekIn(obj.getTestTime(),obj.getWeekOfYear());
				yearAndWeek.setYear(year);
				if (taskMap.containsKey(yearAndWeek)) {
					taskMap.get(yearAndWeek).add(obj);
					// This running total goes on the freshly built key object. The loop below
					// recomputes every stored key's total from its list, so the value that ends up
					// in the map comes from that loop.
					if (obj.getCalorie()!=0) {
						yearAndWeek.setTotalCalorie(yearAndWeek.getTotalCalorie() + obj.getCalorie());
					}
				} else {
					List<SMSportObject> l = new ArrayList<>();
					l.add(obj);
					if (obj.getCalorie()!=0) {
						yearAndWeek.setTotalCalorie(obj.getCalorie());
					}
					taskMap.put(yearAndWeek, l);
				}
			}


			//计算一周的运动卡路里总数
			for (Map.Entry<SMSportYearAndWeekObject,List<SMSportObject>> entry:taskMap.entrySet()) {
				List<SMSportObject> tmp = entry.getValue();
				double calorieCount = 0;
				double d = 0;
				// Adds up each week's non-zero calories and rounds the sum to two decimals,
				// half-up, through BigDecimal. For example 100.25 + 50.125 = 150.375, which is
				// stored as 150.38. The key is rewritten after each record, so it ends with the
				// total for the full list.
				for (SMSportObject obj:tmp) {
					if (obj.getCalorie()!=0) {
						calorieCount = calorieCount + obj.getCalorie();
					}
					BigDecimal bg = new BigDecimal(calorieCount);
					d = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					entry.getKey().setTotalCalorie(d);
				}
			}

		}
		return taskMap;
	}

	/**
	 * Fetches the records whose testTime lies in the inclusive range from searchArgs' start to
	 * end, newest first, from the database chosen by relativePhrCode. SQLite compares the bound
	 * values with the stored testTime values.
	 */
	private List<SMSportObject> getSportRecordList(String relativePhrCode,
												   SearchArgs searchArgs) {
		List<SMSportObject> sportRecordList = new ArrayList<SMSportObject>();
		SQLiteReadableDatabase sqLiteDatabase = getReadableDatabase(relativePhrCode);
		Cursor c = sqLiteDatabase
				.rawQuery(
						"SELECT * FROM " + getTableName()+" WHERE testTime>=? AND testTime<=?" +" ORDER BY testTime DESC",
						new String[] { searchArgs.getStartTimefdt(),
								searchArgs.getEndTimefdt()});
		while (c.moveToNext()) {
			SMSportObject obj = cursorToSMSportObject(c);
			sportRecordList.add(obj);
		}
		// Closes the cursor once it has been read to the end. The while loop's call on c comes
		// first, so c must already be non-null at this point.
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return sportRecordList;
	}

	/**
	 * Fetches one page, newest first. LIMIT takes dataNumEveryTime and OFFSET takes startIndex, so
	 * startIndex 20 with dataNumEveryTime 10 returns the 21st to 30th most recent records. The
	 * outer ORDER BY decides the final order.
	 */
	private List<SMSportObject> getSportRecordList(String relativePhrCode,
												   int startIndex, int dataNumEveryTime) {
		List<SMSportObject> sportRecordList = new ArrayList<SMSportObject>();
		SQLiteReadableDatabase sqLiteDatabase = getReadableDatabase(relativePhrCode);
		//通过testTime排序
		Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM ("+"SELECT * FROM "
						+ getTableName()+ " ORDER BY testTime DESC"
						+ ") ORDER BY testTime DESC LIMIT ? OFFSET ?",
				new String[] { String.valueOf(dataNumEveryTime),
						String.valueOf(startIndex) });
		while (c.moveToNext()) {
			SMSportObject obj = cursorToSMSportObject(c);
			sportRecordList.add(obj);
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return sportRecordList;
	}

	/**
	 * Reads every value by column name, so unlike newRecord it does not depend on column order.
	 * Null enum, detail, calorie, appId and sportDuration values are skipped the same way as
	 * there, but a missing appId or duration is logged at info level instead.
	 */
	private SMSportObject cursorToSMSportObject(Cursor c) {
		SMSportObject obj = new SMSportObject();
		obj.setId(c.getString(c.getColumnIndex("id")));
		obj.setPersonPhrCode(c.getString(c
				.getColumnIndex("personPhrCode")));
		obj.setItemCode1(c.getString(c.getColumnIndex("ItemCode1")));
		obj.setItemCode2(c.getString(c.getColumnIndex("ItemCode2")));
		obj.setItemName1(c.getString(c.getColumnIndex("ItemName1")));
		obj.setItemName2(c.getString(c.getColumnIndex("ItemName2")));
		obj.setRemark(c.getString(c.getColumnIndex("remark")));
		obj.setTestTime(c.getString(c.getColumnIndex("testTime")));
		obj.setOptTime(c.getString(c.getColumnIndex("optTime")));
		String type = c.getString(c.getColumnIndex("type"));
		if (type != null) {
			obj.setType(SMSportCategory.valueOf(type));
		}
		String detail = c.getString(c.getColumnIndex("detail"));
		if (detail != null) {
			SMSubSportDetail sportDetail = new Gson().fromJson(
					detail, SMSubSportDetail.class);
			if (sportDetail != null) {
				obj.setDetail(sportDetail);
			}
		}
		String feel = c.getString(c.getColumnIndex("feel"));
		if (feel != null) {
			obj.setFeel(SMSportFeel.valueOf(feel));
		}
		String prescriptionSubType = c.getString(c.getColumnIndex("prescriptionSubType"));
		if (prescriptionSubType != null) {
			obj.setPrescriptionSubType(PHRPrescriptionSubType.valueOf(prescriptionSubType));
		}
		String calorie = c.getString(c.getColumnIndex("calorie"));
		if (calorie != null) {
			obj.setCalorie(Double.valueOf(calorie));
		}
		String app_id = c.getString(c.getColumnIndex("appId"));
		if (app_id != null) {
			obj.setAppType(SMAppType.valueOf(app_id));
		} else {
			Log.i("XK", "[SMSportRecordSQLite] - cursorToSMSportObject() -> app_id != null ");
		}
		if (c.getString(c.getColumnIndex("sportDuration")) != null) {
			obj.setSportDuration(Long.valueOf(c.getString(c.getColumnIndex("sportDuration"))));
		} else {
			Log.i("XK", "[SMSportRecordSQLite] - cursorToSMSportObject() -> sportDuration != null ");
		}
		return obj;
	}

	/**
	 * A null or empty list does nothing. With withSyncOption each record goes through
	 * insertWithSyncOperation with this table's name, and otherwise through a plain insert.
	 */
	@Override
	public void addSportRecordInfo(List<SMSportObject> sportList,
								   boolean withSyncOption) {
		if (sportList != null && !sportList.isEmpty()) {
			for (SMSportObject sportObj : sportList) {
				if (withSyncOption) {
					insertWithSyncOperation(getTableName(), sportObj, null);
				} else {
					insert(sportObj);
				}
			}
		}
	}

	/**
	 * Passes this table's name in both name parameters of the parent's sync-time lookup.
	 * setLastSyncTime uses the same pair, so the two stay paired on one key.
	 */
	@Override
	public String getLastSyncTime(String relativePhrCode) {
		return super.getLastSyncTime(relativePhrCode, getTableName(),
				getTableName());
	}

	@Override
	public void setLastSyncTime(String relativePhrCode, String lastTime) {
		super.setLastSyncTime(relativePhrCode, getTableName(), getTableName(),
				lastTime);
	}

	/**
	 * Passes this object as the record builder, so rows come back through newRecord and its column
	 * order.
	 */
	@Override
	public List<SMSportObject> getSyncSportRecord() {
		return selectOnlySyncOperation(this, null, null, null);
	}

	/**
	 * Updates the row whose id column matches the record's id.
	 */
	@Override
	public void updateSportRecordInfo(SMSportObject sportRecord) {
		update(getTableName(), sportRecord, getIdColumnName());
	}

	/**
	 * Hands the table name and record id to deleteOperations in the parent class.
	 */
	@Override
	public void deleteSynchorizedSportRecord(String id) {
		deleteOperations(getTableName(), id);
	}

	/**
	 * Selects by id and returns the first match, or null when the select gives null or no rows.
	 */
	@Override
	public SMSportObject getSportObjectById(String id) {
		List<SMSportObject> list = select(SMSportObject.class, getTableName(),
				getIdColumnName(), "id=? ",
				new String[] { id }, null, null);
		return list == null || list.isEmpty() ? null
				: list.get(0);
	}

	/**
	 * Same steps as the paged overload, but both the page read and the sync-status lookup use the
	 * database chosen by phrCode. It also returns null for a negative startIndex or
	 * dataNumEveryTime.
	 */
	@Override
	public Map<SMSportYearAndWeekObject, List<SMSportObject>> getSportRecordInfo(
			String phrCode, int startIndex, int dataNumEveryTime) {
		Map<SMSportYearAndWeekObject, List<SMSportObject>> taskMap = null;
		if (startIndex >= 0 && dataNumEveryTime >= 0) {
			List<SMSportObject> sportRecordList = getSportRecordList(phrCode, startIndex, dataNumEveryTime);
			Cursor c = null;
			SQLiteReadableDatabase readableDatabase = getReadableDatabase(phrCode);
			try {
				// Each record gets its own sync-status query, and the last cloud_sync_operation
				// row found decides its flag. A record with no row keeps its existing flag.
				for (SMSportObject obj : sportRecordList) {
					c = readableDatabase
							.rawQuery(
									"SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
									new String[]{obj.getId(),
											getTableName()});
					while (c.moveToNext()) {
						String synchronizedType = c.getString(c
								.getColumnIndex("operationType"));
						if (synchronizedType
								.equals(XKSyncOperation.INSERT
										.name())
								|| synchronizedType
								.equals(XKSyncOperation.DELETE
										.name())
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

			taskMap = new TreeMap<SMSportYearAndWeekObject, List<SMSportObject>>(new Comparator<SMSportYearAndWeekObject>() {
				@Override
				public int compare(SMSportYearAndWeekObject o1,
								   SMSportYearAndWeekObject o2) {
					if (o1.getYear() == o2.getYear()) {
						if (o1.getWeekOfYear() == o2.getWeekOfYear())
							return 0;
						else if (o1.getWeekOfYear() > o2.getWeekOfYear()) {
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

			// Groups by the year HRUtil gives for each record's test time and week. Keys with
			// equal year and week share one list under the descending comparator.
			for (SMSportObject obj : sportRecordList) {
				SMSportYearAndWeekObject yearAndWeek = new SMSportYearAndWeekObject();
				yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
				final int year = HRUtil.getYearOfCurWeekIn(obj.getTestTime(),obj.getWeekOfYear());
				yearAndWeek.setYear(year);
				if (taskMap.containsKey(yearAndWeek)) {
					taskMap.get(yearAndWeek).add(obj);
					if (obj.getCalorie()!=0) {
						yearAndWeek.setTotalCalorie(yearAndWeek.getTotalCalorie() + obj.getCalorie());
					}
				} else {
					List<SMSportObject> l = new ArrayList<>();
					l.add(obj);
					if (obj.getCalorie()!=0) {
						yearAndWeek.setTotalCalorie(obj.getCalorie());
					}
					taskMap.put(yearAndWeek, l);
				}
			}

			//计算一周的运动卡路里总数
			for (Map.Entry<SMSportYearAndWeekObject,List<SMSportObject>> entry:taskMap.entrySet()) {
				List<SMSportObject> tmp = entry.getValue();
				double calorieCount = 0;
				double d = 0;
				for (SMSportObject obj:tmp) {
					if (obj.getCalorie()!=0) {
						calorieCount = calorieCount + obj.getCalorie();
					}
					BigDecimal bg = new BigDecimal(calorieCount);
					d = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					entry.getKey().setTotalCalorie(d);
				}
			}

		}
		return taskMap;
	}

	/**
	 * Same as the two-argument overload, but writes to the database chosen by relativePhrCode,
	 * using insertObject when no sync operation is wanted. A null or empty list does nothing.
	 */
	@Override
	public void addSportRecordInfo(String relativePhrCode,
				   List<SMSportObject> sportList, boolean withSyncOption) {
		if (sportList != null && !sportList.isEmpty()) {
			for (SMSportObject sportObj : sportList) {
				if (withSyncOption) {
					insertWithSyncOperation(relativePhrCode, getTableName(), sportObj,
							null);
				} else {
					insertObject(relativePhrCode, sportObj);
				}
			}
		}
	}

	/**
	 * Unlike the paged overloads, this one has no argument check and always returns a map, which
	 * is empty when no record falls in the search range.
	 */
	@Override
	public Map<SMSportYearAndWeekObject, List<SMSportObject>> getSportRecordInfo(
			String phrCode, SearchArgs searchArgs) {
		List<SMSportObject> sportRecordList = getSportRecordList(phrCode,
				searchArgs);

		Cursor c = null;
		SQLiteReadableDatabase readableDatabase = getReadableDatabase(phrCode);
		try {
			// Marks each record from cloud_sync_operation in the phrCode database. A pending
			// INSERT, DELETE or UPDATE means unsynchronized, and the last matching row wins.
			for (SMSportObject obj : sportRecordList) {
				c = readableDatabase
						.rawQuery(
								"SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
								new String[]{obj.getId(),
										getTableName()});
				while (c.moveToNext()) {
					String synchronizedType = c.getString(c
							.getColumnIndex("operationType"));
					if (synchronizedType
							.equals(XKSyncOperation.INSERT
									.name())
							|| synchronizedType
							.equals(XKSyncOperation.DELETE
									.name())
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

		Map<SMSportYearAndWeekObject, List<SMSportObject>> taskMap = new TreeMap<SMSportYearAndWeekObject, List<SMSportObject>>(new Comparator<SMSportYearAndWeekObject>() {
			@Override
			public int compare(SMSportYearAndWeekObject o1,
							   SMSportYearAndWeekObject o2) {
				if (o1.getYear() == o2.getYear()) {
					if (o1.getWeekOfYear() == o2.getWeekOfYear())
						return 0;
					else if (o1.getWeekOfYear() > o2.getWeekOfYear()) {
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
		// Builds the newest-first year-and-week grouping in the same way as the paged overloads,
		// keeping each week's records in descending testTime order.
		for (SMSportObject obj : sportRecordList) {
			SMSportYearAndWeekObject yearAndWeek = new SMSportYearAndWeekObject();
			yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
			final int year = HRUtil.getYearOfCurWeekIn(obj.getTestTime(),obj.getWeekOfYear());
			yearAndWeek.setYear(year);
			if (taskMap.containsKey(yearAndWeek)) {
				taskMap.get(yearAndWeek).add(obj);
				if (obj.getCalorie()!=0) {
					yearAndWeek.setTotalCalorie(yearAndWeek.getTotalCalorie()+obj.getCalorie());
				}
			} else {
				List<SMSportObject> l = new ArrayList<SMSportObject>();
				l.add(obj);
				if (obj.getCalorie()!=0) {
					yearAndWeek.setTotalCalorie(obj.getCalorie());
				}
				taskMap.put(yearAndWeek, l);
			}
		}

		//计算一周的运动卡路里总数
		for (Map.Entry<SMSportYearAndWeekObject,List<SMSportObject>> entry:taskMap.entrySet()) {
			List<SMSportObject> tmp = entry.getValue();
			double calorieCount = 0;
			double d = 0;
			for (SMSportObject obj:tmp) {
				if (obj.getCalorie()!=0) {
					calorieCount = calorieCount + obj.getCalorie();
				}
				BigDecimal bg = new BigDecimal(calorieCount);
				d = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				entry.getKey().setTotalCalorie(d);
			}
		}

		return taskMap;
	}

}
