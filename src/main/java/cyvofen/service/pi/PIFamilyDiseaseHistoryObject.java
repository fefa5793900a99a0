/*
 * Adds a relative's code and name to the inherited disease code, name and date, so one object
 * describes one disease of one relative.
 */
package cyvofen.service.pi;

/**
 * 家族史：某位亲属（与本人的关系）的一种疾病
 */
public class PIFamilyDiseaseHistoryObject extends PIDiseaseHistoryObject {
	private static final long serialVersionUID = -4402816313645017719L;

	private String relativeCode;

	private String relativeName;

	public String getRelativeCode() {
		return relativeCode;
	}

	public void setRelativeCode(String relativeCode) {
		this.relativeCode = relativeCode;
	}

	public String getRelativeName() {
		return relativeName;
	}

	public void setRelativeName(String relativeName) {
		this.relativeName = relativeName;
	}
}
