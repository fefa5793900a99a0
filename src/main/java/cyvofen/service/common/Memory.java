/*
 * Caches login and device values in fields and persists each one in a private SharedPreferences
 * file named by the constructor argument. Each getter returns its field when it is set, and
 * otherwise loads the field from the stored entry under the same key. Each setter updates the
 * field, then writes the key synchronously through commit. userId and tokenId are static, so every
 * instance shares them whatever file it opened, while the other values belong to each instance.
 * XKBaseApplication's instance must exist before an instance is constructed.
 */
package cyvofen.service.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cyvofen.frame.XKBaseApplication;

/**
 * @Description: 应用内存管理
 */
public class Memory {

    /**
     * *************************************************************** 单例记忆区
     */
    private static String userId;
    /**
     * Static, so once loaded or set, every Memory instance returns this value, even one backed by
     * a different preferences file.
     */
    private static String tokenId = null;

    /**
     * *************************************************************** 成员属性
     */
    private final SharedPreferences prefs;

    /**
     * Per-instance caches where null means not yet loaded, so a key absent from the file stays
     * null and is read again on every get.
     */
    private String userName;
    private String clientId;
    /**
     * Zero doubles as the not-loaded marker, so a stored count of 0 is read from prefs on every
     * call to getClientCount.
     */
    private long clientCount = 0;
    private String authTtl = null;
    private String initToken = null;
    private String deviceId;
    private String osVersion;
    private String deviceInfo;
    private String appId;
    private String appVersion;

    private final String ccs2 = "YOUR_CCS2_SECRET";

    /**
     * @param loginId SharedPreferences 文件名
     */
    public Memory(String loginId) {
        // The same loginId opens the same file from any instance; different ids keep separate
        // stores.
        prefs = XKBaseApplication.getInstance().getSharedPreferences(loginId, Context.MODE_PRIVATE);
    }

    /**
     * 返回TokenId
     *
     * @return
     */
    public String getTokenId() {

        // Tests for empty rather than null, so after removeTokenId the cache is refilled from
        // prefs on every call and returns the stored empty string.
        if (TextUtils.isEmpty(tokenId)) {
            tokenId = getPrefString("tokenId");
        }

        return tokenId;
    }

    /**
     * 设置TokenId
     *
     * @param tokenId
     */
    public void setTokenId(String tokenId) {
        Memory.tokenId = tokenId;
        setPrefString("tokenId", tokenId);
    }

    public void removeTokenId() {
        tokenId = null;
        // Stores an empty string instead of removing the key, so getTokenId then returns "" rather
        // than null.
        setPrefString("tokenId", "");
    }

    /**
     * 返回用户ID
     *
     * @return
     */
    public String getUserId() {
        // Null check only, so an empty userId, once loaded, is kept without reading prefs again.
        if (userId == null) {
            userId = getPrefString("userId");
        }
        return userId;
    }

    /**
     * 设置用户ID
     *
     * @param userId
     */
    public void setUserId(String userId) {
        Memory.userId = userId;
        setPrefString("userId", userId);
    }

    public void setUserName(String userName) {
        this.userName = userName;
        setPrefString("userName", userName);
    }

    public String getUserName() {
        if (userName == null) {
            this.userName = getPrefString("userName");
        }
        return this.userName;
    }

    public String getClientId() {
        if (clientId == null) {
            clientId = getPrefString("clientId");
        }
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
        setPrefString("clientId", clientId);
    }

    public long increaseClientCount() {
        // Loads the stored value first, then increments and persists it.
        setClientCount(getClientCount() + 1);
        // Returns the value just cached; for example, a stored 4 becomes 5 in memory and in prefs,
        // and 5 is returned.
        return getClientCount();
    }

    public long getClientCount() {
        if (clientCount == 0) {
            clientCount = prefs.getLong("clientCount", 0);
        }
        return clientCount;
    }

    public void setClientCount(long clientCount) {
        this.clientCount = clientCount;
        // commit writes synchronously on the calling thread before returning.
        prefs.edit().putLong("clientCount", clientCount).commit();
    }

    public String getAuthTtl() {
        if (authTtl == null) {
            authTtl = getPrefString("authTtl");
        }
        return authTtl;
    }

    public void setAuthTtl(String authTtl) {
        this.authTtl = authTtl;
        setPrefString("authTtl", authTtl);
    }

    public String getInitToken() {
        if (initToken == null) {
            initToken = getPrefString("initToken");
        }
        return initToken;
    }

    public void setInitToken(String initToken) {
        this.initToken = initToken;
        setPrefString("initToken", initToken);
    }

    public String getDeviceId() {
        if (deviceId == null) {
            deviceId = getPrefString("deviceId");
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        setPrefString("deviceId", deviceId);
    }

    public String getOsVersion() {
        if (osVersion == null) {
            osVersion = getPrefString("osVersion");
        }
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        setPrefString("osVersion", osVersion);
    }

    public String getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = getPrefString("deviceInfo");
        }
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
        setPrefString("deviceInfo", deviceInfo);
    }

    public String getAppId() {
        if (appId == null) {
            appId = getPrefString("appId");
        }
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
        setPrefString("appId", appId);
    }

    public String getAppVersion() {
        if (appVersion == null) {
            appVersion = getPrefString("appVersion");
        }
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        setPrefString("appVersion", appVersion);
    }

    public String getCcs2() {
        return this.ccs2;
    }


    public void setPrefString(String key, String value) {
        // The boolean from commit is ignored, so the setters update their field whether or not the
        // write succeeds.
        prefs
                .edit()
                .putString(key, value)
                .commit();
    }

    /**
     * Returns null for a missing key, which lets the null-checked getters keep loading until a
     * value has been stored.
     */
    public String getPrefString(String key) {
        return prefs
                .getString(key, null);
    }

}
