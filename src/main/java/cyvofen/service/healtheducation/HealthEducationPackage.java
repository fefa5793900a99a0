/*
 * Holds one package of health education records: the package id, its release date, a title image
 * and the list of records grouped under it.
 */
package cyvofen.service.healtheducation;

import java.util.List;

public class HealthEducationPackage {

	private static final String	TAG	= "HealthEducationPackage";
	private List<HealthEducationRecordObject> mHEPContentList;
	private String mHEPId;
	private String mHEPReleaseDate;
	private String mHEPTitleImg;

	public String getmHEPId() {
		return mHEPId;
	}

	public void setmHEPId(String mHEPId) {
		this.mHEPId = mHEPId;
	}

	public String getmHEPReleaseDate() {
		return mHEPReleaseDate;
	}

	public void setmHEPReleaseDate(String mHEPReleaseDate) {
		this.mHEPReleaseDate = mHEPReleaseDate;
	}

	public String getmHEPTitleImg() {
		return mHEPTitleImg;
	}

	public void setmHEPTitleImg(String mHEPTitleImg) {
		this.mHEPTitleImg = mHEPTitleImg;
	}

	public List<HealthEducationRecordObject> getmHEPContentList() {
		return mHEPContentList;
	}

	/**
	 * Stores the caller's list reference as is; the SQLite reader adds later records through the
	 * getter, so the list passed in must accept additions.
	 */
	public void setmHEPContentList(List<HealthEducationRecordObject> mHEPContentList) {
		
		this.mHEPContentList = mHEPContentList;
	}
}
