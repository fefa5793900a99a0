/*
 * Fetches the purchased-service list over Thrift and converts it into local objects.
 * getPurchasedServicesList passes the endpoint path and the task id GET_PURCHASEDSERVICE to the
 * inherited invoke, and run is the hook that, given a protocol and common arguments, dispatches on
 * that task id to the generated PurchasedServices client. Each returned Thrift record is then
 * copied into a PurchasedServiceObj by thriftToLocal.
 */
package cyvofen.service.purchasedservice.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.PurchasedServiceObject;
import com.cyvofen.hsplatform.rpc.thrift.purchasedservices.PurchasedServices;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.purchasedservice.object.PurchasedServiceObj;
import cyvofen.service.purchasedservice.rpc.PurchasedServiceRPC;

public class PurchasedServiceThrift extends XKHSPThriftSupport implements
		PurchasedServiceRPC {
	private static final String TAG = "PurchasedServiceThrift";

	/**
	 * Task id shared by the invoke call and the switch in run; both must use the same value for
	 * the request to reach the client.
	 */
	private final static int GET_PURCHASEDSERVICE = 0;

	private static final String PURCHASED_SERVICE_URL = "/rpc/thrift/purchased-services.copa";

	@Override
	protected Object run(int taskId, TProtocol protocol, CommArgs commArgs,
			Object... params) throws TTransportException, AuthException,
			BizException, TException {
		// A new generated client is built on every call, over the protocol handed in.
		PurchasedServices.Client client = new PurchasedServices.Client(protocol);
		switch (taskId) {
		case GET_PURCHASEDSERVICE:
			Log.i(TAG, "GET_PURCHASEDSERVICE !");
			// The PHR code sent to the server comes from the common arguments' user id, not from
			// the params array.
			String relativePhrCode = commArgs.userId;
			return client.getPurchasedServicesList(commArgs, relativePhrCode);
		// Any other task id gives null rather than an error.
		default:
			Log.i(TAG, "");
				return null;
		}

	}
	
	@Override
	public List<PurchasedServiceObj> getPurchasedServicesList() {
		try {
			// The params array carries one empty string, which run does not read; a BizException
			// from this call ends in a null result below.
			List<PurchasedServiceObject> list = (List<PurchasedServiceObject>) invoke(
					PURCHASED_SERVICE_URL, true, GET_PURCHASEDSERVICE,
					"getPurchasedServicesList", new Object[] { "" });
			// Stays null when the server returns null or an empty list, so callers get null in
			// both cases, never an empty list.
			List<PurchasedServiceObj> objList = null;
			if (list != null && !list.isEmpty()) {
				objList = new ArrayList<PurchasedServiceObj>();
				for (PurchasedServiceObject object : list) {
					objList.add(thriftToLocal(object));
				}
			}
			return objList;
		} catch (BizException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 类型转换（对dbObj赋值）
	 * 
	 * @param object
	 *            thrift对象
	 */
	private PurchasedServiceObj thriftToLocal(PurchasedServiceObject object) {
		// Copies fields one to one; serviceId is turned into text with String.valueOf, and
		// ServiceNum is not set, so it keeps its default of 0.
		PurchasedServiceObj addLocalPurchasedServiceObj = new PurchasedServiceObj();
		addLocalPurchasedServiceObj.mServiceId = String.valueOf(object.serviceId);
		addLocalPurchasedServiceObj.ServiceOneType = object.serviceOneType;
		addLocalPurchasedServiceObj.ServiceUrl = object.serviceUrl;
		addLocalPurchasedServiceObj.ServiceName = object.serviceName;
		addLocalPurchasedServiceObj.ServiceStatus = object.serviceStatus;
		addLocalPurchasedServiceObj.ServiceType = object.serviceType;
		addLocalPurchasedServiceObj.DoctorName = object.doctorName;
		addLocalPurchasedServiceObj.DoctorId = object.doctorId;
		addLocalPurchasedServiceObj.ServiceTime = object.serviceTime;
		addLocalPurchasedServiceObj.PayTime = object.payTime;
		addLocalPurchasedServiceObj.PriceStrike = object.priceStrike;
		return addLocalPurchasedServiceObj;
	}

}
