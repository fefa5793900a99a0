/*
 * Loads the page named by the mapUrl extra into a JavaScript-enabled WebView, and loads nothing
 * when that extra is empty or missing.
 */
package cyvofen.cdpm.patient;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.frame.ViewInject;

public class HospitalDetailWebActivity extends XKActivity {

    @ViewInject
    private WebView mapWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.near_hospital_web);
        
        setCenterTitle("详情");
        
        mapWebView.getSettings().setJavaScriptEnabled(true);
        
        String mapUrl = getIntent().getStringExtra("mapUrl");
        if (!TextUtils.isEmpty(mapUrl)) {
            mapWebView.loadUrl(mapUrl);
            
            // Loading the url in the same view and returning true keeps link navigation inside
            // this WebView instead of handing it to another app.
            mapWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }

}
