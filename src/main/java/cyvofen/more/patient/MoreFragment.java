/*
 * Builds the "more" page: a profile header plus rows that open other screens. Each onResume
 * redraws the new-version badge on the settings row. For a non-tourist account it also blanks the
 * name and starts a LoadPersonalInfoAvatar thread, which refreshes account data away from the UI
 * and posts the name and avatar updates back through mHandler. Views, services and click handlers
 * are wired by the XKFragment framework's @ViewInject, @ServiceInject and @ListenerInject
 * annotations. Most handlers call TouristLimitFacade.touristJump first and open their screen only
 * when it returns false.
 */
package cyvofen.more.patient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cyvofen.cdpm.frame.XKFrameActivityInterface;
import cyvofen.cdpm.patient.HomePageHotAreaChooserActivity;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.MineOrderTabActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.account.TouristLimitFacade;
import cyvofen.cdpm.patient.scanqrc.ScanQRCActivity;
import cyvofen.cdpm.patient.taskcalendar.TaskCalendarActivity;
import cyvofen.cdpm.sensor.activity.BluetoothSettingActivity;
import cyvofen.cdpm.service.XKUpdateDownloadTool;
import cyvofen.cloudhl.other.view.UniversalSongLayout;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ListenerInject.ListenerType;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.XKFragment;
import cyvofen.more.patient.mydoctor.MyDoctorTabActivity;
import cyvofen.more.patient.myhealthicon.MyhealthIconActivity;
import cyvofen.more.patient.myservice.MyServiceListActivity;
import cyvofen.more.patient.personinfo.PersonalInformationActivity;
import cyvofen.more.patient.setting.SettingActivity;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.attachment.AttachmentFinishLoading;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;

public class MoreFragment extends XKFragment {

    private static final String TAG                    = "MoreFragment";

    /**
     * Set in onAttach by casting the host activity, so a host that does not implement
     * XKFrameActivityInterface throws ClassCastException on attach.
     */
    private XKFrameActivityInterface titleInterface;
    /**
     * Written on the loader thread and read by the runnables it posts, including the attachment
     * callback that caches the avatar under userObject.figureUrl.
     */
    private XKAccountInformationObject userObject;

    @ServiceInject
    private XKAccountInformationService accountInformationService;
    @ServiceInject
    private XKAccountService accountService;
    @ServiceInject
    private XKAttachmentService attachmentService;

    @ViewInject
    RoundImage                         imageview_avatar;
    @ViewInject
    Typewriter setingNameText;
    @ViewInject
    View layout_avatar_arrow_right;

    /**
     * Bound to the looper of the thread that constructs the fragment. The loader thread relies on
     * it to run its view updates there, so the fragment must be built on the main thread.
     */
    private Handler                    mHandler                = new Handler();
    /**
     * 0x65 (101) is compared with the result code, not the request code, in onActivityResult.
     */
    public static final int            UPDATEHEALTHINFO        = 0x65;
    /**
     * Both views are looked up again on every updateNewVersionLogo call rather than cached once.
     */
    private TextView                   mSettingContentTextView ;
    private UniversalSongLayout        mSettingUniversalSongLayout;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this on every resume means that returning from another screen shows the current
        // result of checkNewVersionFromShareConfig.
        updateNewVersionLogo(checkHasNewAppVersion());
        
        // Tourists keep whatever the header layout shows by default; only other account types
        // trigger the profile load.
        if (XKAccountType.TOURIST == accountService.getAccountType()) {
            // 肯定是游客
            Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者为游客");
        } else {
            Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者身份为:"
                    + accountService.getAccountType());
            // Blanking the name first means it stays empty if the loader returns early because
            // getBaseInfo gave null.
            setingNameText.setText("");
            // A fresh thread is started on each resume, so leaving and returning runs the whole
            // refresh again.
            new LoadPersonalInfoAvatar().start();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        titleInterface = (XKFrameActivityInterface) activity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.more_fragment_layout;
    }

    // "我的个性首页"
    @ListenerInject(listenerType = ListenerType.ON_CLICK , viewId = R.id.my_page_homepage)
    private void onClickMyPageHomeButton(View view) {
        Log.i(TAG, "我的个性首页");
        Log.i(TAG, "[MoreFragment] - onClickMyPageHomeButton() -> HomePageHotAreaChooser");
        // Opened without the tourist check, as are the scan and settings rows.
        Intent it = new Intent(getActivity(), HomePageHotAreaChooserActivity.class);
        startActivity(it);
    }
 

 // "日历"
    @ListenerInject(listenerType = ListenerType.ON_CLICK , viewId = R.id.my_page_calendar)
    private void onClickCalendarButton(View view) {
        Log.i(TAG, "日历");
        // When touristJump returns true, the handler only logs and opens nothing itself. The gated
        // handlers below repeat this same pattern.
        if (TouristLimitFacade.touristJump(getActivity(), accountService)) {
            // 如果是游客
            Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者为游客");
        } else {
            Intent it = new Intent(getActivity(), TaskCalendarActivity.class);
            startActivity(it);
        }
    }
    
   // "蓝牙设备"
    @ListenerInject(listenerType = ListenerType.ON_CLICK , viewId = R.id.my_page_bluetooth)
    private void onClickMyPageBlueToothButton(View view) {
        Log.i(TAG, "蓝牙设备");
        if (TouristLimitFacade.touristJump(getActivity(), accountService)) {
            // 如果是游客
            Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者为游客");
        } else {
            Log.i(TAG, "[MoreFragment] - onClickSensorSetButton() -> BluetoothSettingActivity");
            Intent it = new Intent(getActivity(), BluetoothSettingActivity.class);
            startActivity(it);
        } 
    }
    
    // "扫一扫"
    @ListenerInject(listenerType = ListenerType.ON_CLICK , viewId = R.id.my_page_smoothie)
    private void onClickScanQRCButton(View view) {
        Log.i(TAG, "扫一扫");
        Log.i(TAG, "[MoreFragment] - onClickSettingButton() -> SettingActivity");
        Intent it = new Intent(getActivity(), ScanQRCActivity.class);
        startActivity(it);
    }


    //设置
    @ListenerInject(listenerType = ListenerType.ON_CLICK , viewId = R.id.my_page_setting)
    private void onClickSettingButton(View view) {
        Log.i(TAG, "设置");
        Log.i(TAG, "[MoreFragment] - onClickSettingButton() -> SettingActivity");

        Intent it = new Intent(getActivity(), SettingActivity.class);
        startActivity(it);
    }
    
    //我的健康二维码
    @ListenerInject(listenerType = ListenerType.ON_CLICK , viewId = R.id.my_page_health_icon)
    private void onClickMyHealthIconButton(View view) {
        Log.i(TAG, "我的健康二维码");
        if (TouristLimitFacade.touristJump(getActivity(), accountService)) {
            // 如果是游客
            Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者为游客");
        } else {
            Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者身份为:"
                    + accountService.getAccountType());
            Log.i(TAG, "[MoreFragment] - onClickMyHealthIconButton() -> MyhealthIconActivity");
            Intent it = new Intent(getActivity(), MyhealthIconActivity.class);
            startActivity(it);
        }
    }
    
    @ListenerInject(listenerType = ListenerType.ON_CLICK , viewId = R.id.layout_avatar)
    private void onClickLayoutAvatarButton(View view) {
        Log.i(TAG, "登陆");
        if (TouristLimitFacade.touristJump(getActivity(), accountService)) {
            // 如果是游客
            Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者为游客");
        } else {
            Log.i(TAG , "[SettingFragment] - onClickLayoutAvatarButton() -> PersonalInformationActivity");
            Intent it = new Intent(getActivity() , PersonalInformationActivity.class);
            startActivity(it);
        }
    }

    @Override
    public void onActivityResult(int requestCode , int resultCode , Intent data) {
        super.onActivityResult(requestCode , resultCode , data);
        // Only UPDATEHEALTHINFO results are handled. When the operatingOverImage extra is true,
        // the header shows the bitmap cached in XKBaseApplication, and RoundImage fades it in.
        switch (resultCode) {
            case MoreFragment.UPDATEHEALTHINFO:
                boolean operatingOverImage = data.getExtras().getBoolean("operatingOverImage" , false);
                if (operatingOverImage) {
                    imageview_avatar.setImageBitmap(XKBaseApplication.getUserAvatarBitmap());
                }
                break;
        }
    }
    
    /***
     *  检查是否有新的应用版本。
     */
    private boolean checkHasNewAppVersion(){
    	// A new update tool is built on each check; the answer comes from its stored shared
    	// configuration, not from a network call made here.
    	XKUpdateDownloadTool xkUpdateDownloadTool = new XKUpdateDownloadTool(getActivity());
    	return  xkUpdateDownloadTool.checkNewVersionFromShareConfig();
    }
    
    /***
     * 更新“设置”上的新版本标签。
     */
    private void updateNewVersionLogo(final boolean bNewVersion){
    	// Expects the first child of the settings row to be the TextView that carries its icons.
    	mSettingUniversalSongLayout = (UniversalSongLayout)findViewById(R.id.my_page_setting);
    	mSettingContentTextView = (TextView)mSettingUniversalSongLayout.getChildAt(0);
    	Drawable leftDrawable=getResources().getDrawable(R.drawable.more_setting);
    	    // setCompoundDrawables draws nothing for a drawable that has no bounds, hence the
    	    // explicit setBounds on each drawable.
    	    leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
    	    Drawable rightDrawable = null;
    	    if(bNewVersion)    {
    	    	rightDrawable=getResources().getDrawable(R.drawable.more_setting_appnewversionlogo);   
    	    	
    	    	// The badge size is derived from the left icon: a 48x48 settings icon gives a
    	    	// badge 48 wide and 24 tall.
    	    	rightDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight()/2);
    	    	
    	    } 
    	    
    	    // Passing null on the right removes a badge shown on an earlier resume once no new
    	    // version is reported.
    	    mSettingContentTextView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
    }

 // "我的医生"
    @ListenerInject(listenerType = ListenerType.ON_CLICK , viewId = R.id.my_page_doctors)
    private void onClickMyPageDoctorButton(View view) {
        Log.i(TAG, "医生");
        if (TouristLimitFacade.touristJump(getActivity(), accountService)) {
            // 如果是游客
            Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者为游客");
        } else {
            Log.i(TAG, "[MoreFragment] - onClickMyDoctorButton() -> MyDoctorsActivity");
            Intent it = new Intent(getActivity(), MyDoctorTabActivity.class);
            startActivity(it);
        }
    }
    
    @ListenerInject(listenerType = ListenerType.ON_CLICK , viewId = R.id.my_page_orders)
    private void onClickMyPageOrderButton(View view) {
        Log.i(TAG, "订单");
        if (TouristLimitFacade.touristJump(getActivity(), accountService)) {
            // 如果是游客
            Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者为游客");
        } else {
          Intent intent = new Intent(getActivity(), MineOrderTabActivity.class);
          startActivity(intent);
        }
    }
    
    @ListenerInject(listenerType = ListenerType.ON_CLICK , viewId = R.id.my_page_service)
    private void onClickMyPageServiceButton(View view) {
        Log.i(TAG, "服务");
        if (TouristLimitFacade.touristJump(getActivity(), accountService)) {
            // 如果是游客
            Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者为游客");
        } else {
            Log.i(TAG, "[MoreFragment] - onClickMyServiceButton() -> ServiceListActivity");
            Intent it = new Intent(getActivity(), MyServiceListActivity.class);
            startActivity(it);
        }
    }

    /**
     * Runs the account refresh off the UI thread, then posts the name and avatar updates through
     * mHandler. The avatar either comes from the application-wide cache or is loaded through
     * attachmentService.
     */
    class LoadPersonalInfoAvatar extends Thread {
        public void run() {
            // update refreshes the service's data on this worker thread before the getters below
            // read it.
            accountInformationService.update();
            String figureUrl = accountInformationService.getFigureUrl();
            userObject = accountInformationService.getBaseInfo();
            // With no base info the thread returns before posting anything, so the header keeps
            // its blank name and current avatar.
            if (userObject == null) {
                return;
            }
            // The cached avatar is emptied when the service URL differs from the base-info URL or
            // from the cached URL. For example, a cached "x" with a service "y" clears the cache,
            // and the attachment path below is taken.
            if (!figureUrl.equals(userObject.figureUrl)) {
                XKBaseApplication.emptyCacheAvatar();
            }
            if (!figureUrl.equals(XKBaseApplication.getUserAvatarUrl())) {
                XKBaseApplication.emptyCacheAvatar();
            }
           
            mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					// A null or empty name shows the two-line placeholder text instead.
					if (userObject.personName!=null&&!userObject.personName.isEmpty()) {
			                setingNameText.setText(userObject.personName);
			            } else {
			                setingNameText.setText("姓名未设置\n编辑资料");
			            }
					 // Resource id 0 removes the name view's background.
					 setingNameText.setBackgroundResource(0);
		                layout_avatar_arrow_right.setVisibility(View.VISIBLE);
				}
			});

            // The cached bitmap is reused only when its URL matches the service URL exactly; a
            // null cached URL always leads to a fresh load.
            if (XKBaseApplication.getUserAvatarUrl() != null
                    && XKBaseApplication.getUserAvatarUrl().equals(figureUrl)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageview_avatar.setImageBitmap(XKBaseApplication.getUserAvatarBitmap());
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                       Class<MainActivity> classInfo = MainActivity.class;
                        XKAttachmentObject attachmentObject = new XKAttachmentObject(classInfo,
                        		userObject.userId, userObject.figureUrl);

                        // more_default_person_icon is passed as the fallback image for the avatar
                        // view while the attachment loads.
                        attachmentService.loadAttachment(attachmentObject, imageview_avatar,
                                R.drawable.more_default_person_icon, new AttachmentFinishLoading() {

                                    @Override
                                    public void onAttachmentFinishLoading() {
                                    }

                                    @Override
                                    public void onAttachmentFinishLoading(Bitmap result) {

                                        // A null result leaves the avatar view as the load left it
                                        // and does not touch the cache.
                                        if (result != null) {
                                            imageview_avatar.setImageBitmap(result);
                                            // The cache key is userObject.figureUrl, which later
                                            // runs compare against the service URL in the checks
                                            // above.
                                            XKBaseApplication.setCacheAvatar(result, userObject.figureUrl);
                                        }
                                    }
                                });
                    }
                });
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
