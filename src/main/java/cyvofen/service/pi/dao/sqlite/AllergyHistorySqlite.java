/*
 * Reads, writes and clears allergy history rows in the user database, using the table and column
 * names inherited from AllergyHistorySQL.
 */
package cyvofen.service.pi.dao.sqlite;

import java.util.List;

import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.pi.diseaseshistory.AllergyHistoryObject;

/**
 * 过敏史
 * 
 */
public class AllergyHistorySqlite extends XKBaseSQLiteSupport implements
		AllergyHistorySQL {

	public AllergyHistorySqlite() {
		super(XKBaseSQLiteSupport.DatabaseCategory.USER);
	}

	public void setAllergyHistory(AllergyHistoryObject allergyHistoryObject) {
		// recordId is passed as the column that decides between updating an existing row and
		// inserting a new one.
		insertOrUpdate(TABLE_NAME, allergyHistoryObject, RECORDID_FIELD);
	}

	public List<AllergyHistoryObject> getAllergyHistory() {
		List<AllergyHistoryObject> allergyHistoryObject = select(
				AllergyHistoryObject.class, TABLE_NAME, null, null, null, null,
				null);
		// An empty result is turned into null, so callers test for null rather than isEmpty.
		if (allergyHistoryObject == null || allergyHistoryObject.isEmpty()) {
			allergyHistoryObject = null;
		}
		return allergyHistoryObject;
	}

	public void delAllergyHistory() {
		delete(TABLE_NAME, null, null);

	}

}
