/*
 * Collects and verifies a mobile number inside AssociatedReportActivity. The number field is
 * prefilled from the account's base info. The get-code button validates the number and, when a
 * network is present, starts a 60-second countdown that disables the button. Submit validates the
 * number and code, checks the network, and calls checkVerifyCode on the host's executor. On
 * success it replaces content_view with a GetReportFragment that carries the number, keeping this
 * fragment on the back stack; on failure it shows the server's error message.
 */
package cyvofen.cdpm.patient.hygea.report;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.utils.CommonUtil;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.widget.Toast;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.service.account.XKAccountReturnResult;
import cyvofen.service.account.XKAccountService;

/**
 * 验证手机号
 */
@SuppressLint("NewApi")
public class ValidateMobileNumberFragment extends Fragment implements OnClickListener {

	private static final String TAG = "ValidateMobileNumberFragment";
	
	/**
	 * 验证手机号样式 
	 */
	private static final String MOBILE_NUMBER = "^[1][3-8]\\d{9}$";
	
	/**
	 * 手机号码
	 */
	private EditText mobileNumber;
	
	/**
	 * 手机验证码
	 */
	private EditText code;
	
	/**
	 * 获取验证码按钮
	 */
	private Button getCode;
	
	
	/**
	 * 提交按钮
	 */
	private Button submit;
	
	/**
	 * 关联报告Activity
	 */
	private AssociatedReportActivity activity;
	

	/**
	 * 线程池
	 */
	private ExecutorService executorService;
	
	/**
	 * 秒数
	 */
	private int second = 60;
	
	/**
	 * 帐号信息服务
	 */
	@ServiceInject
	private XKAccountInformationService accountInformationService;
	
	
	/**
	 * 提交验证码
	 */
	@ServiceInject
	private XKAccountService accountService;
	
	/**
	 * Fragment管理
	 */
	private FragmentManager manager;
	
	/**
	 * 事务
	 */
	private FragmentTransaction transaction;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires AssociatedReportActivity as the host; otherwise it throws
		// ClassCastException. The executor and fragment manager taken here are used later by
		// onClick.
		activity = (AssociatedReportActivity)this.getActivity();
		executorService = activity.getExecutor();
		manager = activity.getFragmentManager();
	}
	
	/**
	 * 帐号信息
	 */
	XKAccountInformationObject accountInformationObject;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.fragment_validate_mobile_number, container, false);
		
		mobileNumber = (EditText)layout.findViewById(R.id.mobile_number);
		code = (EditText)layout.findViewById(R.id.code);
		getCode = (Button)layout.findViewById(R.id.get_code);
		submit = (Button)layout.findViewById(R.id.submit);
		
		// The field is prefilled only when base info exists and its mobile number is non-empty.
		accountInformationObject = accountInformationService.getBaseInfo();
		if(accountInformationObject != null){
			String number = accountInformationObject.mobileNum;
			if(!TextUtils.isEmpty(number)){
				mobileNumber.setText(number);
			}
		}
		
		mobileNumber.requestFocus();
		
		init();
		
		return layout;
	}
		
	/**
	 * 初始化控件点击事件
	 */
	private void init(){
		getCode.setOnClickListener(this);
		submit.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_code:
			//获取验证码
			number = mobileNumber.getText().toString();
			
			// validateMobileNumber shows its own toast on failure, so this branch needs no else.
			if(validateMobileNumber(number)){
				if(CommonUtil.isNetworkConnected(activity)){
					executorService.execute(new Runnable() {
						
						@Override
						public void run() {
						}
					});
					countdown();
				}else{
					Toast.showToast(activity, "网络不给力，请稍后再试");
				}
				
			}
			
			break;
			
		case R.id.submit:
			final String codeStr = code.getText().toString();
			// Kept in the field because the background runnable and the success handler read it
			// from there.
			number = mobileNumber.getText().toString();
			if(validateMobileNumber(number)){
				if(TextUtils.isEmpty(codeStr)){
					Toast.showToast(activity, "请输入验证码");
					return;
				}
				
				if(CommonUtil.isNetworkConnected(activity)){
					activity.showWaitDialog();
					executorService.execute(new Runnable() {
	
						@Override
						public void run() {
							// Runs on the executor thread; the result is handed to the UI thread
							// below.
							final XKAccountReturnResult result = accountService.checkVerifyCode("+86", number, codeStr);
							
							activity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									activity.dismissDialog();
									if(result.isSucceed()){//提交成功
										// A new transaction is started on each success, because a
										// FragmentTransaction can be committed only once.
										transaction = manager.beginTransaction();
										GetReportFragment getReportFragment = new GetReportFragment();//获取报告FM
										Bundle args = new Bundle();
										args.putString("mobileNumber", number);
										// Passes the verified number and action 1 to the next
										// fragment; ValidateMobileThread sends action 0 in its
										// intent instead.
										args.putInt("action", 1);
										getReportFragment.setArguments(args);
										transaction.replace(R.id.content_view, getReportFragment);
										// Adding to the back stack lets Back return to this
										// fragment.
										transaction.addToBackStack(null);
										transaction.commit();
									}else{//提交失败
										Toast.showToast(activity, result.getErrorMsg());
									}
								}
							});
						}
					});
				}else{
					Toast.showToast(activity, "网络不给力，请稍后再试");
				}
			}
			break;
		}
	}
	
	/**
	 * 电话号码验证
	 */
	private boolean validateMobileNumber(String number){
		if(TextUtils.isEmpty(number)) {
			Toast.showToast(activity, "请填写手机号");
			return false;
		}
		
		if(!Pattern.matches(MOBILE_NUMBER, number)){
			Toast.showToast(activity, "请正确填写手机号码");
			return false;
		}
		
		return true;
	}

	//发送验证码的手机号码
	private String number;
	
	/**
	 * 倒计时
	 * isAdded()判断是否添加到Activity，如果没有添加到Activity则不执行操作
	 */
	private void countdown(){
		// Stops the chain once the fragment is detached, since getResources needs an attached
		// fragment.
		if(isAdded()){
			getCode.setEnabled(false);
			getCode.setText(second+"秒");
			getCode.setTextColor(getResources().getColor(R.color.common_light_grey));
			getCode.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// Pre-decrement means the label shows 60 down to 1. When second drops from 1
					// to 0, it is reset to 60 and the button is re-enabled.
					if(--second > 0){
						countdown();
					}else{
						second = 60;
						getCode.setEnabled(true);
						getCode.setText("重新获取");
						getCode.setTextColor(getResources().getColor(R.color.medical_blue));
					}
				}
			}, 1000);
		}
	}
}
