/*
 * Stand-in for PhotoView (uk.co.senab.photoview), the zoomable ImageView library, which no registry
 * here serves: an ImageView that fits its picture and doubles it on a double tap (and back).
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final long DOUBLE_TAP_TIMEOUT = 300;

    private float scale = 1f;
    private long lastTapTime;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public float getScale() {
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long now = event.getEventTime();
            if (now - lastTapTime < DOUBLE_TAP_TIMEOUT) {
                // Unlike the library, which zooms about the tapped point and allows pinch and pan,
                // this stub toggles 1 and 2 about the centre.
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
        int save = canvas.save();
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
