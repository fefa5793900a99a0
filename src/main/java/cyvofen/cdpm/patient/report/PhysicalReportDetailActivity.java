/*
 * Shows one physical examination report received as a Serializable extra and manages its PDF copy
 * on external storage. onCreate fills the text views, may pass the report back to
 * PhysicalReportService, registers the receiver, then offers a view button when the PDF exists and
 * a download button otherwise. downloadPDF starts XKDownloadManager, whose callbacks broadcast
 * REPORTDOWNLOAD with a result code and RESULT_TOKEN. The receiver checks the token and the file,
 * then swaps the download button for the view button or restores it.
 */
package cyvofen.cdpm.patient.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.downloader.IXKDownloadComplete;
import cyvofen.service.downloader.XKDownloadManager;
import cyvofen.service.report.PhysicalReportObject;
import cyvofen.service.report.PhysicalReportService;

/**
 * 功能描述:体检报告详情
 */
public class PhysicalReportDetailActivity extends XKMineActivity {

	@ViewInject
	private TextView report_num;
	@ViewInject
	private TextView report_seq;
	@ViewInject
	private TextView report_name;
	@ViewInject
	private TextView report_sex;
	@ViewInject
	private TextView report_birth_day;

	@ViewInject
	private TextView report_title;


	@ViewInject
	private TextView report_content;
	
	@ServiceInject
	private PhysicalReportService mReportService;
	
	private ImageButton downloadButton ;
	
	public static String REPORTDOWNLOAD = "REPORT_REPORTDOWNLOAD";
	
	/**
	 * Random per process and shared by every instance of this activity; broadcasts whose token
	 * extra differs are ignored, so other senders of the action cannot change the buttons.
	 */
	private static final String RESULT_TOKEN = UUID.randomUUID().toString();
	
	PhysicalReportObject mReportObject;
	
	/**
	 * Download state from judgeDownloading; stays 0 if that call throws.
	 */
	private int status ;
	
	
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!RESULT_TOKEN.equals(intent.getStringExtra("token"))) {
				return;
			}
			// Code 0 comes from downloadComplete and 1 from downloadFailed; a missing extra reads
			// as -1 and is ignored.
			int code = intent.getIntExtra("code", -1);
			if (code == 0) {
				// Must match the directory and file name passed to downloadFile; a reported
				// success with no file on disk is handled as a failure.
				String path = Environment.getExternalStorageDirectory().getPath() + "/cyvofen/physicalReport/" +
						mReportObject.buildPDFFileName() + ".pdf";
				File mFile = new File(path);
				if (!mFile.exists()) {
					Toast.makeText(PhysicalReportDetailActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
					initMentBar ();
					return;
				}
				Toast.makeText(PhysicalReportDetailActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
				initBar("file://" + path );
				
			}else if (code == 1) {
				Toast.makeText(PhysicalReportDetailActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
				initMentBar ();
				return;
				
			}
		}
	};
	
	/**
	 * Called from onCreate only after a report is loaded, which the null check in onDestroy relies
	 * on.
	 */
	public void registerBoradcastReceiver(){  
        IntentFilter myIntentFilter = new IntentFilter();  
        myIntentFilter.addAction(REPORTDOWNLOAD);  
        registerReceiver(mBroadcastReceiver, myIntentFilter);  
    }  
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Registered in onCreate only when a report was passed in.
		if (mReportObject != null) {
			unregisterReceiver(mBroadcastReceiver);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_detail_physical_layout);
		setTitle("报告详情");
		mReportObject =(PhysicalReportObject) this.getIntent().getSerializableExtra(PhysicalReportObject.class.getName());
		if (mReportObject != null) {
			// Unless opened from the feed, the report is sent to updateReport as a one-item list
			// for the current user.
			boolean fromFeed = getIntent().getBooleanExtra("fromFeed", false);
			if (!fromFeed) {
				List<PhysicalReportObject> mList = new ArrayList<PhysicalReportObject>();
				mList.add(mReportObject);
				mReportService.updateReport(XKBaseThriftSupport.getUserId(), mList);
			}
			
			String sex = "";
			// Gender code 1 shows male, 2 female, and any other code unknown.
			if(mReportObject.getGenderCode().equals("1")){
				sex = "男";
			}else if(mReportObject.getGenderCode().equals("2")){
				sex = "女";
			}else{
				sex = "未知";
			}
			
			report_title.setText("健康体检报告");
			report_num.setText("体检编号：" + mReportObject.getFileNum());
			report_seq.setText("体检流水号："+mReportObject.getCheckupSerialNum());
			report_name.setText("姓名：" + mReportObject.getPersonName());
			report_sex.setText("性别：" + sex);
			report_birth_day.setText("出生日期：" + MyDateUtils.getyyyyMMdd(mReportObject.getBirthday()));
			String reportDetail = mReportObject.getReportConclution();
			String br = "<br>";
			// Only conclusions containing <br> go through Html.fromHtml, which turns the markup
			// into plain text with line breaks; others are shown as is.
			if (reportDetail.indexOf(br) != -1) {
				reportDetail = Html.fromHtml(reportDetail).toString(); 
			}

			
			
			report_content.setText(reportDetail);
			
			registerBoradcastReceiver();
			
			try {
				// Read before the file check so a download already in progress for this URL keeps
				// the download button disabled.
				status = XKDownloadManager.getInstance(this).judgeDownloading(this, mReportObject.getReportUrl());
			} catch (XKDownloadManager.ApiVersionException e1) {
				e1.printStackTrace();
			}
			
			String path = Environment.getExternalStorageDirectory().getPath() + "/cyvofen/physicalReport/" +
					mReportObject.buildPDFFileName() + ".pdf";
			File mFile = new File(path);
			if (!mFile.exists()) {//判断文件是否存在
				
				// initMentBar assigns downloadButton, so it must run before the status check below
				// uses it.
				initMentBar ();
				
				if (status == XKDownloadManager.STATUS_PAUSED || status == XKDownloadManager.STATUS_PENDING
						|| status == XKDownloadManager.STATUS_RUNNING) {
					downloadButton.setEnabled(false);
					// ImageView's int setAlpha works on a 0 to 255 scale, so 80 dims the button to
					// about a third.
					downloadButton.setAlpha(80);
				}
			
			}else {
					
				initBar("file://" + path) ;
			}
		}
	
	}
	
	private void initBar (final String url) {
		setButtonTwoVisibility(View.GONE);
		
		final String pdfPath = url;
		ActionButton watchButton = new ActionButton();
		watchButton.setType(ActionButtonType.STRING);
		watchButton.setButtonText("查看");
		watchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mIntent = getPdfFileIntent(pdfPath);
				if (mIntent != null) {
					try {
						startActivity(mIntent);
						
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(PhysicalReportDetailActivity.this, "手机中未安装pdf阅读器，无法打开文件", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		addActionMenuButton(watchButton);
	}
	
	/**
	 * A visible top layout is taken to mean no network, so the click only warns; otherwise it
	 * disables the button against repeat taps and starts downloadPDF.
	 */
	private void initMentBar () {
		setButtonTwo(new View.OnClickListener() {
			public void onClick(View v) {
				if (getTopRelativeLayout().getVisibility() == View.VISIBLE) {
					Toast.makeText(PhysicalReportDetailActivity.this, "网络未开启，请开启网络后再试", Toast.LENGTH_SHORT).show();
					return;
				}
				System.out.println("*************点击了下载按钮");
				Toast.makeText(PhysicalReportDetailActivity.this, "正在下载......", Toast.LENGTH_SHORT).show();
				downloadButton.setEnabled(false);
				downloadButton.setAlpha(80);
				downloadPDF();
			}
		}, R.drawable.report_action_button_download);
		downloadButton = getButtonTwo();
	}
	
	/**
	 * The directory and name given here form the same path that onCreate and the receiver check.
	 * Results leave the callbacks as broadcasts limited to this package instead of touching views
	 * directly.
	 */
	private void downloadPDF() {
		try {
			XKDownloadManager.getInstance(this).downloadFile(this, mReportObject.getReportUrl(), "/cyvofen/physicalReport/", mReportObject.buildPDFFileName(), "pdf", "健康体检报告", "正在下载",new IXKDownloadComplete() {
				
				@Override
				public void downloadProcess(String url, int downloadSize, int totalSize) {
					
				}
				
				@Override
				public void downloadFailed(String url) {
					System.out.println("*************下载失败");
					Intent intent2 = new Intent(REPORTDOWNLOAD);
					intent2.putExtra("url", url);
					intent2.putExtra("code", 1);
					intent2.putExtra("token", RESULT_TOKEN);
					intent2.setPackage(XKappApplication.getInstance().getPackageName());
					XKappApplication.getInstance().sendBroadcast(intent2);
					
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
		}catch (XKDownloadManager.DownManagerException e) {
			e.printStackTrace();
		}catch (IllegalArgumentException ex){
			ex.printStackTrace();
			Toast.makeText(this, "下载服务被关闭,请检查手机设置", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Builds an ACTION_VIEW intent typed application/pdf for the URI string, with NEW_TASK set;
	 * returns null if building fails, which the caller checks.
	 */
	public static Intent getPdfFileIntent(String path) 
    { 
		Intent intent = null;
		try {
	        intent = new Intent("android.intent.action.VIEW"); 
	        intent.addCategory("android.intent.category.DEFAULT"); 
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	        Uri uri = Uri.parse(path);  
	        intent.setDataAndType(uri, "application/pdf");
        } catch (Exception e) {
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
