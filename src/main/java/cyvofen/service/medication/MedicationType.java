package cyvofen.service.medication;

/**
 * 描述：药品信息的类型
 */
public enum MedicationType {
	/** 用户录入 */
	USER,
	
	/** 后端药吧提供 */
	COMMON_LIST;
}
