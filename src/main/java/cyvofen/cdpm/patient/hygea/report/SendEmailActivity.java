/*
 * Sends a report, identified by the "reportNo" intent extra, to an email address the user enters.
 * onCreate prefills the address from the email service and starts PDF generation for the report on
 * the executor. send validates the address, saves it, sends the email on the executor, then
 * returns to the UI thread to dismiss the wait dialog and report the result, closing the screen on
 * success. Any touch-down also hides the soft keyboard.
 */
package cyvofen.cdpm.patient.hygea.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.mail.SendEmailService;
import cyvofen.cdpm.patient.mail.support.SendEmailSupport;
import cyvofen.frame.InjectSystemService;
import cyvofen.frame.widget.Toast;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.hygea.report.ReportHygeaService;
import cyvofen.service.hygea.report.support.ReportHygeaSupport;

/**
 * 发送邮件
 */
public class SendEmailActivity extends XKMineActivity {

	/**
	 * The whole input must match: 1–256 letters, digits or +._%- characters, an '@', a domain
	 * label starting with a letter or digit, then one or more dot-separated labels.
	 */
	private static final String EMAIL_ADDRESS = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
	
	/**
	 * 邮箱输入框
	 */
	private EditText address_et;
	
	/**
	 * 线程池
	 */
	private ExecutorService executorService;

	/**
	 * 输入法管理
	 */
	@InjectSystemService(Context.INPUT_METHOD_SERVICE)
	private InputMethodManager inputMethodManager;
	
	private SendEmailService emailService;
	
	/**
	 * 报告单号
	 */
	private String reportNo;
	
	/**
	 * 发送邮件是否成功
	 */
	private boolean success;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_email);
		
		executorService = getExecutor();
		
		emailService = new SendEmailSupport();
		
		setCenterTitle("发送邮件");
		
		address_et = (EditText)findViewById(R.id.address);
		
		address_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Once the field gains focus, the window is set to keep the keyboard shown.
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
		     }
		});
		
		address_et.setText(emailService.getEmail());
		
		reportNo = this.getIntent().getStringExtra("reportNo");
		
		// Must come after executorService and reportNo are assigned, because the background task
		// reads both.
		generatePdfCheckup();
	}

	/**
	 * 发送邮件
	 */
	public void send(View view){
		final String address = address_et.getText().toString();
		if(TextUtils.isEmpty(address)){
			Toast.showToast(this, "请输入邮箱");
			return;
		}
		
		if(!Pattern.matches(EMAIL_ADDRESS, address)){
			Toast.showToast(this, "请输入正确的邮箱地址");
			return;
		}
		
		showWaitDialog();
		
		// The address is saved before sending, whatever the outcome, so it is prefilled on the
		// next visit.
		emailService.saveEmail(address);
		
		executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				
				try{
					success = emailService.sendEmail(XKBaseThriftSupport.getUserId(), reportNo, address);
				}catch(NullPointerException e){
					e.printStackTrace();
				}
				
				// Dismissing the dialog, showing toasts and finishing all touch views, so they run
				// back on the UI thread.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						dismissDialog();
						if(success){
							Toast.showToast(SendEmailActivity.this, "报告已发送，请到邮箱查收");
							finish();
						}else{
							Toast.showToast(SendEmailActivity.this, "报告发送失败，请稍后重试");
						}
					}
				});
			}
		});
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		  DisplayMetrics metric = new DisplayMetrics();
		  getWindowManager().getDefaultDisplay().getMetrics(metric);
		  float y = ev.getY();
		  // top is the display height in pixels. The check passes for any down event whose y is
		  // less than that, and the keyboard is hidden before normal dispatch continues.
		  int top = metric.heightPixels;
		  if (ev.getAction()==MotionEvent.ACTION_DOWN) {
		  if (y < top) {
		  // getCurrentFocus返回此Window中拥有输入焦点的view
		  inputMethodManager.hideSoftInputFromWindow(
		  getCurrentFocus().getWindowToken(),
		  InputMethodManager.HIDE_NOT_ALWAYS);
		   }
		  }
		  return super.dispatchTouchEvent(ev);
	}
	
	
	/**
	 * 生成pdf报告
	 */
	private void generatePdfCheckup(){
		final ReportHygeaService service = new ReportHygeaSupport();
		executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				// Runs without waiting for a result; send does not depend on this call finishing.
				service.generatePdfCheckup(reportNo);
			}
		});
	}
}
