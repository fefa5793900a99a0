/*
 * Handles sign-in, sign-out, registration and verification codes by combining RPC calls with a
 * local account table. Password logins hash the plain password and call the server; on success
 * they keep the token in memory, save the account locally and switch the SQLite user id. Silent
 * logins (reLogin, autoLogin) take the first locally stored account and branch on its account
 * type. When a normal account's quick login returns null, it is reported as succeeded from local
 * data while a background thread keeps retrying with growing delays. Retry progress is held in a
 * static counter shared by all instances.
 */
package cyvofen.service.account.support;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.cyvofen.channel.base.rpc.thrift.auth.OpenAccountInfo;

import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;

import cyvofen.frame.Log;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.account.XKAccountObject;
import cyvofen.service.account.XKAccountReturnResult;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountStatus;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.account.XKUserType;
import cyvofen.service.account.openplatform.XKSinaAccountService;
import cyvofen.service.account.openplatform.XKTencentAccountService;
import cyvofen.service.account.openplatform.support.XKSinaAccountServiceSupport;
import cyvofen.service.account.openplatform.support.XKTencentAccountServiceSupport;
import cyvofen.service.account.persistence.sqlite.XKAccountSQLite;
import cyvofen.service.account.rpc.thrift.XKAccountThrift;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.Memory;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;

public class XKAccountSupport extends XKBaseServiceSupport implements
		XKAccountService {

	/**
	 * Default timeout passed to the RPC layer; silent logins pass 5000 instead, and background
	 * retries pass twice this value.
	 */
	private static final int LOGIN_TIMEOUT = 50000;

	@DaoInject
	XKAccountSQLite xkAccountDAO;

	@RpcInject
	XKAccountThrift xkAccountRPC;

	private Memory memory = new Memory("thrift");

	@Override
	public XKAccountObject login(String username, String password,
			boolean passwordSaved, XKUserType userType) {
		return login(username, password, passwordSaved,
				userType, LOGIN_TIMEOUT, XKAccountType.NORMAL, false);
	}

	@SuppressLint("NewApi")
  private XKAccountObject login(String username, String password,
			boolean passwordSaved, XKUserType userType, int timeout,
			XKAccountType accountType, boolean passwordBase64) {

		if(!passwordBase64){
			// Unless the password is already encoded, it is reduced to its MD5 digest and
			// Base64-encoded on one line; silent logins pass the stored password with
			// passwordBase64 true, so it is not hashed a second time.
			password = Base64.encodeToString(DigestUtils.md5(password), Base64.NO_WRAP|Base64.NO_CLOSE);
		}

		XKAccountObject xkAccountObj = xkAccountRPC.login(username, password, passwordSaved, userType, timeout, accountType);
		// The side effects happen only on success: the token is kept in memory, the account row is
		// saved, and the SQLite user id is switched to the returned id.
		if (xkAccountObj != null && xkAccountObj.succeed) {
			Log.i("CommonWebViewFragment","login token received");
			memory.setTokenId(xkAccountObj.tokenId);
			xkAccountDAO.saveUserInfo(xkAccountObj);
			XKBaseSQLiteSupport.setUserId(xkAccountObj.id); // 设置用户ID
		}
		return xkAccountObj;
	}

	@Override
	public XKAccountObject reLogin(XKUserType userType) {
		XKAccountObject result = null;
		XKAccountObject xkAccount = null;
		List<XKAccountObject> xkAccountList = getAccountList();
		if (xkAccountList == null || xkAccountList.isEmpty()) {
			return result;
		}
		// Only the first account in the local list is used; a null or empty list returns null
		// without any network call.
		xkAccount = xkAccountList.get(0);

		XKAccountType accountType = xkAccount.openIdType;

		if (accountType == XKAccountType.NORMAL) {
			// The SQLite user id is set before the network call, so local reads target this
			// account even when the login fails.
			XKBaseSQLiteSupport.setUserId(xkAccount.id); // 设置用户ID
			result = login(xkAccount.username, xkAccount.password,
					xkAccount.passwordSaved, userType, 5000,
					XKAccountType.NORMAL, true);

			// A null result starts the background retry and returns the stored account marked as
			// succeeded, which lets the caller carry on with cached data; any non-null result,
			// even a failed one, resets the retry counter.
			if (result == null) {//重连fail
				retry(userType, xkAccount, true);
				xkAccount.succeed = true;
				result = xkAccount;
			} else {
				RELOGIN_FAIL_TIMES = 0;
			}
		} else if (accountType == XKAccountType.SINA) {
			XKSinaAccountService sina = new XKSinaAccountServiceSupport();
			result = loginWithThird(sina.getOpenAccountInfo());
		} else {
			XKTencentAccountService qq = new XKTencentAccountServiceSupport();
			result = loginWithThird(qq.getOpenAccountInfo());
		}
		return result;
	}

	/**
	 * Static, so all instances share one retry count; it is reset to 0 whenever a silent password
	 * login returns a result.
	 */
	private static double RELOGIN_FAIL_TIMES = 0;

	/**
	 * 后台重连，间隔依次为2->4->8->...->1024 s，失败超过10次就不再重试
	 */
	private void retry(final XKUserType userType,
			final XKAccountObject account, final boolean isRelogin) {
		// Incrementing before the check sets the delay: the first retry waits 2^1 = 2 s and the
		// tenth waits 2^10 = 1024 s, while the eleventh call returns at once, as does any call
		// made after LOGIN_PASSED is set.
		RELOGIN_FAIL_TIMES++;

		if (RELOGIN_FAIL_TIMES > 10 || XKBaseThriftSupport.LOGIN_PASSED) {
			Log.e("retry", "不再重试");
			return;
		}

		new Thread() {
			@Override
			public void run() {

				int time = 0;
				try {
					// The delay is read from the shared counter when the thread runs, not when it
					// was started.
					time = (int) Math.pow(2, RELOGIN_FAIL_TIMES);
					Log.e("retry", "后台偷偷登录失败 将在" + time + "秒后retry");
					sleep(time * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// isRelogin is passed as passwordBase64, so the stored password is sent without
				// re-hashing; success sets the login-passed flag, which also stops any later
				// retry, and failure recurses through retry, which starts a new thread.
				XKAccountObject result = login(account.username,
						account.password, account.passwordSaved, userType,
						LOGIN_TIMEOUT * 2, account.openIdType, isRelogin);
				if (result != null && result.succeed) {
					XKBaseThriftSupport.setLoginPassed(true);
				} else {
					retry(userType, account, isRelogin);
				}
			}
		}.start();
	}

	@Override
	public XKAccountReturnResult register(String username, String password,
			String mobileNumber, String email, String verifyCode) {
		return xkAccountRPC.register(
				username, password, mobileNumber, email, verifyCode);
	}

	@Override
	public void logout() {
		memory.removeTokenId();
		// The token is dropped and the local row is marked NOT_YET_LOGIN before the server call,
		// so the local state has already changed if that call fails.
		xkAccountDAO.modifyAccountStatus(getUserId(),
				XKAccountStatus.NOT_YET_LOGIN);
		xkAccountRPC.logout();
	}

	private String getUserId() {
		return XKBaseThriftSupport.getUserId();
	}

	@Override
	public List<XKAccountObject> getAccountList() {
		return xkAccountDAO.getAccountList();
	}

	@Override
	public XKAccountObject loginWithThird(OpenAccountInfo openAccountInfo) {
		XKAccountObject xkAccountObj = xkAccountRPC.loginWithThird(openAccountInfo);
		// Unlike password login, success here saves the account but neither stores the token nor
		// sets the SQLite user id.
		if (xkAccountObj != null && xkAccountObj.succeed) {
			xkAccountDAO.saveUserInfo(xkAccountObj);
		}
		return xkAccountObj;
	}

	@Override
	public XKAccountReturnResult sendVerifyCode(String localCode,
			String mobileNumber) {
		return xkAccountRPC.sendVerifyCode(localCode, mobileNumber);
	}

	@Override
	public XKAccountReturnResult checkVerifyCode(String localCode,
			String mobileNumber, String verifyCode) {
		return xkAccountRPC
				.validateVerifyCode(localCode, mobileNumber, verifyCode);
	}

	@Override
	public void setAvatar(String userId, byte[] imageDataArray) {
		xkAccountRPC.saveUserImageToServer(userId, imageDataArray);
	}

	@Override
	public Bitmap getDefaultAvatar(int gender) {
		return null;
	}

	@Override
	public XKAccountReturnResult editPassword(String oldpwd, String newpwd) {
		XKAccountReturnResult result = xkAccountRPC.editPassword(oldpwd, newpwd);
		// A successful password change also logs out locally and on the server, so the user must
		// sign in again.
		if (result.isSucceed()) {
			logout();
		}
		return result;
	}

	@Override
	public XKAccountObject autoLogin(XKUserType userType, String longitude, String latitude) {
		XKAccountObject result = null;
		XKAccountObject xkAccount = null;
		List<XKAccountObject> xkAccountList = getAccountList();
		if (xkAccountList == null || xkAccountList.isEmpty()) {//游客登录
			result = touristLogin(longitude, latitude, userType);
			return result;
		}
		xkAccount = xkAccountList.get(0);

		String userId = xkAccount.id;
		String username = xkAccount.username;
		String password = xkAccount.password;
		String nickName = xkAccount.nickName;

		// The user id is set before any branch runs, so every login path below starts from this
		// stored account.
		XKBaseSQLiteSupport.setUserId(userId); // 设置用户ID
		XKAccountType accountType = xkAccount.openIdType;

		if (accountType == XKAccountType.NORMAL) {
			result = login(xkAccount.username, xkAccount.password,
					xkAccount.passwordSaved, userType, 5000, accountType, true);

			if (result == null) {//重连fail
				retry(userType, xkAccount, true);
				xkAccount.succeed = true;
				result = xkAccount;
			} else {
				RELOGIN_FAIL_TIMES = 0;
			}
		} else if (accountType == XKAccountType.SINA) {
			XKSinaAccountService sina = new XKSinaAccountServiceSupport();
			result = loginWithThird(sina.getOpenAccountInfo());
		} else if (accountType == XKAccountType.QQ) {
			XKTencentAccountService qq = new XKTencentAccountServiceSupport();
			result = loginWithThird(qq.getOpenAccountInfo());
		} else if (accountType == XKAccountType.TOURIST) {
			// Tourist accounts call the RPC directly, skipping the hashing and local save in
			// login; the returned object is then filled from the stored account and marked as
			// succeeded. Any account type outside these four branches leaves the result null.
			result = xkAccountRPC.login(username, password, true, userType, 5000, accountType);
			if (result != null) {
				xkAccountRPC.setTouristUserId(userId);
				setResult(userId,username,password,nickName,result);
			}
		}
		return result;
	}

	private void setResult(String userId, String username, String password, String nickName, XKAccountObject result) {
		result.id = userId;
		result.username = username;
		result.password = password;
		result.nickName = nickName;
		result.accountStatus = XKAccountStatus.ALREADY_LOGIN;
		result.openIdType = XKAccountType.TOURIST;
		result.passwordSaved = true;
		result.loginTime = DateTimeHelper.slash.fdt();
		result.succeed = true;
	}

	// 游客登录
	private XKAccountObject touristLogin(String longitude, String latitude,
			XKUserType userType) {
		XKAccountObject xkAccountObject = xkAccountRPC.getTouristAccount(
				longitude, latitude, LOGIN_TIMEOUT, userType);
		// On success the tourist account is saved, becomes the current SQLite user, and has its
		// token kept in memory, as in password login.
		if (xkAccountObject != null&&xkAccountObject.succeed) {
			xkAccountDAO.saveUserInfo(xkAccountObject);
			XKBaseSQLiteSupport.setUserId(xkAccountObject.id);
			memory.setTokenId(xkAccountObject.tokenId);
		}
		return xkAccountObject;
	}

	@Override
	public void touristLogout(String touristPhrCode, String phrCode) {
		xkAccountRPC.touristLogout(touristPhrCode, phrCode);
	}

	@Override
	public XKAccountObject loginHandleTouristData(String username,
			String password, boolean passwordSaved, XKUserType userType) {
		// The tourist id is read before logging in, so it reflects the account that was stored
		// before this login saves a new one.
		String touristPhrCode = getTouristPhrCode();
		XKAccountObject result = login(username, password, passwordSaved,
				userType, LOGIN_TIMEOUT, XKAccountType.NORMAL, false);
		boolean hasTourist = !TextUtils.isEmpty(touristPhrCode);//之前是游客账号
		boolean loginSucceed = result != null && result.succeed;
		// The server-side tourist logout runs only when a tourist account was stored and the new
		// login succeeded; it receives the tourist id and the new account id.
		if (!hasTourist || !loginSucceed) {
			return result;
		}
		touristLogout(touristPhrCode, result.id);
		return result;
	}

	private String getTouristPhrCode() {
		String result = null;
		List<XKAccountObject> xkAccountList = getAccountList();
		if (xkAccountList != null && !xkAccountList.isEmpty()) {
			XKAccountObject account = xkAccountList.get(0);
			if (account.openIdType == XKAccountType.TOURIST) {
				result = account.id;
			}
		}
		return result;
	}

	@Override
	public XKAccountType getAccountType() {
		XKAccountType accountType = null;

		List<XKAccountObject> accountList = getAccountList();
		if (accountList != null && !accountList.isEmpty()) {
			XKAccountObject object = accountList.get(0);
			accountType = object.openIdType;
		}
		return accountType;
	}
	
	/**
	 * 更新用户位置信息
	 * @param personCode  恭康码  不传为当前用户
	 * @param longitude  经度
	 * @param latitude   纬度
	 */
	@Override
	public void updateUserLocation(String personCode,String longitude, String latitude){
		// An empty or null personCode falls back to the current user id held by the RPC layer.
		String code = TextUtils.isEmpty(personCode) ? getUserId() : personCode;
		xkAccountRPC.updateUserLocation(code,longitude,latitude);
	}
}
