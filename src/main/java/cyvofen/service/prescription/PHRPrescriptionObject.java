/*
 * Persists a doctor's prescription as a row of XKPrescriptionTable keyed by prescriptionId, with
 * its kind-specific detail held as JSON in one column. Apart from plain public fields, it turns
 * the start and end strings into Date values and places today relative to that range; compareTo
 * builds its ordering on that result.
 */
package cyvofen.service.prescription;

import java.text.ParseException;
import java.util.Date;

import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

/** 处方 (管理方案): a plan that a doctor gives the patient, stored in XKPrescriptionTable. */
@PersistenceTable(value = "XKPrescriptionTable")
public class PHRPrescriptionObject extends XKSyncEntity implements Comparable<PHRPrescriptionObject> {

	private static final long serialVersionUID = 1L;

	@PersistenceColumn(isId = true)
	public String prescriptionId;
	@PersistenceColumn
	public String sourceId;
	@PersistenceColumn
	public String prescriptionName;
	@PersistenceColumn
	public PHRPrescriptionType type;
	@PersistenceColumn
	public PHRPrescriptionSubType subType;
	/** yyyy-MM-dd */
	@PersistenceColumn
	public String startDate;
	/** yyyy-MM-dd, null when the prescription has no end */
	@PersistenceColumn
	public String endDate;
	@PersistenceColumn
	public String consultantId;
	@PersistenceColumn
	public String consultantName;
	@PersistenceColumn
	public String createTime;
	@PersistenceColumn
	public String intro;
	@PersistenceColumn
	public String remark;
	@PersistenceColumn
	public String updateTime;
	@PersistenceColumn
	public boolean isDelete;
	/** Not read yet. */
	@PersistenceColumn
	public boolean newComing;
	@PersistenceColumn(isToJson = true)
	public PHRPrescriptionDetail prescriptionDetail;
	@PersistenceColumn
	public String prescriptionSource;
	@PersistenceColumn
	public String phisUrl;
	@PersistenceColumn
	public String significance;
	/** "1" when the doctor cancelled it. */
	@PersistenceColumn
	public String cancelFlag;
	@PersistenceColumn
	public String cancelTime;
	@PersistenceColumn
	public String cancelReason;

	@Override
	public String getEntityId() {
		return prescriptionId;
	}

	public Date getStart() {
		return parse(startDate);
	}

	public Date getEnd() {
		return parse(endDate);
	}

	/**
	 * Returns null for a missing, empty or unparsable date instead of throwing. It reads only the
	 * first 10 characters, so a value such as "yyyy-MM-dd HH:mm:ss" still parses as its day.
	 */
	private static Date parse(String date) {
		if (date == null || date.isEmpty()) {
			return null;
		}
		try {
			return DateTimeHelper.minus.fd(date.length() > 10 ? date.substring(0, 10) : date);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Where today lies: -1 while the prescription runs (start to end, both days included, no end
	 * meaning open), 0 before it starts, 1 after it ended.
	 */
	public int compareToday() {
		// The dates are compared as text, which follows date order for yyyy-MM-dd strings of the
		// same length.
		String today = DateTimeHelper.minus.fd();
		// A null start never counts as not yet started; cutting to 10 characters drops any time
		// part.
		if (startDate != null && today.compareTo(startDate.length() > 10 ? startDate.substring(0, 10) : startDate) < 0) {
			return 0;
		}
		// Today on the end day is still inside the range, because only a strictly later day
		// returns 1.
		if (endDate != null && !endDate.isEmpty() && today.compareTo(endDate.length() > 10 ? endDate.substring(0, 10) : endDate) > 0) {
			return 1;
		}
		return -1;
	}

	/** Running ones first, then those still to start, then the ended ones; in each, the latest start first. */
	@Override
	public int compareTo(PHRPrescriptionObject another) {
		// The statuses are -1, 0 and 1, so the difference stays small; running minus ended is -2,
		// which puts the running one first.
		int byStatus = compareToday() - another.compareToday();
		if (byStatus != 0) {
			return byStatus;
		}
		// A null start becomes the empty string, the smallest text, so after the reversed
		// comparison below it sorts last within its status group.
		String mine = startDate == null ? "" : startDate;
		String theirs = another.startDate == null ? "" : another.startDate;
		return theirs.compareTo(mine);
	}

	/** The name of its downloaded PDF (prescription sheet), e.g. "name_id". */
	public String buildPdfFileName() {
		return prescriptionName + "_" + prescriptionId;
	}
}
