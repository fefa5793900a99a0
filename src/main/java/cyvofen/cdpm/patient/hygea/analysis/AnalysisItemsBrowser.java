/*
 * Shows one analysis item's web page in a WebView that carries a cookie built from the launch
 * extras, and reacts to custom URL schemes. onCreate binds the views, then prepareData reads the
 * extras, takes the cookie domain from the URL's host and calls initWebView. initWebView sets the
 * cookie before loading the page and installs a client. That client closes the screen on the back
 * scheme and parses JSON from the detail scheme into fields. On load errors it swaps in the error
 * page and rewires the back and refresh buttons each time.
 */
package cyvofen.cdpm.patient.hygea.analysis;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;

@SuppressLint("NewApi")
@TargetApi(11)
public class AnalysisItemsBrowser extends FragmentActivity{
    private static final String TAG = "FT_TJGJ";

    private RelativeLayout errorPage;

    private WebView webView;

    private ProgressBar progressBar;

    private Button back;

    private Button refresh;

    private CookieManager cookieManager;

    /**
     * Value of the trendinfo cookie, read from the encryptedContent extra, which the list screen
     * fills from AESUtil.getAnalysisEncryptedContent for the item's code.
     */
    private String encryptedContent;

    /**
     * URL of the last real page that started loading; begins as the launch URL, and onPageStarted
     * never overwrites it with a custom-scheme URL.
     */
    private String previousUrl;

    /**
     * Main-thread handler used only to delay hiding the error page after a back navigation.
     */
    private Handler handler;

    private String url;

    /**
     * Host part of the launch URL; stays null when the URL cannot be parsed. Joined with path it
     * forms the cookie target, e.g. host example.org and path /trend give example.org/trend.
     */
    private String domain;
    
    private String path;
    
    /**
     * Filled from the JSON carried by a hygea_click_detail URL, using the keys code, categoryCode,
     * userValue and stateName.
     */
    private String json;
    
    private String code;
    
    private String categoryCode;
    
    private String userValue;
    
    private String stateName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analysis_browser);
        // Views must be bound first, because prepareData can call showErrorPage and set the back
        // button's listener.
        initView();
        prepareData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        errorPage = (RelativeLayout) findViewById(R.id.error_page);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        back = (Button) findViewById(R.id.back);
        refresh = (Button) findViewById(R.id.refresh);
    }

    private void prepareData() {
        Intent intent = this.getIntent();
        encryptedContent = (String) intent.getSerializableExtra("encryptedContent");
        handler = new Handler();
        url = intent.getStringExtra("url");
        path = intent.getStringExtra("path");
        previousUrl = url;
        // A URL with no valid protocol lands in the catch: the error page shows and back only
        // closes the screen, but loading still goes ahead below with domain left null.
        try {
            URL uri = new URL(url);
            domain = uri.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            showErrorPage(true);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Cookies must be accepted before initWebView writes the trendinfo cookie.
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        initWebView(previousUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Only the back key is consumed; any other key returns false without calling super.
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back walks the WebView history first and closes the screen once there is nothing
            // left to go back to.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            consumed = true;
        }
        return consumed;
    }

    private void initWebView(final String url) {
        Log.i(TAG, "[AnalysisItemsBrowser] - initWebView(url:"+url+")");
        Log.i(TAG, "[AnalysisItemsBrowser] - initWebView() setCookie("+domain+"_"+path+", trendinfo="+encryptedContent);
        // The cookie is set before loadUrl, so the very first request to domain plus path already
        // carries trendinfo=<encryptedContent>.
        cookieManager.setCookie(domain + path, "trendinfo=" + encryptedContent);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "[AnalysisItemsBrowser] - initWebView() - shouldOverrideUrlLoading(url:"+url+")");
                // Returning true tells the WebView not to load the URL itself; only the back
                // scheme returns false, after the activity has been asked to finish.
                boolean shouldReturn = true;
                if (url.contains("hygea_fp_back://")) {
                    Log.i(TAG, "[AnalysisItemsBrowser] - initWebView() - url.contains(hygea_fp_back://)");
                    finish();
                    shouldReturn = false;
                }else if(url.contains("hygea_click_detail://")){
                    Log.i(TAG, "[AnalysisItemsBrowser] - initWebView() - url.contains(hygea_click_detail://)");
                    try {
                        json = URLDecoder.decode(url.substring(url.lastIndexOf("://")),"utf-8").replace("://", "");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        // getString throws JSONException on a missing key, so fields read before
                        // the failing key get new values and the rest keep their old ones.
                        JSONObject jsonObj = new JSONObject(json);
                        code = jsonObj.getString("code");
                        categoryCode = jsonObj.getString("categoryCode");
                        userValue = jsonObj.getString("userValue");
                        stateName = jsonObj.getString("stateName");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return shouldReturn;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "[AnalysisItemsBrowser] - initWebView() - onPageStarted(url:"+url+")");
                // Custom-scheme URLs are skipped so that previousUrl keeps pointing at a real
                // page.
                if (!url.contains("hygea_fp_back://") && !url.contains("hygea_click_detail://")) {
                    previousUrl = url;
                }
                progressBar.setVisibility(View.VISIBLE);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "[AnalysisItemsBrowser] - initWebView() - onPageFinished(url:"+url+")");
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
                Log.i(TAG, "[AnalysisItemsBrowser] - initWebView() - onReceivedError(errorCode:"+errorCode+", description:"+description+", failingUrl:"+failingUrl+")");
                // The error page replaces the WebView and the WebView steps back off the failing
                // page. Both buttons are rebound on every error, so they act on this failure's
                // URL.
                showErrorPage(true);
                view.goBack();
                refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showErrorPage(false);
                        // Refresh hides the error page and retries the exact URL that failed.
                        view.loadUrl(failingUrl);
                    }
                });
                // canGoBack is read after the goBack above. If history still remains, back steps
                // once more and reveals the WebView a second later; otherwise back closes the
                // screen.
                if(view.canGoBack()){
                    back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view.goBack();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorPage(false);
                                }
                            }, 1000);
                        }
                    });
                }else{
                    back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * true shows the error layout in place of the WebView; false restores the WebView and hides
     * the error layout.
     */
    private void showErrorPage(boolean canShow) {
        if(canShow){
            webView.setVisibility(View.GONE);
            errorPage.setVisibility(View.VISIBLE);
        }else{
            webView.setVisibility(View.VISIBLE);
            errorPage.setVisibility(View.GONE);
        }
    }
    
    class GetEncyclopediaDetailFromServer implements Runnable {
    	
        @Override
        public void run() {
        }
    }
}
