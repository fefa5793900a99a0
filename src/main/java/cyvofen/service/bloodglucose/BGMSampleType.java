/*
 * Blood sample kind: capillary, plasma or whole blood.
 */
package cyvofen.service.bloodglucose;

import java.io.Serializable;

/**
 * 血糖实体，样本类型
 */
public enum BGMSampleType implements Serializable{
	CAPILLARY, //指血
	PLASMA, 	//血浆血糖
	BLOOD; //全血血糖
}
