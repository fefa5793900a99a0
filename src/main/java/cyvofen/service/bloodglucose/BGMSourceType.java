/*
 * Where a reading came from, such as manual entry, a hospital or an instrument. Each constant has
 * a Chinese label from getName.
 */
package cyvofen.service.bloodglucose;

import java.io.Serializable;

/**
 * BGMSourceType.java
 * 血糖实体，检测记录来源
 */
public enum BGMSourceType implements Serializable{
	
	MANUAL ("手工数据"),//手工输入
	HOSPITAL("医院数据"),
	INSTRUMENT("仪器采集数据"),
	CONSULTANTS_MANUAL("顾问手工数据"),//顾问手工输入
	OTHER("其它");
	
	private String name;
	private  BGMSourceType(String name) {
		this.name = name;
	}	

	public String getName(){
		return name;
	}
}
