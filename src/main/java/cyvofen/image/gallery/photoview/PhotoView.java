/*
 * An ImageView fixed to FIT_CENTER that passes its measured size to an optional listener after
 * each measure pass.
 */
package cyvofen.image.gallery.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Picture page view of the zoom screens: an ImageView that fits its picture and tells a listener
 * its measured size, so pictures are decoded at that size.
 */
public class PhotoView extends ImageView {

	private OnMeasureListener onMeasureListener;

	public PhotoView(Context context) {
		super(context);
		// Set after super has read the attributes, so a scaleType given in XML is overridden.
		setScaleType(ScaleType.FIT_CENTER);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
		this.onMeasureListener = onMeasureListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Reports after super.onMeasure, so the sizes are final; it can fire several times in one
		// layout.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (onMeasureListener != null) {
			onMeasureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
		}
	}

	public interface OnMeasureListener {
		public void onMeasureSize(int width, int height);
	}
}
