/*
 * Stacks a status header, a ScrollOverListView and a footer vertically, and drives two kinds of
 * load through OnPullDownListener. A downward drag that starts with the list at its top is taken
 * over by this layout, and it fires onRefresh if it reaches 60dp. Scrolling until the last row is
 * visible fires onLoadMore. The refreshing, loadingMore and noMoreData flags stop these calls from
 * repeating until the owner reports back through the notifyDid methods.
 */
package cyvofen.cdpm.patient.feed.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down from its top and fetches more when scrolled to its end.
 * The header and footer are views of this layout, not of the list, so list positions stay those
 * of the adapter.
 */
public class PullDownView extends LinearLayout {

	/** Called on the UI thread; the owner answers with the notifyDid* methods. */
	public interface OnPullDownListener {
		void onRefresh();

		void onLoadMore();
	}

	private final TextView header;
	private final ScrollOverListView listView;
	private final TextView footer;
	private OnPullDownListener listener;
	/**
	 * Set by enableAutoFetchMore; reaching the end calls fetchMore only while this is true.
	 */
	private boolean autoFetchMore;
	private boolean refreshing;
	private boolean loadingMore;
	private boolean noMoreData;
	/**
	 * Y of the last ACTION_DOWN, the start point for measuring the drag distance.
	 */
	private float downY;
	/**
	 * 60dp in pixels. At density 2 that is 120px, so a drag is taken over after 30px and refreshes
	 * when released 120px or more below its start.
	 */
	private final float pullDistance;

	public PullDownView(Context context) {
		this(context, null);
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		pullDistance = 60 * getResources().getDisplayMetrics().density;
		header = label(context, "正在刷新...");
		header.setVisibility(View.GONE);
		listView = new ScrollOverListView(context);
		footer = label(context, "");
		footer.setVisibility(View.GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 lets the list fill whatever space the header and footer leave.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// onScroll runs on every scroll step, so this fires repeatedly while the end is in
				// view; the flags in fetchMore turn the repeats into no-ops.
				if (autoFetchMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					fetchMore();
				}
			}
		});
	}

	private static TextView label(Context context, String text) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 12, 0, 12);
		view.setTextColor(Color.GRAY);
		view.setText(text);
		return view;
	}

	public ScrollOverListView getListView() {
		return listView;
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		this.listener = listener;
	}

	/** Turns fetching more at the list's end on or off; index is the position counted from the end. */
	public void enableAutoFetchMore(boolean enable, int index) {
		autoFetchMore = enable;
	}

	private void fetchMore() {
		// Skipped while a load or a refresh is running, once noMoreData is set, or when no
		// listener is set.
		if (loadingMore || refreshing || noMoreData || listener == null)
			return;
		loadingMore = true;
		footer.setText("加载中...");
		footer.setVisibility(View.VISIBLE);
		listener.onLoadMore();
	}

	private void refresh() {
		// A refresh may start while more is loading; only a running refresh blocks it.
		if (refreshing || listener == null)
			return;
		refreshing = true;
		header.setVisibility(View.VISIBLE);
		listener.onRefresh();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Intercepting takes the rest of the gesture from the list, which receives a cancel.
			// That happens only when the list is at its top and the drag goes down more than a
			// quarter of pullDistance.
			return listView.isAtTop() && event.getY() - downY > pullDistance / 4;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Releasing short of pullDistance ends the drag with no refresh.
			if (event.getY() - downY >= pullDistance) {
				refresh();
			}
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/** The refresh ended; noMoreData tells whether the list is complete. */
	public void notifyDidRefresh(boolean noMoreData) {
		refreshing = false;
		header.setVisibility(View.GONE);
		// The footer is left as it is here; notifyDidDataLoad is what updates it.
		this.noMoreData = noMoreData;
	}

	/** A first page was shown; noMoreData tells whether the list is complete. */
	public void notifyDidDataLoad(boolean noMoreData) {
		this.noMoreData = noMoreData;
		// When the list is complete, the footer says so and stays visible; otherwise it is hidden.
		footer.setText(noMoreData ? "没有更多了" : "");
		footer.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
	}

	/** More was loaded; noMoreData tells whether the list is complete. */
	public void notifyDidLoadMore(boolean noMoreData) {
		loadingMore = false;
		// Clears loadingMore before updating the footer, so the next scroll to the end can fetch
		// again unless noMoreData is true.
		notifyDidDataLoad(noMoreData);
	}
}
