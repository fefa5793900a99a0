/*
 * Holds the token and status code that the server returns as Base64-encoded JSON, with helpers to
 * test for success and to build an instance from a raw cookie string.
 */
package cyvofen.service.common.Authentication;

import java.util.Map;

import cyvofen.frame.CookieParser;

/**
 * <p><b>Title：ResDigestAuthentication.java<b></p>
 * <p><b>Description：</b>服务器返回的鉴权对象</p>
 **/

public class ResDigestAuthentication {

    /**
     * The status code that success() treats as a successful authentication. The comparison is an
     * exact string match.
     */
    public static final String AUTHEN_SUCCESS_STR = "01021000";
    //安全令牌
    public String token;
    //状态码
    public String statusCode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public static boolean success(ResDigestAuthentication res) {
        // Returns false for a null response as well as for any other status code.
        return res != null && AUTHEN_SUCCESS_STR.equals(res.getStatusCode());
    }

    public static ResDigestAuthentication getInstanceFromCookie(String menu) {
        Map<String, String> cookieMap = CookieParser.parse(menu);
        ResDigestAuthentication res = null;
        // Returns null when the parsed cookies have no "resDigestAuthentication" key. Otherwise
        // the result is whatever parseHeader gives, which may also be null.
        if (cookieMap.size() != 0 && cookieMap.containsKey("resDigestAuthentication")) {
            AuthenticationHeaderProcesser authenticationHeaderProcesser = new AuthenticationHeaderProcesser("ResDigestAuthentication");
            String headerValue = cookieMap.get("resDigestAuthentication");
            res = authenticationHeaderProcesser.parseHeader(headerValue);
        }
        return res;
    }

    @Override
    public String toString() {
        return "ResDigestAuthentication{" +
                "token='" + token + '\'' +
                ", statusCode='" + statusCode + '\'' +
                '}';
    }
}
