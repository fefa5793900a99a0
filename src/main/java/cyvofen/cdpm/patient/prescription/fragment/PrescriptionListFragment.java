/*
 * Shows the patient's prescriptions in a paged pull-to-refresh list and opens the chosen one.
 * Pull-down, the first display, a pending sync flag on resume, and a finished sync commit all
 * reload page one through the prescription service. Pull-up asks for the next page from
 * recordIndex. Every page comes back through invoke, which clears the adapter when it starts over,
 * appends the rows, and sets the list mode. Tapping a row clears its new flag, reports it as read
 * on a worker thread, and opens a web page or a detail screen. The PDF helpers keep one shared
 * progress dialog and open files from external storage.
 */
package cyvofen.cdpm.patient.prescription.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKFrameActivityInterface;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.prescription.PrescriptionObject;
import cyvofen.cdpm.patient.prescription.PrescriptionReminderStatus;
import cyvofen.cdpm.patient.prescription.activity.PrecriptionDetailActivity;
import cyvofen.cdpm.patient.prescription.adapter.PrescriptionListAdapter;
import cyvofen.cdpm.patient.prescription.util.PrecriptionUtil;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.downloader.IXKDownloadComplete;
import cyvofen.service.downloader.XKDownloadManager;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PrescriptionStatus;

@SuppressLint("ValidFragment")
public class PrescriptionListFragment extends XKFragment implements
        PullToRefreshBase.OnRefreshListener2<ListView>,
        Callback<List<PHRPrescriptionObject>>, AdapterView.OnItemClickListener,
        XKSynchronizeService.CommitListener {

	public static final String REFRASH = "REFRASH";
	/**
	 * Query prefix appended to the web detail path, followed by the prescription id.
	 */
	private static final String PHIS_PRECRIPTION_URL_PATH = "?prescriptionId=";
	private static final String TAG = "PHIS";
	/** 处方时间格式 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yy.M.d", Locale.getDefault());
	@ViewInject
	private PullToRefreshListView pullToRefreshListView;
	@ViewInject
	private TextView noDataMessageTextView;
	@ServiceInject
	private PHRPrescriptionService service;
	private List<PrescriptionType> typeList;
	private List<PrescriptionStatus> statusList;
	private PrescriptionListAdapter adapter;
	/**
	 * Set from outside through setSyncRefreshFlag; onResume reads it once and clears it.
	 */
	private boolean b_needToRefesh = false;
	
	/**
	 * Taken from the host activity in onAttach, which fails with a cast error if the activity does
	 * not implement the interface.
	 */
	private XKFrameActivityInterface xkFrameActivityInterface;
	/**
	 * 分页
	 */
	private int recordIndex = 0;
	/**
	 * Rows asked for per request; a reply shorter than this is treated as the last page.
	 */
	private int pageSize = 20;
	private ProgressDialog progressDialog;

	/**
	 * Created with the fragment, so it posts to the thread that built the fragment;
	 * PrescriptionRead uses it to show its toast away from the worker thread.
	 */
	private Handler handler = new Handler();
	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_prescription_list;
	}

	/**
	 * Listeners and the adapter must be set before the first load, because invoke writes into the
	 * adapter.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setOnItemClickListener(this);
		pullToRefreshListView.setAdapter(adapter = new PrescriptionListAdapter(
				this));
		onPullDownToRefresh(pullToRefreshListView);
	}

	/**
	 * Runs before onActivityCreated, so the interface is ready before any load starts.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		xkFrameActivityInterface = (XKFrameActivityInterface) activity;
	}

	/**
	 * Reloads page one at most once per flag set, then clears the flag even if no reload was
	 * needed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "[PrescriptionListFragment.KLM] - onResume()");
		if(b_needToRefesh) {
			onPullDownToRefresh(pullToRefreshListView);
		}
		b_needToRefesh = false;
	}

	public void setSyncRefreshFlag(boolean b) {
		b_needToRefesh = b;
	}
	
	/**
	 * Setting recordIndex to 0 before the request makes invoke treat the reply as page one and
	 * clear the old rows.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Log.i(TAG, "[PrescriptionListFragment] - onPullDownToRefresh()");
		recordIndex = 0;
		service.searchPrescriptionList(PrescriptionListFragment.this,
				null, statusList, typeList, 0, pageSize);
	}

	/**
	 * recordIndex equals the adapter count left by the last reply, so the next page starts right
	 * after the rows shown.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Log.i(TAG, "[PrescriptionListFragment] - onPullUpToRefresh()");
		service.searchPrescriptionList(PrescriptionListFragment.this,
				null, statusList, typeList, recordIndex, pageSize);
	}

	/**
	 * Shared callback for every page request; command decides whether rows are appended or replace
	 * the list.
	 */
	@Override
	public void invoke(int command, List<PHRPrescriptionObject> result,
	        Throwable t) {
		Log.i(TAG, "[PrescriptionListFragment] - invoke()");
		// Stops the refresh spinner before the null check, so a failed request does not leave the
		// list spinning.
		pullToRefreshListView.onRefreshComplete();
		if (result == null) {
			return;
		}
		// The empty text shows only for an empty first page; an empty later page hides it.
		if (recordIndex == 0 && result.isEmpty()) {
			noDataMessageTextView.setVisibility(View.VISIBLE);
		} else {
			noDataMessageTextView.setVisibility(View.GONE);
		}
		// 显示加载中... Activity
		if (getActivity() instanceof XKActivity) {
			// Command 12306 shows the host progress bar for a first-page reply, and 12309 hides
			// it; neither happens unless the host is an XKActivity.
			switch (command) {
			case 12306:
				if (recordIndex == 0) {
					((XKActivity) getActivity()).showProgressbar();
				}
				break;
			case 12309:
				if (getActivity() != null) {
					((XKActivity) getActivity()).hideProgressbar();
				}
				break;
			
			default:
				break;
			}
		}
		// Command 12309 always clears the list as well, even when recordIndex is not 0.
		if (command == 12309 || recordIndex == 0) {
			recordIndex = 0;
			adapter.clear();
		}
		// Each item is mapped in order; the adapter holds the service objects themselves, which
		// onItemClick later reads back.
		for (PHRPrescriptionObject prescriptionObject : result) {
			PrescriptionObject obj = new PrescriptionObject();
			PHRPrescriptionType phrType = prescriptionObject.type;
			// A null type returns at once, so the later items are skipped and this page does not
			// update recordIndex, the mode, or the list.
			if (phrType == null) {
				// 遇到未知类型则停止处理
				return;
			}
			// 处方名称
			String prescriptionName = "";
			// 运动处方
			if (phrType == PHRPrescriptionType.SPORT
					|| phrType == PHRPrescriptionType.SPORT_PERFESSIONAL) {
				prescriptionName = PrecriptionUtil.getPrescriptionNameForSport(prescriptionObject);
			} else if (phrType == PHRPrescriptionType.INSPECTION) {
				//检测处方
				prescriptionName = PrecriptionUtil.getPrescriptionNameForInspection(prescriptionObject);
			} else {
				//正常处方
				prescriptionName = prescriptionObject.prescriptionName;
				//去掉字符串前面和后面的空格
				if (!TextUtils.isEmpty(prescriptionName))
					prescriptionName = prescriptionName.trim();
			}
			obj.title = prescriptionName;
            // 提醒状态和处方状态 仅针对PHIS处方没有
            if (!PHRPrescriptionType.PHIS.equals(prescriptionObject.type)) {
				// 根据与当天日期的比较结果设置状态：
			    // 0：提醒状态为“已设置”，处方状态为“未开始”
			    // 1：提醒状态为“已设置”，处方状态为“已结束”
			    // -1：提醒状态为“不提醒”，处方状态为“进行中”
			    int enable = prescriptionObject.compareToday();
			    if (enable == 0) {
			        obj.reminder = PrescriptionReminderStatus.ENABLED;
                    obj.status = PrescriptionStatus.UPCOMING;
			    } else if (enable == 1) {
                    obj.reminder = PrescriptionReminderStatus.ENABLED;
                    obj.status = PrescriptionStatus.OVER;
                } else if (enable == -1) {
                    obj.reminder = PrescriptionReminderStatus.DISABLED;
                    obj.status = PrescriptionStatus.ONGOING;
                }
            }
            //医生姓名如果超过4个字，显示前四个字+...
			String consultantName = prescriptionObject.consultantName;
			// For a seven-character name, the first four characters are kept and three dots are
			// added; names of four or fewer characters are kept as they are.
			if (consultantName.length() > 4) {
			    consultantName = consultantName.substring(0, 4) + "...";
			}
			obj.consultantName = consultantName;
			obj.isNewArrival = prescriptionObject.newComing;
            // A null date becomes the fixed no-end text; a date that cannot be parsed becomes
            // null.
            obj.beginTime = DateReplace(prescriptionObject.startDate); //开始
            obj.endTime = DateReplace(prescriptionObject.endDate); //结束
			obj.prescriptionSource = prescriptionObject.prescriptionSource;
			adapter.add(prescriptionObject);				
		}
		//数据有下一页，设置成上拉下拉刷新，反之只能下拉
		recordIndex = adapter.getCount();
		// For example, page one returns 20 rows, so recordIndex becomes 20 and the mode is BOTH;
		// the next page returns 7, so recordIndex becomes 27 and only pull-down stays enabled.
		if (result.size() < pageSize) {
			pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		adapter.notifyDataSetChanged();
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		Log.i(TAG, "[PrescriptionListFragment] - onItemClick()");
		// Finds the item by row id, not by position.
		PHRPrescriptionObject prescriptionObject = adapter.getItem((int) id);
		if (prescriptionObject.newComing) { // 如果是新的处方，并在列表中点击，则将更新状态设为已读
            // The flag is cleared and the list redrawn at once; the service is told on a worker
            // thread, and a failure there only shows a toast without setting the flag back.
            prescriptionObject.newComing = false;
            adapter.notifyDataSetChanged();
            new PrescriptionRead(prescriptionObject).start();
		}
		// PHIS prescriptions open a web page instead of the native detail screen.
		if (PHRPrescriptionType.PHIS.equals(prescriptionObject.type)) {
			Log.i(TAG,
      					"[PrescriptionListFragment] - onItemClick() - PHIS 处方！- 去 PHISPrecriptionDetailActivity");
	        // For prescription id 1001 the path ends in medicationDetail?prescriptionId=1001.
	        String url = "/patient/prescription/medicationDetail" + PHIS_PRECRIPTION_URL_PATH + prescriptionObject.prescriptionId;
	        CommonWebViewActivity.forwardCommonWebViewActivity(getActivity(), url);
		} else {
			Log.i(TAG,
					"[PrescriptionListFragment] - onItemClick() - 正常处方 ！- 去 PrecriptionDetailActivity");
			Intent intent = new Intent();
			intent.setClass(getActivity(), PrecriptionDetailActivity.class);
			// The detail activity reads the object under the key "prescription".
			intent.putExtra("prescription", prescriptionObject);
			startActivity(intent); 
		}
	}

	@Override
	public void beforeCommit() {
		Log.i(TAG, "[PrescriptionListFragment] - beforeCommit()");
	}

	@Override
	public void afterCommit(JsonObject jsonObject) {
		Log.i(TAG, "[PrescriptionListFragment] - afterCommit()");
		// Once a sync commit ends, page one is reloaded so the list shows the committed data.
		onPullDownToRefresh(pullToRefreshListView);
	}
	
    /**
     * Gives a display date string; only the null case and a parse failure change the result from a
     * formatted date.
     */
    private static String DateReplace(String dateStr) {
            String newDateString = null;
            if (dateStr == null) {
                    newDateString = "无限期";
            } else {
                    try {
                            Date date = DateTimeHelper.minus.fd(dateStr);
                            newDateString = DATE_FORMAT.format(date);
                    } catch (ParseException e) {
                            e.printStackTrace();
                    }
            }
            return newDateString;
    }

	/**
	 * The file name is built from the prescription, so each prescription maps to one PDF path
	 * under /cyvofen/MedicineReport on external storage.
	 */
	private void showPdfFile(PHRPrescriptionObject phrObject) {
		String pdfPath = Environment.getExternalStorageDirectory()
				.getPath() + "/cyvofen/MedicineReport/"
				+ phrObject.buildPdfFileName() + ".pdf";
		
		File folder = new File(pdfPath);
		// If the file is missing, it is downloaded only when the device is online; otherwise a
		// network hint is shown.
		if(!folder.exists()){
			if(!ConnectionDetector.isConnectingToInternet(getActivity())){
				Toast.showToast(getActivity(), getString(R.string.network_hint));
			}else{
				downloadPDF(phrObject);
			}
		}else{
			XKDownloadManager tmpXKDownloadManager = XKDownloadManager
					.getInstance(getActivity());
			try {
				// 判定是否已经下载
				int status = tmpXKDownloadManager.judgeDownloading(
						getActivity(), phrObject.phisUrl);
				// A file that exists but is still pending or running is not opened; the user is
				// told it is downloading, or given the network hint when offline.
				if (status == XKDownloadManager.STATUS_PENDING
						|| status == XKDownloadManager.STATUS_RUNNING) {
					if (!ConnectionDetector.isConnectingToInternet(getActivity())) {
						Toast.showToast(getActivity(), getString(R.string.network_hint));
					} else {
						Toast.showToast(getActivity(), getString(R.string.common_downloading));
					}
				} else {
					// 读取已下载文件
					Intent iIntent = getPdfFileIntent("file://"+ pdfPath);
					// getPdfFileIntent returns null only if building the intent threw.
					if (iIntent != null) {
					    startActivity(iIntent);
					}
				}
			} catch (XKDownloadManager.ApiVersionException e1) {
				e1.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				// This also catches the exception from startActivity when no activity can view
				// PDFs, which is why the toast speaks of a missing reader.
				Toast.showToast(getActivity(), "手机中未安装pdf阅读器，无法打开文件");
			} 
		}
	}
	
	/**
	 * Shows a spinner, then starts a download of phisUrl into the PDF folder unless one is already
	 * queued.
	 */
	private void downloadPDF(PHRPrescriptionObject phrObject) {
		// Falls back to the plain constructor if the themed one is not present at runtime.
		try {
			 progressDialog = new ProgressDialog(getActivity(), R.style.NewDialogTheme);
		} catch (NoSuchMethodError e) {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在下载...");
		// The dialog is shown before the status check, and only the download callbacks dismiss it.
		progressDialog.show();
		try {
			XKDownloadManager tmpXKDownloadManager = XKDownloadManager
					.getInstance(getActivity());
			// 判定是否已经下载
			int status = tmpXKDownloadManager.judgeDownloading(getActivity(),
					phrObject.phisUrl);
			// A new download starts only when the URL is not pending, running, or paused.
			if (!(status == XKDownloadManager.STATUS_PENDING
					|| status == XKDownloadManager.STATUS_RUNNING || status == XKDownloadManager.STATUS_PAUSED)) {
				// After a failed earlier attempt the old file is deleted first, so the new
				// download writes to a clean path.
				if (status == XKDownloadManager.STATUS_FAILED) {
					String pdfPath = Environment.getExternalStorageDirectory()
							.getPath() + "/cyvofen/MedicineReport/"
							+ phrObject.buildPdfFileName() + ".pdf";
					XKDownloadManager.getInstance(getActivity())
							.deleteFile(pdfPath);

				}
				// Folder, base name, and "pdf" extension must match the path built in showPdfFile,
				// or the finished file will not be found there.
				tmpXKDownloadManager.downloadFile(getActivity(),
						phrObject.phisUrl, "/cyvofen/MedicineReport",
						phrObject.buildPdfFileName(), "pdf", phrObject.prescriptionName, "正在下载", new IXKDownloadComplete() {
							
							@Override
							public void downloadProcess(String url, int downloadSize, int totalSize) {
								
							}
							
							// Deletes the partial file so a later showPdfFile call does not treat
							// it as already downloaded.
							@Override
							public void downloadFailed(String url) {
								progressDialog.dismiss();
								Toast.showToast(getActivity(), "下载失败");
								String pdfPath = Environment.getExternalStorageDirectory()
										.getPath() + "/cyvofen/MedicineReport/"
										+ phrObject.buildPdfFileName() + ".pdf";
								XKDownloadManager.getInstance(getActivity())
										.deleteFile(pdfPath);
							}
							
							@Override
							public void downloadComplete(String url) {

								progressDialog.dismiss();
								String pdfPath = Environment
										.getExternalStorageDirectory().getPath()
										+ "/cyvofen/MedicineReport/"
										+ phrObject.buildPdfFileName() + ".pdf";

								// Completion is confirmed by checking that the file exists at the
								// expected path, not by trusting the callback alone.
								File folder = new File(pdfPath);
								if (!folder.exists()) {
									Toast.showToast(getActivity(), "下载失败");
								} else {
									Toast.showToast(getActivity(), "下载完成");
									// 读取已下载文件
									Intent intent = getPdfFileIntent("file://" + pdfPath);
									if (intent != null) {
										try {
											startActivity(intent);
										} catch (Exception e) {
											e.printStackTrace();
											Toast.showToast(getActivity(),
													"手机中未安装pdf阅读器，无法打开文件");
										}
									}
								}
							
							}
							
							// Clicking the completion notice only dismisses the dialog.
							@Override
							public void downloadCompleteClick(String url) {
								progressDialog.dismiss();	
							}
						});
			}
		} catch (XKDownloadManager.InvokeBrowserException e1) {
			e1.printStackTrace();
			// The manager fell back to the browser for the download, so only a short toast is
			// shown.
			android.widget.Toast.makeText(getActivity(), "调用浏览器下载...",	android.widget.Toast.LENGTH_SHORT).show();
		} catch (XKDownloadManager.DownManagerException e1) {
			e1.printStackTrace();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
			// The download manager threw an IllegalArgumentException, which the message here
			// attributes to the system download service being disabled.
			android.widget.Toast.makeText(getActivity(),"下载服务被关闭,请检查手机设置", android.widget.Toast.LENGTH_SHORT).show();
		} catch (XKDownloadManager.ApiVersionException e1) {
			e1.printStackTrace();
		}
	}

	public static Intent getPdfFileIntent(String path) {
		Intent intent = null;
		try {
		    intent = new Intent("android.intent.action.VIEW");
		    intent.addCategory("android.intent.category.DEFAULT");
		    // NEW_TASK lets the intent be started from a context that is not an activity.
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    Uri uri = Uri.parse(path);
		    intent.setDataAndType(uri, "application/pdf");
		} catch (Exception e) {
			e.printStackTrace();
			intent = null;
		}
		return intent;
	}
	
	//通知服务处方已读
	class PrescriptionRead extends Thread {
        
	    private PHRPrescriptionObject object;
	    
	    PrescriptionRead(PHRPrescriptionObject object) {
            this.object = object;
        }
	    
	    /**
	     * Reports the item as read in the background; a failure posts a toast through the
	     * fragment's handler.
	     */
	    @Override
	    public void run() {
		    try {
		        service.prescriptionRead(object);
		    } catch (Exception e) {
		        e.printStackTrace();
		        handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.showToast(getActivity(), "变更处方信息失败");
					}
				});
		    }
	    }

    }
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
