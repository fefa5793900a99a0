/*
 * A pull-to-refresh container that wraps a list by adding a loading view above and below it,
 * stacking all children vertically and resting scrolled down by the header's height so the header
 * starts hidden. Touch events pass through dispatchTouchEvent into a GestureDetector whose
 * onScroll moves the container with half the finger distance, depending on whether the list
 * listeners reported top or bottom. On release, startScroll either springs back to the rest offset
 * or starts a refresh animation. When that animation ends, computeScroll posts a handler message
 * that calls OnRefreshAdapterDataListener, whose LoadEndListener scrolls back and unblocks
 * dragging.
 */
package cyvofen.image.pull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import cyvofen.cdpm.service.R;

/**
 * 可以在listview区域下拉
 */
@SuppressLint("HandlerLeak")
public class CleverPullListView extends FrameLayout implements GestureDetector.OnGestureListener {
	/**
	 * A fully transparent color; it is compared with mColor so onScrollChanged only calls
	 * setBackgroundColor when the color actually changes.
	 */
	private static final int transparent = Color.parseColor("#00000000");
	/**
	 * Delay in milliseconds between the end of the refresh animation and the refresh callback.
	 */
	private static int timeInterval = 1;

	/**
	 * The last label text written to each loading view, cached so onScroll only calls setText when
	 * the text actually changes.
	 */
	private String topString = "";
	private String bottomString = "";
	/**
	 * Drag distance added up over one gesture; a negative scrollTopY means a pull down and a
	 * positive scrollBottomY means a pull up; startScroll resets both to zero.
	 */
	private int scrollTopY = 0;
	private int scrollBottomY = 0;

	private int mColor;
	
	private Context context;
	
	private GestureDetector gestureDetector;
	private View topView;
	private View bottomView;
	private int topViewHeight;
	private int bottomViewHeight;
	
	/**
	 * True from the start of a refresh callback until its LoadEndListener fires; while it is set,
	 * onScroll ignores drags and computeScroll posts no further refresh.
	 */
	private boolean isLoadEnd = false;
	/**
	 * 第一次触摸赋值整个listview的滚动状态是否在顶部
	 */
	private boolean isScrollToTop = false;

	/**
	 * 第一次触摸赋值整个listview的滚动状态是否在底部
	 */
	private boolean isScrollFarTop = false;
	
	/**
	 * 是否是向下滑动
	 */
	private boolean isMoveDown = false;
	/**
	 * 是否点击了刷新高度滑动
	 */
	private boolean isScrollStoped = false;
	private boolean isLoadStoped = false;
	/**
	 * 是否是第一次触摸
	 */
	private boolean isFristTouch = true;
	/**
	 * 是否隐藏掉头部视图高度
	 */
	private boolean isHideTopView = false;
	
	/**
	 * 是否是顶部视图关闭之后可以下拉的
	 */
	private boolean isCloseTopAllowRefersh = true;
	
	/**
	 * 底部容器是否是从第一个子view开始计算滑动距离的
	 */
	private boolean hasbottomViewWithoutscroll = true;
	
	/**
	 * 0 selects the top refresh in mHandler and 1 the bottom refresh; startScroll and
	 * startTopScroll set it before the animation whose end posts the message.
	 */
	private int scrollType;
	
	private int bgColor =Color.parseColor("#ffffffff");
	
	/**
	 * 初始化上下视图的可见性
	 */
	private int bottomViewInitializeVisibility = View.INVISIBLE;
	private int topViewInitializeVisibility = View.INVISIBLE;
	
	private boolean initViews = false;
	/**
	 * 判断是否可以滑动隐藏标题
	 */
	private boolean scrollable = false;
	/**
	 * 顶部容器当前可视的高度
	 */
	private int topViewHeightCurrentPotion = Integer.MIN_VALUE;

	private OnListViewTopListener mOnListViewTopListener;
	private OnListViewBottomListener mOnListViewBottomListener;
	private OnRefreshAdapterDataListener mOnRefreshAdapterDataListener;
	public interface OnListViewTopListener{	boolean getIsListViewToTop();}
	public interface OnListViewBottomListener{ boolean getIsListViewToBottom();}
	public interface OnRefreshAdapterDataListener{void refreshData(LoadEndListener LoadEndListener);}

	public interface LoadEndListener {
		void loadEnd();
	}
	/**
	 * Installs edge checks for the given list; dispatchTouchEvent calls them to decide whether a
	 * drag may pull the header or the footer.
	 */
	public void setListViewEvents(final ListView mListView) {
		// 设置监听listview是否在顶部的接口
		setOnListViewTopListener(new OnListViewTopListener() {
			@Override
			public boolean getIsListViewToTop() {
				// Takes the child whose index equals the first visible position and reports the
				// top only when that child's top edge is exactly 0; a missing child yields false.
				View c = mListView.getChildAt(mListView.getFirstVisiblePosition()); // 顶部
				// item
				if (c != null) {
					// 顶部的item被第一个显示 并且滚动条位于顶部
					if (c.getTop() == 0) {
						return true;
					}
				}
				return false;
			}
		});

		setOnListViewBottomListener(new OnListViewBottomListener() {
			@Override
			public boolean getIsListViewToBottom() {
				boolean showOne = false;
				try {
					// Reports the bottom when the last child fits inside the list and the last
					// adapter item is visible; any exception, such as no children or no adapter,
					// yields false.
					if (mListView.getChildAt(mListView.getChildCount() - 1).getBottom() <= mListView.getHeight()
							&& mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1) {
						showOne = true;
					}
				} catch (Exception e) {
					showOne = false;
				}
				return showOne;
			
			}
		});
	}
	private  Scroller mScroller;

	/**
	 * Runs on the main thread after the refresh animation; each refresh case hands out a callback
	 * that scrolls back to the rest offset and clears isLoadEnd.
	 */
	private final Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (scrollType) {
			// 顶部刷新
			case 0:
				// The top refresh only runs when pulling is enabled; isLoadEnd is set before the
				// call, so a synchronous loadEnd still clears it afterwards.
				if (mOnRefreshAdapterDataListener != null && !isCloseTopAllowRefersh) {
					isLoadEnd = true;
					mOnRefreshAdapterDataListener.refreshData(new LoadEndListener() {
						@Override
						public void loadEnd() {
							scrollTo(0, topViewHeight);
							isLoadEnd = false;
						}
					});
				}
				if (topView.getVisibility() != View.VISIBLE) {
				}
				break;
			// 底部刷新
			case 1:
				if (mOnRefreshAdapterDataListener != null && !hasbottomViewWithoutscroll) {
					isLoadEnd = true;
					mOnRefreshAdapterDataListener.refreshData(new LoadEndListener() {
						@Override
						public void loadEnd() {
							scrollTo(0, bottomViewHeight);
							isLoadEnd = false;
						}
					});
				} 
				if (bottomView.getVisibility() != View.VISIBLE) {
				}
				break;
			}
		};
	};

	public CleverPullListView(Context context) {
		this(context, null);
	}

	public CleverPullListView(final Context context, final AttributeSet attrs) {
		this(context,attrs,0);
	}

	public CleverPullListView(final Context context, final AttributeSet attrs,final int defStyle) {
		super(context, attrs, defStyle);
		// The accelerate interpolator makes the 200 ms spring-back and refresh animations start
		// slowly and speed up.
		mScroller = new Scroller(context,new AccelerateInterpolator()); 
		this.context =context;
		setGestureDetector();
	}
	public void setGestureDetector() {
		gestureDetector = new GestureDetector(null, this);
	}
	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		// The header and footer are inflated only on the first layout: the header goes in at index
		// 0 and the footer is appended last, which the getChildAt calls below depend on.
		if (!initViews) {
			View topView = View.inflate(context, R.layout.pull_list_loading, null);
			View bottomView = View.inflate(context, R.layout.pull_list_loading, null);
			addView(topView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			addView(bottomView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			initViews = true;
		}
		final int count = getChildCount();
		int top = 0;
		// Visible children are placed one below another at x 0, not overlaid as FrameLayout would,
		// so the header sits above the list and the footer below it.
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			final int childHeight = child.getMeasuredHeight();
			if (child.getVisibility() != View.GONE) {
				child.layout(0, top, child.getMeasuredWidth(), top + childHeight);
				top = top + childHeight;
			}
		}
		
		topView = getChildAt(0);
		bottomView = getChildAt(getChildCount() - 1);
		
		// Every layout pass hides both loading views again and re-reads their heights, overriding
		// any visibility set earlier.
		topView.setVisibility(View.INVISIBLE);
		bottomView.setVisibility(View.INVISIBLE);
		// 测量顶部的view的高度
		topViewHeight = topView.getHeight();
		// 测量底部的view的高度
		bottomViewHeight = bottomView.getHeight();

		topViewHeightCurrentPotion = topViewHeight;
		// The header is hidden only once: isHideTopView blocks repeats, and a zero height waits
		// for a later layout that has a real measurement.
		if (!isHideTopView && topViewHeight != 0) {
			isHideTopView = true;
			// 隐藏掉标头视图的高度
			this.scrollTo(0, topViewHeight);
		}
	}
	public final int getTopViewHeight() {
		return topViewHeight;
	}
	/**
	 * 开始进行滚动
	 */
	public final void startTopScroll() {
		// Plays the same animation as releasing a full top pull. If pulling is enabled, it ends at
		// 0 when the header is visible (keeping it shown) or at topViewHeight otherwise, then
		// marks a pending top refresh. Without pulling it just springs back.
		if (!isCloseTopAllowRefersh) {
			 if(topView.getVisibility() == View.INVISIBLE){
				 mScroller.startScroll(0,getScrollY() , 0,topViewHeight -getScrollY() , 200);
			 }
			if(topView.getVisibility() == View.VISIBLE){
				mScroller.startScroll(0,getScrollY() , 0,-getScrollY() ,200);
			}
			// 表示正在进行了刷新
			scrollType = 0;
			isScrollStoped = true;
			isFristTouch = false;
		} else {
			mScroller.startScroll(0,getScrollY() , 0,topViewHeight -getScrollY() , 200);
		}
		postInvalidate();
	}	
	public void setScrollable(final boolean scrollable) {
		this.scrollable = scrollable;
	}
	/**
	 * 设置刷新数据的事件处理
	 */
	public final void setOnRefreshAdapterDataListener(final OnRefreshAdapterDataListener onRefreshAdapterDataListener) {
		this.mOnRefreshAdapterDataListener = onRefreshAdapterDataListener;
	}

	/**
	 * 设置listview的是否滚顶部的零界点事件处理
	 */
	public final void setOnListViewTopListener(final OnListViewTopListener onListViewTopListener) {
		this.mOnListViewTopListener = onListViewTopListener;
	}

	/**
	 * 设置listview的是否滚到底部的零界点事件处理
	 */
	public final void setOnListViewBottomListener(final OnListViewBottomListener onListViewBottomListener) {
		this.mOnListViewBottomListener = onListViewBottomListener;
	}

	/**
	 * 设置的是顶部视图关闭之后是否可以下拉
	 */
	public final void setIsCloseTopAllowRefersh(final boolean isCloseTopAllowRefersh) {
		this.isCloseTopAllowRefersh = isCloseTopAllowRefersh;
	}

	public final void setHasbottomViewWithoutscroll(final boolean hasbottomViewWithoutscroll) {
		this.hasbottomViewWithoutscroll = hasbottomViewWithoutscroll;
	}
	
	/**
	 * 设置是否初始化顶部视图的可见性
	 */
	public final void setTopViewInitialize(final boolean isInitializeNotHidTopView) {
		this.topViewInitializeVisibility = isInitializeNotHidTopView ? View.VISIBLE : View.INVISIBLE;
		if (topView != null) {
			topView.setVisibility(topViewInitializeVisibility);
		}
	}
	
	/**
	 * 设置是否初始化底部部视图的可见性
	 */
	public final void setBottomViewInitialize(final boolean isInitializeNotHidBottomView) {
		this.bottomViewInitializeVisibility = isInitializeNotHidBottomView ? View.VISIBLE : View.INVISIBLE;
		if (bottomView != null) {
			bottomView.setVisibility(bottomViewInitializeVisibility);
		}
	}
	
	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (scrollable) {
			// MIN_VALUE marks a threshold that was never set; it falls back to the header height.
			if (topViewHeightCurrentPotion == Integer.MIN_VALUE) {
				topViewHeightCurrentPotion = topViewHeight;
			}

			// While the scroll offset is at or above the header area, the background becomes
			// transparent; past it, bgColor applies. For example, with a header of 80 px, t = 80
			// gives transparent and t = 81 gives bgColor.
			if (t <= topViewHeightCurrentPotion && mColor != transparent) {
				setBackgroundColor(transparent);
				mColor = transparent;
			} else if (t > topViewHeightCurrentPotion && mColor != bgColor) {
				setBackgroundColor(bgColor);
				mColor = bgColor;
			}
		}
	}

	@Override
	public boolean onDown(final MotionEvent e) {
		// A new touch stops any running spring-back, so the finger takes over from the current
		// offset.
		if(!mScroller.isFinished()){
			mScroller.abortAnimation();
		}
		return false;
	}

	@Override
	public void onShowPress(final MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
		// Dragging is frozen while a refresh callback is pending.
		if (isLoadEnd) {
			return false;
		}
		// A positive distanceY means the finger moved up, yet the code still calls this
		// isMoveDown.
		if (distanceY > 0) {
			isMoveDown = true;
		} else {
			isMoveDown = false;
		}
		// Footer branch: the list was at the bottom when touch began, and the finger moves up or
		// the footer is still partly pulled.
		if ((isMoveDown && isScrollFarTop) || (!isMoveDown && getScrollY() - topViewHeight > 0 && isScrollFarTop)) {
			// The container moves half the finger distance, rounded toward zero, and never less
			// than 1 px. For example, distanceY 3 gives 1, distanceY 1 gives 0 and is raised to 1,
			// and distanceY -5 gives -2.
			int scorll = (int) (0.5 * distanceY);
			if (scorll == 0) {
				if (distanceY > 0) {
					scorll = 1;
				} else {
					scorll = -1;
				}
			}
			
			// 在向上滚动的时候不能超出底部的距离
			if (getScrollY() + scorll < bottomViewHeight && !isMoveDown) {
				// A downward move that would go past the footer's rest offset is cut short to land
				// exactly on it.
				scorll = bottomViewHeight - getScrollY();
			}
			
			scrollBy(0, scorll);
			// scroll的负值代表向下滚动，正直代表向上滚动
			scrollBottomY = scrollBottomY + scorll;
			// 改变两端状态
			if (scrollBottomY >= bottomViewHeight) {
				// Once the accumulated pull reaches the footer height, the label switches to the
				// release text; below that it shows the pull text.
				if (!bottomString.equals("松手刷新")) {
					((TextView) bottomView.findViewById(R.id.pull_load_textview)).setText("松手刷新");
					bottomString = "松手刷新";
				}
			} else {
				if (!bottomString.equals("向上刷新")) {
					((TextView) bottomView.findViewById(R.id.pull_load_textview)).setText("向上刷新");
					bottomString = "向上刷新";
				}
			}
			return true;
		}
		// 在向下滚动的永远和向上滚动类似，但是受第一次触摸滚动的时候listview的状态和现在的滚动状态所影响
		if ((!isMoveDown && isScrollToTop)
				|| (isMoveDown && getScrollY() - topViewHeight < 0 && isScrollToTop)) {
			// Header branch, the mirror of the footer branch: the same half-distance damping, with
			// the pull measured in negative scrollTopY.
			int scorll = (int) (0.5 * distanceY);
			if (scorll == 0) {
				if (distanceY > 0) {
					scorll = 1;
				} else {
					scorll = -1;
				}
			}
			// 在向下滚动的时候不能超出顶部的距离
			if (getScrollY() + scorll > topViewHeight) {
				// The offset never goes above topViewHeight, so an upward drag in this branch
				// stops at the hidden-header rest position.
				scorll = topViewHeight - getScrollY();
			}
			scrollBy(0, scorll);
			// scroll的负值代表向下滚动，正直代表向上滚动
			scrollTopY = scrollTopY + scorll;
			// 改变两端状态
			if (scrollTopY <= -topViewHeight) {
				// Reaching minus the header height, for example -80 for an 80 px header, arms the
				// release-to-refresh label.
				if (!topString.equals("松手刷新")) {
					((TextView) topView.findViewById(R.id.pull_load_textview)).setText("松手刷新");
					topString = "松手刷新";
				}
			} else {
				if (!topString.equals("向下刷新")) {
					((TextView) topView.findViewById(R.id.pull_load_textview)).setText("向下刷新");
					topString = "向下刷新";
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public void onLongPress(final MotionEvent e) {
		
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		return false;
	}
	/**
	 * Color.parseColor throws IllegalArgumentException for an unparseable string; mColor is
	 * updated too, so onScrollChanged won't set the same color again.
	 */
	public final void setBgColor(String bgColor) {
		this.bgColor = Color.parseColor(bgColor);
		mColor = this.bgColor;
	}
	private void startScroll() {
			// Clearing the drag totals and cached labels makes the next gesture start from zero
			// and rewrite the label text.
			scrollTopY = 0;
			scrollBottomY = 0;
			topString = "";
			bottomString = "";
			// 判断顶部是否拉伸状态
			if (getScrollY() - topViewHeight < 0) {
				// A partial header pull (offset between 0 and topViewHeight) springs back to the
				// rest offset and returns, so no refresh starts.
				if (getScrollY() > 0) {
					mScroller.startScroll(0, getScrollY(), 0, topViewHeight - getScrollY(), 200);
					postInvalidate();
					return;
				}
				// An offset of 0 or less means the whole header was pulled out; this runs the same
				// refresh path as startTopScroll.
				if (!isCloseTopAllowRefersh) {
					if (topView.getVisibility() == View.INVISIBLE) {
						mScroller.startScroll(0, getScrollY(), 0, topViewHeight - getScrollY(), 200);
					}
					if (topView.getVisibility() == View.VISIBLE) {
						mScroller.startScroll(0, getScrollY(), 0, -getScrollY(), 200);
					}
					// 表示正在进行了刷新
					scrollType = 0;
					isScrollStoped = true;
					isFristTouch = false;
				} else {
					mScroller.startScroll(0, getScrollY(), 0, topViewHeight - getScrollY(), 200);
				}
				postInvalidate();
			}

			// 判断底部是否拉伸状态
			if (getScrollY() > bottomViewHeight) {
				// A footer pull shorter than a second bottomViewHeight springs back. For example,
				// with an 80 px footer, an offset of 120 goes back to 80, while 160 or more goes
				// on to refresh.
				if (getScrollY() < bottomViewHeight * 2) {
					mScroller.startScroll(0, getScrollY(), 0, bottomViewHeight - getScrollY(), 200);
					postInvalidate();
					return;
				}
				
				if (!hasbottomViewWithoutscroll) {

					if (bottomView.getVisibility() == View.INVISIBLE) {
						mScroller.startScroll(0, getScrollY(), 0, bottomViewHeight - getScrollY(), 200);
					}
					if (bottomView.getVisibility() == View.VISIBLE) {
						// The footer stays fully shown by ending at twice its height, past the
						// rest offset.
						mScroller.startScroll(0, getScrollY(), 0, bottomViewHeight  +bottomViewHeight  - getScrollY(), 200);
					}
					// 表示正在进行执行向下刷新
					scrollType = 1;
					isScrollStoped = true;
					isFristTouch = false;
				} else {
					mScroller.startScroll(0, getScrollY(), 0, bottomViewHeight - getScrollY(), 200);
				}
				postInvalidate();
			}
			isMoveDown = false;
	}	
	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		boolean result = true;
		// Events are handled only while no animation is running, because computeScroll keeps
		// isFristTouch equal to the scroller's finished state. Otherwise result stays true, so the
		// event is consumed and never reaches the children.
		if (isFristTouch) {
			//判断第一次触摸的时候listview的状态位于顶部还是底部
			if (mOnListViewTopListener != null) {
				isScrollToTop = mOnListViewTopListener.getIsListViewToTop();
			} else {
				isScrollToTop = false;
			}
			if (mOnListViewBottomListener != null) {
				isScrollFarTop = mOnListViewBottomListener.getIsListViewToBottom();
			} else {
				isScrollFarTop = false;
			}
			// Loading views set to start visible are only shown when their pull is enabled; the
			// edge listeners are also queried again on each event handled here.
			if(topViewInitializeVisibility == View.VISIBLE){
				if(!isCloseTopAllowRefersh){
					topView.setVisibility(View.VISIBLE);
				}else{
					topView.setVisibility(View.INVISIBLE);
				}
			}
			if(bottomViewInitializeVisibility == View.VISIBLE){
				if(!hasbottomViewWithoutscroll){
					bottomView.setVisibility(View.VISIBLE);
				}else{
					bottomView.setVisibility(View.INVISIBLE);
				}
			}
			
			// 如果手指抬起，如果当前页面正在拉取头部或者下部刷新数据，强制进行滚动，取消滑动目标
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				// On release, the container settles or starts a refresh before the children see
				// the up event; a cancel settles it too but is not passed on.
				startScroll();
				result = super.dispatchTouchEvent(ev);
			} else if( ev.getAction() == MotionEvent.ACTION_CANCEL ) {
				startScroll();
			}else {
				// When onScroll moved the container, the event is turned into a cancel, so the
				// list and its items drop their own scroll or press handling.
				if (!gestureDetector.onTouchEvent(ev)) {
					result = super.dispatchTouchEvent(ev);
				} else {
					// 表示有滑动，强制取消滑动子控件的事件
					ev.setAction(MotionEvent.ACTION_CANCEL);
					result = super.dispatchTouchEvent(ev);
				}
			}
		}
		return result;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// Each frame applies the scroller's next offset and asks for another frame until the
		// animation finishes.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		} else {
			if(isScrollStoped){
				isScrollStoped = false;
				// 延迟刷新adapter数据
				if(!isLoadEnd){
					// Only an animation started by a refresh path sets isScrollStoped, so plain
					// spring-backs never post the refresh message.
					mHandler.sendEmptyMessageDelayed(0, timeInterval);
				}
			}
		}
		// Lets dispatchTouchEvent handle touches again once the animation has ended.
		isFristTouch = mScroller.isFinished();
	}
	
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		switch (event.getAction()) {
		// An up event that reaches this view marks a partly pulled end as its edge state, so
		// startScroll settles it even when no child took the gesture.
		case MotionEvent.ACTION_UP:
			// 如果到顶部和底部的边界，赋予相应的状态
			if (getScrollY() - topViewHeight < 0) {
				isScrollToTop = true;
			}
			if (getScrollY() > bottomViewHeight) {
				isScrollFarTop = true;
			}
			startScroll();
			break;
		default:
			break;
		}
		// Always consuming the event keeps the later events of the gesture coming to this view.
		return true;
	}
	
}
