/*
 * A serializable data holder for one follow-up report, filled through its setters.
 */
package cyvofen.cdpm.patient.report;

import java.io.Serializable;

/**
 * 一份随访报告：报告编码（打开详情页用）、名称与随访医生
 */
public class FollowVisitReportDetail implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable while the fields stay compatible; changing
	 * it makes earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = 5320791863077142101L;

	private String recordCode;
	private String recordName;
	private String docName;

	public String getRecordCode() {
		return recordCode;
	}

	public void setRecordCode(String recordCode) {
		this.recordCode = recordCode;
	}

	public String getRecordName() {
		return recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}
}
