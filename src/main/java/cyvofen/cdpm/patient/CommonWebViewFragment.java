/*
 * Hosts a WebView that shows a page named by the fragment arguments, sends every page load through
 * an auth header, and lets page scripts call native features through JS prompt messages. onCreate
 * resolves the argument with getWebUrl. onCreateView registers the built-in bridges, then drains
 * the static queue, then builds the WebView and starts the first load. Every link goes through
 * shouldOverrideUrlLoading, then parseURL (which fills paramMap), then handleURLPre, and finally
 * loadUrlIfNetworkIsOk. paramMap is shared state, so parseURL must run before handleURLPre or
 * needChangeUrl. onJsPrompt gives each registered bridge, in order, a chance to answer the JSON
 * message.
 */
package cyvofen.cdpm.patient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyvofen.hsplatform.rpc.thrift.pay.alipay.DrugAlipayOrderInfoResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.CommonWebViewActivity.HybirdWebBridge;
import cyvofen.cdpm.patient.CommonWebViewActivity.OnBackButtonClickListener;
import cyvofen.cdpm.patient.account.AccountLoginActivity;
import cyvofen.cdpm.patient.consultation.XKAppChatWithKangActivity;
import cyvofen.cdpm.patient.order.OrderInfoActivity;
import cyvofen.frame.ActivityUtils;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKFragment;
import cyvofen.healtheducation.patient.WomenAndChildrenHealthActivity;
import cyvofen.pay.alipay.object.AlipayResult;
import cyvofen.pay.alipayservice.AlipayService;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.account.support.XKAccountSupport;
import cyvofen.service.common.Authentication.AuthenticationHeaderProcesser;
import cyvofen.service.common.Authentication.LoginFinishListener;
import cyvofen.service.common.Authentication.ResDigestAuthentication;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.Memory;
import cyvofen.service.common.thrift.XKBaseCMSSupport;
import cyvofen.service.common.thrift.XKBaseHybirdSupport;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.healtheducation.HealthEducationService;
import cyvofen.service.healtheducation.support.HealthEducationRecordSupport;

/**
 * CommonWebViewFragment
 */
@SuppressLint("ValidFragment")
public class CommonWebViewFragment extends XKFragment implements LoginFinishListener{
	
    
    /**
     * 传入的需要打开的url的bundle key
     */
    public static final String WEB_URI = "web_uri";
    
    /**
     * web页面加载超时时间，单位【ms】
     */
    public static final int LOAD_PAGE_TIME_OUT = 30 * 1000;
    /**
     * Arguments key. When its value is true, doExtraHandle calls update on the health education
     * service from the executor thread started in onCreate.
     */
    public static final String COMMAND_EDUCATION_CLEARN_NEW = "command_education_clearn_new";
    
    /**
     * 服务注入
     */
    @ServiceInject
    private static XKConsultationService xkConsultationService;
    
    
    /**
     * 服务注入
     */
    @ServiceInject
    private HealthEducationService healthEducationService;
    /**
     * 静态服务注册
     */
    private static List<HybirdWebBridge> bridgesStatic=new ArrayList<HybirdWebBridge>();

    /**
     * Handles {"type":"tel","number":...} by opening the dialer. Any other type gets "false",
     * which tells onJsPrompt to ask the next bridge.
     */
    private static HybirdWebBridge TelHybirdWebBridge = new HybirdWebBridge() {
		private static final long serialVersionUID = -878121936678831679L;

        @Override
        public String promptOnJsPrompt(Context context, String url, String message, 
                String defaultValue, JsonObject jObj) {
            String response = "false";
            if(jObj == null){
                return response;
            }
            JsonElement jElement_type = jObj.get("type");
            if(!("tel".equals(jElement_type.getAsString()))){
                return response;
            }
            JsonElement jTelNum = jObj.get("number");
            //若电话号码为空则返回fail
            String telNum = jTelNum.getAsString();
            if(telNum == null){
                response = "fail";
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                // For example, number "12345" becomes the URI "tel:12345". ACTION_DIAL only fills
                // in the dialer; it does not place the call.
                intent.setData(Uri.parse("tel:" + telNum)); 
                context.startActivity(intent);
                response = "success";
            }
            return response;
        }
    };

    /**
     * Handles type "goback" by finishing the host when the context is an Activity. It answers
     * "success" even when there is nothing to finish.
     */
    private static HybirdWebBridge GoBackHybirdWebBridge = new HybirdWebBridge() {
        private static final long serialVersionUID = -878121936678831679L;
    
        @Override
        public String promptOnJsPrompt(Context context, String url, String message, 
                String defaultValue, JsonObject jObj) {
            String response = "false";
            if(jObj == null){
                return response;
            }
            JsonElement jElement_type = jObj.get("type");
            if(!("goback".equals(jElement_type.getAsString()))){
                return response;
            }
            if (context instanceof Activity) {
                Activity activity = (Activity)context;
                activity.finish();
            }
            response = "success";
            return response;
        }
    };
    /**
     * Set in onAttach. Loading, toasts and both web clients use it, and many call sites cast it to
     * XKMineActivity, so the host must be of that type.
     */
    private Activity activity;
    /**
     * An instance field rather than static because it calls this fragment's javascriptCallback.
     * For type "getPersonCode" it sends a JSON array to the JS function named in defaultValue and
     * answers "success".
     */
    private HybirdWebBridge PersonCodeSupportWebBridge = new HybirdWebBridge() {
        
        private XKAccountService accountService = new XKAccountSupport();
        
        @Override
        public String promptOnJsPrompt(Context context, String url, String message, 
                String defaultValue, JsonObject jObj) {
            String response = "false";
            if(jObj == null){
                return response;
            }
            JsonElement jElement_type = jObj.get("type");
            if(!("getPersonCode".equals(jElement_type.getAsString()))){
                return response;
            }
            JSONArray jsonArray = new JSONArray();
            // A tourist gets [""]; any other account gets a one-element array holding the user id
            // read from the "thrift" Memory.
            if(XKAccountType.TOURIST == accountService.getAccountType()){
                jsonArray.put(""); //游客用户返回""
            } else {
                Memory memory = new Memory("thrift");
                jsonArray.put(memory.getUserId());
            }
            // defaultValue carries the JS function name. If it is empty, javascriptCallback throws
            // a RuntimeException out of the prompt handler.
            javascriptCallback(defaultValue, jsonArray.toString());
            response = "success";
            return response;
        }
    };
    
    /**
     * For type "toGoNative", the "subType" field picks a native screen to open. An unknown subType
     * answers "false" so later bridges are tried.
     */
    protected static HybirdWebBridge HybridToNativeWebBridge = new HybirdWebBridge() {
    
        private XKAccountService accountService = new XKAccountSupport();
    
        @Override
        public String promptOnJsPrompt(Context context, String url, String message, 
                                       String defaultValue, JsonObject jObj) {
            String response = "false";
            if (jObj == null) return response;
            JsonElement jType = jObj.get("type");
            if (!("toGoNative".equals(jType.getAsString()))) return response;
            JsonElement jSubType = jObj.get("subType");
            // Both results of doForWacHealthy reach "success": the login path returns it at once,
            // and the direct path falls through to the end.
            if (TextUtils.equals(jSubType.getAsString(), "wacHealthy")) {
                if (doForWacHealthy((FragmentActivity)context)) {
                    return "success";
                }
            } else if (TextUtils.equals(jSubType.getAsString(), "buyOper")) {
                // Both results of doForBuyOper likewise end in "success".
                if (doForBuyOper(context, jObj)) return "success";
            } else if (TextUtils.equals(jSubType.getAsString(), "jumpOrderList")) {
                // Always answers "success" once the order screen is started.
                doForJumpOrderList(context, jObj);
            } else if (TextUtils.equals(jSubType.getAsString(), "chatWithDoctorKang")) {
                // A true result means no doctor id was found, and the bridge then answers "false".
                // Opening the chat falls through to "success". The "concern" subType does nothing
                // and still answers "success".
                if (doForChatWithDoctorKang(context)) return "false";
            } else if (TextUtils.equals(jSubType.getAsString(), "concern")) {
            } else {
                return response;
            }
            response = "success";
            return response;
        }
        /**
         * 处理与康医生聊天
         * @param context
         * @return true - 有错  , false - 无错
         */
        private boolean doForChatWithDoctorKang(Context context){
            
            // Reads the static injected consultation service, so that service must be injected
            // before the first prompt arrives.
            String doctorId = xkConsultationService.getKangDoctorId();
        	Intent intent = new Intent();

    		if(TextUtils.isEmpty(doctorId)){
    			return true;
    		}
    		
    		intent.setClass(context, XKAppChatWithKangActivity.class);
    		intent.putExtra("RELATIVE_CODE", doctorId);
    		intent.putExtra("RELATIVE_NAME", "康医生");
    		context.startActivity(intent);
            return false;
        }
    
        /**
         * 处理跳转订单
         * @param context
         * @param jObj
         */
        private void doForJumpOrderList(Context context, JsonObject jObj) {
            Bundle bundle = new Bundle();
            // "params" must be an array of objects, and every value is copied as a string extra.
            // For example, [{"a":"1"},{"b":"2"}] gives the extras a="1" and b="2".
            JsonArray jArray = jObj.get("params").getAsJsonArray();
            for (JsonElement adjElement : jArray) {
                JsonObject targetObj = adjElement.getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> entrys = targetObj.entrySet();
                for (Map.Entry<String, JsonElement> entry : entrys) {
                    bundle.putString(entry.getKey(), entry.getValue().getAsString());
                    // A value equal to "isDrug" finishes the instance held in
                    // MineOrderTabActivity.mySelft before a new order screen is opened.
                    if ("isDrug".equals(entry.getValue().getAsString())) {                    
						((Activity)MineOrderTabActivity.mySelft).finish();
					}
                }
            }
			// Tells MineOrderTabActivity that it was opened from a web page. The current activity
			// is finished after the launch.
			bundle.putBoolean("comefrom_web_key", true);
            Intent intent = new Intent(context, MineOrderTabActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((Activity)context).finish();
        }
    
        /**
         * 处理买手术
         * @param context
         * @param jObj
         * @return true - 需先登录   false - 已直接跳转
         */
        private boolean doForBuyOper(Context context, JsonObject jObj) {
            Bundle bundle = new Bundle();
            // Copies the params into extras in the same way as doForJumpOrderList.
            JsonArray jArray = jObj.get("params").getAsJsonArray();
            for (JsonElement adjElement : jArray) {
                JsonObject targetObj = adjElement.getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> entrys = targetObj.entrySet();
                for (Map.Entry<String, JsonElement> entry : entrys) {
                    bundle.putString(entry.getKey(), entry.getValue().getAsString());
                }
            } 
            // A tourist is sent to login with the order intent as next_intent_key, using request
            // 35; otherwise OrderInfoActivity opens with request 33. Both start on the host
            // Activity, so results reach the Activity, not this fragment.
            if (accountService.getAccountType().equals(XKAccountType.TOURIST)) {
                Bundle b = new Bundle();
                Intent nextIntent = new Intent((FragmentActivity)context, OrderInfoActivity.class);
                nextIntent.putExtras(bundle);
                b.putParcelable("next_intent_key", nextIntent);
                b.putBoolean("finish_self", true);
                Intent intent = new Intent(context, AccountLoginActivity.class);
                intent.putExtras(b);
                ((Activity)context).startActivityForResult(intent, 35);
                return true;
            } else {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtras(bundle);
                ((Activity)context).startActivityForResult(intent, 33);
            }                
            return false;   
        }
    
        /**
         * 处理女性保健
         * @param context
         * @return true - 需先登录   false - 已直接跳转
         */
        private boolean doForWacHealthy(FragmentActivity context) {
            // A tourist gets the login screen, which carries the health screen as its next intent.
            // Any other account opens the health screen at once.
            if (accountService.getAccountType().equals(XKAccountType.TOURIST)) {
                Intent nextIntent = new Intent(context, WomenAndChildrenHealthActivity.class);
                Bundle b = new Bundle();
                b.putParcelable("next_intent_key", nextIntent);
                ActivityUtils.startActivityWithBundle(context, AccountLoginActivity.class, b);
                return true;
            } else {
                ActivityUtils.startActivity(context, WomenAndChildrenHealthActivity.class);
            }
            return false;
        }
    };
    
    /**
     * 充值和支付 服务实例
     */
    @ServiceInject
    private AlipayService alipayService;
    
    /**
     * Handles type "backBehavior": params[0] of -1 hides the back arrow, 0 shows it and 1000
     * finishes the host. The value is kept in code for the back-button listener. The instance is
     * held in a static field, so every fragment shares that value.
     */
    private static HybirdWebBridge BackFunctionWebBridge = new HybirdWebBridge() {

        public static final int DEFAULT = 0,
                                FINISH_CURRENT_ACTIVITY = 1000,
                                HIDE_BACK_BUTTON = -1; 
        
        private int code = 0;
        private XKAccountService accountService = new XKAccountSupport();
        
        @Override
        public String promptOnJsPrompt(Context context, String url, String message, 
                String defaultValue, JsonObject jObj) {
            String response = "false";
            if (jObj == null) {                
                return response;
            }
            JsonElement jElement_type = jObj.get("type");
            if (!("backBehavior".equals(jElement_type.getAsString()))){
                return response;
            }
            JsonArray params = jObj.get("params").getAsJsonArray();
            // Any other integer is still stored and answered with "success", but leaves the UI
            // unchanged.
            code = params.get(0).getAsInt();
            if(code == HIDE_BACK_BUTTON){
                ((XKMineActivity)context).setLeftArrowVisibility(View.GONE);
            } else if (code == DEFAULT) {
                ((XKMineActivity)context).setLeftArrowVisibility(View.VISIBLE);
            } else if (code == FINISH_CURRENT_ACTIVITY){
                ((XKMineActivity)context).finish();
            }
            response = "success";
            return response;
        }

        // addWebBridge stores this listener, and onKeyDown asks it first. For 1000 or -1 it
        // finishes the activity, resets code to 0 and consumes the key. For 0 or other values it
        // returns false, so the WebView history handles back.
        @Override
        public OnBackButtonClickListener getBackButtonClickListener() {
            OnBackButtonClickListener reval = new OnBackButtonClickListener() {
                
                @Override
                public boolean onBackButtonClick(XKMineActivity activity,
                        WebView webView) {                    
                    if (code == DEFAULT) {
                    } else if (code == FINISH_CURRENT_ACTIVITY) {  
                        activity.finish();
                        code = 0;
                        return true;
                    } else if (code == HIDE_BACK_BUTTON) {                        
                        activity.finish();
                        code = 0;
                        return true;
                    }
                    return false;
                }
            };
            return reval;
        }
    };
    
   

    /**
     * Reads one byte per read() call until -1, then decodes the whole buffer as UTF-8. The caller
     * owns the stream.
     */
    public static String inputStream2String(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i=-1;
        while((i=is.read())!=-1){
        baos.write(i);
        }
        return new String(baos.toByteArray(),"UTF-8");
    }

    /**
     * Every load carries a reqDigestAuthentication header built per call. With no connection it
     * only shows a toast and loads nothing. This also applies to javascript: URLs sent by
     * javascriptCallback.
     */
    private void loadUrlIfNetworkIsOk(WebView view, String url) {
        if(ConnectionDetector.isConnectingToInternet(activity) ){
            AuthenticationHeaderProcesser authenticationHeaderProcesser = 
                    new AuthenticationHeaderProcesser("CommonWebViewFragment");

            Map<String,String> headerMap = new HashMap<String,String>();
            headerMap.put("reqDigestAuthentication", authenticationHeaderProcesser
                    .getEncodeDigestAuthentication(authenticationHeaderProcesser.getReqDigestAuthentication()));
            view.loadUrl(url, headerMap);
        } else {
            Toast.showToast(activity, "请开启网络后再试");
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        
       


        // Always returns true, so the WebView never navigates on its own. Query flags are checked
        // first, and any URL they do not claim is loaded again with the auth header. parseURL has
        // to run before handleURLPre because it fills paramMap.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // After onDestroy, navigation is consumed and nothing loads.
            if(isDestory){
                return true;
            }
            Log.i("CommonWebViewFragment", "override url url[ " + url + " ]");
            URL urlParse = parseURL(url);
            if (!handleURLPre(urlParse, url)) {
                loadUrlIfNetworkIsOk(view, url);
            }
            return true;
        }
        
        // Any certificate error cancels the load. There is no path that proceeds.
        @Override
        public void onReceivedSslError(WebView view,
                SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        // Offline: stops the load. Online: shows progress, starts the timeout timer and notifies
        // every bridge.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("CommonWebViewFragment", "start load page [ " + webUrl +" ]");
            if(isDestory){
                return;
            }
            if(!ConnectionDetector.isConnectingToInternet(activity) ) {
                Toast.showToast(activity, "请开启网络后再试");
                view.stopLoading();
            } else {
                ((XKMineActivity)activity).showProgressbar();
                operateTimer(true);
                view.setEnabled(true);
                for (HybirdWebBridge hybirdWebBridge : bridges) {
                    hybirdWebBridge.loadWebPageStart(activity, view, url);
                }
            }
        }
        
        // On start, a timer is created only when none exists, so redirects that fire onPageStarted
        // again keep the first deadline. On stop, the timer is cancelled and cleared.
        private synchronized void operateTimer(boolean start){
            if (start) {
                if (timer == null) {
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        
                        @Override
                        public void run() {    
                            // Runs on the Timer thread. It cancels itself, then posts the progress
                            // check to the WebView's UI thread.
                            if (timer != null) {                               
                                timerTask.cancel();
                                timer.purge();
                                timer = null;
                                webView.post(new Runnable() {
                                    
                                    @Override
                                    public void run() {
                                        if (webView.getProgress() < 100) {
                                            webView.stopLoading();
                                            AssetManager assetMr = activity.getAssets();
                                            InputStream is;
                                            try {
                                                is = assetMr.open("404.html");
                                                String fileNotFoundPage=inputStream2String(is);
                                                webView.loadDataWithBaseURL("file:///android_asset/404.html", fileNotFoundPage, "text/html", "UTF-8", null);
                                            } catch (IOException e) {                                            
                                                Log.e("commonWebviewFragment", "404.html文件未找到");
                                            }
                                        }
                                    }
                                });
                             }
                        }
                    };
                    if (timer != null) {                        
                        // After the 30000 ms delay, the 1 ms period has little effect: the first
                        // run cancels the task and sets timer to null, so any later run sees timer
                        // == null and does nothing.
                        timer.schedule(timerTask, LOAD_PAGE_TIME_OUT, 1L);
                    }
                }
            } else {
                if (timer != null) {      
                    Log.i("commonWebviewFragment", "stop timer");
                    timer.cancel();
                    timer.purge();                 
                    timer = null;
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("CommonWebViewFragment", "load page finish.");
            // The timer is stopped before the isDestory check, so a destroyed fragment still
            // cancels its timeout.
            operateTimer(false);
            if(isDestory) return;
            ((XKMineActivity)activity).hideProgressbar();
            for (HybirdWebBridge hybirdWebBridge : bridges) {
                hybirdWebBridge.loadWebPageFinish(activity, view, url);
            }
            // Reads the cookie for the finished URL. If it parses to a failed
            // ResDigestAuthentication, the app-wide auth exception flow starts, with this fragment
            // as the login listener. Otherwise the processor updates the stored token.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String loginCookie = cookieManager.getCookie(url);
            if(!TextUtils.isEmpty(loginCookie)){
                AuthenticationHeaderProcesser processer = 
                        new AuthenticationHeaderProcesser("CommonWebViewFragment");
                ResDigestAuthentication resDigestAuthentication = 
                        ResDigestAuthentication.getInstanceFromCookie(loginCookie);
                Log.i("CommonWebViewFragment", "resCookie is : " + 
                        (resDigestAuthentication == null ? "null" : resDigestAuthentication.toString()));
                if (resDigestAuthentication != null && !
                        ResDigestAuthentication.success(resDigestAuthentication)) {
                    // Only one login flow runs while isLogining is set. onLoginFailure clears it,
                    // and onLoginSuccessed does too.
                    if(isLogining) return;
                    isLogining = true;
                    XKappApplication.getInstance().setLoginFinishListener(CommonWebViewFragment.this);
                    Handler handler = new Handler(Looper.getMainLooper()); 
                    handler.post(new Runnable() { 
                        public void run() { 
                            XKappApplication.getInstance().onAuthenticationExceptionException(); 
                        } 
                    });
                } else {
                    processer.updateToken(resDigestAuthentication);
                }
            }
            ((XKMineActivity)activity).hideProgressbar();
            for (HybirdWebBridge hybirdWebBridge : bridges) {
                hybirdWebBridge.loadWebPageFinish(activity, view, url);
            }
        }
    };
        
    private boolean isDestory = false;

    private Timer timer;

    private TimerTask timerTask;
    
    /**
     * Downloads are handed to whichever app handles ACTION_VIEW for the URL. startActivity needs
     * the fragment to be attached.
     */
    private DownloadListener iDownloadListener = new DownloadListener() {

        @Override
        public void onDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype, long contentLength) {
            Log.i("CommonWebViewActivity", "download resource [ " + url + " ] userAgent [ "
                + userAgent +" ]\n contentDisposition [ " 
                + contentDisposition +" ]");
            Uri u = Uri.parse(url);
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, u);
            startActivity(intent);            
        }
    };
    
    private WebChromeClient webChromeClient = new WebChromeClient() {        
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            ((XKMineActivity)activity).setCenterTitle(title);
        }
       
        // The prompt message is JSON, for example {"type":"tel","number":"1"}. Bridges are asked
        // in registration order, and the first answer other than "false" confirms the prompt. A
        // message that does not parse leaves jObj null, and every shown bridge except the pay
        // bridge then answers "false".
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, 
                String defaultValue, JsPromptResult result) {
                // With no bridges, for example after onDestroy clears them, the page gets "false".
                if (bridges == null || bridges.size() == 0){
                    result.confirm("false");
                    return true;
                }
                JsonObject jObj = null;
                try {
                    JsonParser parser = new JsonParser();
                    jObj = parser.parse(message).getAsJsonObject();
                } catch (Exception ex) {
                    Log.w("CommonWebViewFragment", "解析message信息发生异常, message = [" 
                            + message + "] ", ex);
                }
                boolean isSuccess = false;
                for (HybirdWebBridge bridge : bridges) {
                    String handleResponse = bridge.promptOnJsPrompt(activity, url, message, defaultValue, jObj);
                    if(TextUtils.equals(handleResponse, "success") || 
                       TextUtils.equals(handleResponse, "fail")
                    ){
                        result.confirm(handleResponse);
                        isSuccess = true;
                        break;
                    } else if (TextUtils.equals(handleResponse, "false")) {
                        continue;
                    }
                    
                    // Any other string, such as a custom payload, is also confirmed as is and ends
                    // the search.
                    result.confirm(handleResponse);
                    isSuccess = true;
                    break;
                }
                
                if (!isSuccess) {
                    result.confirm("false");
                }
                
                // Always returns true, so the WebView never shows its own prompt dialog.
                return true;
        }
    };
    
    /**
     * 处理关注服务注册的登录URL
     */
    private Map<String, String> paramMap;
    
    /**
     * Order decides which bridge answers first: common bridges, then the static queue, then any
     * added through addWebBridge.
     */
    private List<HybirdWebBridge> bridges = new ArrayList<HybirdWebBridge>();
    private WebView webView;
    /**
     * Set in onCreate from the arguments and replaced by reloadUrl. onPageStarted logs it.
     */
    private String webUrl = "";
    // 避免重复弹出登录界面
    private boolean isLogining = false;
    
    /**
     * Handles type "attention". A tourist is sent to login, with the page URL as direct_finish and
     * request 36 on the host, and gets "false". Other accounts get their user id through the JS
     * callback and "success".
     */
    private HybirdWebBridge AttentionWebBridge = new HybirdWebBridge() {
        
        private XKAccountService accountService = new XKAccountSupport();
        @Override
        public String promptOnJsPrompt(Context context, String url, String message, 
                String defaultValue, JsonObject jObj) {
            String response = "false";
            if(jObj == null){
                return response;
            }
            JsonElement jElement_type = jObj.get("type");
            if(!("attention".equals(jElement_type.getAsString()))){
                return response;
            }
            JSONArray jsonArray = new JSONArray();
            if(XKAccountType.TOURIST == accountService.getAccountType()){
            	Intent nextIntent = new Intent();
            	nextIntent.putExtra("direct_finish",
                         CommonWebViewFragment.getWebUrl(getArguments().getString(WEB_URI)));
            	Intent intent = new Intent(context,AccountLoginActivity.class);
            	intent.putExtra("finish_self", true);
            	intent.putExtra("next_intent_key", nextIntent);
            	((Activity)context).startActivityForResult(intent, 36);
            	response = "false";
            } else {
                Memory memory = new Memory("thrift");
                jsonArray.put(memory.getUserId());
                javascriptCallback(defaultValue, jsonArray.toString());
                response = "success";
            }
            return response;
        }
    };
    /**
     * Handles type "pay", using the fields payWay and payOrderCode. The network check comes before
     * the type check, so while offline every prompt that reaches this bridge shows the toast and
     * answers "false".
     */
    public  HybirdWebBridge PayHybirdWebBridge = new HybirdWebBridge() {
		private static final long serialVersionUID = -878121936678831679L;
		/* 支付订单 连接通配符 */
    	private static final String PAY_ORDER_CODE = "&orderCode=";
    	
    	@Override
    	public String promptOnJsPrompt(Context context, String url, String message, 
    			String defaultValue, JsonObject jObj) {
    		/*如果网络未连接则不能进行支付 和 消息的回显*/
    		if(!ConnectionDetector.isConnectingToInternet(CommonWebViewFragment.this.getActivity())) {
				Log.i("PAY", "[CommonWebViewFragment] - PayHybirdWebBridge 网络未连接状态！");
				cyvofen.frame.widget.Toast.showToast(CommonWebViewFragment.this.getActivity(), "网络连接错误，请检查网络设置。");
				return "false";
    		}
    		if( ! (jObj != null) ) {
            	Log.e("PAY", "[CommonWebViewFragment] - PayHybirdWebBridge jObj is null!");
                return "false";
    		}
    		Log.i("PAY", "[CommonWebViewFragment] - PayHybirdWebBridge 开启支付调用!!!!!");
    		Log.i("PAY", "[CommonWebViewFragment] - PayHybirdWebBridge type - " + jObj.get("type").getAsString());

    		if(!("pay".equals(jObj.get("type").getAsString()))){
                return "false";
            }
    		// Only "PAYWAY_ALI" starts a payment. Other ways are only logged, and every "pay"
    		// message still answers "success".
    		final String payWay = jObj.get("payWay").getAsString();
    		final String orderCode = jObj.get("payOrderCode").getAsString();
    		Log.i("PAY", "[CommonWebViewFragment] - PayHybirdWebBridge - payWay:" + payWay);
    		Log.i("PAY", "[CommonWebViewFragment] - PayHybirdWebBridge - drugOrderCode:" + orderCode);
    		if( payWay != null ) {
    			if(payWay.equals("PAYWAY_ALI")) {
    				payOrderByAli(context, orderCode);
    			} else {
    				Log.i("PAY", "[CommonWebViewFragment] - PayHybirdWebBridge 支付方式 暂不支持！");
    			}
    		} else {
    			Log.i("PAY", "[CommonWebViewFragment] - PayHybirdWebBridge 支付方式为 空！");
    		}
            
            return "success";
    	}
    	/**
    	 * 支付宝 支付
    	 * @param context
    	 * @param orderCode 支付订单code
    	 */
    	private void payOrderByAli(final Context context, final String orderCode) {
			 Log.i("PAY", "[CommonWebViewFragment] - payOrderByAli(orderCode:"+ orderCode +")");
			if (TextUtils.isEmpty(orderCode)) {
				Log.e("PAY", "订单号为空，不能进行支付");
			}
			
			XKMineActivity aCommonWebViewActivity =(XKMineActivity)CommonWebViewFragment.this.getActivity();
			aCommonWebViewActivity.getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					DrugAlipayOrderInfoResult drugAlipayOrderInfoResult =
		    				alipayService.getDrugOrderInfoforPay("", orderCode);
		            /* 发出获取支付信息成功 */
					if (drugAlipayOrderInfoResult != null
						&& !TextUtils.isEmpty(drugAlipayOrderInfoResult.orderInfo)) {
						/* 调用支付宝接口进行支付 */
						final PayTask payTask = new PayTask((Activity) context);
						// A null or empty orderInfo skips the payment, and the page gets no
						// callback.
						String resultCode = payTask.pay(drugAlipayOrderInfoResult.orderInfo);
		    			Log.i("PAY", "支付宝resultCode:"+resultCode);
						// 调用 支付宝
						if(resultCode != null) {
							// 对支付宝返回的 支付状态进行处理
							dealPayResult(resultCode, orderCode);
						} else {
							Log.e("PAY", "支付宝 payTask.pay 接口返回结果为 空！");
						}
					}else {
						Log.e("PAY", "未获取到 订单的支付信息，不能进行支付");
					}
				}
			});
		}
		/**
		 * 对支付宝 返回的 resultCode 进行处理
		 * @param resultCode -支付宝支付 返回结果
		 * @param orderCode -订单Code
		 */
		private void dealPayResult(final String resultCode, final String orderCode) {
			XKMineActivity aCommonWebViewActivity 
					= (XKMineActivity)CommonWebViewFragment.this.getActivity();
			// 对返回的 支付结果进行判断 ----------和UI 线程进行同步！
			aCommonWebViewActivity.getUithreadhandler().post(new Runnable() {
				@Override
				public void run() {
					AlipayResult alipayResult = new AlipayResult(resultCode);
	                String resulit = alipayResult.getResult();
	                String resultCodeNew = alipayResult.getResultStatus();
	                Log.i("PAY", "支付结果返回页 - dealPayResult() - /patient/orderPay/payOnlineCallBack?resultCode=" + resultCodeNew);
					reloadUrl(CommonWebViewFragment.getWebUrl(
							"/patient/orderPay/payOnlineCallBack?resultCode="
							+ resultCodeNew + "&orderCode=" + orderCode));
				}
			});
		}
    };

    /**
    * {@inheritDoc} 
    */
    
    @Override
    public void onAttach(Activity activity) {
        // Stores the host before onCreate and onCreateView need it.
        super.onAttach(activity);
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see cyvofen.frame.XKFragment#getLayoutResId()
     */
    @Deprecated
    @Override
    protected int getLayoutResId() {
        // The view is built in code by onCreateView, so no layout resource is used.
        return 0;
    }

    /**
     * 解析url并将其查询参数存入paramMap
     * @param url
     * @return 解析后的URL，解析失败返回null
     */
    private URL parseURL(String url) {
        // Always resets paramMap first. The query is split on "&", and each part must split on "="
        // into exactly two pieces; values are not URL-decoded. For example, "a=1&b&c=x=y" gives
        // {a=1}. A malformed URL returns null and leaves paramMap null.
        URL HTMLUrl = null;
        paramMap = null;
        try {
            HTMLUrl = new URL(url);
            if (!TextUtils.isEmpty(HTMLUrl.getQuery())) {
                String[] params = HTMLUrl.getQuery().split("&");
                paramMap = new HashMap<String, String>();
                for (String param : params) {
                    if (!(param.split("=").length == 2)) {
                        continue;
                    } else {
                        String key = param.split("=")[0];
                        String value = param.split("=")[1];
                        paramMap.put(key, value);
                    }
                }
            }
        } catch (MalformedURLException e) {
        }
        return HTMLUrl;
    }
    
    /**
     * 供登录后处理标志位personCode决定是否处理改变后的URL
     * @param url 改变前URL
     * @return 改变后url
     */
    private String needChangeUrl(URL url,String defaultUrl) {
       if (paramMap != null && TextUtils.equals(paramMap.get("personCode"), "xxx")){
           Memory memory = new Memory("thrift");
           paramMap.put("personCode", memory.getUserId());
           
           String protocol = url.getProtocol();
           String authority = url.getAuthority();
           String path = url.getPath();
           StringBuilder valuePart = new StringBuilder();
           Set<String> keys = paramMap.keySet();
           valuePart.append("?");
           for (String key : keys) {
               valuePart.append(key).append("=")
               .append(paramMap.get(key))
               .append("&");
           }
           // Drops the trailing "&" left by the loop.
           valuePart.deleteCharAt(valuePart.length()-1);
           String valueStr = valuePart.toString();
           defaultUrl = new StringBuilder().append(protocol)
           .append("://")
           .append(authority)
           .append(path)
           .append(valueStr).toString();
       } 
       return defaultUrl;
    }
    
    
    /**
     * 根据url里的参数做跳转处理
     * @param url 
     * @return true - 已处理 , false - 未处理
     */
    public boolean handleURLPre(URL parseURL,String url) {
    	// Reads the flags from paramMap. isLogin=1 with showPage=1 opens a new activity with
    	// login. isLogin=1 alone asks a tourist to log in. showPage=1 alone opens a new page
    	// activity. Any other case returns false, so the caller loads the URL in place, as it also
    	// does for a logged-in user with isLogin=1.
    	boolean firstNeedLogint = paramMap == null ? false : TextUtils.equals(paramMap.get("isLogin"), "1") &&
                TextUtils.equals(paramMap.get("showPage"), "1");
    	boolean showPage = paramMap == null ? false : TextUtils.equals(paramMap.get("showPage"), "1");
    	boolean needLogin = paramMap == null ? false : TextUtils.equals(paramMap.get("isLogin"), "1");
        if (firstNeedLogint) {
            CommonWebViewActivity.forwardCommonWebViewActivityWithLogin(activity, url);
            return true;
        } else if (needLogin) {
            //登录处理
            XKAccountService accountService = new XKAccountSupport();
            if (accountService.getAccountType().equals(XKAccountType.TOURIST)) {
                Intent nextIntent = new Intent();
                nextIntent.putExtra("direct_finish", url);
                Intent intent = new Intent(activity,AccountLoginActivity.class);
                intent.putExtra("finish_self", true);
                intent.putExtra("next_intent_key", nextIntent);
                // Uses the fragment's startActivityForResult so that request 34 comes back to this
                // fragment's onActivityResult.
                startActivityForResult(intent, 34);
                return true;
            }
        } else if (showPage) {
          //如果是其他非登录页面则直接跳转到活动页面
            CommonWebViewActivity.forwardCommonWebViewActivity(activity, url);
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Bridges must be registered before initView, which asks each one through
        // loadWebPageBefore whether it takes over the first load.
        addCommonComponent();
        addBizComponent();
        return initView(webUrl);
    }
    
    private void addBizComponent()
    {
    	// Draining empties the static queue, so each static registration goes only to the next
    	// fragment that creates its view.
    	while(!bridgesStatic.isEmpty())
    	{
    		HybirdWebBridge bridge = bridgesStatic.remove(0);
    		bridges.add(bridge);
    	}
    }

    /**
     * 重新加载url
     * @param newUrl
     */
    public void reloadUrl(String newUrl) {
        // Loads at once when the view exists. Otherwise the new URL replaces the arguments, for
        // onCreate to resolve.
        if (webView != null) {
            loadUrlIfNetworkIsOk(webView, newUrl);
            webUrl = newUrl;
        } else {
            //替换掉arguments里面的
            Bundle bundle = new Bundle();
            bundle.putString(WEB_URI, newUrl);
            setArguments(bundle);
        }
    }


    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the login result of request 34. The direct_finish URL is parsed again, which
        // refills paramMap, then has its personCode swapped by needChangeUrl, then is loaded.
        if (requestCode == 34 && 
            resultCode == Activity.RESULT_OK &&
            data != null &&
            !TextUtils.isEmpty(data.getStringExtra("direct_finish"))
            ) {
            URL urlParse = parseURL(data.getStringExtra("direct_finish"));
            String url = needChangeUrl(urlParse, data.getStringExtra("direct_finish"));
            loadUrlIfNetworkIsOk(webView, url);
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WEB_URI must be present in the arguments. A URI that getWebUrl cannot resolve throws a
        // RuntimeException, so the fragment is never created.
        String uri = getArguments().getString(WEB_URI);
        webUrl = getWebUrl(uri);
        if (TextUtils.isEmpty(webUrl)) {
            throw new RuntimeException("传入的uri信息不能被处理，uri=" + uri);
        }
        // doExtraHandle runs on the executor, off the main thread.
        getExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				doExtraHandle();
			}
		});
    }

    /**
     * 额外的处理操作
     */
    private void doExtraHandle() {
        boolean healthEducationFlag = getArguments().getBoolean(COMMAND_EDUCATION_CLEARN_NEW, false);
        if(healthEducationFlag){
            // Falls back to a direct HealthEducationRecordSupport when injection left the field
            // null.
            if(healthEducationService==null){
                healthEducationService = new HealthEducationRecordSupport();
            }
            healthEducationService.update();
        }
    }

    /**
     * 从xikang协议或cms协议获取内容，网络地址原样返回，不符合协议则返回null
     * @param uri
     * @return
     */
    public static String getWebUrl(String uri){
        // The "http" prefix also covers "https", and such URIs are returned unchanged. Otherwise
        // the hybrid scheme is tried, then CMS; anything else gives null.
        if(uri.startsWith("http") || uri.startsWith("https")){
            return uri;
        }
        if(XKBaseHybirdSupport.canHandle(uri)){
            uri = XKBaseHybirdSupport.getResourceURL(uri);
        } else if(XKBaseCMSSupport.canHandle(uri)){
            uri = XKBaseCMSSupport.getResourceURL(uri);
        } else {
        	uri = null;
        }
        return uri;
    }
    
    /**
     * 
     * @param uri xikang协议，cms协议或网络地址
     * @return 若uri可被处理则返回true
     */
    public static boolean canHandle(String uri){
    	// True only when getWebUrl gives a non-empty URL.
    	String url = getWebUrl(uri);
    	if(TextUtils.isEmpty(url)){
    		return false;
    	}
    	return true;
    }

    /**
     * 初始化UI部分
     */
    private View initView(String webUrl) {
        // Adjust-resize shrinks the web area when the keyboard opens, and the keyboard starts
        // hidden.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WebView webView = initWebView();
        View view = initWebViewContainer(webView);
        // A bridge that returns true from loadWebPageBefore takes over the first load, and this
        // fragment skips its own.
        for (HybirdWebBridge hybirdWebBridge : bridges) {
            if (hybirdWebBridge.loadWebPageBefore(activity, webView, webUrl) ){
                return view;
            }
        }
        loadUrlIfNetworkIsOk(webView, webUrl);
        return view; 
    }

    /**
     * 初始化addVew
     * @param webView
     * @return
     */
    private View initWebViewContainer(WebView webView) {
        // A horizontal LinearLayout holds the WebView, with both at match_parent.
        LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams webviewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(webView, webviewLayoutParams);
        return linearLayout;
    }
    
    /**
     * 初始化WebView
     */
    private WebView initWebView() {
        // init web view and settings
        webView = new WebView(activity);
        // These three listeners carry all the routing, timeout, prompt and download behaviour set
        // up above.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.setDownloadListener(iDownloadListener);
        WebSettings webSettings = webView.getSettings();
        // A fixed user agent string is sent with every request, and JavaScript is on so pages can
        // send prompts.
        webSettings.setUserAgentString("XK-CYVOFEN-APP;Android;2.8.03.106");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // The cache-first mode is chosen only when the device is offline at creation time.
        if(!ConnectionDetector.isConnectingToInternet(activity)) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT >= 19) {
        }
        return webView;
    }

    /**
     * 返回实例
     * @return
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * Set by addWebBridge from the last registered bridge that supplies a listener.
     */
    public OnBackButtonClickListener iBackButtonClickListener;

    /**
     * 处理返回逻辑
     * @param keyCode
     * @param event
     * @return 是否处理返回逻辑
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The bridge listener gets first say. Next, back with history goes one page back, shows
        // the previous entry's title and shows a close button that finishes the activity. With no
        // history it returns false and the activity handles back.
        if (iBackButtonClickListener != null && iBackButtonClickListener.onBackButtonClick((XKMineActivity)activity,webView)) {
            return true;
        }
        if ( (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();  
            // Index 0 has no earlier entry, so the title is only read when the current index is
            // above 0.
            if (mWebBackForwardList.getCurrentIndex() != 0){
                String title = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getTitle();
                ((XKMineActivity)activity).setMiddleTitleText(title);
            }
            webView.goBack();
            
            XKMineActivity activity = (XKMineActivity)getActivity();
            activity.setTitleLeftTextExVisibility(View.VISIBLE);
            activity.getTitleLeftTextEx().setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.close_button), 
                    null, null, null);
            activity.setTitleLeftTextExListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            return true;
        } else { 
            return false; 
        }
    }
    
    /**
     * 加入UI部分
     */
    public void addWebBridge(HybirdWebBridge bridge) {
        // Adding a bridge that is already present removes it and appends it again, which moves it
        // to the end of the prompt order.
        if(bridges.contains(bridge)){
            bridges.remove(bridge);
        }
        if (bridge.getBackButtonClickListener() != null) {
            iBackButtonClickListener = bridge.getBackButtonClickListener();
        }

        bridges.add(bridge);
    }
    
    /**
     * 返回js回调，目前只支持json字符串
     * @param methodName 方法名
     * @param jsonObjStr json字符串
     */
    public void javascriptCallback(final String methodName, final String jsonObjStr) {
        // An empty function name or payload throws, so the page must pass a name in defaultValue.
        if(TextUtils.isEmpty(methodName) || TextUtils.isEmpty(jsonObjStr)){
            throw new RuntimeException("javascriptCallback need methodName and jsonObjStr. methodName = "
                    + methodName + ",jsonObjStr = " + jsonObjStr);
        }
        // For example, name cb and payload ["42"] give javascript:cb('["42"]');. The payload is
        // placed between single quotes as is.
        final String jsonObj = "javascript:" + methodName + "('" + jsonObjStr + "');";
        // WebView calls must run on the main thread, and bridges such as Pay call back from worker
        // threads.
        Handler handler = new Handler(Looper.getMainLooper()); 
        handler.post(new Runnable() { 
            public void run() {     
                loadUrlIfNetworkIsOk(webView, jsonObj);
            } 
        });
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        // Clearing bridges makes later prompts answer "false", and isDestory stops further
        // navigation and page-start handling.
        super.onDestroy();
        bridges.clear();
        isDestory = true;
    }

    /**
     * 注册公用的服务组件
     */
    public void addCommonComponent(){
        // The order is fixed here because the first bridge whose answer is not "false" wins a
        // prompt.
        addWebBridge(TelHybirdWebBridge);
        addWebBridge(GoBackHybirdWebBridge);
        addWebBridge(PersonCodeSupportWebBridge);
        addWebBridge(HybridToNativeWebBridge);//与native交互
        addWebBridge(BackFunctionWebBridge);
        addWebBridge(PayHybirdWebBridge);//支付
        addWebBridge(AttentionWebBridge);
    }

	/**
	 * Queued until the next fragment's onCreateView moves it into that fragment's bridges.
	 */
	public static  void addWebBridgeStatic(HybirdWebBridge bridge) {
	      bridgesStatic.add(bridge);
	}

	@Override
	public void onLoginSuccessed() {
		   // Success is handled the same way as failure: the flag is reset and the page goes back
		   // or the activity closes.
		   onLoginFailure();
	}

	@Override
	public void onLoginFailure() {
		isLogining = false;
		 // Posted to the main looper because the login callback may arrive on another thread and
		 // WebView calls need the main thread.
		 Handler handler = new Handler(Looper.getMainLooper()); 
         handler.post(new Runnable() { 
             public void run() { 
             if(webView != null && webView.canGoBack()) {
                 WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();  
                 if (mWebBackForwardList.getCurrentIndex() != 0){
                     String title = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getTitle();
                     ((XKMineActivity)activity).setMiddleTitleText(title);
                 }
                 webView.goBack();
             } else if(getActivity()!=null){
                  getActivity().finish();
               }
         } 
     });
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Nothing extra is saved. webUrl is rebuilt from the arguments in onCreate.
		super.onSaveInstanceState(outState);
	}
}
