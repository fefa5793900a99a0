/*
 * A RelativeLayout that uses touch to drag its child slider_icon sideways and reports, through a
 * Handler the screen supplies, when the knob is released near the right edge. A drag starts only
 * on a press left of the knob's right edge. The knob follows the finger by translation and never
 * goes left of its start. On release it snaps back whether or not it unlocked.
 */
package cyvofen.cdpm.sport.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cyvofen.cdpm.sport.R;

/**
 * The slide-to-unlock bar of a locked exercise screen: dragging its knob (slider_icon) to the
 * right end sends MSG_LOCK_SUCESS (1) to the screen's handler; let go earlier, the knob goes back.
 */
public class SliderRelativeLayout extends RelativeLayout {

	public static final int MSG_LOCK_SUCESS = 0x01;

	private Handler mainHandler;
	private View sliderIcon;
	private float downX;
	private boolean dragging;

	public SliderRelativeLayout(Context context) {
		super(context);
	}

	public SliderRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMainHandler(Handler handler) {
		mainHandler = handler;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Looked up once the children are inflated; if there is none, touches go to RelativeLayout
		// unchanged.
		sliderIcon = findViewById(R.id.slider_icon);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (sliderIcon == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			// Returning false for a press right of the knob means this view gets no further events
			// of that gesture.
			dragging = downX <= sliderIcon.getRight();
			return dragging;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// Only the translation changes, so getRight still gives the untranslated edge and
				// the translation is added to it below.
				sliderIcon.setTranslationX(Math.max(0, event.getX() - downX));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Unlocks when the knob's shifted right edge comes within half its width of the
			// layout's right edge; e.g. with a layout 600 wide and a knob 100 wide, the edge must
			// reach 550. A cancel is judged the same way as a release.
			boolean unlocked = dragging && sliderIcon.getRight() + sliderIcon.getTranslationX() >= getWidth() - sliderIcon.getWidth() / 2;
			sliderIcon.setTranslationX(0);
			dragging = false;
			if (unlocked && mainHandler != null) {
				// Nothing is sent without a handler, so setMainHandler must be called before the
				// bar is used.
				mainHandler.sendEmptyMessage(MSG_LOCK_SUCESS);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
