/*
 * Passes both calls straight to the injected Thrift client and returns its result unchanged.
 * Nothing is cached, retried or caught, so any exception the client throws reaches the caller as
 * it is.
 */
package cyvofen.service.update.support;

import com.cyvofen.channel.base.rpc.thrift.app.VersionInfo;

import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.update.XKUpdateService;
import cyvofen.service.update.rpc.thrift.XKUpdateThrift;

/**
 * The update service: the version information and the error log go to the platform's app
 * service through XKUpdateThrift.
 */
public class XKUpdateSupport extends XKBaseServiceSupport implements XKUpdateService {

	@RpcInject
	private XKUpdateThrift updateThrift;

	@Override
	public void log(String stg1, String report, long time) {
		updateThrift.log(stg1, report, time);
	}

	@Override
	public VersionInfo getVersionInfo() {
		return updateThrift.getVersionInfo();
	}
}
