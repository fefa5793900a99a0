/*
 * Lists strength exercises as buttons and starts StrengthActivity for each one with
 * startActivityForResult. Four buttons pass a StrengthRequest extra keyed by that class's name;
 * these requests differ only in sport name, StrengthType and request code. The fifth button passes
 * no request. onActivityResult reads the StrengthResponse out of any RESULT_OK reply for request
 * codes 10 and 12 to 15.
 */
package cyvofen.cdpm.sport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import cyvofen.cdpm.sport.R;
import cyvofen.cdpm.sport.bean.SportVideoObject;
import cyvofen.cdpm.sport.bean.StrengthRequest;
import cyvofen.cdpm.sport.bean.StrengthResponse;
import cyvofen.cdpm.sport.enums.StrengthType;

/**
 * 力量运动 列表
 */
public class AllForceActivity extends Activity implements OnClickListener {
	
	String url = "http://video-host.example/files/vid_20120510_090204.mp4";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.force_layout);
		
		Button shendun = (Button) findViewById(R.id.shendun);
		Button yangwo = (Button) findViewById(R.id.yangwo);
		Button chuizhi = (Button) findViewById(R.id.chuizhi);
		Button kongshoudao = (Button) findViewById(R.id.kongshoudao);
		Button otherstrength = (Button) findViewById(R.id.otherstrength);
		
		// Every preset uses an interval of 0.1, 2 groups of 11 and an empty SportVideoObject;
		// request code 10 identifies the squat reply in onActivityResult.
		shendun.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), StrengthActivity.class);
				
				StrengthRequest strengthRequest = new StrengthRequest();
				strengthRequest.setSportName("深蹲");
				strengthRequest.setSportIntervalTime(0.1f);
				strengthRequest.setSportGroup(2);
				strengthRequest.setSportNumber(11);
				strengthRequest.setSportType(StrengthType.SQUAT);
				strengthRequest.setSportVideo(new SportVideoObject());
				
				intent.putExtra(StrengthRequest.class.getName(), strengthRequest);
				// The request code is the only thing that tells onActivityResult which exercise
				// replied.
				startActivityForResult(intent, 10);
			}
		});
		
		yangwo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), StrengthActivity.class);
				
				StrengthRequest strengthRequest = new StrengthRequest();
				strengthRequest.setSportName("仰卧起坐");
				strengthRequest.setSportIntervalTime(0.1f);
				strengthRequest.setSportGroup(2);
				strengthRequest.setSportNumber(11);
				strengthRequest.setSportType(StrengthType.CRUNCHES);
				strengthRequest.setSportVideo(new SportVideoObject());
				
				intent.putExtra(StrengthRequest.class.getName(), strengthRequest);
				startActivityForResult(intent, 12);
			}
		});
		
		chuizhi.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), StrengthActivity.class);
				
				StrengthRequest strengthRequest = new StrengthRequest();
				strengthRequest.setSportName("垂直伸展");
				strengthRequest.setSportIntervalTime(0.1f);
				strengthRequest.setSportGroup(2);
				strengthRequest.setSportNumber(11);
				strengthRequest.setSportType(StrengthType.VERTICALSTRETCH);
				strengthRequest.setSportVideo(new SportVideoObject());
				
				intent.putExtra(StrengthRequest.class.getName(), strengthRequest);
				startActivityForResult(intent, 13);
			}
		});
		
		kongshoudao.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), StrengthActivity.class);
				
				StrengthRequest strengthRequest = new StrengthRequest();
				strengthRequest.setSportName("空手道防御");
				strengthRequest.setSportIntervalTime(0.1f);
				strengthRequest.setSportGroup(2);
				strengthRequest.setSportNumber(11);
				strengthRequest.setSportType(StrengthType.KARATE);
				strengthRequest.setSportVideo(new SportVideoObject());
				
				intent.putExtra(StrengthRequest.class.getName(), strengthRequest);
				startActivityForResult(intent, 14);
			}
		});
		
		// Sends no StrengthRequest, so StrengthActivity receives only the component; its reply
		// comes back under request code 15.
		otherstrength.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), StrengthActivity.class);
				startActivityForResult(intent, 15);
			}
		});
	}

	/**
	 * Required by the OnClickListener interface. The buttons use their own anonymous listeners, so
	 * this method does nothing.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * Each branch matches one request code together with RESULT_OK; a cancelled or other result
	 * leaves strengthResponse null.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		StrengthResponse strengthResponse = null;
		
		// 深蹲
		if (requestCode == 10 && resultCode == RESULT_OK) {
			// Reads the reply with the same class-name key convention used for the outgoing
			// StrengthRequest.
			strengthResponse = (StrengthResponse) intent.getSerializableExtra(StrengthResponse.class.getName());
		}
		
		// 仰卧起坐
		if (requestCode == 12 && resultCode == RESULT_OK) {
			strengthResponse = (StrengthResponse) intent.getSerializableExtra(StrengthResponse.class.getName());
		}
		
		// 垂直伸展
		if (requestCode == 13 && resultCode == RESULT_OK) {
			strengthResponse = (StrengthResponse) intent.getSerializableExtra(StrengthResponse.class.getName());
		}
		
		// 空手道防御
		if (requestCode == 14 && resultCode == RESULT_OK) {
			strengthResponse = (StrengthResponse) intent.getSerializableExtra(StrengthResponse.class.getName());
		}
		
		// 其他力量运动
		if (requestCode == 15 && resultCode == RESULT_OK) {
			strengthResponse = (StrengthResponse) intent.getSerializableExtra(StrengthResponse.class.getName());
		}
	}
}
