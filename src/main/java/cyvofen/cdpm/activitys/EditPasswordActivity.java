/*
 * Lets the user change their password; three fields are checked live by text watchers, each of
 * which sets one of three flags, and setCommit enables the commit button only when all three are
 * true. The old-password entry is MD5-hashed and Base64-encoded, then compared with the password
 * of the first stored account, which onCreate loads. A new password must be at least six
 * characters, contain no space, not be all digits when shorter than nine, and differ from the
 * typed old password; the confirm field must match it. Commit sends both plain texts to the
 * account service on a background executor, then handles the result on the UI thread.
 */
package cyvofen.cdpm.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;

import cyvofen.android.view.XKBaseViewInjecter;
import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.service.R;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.account.XKAccountObject;
import cyvofen.service.account.XKAccountReturnResult;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.common.ConnectionDetector;

public class EditPasswordActivity extends XKMineActivity{

	private static final String TAG = "UpdatePassword";

	@ViewInject private EditText edit_password_old_password;
	@ViewInject private EditText edit_password_new_password;
	@ViewInject private EditText edit_password_new_confirm_password;
	@ViewInject private TextView edit_password_old_password_error;
	@ViewInject private TextView edit_password_new_password_error;
	@ViewInject private TextView edit_password_new_confirm_password_error;
	@ViewInject private Button edit_password_commit;
	
	/**
	 * Stored form of the current password, taken from the first account; it stays null when no
	 * account exists.
	 */
	private String oldPassword = null;
	
	/**
	 * Validation flags written by the watchers and read together by setCommit and the click
	 * handler; all start false and only the watchers set them.
	 */
	private boolean oldPasswordOK = false;
	private boolean newPasswordOK = false;
	private boolean newConfirmPasswordOk = false;
	@ServiceInject private XKAccountService accountService;
	private ProgressDialog progressDialog = null;
	
	/**
	 * Result code handed to the caller through setResult when the service reports success.
	 */
	public static final int RESULT_EDIT_SUCCEED = 200;
	
	/**
	 * Guards against both a null dialog and one already showing, so repeated calls do nothing
	 * extra.
	 */
	private void showProgressDialog() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}
	private void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_password);
		setCenterTitle("修改密码");
		// The button background depends on which client variant is running; if neither check
		// passes, the layout's own background stays.
		if (isDoctorClient()) {
			edit_password_commit
			.setBackgroundResource(R.drawable.common_bg_doctor_button);
		} else if (isPatientClient()) {
			edit_password_commit
			.setBackgroundResource(R.drawable.bg_disease_history_other_add);
		}
		// Padding is set after the background, because setting a background drawable can reset a
		// view's padding; the pixel value comes from the Dip helper built on the resources.
		XKBaseViewInjecter.Dip dip = new XKBaseViewInjecter.Dip(this.getResources());
		int padding = (int) dip.$10;
		edit_password_commit.setPadding(padding, padding, padding, padding );

		//获取旧密码
		List<XKAccountObject> accountList = accountService.getAccountList();
		// Only the first account is used. With a null or empty list, oldPassword stays null and
		// the old-password check can never pass.
		if(null != accountList && !accountList.isEmpty()){
			oldPassword = accountList.get(0).password;
		}else {
			Log.e(TAG, "[EditPasswordActivity] - oncreate() accountList is isEmpty");
		}
		Log.i(TAG, "[EditPasswordActivity] - oncreate() - oldPassword loaded");
		

		edit_password_old_password.addTextChangedListener(new TextWatcherAfterChanged() {

			@Override
			public void afterTextChanged(Editable s) {
				String inputOldPassword = edit_password_old_password.getText().toString();
				// For input such as "abc", the 16-byte MD5 digest becomes a 24-character Base64
				// string ending in "==". The stored value must match that string exactly.
				String inputOldPassword64 = Base64.encodeToString(DigestUtils.md5(inputOldPassword), Base64.NO_WRAP | Base64.NO_CLOSE);
				
				if(TextUtils.isEmpty(inputOldPassword)){
					oldPasswordOK = false;
					edit_password_old_password_error.setText(R.string.account_old_password_error_null);
					edit_password_old_password_error.setVisibility(View.VISIBLE);
				}else {
					Log.i(TAG, "[EditPasswordActivity] - 输入老密码");
					// TextUtils.equals never treats a non-null string as equal to null, so a
					// missing stored password always gives false here.
					oldPasswordOK = TextUtils.equals(inputOldPassword64, oldPassword);
					if(oldPasswordOK){
						edit_password_old_password_error.setVisibility(View.INVISIBLE);
					}else{
						edit_password_old_password_error.setText(R.string.account_old_password_error);
						edit_password_old_password_error.setVisibility(View.VISIBLE);
					}
					setCommit();
				}
				
			}
		});
		
		edit_password_new_password.addTextChangedListener(new TextWatcherAfterChanged(){

			@Override
			public void afterTextChanged(Editable arg0) {
				//校验新密码
				String oldPassword =edit_password_old_password.getText().toString();
				String newPassword = edit_password_new_password.getText().toString();
				
				// Rules run in order and the first one that fails sets the message: empty, then
				// under six characters, then a space, then a short all-digit password, then equal
				// to the old entry.
				if(TextUtils.isEmpty(newPassword)){
					newPasswordOK = false;
					edit_password_new_password_error.setText(R.string.account_new_password_error_null);
					edit_password_new_password_error.setVisibility(View.VISIBLE);
				}else if(newPassword.length()<6){
					//判断长度小于六
					newPasswordOK = false;
					edit_password_new_password_error.setText(R.string.account_password_length);
					edit_password_new_password_error.setVisibility(View.VISIBLE);
				}
				else if(newPassword.contains(" ")){
					newPasswordOK = false;
					edit_password_new_password_error.setText(R.string.account_new_password_error_space);
					edit_password_new_password_error.setVisibility(View.VISIBLE);
				}else {
					
					// Only lengths 6 to 8 reach the numeric test. "123456" is rejected, while the
					// nine-digit "123456789" skips the test and can pass.
					if(newPassword.length()<9){
						//已经验证过长度大于6，所以只需验证长度是否小于9
						try{
							// Parsing serves as the digit test; Long.valueOf also accepts a
							// leading sign, so "-12345" counts as numeric. Text with any other
							// non-digit throws, the exception is swallowed, and checking goes on
							// to the comparison below.
							Long.valueOf(newPassword);
							//z转换成功，说明密码为纯数字
							newPasswordOK = false;
							edit_password_new_password_error.setText(R.string.account_new_password_error_pure_number);
							edit_password_new_password_error.setVisibility(View.VISIBLE);
							return;
						}catch(Exception e){}
					}
					
					newPasswordOK = !TextUtils.equals(oldPassword, newPassword);
					if(newPasswordOK){
						edit_password_new_password_error.setVisibility(View.INVISIBLE);
					}else {
						edit_password_new_password_error.setText(R.string.account_new_password_error);
						edit_password_new_password_error.setVisibility(View.VISIBLE);
					}
				}
				
				
			}
			
		});
		
		// Registered after the validation watcher, so on each edit newPasswordOK is already
		// updated when confirmChanged calls setCommit. Editing either field re-checks the match.
		edit_password_new_password.addTextChangedListener(confirmChanged);

		edit_password_new_confirm_password.addTextChangedListener(confirmChanged);
		
		// Added last. When it strips characters it calls setText, which runs every watcher on the
		// field again with the cleaned text.
		setInputFilter(edit_password_new_password);
		setInputFilter(edit_password_new_confirm_password);

		edit_password_commit.setOnClickListener(clickOnCommit);
		
	}

	/**
	 * Removes every character outside ASCII 33 to 126, which covers spaces, control characters and
	 * non-ASCII input. It keeps the cursor at the same logical spot.
	 */
	private void setInputFilter(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			private int selectionStart;
			private int selectionEnd;
			private int cursorPosition;

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				cursorPosition = editText.getSelectionStart();
			}

			@Override
			public void afterTextChanged(Editable s) {
				String password=s.toString();
				boolean notAllowed = false;
				for(int i=0; i<password.length(); i++) {
					char c = password.charAt(i);
					// The first pass only detects bad characters. Text that is already acceptable
					// is left untouched, and this is also what stops the setText below from
					// looping, since the cleaned text passes this check.
					if(c<33 || c>126) {
						notAllowed =true;
					}
				}
				if(notAllowed) {
					selectionStart = editText.getSelectionStart();
					selectionEnd = editText.getSelectionEnd();
					StringBuilder allowed = new StringBuilder();
					int removedBeforeCursor = 0;
					for(int i=0; i<password.length(); i++) {
						char c = password.charAt(i);
						if(c<33 || c>126) {
							// Counts removed characters before the cursor end so the cursor can
							// move left by that many. For "ab c" with the cursor at 4, the space
							// at index 2 is removed, the text becomes "abc" and the cursor goes to
							// 3.
							if(i < selectionEnd) {
								removedBeforeCursor++;
							}
						} else {
							allowed.append(c);
						}
					}
					editText.setText(allowed);
					editText.setSelection(selectionEnd - removedBeforeCursor);
					return;
				}
			}
		});
	}
	
	
	/**
	 * The one place that derives the button state from the three flags; the watchers call it after
	 * changing a flag.
	 */
	private void setCommit(){
		if(oldPasswordOK && newPasswordOK && newConfirmPasswordOk ){
			edit_password_commit.setEnabled(true);
		}else {
			edit_password_commit.setEnabled(false);
		}
	}
	
	
	private TextWatcherAfterChanged confirmChanged = new TextWatcherAfterChanged(){

		@Override
		public void afterTextChanged(Editable s) {
			String newPassword = edit_password_new_password.getText().toString();
			String newPasswordConfirm = edit_password_new_confirm_password.getText().toString();
			// The raw texts are compared, so two empty fields count as matching.
			newConfirmPasswordOk= TextUtils.equals(newPassword, newPasswordConfirm);
			if(newConfirmPasswordOk){
				edit_password_new_confirm_password_error.setVisibility(View.INVISIBLE);
			}else {
				edit_password_new_confirm_password_error.setText(R.string.account_new_confirm_password_error);
				edit_password_new_confirm_password_error.setVisibility(View.VISIBLE);
			}
			setCommit();
		}
		
	};
	
	
	private View.OnClickListener clickOnCommit = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Connectivity is checked before the flags, so an offline tap shows the toast even
			// when validation would pass.
			if (!ConnectionDetector.isConnectingToInternet(EditPasswordActivity.this)) {
				Toast.showToast(EditPasswordActivity.this,
						getString(R.string.common_no_internet));
				return;
			}

			//提交修改密码
			if (oldPasswordOK && newPasswordOK && newConfirmPasswordOk ) {
				// The plain texts are sent, not the hashed form. They are captured as final
				// locals, so the background task uses the values as they were at click time.
				final String oldpwd = edit_password_old_password.getText()
						.toString();
				final String newpwd = edit_password_new_password.getText()
						.toString();
				// 执行修改密码
				showProgressDialog();
				// editPassword runs off the UI thread. Its result is posted back through the UI
				// handler because the dialog and toasts must be handled on the UI thread.
				getExecutor().execute(new Runnable() {

					@Override
					public void run() {
						final XKAccountReturnResult result= accountService.editPassword(oldpwd, newpwd);
						getUithreadhandler().post(new Runnable() {

							@Override
							public void run() {
								dismissProgressDialog();
								if (result.isSucceed()) {
									// 修改成功
									Toast.showToast(
											EditPasswordActivity.this,
											getString(R.string.account_password_succeed));
									// On success the result code is set for the caller, and then
									// the user is logged out through the application object.
									setResult(RESULT_EDIT_SUCCEED);
									XKApplication.getInstance().logout(
											EditPasswordActivity.this);
								} else {
									Toast.showToast(EditPasswordActivity.this,
											result.getErrorMsg());
								}
								
							}
						});
					}
				});
			}
		}
	};

	/**
	 * Adapter with empty before-change and on-change callbacks, so the watchers above implement
	 * only afterTextChanged, which is left abstract.
	 */
	public abstract static class TextWatcherAfterChanged implements TextWatcher{

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
	}
}
