package cyvofen.service.account;

/**
 * 账号的状态
 */
public enum XKAccountStatus {
	/**
	 * Stored in the accountStatus column of the "user" table.
	 */
	ALREADY_LOGIN, // 登录中
	NOT_YET_LOGIN; // 未登录
}
