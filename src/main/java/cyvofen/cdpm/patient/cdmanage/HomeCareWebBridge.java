/*
 * Answers JavaScript prompts from the home care web page: message "4" sends the page a price and
 * time object, and message "5" opens the order screen for the service. With a purchased service
 * from the constructor, "4" answers at once as type '1' with its strike price and pay time.
 * Without one, "4" registers an update listener, requests the service details by type and answers
 * later as type '2', keeping the parsed details for a following "5". The context field is set both
 * here and in loadWebPageBefore, and the listener uses it when the reply arrives.
 */
package cyvofen.cdpm.patient.cdmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ExtensiveTypeEnum;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceType;

import cyvofen.cdpm.cdmanage.CDManageServerService;
import cyvofen.cdpm.cdmanage.entity.ServiceDetailObject;
import cyvofen.cdpm.cdmanage.support.CDManageServerSupport;
import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.account.TouristLimitFacade;
import cyvofen.cdpm.patient.order.OrderInfoActivity;
import cyvofen.cdpm.common.util.DateUtil;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.support.XKAccountSupport;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.purchasedservice.object.PurchasedServiceObj;

/**
 * 居家关爱页相关操作
 * 
 */
public class HomeCareWebBridge extends
		CommonWebViewActivity.HybirdWebBridge {

	private static final long serialVersionUID = 1L;

	/**
	 * Host activity, set on every prompt and before each page load; the asynchronous listener
	 * reads it when the details arrive.
	 */
	private CommonWebViewActivity context;
	
	private CDManageServerService service = new CDManageServerSupport();
	
	/**
	 * Null after the no-argument constructor, which makes "4" fetch details from the server
	 * instead of answering at once.
	 */
	private PurchasedServiceObj serviceObj;
	
	/**
	 * Filled only by the update listener, so it stays null until a fetch has finished.
	 */
	private ServiceDetailObject serviceDetail;
	
	private XKAccountService accountService = new XKAccountSupport();
	
	public HomeCareWebBridge() {}
	
	public HomeCareWebBridge(PurchasedServiceObj serviceObj) {
		this.serviceObj = serviceObj;
	}
	@Override
	public String promptOnJsPrompt(Context context, String url, String message,
			String defaultValue, JsonObject jObj) {
		// Throws ClassCastException if the host is not a CommonWebViewActivity.
		this.context = (CommonWebViewActivity) context;
		if (TextUtils.equals(message, "5") || TextUtils.equals(message, "4")) {
			if (TextUtils.equals(message, "5")) {
				Activity activity = (XKActivity) context;
				// A guest user is sent on by the tourist check, and the prompt still counts as
				// handled.
				if (TouristLimitFacade.touristJump(activity, accountService)) {
					return "success";
				}
				// With no network a toast is shown and no order screen opens.
				if (!ConnectionDetector.isConnectingToInternet(context)) {
					Toast.showToast(context, "您的网络未连接");
					return "success";
				}
				Intent intent = new Intent(activity,OrderInfoActivity.class);
				// serviceDetail is only set once a "4" prompt without a purchased service has
				// finished loading, so "5" does nothing until then.
				if (serviceDetail == null) {
					return "success";
				}
				intent.putExtra("service_id_key", serviceDetail.service_id);
				activity.startActivity(intent);

			}else {
				if (serviceObj == null) {
					// Each "4" prompt without a service object adds another listener to the shared
					// service before the request is sent, so the listener is in place when the
					// reply comes.
					service.addUpdateListener(new XKSynchronizeService.UpdateListener() {
						
						@Override
						public void beforeUpdate() {
							
						}
						
						@Override
						public void afterUpdate(JsonObject jsonObject) {
							// Name, type and picture are set locally after parsing; only the price
							// goes to the page, with an empty time.
							serviceDetail = new Gson().fromJson(jsonObject, ServiceDetailObject.class);
							serviceDetail.service_name = "居家关爱";
							serviceDetail.service_type = ServiceType.HOMECARE.name();
							serviceDetail.pic_url = "2130837962";
							// The prompt's default value goes back as the first callback argument,
							// so the page can match the answer to its prompt.
							String mPrice = serviceDetail.price; 
							HomeCareWebBridge.this.context.javascriptCallback(defaultValue,"{'type':'2','price':'" + mPrice + "','time':''}");
						}
					});
					service.getOfflineServiceDetailByType(ExtensiveTypeEnum.HOME_CARE);
				} else {
					String time = "";
					String mPrice = serviceObj.PriceStrike;
					// The pay time is read with seconds and written back to the minute, so a time
					// of 10:30:45 becomes 10:30.
					long mTime = DateUtil.formatDateStringToLong(serviceObj.PayTime, "yyyy-MM-dd HH:mm:ss");
					time = DateUtil.formatDateLongToString(mTime, "yyyy-MM-dd HH:mm");
					this.context.javascriptCallback(defaultValue,"{'type':'1','price':'" + mPrice + "','time':'" + time + "'}");
				}
			}
			// "4" and "5" both return "success" even when nothing was opened or sent; any other
			// message returns "false".
			return "success";
		}
		return "false";
	}
	
	@Override
	public void loadWebPageStart(Context context, WebView view, String url) {
	}

	@Override
	public void loadWebPageFinish(Context context, WebView view, String url) {
	}

	@Override
	public boolean loadWebPageBefore(Context context, WebView view, String url) {
		this.context = (CommonWebViewActivity) context;
		return false;
	}

}
