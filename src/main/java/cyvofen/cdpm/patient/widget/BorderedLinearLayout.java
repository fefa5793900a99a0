/*
 * Draws chosen border edges on top of a LinearLayout's normal drawing. Callers OR the four DRAW_
 * flags into setDrawLines and set a colour and a width. The width starts negative, so nothing is
 * drawn until setBorderLineWidth gets a positive value.
 */
package cyvofen.cdpm.patient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.LinearLayout;

import cyvofen.cdpm.patient.utils.CommonUtil;

public class BorderedLinearLayout extends LinearLayout {
	
	public static final int DRAW_LEFT_LINE = 0x01;
	public static final int DRAW_TOP_LINE = 0x02;
	public static final int DRAW_RIGHT_LINE = 0x04;
	public static final int DRAW_BOTTOM_LINE = 0x08;
	
	private Context mContext = null;
	private int mLineBitMask = 0;
	private int mColor = 0;
	/**
	 * Any value of zero or below turns the border off in onDraw.
	 */
	private int mLineWidth = -99999;
	
	public BorderedLinearLayout(Context context) {
		super(context);
		mContext = context;
	}
	
	public void setDrawLines(int lineBitMask) {
		mLineBitMask = lineBitMask;
	}
	public void setBorderLineColor(int color) {
		mColor = color;
	}
	public void setBorderLineWidth(int lineWidth) {
		mLineWidth = lineWidth;
	}
	
	@Override
    protected void onDraw (Canvas canvas) {
    	super.onDraw(canvas);
    	if (mLineWidth > 0) {
    		Paint paint = new Paint();
    		paint.setStyle(Paint.Style.STROKE);

    		paint.setColor(mColor);
    		paint.setStrokeWidth(mLineWidth);
    		
			if ((mLineBitMask & DRAW_LEFT_LINE) > 0)	canvas.drawLine(0, 0, 0, getHeight()-1, paint);
			if ((mLineBitMask & DRAW_TOP_LINE) > 0)	canvas.drawLine(0, 0, getWidth()-1, 0, paint);
			// For even widths, the right and bottom edges use a stroke narrowed by one dip,
			// converted to pixels by CommonUtil.dip2px. The left and top edges keep the full
			// width.
			if (mLineWidth % 2 == 0) paint.setStrokeWidth(mLineWidth-CommonUtil.dip2px(mContext, 1));
			if ((mLineBitMask & DRAW_RIGHT_LINE) > 0)	canvas.drawLine(getWidth()-1, 0, getWidth()-1, getHeight(), paint);
			if ((mLineBitMask & DRAW_BOTTOM_LINE) > 0)	canvas.drawLine(0, getHeight()-1, getWidth()-1, getHeight()-1, paint);
    	}

    }
}
