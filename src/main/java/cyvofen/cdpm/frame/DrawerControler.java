/*
 * Drives a panel that the user drags or taps between a collapsed bottom margin (orgMargin) and a
 * fully opened margin of 0, with an arrow image showing which end it rests at. control() runs
 * initView, which hides the panel once the current user has dismissed it three times, and then
 * installs the touch listener. A drag moves both the live LayoutParams margin and the view offset;
 * on release, anim() finishes the move in 9-pixel steps posted to a Handler. inAnimation is shared
 * by the listener and anim so touches are swallowed while a step sequence runs.
 */
package cyvofen.cdpm.frame;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cyvofen.cdpm.service.R;
import cyvofen.frame.Log;

public class DrawerControler{
	
	private ViewGroup viewGroup;//需要移动的第一层view
	private Activity context;
	private Handler handler = new Handler();
	/** 这一次ACTION_MOVE事件的Y值 */
	private float offsetY;
	/** 还是Y值，上一次事件的Y值 */
	private float firstY;
	/** 总的滑动了多少距离 */
	private float totalOffsetY;
	/** 为了防止多次点击，或动画没结束再进行其他操作 */
	private boolean inAnimation;
	/** 可以移动的步进 */
	private static final int moveStep = 9;
	/** 可以移动的标准值，如果滑动得越过此值就动画，失败就返回原点 */
	private static final int canMoveStep = 50;
	/** 要移动的view */
	private View view;
	/**
	 * The panel's own LayoutParams object, changed in place; bottomMargin changes take effect at
	 * the next layout, which is why each change is mirrored by offsetTopAndBottom.
	 */
	private RelativeLayout.LayoutParams rl;
	/**
	 * Bottom margin read at init and treated as the collapsed end; the drag code keeps the margin
	 * between it and 0, so it is expected to be zero or negative.
	 */
	private int orgMargin;
	private ImageView arrow;
	private ImageView cancle;

	public DrawerControler(ViewGroup viewGroup, Activity context, View view){
		this.viewGroup = viewGroup;
		this.context = context;
		this.view = view;
	}
	
	/**
	 * Dismissal counts are stored per user id in the preferences file knowledge_cancale_time, and
	 * the panel is shown while fewer than 3 are recorded.
	 */
	public boolean needShow() {
		SharedPreferences sp = context.getSharedPreferences(
				"knowledge_cancale_time", Activity.MODE_PRIVATE);
		SharedPreferences sp1 = XKApplication.getInstance().getSharedPreferences(
				"user", Activity.MODE_PRIVATE);
		String userId = sp1.getString("userId", "");
		int showCountForThisUser = sp.getInt(userId, 0);
		if (showCountForThisUser >= 3)
			return false;
		return true;
	}
	
	private void initView() {
		if (!needShow()) {
			viewGroup.setVisibility(View.GONE);
			return;
		}

		viewGroup.setVisibility(View.VISIBLE);
		rl = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
		cancle = (ImageView) viewGroup.findViewById(R.id.boood_suger_cancel);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewGroup.setVisibility(View.GONE);
				SharedPreferences sp = context.getSharedPreferences(
						"knowledge_cancale_time", Activity.MODE_PRIVATE);
				SharedPreferences sp1 = XKApplication.getInstance().getSharedPreferences(
						"user", Activity.MODE_PRIVATE);
				String userId = sp1.getString("userId", "");
				int showCountForThisUser = sp.getInt(userId, 0);
				SharedPreferences.Editor editor = sp.edit();
				// Each tap on cancel adds one to this user's count, so after the third tap
				// needShow returns false on later runs.
				editor.putInt(userId, showCountForThisUser + 1);
				editor.commit();
			}
		});
		arrow = (ImageView) viewGroup.findViewById(R.id.dialog_arrow);
		orgMargin = rl.bottomMargin;
	}
	
	public void control(){
		initView();
		viewGroup.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (inAnimation){
					return true;
				}
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					// 设置其背景
					viewGroup.getChildAt(0).setBackgroundColor(Color.parseColor("#c4c4c4"));
					totalOffsetY = offsetY = 0;
					firstY = event.getRawY();
					context.getWindow().getDecorView().invalidate();
				}
					break;
				case MotionEvent.ACTION_MOVE: {
					// Moves only while the margin is inside [orgMargin, 0]; offsetY is positive
					// when the finger goes up, which raises the margin and shifts the view up by
					// the same amount.
					if (rl.bottomMargin <= 0 && rl.bottomMargin >= orgMargin) {
						offsetY = firstY - event.getRawY();
						totalOffsetY += (firstY - event.getRawY());
						firstY = event.getRawY();
						
						// 动作到底，恢复
						if (rl.bottomMargin + offsetY > 0) {
							// A step that would overshoot an end offsets the view only by the
							// remaining distance and clamps the margin; margin -5 with offsetY 8
							// offsets by -5 and sets 0.
							viewGroup.offsetTopAndBottom(rl.bottomMargin);
							view.invalidate();
							rl.bottomMargin = 0;
							arrow.setBackgroundResource(R.drawable.draw_layout_arrow1);
						} else if (rl.bottomMargin + offsetY < orgMargin) {
							viewGroup.offsetTopAndBottom(orgMargin - rl.bottomMargin);
							view.invalidate();
							rl.bottomMargin = orgMargin;
							viewGroup.requestLayout();
							arrow.setBackgroundResource(R.drawable.draw_layout_arrow2);
						} else {// 正常滑动移动一个步数
							rl.bottomMargin += (int)offsetY;
							viewGroup.offsetTopAndBottom((int) -offsetY);
							view.invalidate();
						}
					}
					context.getWindow().getDecorView().invalidate();
				}
					break;
				case MotionEvent.ACTION_CANCEL:
					// 设置其背景
					viewGroup.getChildAt(0).setBackgroundColor(Color.parseColor("#d4d4d4"));
					break;
				case MotionEvent.ACTION_UP: {
					
					// A total movement of 10 px or less counts as a tap that toggles the panel:
					// near 0 it collapses via anim(true), near orgMargin it opens via anim(false),
					// and elsewhere nothing moves.
					if (Math.abs(totalOffsetY) <= 10) {
						// 设置其背景
						viewGroup.getChildAt(0).setBackgroundColor(Color.parseColor("#d4d4d4"));

						if (Math.abs(rl.bottomMargin) <= 10) {
							// 移回初始边距
								anim(true);	
						} else if (Math.abs(rl.bottomMargin - orgMargin) <= 10) {
							// 移到边距0
								anim(false);
							
						}
						return true;
					}
					// A drag that ends strictly between the two ends is finished in the direction
					// getAnimationDirect picks; one resting at an end needs no animation.
					if (rl.bottomMargin < 0 && rl.bottomMargin > orgMargin) {
						anim(getAnimationDirect());
					}

					// 设置其背景
					viewGroup.getChildAt(0).setBackgroundColor(Color.parseColor("#d4d4d4"));
				}
					break;
				default:
					break;
				}
				return true;

			}
		});;
	}
	
	/**
	 * 滑动动作结束后，往哪个方向动画
	 * 
	 * @return true为移回初始边距，false为移到边距0
	 */
	private boolean getAnimationDirect() {
		// Only an upward drag of more than 50 px opens; totalOffsetY 80 returns false (animate to
		// 0), while 30 or any downward drag collapses.
		if (totalOffsetY > 0 && Math.abs(totalOffsetY) > canMoveStep) {
			return false;
		}
		return true;
	}
	
	/**
	 * 滑动动画
	 * 
	 * @param direct true表示移回初始边距，false表示移到边距0
	 */
	private void anim(final boolean direct) {
		// Each call posts a single step, and that step calls anim again until the end is reached,
		// so the steps run one per message-queue turn.
		inAnimation = true;
		if (direct) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					rl.bottomMargin -= moveStep;
					// Stepping down past orgMargin clamps the margin to it, requests layout and
					// shows the collapsed arrow.
					if (rl.bottomMargin < orgMargin) {
						viewGroup.offsetTopAndBottom(orgMargin - rl.bottomMargin);
						view.invalidate();
						viewGroup.setPersistentDrawingCache(ViewGroup.PERSISTENT_NO_CACHE);
						
						rl.bottomMargin = orgMargin;
						viewGroup.requestLayout();
						arrow.setBackgroundResource(R.drawable.draw_layout_arrow2);
					} else {
						viewGroup.offsetTopAndBottom(moveStep);
						view.invalidate();
					}					

					if (rl.bottomMargin > orgMargin) {
						anim(direct);
					} else {
						inAnimation = false;
					}
				}
			});
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					rl.bottomMargin += moveStep;
					if (rl.bottomMargin > 0) {
						// The last step offsets only the distance still left: margin -4 plus 9
						// gives 5, so the view moves up 9 - 5 = 4 px before the margin is clamped
						// to 0.
						viewGroup.offsetTopAndBottom(-(moveStep - rl.bottomMargin));
						view.invalidate();
						Log.e("bottomMarginIF",rl.bottomMargin + "");
						rl.bottomMargin = 0;
						arrow.setBackgroundResource(R.drawable.draw_layout_arrow1);
					} else {
						Log.e("bottomMarginElse",rl.bottomMargin + "");
						viewGroup.offsetTopAndBottom(-moveStep);
						view.invalidate();
					}
					
					if (rl.bottomMargin < 0) {
						anim(direct);
					} else {
						inAnimation = false;
					}
				}
			});
		}
		context.getWindow().getDecorView().invalidate();
	}
}
