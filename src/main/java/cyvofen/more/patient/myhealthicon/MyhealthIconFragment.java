/*
 * Shows the signed-in user's name, gender and avatar, plus a QR code encoding a masked profile
 * summary. For non-tourist accounts, onActivityCreated starts LoadPersonalInfoAvatar, which
 * refreshes account data off the UI thread, posts the name, gender image and avatar to mUIHandler,
 * then sends START_MAKE_HEALTH_ICON. The handler starts mMakeHealthIconThread, which builds the
 * text with getUserInfo, encodes it to a bitmap and sends UPDATE_HEALTH_ICON so the UI thread
 * reveals the QR layout. userObject, piHealthInfo and mHealthIconBitmap carry the state from the
 * worker threads to the handler. Tourists get neither user info nor a QR code.
 */
package cyvofen.more.patient.myhealthicon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.XKFragment;
import cyvofen.more.patient.RoundImage;
import cyvofen.more.patient.Typewriter;
import cyvofen.more.patient.myhealthicon.util.HealthIconUtil;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.account.XKAccountUserGender;
import cyvofen.service.attachment.AttachmentFinishLoading;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.pi.PIHealthInfo;
import cyvofen.service.pi.PIHealthInfoService;

public class MyhealthIconFragment extends XKFragment {
	private static final String TAG = "MyhealthIconFragment";
	private ImageView mHealthIconImageView;
	private LinearLayout mHealthIconLinearLayout;
	
	/**
	 * Result code matched in onActivityResult; with operatingOverImage true, the avatar is redrawn
	 * from the application's cached bitmap.
	 */
	public static final int UPDATEHEALTHINFO =101;
	
	private HealthIconUtil mHealthIconUtil = new HealthIconUtil();
	private static final int UPDATE_USER_INFO = 0; // 更新用户信息
	private static final int START_MAKE_HEALTH_ICON = 1;	// 内部信息制作 二维码
	private static final int UPDATE_HEALTH_ICON = 2; // 内部信息更新完毕,更新二维码界面
	
	/**
	 * 用户信息显示
	 */
	@ViewInject
	ImageView sex_image;
	@ServiceInject
	private XKAccountService accountService;
	
	@ViewInject
	Typewriter setingNameText;
	
	@ViewInject
	RoundImage imageview_avatar;
	
	@ServiceInject
	private PIHealthInfoService piHealthInfoService;
	@ServiceInject
	private XKAttachmentService attachmentService;
	@ServiceInject
	private XKAccountInformationService accountInformationService;
	
	private XKAccountInformationObject userObject;
	private PIHealthInfo piHealthInfo;
	private Bitmap mHealthIconBitmap;
	/**
	 * 二维码UI更新Handler
	 */
	private Handler mUIHandler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case UPDATE_USER_INFO:
					Log.i(TAG, "mUIHandler - UPDATE_USER_INFO! 更新用户信息区域");
					// UI更新	用户信息区域
					updateUserInfo();
					break;
				case START_MAKE_HEALTH_ICON:
					// A Thread object can be started only once, so this message must arrive at
					// most once per fragment instance.
					mMakeHealthIconThread.start();
					break;
				case UPDATE_HEALTH_ICON:
					Log.i(TAG, "mUIHandler - UPDATE_HEALTH_ICON! 更新二维码区域");
					//UI更新	二维码
					updateHealthIcon();
					break;
				default:
					Log.i(TAG, "mUIHandler - default");
					break;
			}
		};
	};
	private void updateUserInfo() {
	}
	/**
	 * Runs on the UI thread after the worker has set mHealthIconBitmap; if encoding never happened
	 * the bitmap is null, but the layout is still shown.
	 */
	private void updateHealthIcon() {
		mHealthIconLinearLayout.setVisibility(View.VISIBLE);
		mHealthIconImageView.setImageBitmap(mHealthIconBitmap);
	}
	
	Thread mMakeHealthIconThread = new Thread () {
		@Override
		public void run() {
			try {
				Log.i(TAG, "开始制作二维码图片");
				//界面UI,生成二维码	User相关信息子线程更新+限制电话号码只显示后4位
				sleep(500);
				String userinfo = getUserInfo();
				Log.i(TAG, "用户信息如下:" + userinfo);
				mHealthIconBitmap = mHealthIconUtil.encoderQRCode(userinfo);
			} catch (InterruptedException e) {
				Log.e(TAG, "生成 二维码时 破除异常！ InterruptedException ");
				e.printStackTrace();
			}
			// Sent even after an InterruptedException, so the UI update always follows the
			// attempt.
			mUIHandler.sendEmptyMessage(UPDATE_HEALTH_ICON);
			
			super.run();
		}
	};
	class LoadPersonalInfoAvatar extends Thread{
		@Override
		public void run() {
			// Called before the figure URL, base info and health info are read below.
			accountInformationService.update();
			// 本地保留的头像URL
			String figureUrl = accountInformationService.getFigureUrl();
			userObject = accountInformationService.getBaseInfo();
			piHealthInfo = piHealthInfoService.getHealthInfo();
			// The avatar cache is emptied when the local figure URL differs from the fetched
			// profile's URL or from the application's stored avatar URL; figureUrl must be
			// non-null, since equals is called on it.
			if(null != userObject && !figureUrl.equals(userObject.figureUrl)){
				XKBaseApplication.emptyCacheAvatar();
			}
			if(!figureUrl.equals(XKBaseApplication.getUserAvatarUrl())){
				XKBaseApplication.emptyCacheAvatar();
			}
			// Without base info nothing is shown and no QR code is made.
			if(null != userObject)
			{
				mUIHandler.post(new Runnable() {
					@Override
					public void run() {
						//用户姓名
						setingNameText.setText("姓名:" + userObject.personName);
						
						//用户性别
						if (XKAccountUserGender.FEMALE == userObject.gender) {
							sex_image.setImageResource(R.drawable.more_myhealthcion_female);
						}else if (XKAccountUserGender.MALE == userObject.gender) {
							sex_image.setImageResource(R.drawable.more_myhealthcion_male);
						}else{
							Log.e(TAG, "[LoadPersonalInfoAvatar] - run() 未知 性别信息！");
							sex_image.setImageResource(R.drawable.more_myhealthcion_male);
						}
					}
				});
				// If the application's cached avatar URL matches the local one, the cached bitmap
				// is reused; otherwise the attachment service loads the image with person_icon as
				// placeholder.
				if (XKApplication.getUserAvatarUrl() != null && XKApplication.getUserAvatarUrl().equals(figureUrl)) { 
					mUIHandler.post(new Runnable() {
						@Override
						public void run() {
							imageview_avatar.setImageBitmap(XKApplication.getUserAvatarBitmap());
						}
					});
				}else{
					mUIHandler.post(new Runnable() {
						@Override
						public void run() {
							Class<MainActivity> activityClass = MainActivity.class;
							String avatarUrl = userObject.figureUrl;
							XKAttachmentObject attachmentObj = new XKAttachmentObject(activityClass, userObject.userId,avatarUrl);
						  
							attachmentService.loadAttachment(attachmentObj, imageview_avatar, R.drawable.person_icon, new AttachmentFinishLoading() {
								@Override
								public void onAttachmentFinishLoading() {
								}
								@Override
								public void onAttachmentFinishLoading(Bitmap bitmap) {
								}
							});
						}
					});
				}
				// Queued after the UI posts on the same handler, so the name, gender and avatar
				// updates run before the QR thread starts.
				mUIHandler.sendEmptyMessage(START_MAKE_HEALTH_ICON);
			}
		}
	};
	
	/**
	 * Each present field adds one line, and zero body values are skipped. Height 170.0 becomes
	 * "身高:*****cm" since "170.0" has five characters, and any nonzero BMI always shows "**.*".
	 */
	private String getUserInfo() {
		// 格式化二维码中的用户信息
		String strUserinfo = "";
		if(null != userObject)
		{
			if (null != userObject.personName) {
				strUserinfo = strUserinfo + "健康会员" + ":" + userObject.personName+"\n";
			}
			if (null != userObject.gender) {
				if (XKAccountUserGender.FEMALE == userObject.gender) {
					strUserinfo = strUserinfo + "性别:女"+"\n";
				}else {
					strUserinfo = strUserinfo + "性别:男"+"\n";
				}
			}
			if(null != userObject.birthday) {
				strUserinfo = strUserinfo+"出生日期:"+userObject.birthday+"\n";
			}
			if(null != userObject.mobileNum){
				strUserinfo = strUserinfo + "手机尾号:" + hidePhoneNumber(userObject.mobileNum)+"\n";
			}
			if(null != piHealthInfo){
				if(0.0 != piHealthInfo.heightValue){
					strUserinfo = strUserinfo + "身高:" + hideString(""+piHealthInfo.heightValue) +"cm\n";
				}
				if(0.0 != piHealthInfo.weightValue)
				{
					strUserinfo = strUserinfo + "体重:" + hideString(""+piHealthInfo.weightValue) +"kg\n";
				}
				if(0.0 != piHealthInfo.waistPerimeter)
				{
					strUserinfo = strUserinfo + "腰围:" + hideString(""+piHealthInfo.waistPerimeter) +"cm\n";
				}
				if(0.0 != piHealthInfo.bmiValue)
				{
					strUserinfo = strUserinfo + "体脂:" + "**.*" +"\n";
				}
			}
		}
		return strUserinfo;
	}
	
	/**
	 * One star per character, so "65.5" becomes "****" and an empty string stays empty.
	 */
	private String hideString(String info) {
		String strInfo = "";
		for (int iloop = 0; iloop < info.length(); iloop++) {
			strInfo = strInfo + "*";
		}
		return strInfo;
	}
	
	/**
	 * Keeps only the last four characters: for "12345678" the loop runs 4 times, then substring(4)
	 * gives "5678", returning "****5678". With four or fewer characters the loop does not run and
	 * the number is returned unchanged.
	 */
	private String hidePhoneNumber(String phoneNumber) {
		String strInfo = "";
		int iloop = 0;
		for (iloop = 0; iloop < phoneNumber.length() - 4; iloop++) {
			strInfo = strInfo + "*";
		}
		return strInfo+phoneNumber.substring(iloop);
	}

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(XKAccountType.TOURIST == accountService.getAccountType()){
		  Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者为游客");
		}else{
			Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者身份为:" + accountService.getAccountType());
		  new LoadPersonalInfoAvatar().start();
		}
		// Looked up after the worker starts; the worker touches these views only through
		// mUIHandler, whose messages run on the main thread after this method returns.
		mHealthIconLinearLayout = (LinearLayout)getView().findViewById(R.id.myhealthicon_layout);
		mHealthIconLinearLayout.setVisibility(View.GONE);
		mHealthIconImageView = (ImageView)getView().findViewById(R.id.myhealthicon_img);
		// Lets the view resize to keep the QR bitmap's aspect ratio.
		mHealthIconImageView.setAdjustViewBounds(true);
	 }
    
    @Override
    protected int getLayoutResId() {
    	return R.layout.more_myhealthicon_fragment_layout;
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);	
    	// Dispatches on resultCode, not requestCode.
    	switch (resultCode) {
			case UPDATEHEALTHINFO:
				// data and its extras must be non-null for this result code; a missing key counts
				// as false.
				boolean isOperatingOverImage = data.getExtras().getBoolean("operatingOverImage",false);
				if (isOperatingOverImage) {
					imageview_avatar.setImageBitmap(XKApplication.getUserAvatarBitmap());
				}
				break;
			default:
				break;
		}
    }
}
