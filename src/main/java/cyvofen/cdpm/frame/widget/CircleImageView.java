/*
 * Draws the bitmap as a disc the size of the view's shorter side, centred in the view, by filling
 * a circle with a shader over a square copy of the bitmap.
 */
package cyvofen.cdpm.frame.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片 (或背景) 裁成内切圆显示
 */
public class CircleImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 当前显示的图片，没有时为 null */
	public Bitmap getBitmap() {
		Drawable drawable = getDrawable();
		// Other drawable types give null, and onDraw then leaves drawing to ImageView.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		return null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap();
		// With no bitmap or a zero size, ImageView draws as usual; createScaledBitmap would reject
		// a size of 0.
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			super.onDraw(canvas);
			return;
		}
		// A 200×120 view gives size 120. The bitmap is stretched to 120×120 without keeping its
		// aspect ratio, shifted 40 px right, and drawn as a circle of radius 60.
		int size = Math.min(getWidth(), getHeight());
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
		paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// Saving and restoring the canvas keeps the translation from reaching later drawing.
		int saveCount = canvas.save();
		canvas.translate((getWidth() - size) / 2f, (getHeight() - size) / 2f);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		canvas.restoreToCount(saveCount);
	}
}
