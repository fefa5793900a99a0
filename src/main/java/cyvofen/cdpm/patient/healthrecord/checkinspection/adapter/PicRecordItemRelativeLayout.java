/*
 * Paints a nine-patch strip from button_dot along the layout's full height, 20 dp from the left,
 * under the children. The bitmap is decoded once at construction. The rectangle is built at the
 * first draw with a nonzero height and reused after that.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cyvofen.cdpm.patient.R;

public class PicRecordItemRelativeLayout extends RelativeLayout {
	private NinePatch verticalNp;
	private Rect mRect;
	private Bitmap verticalBmp;

	private int leftDistance = dip2px(getContext(), 20);

	public PicRecordItemRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		verticalBmp = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.button_dot);
		verticalNp = new NinePatch(verticalBmp, verticalBmp.getNinePatchChunk(),
				null);

		// Without this a ViewGroup skips onDraw, so the strip would never be painted.
		setWillNotDraw(false);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mRect == null && getHeight() != 0) {
			mRect = new Rect(leftDistance, 0,
					leftDistance + verticalBmp.getWidth(), getHeight());
		}

		if (mRect != null) {
			verticalNp.draw(canvas, mRect);
		}

	}

	public int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest: 20 dp at density 1.5 gives 30.5, cast to 30 px.
		return (int) (dpValue * scale + 0.5f);
	}

}
