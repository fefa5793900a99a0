/*
 * Client-side account operations over Thrift services reached by path: login, registration,
 * verification codes, password change, avatar upload, tourist login and logout, and location
 * update. Each public method packs its arguments into an array and calls the inherited invoke with
 * a service path, a mark id and a label. run switches on that mark id, casts the arguments back by
 * position and calls a fresh client built over the given protocol. Logins store the returned token
 * with setToken, logout clears it, and a BizException becomes a result object, a null return or a
 * log entry.
 */
package cyvofen.service.account.rpc.thrift;

import com.cyvofen.channel.base.rpc.thrift.account.AccountInfo;
import com.cyvofen.channel.base.rpc.thrift.account.AccountService;
import com.cyvofen.channel.base.rpc.thrift.auth.AuthService;
import com.cyvofen.channel.base.rpc.thrift.auth.LoginResult;
import com.cyvofen.channel.base.rpc.thrift.auth.OpenAccountInfo;
import com.cyvofen.channel.base.rpc.thrift.auth.UserType;
import com.cyvofen.channel.base.rpc.thrift.user.UserService;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.tourist.TouristObject;
import com.cyvofen.hsplatform.rpc.thrift.tourist.TouristServices;

import java.nio.ByteBuffer;
import java.util.Locale;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.account.XKAccountObject;
import cyvofen.service.account.XKAccountReturnResult;
import cyvofen.service.account.XKAccountStatus;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.account.XKUserType;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.thrift.ReceiveSocketTimeout;
import cyvofen.service.common.thrift.XKBaseThriftSupport;

public class XKAccountThrift extends XKBaseThriftSupport {
	/**
	 * The accout service url.
	 */
	private static final String ACCOUNT_SERVICE_URL = "/rpc/thrift/account-service.copa";
	/**
	 * The auth service url.
	 */
	private static final String AUTH_SERVICE_URL = "/rpc/thrift/auth-service.copa";
	/**
	 * The access method mark id for login.
	 */
	private static final int LOGIN = 1;
	
	/**
	 * The access method mark id for register user.
	 */
	private static final int REGISTER = 2;
	
	/**
	 * The access method mark id for logout.
	 */
	private static final int LOGOUT = 3;
	
	/**
	 * The access method mark id for login with third.
	 */
	private static final int THRIFT_PARTY_LOGIN = 4;
	
	/**
	 * The access method mark id for send verify code.
	 */
	private static final int SEND_VERIFICATION_CODE = 5;
	
	/**
	 * The access method mark id for validate verify code.
	 */
	private static final int VALIDATE_VERIFICATION_CODE = 6;
	
	private static final int SAVE_USER_IMAGE = 9;
	
	private static final int EDIT_PASSWORD = 10;
	
	private static final int GET_TOURIST_ACCOUNT = 11;
	
	private static final int TOURIST_LOGOUT = 12;
	
	private static final int UPDATE_USER_LOCATION = 13;
	
	private static final String TOURIST_SERVICE_URL = "/rpc/thrift/tourist-services.copa";
	
	private static final String USER_SERVICE_URL = "/rpc/thrift/user-service.copa";
	
	private static final int ACCOUNT_TIMEOUT = 7000;

	/**
	 * <p Description="Override run function">
	 * </p>
	 * @param markId
	 * @param protocol
	 * @param commArgs
	 * @param args
	 * @return
	 * @throws TTransportException
	 * @throws AuthException
	 * @throws BizException
	 * @throws TException
	 */
	@Override
	public Object run(int markId, TProtocol protocol, CommArgs commArgs,
			Object... args) throws TTransportException, AuthException,
			BizException, TException {
		// Only the login, register, third-party login and tourist-account cases assign rv; the
		// others, and any unknown mark id, return null. The positions read from args must match
		// the arrays the public methods build.
		Object rv = null;
		switch(markId){
		case LOGIN:
			String username_login = (String)args[0];
			String password_login = (String)args[1];
			UserType userType = null;
			// A null third argument stays a null user type, which is what getBaseUserType produces
			// for null or unmapped XKUserType values.
			if(args[2] != null){
				userType = (UserType)args[2];
			}
			AuthService.Client loginClient = new AuthService.Client(protocol);
			rv = loginClient.loginAuth(commArgs, username_login, password_login, null, userType);
			break;
		case REGISTER:
			String username_register = (String)args[0];
			String password_register = (String)args[1];
			String mobile_register = (String)args[2];
			String email_register = (String)args[3];
			String verifyCode = (String)args[4];

			AccountService.Client registerClient = new AccountService.Client(protocol);
			// The service takes email, mobile, password and username in that order, the reverse of
			// their positions in args. Two null parameters come before the verify code.
			rv = registerClient.registerAccountWithVerifyCode(commArgs, email_register, mobile_register, password_register, username_register, null, null, verifyCode);
			break;
		case LOGOUT:
			AuthService.Client logoutClient = new AuthService.Client(protocol);
			logoutClient.logout(commArgs, null);
			break;
		case THRIFT_PARTY_LOGIN:
			OpenAccountInfo openAccountInfo = (OpenAccountInfo)args[0];
			AuthService.Client openedIDClient = new AuthService.Client(protocol);
			rv = openedIDClient.loginWithOpendID(commArgs, openAccountInfo, null);
			break;
		case SEND_VERIFICATION_CODE:
			String local_code = (String)args[0];
			String mobile_number = (String)args[1];
			AccountService.Client sendVerificationCodeClient = new AccountService.Client(protocol);
			sendVerificationCodeClient.sendVerifyCode(commArgs, local_code, mobile_number);
			break;
		case VALIDATE_VERIFICATION_CODE:
			String validate_local_code = (String)args[0];
			String validate_mobile_number = (String)args[1];
			String validate_verify_code = (String)args[2];
			AccountService.Client validateVerificationCodeClient = new AccountService.Client(protocol);
			validateVerificationCodeClient.validateVerifyCode(commArgs, validate_local_code, validate_mobile_number,validate_verify_code);
			break;
		case SAVE_USER_IMAGE:
			String userId = (String)args[0];
			byte[] userImageArray = (byte[])args[1];
			AccountService.Client saveAvatarClient = new AccountService.Client(protocol);
			// The format is always sent as png whatever the bytes hold. ByteBuffer.wrap shares the
			// caller's array without copying it.
			saveAvatarClient.saveAvatar(commArgs, userId, "png", ByteBuffer.wrap(userImageArray));
			break;
		case EDIT_PASSWORD:{
			String oldpwd = (String)args[0];
			String newpwd = (String)args[1];
			AccountService.Client editPasswordClient = new AccountService.Client(protocol);
			editPasswordClient.editPassword(commArgs, oldpwd, newpwd);
			break;
		}
		case GET_TOURIST_ACCOUNT: {
			String longitude = (String) args[0];
			String latitude = (String) args[1];
			TouristServices.Client touristLoginClient = new TouristServices.Client(protocol);
			rv = touristLoginClient.touristLoginByGeolocation(commArgs, longitude, latitude);
			break;
		}
		case TOURIST_LOGOUT: {
			String touristPhrCode = (String) args[0];
			String phrCode = (String) args[1];
			TouristServices.Client touristLogout = new TouristServices.Client(protocol);
			// The service takes phrCode first and the tourist code second, the reverse of their
			// order in args.
			touristLogout.touristLogout(commArgs, phrCode, touristPhrCode);
			break;
		}
		case UPDATE_USER_LOCATION: {
			String personCode = (String) args[0];
			String longitude = (String) args[1];
			String latitude = (String) args[2];
			UserService.Client userClient = new UserService.Client(protocol);
			userClient.updateUserLocation(commArgs, personCode, longitude,
					latitude);
			break;
		}
		}
		return rv;
	}
	
	/**
	 * Save user image to server.
	 * @param userId
	 * @param imageDataArray
	 */
	public void saveUserImageToServer(String userId , byte[] imageDataArray){
		try {
			// A BizException is only logged, so the caller gets no indication of whether the
			// avatar was saved.
			invoke(ACCOUNT_SERVICE_URL, true, SAVE_USER_IMAGE, "saveUserImageToServer", userId, imageDataArray);
		} catch (BizException e) {
			Log.e("saveUserImageToServer", "saveUserImageToServer.error", e);
		}
	}
	
	/**
	 * Login operation for account login.
	 * @param username
	 * @param password
	 * @param passwordSaved
	 * @param userType
	 * @param timeout
	 * @param accountType
	 * @return
	 */
	public XKAccountObject login(String username, String password, boolean passwordSaved, XKUserType userType, int timeout, XKAccountType accountType) {
		// There are three outcomes: null when the server returns no result, an object with succeed
		// false plus the BizException's message and code, or a filled object. This form of invoke
		// takes the caller's timeout.
		XKAccountObject xkAccountObj = new XKAccountObject();
		try {
			com.cyvofen.channel.base.rpc.thrift.auth.UserType baseUserType = getBaseUserType(userType);
			//login operation
			LoginResult result = (LoginResult)invoke(AUTH_SERVICE_URL, false, LOGIN, timeout, "login", new Object[]{username, password, baseUserType});
			if (result == null) {
				xkAccountObj = null;
			} else {
				// Login succeed, set token.
				setToken(result);

				// The token is stored by setToken before the object is built. The plain password
				// is kept on the object together with passwordSaved.
				xkAccountObj.id = result.authUserInfo.userId;
				xkAccountObj.username = username;
				xkAccountObj.password = password;
				xkAccountObj.passwordSaved = passwordSaved;
				xkAccountObj.loginTime = DateTimeHelper.slash.fdt();
				xkAccountObj.accountStatus = XKAccountStatus.ALREADY_LOGIN;
				xkAccountObj.openIdType = accountType;
				xkAccountObj.succeed = true;
				xkAccountObj.casTgt = result.loginResultExtInfo.casTgt;
				xkAccountObj.tokenId = result.getTokenInfo().getToken();
			}
		} catch (BizException e) {
			xkAccountObj.succeed = false;
			xkAccountObj.errorMsg = e.getMessage();
			xkAccountObj.errorCode = e.getCode();
		}
		return xkAccountObj;
	}
	
	/**
	 * Get base user type
	 * @param userType
	 * @return
	 */
	private com.cyvofen.channel.base.rpc.thrift.auth.UserType getBaseUserType(XKUserType userType) {
		// PATIENT maps to MEMBER and COUNSULTANT to CAREGIVER. Null and every other constant yield
		// null, which is then sent as the login user type.
		com.cyvofen.channel.base.rpc.thrift.auth.UserType type = null;
		if (userType != null) {
			switch(userType) {
			case PATIENT:
				type = com.cyvofen.channel.base.rpc.thrift.auth.UserType.MEMBER;
				break;
			case COUNSULTANT:
				type = com.cyvofen.channel.base.rpc.thrift.auth.UserType.CAREGIVER;
				break;
			default:
				break;
			
			}
		}
		return type;
	}
	
	/**
	 * Register operation for register new account.
	 * @param username
	 * @param password
	 * @param mobileNumber
	 * @param email
	 * @param verifyCode
	 * @return
	 */
	public XKAccountReturnResult register(String username, String password, String mobileNumber, String email, String verifyCode) {
		// A null AccountInfo reply makes the method return null instead of a result object, so
		// callers must check for null as well as succeed.
		XKAccountReturnResult xkAccountReturnResult = new XKAccountReturnResult();
		try {
			AccountInfo info = (AccountInfo)invoke(ACCOUNT_SERVICE_URL, false, REGISTER, "register", new Object[]{username, password, mobileNumber, email, verifyCode});
			if (info == null) {
				xkAccountReturnResult = null;
			} else {
				xkAccountReturnResult.setSucceed(true);
			}
		} catch (BizException e) {
			xkAccountReturnResult.setSucceed(false);
			xkAccountReturnResult.setErrorMsg(e.getMessage());
		}
		return xkAccountReturnResult;
	}
	
	/**
	 * Logout operation
	 */
	public void logout() {
		// clearToken still runs after a BizException because the catch only logs it.
		try {
			invoke(AUTH_SERVICE_URL, true, LOGOUT, "logout");
		} catch (BizException e) {
			Log.e("logout", "BizException", e);
		}
		// After logout, the token must be cleared.
		clearToken();
	}
	
	/**
	 * The operation of third party login
	 * @param openAccountInfo
	 * @return
	 */
	public XKAccountObject loginWithThird(OpenAccountInfo openAccountInfo) {
		// Unlike login, a BizException here returns null, so a failure and an empty reply look the
		// same to the caller.
		XKAccountObject xkAccountObj = new XKAccountObject();
		try {
			LoginResult result = (LoginResult)invoke(AUTH_SERVICE_URL, false, THRIFT_PARTY_LOGIN, "loginWithOpendID", openAccountInfo);
			if (result == null) {
				xkAccountObj = null;
			} else {
				// Login succeed, set token.
				setToken(result);
				
				xkAccountObj.id = result.authUserInfo.userId;
				xkAccountObj.username = result.authUserInfo.getUserName();
				xkAccountObj.loginTime= DateTimeHelper.slash.fdt();
				xkAccountObj.accountStatus = XKAccountStatus.ALREADY_LOGIN;
				// The open ID type's enum name, upper-cased with the default locale, must equal an
				// XKAccountType constant name. Otherwise valueOf throws IllegalArgumentException,
				// which the catch below does not handle.
				xkAccountObj.openIdType = XKAccountType.valueOf(openAccountInfo.getOpenIDType().name().toUpperCase(Locale.getDefault()));
				xkAccountObj.succeed = true;
			}
		} catch (BizException e) {
			xkAccountObj.succeed = false;
			xkAccountObj = null;
		}
		return xkAccountObj;
	}
	
	/**
	 * Send verify code.
	 * @param localCode
	 * @param mobileNumber
	 * @return
	 */
	public XKAccountReturnResult sendVerifyCode(String localCode, String mobileNumber) {
		XKAccountReturnResult xkAccountReturnResult = new XKAccountReturnResult();
		try {
			// The ReceiveSocketTimeout flag is set before each verify-code and password call. An
			// IllegalStateException is reported with a fixed message, while a BizException passes
			// the server's message through.
			ReceiveSocketTimeout.set(true);
			// Uses the class-wide ACCOUNT_TIMEOUT rather than a caller-supplied timeout.
			invoke(ACCOUNT_SERVICE_URL, false, SEND_VERIFICATION_CODE, ACCOUNT_TIMEOUT, "sendVerifyCode", new Object[]{localCode, mobileNumber});
			xkAccountReturnResult.setSucceed(true);
		} catch (IllegalStateException e) {
			xkAccountReturnResult.setSucceed(false);
			xkAccountReturnResult.setErrorMsg("网络异常");
		} catch (BizException e) {
			xkAccountReturnResult.setSucceed(false);
			xkAccountReturnResult.setErrorMsg(e.getMessage());
		}
		return xkAccountReturnResult;
	}
	
	/**
	 * Validate verify code.
	 * @param localCode
	 * @param mobileNumber
	 * @param verifyCode
	 * @return
	 */
	public XKAccountReturnResult validateVerifyCode(String localCode, String mobileNumber, String verifyCode) {
		XKAccountReturnResult xkAccountReturnResult = new XKAccountReturnResult();
		try {
			ReceiveSocketTimeout.set(true);
			invoke(ACCOUNT_SERVICE_URL, false, VALIDATE_VERIFICATION_CODE, "validateVerifyCode", new Object[]{localCode, mobileNumber, verifyCode});
			xkAccountReturnResult.setSucceed(true);
		} catch (IllegalStateException e) {
			xkAccountReturnResult.setSucceed(false);
			xkAccountReturnResult.setErrorMsg("网络异常");
		} catch (BizException e) {
			xkAccountReturnResult.setSucceed(false);
			xkAccountReturnResult.setErrorMsg(e.getMessage());
		}
		return xkAccountReturnResult;
	}
	
	public XKAccountReturnResult editPassword(String oldpwd, String newpwd) {
		XKAccountReturnResult xkAccountReturnResult = new XKAccountReturnResult();
		try {
			ReceiveSocketTimeout.set(true);
			// Passes true as invoke's second argument, like logout and the avatar upload. Login,
			// register and the verify-code calls pass false.
			invoke(ACCOUNT_SERVICE_URL, true, EDIT_PASSWORD, "editPassword", new Object[]{oldpwd, newpwd});
			xkAccountReturnResult.setSucceed(true);
		} catch (IllegalStateException e) {
			xkAccountReturnResult.setSucceed(false);
			xkAccountReturnResult.setErrorMsg("网络异常");
		} catch (BizException e) {
			xkAccountReturnResult.setSucceed(false);
			xkAccountReturnResult.setErrorMsg(e.getMessage());
		}
		return xkAccountReturnResult;
	}
	
	public XKAccountObject getTouristAccount(String longitude, String latitude,
			int timeout, XKUserType userType) {
		XKAccountObject result;
		XKAccountObject accountObject = new XKAccountObject();
		try{
			// There are two steps. The tourist service returns generated credentials for the
			// location, then login is called with them under the TOURIST account type, using the
			// caller's timeout and user type.
			TouristObject TO = (TouristObject) invoke(TOURIST_SERVICE_URL, false, GET_TOURIST_ACCOUNT, timeout, "getTouristAccount", new Object[]{longitude, latitude});
			if(TO == null){
				result = null;
			}else{
				String userId = TO.tPhrCode;
				String username = TO.account;
				String password = TO.password;
				String nickName = TO.nickName;
				boolean passwordSaved = true;
				//设置返回结果
				result = login(username, password, passwordSaved ,userType,timeout,XKAccountType.TOURIST);
				//添加游客Id
				setTouristUserId(userId);
				//添加游客信息
				if(result != null){
					// setResult overwrites the id with the tourist code, the names and the
					// password, and tokenId with the tourist service's token. It sets succeed to
					// true whichever object login returned.
					setResult(userId, username, password, nickName,result, TO.getTokenInfo().getToken());
				}else{
					// When login gives null, a fresh object receives the tourist data. This path
					// therefore returns non-null unless the tourist reply was empty or a
					// BizException occurred.
					setResult(userId, username, password, nickName,accountObject , TO.getTokenInfo().getToken());
					result = accountObject;
				}
			}	
		} catch (BizException e) {
			Log.e("getTouristAccount", e.getMessage(), e);
			result = null;
		}
		return result;
	}
	
	/**
	 * Mutates the passed object in place, marking it as a logged-in tourist with the current login
	 * time and a saved password.
	 */
	private void setResult(String userId,String username,String password,String nickName,XKAccountObject result,String tokenId){
		result.id = userId;
		result.username = username;
		result.password = password;	
		result.nickName = nickName;
		result.accountStatus = XKAccountStatus.ALREADY_LOGIN;
		result.openIdType = XKAccountType.TOURIST;
		result.passwordSaved = true;
		result.loginTime = DateTimeHelper.slash.fdt();
		result.succeed = true;
		result.tokenId = tokenId;
	}
	
	/**
	 * Delegates to the inherited setUserId. getTouristAccount calls it right after the tourist
	 * login, passing the tourist code.
	 */
	public void setTouristUserId(String userId){
		setUserId(userId);
	}
	
	public void touristLogout(String touristPhrcode , String phrCode) {
		try{
			// Passes false to invoke and only logs a BizException.
			invoke(TOURIST_SERVICE_URL, false, TOURIST_LOGOUT, "touristLogout", new Object[]{touristPhrcode , phrCode});
		} catch (BizException e) {
			Log.e("getTouristAccount", e.getMessage(), e);
		}
	}
	
	public void updateUserLocation(String personCode, String longitude, String latitude){
		try {
			// Sent to the user service path with false as invoke's second argument. A BizException
			// is only logged.
			invoke(USER_SERVICE_URL, false, UPDATE_USER_LOCATION, "updateUserLocation", new Object[]{personCode, longitude, latitude});
		} catch (BizException e) {
			Log.e("getTouristAccount", e.getMessage(), e);
		}
	}
}
