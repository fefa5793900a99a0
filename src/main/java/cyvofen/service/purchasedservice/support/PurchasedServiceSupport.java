/*
 * Service-side implementation of PurchasedService: the list request is passed straight to the
 * injected PurchasedServiceRPC, and the update and commit hooks from XKRelativeSupport both return
 * null.
 */
package cyvofen.service.purchasedservice.support;

import android.annotation.SuppressLint;

import com.google.gson.JsonObject;

import java.util.List;

import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.purchasedservice.PurchasedService;
import cyvofen.service.purchasedservice.object.PurchasedServiceObj;
import cyvofen.service.purchasedservice.rpc.PurchasedServiceRPC;

@SuppressLint("SimpleDateFormat")
public class PurchasedServiceSupport extends XKRelativeSupport implements
		PurchasedService {
	@RpcInject
	private PurchasedServiceRPC purchasedServiceRPC;

	@Override
	protected JsonObject onUpdate(String phrCode) {
		return null;
	}

	@Override
	protected JsonObject onCommit() {

		return null;
	}

	@Override
	public List<PurchasedServiceObj> getPurchasedServiceList() {
		return purchasedServiceRPC
				.getPurchasedServicesList();
	}
}
