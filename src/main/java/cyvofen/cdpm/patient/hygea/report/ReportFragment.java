/*
 * Shows the signed-in user's checkup reports in a pull-to-refresh list, with an empty-state view
 * when there are none. onResume reads the stored list through ReportHygeaService; when that list
 * is empty, it runs CheckupReportRecordUpdater on the activity's executor. The updater fetches
 * from the server off the main thread and posts back to mHandler to reload and redisplay. A pull,
 * and either of two broadcasts registered in onCreate and unregistered in onDestroy, start the
 * same updater. Tapping a report whose data type is "0" loads its detail on the executor and opens
 * ReportDetailActivity with it.
 */
package cyvofen.cdpm.patient.hygea.report;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReport;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.account.AccountLoginActivity;
import cyvofen.cdpm.patient.hygea.analysis.AnalysisItemsListActiviy;
import cyvofen.cdpm.patient.utils.CommonUtil;
import cyvofen.cdpm.patient.utils.Session;
import cyvofen.cdpm.patient.widget.WaterView;
import cyvofen.frame.HygeaFragment;
import cyvofen.frame.Log;
import cyvofen.frame.widget.Toast;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.hygea.report.ReportHygeaObject;
import cyvofen.service.hygea.report.ReportHygeaService;
import cyvofen.service.hygea.report.support.ReportHygeaSupport;

/**
 *	检验报告 FRAGMENT 
 */
@SuppressLint("NewApi") 
public class ReportFragment extends HygeaFragment implements
		View.OnClickListener {

	/** LOG 标签 **/
	private static final String TAG = "FT_TJGJ";

	/** 标准 Activity **/
	private XKMineActivity mXKActivity = null;
	/** 处理器 **/
	private Handler mHandler = new Handler();
	/** 体检报告 Service **/
	private ReportHygeaService reportService = new ReportHygeaSupport();
	/** 体检报告 列表数据 **/
	private ArrayList<ReportHygeaObject> reportList = null;
	/** 体检报告单 **/
	private CheckupPhysicalReport mCheckupReport = null;
	/** 体检报告列表控件 **/
	private PullToRefreshListView reportRecordListView = null;
	/** 体检报告列表适配器 **/
	private ReportListAdapter adapter;
	/** 暂无检验报告 **/
	private View noData = null;

	private View view = null;

	private Handler handler = new Handler();

	private RelativeLayout reportAnalysisButton;

	private View header;
	private LinearLayout addReport;
	private FrameLayout headerWater;
	private FrameLayout contentWater;
	private ReportHygeaObject hygeaObject;
	private FrameLayout listLayout;
	/**
	 * First visible list position, saved when scrolling stops and restored each time
	 * displayReportList rebinds the list.
	 */
	private int scrolledY;
	private View testDialog;

	//弹出提示框的次数　
	private static int SHOW_DIALOG_COUNT = 0;
	
	private GetNewReportBroadcastReceiver receiver;
	private GetReportBroadcastReceiver getReportBroadcastReceiver;
	private List<ReportHygeaObject> objectList;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mXKActivity = (XKMineActivity) getActivity();// 获取标准Activity
		mXKActivity.onAttachedToWindow();
		
		receiver = new GetNewReportBroadcastReceiver();
		//创建IntentFilter
		IntentFilter intentFilter = new IntentFilter("new.report");
		// Both receivers are registered on the activity here and must be unregistered in
		// onDestroy, which releases each one exactly once.
		mXKActivity.registerReceiver(receiver, intentFilter);
		
		//注册广播更新检验报告
		getReportBroadcastReceiver = new GetReportBroadcastReceiver();
		mXKActivity.registerReceiver(getReportBroadcastReceiver, new IntentFilter("getReport"));
	}

	@SuppressLint("NewApi") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.report_fragment_report_list, container, false);
		listLayout = (FrameLayout) view.findViewById(R.id.list_layout);
		reportRecordListView = (PullToRefreshListView) view.findViewById(R.id.reportList);
		// The header is inflated without a parent and becomes the list's header view below, so its
		// analysis button and water layer scroll with the rows.
		header = LayoutInflater.from(mXKActivity).inflate(R.layout.report_list_header, null);		
		reportAnalysisButton = (RelativeLayout)header.findViewById(R.id.analysis);
		reportAnalysisButton.setOnClickListener(this);
		// getReportList also sets GONE in both of its branches, so the button stays hidden.
		reportAnalysisButton.setVisibility(View.GONE);
		
		headerWater = (FrameLayout) header.findViewById(R.id.water);
		contentWater = (FrameLayout) view.findViewById(R.id.water2);
		
		// Only the content layer gets its water views now; the header layer gets them when a list
		// is displayed.
		initWaterView(contentWater);
		
		reportRecordListView.getRefreshableView().addHeaderView(header);
		
		// The updater's posted task calls onRefreshComplete, which ends the pull animation.
		reportRecordListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				//刷新体检报告列表
					mXKActivity.getExecutor()
					.execute(new CheckupReportRecordUpdater());
				
			}			
		});
		
		reportRecordListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The position is taken only once scrolling settles, so a fling records where it
				// stopped rather than each frame passed.
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// 当不滚动时
					scrolledY = ((ListView)reportRecordListView.getRefreshableView())
                            .getFirstVisiblePosition();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
		
		noData = view.findViewById(R.id.report_no_data);
		
		testDialog = view.findViewById(R.id.test_dialog);
		testDialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mXKActivity, AccountLoginActivity.class));
			}
		});
		
		isTest();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		isTest();
		
		// The list starts hidden behind the empty view until stored or fetched data proves there
		// are rows.
		listLayout.setVisibility(View.GONE);
		noData.setVisibility(View.VISIBLE);
		
		reportList = getReportList();
		if (reportList != null && !reportList.isEmpty()) {
			displayReportList();
		} else {
			reportList = getReportList();
			if (reportList != null && !reportList.isEmpty()) {
				displayReportList();
			} else {
				/*** 连接网络加载数据 ***/
				if(SHOW_DIALOG_COUNT <= 0) {
					SHOW_DIALOG_COUNT++;
				}
				// With nothing stored locally, the server fetch runs on the executor and
				// redisplays from mHandler when it finishes.
				mXKActivity.getExecutor().execute(
						new CheckupReportRecordUpdater());
			}
		}
	
		
		// The session flag forces one reload and display; it is removed afterwards, so later
		// resumes are unaffected.
		if (Session.hasKey("hasNewCheckupRreportCreated")) {
			reportList = getReportList();
			displayReportList();
			Session.remove("hasNewCheckupRreportCreated");
		}

	}

	/**
	 * 获取体检报告列表
	 */
	private ArrayList<ReportHygeaObject> getReportList() {
		// Returns null when there is no user id or the stored list is empty. Otherwise it returns
		// the service's list cast to ArrayList, which throws ClassCastException if the service
		// gives another List type. It also overwrites objectList as a side effect.
		ArrayList<ReportHygeaObject> reportList = null;

		if (XKBaseThriftSupport.getUserId() != null) {
			// 获取检验报告列表数据
			objectList = reportService.getReportList(mXKActivity,
					XKBaseThriftSupport.getUserId());

			// 转化显示数据
			if (objectList != null && objectList.size() > 0) {
				if (reportService.getReportCount() > 1) {
					reportAnalysisButton.setVisibility(View.GONE);
				} else {
					reportAnalysisButton.setVisibility(View.GONE);
				}
				reportList = (ArrayList<ReportHygeaObject>) objectList;
			}

		}

		return reportList;
	}

	/**
	 * 获取体检报告详情
	 */
	private CheckupPhysicalReport getReportDetail(ReportHygeaObject reportData) {
		// A null report gives a null detail without calling the service.
		CheckupPhysicalReport reportDetail = null;

		if (reportData != null) {
			reportDetail = reportService.getReportDetail(mXKActivity,reportData);
		}

		return reportDetail;
	}

	/**
	 * 更新体检报告列表
	 */
	private boolean updateReportList() {
		// Runs on the executor thread; the boolean it returns decides whether the updater
		// redisplays the list.
		Log.e(TAG, "[ReportFragment] - updateReportList()");
		
		// 从服务器获取数据更新到本地
		return reportService.updateReportList(mXKActivity,
				XKBaseThriftSupport.getUserId());
	}

	/**
	 * 显示　检验报告列表 
	 */
	private void displayReportList() {
		Log.i(TAG, "[ReportFragment] - displayReportList()");
		
		// Visibility is decided from the current reportList field. The adapter is created and
		// wired only once; later calls hand it the new list instead.
		noData.setVisibility(View.VISIBLE);
		
		// 显示体检报告列表
		if (reportList != null && !reportList.isEmpty()) {
			Log.i(TAG, "[ReportFragment] - displayReportList() data!!!!!");
			listLayout.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
		} else {
			Log.i(TAG, "[ReportFragment] - displayReportList() no data!!!!!");
			listLayout.setVisibility(View.GONE);
			noData.setVisibility(View.VISIBLE);
		}
		
		/*** 设置检验报告列表数据 ***/
		if (adapter == null) {
			adapter = new ReportListAdapter(mXKActivity.getLayoutInflater(),
					reportList);
			
			reportRecordListView.setAdapter(adapter);
			
			adapter.setOnReportItemClickListener(new ReportListAdapter.OnReportItemClickListener() {
						
				@Override
				public void onItemClick(int position, ReportHygeaObject report) {
					if (report != null) {
						hygeaObject = report;
						// Reports of type "1" only log on tap; only type "0" loads a detail and
						// opens the detail screen.
						if ("1".equals(hygeaObject.getDataType())) {
							Log.i(TAG, "[ReportFragment] - equals(hygeaObject.getDataType()) is 1!");
						} else if ("0".equals(hygeaObject.getDataType())) {
							Log.i(TAG, "[ReportFragment] - equals(hygeaObject.getDataType()) is 0!");
							mXKActivity.getExecutor().execute(
									new CheckupReportDetailGetter(hygeaObject));
							mXKActivity.getExecutor().execute(new Runnable() {
								@Override
								public void run() {
								}
							});
						}
					}
					
				}
			});
			// Called only when the adapter is first built; later refreshes dismiss the dialog in
			// the updater's finally block.
			mXKActivity.dismissDialog();
		} else {			
			adapter.setData(reportList);
			// Setting the adapter again resets the list position, which the setSelection below
			// restores from scrolledY.
			reportRecordListView.setAdapter(adapter);
		}
		reportRecordListView.getRefreshableView().setSelection(scrolledY);
		// initWaterView clears the layer first, so calling it on every display does not stack
		// water views.
		initWaterView(headerWater);

	}

	/**
	 * 体验账号提示
	 */
	private void ModifyImageReport() {
		// Shows a toast only when CommonUtil reports a trial login; otherwise it does nothing.
		if (CommonUtil.isTestLogin(mXKActivity)) {
			Toast.showToast(mXKActivity, "亲，体验账号不能使用此功能");
		}
	}
	
	private class GetReportBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			mXKActivity.getExecutor().execute(
					new CheckupReportRecordUpdater());
		}
	}
	
	/**
	 * 更新体检报告列表
	 */
	private class CheckupReportRecordUpdater implements Runnable {

		@Override
		public void run() {
			Log.i(TAG, "[ReportFragment] - CheckupReportRecordUpdater -> run()");

			try {
				// The server update runs on this executor thread. Reloading and view changes are
				// posted to mHandler, because views must be touched on the thread that owns them.
				final boolean flg = updateReportList();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							reportRecordListView.onRefreshComplete();
							// 获取显示数据
							reportList = getReportList();

							// 显示数据
							if (flg) {
								// When the update reports false, the list is still reloaded and
								// the visibilities below are corrected, but the adapter is not
								// given the new data.
								displayReportList();
							}

							if (reportList != null && 0 < reportList.size()) {
								noData.setVisibility(View.GONE);
								listLayout.setVisibility(View.VISIBLE);
							} else {
								noData.setVisibility(View.VISIBLE);
								listLayout.setVisibility(View.GONE);
							}
						} catch (Throwable th) {
							th.printStackTrace();
						} finally {
							// In finally, so the progress dialog closes even when reloading or
							// displaying throws.
							mXKActivity.dismissDialog();
						}
					}
				});
			} catch (Throwable th) {
				// If updateReportList throws, nothing is posted, so onRefreshComplete is never
				// called for this pull.
				th.printStackTrace();
			}
		}
	}

	/**
	 * 获取体检报告详情
	 */
	private class CheckupReportDetailGetter implements Runnable {
		private ReportHygeaObject report = null;
		
		private CheckupReportDetailGetter(ReportHygeaObject report) {
			this.report = report;
		}
		
		@Override
		public void run() {

			try {
				// 获取体检报告详情
				mCheckupReport = getReportDetail(report);

					Intent intent = new Intent(mXKActivity,
							ReportDetailActivity.class);
					// 传递参数
					intent.putExtra("CheckupReport", mCheckupReport);
					intent.putExtra("report", hygeaObject);
					intent.putExtra("mReportRecord", report);
					startActivity(intent);

			} catch (final Throwable th) {
				th.printStackTrace();
				// Logging and dismissing the dialog are posted to mHandler, so the dialog is
				// handled on the thread that owns it.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.e(TAG, "获取 体检报告 失败！" + "th：" + th.getMessage());
						 mXKActivity.dismissDialog();						
					}
				});
			}
		}
	}

	/**
	 * 删除体检报告
	 */
	private class DeleteReportRunnable implements Runnable {
		
		private DeleteReportRunnable() {

		}
		
		@Override
		public void run() {		
			
		}
		
	}
		
	private void isTest() {
		
	}

	/**
	 * 显示水印
	 * @param layout 水印底层
	 */
	private void initWaterView(FrameLayout layout) {
		// Each layer gets three WaterView instances, each with its own drawable and a different
		// third constructor argument.
		layout.removeAllViews();
		WaterView wv1 = new WaterView(mXKActivity,R.drawable.water_1,20000);
		layout.addView(wv1);
		WaterView wv2 = new WaterView(mXKActivity,R.drawable.water_2,32000);
		layout.addView(wv2);
		WaterView wv3 = new WaterView(mXKActivity,R.drawable.water_3,40000);
		layout.addView(wv3);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the two registrations in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		mXKActivity.unregisterReceiver(receiver);
		mXKActivity.unregisterReceiver(getReportBroadcastReceiver);
	}

	@Override
	public void onClick(View v) {
		// Only the analysis button is handled; any other view id does nothing.
		switch (v.getId()) {
		case R.id.analysis:
			Log.i(TAG, "[ReportFragment] - onClick - 健康分析！！！！");
			startActivity(new Intent(mXKActivity,
					AnalysisItemsListActiviy.class));

			break;
		default:
			break;
		}
	}
	
	@SuppressLint("NewApi") public class GetNewReportBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Gets the activity again if the field is still null, because the executor comes from
			// the activity.
			if(mXKActivity == null) {
				mXKActivity = (XKMineActivity) getActivity();
			}
				
			mXKActivity.getExecutor().execute(
					new CheckupReportRecordUpdater());

		}
	
	}
	
}
