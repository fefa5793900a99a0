/*
 * Declares the Sina authorization contract, and its ServiceSupport annotation links it to
 * XKSinaAccountServiceSupport; a caller starts authorization with an Activity, a Handler and a
 * status bar height, then reads the result through getOpenAccountInfo.
 */
package cyvofen.service.account.openplatform;

import android.app.Activity;
import android.os.Handler;

import com.cyvofen.channel.base.rpc.thrift.auth.OpenAccountInfo;

import cyvofen.service.account.openplatform.support.XKSinaAccountServiceSupport;
import cyvofen.service.common.service.ServiceSupport;

@ServiceSupport(support = XKSinaAccountServiceSupport.class)
public interface XKSinaAccountService {

    /**
     * Sina Blog authorization
     *
     * @param mActivity Activity
     * @param mHandler  Handler
     * @param statusBarHeight status bar height
     */
    public void sinaAuthorize(Activity mActivity, Handler mHandler, int statusBarHeight);

    /**
     * Sina Blog authorized data
     *
     * @return OpenAccountInfo
     */
    public OpenAccountInfo getOpenAccountInfo();


}
