/*
 * Hosts the activity content and slides it right to reveal a navigation view behind it, either by
 * an edge drag or by setMenuVisible. Touches pass through onInterceptTouchEvent, which decides on
 * ACTION_DOWN whether a drag starts, then onTouchEvent, which moves the container and on release
 * picks open or closed. startAnimation then steps the left margin toward 0 or 300dp, and
 * onAnimation blocks all touch handling until it finishes.
 */
package cyvofen.cdpm.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class DecorContainer extends FrameLayout {
	/**
	 * Pixel thresholds scale with screen density, so 15dp is 45 px at density 3.
	 */
	private final float density = getResources().getDisplayMetrics().density;

	private final float dp15 = 15 * density;
	private final float dp30 = 30 * density;
	private final float dp60 = 60 * density;
	private final float dp300 = 300 * density;

	private boolean isBeingDragged;
	private boolean onAnimation;
	private boolean menuVisible;
	private float left;
	private View navigation;

	public DecorContainer(Context context) {
		super(context);
	}

	public DecorContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DecorContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		if(onAnimation)
			return false;
		
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if(menuVisible){
				isBeingDragged = false;
				setMenuVisible(false);
				return true;
			}
			// Only a press within 15dp of the screen's left edge and more than 60dp below its top
			// starts a drag; raw coordinates make this independent of where the container sits.
			if (ev.getRawX() < dp15 && ev.getRawY() > dp60) {
				isBeingDragged = true;
			} else {
				isBeingDragged = false;
			}
		}

		return result || isBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if(onAnimation)
			return false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return isBeingDragged;
		case MotionEvent.ACTION_MOVE: {
			showNavigation();
			// The content follows the finger at half speed: a finger at 100dp puts the left edge
			// at 50dp, and past a finger position of 600dp the layout stops updating.
			left = event.getRawX() / 2;
			if (left < dp300) {
				layoutContainer(left);
			}
			return true;
		}
		case MotionEvent.ACTION_UP: {
			// Release opens the menu once the edge passed 30dp, that is once the finger moved
			// beyond 60dp.
			setMenuVisible(left > dp30);
			isBeingDragged = false;
			return true;
		}
		}

		return false;
	}

	public void setNavigation(View navigation) {
		this.navigation = navigation;
	}

	public void setMenuVisible(boolean visible) {
		menuVisible = visible;
		startAnimation();
	}

	public boolean isMenuVisible() {
		return menuVisible;
	}

	private void startAnimation() {
		onAnimation = true;
		
		// Each tick moves 60dp from the current position and re-posts itself after 3 ms; from 0 it
		// visits 60, 120, 180, 240 and then snaps to 300dp.
		final float leftAnimation = menuVisible? getLeft() + dp60: getLeft() - dp60;
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (menuVisible) {
					showNavigation();
					if (leftAnimation < dp300) {
						layoutContainer(leftAnimation);
						startAnimation();
					} else {
						layoutContainer(dp300);
						onAnimation = false;
					}
				} else {
					if(leftAnimation > 0){
						layoutContainer(leftAnimation);
						startAnimation();
					}else{
						hideNavigation();
						layoutContainer(0);
						onAnimation = false;
					}
				}

			}
		}, 3);

	}
	
	private void showNavigation(){
		if(navigation != null){
			navigation.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideNavigation(){
		if(navigation != null){
			navigation.setVisibility(View.INVISIBLE);
		}
	}

	private void layoutContainer(float left) {
		// Requires the parent to be a RelativeLayout; the negative right margin shifts the view
		// without shrinking its width.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
		params.leftMargin = (int) left;
		params.rightMargin = -(int) left;
		setLayoutParams(params);
	}

}
