/*
 * Base for Canvas-drawn grid calendars. The grid has rowsOfCalendar + 1 rows, the first being the
 * title row. It has eight equal columns after a fixed-width strip: column 0 plus that strip holds
 * row labels, and columns 1–7 hold Monday to Sunday. A subclass sets rowsOfCalendar and calls the
 * protected draw helpers from onDraw, passing the content size and the padding. Every helper
 * shares the single mPaint and resets it first, so settings from one helper never leak into the
 * next. The title and divider helpers use the same two divisions for cell size, which keeps text
 * and lines aligned.
 */
package cyvofen.cdpm.patient.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.view.AntiAliasPaint;

public abstract class BaseCalendar extends View {

    /**
     * 绘制图形的样式
     */
    protected static final int TEXT_STYLE = 0;

    /**
     * 耐克色
     */
    protected static final int NIKE_COLOR = Color.rgb(155, 203, 70);

    /**
     * 边框和分割线颜色
     */
    protected static final int BORDER_COLOR_GREY = Color.rgb(221, 221, 221);

    /**
     * 边框和分割线颜色
     */
    protected static final int BORDER_COLOR_WHITE = Color.rgb(255, 255, 255);

    /**
     * 顶部title文字颜色
     */
    protected static final int TITLE_TEXT_COLOR = Color.rgb(51, 51, 51);

    /**
     * 日期文字颜色
     */
    protected static final int DATE_TEXT_COLOR = Color.rgb(177, 183, 186);

    /**
     * 今天背景颜色
     */
    protected static final int TODAY_BACKGROUND_COLOR = Color.rgb(228, 228, 228);

    /**
     * 日历背景颜色
     */
    protected static final int BACKGROUND_COLOR = Color.rgb(246, 246, 246);

    /**
     * 表格行数（必须赋值）
     */
    protected int rowsOfCalendar = 0;

    /**
     * 密度
     */
    protected final float density = getResources().getDisplayMetrics().density;

    /**
     * 画笔(抗锯齿)
     */
    protected final Paint mPaint = new AntiAliasPaint();

    /**
     * Path
     */
    protected final Path nikePath = new Path();

    /**
     * 日历矩形
     */
    private final RectF calendarRectF = new RectF();

    /**
     * 首列宽度
     */
    protected final float firstColumnWidth = 20 * density;

    /**
     * 顶部title字体大小
     */
    protected final float titleTextSize = 16 * density;

    /**
     * 周几
     */
    protected final SparseArray<String> rowTitlesMap = new SparseArray<String>();

    /**
     * 列标题(简写)
     */
    private List<String> columnShortTitles;

    /**
     * 列标题（完整的列标题）
     */
    private List<String> columnTitles;

    /**
     * 日历元素
     */
    private List<CustomCalendarElement> elementList;

    /**
     * Keys 1–7 of rowTitlesMap map Monday through Sunday, matching grid columns 1–7 in
     * drawRowTitle. Each constructor fills the map itself because only the constructor actually
     * invoked runs.
     */
    public BaseCalendar(Context context) {
        super(context);

        rowTitlesMap.put(1, "一");
        rowTitlesMap.put(2, "二");
        rowTitlesMap.put(3, "三");
        rowTitlesMap.put(4, "四");
        rowTitlesMap.put(5, "五");
        rowTitlesMap.put(6, "六");
        rowTitlesMap.put(7, "日");
    }

    /**
     * Same weekday map as the one-argument constructor; this is the form used when the view is
     * inflated from XML with attributes.
     */
    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);

        rowTitlesMap.put(1, "一");
        rowTitlesMap.put(2, "二");
        rowTitlesMap.put(3, "三");
        rowTitlesMap.put(4, "四");
        rowTitlesMap.put(5, "五");
        rowTitlesMap.put(6, "六");
        rowTitlesMap.put(7, "日");
    }

    public BaseCalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        rowTitlesMap.put(1, "一");
        rowTitlesMap.put(2, "二");
        rowTitlesMap.put(3, "三");
        rowTitlesMap.put(4, "四");
        rowTitlesMap.put(5, "五");
        rowTitlesMap.put(6, "六");
        rowTitlesMap.put(7, "日");
    }

    public int getRowsOfCalendar() {
        return rowsOfCalendar;
    }

    /**
     * The subclass onMeasure derives its default height from the row count, so a change needs a
     * new layout pass and not only a redraw.
     */
    public void setRowsOfCalendar(int rowsOfCalendar) {
        this.rowsOfCalendar = rowsOfCalendar;
        requestLayout();//view大小改变时调用
    }

    /**
     * Lazily creates an empty list so callers never get null. Passing null to the setter just
     * leads to a fresh empty list on the next get.
     */
    public List<String> getColumnShortTitles() {
        if (null == columnShortTitles) {
            columnShortTitles = new ArrayList<String>();
        }
        return columnShortTitles;
    }

    public void setColumnShortTitles(List<String> columnShortTitles) {
        this.columnShortTitles = columnShortTitles;
    }

    public List<String> getColumnTitles() {
        if (null == columnTitles) {
            columnTitles = new ArrayList<String>();
        }
        return columnTitles;
    }

    public void setColumnTitles(List<String> columnTitles) {
        this.columnTitles = columnTitles;
    }

    public List<CustomCalendarElement> getElementList() {
        if (null == elementList) {
            elementList = new ArrayList<CustomCalendarElement>();
        }
        return elementList;
    }

    public void setElementList(List<CustomCalendarElement> elementList) {
        this.elementList = elementList;
    }

    /**
     * 绘制顶部title(一、二、三、四、五、六、日)
     *
     * @param canvas
     * @param width
     * @param height
     * @param paddingLeft
     * @param paddingTop
     */
    protected void drawRowTitle(Canvas canvas, final int width, final int height,
                                final int paddingLeft, final int paddingTop) {
        mPaint.reset();
        mPaint.setColor(TITLE_TEXT_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(titleTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTypeface(Typeface.defaultFromStyle(TEXT_STYLE));

        // Example: height 1080 px with 5 week rows gives latticHeight 1080 / 6 = 180, and the
        // title baseline sits three fifths down the title row, at 108 + paddingTop.
        final int latticHeight = height / (getRowsOfCalendar() + 1);
        // Integer division: at density 3 with width 1080, (1080 - 60) / 8 = 127, so Monday (i = 1)
        // is centred at 127 + 63 + 60 = 250 + paddingLeft.
        final int latticWidth = (width - (int) firstColumnWidth) / 8;
        // i runs 1 to 7, exactly the keys put in rowTitlesMap, so each weekday label lands in its
        // own day column.
        for (int i = 1; i < 8; i++) {
            canvas.drawText(rowTitlesMap.get(i),
                    latticWidth * i + latticWidth / 2 + paddingLeft + firstColumnWidth,
                    latticHeight * 3 / 5 + paddingTop, mPaint);
        }
    }

    /**
     * 绘制边框
     *
     * @param canvas
     * @param width
     * @param height
     */
    protected void drawBorder(Canvas canvas, final int width, final int height) {
        //四周边框
        mPaint.reset();
        mPaint.setColor(BORDER_COLOR_GREY);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * density);
        // The border uses the full width and height from the canvas origin, with a 2 dp stroke
        // centred on the edges.
        calendarRectF.set(0, 0, width, height);
        canvas.drawRect(calendarRectF, mPaint);
    }

    /**
     * 绘制背景
     *
     * @param canvas
     * @param width
     * @param height
     * @param paddingLeft
     * @param paddingTop
     */
    protected void drawBackground(Canvas canvas, final int width, final int height,
                                  final int paddingLeft, final int paddingTop) {
        mPaint.reset();
        mPaint.setColor(BACKGROUND_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
        // The fill is inset by half a dp on each side so the grid lines and border drawn
        // afterwards sit on its edges.
        calendarRectF.set(paddingLeft + density / 2, paddingTop + density / 2,
                width - density / 2, height - density / 2);
        canvas.drawRect(calendarRectF, mPaint);
    }

    /**
     * 绘制垂直分割线
     *
     * @param canvas
     * @param width
     * @param height
     * @param paddingLeft
     * @param paddingTop
     */
    protected void drawVerticalDivider(Canvas canvas, final int width, final int height,
                                       final int paddingLeft, final int paddingTop) {
        mPaint.reset();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1 * density);
        // Same column width as drawRowTitle, so the lines fall on the boundaries between the label
        // column and the day columns.
        final int latticWidth = (width - (int) firstColumnWidth) / 8;
        // For i = 1 to 7 each boundary gets a grey 1 dp line, then a white 1 dp line half a dp to
        // its right that covers the grey line's right half.
        for (int i = 1; i < 8; i++) {
            mPaint.setColor(BORDER_COLOR_GREY);
            canvas.drawLine(latticWidth * i + paddingLeft + firstColumnWidth, paddingTop,
                    latticWidth * i + firstColumnWidth, height, mPaint);
            mPaint.setColor(BORDER_COLOR_WHITE);
            canvas.drawLine(latticWidth * i + paddingLeft + firstColumnWidth + density / 2, paddingTop,
                    latticWidth * i + firstColumnWidth + density / 2, height, mPaint);
        }
    }

    /**
     * 画水平分割线
     *
     * @param canvas
     * @param width
     * @param height
     * @param paddingLeft
     * @param paddingTop
     */
    protected void drawHorizontalDivider(Canvas canvas, final int width, final int height,
                                         final int paddingLeft, final int paddingTop) {
        mPaint.reset();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1 * density);
        final int latticHeight = height / (getRowsOfCalendar() + 1);
        // i runs from 1 to rows + 1, giving a line under the title row and under each week row.
        // With 5 rows and latticHeight 180 the lines sit at 180, 360, … 1080, each plus
        // paddingTop.
        for (int i = 1; i < getRowsOfCalendar() + 2; i++) {
            mPaint.setColor(BORDER_COLOR_GREY);
            canvas.drawLine(paddingLeft, latticHeight * i + paddingTop,
                    width + paddingLeft, latticHeight * i + paddingTop, mPaint);
            mPaint.setColor(BORDER_COLOR_WHITE);
            canvas.drawLine(paddingLeft, latticHeight * i + paddingTop + density / 2,
                    width + paddingLeft, latticHeight * i + paddingTop + density / 2, mPaint);
        }
    }

    /**
     * Returns true at the first character that Character.isDigit accepts. An empty string gives
     * false, and a null string throws NullPointerException at str.length().
     */
    protected boolean isContainsDigits(final String str) {
        boolean isContain = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }
}
