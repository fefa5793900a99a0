/*
 * Shows the user's orders as a paged list loaded eight at a time. listRefresh fetches a page from
 * OrderService on the executor and posts the rows to the UI thread, where refreshListView appends
 * them or, on a refresh, replaces the list. page, start and isLoadingData are shared by both
 * threads under lock. Pulling up at the list end loads the next page; a refresh broadcast or an OK
 * result from a started screen reloads from the first page.
 */
package cyvofen.cdpm.patient.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.CommonMaskActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.order.adapter.OrderCardHolder;
import cyvofen.cdpm.patient.order.adapter.OrderListAdapter;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.more.patient.myservice.MyServiceListActivity;
import cyvofen.service.order.OrderService;
import cyvofen.service.order.entity.COrderInfo;

/**
 * 账户服务
 * 
 * 
 */
public class MineOrderActivity extends XKMineActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	@ViewInject
	private PullToRefreshListView listview;
	@ViewInject
	private TextView order_list_show;
	@ServiceInject
	private OrderService orderService;
	private boolean isLoadingData = false;
	private OrderListAdapter adapter;

	/**
	 * Page size, and also the threshold below which a returned page counts as the last.
	 */
	private int count = 8;
	private int start = 0;
	/**
	 * Pages loaded so far: loadData advances it before fetching and rolls it back on an empty
	 * result, so 0 after a finished fetch means there are no orders.
	 */
	private int page = 0;
	private boolean needRefresh = false;

	public static final String NEED_REFRESH_PAGE_ACTION = "cdpm.cyvofen.patient.orderlist.need_refresh_page";

	public static final String NEED_SHOW_BEGIN_IMMEDIATELY_MASK = "cdpm.cyvofen.patient.orderlist.need_show_begin_immediately_mask";

	public static final int NEED_REFRESH_PAGE = 1; // 刷新订单列表

	public static final int NEED_REFRESH_PAGE_CHECK_RESULT_CODE = 2;

	public static final int NEED_TO_GO_MY_SERVICE = 3;

	/**
	 * Only sets a flag; onResume does the reload, so several broadcasts while the screen is hidden
	 * cause a single reload.
	 */
	private BroadcastReceiver iBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent intent) {
			if (TextUtils.equals(intent.getAction(), NEED_REFRESH_PAGE_ACTION)) {
				needRefresh = true;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list, NEED_REFRESH_PAGE);

		initRefreshListView();
		changeOrderHint(true, true);
		listRefresh(true, false);
		registerRefreshPageReceiver();
		showBeginImmediatelyMask();
	}

	private void showBeginImmediatelyMask() {
		SharedPreferences sp = getSharedPreferences("MineOrderBiz",
				Context.MODE_PRIVATE);
		boolean needShowMask = sp.getBoolean(NEED_SHOW_BEGIN_IMMEDIATELY_MASK,
				false);
		// The stored flag records that the overlay was shown; its default false makes only the
		// first creation show it.
		if (!needShowMask) {
			showMask();
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(NEED_SHOW_BEGIN_IMMEDIATELY_MASK, true);
			editor.commit();
		}
	}

	private void showMask() {
		Intent intent = new Intent(this, CommonMaskActivity.class);
		intent.putExtra("cyvofen.cdpm.patient.CommonMaskActivity_LAYOUT", R.layout.mine_order_mask);
		startActivity(intent);
	}

	private void registerRefreshPageReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(NEED_REFRESH_PAGE_ACTION);
		registerReceiver(iBroadcastReceiver, intentFilter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			listRefresh(false, true);
			needRefresh = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(iBroadcastReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// NEED_REFRESH_PAGE requests may send the user on to the service list, closing this
		// screen, or ask for a reload; NEED_REFRESH_PAGE_CHECK_RESULT_CODE requests only reload on
		// RESULT_OK.
		if (requestCode == NEED_REFRESH_PAGE
				&& resultCode == NEED_TO_GO_MY_SERVICE) {
			final Intent intent = new Intent(this, MyServiceListActivity.class);
			startActivity(intent);
			finish();
		} else if (requestCode == NEED_REFRESH_PAGE_CHECK_RESULT_CODE
				&& resultCode == Activity.RESULT_OK) {
			listRefresh(false, true);
		} else if (requestCode == NEED_REFRESH_PAGE
				&& resultCode == Activity.RESULT_OK) {
			listRefresh(false, true);
		}
	}

	/**
	 * 初始化视图
	 *
	 */
	private void initRefreshListView() {
		adapter = new OrderListAdapter(this, R.layout.order_card,
				OrderCardHolder.class);
		// Only pulling up at the bottom triggers onRefresh, which loads the next page.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		listview.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
		listview.getLoadingLayoutProxy(false, true)
				.setReleaseLabel("放开以加载更多...");
		listview.setAdapter(adapter);
		listview.setOnRefreshListener(this);
	}

	/**
	 * 筛选是否在刷新
	 * 
	 * @param initData
	 *            是否是初始化数据，true则是初始化
	 */
	private void changeOrderHint(boolean initData, boolean isShow) {
		if (initData) {
			changeOrderHint("订单正在刷新中", isShow);
		} else {
			changeOrderHint("您尚未购买过任何服务", isShow);
		}
	}

	/**
	 * 显示，或者隐藏暂无记录字样
	 */
	private void changeOrderHint(final String text, final boolean isShow) {
		// Posted through the UI handler, so the view change always runs on the UI thread.
		getUithreadhandler().post(new Runnable() {
			@Override
			public void run() {
				if (isShow) {
					order_list_show.setVisibility(View.VISIBLE);
					order_list_show.setText(text);
				} else {
					order_list_show.setVisibility(View.GONE);
				}
			}
		});
	}

	private Object lock = new Object();

	private List<COrderInfo> loadData(boolean addPage, boolean refreshPage) {
		synchronized (lock) {
			// A call made while a fetch is running returns null at once, which refreshListView
			// handles like an empty page.
			if (isLoadingData) {
				Log.w("MineOrderActivity",
						"有线程正在重复加载数据, id = ["
								+ Thread.currentThread().getId() + "] name = ["
								+ Thread.currentThread().getName() + "]");
				return null;
			} else {
				isLoadingData = true;
				// With count 8: the first load (page 0) fetches from 0 and sets page to 1, the
				// next pull fetches from 8 and sets page to 2; if that fetch is empty, page falls
				// back to 1.
				start = page * count;
				if (addPage) {
					page++;
				} else if (refreshPage) {
					// Refresh restarts from offset 0 and counts the first page as loaded; current
					// rows are dropped on the UI thread.
					start = 0;
					page = 1;
				}
			}
		}
		// Fetched outside the lock so the UI thread is not held during the service call.
		List<COrderInfo> orderInfos = orderService.getOrderList(start,
				count);
		synchronized (lock) {
			if (orderInfos == null || orderInfos.size() == 0) {
				page--;
			}
			isLoadingData = false;
			return orderInfos;
		}
	}

	private boolean displayNoMoreFlag = false;

	private void refreshListView(List<COrderInfo> orderInfos, boolean refreshPage) {

		synchronized (lock) {
			if (orderInfos == null || orderInfos.size() == 0) {
				if (page == 0) { // 第一页没有数据，显示暂无记录
					// Disabling pull stops further page loads; the hint switches to the no-orders
					// text and any rows shown are cleared.
					listview.setMode(PullToRefreshBase.Mode.DISABLED);
					changeOrderHint(false, true);
					adapter.clear();
					adapter.notifyDataSetChanged();
				} else if (!displayNoMoreFlag) {
					listview.getLoadingLayoutProxy(false, true).setRefreshingLabel(
							"没有更多数据");
					listview.getLoadingLayoutProxy(false, true).setLoadingDrawable(
							null);
				}
			} else {
				listview.onRefreshComplete();
				changeOrderHint(false, false);
				if (refreshPage) {
					adapter.clear();
				}
				adapter.addAll(orderInfos);
				adapter.notifyDataSetChanged();

				// A page shorter than count, e.g. 5 rows with count 8, is taken as the last one
				// and the footer reports no more data.
				if (orderInfos.size() < count) {
					displayNoMoreFlag = true;
					listview.getLoadingLayoutProxy(false, true).setRefreshingLabel(
							"没有更多数据");
					listview.getLoadingLayoutProxy(false, true).setLoadingDrawable(
							null);
				} else if (refreshPage) {
					listview.getRefreshableView().setSelection(0);
					listview.getLoadingLayoutProxy(false, true).setPullLabel(
							"上拉加载更多...");
					listview.getLoadingLayoutProxy(false, true)
							.setRefreshingLabel("加载中...");
					listview.getLoadingLayoutProxy(false, true)
							.setReleaseLabel("放开以加载更多...");
					listview.getLoadingLayoutProxy(false, true).setLoadingDrawable(
							getResources().getDrawable(
									R.drawable.default_ptr_rotate));
				}
			}
		}
	}

	private void listRefresh(final boolean addPage, final boolean refreshPage) {
		getExecutor().execute(new Runnable() {

			@Override
			public void run() {
				Thread.currentThread().setName("onRefresh");
				final List<COrderInfo> orderInfos = loadData(addPage,
						refreshPage);
				getUithreadhandler().post(new Runnable() {
					@Override
					public void run() {
						refreshListView(orderInfos, refreshPage);
					}
				});
			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		listRefresh(true, false);
	}

}
