/*
 * Shows a crash screen from which the user can relaunch the app or submit the failure for
 * diagnosis. The crash Throwable arrives as the serializable intent extra "Throwable". Tapping the
 * colored link in the message opens a dialog for a user note. Confirming it shows a spinner while
 * a background thread turns the stack traces into text and hands them, with the note and a
 * timestamp, to the injected update service. The thread then messages mHandler, which hides the
 * spinner and swaps the first page for the second.
 */
package cyvofen.cdpm.patient;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.update.XKUpdateService;

@SuppressLint("HandlerLeak")
public class ErrorActivity extends XKActivity {
	
	// Layout
	@ViewInject
	LinearLayout errorLayoutPage1, errorLayoutPage2;
	@ViewInject
	TextView sendEmailError;
	@ViewInject
	Button restartButtonError;
	
	private ProgressDialog loadProgressDialog;
	
	Throwable ex;
	String result;
	
	@ServiceInject
	XKUpdateService updateService;
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views even though the message is sent from the upload thread; the message content is
	 * ignored, and its arrival alone means the log call has returned.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			setFirstLayoutVisable(false);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.app_error_layout);
		init();
	}

    private void init(){
    	setSpecialTextLink();
    	restartButtonError.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts the package's own launch activity; CLEAR_TOP removes activities above an
				// existing instance of it in the task, and finish() closes this error screen so
				// back does not return to it.
				Intent i = getBaseContext().getPackageManager()
						.getLaunchIntentForPackage(
								getBaseContext().getPackageName());
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});
    }
    
    private void setFirstLayoutVisable(boolean isVisable){
    	if(isVisable){
    		errorLayoutPage1.setVisibility(View.VISIBLE);
    		errorLayoutPage2.setVisibility(View.GONE);
    	}else{
    		errorLayoutPage2.setVisibility(View.VISIBLE);
    		errorLayoutPage1.setVisibility(View.GONE);
    	}
    }
    
	/**
	 * 显示Dialog
	 */
	private void showDialog() {
		loadProgressDialog = XKAlertDialog.getProgressDialog(this);
		loadProgressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadProgressDialog.setMessage(getString(R.string.common_text_please_wait));
		// Not cancelable, so the spinner stays until dismissDialog is called from mHandler after
		// the upload thread finishes.
		loadProgressDialog.setCancelable(false);
		loadProgressDialog.show();
	}

	/**
	 * 取消Dialog
	 */
	private void dismissDialog() {
		// Guarded so a message arriving when no dialog was created, or after it was closed, does
		// nothing.
		if (loadProgressDialog != null && loadProgressDialog.isShowing()) {
			loadProgressDialog.dismiss();
		}
	}
	
	@SuppressLint("InflateParams")
	private void setSpecialTextLink() {
		String linkStr = "上传错误信息";
		String showText = "抱歉，程序遇到问题，需要重启"
				+ "\n您也可以" + linkStr + "帮助我们查询";

		sendEmailError.setText(showText);

		SpannableStringBuilder spannable = new SpannableStringBuilder(showText);
		CharacterStyle linkStringColor = new ForegroundColorSpan(
				Color.parseColor("#52C1DD"));

		ClickableSpan clickableSpan = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				LinearLayout dialogLayout = (LinearLayout) getLayoutInflater()
						.inflate(R.layout.app_error_dialog, null);
				final EditText et = (EditText) dialogLayout
						.findViewById(R.id.errorDialogContent);
				XKAlertDialog.getAlertDialogBuilder(ErrorActivity.this)
						.setTitle("报告问题")
						.setView(dialogLayout)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										showDialog();
										// The work runs off the main thread so formatting the
										// traces and the log call do not block the UI; completion
										// is signalled only through mHandler.
										new Thread(new Runnable() {

											@Override
											public void run() {
												ex = (Throwable) getIntent().getSerializableExtra("Throwable");
												Writer info = new StringWriter();
												PrintWriter printWriter = new PrintWriter(info);
												ex.printStackTrace(printWriter);
												Throwable cause = ex.getCause();
												// Walks the cause chain, appending each cause's own
												// trace after the top-level one.
												while (cause != null) {
													cause.printStackTrace(printWriter);
													cause = cause.getCause();
												}

												result = info.toString();

												updateService.log(result,
														et.getText().toString(), System.currentTimeMillis());
												mHandler.obtainMessage().sendToTarget();
											}
										}).start();
									}
								}).setNegativeButton("取消", null).show();
			}
		};

		// Span covers the "上传错误信息" part of the text
		spannable.setSpan(clickableSpan, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Both spans use the range 19 to 25: the first line is 14 characters, plus the newline and
		// the 4 characters before the link, giving 19, and the link text is 6 characters long, so
		// any edit to showText or linkStr means recomputing these offsets.
		spannable.setSpan(linkStringColor, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		sendEmailError.setMovementMethod(LinkMovementMethod.getInstance());
		sendEmailError.setText(spannable);
	}

}
