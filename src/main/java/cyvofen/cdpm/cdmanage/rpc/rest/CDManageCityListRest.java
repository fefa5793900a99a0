/*
 * Satisfies the city-list RPC and the REST request hook. getRestRequestListener builds a new
 * anonymous listener on each call. That listener returns null for the request result and for the
 * connection factory, and false from onRequestBefore, and it does nothing at request end or on an
 * exception. getCityList returns null, and CDManageDoctorSupport.getCDManageCityList hands that
 * value straight to its caller.
 */
package cyvofen.cdpm.cdmanage.rpc.rest;

import java.util.List;

import cyvofen.cdpm.cdmanage.entity.CDManageCity;
import cyvofen.cdpm.cdmanage.rpc.CDManageCityListRPC;
import cyvofen.service.common.rest.HttpRequest;
import cyvofen.service.common.rest.RestRequestHook;
import cyvofen.service.common.rest.RestRequestListener;

public class CDManageCityListRest implements CDManageCityListRPC,
		RestRequestHook {

	@Override
	public RestRequestListener getRestRequestListener() {
		return new RestRequestListener() {

			@Override
			public String onDoRequest(int maskid, HttpRequest httpRequest) {
				return null;
			}

			@Override
			public boolean onRequestBefore(int maskid, HttpRequest httpRequest) {
				return false;
			}

			@Override
			public void onRequestEnd(int maskid, HttpRequest httpRequest) {

			}

			@Override
			public void onRequestException(int maskid,
					HttpRequest httpRequest, Exception e) {

			}

			@Override
			public HttpRequest.ConnectionFactory getConnectionFactory() {
				return null;
			}

		};
	}

	@Override
	public List<CDManageCity> getCityList() {
		return null;
	}

}
