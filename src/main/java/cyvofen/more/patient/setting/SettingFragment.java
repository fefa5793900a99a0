/*
 * Runs the patient settings screen. On every resume it redraws the new-version badge on the update
 * row and hides the logout button for tourist accounts. Click handlers are bound to view ids
 * through ListenerInject. The notify, password and feedback handlers first ask TouristLimitFacade
 * whether to stop, and the other handlers open their screen directly. Logout goes through a
 * confirmation dialog, with clickOnLogoutBtn preventing a second dialog while one is open.
 */
package cyvofen.more.patient.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cyvofen.cdpm.activitys.EditPasswordActivity;
import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.IntroductionActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.account.TouristLimitFacade;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.cdpm.service.XKUpdateDownloadTool;
import cyvofen.cloudhl.other.view.UniversalSongLayout;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ListenerInject.ListenerType;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKFragment;
import cyvofen.more.patient.setting.advice.AdviseBackActivity;
import cyvofen.more.patient.setting.appupdate.AppUpdateActivity;
import cyvofen.more.patient.setting.notify.NotifyActivity;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.healtheducation.HealthEducationService;

/**
 * 患者端设置页面。
 * 
 */
public class SettingFragment extends XKFragment {
	
	private static final String TAG = "SettingFragment";
	
	/**
	 * Injected by the framework rather than assigned here; onResume and the handlers use
	 * accountService directly, so injection must have happened before they run.
	 */
	@ServiceInject
	private XKAccountService accountService;
	@ServiceInject
	private XKAccountInformationService accountInformationService;
	@ServiceInject
	private XKAttachmentService attachmentService;
	@ServiceInject
	private HealthEducationService healthEducationService;
	
	private XKAccountInformationObject userObject;

	/**
	 * “退出”按钮
	 */
	private Button mLogoutButton;
	
	private UniversalSongLayout mUniversalSongLayout;
    
	/**
	 * Set while the logout dialog is showing, so repeated taps do not stack dialogs; only cancel
	 * paths clear it.
	 */
	private boolean clickOnLogoutBtn = false;

	private Handler mHandler = new Handler();
	private TextView mUpdateTextView;

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if(XKAccountType.TOURIST == accountService.getAccountType())
			;
	}


	@Override
	public void onResume() {
		super.onResume();
		// Re-evaluated on each resume, so the badge reflects the current check whenever the screen
		// comes back to the front, for example after leaving the update screen.
		updateNewVersionLogo(checkHasNewAppVersion());

		// Visibility is set both ways on every resume, so a change of account type while away is
		// picked up.
		mLogoutButton = (Button)getView().findViewById(R.id.settings_logout);
		if(XKAccountType.TOURIST == accountService.getAccountType()) {
			Log.i(TAG, "[SettingFragment] - onActivityCreated() 不显示退出按键");
			mLogoutButton.setVisibility(View.GONE);
		} else {
			Log.i(TAG, "[SettingFragment] - onActivityCreated() 显示退出按键");
			mLogoutButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 检查版本
	 */
	private boolean checkHasNewAppVersion() {
		XKUpdateDownloadTool xkUpdateDownloadTool = new XKUpdateDownloadTool(getActivity());
		return xkUpdateDownloadTool.checkNewVersionFromShareConfig();

	}
	
	/**
	 * 显示最新版本的Logo
	 */
	private void updateNewVersionLogo(boolean bNewVersion) {
		mUniversalSongLayout = (UniversalSongLayout) findViewById(R.id.updateButton);
		// Assumes the first child of the update row is a TextView; any other child makes this cast
		// throw.
		mUpdateTextView = (TextView) (mUniversalSongLayout.getChildAt(0));
		Drawable left = getResources().getDrawable(R.drawable.setting_app_update);
		// setCompoundDrawables draws nothing unless bounds are set, so the icon gets its intrinsic
		// size.
		left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
		Drawable right = null;
		if (bNewVersion) {
			right = getResources().getDrawable(R.drawable.more_setting_appnewversionlogo);
			// The badge takes the left icon's width and half its height, so a 48x48 icon yields a
			// 48x24 badge.
			right.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight()/2);
		}
		// Passing a null right drawable removes a badge left over from an earlier resume.
		mUpdateTextView.setCompoundDrawables(left, null, right, null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.more_setting_fragment_layout;
	}
	
	/** 点击“消息”按钮  */
	@ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.settings_notify)
	private void onClickNotifySetButton(View view) {
		// “消息”设置页面，点击跳转
		if (TouristLimitFacade.touristJump(getActivity(), accountService)) {
			// When touristJump returns true, only a log line is written and no screen opens.
			Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者为游客");
		} else {
			Log.i(TAG, "[SettingFragment] - onClickNotifySetButton() -> NotifyActivity");
			Intent it = new Intent(getActivity(), NotifyActivity.class);
			startActivity(it);
		}
	}
	
	/** 点击"app升级"按钮  */
	@ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.updateButton)
	private void onClickUpdateButton(View view) {
		// No tourist check here, so every account type can reach the update screen.
		Intent it = new Intent(getActivity(), AppUpdateActivity.class);
		startActivity(it);
	}
	
	/** 点击“修改密码”按钮  */
	@ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.settings_editPassword)
	private void onClickEditPasswordButton(View view) {
		if (TouristLimitFacade.touristJump(getActivity(), accountService)) {
			Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者为游客");
		} else {
			// “修改密码”设置页面，点击跳转
			Log.i(TAG, "[SettingFragment] - onClickEditPasswordButton() -> EditPasswordActivity");
			Intent it = new Intent(getActivity(), EditPasswordActivity.class);
			// Started through the host activity with request code 101, so the result goes to that
			// activity's onActivityResult, not to this fragment's.
			getActivity().startActivityForResult(it, 101);
		}
	}
	
	/** 点击"意见反馈"按钮  */
	@ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.settings_adviseback)
	private void onClickAdviseBackButton(View view) {
		if (TouristLimitFacade.touristJump(getActivity(), accountService)) {
			Log.i(TAG, "[MoreFragment] - onActivityCreated() 当前登录者为游客");
		} else {
			// “意见反馈”设置页面，点击跳转
			Log.i(TAG, "[SettingFragment] - onClickAdviseBackButton() -> AdviseBackActivity");
			Intent it = new Intent(getActivity(), AdviseBackActivity.class);
			startActivity(it);
		}
	}
	
	/** 点击"服务条款"按钮  */
	@ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.settings_serviceitem)
	private void onClickServiceitemButton(View view) {
		Log.i(TAG, "进入服务条款页面");
		// Opens a web page by relative path without a tourist check, as do the welcome and
		// about-us handlers.
		CommonWebViewActivity.forwardCommonWebViewActivity(getActivity(), "/patient/about/clauseIntro");
	}
	
	
	/** 点击"欢迎页"按钮  */
	@ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.settings_welcome)
	private void onClickWelcomeButton(View view) {
		Log.i(TAG, "进入欢迎页");
		IntroductionActivity.forwardIntroductionActivity(getActivity());
	}
	
	
	/** 点击"关于我们"按钮  */
	@ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.settings_aboutus)
	private void onClickAboutUsButton(View view) {
		Log.i(TAG, "进入关于我们页面");
		CommonWebViewActivity.forwardCommonWebViewActivity(getActivity(), "/patient/about/intro");
	}

	/** 点击“退出账号”按钮 **/
	@ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.settings_logout)
    public void clickOnLogout(View v) {
		Log.i(TAG, "退出 账号！");
		// Ignores taps while a confirmation dialog is already open.
		if(!clickOnLogoutBtn) {
			clickOnLogoutBtn = true;
			AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(getActivity());
	    	builder.setMessage(R.string.logout_confirm);
	    	builder.setTitle(R.string.common_dialog_title);
	    	builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener(){
	    		@Override
				public void onClick(DialogInterface dialog, int which) {
	    			// Local health-education data is removed before logging out, so nothing from
	    			// this account stays cached for the next user.
	    			healthEducationService.deleteAllLocalData();
					XKappApplication.getInstance().logout(getActivity());
					// The flag is not cleared on confirm, so no second dialog can open while the
					// logout proceeds.
					dialog.dismiss();
				}
	    	});
	    	builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener(){
                @Override
				public void onClick(DialogInterface dialog, int which) {
                	dialog.dismiss();
                	// Cleared so the logout button works again after the user declines.
                	clickOnLogoutBtn = false;
				}
          	});
          	// Covers back-key and outside-touch cancellation, which bypass the negative button, so
          	// the flag is still cleared.
          	builder.setOnCancelListener(new DialogInterface.OnCancelListener(){
				@Override
				public void onCancel(DialogInterface dialog) {
					clickOnLogoutBtn = false;
				}
          	});
	    	builder.create().show();
		}
    }
}
