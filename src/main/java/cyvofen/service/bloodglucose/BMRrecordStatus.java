/*
 * How a record compares with its target: no target set, on target, hypoglycemic, below target or
 * above target.
 */
package cyvofen.service.bloodglucose;

import java.io.Serializable;

/**
 * 记录状态
 */
public enum BMRrecordStatus implements Serializable{
	TARGET_NOT_SET,//目标未设定
	TARGET_NORMAL,//目标达标
	HYPOGLYCEMIA,//低血糖
	TARGET_DOWN,//目标偏低
	TARGET_UP;//目标偏高
}
