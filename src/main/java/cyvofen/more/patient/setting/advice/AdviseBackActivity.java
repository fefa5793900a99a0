/*
 * Feedback screen. onClickSubmit trims the text and rejects empty input with a toast. Otherwise it
 * sends an app-type advice on the shared executor and handles the server's reply back on the UI
 * thread. A non-empty reply is shown and closes the screen; an empty one re-enables the button and
 * shows a failure toast.
 */
package cyvofen.more.patient.setting.advice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ListenerInject.ListenerType;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.advice.XKAdviceObject;
import cyvofen.service.advice.service.XKAdviceService;
import cyvofen.service.common.Memory;

/**
 * 意见反馈：填写意见后提交到服务端，内容为空时提示填写。
 */
public class AdviseBackActivity extends XKMineActivity {

	/** 意见类别：对应用的意见 */
	private static final String ADVICE_TYPE_APP = "1";

	@ViewInject
	private EditText advise_content;

	@ServiceInject
	private XKAdviceService adviceService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_advise_back_layout);
		setCenterTitle(getString(R.string.more_advise_title));
		setLeftArrowVisibility(View.VISIBLE);
	}

	@ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.advise_submit)
	private void onClickSubmit(View view) {
		final String msg = advise_content.getText().toString().trim();
		if (TextUtils.isEmpty(msg)) {
			Toast.showToast(this, getString(R.string.more_advise_empty));
			return;
		}
		// Disabling the button blocks a second submission while the request is in flight. It is
		// re-enabled only on failure, since success finishes the activity.
		view.setEnabled(false);
		final View submit = view;
		// addAdvice returns its reply synchronously, so the call runs on the executor to keep it
		// off the UI thread.
		getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				XKAdviceObject advice = new XKAdviceObject();
				advice.userId = new Memory("thrift").getUserId();
				advice.msg = msg;
				advice.type = ADVICE_TYPE_APP;
				final String result = adviceService.addAdvice(advice);
				// Toasts, the button state and finish must be handled on the UI thread, hence the
				// post.
				XKActivity.getUithreadhandler().post(new Runnable() {
					@Override
					public void run() {
						// A null result and an empty result both count as failure.
						if (TextUtils.isEmpty(result)) {
							submit.setEnabled(true);
							Toast.showToast(AdviseBackActivity.this, getString(R.string.more_advise_failed));
						} else {
							Toast.showToast(AdviseBackActivity.this, result);
							finish();
						}
					}
				});
			}
		});
	}
}
