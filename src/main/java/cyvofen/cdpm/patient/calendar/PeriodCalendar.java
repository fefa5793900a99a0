/*
 * Draws a grid calendar with two data rows under a header band, using BaseCalendar's helpers for
 * the background, dividers, border and row titles, and adding its own left-column labels and one
 * check mark per element. onMeasure derives a default height from a fixed per-row height. onDraw
 * paints the layers in a fixed order, so labels and marks land on top of the grid. Each element's
 * day of week picks its grid column, and the position of its column title in getColumnTitles()
 * picks its band. Touch events are not consumed.
 */
package cyvofen.cdpm.patient.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PeriodCalendar extends BaseCalendar {
	
	/**
	 * Default height of one grid band in pixels, used only when the parent does not fix the
	 * height; with density 2 this is 120.
	 */
	private final int rowHeight = (int)( 60 * density);

	public PeriodCalendar(Context context) {
		super(context);
		// Each constructor sets two data rows, and the drawing code splits the height into rows+1
		// bands, with band 0 above the data rows.
		setRowsOfCalendar(2);
	}
	
	public PeriodCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setRowsOfCalendar(2);
	}

	public PeriodCalendar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setRowsOfCalendar(2);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specWidthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int specWidthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int specHeightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		int specHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);

		//the default size as wrap_content
		int defaultWidth = 100;
		// With two rows and density 2 this is 120 * 3 = 360 px.
		int defaultHeight = rowHeight * (getRowsOfCalendar()+1);
		
		int width;
		int height;

		if (specWidthMode == View.MeasureSpec.EXACTLY) {
			width = specWidthSize;
		} else {
			width = defaultWidth;
			// AT_MOST only shrinks the default to fit the limit, while UNSPECIFIED keeps the
			// default unclamped.
			if (specWidthMode == View.MeasureSpec.AT_MOST && width > specWidthSize) {
				width = specWidthSize;
			}
		}

		if (specHeightMode == View.MeasureSpec.EXACTLY) {
			height = specHeightSize;
		} else {
			height = defaultHeight;
			if (specHeightMode == View.MeasureSpec.AT_MOST && height > specHeightSize) {
				height = specHeightSize;
			}
		}

		setMeasuredDimension(width, height);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int width = getWidth();
		int height = getHeight();
	
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();
	
		// Padding is subtracted so the grid helpers draw inside it; they also receive the left and
		// top padding as offsets.
		int contentWidth = width - paddingLeft - paddingRight;
		int contentHeight = height - paddingTop - paddingBottom;
		
		//1. background
		drawBackground(canvas, contentWidth, contentHeight, paddingLeft, paddingTop);
		
		//2.1 vertical divider lines
		drawVerticalDivider(canvas, contentWidth, contentHeight, paddingLeft, paddingTop);
		
		//2.2 horizontal divider lines
		drawHorizontalDivider(canvas, contentWidth, contentHeight, paddingLeft, paddingTop);
		
		//3. border
		drawBorder(canvas, contentWidth, contentHeight);
		
		
		//4. draw row title
		drawRowTitle(canvas, contentWidth, contentHeight, paddingLeft, paddingTop);
		
		//5. draw column title
		drawColumnTitle(canvas, contentWidth, contentHeight, paddingLeft, paddingTop);
		
		//* draw lattic content : the content every lattic lists
		drawLatticContent(canvas, width, height, paddingLeft, paddingTop);
		
	}
	
	protected void drawLatticContent(Canvas canvas, int width, int height,
			int paddingLeft, int paddingTop) {
		if(getElementList() != null && getElementList().size() != 0) {
			
			// mPaint is shared with the other draw steps, so it is reset before the stroke
			// settings for the marks are applied.
			mPaint.reset();
			mPaint.setColor(NIKE_COLOR); 
			
			mPaint.setStyle(Paint.Style.STROKE); 
			
			mPaint.setStrokeWidth(3 * density);
			
			// The height splits into rows+1 equal bands, and the width after the first column
			// splits into eight columns, both by integer division; an 800x360 view with
			// firstColumnWidth 80 gives bands of 120 and columns of 90.
			int latticHeight = height / (getRowsOfCalendar()+1);
			int latticWidth = ( width - (int)firstColumnWidth ) / 8;
			
			for(CustomCalendarElement element : getElementList()) {
				// indexOf returns -1 for a title that is not in the list, which maps the mark to
				// band 0; the first title maps to band 1.
				int column = getColumnTitles().indexOf(element.getColumnTitle()) + 1;
                float initX, initY, centerX, centerY, finalX, finalY;  
                // The mark starts one third across at half height, dips to just left of the middle
                // at two thirds height, then rises to near the right edge at one third height; for
                // dayOfWeek 2 in the example, initX is 2*90 + 80 + 30 = 290 plus left padding.
                initX = element.getDayOfWeek() * latticWidth + paddingLeft + firstColumnWidth + latticWidth / 3 ;  
                initY = latticHeight * column + paddingTop + latticHeight / 2; 
                centerX = element.getDayOfWeek() * latticWidth + paddingLeft + firstColumnWidth + latticWidth / 2 - 1 * density;  
                centerY = latticHeight * column + paddingTop + latticHeight * 2 / 3;  
                finalX = element.getDayOfWeek() * latticWidth + paddingLeft + firstColumnWidth + latticWidth * 5 / 6 - 2 * density;  
                finalY = latticHeight * column + paddingTop + latticHeight / 3;  
                  
                // nikePath is a field reused for every element, so it is cleared first; otherwise
                // each drawPath would also redraw the earlier marks.
                nikePath.reset();  
                nikePath.moveTo(initX, initY);  
                nikePath.lineTo(centerX, centerY);  
                nikePath.lineTo(finalX, finalY);  
                  
                canvas.drawPath(nikePath, mPaint);
			}
		}
	}

	protected void drawColumnTitle(Canvas canvas, int width, int height, int paddingLeft, int paddingTop) {
		if(getColumnTitles() != null && getColumnTitles().size() != 0) {
			
			mPaint.reset();
			mPaint.setColor(TITLE_TEXT_COLOR); 
			
			mPaint.setStyle(Paint.Style.FILL); 
			
			mPaint.setTextSize(titleTextSize);
	
			mPaint.setTextAlign(Paint.Align.CENTER);

			mPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

			Paint.FontMetrics fm = mPaint.getFontMetrics();
			float textHeight = (fm.bottom - fm.top);
			
			// Uses the same band height and column width as drawLatticContent, so the labels line
			// up with the marks.
			int latticHeight = height / (getRowsOfCalendar()+1);
			int latticWidth = ( width - (int)firstColumnWidth ) / 8;
			
			// Label i-2 goes to band i-1, so band 0 gets no label, and the list must hold at least
			// getRowsOfCalendar() titles or List.get throws IndexOutOfBoundsException.
			for(int i=2; i<getRowsOfCalendar()+2; i++) {
				String columnTitle = getColumnTitles().get(i-2);
				// Titles containing a colon, or of at most three characters, are drawn on one
				// line; others are split after the third character.
				if(columnTitle.contains(":") || columnTitle.length() <= 3) {
					float x = (firstColumnWidth + paddingLeft + latticWidth) / 2;
					// Sets the baseline so the text box from fm.top to fm.bottom is centred in the
					// band; with band 120 and textHeight 30 the baseline sits at 75 - fm.bottom
					// within the band.
					float y = (latticHeight - (latticHeight - textHeight) / 2) - fm.bottom;
					canvas.drawText(columnTitle, x, y + paddingTop + (i-1) * latticHeight, mPaint);
				} else {
					float x = (firstColumnWidth + paddingLeft + latticWidth) / 2;
					// The first three characters are centred in the band's second quarter, and the
					// rest go a quarter band plus 5 dp lower; latticHeight / 4 uses integer
					// division.
					float y = (latticHeight / 4 - (latticHeight / 4 - textHeight) / 2) - fm.bottom + latticHeight / 4;
					canvas.drawText(columnTitle.substring(0, 3), x, y + paddingTop + (i-1) * latticHeight, mPaint);
					x = (firstColumnWidth + paddingLeft + latticWidth) / 2;
					y = (latticHeight / 4 - (latticHeight / 4 - textHeight) / 2) - fm.bottom + latticHeight / 2 + 5 * density;
					canvas.drawText(columnTitle.substring(3), x, y  + paddingTop + (i-1) * latticHeight, mPaint);
				}
			}
		}
	}
	
	@Override
    public boolean onTouchEvent( MotionEvent event ) {
		
		
		// Returning false leaves every touch unconsumed, so after ACTION_DOWN this view gets no
		// further events of that gesture and the parent can handle them.
		return false;
	} 


}
