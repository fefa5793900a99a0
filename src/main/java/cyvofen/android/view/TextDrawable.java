/*
 * Draws its text centred in the drawable's bounds with one shared Paint. Changes to colour, size,
 * alpha and filter all go through that Paint and call invalidateSelf, so the host redraws. The
 * intrinsic size is measured from the current text and font, so a view can size itself around the
 * drawable. The attribute constructor reads text, position, colour and size from XML. It marks the
 * drawable as set only when both a text and a non-zero position are given.
 */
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
 * 用图标字体 (assets/iconfont.ttf) 画一个字符的 Drawable, 文字大小以 sp 计.
 * 由属性构造时, drawableWhere 为图标相对文字的位置: 1 = 上, 2 = 下, 3 = 左, 4 = 右.
 */
public class TextDrawable extends Drawable {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private boolean hasDrawableSet;
    private int drawableWhere;

    public TextDrawable(Context context) {
        this.context = context;
        paint.setColor(0xff000000);
        paint.setTextAlign(Paint.Align.CENTER);
        try {
            // Typeface.createFromAsset throws a RuntimeException when the asset is missing or
            // unreadable, so the default typeface is used instead.
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "iconfont.ttf"));
        } catch (RuntimeException e) {
            paint.setTypeface(Typeface.DEFAULT);
        }
        // setTextSize treats 16 as sp and converts it with the display metrics, so the pixel size
        // grows with the user's font scale.
        setTextSize(16);
    }

    public TextDrawable(Context context, AttributeSet attrs) {
        this(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextDrawable);
        String drawableText = ta.getString(R.styleable.TextDrawable_drawableText);
        drawableWhere = ta.getInt(R.styleable.TextDrawable_drawableWhere, 0);
        setTextColor(ta.getColor(R.styleable.TextDrawable_drawableTextColor, 0xff000000));
        // getDimension already returns pixels, so a size from XML goes to the Paint directly;
        // passing it to setTextSize would scale it as sp a second time. A size of 0 or a missing
        // attribute keeps the 16 sp from the other constructor.
        float size = ta.getDimension(R.styleable.TextDrawable_drawableTextSize, 0);
        ta.recycle();
        if (size > 0) {
            paint.setTextSize(size);
        }
        if (drawableText != null && drawableText.length() > 0) {
            setText(drawableText);
            hasDrawableSet = drawableWhere != 0;
        }
    }

    public boolean isHasDrawableSet() {
        return hasDrawableSet;
    }

    public int getDrawableWhere() {
        return drawableWhere;
    }

    public void setText(char c) {
        setText(String.valueOf(c));
    }

    public void setText(CharSequence text) {
        // Null becomes an empty string, so measuring and drawing never see null.
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics()));
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) Math.ceil(paint.measureText(text, 0, text.length()));
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.bottom - fm.top;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative and descent positive, so half their sum moves the baseline to centre
        // the glyph vertically: ascent -12 and descent 4 put the baseline 4 px below the bounds'
        // centre. x is the centre because the Paint aligns text to CENTER.
        float baseline = bounds.exactCenterY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, 0, text.length(), bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
