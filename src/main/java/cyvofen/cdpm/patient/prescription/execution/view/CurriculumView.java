/*
 * Draws a Monday-first, one-week timetable: a title band with previous/next week arrows, a header
 * of weekday names and dates, then one row per adapter row title with a status bitmap in each of
 * seven day columns. setDate uses the shared static calendar, under its lock, to find the Monday,
 * the seven dates and the title. triggerDateChanged then resets selection, and evaluateRowYs
 * rebuilds the geometry arrays that CurriculumDrawer and onTouchEvent both read. Touches press a
 * cell, scroll the rows when they are taller than the view, or step the week. Releasing on a
 * pressed cell adds the adapter's control view as a child under that row and pushes later rows
 * down; stored row Ys stay unscrolled, and scrollOffset is added whenever they are drawn,
 * hit-tested or laid out.
 */
package cyvofen.cdpm.patient.prescription.execution.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import cyvofen.android.view.XKBaseViewGroup;
import cyvofen.android.view.XKBaseViewInjecter;
import cyvofen.cdpm.patient.R;
import cyvofen.service.common.DateTimeHelper;

/**
 * 周课程表控件。
 */
public class CurriculumView extends XKBaseViewGroup {

    /**
     * Shared by every instance, so each read-modify sequence runs while holding
     * TEMP_CALENDAR_LOCK.
     */
    private static final Calendar TEMP_CALENDAR = Calendar.getInstance();

    /**
     * Must be reentrant: onTouchEvent holds it while calling setDate, which locks it again on the
     * same thread.
     */
    private static final Lock TEMP_CALENDAR_LOCK = new ReentrantLock();

    /**
     * Indexed by column 0..6, the same order as the CurriculumWeek ordinals and verticalLineXs.
     */
    private static final String[] WEEKDAYS = new String[] { "一", "二", "三", "四", "五",
            "六", "日" };

    /**
     * 设置周一为一周的第一天，并把时分秒毫秒置为0，保证每次用temp获得的是确定的值
     */
    static {
        // setTime does not change the first-day setting, so it still governs the WEEK_OF_YEAR
        // value read in setDate.
        TEMP_CALENDAR.setFirstDayOfWeek(Calendar.MONDAY);
        for (int field : new int[] { Calendar.MILLISECOND, Calendar.SECOND,
                Calendar.MINUTE, Calendar.HOUR_OF_DAY }) {
            TEMP_CALENDAR.set(field, 0);
        }
    }

    /**
     * ARGB colour constants; every drawing step sets its colour from here before painting, because
     * the paint is shared.
     */
    private static interface DefColor {
        int OTHER_BACKGROUND = 0xFFF6F6F6;
        int WEEK_DATE_TEXT = 0xFF3C4244;
        int WEEK_DATE_NUMBER = 0xFFB1B7BA;
        int COLUMN_HEADER_TODAY = 0xFFF5C664;
        int COLUMN_HEADER_NUMBER = 0xFF3C4244;
        int COLUMN_HEADER_WEEKDAY = 0xFFB1B7BA;
        int ROW_HEADER_TEXT = 0xFF3C4244;
        int CELL_BACKGROUND = 0xFFFFFFFF;
        int CELL_PRESSED = 0xFFE5E5E5;
        int VERTICAL_LINE = 0xFFE5E5E5;
        int HORIZONTAL_LINE = 0xFFE5E5E5;
        int EXPAND_CONTROL_PANEL = 0xFF777D88;
        int SHIFT_WEEK_BUTTON = 0xFFB1B7BA;
        int SHIFT_WEEK_BUTTON_PRESSED = 0xFFE5E5E5;
    }

    /**
     * Multipliers applied to the paint's base text size for the weekday names and for the
     * year-month title.
     */
    private static interface DefValue {
        float WEEK_NAME_SMALLER = 0.8f;
        float YEAR_MONTH_BIGGER = 1.5f;
    }

    /**
     * One params object is reused for every control view added; its width is overridden anyway,
     * because measureChildren measures at the exact view width.
     */
    private final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    /** 一周的开始日期。 */
    private Date mondayDate;

    /** 一周的开始日期的年周。 */
    private int mondayWeekOfYeaer;

    /** 具体到de周一天。 */
    private Date[] weekdays = new Date[7];

    /**
     * Optional lower bound; null means the previous-week arrow is never hidden. Only isFirstWeek
     * reads it.
     */
    private Date beginDate = null;

    /**
     * Optional upper bound; null means the next-week arrow is never hidden. Only isLastWeek reads
     * it.
     */
    private Date endDate = null;

    /**
     * The drawer doubles as the fallback adapter with zero rows, so adapter is never null:
     * setAdapter substitutes it for null.
     */
    private final CurriculumDrawer drawer = new CurriculumDrawer();

    private CurriculumAdapter adapter = drawer;

    /**
     * Year and month text for the title band, rebuilt by each setDate.
     */
    private String titleCalendar;

    /**
     * Down coordinates of the current gesture; startOffset is scrollOffset at ACTION_DOWN, and
     * scrollOffset stays at or below zero while scrolling.
     */
    private float mouseDownX, mouseDownY, scrollOffset, startOffset;

    /**
     * Column of the cell whose panel is open; null when no panel is open.
     */
    private CurriculumAdapter.CurriculumWeek openedCellWeek;

    /**
     * Height of the title band above the header, set in evaluateRowYs; touches above it only hit
     * the arrows.
     */
    private float weekNumberHeight;

    /**
     * headerCellHeight is the weekday-name and date band; headerCellWidth is the left row-title
     * column including its dip.$10 padding.
     */
    private float headerCellHeight, headerCellWidth;

    /**
     * A single height shared by all rows: the tallest multi-line title, but at least dip.$30.
     */
    private float rowHeight;

    /**
     * Left x of each day column; column i ends at verticalLineXs[i + 1], or at the view width for
     * i = 6.
     */
    private float[] verticalLineXs = new float[7];

    /**
     * Unscrolled top y per row, sized to the adapter's row count at the last evaluateRowYs; rows
     * after an open panel are shifted by its height.
     */
    private float[] rowTopYs;

    /**
     * Unscrolled bottom y per row, kept parallel to rowTopYs and shifted together with it.
     */
    private float[] rowBottomYs;

    /**
     * scrollAreaTop stays fixed below the header; scrollAreaBottom is the end of the last row and
     * grows by the height of an open panel.
     */
    private float scrollAreaTop, scrollAreaBottom;

    /**
     * The panel currently added as a child, or null.
     */
    private View openedControlView;

    /**
     * Unscrolled vertical span of the open panel; both are zero when none is open, which
     * drawExpandArea relies on.
     */
    private float controlAreaTopY, controlAreaBottomY;

    /**
     * Injected from drawables; drawCellIcon picks one of these four bitmaps per cell status.
     */
    @XKBaseViewInjecter.InjectImageId(R.drawable.curriculum_status_completed)
    private Bitmap completedBitmap;

    @XKBaseViewInjecter.InjectImageId(R.drawable.curriculum_status_future)
    private Bitmap futureBitmap;

    @XKBaseViewInjecter.InjectImageId(R.drawable.curriculum_status_unfinished)
    private Bitmap unfinishedBitmap;

    @XKBaseViewInjecter.InjectImageId(R.drawable.curriculum_status_untreated)
    private Bitmap untreatedBitmap;

    /**
     * Pressed-state flags for highlighting the arrows; cleared when the finger leaves the button
     * zone or lifts.
     */
    private boolean onPrevWeekButtonPressed = false;

    private boolean onNextWeekButtonPressed = false;

    /**
     * Cell under the current press; the row is -1 and the week null when no cell is pressed.
     */
    private CurriculumAdapter.CurriculumWeek pressedCellWeek;

    private int pressedCellRowIndex = -1;

    /**
     * Row of the cell whose panel is open, or -1.
     */
    private int openedCellRowIndex = -1;

    /**
     * True when the rows end below the view's bottom; only then does a drag change scrollOffset.
     */
    private boolean scrollable = false;

    /**
     * Set once a drag leaves its pressed cell; the next ACTION_UP only clears it and does nothing
     * else.
     */
    private boolean onScrollMoved = false;

    /**
     * 课程表控件的数据适配器，控制课程表具体每一日要绘制的内容。
     */
    public static interface CurriculumAdapter {
        /** 一周的每一天。 */
        public static enum CurriculumWeek {
            MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
        }

        /** 任务随时间变化的可能状态。 */
        public static enum CurriculumStatus {
            FUTURE, UNTREATED, COMPLETED, UNFINISHED
        }

        /**
         * 返回表头表侧的标题总数（有多少行）。
         * 
         * @return 表头表侧的标题总数。
         */
        int getRowHeaderCount();

        /**
         * 返回指定序号的表头侧标题。
         * 
         * @param index
         *            标题的序号（0～{@link #getRowHeaderCount()}）。
         * @return 指定序号的表头侧标题。
         */
        String getRowHeader(int index);

        /**
         * 返回特定日期的任务状态。
         * 
         * @param rowIndex
         *            对应 {@link #getRowHeader(int)} 的序号。
         * @param weekday
         *            某月某日对应一周七天中的某一天。 {@link #adapter} 不为空时，如果 rowIndex
         *            不为负数，则 weekday 也必定不为空。
         * @return 特定日期的任务状态。
         */
        CurriculumStatus getTaskStatus(int rowIndex, CurriculumWeek weekday);

        /**
         * 返回特定日期的任务状态详情展现视图。
         * 
         * @param rowIndex
         *            对应 {@link #getRowHeader(int)} 的序号。
         * @param weekday
         *            某月某日对应一周七天中的某一天。
         * @return 特定日期的任务状态详情展现视图。
         */
        View getControlView(int rowIndex, CurriculumWeek weekday);

        /**
         * 每次视图更换周的时候回调（点击上下周等）。
         * 
         * @param monday
         *            新的周一的日期。
         */
        void onWeekChanged(Date monday);
    }

    /**
     * Paints the whole view in draw order and also serves as the empty default adapter. Its paint,
     * path and rect are shared by every step, so each step sets its own colour and restores text
     * size or alignment after changing them.
     */
    private class CurriculumDrawer implements CurriculumAdapter {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private final Path tempPath = new Path();

        private final RectF tempRectF = new RectF();

        private CurriculumDrawer() {
            this.paint.setAntiAlias(true);
            this.paint.setTextAlign(Paint.Align.CENTER);
            // The base text size comes from a fresh TextView, and evaluateRowYs measures row
            // titles with this same paint.
            this.paint.setTextSize(new TextView(getContext()).getTextSize());
        }

        private void draw(Canvas c) {
            // Metrics are taken once at the base size; the title baseline and the row-title
            // centring both use them.
            Paint.FontMetrics fm = this.paint.getFontMetrics();
            // 此处drawer由view代理，view只管请求重绘，而drawer随时在变，所以drawer中尽量使用view的变量，而不用自己的。

            drawViewBackground(c);
            drawPreviousWeekButton(c);
            drawYearMonthWeekTitle(c, fm);
            drawNextWeekButton(c);
            drawWeekNamesAndDates(c);

            // The clip keeps rows scrolled above scrollAreaTop from painting over the header;
            // restoreToCount removes it before returning.
            int count = c.save();
            c.clipRect(0, scrollAreaTop, getWidth(), getHeight());
            {
                {
                    // White fills only down to scrollAreaBottom; below the last row the grey
                    // background stays visible.
                    this.paint.setColor(DefColor.CELL_BACKGROUND);
                    c.drawRect(0, scrollAreaTop, getWidth(), scrollAreaBottom,
                            this.paint);
                }
                drawRowHeadersAndHorizontalLines(c, fm);
                drawVerticalLines(c);
                drawCellIcon(c);
                drawExpandArea(c);
            }
            c.restoreToCount(count);
        }

        private void drawViewBackground(Canvas c) {
            this.tempRectF.left = 0;
            this.tempRectF.top = 0;
            this.tempRectF.right = getWidth();
            this.tempRectF.bottom = getHeight();
            this.paint.setColor(DefColor.OTHER_BACKGROUND);
            c.drawRect(this.tempRectF, this.paint);
        }

        private void drawPreviousWeekButton(Canvas c) {
            // The arrow is not drawn in the first allowed week, and onTouchEvent checks the same
            // condition, so it cannot be pressed then either.
            if (!isFirstWeek()) {
                // Builds a left-pointing chevron dip.$15 wide and dip.$20 tall, whose stroke is
                // dip.$5 thick, at the origin; it is then translated to (dip.$15, dip.$15).
                this.tempPath.moveTo(dip.$15, 0);
                this.tempPath.lineTo(dip.$10, 0);

                this.tempPath.lineTo(0, dip.$10);
                this.tempPath.lineTo(dip.$10, dip.$20);
                this.tempPath.lineTo(dip.$15, dip.$20);
                this.tempPath.lineTo(dip.$5, dip.$10);
                this.tempPath.close();
                if (onPrevWeekButtonPressed) {
                    this.paint.setColor(DefColor.SHIFT_WEEK_BUTTON_PRESSED);
                } else {
                    this.paint.setColor(DefColor.SHIFT_WEEK_BUTTON);
                }
                c.save();
                c.translate(dip.$15, dip.$15);
                c.drawPath(this.tempPath, this.paint);
                c.restore();
                // Reset so the shared path starts empty for the next step that uses it.
                this.tempPath.reset();
            }
        }

        private void drawYearMonthWeekTitle(Canvas c, Paint.FontMetrics fm) {
            float defTextSize = this.paint.getTextSize();
            this.paint.setTextAlign(Paint.Align.LEFT);
            {
                // Both strings are measured at their own sizes so that together they centre: x =
                // (width - titleWidth - weekWidth) / 2. For example, width 1080, title 300 and
                // week label 180 give x = 300.
                this.paint.setTextSize(defTextSize * DefValue.YEAR_MONTH_BIGGER);
                float yearMonthStringWidth = this.paint
                        .measureText(titleCalendar);

                this.paint.setTextSize(defTextSize);
                String weekChineseOrder = "(第" + mondayWeekOfYeaer + "周)";
                float weekChineseOrderStringWidth = this.paint
                        .measureText(weekChineseOrder);

                this.paint.setTextSize(defTextSize
                        * DefValue.YEAR_MONTH_BIGGER);
                this.paint.setColor(DefColor.WEEK_DATE_TEXT);
                float x = (getWidth() - yearMonthStringWidth - weekChineseOrderStringWidth) / 2;
                // The baseline is derived from the band height and the enlarged size, using the
                // metrics taken at the base size.
                float y = (weekNumberHeight + this.paint.getTextSize()) / 2
                        - fm.bottom;
                c.drawText(titleCalendar, x, y, this.paint);
                this.paint.setTextSize(defTextSize);
                this.paint.setColor(DefColor.SHIFT_WEEK_BUTTON);
                c.drawText(weekChineseOrder, x + yearMonthStringWidth, y,
                        this.paint);
            }
            this.paint.setTextAlign(Paint.Align.CENTER);

            // Divider under the title band; tempRectF.right still holds the view width from
            // drawViewBackground, so the line is inset by dip.$15 at both ends.
            this.paint.setColor(DefColor.HORIZONTAL_LINE);
            this.tempRectF.left = dip.$15;
            this.tempRectF.right = this.tempRectF.right - this.tempRectF.left;
            c.drawLine(this.tempRectF.left, weekNumberHeight,
                    this.tempRectF.right, weekNumberHeight, this.paint);
        }

        private void drawNextWeekButton(Canvas c) {
            if (!isLastWeek()) {
                // Mirror image of the previous arrow, translated to dip.$30 from the right edge.
                this.tempPath.moveTo(0, 0);
                this.tempPath.lineTo(dip.$5, 0);
                this.tempPath.lineTo(dip.$15, dip.$10);
                this.tempPath.lineTo(dip.$5, dip.$20);
                this.tempPath.lineTo(0, dip.$20);
                this.tempPath.lineTo(dip.$10, dip.$10);
                this.tempPath.close();
                if (onNextWeekButtonPressed) {
                    this.paint.setColor(DefColor.SHIFT_WEEK_BUTTON_PRESSED);
                } else {
                    this.paint.setColor(DefColor.SHIFT_WEEK_BUTTON);
                }
                c.save();
                c.translate(getWidth() - dip.$30, dip.$15);
                c.drawPath(this.tempPath, this.paint);
                c.restore();
                this.tempPath.reset();
            }
        }

        private void drawWeekNamesAndDates(Canvas c) {
            float defaultFontSize = this.paint.getTextSize();
            float smallerFontSize = this.paint.getTextSize()
                    * DefValue.WEEK_NAME_SMALLER;
            float biggerFontSize = defaultFontSize;
            // Name and date baselines sit at 2 and 4 text sizes below the title band, inside the
            // 5-size header from evaluateRowYs. With size 40, names are at +80 and dates at +160
            // in a 200-high header.
            float weekNameY = weekNumberHeight + defaultFontSize * 2;
            float weekDateY = weekNameY + defaultFontSize + biggerFontSize;

            // Today is matched by local year, month and day, so time of day is ignored; the
            // matching column's number gets the highlight colour.
            Date nowDate = Calendar.getInstance().getTime();
            for (int i = 0; i < 7; i++) {
                float leftX = verticalLineXs[i];
                float rightX = i < 6 ? verticalLineXs[i + 1] : getWidth();
                float centerX = (leftX + rightX) / 2;
                this.paint.setTextSize(smallerFontSize);
                this.paint.setColor(DefColor.COLUMN_HEADER_WEEKDAY);
                c.drawText(WEEKDAYS[i], centerX, weekNameY, this.paint);

                this.paint.setTextSize(biggerFontSize);
                if (nowDate.getYear() == weekdays[i].getYear()
                        && nowDate.getMonth() == weekdays[i].getMonth()
                        && nowDate.getDate() == weekdays[i].getDate()) {
                    this.paint.setColor(DefColor.COLUMN_HEADER_TODAY);
                } else {
                    this.paint.setColor(DefColor.COLUMN_HEADER_NUMBER);
                }
                c.drawText(String.valueOf(weekdays[i].getDate()), centerX,
                        weekDateY, this.paint);

            }
            this.paint.setTextSize(defaultFontSize);
        }

        private void drawRowHeadersAndHorizontalLines(Canvas c, Paint.FontMetrics fm) {
            float stopX = getWidth();
            float rowHeaderCenterX = headerCellWidth / 2;
            int rowHeaderCount = adapter.getRowHeaderCount();
            for (int i = 0; i < rowHeaderCount; i++) {
                this.paint.setColor(DefColor.HORIZONTAL_LINE);

                // Each row's divider lies one stroke width above its top, in the gap evaluateRowYs
                // leaves before every row.
                float stopY = rowTopYs[i] + scrollOffset
                        - this.paint.getStrokeWidth();
                c.drawLine(0, stopY, stopX, stopY, this.paint);

                String rowHeaderString = adapter.getRowHeader(i);
                rowHeaderString = rowHeaderString != null ? rowHeaderString : "";

                // A multi-line title splits rowHeight evenly, and each line is centred in its
                // slice by subtracting (top + bottom) / 2. For example, rowHeight 120 with two
                // lines gives slices centred 30 and 90 below rowTop + descent.
                float rowHeaderTaskY = rowTopYs[i] + fm.descent + scrollOffset;
                this.paint.setColor(DefColor.ROW_HEADER_TEXT);
                String[] textLines = rowHeaderString.split("\n");
                float lineHeight = rowHeight / textLines.length;
                for (int j = 0; j < textLines.length; j++) {
                    String text = textLines[j];
                    float textLineCenterY = rowHeaderTaskY + lineHeight * j
                            + lineHeight / 2 - (fm.top + fm.bottom) / 2;
                    c.drawText(text, rowHeaderCenterX, textLineCenterY,
                            this.paint);
                }
            }

            // Closes the table with a line under the last row.
            this.paint.setColor(DefColor.HORIZONTAL_LINE);
            c.drawLine(0, scrollAreaBottom, stopX, scrollAreaBottom,
                    this.paint);
        }

        private void drawVerticalLines(Canvas c) {
            // Lines start at the header bottom and end at the scrolled end of the rows; the clip
            // hides any part above scrollAreaTop.
            float startY = weekNumberHeight + headerCellHeight;
            float stopY = scrollOffset + scrollAreaBottom;
            for (int j = 0; j < 7; j++) {
                float lineX = verticalLineXs[j];

                this.paint.setColor(DefColor.VERTICAL_LINE);
                c.drawLine(lineX, startY, lineX, stopY, this.paint);
            }
        }

        private void drawCellIcon(Canvas c) {
            int rowHeaderCount = adapter.getRowHeaderCount();
            for (int i = 0; i < rowHeaderCount; i++) {
                // Seven enum values, matching the length of verticalLineXs.
                int weekdayCount = CurriculumWeek.values().length;
                for (int j = 0; j < weekdayCount; j++) {
                    float centerY = scrollOffset
                            + (rowTopYs[i] + rowBottomYs[i]) / 2;
                    float leftX = verticalLineXs[j];
                    float rightX = j < 6 ? verticalLineXs[j + 1] : getWidth();
                    float centerX = (leftX + rightX) / 2;

                    // The pressed cell is filled across its full column and scrolled row bounds
                    // before its icon is drawn over it.
                    if (i == pressedCellRowIndex & pressedCellWeek != null) {
                        if (j == pressedCellWeek.ordinal()) {
                            this.paint.setColor(DefColor.CELL_PRESSED);
                            this.tempRectF.top = scrollOffset
                                    + rowTopYs[i];
                            this.tempRectF.left = verticalLineXs[j];
                            this.tempRectF.bottom = scrollOffset
                                    + rowBottomYs[i];
                            this.tempRectF.right = j < 6 ? verticalLineXs[j + 1]
                                    : getWidth();
                            c.drawRect(this.tempRectF, this.paint);
                        }
                    }
                    if (i == openedCellRowIndex && openedCellWeek != null) {
                        if (j == openedCellWeek.ordinal()) {
                            // An upward triangle marks the open cell, its tip just inside the row.
                            // With a row span of 120, h = 30, so the triangle is 60 tall and 120
                            // wide, and its base reaches 30 below the row bottom, into the panel.
                            float height = (rowBottomYs[i] - rowTopYs[i]) / 4;
                            float y = scrollOffset + rowBottomYs[i] + this.paint.getStrokeWidth() * 2;
                            this.tempPath.moveTo(centerX, y - height);
                            this.tempPath.lineTo(centerX - height - height,
                                    y + height);
                            this.tempPath.lineTo(centerX + height + height,
                                    y + height);
                            this.tempPath.close();
                            this.paint.setColor(DefColor.EXPAND_CONTROL_PANEL);
                            c.drawPath(this.tempPath, this.paint);
                            this.tempPath.reset();
                        }
                    }

                    CurriculumStatus status = adapter.getTaskStatus(i,
                            CurriculumWeek.values()[j]);

                    // A null status leaves the cell empty; this is the case for every cell with
                    // the default adapter.
                    if (status == null) {
                        continue;
                    }
                    Bitmap bitmap;
                    switch (status) {
                    case FUTURE:
                        bitmap = futureBitmap;
                        break;
                    case UNTREATED:
                        bitmap = untreatedBitmap;
                        break;
                    case COMPLETED:
                        bitmap = completedBitmap;
                        break;
                    case UNFINISHED:
                        bitmap = unfinishedBitmap;
                        break;
                    default:
                        continue;
                    }
                    // The icon is a square of side 2/3 rowHeight centred in the cell, scaled from
                    // the whole bitmap; rowHeight 90 gives a 60-pixel square.
                    float halfSize = rowHeight / 3;
                    this.tempRectF.left = centerX - halfSize;
                    this.tempRectF.top = centerY - halfSize;
                    this.tempRectF.right = centerX + halfSize;
                    this.tempRectF.bottom = centerY + halfSize;
                    c.drawBitmap(bitmap, null, this.tempRectF, this.paint);
                }
            }
        }

        private void drawExpandArea(Canvas c) {
            // Both Ys are zero while no panel is open, so this skips the fill.
            if (controlAreaTopY > 0 && controlAreaBottomY > 0) {
                this.tempRectF.left = 0;
                this.tempRectF.top = scrollOffset + controlAreaTopY;
                this.tempRectF.right = getWidth();
                this.tempRectF.bottom = scrollOffset + controlAreaBottomY;
                this.paint.setColor(DefColor.EXPAND_CONTROL_PANEL);
                c.drawRect(this.tempRectF, this.paint);
            }
        }

        /**
         * The default adapter reports no rows, so only the title and header are drawn and no cell
         * can be pressed.
         */
        @Override
        public int getRowHeaderCount() {
            return 0;
        }

        @Override
        public String getRowHeader(int index) {
            return null;
        }

        @Override
        public CurriculumStatus getTaskStatus(int rowIndex,
                CurriculumWeek weekday) {
            return null;
        }

        @Override
        public View getControlView(int rowIndex, CurriculumWeek weekday) {
            return null;
        }

        @Override
        public void onWeekChanged(Date monday) {
        }
    }

    /**
     * 控件构造函数。
     * 
     * @param context
     *            构造此控件所属的 Activity。
     */
    public CurriculumView(Context context) {
        // ViewGroup skips onDraw unless this is cleared; the week containing now is set without
        // notifying the adapter.
        super(context);
        setWillNotDraw(false);
        setDate(new Date(), false);
    }

    public CurriculumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setDate(new Date(), false);
    }

    public CurriculumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setDate(new Date(), false);
    }

    /**
     * Date of the column whose panel is open, taken from the current week; null when none is open.
     */
    public Date getOpenedDay() {
        return openedCellWeek == null ? null : weekdays[openedCellWeek
                .ordinal()];

    }

    /**
     * 重设当前周为包含 date 的周。
     * 
     * @param date
     *            重设的当前日期。
     */
    public void setDate(Date date) {
        setDate(date, false);
    }

    /**
     * fire decides whether adapter.onWeekChanged runs; the public overload and the constructors
     * pass false, and the week buttons pass true.
     */
    private void setDate(Date date, boolean fire) {
        try {
            TEMP_CALENDAR_LOCK.lock();
            TEMP_CALENDAR.setTime(date);
            int weekday = TEMP_CALENDAR.get(Calendar.DAY_OF_WEEK);
            // Steps back to Monday using an explicit mapping; for a Thursday, the offset is 3, so
            // the calendar moves back three days.
            TEMP_CALENDAR.add(Calendar.DATE, -getMondayOffsetDays(weekday));
            mondayDate = TEMP_CALENDAR.getTime();// 在周一时
            mondayWeekOfYeaer = TEMP_CALENDAR.get(Calendar.WEEK_OF_YEAR);
            // The title starts with Monday's month, and the loop replaces it when any later day is
            // the 1st. A week spanning two months therefore shows the later month.
            int month = TEMP_CALENDAR.get(Calendar.MONTH) + 1;
            titleCalendar = TEMP_CALENDAR.get(Calendar.YEAR) + "年" + month
                    + "月";
            for (int i = 0; i < 7; i++) {
                weekdays[i] = TEMP_CALENDAR.getTime();
                if (TEMP_CALENDAR.get(Calendar.DATE) == 1) {
                    month = TEMP_CALENDAR.get(Calendar.MONTH) + 1;
                    titleCalendar = TEMP_CALENDAR.get(Calendar.YEAR) + "年"
                            + month + "月";
                }
                TEMP_CALENDAR.add(Calendar.DATE, 1);
            }
        } finally {
            TEMP_CALENDAR_LOCK.unlock();
        }

        // Runs after the lock is released; the adapter callback and the panel removal do not touch
        // the shared calendar.
        triggerDateChanged(fire);
    }

    private void triggerDateChanged(boolean fire) {
        if (fire) {
            adapter.onWeekChanged(mondayDate);
        }
        // The panel is removed while the rows still hold its shift, and the row positions are
        // rebuilt afterwards for the new week. The panel fields are then zeroed here.
        setOpenedControlView(null);
        evaluateRowYs();

        // A new week starts unscrolled, with no cell pressed or open.
        this.scrollOffset = 0;

        this.pressedCellRowIndex = -1;
        this.openedCellRowIndex = -1;
        this.pressedCellWeek = null;
        this.openedCellWeek = null;
        this.controlAreaBottomY = this.controlAreaTopY = 0;
    }

    /**
     * Maps Calendar day constants to 0 (Monday) to 6 (Sunday); any other value yields 0.
     */
    private int getMondayOffsetDays(int weekday) {
        int offset = 0;
        switch (weekday) {
        case Calendar.MONDAY:
            offset = 0;
            break;
        case Calendar.TUESDAY:
            offset = 1;
            break;
        case Calendar.WEDNESDAY:
            offset = 2;
            break;
        case Calendar.THURSDAY:
            offset = 3;
            break;
        case Calendar.FRIDAY:
            offset = 4;
            break;
        case Calendar.SATURDAY:
            offset = 5;
            break;
        case Calendar.SUNDAY:
            offset = 6;
            break;
        }
        return offset;
    }

    /**
     * 设置数据适配器。
     * 
     * @param adapter
     *            给控件配置该参数。
     */
    public void setAdapter(CurriculumAdapter adapter) {
        // With no pressed cell, refreshControlView removes any open panel while the old row arrays
        // are still in place; only afterwards does evaluateRowYs rebuild them for the new adapter.
        this.adapter = adapter != null ? adapter : this.drawer;
        refreshControlView();
        evaluateRowYs();
        postInvalidate();
    }

    /**
     * Only stores the bounds; the arrows reflect them from the next draw and the next touch.
     */
    public void setValidDate(Date beginDate, Date endDate) {
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Column positions depend on the width and scrollable depends on the height, so geometry
        // is rebuilt on every size change.
        evaluateRowYs();
    }

    /**
     * Recomputes all geometry from the adapter's rows and the drawer's paint, discarding any shift
     * made for a panel; callers remove the panel first.
     */
    private void evaluateRowYs() {
        this.weekNumberHeight = dip.$50;

        this.headerCellHeight = 0;
        {
            {
                // Five base text sizes, matching the name and date baselines in
                // drawWeekNamesAndDates.
                float defaultSize = this.drawer.paint.getTextSize();
                // column header week title and date
                this.headerCellHeight += defaultSize * 5;
            }
        }
        this.headerCellWidth = 0;
        this.rowHeight = 0;
        {
            Paint.FontMetrics fm = this.drawer.paint.getFontMetrics();
            for (int i = 0, size = this.adapter.getRowHeaderCount(); i < size; i++) {
                String taskTitle = this.adapter.getRowHeader(i);
                if (taskTitle == null) {
                    taskTitle = "";
                }

                // 计算最宽行的宽度和所有行的总高度
                int maxTextHeight = 0;
                // Each line adds fm.bottom - fm.top to the row's height, and the compound
                // assignment truncates each sum to int; the widest line of any title sets the
                // header column width.
                String[] textLines = taskTitle.split("\n");
                for (String textLine : textLines) {
                    float textLineWidth = this.drawer.paint
                            .measureText(textLine);
                    this.headerCellWidth = Math.max(this.headerCellWidth,
                            textLineWidth);

                    maxTextHeight += (fm.bottom - fm.top);
                }

                this.rowHeight = Math.max(this.rowHeight, maxTextHeight);
            }
        }
        // For example, one-line titles 50 high give rowHeight = max(50, dip.$30).
        this.rowHeight = Math.max(this.rowHeight, dip.$30);
        this.headerCellWidth += dip.$10;
        // The remaining width is split into seven equal columns; width 1080 with a header of 180
        // gives columns about 128.6 wide.
        float avgWeekDay = (getWidth() - this.headerCellWidth) / 7f;
        for (int i = 0; i < 7; i++) {
            this.verticalLineXs[i] = this.headerCellWidth + i * avgWeekDay;
        }

        Paint.FontMetrics fm = this.drawer.paint.getFontMetrics();
        int size = this.adapter.getRowHeaderCount();
        this.rowTopYs = new float[size];
        this.rowBottomYs = new float[size];
        // Each row is a stroke-width gap followed by descent + rowHeight + descent. With descent
        // 10 and rowHeight 90, each row spans 110 plus the gap.
        float y = this.weekNumberHeight + this.headerCellHeight;
        this.scrollAreaTop = y;
        for (int i = 0; i < size; i++) {
            y += this.drawer.paint.getStrokeWidth();
            {
                this.rowTopYs[i] = y;
                y += fm.descent;
                y += this.rowHeight;
                y += fm.descent;
                this.rowBottomYs[i] = y;
            }
        }
        y += this.drawer.paint.getStrokeWidth();
        this.scrollAreaBottom = y;

        // Scrolling is enabled only when the rows end below the view's bottom.
        this.scrollable = this.scrollAreaBottom > getHeight();
    }

    @Override
    protected void onDraw(Canvas c) {
        this.drawer.draw(c);
    }

    /**
     * Clips the panel to below the header, so a scrolled panel cannot draw over the title or the
     * header.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int count = canvas.save();
        canvas.clipRect(0, this.scrollAreaTop, getWidth(), getHeight());
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(count);
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionIndex() != 0) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        if (event.getActionIndex() != 0) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.mouseDownX = event.getX();
            this.mouseDownY = event.getY();
            this.startOffset = this.scrollOffset;
            // In the title band, each arrow's hit zone is dip.$45 wide at its edge and exists only
            // while that arrow is shown.
            if (this.mouseDownY < this.weekNumberHeight) {
                if (this.mouseDownX < dip.$45 && !isFirstWeek()) {
                    this.onPrevWeekButtonPressed = true;
                    postInvalidate();
                } else if (this.mouseDownX > getWidth() - dip.$45
                        && !isLastWeek()) {
                    this.onNextWeekButtonPressed = true;
                    postInvalidate();
                }
            } else if (this.mouseDownY > this.scrollAreaTop) {
                // Rows are matched at their scrolled positions; if none matches,
                // pressedCellRowIndex keeps its earlier value, normally -1.
                int i = 0;
                for (; i < this.rowTopYs.length; i++) {
                    if (this.mouseDownY > this.rowTopYs[i] + this.scrollOffset
                            && this.mouseDownY < this.rowBottomYs[i]
                                    + this.scrollOffset) {
                        this.pressedCellRowIndex = i;
                        break;
                    }
                }
                // Scans from the right for the first column line left of x; with lines at 180,
                // 308.6 and 437, x = 400 selects TUESDAY. A touch in the title column leaves
                // pressedCellWeek unchanged.
                i = this.verticalLineXs.length - 1;
                for (; i >= 0; i--) {
                    if (this.mouseDownX > this.verticalLineXs[i]) {
                        this.pressedCellWeek = CurriculumAdapter.CurriculumWeek.values()[i];
                        break;
                    }
                }
                postInvalidate();
            }
            // Consuming the down event keeps the following MOVE and UP events coming to this view.
            consumed = true;
            break;
        case MotionEvent.ACTION_MOVE: {
            // Only gestures that began at or below the header bottom (scrollAreaTop) can press
            // cells or scroll.
            if (this.mouseDownY > this.weekNumberHeight + this.headerCellHeight) {
                int mouseMoveRowIndex = -1;
                CurriculumAdapter.CurriculumWeek mouseMoveCell = null;

                float mouseMoveY = event.getY();
                float mouseMoveX = event.getX();
                int i = 0;
                for (; i < this.rowTopYs.length; i++) {
                    if (mouseMoveY > this.rowTopYs[i] + this.scrollOffset
                            && mouseMoveY < this.rowBottomYs[i]
                                    + this.scrollOffset) {
                        mouseMoveRowIndex = i;
                        break;
                    }
                }
                i = this.verticalLineXs.length - 1;
                for (; i >= 0; i--) {
                    if (mouseMoveX > this.verticalLineXs[i]) {
                        mouseMoveCell = CurriculumAdapter.CurriculumWeek.values()[i];
                        break;
                    }
                }
                // Leaving the pressed cell cancels the press for the rest of the gesture, even if
                // the finger returns to it.
                if (mouseMoveRowIndex != this.pressedCellRowIndex
                        || mouseMoveCell != this.pressedCellWeek) {
                    // 触发cell按下事件条件不满足
                    // 随着scroll的使用会使cell再次滑达原触发cell也不触发点击事件。
                    this.pressedCellRowIndex = -1;
                    this.pressedCellWeek = null;
                    this.onScrollMoved = true;
                }
                // The offset is clamped to [getHeight() - scrollAreaBottom, 0]; height 1000 with
                // bottom 1400 allows -400..0. requestLayout makes onLayout move the panel with the
                // new offset.
                if (this.scrollable) {
                    this.scrollOffset = this.startOffset + event.getY()
                            - this.mouseDownY;
                    if (this.scrollOffset > 0) {
                        this.scrollOffset = 0;
                    } else if (this.scrollOffset < getHeight()
                            - this.scrollAreaBottom) {
                        this.scrollOffset = getHeight() - this.scrollAreaBottom;
                    }
                    requestLayout();
                } else {
                    this.scrollOffset = 0;
                }
                postInvalidate();
            } else if (this.onPrevWeekButtonPressed) {
                if (event.getX() < 0
                        || event.getX() > dip.$45
                        || event.getY() < 0
                        || event.getY() > this.weekNumberHeight) {
                    this.onPrevWeekButtonPressed = false;
                    postInvalidate();
                }
            } else if (this.onNextWeekButtonPressed) {
                if (event.getX() < getWidth() - dip.$45
                        || event.getX() > getWidth() || event.getY() < 0
                        || event.getY() > this.weekNumberHeight) {
                    this.onNextWeekButtonPressed = false;
                    postInvalidate();
                }
            }
        }
            consumed = true;
            break;
        case MotionEvent.ACTION_UP:
            if (this.onScrollMoved) {
                this.onScrollMoved = false;
            } else if (this.onPrevWeekButtonPressed) {
                this.onPrevWeekButtonPressed = false;

                // Steps Monday back 7 days and fires onWeekChanged; setDate re-acquires the lock
                // already held here.
                try {
                    TEMP_CALENDAR_LOCK.lock();
                    TEMP_CALENDAR.setTime(mondayDate);
                    TEMP_CALENDAR.add(Calendar.DATE, -7);
                    setDate(TEMP_CALENDAR.getTime(), true);
                } finally {
                    TEMP_CALENDAR_LOCK.unlock();
                }

                postInvalidate();
            } else if (this.onNextWeekButtonPressed) {
                this.onNextWeekButtonPressed = false;
                try {
                    TEMP_CALENDAR_LOCK.lock();
                    TEMP_CALENDAR.setTime(mondayDate);
                    TEMP_CALENDAR.add(Calendar.DATE, 7);
                    setDate(TEMP_CALENDAR.getTime(), true);
                } finally {
                    TEMP_CALENDAR_LOCK.unlock();
                }

                postInvalidate();
            } else if (this.pressedCellRowIndex >= 0
                    && this.pressedCellWeek != null) {
                // The old panel is removed first, so the rows return to their unshifted positions
                // before a new one is inserted.
                if (this.openedCellRowIndex >= 0 && this.openedCellWeek != null) {
                    setOpenedControlView(null);
                }
                // Tapping the open cell again closes its panel instead of reopening it.
                if (this.openedCellRowIndex == this.pressedCellRowIndex
                        && this.openedCellWeek == this.pressedCellWeek) {
                    this.pressedCellRowIndex = -1;
                    this.openedCellRowIndex = -1;
                    this.pressedCellWeek = null;
                    this.openedCellWeek = null;
                } else {
                    refreshControlView();
                }
                // After a panel opens or closes, the offset is clamped to the new content bottom,
                // then the view scrolls up so the panel's bottom is visible. With height 1000,
                // panel bottom 1100 and offset 0, the offset becomes -100.
                if (this.scrollable) {
                    // 展开区域变化后的滚动矫正
                    if (this.scrollOffset < getHeight() - this.scrollAreaBottom) {
                        this.scrollOffset = getHeight() - this.scrollAreaBottom;
                    }
                    if (this.controlAreaBottomY + this.scrollOffset > getHeight()) {
                        this.scrollOffset += getHeight()
                                - this.controlAreaBottomY - this.scrollOffset;
                    }
                }
                postInvalidate();
                requestLayout();
            }
            consumed = true;
            break;
        default:
            consumed = super.onTouchEvent(event);
        }
        return consumed;
    }

    /**
     * Promotes the pressed cell to opened. FUTURE cells, or a null view from the adapter, get no
     * panel and clear both selections; otherwise only the pressed selection is cleared.
     */
    private void refreshControlView() {
        this.openedCellRowIndex = this.pressedCellRowIndex;
        this.openedCellWeek = this.pressedCellWeek;

        View controlView = null;
        if (this.pressedCellWeek != null) {
            CurriculumAdapter.CurriculumStatus status = this.adapter.getTaskStatus(
                    this.pressedCellRowIndex, this.pressedCellWeek);
            if (status != CurriculumAdapter.CurriculumStatus.FUTURE) {
                controlView = this.adapter.getControlView(
                        this.pressedCellRowIndex, this.pressedCellWeek);
            }
        }
        setOpenedControlView(controlView);
        if (controlView == null) {
            this.pressedCellRowIndex = -1;
            this.openedCellRowIndex = -1;
            this.pressedCellWeek = null;
            this.openedCellWeek = null;
        } else {
            this.openedCellRowIndex = this.pressedCellRowIndex;
            this.openedCellWeek = this.pressedCellWeek;
            this.pressedCellRowIndex = -1;
            this.pressedCellWeek = null;
        }

    }

    /**
     * True when beginDate is on or after this week's Monday, once each has passed twice through
     * DateTimeHelper.minus.fd; a ParseException yields false, so the arrow stays available.
     */
    private boolean isFirstWeek() {
        if (beginDate != null && mondayDate != null) {
            try {
                Date mDate = DateTimeHelper.minus.fd(DateTimeHelper.minus.fd(mondayDate));
                Date bDate = DateTimeHelper.minus.fd(DateTimeHelper.minus.fd(beginDate));

                if (bDate.after(mDate) || bDate.equals(mDate)) {
                    return true;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Same test against Sunday, weekdays[6]: true when endDate is on or before it; a
     * ParseException yields false.
     */
    private boolean isLastWeek() {
        Date sunDate = weekdays[6];

        if (endDate != null && sunDate != null) {
            try {
                sunDate = DateTimeHelper.minus.fd(DateTimeHelper.minus.fd(sunDate));
                Date eDate = DateTimeHelper.minus.fd(DateTimeHelper.minus.fd(endDate));

                if (eDate.before(sunDate) || eDate.equals(sunDate)) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Re-measures the panel at the current width on each measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the panel full width below its row at the scrolled position; no other children
        // are laid out here.
        if (this.openedControlView != null) {
            this.openedControlView.layout(0,
                    (int) (this.scrollOffset + this.controlAreaTopY),
                    getWidth(),
                    (int) (this.scrollOffset + this.controlAreaBottomY));
        }
    }

    /**
     * Removing a panel shifts the rows after openedCellRowIndex up by its height, so that index
     * must still name its row. Adding a panel measures it, places it under pressedCellRowIndex and
     * shifts later rows down. For example, a 300-high panel under row 2 of 5 moves rows 3 and 4
     * down by 300 and raises scrollAreaBottom by 300.
     */
    public void setOpenedControlView(View controlView) {
        if (this.openedControlView != null) {
            removeView(this.openedControlView);
            float expandAreaHeight = this.controlAreaBottomY
                    - this.controlAreaTopY;
            for (int i = this.openedCellRowIndex + 1; i < this.rowBottomYs.length; i++) {
                this.rowTopYs[i] -= expandAreaHeight;
                this.rowBottomYs[i] -= expandAreaHeight;
            }
            this.scrollAreaBottom -= expandAreaHeight;
            this.controlAreaBottomY = this.controlAreaTopY = 0;
        }
        this.openedControlView = controlView;
        if (this.openedControlView != null) {
            addView(this.openedControlView, this.layoutParams);

            this.measureChildren();

            float controlAreaHeight = this.openedControlView.getMeasuredHeight();
            {
                this.controlAreaTopY = this.rowBottomYs[this.pressedCellRowIndex];
                this.controlAreaBottomY = this.controlAreaTopY + controlAreaHeight;
                for (int i = this.pressedCellRowIndex + 1; i < this.rowBottomYs.length; i++) {
                    this.rowTopYs[i] += controlAreaHeight;
                    this.rowBottomYs[i] += controlAreaHeight;
                }
                this.scrollAreaBottom += controlAreaHeight;
            }
        }
        this.scrollable = this.scrollAreaBottom > getHeight();
    }

    private void measureChildren() {
        if (this.openedControlView != null) {
            // The panel gets exactly the view width and may choose any height up to the AT_MOST
            // limit.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(getWidth(),
                    MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE, MeasureSpec.AT_MOST);
            this.openedControlView.measure(childWidthMeasureSpec,
                    childHeightMeasureSpec);
        }
    }
}
