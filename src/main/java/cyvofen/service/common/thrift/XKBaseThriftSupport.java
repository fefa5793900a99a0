/*
 * Base for Thrift RPC clients. It keeps process-wide identity and auth state in a static Memory,
 * picks a server URL, and runs each call over THttpClient with TCompactProtocol. initBaseArgs must
 * be called first to fill the device and app fields, and setToken after login to store the digest
 * credentials. A call goes through invoke, which checks network and login, builds CommArgs (adding
 * a SHA-256 access token when login is required), then hands the protocol to the subclass's run
 * override keyed by markId. Transport, auth and plain Thrift errors are logged and give null,
 * while business errors with code up to 1000 are rethrown.
 */
package cyvofen.service.common.thrift;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.cyvofen.channel.base.rpc.thrift.auth.LoginResult;
import com.cyvofen.channel.common.rpc.thrift.message.AppInfo;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.AuthMode;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.channel.common.rpc.thrift.message.DeviceType;
import com.cyvofen.channel.common.rpc.thrift.message.DigestAuthenticationReq;
import com.cyvofen.channel.common.rpc.thrift.message.I18nInfo;
import com.cyvofen.channel.common.rpc.thrift.message.Language;
import com.cyvofen.channel.common.rpc.thrift.message.Region;
import com.cyvofen.channel.common.rpc.thrift.message.TerminalInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.widget.Toast;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.Memory;
import cyvofen.service.common.sqlite.XKSyncEntity;

/**
 * HSP协议入口类
 *
 */
public abstract class XKBaseThriftSupport {

    /**
     * Selects which built-in entry getServer and getPushServer return. Being static, it is shared
     * by every instance, and it is ignored for whichever address setServerAddress has set to
     * non-null.
     */
    private static int SERVER_ADDRESS_INDEX = 0;
    // 应用程序上下文，由initBaseArgs设置。
    private static Context context;
    // 同步调用时请求超时时间，单位：毫秒。
    private static final int DEFAULT_TIMEOUT = 12 * 1000;
    // 全局内存。
    private static final Memory MEMORY = new Memory("thrift");
    /**
     * Starts true, so calls that need login go out until setLoginPassed(false). While it is false,
     * invoke sends no request for loginned calls and returns null.
     */
    public static boolean LOGIN_PASSED = true;

    /**
     * Per-instance converter behind valueOfThrift and thriftOfValue.
     */
    private final ThriftConvertHelper thriftConvertHelper = new ThriftConvertHelper();

    public static int getServerAddressIndex() {
        return SERVER_ADDRESS_INDEX;
    }

    public static void setServerAddressIndex(int serverAddressIndex) {
        SERVER_ADDRESS_INDEX = serverAddressIndex;
    }

    // The addresses set by AppConfig.readConfig (server.address and push.address in
    // config.properties); when set, getServer and getPushServer return them instead of the
    // addresses the index selects.
    private static String SERVER_ADDRESS;
    private static String PUSH_SERVER_ADDRESS;

    /**
     * Each override stands on its own: passing null for one of them brings back index-based
     * selection for that one only.
     */
    public static void setServerAddress(String serverAddress, String pushServerAddress) {
        SERVER_ADDRESS = serverAddress;
        PUSH_SERVER_ADDRESS = pushServerAddress;
    }

    /**
     * Writes the same user id that setToken and clearToken manage. getCommArgs and calAccessToken
     * read it back through getUserId.
     */
    public static void setUserId(String userId) {
        MEMORY.setUserId(userId);
    }

    public static void setLoginPassed(boolean loginPassed) {
        LOGIN_PASSED = loginPassed;
    }

    public static String getUserId() {
        return MEMORY.getUserId();
    }

    /**
     * 【特别注意】需要在程序的入口（比如Application类的启动器方法）进行本方法调用。
     *
     * @param context Android的应用程序上下文
     * @param appId   应用ID
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void initBaseArgs(Context context, String appId) {
        XKBaseThriftSupport.context = context;
        // 设备ID
        try {
            // ANDROID_ID becomes the deviceId sent in TerminalInfo and hashed into the access
            // token. On failure the literal "error" is stored, so this method never leaves the
            // field unset.
            MEMORY.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            MEMORY.setDeviceId("error");
            Log.e("initBaseArgs:DEVICE_ID", e.toString(), e);
        }
        // 系统版本
        MEMORY.setOsVersion(android.os.Build.VERSION.RELEASE);
        // 型号
        MEMORY.setDeviceInfo(android.os.Build.MODEL);
        // 应用ID
        MEMORY.setAppId(appId);
        // 应用版本
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // versionName is sent in AppInfo and is also part of the first digest in
            // calAccessToken, so it affects every token.
            MEMORY.setAppVersion(packInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            MEMORY.setAppVersion("error");
            Log.e("error", e.toString(), e);
        }
    }

    /**
     * Copies the login reply into MEMORY: clientId, initial count, TTL and initial token all feed
     * calAccessToken on later logged-in calls. Expects both getAuthUserInfo and
     * getDigestAuthorizationRes to be non-null.
     */
    protected void setToken(LoginResult result) {
        MEMORY.setUserId(result.getAuthUserInfo().getUserId());
        MEMORY.setClientId(result.getDigestAuthorizationRes().getClientId());
        MEMORY.setClientCount(result.getDigestAuthorizationRes().getInitialCount());
        MEMORY.setAuthTtl(String.valueOf(result.getDigestAuthorizationRes().getAuthTtl()));
        MEMORY.setInitToken(result.getDigestAuthorizationRes().getInitialToken());
    }

    /**
     * Resets what setToken writes and puts the count back to 0. The token id and ccs2 values that
     * getCommArgs and calAccessToken also read are left as they are.
     */
    protected void clearToken() {
        MEMORY.setUserId(null);
        MEMORY.setClientId(null);
        MEMORY.setClientCount(0);
        MEMORY.setAuthTtl(null);
        MEMORY.setInitToken(null);
    }

    /**
     * 服务器地址
     *
     * @param markId 接口标识
     * @return String 地址
     */
    public static String getServer(int markId) {
        // A non-null override wins. Otherwise the index picks a fixed base URL, and markId plays
        // no part in the choice.
        if (SERVER_ADDRESS != null) {
            return SERVER_ADDRESS;
        }

        String result;
        // 服务器切换
        switch (SERVER_ADDRESS_INDEX) {
            case 0: // 【正试环境1】
                result = "http://i.api.example";
                break;
            case 1: // 【正式环境2】
                result = "http://dli.api.example";
                break;
            case 2: // 【测试环境1】
                result = "http://ti2.api.example";
                break;
            case 3: // 【测试环境2】
                result = "https://10.32.144.112:6443";
                break;
            case 4: // 【开发环境1】
                result = "http://10.32.144.120:7002";
                break;
            case 5: // 【测试环境3】
                result = "http://10.10.18.200:9085";
                break;
            case 6: // 【测试环境4】
                result = "http://10.10.18.200:9084";
                break;
            case 18: // 【测试环境1-D】
                result = "http://10.10.15.207:8080";
                break;
            case 61: // 【开发环境数据源专用】
                result = "http://192.168.199.112:8080";
                break;
            case 71: // 【开发环境1-C】
                result = "http://10.32.226.100:8080";
                break;
            case 81: // 【开发环境1-D】
                result = "http://10.32.170.58:8080";
                break;
            case 91: // 【开发环境】
                result = "http://10.32.170.54:8080";
                break;
            case 101: // 【开发环境】
                result = "http://10.32.170.56:8080";
                break;
            case 1101:
                result = "http://10.32.170.73:8080";
                break;
            // Any index with no case here, negatives included, gets the same address as index 0.
            default:
                result = "http://i.api.example";
                break;
        }
        return result;


    }

    /**
     * 消息推送服务器地址
     *
     * @return String
     */
    public static String getPushServer() {
        // The built-in entries are bare hosts with no scheme or port, unlike the URLs from
        // getServer.
        if (PUSH_SERVER_ADDRESS != null) {
            return PUSH_SERVER_ADDRESS;
        }
        // 服务器切换
        String result;
        switch (SERVER_ADDRESS_INDEX) {
            case 1: // 【正式环境2】
                result = "dlpush.api.example";
                break;
            case 0: // 【正试环境1】
                result = "push.api.example";
                break;
            case 2: // 【测试环境1】
                result = "10.10.13.26";
                break;
            case 3: // 【测试环境2】
            case 18: // 【测试环境1-D】
            case 4: // 【开发环境1】
            case 5:
            case 6:
            case 61: // 【开发环境数据源专用】
            case 71: // 【开发环境1-C】
            case 81: // 【开发环境1-D】
            case 101: // 【开发环境】
                result = "10.32.144.102";
                break;
            case 91: // 【开发环境】
                result = "10.32.170.102";
                break;
            // Indexes with no case here, such as 1101 which getServer does list, fall back to the
            // index 0 host.
            default:
                result = "push.api.example";
                break;
        }
        return result;
    }

    /**
     * Always the same path, whatever markId is. invoke joins server + this path + uri with no
     * separator handling, so uri must begin with a slash.
     */
    protected String getApplicationPath(int markId) {
        String appPath = "/hsplatform";
        return appPath;
    }

    /**
     * 【特别注意】异常处理 TTransportException
     *
     * @param logTag
     * @param e
     */
    private void onTTransportException(String logTag, TTransportException e) {
        // When the cause is a socket timeout and ReceiveSocketTimeout.get() is true, the timeout
        // leaves invoke as an IllegalStateException instead of a null result, so a catch for
        // BizException alone does not catch it.
        Log.e(logTag, "TTransportException", e);
        // 是否抛出超时异常
        if (SocketTimeoutException.class.isInstance(e.getCause()) && ReceiveSocketTimeout.get())
            throw new IllegalStateException("网络请求超时", e.getCause());
        // 是否提示超时异常
        final String toast = ToastSocketTimeout.get();
        // A non-null message from ToastSocketTimeout is posted to the main handler, so the toast
        // shows on the UI thread even when invoke runs on a worker thread.
        if (toast != null)
            XKBaseApplication.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.showToast(XKBaseApplication
                            .getInstance(), toast, false);
                }
            });

    }

    /**
     * 【特别注意】同步调用业务根接口。
     *
     * @param markId   接口标识
     * @param uri      同步调用业务地址
     * @param loginned 是否需要登入
     * @param logTag   日志输出的TAG
     * @param args     调用业务的参数。
     * @return 同步调用业务的返回结果。
     */
    protected <T> T invoke(String uri, boolean loginned, final int markId, String logTag, Object... args)
            throws BizException {
        // Uses the 12-second DEFAULT_TIMEOUT for both connect and read.
        return invoke(uri, loginned, markId, DEFAULT_TIMEOUT, logTag, args);
    }

    /**
     * 【特别注意】THRIFT同步调用接口。
     *
     * @param markId   接口标识
     * @param uri      同步调用业务地址
     * @param loginned 是否需要登入
     * @param logTag   日志输出的TAG
     * @param args     调用业务的参数。
     * @param timeout  超时时间，单位：毫秒
     * @return 同步调用业务的返回结果。
     */
    protected <R> R invoke(String uri, boolean loginned, final int markId,
                           int timeout, String logTag, Object... args) throws BizException {
        long beginTime = System.currentTimeMillis();
        Log.e("Thrift", "调用:" + logTag + "，开始");

        R result = null;
        // 【特别注意】无可用网络时不发起请求。
        if (!ConnectionDetector.isConnectingToInternet(XKBaseApplication.getInstance())) {
            Log.e("Thrift", "调用:" + logTag + "，结束【网络未链接】花费时间:" + (System.currentTimeMillis() - beginTime)
                    + "毫秒");
        } else if (loginned && !LOGIN_PASSED) {
            Log.e("Thrift", "调用:" + logTag + "，结束【需要登录的接口登录未通过】花费时间:" + (System.currentTimeMillis() - beginTime)
                    + "毫秒");
            // 是否提示握手异常
            final String toast = ToastSocketTimeout.get();
            if (toast != null)
                XKBaseApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.showToast(XKBaseApplication
                                .getInstance(), toast, false);
                    }
                });
        } else {
            TTransport transport = null;
            try {
                String server = getServer(markId);
                String appPath = getApplicationPath(markId);
                String url = server + appPath + uri;
                Log.e("FT_TJGJ", "invoke -- url:" + url);
                // Builds a new HttpClient and connection manager for every call.
                HttpClient client = getHttpsClient();
                THttpClient thc = new THttpClient(url, client);
                thc.setConnectTimeout(timeout);
                thc.setReadTimeout(timeout);
                transport = thc;
                transport.open();
                TProtocol protocol = new TCompactProtocol(transport);
                // CommArgs is built only after the network and login checks pass, so the client
                // count is consumed only by calls that reach this point.
                CommArgs commArgs = this.getCommArgs(loginned);
                // The cast to R is unchecked. A wrong R fails with ClassCastException at the
                // caller's assignment, not here.
                result = (R) run(markId, protocol, commArgs, args);
            } catch (TTransportException e) {
                onTTransportException(logTag, e);
                // Compares the transport message exactly. onTTransportException may already have
                // posted its own toast, so a 500 can produce two toasts.
                if ("HTTP Response code: 500".equals(e.getMessage()))
                    XKBaseApplication.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.showToast(XKBaseApplication.getInstance(), "服务器忙，请稍后再试", false);
                        }
                    });
            } catch (AuthException e) {
                // Auth failures are only logged. The caller gets null, and no token state is
                // cleared.
                Log.e(logTag, "AuthException", e);
            } catch (final BizException e) {
                Log.e("Thrift", "调用:" + logTag + "，结束【业务异常" + String.valueOf(e) + "】花费时间:"
                        + (System.currentTimeMillis() - beginTime) + "毫秒");
                // Codes above 1000 count as user-facing: the message is toasted and null is
                // returned. Codes up to 1000 propagate to the caller and skip the end-of-call log
                // below.
                if (e.getCode() > 1000) {
                    // 友好提示异常信息
                    XKBaseApplication.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.showToast(XKBaseApplication
                                    .getInstance(), e.getMessage(), false);
                        }
                    });
                } else {
                    throw e;
                }
            } catch (TException e) {
                // Must come after the TTransportException handler, since that is a subclass and
                // the more specific handler has to match first.
                Log.e(logTag, "TException", e);
            } finally {
                // Runs on every path, rethrows included, so each call's transport is closed.
                if (transport != null)
                    transport.close();
            }
            // Logged as a normal end even when an exception was caught and null is returned.
            Log.e("Thrift", "调用:" + logTag + "，结束【正常结束】花费时间:" + (System.currentTimeMillis() - beginTime)
                    + "毫秒");
        }

        return result;
    }

    /**
     * 特别注意】THRIFT子类根据markId实现具体调用接口。
     *
     * @param markId   接口标识
     * @param protocol TCompactProtocol实例。
     * @param commArgs 调用业务的公共参数。
     * @param args     调用业务的参数。
     * @return 同步调用业务的返回结果。
     * @throws TTransportException THRIFT通讯异常
     * @throws AuthException       登录认证异常
     * @throws BizException        业务异常
     * @throws TException          其他异常
     */
    protected Object run(final int markId, TProtocol protocol, CommArgs commArgs,
                         Object... args) throws TTransportException,
            AuthException, BizException, TException {
        // The default returns null. For any markId a subclass does not handle, invoke returns null
        // after a full connection setup.
        return null;
    }

    /**
     * 【特别注意】获取调用业务的公共参数。
     *
     * @param loginned 是否需要登入
     * @return 调用业务的公共参数。
     */
    private CommArgs getCommArgs(boolean loginned) {
        // 设备信息
        TerminalInfo terminalInfo = new TerminalInfo(DeviceType.ANDROID,
                MEMORY.getDeviceId(), MEMORY.getOsVersion(),
                MEMORY.getDeviceInfo());
        // 应用信息
        AppInfo appInfo = new AppInfo(MEMORY.getAppId(),
                MEMORY.getAppVersion());
        // 地区和语言
        I18nInfo i18nInfo = new I18nInfo(Region.CN, Language.ZH_CN);
        // 组装公共参数
        CommArgs commArgs = new CommArgs(terminalInfo, appInfo, null,
                i18nInfo, AuthMode.NONE, null, false);
        // 需要登入
        if (loginned) {
            // 随机字符串
            String nonce = getRandomString(100);
            // The same 100-letter nonce is hashed into the token and sent in the request. The
            // count put into the request is read after calAccessToken has incremented it.
            DigestAuthenticationReq dar;
            // the count sent is the one in the token: no other thread's call moves it in between
            synchronized (MEMORY) {
                // 客户端授权令牌
                String accessToken = calAccessToken(nonce);
                // 摘要信息
                dar = new DigestAuthenticationReq(
                        MEMORY.getClientId(), MEMORY.getClientCount(), nonce,
                        accessToken, MEMORY.getTokenId());
            }
            // 用户ID
            commArgs.setUserId(this.getUserId());
            // 登入模式
            commArgs.setAuthMode(AuthMode.DIGEST);
            // 摘要信息
            commArgs.setDigestAuthenticationReq(dar);
        } else {
            // 用户ID
            commArgs.setUserId(null);
            // 登入模式
            commArgs.setAuthMode(AuthMode.NONE);
            // 摘要信息
            commArgs.setDigestAuthenticationReq(null);
        }
        // For non-login calls the else branch sets the same values the constructor already set, so
        // both paths end in a consistent object.
        return commArgs;
    }

    /**
     * 客户端授权令牌
     *
     * @param nonce 随机字符串
     * @return 客户端授权令牌
     */
    private String calAccessToken(String nonce) {

        // The token is built from three SHA-256 hex digests. The first covers
        // deviceType|deviceId|appId|appVer|userId|nonce|clientId, the second covers
        // initToken||count||ccs2, and the third covers the first + "DIGEST001" + the second. A
        // null field is appended as the text "null" by StringBuilder.
        int deviceType = DeviceType.ANDROID.getValue();
        String deviceId = MEMORY.getDeviceId();
        String appId = MEMORY.getAppId();
        String appVer = MEMORY.getAppVersion();
        String userId = this.getUserId();
        String clientId = MEMORY.getClientId();

        StringBuilder digestSrcBuf = new StringBuilder();
        digestSrcBuf.append(deviceType).append("|");
        digestSrcBuf.append(deviceId).append("|");
        digestSrcBuf.append(appId).append("|");
        digestSrcBuf.append(appVer).append("|");
        digestSrcBuf.append(userId).append("|");
        digestSrcBuf.append(nonce).append("|");
        digestSrcBuf.append(clientId);
        // DigestUtils.sha256(String) hashes the UTF-8 bytes, and encodeHex turns the 32-byte
        // result into 64 lowercase hex characters.
        String sha1Cal1 = new String(Hex.encodeHex(DigestUtils
                .sha256(digestSrcBuf.toString())));

        String token = MEMORY.getInitToken();
        // Each call uses up one count. The caller's lock on MEMORY keeps this increment together
        // with the count it sends.
        String count = Long.toString(MEMORY.increaseClientCount());
        String constStr = MEMORY.getCcs2();

        digestSrcBuf = new StringBuilder();
        digestSrcBuf.append(token).append("||");
        digestSrcBuf.append(count).append("||");
        digestSrcBuf.append(constStr);
        String sha1Cal2 = new String(Hex.encodeHex(DigestUtils
                .sha256(digestSrcBuf.toString())));

        digestSrcBuf = new StringBuilder();
        // Only the two hex strings and a fixed literal are hashed here, so the access token is
        // also 64 lowercase hex characters.
        digestSrcBuf.append(sha1Cal1).append("DIGEST001").append(sha1Cal2);
        String accessToken = new String(Hex.encodeHex(DigestUtils
                .sha256(digestSrcBuf.toString())));

        return accessToken;
    }

    /**
     * 【特别注意】获取随机码
     *
     * @param len 随机字符串的长度
     * @return 随机字符串，所有的字符均为[a-i]
     */
    private String getRandomString(int len) {
        char[] ch = new char[len];
        Random rd = new Random();
        // nextInt(9) gives 0..8, so every char is 'a'..'i'; for example, 3 gives 'd'. len 0 gives
        // an empty string, and a negative len throws NegativeArraySizeException.
        for (int i = 0; i < len; i++)
            ch[i] = (char) (rd.nextInt(9) + 'a');
        return new String(ch);
    }

    /**
     * 【特别注意】获取u：THRIFT 对象
     *
     * @param beanClass u：PO类。
     * @param instance  THRIFT 对象，可以为null
     * @return beanClass对象
     */
    public <T> T valueOfThrift(Class<T> beanClass, Object instance) {
        Object result;
        try {
            // Any conversion failure is logged and becomes null, so a null return may mean
            // failure.
            result = thriftConvertHelper.valueOfThrift(beanClass, instance);
        } catch (Exception e) {
            result = null;
            Log.e("XKBaseThriftSupport", "valueOfThrift", e);
        }
        return (T) result;
    }

    /**
     * 【特别注意】根据u：PO产生u：THRIFT 对象
     *
     * @param instance beanClass对象，可以为null
     * @return THRIFT 对象
     */
    public <T> T thriftOfValue(Object instance) {
        Object result;
        try {
            // As with valueOfThrift, failures become null, and the cast to T is unchecked.
            result = thriftConvertHelper.thriftOfValue(instance);
        } catch (Exception e) {
            result = null;
            Log.e("XKBaseThriftSupport", "thriftOfValue", e);
        }
        return (T) result;
    }

    /**
     * 【特别注意】根据提交的entityId和返回的entityId集合更新更新服务器ID。
     *
     * @param entityList    提交的entityId集合
     * @param modifiedIdMap 接口提交返回的entityId集合
     */
    protected void setServerId(List<? extends XKSyncEntity> entityList, Map<String, String> modifiedIdMap) {
        // Matches by local entityId and changes the entities in place. For example, the map
        // {"a1":"100"} sets serverId "100" on the entity whose id is a1. Entities missing from the
        // map keep their serverId, and map keys with no matching entity are ignored.
        if (entityList == null || entityList.isEmpty() || modifiedIdMap == null || modifiedIdMap.isEmpty())
            return;
        for (XKSyncEntity entity : entityList) {
            String entityId = entity.getEntityId();
            String serverId = modifiedIdMap.get(entityId);
            if (serverId != null) {
                entity.setServerId(serverId);
            }
        }
    }

    /**
     * 【特别注意】服务器是否可达
     *
     * @return
     */
    public boolean isServerReachable() {
        boolean result = false;
        // Takes only the host of the configured server. isReachable blocks for up to 6 seconds
        // after name lookup, and a malformed URL or unknown host ends as false.
        String server = getServer(0);
        int timeOut = 6000;
        try {
            // getServer返回的是URL，这里只取主机名
            result = InetAddress.getByName(new URL(server).getHost()).isReachable(timeOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A fresh client is built on every call. Any setup exception is logged and null is returned.
     */
    public HttpClient getHttpsClient() {
        HttpClient client = null;
        try {
            SchemeRegistry schReg = null;
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // An empty keystore loaded from a null stream only meets the superclass constructor.
            // Trust actually comes from the default trust managers inside SSLSocketFactoryEx.
            trustStore.load(null, null);
            SSLSocketFactory sf = new SSLSocketFactoryEx(trustStore);
            // 主机名验证
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            HttpParams params = new BasicHttpParams();
            // 设置一些基本参数
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            // Requests with a body send Expect: 100-continue and wait for the server's interim
            // reply before sending the body.
            HttpProtocolParams.setUseExpectContinue(params, true);

            // 设置http和https支持
            schReg = new SchemeRegistry();
            schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            // An https URL with no explicit port connects to 6443 here, not 443.
            schReg.register(new Scheme("https", sf, 6443));

            ClientConnectionManager conManager = new ThreadSafeClientConnManager(
                    params, schReg);

            client = new DefaultHttpClient(conManager, params);
        } catch (Exception e) {
            Log.e("XKBaseThriftSupport", "生成https客户端发生异常", e);
        }
        return client;
    }


    /**
     * Hands out sockets from its own SSLContext, which uses the platform's default trust managers,
     * and checks the host name itself on layered sockets.
     */
    class SSLSocketFactoryEx extends SSLSocketFactory {

        /**
         * The initializer runs before the constructor body, so sslContext exists when init is
         * called. A getInstance failure comes out as the constructor's NoSuchAlgorithmException.
         */
        SSLContext sslContext = SSLContext.getInstance("SSL");

        public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null keystore makes the factory use the platform's default trusted CAs.
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();

            // With no key managers, no client certificate is offered. A null random source gives
            // the default SecureRandom.
            sslContext.init(null, trustManagers, null);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            // For layering over an existing socket, verify throws on a host-name mismatch, so the
            // socket is returned only when the name matches.
            getHostnameVerifier().verify(host, sslSocket);
            return sslSocket;
        }

        @Override
        public Socket createSocket() throws IOException {
            // Returns an unconnected socket for the connection manager to connect later.
            return sslContext.getSocketFactory().createSocket();
        }
    }
}
