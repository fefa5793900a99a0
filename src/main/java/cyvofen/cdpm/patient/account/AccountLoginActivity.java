/*
 * Runs the patient login screen: clickOnLoginButton checks the inputs and connectivity, then hands
 * the credentials to a LoginThread on the activity's executor, which calls the account service off
 * the UI thread. The worker sends its result to mUIHandler as a LOGIN_RESULT message, and
 * handleLoginResult decides on the main thread where to go next. The flags doingLogin and
 * loginCanceled are shared by the click handler, the progress dialog's dismiss listener and the
 * handler. Together they block duplicate logins and drop a result the user cancelled. The launch
 * extras read in onCreate choose whether success finishes this screen or moves on to another
 * activity.
 */
package cyvofen.cdpm.patient.account;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.ActivityManager;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.widget.Toast;
import cyvofen.service.account.XKAccountObject;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKUserType;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.Memory;

@SuppressLint("HandlerLeak")
public class AccountLoginActivity extends XKActivity {
	public static final String NEXT_INTENT_KEY = "next_intent_key";      //参数--登录成功后跳转的Intent
	public static final String LOGIN_RESULT_LISTENER = "login_result_listener";      //参数--登录结果回调
	public static final String DIRECT_URL = "direct_finish";
	/**
	 * When true, success finishes this screen and reports through the listener or setResult; when
	 * false, it starts nextIntent or MainActivity instead.
	 */
	public static final String FINISH_SELF = "finish_self";   //参数--指定用户登录成功时是finish()掉当前activity，还是直接跳转
	@ServiceInject
	private XKAccountService xkAccountService;
	private boolean finish_self = false;

	@ViewInject(R.id.login_user_account)
	private EditText loginUserAccount;
	@ViewInject(R.id.login_user_password)
	private EditText loginUserPassword;
	@ViewInject(R.id.login_auto_check)
	private CheckBox loginAutoCheck;

	protected static final int REQUEST_REG_CODE = 0;
	// 控制登录过程单击次数
	private boolean doingLogin = false;
	// 控制登录过程显示的对话框
	private ProgressDialog progressDialog;
	private Intent nextIntent;
	private static final int LOGIN_RESULT = 101;
	private boolean loginSuccess = false;
	private AccountLoginResultListener loginResultListener;
	/**
	 * The handler is created while the activity is being constructed, which happens on the main
	 * thread, so handleMessage runs on the UI thread. This lets the worker safely deliver its
	 * result here.
	 */
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOGIN_RESULT:
				// A result that arrives after the dialog was dismissed mid-login is dropped once.
				// The flag is then cleared so that the next result is handled.
				if (AccountLoginActivity.this.loginCanceled) {
					AccountLoginActivity.this.loginCanceled = false;
				} else {
					handleLoginResult((XKAccountObject) msg.obj);
				}
				break;
			default:
				break;
			}
		}
	};

	private boolean loginCanceled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_acitvity_login);
		setCenterTitle("掌上云医院");
		/*
		 * 读取启动参数
		 */
		finish_self = getIntent().getBooleanExtra(FINISH_SELF, false);
		
		nextIntent = (Intent) getIntent().getParcelableExtra(NEXT_INTENT_KEY);
		// The listener is Parcelable, so it can be handed over as an Intent extra.
		loginResultListener = (AccountLoginResultListener)getIntent().getParcelableExtra(LOGIN_RESULT_LISTENER);
		/*
		 * 初始化
		 */
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 系统保持屏幕唤醒，在停留在当前窗口下的时候
		progressDialog = XKAlertDialog.getProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
		progressDialog.setMessage("登录服务器...");
		// Back cancels the dialog, and that fires the dismiss listener below.
		progressDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Only an in-flight login counts as cancelled. handleLoginResult clears doingLogin
				// before it dismisses the dialog, so a normal finish never sets loginCanceled.
				if (doingLogin) {
					loginCanceled = true;
					doingLogin = false;
				}
			}
		});
		setListeners();
		setLeftArrowVisibility(View.INVISIBLE);
		setTitleClickable(false);
	}

	/**
	 * 事件处理
	 */
	private void setListeners() {
		// 设置密码限制字符类型，中文不能输入
		AccountUtil.setChineseLimit(loginUserPassword);
		ActionButton actionButton = new ActionButton();
		actionButton.setType(ActionButtonType.STRING);
		actionButton.setResId(R.string.registration);
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops rapid taps from opening the registration page twice; onResume clears the
				// guard.
				if (!clickOnRegBtn) {
					clickOnRegBtn = true;
					// 跳转注册页面
					Intent i = new Intent(getApplicationContext(), AccountRegeditActivity.class);
					startActivityForResult(i, REQUEST_REG_CODE);
				}
			}
		});
		addActionMenuButton(actionButton);
	}

	/**
	 * 登录按钮点击事件
	 * 
	 * @param view
	 */
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.login_in)
	public void clickOnLoginButton(View view) {
		String username = loginUserAccount.getText().toString();
		String password = loginUserPassword.getText().toString();
		// 校验用户名和密码不为空
		if (username.isEmpty() || password.isEmpty()) {
			Toast.showToast(getApplicationContext(), "用户名或密码不能为空");
			return;
		}
		// 校验互联网是否可用
		if (!ConnectionDetector.isConnectingToInternet(getApplicationContext())) {
			Toast.showToast(getApplicationContext(), "网络连接不可用，请稍后重试。");
			return;
		}
		// 请求登录
		if (!doingLogin) {
			doingLogin = true;
			if (!progressDialog.isShowing()) {
				progressDialog.setMessage("登录服务器...");
				progressDialog.show();
			}
			// The checkbox is read here on the UI thread and passed to the worker by value.
			boolean passwordSaved = loginAutoCheck.isChecked();
			// 在后台线程中执行登录
			getExecutor().execute(new LoginThread(username, password, passwordSaved));
		}
	}

	/**
	 * 忘记密码按钮点击事件
	 * 
	 * @param view
	 */
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.username_lost_password)
	public void clickOnForgetPassword(View view) {
		String url = "https://account.example/aq/mobileusersystem/security/mobileresetpwd.html";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// If a login is still running, this dismissal goes through the dismiss listener and marks
		// it cancelled. A result that arrives after leaving the screen is then ignored.
		progressDialog.dismiss();
		// Leaving the screen for good (finishing) without a successful login reports failure to a
		// caller-supplied listener and removes this activity from ActivityManager; a page opened
		// over it (registration, forgot password) reports nothing.
		if (isFinishing() && !loginSuccess  && this.loginResultListener != null) {
			ActivityManager.removeActivity(this);
			loginResultListener.onLoginResult(false);
		}
	}

	// 处理主线程登录结果
	private void handleLoginResult(XKAccountObject result) {
		// After a cancellation doingLogin is already false, so a late result does nothing here.
		if (doingLogin) {
			doingLogin = false;
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if ((result != null) && result.succeed == true) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				loginSuccess = true;
				// 登录成功
				Toast.showToast(getApplicationContext(), "登录成功!");
				Log.i("info", "登录成功，Id is " + result.id);
				if(finish_self){
					// A caller-supplied listener takes precedence, and setResult is then skipped
					// entirely.
					if(this.loginResultListener != null)
						this.loginResultListener.onLoginResult(true);
					else
						setResult(RESULT_OK, nextIntent);
					finish();
				}
				else{  //直接转向后台
					if (nextIntent != null) {
						// NO_HISTORY keeps the next activity out of the back stack once the user
						// leaves it.
						nextIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(nextIntent);
						finish();
					} else {
						Intent mIntent = new Intent(this, MainActivity.class);
						// CLEAR_TOP reuses an existing MainActivity in the task and removes the
						// activities above it.
						mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(mIntent);
						finish();
					}
				}
			} else {
				// 登录失败
				if (result == null) {
					Toast.showToast(getApplicationContext(), "登录失败");
				} else {
					// The service's error message is shown unchanged.
					Toast.showToast(getApplicationContext(), result.errorMsg);
				}
			}
		}
	}

	// 处理注册页面返回的结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_REG_CODE) {
			switch (resultCode) {
			// Result 200 goes straight to the main screen. Result 201 fills in the registered
			// phone number and clears the password so the user can log in.
			case 200:
				Intent i = new Intent(this, MainActivity.class);
				startActivity(i);
				finish();
				break;
			case 201:
				loginUserAccount.setText(data.getStringExtra("KEY_REG_PHONE_NUMBER"));
				loginUserPassword.setText("");
				break;
			default:
				break;
			}
		}
	}

	private boolean clickOnRegBtn = false;

	@Override
	protected void onResume() {
		clickOnRegBtn = false;
		super.onResume();
	}
	/**
	 * 登录处理（详情见xkAccountService.loginHandleTouristData）
	 * 
	 */
	class LoginThread implements Runnable {
		String username;
		String password;
		boolean passwordSaved;

		public LoginThread(String username, String password, boolean passwordSaved) {
			this.username = username;
			this.password = password;
			this.passwordSaved = passwordSaved;
		}

		@Override
		public void run() {
			// A blocking service call, which is why it runs on the executor and not the main
			// thread.
			final XKAccountObject reloginResult = xkAccountService
					.loginHandleTouristData(username, password, passwordSaved, XKUserType.PATIENT);
			if ((reloginResult != null) && reloginResult.succeed == true) {
				// The dialog may only be changed on the UI thread, so the message update is posted
				// to the handler.
				mUIHandler.post(new Runnable() {
					@Override
					public void run() {
						progressDialog.setMessage("正在下载用户数据...");
					}
				});
				// 登录之后的初始化
				XKappApplication.getInstance().loginInit(reloginResult.casTgt);

				// memory记录已登录用户名
				memory.setUserName(reloginResult.username);
			}
			// The message is sent for every outcome, including a null result, which
			// handleLoginResult reports as a failed login.
			mUIHandler.obtainMessage(LOGIN_RESULT, reloginResult).sendToTarget();
		}
	}

	/**
	 * Written from the worker thread in LoginThread.run after a successful login.
	 */
	Memory memory = new Memory("thrift");

}
