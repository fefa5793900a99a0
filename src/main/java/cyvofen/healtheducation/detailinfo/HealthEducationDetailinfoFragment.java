/*
 * Shows a health education article in a WebView. Each onResume finds the WebView, enables
 * JavaScript and registers a bridge object under the name demo. It then loads the address from the
 * hosting activity's intent, but only when isWebUrl accepts it. The bridge's clickOnAndroid hands
 * its work to mHandler, which calls the page's wave() function.
 */
package cyvofen.healtheducation.detailinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.frame.XKFragment;
import cyvofen.healtheducation.patient.HealthEducationCommon;

public class HealthEducationDetailinfoFragment extends XKFragment {
    private static final String TAG = "HealthEducationDetailinfoFragment";
    private WebView mHealthEducationDetailInfoWebview;
    /**
     * Created when the fragment is constructed, so it posts to the looper of the thread that built
     * it, normally the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.healtheducation_detail_fragment_layout;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onResume() {
        Log.i(TAG,"[HealthEducationDetailinfoFragment] - onResume()");
        // getView() must already exist here, which holds once the view has been created. The
        // lookup and the bridge registration run again on every resume.
        mHealthEducationDetailInfoWebview = (WebView)getView().findViewById(R.id.healtheducation_detail_webview);
        mHealthEducationDetailInfoWebview.getSettings().setJavaScriptEnabled(true);
        mHealthEducationDetailInfoWebview.addJavascriptInterface(new Object() {
            public void clickOnAndroid() {
                // Posted through mHandler because bridge methods run on a WebView background
                // thread, while loadUrl has to run on the UI thread.
                mHandler.post(new Runnable() {
                    public void run() {
                        mHealthEducationDetailInfoWebview.loadUrl("javascript:wave()");
                    }
                });
            }
        }, "demo");

        //此处从Intent获取详细介绍的网址
        String strHealthEducationDetailinfoUrl= getActivity().getIntent().getStringExtra(HealthEducationCommon.HealthEducationDetailinfoURLKey);
        Log.i(TAG,"[HealthEducationDetailinfoFragment] - onResume() - strHealthEducationDetailinfoUrl:"+strHealthEducationDetailinfoUrl);
        // A missing extra, or an address that is not http or https, loads nothing, so the WebView
        // keeps whatever it showed before.
        if (isWebUrl(strHealthEducationDetailinfoUrl)) {
            mHealthEducationDetailInfoWebview.loadUrl(strHealthEducationDetailinfoUrl);
        }
        super.onResume();
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

}
