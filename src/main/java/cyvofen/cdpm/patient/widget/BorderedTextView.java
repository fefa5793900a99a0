/*
 * Adds optional border lines around a TextView after its text is drawn. The edges come from a bit
 * mask of the DRAW_ flags: for example, DRAW_LEFT_LINE | DRAW_BOTTOM_LINE gives 0x09 and draws
 * only the left and bottom. Colour and width are set separately.
 */
package cyvofen.cdpm.patient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import cyvofen.cdpm.patient.utils.CommonUtil;

public class BorderedTextView extends TextView {

	public static final int DRAW_LEFT_LINE = 0x01;
	public static final int DRAW_TOP_LINE = 0x02;
	public static final int DRAW_RIGHT_LINE = 0x04;
	public static final int DRAW_BOTTOM_LINE = 0x08;
	
	private Context mContext = null;
	
	private int mLineBitMask = 0;
	private int mColor = 0;
	/**
	 * The negative start value stops onDraw from drawing any border until a positive width is set.
	 */
	private int mLineWidth = -99999;
	

	
	
	public BorderedTextView(Context context) {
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
	
	//画线
	@Override
    protected void onDraw (Canvas canvas) {
    	super.onDraw(canvas);
    	if (mLineWidth > 0) {
    		Paint paint = new Paint();
    		paint.setStyle(Paint.Style.STROKE);

    		paint.setColor(mColor);
    		paint.setStrokeWidth(mLineWidth);
    		
			if ((mLineBitMask & DRAW_LEFT_LINE) > 0)	canvas.drawLine(0, 0, 0, getHeight()-1, paint);//左
			if ((mLineBitMask & DRAW_TOP_LINE) > 0)	canvas.drawLine(0, 0, getWidth()-1, 0, paint);//上
			// An even width is cut by one dip in pixels before the right and bottom lines are
			// drawn, so those two edges come out thinner than the left and top.
			if (mLineWidth % 2 == 0) paint.setStrokeWidth(mLineWidth-CommonUtil.dip2px(mContext, 1));
			if ((mLineBitMask & DRAW_RIGHT_LINE) > 0)	canvas.drawLine(getWidth()-1, 0, getWidth()-1, getHeight(), paint);//右
			if ((mLineBitMask & DRAW_BOTTOM_LINE) > 0)	canvas.drawLine(0, getHeight()-1, getWidth()-1, getHeight()-1, paint);//下
    	}

    }
	
}
