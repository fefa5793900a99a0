/*
 * Reads, writes and clears pharmacy history rows in the user database, using the table and column
 * names from PIPharmacyHistorySQL.
 */
package cyvofen.service.pi.dao.sqlite;

import java.util.List;

import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.pi.diseaseshistory.PIPharmacyHistoryObject;

/**
 * 药史
 * 
 */
public class PIPharmacyHistorySqlite extends XKBaseSQLiteSupport implements PIPharmacyHistorySQL {

	public PIPharmacyHistorySqlite() {
		super(XKBaseSQLiteSupport.DatabaseCategory.USER);
	}

	public void setPharmacyHistory(PIPharmacyHistoryObject pharmacyHistoryObject) {
		// recordId is passed as the column that decides between updating an existing row and
		// inserting a new one.
		insertOrUpdate(TABLE_NAME, pharmacyHistoryObject, RECORDID_FIELD);
	}

	public void delPharmacyHistory() {
		delete(TABLE_NAME, null, null);

	}

	public List<PIPharmacyHistoryObject> getPharmacyHistory() {
		List<PIPharmacyHistoryObject> pharmacyHistoryObject = select(PIPharmacyHistoryObject.class,
				TABLE_NAME, null, null, null, null, null);
		// An empty result is turned into null, so callers check for null rather than isEmpty.
		if (pharmacyHistoryObject == null || pharmacyHistoryObject.isEmpty()) {
			pharmacyHistoryObject = null;
		}
		return pharmacyHistoryObject;
	}
}
