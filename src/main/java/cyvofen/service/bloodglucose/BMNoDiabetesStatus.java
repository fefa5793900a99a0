/*
 * Glucose grades for people without diabetes, each with a Chinese label and a string code from "0"
 * to "3". Lookup by label or by code scans values() and returns null when nothing matches.
 */
package cyvofen.service.bloodglucose;

import java.io.Serializable;

/*
 * 非糖尿病
 */
public enum BMNoDiabetesStatus implements Serializable{
	
	HYPOGLYCEMIA ("低血糖","0"),  //低血糖
	IDEAL("正常","1"), //正常

	WARNING("警告","2"),
	HIGH("高","3");
	
	private String name;
	private String code;
	private BMNoDiabetesStatus(String name , String code) {
		this.name = name;
		this.code = code;
	}	
	
	public String getName() {
		return name;
	}
	public String getCode(){
		return code;
	}
	
	public static BMNoDiabetesStatus getBMNoDiabetesStatusByName(String name) {
		for (BMNoDiabetesStatus s : BMNoDiabetesStatus.values()) {
			if (s.getName().equals(name)) {
				return s;
			}
		}
		return null;
    }
	
	/**
	 * Codes must match exactly: "3" finds HIGH, but "03" returns null. A null argument returns
	 * null rather than throwing.
	 */
	public static BMNoDiabetesStatus getBMNoDiabetesStatusByCode(String code) {
		for (BMNoDiabetesStatus s : BMNoDiabetesStatus.values()) {
			if (s.getCode().equals(code)) {
				return s;
			}
		}
		return null;
	}
}
