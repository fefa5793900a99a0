/*
 * The constructor makes the popup its own touch interceptor, so onTouch sees ACTION_OUTSIDE
 * touches and dismisses it. showAsDropUp measures the content and places it by screen coordinates.
 */
package cyvofen.im.chat;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 点击外部自动关闭、可显示在锚点视图上方的弹出窗口
 * 
 */
@SuppressLint("ViewConstructor")
public class IMPopupWindow extends PopupWindow implements View.OnTouchListener {
	private View contentView;

	public IMPopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
		this.contentView = contentView;
		setBackgroundDrawable(new BitmapDrawable());
		setTouchInterceptor(this);
		setTouchable(true);
		setFocusable(true);
		setOutsideTouchable(true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			dismiss();
			return true;
		}
		return false;
	}

	public void showAsDropUp(View anchor, int viewTop) {
		showAsDropUp(anchor, 0, 0, viewTop);
	}

	public void showAsDropUp(View anchor, int xoff, int yoff, int viewTop) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		// A spec of 0 is UNSPECIFIED, so the content reports its natural height.
		contentView.measure(0, 0);
		// For example, an anchor at y 500 with content 300 high and yoff 0 gives 200; a viewTop of
		// 250 raises this to 250, so the popup never starts above viewTop.
		int h = location[1] - contentView.getMeasuredHeight() + yoff;
		h = Math.max(h, viewTop);
		// Gravity 0 places x and y from the screen's top-left.
		showAtLocation(anchor, 0, location[0] + xoff, h);
	}
}
