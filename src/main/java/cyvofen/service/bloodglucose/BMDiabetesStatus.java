/*
 * Control grades for diabetic people, each with a Chinese label and a string code from "0" to "3".
 * Both lookups scan values() in order and return null when nothing matches.
 */
package cyvofen.service.bloodglucose;

import java.io.Serializable;

/*
 * 糖尿病
 */
public enum BMDiabetesStatus implements Serializable{
	
	HYPOGLYCEMIA ("低血糖","0"),  //低血糖
	IDEAL("理想", "1"),

	WELL("良好","2"),
	BAD("差","3");
	
	private String name;
	private String code;
	private BMDiabetesStatus(String name , String code) {
		this.name = name;
		this.code = code;
	}	
	
	public String getName() {
		return name;
	}
	public String getCode(){
		return code;
	}
	
	public static BMDiabetesStatus getBMDiabetesStatusByName(String name) {
		for (BMDiabetesStatus s : BMDiabetesStatus.values()) {
			if (s.getName().equals(name)) {
				return s;
			}
		}
		return null;
    }
	
	/**
	 * Matching is exact string equality, so "01" or " 1" finds nothing. A null code also yields
	 * null, because equals is called on each constant's own code.
	 */
	public static BMDiabetesStatus getBMDiabetesStatusByCode(String code) {
		for (BMDiabetesStatus s : BMDiabetesStatus.values()) {
			if (s.getCode().equals(code)) {
				return s;
			}
		}
		return null;
	}
}
