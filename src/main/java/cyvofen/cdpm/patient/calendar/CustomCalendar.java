/*
 * Draws a one-week task grid as an Android view and turns taps and flings on it into week changes
 * and a detail panel. Each draw paints two title rows (month, week number, navigation buttons,
 * weekday names and day numbers), one row per column title with seven day cells, and each element
 * from the base class as a pill or check mark, recording cell bounds that touch handling later
 * hit-tests. A tap on a cell or row label sets rowIndex and related fields and requests layout, so
 * onMeasure adds the panel height and drawing shifts lower rows down. Week changes move mCalendar
 * and ask OnWeekChangedListener for new elements.
 */
package cyvofen.cdpm.patient.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.test.suitebuilder.annotation.Suppress;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cyvofen.cdpm.frame.view.AntiAliasPaint;
import cyvofen.cdpm.patient.R;

/**
 * The view is its own gesture listener: onTouchEvent feeds every event to detector, which calls
 * back onDown, onSingleTapUp, onLongPress and onFling here.
 */
public class CustomCalendar extends BaseCalendar implements OnGestureListener {

	/**
	 * Text colours for the month title and for the week-number label; the week colour also serves
	 * the weekday names in drawRowTitle.
	 */
	private static final int CALENDAR_TITLE_DATE_COLOR = Color.rgb(60, 66, 68);
	private static final int CALENDAR_TITLE_WEEK_COLOR = Color.rgb(177, 183,
			186);
	/**
	 * Fill and stroke colour of the pill drawn in each DRUG cell.
	 */
	private static final int DRUG_COLOR = Color.rgb(157, 217, 58);
	private static int DROP_DOWN_WINDOW_COLOR = Color.rgb(95, 101, 104);

	/**
	 * Formats the month title from the Monday of the shown week; it is static, so all instances
	 * share one formatter.
	 */
	private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat(
			"yyyy年MM月", Locale.getDefault());

	/**
	 * Text size of the day-of-month numbers in the second title row, scaled by the display density
	 * from the base class.
	 */
	private final float dateTextSize = 20.0f * density;
	/**
	 * Height of each of the two title rows; the grid rows start at twice this value below the top
	 * padding.
	 */
	private final int rowTitleHeight = (int) (70.0f * density);
	/**
	 * Row height used only by onMeasure when the parent does not fix the height; drawing divides
	 * the actual height instead.
	 */
	private final int rowHeight = (int) (60.0f * density);

	private final Path dropArrowPath = new Path();

	/**
	 * Set so the first draw after attach starts the redraw thread once; onDetachedFromWindow sets
	 * it again so the next attach starts a new thread.
	 */
	private boolean isFirst = true;

	/**
	 * While true, drawRowTitle paints the spinning loading icon; callers clear it with
	 * setLoadingSatus(false).
	 */
	private boolean isLoadingStatus = true;
	/**
	 * True while a tap has opened the drop-down; the next tap then only closes it.
	 */
	private boolean isDropDownWindowShow;
	/**
	 * Volatile because the redraw thread reads it in its loop while the UI thread sets it on
	 * attach, detach or setThreadRunning.
	 */
	private volatile boolean threadRunning = true;

	/**
	 * Bounds of the two week buttons and the drop-down panel, recomputed on every draw; the touch
	 * hit tests read the button rects, so before the first draw they are empty and match no tap.
	 */
	private final RectF leftBtnRectF = new RectF();
	private final RectF rightBtnRectF = new RectF();
	private final RectF dropDownRectF = new RectF();
	private final Path arrowPath = new Path();
	/**
	 * Button inset from the top-left or top-right corner and the button side length; the buttons
	 * are square.
	 */
	private final int titleBtnSegment = (int) (10.0f * density);
	private final int titleBtnWidth = (int) (50.0f * density);
	private final int dropDownWindowBaseHeight = (int) (35.0f * density);
	private final int arrowColor = Color.rgb(177, 183, 186);
	/**
	 * Scratch calendar that drawCalendarTitle copies from mCalendar and walks back to Monday, so
	 * mCalendar itself is not moved for the title.
	 */
	private Calendar titleCalendar = Calendar.getInstance();

	/**
	 * Reused paths and rects for the pill shape, the selected-cell highlight and the pill's lower
	 * arc, reset before each use.
	 */
	private final Path drugTopPath = new Path();
	private final Path drugBottomPath = new Path();
	private final RectF latticRectF = new RectF();
	private final RectF todayRectF = new RectF();
	private final RectF topRectF = new RectF();

	private final RectF arcRectF = new RectF();

	/**
	 * One array of seven cell rects per column title, indexed [row][dayOfWeek - 1]; drawing fills
	 * a cell's bounds and element, and DRUG taps hit-test them.
	 */
	private final List<TaskRectF[]> rowRectFList = new ArrayList<TaskRectF[]>();
	/**
	 * Rects of the row label slots, rebuilt in every onDraw by drawColumnTitle; SPORT taps
	 * hit-test these and drawDropDownWindow anchors SPORT panels on them.
	 */
	private List<TaskRectF> rowColumnList = new ArrayList<TaskRectF>();
	/**
	 * Accumulated rotation of the loading icon in degrees and the step added on each draw; at one
	 * draw every 50 ms, 10 degrees per draw gives about one turn per 1.8 seconds.
	 */
	private float rotate = 0;
	private float rotation = 10;
	private Bitmap leftNormal, rightNormal;
	private Bitmap leftPressed, rightPressed;
	private Bitmap bitmapLoading;
	/**
	 * Reference day of the shown week; it moves only in whole weeks (buttons, flings) apart from
	 * drawRowTitle's walk, which it undoes, so its weekday stays that of construction.
	 */
	private final Calendar mCalendar = Calendar.getInstance();
	/**
	 * Weekday captured at construction; it matches mCalendar's weekday because mCalendar moves by
	 * whole weeks, and drawRowTitle uses it to reach Monday.
	 */
	private final int mDayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);

	/**
	 * Chosen from the layout attribute; selects pill or check-mark drawing and how taps open the
	 * drop-down.
	 */
	private TaskType mTaskType;
	/**
	 * Height in pixels of the open drop-down panel, 0 when closed; onMeasure and every row-height
	 * computation add or subtract it.
	 */
	private int dropDownWindowTotalHeight = 0;

	/**
	 * One-based row under which the drop-down is open; -1 when closed and 0 after rowIndexEmpty.
	 * Every check uses rowIndex > 0, so 0 behaves as closed for drawing and measuring.
	 */
	private int rowIndex = -1;
	/**
	 * Index into the row's seven-cell array (dayOfWeek - 1) of the tapped DRUG cell, -1 when none.
	 */
	private int selectedLatticColumnIndex = -1;

	private GestureDetector detector;

	/**
	 * Told the panel height after each SPORT tap; it is called without a null check, so it must be
	 * set before such a tap.
	 */
	private ShowWindowScrollListener scrollListener;

	public CustomCalendar(Context context) {
		this(context, null);
	}

	public CustomCalendar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomCalendar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Starts with two grid rows; onMeasure and every lattice height divide by
		// getRowsOfCalendar().
		setRowsOfCalendar(2);

		// The single-argument GestureDetector constructor takes this view as its listener;
		// onTouchEvent forwards every event to it.
		detector = new GestureDetector(this);
		leftNormal = BitmapFactory.decodeResource(getResources(),
				R.drawable.task_year_button_left_image_normal);
		rightNormal = BitmapFactory.decodeResource(getResources(),
				R.drawable.task_year_button_right_image_normal);
		leftPressed = BitmapFactory.decodeResource(getResources(),
				R.drawable.task_year_button_left_image_pressed);
		rightPressed = BitmapFactory.decodeResource(getResources(),
				R.drawable.task_year_button_right_image_pressed);
		bitmapLoading = BitmapFactory.decodeResource(getResources(),
				R.drawable.pre_loading);

		// The loading icon's size is kept for the rotation pivot in drawRowTitle.
		bitmapLoadingWidth = bitmapLoading.getWidth();
		bitmapLoadingHeight = bitmapLoading.getHeight();

		// Buttons start in their normal state; onDown swaps in the pressed bitmap and a tap or
		// ACTION_UP swaps it back.
		left = leftNormal;
		right = rightNormal;

		final TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CustomCalendar);
		// Reads the first attribute of the CustomCalendar styleable; 0 maps to DRUG, 2 to SPORT,
		// and 1, any other value or a missing attribute to OTHERS.
		int iTaskType = typedArray.getInt(0, 1);
		switch (iTaskType) {
		case 0:
			mTaskType = TaskType.DRUG;
			break;
		case 1:
			mTaskType = TaskType.OTHERS;
			break;
		case 2:
			mTaskType = TaskType.SPORT;
			break;
		default:
			mTaskType = TaskType.OTHERS;
			break;
		}
		// Recycling returns the TypedArray to the framework pool, so it must not be read
		// afterwards.
		typedArray.recycle();
	}

	/**
	 * Replaces the tap listener and returns the previous one, or null if none was set, so a caller
	 * can restore it.
	 */
	public OnLatticClickedListener setOnLatticClickedListener(
			OnLatticClickedListener l) {

		final OnLatticClickedListener oll = this.onLatticClickedListener;

		this.onLatticClickedListener = l;
		return oll;
	}

	/**
	 * Same swap pattern for the week-change listener, whose returned list replaces the element
	 * list on each week change.
	 */
	public OnWeekChangedListener setOnWeekChangeListener(
			OnWeekChangedListener l) {

		OnWeekChangedListener oll = this.onWeekChangedListener;

		this.onWeekChangedListener = l;
		return oll;
	}

	/**
	 * After the base class stores the titles, appends one array of seven empty cell rects per
	 * title, so rowRectFList index i serves grid row i. A null list adds nothing, and arrays
	 * already present stay, so a second call adds its arrays after them.
	 */
	@Override
	public void setColumnTitles(List<String> columnTitles) {

		super.setColumnTitles(columnTitles);
		if (columnTitles != null) {
			for (int i = 0; i < columnTitles.size(); i++) {
				TaskRectF[] taskRectFArray = new TaskRectF[7];
				for (int j = 0; j < 7; j++) {
					TaskRectF taskRectF = new TaskRectF();
					taskRectFArray[j] = taskRectF;
				}
				rowRectFList.add(taskRectFArray);
			}
		}

	}

	/**
	 * Returns the detector that onTouchEvent feeds; events passed to it elsewhere reach the same
	 * callbacks.
	 */
	public GestureDetector getGestureDetector() {
		return detector;
	}

	/**
	 * Width: an exact spec is used as given, AT_MOST caps a 100-pixel default at the limit, and
	 * UNSPECIFIED gives 100. Height: the open panel's height is added even to an exact spec, so
	 * the view grows when a panel opens. Otherwise height is rows times rowHeight plus two title
	 * rows plus the panel; at density 2 with two rows that is 2*120 + 2*140 = 520, or 600 with an
	 * 80-pixel panel, capped at the AT_MOST size.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int initialWidth = 0;
		int initialHeight = 0;

		final int DRAWABLE_WIDTH = 100;

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		if (widthMode == MeasureSpec.EXACTLY) {
			initialWidth = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			initialWidth = DRAWABLE_WIDTH > widthSize ? widthSize
					: DRAWABLE_WIDTH;
		} else {
			initialWidth = DRAWABLE_WIDTH;
		}

		if (heightMode == MeasureSpec.EXACTLY) {
			initialHeight = heightSize + (rowIndex > 0 ? dropDownWindowTotalHeight : 0);
		} else if (heightMode == MeasureSpec.AT_MOST) {
			initialHeight = rowHeight * getRowsOfCalendar()
					+ rowTitleHeight * 2
					+ (rowIndex > 0 ? dropDownWindowTotalHeight : 0);
			if (initialHeight > heightSize) {
				initialHeight = heightSize;
			}
		} else {
			initialHeight = rowHeight * getRowsOfCalendar()
					+ rowTitleHeight * 2
					+ (rowIndex > 0 ? dropDownWindowTotalHeight : 0);
		}

		setMeasuredDimension(initialWidth, initialHeight);
	}

	/**
	 * Sets rowIndex to 0, which every rowIndex > 0 check treats as no open row, without clearing
	 * the panel height or isDropDownWindowShow.
	 */
	public void rowIndexEmpty() {
		rowIndex = 0;
	}

	/**
	 * Paints in a fixed order so later layers cover earlier ones: background and dividers, border,
	 * title texts, cell content, the week buttons, then the drop-down panel on top.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// Recreated on each draw because drawColumnTitle appends the row label rects again every
		// time.
		rowColumnList = new ArrayList<TaskRectF>();
		int width = this.getWidth();
		int height = this.getHeight();

		int paddingLeft = this.getPaddingLeft();
		int paddingTop = this.getPaddingTop();
		int paddingRight = this.getPaddingRight();
		int paddingBottom = this.getPaddingBottom();

		// Content size inside the padding; the cell-content and drop-down methods receive the full
		// view size instead.
		int lowerBoundsWidth = width - paddingLeft - paddingRight;
		int lowerBoundsHeight = height - paddingTop - paddingBottom;

		drawBackground(canvas, lowerBoundsWidth, lowerBoundsHeight,
				paddingLeft, paddingTop);
		drawVerticalDivider(canvas, lowerBoundsWidth, lowerBoundsHeight,
				paddingLeft, paddingTop);
		drawHorizontalDivider(canvas, lowerBoundsWidth, lowerBoundsHeight,
				paddingLeft, paddingTop);
		drawBorder(canvas, lowerBoundsWidth, lowerBoundsHeight);
		drawRowTitle(canvas, lowerBoundsWidth, lowerBoundsHeight, paddingLeft,
				paddingTop);

		drawColumnTitle(canvas, lowerBoundsWidth, lowerBoundsHeight,
				paddingLeft, paddingTop);

		drawLatticContent(canvas, width, height, paddingLeft, paddingTop);
		drawCalendarTitleLeftBtn(canvas, lowerBoundsWidth, lowerBoundsHeight,
				paddingLeft, paddingTop);
		drawCalendarTitle(canvas, lowerBoundsWidth, lowerBoundsHeight,
				paddingLeft, paddingTop);
		drawCalendarTitleRightBtn(canvas, lowerBoundsWidth, lowerBoundsHeight,
				paddingLeft, paddingTop);
		// The panel is drawn only for a real row; a rowIndex of 0 or -1 skips it.
		if (rowIndex > 0) {
			drawDropDownWindow(canvas, width, height, paddingLeft, paddingTop);
		}
		// The redraw thread is started from the first draw after the view is attached. It stops
		// when setThreadRunning(false) is called or the view is detached.
		if (isFirst) {
			loadingRun();
			isFirst = false;
		}

	}

	/**
	 * Lets a host stop the redraw thread while the view stays attached; setting it true again does
	 * not start a new thread, since one starts only from the first draw after attach.
	 */
	public void setThreadRunning(boolean running){
		this.threadRunning=running;
	}

	/**
	 * Re-arms the flag before the first draw, so the thread started there keeps looping.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		threadRunning = true;
	}

	/**
	 * Ends the thread's loop and marks the next draw as the first, so reattaching starts a fresh
	 * thread.
	 */
	@Override
	protected void onDetachedFromWindow() {
		threadRunning = false;
		isFirst = true;
		super.onDetachedFromWindow();
	}

	/**
	 * Empties every cell rect and drops its element; an empty rect contains no point, so taps on
	 * the new week miss the old week's cells until the next draw refills them.
	 */
	private void clearCellBounds() {
		for (TaskRectF[] trfs : rowRectFList) {
			for (TaskRectF trf : trfs) {
				trf.setEmpty();
				trf.element = null;
			}
		}
	}
	
	/**
	 * Toggles the spinning icon in the second title row; the redraw thread keeps posting
	 * invalidates either way.
	 */
	public void setLoadingSatus(boolean isloading) {
		isLoadingStatus = isloading;
	}

	// Redraws roughly every 50 ms while threadRunning is set, animating the loading icon.
	private void loadingRun() {
		// The loop measures time in hundredths of a second; once five have passed since the last
		// post it calls postInvalidate, the variant allowed off the UI thread, and restarts the
		// count.
		new Thread(new Runnable() {

			@Override
			public void run() {
				long startTime = System.currentTimeMillis() / 10;
				long endTime;
				while (threadRunning) {
					endTime = System.currentTimeMillis() / 10;
					if (endTime - startTime >= 5) {
						postInvalidate();
						startTime = System.currentTimeMillis() / 10;
					}
				}
			}
		}).start();
	}

	/**
	 * Paints the panel under the tapped cell (DRUG) or row label (SPORT) across the full width,
	 * with a pointer triangle and the content text; OTHERS draws nothing. The anchor rect's bottom
	 * is the panel top, and dropDownWindowTotalHeight, set by the tap handler, is its height.
	 */
	private void drawDropDownWindow(Canvas canvas, int width, int height,
			int paddingLeft, int paddingTop) {

		mPaint.reset();
		mPaint.setColor(DROP_DOWN_WINDOW_COLOR);
		mPaint.setStyle(Style.FILL);

		TaskRectF trf = null;
		switch (mTaskType) {
		case DRUG:
			// Both indices come from the tap handler; rowIndex is one-based, so rowIndex - 1
			// selects the row array.
			trf = rowRectFList.get(rowIndex - 1)[selectedLatticColumnIndex];
			break;
		case SPORT:
			// For SPORT the anchor is the row's label rect from this draw's drawColumnTitle, which
			// ran earlier in onDraw.
			trf = rowColumnList.get(rowIndex - 1);
			break;
		default:
			return;

		}

		// A null anchor places the panel and pointer at the origin.
		final float dropDownWindowTop = null == trf ? 0 : trf.bottom;
		final float latticLeft = null == trf ? 0 : trf.left;
		final float latticRight = null == trf ? 0 : trf.right;
		final float latticWidth = latticRight - latticLeft;
		dropDownRectF.set(paddingLeft, dropDownWindowTop, paddingLeft + width,
				dropDownWindowTop + dropDownWindowTotalHeight);

		// The gradient covers the top 5 density units from a darker to a lighter grey and is
		// clamped below, so only the panel's top edge is shaded and the rest is flat.
		LinearGradient topLeftGradient = new LinearGradient(latticLeft,
				dropDownWindowTop, latticLeft, dropDownWindowTop + 5 * density,
				Color.rgb(73, 78, 80), Color.rgb(90, 96, 99),
				Shader.TileMode.CLAMP);
		mPaint.setShader(topLeftGradient);

		canvas.drawRect(dropDownRectF, mPaint);

		mPaint.reset();
		mPaint.setColor(Color.rgb(229, 229, 229));
		mPaint.setStyle(Style.FILL);

		dropArrowPath.reset();

		// Downward triangle under the anchor, from one third to two thirds of its width and 8
		// density units deep; for a cell at left 100 and width 60 at density 1 the points are
		// (120, top), (130, top + 8), (140, top).
		final float startX = latticLeft + latticWidth / 3;
		final float startY = dropDownWindowTop;
		final float lineToX = latticLeft + latticWidth / 2;
		final float lineToY = dropDownWindowTop + 8 * density;
		final float finalX = latticLeft + (latticWidth * 2) / 3;
		final float finalY = dropDownWindowTop;

		dropArrowPath.moveTo(startX, startY);
		dropArrowPath.lineTo(lineToX, lineToY);
		dropArrowPath.lineTo(finalX, finalY);
		dropArrowPath.close();

		canvas.drawPath(dropArrowPath, mPaint);

		// A separate antialiased paint for the text; it shadows the field mPaint for the rest of
		// this method.
		Paint mPaint = new AntiAliasPaint();
		mPaint.setStyle(Style.FILL);
		mPaint.setTextSize(18 * density);
		mPaint.setColor(BORDER_COLOR_WHITE);
		mPaint.setTextAlign(Align.LEFT);
		mPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

		FontMetrics fm = mPaint.getFontMetrics();
		// Line height from font top to bottom; the baseline formula H - (H - textHeight) / 2 -
		// fm.bottom centres such a line in a box of height H. With H 70, textHeight 40 and bottom
		// 8 the baseline is 70 - 15 - 8 = 47.
		final float textHeight = (fm.bottom - fm.top);

		if (mTaskType == TaskType.SPORT) {
			List<String> columnTitles = getColumnTitles();
			// Shows the row's full title on one line, 10 density units below the panel top; the
			// size check keeps get(rowIndex - 1) in range.
			if (columnTitles.size() >= rowIndex) {
				String content = columnTitles.get(rowIndex - 1);
				float x = paddingLeft + 10 * density;

				float y = (dropDownWindowBaseHeight - ((dropDownWindowBaseHeight - textHeight) / 2) - fm.bottom)
						+ dropDownWindowTop + 10 * density;
				canvas.drawText(content, x, y, mPaint);
			}
		} else {

			CustomCalendarElement element = trf != null ? trf.element : null;
			// Number of contents in the tapped cell's element; it is 0 when the cell, its element
			// or its content list is null, and then nothing is written.
			int elementContentsNum = trf != null ? (element != null ? (element
					.getElementContents() != null ? element
					.getElementContents().size() : 0) : 0) : 0;
			if (elementContentsNum != 0) {
				// Widest name over all contents, so every dosage starts at the same x, 50 density
				// units right of it.
				float maxNameWidth = 0;
				for (int j = 0; j < elementContentsNum; j++) {
					for (String name : element.getElementContents().get(j)
							.getName()) {
						float tempWidth = mPaint.measureText(name);
						if (maxNameWidth < tempWidth) {
							maxNameWidth = tempWidth;
						}
					}
				}

				int textEverageHeight = dropDownWindowBaseHeight;

				int totalHeight = 0;
				int size;
				for (int i = 0; i < elementContentsNum; i++) {

					String dosage = element.getElementContents().get(i)
							.getDosage();
					float dosageWidth = mPaint.measureText(dosage);

					String unit = element.getElementContents().get(i).getUnit();
					float x = paddingLeft + 10 * density;

					size = element.getElementContents().get(i).getName().size();
					// Each name gets its own line; totalHeight is the running y offset of the
					// current line within the panel.
					for (int j = 0; j < size; j++) {
						float y = (textEverageHeight
								- ((textEverageHeight - textHeight) / 2) - fm.bottom)
								+ dropDownWindowTop
								+ totalHeight
								+ 10
								* density;
						canvas.drawText(element.getElementContents().get(i)
								.getName().get(j), x, y, mPaint);
						if (j == 0) {
							// Dosage and unit are drawn once per content, on its first name line,
							// centred in the content's block: a single name uses the base height,
							// several use their count times the line height plus 10 density units.
							float f = size == 1 ? textEverageHeight : size
									* textHeight + 10 * density;
							float otherY = f
									- ((f - textHeight) / 2) - fm.bottom
									+ dropDownWindowTop + totalHeight + 10
									* density;
							canvas.drawText(dosage, x + maxNameWidth + 50
									* density, otherY, mPaint);
							// The unit starts right after the dosage text, so its x depends on
							// this dosage's measured width.
							canvas.drawText(unit, x + dosageWidth + maxNameWidth
									+ 50 * density, otherY, mPaint);
						}

						// After a content's last name the offset advances by the base height,
						// between names by one line height; two names add textHeight +
						// dropDownWindowBaseHeight in total.
						if (j == size - 1) {
							totalHeight = totalHeight + textEverageHeight;
						} else {
							totalHeight = (int) (totalHeight + textHeight);
						}
					}
				}
			}
		}
	}

	/**
	 * Square button inset titleBtnSegment from the top-left padding corner; drawing it also
	 * refreshes leftBtnRectF, which isOnCalendarLeftBtn tests.
	 */
	private void drawCalendarTitleLeftBtn(Canvas canvas, int width, int height,
			int paddingLeft, int paddingTop) {
		mPaint.reset();
		leftBtnRectF.set(titleBtnSegment + paddingLeft, titleBtnSegment
				+ paddingTop, titleBtnSegment + paddingLeft + titleBtnWidth,
				titleBtnSegment + paddingTop + titleBtnWidth);
		drawNinepath(canvas, left, leftBtnRectF);
	}

	/**
	 * Mirror of the left button at the top-right; width here is the content width, so the button's
	 * right edge sits titleBtnSegment inside the right padding.
	 */
	private void drawCalendarTitleRightBtn(Canvas canvas, int width,
			int height, int paddingLeft, int paddingTop) {
		mPaint.reset();
		rightBtnRectF.set(paddingLeft + width - titleBtnSegment - titleBtnWidth,
				titleBtnSegment + paddingTop, paddingLeft + width
						- titleBtnSegment, titleBtnSegment + paddingTop
						+ titleBtnWidth);

		drawNinepath(canvas, right, rightBtnRectF);

	}

	@Suppress
	@Deprecated
	private void drawCalendarLeftBtnArrow(Canvas canvas, int width,
			int height, int paddingLeft, int paddingTop) {

		mPaint.reset();
		mPaint.setColor(arrowColor);
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(3 * density);

		final float initX = titleBtnSegment + paddingLeft
				+ titleBtnWidth * 2 / 3;
		final float initY = titleBtnSegment + paddingTop + titleBtnWidth / 4;
		final float centerX = titleBtnSegment + paddingLeft + titleBtnWidth / 3;
		final float centerY = titleBtnSegment + paddingTop + titleBtnWidth / 2;
		final float finalX = initX;
		final float finalY = initY + titleBtnWidth / 2;
		arrowPath.reset();
		arrowPath.moveTo(initX, initY);
		arrowPath.lineTo(centerX, centerY);
		arrowPath.lineTo(finalX, finalY);
		canvas.drawPath(arrowPath, mPaint);
	}

	@Suppress
	@Deprecated
	private void drawCalendarRightBtnArrow(Canvas canvas, int width,
			int height, int paddingLeft, int paddingTop) {

		mPaint.reset();
		mPaint.setColor(arrowColor);
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(3 * density);

		final float initX = paddingLeft + width - titleBtnSegment
				- titleBtnWidth + titleBtnWidth / 3;
		final float initY = titleBtnSegment + paddingTop + titleBtnWidth / 4;
		final float centerX = paddingLeft + width - titleBtnSegment
				- titleBtnWidth + titleBtnWidth * 2 / 3;
		final float centerY = titleBtnSegment + paddingTop + titleBtnWidth / 2;
		final float finalX = initX;
		final float finalY = initY + titleBtnWidth / 2;
		arrowPath.reset();
		arrowPath.moveTo(initX, initY);
		arrowPath.lineTo(centerX, centerY);
		arrowPath.lineTo(finalX, finalY);
		canvas.drawPath(arrowPath, mPaint);

	}

	/**
	 * Writes the month of the shown week's Monday and the week number in the first title row, with
	 * text sizes scaled to the content width.
	 */
	private void drawCalendarTitle(Canvas canvas, int width, int height,
			int paddingLeft, int paddingTop) {

		// Sizes are 40/540 and 27/540 of the width in integer arithmetic, so they are whole
		// pixels: width 1080 gives 80 and 54. This local dateTextSize hides the field of the same
		// name.
		final float dateTextSize = ((width * 10000 * 40) / 540) / 10000;
		final float weekTextSize = ((width * 10000 * 27) / 540) / 10000;

		mPaint.reset();
		mPaint.setTextSize(dateTextSize);
		// A fixed sample title and week label are measured to position the texts, rather than the
		// strings actually drawn.
		final float titleDateWidth = mPaint.measureText("2013年07月");

		FontMetrics fm = mPaint.getFontMetrics();
		final float textHeight = (fm.bottom - fm.top);

		// Baseline that centres one line in the first title row, by the same H - (H - textHeight)
		// / 2 - fm.bottom formula.
		final float titleTextY = (rowTitleHeight - ((rowTitleHeight - textHeight) / 2)
				- fm.bottom);

		mPaint.reset();

		mPaint.setTextSize(weekTextSize);
		final float titleWeekWidth = mPaint.measureText("(第000周)");
		final float topTotleTextWidth = titleDateWidth
				+ (titleWeekWidth);

		mPaint.reset();
		mPaint.setStyle(Style.FILL);
		mPaint.setTextAlign(Align.CENTER);

		mPaint.setColor(CALENDAR_TITLE_DATE_COLOR);
		mPaint.setTextSize(dateTextSize);
		mPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		titleCalendar.setTimeInMillis(mCalendar.getTimeInMillis());

		// Steps back day by day to Monday, so a week that starts in one month and ends in the next
		// shows the starting month.
		while (titleCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			titleCalendar.add(Calendar.DAY_OF_MONTH, -1);
		}

		String curDate = DATE_FORMATTER.format(titleCalendar.getTime());

		canvas.drawText(curDate, (width / 2) - (titleDateWidth / 4) + 5
				* density, titleTextY, mPaint);

		mPaint.setColor(CALENDAR_TITLE_WEEK_COLOR);
		mPaint.setTextSize(weekTextSize);
		mPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		// Setting Monday as first day before reading WEEK_OF_YEAR makes the number count
		// Monday-to-Sunday weeks; later reads of mCalendar, such as in onFling, keep this setting.
		mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
		int weekOfYearOfSelectedWeek = mCalendar.get(Calendar.WEEK_OF_YEAR);
		String weekOfYearText = "(" + "第"+weekOfYearOfSelectedWeek +"周"+ ")";
		canvas.drawText(weekOfYearText, (width / 2)
				+ (titleDateWidth)-topTotleTextWidth/3 + 5 * density, titleTextY, mPaint);

	}

	/**
	 * Pills for DRUG; check marks for SPORT and OTHERS.
	 */
	private void drawLatticContent(Canvas canvas, int width, int height,
			int paddingLeft, int paddingTop) {

		if (mTaskType == TaskType.DRUG) {
			drawDrug(canvas, width, height, paddingLeft, paddingTop);
		} else {
			drawNike(canvas, width, height, paddingLeft, paddingTop);
		}

	}

	/**
	 * Draws a check mark in each element's day cell and records that cell's bounds and element in
	 * rowRectFList. With no elements it returns before anything, including the selected-cell
	 * highlight.
	 */
	private void drawNike(Canvas canvas, int width, int height,
			int paddingLeft, int paddingTop) {

		if (getElementList() == null || getElementList().size() == 0)
			return;

		// Grid rows share the height left after the two title rows and any open panel, with
		// integer division; the width past firstColumnWidth is split into eight slots, slot 0
		// holding the row labels and day d occupying slot d.
		final int latticHeight = rowIndex > 0 ? (height - rowTitleHeight * 2 - dropDownWindowTotalHeight)
				/ getRowsOfCalendar()
				: (height - rowTitleHeight * 2) / getRowsOfCalendar();
		final int latticWidth = ((width - (int) firstColumnWidth)) / 8;

		if (rowIndex > 0) {
			// Highlights the tapped cell from the rect stored by the previous draw, inset half a
			// density unit, with a darker top line and a lighter left line.
			if (selectedLatticColumnIndex >= 0) {
				TaskRectF trf = rowRectFList.get(rowIndex - 1)[selectedLatticColumnIndex];

				mPaint.reset();
				mPaint.setColor(TODAY_BACKGROUND_COLOR);
				mPaint.setStyle(Style.FILL);

				float ll = (null == trf ? 0 : trf.left) + density / 2;
				float tt = (null == trf ? 0 : trf.top) + density / 2;
				float rr = (null == trf ? 0 : trf.right) - density / 2;
				float bb = (null == trf ? 0 : trf.bottom) - -density / 2;

				RectF todayRectF = new RectF(ll, tt, rr, bb);
				canvas.drawRect(todayRectF, mPaint);

				mPaint.setColor(Color.rgb(186, 185, 185));
				mPaint.setStrokeWidth(density / 2);
				canvas.drawLine(ll, tt, rr, tt, mPaint);

				mPaint.setColor(Color.rgb(214, 214, 214));
				mPaint.setStrokeWidth(density / 2);
				canvas.drawLine(ll, tt, ll, bb, mPaint);

			}
		}

		mPaint.reset();
		mPaint.setColor(NIKE_COLOR);
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(3 * density);

		int column;
		for (CustomCalendarElement element : getElementList()) {
			if (mTaskType == TaskType.SPORT) {
				column = element.getColumnTitleIndex();
			} else {
				// Non-SPORT rows are found by matching the element's title in the column titles;
				// indexOf gives -1 for a title not in the list, and rowRectFList.get(column) below
				// then throws.
				column = getColumnTitles().indexOf(element.getColumnTitle());
			}
			nikePath.reset();

			float initX, initY, finalX, finalY, centerX, centerY;
			// Rows at or below the open row (column + 1 > rowIndex, so column >= rowIndex) move
			// down by the panel height; with rowIndex 1, row 0 stays and rows 1 and up shift.
			if (rowIndex > 0 && column + 1 > rowIndex) {
				// Check mark points as cell fractions: start one third across and half down, dip
				// to just left of half across at two thirds down, rise to just left of five sixths
				// across at one third down.
				initX = ((element.getDayOfWeek()) * latticWidth) + paddingLeft
						+ firstColumnWidth + latticWidth / 3;
				initY = latticHeight * column + paddingTop + latticHeight / 2
						+ rowTitleHeight * 2 + dropDownWindowTotalHeight;
				centerX = ((element.getDayOfWeek()) * latticWidth)
						+ paddingLeft + firstColumnWidth + latticWidth
						/ 2 - 1.0f * density;
				centerY = latticHeight * column + paddingTop + latticHeight
						* 2 / 3 + rowTitleHeight * 2
						+ dropDownWindowTotalHeight;
				finalX = ((element.getDayOfWeek()) * latticWidth)
						+ paddingLeft + firstColumnWidth + latticWidth
						* 5 / 6 - 2.0f * density;
				finalY = latticHeight * column + paddingTop + latticHeight / 3
						+ rowTitleHeight * 2 + dropDownWindowTotalHeight;
				nikePath.moveTo(initX, initY);
				nikePath.lineTo(centerX, centerY);
				nikePath.lineTo(finalX, finalY);
				canvas.drawPath(nikePath, mPaint);
			} else {
				initX = ((element.getDayOfWeek()) * latticWidth) + paddingLeft
						+ firstColumnWidth + latticWidth / 3;
				initY = latticHeight * column + paddingTop + latticHeight / 2
						+ rowTitleHeight * 2;
				centerX = ((element.getDayOfWeek()) * latticWidth)
						+ paddingLeft + firstColumnWidth + latticWidth
						/ 2 - 1.0f * density;
				centerY = latticHeight * column + paddingTop + latticHeight
						* 2 / 3 + rowTitleHeight * 2;
				finalX = ((element.getDayOfWeek()) * latticWidth)
						+ paddingLeft + firstColumnWidth + latticWidth
						* 5 / 6 - 2.0f * density;
				finalY = latticHeight * column + paddingTop + latticHeight / 3
						+ rowTitleHeight * 2;
				nikePath.moveTo(initX, initY);
				nikePath.lineTo(centerX, centerY);
				nikePath.lineTo(finalX, finalY);
				canvas.drawPath(nikePath, mPaint);
			}

			// Stored rect for hit testing and for anchoring the drop-down; while the panel is
			// shown its top is not shifted, so the open row's rect bottom stays the panel top.
			float l = ((element.getDayOfWeek()) * latticWidth) + paddingLeft
					+ firstColumnWidth + latticWidth;
			float t = rowIndex > 0 && !isDropDownWindowShow ? latticHeight
					* column + paddingTop + rowTitleHeight * 2
					+ dropDownWindowTotalHeight : latticHeight * column
					+ paddingTop + rowTitleHeight * 2;
			float r = l + latticWidth;
			float b = t + latticHeight;

			// The cell index is dayOfWeek - 1, so element days must lie in 1 to 7 or the array
			// access throws.
			rowRectFList.get(column)[element.getDayOfWeek() - 1].left = l;
			rowRectFList.get(column)[element.getDayOfWeek() - 1].top = t;
			rowRectFList.get(column)[element.getDayOfWeek() - 1].right = r;
			rowRectFList.get(column)[element.getDayOfWeek() - 1].bottom = b;

			rowRectFList.get(column)[element.getDayOfWeek() - 1].element = element;

		}

	}

	/**
	 * Same row and slot layout as drawNike, drawing a tilted pill per element and recording the
	 * cell rects that the DRUG tap handler tests.
	 */
	private void drawDrug(Canvas canvas, int width, int height, int paddingLeft,
			int paddingTop) {

		if (getElementList() == null || getElementList().size() == 0)
			return;

		// rowIndex > 0 is only set here by a DRUG tap, which sets selectedLatticColumnIndex at the
		// same time, so the array index is a real cell.
		if (rowIndex > 0) {
			TaskRectF trf = rowRectFList.get(rowIndex - 1)[selectedLatticColumnIndex];

			mPaint.reset();
			mPaint.setColor(TODAY_BACKGROUND_COLOR);
			mPaint.setStyle(Style.FILL);

			float ll = (null == trf ? 0 + density / 2 : trf.left);
			float tt = (null == trf ? 0 + density / 2 : trf.top);
			float rr = (null == trf ? 0 - density / 2 : trf.right);
			float bb = (null == trf ? 0 - density / 2 : trf.bottom);

			todayRectF.left = ll;
			todayRectF.top = tt;
			todayRectF.right = rr;
			todayRectF.bottom = bb;
			canvas.drawRect(todayRectF, mPaint);

			mPaint.setColor(Color.rgb(186, 185, 185));
			mPaint.setStrokeWidth(density / 2);
			canvas.drawLine(ll, tt, rr, tt, mPaint);

			mPaint.setColor(Color.rgb(214, 214, 214));
			mPaint.setStrokeWidth(density / 2);
			canvas.drawLine(ll, tt, ll, bb, mPaint);

		}

		mPaint.reset();

		mPaint.setColor(DRUG_COLOR);
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(3 * density);

		final int latticHeight = rowIndex > 0 ? (height - rowTitleHeight * 2 - dropDownWindowTotalHeight)
				/ getRowsOfCalendar()
				: (height - rowTitleHeight * 2) / getRowsOfCalendar();
		final int latticWidth = (width - (int) firstColumnWidth) / 8;

		int column;
		float l, t, r, b, latticStartX, latticStartY, latticCenterX, latticCenterY;
		for (CustomCalendarElement element : getElementList()) {
			if (mTaskType == TaskType.SPORT) {
				column = element.getColumnTitleIndex();
			} else {
				column = getColumnTitles().indexOf(element.getColumnTitle());
			}

			if (rowIndex > 0 && column + 1 > rowIndex) {
				mPaint.reset();
				mPaint.setColor(DRUG_COLOR);
				mPaint.setStyle(Style.FILL);
				latticStartX = ((element.getDayOfWeek()) * latticWidth)
						+ paddingLeft + firstColumnWidth;
				latticStartY = latticHeight * column + paddingTop
						+ rowTitleHeight * 2 + dropDownWindowTotalHeight;

				// Moves the origin to the cell's top-left and rotates 40 degrees about its centre,
				// so the pill coordinates below are cell-local; restoreToCount undoes both before
				// the next element.
				int saveCount = canvas.save();
				canvas.translate(latticStartX, latticStartY);

				latticRectF.left = 0;
				latticRectF.top = 0;
				latticRectF.right = latticWidth;
				latticRectF.bottom = latticHeight;
				canvas.rotate(40, latticRectF.centerX(), latticRectF.centerY());
				latticCenterX = latticRectF.centerX();
				latticCenterY = latticRectF.centerY();

				drugTopPath.reset();
				l = latticCenterX - 6 * density;
				t = latticCenterY - 10 * density;
				r = latticCenterX + 6 * density;
				b = latticCenterY - 3 * density;
				// Upper half: a filled 12 by 7 density-unit rect above the centre, capped by a
				// filled circle of radius 6 on its top edge.
				topRectF.set(l, t, r, b);
				drugTopPath.addRect(topRectF, Direction.CW);

				drugTopPath.addCircle(latticCenterX, t, 6 * density,
						Direction.CW);
				canvas.drawPath(drugTopPath, mPaint);

				drugBottomPath.reset();
				// reset also clears the 3-density stroke width set earlier, so the lower outline
				// uses the default hairline width.
				mPaint.reset();
				mPaint.setColor(DRUG_COLOR);
				mPaint.setStyle(Style.STROKE);
				drugBottomPath.moveTo(l + density / 2, b + 12 * density);
				drugBottomPath.lineTo(l + density / 2, b + 2 * density);
				drugBottomPath.lineTo(r - density / 2, b + 2 * density);
				drugBottomPath.lineTo(r - density / 2, b + 12 * density);

				// Lower half: two side lines from 2 to 12 density units below the rect, joined by
				// a top line and closed by the bottom half (0 to 180 degrees) of an oval centred 9
				// units below it.
				arcRectF.left = l;
				arcRectF.top = b + 9 * density - 7 * density;
				arcRectF.right = r;
				arcRectF.bottom = b + 9 * density + 7 * density;
				drugBottomPath.addArc(arcRectF, 0, 180);
				canvas.drawPath(drugBottomPath, mPaint);

				canvas.restoreToCount(saveCount);
			} else {
				mPaint.reset();
				mPaint.setColor(DRUG_COLOR);
				mPaint.setStyle(Style.FILL);
				latticStartX = ((element.getDayOfWeek()) * latticWidth)
						+ paddingLeft + firstColumnWidth;
				latticStartY = latticHeight * column + paddingTop
						+ rowTitleHeight * 2;

				int saveCount = canvas.save();
				canvas.translate(latticStartX, latticStartY);

				latticRectF.left = 0;
				latticRectF.top = 0;
				latticRectF.right = latticWidth;
				latticRectF.bottom = latticHeight;
				canvas.rotate(40, latticRectF.centerX(), latticRectF.centerY());
				latticCenterX = latticRectF.centerX();
				latticCenterY = latticRectF.centerY();

				drugTopPath.reset();
				l = latticCenterX - 6 * density;
				t = latticCenterY - 10 * density;
				r = latticCenterX + 6 * density;
				b = latticCenterY - 3 * density;
				topRectF.set(l, t, r, b);
				drugTopPath.addRect(topRectF, Direction.CW);

				drugTopPath.addCircle(latticCenterX, t, 6 * density,
						Direction.CW);
				canvas.drawPath(drugTopPath, mPaint);

				drugBottomPath.reset();
				mPaint.reset();
				mPaint.setColor(DRUG_COLOR);
				mPaint.setStyle(Style.STROKE);
				drugBottomPath.moveTo(l + density / 2, b + 12 * density);
				drugBottomPath.lineTo(l + density / 2, b + 2 * density);
				drugBottomPath.lineTo(r - density / 2, b + 2 * density);
				drugBottomPath.lineTo(r - density / 2, b + 12 * density);

				arcRectF.left = l;
				arcRectF.top = b + 9 * density - 7 * density;
				arcRectF.right = r;
				arcRectF.bottom = b + 9 * density + 7 * density;
				drugBottomPath.addArc(arcRectF, 0, 180);
				canvas.drawPath(drugBottomPath, mPaint);

				canvas.restoreToCount(saveCount);
			}

			// Cell bounds for hit testing; the panel shift is skipped while it is shown, as in
			// drawNike.
			l = ((element.getDayOfWeek()) * latticWidth) + paddingLeft
					+ firstColumnWidth;

			t = rowIndex > 0 && !isDropDownWindowShow ? latticHeight * column
					+ paddingTop + rowTitleHeight * 2
					+ dropDownWindowTotalHeight : latticHeight * column
					+ paddingTop + rowTitleHeight * 2;
			r = l + latticWidth;
			b = t + latticHeight;

			rowRectFList.get(column)[element.getDayOfWeek() - 1].left = l;
			rowRectFList.get(column)[element.getDayOfWeek() - 1].top = t;
			rowRectFList.get(column)[element.getDayOfWeek() - 1].right = r;
			rowRectFList.get(column)[element.getDayOfWeek() - 1].bottom = b;

			rowRectFList.get(column)[element.getDayOfWeek() - 1].element = element;
		}
	}

	/**
	 * Writes each row's label in slot 0, preferring short titles and falling back to full titles,
	 * and appends the label's rect to rowColumnList. The chosen list must hold at least
	 * getRowsOfCalendar() entries or get(i) throws.
	 */
	private void drawColumnTitle(Canvas canvas, int width, int height,
			int paddingLeft, int paddingTop) {

		List<String> columnTitles = this.getColumnShortTitles();
		if (columnTitles == null || columnTitles.size() == 0) {
			columnTitles = this.getColumnTitles();
		}
		if (columnTitles != null) {
			if (columnTitles.size() != 0) {

				mPaint.reset();
				mPaint.setColor(TITLE_TEXT_COLOR);
				mPaint.setStyle(Style.FILL);
				mPaint.setTextSize(titleTextSize);
				mPaint.setTextAlign(Align.CENTER);
				mPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

				FontMetrics fm = mPaint.getFontMetrics();
				final float textHeight = (fm.bottom - fm.top);
				final int latticWidth = ((width - (int) firstColumnWidth)) / 8;
				final int latticHeight = rowIndex > 0 ? (height - rowTitleHeight * 2 - dropDownWindowTotalHeight)
						/ getRowsOfCalendar()
						: (height - rowTitleHeight * 2) / getRowsOfCalendar();

				String columnTitle = "";
				float x, y;
				for (int i = 0; i < getRowsOfCalendar(); i++) {

					if (rowIndex > 0 && i >= rowIndex) {

						columnTitle = columnTitles.get(i);
						// Labels over three characters with no colon are split after the third
						// character onto two lines in the upper part of the cell, so a
						// five-character label becomes three plus two; a label with a colon stays
						// on one line.
						if (columnTitle.contains(":") == false
								&& columnTitle.length() > 3) {
							// x is the centre of the span from the view's left edge to the end of
							// slot 0.
							x = (firstColumnWidth + paddingLeft + latticWidth) / 2;
							y = (latticHeight / 4)
									- ((latticHeight / 4 - textHeight) / 2)
									- fm.bottom + latticHeight / 4;
							canvas.drawText(columnTitle.substring(0, 3), x, y
									+ rowTitleHeight * 2 + latticHeight * i
									+ dropDownWindowTotalHeight, mPaint);

							x = (firstColumnWidth + paddingLeft + latticWidth) / 2;
							y = (latticHeight / 4)
									- ((latticHeight / 4 - textHeight) / 2)
									- fm.bottom + latticHeight / 2 + 5
									* density;
							canvas.drawText(columnTitle.substring(3), x, y
									+ rowTitleHeight * 2 + latticHeight * i
									+ dropDownWindowTotalHeight, mPaint);
						} else {
							x = (firstColumnWidth + paddingLeft + latticWidth) / 2;
							y = (latticHeight - ((latticHeight - textHeight) / 2))
									- fm.bottom;
							canvas.drawText(columnTitle, x, y + rowTitleHeight
									* 2 + latticHeight * i
									+ dropDownWindowTotalHeight, mPaint);
						}

					} else {
						columnTitle = columnTitles.get(i);
						if (columnTitle.contains(":") == false
								&& columnTitle.length() > 3) {
							x = (firstColumnWidth + paddingLeft + latticWidth) / 2;
							y = (latticHeight / 4)
									- ((latticHeight / 4 - textHeight) / 2)
									- fm.bottom + latticHeight / 4;
							canvas.drawText(columnTitle.substring(0, 3), x, y
									+ rowTitleHeight * 2 + latticHeight * i,
									mPaint);

							x = (firstColumnWidth + paddingLeft + latticWidth) / 2;
							y = (latticHeight / 4)
									- ((latticHeight / 4 - textHeight) / 2)
									- fm.bottom + latticHeight / 2 + 5
									* density;
							canvas.drawText(columnTitle.substring(3), x, y
									+ rowTitleHeight * 2 + latticHeight * i,
									mPaint);
						} else {
							x = (firstColumnWidth + paddingLeft + latticWidth) / 2;
							y = (latticHeight - ((latticHeight - textHeight) / 2))
									- fm.bottom;
							canvas.drawText(columnTitle, x, y + rowTitleHeight
									* 2 + latticHeight * i, mPaint);
						}
					}
					// The label rect spans x 0 to latticWidth and one row height; it is not
					// shifted for an open panel.
					addColumnList(0, rowTitleHeight * 2 + latticHeight * i,
							latticWidth, latticHeight);
				}

			}
		}
	}

	/**
	 * Builds a rect from x to the given width, an absolute right edge rather than x + width, and
	 * from y down by height.
	 */
	private void addColumnList(float x, float y, float width, float height) {

		TaskRectF taskRectF = new TaskRectF();
		taskRectF.left = x;
		taskRectF.top = y;
		taskRectF.right = width;
		taskRectF.bottom = y + height;
		rowColumnList.add(taskRectF);
	}

	/**
	 * Paints the second title row: the loading icon when enabled, weekday names in slots 1 to 7,
	 * and below them the day-of-month numbers of the shown Monday-to-Sunday week.
	 */
	@Override
	protected void drawRowTitle(Canvas canvas, int width, int height,
			int paddingLeft, int paddingTop) {

		final int latticHeight = rowTitleHeight;
		final int latticWidth = (width - (int) firstColumnWidth) / 8;

		mPaint.reset();
		mPaint.setStyle(Style.FILL);
		mPaint.setTextSize(titleTextSize);
		mPaint.setTextAlign(Align.CENTER);
		mPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		// Puts a white shadow one pixel down and right behind each weekday name.
		mPaint.setShadowLayer(2, 1, 1, 0xffffffff);
		float x, y;

		if (isLoadingStatus) {
			canvas.save();
			mPaint.setAntiAlias(true);
			// Each draw adds rotation to rotate and spins the icon about its centre; save and
			// restore keep the rotation off the texts drawn next.
			canvas.rotate(rotate += rotation, firstColumnWidth + paddingLeft
					+ bitmapLoadingWidth / 2.0f, (latticHeight * 2 / 5
					+ paddingTop + latticHeight) + bitmapLoadingHeight / 2.0f);
			canvas.drawBitmap(this.bitmapLoading, firstColumnWidth
					+ paddingLeft, latticHeight * 2 / 5 + paddingTop
					+ latticHeight, mPaint);
			canvas.restore();
		}

		for (int i = 1; i < 8; i++) {
			mPaint.setColor(CALENDAR_TITLE_WEEK_COLOR);
			x = latticWidth * i + latticWidth / 2 + paddingLeft
					+ firstColumnWidth;
			y = latticHeight * 2 / 5 + paddingTop + latticHeight;
			// rowTitlesMap comes from the base class and is read with keys 1 to 7.
			canvas.drawText(rowTitlesMap.get(i), x, y, mPaint);
		}

		mPaint.reset();
		mPaint.setStyle(Style.FILL);
		mPaint.setTextAlign(Align.CENTER);

		mPaint.setColor(CALENDAR_TITLE_DATE_COLOR);
		mPaint.setTextSize(dateTextSize);
		mPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		// Distance back to the Sunday before the week's Monday: Monday gives 1, and Sunday gives 7
		// rather than 0 so a Sunday shows the week it ends. For a Wednesday (4) the walk goes back
		// 3 days, then the loop steps forward through Monday to Sunday.
		int month = mDayOfWeek - 1;
		if (month == 0) {
			month = 7;
		}
		mCalendar.add(Calendar.DAY_OF_MONTH, -month);

		for (int i = 1; i <= 7; i++) {
			mCalendar.add(Calendar.DAY_OF_MONTH, 1);
			int dayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
			canvas.drawText(String.valueOf(dayOfMonth), latticWidth * i
					+ latticWidth / 2 + paddingLeft + firstColumnWidth,
					latticHeight * 5 / 6 + paddingTop + latticHeight, mPaint);
		}

		// After the loop mCalendar sits 7 - month days past where it started; adding month - 7
		// returns it exactly, as a Wednesday's -3 then +7 then -4 shows.
		mCalendar.add(Calendar.DAY_OF_MONTH, month - 7);
	}

	@Override
	protected void drawBorder(Canvas canvas, int width, int height) {
		super.drawBorder(canvas, width, height);
	}

	/**
	 * Over the base background, shades the two title rows with a vertical gradient from the base
	 * colour to light grey at the middle and back; null positions spread the three colours evenly.
	 */
	@Override
	protected void drawBackground(Canvas canvas, int width, int height,
			int paddingLeft, int paddingTop) {

		super.drawBackground(canvas, width, height, paddingLeft, paddingTop);

		mPaint.reset();

		LinearGradient topLeftGradient = new LinearGradient(paddingLeft,
				paddingTop, paddingLeft, rowTitleHeight * 2, new int[] {
						BACKGROUND_COLOR, Color.rgb(233, 233, 233),
						BACKGROUND_COLOR }, null, Shader.TileMode.CLAMP);
		mPaint.setShader(topLeftGradient);

		canvas.drawRect(new RectF(paddingLeft, paddingTop, paddingLeft + width,
				rowTitleHeight * 2 + paddingTop), mPaint);
	}

	/**
	 * Draws seven vertical lines between the eight slots, each a grey line with a white one a
	 * density unit to its right, from below the first title row to the bottom, so the top title
	 * row stays undivided.
	 */
	@Override
	protected void drawVerticalDivider(Canvas canvas, int width, int height,
			int paddingLeft, int paddingTop) {

		mPaint.reset();
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(1 * density);

		final int latticWidth = ((width - (int) firstColumnWidth)) / 8;
		for (int i = 1; i < 8; i++) {
			mPaint.setColor(BORDER_COLOR_GREY);
			canvas.drawLine(firstColumnWidth + (latticWidth * i + paddingLeft),
					rowTitleHeight + paddingTop, firstColumnWidth + latticWidth
							* i, height, mPaint);

			mPaint.setColor(BORDER_COLOR_WHITE);
			canvas.drawLine(latticWidth * i + paddingLeft + firstColumnWidth
					+ density, rowTitleHeight + paddingTop, latticWidth * i
					+ firstColumnWidth + density, height, mPaint);
		}

	}

	/**
	 * Draws a grey and white line pair under each title row, then between grid rows, shifting the
	 * pairs at or below the open row by the panel height.
	 */
	@Override
	protected void drawHorizontalDivider(Canvas canvas, int width, int height,
			int paddingLeft, int paddingTop) {

		mPaint.reset();
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(1 * density);

		for (int i = 1; i < 3; i++) {
			mPaint.setColor(BORDER_COLOR_GREY);
			canvas.drawLine(paddingLeft, rowTitleHeight * i + paddingTop, width
					+ paddingLeft, rowTitleHeight * i + paddingTop, mPaint);

			mPaint.setColor(BORDER_COLOR_WHITE);
			canvas.drawLine(paddingLeft, rowTitleHeight * i + paddingTop
					+ density, width + paddingLeft, rowTitleHeight * i
					+ paddingTop + density, mPaint);
		}

		int latticHeight = rowIndex > 0 ? (height - rowTitleHeight * 2 - dropDownWindowTotalHeight)
				/ getRowsOfCalendar()
				: (height - rowTitleHeight * 2) / getRowsOfCalendar();
		for (int i = 1; i < getRowsOfCalendar(); i++) {

			if (rowIndex > 0 && i >= rowIndex) {
				mPaint.setColor(BORDER_COLOR_GREY);
				canvas.drawLine(paddingLeft, latticHeight * i + paddingTop
						+ rowTitleHeight * 2 + dropDownWindowTotalHeight, width
						+ paddingLeft, latticHeight * i + paddingTop
						+ rowTitleHeight * 2 + dropDownWindowTotalHeight,
						mPaint);

				mPaint.setColor(BORDER_COLOR_WHITE);
				canvas.drawLine(paddingLeft, latticHeight * i + paddingTop
						+ rowTitleHeight * 2 + dropDownWindowTotalHeight
						+ density, width + paddingLeft, latticHeight * i
						+ paddingTop + rowTitleHeight * 2
						+ dropDownWindowTotalHeight + density, mPaint);
			} else {

				mPaint.setColor(BORDER_COLOR_GREY);
				canvas.drawLine(paddingLeft, latticHeight * i + paddingTop
						+ rowTitleHeight * 2, width + paddingLeft, latticHeight
						* i + paddingTop + rowTitleHeight * 2, mPaint);

				mPaint.setColor(BORDER_COLOR_WHITE);
				canvas.drawLine(paddingLeft, latticHeight * i + paddingTop
						+ rowTitleHeight * 2 + density, width + paddingLeft,
						latticHeight * i + paddingTop + rowTitleHeight * 2
								+ density, mPaint);
			}
		}
	}

	/**
	 * ACTION_UP restores both button bitmaps on every gesture, including ones the detector ends
	 * without a tap callback; the detector's result is returned, so onDown's true keeps the rest
	 * of the gesture arriving here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			left = leftNormal;
			right = rightNormal;
			invalidate();
		}
		return detector.onTouchEvent(event);
	}

	/**
	 * Shows the pressed bitmap only for the button under the finger; drawNinepath picks it up in
	 * the redraw.
	 */
	private void onTouchEventActionDown(MotionEvent event) {

		if (isOnCalendarLeftBtn(event)) {
			left = leftPressed;
		} else if (isOnCalendarRightBtn(event)) {
			right = rightPressed;
		}

		invalidate();

	}

	/**
	 * Handles a tap or long press: first closes an open panel, else moves the week for a button
	 * tap, else opens a panel for the hit cell (DRUG) or row label (SPORT).
	 */
	private void onTouchEventActionUp(MotionEvent event) {

		left = leftNormal;
		right = rightNormal;

		// Any tap while the panel is open only closes it and returns, even on a button;
		// requestLayout lets onMeasure drop the panel height.
		if (isDropDownWindowShow) {
			switch (mTaskType) {
			case DRUG:
			case SPORT:
				dropDownWindowTotalHeight = 0;
				rowIndex = -1;
				selectedLatticColumnIndex = -1;
				requestLayout();
				isDropDownWindowShow = false;

				return;
			}
		}

		if (isOnCalendarLeftBtn(event)) {
			mCalendar.add(Calendar.WEEK_OF_YEAR, -1);
			// Old cell rects are cleared so the previous week's elements cannot be hit before the
			// next draw.
			clearCellBounds();
			mCalendar.setFirstDayOfWeek(Calendar.MONDAY);

			PrescriptionTaskSlideEvent pEvent = new PrescriptionTaskSlideEvent(
					mCalendar.getTime(), mCalendar.get(Calendar.WEEK_OF_YEAR));

			if (onWeekChangedListener != null) {
				// The listener returns the new week's elements; a null list leaves the grid empty,
				// because the drawing methods return on a null list.
				List<CustomCalendarElement> eleList = onWeekChangedListener
						.onChanged(pEvent);
				setElementList(eleList);
			}

			invalidate();

		} else if (isOnCalendarRightBtn(event)) {
			mCalendar.add(Calendar.WEEK_OF_YEAR, 1);
			clearCellBounds();
			mCalendar.setFirstDayOfWeek(Calendar.MONDAY);

			PrescriptionTaskSlideEvent pEvent = new PrescriptionTaskSlideEvent(
					mCalendar.getTime(), mCalendar.get(Calendar.WEEK_OF_YEAR));

			if (onWeekChangedListener != null) {
				List<CustomCalendarElement> eleList = onWeekChangedListener
						.onChanged(pEvent);
				setElementList(eleList);
			}

			invalidate();

		} else {

			switch (mTaskType) {
			case DRUG:
				for (TaskRectF[] trfs : rowRectFList) {
					for (int i = 0; i < trfs.length; i++) {
						if (trfs[i] != null) {
							if (trfs[i].contains(event.getX(), event.getY())) {
								mPaint.reset();
								mPaint.setTextSize(18 * density);
								FontMetrics fm = mPaint.getFontMetrics();
								float textHeight = (fm.bottom - fm.top);// 每行文字的高度

								boolean isMultiText = false;
								int totalHeight = 0; // 获取内容的总高度

								// Panel height: a content with one name takes the base height, one
								// with n names n line heights plus 20 density units; at density 2
								// with base 70, two single-name contents give 140, and the extra
								// 10 units below make 160.
								for (int j = 0, size = trfs[i].element
										.getElementContents().size(); j < size; j++) {
									int innerSize = trfs[i].element
											.getElementContents().get(j)
											.getName().size();
									if (innerSize == 1) {
										totalHeight += dropDownWindowBaseHeight;
									} else {
										totalHeight += (int) (innerSize
												* textHeight + (int) (20 * density));
									}
									if (innerSize != 1) {
										isMultiText = true;
									}
								}
								if (isMultiText == false) {
									dropDownWindowTotalHeight = (int) (10 * density)
											+ totalHeight;
								} else {
									dropDownWindowTotalHeight = totalHeight;
								}
								// Stores the one-based row and the cell index that drawDrug and
								// drawDropDownWindow read to highlight the cell and anchor the
								// panel.
								rowIndex = rowRectFList.indexOf(trfs) + 1;
								selectedLatticColumnIndex = i;
								requestLayout();
								isDropDownWindowShow = true;

								// The listener gets the cell's top-left corner and the panel
								// height.
								LatticClickedEvent lcEvent = new LatticClickedEvent(
										trfs[i].left, trfs[i].top,
										dropDownWindowTotalHeight);
								if (onLatticClickedListener != null) {
									onLatticClickedListener
											.onClicked(lcEvent);
								}
							}
						}
					}
				}

				break;
			case SPORT:
				TaskRectF mTaskRectF;
				// SPORT hits the row label rects from the latest draw; the first hit wins.
				for (int i = 0; i < rowColumnList.size(); i++) {
					mTaskRectF = rowColumnList.get(i);
					if (mTaskRectF.contains(event.getX(), event.getY())) {
						requestLayout();
						isDropDownWindowShow = true;
						dropDownWindowTotalHeight = dropDownWindowBaseHeight
								+ (int) (10 * density);
						rowIndex = i + 1;
						break;
					}
				}
				// Called after every SPORT tap; with no hit it reports the closed height of 0.
				scrollListener.onScroll(dropDownWindowTotalHeight);

				break;
			}
		}
		invalidate();
	}

	/**
	 * Tests against rects set during the last draw.
	 */
	private boolean isOnCalendarLeftBtn(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();
		return leftBtnRectF.contains(touchX, touchY);
	}

	private boolean isOnCalendarRightBtn(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();
		return rightBtnRectF.contains(touchX, touchY);
	}

	/**
	 * Returning true claims the gesture so its later events arrive.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		onTouchEventActionDown(e);
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		onTouchEventActionUp(e);
		return true;
	}

	/**
	 * Scrolls are ignored; only flings change the week.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	/**
	 * A long press acts as a tap.
	 */
	@Override
	public void onLongPress(MotionEvent e) {
		onTouchEventActionUp(e);
	}

	/**
	 * A horizontal fling of over 150 pixels at more than 50 pixels per second changes the week: a
	 * rightward fling (start x below end x) goes back one week, a leftward one forward. An open
	 * panel stays open.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (e1.getX() - e2.getX() < -150 && Math.abs(velocityX) > 50) {
			mCalendar.add(Calendar.WEEK_OF_YEAR, -1);
			clearCellBounds();

			PrescriptionTaskSlideEvent pEvent = new PrescriptionTaskSlideEvent(
					mCalendar.getTime(), mCalendar.get(Calendar.WEEK_OF_YEAR));

			if (onWeekChangedListener != null) {
				List<CustomCalendarElement> eleList = onWeekChangedListener
						.onChanged(pEvent);
				setElementList(eleList);
			}

			invalidate();
		} else if (e1.getX() - e2.getX() > 150 && Math.abs(velocityX) > 50) {
			mCalendar.add(Calendar.WEEK_OF_YEAR, 1);
			clearCellBounds();
			PrescriptionTaskSlideEvent pEvent = new PrescriptionTaskSlideEvent(
					mCalendar.getTime(), mCalendar.get(Calendar.WEEK_OF_YEAR));
			if (onWeekChangedListener != null) {
				List<CustomCalendarElement> eleList = onWeekChangedListener
						.onChanged(pEvent);
				setElementList(eleList);
			}
			invalidate();
		}

		return false;
	}

	/**
	 * Cell rect that also carries the element drawn in it, so a tap can reach that element's
	 * contents.
	 */
	private class TaskRectF extends RectF {
		private CustomCalendarElement element;
	}

	/**
	 * Sent to OnWeekChangedListener with mCalendar's current moment and its Monday-based week
	 * number.
	 */
	public static class PrescriptionTaskSlideEvent {
		private final Date dateValue;
		private final int weeksOfYear;
		private Date firstDayOfWeek;
		private Date lastDayOfWeek;

		public PrescriptionTaskSlideEvent(Date dateValue, int weeksOfYear) {
			this.dateValue = dateValue;
			this.weeksOfYear = weeksOfYear;
		}

		public Date getDateValue() {
			return dateValue;
		}

		public int getWeeksOfYear() {
			return weeksOfYear;
		}

		/**
		 * Recomputes the Monday of the event's week from the date's year and the week number and
		 * caches it; with a week number of 0 it returns the last cached value, null at first.
		 */
		public Date getFirstDayOfWeek() { 

			final Calendar mCalendar = Calendar.getInstance();

			mCalendar.setTime(dateValue);
			int year = mCalendar.get(Calendar.YEAR);

			if (dateValue != null && weeksOfYear != 0) {
				firstDayOfWeek = getFirstDayOfCurrentWeek(year, weeksOfYear);
			}

			return firstDayOfWeek;
		}

		/**
		 * Same as getFirstDayOfWeek, for the Sunday that ends the week.
		 */
		public Date getLastDayOfWeek() {

			final Calendar mCalendar = Calendar.getInstance();
			mCalendar.setTime(dateValue);
			int year = mCalendar.get(Calendar.YEAR);
			if (dateValue != null && weeksOfYear != 0) {
				lastDayOfWeek = getLastDayOfCurrentWeek(year, weeksOfYear);
			}

			return lastDayOfWeek;
		}

		private Date getFirstDayOfCurrentWeek(int year, int weekOfYear) {
			Calendar dayOfMonthCalendar = Calendar.getInstance();
			// The default minimum days is used, as in the view's calendar, so week numbers
			// follow the same scheme as the ones reported in this event.
			dayOfMonthCalendar.setMinimalDaysInFirstWeek(Calendar.getInstance().getMinimalDaysInFirstWeek());
			dayOfMonthCalendar.setFirstDayOfWeek(Calendar.MONDAY);

			// Setting YEAR and WEEK_OF_YEAR keeps the current weekday and time of day; the loop
			// then walks back to Monday, so the returned Date carries the current time of day.
			dayOfMonthCalendar.set(Calendar.YEAR, year);
			dayOfMonthCalendar.set(Calendar.WEEK_OF_YEAR, weekOfYear);

			while (dayOfMonthCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
				dayOfMonthCalendar.add(Calendar.DAY_OF_MONTH, -1);
			}

			return dayOfMonthCalendar.getTime();
		}

		private Date getLastDayOfCurrentWeek(int year, int weekOfYear) {

			Calendar dayOfMonthCalendar = Calendar.getInstance();
			dayOfMonthCalendar.setMinimalDaysInFirstWeek(Calendar.getInstance().getMinimalDaysInFirstWeek());
			dayOfMonthCalendar.setFirstDayOfWeek(Calendar.MONDAY);

			dayOfMonthCalendar.set(Calendar.YEAR, year);
			dayOfMonthCalendar.set(Calendar.WEEK_OF_YEAR, weekOfYear);

			// Walks forward to Sunday, the last day of a Monday-first week.
			while (dayOfMonthCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
				dayOfMonthCalendar.add(Calendar.DAY_OF_MONTH, 1);
			}

			return dayOfMonthCalendar.getTime();
		}
	}

	/**
	 * Receives the cell position and panel height after a DRUG cell tap.
	 */
	public static interface OnLatticClickedListener {
		public void onClicked(LatticClickedEvent event);
	}

	/**
	 * Set through setOnLatticClickedListener; null means no callback.
	 */
	private OnLatticClickedListener onLatticClickedListener;

	/**
	 * DRUG draws pills and opens a panel per cell, SPORT draws check marks and opens a panel per
	 * row, OTHERS draws check marks and opens no panel.
	 */
	public static enum TaskType {
		DRUG, SPORT, OTHERS
	}

	/**
	 * Holder for the tapped cell's left and top and the panel height, all in view pixels.
	 */
	public static class LatticClickedEvent {

		private float latticClickedX, latticClickedY;
		private float latticContentHeight;

		public LatticClickedEvent(float latticClickedX, float latticClickedY,
				float latticContentHeight) {
			this.latticClickedX = latticClickedX;
			this.latticClickedY = latticClickedY;
			this.latticContentHeight = latticContentHeight;
		}

		public float getLatticClickedX() {
			return latticClickedX;
		}

		public void setLatticClickedX(float latticClickedX) {
			this.latticClickedX = latticClickedX;
		}

		public float getLatticClickedY() {
			return latticClickedY;
		}

		public void setLatticClickedY(float latticClickedY) {
			this.latticClickedY = latticClickedY;
		}

		public float getLatticContentHeight() {
			return latticContentHeight;
		}

		public void setLatticContentHeight(float latticContentHeight) {
			this.latticContentHeight = latticContentHeight;
		}

	}

	/**
	 * Called on every week change; its return value replaces the element list.
	 */
	public static interface OnWeekChangedListener {
		public List<CustomCalendarElement> onChanged(
				PrescriptionTaskSlideEvent event);
	}

	private OnWeekChangedListener onWeekChangedListener;

	/**
	 * Needed in SPORT mode, where every tap reports the panel height to it.
	 */
	public void setShowWindowScrollListener(
			ShowWindowScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public static interface ShowWindowScrollListener {
		public void onScroll(int height);
	}

	/**
	 * Builds a NinePatch from the bitmap's chunk on each call and stretches it into the rect.
	 */
	private void drawNinepath(Canvas c, Bitmap bmp, RectF leftBtnRectF) {
		NinePatch patch = new NinePatch(bmp, bmp.getNinePatchChunk(), null);
		patch.draw(c, leftBtnRectF);
	}

	/**
	 * Loading icon size in pixels, set in the constructor.
	 */
	private float bitmapLoadingWidth;
	private float bitmapLoadingHeight;
	/**
	 * Bitmaps currently shown for the buttons, switched between normal and pressed.
	 */
	private Bitmap left;
	private Bitmap right;
}
