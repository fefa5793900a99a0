/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library, not served by any
 * registry here): a small working replacement with the members the app calls. A vertical layout
 * with a header row, the refreshable view and a footer row; dragging down while the view is at its
 * start (or up while at its end) further than a threshold and letting go starts a refresh, which
 * calls the listener; onRefreshComplete ends it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header or footer row only appears and changes its label while the drag goes on. Nothing
 * moves with the finger, and the list still gets every touch, unlike the library, which holds the
 * touch and slides the rows into view by the pulled distance. A refreshing row stays shown until
 * onRefreshComplete, and no new pull starts a refresh before then.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float PULL_THRESHOLD_DP = 48f;

    private final T refreshableView;
    private final LoadingRow header;
    private final LoadingRow footer;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private float downY;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new LoadingRow(context, "下拉刷新...");
        footer = new LoadingRow(context, "上拉加载更多...");
        refreshableView = createRefreshableView(context, attrs);
        addView(header.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first item at the top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its last item at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final LoadingRow start = includeStart ? header : null;
        final LoadingRow end = includeEnd ? footer : null;
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (start != null) start.pullLabel = pullLabel;
                if (end != null) end.pullLabel = pullLabel;
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (start != null) start.refreshingLabel = refreshingLabel;
                if (end != null) end.refreshingLabel = refreshingLabel;
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (start != null) start.releaseLabel = releaseLabel;
                if (end != null) end.releaseLabel = releaseLabel;
            }

            @Override
            public void setLoadingDrawable(Drawable drawable) {
                if (start != null) start.view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                if (end != null) end.view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }

            @Override
            public void resetLoadingLayout() {
                if (start != null) start.view.setText(start.pullLabel);
                if (end != null) end.view.setText(end.pullLabel);
            }
        };
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh from the start, as a pull down would, and calls the listener. */
    public final void setRefreshing() {
        startRefresh(true);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.hide();
        footer.hide();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (!refreshing && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
            float dy = event.getY() - downY;
            float threshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
            boolean fromStart = dy > threshold && mode.permitsPullFromStart() && isReadyForPullStart();
            boolean fromEnd = -dy > threshold && mode.permitsPullFromEnd() && isReadyForPullEnd();
            if (action == MotionEvent.ACTION_MOVE) {
                if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    header.show(fromStart ? header.releaseLabel : header.pullLabel);
                } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    footer.show(fromEnd ? footer.releaseLabel : footer.pullLabel);
                }
            } else if (fromStart || fromEnd) {
                startRefresh(fromStart);
            } else {
                header.hide();
                footer.hide();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        LoadingRow row = fromStart ? header : footer;
        row.show(row.refreshingLabel);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private static final class LoadingRow {
        final TextView view;
        CharSequence pullLabel;
        CharSequence refreshingLabel = "加载中...";
        CharSequence releaseLabel = "松开刷新...";

        LoadingRow(Context context, CharSequence pullLabel) {
            this.pullLabel = pullLabel;
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setVisibility(View.GONE);
        }

        void show(CharSequence label) {
            view.setText(label);
            view.setVisibility(View.VISIBLE);
        }

        void hide() {
            view.setVisibility(View.GONE);
        }
    }
}
