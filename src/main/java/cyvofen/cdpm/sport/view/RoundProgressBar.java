/*
 * Custom View that draws progress out of max as a ring or pie: an optional light grey full circle
 * underneath, then an arc in paintColor from the top, sweeping clockwise in proportion to
 * progress. When inflated from XML, max, fill, stroke width, colour, background circle and inner
 * margin come from the RoundProgressBar styleable attributes, with the field values as defaults.
 * The setters are synchronized and use postInvalidate, so they can be called from a thread other
 * than the UI thread.
 */
package cyvofen.cdpm.sport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cyvofen.cdpm.sport.R;

/** A ring that fills clockwise with the progress of an exercise (seconds done of max). */
public class RoundProgressBar extends View {

	private int max = 100;
	private int progress = 0;
	private boolean fill = false;
	private float paintWidth = 10;
	private int paintColor = Color.rgb(0x33, 0x99, 0xdd);
	private boolean showBottom = true;
	/**
	 * Extra margin between the view's edge and the ring, added to half the stroke width.
	 */
	private float insideInterval = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
			max = a.getInteger(R.styleable.RoundProgressBar_max, max);
			fill = a.getBoolean(R.styleable.RoundProgressBar_fill, fill);
			paintWidth = a.getDimension(R.styleable.RoundProgressBar_Paint_Width, paintWidth);
			paintColor = a.getColor(R.styleable.RoundProgressBar_Paint_Color, paintColor);
			showBottom = a.getBoolean(R.styleable.RoundProgressBar_Show_Bottom, showBottom);
			insideInterval = a.getDimension(R.styleable.RoundProgressBar_Inside_Interval, insideInterval);
			// recycle hands the TypedArray back; it must not be read afterwards.
			a.recycle();
		}
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized void setMax(int max) {
		// A max of zero or less becomes 1, which keeps the division in onDraw from dividing by
		// zero.
		this.max = max > 0 ? max : 1;
		postInvalidate();
	}

	public synchronized int getProgress() {
		return progress;
	}

	public synchronized void setProgress(int progress) {
		// Clamped to 0..max; e.g. with max 100, 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Half the stroke lies outside the path, so insetting by half keeps the whole ring inside
		// the view; e.g. a width of 10 and an interval of 4 give an inset of 9.
		float inset = paintWidth / 2 + insideInterval;
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
		if (showBottom) {
			paint.setColor(Color.LTGRAY);
			canvas.drawArc(oval, 0, 360, fill, paint);
		}
		paint.setColor(paintColor);
		// -90 degrees is the top, and the sweep is 360 times the fraction done; e.g. progress 30
		// of max 120 sweeps 90 degrees. With fill true, the centre is used, so a pie slice is
		// drawn.
		canvas.drawArc(oval, -90, 360f * progress / max, fill, paint);
	}
}
