/*
 * Abstract list screen built on activity_xklist_layout: it drives a ListView with pull-to-refresh
 * gestures, loading and no-data panels, a knowledge side drawer, a network-aware confirmation
 * dialog and a long-press modify/delete menu. onCreate calls init, which looks up the views and
 * registers this activity as the list's touch and scroll listener; setRefreshMode must then add a
 * refresh header or footer before gestures work. onScroll records visible positions, onTouch uses
 * them to stretch the refresh row and call readData, and the XKListHelper passed there hides the
 * row and clears loadingState when loadOver is called.
 */
package cyvofen.cdpm.frame;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cyvofen.cdpm.service.R;
import cyvofen.frame.Log;
import cyvofen.service.common.sqlite.XKSyncEntity;

/**
 * T is the record type; onItemLongClick casts getItem results to it before handing them to
 * modifyRecord or deleteRecord.
 */
public abstract class XKListActivity<T extends XKSyncEntity> extends XKMineActivity implements AbsListView.OnScrollListener, View.OnTouchListener, AdapterView.OnItemLongClickListener {

    private LinearLayout viewCommit;
    private LinearLayout layoutTitle;
    private LinearLayout layoutLoading;
    private RelativeLayout layoutNoData;

    public static final int INIT_LOAD = 100;
    public static final int INCREMENTAL_LOAD = 101;
    public static final int SHOW_LAST_REMARK = 1001;

    // 数据状态，初始为相同的数据
    private int dataState = SAME_DATA_IS_LOAD;
    /**
     * Values for dataState: SAME_DATA_IS_LOAD keeps the footer in its spinner and "release to
     * refresh" form, while any other value makes initLoadingView show the "no more content" form.
     */
    public static final int SAME_DATA_IS_LOAD = 10000;
    public static final int ALL_DATA_IS_LOAD = 10001;

    private RelativeLayout footerView;
    private ProgressBar progressBarRefresh;
    private TextView textViewRefresh;
    private ImageView imageViewRefresh;

    private ListView listView;
    /**
     * Filled only by onScroll; which of the three is updated depends on refreshMode.
     */
    private int listViewFirstVisibleItem;
    private int listViewLastVisibleItem;
    private int listViewTotalItemCount;

    /**
     * Padding in pixels applied to the refresh row whether shown or hidden.
     */
    private final int HEADER_VIEW_PADDING_LEFT = 50;
    private final int HEADER_VIEW_PADDING_OTHER = 20;

    /**
     * True from the moment a release gesture starts a load until hideHeaderView or initLoadingView
     * clears it; while true, onTouch will not call readData again.
     */
    private boolean loadingState = false;

    /**
     * Guards against adding the pull-up footer twice; removeListFooterView resets it.
     */
    private boolean hasListFooterView = false;

    public static final int PULL_UP_REFRESH_MODE = 0;
    public static final int PULL_DOWN_REFRESH_MODE = 1;

    private int refreshMode = PULL_UP_REFRESH_MODE;

    /**
     * Returned by onTouch: true consumes the event so the ListView does not scroll during a
     * refresh drag.
     */
    private boolean toDoOnTouch = false;
    private float touchDownEventY = 0;
    /**
     * Set in setRefreshMode as the row's height plus 40; the row is freshly inflated and not laid
     * out there, so getHeight() is normally 0 and this becomes 40.
     */
    private int fringeViewHeight;
    private RelativeLayout headerView;

    protected abstract boolean canEdit();

    private Handler handler = new Handler();

    // 侧滑知识面板
    private LinearLayout knowledge_layout;
    private DrawerControler plc;
    
    private AlertDialog addDialog;

    /**
     * Only used when it equals exactly FEATURE_NO_TITLE; the default combined flags take the
     * one-argument setContentView path.
     */
    private int windowFeature = Window.FEATURE_NO_TITLE | Window.FEATURE_CUSTOM_TITLE | Window.FEATURE_INDETERMINATE_PROGRESS;

    /**
     * Has effect only if called before onCreate runs.
     */
    public void setWindowFeature(int windowFeature) {
        this.windowFeature = windowFeature;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (windowFeature == Window.FEATURE_NO_TITLE) {
            setContentView(R.layout.activity_xklist_layout, windowFeature);
        } else {
            setContentView(R.layout.activity_xklist_layout);
        }
        // init must run before the long-click listener is set, because listView is null until it
        // is looked up there.
        init();
        if (canEdit()) {
            listView.setOnItemLongClickListener(this);
        }
    }
    
    @Override
    public int getPageLevel() {
    	return 2;
    }

    /**
     * Retries the upload through savePicture only when an active network reports available;
     * otherwise it just shows a toast.
     */
    public void commitAinge() {
        if(this.isNetworkConnected()) {
            savePicture();
        } else {
            Toast.makeText(XKListActivity.this, "当前网络不通,不能重新上传", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns false when there is no active network, otherwise the active network's isAvailable().
     */
    private boolean isNetworkConnected() {
        if (this != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Brings the R.id.nol panel to the front so it draws over the list, hands it to
     * DrawerControler with a freshly inflated copy of this screen's layout, then binds four
     * entries in the panel to dialogs, each with a title, content and key string.
     */
    public void setKnowledgeView() {
        knowledge_layout = (LinearLayout) findViewById(R.id.nol);
        knowledge_layout.bringToFront();
        plc = new DrawerControler(knowledge_layout, this,
                LayoutInflater.from(this).inflate(R.layout.activity_xklist_layout, null));
        plc.control();
        Knowledge knowledge = new Knowledge(this);
        knowledge
                .getDialog()
                .setDialog(knowledge_layout.findViewById(R.id.knowledge_befeat_bloodsugar_regist),
                        R.string.knowledge_befeat_bloodsugar_regist_title,
                        R.string.knowledge_befeat_bloodsugar_regist_content, "knowledge_befeat_bloodsugar_regist_title");
        knowledge
                .getDialog()
                .setDialog(knowledge_layout.findViewById(R.id.knowledge_aftereat_bloodsugar_regist),
                        R.string.knowledge_aftereat_bloodsugar_regist_title,
                        R.string.knowledge_aftereat_bloodsugar_regist_content, "knowledge_aftereat_bloodsugar_regist_title");
        knowledge
                .getDialog()
                .setDialog(knowledge_layout.findViewById(R.id.knowledge_low_bloodsugar_regist),
                        R.string.knowledge_low_bloodsugar_regist_title,
                        R.string.knowledge_low_bloodsugar_regist_content, "knowledge_low_bloodsugar_regist_title");
        knowledge.getDialog().setDialog(knowledge_layout.findViewById(R.id.knowledge_change_bloodsugar_reason),
                R.string.knowledge_change_bloodsugar_reason_title, R.string.knowledge_change_bloodsugar_reason_content,
                "knowledge_change_bloodsugar_reason_title");
    }

    /**
     * Uses listView, so init must have run; it is also the only place layoutNoData is looked up,
     * which setNoDataLayout and setHasDataLayout depend on. Each call inflates a new refresh row.
     */
    public void setRefreshMode(int mode) {

        refreshMode = mode;

        layoutNoData = (RelativeLayout) this.findViewById(R.id.layoutNoData);

        RelativeLayout refreshItemView = (RelativeLayout) LayoutInflater.from(this.getApplicationContext()).inflate(
                R.layout.layout_refresh_list, null);
        imageViewRefresh = (ImageView) refreshItemView.findViewById(R.id.imageViewRefresh);
        progressBarRefresh = (ProgressBar) refreshItemView.findViewById(R.id.progressBarRefresh);
        textViewRefresh = (TextView) refreshItemView.findViewById(R.id.textViewRefresh);

        switch (refreshMode) {
        // 上拉刷新
        case PULL_UP_REFRESH_MODE:
            if (!hasListFooterView) {
                footerView = refreshItemView;
                // Example: unlaid-out height 0 gives fringeViewHeight 40, and the bottom padding
                // of -40 keeps the footer collapsed until a drag.
                fringeViewHeight = footerView.getHeight() + 40;
                footerView.setPadding(HEADER_VIEW_PADDING_LEFT, HEADER_VIEW_PADDING_OTHER, 0, -1 * fringeViewHeight);
                listView.addFooterView(footerView);
                hasListFooterView = true;
            }
            break;
        // 下拉刷新
        case PULL_DOWN_REFRESH_MODE:
            // Unlike the footer branch, nothing stops a second call from adding another header.
            headerView = refreshItemView;
            fringeViewHeight = headerView.getHeight() + 40;
            // Also clears loadingState, along with hiding the header by a negative top padding.
            hideHeaderView();
            listView.addHeaderView(headerView);
            break;
        }
    }

    public void setLayoutColor() {
        listView.setBackgroundResource(R.color.hr_cir_bg_color); // 设置背景色
    }

    /**
     * Posted to the activity's Handler so it can be called from a background thread; the other
     * layout methods touch views directly and must run on the UI thread.
     */
    public void setHasDataLayout() {
    	handler.post(new Runnable() {
			@Override
			public void run() {
				layoutNoData.setVisibility(View.GONE);
		        listView.setVisibility(View.VISIBLE);
			}
		});
    }
    
	/**
	 * Each call appends noDataView again, so repeated calls stack views inside layoutNoData.
	 */
	public void setNoDataLayout(View noDataView, int arrow) {
		layoutTitle.setVisibility(View.GONE);
		layoutLoading.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		if (noDataView != null) {
			layoutNoData.addView(noDataView);
		}
    	this.layoutNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载布局
     */
    public void showLoadingLayout() {
        this.layoutLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 设置没有分割器
     */
    public void setNoDivider() {
        listView.setDivider(null);
    }

    public AdapterView.OnItemClickListener getListViewOnItemClickListener() {
        return null;
    }

    /**
     * 获取头部View
     */
    public LinearLayout getTitleView() {
        return this.layoutTitle;
    }

    /**
     * 获取 界面底部 提交按钮布局
     */
    public LinearLayout getViewCommit() {
        return this.viewCommit;
    }

    public void init() {

        viewCommit = (LinearLayout) this.findViewById(R.id.viewCommit);
        layoutTitle = (LinearLayout) this.findViewById(R.id.viewTitle);
        layoutLoading = (LinearLayout) this.findViewById(R.id.layoutLoading);
        listView = (ListView) this.findViewById(R.id.listView);
        listView.setOnTouchListener(this);
        listView.setOnScrollListener(this);
    }

    /**
     * A failure in notifyDataSetChanged is printed and swallowed, so the adapter stays set.
     */
    public void setListAdapter(BaseAdapter adapter) {

        listView.setAdapter(adapter);
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null listener is ignored, leaving any earlier listener in place.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        if (l != null)
            listView.setOnItemClickListener(l);
    }

    /**
     * When the tapped row is the last or second-to-last visible one, the list shifts down one row
     * so the expanded remark has room; e.g. visible rows 3 to 8 and position 7 or 8 give
     * setSelection(4). mHandler calls this for SHOW_LAST_REMARK with the position in arg1.
     */
    public void openListLastMark(int position) {

        Log.i("VerUpdate", "[] - 点击备注被展开！openListLastMark(position:" + position + ")");

        if (listView != null) {

            Log.i("VerUpdate", "[] - 点击备注被展开！listView.getLastVisiblePosition():"
                    + listView.getLastVisiblePosition());

            if (position == listView.getLastVisiblePosition() - 1 || position == listView.getLastVisiblePosition()) {

                Log.i("VerUpdate",
                        "[] - 点击备注被展开！listView.setSelection(" + (listView.getFirstVisiblePosition() + 1) + ")");
                listView.setSelection(listView.getFirstVisiblePosition() + 1);
            }
        }
    }

    public void showList() {
        layoutLoading.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    public abstract void readData(XKListHelper helper);

    // 滚动状态改变了
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Forwards each scroll state to its subclass hook; unknown states are ignored.
        switch (scrollState) {
        // 空闲状态
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            this.onScrollIdel();
            break;
        // 滚动状态
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            this.onScrollTouchScroll();
            break;
        // 滑翔状态
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            this.onScrollFling();
            break;
        }
    }

    public abstract void onScrollIdel();

    public abstract void onScrollTouchScroll();

    public abstract void onScrollFling();

    // 滚动中
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // In pull-up mode the stored last index is exclusive: first 10 with 5 visible gives 15,
        // which equals a total of 15 only when the bottom row is on screen. Totals count header
        // and footer rows.
        switch (refreshMode) {
        case PULL_UP_REFRESH_MODE:
            listViewTotalItemCount = totalItemCount;
            listViewLastVisibleItem = firstVisibleItem + visibleItemCount;
            break;
        case PULL_DOWN_REFRESH_MODE:
            listViewFirstVisibleItem = firstVisibleItem;
            break;
        }
    }

    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {

        // The down position is the baseline for every move and up distance below.
        case MotionEvent.ACTION_DOWN:
            touchDownEventY = event.getY();
            break;

        case MotionEvent.ACTION_UP:

            switch (refreshMode) {
            case PULL_UP_REFRESH_MODE:
                // Triggers only after an upward drag of more than 100 px, with the list at its
                // bottom and no load running; loadingState is set before readData so overlapping
                // gestures are refused.
                if (touchDownEventY - event.getY() > 100 && listViewLastVisibleItem == listViewTotalItemCount
                        && !this.loadingState) {
                    this.loadingState = true;
                    loadingStatefooterView();
                    // The subclass must call loadOver when loading ends; otherwise loadingState
                    // stays true and no later refresh can start.
                    this.readData(new XKListHelper() {

                        public void loadOver() {
                            hideFootView();
                        }
                    });
                    toDoOnTouch = true;
                } else {
                    toDoOnTouch = false;
                }
                break;
            case PULL_DOWN_REFRESH_MODE:

                if ((event.getY() - touchDownEventY) > 100 && listViewFirstVisibleItem == 0 && !loadingState) {
                    this.loadingState = true;
                    // Top padding 0 shows the whole header while loading; hideHeaderView puts it
                    // back.
                    headerView.setPadding(HEADER_VIEW_PADDING_LEFT, HEADER_VIEW_PADDING_OTHER,
                            HEADER_VIEW_PADDING_OTHER, 0);
                    this.readData(new XKListHelper() {

                        public void loadOver() {
                            hideHeaderView();
                        }
                    });
                    toDoOnTouch = true;
                } else {
                    toDoOnTouch = false;
                }
                break;
            }

            break;

        case MotionEvent.ACTION_MOVE:

            switch (refreshMode) {
            case PULL_UP_REFRESH_MODE:

                if (touchDownEventY - event.getY() > 100 && listViewLastVisibleItem == listViewTotalItemCount) {
                    // Footer grows by two fifths of the drag beyond 100 px plus fringeViewHeight:
                    // with fringeViewHeight 40 and a 200 px drag, (-40-100+200)/5*2 = 24. Drags up
                    // to 140 px go negative and clamp to 0.
                    int heightTemp = (int) ((-1 * fringeViewHeight - 100 + touchDownEventY - event.getY()) / 5.0F * 2.0F);
                    if (heightTemp < 0) {
                        heightTemp = 0;
                    }
                    footerView.setLayoutParams(new AbsListView.LayoutParams(footerView.getWidth(), heightTemp));
                    // Keeps the list pinned to the bottom while the footer grows.
                    listView.setSelection(listViewLastVisibleItem);
                    toDoOnTouch = true;
                } else {
                    toDoOnTouch = false;
                }
                break;
            case PULL_DOWN_REFRESH_MODE:

                if (event.getY() - touchDownEventY > 100 && listViewFirstVisibleItem == 0) {
                    // The cast applies to the whole sum, then integer division: with
                    // fringeViewHeight 40, a 300 px drag gives 160/5*2 = 64, and a 120 px drag
                    // gives -20/5*2 = -8, leaving the header partly hidden.
                    headerView.setPadding(HEADER_VIEW_PADDING_LEFT, (int) (-1 * fringeViewHeight - 100 + event.getY()
                            - touchDownEventY) / 5 * 2, HEADER_VIEW_PADDING_OTHER, 0);
                    toDoOnTouch = true;
                } else {
                    toDoOnTouch = false;
                }
                break;
            }
            break;
        }
        // A false result lets the ListView handle the touch normally.
        return toDoOnTouch;
    }

    /**
     * 将刷新状态置为：正常状态，即隐藏header_view
     */
    private void hideHeaderView() {
        headerView.setPadding(HEADER_VIEW_PADDING_LEFT, -1 * fringeViewHeight, HEADER_VIEW_PADDING_OTHER, 0);
        loadingState = false;
    }

    /**
     * 设置加载数据的状态
     * 
     * @param loadState
     *            SAME_DATA_IS_LOAD 相同的数据，ALL_DATA_IS_LOAD 数据已全部加载
     */
    public void setDataLoadState(int loadState) {
        // Read by loadingStatefooterView and initLoadingView, so set it before calling loadOver
        // for the footer to switch to "no more content".
        this.dataState = loadState;
    }

    /**
     * 加载状态时的footer_view
     */
    private void loadingStatefooterView() {

        // Expands the footer to fringeViewHeight plus 40, e.g. 80 px when fringeViewHeight is 40.
        footerView.setLayoutParams(new AbsListView.LayoutParams(footerView.getWidth(), fringeViewHeight + 40));
        Log.e(this.getClass().getName(), "" + (fringeViewHeight + 40));
        footerView.setPadding(HEADER_VIEW_PADDING_LEFT, HEADER_VIEW_PADDING_OTHER, HEADER_VIEW_PADDING_OTHER, 20);

        // Only SAME_DATA_IS_LOAD swaps the arrow for the spinner; any other state leaves the
        // footer's content as it was.
        switch (dataState) {
        case SAME_DATA_IS_LOAD:
            imageViewRefresh.setVisibility(View.GONE);
            progressBarRefresh.setVisibility(View.VISIBLE);
            textViewRefresh.setText("正在为您更新数据...");
            break;
        default:
            break;
        }
    }

    /**
     * 移除列表底部刷新布局
     */
    public void removeListFooterView() {
        // Clearing the flag lets a later pull-up setRefreshMode add a new footer.
        listView.removeFooterView(footerView);
        hasListFooterView = false;
    }

    /**
     * Reached through loadOver in pull-up mode: collapses the footer to height 0, restores its
     * negative padding, keeps the selection at the last visible row, then resets its content.
     */
    private void hideFootView() {
        // 将height置为0
        footerView.setLayoutParams(new AbsListView.LayoutParams(footerView.getWidth(), 0));
        footerView.setPadding(HEADER_VIEW_PADDING_LEFT, HEADER_VIEW_PADDING_OTHER, 0, -1 * fringeViewHeight);
        listView.setSelection(listViewLastVisibleItem);

        initLoadingView();
    }

    private void initLoadingView() {

        imageViewRefresh.setVisibility(View.VISIBLE);

        switch (dataState) {
        case SAME_DATA_IS_LOAD:
            imageViewRefresh.setImageResource(R.drawable.foot_arrow_imageview);
            progressBarRefresh.setVisibility(View.GONE);
            textViewRefresh.setText("松开手指开始刷新");
            Log.e(this.getClass().getName(), "松开手指开始刷新");
            break;
        default:
            imageViewRefresh.setImageResource(R.drawable.blood_pressure_entry_icon2);
            progressBarRefresh.setVisibility(View.GONE);
            textViewRefresh.setText("没有更多内容");
            Log.e(this.getClass().getName(), "没有更多内容");
            break;
        }

        // Cleared last, so a new pull-up load is possible only after the footer is reset.
        this.loadingState = false;
    }
    
    /**
     * On a connected wifi it asks to confirm a final submit; on connected mobile data it warns
     * about traffic; with neither, message and button labels stay null. The confirm button
     * dismisses the dialog and calls savePicture.
     */
    public void showDialog() {
		
    	AlertDialog.Builder addBuilder = XKAlertDialog.getAlertDialogBuilder(this);
    	addBuilder.setTitle("提示");
    	String messageStr = null;
    	String negativeButtonName = null;
    	String neutralButtonName = null;
    	ConnectivityManager manager = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifi = manager.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).getState();
		NetworkInfo.State mobile = null;
		// Errors from the mobile lookup are printed and leave mobile null, which the null check
		// below expects.
		try {
			mobile = manager.getNetworkInfo(
					ConnectivityManager.TYPE_MOBILE).getState();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        if (NetworkInfo.State.CONNECTED == wifi) {
        	messageStr = "数据一旦提交将不可修改？";
        	neutralButtonName = "确定";
        	negativeButtonName = "取消";
        } else if (null != mobile && NetworkInfo.State.CONNECTED == mobile) {
        	messageStr = "当前是2G/3G网络，上传图片会产生流量，是否继续？";
        	neutralButtonName = "是";
        	negativeButtonName = "否";
        }
		addBuilder.setMessage(messageStr);
    	// 否
    	addBuilder.setNegativeButton(negativeButtonName, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
				addDialog.dismiss();
			}});
    	// 确定
    	addBuilder.setNeutralButton(neutralButtonName, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
				// 关闭提示dialog
				addDialog.dismiss();
				savePicture();
			}});
    	// Kept in a field so both button listeners can dismiss this dialog.
    	addDialog = addBuilder.create();
    	addDialog.show();
	}
    
    public abstract void savePicture();
    
    // 获取列表数据
    abstract protected Object getItem(int position);
    
    /**
     * position counts any header rows added by setRefreshMode, so in pull-down mode getItem
     * receives the list position rather than the adapter index. Items that are not XKSyncEntity
     * get no menu; returning false leaves the event unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
    	
    	Object item = getItem(position);
    	if (item instanceof XKSyncEntity) {
    		@SuppressWarnings("unchecked")
			final
			T tRecord = (T) item;
        	AlertDialog.Builder addBuilder = XKAlertDialog.getAlertDialogBuilder(this);
        	addBuilder.setTitle("操作");
        	String[] items = new String[] { "修改", "删除" };
        	addBuilder.setItems(items, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// which follows the order of items: 0 is modify, 1 is delete.
					switch (which) {
					case 0:
						modifyRecord(position, tRecord);
						break;
					case 1:
						deleteRecord(position, tRecord);
						break;
					}
				}
			});
        	addBuilder.show();
    	}
		return false;
	}
    public abstract void modifyRecord(int position, final T t);
    public abstract void deleteRecord(final int position, final T t);

    /**
     * Created on the thread constructing the activity; only SHOW_LAST_REMARK is handled, with arg1
     * as the row position, and other messages are ignored.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case SHOW_LAST_REMARK:

                    openListLastMark(msg.arg1);
            }

        }
    };
}
