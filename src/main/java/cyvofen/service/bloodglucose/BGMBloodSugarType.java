/*
 * Glucose testing schedule modes, each with a Chinese label returned by getName.
 */
package cyvofen.service.bloodglucose;

import java.io.Serializable;

/**
 * 血糖检测模式
 */
public enum BGMBloodSugarType implements Serializable{
	DAY ("每周X天，每天相同"),
	TIME("每周X次，每种测量一次"),
	DAY_PAIRING("每周X天，每天检测一对"),
	DAY_CONTINUOUS("每周连续X天，每天相同"),
	USER_DEFINED("自定义");
	private String name;
	private BGMBloodSugarType(String name) {
		this.name = name;
	}	

	public String getName(){
	    return name;
	}
}
