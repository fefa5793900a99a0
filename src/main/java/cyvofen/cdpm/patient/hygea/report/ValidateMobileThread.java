/*
 * Checks whether the account's base info holds a mobile number. It packs that flag, the number and
 * action 0 into an intent for AssociatedReportActivity, then on the UI thread dismisses the host
 * activity's wait dialog and starts the new screen.
 */
package cyvofen.cdpm.patient.hygea.report;

import android.content.Intent;
import android.text.TextUtils;

import com.cyvofen.channel.base.rpc.thrift.account.AccountInfo;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.widget.Toast;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.support.XKAccountInformationSupport;
import cyvofen.service.account.support.XKAccountSupport;

/**
 * 验证手机号线程
 */
public class ValidateMobileThread implements Runnable {

	private HygeaReportActivity activity;
	
	/**
	 * 帐号服务
	 */
	private XKAccountService service;
	
	
	
	private Intent intent;
	
	private AccountInfo accountInfo;
	/**
	 * 该用户是否已经绑定手机号
	 */
	private boolean isValidated;
	
	/**
	 * 手机号码
	 */
	private String mobileNumber;
	/**
	 * 用户基本信息服务类
	 */
	@ServiceInject
	private XKAccountInformationService accountInformationService;
	/**
	  * 用户基本信息对象
	  */
	private XKAccountInformationObject informationObject;
	
	/**
	 * 用户基本信息对象
	 */
	private XKAccountInformationObject accountInformationObject;

	public ValidateMobileThread(HygeaReportActivity  activity){
		this.activity = activity;
		this.service = new XKAccountSupport();
		// The info service is assigned directly here instead of relying on the injection
		// annotation.
		accountInformationService = new XKAccountInformationSupport();
	}
	
	@Override
	public void run() {
		intent = new Intent(activity, AssociatedReportActivity.class);
		
		accountInformationObject = accountInformationService.getBaseInfo();
		// Counts as validated only when base info exists and its mobile number is non-empty.
		if(accountInformationObject!=null&&!TextUtils.isEmpty(accountInformationObject.mobileNum)){
			isValidated = true;
		}else{
			isValidated = false;
		}
		
		
		if(isValidated){
			if(accountInformationObject != null && !TextUtils.isEmpty(accountInformationObject.mobileNum)){
				mobileNumber = accountInformationObject.mobileNum;
			}else {
				mobileNumber = accountInformationObject.mobileNum;
			}
		}
		
		intent.putExtra("isValidated", isValidated);
		// When the account is not validated, mobileNumber is never set, so this extra is null.
		intent.putExtra("mobileNumber", mobileNumber);
		intent.putExtra("action", 0);
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The dialog is dismissed before either outcome, so the host shows it before
				// running this task.
				activity.dismissDialog();
				if(TextUtils.isEmpty(mobileNumber) && isValidated){//如果用户信息手机号码为空
					Toast.showToast(activity, "获取电话失败");
				}else{
					activity.startActivity(intent);
				}
			}
		});
	}
}
