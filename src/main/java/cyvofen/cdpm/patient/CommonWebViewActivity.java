/*
 * Hosts one CommonWebViewFragment under a fixed tag and passes it a copy of the Intent's extras as
 * arguments, plus any bridge that came with the Intent. Key presses go to the fragment first, and
 * js callbacks are forwarded to it. The static forward methods build the Intent around a WEB_URI
 * extra, add the bridge when one is given, and send tourists to the login screen before the page.
 */
package cyvofen.cdpm.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import java.io.Serializable;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.account.AccountLoginActivity;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.account.support.XKAccountSupport;

/**
 * 通用网页界面：承载CommonWebViewFragment，按传入的地址（xikang协议、cms协议或网络地址）打开混合页面，
 * 页面里的js请求由注册的HybirdWebBridge处理。
 */
public class CommonWebViewActivity extends XKMineActivity {

	/** 随Intent传入的、要加入页面的业务组件 */
	public static final String WEB_BRIDGE = "web_bridge";

	private static final String FRAGMENT_TAG = "CommonWebViewFragment";

	/**
	 * 页面与本地交互的组件：页面发来的js prompt逐个交给组件处理，
	 * 返回"success"/"fail"/其他值表示已处理，返回"false"表示不处理。
	 */
	public static abstract class HybirdWebBridge implements Serializable {

		/**
		 * Being Serializable lets a bridge travel in an Intent extra, so a subclass's fields must
		 * be serializable too.
		 */
		private static final long serialVersionUID = 6101735480316813265L;

		public abstract String promptOnJsPrompt(Context context, String url, String message,
				String defaultValue, JsonObject jObj);

		/** 页面开始加载 */
		public void loadWebPageStart(Context context, WebView view, String url) {
		}

		/** 页面加载完成（含加载失败） */
		public void loadWebPageFinish(Context context, WebView view, String url) {
		}

		/** 加载页面前调用，返回true表示组件已自行处理，不再加载 */
		public boolean loadWebPageBefore(Context context, WebView view, String url) {
			// The default lets the page load.
			return false;
		}

		/** 返回键的处理，null表示不处理 */
		public OnBackButtonClickListener getBackButtonClickListener() {
			return null;
		}
	}

	/** 返回键处理：返回true表示已处理 */
	public interface OnBackButtonClickListener {
		boolean onBackButtonClick(XKMineActivity activity, WebView webView);
	}

	private CommonWebViewFragment webViewFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_web_view_layout);
		setLeftArrowVisibility(View.VISIBLE);
		FragmentManager fm = getSupportFragmentManager();
		// After a recreation, the fragment manager has already restored the fragment under this
		// tag, so it is reused instead of adding a second one.
		webViewFragment = (CommonWebViewFragment) fm.findFragmentByTag(FRAGMENT_TAG);
		if (webViewFragment == null) {
			webViewFragment = new CommonWebViewFragment();
			// A copy, so the fragment owns its own arguments; an Intent without extras still gives
			// an empty Bundle.
			Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
			webViewFragment.setArguments(args);
			// The bridge is registered only when the fragment is first created, not when a
			// restored one is reused.
			HybirdWebBridge bridge = (HybirdWebBridge) getIntent().getSerializableExtra(WEB_BRIDGE);
			if (bridge != null) {
				CommonWebViewFragment.addWebBridgeStatic(bridge);
			}
			fm.beginTransaction().replace(R.id.common_web_view_content, webViewFragment, FRAGMENT_TAG).commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The fragment gets the key first; when it has no WebView yet or declines the key, the
		// activity's own handling runs.
		if (webViewFragment != null && webViewFragment.getWebView() != null && webViewFragment.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回js回调，目前只支持json字符串
	 */
	public void javascriptCallback(String methodName, String jsonObjStr) {
		webViewFragment.javascriptCallback(methodName, jsonObjStr);
	}

	public CommonWebViewFragment getWebViewFragment() {
		return webViewFragment;
	}

	/**
	 * 打开页面的Intent（用于通知栏等后台启动）
	 */
	public static Intent getIntentForBackstage(Context context, String url) {
		Intent intent = new Intent(context, CommonWebViewActivity.class);
		intent.putExtra(CommonWebViewFragment.WEB_URI, url);
		// Starting an activity from a Context that is not an Activity, such as a service or the
		// application, needs FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	public static void forwardCommonWebViewActivity(Context context, String url) {
		forwardCommonWebViewActivity(context, url, null);
	}

	public static void forwardCommonWebViewActivity(Context context, String url, HybirdWebBridge bridge) {
		Intent intent = getIntentForBackstage(context, url);
		if (bridge != null) {
			intent.putExtra(WEB_BRIDGE, bridge);
		}
		context.startActivity(intent);
	}

	/**
	 * context must be an Activity, because a result can only come back to one; any other Context
	 * fails the cast.
	 */
	public static void forwardCommonWebViewActivityForResult(Context context, String url, int requestCode) {
		((Activity) context).startActivityForResult(getIntentForBackstage(context, url), requestCode);
	}

	/**
	 * 需要登录的页面：游客先登录，登录成功后再打开页面
	 */
	public static void forwardCommonWebViewActivityWithLogin(Activity activity, String url) {
		// A tourist is sent to AccountLoginActivity with the page's Intent under NEXT_INTENT_KEY;
		// any other account type opens the page at once.
		if (XKAccountType.TOURIST == new XKAccountSupport().getAccountType()) {
			Intent intent = new Intent(activity, AccountLoginActivity.class);
			intent.putExtra(AccountLoginActivity.NEXT_INTENT_KEY, getIntentForBackstage(activity, url));
			activity.startActivity(intent);
		} else {
			forwardCommonWebViewActivity(activity, url);
		}
	}
}
