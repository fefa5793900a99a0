/* Stand-in for the health platform: accounts and logins (auth, account, user and tourist services). */
package standin.platform;

import com.cyvofen.channel.base.rpc.thrift.account.AccountInfo;
import com.cyvofen.channel.base.rpc.thrift.account.AccountService;
import com.cyvofen.channel.base.rpc.thrift.auth.AuthService;
import com.cyvofen.channel.base.rpc.thrift.auth.AuthUserInfo;
import com.cyvofen.channel.base.rpc.thrift.auth.DigestAuthorizationRes;
import com.cyvofen.channel.base.rpc.thrift.auth.LoginResult;
import com.cyvofen.channel.base.rpc.thrift.auth.LoginResultExtInfo;
import com.cyvofen.channel.base.rpc.thrift.auth.OpenAccountInfo;
import com.cyvofen.channel.base.rpc.thrift.auth.TokenInfo;
import com.cyvofen.channel.base.rpc.thrift.auth.UserType;
import com.cyvofen.channel.base.rpc.thrift.user.UserInfo;
import com.cyvofen.channel.base.rpc.thrift.user.UserService;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.tourist.TouristObject;
import com.cyvofen.hsplatform.rpc.thrift.tourist.TouristServices;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class AccountServices implements AuthService.Iface, AccountService.Iface, UserService.Iface, TouristServices.Iface {

    private static final String AVATAR_PATH = "/hsplatform/avatar/";

    private final PlatformData data;
    private final Map<String, UserInfo> userInfos = new ConcurrentHashMap<String, UserInfo>();
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<String, byte[]>();
    private final Random random = new Random();

    private final PlatformServer server;

    private AccountServices(PlatformServer server) {
        this.server = server;
        this.data = server.data;
    }

    static void register(PlatformServer server) {
        final AccountServices services = new AccountServices(server);
        // the avatars the users uploaded, at the figureUrl that getUserInfo gives
        server.http(AVATAR_PATH, exchange -> {
            String name = exchange.getRequestURI().getPath().substring(AVATAR_PATH.length());
            byte[] avatar = services.avatars.get(name.replaceFirst("\\.png$", ""));
            PlatformServer.respond(exchange, avatar == null ? 404 : 200, "image/png", avatar == null ? new byte[0] : avatar);
        });
        server.thrift("/rpc/thrift/auth-service.copa", new AuthService.Processor<AuthService.Iface>(services));
        server.thrift("/rpc/thrift/account-service.copa", new AccountService.Processor<AccountService.Iface>(services));
        server.thrift("/rpc/thrift/user-service.copa", new UserService.Processor<UserService.Iface>(services));
        server.thrift("/rpc/thrift/tourist-services.copa", new TouristServices.Processor<TouristServices.Iface>(services));
    }

    private LoginResult login(PlatformData.Account account) {
        PlatformData.Client client = data.newClient(account.userId);
        LoginResult result = new LoginResult();
        result.setAuthUserInfo(new AuthUserInfo(account.userId, account.userName));
        result.setDigestAuthorizationRes(new DigestAuthorizationRes(data.clientIdOf(client), 0, 7200, client.token));
        result.setLoginResultExtInfo(new LoginResultExtInfo("TGT-" + account.userId));
        result.setTokenInfo(new TokenInfo(client.token));
        return result;
    }

    @Override
    public LoginResult loginAuth(CommArgs commArgs, String userName, String password, String verifyCode, UserType userType)
            throws AuthException, BizException {
        PlatformData.Account account = data.account(userName);
        if (account == null || !java.util.Base64.getEncoder().encodeToString(org.apache.commons.codec.digest.DigestUtils.md5(account.password)).equals(password)) {
            throw new BizException(1001, "用户名或密码错误");
        }
        return login(account);
    }

    @Override
    public void logout(CommArgs commArgs, String userId) throws AuthException, BizException {
        String user = data.userIdOf(commArgs);
        data.clients.values().removeIf(c -> c.userId.equals(user));
    }

    @Override
    public LoginResult loginWithOpendID(CommArgs commArgs, OpenAccountInfo openAccountInfo, UserType userType)
            throws AuthException, BizException {
        throw new BizException(1002, "不支持第三方登录");
    }

    @Override
    public AccountInfo registerAccountWithVerifyCode(CommArgs commArgs, String email, String mobileNum, String password,
            String userName, String nickName, String inviteCode, String verifyCode) throws AuthException, BizException {
        if (verifyCode == null || !verifyCode.equals(data.verifyCodes.get(mobileNum))) {
            throw new BizException(1003, "验证码错误");
        }
        if (data.account(mobileNum) != null || (userName != null && data.account(userName) != null)) {
            throw new BizException(1004, "该手机号已注册");
        }
        data.verifyCodes.remove(mobileNum);
        return new AccountInfo(data.addAccount(userName, mobileNum, email, password).userId);
    }

    @Override
    public void sendVerifyCode(CommArgs commArgs, String localCode, String mobileNum) throws AuthException, BizException {
        if (data.account(mobileNum) != null) {
            // a code up to 1000 reaches the caller (the app toasts higher ones), which offers the login on this message
            throw new BizException(409, "手机号已注册");
        }
        data.verifyCodes.put(mobileNum, String.format("%06d", random.nextInt(1000000)));
    }

    @Override
    public void validateVerifyCode(CommArgs commArgs, String localCode, String mobileNum, String verifyCode)
            throws AuthException, BizException {
        if (verifyCode == null || !verifyCode.equals(data.verifyCodes.get(mobileNum))) {
            throw new BizException(1003, "验证码错误");
        }
    }

    @Override
    public void saveAvatar(CommArgs commArgs, String userId, String format, ByteBuffer avatar) throws AuthException, BizException {
        avatars.put(data.userIdOf(commArgs), PlatformServer.bytes(avatar));
    }

    @Override
    public void editPassword(CommArgs commArgs, String oldPassword, String newPassword) throws AuthException, BizException {
        PlatformData.Account account = data.accountById(data.userIdOf(commArgs));
        if (!account.password.equals(oldPassword)) {
            throw new BizException(1005, "原密码错误");
        }
        account.password = newPassword;
    }

    @Override
    public void setUserInfo(CommArgs commArgs, UserInfo userInfo) throws AuthException, BizException {
        String userId = data.userIdOf(commArgs);
        userInfos.put(userId, userInfo.setUserId(userId));
    }

    @Override
    public UserInfo getUserInfo(CommArgs commArgs, String userCode) throws AuthException, BizException {
        String userId = data.userIdOf(commArgs);
        UserInfo info = userInfos.get(userId);
        if (info == null) {
            PlatformData.Account account = data.accountById(userId);
            // an account registered without a mail address has an empty one, as it has an empty avatar address
            info = new UserInfo().setUserId(userId).setUserName(account.userName).setMobileNum(account.mobile)
                    .setEmail(account.email == null ? "" : account.email).setFigureUrl("");
        }
        if (avatars.containsKey(userId)) {
            // a new upload gives a new address, so that the app fetches it again
            info = info.deepCopy().setFigureUrl(server.address() + AVATAR_PATH + userId + ".png?v=" + Arrays.hashCode(avatars.get(userId)));
        }
        return info;
    }

    @Override
    public void updateUserLocation(CommArgs commArgs, String personCode, String longitude, String latitude)
            throws AuthException, BizException {
        data.userIdOf(commArgs);
    }

    @Override
    public TouristObject touristLoginByGeolocation(CommArgs commArgs, String longitude, String latitude)
            throws AuthException, BizException {
        String name = "tourist" + (100000 + random.nextInt(900000));
        String password = Long.toHexString(random.nextLong());
        PlatformData.Account account = data.addAccount(name, null, null, password);
        account.tourist = true;
        // The app logs in again with the password it is handed, as it sends a login password: hashed.
        String sent = java.util.Base64.getEncoder().encodeToString(org.apache.commons.codec.digest.DigestUtils.md5(password));
        return new TouristObject(account.userId, name, sent, "游客", new TokenInfo(data.newClient(account.userId).token));
    }

    @Override
    public void touristLogout(CommArgs commArgs, String phrCode, String touristPhrCode) throws AuthException, BizException {
        PlatformData.Account account = data.accountById(String.valueOf(touristPhrCode));
        if (account != null && account.tourist) {
            data.accounts.remove(account.userName);
            data.accountsById.remove(account.userId);
        }
    }
}
