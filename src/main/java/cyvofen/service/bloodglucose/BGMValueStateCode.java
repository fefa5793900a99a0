/*
 * Whether a glucose value is normal, high or low.
 */
package cyvofen.service.bloodglucose;

import java.io.Serializable;

/**
 * 病人当前血糖是否正常，餐后2小时血糖是否正常，餐前血糖是否正常。
 */
public enum BGMValueStateCode implements Serializable{
	Normal, //正常
	Higher,//高		
	Lower;//低
}
