/*
 * Implements XKTencentAccountService on XKBaseServiceSupport and defines the logIn callback type
 * that setLogIn accepts; the authorization, callback and receiver methods keep no state, and
 * getOpenAccountInfo builds a new default OpenAccountInfo on each call.
 */
package cyvofen.service.account.openplatform.support;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.cyvofen.channel.base.rpc.thrift.auth.OpenAccountInfo;

import cyvofen.service.account.openplatform.XKTencentAccountService;
import cyvofen.service.common.service.XKBaseServiceSupport;

public class XKTencentAccountServiceSupport extends XKBaseServiceSupport implements XKTencentAccountService {

    /**
     * Callback that receives Tencent login results as separate strings plus a Bundle of raw
     * values; because it is nested here, the service interface imports this class to name it.
     */
    public interface logIn {
        void logInForTencent(Context context, String status, String openId, String figureUrl, String ret, String nickName, Bundle values,
                             String name);
    }

    /**
     * Tencent Weibo authorization
     */
    @Override
    public void tencentAuthorize(Context context, Handler mHandler) {

    }

    @Override
    public void setLogIn(logIn logInCallback) {

    }

    /**
     * Unregister the broadcast receiver
     */
    @Override
    public void unregisterBroadcastReceiver(Context context) {
    }

    /**
     * Tencent Weibo authorization data
     *
     * @return OpenAccountInfo
     */
    @Override
    public OpenAccountInfo getOpenAccountInfo() {
        return new OpenAccountInfo();
    }


}
