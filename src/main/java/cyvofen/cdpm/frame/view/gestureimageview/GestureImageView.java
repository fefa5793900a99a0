/*
 * Keeps the displayed image's transform in one Matrix that pinch and drag gestures change
 * directly, while scale tracks the zoom separately so it can be clamped. Touch events go to a
 * ScaleGestureDetector and, when no pinch is running, to a GestureDetector. A scroll moves the
 * matrix, a fling starts a FlingAnimation that moves it frame by frame, and a new touch stops that
 * animation. The listener, when set, hears the touch point, the new scale and the new translation.
 */
package cyvofen.cdpm.frame.view.gestureimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可以双指缩放、拖动和惯性滑动的图片视图. 缩放范围 1～5 倍, 单击仍触发 OnClickListener.
 */
public class GestureImageView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 5f;

    private final Matrix imageMatrix = new Matrix();
    private float scale = 1f;
    private GestureImageViewListener gestureImageViewListener;
    private Animation animation;
    private long lastAnimationTime;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamping the product and then using newScale / scale as the factor keeps the
                // matrix and scale in step. At 4.5, a factor of 1.5 would reach 6.75, so it is cut
                // to 5 and the matrix is scaled by 5 / 4.5, about 1.11.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = newScale / scale;
                scale = newScale;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                if (gestureImageViewListener != null) {
                    gestureImageViewListener.onScale(scale);
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Clearing animation stops a running fling, because its next step finds null and
                // returns.
                animation = null;
                if (gestureImageViewListener != null) {
                    gestureImageViewListener.onTouch(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // GestureDetector calls this once the double-tap timeout has passed, so the click
                // listener runs after a plain single tap.
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the last position minus the new one, so they are negated to
                // move the image with the finger.
                moveBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                FlingAnimation fling = new FlingAnimation();
                fling.setVelocityX(velocityX);
                fling.setVelocityY(velocityY);
                fling.setListener(new FlingAnimationListener() {
                    @Override
                    public void onMove(float dX, float dY) {
                        moveBy(dX, dY);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                animate(fling);
                return true;
            }
        });
    }

    public void setGestureImageViewListener(GestureImageViewListener gestureImageViewListener) {
        this.gestureImageViewListener = gestureImageViewListener;
    }

    public float getScale() {
        return scale;
    }

    /** 运行一个动画, 直到它的 update 返回 false */
    public void animate(Animation animation) {
        // Replacing the field makes an animation already running drop out at its next step. The
        // clock is reset so the first update gets the delay until the first frame.
        this.animation = animation;
        lastAnimationTime = System.currentTimeMillis();
        postOnAnimation(animationStep);
    }

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            Animation current = animation;
            if (current == null) {
                return;
            }
            long now = System.currentTimeMillis();
            // update receives the milliseconds since the previous step and returns whether it
            // wants another frame.
            boolean going = current.update(GestureImageView.this, now - lastAnimationTime);
            lastAnimationTime = now;
            // Both checks compare against the snapshot. If update or a touch swaps or clears
            // animation in the meantime, this step neither reposts nor clears the newer value.
            if (going && animation == current) {
                postOnAnimation(this);
            } else if (animation == current) {
                animation = null;
            }
        }
    };

    private void moveBy(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
        if (gestureImageViewListener != null) {
            float[] values = new float[9];
            imageMatrix.getValues(values);
            // The translation is read back from the matrix values, so the listener gets the
            // image's offset after the move rather than the delta.
            gestureImageViewListener.onPosition(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The GestureDetector is skipped during a pinch so two-finger movement does not also
        // scroll or fling. Returning true keeps the rest of each gesture coming to this view.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
