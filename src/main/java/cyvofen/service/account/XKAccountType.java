package cyvofen.service.account;

/**
 * 账号的类型
 */
public enum XKAccountType {
	/**
	 * Stored in the openIdType column, so renaming a constant can break rows stored earlier.
	 */
	SINA, // 新浪 
	QQ, // QQ 
	NORMAL, // 普通
	TOURIST;//普通游客
}
