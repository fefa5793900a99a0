/*
 * Login result that maps to the "user" table through column annotations; succeed, casTgt, tokenId
 * and errorCode have none.
 */
package cyvofen.service.account;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

/**
 * 描述：账号登录返回结果对象
 */
@PersistenceTable("user")
public class XKAccountObject {
	public static final int LOGIN_AUTH_ERROR = 900;

	@PersistenceColumn(name = "accountStatus")
	public XKAccountStatus accountStatus;
	
	/**
	 * isId marks id as the key column of the row.
	 */
	@PersistenceColumn(isId = true, name = "id")
	public String id;

	@PersistenceColumn(name = "username")
	public String username;
	
	@PersistenceColumn(name = "password")
	public String password;
	
	@PersistenceColumn(name = "nickName")
	public String nickName;
	
	/**
	 * Stored as a column, so whether the password was saved is kept with the row.
	 */
	@PersistenceColumn(name = "passwordSaved")
	public boolean passwordSaved;
	
	@PersistenceColumn(name = "openIdType")
	public XKAccountType openIdType;

	@PersistenceColumn(name = "loginTime")
	public String loginTime;
	
	public boolean succeed;
	
	public String casTgt;
	
	public String tokenId;

	public int errorCode;

	@PersistenceColumn(name = "errorMsg")
	public String errorMsg;
}
