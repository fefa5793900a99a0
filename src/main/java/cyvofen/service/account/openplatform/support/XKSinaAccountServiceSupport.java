/*
 * Implements XKSinaAccountService on top of XKBaseServiceSupport; sinaAuthorize keeps no state,
 * and getOpenAccountInfo hands back a default OpenAccountInfo.
 */
package cyvofen.service.account.openplatform.support;

import android.app.Activity;
import android.os.Handler;

import com.cyvofen.channel.base.rpc.thrift.auth.OpenAccountInfo;

import cyvofen.service.account.openplatform.XKSinaAccountService;
import cyvofen.service.common.service.XKBaseServiceSupport;

public class XKSinaAccountServiceSupport extends XKBaseServiceSupport implements XKSinaAccountService {
	/**
	 * Sina Blog authorization
     */
	@Override
	public void sinaAuthorize(Activity mActivity, Handler mHandler, int statusBarHeight) {

	}
	
	@Override
    public OpenAccountInfo getOpenAccountInfo() {
		// A new instance on every call means callers never get null and never share one object
		// between calls.
		return new OpenAccountInfo();
	}



}
