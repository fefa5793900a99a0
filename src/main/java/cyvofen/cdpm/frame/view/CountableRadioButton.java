/*
 * A radio button that can draw a small red dot and a rounded count badge over its normal content.
 * Each draw first lays out countRectF from the view width and top padding, then paints the dot,
 * then, when counting is on and the count is positive, a white-bordered red pill with the number.
 * All shapes share one paint that is reset before each use.
 */
package cyvofen.cdpm.frame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import cyvofen.android.view.XKTtfIconRadioButton;
import cyvofen.cdpm.service.R;

public class CountableRadioButton extends XKTtfIconRadioButton{
    
    
    public CountableRadioButton(Context context){
				this (context, null);
    }
    
    public CountableRadioButton(Context context, AttributeSet attrs){
				this(context, attrs, 0);
    }
    
    public CountableRadioButton(Context context, AttributeSet attrs, int defStyleAttr){
				super(context, attrs, defStyleAttr);

				setClickable(true);

				isCountable = false; // default false
				countNum = 0;
				showRedPoint = false;

				// Badge sizes are fixed dp amounts converted to pixels once; at density 2, $3dp is
				// 6, $8dp is 16 and $15dp is 30.
				density = getContext().getResources().getDisplayMetrics().density;

				$3dp = density * 3;
				$8dp = density * 8;
				$15dp = density * 15;

				countRectF = new RectF();

				mPaint = new AntiAliasPaint();

				TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountableView);
				// The isCountable attribute of the CountableView styleable, false when absent,
				// goes through setCountable rather than straight into the field.
				boolean isCountable = typedArray.getBoolean(R.styleable.CountableView_isCountable, false); // default false;

				setCountable(isCountable);

				typedArray.recycle();
    }
    
    private boolean isCountable(){
	
	return isCountable;
    }

    public void setCountable(boolean isCountable){

	this.isCountable = isCountable;

	// Only turning counting off requests a redraw here.
	if (!this.isCountable)
	    invalidate();
    }

    public void setCountNum(int countNum){

	this.countNum = countNum;

	invalidate();
    }

    public int getCountNum(){

	return countNum;
    }

    public void setShowRedPoint(boolean flag){
	showRedPoint = flag;
	invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas){

	super.onDraw(canvas);

	// paddingRight holds the full view width, not a padding; every badge x position is measured
	// from it.
	final float paddingRight = getWidth();

	final float paddingTop = getPaddingTop();

	final float $radius = $8dp;

	if(showRedPoint) {
	    drawRedPoint(paddingRight, paddingTop, $radius, canvas, mPaint);
	}

	if(isCountable() && getCountNum() > 0) {
	    drawCount(paddingRight, paddingTop, $radius, canvas, mPaint);
	}

    }

    private void drawRedPoint(float paddingRight, float paddingTop, float $radius, Canvas canvas, Paint mPaint){
	setOnDrawParameter(paddingRight, paddingTop, $radius);
	
	drawRedPointBackground(countRectF.centerX(), countRectF.centerY(), $radius, canvas, mPaint);
    }
    
    private void drawCount(float paddingRight, float paddingTop, float $radius, Canvas canvas, Paint mPaint){

	setOnDrawParameter(paddingRight, paddingTop, $radius);

	// The 5 px border is stroked before the fill, so the fill covers its inner half and only the
	// outer part shows as a white rim.
	drawCountBorder(paddingRight, paddingTop, $radius, canvas, mPaint);
	
	drawCountBackground(paddingRight, paddingTop, $radius, canvas, mPaint);
	
	drawCountNumText(paddingRight, paddingTop, $radius, canvas ,mPaint);
    }
    
    private void setOnDrawParameter(float paddingRight, float paddingTop, float $radius){
	
	final float left, top, right, bottom;
	// before API 11 the badge sits at the right edge, later at the center
	if(Build.VERSION.SDK_INT < 11) {
	    
	    // At density 2, width 200 and zero top padding this gives left 122, top 6, right 184,
	    // bottom 38, ending one radius short of the right edge.
	    left = paddingRight - $radius - ($radius * 2 + $15dp);
	    top = paddingTop + $3dp;
	    right = paddingRight - $radius;
	    bottom = paddingTop + $radius * 2 + $3dp;
	}
	else {
	    // The same numbers give left 94 and right 156, starting just left of the middle; in both
	    // branches the width is twice the radius plus $15dp.
	    left = paddingRight / 2 - $3dp;
	    top = paddingTop + $3dp;
	    right = paddingRight / 2 - $3dp + $radius * 2 + $15dp;
	    bottom = paddingTop + $radius * 2 + $3dp;
	}
	
	countRectF.set(left, top, right, bottom);
    }
    
    private void drawCountBorder(float paddingRight, float paddingTop, float $radius, Canvas canvas, Paint mPaint){
	
	// Each step resets the shared paint so the previous style does not leak; on the AntiAliasPaint
	// instance reset keeps anti-aliasing and drops any shader.
	mPaint.reset();
	mPaint.setColor(COUNT_BG_BORDER_COLOR);
	mPaint.setStyle(Paint.Style.STROKE);
	mPaint.setStrokeWidth(5);
	
	canvas.drawRoundRect(countRectF, $radius, $radius, mPaint);
    }
    
    private void drawCountBackground(float paddingRight, float paddingTop, float $radius, Canvas canvas, Paint mPaint){
	
	mPaint.reset();
	mPaint.setColor(COUNT_BG_COLOR);
	mPaint.setStyle(Paint.Style.FILL);
	
	canvas.drawRoundRect(countRectF, $radius, $radius, mPaint);
    }
    
    private void drawCountNumText(float paddingRight, float paddingTop, float $radius, Canvas canvas, Paint mPaint){
	
	mPaint.reset();
	mPaint.setTextSize($radius * 2);
	mPaint.setTextAlign(Paint.Align.CENTER);
	mPaint.setTypeface(Typeface.defaultFromStyle(COUNT_TEXT_STYLE));
	mPaint.setColor(COUNT_NUM_COLOR);
	
	// The baseline sits at paddingTop plus twice the radius, 3dp above the badge bottom; at
	// density 2 that is y 32 in a 6 to 38 rect.
	canvas.drawText(String.valueOf(getCountNum()), countRectF.centerX(), paddingTop + $radius * 2, mPaint);
    }
    
    private void drawRedPointBackground(float cx, float cy, float radius, Canvas canvas, Paint mPaint){
      mPaint.reset();
      mPaint.setAntiAlias(true);
      mPaint.setColor(COUNT_BG_COLOR);
      mPaint.setStyle(Paint.Style.FILL);
      // The dot uses a fixed $3dp radius centred in countRectF, whatever radius is passed in.
      canvas.drawCircle(cx, cy, $3dp, mPaint);
    }

    private final static int COUNT_BG_COLOR = Color.rgb(241, 101, 100);
    private final static int COUNT_BG_BORDER_COLOR = Color.rgb(255, 255, 255);
    private final static int COUNT_NUM_COLOR = Color.rgb(255, 255, 255);
    private final static int COUNT_TEXT_STYLE = Typeface.ITALIC;

    private boolean isCountable;
    private boolean showRedPoint;
    private int countNum;

    private final float $3dp, $8dp, $15dp, density;

    private RectF countRectF;
    
    private final Paint mPaint;

}
