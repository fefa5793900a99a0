/*
 * Shows a center-cropped avatar that darkens under a translucent black overlay while touched.
 * onTouchEvent records the press in two flags and asks for a redraw. onDraw paints the overlay
 * over the image when those flags or the view's own pressed state call for it, unless noTouch is
 * set.
 */
package cyvofen.im.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import cyvofen.im.chat.adapter.ListItemImageView;

public class AvatarImageView extends ListItemImageView {

	/**
	 * One Paint is reused for every overlay; it is reset before each use so no earlier settings
	 * carry over.
	 */
	private final Paint mPaint = new Paint();
	private boolean isPressed;
	/**
	 * Set on each down or move and cleared once the overlay is painted, so the flag path paints
	 * once per touch event.
	 */
	private boolean draw;
	/**
	 * Public switch that turns off the overlay; touches still reach the superclass.
	 */
	public boolean noTouch;

	public AvatarImageView(Context context) {
		super(context);
		setScaleType(ImageView.ScaleType.CENTER_CROP);
		isPressed = false;
		draw = false;
		noTouch = false;
	}

	public AvatarImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ImageView.ScaleType.CENTER_CROP);
		isPressed = false;
		draw = false;
		noTouch = false;
	}

	public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ImageView.ScaleType.CENTER_CROP);
		isPressed = false;
		draw = false;
		noTouch = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Either the flag pair from onTouchEvent or the framework's pressed state is enough to
		// show the overlay.
		if (!noTouch && ((isPressed && draw) || isPressed())) {
			mPaint.reset();
			// Alpha 50 of 255 is about a 20% black tint over the whole view.
			mPaint.setColor(Color.argb(50, 0, 0, 0));
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
			draw = false;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			isPressed = true;
			draw = true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			isPressed = true;
			draw = true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			isPressed = false;
		}
		// Redraw before delegating so the overlay follows the new flags; the superclass result is
		// returned so normal click handling still applies.
		invalidate();
		return super.onTouchEvent(event);
	}
}
