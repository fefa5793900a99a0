/*
 * Declares the Tencent authorization contract, and its ServiceSupport annotation links it to
 * XKTencentAccountServiceSupport; authorization takes a Context and a Handler, results are read
 * through getOpenAccountInfo, and unregisterBroadcastReceiver takes the Context that holds the
 * receiver.
 */
package cyvofen.service.account.openplatform;

import android.content.Context;
import android.os.Handler;

import com.cyvofen.channel.base.rpc.thrift.auth.OpenAccountInfo;

import cyvofen.service.account.openplatform.support.XKTencentAccountServiceSupport;
import cyvofen.service.common.service.ServiceSupport;

@ServiceSupport(support = XKTencentAccountServiceSupport.class)
public interface XKTencentAccountService {

    /**
     * Tencent Weibo authorization
     */
    public void tencentAuthorize(Context context, Handler mHandler);

    /**
     * Tencent Weibo authorization data
     *
     * @return OpenAccountInfo
     */
    public OpenAccountInfo getOpenAccountInfo();


    /**
     * Takes the logIn callback type nested in the support class, so this interface needs that
     * class in order to name the type.
     */
    public void setLogIn(XKTencentAccountServiceSupport.logIn logInCallback);

    /**
     * Unregister the broadcast receiver
     */
    public void unregisterBroadcastReceiver(Context context);


}
