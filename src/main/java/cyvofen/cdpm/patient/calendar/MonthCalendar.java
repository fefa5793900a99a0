/*
 * Draws the month of the current system time on top of the BaseCalendar helpers. The constructors
 * set the week-row count, onMeasure turns it into a default height, and onDraw recomputes the
 * month length on every frame. Painting runs in this order: background, dividers, border, weekday
 * titles, week-number labels, day numbers with today highlighted, and finally the feedback
 * squares, so later layers cover earlier ones. Each day is placed by mapping Calendar's
 * Sunday-first DAY_OF_WEEK to Monday-first columns 1–7, and the feedback entries come from
 * feedbackList as MonthCalendarElement objects.
 */
package cyvofen.cdpm.patient.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Month view: a title row plus a row for each Monday-first week of the current month (five, or six
 * when the month spans six), one cell per day, and a small coloured square for each feedback entry.
 */
public class MonthCalendar extends BaseCalendar {

    /**
     * 反馈颜色(红色)
     */
    private static final int FEEDBACK_COLOR_RED = Color.rgb(242, 107, 106);

    /**
     * 反馈颜色(绿色)
     */
    private static final int FEEDBACK_COLOR_GREEN = Color.rgb(171, 212, 92);

    /**
     * 反馈颜色(灰色)
     */
    private static final int FEEDBACK_COLOR_GREY = Color.rgb(204, 204, 204);

    /**
     * 当前日历
     */
    private static final Calendar CURRENT_CALENDAR = Calendar.getInstance(Locale.getDefault());

    /**
     * 单独设置行高
     */
    private final int rowHeight = (int) (60 * density);

    /**
     * 反馈
     */
    public enum Feedback {
        ACHIEVED("做到了"),// 做到了
        NOT_ACHIEVED("没做到"),// 没做到
        UNTREATED("未处理"),// 未处理
        NONE("无 ");// 无

        private String name;

        Feedback(final String name) {
            this.name = name;
        }

        /**
         * Returns the label given to the constant; drawing in this file compares the constants
         * themselves, not these labels.
         */
        public String getName() {
            return name;
        }
    }

    /**
     * 反馈记录
     */
    private List<MonthCalendarElement> feedbackList;

    public MonthCalendar(Context context) {
        super(context);
        // Five week rows, or six when the current month spills into a sixth week.
        setRowsOfCalendar(getRowsOfCurMonth());
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRowsOfCalendar(getRowsOfCurMonth());
    }

    public MonthCalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRowsOfCalendar(getRowsOfCurMonth());
    }

    /**
     * Monday-first week rows that the current month spans, never fewer than five.
     */
    private static int getRowsOfCurMonth() {
        final Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // (DAY_OF_WEEK + 5) % 7 turns Sunday = 1 … Saturday = 7 into the number of days before the
        // 1st in a Monday-first week: Monday 2 → 0, Saturday 7 → 5, Sunday 1 → 6.
        final int firstDayOffset = (mCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Adding 6 before dividing by 7 rounds up. A 31-day month starting on Sunday needs (6 + 31
        // + 6) / 7 = 6 rows, while a 28-day February starting on Monday gives 34 / 7 = 4, which
        // Math.max raises to 5.
        return Math.max(5, (firstDayOffset + mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7);
    }

    /**
     * Never returns null, since onDraw reads this list on every frame; replacing it with
     * setFeedbackList does not by itself invalidate the view.
     */
    public List<MonthCalendarElement> getFeedbackList() {
        if (null == feedbackList) {
            feedbackList = new ArrayList<MonthCalendarElement>();
        }
        return feedbackList;
    }

    public void setFeedbackList(List<MonthCalendarElement> feedbackList) {
        this.feedbackList = feedbackList;
    }

    /**
     * Returning false consumes no touch events, so they pass on to the parent views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int width;
        int height;

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            // Without an exact width the view asks for 100 px, capped by the limit in AT_MOST
            // mode.
            width = 100;

            if (widthSpecMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSpecSize);
            }
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {//每行固定高度，另加一行标题
            // At density 3, rowHeight is 180 px, so 5 week rows give 180 × 6 = 1080 px before any
            // AT_MOST cap.
            height = rowHeight * (getRowsOfCalendar() + 1);

            if (heightSpecMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSpecSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        // The helpers receive the content size after padding, with the left and top padding passed
        // separately as offsets.
        final int calendarWidth = width - paddingLeft - paddingRight;
        final int calendarHeight = height - paddingTop - paddingBottom;

        //当前月份天数
        CURRENT_CALENDAR.setTimeInMillis(System.currentTimeMillis());
        // CURRENT_CALENDAR is static and so shared by every MonthCalendar; it is reset to now just
        // before this read, and the day count goes to drawDate and drawFeedbacks.
        final int totalDaysOfCurMonth = CURRENT_CALENDAR.getActualMaximum(Calendar.DAY_OF_MONTH);

        //配置背景view背景
        drawBackground(canvas, calendarWidth, calendarHeight, paddingLeft, paddingTop);

        //配置背景View前景
        drawVerticalDivider(canvas, calendarWidth, calendarHeight, paddingLeft, paddingTop);
        drawHorizontalDivider(canvas, calendarWidth, calendarHeight, paddingLeft, paddingTop);
        // The border, titles, dates and feedback come after the fill and grid lines, so each later
        // call paints over the earlier ones.
        drawBorder(canvas, calendarWidth, calendarHeight);
        //绘制顶部title
        drawRowTitle(canvas, calendarWidth, calendarHeight, paddingLeft, paddingTop);

        //绘制首列(列标题)
        drawColumnTitle(canvas, calendarWidth, calendarHeight, paddingLeft, paddingTop);

        //画日期
        drawDate(canvas, calendarWidth, calendarHeight, paddingLeft, paddingTop, totalDaysOfCurMonth);

        //画反馈
        drawFeedbacks(canvas, calendarWidth, calendarHeight, paddingLeft, paddingTop, totalDaysOfCurMonth);
    }

    /**
     * 绘制反馈
     *
     * @param canvas
     * @param width
     * @param height
     * @param paddingLeft
     * @param paddingTop
     * @param totalDaysOfCurMonth
     */
    private void drawFeedbacks(final Canvas canvas, final int width, final int height,
                               final int paddingLeft, final int paddingTop, final int totalDaysOfCurMonth) {

        // A fresh Calendar at the current time; only its day of month changes below, so month and
        // year stay current.
        final Calendar mCalendar = Calendar.getInstance();
        // The same row split as the base class: the title row plus rowsOfCalendar week rows.
        final int latticHeight = height / (getRowsOfCalendar() + 1);
        final int latticWidth = (width - (int) firstColumnWidth) / 8;
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        final int firstDayOffset = (mCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;

        // j is the week row, worked out from the day of month with Monday-first weeks.
        for (int i = 1, j = 1;
             i < getFeedbackList().size() + 1; i++) {
            // Entry i - 1 is read for i from 1 to size, and the casts require each entry to be a
            // MonthCalendarElement, otherwise a ClassCastException is thrown.
            CustomCalendarElement calendarElement = getFeedbackList().get(i - 1);
            mCalendar.set(Calendar.DAY_OF_MONTH, ((MonthCalendarElement) calendarElement).getDayOfMonth());
            final int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
            // Example: with the 1st on a Wednesday, the offset is 2. Day 5 (Sunday) gives 1 + 6 /
            // 7 = row 1, and day 6 (Monday) gives 1 + 7 / 7 = row 2.
            j = 1 + (((MonthCalendarElement) calendarElement).getDayOfMonth() - 1 + firstDayOffset) / 7;

            //画反馈状态 - 小方块
            mPaint.reset();
            // ACHIEVED is green, NOT_ACHIEVED red and UNTREATED grey. NONE or a null feedback
            // falls to the else branch and draws a transparent square.
            if (((MonthCalendarElement) calendarElement).getFeedback() == Feedback.ACHIEVED) {
                mPaint.setColor(FEEDBACK_COLOR_GREEN);
            } else if (((MonthCalendarElement) calendarElement).getFeedback() == Feedback.NOT_ACHIEVED) {
                mPaint.setColor(FEEDBACK_COLOR_RED);
            } else if (((MonthCalendarElement) calendarElement).getFeedback() == Feedback.UNTREATED) {
                mPaint.setColor(FEEDBACK_COLOR_GREY);
            } else {//不存在
                mPaint.setColor(Color.TRANSPARENT);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(titleTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTypeface(Typeface.defaultFromStyle(TEXT_STYLE));

            // Sunday is moved to 8, so Monday maps to column 1 and Sunday to column 7. The
            // square's left edge is 2 dp left of the cell centre, and the square is 5 dp wide.
            final float calLeft = latticWidth * ((dayOfWeek == Calendar.SUNDAY ? 8 : dayOfWeek) - 1)
                    + latticWidth / 2 + paddingLeft + firstColumnWidth - density * 2;
            // The top edge is 5 dp below the date baseline, which sits three fifths down row j, so
            // the square appears under the day number.
            final float calTop = (latticHeight * (3) / 5) + paddingTop + latticHeight * (j) + density * 5;
            canvas.drawRect(calLeft, calTop, calLeft + density * 5, calTop + density * 5, mPaint);
            if (dayOfWeek == Calendar.SUNDAY) {//周日换行
                j++;
            }
        }
    }

    /**
     * 绘制日期
     *
     * @param canvas
     * @param width
     * @param height
     * @param paddingLeft
     * @param paddingTop
     * @param totalDaysOfCurMonth
     */
    private void drawDate(final Canvas canvas, final int width, final int height,
                          final int paddingLeft, final int paddingTop, final int totalDaysOfCurMonth) {
        // curDayOfMonth is today's date; the same Calendar is then moved through days 1 to N of
        // the current month.
        final Calendar mCalendar = Calendar.getInstance();
        final int curDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        final int latticHeight = height / (getRowsOfCalendar() + 1);
        final int latticWidth = (width - (int) firstColumnWidth) / 8;
        // j stops after the last week row.
        for (int i = 1, j = 1; i <= totalDaysOfCurMonth && j <= getRowsOfCalendar(); i++) {
            mCalendar.set(Calendar.DAY_OF_MONTH, i);
            // DAY_OF_WEEK values are fixed (SUNDAY = 1), so the column mapping below does not
            // depend on the locale's first day of the week.
            final int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);

            //今天
            if (curDayOfMonth == i) {
                mPaint.reset();
                mPaint.setColor(TODAY_BACKGROUND_COLOR);
                mPaint.setStyle(Paint.Style.FILL);
                final float left = latticWidth * ((dayOfWeek == Calendar.SUNDAY ? 8 : dayOfWeek) - 1)
                        + paddingLeft + firstColumnWidth + density / 2;
                // j starts at 1, the row under the title, and rises after each Sunday, so day 1 is
                // always in row 1 whatever its weekday.
                final float top = latticHeight * (j) + paddingTop + density / 2;
                final float right = left + latticWidth - density / 2;
                final float bottom = top + latticHeight - density / 2;
                RectF todayRectF = new RectF(left, top, right, bottom);
                canvas.drawRect(todayRectF, mPaint);

                //上边框
                mPaint.setColor(Color.rgb(186, 185, 185));
                mPaint.setStrokeWidth(density / 2);
                canvas.drawLine(left, top, right, top, mPaint);

                //左边边框
                mPaint.setColor(Color.rgb(214, 214, 214));
                mPaint.setStrokeWidth(density / 2);
                canvas.drawLine(left, top, left, bottom, mPaint);
            }


            mPaint.reset();
            // Today's number uses the darker title colour; every other day uses the lighter date
            // colour.
            if (curDayOfMonth == i) {
                mPaint.setColor(TITLE_TEXT_COLOR);
            } else {
                mPaint.setColor(DATE_TEXT_COLOR);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(titleTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTypeface(Typeface.defaultFromStyle(TEXT_STYLE));

            canvas.drawText(String.valueOf(i),
                    latticWidth * ((dayOfWeek == Calendar.SUNDAY ? 8 : dayOfWeek) - 1) + latticWidth / 2
                            + paddingLeft + firstColumnWidth,
                    (latticHeight * (3) / 5) + paddingTop + latticHeight * (j), mPaint);
            if (dayOfWeek == Calendar.SUNDAY) {//周日换行
                // Once j exceeds rowsOfCalendar, the loop ends even if days of the month remain.
                j++;
            }
        }
    }

    /**
     * 绘制某周首个日期所在年的周数（在首列中）
     *
     * @param canvas
     * @param width
     * @param height
     * @param paddingLeft
     * @param paddingTop
     */
    private void drawColumnTitle(final Canvas canvas, final int width, final int height,
                                 final int paddingLeft, final int paddingTop) {
        mPaint.reset();
        mPaint.setColor(TITLE_TEXT_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(titleTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTypeface(Typeface.defaultFromStyle(TEXT_STYLE));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Full text height from the top to the bottom of the font metrics, used below to centre
        // each label vertically.
        float weekHeight = fm.bottom - fm.top;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // With Monday as the first day, the week of the 1st numbers the first week row, and each
        // later row adds one.
        int weekOfYearOfFirstWeekOfCurMonth = mCalendar.get(Calendar.WEEK_OF_YEAR);//当月第一周所处年的周数

        final int latticHeight = height / (getRowsOfCalendar() + 1);
        final int latticWidth = (width - (int) firstColumnWidth) / 8;
        // i runs from 2 to rows + 1, so week rows 1 to rowsOfCalendar each get one label below the
        // title row.
        for (int i = 2; i < getRowsOfCalendar() + 2; i++) {

            // Row i - 1 shows "第N周", where N is the week of the 1st plus i - 2, for example 14,
            // 15, 16 ….
            final String weekText = "第" + String.valueOf(i - 2 + weekOfYearOfFirstWeekOfCurMonth) + "周";
            // x is half the sum of paddingLeft, firstColumnWidth and latticWidth.
            final float x = (firstColumnWidth + latticWidth + paddingLeft) / 2;
            // A baseline that centres the text in a row. With latticHeight 180 and weekHeight 60,
            // y = 180 - 60 - fm.bottom; the row offset (i - 1) × latticHeight is then added.
            final float y = latticHeight - (latticHeight - weekHeight) / 2 - fm.bottom;
            canvas.drawText(weekText, x, paddingTop + y + (i - 1) * latticHeight, mPaint);
        }
    }
}
