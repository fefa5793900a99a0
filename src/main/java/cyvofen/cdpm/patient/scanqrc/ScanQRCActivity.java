/*
 * Starts an external scanner app for a QR code on first creation. On its result, the screen shows
 * the scanned text and asks the QR code service about it on a background executor. The service's
 * answer is then shown on the UI thread. A cancelled or empty scan closes the screen; a missing
 * scanner app leaves a message instead.
 */
package cyvofen.cdpm.patient.scanqrc;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.Memory;
import cyvofen.service.qrcode.QRCodeService;
import cyvofen.service.qrcode.bean.QRCodeRestBean;

/**
 * 扫一扫：请扫码程序扫描二维码，把扫到的文本交给二维码服务查询，显示查到的内容。
 */
public class ScanQRCActivity extends XKMineActivity {

	/** 扫码程序的Intent与结果 */
	public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
	public static final String SCAN_RESULT = "SCAN_RESULT";
	/**
	 * Marks the scanner's result; results for any other request code are ignored.
	 */
	public static final int REQUEST_SCAN = 0x51;

	@ViewInject
	private TextView scan_result_text;

	@ServiceInject
	private QRCodeService qrCodeService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_qrc_layout);
		setCenterTitle(getString(R.string.scan_qrc_title));
		setLeftArrowVisibility(View.VISIBLE);
		// Only on first creation, so a rotation or restore does not start a second scan.
		if (savedInstanceState == null) {
			try {
				Intent intent = new Intent(ACTION_SCAN);
				intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
				startActivityForResult(intent, REQUEST_SCAN);
			} catch (ActivityNotFoundException e) {
				scan_result_text.setText(R.string.scan_qrc_no_scanner);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_SCAN) {
			return;
		}
		// A cancel, a missing data intent or an absent SCAN_RESULT all give null, and the screen
		// finishes.
		final String text = (resultCode == RESULT_OK && data != null) ? data.getStringExtra(SCAN_RESULT) : null;
		if (TextUtils.isEmpty(text)) {
			finish();
			return;
		}
		// The raw text shows at once, before the service replies.
		scan_result_text.setText(text);
		getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				QRCodeRestBean request = new QRCodeRestBean();
				request.setQrCode(text);
				request.setUserId(new Memory("thrift").getUserId());
				// The service call returns its result directly, so it runs on the executor. The
				// result is posted back because views may only be touched on the UI thread.
				final QRCodeRestBean result = qrCodeService.getQRCodeInfo(request);
				XKActivity.getUithreadhandler().post(new Runnable() {
					@Override
					public void run() {
						showResult(result);
					}
				});
			}
		});
	}

	private void showResult(QRCodeRestBean result) {
		// A null result is taken as no network. A reply that is not ok or carries no text shows
		// the unknown-code message.
		if (result == null) {
			Toast.showToast(this, getString(R.string.common_no_internet));
		} else if (!result.isOk() || TextUtils.isEmpty(result.getResult())) {
			scan_result_text.setText(R.string.scan_qrc_unknown);
		} else {
			scan_result_text.setText(result.getResult());
		}
	}
}
