/*
 * Mirrors pharmacy history from the server into a local SQLite table and writes single records
 * straight to the server. onUpdate replaces the whole local table with the server's list.
 * setPharmacyHistory stores a record locally only after the server returns its id. Reads come only
 * from the local table.
 */
package cyvofen.service.pi.support;

import com.google.gson.JsonObject;

import java.util.List;

import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.pi.dao.sqlite.PIPharmacyHistorySqlite;
import cyvofen.service.pi.diseaseshistory.PIPharmacyHistoryObject;
import cyvofen.service.pi.diseaseshistory.PIPharmacyHistoryService;
import cyvofen.service.pi.diseaseshistory.Status;
import cyvofen.service.pi.rpc.thrift.PIPharmacyHistoryThrift;

public class PIPharmacyHistorySupport extends XKRelativeSupport implements
		PIPharmacyHistoryService {
	/**
	 * One SQLite helper is shared by update, save and read, so all three see the same table.
	 */
	PIPharmacyHistorySqlite pharmacyHistorySqlite = new PIPharmacyHistorySqlite();

	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		PIPharmacyHistoryThrift pharmacyHistoryThrift = new PIPharmacyHistoryThrift();
		List<PIPharmacyHistoryObject> list = pharmacyHistoryThrift
				.getPharmacyHistory();
		// The local table is cleared only when a list arrives, so an empty reply leaves
		// no history stored.
		if (list == null) {
			return null;
		}
		pharmacyHistorySqlite.delPharmacyHistory();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				pharmacyHistorySqlite.setPharmacyHistory(list.get(i));
			}
		}
		return null;
	}

	@Override
	protected JsonObject onCommit() {
		return null;
	}

	@Override
	public String setPharmacyHistory(PIPharmacyHistoryObject pharmacyHistoryObject) {
		PIPharmacyHistoryThrift pharmacyHistoryThrift = new PIPharmacyHistoryThrift();
		String recordId = null;
		// Status picks the call: EDIT updates and ADD creates. Any other status sends nothing and
		// leaves recordId null.
		if (Status.EDIT.equals(pharmacyHistoryObject.status)) {
			recordId = pharmacyHistoryThrift.setPharmacyHistory(pharmacyHistoryObject);
		} else if (Status.ADD.equals(pharmacyHistoryObject.status)) {
			recordId = pharmacyHistoryThrift.addPharmacyHistory(pharmacyHistoryObject);
		}
		// Example: an ADD that returns "r1" sets recordId to "r1" and saves the record locally; a
		// null or empty id saves nothing and is returned as is.
		if (null != recordId && !"".equals(recordId)) {
			pharmacyHistoryObject.recordId = recordId;
			pharmacyHistorySqlite.setPharmacyHistory(pharmacyHistoryObject);
		}
		return recordId;
	}

	@Override
	public List<PIPharmacyHistoryObject> getPharmacyHistory() {
		return pharmacyHistorySqlite.getPharmacyHistory();
	}

}
