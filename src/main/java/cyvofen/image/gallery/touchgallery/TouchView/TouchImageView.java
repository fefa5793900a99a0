/*
 * An ImageView that draws its picture rotated and scaled about its centre. Two taps in quick
 * succession toggle the scale between 1 and 2. GalleryViewPager reads getScale to decide whether
 * to turn pages, and the measured size goes to an optional listener.
 */
package cyvofen.image.gallery.touchgallery.TouchView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Picture page of the gallery pager: fits its picture, doubles it on a double tap (and back), can
 * be turned in steps of 90 degrees, and tells a listener its measured size.
 */
public class TouchImageView extends ImageView {

	/**
	 * The most milliseconds between two finger-up events that still count as a double tap.
	 */
	private static final long DOUBLE_TAP_TIMEOUT = 300;

	private OnMeasureListener onMeasureListener;
	private int rotationAngle;
	/**
	 * Only ever 1 or 2.
	 */
	private float scale = 1f;
	/**
	 * Event time of the last single tap. It is reset to 0 after a double tap, so a third tap
	 * starts a new count.
	 */
	private long lastTapTime;

	public TouchImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
		this.onMeasureListener = onMeasureListener;
	}

	/** Turns the picture to the given angle in degrees (0, 90, 180 or 270). */
	public void setRotationAngle(int rotationAngle) {
		this.rotationAngle = rotationAngle;
		invalidate();
	}

	public int getRotationAngle() {
		return rotationAngle;
	}

	public float getScale() {
		return scale;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (onMeasureListener != null) {
			onMeasureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only finger-up events count; returning true keeps the whole gesture coming to this view.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			long now = event.getEventTime();
			// Example: ups at 1000 and 1200 ms are 200 apart, under 300, so the scale goes from 1
			// to 2. The first of the two taps has already run performClick.
			if (now - lastTapTime < DOUBLE_TAP_TIMEOUT) {
				scale = scale > 1f ? 1f : 2f;
				lastTapTime = 0;
				invalidate();
			} else {
				lastTapTime = now;
				performClick();
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Saved and restored so the rotation and the scale affect only this view's picture.
		int save = canvas.save();
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Rotates and then scales around the centre; at scale 2 the centre stays in place and the
		// edges are cut off.
		canvas.rotate(rotationAngle, cx, cy);
		canvas.scale(scale, scale, cx, cy);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}

	public interface OnMeasureListener {
		public void onMeasureSize(int width, int height);
	}
}
