/*
 * Shows a splash page for one activity notice that arrives in the starting Intent under the class
 * name of ANActivityOject. The notice's image fills the page. A tap on the image opens
 * WebViewShowActivity when the notice has a non-empty detailUrl. Every other tap opens
 * MainActivity and closes this screen. When the Intent carries no notice, the screen goes straight
 * to MainActivity and builds no page.
 */
package cyvofen.cdpm.patient.activiesondisplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.service.ANActivityOject;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKBaseActivity;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;

/**
 * 介绍：活动通知APP
 * 内容：启动页-活动通知显示
 * */
public class ActivitiesShowActivity extends XKBaseActivity {
	/**
	 * Replaced in onCreate by the Intent extra, which may be null; the click listener is only
	 * attached when it is not null, so onClick never reads a null notice.
	 */
	ANActivityOject activityObject = new ANActivityOject();
	@ViewInject
	private ImageView activityShowImageView;
	@ViewInject
	private TextView rightArrowTextView;
	@ServiceInject
	private XKAttachmentService attachmentService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_activities_show);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		activityObject = (ANActivityOject) getIntent().getSerializableExtra(ANActivityOject.class.getName());
		if (activityObject == null) {
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
			// finish takes this page off the back stack, so Back from the main screen does not
			// come back here.
			finish();
		} else {
			setAvtvityPage();
			rightArrowTextView.setOnClickListener(listener);
			activityShowImageView.setOnClickListener(listener);
		}
	}
	private void setAvtvityPage(){
		// The notice Id, turned into a string, and resoureUrl describe the image, with the running
		// application's class as the first argument.
		XKAttachmentObject attachmentObj = new XKAttachmentObject(XKBaseApplication.getInstance().getClass(), String.valueOf(activityObject.Id), activityObject.resoureUrl);
		// The image is read from the cache or, when it is not cached yet, downloaded in the
		// background and set on the view when it arrives, so the page appears at once.
		attachmentService.loadAttachment(attachmentObj, activityShowImageView, 0);
	}
	private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent i = new Intent();
			switch(v.getId()){
			case R.id.activityShowImageView:{
				// A null or empty detailUrl leaves nothing to show in the web page, so a tap on
				// the image then acts like the arrow.
				if(activityObject.detailUrl == null || "".equals(activityObject.detailUrl)){
					 i.setClass(ActivitiesShowActivity.this, MainActivity.class);
					 startActivity(i);
					 finish();
				}else{
					// The notice is passed on under the same extra key that WebViewShowActivity
					// reads back in its onCreate.
					i.putExtra(ANActivityOject.class.getName(), activityObject);
					i.setClass(ActivitiesShowActivity.this, WebViewShowActivity.class);
					startActivity(i);
					finish();
				}
				break;
			}
			// The arrow case falls through to default, so a click from any other view id also
			// leads to MainActivity.
			case R.id.rightArrowTextView:
			default:{
				 i.setClass(ActivitiesShowActivity.this, MainActivity.class);
				 startActivity(i);
				 finish();
				break;
			}
			
			}
		}
	};
}
