/*
 * Shows one blood pressure report as a PDF, using the report passed in the starting intent.
 * onPostCreate checks the intent extra; if it has a first detail entry, it sets the title and
 * looks for a local PDF whose name is built from the person PHR code and file id. An existing file
 * is opened in an external viewer; otherwise a download is started through XKDownloadManager. The
 * download callbacks do not touch the UI; they send a broadcast carrying RESULT_TOKEN back to the
 * receiver registered in onCreate, which opens the file on success. mReportObject must be set by
 * initViewData before any path, name or download method runs.
 */
package cyvofen.cdpm.patient.healthrecord.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.UUID;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.service.downloader.IXKDownloadComplete;
import cyvofen.service.downloader.IXKDownloadTimeOut;
import cyvofen.service.downloader.XKDownloadManager;
import cyvofen.service.report.PhysicalReportService;
import cyvofen.service.report.bean.PhrFileInfoDetailObject;
import cyvofen.service.report.bean.PhrFileInfoObject;

public class BloodPressureReportDetailActivity extends XKMineActivity {

	/**
	 * Relative folder used twice: appended to the external storage root in getPDFPath and passed
	 * as the save folder to downloadFile, so both places point at the same directory.
	 */
	private String BASE_SAVE_PATH = "/cyvofen/bloodPressureReport/";
	public static String REPORTDOWNLOAD = "REPORT_REPORTDOWNLOAD";
	/**
	 * Static, so one random value is created per class load and shared by every instance in the
	 * process; the receiver drops REPORTDOWNLOAD broadcasts that lack it.
	 */
	private static final String RESULT_TOKEN = UUID.randomUUID().toString();
	private PhrFileInfoObject mPhrFileInfoObject;

	private PhrFileInfoDetailObject mReportObject;
	private BloodPressureReportView mBloodPressureReportView;

	@ServiceInject
	private PhysicalReportService mReportService;
	private int status;

	/**
	 * Example: PHR code "P1" and file id "F9" give <external
	 * root>/cyvofen/bloodPressureReport/P1_F9.pdf. Throws if mReportObject is still null.
	 */
	private String getPDFPath() {
		return Environment.getExternalStorageDirectory().getPath()
				+ BASE_SAVE_PATH + mReportObject.getPersonPhrCode() + "_"
				+ mReportObject.getFileId() + ".pdf";
	}

	/**
	 * Same base name as getPDFPath but without ".pdf"; downloadFile receives the "pdf" extension
	 * as a separate argument.
	 */
	private String getPDFName() {
		return mReportObject.getPersonPhrCode() + "_"
				+ mReportObject.getFileId();
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (!RESULT_TOKEN.equals(intent.getStringExtra("token"))) {
				return;
			}
			// The progress bar is hidden for every tokened result, including an unknown code.
			hideProgressbar();
			// Defaults to -1 when the extra is absent, which matches neither branch below, so only
			// the progress bar is hidden.
			int code = intent.getIntExtra("code", -1);
			intent.getStringExtra("url");

			// Code 0 comes from downloadComplete. The file must still exist at the computed path;
			// otherwise the failure toast is shown instead of opening it.
			if (code == 0) {

				String path = getPDFPath();
				File file = new File(path);
				if (!file.exists()) {
					Toast.makeText(BloodPressureReportDetailActivity.this,
							"下载失败", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(BloodPressureReportDetailActivity.this,
							"下载完成", Toast.LENGTH_SHORT).show();
					OpenPDF("file://" + path);
				}

			} else if (code == 1) {
				// Code 1 comes from downloadFailed.
				Toast.makeText(BloodPressureReportDetailActivity.this, "下载失败",
						Toast.LENGTH_SHORT).show();
			}

		}
	};

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(REPORTDOWNLOAD);
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onCreate. The receiver stays active until the
		// activity is destroyed.
		unregisterReceiver(mBroadcastReceiver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bloodpressure_report_details);
		mBloodPressureReportView = (BloodPressureReportView) this
				.findViewById(R.id.mBloodPressureReportView);
		// Starts in the downloading state with the reload button disabled; timeout() enables it
		// again.
		mBloodPressureReportView.init();

		// BloodPressureReportView overrides setOnClickListener, so this listener is attached to
		// its reload button, not to the whole view. The null check makes the button do nothing
		// when no report was passed in.
		mBloodPressureReportView
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mReportObject != null) {
							downloadPDF();
						}
					}
				});
		registerBoradcastReceiver();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// 读取是否有数据，如果有数据
		if (isHasData()) {
			// Must run before achievePDF, because it sets mReportObject and status, which
			// achievePDF reads.
			setDataInfo();
			achievePDF();

		} else {
			setNoDataInfo();
		}

	}

	/**
	 * 查看数据
	 */
	private void setDataInfo() {
		initViewData();

		try {
			// If ApiVersionException is thrown, status keeps its default of 0.
			status = XKDownloadManager.getInstance(this).judgeDownloading(this,
					mReportObject.getMongodbFilePath());
		} catch (XKDownloadManager.ApiVersionException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 查看是否有PDF
	 */
	private void achievePDF() {

		String path = getPDFPath();
		File file = new File(path);
		if (!file.exists()) {
			if (status == XKDownloadManager.STATUS_PAUSED
					|| status == XKDownloadManager.STATUS_PENDING) {

			} else if (status == XKDownloadManager.STATUS_RUNNING) {
			}
			// Reached for every status value whenever the file is missing.
			downloadPDF();
		} else {
			OpenPDF("file://" + path);
		}

	}

	private void initViewData() {

		setTitle(mPhrFileInfoObject.getReportTitle());
		// Only the first detail entry is used. isHasData has already confirmed that it exists and
		// is non-null.
		mReportObject = mPhrFileInfoObject.getFileInfoDetailList().get(0);
		/**
		 * 增加返回监听
		 */
		setBackButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void setNoDataInfo() {
		// 如果没有选中任何报告
		setTitle("血压评估报告");
		mBloodPressureReportView.nodata();

	}

	/**
	 * 是否有数据
	 */
	private boolean isHasData() {
		// Key is the class name, the same key BloodPressureReportListAdapter uses when it starts
		// this activity.
		mPhrFileInfoObject = (PhrFileInfoObject) getIntent()
				.getSerializableExtra(PhrFileInfoObject.class.getName());

		// Each check guards the next one: object, list, non-empty list, then non-null first
		// element.
		return mPhrFileInfoObject != null
				&& mPhrFileInfoObject.getFileInfoDetailList() != null
				&& mPhrFileInfoObject.getFileInfoDetailList().size() != 0
				&& mPhrFileInfoObject.getFileInfoDetailList().get(0) != null;

	}

	/**
	 * A successful startActivity finishes this activity, so the viewer replaces it. A null intent,
	 * or any exception from startActivity (such as no app handling application/pdf), leaves the
	 * screen open in the noPDF state.
	 */
	private void OpenPDF(String path) {
		Intent intent = getPdfFileIntent(path);
		try {
			if (intent != null) {
				startActivity(intent);
				finish();
			} else {
				mBloodPressureReportView.noPDF();
			}
		} catch (Exception e) {
			e.printStackTrace();
			mBloodPressureReportView.noPDF();
			Toast.makeText(this, "手机中未安装pdf阅读器，无法打开文件", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Read by the timeout callback itself and set to null by downloadComplete, so a timeout that
	 * fires after a successful download does nothing.
	 */
	IXKDownloadTimeOut timeOut = null;
	/**
	 * 下载pdf
	 */
	private void downloadPDF() {
		showProgressbar();
		try {

			XKDownloadManager mXKDownloadManager = XKDownloadManager
					.getInstance(this);
			mXKDownloadManager.setTimeOut(8000);

			timeOut = new IXKDownloadTimeOut() {
				@Override
				public void onTimeout() {

					// Checks the activity field, not the callback object, so clearing the field in
					// downloadComplete turns this handler off.
					if (timeOut != null) {
						Log.i("DF", "[] - " + "IXKDownloadTimeOut onTimeout()");
						// Posted to the UI thread handler so that view and progress-bar updates
						// run on the main thread.
						XKActivity.getUithreadhandler().post(new Runnable() {

							@Override
							public void run() {
								mBloodPressureReportView.timeout();
								hideProgressbar();
							}
						});

					}
				}
			};

			Log.i("DF", "下载血压报告通知：" + mPhrFileInfoObject.getReportTitle());
			// Arguments are the remote path, save folder, base name, extension, notification title
			// and text, result callbacks, and the timeout callback.
			mXKDownloadManager.downloadFile(this,
					mReportObject.getMongodbFilePath(), BASE_SAVE_PATH,
					getPDFName(), "pdf", mPhrFileInfoObject.getReportTitle(),
					"正在下载", new IXKDownloadComplete() {

						@Override
						public void downloadProcess(String url,
								int downloadSize, int totalSize) {
							System.out.println("*************downloadProcess");
						}

						@Override
						public void downloadFailed(String url) {
							System.out.println("*************下载失败");

							// setPackage limits delivery to this app, and the token ties the
							// result to this class.
							Intent mIntent = new Intent(REPORTDOWNLOAD);
							mIntent.putExtra("url", url);
							mIntent.putExtra("code", 1);
							mIntent.putExtra("token", RESULT_TOKEN);
							mIntent.setPackage(getPackageName());
							sendBroadcast(mIntent);
						}

						@Override
						public void downloadComplete(String url) {
							System.out.println("*************下载完成");
							Intent mIntent = new Intent(REPORTDOWNLOAD);
							mIntent.putExtra("url", url);
							mIntent.putExtra("code", 0);
							mIntent.putExtra("token", RESULT_TOKEN);
							mIntent.setPackage(getPackageName());
							sendBroadcast(mIntent);
							// Prevents the timeout callback from later switching the view to its
							// timeout state.
							timeOut = null;

						}

						@Override
						public void downloadCompleteClick(String url) {
							System.out
									.println("*************downloadCompleteClick");
						}

					}, timeOut);

		}

		catch (XKDownloadManager.InvokeBrowserException e) { // 调用系统浏览器下载
			e.printStackTrace();
			// The browser fallback only shows a toast here.
			Toast.makeText(this, "调用浏览器下载...", Toast.LENGTH_SHORT).show();
		}

		catch (XKDownloadManager.DownManagerException e) {

			e.printStackTrace();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
			// This exception is treated as the download service being turned off in the phone
			// settings.
			Toast.makeText(this, "下载服务被关闭,请检查手机设置", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Try to open pdf file.
	 * 
	 * @param path
	 *            file path.
	 * @return Intent.
	 */
	public static Intent getPdfFileIntent(String path) {
		// Builds an ACTION_VIEW intent with the application/pdf type and FLAG_ACTIVITY_NEW_TASK.
		// It returns null only if building the intent throws; an invalid path still gives a
		// non-null intent.
		Intent intent = null;
		try {
			intent = new Intent("android.intent.action.VIEW");
			intent.addCategory("android.intent.category.DEFAULT");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri uri = Uri.parse(path);
			intent.setDataAndType(uri, "application/pdf");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return intent;
	}

	@Override
	protected void onResume() {
		super.onResume();
		setBackButtonListener(null);

	}

	/**
	 * Activity柱类别表示当前是哪个类型柱
	 */
	public int getPageLevel() {
		// Marks this as a second-level page.
		return PAGE_LEVEL_TWO;
	}

}
