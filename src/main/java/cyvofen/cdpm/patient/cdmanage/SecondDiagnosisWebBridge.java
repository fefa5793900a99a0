/*
 * Answers JavaScript prompts from the second diagnosis page. Message "4" sends a price and time
 * object in the same way as the home care bridge: type '1' at once from the constructor's
 * purchased service, otherwise type '2' once the fetched details arrive. Message "6" opens the
 * payment screen and passes it the whole fetched detail object. The context used by both "4" paths
 * is set only in loadWebPageBefore, so a page load has to come before the first "4" prompt.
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
import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.account.TouristLimitFacade;
import cyvofen.cdpm.common.util.DateUtil;
import cyvofen.pay.patient.PayActivity;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.support.XKAccountSupport;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.purchasedservice.object.PurchasedServiceObj;

/**
 * 第二诊疗意见页相关操作
 * 
 */
public class SecondDiagnosisWebBridge extends
		CommonWebViewActivity.HybirdWebBridge {

	private static final long serialVersionUID = -8803166863758675068L;

	/**
	 * Set only in loadWebPageBefore; both "4" paths call javascriptCallback on it.
	 */
	private CommonWebViewActivity context;
	
	private CDManageServerService service = new CDManageServerSupport();
	
	private PurchasedServiceObj serviceObj;
	
	/**
	 * Null until the update listener has parsed a reply; "6" needs it.
	 */
	private ServiceDetailObject serviceDetail;
	
	private XKAccountService accountService = new XKAccountSupport();
	
	public SecondDiagnosisWebBridge() {}
	
	public SecondDiagnosisWebBridge(PurchasedServiceObj serviceObj) {
		this.serviceObj = serviceObj;
	}
	@Override
	public String promptOnJsPrompt(Context context, String url, String message,
			String defaultValue, JsonObject jObj) {
		if (TextUtils.equals(message, "6") || TextUtils.equals(message, "4")) {
			if (TextUtils.equals(message, "6")) {
				Activity activity = (XKActivity) context;
				// A guest user is sent on by the tourist check and no payment screen opens.
				if (TouristLimitFacade.touristJump((Activity) context, accountService)) {
					return "success";
				}
				Intent intent = new Intent(activity,PayActivity.class);
				// With no details from an earlier "4" fetch, "6" opens nothing but still returns
				// "success".
				if (serviceDetail != null) {
					intent.putExtra("payservice", serviceDetail);
					activity.startActivity(intent);
				}

			}else {
				if (serviceObj == null) {
					// The listener is registered before the request so that the reply is caught;
					// each such prompt adds one more.
					service.addUpdateListener(new XKSynchronizeService.UpdateListener() {
						
						@Override
						public void beforeUpdate() {
							
						}
						
						@Override
						public void afterUpdate(JsonObject jsonObject) {
							// After parsing, the name, type and picture are replaced so that the
							// payment screen gets them with the rest of the details.
							serviceDetail = new Gson().fromJson(jsonObject, ServiceDetailObject.class);
							serviceDetail.service_name = "第二诊疗意见";
							serviceDetail.service_type = ServiceType.SECOND_TREATMENT.name();
							serviceDetail.pic_url = "2130838342";
							String mPrice = serviceDetail.price; 
							SecondDiagnosisWebBridge.this.context.javascriptCallback(defaultValue,"{'type':'2','price':'" + mPrice + "','time':''}");
						}
					});
					service.getOfflineServiceDetailByType(ExtensiveTypeEnum.SECOND_DIAGNOSIS);
				} else {
					String time = "";
					String mPrice = serviceObj.PriceStrike;
					// The pay time is reformatted from seconds to minutes, so 09:05:59 becomes
					// 09:05.
					long mTime = DateUtil.formatDateStringToLong(serviceObj.PayTime, "yyyy-MM-dd HH:mm:ss");
					time = DateUtil.formatDateLongToString(mTime, "yyyy-MM-dd HH:mm");
					this.context.javascriptCallback(defaultValue,"{'type':'1','price':'" + mPrice + "','time':'" + time + "'}");
				}
			}
			// Both handled messages return "success"; anything else returns "false".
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
