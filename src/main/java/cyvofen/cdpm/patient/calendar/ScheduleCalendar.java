/*
 * Draws a grid calendar with five data rows under a header band, and keeps its own column-title
 * and element lists behind overridden accessors that create empty lists on first use. onMeasure
 * derives a default height from a fixed per-row height. onDraw runs BaseCalendar's helpers for the
 * background, dividers, border and row titles, then this class's left-column labels and one check
 * mark per element. Each mark's column comes from the element's day of week, and its band comes
 * from where its column title sits in the title list. Touches are ignored.
 */
package cyvofen.cdpm.patient.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCalendar extends BaseCalendar {

	/**
	 * Declaring this constant here hides any inherited field of the same name, so
	 * drawLatticContent below strokes with this colour.
	 */
	protected static final int NIKE_COLOR = Color.rgb(155, 203, 70);

	/**
	 * Backing lists for the overridden accessors; each stays null until first read, or becomes
	 * null again when a setter is given null.
	 */
	private List<String> columnTitles;

	private List<CustomCalendarElement> elementList; 

	private final int rowHeight = (int)( 60 * density);

	public ScheduleCalendar(Context context) {
		super(context);
		// Five data rows; with density 2 the default height is 120 * 6 = 720 px.
		setRowsOfCalendar(5);
	}

	public ScheduleCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setRowsOfCalendar(5);
	}

	public ScheduleCalendar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setRowsOfCalendar(5);
	}
	

	@Override
	public List<String> getColumnTitles() {
		// Lazy creation means getColumnTitles() never returns null, so the null checks in the draw
		// methods always pass and only the size check matters.
		if (columnTitles == null) {
			columnTitles = new ArrayList<String>();
		}
		return columnTitles;
	}
	
	@Override
	public void setColumnTitles(List<String> columnTitles) {
		// Stores the caller's list reference, so later changes to that list are read by the next
		// draw.
		this.columnTitles = columnTitles;
	}

	@Override
	public List<CustomCalendarElement> getElementList() {
		// Same lazy creation as the title list, so drawLatticContent's null check always passes
		// and an empty list simply draws no marks.
		if (elementList == null) {
			elementList = new ArrayList<CustomCalendarElement>();
		}
		return elementList;
	}
	
	@Override
	public void setElementList(List<CustomCalendarElement> elementList) {
		this.elementList = elementList;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specWidthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int specWidthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int specHeightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		int specHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);

		//the default size as wrap_content
		int defaultWidth = 100;
		int defaultHeight = rowHeight * (getRowsOfCalendar()+1);

		int width;
		int height;

		if (specWidthMode == View.MeasureSpec.EXACTLY) {
			width = specWidthSize;
		} else {
			width = defaultWidth;
			// AT_MOST only caps the default width of 100 px; UNSPECIFIED leaves it as is.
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

		// Padding is subtracted so the grid helpers draw inside it, with the left and top padding
		// passed as offsets.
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

			// With five rows the height splits into six bands; an 800x720 view with
			// firstColumnWidth 80 gives bands of 120 and columns of 90.
			int latticHeight = height / (getRowsOfCalendar()+1);
			int latticWidth = ( width - (int)firstColumnWidth ) / 8;

			for(CustomCalendarElement element : getElementList()) {

				// Each element gets a fresh Path, so the marks never share segments. mPaint is not
				// reset, so only colour, style and stroke width are set, and its other fields keep
				// whatever the earlier steps left.
				Path nikePath = new Path();
				mPaint.setColor(NIKE_COLOR); 

				mPaint.setStyle(Paint.Style.STROKE); 

				mPaint.setStrokeWidth(3 * density);

				// A title missing from the list gives indexOf -1 and lands the mark in band 0; the
				// first title gives band 1.
				int column = getColumnTitles().indexOf(element.getColumnTitle()) + 1;
				float initX, initY, centerX, centerY, finalX, finalY;  
				// Draws the same three-point mark; for dayOfWeek 0 in band 1 with the sizes above,
				// the points are (110, 180), (125 - 1 dp, 200) and (155 - 2 dp, 160), plus
				// padding.
				initX = element.getDayOfWeek() * latticWidth + paddingLeft + firstColumnWidth + latticWidth / 3 ;  
				initY = latticHeight * column + paddingTop + latticHeight / 2; 
				centerX = element.getDayOfWeek() * latticWidth + paddingLeft + firstColumnWidth + latticWidth / 2 - 1 * density;  
				centerY = latticHeight * column + paddingTop + latticHeight * 2 / 3;  
				finalX = element.getDayOfWeek() * latticWidth + paddingLeft + firstColumnWidth + latticWidth * 5 / 6 - 2 * density;  
				finalY = latticHeight * column + paddingTop + latticHeight / 3;  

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

			// Matches drawLatticContent's grid arithmetic, so each label sits in the same band as
			// that title's marks.
			int latticHeight = height / (getRowsOfCalendar()+1);
			int latticWidth = ( width - (int)firstColumnWidth ) / 8;

			// Label i-2 goes to band i-1, so at least five titles are needed, or List.get throws
			// IndexOutOfBoundsException.
			for(int i=2; i<getRowsOfCalendar()+2; i++) {
				String columnTitle = getColumnTitles().get(i-2);
				// Titles with a colon, or of at most three characters, fit on one line; longer
				// ones are split after the third character.
				if(columnTitle.contains(":") || columnTitle.length() <= 3) {
					float x = (firstColumnWidth + paddingLeft + latticWidth) / 2;
					// Centres the text box vertically in the band; with band 120 and textHeight 30
					// the baseline is 75 - fm.bottom within the band.
					float y = (latticHeight - (latticHeight - textHeight) / 2) - fm.bottom;
					canvas.drawText(columnTitle, x, y + paddingTop + (i-1) * latticHeight, mPaint);
				} else {
					float x = (firstColumnWidth + paddingLeft + latticWidth) / 2;
					// With band 120 and textHeight 30, the first baseline is 30 - 0 + 30 = 60 -
					// fm.bottom and the second is 90 + 5 dp - fm.bottom, both within the band.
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


		// Every touch is left unconsumed, so after ACTION_DOWN no more events of that gesture
		// reach this view.
		return false;
	} 


}
