/*
 * Plain bean whose public fields callers set and read directly; only token also has a getter.
 */
package cyvofen.service.common.Authentication;

/**
 * <p><b>Description：</b>请求时发给服务器的鉴权对象 (the digest token of a REST request, sent
 * as JSON in the reqDigestAuthentication cookie)</p>
 **/
public class ReqDigestAuthentication {

    public String appId;
    public String appVersion;
    public String deviceId;
    public String osType;
    public String userID;
    //安全令牌
    public String token;

    public String getToken() {
        return token;
    }
}
