/*
 * Draws one icon bitmap, places it near the bottom-left on its first draw, lets the user drag it
 * and treats a short tap on it as a click. A press inside the bitmap starts a thread that counts
 * up in a tight loop until release. On a release close to the press point, a small enough count
 * either finishes the hosting activity or starts the intent given to myOnTouch.
 */
package cyvofen.cdpm.frame.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cyvofen.cdpm.service.R;

public class ViewMobleIcon extends View {

    public ViewMobleIcon(Context context, AttributeSet attrs) {
	super(context, attrs);
	this.context = context;
	paint = new Paint();
	paint.setAntiAlias(true);
	bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.moble_icon);
	bitmapWidth = bitmap.getWidth();
	bitmapHeight= bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
	super.onDraw(canvas);
	// clear the background to transparent
	canvas.drawARGB(0, 0, 0, 0);
	// define the first beginning
	if (isFirstRendering) {
	    // Size is taken on the first draw, once layout has given the view its dimensions;
	    // initRendering needs the height.
	    monitorWidth = getWidth();
	    monitorHeight = getHeight();
	    initRendering();
	    isFirstRendering = false;
	}
	// draw the bitmap
	canvas.drawBitmap(bitmap, bitmapLeftTopForX, bitmapLeftTopForY, paint);
    }
    
    public boolean myOnTouch(MotionEvent event, Intent intent) {
	
	this.intent = intent;
	
	return onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
	//judge the touch is valid according bitmap width and height
	switch (event.getAction()) {
	case MotionEvent.ACTION_DOWN:
	    // save down X and Y
	    saveX = event.getX();
	    saveY = event.getY();
	    // decide the touch is in the bitmap
	    if (bitmapLeftTopForX <= saveX
		    && bitmapLeftTopForX + bitmapWidth >= saveX
		    && bitmapLeftTopForY <= saveY
		    && bitmapLeftTopForY + bitmapHeight >= saveY) {
		onTouchDownTime = 0;
		threadOnClickedTiming = new ThreadOnClickedTiming();
		threadOnClickedTiming.start();
		effective = true;
	    } else {
		return false;
	    }
	    break;
	case MotionEvent.ACTION_UP:
	    float saveUpX = event.getX();
	    float saveUpY = event.getY();
	    // Expects the thread from an in-bitmap ACTION_DOWN; a release within 50 px of the press on
	    // both axes counts as a tap, e.g. down at 100,100 and up at 140,130.
	    threadOnClickedTiming.setGoOn(false);
	    threadOnClickedTiming = null;
	    if (Math.abs(saveX - saveUpX) <= 50 && Math.abs(saveY - saveUpY) <= 50) {
		onClicked(effective);
	    }
	    effective = false;
	    break;
	case MotionEvent.ACTION_MOVE:
	    if (!effective) {
		break;
	    }
	    float moveX = event.getX();
	    float moveY = event.getY();
	    // Moves within half the bitmap size of its top-left corner are ignored; with an 80 px wide
	    // bitmap at x 100, x between 60 and 140 leaves it in place.
	    if (Math.abs(moveX - bitmapLeftTopForX) < bitmapWidth / 2
		    && Math.abs(moveY - bitmapLeftTopForY) < bitmapHeight / 2) {
		break;
	    }
	    invallidatePost(moveX, moveY);
	    break;
	case MotionEvent.ACTION_CANCEL:
	    if (threadOnClickedTiming != null) {
		threadOnClickedTiming.setGoOn(false);
		threadOnClickedTiming = null;
	    }
	    effective = false;
	    onTouchDownTime = 0;
	    break;
	default:
	    break;
	}
	return true;
    }

    private void invallidatePost(float x, float y) {
	// The bitmap is centred on the finger and clamped into the view: width 480, bitmap 80, finger
	// at 470 gives 430, clamped to 400.
	bitmapLeftTopForX = x - bitmapWidth / 2;
	bitmapLeftTopForX = (bitmapLeftTopForX < 0) ? 0 : bitmapLeftTopForX;
	bitmapLeftTopForX = (bitmapLeftTopForX + bitmapWidth > monitorWidth) ? (monitorWidth - bitmapWidth)
		: bitmapLeftTopForX;
	bitmapLeftTopForY = y - bitmapHeight / 2;
	bitmapLeftTopForY = (bitmapLeftTopForY < 0) ? 0 : bitmapLeftTopForY;
	bitmapLeftTopForY = (bitmapLeftTopForY + bitmapHeight > monitorHeight) ? (monitorHeight - bitmapHeight)
		: bitmapLeftTopForY;
	postInvalidate();
    }

    /**
     * define first draw the moble bitmap in the bottom left
     */
    private void initRendering() {
	bitmapLeftTopForX = 10;
	// Placed 10 px from the left and bottom edges.
	bitmapLeftTopForY = monitorHeight - bitmapHeight - 10;
	postInvalidate();
    }

    /**
     * define onclick event
     */
    private void onClicked(boolean effective) {
	// A click needs a positive count from the timing thread, a live press, an intent, and a count
	// under 6000000 up to API 17 or under 25000000 above it.
	if (onTouchDownTime > 0
		&& effective
		&& intent != null
		&& ((onTouchDownTime < 6000000 && Build.VERSION.SDK_INT <= 17) 
		 || (onTouchDownTime < 25000000 && Build.VERSION.SDK_INT > 17))) {
	    // With the fromAvatar extra set, the context, which must be an Activity, is finished
	    // instead of starting the intent.
	    if(intent.getBooleanExtra("fromAvatar", false)){
		((Activity) context).finish();
	    }else{
		context.startActivity(intent);
	    }
	}
	if (threadOnClickedTiming != null) {
	    threadOnClickedTiming.setGoOn(false);
	}
	onTouchDownTime = 0;
    }

    private boolean isFirstRendering = true;
    private Paint paint;
    private Bitmap bitmap;
    private float bitmapWidth;
    private float bitmapHeight;
    private float monitorWidth;
    private float monitorHeight;
    private float bitmapLeftTopForX;
    private float bitmapLeftTopForY;
    private float saveX;
    private float saveY;
    private Context context;
    private Intent intent;

    /**
     * Volatile so the UI thread reads the count written by the timing thread.
     */
    private volatile int onTouchDownTime;
    private boolean effective = false;
    private ThreadOnClickedTiming threadOnClickedTiming;

    private class ThreadOnClickedTiming extends Thread {
	private volatile boolean isGoOn = true;

	public void run() {
	    // Spins without sleeping until setGoOn(false) is called.
	    while (isGoOn) {
		onTouchDownTime++;
	    }
	}

	/**
	 * @param isGoOn
	 *            the isGoOn to set
	 */
	public void setGoOn(boolean isGoOn) {
	    this.isGoOn = isGoOn;
	}
    }
}
