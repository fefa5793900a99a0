/*
 * A vertical LinearLayout around the chat list whose first child can be a ProgressBar. Setup calls
 * setTopViewInitialize, setGestureDetector and the listener setters. dispatchTouchEvent then feeds
 * every touch to the detector before normal dispatch, so the gesture is observed without being
 * consumed. startTopScroll is the one path here that shows the bar and asks the refresh listener
 * for data.
 */
package cyvofen.im.chat.pulldown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 聊天列表的下拉加载：列表在顶部时向下拉 (或滚动停在顶部) 就显示顶部的进度条并请求更早的消息；
 * 没有更早的消息后 (setIsCloseTopAllowRefersh(true)) 不再请求。
 */
public class IMPullDownView extends LinearLayout {

	private ProgressBar topView;
	private GestureDetector gestureDetector;
	private boolean isCloseTopAllowRefresh;
	private boolean hasBottomViewWithoutScroll;
	private OnRefreshAdapterDataListener refreshListener;
	private OnListViewTopListener topListener;
	private OnListViewBottomListener bottomListener;

	public IMPullDownView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public IMPullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** 加上顶部进度条 (initialize 为 true 时默认隐藏) */
	public void setTopViewInitialize(boolean initialize) {
		if (topView == null) {
			// Created once and inserted at index 0 so it sits above the list; later calls only
			// change its visibility.
			topView = new ProgressBar(getContext());
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			addView(topView, 0, params);
		}
		topView.setVisibility(initialize ? GONE : VISIBLE);
	}

	public void setGestureDetector() {
		gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
			private boolean topScrollStarted;

			@Override
			public boolean onDown(MotionEvent e) {
				// Reset on each finger-down, so one drag triggers at most one load.
				topScrollStarted = false;
				return false;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY < 0: the finger moves down
				if (!topScrollStarted && distanceY < 0 && Math.abs(distanceY) > Math.abs(distanceX) && topListener != null
						&& topListener.getIsListViewToTop()) {
					topScrollStarted = true;
					startTopScroll();
				}
				return false;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setIsCloseTopAllowRefersh(boolean close) {
		this.isCloseTopAllowRefresh = close;
		// Closing also hides the bar; reopening does not show it again.
		if (close && topView != null) {
			topView.setVisibility(GONE);
		}
	}

	public void setHasbottomViewWithoutscroll(boolean has) {
		this.hasBottomViewWithoutScroll = has;
	}

	/** 列表到顶：还允许加载时显示进度条并请求数据 */
	public void startTopScroll() {
		if (isCloseTopAllowRefresh || refreshListener == null) {
			return;
		}
		if (topView != null) {
			topView.setVisibility(VISIBLE);
		}
		refreshListener.refreshData();
	}

	public int getTopViewHeight() {
		// Zero while the bar is absent or hidden, so callers count its height only while it is
		// shown.
		return topView == null || topView.getVisibility() != VISIBLE ? 0 : topView.getHeight();
	}

	public void setOnRefreshAdapterDataListener(OnRefreshAdapterDataListener listener) {
		this.refreshListener = listener;
	}

	public void setOnListViewTopListener(OnListViewTopListener listener) {
		this.topListener = listener;
	}

	public void setOnListViewBottomListener(OnListViewBottomListener listener) {
		this.bottomListener = listener;
	}
}
