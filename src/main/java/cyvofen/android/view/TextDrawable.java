package cyvofen.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import cyvofen.service.R;

/**
 * A drawable that draws a text, usually one glyph of the icon font (assets/iconfont.ttf, the
 * default typeface where the app has none), in a colour and size. From a layout it reads its text,
 * size, colour and side (drawableWhere: 1 top, 2 bottom, 3 left, 4 right) from the TextDrawable
 * attributes.
 */
public class TextDrawable extends Drawable {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Context context;
	private CharSequence text = "";
	private int drawableWhere;
	private boolean hasDrawableSet;

	public TextDrawable(Context context) {
		this.context = context;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xff000000);
		paint.setTypeface(iconTypeface(context));
		setTextSize(16);
	}

	public TextDrawable(Context context, AttributeSet attrs) {
		this(context);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextDrawable);
		String drawableText = ta.getString(R.styleable.TextDrawable_drawableText);
		if (drawableText != null) {
			setText(drawableText);
			hasDrawableSet = true;
		}
		drawableWhere = ta.getInt(R.styleable.TextDrawable_drawableWhere, 3);
		paint.setColor(ta.getColor(R.styleable.TextDrawable_drawableTextColor, paint.getColor()));
		float size = ta.getDimension(R.styleable.TextDrawable_drawableTextSize, 0);
		if (size > 0) {
			paint.setTextSize(size);
			updateBounds();
		}
		ta.recycle();
	}

	private static Typeface iconTypeface(Context context) {
		try {
			return Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
		} catch (RuntimeException e) {
			return Typeface.DEFAULT;
		}
	}

	public boolean isHasDrawableSet() {
		return hasDrawableSet;
	}

	public int getDrawableWhere() {
		return drawableWhere;
	}

	public void setText(CharSequence text) {
		this.text = text == null ? "" : text;
		updateBounds();
		invalidateSelf();
	}

	public void setText(char glyph) {
		setText(String.valueOf(glyph));
	}

	public void setTextColor(int color) {
		paint.setColor(color);
		invalidateSelf();
	}

	/** The size in sp. */
	public void setTextSize(float size) {
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				context.getResources().getDisplayMetrics()));
		updateBounds();
		invalidateSelf();
	}

	private void updateBounds() {
		setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
	}

	@Override
	public int getIntrinsicWidth() {
		return (int) Math.ceil(paint.measureText(text, 0, text.length()));
	}

	@Override
	public int getIntrinsicHeight() {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.bottom - fm.top);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		Paint.FontMetrics fm = paint.getFontMetrics();
		float y = bounds.centerY() - (fm.ascent + fm.descent) / 2;
		canvas.drawText(text, 0, text.length(), bounds.centerX(), y, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
