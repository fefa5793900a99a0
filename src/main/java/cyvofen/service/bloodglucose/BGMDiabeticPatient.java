/*
 * Whether the measured person is diabetic, not diabetic, or other.
 */
package cyvofen.service.bloodglucose;

import java.io.Serializable;

/**
 * BGMDiabeticPatient.java
 * 血糖实体，糖尿病人
 */
public enum BGMDiabeticPatient implements Serializable{
	SICK, 		//患者
	HEALTH, 	//非患者
	OTHER;		//其它
}
