/*
 * Stores medication records and the common-drug list in the user database through the
 * XKRelativeSQLiteSupport base class. Record reads run raw queries into lists. Each record then
 * gets a synchronized flag from its rows in cloud_sync_operation. The records are grouped into a
 * TreeMap keyed by year and week, newest week first. Writes go through the base-class insert,
 * insertWithSyncOperation and update. getTableName, getIdColumnName, getOtherColumnNames and
 * newRecord describe the table to the base class, and newRecord reads its values in the order
 * getOtherColumnNames lists them. The common-drug methods query commonDrugsTable directly and add
 * bundled entries newer than the stored version.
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
import cyvofen.service.common.sqlite.SQLiteWritableDatabase;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.medication.CommonMedication;
import cyvofen.service.medication.MMMedicationObject;
import cyvofen.service.medication.MMMedicationPeriod;
import cyvofen.service.medication.MMMedicationYearAndWeekObject;
import cyvofen.service.medication.MedicationType;
import cyvofen.service.medication.persistence.MMMedicationDAO;

public class MMMedicationSQLite extends XKRelativeSQLiteSupport implements MMMedicationDAO, MMMedicationSQL, XKBaseSQLiteSupport.RecordBuilder<MMMedicationObject> {

    /**
     * DatabaseCategory.USER tells the base class which database these tables live in.
     */
    public MMMedicationSQLite() {
        super(DatabaseCategory.USER);
    }

    @Override
    public List<MMMedicationObject> getMedicationRecordById(
            String medicationRecordId) {
        // Passes this object as the record builder and returns every row whose medicationId equals
        // the argument; an unknown id gives an empty list.
        return select(this, MMMedicationSQL.MEDICATION_ID_FIELD + "=?", 
                new String[] { medicationRecordId }, null);
    }
    
    @Override
	public Map<MMMedicationYearAndWeekObject, List<MMMedicationObject>> getMedication(
			int startIndex, int dataNumEveryTime) {
		// A negative start or count returns null rather than an empty map. A count of 0 gives
		// LIMIT 0, hence no rows and an empty map.
		if (startIndex < 0 || dataNumEveryTime < 0)
			return null;
		List<MMMedicationObject> medicationList = getMedicationList(null,
				startIndex, dataNumEveryTime);
		Cursor c = null;
		try {
			SQLiteReadableDatabase readableDatabase = getReadableDatabase();
			// Runs one query per record. Any pending INSERT, DELETE or UPDATE row marks the record
			// unsynchronized, and any other operation type marks it synchronized. With several
			// rows the last one read decides. With no rows the flag keeps whatever
			// MMMedicationObject starts with.
			for (MMMedicationObject obj : medicationList) {
				c = readableDatabase.rawQuery(
						"SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
						new String[] { obj.getMedicationId(), TABLE_NAME });
				while (c.moveToNext()) {
					String synchronizedType = c.getString(c
							.getColumnIndex("operationType"));
					if (synchronizedType.equals(XKSyncOperation.INSERT.name())
							|| synchronizedType
									.equals(XKSyncOperation.DELETE.name())
							|| synchronizedType
									.equals(XKSyncOperation.UPDATE.name()))
						obj.setSynchronized(false);
					else
						obj.setSynchronized(true);
				}
				// c is reassigned on every pass, so each cursor is closed here; the finally block
				// only catches one left open when a query or read throws.
				if(c != null)
		        	c.close();
			}
		} finally {
			if (c != null && !c.isClosed())
				c.close();
		}

		// Orders keys by later year first, then by higher week first. Keys with equal year and
		// week compare as 0, so the TreeMap treats them as one key and their records share a list.
		// Example: same year, weeks 5 and 3 gives -1, so week 5 iterates first.
		Map<MMMedicationYearAndWeekObject, List<MMMedicationObject>> taskMap = new TreeMap<MMMedicationYearAndWeekObject, List<MMMedicationObject>>(
				new Comparator<MMMedicationYearAndWeekObject>() {

					@Override
					public int compare(MMMedicationYearAndWeekObject lhs,
							MMMedicationYearAndWeekObject rhs) {
						if (lhs.getYear() == rhs.getYear()) {
							if (lhs.getWeekOfYear() == rhs.getWeekOfYear())
								return 0;
							else if (lhs.getWeekOfYear() > rhs.getWeekOfYear()) {
								return -1;
							} else {
								return 1;
							}
						} else {
							if (lhs.getYear() > rhs.getYear())
								return -1;
							else
								return 1;
						}
					}
				});
		for (MMMedicationObject obj : medicationList) {
			MMMedicationYearAndWeekObject yearAndWeek = new MMMedicationYearAndWeekObject();
			yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
			// Takes the text of planTime before its first '-' as the year. A planTime without '-'
			// makes indexOf return -1 and substring throw, and a non-numeric prefix makes
			// Integer.valueOf throw.
			yearAndWeek.setYear(Integer.valueOf(obj.getPlanTime().substring(0,
					obj.getPlanTime().indexOf("-"))));
			// containsKey and get go through the comparator, so a freshly built key finds the
			// existing list whenever year and week match.
			if (taskMap.containsKey(yearAndWeek)) {
				List<MMMedicationObject> l = taskMap.get(yearAndWeek);
				l.add(obj);
			} else {
				List<MMMedicationObject> l = new ArrayList<MMMedicationObject>();
				l.add(obj);
				taskMap.put(yearAndWeek, l);
			}
		}
		return taskMap;
	}

	@Override
    public List<MMMedicationObject> getMedication(String userId, String medicationDate,
    		MMMedicationPeriod mmMedicationPeriod) {
    	// This overload always returns null.
    	return null;
    }

    private List<MMMedicationObject> getMedicationList(String relativePhrCode, int startIndex, int dataNumEveryTime) {
        List<MMMedicationObject> medicationList = new ArrayList<MMMedicationObject>();
        SQLiteReadableDatabase readableDatabase = getReadableDatabase(relativePhrCode);
        // Sorts on the text of planTime, newest first, and binds the count and offset as strings.
        // Example: start 20 and count 10 return the 21st to 30th rows in that order.
        Cursor c = readableDatabase.rawQuery("SELECT * FROM " +
        "(SELECT * FROM " + TABLE_NAME + " ORDER BY " + MEDICATION_PLANTIME_FIELD + " DESC) " +
        "ORDER BY " + MEDICATION_PLANTIME_FIELD +
        " DESC LIMIT ? OFFSET ?",
                new String[] { String.valueOf(dataNumEveryTime), String.valueOf(startIndex) });
        while (c.moveToNext()) {
        	MMMedicationObject obj = cursorToMMMedicationObject(c);
            medicationList.add(obj);
        }
        if(c != null)
        	c.close();
    	
        return medicationList;
    }

    private List<MMMedicationObject> getMedicationList(String relativePhrCode, SearchArgs searchArgs) {
        List<MMMedicationObject> medicationList = new ArrayList<MMMedicationObject>();
        SQLiteReadableDatabase readableDatabase = getReadableDatabase(relativePhrCode);
        // Both bounds are inclusive and compared as text against planTime, so they work only when
        // written in the same format as the stored values.
        Cursor c = readableDatabase.rawQuery(
                "SELECT * FROM " + TABLE_NAME + " WHERE " + MEDICATION_PLANTIME_FIELD + ">=? AND " +
                MEDICATION_PLANTIME_FIELD + "<=? ORDER BY " + MEDICATION_PLANTIME_FIELD + " DESC",
                new String[] { searchArgs.getStartTimefdt(), searchArgs.getEndTimefdt() });
        while (c.moveToNext()) {
        	MMMedicationObject obj = cursorToMMMedicationObject(c);
            medicationList.add(obj);
        }

        if(c != null) {
            c.close();
        }

        return medicationList;
    }
    /**
     * Copies each column by name into a new object.
     */
    private MMMedicationObject cursorToMMMedicationObject(Cursor c) {
       	MMMedicationObject obj = new MMMedicationObject();
       	obj.setMedicationId(c.getString(c.getColumnIndex(MEDICATION_ID_FIELD)));
       	obj.setPrescriptionId(c.getString(c.getColumnIndex(PRESCRIPTION_ID_FIELD)));
		obj.setMedicalId(c.getString(c.getColumnIndex(MEDICAL_ID_FIELD)));
		obj.setMedicalGenericName(c.getString(c.getColumnIndex(MEDICAL_GENERIC_NAME_FIELD)));
		obj.setMedicalTradeName(c.getString(c.getColumnIndex(MEDICAL_TRADE_NAME_FIELD)));
		obj.setPlanTime(c.getString(c.getColumnIndex(MEDICATION_PLANTIME_FIELD)));
		obj.setDosage(c.getString(c.getColumnIndex(MEDICATION_DOSAGE)));
		obj.setUnit(c.getString(c.getColumnIndex(MEDICATION_UNIT)));
		// The stored prandialStatus must be the exact name of an MMMedicationPeriod constant.
		// Enum.valueOf throws IllegalArgumentException on any other text and NullPointerException
		// on NULL.
		obj.setPrandialStatus(MMMedicationPeriod.valueOf(c.getString(c.getColumnIndex(MEDICATION_PRANDIAL_STATUS_FIELD))));
		obj.setMedicationTime(c.getString(c.getColumnIndex(MEDICATION_TIME_FIELD)));
		obj.setOperationTime(c.getString(c.getColumnIndex(MEDICATION_OPERATION_TIME_FIELD)));
		obj.setRemark(c.getString(c.getColumnIndex(MEDICATION_REMARK_FIELD)));
        obj.setMedicalManufacturer(c.getString(c.getColumnIndex(MEDICAL_MANUFACTURER_FIELD)));
		return obj;
    }
    
    @Override
    public void addMedication(List<MMMedicationObject> medicationList, boolean withSyncOption) {
    	// A null or empty list writes nothing.
    	if(medicationList == null || medicationList.isEmpty()) {
    		return;
    	}
    	for(MMMedicationObject medicationObj : medicationList) {
    		// Chooses, per record, between the base class's sync-aware insert with this table's
    		// name and a plain insert.
    		if(withSyncOption) {
    			insertWithSyncOperation(TABLE_NAME, medicationObj, null);
    		} else {
    			insert(medicationObj);
    		}
    	}
    }

	@Override
	public void updateMedication(MMMedicationObject medicationObj) {
		// Matches the existing row by its medicationId column.
		update(TABLE_NAME, medicationObj, MEDICATION_ID_FIELD);
	}
    
    @Override
    public String getLastSyncTime(String relativePhrCode) {
        // Passes TABLE_NAME as both table arguments, so the stored sync time is keyed by this
        // table alone; setLastSyncTime uses the same pair.
        return getLastSyncTime(relativePhrCode, TABLE_NAME, TABLE_NAME);
    }

    @Override
    public void setLastSyncTime(String relativePhrCode, String lastTime) {
    	setLastSyncTime(relativePhrCode, TABLE_NAME, TABLE_NAME, lastTime);
    }
    
	@Override
	public List<MMMedicationObject> getSyncMedication() {
		// Returns records built through this builder with no extra filter, arguments or ordering.
		return selectOnlySyncOperation(this, null, null, null);
	}


    
	@Override
	public void deleteSynchorizedMedication(String id) {
		// Drops the pending sync operations recorded for this table and record id.
		deleteOperations(TABLE_NAME, id);
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getIdColumnName() {
		return MEDICATION_ID_FIELD;
	}

	@Override
	public String[] getOtherColumnNames() {
		// The order here fixes the indexes newRecord reads. Manufacturer comes fifth, at index 4,
		// unlike its place in CREATE_TABLE, so both lists must change together.
		return new String[] {
				PRESCRIPTION_ID_FIELD,
				MEDICAL_ID_FIELD,
				MEDICAL_GENERIC_NAME_FIELD,
				MEDICAL_TRADE_NAME_FIELD,
				MEDICAL_MANUFACTURER_FIELD,
				MEDICATION_PLANTIME_FIELD,
				MEDICATION_DOSAGE,
				MEDICATION_UNIT,
				MEDICATION_PRANDIAL_STATUS_FIELD,
				MEDICATION_TIME_FIELD,
				MEDICATION_OPERATION_TIME_FIELD,
				MEDICATION_REMARK_FIELD
		};
	}

	@Override
	public MMMedicationObject newRecord(String id, String... columnValues) {
		MMMedicationObject medicationObj = new MMMedicationObject();
		medicationObj.setMedicationId(id);
		medicationObj.setPrescriptionId(columnValues[0]);
        medicationObj.setMedicalId(columnValues[1]);
        medicationObj.setMedicalGenericName(columnValues[2]);
        medicationObj.setMedicalTradeName(columnValues[3]);
        medicationObj.setMedicalManufacturer(columnValues[4]);
        medicationObj.setPlanTime(columnValues[5]);
        medicationObj.setDosage(columnValues[6]);
        medicationObj.setUnit(columnValues[7]);
        // Index 8 holds the prandial status, which must be an MMMedicationPeriod constant name or
        // valueOf throws.
        medicationObj.setPrandialStatus(MMMedicationPeriod.valueOf(columnValues[8]));
        medicationObj.setMedicationTime(columnValues[9]);
        medicationObj.setOperationTime(columnValues[10]);
        medicationObj.setRemark(columnValues[11]);
		return medicationObj;
	}

	/**
	 * Same steps as the two-int getMedication, but the list and the sync lookups use the database
	 * chosen by relativePhrCode.
	 */
	@Override
	public Map<MMMedicationYearAndWeekObject, List<MMMedicationObject>> getMedication(
			String relativePhrCode, int startIndex, int dataNumEveryTime) {
		if (startIndex < 0 || dataNumEveryTime < 0)
			return null;
		List<MMMedicationObject> medicationList = getMedicationList(
				relativePhrCode, startIndex, dataNumEveryTime);
		Cursor c = null;
		try {
			SQLiteReadableDatabase readableDatabase = getReadableDatabase(relativePhrCode);
			for (MMMedicationObject obj : medicationList) {
				c = readableDatabase.rawQuery(
						"SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
						new String[] { obj.getMedicationId(), TABLE_NAME });
				while (c.moveToNext()) {
					String synchronizedType = c.getString(c
							.getColumnIndex("operationType"));
					if (synchronizedType.equals(XKSyncOperation.INSERT.name())
							|| synchronizedType
									.equals(XKSyncOperation.DELETE.name())
							|| synchronizedType
									.equals(XKSyncOperation.UPDATE.name()))
						obj.setSynchronized(false);
					else
						obj.setSynchronized(true);
				}
				if(c != null)
		        	c.close();
			}
		} finally {
			if (c != null && !c.isClosed())
				c.close();
		}

		Map<MMMedicationYearAndWeekObject, List<MMMedicationObject>> taskMap = new TreeMap<MMMedicationYearAndWeekObject, List<MMMedicationObject>>(
				new Comparator<MMMedicationYearAndWeekObject>() {

					@Override
					public int compare(MMMedicationYearAndWeekObject lhs,
							MMMedicationYearAndWeekObject rhs) {
						if (lhs.getYear() == rhs.getYear()) {
							if (lhs.getWeekOfYear() == rhs.getWeekOfYear())
								return 0;
							else if (lhs.getWeekOfYear() > rhs.getWeekOfYear()) {
								return -1;
							} else {
								return 1;
							}
						} else {
							if (lhs.getYear() > rhs.getYear())
								return -1;
							else
								return 1;
						}
					}
				});
		for (MMMedicationObject obj : medicationList) {
			MMMedicationYearAndWeekObject yearAndWeek = new MMMedicationYearAndWeekObject();
			yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
			yearAndWeek.setYear(Integer.valueOf(obj.getPlanTime().substring(0,
					obj.getPlanTime().indexOf("-"))));
			if (taskMap.containsKey(yearAndWeek)) {
				List<MMMedicationObject> l = taskMap.get(yearAndWeek);
				l.add(obj);
			} else {
				List<MMMedicationObject> l = new ArrayList<MMMedicationObject>();
				l.add(obj);
				taskMap.put(yearAndWeek, l);
			}
		}
		return taskMap;
	}

	@Override
	public void addMedication(String relativePhrCode, List<MMMedicationObject> medicationList, boolean withSyncOption) {
		if (medicationList == null || medicationList.isEmpty())
			return;
		for (MMMedicationObject medicationObj : medicationList) {
			// Does the same as the two-argument addMedication but writes into the database chosen
			// by relativePhrCode, using insertObject for the plain case.
			if (withSyncOption)
				insertWithSyncOperation(relativePhrCode, TABLE_NAME, medicationObj, null);
			else
				insertObject(relativePhrCode, medicationObj);
		}
	}

	@Override
	public Map<MMMedicationYearAndWeekObject, List<MMMedicationObject>> getMedication(
			String phrCode, SearchArgs searchArgs) {
		// Unlike the paged variants, this one has no argument check and returns every record in
		// the searchArgs time range, grouped the same way.
		List<MMMedicationObject> medicationList = getMedicationList(phrCode,searchArgs);
		Cursor c = null;
		try {
			SQLiteReadableDatabase readableDatabase = getReadableDatabase(phrCode);
			for (MMMedicationObject obj : medicationList) {
				c = readableDatabase.rawQuery(
						"SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?",
						new String[] { obj.getMedicationId(), TABLE_NAME });
				while (c.moveToNext()) {
					String synchronizedType = c.getString(c
							.getColumnIndex("operationType"));
					if (synchronizedType.equals(XKSyncOperation.INSERT.name())
							|| synchronizedType
									.equals(XKSyncOperation.DELETE.name())
							|| synchronizedType
									.equals(XKSyncOperation.UPDATE.name()))
						obj.setSynchronized(false);
					else
						obj.setSynchronized(true);
				}
				if(c!=null)
					c.close();
			}
		} finally {
			if (c != null && !c.isClosed())
				c.close();
		}

		Map<MMMedicationYearAndWeekObject, List<MMMedicationObject>> taskMap = new TreeMap<MMMedicationYearAndWeekObject, List<MMMedicationObject>>(
				new Comparator<MMMedicationYearAndWeekObject>() {

					@Override
					public int compare(MMMedicationYearAndWeekObject lhs,
							MMMedicationYearAndWeekObject rhs) {
						if (lhs.getYear() == rhs.getYear()) {
							if (lhs.getWeekOfYear() == rhs.getWeekOfYear())
								return 0;
							else if (lhs.getWeekOfYear() > rhs.getWeekOfYear()) {
								return -1;
							} else {
								return 1;
							}
						} else {
							if (lhs.getYear() > rhs.getYear())
								return -1;
							else
								return 1;
						}
					}
				});
		for (MMMedicationObject obj : medicationList) {
			MMMedicationYearAndWeekObject yearAndWeek = new MMMedicationYearAndWeekObject();
			yearAndWeek.setWeekOfYear(obj.getWeekOfYear());
			yearAndWeek.setYear(Integer.valueOf(obj.getPlanTime().substring(0,
					obj.getPlanTime().indexOf("-"))));
			if (taskMap.containsKey(yearAndWeek)) {
				List<MMMedicationObject> l = taskMap.get(yearAndWeek);
				l.add(obj);
			} else {
				List<MMMedicationObject> l = new ArrayList<MMMedicationObject>();
				l.add(obj);
				taskMap.put(yearAndWeek, l);
			}
		}
		return taskMap;
	}

	@Override
	public List<String> getCommonDrugs(MedicationType medicationType) {
		List<String> list = new ArrayList<String>();
		String sql = null;
		// A null type lists every name. Otherwise only rows whose dataType matches the type's text
		// are listed. With no wildcards, LIKE acts as an equality test that ignores ASCII case.
		if(medicationType == null){
			sql = "SELECT " + COMMON_NAME
				+ " FROM " + COMMON_DRUGS_TABLE_NAME + " ORDER BY " + USE_TIMES + " DESC";
		}
		else{
			sql = "SELECT " + COMMON_NAME
			+ " FROM " + COMMON_DRUGS_TABLE_NAME + " WHERE " + DATA_TYPE + " like '" + medicationType.toString() + "' ORDER BY " + USE_TIMES + " DESC";
		}
		SQLiteReadableDatabase readableDatabase = getReadableDatabase(null);
		Cursor cursor = readableDatabase.rawQuery(sql, null);
		try{
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor
						.getColumnIndex(COMMON_NAME));
				list.add(name);
			}
		}catch (Exception e){
			Log.e(MMMedicationSQLite.class.getSimpleName(), "getCommonDrugs",e);
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return list;
	}
    
    @Override
    public void saveCommonDrugs(String drugName) {
    	// Skips null or empty names. It also skips exact duplicates of any stored name, whatever
    	// that row's type.
    	if(TextUtils.isEmpty(drugName))
    		return;
    	List<String> list = getCommonDrugs(null);
    	if(list.contains(drugName))
    		return;
    	// The new row sets only the name and the USER type, so id, dataVersion and useTimes stay
    	// NULL. A NULL useTimes puts the row after every counted row in getCommonDrugs.
    	ContentValues values = new ContentValues();
    	values.put(COMMON_NAME, drugName);
    	values.put(DATA_TYPE, MedicationType.USER.toString());
    	SQLiteWritableDatabase databse = getWritableDatabase(null);
    	databse.insert(COMMON_DRUGS_TABLE_NAME, null, values);
    }

    @Override
    public int getCommonMedicationVersion() {
        // The aggregate always yields one row. With no versioned rows its value is NULL, and if
        // the query throws the method returns the initial 0.
        String sql = "SELECT max(" + DATA_VERSION + ") as maxVersion"
                + " FROM " + COMMON_DRUGS_TABLE_NAME;
        int maxVersion = 0;
        SQLiteReadableDatabase readableDatabase = getReadableDatabase(null);
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        try{
            while (cursor.moveToNext()) {
                maxVersion = cursor.getInt(cursor
                        .getColumnIndex("maxVersion"));
            }
        }catch (Exception e){
            Log.e(MMMedicationSQLite.class.getSimpleName(), "getCommonMedicationVersion",e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxVersion;
    }

    @Override
    public void insertCommonMedication(int version, CommonMedicationJSON[] commonMedicationJSONs) {
        List<CommonMedication> commonMedications = new ArrayList<CommonMedication>();
        for(CommonMedicationJSON medicationJSON : commonMedicationJSONs) {
            if(Integer.valueOf(medicationJSON.version).intValue() <= version) {
                continue;
            }
            CommonMedication medication = new CommonMedication();
            medication.id = medicationJSON.id;
            medication.commonName = medicationJSON.name;
            medication.dataVersion = medicationJSON.version;
            // Marks the rows as bundled-list data with zero uses, so
            // DELETE_FROM_TABLE_CLEAR_COMMONLIST can remove them without touching rows saved by
            // the user.
            medication.dataType = MedicationType.COMMON_LIST;
            medication.useTimes = 0;
            commonMedications.add(medication);
        }
        // Inserts nothing when no entry is newer than the stored version.
        if(!commonMedications.isEmpty()) {
        	insertObjects(COMMON_DRUGS_TABLE_NAME, commonMedications);
        }
    }

}
