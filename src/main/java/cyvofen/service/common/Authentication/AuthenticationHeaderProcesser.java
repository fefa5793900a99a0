/*
 * Builds and reads the digest-authentication token that REST calls carry in cookies. For outgoing
 * calls, doCookieManage collects app, device, user and token values from a "thrift" Memory, turns
 * them into JSON, Base64-encodes the result and stores it as a "reqDigestAuthentication" cookie in
 * the shared static CookieManager. For responses, parseResponseHeaderForCookie reads each
 * Set-Cookie header. A "resDigestAuthentication" cookie is decoded, parsed and its token saved
 * back to Memory, while any other cookie goes into the cookie store.
 */
package cyvofen.service.common.Authentication;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.util.Base64;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

import cyvofen.frame.Log;
import cyvofen.frame.ObjectMapperFactory;
import cyvofen.service.common.Memory;
import cyvofen.service.common.rest.HttpRequest;
import cyvofen.service.common.rest.XKBaseRestSupport;

/**
 * <p><b>Title：AuthenticationHeaderProcesser.java<b></p>
 * <p><b>Description：</b>负责发送请求时获取请求头和处理请求返回时的响应头</p>
 **/
@TargetApi(9)
public class AuthenticationHeaderProcesser {

    /**
     * Static, but every constructor call overwrites it, so all instances log under the tag passed
     * most recently.
     */
    private static String TAG = "AuthenticationHeaderProcesser";

    /**
     * One store shared by all instances and both static methods, so cookies saved from a response
     * are visible when the next request is prepared.
     */
    public static CookieManager cookieManager = new CookieManager();

    /**
     * Source of the identity fields sent with each request, and the place where updateToken writes
     * a new token.
     */
    private Memory memory = new Memory("thrift");

    public AuthenticationHeaderProcesser(String tag) {
        TAG = tag;
    }

    /**
     * 把服务端返回的用base64编码的token转换成对象
     */
    @TargetApi(8)
    public ResDigestAuthentication parseHeader(String resBase64Header) {
        // Stays null when the input is empty, when decoding fails or when the JSON cannot be
        // mapped, so callers must handle a null result.
        ResDigestAuthentication resDigestAuthentication = null;
        if (!TextUtils.isEmpty(resBase64Header)) {
            String jsonStr = null;
            try {
                // NO_WRAP matches the flag used in getEncodeDigestAuthentication, so values
                // encoded by this class decode the same way.
                jsonStr = new String(Base64.decode(resBase64Header, Base64.NO_WRAP), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.w(TAG, "【TOKEN】解析返回TOKEN时发生异常", e);
            }
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    resDigestAuthentication = ObjectMapperFactory.getBaseMapper().readValue(jsonStr, ResDigestAuthentication.class);
                } catch (IOException e) {
                    Log.w(TAG, "【TOKEN】解析返回TOKEN时发生异常", e);
                }
            }
        }
        return resDigestAuthentication;
    }

    /**
     * 重新封装TOKEN以供发送请求时使用
     */
    @TargetApi(8)
    public String getEncodeDigestAuthentication(ReqDigestAuthentication reqDigestAuthentication) {
        String headValue = null;
        try {
            // If serialization fails, headValue stays null, the encoding step is skipped and null
            // is returned.
            headValue = ObjectMapperFactory.getBaseMapper().writeValueAsString(reqDigestAuthentication);
        } catch (JsonProcessingException e) {
            Log.w(TAG, "【TOKEN】rest请求生成request请求头时发生异常", e);
        }
        if (!TextUtils.isEmpty(headValue)) {
            try {
                headValue = Base64.encodeToString(headValue.getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
                Log.w(TAG, "【TOKEN】rest请求生成request请求头时发生异常", e);
            }
        }
        return headValue;
    }

    public static AuthenticationHeaderProcesser doCookieManage(URL url) {
        // A processer is returned even when url is null, so the caller can still use it to parse
        // the response.
        AuthenticationHeaderProcesser authenticationHeaderProcesser = new AuthenticationHeaderProcesser(TAG);
        if (url != null) {
            ReqDigestAuthentication reqDigestAuthentication = authenticationHeaderProcesser.getReqDigestAuthentication();
            String headValue = authenticationHeaderProcesser.getEncodeDigestAuthentication(reqDigestAuthentication);
            HttpCookie cookie = null;
            boolean alreadyExist = false;
            try {
                List<HttpCookie> cookies = cookieManager.getCookieStore().get(url.toURI());
                for (HttpCookie c : cookies) {
                    // The last cookie named "reqDigestAuthentication" in the list decides the
                    // outcome: a different value marks it for replacement, and an equal value
                    // means nothing needs to change.
                    if (TextUtils.equals(c.getName(), "reqDigestAuthentication") && !TextUtils.equals(c.getValue(), reqDigestAuthentication.getToken())) {
                        cookie = c;
                        alreadyExist = false;
                    } else if (TextUtils.equals(c.getName(), "reqDigestAuthentication") && TextUtils.equals(c.getValue(), reqDigestAuthentication.getToken())) {
                        alreadyExist = true;
                        cookie = null;
                    }
                }
                // If no cookie was marked for replacement, the whole store is cleared before the
                // new cookie is added. For an empty store, removeAll runs and then the single new
                // cookie is added.
                if (!alreadyExist) {
                    if (cookie != null) {
                        cookieManager.getCookieStore().remove(new URI(XKBaseRestSupport.getServer()), cookie);
                    } else {
                        cookieManager.getCookieStore().removeAll();
                    }
                    // The cookie is stored under the server URI from XKBaseRestSupport, not under
                    // the request url.
                    cookieManager.getCookieStore().add(new URI(XKBaseRestSupport.getServer()), new HttpCookie("reqDigestAuthentication", headValue));
                }
            } catch (URISyntaxException e) {
            }
        }
        return authenticationHeaderProcesser;
    }

    public static ResDigestAuthentication parseResponseHeaderForCookie(HttpRequest request, URL url, AuthenticationHeaderProcesser authenticationHeaderProcesser) {
        // With no Set-Cookie header the loop is skipped and null is returned.
        List<String> headerValues = request.headers().get("Set-Cookie");
        ResDigestAuthentication resDigestAuthentication = null;
        if (headerValues != null) {
            for (String headerValue : headerValues) {
                List<HttpCookie> cookies = HttpCookie.parse(headerValue);
                // Only the first cookie parsed from each header line is looked at.
                HttpCookie cookie = cookies.get(0);
                if (TextUtils.equals(cookie.getName(), "resDigestAuthentication")) {
                    // If several headers carry this cookie, the last one parsed is returned, and
                    // each one may update the stored token.
                    resDigestAuthentication = authenticationHeaderProcesser.parseHeader(cookie.getValue());
                    authenticationHeaderProcesser.updateToken(resDigestAuthentication);
                } else {
                    try {
                        cookieManager.getCookieStore().add(url.toURI(), cookie);
                    } catch (URISyntaxException e) {
                    }
                }
            }
        }
        return resDigestAuthentication;
    }

    /**
     * 获取ReqDigestAuthentication对象
     *
     * @return ReqDigestAuthentication
     */
    public ReqDigestAuthentication getReqDigestAuthentication() {
        // Built fresh on every call, so it always reflects the current contents of Memory. osType
        // is fixed to "ANDROID".
        ReqDigestAuthentication reqDigestAuthentication = new ReqDigestAuthentication();
        reqDigestAuthentication.appId = memory.getAppId();
        reqDigestAuthentication.appVersion = memory.getAppVersion();
        reqDigestAuthentication.deviceId = memory.getDeviceId();
        reqDigestAuthentication.osType = "ANDROID";
        reqDigestAuthentication.userID = memory.getUserId();
        reqDigestAuthentication.token = memory.getTokenId();
        return reqDigestAuthentication;
    }

    /**
     * 存储Token
     */
    public boolean updateToken(ResDigestAuthentication res) {
        boolean isTokenUpdatad = false;
        // The token is written only when res is non-null and its token is non-empty and different
        // from the stored one. The return value is true only in that case.
        if (res != null && !TextUtils.equals(res.getToken(), memory.getTokenId()) && !TextUtils.isEmpty(res.getToken())) {
            memory.setTokenId(res.getToken());
            isTokenUpdatad = true;
        }
        return isTokenUpdatad;
    }
}
