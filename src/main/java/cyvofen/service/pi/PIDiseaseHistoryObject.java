/*
 * Holds one disease of a person's history as a code, a name and a date, all kept as strings
 * exactly as set. PIFamilyDiseaseHistoryObject extends it, so both share these three fields in
 * their serialized form.
 */
package cyvofen.service.pi;

import java.io.Serializable;

/**
 * 疾病史：疾病编码、名称与确诊日期（yyyy/MM/dd）
 */
public class PIDiseaseHistoryObject implements Serializable {
	private static final long serialVersionUID = 2309483527790122151L;

	private String diseaseCode;

	private String diseaseName;

	private String diseaseDate;

	public String getDiseaseCode() {
		return diseaseCode;
	}

	public void setDiseaseCode(String diseaseCode) {
		this.diseaseCode = diseaseCode;
	}

	public String getDiseaseName() {
		return diseaseName;
	}

	public void setDiseaseName(String diseaseName) {
		this.diseaseName = diseaseName;
	}

	public String getDiseaseDate() {
		return diseaseDate;
	}

	public void setDiseaseDate(String diseaseDate) {
		this.diseaseDate = diseaseDate;
	}
}
