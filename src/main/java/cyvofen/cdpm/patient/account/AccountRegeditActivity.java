/*
 * Drives phone-number registration: the user requests an SMS code, then submits phone, code and
 * password, and the new account is registered and immediately logged in. Click handlers validate
 * input on the main thread and hand each network call to a runnable on getExecutor(). Each
 * runnable posts its result back as a tagged Message to mUIHandler, which hides the shared
 * progress dialog and dispatches on the tag. A shared text watcher and the terms checkbox
 * recompute both buttons' enabled state after every change. The activity ends with one of two
 * result codes for its caller, or through the exit-confirmation dialog.
 */
package cyvofen.cdpm.patient.account;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.systemsetting.SSServiceActivity;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.widget.Toast;
import cyvofen.service.account.XKAccountObject;
import cyvofen.service.account.XKAccountReturnResult;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKUserType;
import cyvofen.service.common.ConnectionDetector;

import java.util.UUID;

/**
 * 注册页面
 */
public class AccountRegeditActivity extends XKMineActivity {

    /**
     * Sent together with the bare phone number to sendVerifyCode.
     */
    private static final String COUNTRY_CODE = "+86 ";

    // 用于生成随机用户名的字符集
    private static final String USERNAME_CHAR_COLLECTION = "abcdefghijklmnopqrstuvwxyz";
    // 获取短信验证Code标签Tag
    private static final int RESULT_TAG_GET_VERIFICATION_CODE = 0x000b;
    // 提交错误处理标签Tag
    private static final int RESULT_TAG_COMMIT_ERROR = 0x000c;
    // 用于登录标签Tag
    private static final int RESULT_TAG_LOGIN = 0x000d;

    /** 60秒倒计时计数器 */
    private int second = 60;

    @ViewInject(R.id.account_register_get_verification_code)
    private TextView btnGetVerificationCode;// 获取验证码按钮
    @ViewInject(R.id.account_register_phone)
    private EditText etPhoneNumber;// 手机号码
    @ViewInject(R.id.account_register_verification_code)
    private EditText etVerificationCode;// 验证码
    @ViewInject(R.id.account_register_password)
    private EditText etPassword;// 密码
    @ViewInject(R.id.account_register_agree_to_the_terms)
    private CheckBox checkAgreeTheTerms;// 同意服务条款
    @ViewInject(R.id.account_register_commit)
    private Button btnCommit;// 提交按钮

    @ServiceInject
    private XKAccountService xkAccountService; // 账号服务

    /******************************* 若注册手机已注册，进入登录 ********************************/
    protected static final String KEY_REG_PHONE_NUMBER = "KEY_REG_PHONE_NUMBER";
    /** 已注册手机号码请求Code */
    protected static final int REG_REQUEST_CODE_PHONE_NUMBER_REGISTERED = 201;
    /** 注册成功请求Code */
    protected static final int REG_REQUEST_CODE_OK = 200;
    /************************************************************************************************/

    private boolean progressCanceled;

    /**
     * Shared by the SMS request and the registration request; created once in onCreate and shown
     * through showProgressDialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Created on the thread that builds the activity, so worker runnables touch views only by
     * sending messages here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // After the user cancels the progress dialog, the next reply is dropped without
            // feedback and the flag is cleared, so only one reply is swallowed per cancel.
            if (progressCanceled) {
                progressCanceled = false;
                return;
            }
            dissmissProgressDialog(progressDialog);
            switch (msg.what) {
            case RESULT_TAG_GET_VERIFICATION_CODE: // 获取短信验证码
            {
                XKAccountReturnResult result = (XKAccountReturnResult) msg.obj;
                // A null reply gives no feedback beyond the dismissed dialog.
                if (result != null) {
                    if (result.isSucceed()) {
                        verificationCode();
                    } else {
                        // An already-registered number is detected only by comparing the error
                        // text with the dialog_title_phone_registered string; any other error text
                        // is shown as a toast.
                        if (result.getErrorMsg().equals(getResources().getString(R.string.dialog_title_phone_registered))) {
                            showPhoneNumAlreadyRegistered();
                        } else {
                            Toast.showToast(AccountRegeditActivity.this, result.getErrorMsg());
                        }
                    }
                }
            }
                break;
            case RESULT_TAG_COMMIT_ERROR:
                String errorMessage = (String) msg.obj;
                Toast.showToast(AccountRegeditActivity.this, errorMessage);
                break;
            case RESULT_TAG_LOGIN:// 登录
                handleLoginResult((XKAccountObject) msg.obj);
                break;
            }
        }
    };

    /**
     * Attached to all three input fields, so any edit re-evaluates both buttons.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateCommitButtonStatus();
            updateGetVerificationCodeButtonStatus();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_register_activity_layout);
        setTitle(XKActivity.TitleStytle.LEFT_ARROW_MIDDLE_TITLE, R.string.registration);
        progressDialog = XKAlertDialog.getProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍候...");
        // Cancelling hides the dialog but does not stop the running request; progressCanceled
        // makes the handler ignore that request's reply instead.
        progressDialog.setCancelable(true);
        progressDialog
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        progressCanceled = true;

                    }
                });
        // Only the password field gets this input limit.
        AccountUtil.setChineseLimit(etPassword);
        etPhoneNumber.addTextChangedListener(textWatcher);
        etVerificationCode.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        // 改变注册协议CheckBox状态
        checkAgreeTheTerms
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // 更新跳转按钮
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        // Unchecking the terms box disables both buttons at once.
                        updateCommitButtonStatus();
                        updateGetVerificationCodeButtonStatus();
                    }
                });
    }

    /**
     * 点击获取验证码
     * 
     * @param v
     */
    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.account_register_get_verification_code)
    private void clickOnGetVerificationCode(View v) {
        String phoneNumber = AccountUtil.getText(etPhoneNumber);
        // Checks run in the order terms, phone format, connectivity; the first one that fails is
        // reported and no request is sent.
        if (!checkAgreeTheTerms.isChecked()) {
            Toast.showToast(this, "请仔细阅读《服务条款》，并同意其内容后再获取验证码");
        } else if (!AccountUtil.isMobileNumber(phoneNumber)) {
            // 手机号码不合法
            Toast.showToast(this, R.string.text_phone_note);
        } else if (!ConnectionDetector.isConnectingToInternet(AccountRegeditActivity.this)) {
            // 检查网络连接
            Toast.showToast(AccountRegeditActivity.this,
                    "网络连接错误，请检查网络设置。");
        } else {
            showProgressDialog("正在发送短信");
            // The reply arrives on mUIHandler as RESULT_TAG_GET_VERIFICATION_CODE.
            getExecutor().execute(new SendVerifyCodeThread(phoneNumber));
        }
    }

    /** 手机号码已注册 */
    private void showPhoneNumAlreadyRegistered() {
        AlertDialog.Builder builder = XKAlertDialog
                .getAlertDialogBuilder(AccountRegeditActivity.this);
        builder.setMessage(getResources().getString(
                R.string.dialog_content_phone_registered));
        builder.setNegativeButton(
                getResources().getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // Confirming returns REG_REQUEST_CODE_PHONE_NUMBER_REGISTERED with the current phone text
        // under KEY_REG_PHONE_NUMBER and closes the screen; the negative button just closes the
        // dialog.
        builder.setPositiveButton(
                getResources().getString(R.string.common_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent();
                        String phoneNumber = AccountUtil
                                .getText(etPhoneNumber);
                        intent.putExtra(KEY_REG_PHONE_NUMBER, phoneNumber);
                        setResult(REG_REQUEST_CODE_PHONE_NUMBER_REGISTERED,
                                intent);
                        finish();
                    }
                });
        builder.create().show();
    }

    /** 验证码发送成功，开始倒计时 */
    private void verificationCode() {
        // 开始倒计时，设置按钮不可交互
        btnGetVerificationCode.setText(String.valueOf(second) + "秒");
        // Runs only after a successful send; the button stays disabled until the countdown ends.
        btnGetVerificationCode.setEnabled(false);
        countdown();// 倒计时
        // The terms box is locked for the countdown so it cannot be unchecked mid-wait.
        checkAgreeTheTerms.setEnabled(false);
    }

    /** 60秒倒计时 */
    private void countdown() {
        // Each call shows the current count and schedules one tick a second later on the button's
        // queue. Starting from 60 the text reads 60秒, 59秒 … 1秒; on the 60th tick second reaches 0
        // and the text becomes 重新获取.
        btnGetVerificationCode.setText(String.valueOf(second) + "秒");
        btnGetVerificationCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                second--;
                if (second > 0) {
                    countdown();
                } else {
                    // Reset so the next successful send restarts a full 60-second countdown.
                    second = 60;
                    btnGetVerificationCode.setText("重新获取");
                    btnGetVerificationCode.setEnabled(true);
                    checkAgreeTheTerms.setEnabled(true);
                }
            }
        }, 1000);
    }

    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.account_register_textview_terms)
    public void clickOnTerms(View v) {
        Intent intent = new Intent();
        intent.setClass(AccountRegeditActivity.this, SSServiceActivity.class);
        startActivity(intent);
    }

    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.account_register_commit)
    public void clickOnCommitVCode(View v) {
        String phoneNumber = AccountUtil.getText(etPhoneNumber);
        String verificationCode = AccountUtil.getText(etVerificationCode);
        String password = AccountUtil.getText(etPassword);

        // Checked before any length test, so password is non-empty in the branches below.
        boolean missingRequiredFields = TextUtils.isEmpty(phoneNumber)
                || TextUtils.isEmpty(verificationCode)
                || TextUtils.isEmpty(password);

        if (missingRequiredFields) {
            Toast.showToast(AccountRegeditActivity.this, "请补全您的注册信息。");
            return;
        } else if (password.length() < 6) {
            Toast.showToast(AccountRegeditActivity.this, "密码不能小于6位");
            return;
        } else if (password.length() < 9) {
            // 检查纯数字
            try {
                // If parsing succeeds, the 6 to 8 character password is numeric (a sign is
                // accepted too) and is rejected. For example "12345678" is refused, "1234abcd"
                // throws and passes, and "123456789" skips this check entirely.
                Long.valueOf(password);
                // 提示
                Toast.showToast(AccountRegeditActivity.this, "密码不能是9位以下纯数字");
                return;
            } catch (Exception e) {
                // ignore
            }
        }
        // 检查网络连接
        if (!ConnectionDetector.isConnectingToInternet(AccountRegeditActivity.this)) {
            Toast.showToast(AccountRegeditActivity.this,
                    "网络连接错误，请检查网络设置。");
        } else {
            String title = "请稍候...";
            showProgressDialog(title);

            // Registration and the login after it both run off the main thread.
            getExecutor().execute(new CommitThread(phoneNumber, verificationCode, password));
        }
    }

    /** 提交 */
    private class CommitThread implements Runnable {
        /**
         * Values captured on the main thread at click time, so later edits to the fields do not
         * affect this request.
         */
        String mobileNumber;
        String verificationCode;
        String password;

        public CommitThread(String mobileNumber, String verificationCode, String password) {
            this.mobileNumber = mobileNumber;
            this.verificationCode = verificationCode;
            this.password = password;
        }

        @Override
        public void run() {
            // 账号
            String email = null;

            String phoneNumber = mobileNumber;
            // The username is derived from a random UUID string, then hashed.
            String username = UUID.randomUUID().toString();
            // The random UUID text goes through AccountUtil.stringToMD5, and a non-empty result is
            // cut to its first 10 characters, so each attempt sends a different generated username
            // alongside the phone number.
            username = AccountUtil.stringToMD5(username);
            if (!TextUtils.isEmpty(username)) {
                username = username.substring(0, 10);
            }

            // 开始请求
            XKAccountReturnResult result = xkAccountService.register(username,
                    password, phoneNumber, email, verificationCode);

            // A null reply is reported with the fixed message "注册失败".
            if (result == null) {
                Message msg = mUIHandler.obtainMessage(RESULT_TAG_COMMIT_ERROR);
                msg.obj = "注册失败";
                msg.sendToTarget();
                return;
            }

            if ((result != null) && !result.isSucceed()) {
                Message msg = mUIHandler.obtainMessage(RESULT_TAG_COMMIT_ERROR);
                msg.obj = result.getErrorMsg();
                msg.sendToTarget();
                return;
            }

            // Registration succeeded, so the same phone and password log in at once as a PATIENT
            // with the password saved; the result, even null, is posted as RESULT_TAG_LOGIN.
            boolean isSavePassword = true;
            XKAccountObject object = xkAccountService.loginHandleTouristData(
                    phoneNumber, password, isSavePassword,
                    XKUserType.PATIENT);

            mUIHandler.obtainMessage(RESULT_TAG_LOGIN, object).sendToTarget();
        }
    }

    /**
     * Success returns REG_REQUEST_CODE_OK and finishes; a null result shows a fixed failure toast
     * and a failed one shows its errorMsg, both leaving the form open for another try.
     */
    private void handleLoginResult(XKAccountObject result) {
        if ((result != null) && (result.succeed)) {// 登录成功
            Toast.showToast(AccountRegeditActivity.this, "登录成功!");
            Log.i("info", "登录成功，Id is " + result.id);
            // 系统登录成功后
            setResult(REG_REQUEST_CODE_OK, new Intent());
            finish();
        }

        else if (result == null) {// 失败
            Toast.showToast(AccountRegeditActivity.this, "登录失败");
        }

        else {
            Toast.showToast(AccountRegeditActivity.this, result.errorMsg);
        }
    }

    // 发送短信线程
    private class SendVerifyCodeThread implements Runnable {
        String mobileNumber;

        public SendVerifyCodeThread(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        @Override
        public void run() {
            // The service reply, possibly null, becomes msg.obj; the handler casts it back to
            // XKAccountReturnResult.
            Message msg = mUIHandler
                    .obtainMessage(RESULT_TAG_GET_VERIFICATION_CODE);
            msg.obj = xkAccountService.sendVerifyCode(COUNTRY_CODE,
                    mobileNumber);
            msg.sendToTarget();
        }
    }

    /**
     * 更新获取验证码按钮状态
     */
    private void updateGetVerificationCodeButtonStatus() {
        // The get-code button is enabled only while the terms are accepted and the phone text
        // passes isMobileNumber.
        if (!checkAgreeTheTerms.isChecked()) {
            btnGetVerificationCode.setEnabled(false);
            return;
        } else {
            String phoneNumber = AccountUtil.getText(etPhoneNumber);
            if (TextUtils.isEmpty(phoneNumber)
                    || !AccountUtil.isMobileNumber(phoneNumber)) {
                btnGetVerificationCode.setEnabled(false);
                return;
            }
            btnGetVerificationCode.setEnabled(true);
        }

    }

    /**
     * 更新提交按钮状态
     */
    private void updateCommitButtonStatus() {
        // Commit needs accepted terms, a code of at least 6 characters and a password of at least
        // 6; a code such as "12345" keeps it disabled. The all-digit password rule is checked only
        // on submit.
        if (!checkAgreeTheTerms.isChecked()) {
            btnCommit.setEnabled(false);
            return;
        } else {
            String verificationCode = AccountUtil.getText(etVerificationCode);
            if (TextUtils.isEmpty(verificationCode)
                    || verificationCode.length() < 6) {
                btnCommit.setEnabled(false);
                return;
            }
            String password = AccountUtil.getText(etPassword);
            if (TextUtils.isEmpty(password) || password.length() < 6) {
                btnCommit.setEnabled(false);
                return;
            }
            btnCommit.setEnabled(true);
        }

    }

    private void showProgressDialog(String message) {
        // Cleared here so a cancel from an earlier request cannot swallow this request's reply.
        progressCanceled = false;
        progressDialog.setMessage(message);
        // If the dialog is already showing, only its message changes.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dissmissProgressDialog(ProgressDialog progressDialog) {
        // Safe to call whether or not the dialog is visible.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true is returned) and goes to the exit confirmation; other
        // keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出注册
            titleBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /** 退出注册 */
    @Override
    public void titleBack() {
        // Confirming finishes without setting a result; cancelling keeps the user on the form.
        AlertDialog.Builder builder = XKAlertDialog
                .getAlertDialogBuilder(AccountRegeditActivity.this);
        builder.setTitle(R.string.dialog_title_exit_register);
        builder.setMessage(R.string.dialog_content_exit_register);
        builder.setPositiveButton(R.string.common_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AccountRegeditActivity.this.finish();
                    }
                });
        builder.setNegativeButton(R.string.common_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
