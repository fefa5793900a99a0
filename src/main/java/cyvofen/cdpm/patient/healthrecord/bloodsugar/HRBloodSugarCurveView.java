/*
 * Draws a blood glucose curve on a square dashed grid, either for one day with columns of 4 hours
 * or for one week with one column per date. Swipe and pinch gestures are reported to the screen as
 * broadcasts. setDetail must be called before layout, because onMeasure sizes the view from the
 * screen width it stores. Each onDraw recomputes the cell size, rebuilds the date labels and the
 * plotted arrays, and draws the grid and axis labels. When there is data, it then draws the lines
 * and points. Results go out as broadcasts to HRBloodSugarCurveActivity.CHANGEPAGE with an int
 * "code" extra: 0 or 1 for a swipe, 3 or 4 for a pinch, and 2 or 8 after a draw.
 */
package cyvofen.cdpm.patient.healthrecord.bloodsugar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import cyvofen.cdpm.frame.view.AntiAliasPaint;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.common.DateTimeHelper;

public class HRBloodSugarCurveView extends View {

	public HRBloodSugarCurveView(Context context) {
		super(context);
	}

	public HRBloodSugarCurveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected final static int TEXT_STYLE = Paint.Style.FILL
			.ordinal();
	/**
	 * 表格主要字体 的颜色
	 */
	protected final static int TITLE_TEXT_COLOR = Color.rgb(51, 51, 51);
	protected final static int BORDER_COLOR_GREY = Color.rgb(210, 210, 210);
	protected final static int BACKGROUND_COLOR = Color.rgb(246, 246, 246);
	protected final static int BORDER_COLOR_WHITE = Color
			.rgb(255, 255, 255);
	protected final static int BORDER_COLOR_BLACK = Color.rgb(0, 0, 0);
	protected final static int NIKE_COLOR = Color.rgb(155, 203, 70);
	protected final static int BLUE_COLOR = Color.rgb(178, 226, 248);
	protected final static int GRAY_COLOR = Color.rgb(179, 179, 179);
	/**
	 * 蓝色 0-->160-->233
	 */
	protected static final int BLUE = Color.rgb(0, 160, 233);
	protected final Paint mPaint = new AntiAliasPaint();
	protected final float density = getResources().getDisplayMetrics().density;
	/**
	 * 标题字体大小
	 */
	protected final float titleTextSize = 18 * density;
	/**
	 * 主要内容字体大小
	 */
	protected final float contentTextSize = 14 * density;
	/**
	 * 表格中的第一列宽度
	 */
	protected final float firstColumnWidth = 20 * density;
	protected int rowsOfTable = 1;

	/**
	 * 记录当前单位cell宽度
	 */
	float latticWidth;
	float latticHeight;

	/**
	 * Each count gives 8 grid lines; verticalRow also divides the content width into 8 equal
	 * cells.
	 */
	private int horizontalRow = 8;
	private int verticalRow = 8;

	private int screen_height;
	private int screen_width;
	private String[] days;

	private List<BGMBloodGlucoseObject> bloodGlucoseList = new ArrayList<BGMBloodGlucoseObject>();
	private float x1 = 0, x2 = 0;
	/**
	 * This is measured in raw pixels, not scaled by density.
	 */
	private final static int SWIPE_MIN_DISTANCE = 200;
	private int location = 0;
	private double[] dataArray;
	/**
	 * These are x positions in hours from the left of the plot: 0 to 24 in day mode, and dayIndex
	 * * 24 + hour in week mode.
	 */
	private float[] hours;
	private String date;
	private ChartType type;
	private int mode;
	private float oldDist;

	/**
	 * 设置图表尺寸、类型、血糖数据和基准日期
	 */
	public void setDetail(int screen_width, int screen_height, ChartType type,
			List<BGMBloodGlucoseObject> bloodGlucoseList, String date) {
		this.screen_height = screen_height;
		this.screen_width = screen_width;
		this.date = date;
		this.type = type;
		// A previous list object other than the new one is emptied before the new one is stored,
		// so any other holder of that list sees it empty.
		if (this.bloodGlucoseList != null && this.bloodGlucoseList != bloodGlucoseList
				&& this.bloodGlucoseList.size() > 0) {
			this.bloodGlucoseList.clear();
		}
		this.bloodGlucoseList = bloodGlucoseList;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint.setColor(GRAY_COLOR);
		mPaint.setStyle(Paint.Style.FILL);
		// Height is taken from the width on purpose, so the grid is square; onMeasure also makes
		// the view square.
		float parentHeight = this.getWidth();
		float parentWidth = this.getWidth();
		float paddingLeft = this.getPaddingLeft();
		float paddingTop = this.getPaddingTop();
		float paddingRight = this.getPaddingRight();
		float paddingBottom = this.getPaddingBottom();
		float width = parentWidth - paddingLeft - paddingRight;
		float height = parentHeight - paddingTop - paddingBottom;
		// For example, a content width of 700 gives cells of 87.5 px in both directions, since
		// latticHeight copies latticWidth.
		latticWidth = width / verticalRow;
		latticHeight = latticWidth;

		// With no readings, only the grid and labels are drawn, and no broadcast is sent.
		if (null == bloodGlucoseList || bloodGlucoseList.isEmpty()) {
			setDays();
			drawVerticalDivider(canvas, width, height, paddingLeft, paddingTop,
					paddingBottom);
			drawHorizontalDivider(canvas, width, height, paddingLeft,
					paddingTop);
		} else {
			// Day mode skips setDays because its x positions come from the hour alone and its
			// labels are clock times.
			if (ChartType.DAY.equals(type)) {
				setData();
			} else {
				setDays();
				setData();
			}
			drawVerticalDivider(canvas, width, height, paddingLeft, paddingTop,
					paddingBottom);
			drawHorizontalDivider(canvas, width, height, paddingLeft,
					paddingTop);
			drawContent(canvas, width, height, paddingLeft, paddingTop,
					paddingBottom);
		}

	}

	/**
	 * 设置病人最近7天的血糖标志值和其对应的日期
	 */
	private void setData() {
		// Both arrays are rebuilt from the current list on every draw, so they always match the
		// list's size and order.
		dataArray = new double[bloodGlucoseList.size()];
		hours = new float[bloodGlucoseList.size()];
		if (ChartType.DAY.equals(type)) {
			for (int i = 0; i < bloodGlucoseList.size(); i++) {
				// Values above 34 are clamped to 34, the top label of the y axis, so a point never
				// rises past the grid.
				if (bloodGlucoseList.get(i).getGlucoseValues() > 34) {
					dataArray[i] = 34;
				} else {
					dataArray[i] = bloodGlucoseList.get(i).getGlucoseValues();
				}
				// getHour must hold an integer string; anything else throws NumberFormatException
				// out of onDraw.
				int hour = Integer.parseInt(bloodGlucoseList.get(i).getHour());
				hours[i] = Float.parseFloat(String.valueOf(hour));
			}
		} else {
			for (int i = 0; i < bloodGlucoseList.size(); i++) {
				if (bloodGlucoseList.get(i).getGlucoseValues() > 34) {
					dataArray[i] = 34;
				} else {
					dataArray[i] = bloodGlucoseList.get(i).getGlucoseValues();
				}
				int hour = Integer.parseInt(bloodGlucoseList.get(i).getHour());
				String day = bloodGlucoseList.get(i).getDay();
				// A reading whose day is not among the 8 built dates keeps hours[i] at 0 and is
				// plotted at the left edge.
				for (int j = 0; j < days.length; j++) {
					if (day.equals(days[j])) {
						hours[i] = Float.parseFloat(String.valueOf(j * 24
								+ hour));
					}
				}
			}
		}
	}

	/**
	 * 设置一周内7天
	 */
	private void setDays() {
		// There are 8 dates with offsets -6 through +1 from the base date: i = 0 gives six days
		// before, and i = 7 gives the day after. Only the first 7 are labelled.
		days = new String[8];
		String day = date;
		for (int i = 0; i < 8; i++) {
			days[i] = getBeforeDate(day, i - 6);
		}
	}

	/***
	 * 根据日期获得前几天或者后几天的日期
	 */
	public String getBeforeDate(String startDate, int num) {
		Date date = null;
		try {
			// The same DateTimeHelper.minus formatter parses the input and formats the result, so
			// the output keeps the input's format.
			date = DateTimeHelper.minus.fd(startDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar ca = new GregorianCalendar();
		ca.setTime(date);
		ca.add(Calendar.DAY_OF_MONTH, num);
		date = ca.getTime();
		String enddate = DateTimeHelper.minus.fd(date);
		return enddate;
	}

	/**
	 * The first column holds the y labels, so every x coordinate is offset by one cell. The
	 * baseline, glucose 0, sits one cell above the bottom of the content.
	 */
	private void drawContent(Canvas canvas, float width, float height,
			float paddingLeft, float paddingTop, float paddingBottom) {
		mPaint.reset();
		mPaint.setColor(GRAY_COLOR);
		mPaint.setTextSize(16);
		mPaint.setStrokeWidth(2);
		// 数据点横向间距
		float space = (float) (latticWidth / 24.0);
		if (ChartType.DAY.equals(type)) {
			space = (float) (latticWidth / 4.0);
		}
		// Lines join readings in list order, so the list must already be sorted by time for the
		// curve to run left to right.
		for (int i = 0; i < dataArray.length - 1; i++) {// 画线条
			double testValue = 0;
			testValue = dataArray[i];
			// The scale is two-part: up to 24, each cell is 4 mmol/L, so 8 rises 2 cells. Above
			// 24, each cell is 10 mmol/L on top of 6 cells, so 29 rises 6.5 cells and 34 reaches 7
			// cells, matching the "34" label.
			double y = testValue / 4 * latticHeight;

			double testValue1 = 0;
			testValue1 = dataArray[i + 1];
			double y1 = testValue1 / 4 * latticHeight;

			if (testValue > 24) {
				y = 6 * latticHeight + (testValue - 24.0) / 10 * latticHeight;
			}
			if (testValue1 > 24) {
				y1 = 6 * latticHeight + (testValue1 - 24.0) / 10 * latticHeight;
			}

			float startX = latticWidth + hours[i] * space;
			float stopX = latticWidth + hours[i + 1] * space;
			// The int cast truncates the offset to whole pixels before the padding is added.
			float startY = height - latticHeight - (int) (y) + paddingBottom
					+ paddingTop;
			float stopY = height - latticHeight - (int) (y1) + paddingBottom
					+ paddingTop;
			canvas.drawLine(startX, startY, stopX, stopY, mPaint);
		}
		// 是否有重合的点
		boolean isCoincide = false;
		int index = 0;
		for (int i = 0; i < dataArray.length; i++) {// 画線上點
			double testValue = 0;
			testValue = dataArray[i];
			double y = testValue / 4 * latticHeight;
			if (testValue > 24) {
				y = 6 * latticHeight + (testValue - 24.0) / 10 * latticHeight;
			}
			float startX = latticWidth + hours[i] * space;
			float startY = height - latticHeight - (int) (y) + paddingBottom
					+ paddingTop;
			RectF r = new RectF();
			// 定义弧形的大小和位置
			r.left = startX - 5;
			r.top = startY - 5;
			r.right = startX + 5;
			r.bottom = startY + 5;
			mPaint.setColor(BLUE);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawArc(r, 0F, 360F, true, mPaint);
		}
		// This broadcast is sent on every draw that has data, so the activity hears it each time
		// the view is invalidated.
		if (isCoincide) {
			Intent intent = new Intent(HRBloodSugarCurveActivity.CHANGEPAGE);
			intent.putExtra("code", 2);
			intent.putExtra("index", index);
			XKappApplication.getInstance().sendBroadcast(intent);
		} else {
			Intent intent = new Intent(HRBloodSugarCurveActivity.CHANGEPAGE);
			intent.putExtra("code", 8);
			XKappApplication.getInstance().sendBroadcast(intent);
		}
	}

	// 画滑动线
	protected void drawLine(Canvas canvas, float width, float height,
			float paddingLeft, float paddingTop, float paddingBottom, float x) {
		mPaint.reset();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(3 * density);
		mPaint.setColor(BLUE_COLOR);
		// x is clamped to the range 0 to width - latticWidth, so the vertical marker stays between
		// the label column and the right edge.
		if (x < 0) {
			x = 0;
		}
		if (x > width - latticWidth) {
			x = width - latticWidth;
		}
		canvas.drawLine(latticWidth + x, 0 + paddingTop, latticWidth + x,
				height - latticHeight + paddingTop + paddingBottom, mPaint);
	}

	// 画垂直虚线
	protected void drawVerticalDivider(Canvas canvas, float width,
			float height, float paddingLeft, float paddingTop,
			float paddingBottom) {
		// Each pass strokes one dashed line at the right edge of cell i (dashes of 5 px with 5 px
		// gaps) and then resets the paint to draw that column's label.
		for (int i = 0; i < verticalRow; i++) {
			mPaint.reset();
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(1 * density);
			mPaint.setColor(BORDER_COLOR_GREY);
			Path path = new Path();
			path.moveTo(latticWidth * (i + 1), 0 + paddingTop);
			path.lineTo(latticWidth * (i + 1), height - latticHeight
					+ paddingTop + paddingBottom);
			PathEffect effects = new DashPathEffect(
					new float[] { 5, 5, 5, 5 }, 1);
			mPaint.setPathEffect(effects);
			canvas.drawPath(path, mPaint);
			mPaint.reset();
			mPaint.setStrokeWidth(2 * density);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(BLUE);
			mPaint.setTextSize(24);
			// Labels shrink from 24 to 20 px on screens narrower than 700 px.
			if (screen_width < 700) {
				mPaint.setTextSize(20);
			}
			if (ChartType.WEEK.equals(type)) {
				if (i <= 6) {
					// The label takes characters 5 to 9 of the date string and turns '-' into '/',
					// so the date format must be at least 10 characters long.
					drawOtherText(
							canvas,
							days[i].substring(5, 10).replace("-", "/"),
							(latticWidth * (i + 1)) + 10,
							height + paddingTop + 10, mPaint, 0);
				} else {
					// At i = 7 the line is drawn first and then the loop ends, so the eighth date
					// never gets a label.
					return;
				}
			} else if (ChartType.DAY.equals(type)) {
				String min = String.valueOf(i * 4) + ":00";
				// Labels run 0:00 to 24:00 for i = 0 to 6; at i = 7 the time would be 28:00, so
				// the loop stops after drawing that line.
				if (i * 4 <= 24) {
					drawOtherText(canvas, min, (latticWidth * (i + 1)) - 30,
							height + paddingTop, mPaint, 0);
				} else {
					return;
				}
			}
		}
	}

	void drawOtherText(Canvas canvas, String text, float x, float y,
			Paint paint, float angle) {
		// The canvas is rotated around the text anchor and then rotated back, so later drawing is
		// not affected.
		if (angle != 0) {
			canvas.rotate(angle, x, y);
		}
		canvas.drawText(text, x, y, paint);
		if (angle != 0) {
			canvas.rotate(-angle, x, y);
		}
	}

	// 画水平虚线
	// 算血糖值
	protected void drawHorizontalDivider(Canvas canvas, float width,
			float height, float paddingLeft, float paddingTop) {
		// Grid lines are spaced from the top while labels are spaced from the bottom. They line up
		// when the content height is exactly 8 cells, which holds when the left plus right padding
		// equals the top plus bottom padding.
		for (int i = 0; i < horizontalRow; i++) {
			mPaint.reset();
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(1 * density);
			mPaint.setColor(BORDER_COLOR_GREY);
			Path path = new Path();
			path.moveTo(latticWidth, latticHeight * i + paddingTop);
			path.lineTo(width, latticHeight * i + paddingTop);
			PathEffect effects = new DashPathEffect(
					new float[] { 5, 5, 5, 5 }, 1);
			mPaint.setPathEffect(effects);
			canvas.drawPath(path, mPaint);
			mPaint.reset();
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setStrokeWidth(2 * density);
			mPaint.setColor(BLUE);
			mPaint.setTextSize(24);
			if (screen_width < 700) {
				mPaint.setTextSize(20);
			}
			// The top row is labelled 34 rather than 28 because of the compressed scale above 24
			// used in drawContent.
			if (i + 1 == horizontalRow) {
				canvas.drawText("34", 30, (height - (i + 1) * latticHeight)
						+ 25 + paddingTop, mPaint);
				canvas.drawText("mmol/L", 10, (height - (i + 1) * latticHeight)
						+ 5 + paddingTop, mPaint);
			} else {
				// Row i is labelled i * 4 and sits i cells above the baseline, matching the 4
				// mmol/L per cell scale below 24.
				canvas.drawText(String.valueOf(i * 4), 30, (height - (i + 1)
						* latticHeight)
						+ 25 + paddingTop, mPaint);
			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored; the view is always a square of screen width minus 20 px.
		setMeasuredDimension(screen_width - 20, screen_width - 20);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// mode counts the fingers down: a first touch sets it to 1, each extra pointer adds 1, and
		// each pointer lifted subtracts 1.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: // 处理手动作
			mode = 1;
			x1 = event.getX();
			break;
		case MotionEvent.ACTION_POINTER_DOWN://多点触控
			oldDist = spacing(event);
			mode++;
			break;
		case MotionEvent.ACTION_MOVE:
			// oldDist is set only when a pointer goes down, so every later move whose spacing
			// differs from it sends another zoom broadcast within the same gesture.
			if (mode >= 2) {
				//多点触摸
				float newDist = spacing(event);
				if (newDist > oldDist) {
					System.out.println("放大");
					Intent intent = new Intent(
							HRBloodSugarCurveActivity.CHANGEPAGE);
					intent.putExtra("code", 3);
					XKappApplication.getInstance().sendBroadcast(intent);
				}
				if (newDist < oldDist) {
					System.out.println("缩小");
					Intent intent = new Intent(
							HRBloodSugarCurveActivity.CHANGEPAGE);
					intent.putExtra("code", 4);
					XKappApplication.getInstance().sendBroadcast(intent);
				}
			}
			break;
		// A release resets the finger count and checks the horizontal distance since the first
		// touch for a swipe.
		case MotionEvent.ACTION_UP:
			mode = 0;
			x2 = event.getX();
			setMove(x1, x2);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mode--;
			break;
		default:
			break;
		}
		// Returning true for every event keeps the view receiving the rest of each gesture.
		return true;
	}

	//计算多点触控两点的距离
	private float spacing(MotionEvent event) {
		// This needs at least two pointers; it is only reached when a second pointer is down.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private void setMove(float x1, float x2) {
		// A drag of more than 200 px to the left sends code 0 and one to the right sends code 1;
		// shorter drags send nothing.
		if (x1 - x2 > SWIPE_MIN_DISTANCE) {//下一页
			System.out.println("向左滑动");
			Intent intent = new Intent(HRBloodSugarCurveActivity.CHANGEPAGE);
			intent.putExtra("code", 0);
			XKappApplication.getInstance().sendBroadcast(intent);
		} else if (x2 - x1 > SWIPE_MIN_DISTANCE) {//前一页
			System.out.println("向右滑动");
			Intent intent = new Intent(HRBloodSugarCurveActivity.CHANGEPAGE);
			intent.putExtra("code", 1);
			XKappApplication.getInstance().sendBroadcast(intent);
		}
	}
}
