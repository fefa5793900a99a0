/*
 * Implements the ECG record DAO on a per-user SQLite database. It hands the generic insert,
 * select, id-update and sync-operation work to its base class, giving it the ECG table name and
 * the record_id key column each time. Both read methods run the base select and then query
 * cloud_sync_operation once for each returned record, so each record comes back carrying its
 * pending sync operation.
 */
package cyvofen.service.ecg.persistence.sqlite;

import android.database.Cursor;

import java.util.List;

import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.SQLiteReadableDatabase;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.ecg.EMEcgRecordObject;
import cyvofen.service.ecg.persistence.EMEcgDAO;

public class EMEcgSQLite extends XKRelativeSQLiteSupport implements EMEcgDAO {

	/**
	 * USER selects the per-user database, which is why the read methods pass userId to select and
	 * getReadableDatabase.
	 */
	public EMEcgSQLite() {
		super(XKBaseSQLiteSupport.DatabaseCategory.USER);
	}

	@Override
	public String getLastSyncTime(String userId) {
		return getLastSyncTime(userId, EMEcgSQL.TABLE_NAME, EMEcgSQL.TABLE_NAME);
	}

	@Override
	public void setLastSyncTime(String userId, String lastSynchronizationTime) {
		setLastSyncTime(userId, EMEcgSQL.TABLE_NAME, EMEcgSQL.TABLE_NAME, lastSynchronizationTime);
	}

	@Override
	public void insertOrUpdateEcgRecord(String userId, List<EMEcgRecordObject> ecgRecordList) {
		// A null or empty list returns before the database is touched, whereas insertEcgRecord
		// hands its list straight to the base class.
		if (ecgRecordList == null || ecgRecordList.isEmpty()) {
			return;
		}
		insertOrUpdateObjects(userId, ecgRecordList, EMEcgSQL.RECORD_ID);
	}

	@Override
	public void insertEcgRecord(List<EMEcgRecordObject> ecgRecordList) {
		insertWithSyncOperation(EMEcgSQL.TABLE_NAME, ecgRecordList);
	}

	@Override
	public void deleteEcgRecord(List<String> recordIdList) {

	}

	@Override
	public void modifyEcgRecord(EMEcgRecordObject ecgRecordObject) {

	}

	@Override
	public List<EMEcgRecordObject> selectEcgRecords(String userId, int startIndex,
			int dataNumEveryTime) {
		
		Class<EMEcgRecordObject> clazz = EMEcgRecordObject.class;
		String table = EMEcgSQL.TABLE_NAME;
		String idColumn = EMEcgSQL.RECORD_ID;
		String selection = null;
		String[] selectionArgs = null;
		String orderBy = EMEcgSQL.COLLECTION_TIME + " DESC";
		// SQLite reads LIMIT "a,b" as offset a, count b: startIndex 20 and dataNumEveryTime 10
		// give "20,10", which skips 20 rows and returns rows 21 to 30 in descending
		// collection_time order.
		String limit = startIndex + "," + dataNumEveryTime;
		List<EMEcgRecordObject> list = select(userId, clazz, table, idColumn, selection, 
				selectionArgs, orderBy, limit);
		
		Cursor cursor = null;
		SQLiteReadableDatabase readable = getReadableDatabase(userId);
		try {
			// attach each record's pending sync operation
			for (EMEcgRecordObject obj : list) {
				// If several operation rows exist for one record, each setSyncOperation call
				// overwrites the previous one, so the last row read wins; a record with no row
				// keeps whatever sync operation select left on it.
				String sql = "SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?";
				String[] args = new String[] { obj.recordId, EMEcgSQL.TABLE_NAME };
				cursor = readable.rawQuery(sql, args);
				while (cursor.moveToNext()) {
					String synchronizedType = cursor.getString(cursor
							.getColumnIndex("operationType"));
					obj.setSyncOperation(XKSyncOperation.valueOf(synchronizedType));
				}
				// Closes each record's cursor before the next query reassigns the variable; the
				// finally block only catches a cursor left open when an exception cuts the loop
				// short.
				if (cursor != null) {
					cursor.close();
				}
			}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return list;
	}

	@Override
	public List<EMEcgRecordObject> selectEcgRecordList(String userId, SearchArgs searchArgs) {
		return null;
	}

	@Override
	public EMEcgRecordObject selectEcgRecordInfoById(String userId, String recordId) {
		Class<EMEcgRecordObject> clazz = EMEcgRecordObject.class;
		String table = EMEcgSQL.TABLE_NAME;
		String idColumn = EMEcgSQL.RECORD_ID;
		String selection = EMEcgSQL.RECORD_ID + " = ? ";
		String[] selectionArgs = new String[] { recordId };
		List<EMEcgRecordObject> list = select(userId, clazz, table, idColumn, selection, selectionArgs, null, null);
		
		Cursor cursor = null;
		SQLiteReadableDatabase readable = getReadableDatabase(userId);
		try {
			// attach each record's pending sync operation
			for (EMEcgRecordObject obj : list) {
				String sql = "SELECT operationType FROM cloud_sync_operation WHERE recordId=? AND tableName=?";
				String[] args = new String[] { obj.recordId, EMEcgSQL.TABLE_NAME };
				cursor = readable.rawQuery(sql, args);
				while (cursor.moveToNext()) {
					String synchronizedType = cursor.getString(cursor
							.getColumnIndex("operationType"));
					obj.setSyncOperation(XKSyncOperation.valueOf(synchronizedType));
				}
				if (cursor != null) {
					cursor.close();
				}
			}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		// Returns the first matching row, or null when none match; no ordering is given, so among
		// rows sharing a record_id the one returned is not fixed.
		return (list == null || list.isEmpty()) ? null : list.get(0);
	}

	@Override
	public List<EMEcgRecordObject> selsectEcgRecordListWithSyncOperation() {
		Class<EMEcgRecordObject> clazz = EMEcgRecordObject.class;
		String table = EMEcgSQL.TABLE_NAME;
		String idColumn = EMEcgSQL.RECORD_ID;
		String description = null;
		String[] postBase = null;
		// Takes no userId and passes null for both extra arguments, unlike the paged and by-id
		// selects.
		return selectOnlySyncOperation(clazz, table, idColumn, description, postBase);
	}

	@Override
	public int updateObjectId(String oldIdValue, String newIdValue) {
		String table = EMEcgSQL.TABLE_NAME;
		String idColumn = EMEcgSQL.RECORD_ID;
		// Returns the base method's count unchanged.
		return updateObjectId(table, idColumn, oldIdValue, newIdValue);
	}

	@Override
	public void clearOperations() {
		clearOperations(EMEcgSQL.TABLE_NAME);
	}

	@Override
	public void deleteOperations(String... recordIds) {
		String table = EMEcgSQL.TABLE_NAME;
		// Passes the ECG table name so the base method works on this table's operations for the
		// given record ids.
		deleteOperations(table, recordIds);
	}
	
}
