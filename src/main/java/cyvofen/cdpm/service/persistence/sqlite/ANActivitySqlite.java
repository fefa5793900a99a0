/*
 * Stores and reads activity notifications in the user database table defined by ANActivitySQL.
 * Writes and the show-type lookup first run the CREATE TABLE statement, then hand off to the
 * parent's select and insertOrUpdate helpers. Sync timestamps go through the parent's sync-time
 * methods, keyed by this table's name.
 */
package cyvofen.cdpm.service.persistence.sqlite;

import java.util.List;

import cyvofen.cdpm.service.ANActivityNotificationShowType;
import cyvofen.cdpm.service.ANActivityOject;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.pi.Utils;

/**
 * 
 * ActivityNofication
 */
public class ANActivitySqlite extends XKRelativeSQLiteSupport implements ANActivitySQL{

	public ANActivitySqlite(){
		super(XKBaseSQLiteSupport.DatabaseCategory.USER);
	}

	/**
	 * Returns the matching row with the latest optTime, or null. The current system time is
	 * compared as text against startTime and endTime, so the time window follows the string order
	 * of the stored values.
	 */
	public ANActivityOject getANActivityOject(ANActivityNotificationShowType showType) {
		createTable();
		String time = Utils.getSysTime();
			// deleteState is compared with the literal text 'false', so only rows whose column
			// holds exactly that text are returned.
			List<ANActivityOject> activityList = super.select(ANActivityOject.class, TABLE_NAME, null, "showType = ? and deleteState = 'false' and startTime <= ? and endTime >= ?", new String[] {showType.name(),time,time} , "optTime desc", null);
			if(activityList == null || activityList.isEmpty()){
				return null;
			}else{
				return activityList.get(0);
			}
		
	}

	public void setActivityObject(ANActivityOject activityOject) {
		createTable();
		// Existing rows are matched on the Id column, so saving a record with a known Id updates
		// it instead of adding a row.
		super.insertOrUpdate(TABLE_NAME, activityOject, ID_FIELD);
	}
	@Override
	public String getLastSyncTime(String relativePhrCode) {
		return super.getLastSyncTime(relativePhrCode, TABLE_NAME, TABLE_NAME);
	}
	@Override
	public void setLastSyncTime(String relativePhrCode, String syncTimeVal) {
		super.setLastSyncTime(relativePhrCode, TABLE_NAME, TABLE_NAME, syncTimeVal);
	}

	/**
	 * The id is turned into decimal text for the query. For example, 42 matches rows whose Id is
	 * "42". The first match is returned, or null if there is none.
	 */
	public ANActivityOject getANActivityOjectById(long id) {
		
		List<ANActivityOject> queryList = super.select(ANActivityOject.class, TABLE_NAME, null, ID_FIELD+"=?", new String[]{String.valueOf(id)} , null, null);
		if(queryList==null||queryList.isEmpty()){
			return null;
		}
		return queryList.get(0);
	}

	/**
	 * The app's schema (XKApplication) has no notice table, so it is made here before use.
	 */
	private void createTable() {
		getWritableDatabase().execSQL(CREATE_TABLE);
	}
}
