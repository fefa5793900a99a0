/*
 * Ascending or descending ordering by date.
 */
package cyvofen.service.bloodglucose;

import java.io.Serializable;

/**
 * 排序类型，按日期
 * 
 */
public enum BGMSortType implements Serializable{
	ASC,//升序 
	DESC;//降序
}
