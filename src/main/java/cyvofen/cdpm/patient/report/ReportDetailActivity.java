/*
 * Shows one report passed in the launching intent, marks it read through the report service, and
 * offers either a download button or a view action, depending on whether its PDF already exists in
 * the cyvofen/report folder on external storage. Downloads go through XKDownloadManager. Its
 * completion callbacks send a broadcast limited to this package that carries a random token, and
 * the receiver checks that token and the code before switching the bar. initMentBar must run
 * before downloadButton is touched, since it is what assigns that field.
 */
package cyvofen.cdpm.patient.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.UUID;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.downloader.IXKDownloadComplete;
import cyvofen.service.downloader.XKDownloadManager;
import cyvofen.service.report.ReportObject;
import cyvofen.service.report.ReportService;

public class ReportDetailActivity extends XKMineActivity {
	
	public static String REPORTDOWNLOAD="REPORT_REPORTDOWNLOAD";
	
	/**
	 * Generated once when the class loads; onReceive ignores any broadcast without this exact
	 * token, so only results sent by this class's download callbacks change the UI.
	 */
	private static final String RESULT_TOKEN = UUID.randomUUID().toString();
	
    @ServiceInject
    private ReportService mReportService;
	
	ReportObject mReportObject;
	@ViewInject
	private TextView reportdetail_title;
	@ViewInject
	private TextView reportdetail_name;
	@ViewInject
	private TextView reportdetail_content;
	
	private ImageButton downloadButton;
	
	/**
	 * Download manager status for the report URL, read once in onCreate; it stays 0 if the status
	 * check throws.
	 */
	private int status;
	
	// code 0: download complete, code 1: download failed
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!RESULT_TOKEN.equals(intent.getStringExtra("token"))) {
				return;
			}
			// A missing code yields -1, which matches neither branch, so the intent is dropped.
			int code = intent.getIntExtra("code", -1);
			if(code == 0){
				// A success code alone is not relied on: the file is checked at the same path
				// downloadPDF targets (external storage root + /cyvofen/report/ + name + .pdf),
				// and if it is absent the download button is installed again.
				String pdfPath = Environment.getExternalStorageDirectory().getPath()+"/cyvofen/report/" + mReportObject.buildPdfFileName() + ".pdf"; 
				File pdfFile = new File(pdfPath);
				if(!pdfFile.exists())
				{
					Toast.makeText(ReportDetailActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
					initMentBar();
				}else{
					Toast.makeText(ReportDetailActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
					initBar("file://" + pdfPath);
				}
			}else if(code == 1){
				Toast.makeText(ReportDetailActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
				initMentBar();
			}
		}
	};
	
	/**
	 * Called from onCreate only when a report was passed in, so onDestroy unregisters only when
	 * a report is present.
	 */
	public void registerBoradcastReceiver(){
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(REPORTDOWNLOAD);
		//注册广播        
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	
   @Override       
   protected void onDestroy() {
        super.onDestroy();
		//注销广播
		if(mReportObject!=null){
			unregisterReceiver(mBroadcastReceiver);
		}
   }

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_detail_service_layout);
		setTitle("报告详情");
		// The key is the ReportObject class name, matching what ReportListAdapter puts; if nothing
		// is passed, none of the setup below runs and the fields stay empty.
		mReportObject= (ReportObject) getIntent().getSerializableExtra(ReportObject.class.getName());
		if(mReportObject!=null){
			reportdetail_title.setText(mReportObject.getTitle());
			reportdetail_name.setText(mReportObject.getConsultantName());
			reportdetail_content.setText(mReportObject.getAdvices());
			mReportService.updateNewMark(mReportObject);
			registerBoradcastReceiver();
			try {
				// Asks whether a download of this URL is already known to the manager, so
				// reopening the screen mid-download does not allow a second start.
				status = XKDownloadManager.getInstance(ReportDetailActivity.this).judgeDownloading(ReportDetailActivity.this, mReportObject.getReportUrl());
			} catch (XKDownloadManager.ApiVersionException e) {
				e.printStackTrace();
			}
			String pdfPath = Environment.getExternalStorageDirectory().getPath()+"/cyvofen/report/" + mReportObject.buildPdfFileName() + ".pdf"; 
			File pdfFile = new File(pdfPath);
			if(!pdfFile.exists()){
				initMentBar();
				// Paused, pending or running means an earlier download is still in progress, so
				// the button is disabled and dimmed; the receiver switches the bar when that
				// download reports back.
				if(status == XKDownloadManager.STATUS_PAUSED || status == XKDownloadManager.STATUS_PENDING || status == XKDownloadManager.STATUS_RUNNING){
					downloadButton.setEnabled(false);
					downloadButton.setAlpha(80);
				}
			}else{
				initBar("file://"+pdfPath);
			}
		}
	}
	
	private void initBar(final String pdfPath){
		setButtonTwoVisibility(View.GONE);
		ActionButton actionButton = new ActionButton();
		actionButton.setType(ActionButtonType.STRING);
		actionButton.setButtonText("查看");
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent =getPdfFileIntent(pdfPath);
				if (intent != null) {
					try {
					startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(ReportDetailActivity.this, "手机中未安装pdf阅读器，无法打开文件", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		addActionMenuButton(actionButton);
		
		
	}
	
	/**
	 * Installs the download icon as button two, then caches it in downloadButton, which is null
	 * until this runs.
	 */
	private void initMentBar(){
		setButtonTwo(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A visible top layout is treated as the no-network notice, so the click only
				// warns and starts nothing.
				if(getTopRelativeLayout().getVisibility() == View.VISIBLE){
					Toast.makeText(ReportDetailActivity.this, "网络未开启，请开启网络后再试", Toast.LENGTH_SHORT).show();
				}else{
					System.out.println("*************点击了下载按钮");
					Toast.makeText(ReportDetailActivity.this, "正在下载......", Toast.LENGTH_SHORT).show();
					// Disabling before the request starts keeps repeated taps from queuing
					// duplicate downloads of the same report.
					downloadButton.setEnabled(false);
					downloadButton.setAlpha(80);
					downloadPDF();
				}
			}
		},R.drawable.report_action_button_download);
		downloadButton = getButtonTwo();
	}
	
    private void downloadPDF() {
		try {
           // Saves to /cyvofen/report/<name>.pdf; the callbacks only broadcast, and onReceive
           // updates the UI from that.
           XKDownloadManager.getInstance(ReportDetailActivity.this).downloadFile(this, mReportObject.getReportUrl(), "/cyvofen/report",mReportObject.buildPdfFileName(), "pdf", mReportObject.getTitle(), "正在下载",
	          new IXKDownloadComplete() {

				@Override
				public void downloadProcess(String url, int downloadSize, int totalSize) {
				}

				@Override
				public void downloadFailed(String url) {
					System.out.println("*************下载失败");
					// Code 1 plus the URL and RESULT_TOKEN; the broadcast goes through the
					// application context, so it does not depend on this activity instance.
					Intent intent = new Intent(REPORTDOWNLOAD);
					intent.putExtra("url", url);
					intent.putExtra("code", 1);
					intent.putExtra("token", RESULT_TOKEN);
					intent.setPackage(XKappApplication.getInstance().getPackageName());
					XKappApplication.getInstance().sendBroadcast(intent);
				}

				@Override
				public void downloadComplete(String url) {
					System.out.println("*************下载完成");
					Intent intent = new Intent(REPORTDOWNLOAD);
					intent.putExtra("url", url);
					intent.putExtra("code", 0);
					intent.putExtra("token", RESULT_TOKEN);
					intent.setPackage(XKappApplication.getInstance().getPackageName());
					XKappApplication.getInstance().sendBroadcast(intent);
				}

				@Override
				public void downloadCompleteClick(String url) {
				}
			});
		} catch (XKDownloadManager.InvokeBrowserException e) {
			e.printStackTrace();
			Toast.makeText(this, "调用浏览器下载...", Toast.LENGTH_SHORT).show();
		} catch (XKDownloadManager.DownManagerException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException ex){
			ex.printStackTrace();
			Toast.makeText(this, "下载服务被关闭,请检查手机设置", Toast.LENGTH_SHORT).show();
		}
	}
	

    /**
     * Builds an ACTION_VIEW intent for the URI with the PDF MIME type and the NEW_TASK flag, and
     * returns null if building it throws, which the view click handler checks.
     */
    public static Intent getPdfFileIntent( String path){
        Intent intent = null;
        try {
            intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse(path);
            intent.setDataAndType(uri, "application/pdf");
        }catch (Exception e){
            e.printStackTrace();
            intent = null;
        }
        return intent;
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		setBackButtonListener(null);
	}
	
	  @Override
		public int getPageLevel() {
			return 2;
		}
}
