/*
 * Status panel for the report detail screen, with an image, a message and a reload button. Each
 * public method switches it to one state: downloading, timed out, no data, or no PDF viewer. The
 * child views are looked up in onFinishInflate, so these methods only work after inflation.
 */
package cyvofen.cdpm.patient.healthrecord.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyvofen.cdpm.patient.R;

public class BloodPressureReportView extends RelativeLayout{
	public BloodPressureReportView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ImageView imageView;
	private TextView textView;
	private ImageButton button;
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageView = (ImageView) findViewById(R.id.blood_pressure_nodata_image);
		textView = (TextView) findViewById(R.id.blood_pressure_nodata_text);
		// These ids must exist inside this layout; otherwise the fields stay null and the state
		// methods throw.
		button = (ImageButton) findViewById(R.id.blood_pressure_reload_bt);
	}

	// 超时
	public void timeout() {
		// Enabling the button lets the user retry through the listener set with
		// setOnClickListener.
		button.setEnabled(true);
		textView.setText("文件下载失败，建议重新下载。");
		imageView.setImageResource(R.drawable.bloodpressure_report_nodata);
	}

	// 开始下载
	public void init() {
		// Disabled while a download runs, so a second click cannot start another one.
		button.setEnabled(false);
		textView.setText("正在下载中...");
		imageView.setImageResource(R.drawable.bloodpressure_report_nodata);
	}

	// 无数据
	public void nodata() {
		// Hides the button rather than disabling it, since there is nothing to download.
		button.setVisibility(View.GONE);
		textView.setText("暂无报告...");
		imageView.setImageResource(R.drawable.bloodpressure_report_nodata);
	}

	// 下载成功，无PDF阅读器
	public void noPDF() {
		button.setVisibility(View.GONE);
		textView.setText("未找到打开文件的应用，\n强烈建议您下载PDF阅读器浏览文件");
		imageView.setImageResource(R.drawable.bloodpressure_report_donlowad_fail);
		
	}
	
	@Override
	public void setOnClickListener(OnClickListener listener) {
		// Forwards the listener to the reload button, so clicks elsewhere on the panel do not
		// trigger it.
		button.setOnClickListener(listener);
	}
}
