/*
 * Keeps a per-person JSON copy of the settings in a Memory store and refreshes it only after
 * successful server calls. A good detail response or a good update overwrites the copy, and a
 * failure leaves the previous copy in place. detailFromLocal reads that copy without any network
 * call.
 */
package cyvofen.service.womenandchildren.support;

import android.text.TextUtils;

import java.io.IOException;

import cyvofen.cdpm.common.bean.RestStatusBean;
import cyvofen.frame.Log;
import cyvofen.frame.ObjectMapperFactory;
import cyvofen.service.common.Memory;
import cyvofen.service.common.rest.annotation.RpcRestInject;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.womenandchildren.WomenAndChildrenService;
import cyvofen.service.womenandchildren.bean.WomenAndChildDetailConf;
import cyvofen.service.womenandchildren.bean.WomenAndChildrenRequestBean;
import cyvofen.service.womenandchildren.rpc.WomenAndChildrenRPC;

/**
 * 妇幼保健设置：服务端为准，本地按用户以json保存最近一次的设置。
 */
public class WomenAndChildrenSupport extends XKBaseServiceSupport implements WomenAndChildrenService {

	private static final String TAG = "WomenAndChildren";
	/**
	 * This prefix is joined with the person code, so person code p1 is stored under
	 * DETAIL_CONF_p1; string concatenation turns a null code into the key DETAIL_CONF_null.
	 */
	private static final String DETAIL_CONF = "DETAIL_CONF_";

	private Memory memory = new Memory("WomenAndChildrenSupport");

	@RpcRestInject
	private WomenAndChildrenRPC womenAndChildrenRPC;

	@Override
	public WomenAndChildDetailConf detailFromLocal(WomenAndChildrenRequestBean requestBean) {
		String json = memory.getPrefString(DETAIL_CONF + requestBean.getPersonCode());
		// A missing or empty saved copy reads as null, not as an empty settings object.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			return ObjectMapperFactory.getDateFormatMapper().readValue(json, WomenAndChildDetailConf.class);
		} catch (IOException e) {
			Log.e(TAG, "detailFromLocal", e);
			return null;
		}
	}

	@Override
	public WomenAndChildDetailConf detailFromRPC(WomenAndChildrenRequestBean requestBean) {
		WomenAndChildDetailConf conf = womenAndChildrenRPC.detail(requestBean);
		if (conf != null && conf.isOk()) {
			save(requestBean.getPersonCode(), conf);
		}
		return conf;
	}

	@Override
	public RestStatusBean update(WomenAndChildDetailConf conf) {
		RestStatusBean res = womenAndChildrenRPC.update(conf);
		// The settings that were sent are the ones saved, because the reply carries only a status.
		if (res != null && res.isOk()) {
			save(conf.getPersonCode(), conf);
		}
		return res;
	}

	private void save(String personCode, WomenAndChildDetailConf conf) {
		try {
			memory.setPrefString(DETAIL_CONF + personCode, ObjectMapperFactory.getDateFormatMapper().writeValueAsString(conf));
		} catch (IOException e) {
			Log.e(TAG, "save", e);
		}
	}
}
