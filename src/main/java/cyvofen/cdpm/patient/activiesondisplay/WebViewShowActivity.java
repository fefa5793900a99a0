/*
 * Shows the detail of one activity notice in a WebView, and the left arrow leads to MainActivity.
 * The notice is read from the Intent extra keyed by the ANActivityOject class name, where
 * ActivitiesShowActivity puts it. Without a notice, the screen opens MainActivity and finishes.
 */
package cyvofen.cdpm.patient.activiesondisplay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.service.ANActivityOject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKBaseActivity;

/**
 * 介绍：活动通知APP
 * 内容：启动页-活动通知显示
 * */
public class WebViewShowActivity extends XKBaseActivity{
	ANActivityOject activityObject = new ANActivityOject();
	@ViewInject
	private WebView activityShowWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_activities_detail_show);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		activityObject = (ANActivityOject) getIntent().getSerializableExtra(ANActivityOject.class.getName());
		if (activityObject == null) {
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
			finish();
		} else {
			// This return leaves onCreate before the arrow listener below is attached, so with an
			// empty detailUrl the arrow gets no click handler.
			if(TextUtils.isEmpty(activityObject.detailUrl)) return;
			// The detailUrl string is rendered as HTML markup passed in as data, not opened as an
			// address; with a null base URL no outside page is fetched first.
			activityShowWebView.loadDataWithBaseURL(null, activityObject.detailUrl,"text/html", "utf-8", null);
		}
		// Reached after the null-notice branch and after loading the page, but never after the
		// empty-detail return above.
		leftArrowTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(WebViewShowActivity.this, MainActivity.class);
				startActivity(i);
				finish();
			}
		});
	}
	@ViewInject
	private TextView leftArrowTextView;
}
