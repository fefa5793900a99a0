/*
 * Shows one prescription's medication detail as a server-hosted web page inside a WebView.
 * onCreate reads the prescription from the intent extra "prescription" and sets up the title bar.
 * onResume enables JavaScript, registers a bridge object under the name "demo", builds the page
 * URL from the hybrid server base plus the prescription id, and loads it. Because this setup sits
 * in onResume, it runs again and reloads the page each time the activity comes back to the
 * foreground.
 */
package cyvofen.cdpm.patient.prescription.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.thrift.XKBaseHybirdSupport;
import cyvofen.service.prescription.PHRPrescriptionObject;

public class PHISPrecriptionDetailActivity extends XKMineActivity{
	private static final String TAG = "PHIS";
	private static final String PHIS_PRECRIPTION_URL_PATH = "?prescriptionId=";
	@ViewInject(R.id.phis_detail_webview)
    private WebView mPhisDetailWebview;
	private PHRPrescriptionObject prescriptionObject;
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Log.i(TAG, "[PHISPrecriptionDetailActivity] - onCreate()");

		super.onCreate(savedInstanceState);
        // This must be present, because onResume dereferences it to build the URL.
        prescriptionObject = (PHRPrescriptionObject) getIntent().getSerializableExtra("prescription");
		setContentView(R.layout.phis_precriptiondetail_activity_layout);
		this.setCenterTitle(this.getString(R.string.prescription_detail_page_title));
        setLeftArrowVisibility(View.VISIBLE);
        
        
	}


	@Override
	protected void onResume() {
		super.onResume();
		//WebView加载web资源
		mPhisDetailWebview.getSettings().setJavaScriptEnabled(true);
		final class DemoJavaScriptInterface {
			DemoJavaScriptInterface(){

			}
			public void clickOnAndroid() {
	            // Bridge calls from page script arrive off the main thread, so the WebView call is
	            // posted to the handler created with the activity on the UI thread.
	            mHandler.post(new Runnable() {
	                public void run() {
	                	mPhisDetailWebview.loadUrl("javascript:wave()");
	                }
	            });
	        }
		}
		mPhisDetailWebview.addJavascriptInterface(new DemoJavaScriptInterface(),"demo");
		Log.i(TAG, "[PHISPrecriptionDetailActivity] - getServerAddressIndex:" + XKBaseHybirdSupport.getServerAddressIndex());
		// For example, a prescriptionId of 42 gives the server base followed by
		// /patient/prescription/medicationDetail?prescriptionId=42.
		String url = XKBaseHybirdSupport.getServer()+"/patient/prescription/medicationDetail" +PHIS_PRECRIPTION_URL_PATH+prescriptionObject.prescriptionId; 
		Log.i(TAG, "[PHISPrecriptionDetailActivity] - url:" + url);
		mPhisDetailWebview.loadUrl(url); 
		// Loading the link in the same view and returning true keeps navigation inside this
		// WebView instead of handing it to another app.
		mPhisDetailWebview.setWebViewClient(new WebViewClient(){
			 @Override
			 public boolean shouldOverrideUrlLoading(WebView view, String url) {
			  view.loadUrl(url);
			  return true;
			 }
			});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
}
