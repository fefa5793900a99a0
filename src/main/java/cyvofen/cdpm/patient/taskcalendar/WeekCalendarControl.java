/*
 * Draws a Monday-first week strip with a year, month and week-number heading, two arrow buttons,
 * one cell per day and small markers for task counts, and reports date changes to a
 * WeekCalendarListener. The week shown is today's week shifted by currentSlidingItems weeks;
 * calculateTime rebuilds the current, previous and next week cell arrays from that offset, and
 * initWeekPosition lays them out at horizontal offsets of zero, minus and plus the view width.
 * onDraw shifts all three by currentSlidePositionX, which drags and the background slide animation
 * change, so a neighbouring week comes into view. Taps select a day through loadDateData, the
 * arrow buttons step the offset by one week, and the startLoading and endLoading methods flag
 * cells whose spinner a background thread keeps redrawing. initMeasure sizes everything from the
 * width in onSizeChanged and already calls the listener through initWeekPosition, so
 * setWeekCalendarListener has to be called before the view is first sized.
 */
package cyvofen.cdpm.patient.taskcalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import cyvofen.cdpm.patient.R;
import cyvofen.service.common.DateTimeHelper;

public class WeekCalendarControl extends View {

	private boolean beenInitialized = false;

	/**
	 * Default text sizes; initMeasure replaces all four with values proportional to the view
	 * width.
	 */
	private int weekTextSize = 20;
	private int numTextSize = 20;
	private int topYearTextSize = 30;
	private int topWeekTextSize = 20;

	/**
	 * Horizontal margin of the day cells; initMeasure sets both paddings to one twenty-fourth of
	 * the width.
	 */
	private int weekLeftPadding = 20;
	private int weekRightPadding = 20;

	/**
	 * Weekday labels for Monday through Sunday, indexed by WeekDate.dateWeek, where 0 is Monday.
	 */
	String weekTextStrings[] = { "一", "二", "三", "四", "五", "六", "日" };

	/**
	 * Colours are ARGB; the top byte 0xff makes each one opaque.
	 */
	private int weekTextColor = 0xff93989A;
	private int weekSelectColor = 0xffffffff;
	private int numTextColor = 0xff000000;
	protected int numSelectColor = 0xffffffff;
	protected int numToDayColor = 0xff5BB2DF;
	protected int yellowColor = 0xFFF5C664;
	protected int whiteColor = 0xFFFFFFFF;
	protected int redColor = 0xFFFF0000;

	/**
	 * Paints are created in initMeasure, so they stay null until the view has been sized once.
	 */
	private Paint weekTextPaint;
	private Paint numTextPaint;
	private Paint numTextWhitePaint;
	private Paint numTextYellowPaint;
	private Paint yellowPaint;
	private Paint whitePaint;
	private Paint redPaint;
	private Paint yearWeekTextPaint;
	private Paint yearMonthTextPaint;
	private Paint weekTextWhitePaint;
	private Paint bitmapPaint;
	/**
	 * Bounds of the divider above the day cells; only its top edge is drawn.
	 */
	private Rect week_top_dividing_line_Rect;

	/**
	 * Geometry in pixels, all zero until initMeasure runs; a 480 px width yields height 160, top
	 * area 71, day width 62 and marker size 7.
	 */
	private int thisWidth = 0;
	private int thisHeight = 0;
	private int thisTopHeight = 0;
	private int thisBottomHeight = 0;
	private int thisDayWidth = 0;
	private int yellowSize = 0;

	/**
	 * Seven cells each, Monday first; currentWeek sits at x offset 0, previousWeek one view width
	 * to the left and nextWeek one width to the right, and calculateTime replaces all three with
	 * new objects.
	 */
	private WeekDate currentWeek[];
	private WeekDate previousWeek[];
	private WeekDate nextWeek[];

	private Bitmap week_background_image;
	private Bitmap week_loading_image;

	private NinePatch week_background_npImage;

	private YearButtonImageRect yearButtonLeftImageRect, yearButtonRightImageRect;

	private Rect week_background_Rect;

	/**
	 * Date of today's weekday inside the displayed week (month 0-based) and the week number of
	 * that week's Monday; they feed the heading text.
	 */
	private int currentYear;
	private int currentMonth;
	private int currentDay;
	private int currentWeekNum;

	/**
	 * Today's date with a 0-based month, refreshed by initTime; new cells compare against it to
	 * flag today.
	 */
	private int todayYaer;
	private int todayMonth;
	private int todayDay;
	private int todayWeekNum;

	/**
	 * Week offset of the displayed week from today's week: negative is earlier, positive later.
	 */
	int currentSlidingItems = 0;

	/**
	 * Scratch calendar shared by initTime and calculateTime; after calculateTime it is left on the
	 * Monday of the next week.
	 */
	private Calendar currentCalendar;

	/**
	 * Selected day as a Calendar.DAY_OF_WEEK value (1 Sunday, 2 Monday, up to 7 Saturday), not a
	 * cell index; getWeekDatesByTime marks the matching cell of each week from it.
	 */
	private int selectWeekDay;

	private String yearString;

	private String weekString;

	/**
	 * Receives the week, day, go-to-today and refresh callbacks, and is asked through isLoading
	 * whether swipes and the arrow buttons may act.
	 */
	private WeekCalendarListener mWeekCalendarTimeUpdateListener;

	enum TouchStatus {
		INFOCUS, NOFOCUS
	}

	/**
	 * Created on the thread that constructs the view, so runnables posted from the animation and
	 * loading threads, redraws and timeUpdate calls, run there.
	 */
	Handler mHandler = new Handler();

	/**
	 * True while the slide animation thread runs; it blocks a second animation and makes
	 * onTouchEvent drop events.
	 */
	boolean startAnimation = false;
	/**
	 * Horizontal shift applied to all three weeks in onDraw; drags and the animation keep it
	 * within minus to plus thisWidth.
	 */
	private int currentSlidePositionX = 0;

	Context mContext;

	public WeekCalendarControl(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public WeekCalendarControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		// initTime must run first: calculateTime inside initDraw builds cells from the today
		// fields and the selectWeekDay it sets.
		initTime();

		initDraw();

		beenInitialized = true;
	}

	public int getSelectWeekDay() {
		return selectWeekDay;
	}

	public void setWeekCalendarListener(WeekCalendarListener weekCalendarTimeUpdateListener) {
		mWeekCalendarTimeUpdateListener = weekCalendarTimeUpdateListener;
	}

	private void updateTime(final WeekDate mWeekDate) {

		// Posted so the listener runs on the handler's thread even when this is reached from
		// endLoadingDay.
		mHandler.post(new Runnable() {

			@Override
			public void run() {

				try {
					// Both dates become strings with a 1-based month and are parsed the same way,
					// so the two times compare like for like.
					String today = todayYaer + "-" + (todayMonth + 1) + "-" + todayDay;
					Date todayDate = DateTimeHelper.minus.fd(today);

					String day = mWeekDate.dateYear + "-" + (mWeekDate.dateMonth + 1) + "-" + mWeekDate.dateDay;
					Date todayday = DateTimeHelper.minus.fd(day);

					// Equal times give TODAY, today later than the cell gives PAST, otherwise
					// FUTURE; a parse failure is printed and the listener is not called.
					mWeekCalendarTimeUpdateListener.timeUpdate(mWeekDate.dateYear, mWeekDate.dateMonth, mWeekDate.dateDay, mWeekDate.dateWeek, todayDate.getTime() == todayday.getTime() ? WeekCalendarDateType.TODAY
							: todayDate.getTime() > todayday.getTime() ? WeekCalendarDateType.PAST : WeekCalendarDateType.FUTURE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * 更改时间 通知日历更新 在位移变化结束后调用
	 */
	private void updateWeekTime(final WeekDate mWeekDate) {

		// Passes the given cell's date with a 0-based month, the selected Calendar weekday and the
		// week offset; gotoTime passes the target cell, other callers the Monday cell.
		mWeekCalendarTimeUpdateListener.timeWeekUpdate(mWeekDate.dateYear, mWeekDate.dateMonth, mWeekDate.dateDay, selectWeekDay, currentSlidingItems);
	}

	/**
	 * 通知当前周的更新
	 */
	public void refreshAllWeek() {
		// getWeekDatesByTime puts Monday at index 0, so this reports the Monday of the displayed
		// week.
		updateWeekTime(currentWeek[0]);
	}

	public void startAnimationChangeWeek(final boolean future) {

		// Ignore repeats while a slide is running; the flag is reset only at the end of the thread
		// below.
		if (startAnimation)
			return;

		startAnimation = true;

		// future moves the strip to the right, which brings previousWeek into view, so that case
		// ends by decrementing the offset.
		final int increaseDistance = future ? 10 : -10;

		new Thread(new Runnable() {
			@Override
			public void run() {
				{
					Double pianyi = 1d;

					// Each 10 ms step adds 10 px times a factor growing by 1.1, truncated to int;
					// from 0 on a 480 px view the steps are 10, 11, 12, 13, 14, 16 and so on, and
					// the edge is passed after 19 steps, about 190 ms. A drag that already moved
					// the strip shortens the run.
					while (currentSlidePositionX < thisWidth && currentSlidePositionX > -thisWidth) {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						currentSlidePositionX += increaseDistance * pianyi;

						pianyi *= 1.1;

						// Clamp so the neighbouring week lands exactly where the current week was
						// drawn.
						if (currentSlidePositionX > thisWidth || currentSlidePositionX < -thisWidth) {
							if (currentSlidePositionX < 0)
								currentSlidePositionX = -thisWidth;
							else
								currentSlidePositionX = thisWidth;
						}

						mHandler.post(new Runnable() {
							@Override
							public void run() {
								invalidate();
							}
						});
					}

					// Once the neighbour fills the view, shift the offset, rebuild the three weeks
					// and reset the shift to 0, so the new current week appears in the same place
					// without a jump.
					if (future)
						currentSlidingItems--;
					else
						currentSlidingItems++;

					calculateTime();

					currentSlidePositionX = 0;

					// initWeekPosition(false) calls the listener's timeWeekUpdate from this
					// background thread rather than through the handler.
					initWeekPosition();

					startAnimation = false;

					mHandler.post(new Runnable() {
						@Override
						public void run() {
							invalidate();
						}
					});
				}
			}
		}).start();

	}

	private void initDraw() {
		week_background_image = BitmapFactory.decodeResource(getResources(), R.drawable.task_week_background_image);
		// The background is a nine-patch, so it stretches to the view rectangle using the chunk
		// stored in the drawable.
		week_background_npImage = new NinePatch(week_background_image, week_background_image.getNinePatchChunk(), null);

		week_loading_image = BitmapFactory.decodeResource(getResources(), R.drawable.task_week_loading_image);

		yearButtonLeftImageRect = new YearButtonImageRect();
		yearButtonLeftImageRect
				.setYearButtonImageNormal(BitmapFactory.decodeResource(getResources(), R.drawable.task_year_button_left_image_normal));
		yearButtonLeftImageRect.setYearButtonImagePressed(BitmapFactory.decodeResource(getResources(), R.drawable.task_year_button_left_image_pressed));
		// Clicks arrive from onTouchEvent, which redraws after actionUp, so the handlers do not
		// call invalidate themselves.
		yearButtonLeftImageRect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentSlidingItems--;

				calculateTime();

				initWeekPosition();
			}
		});

		yearButtonRightImageRect = new YearButtonImageRect();
		yearButtonRightImageRect.setYearButtonImageNormal(BitmapFactory.decodeResource(getResources(), R.drawable.task_year_button_right_image_normal));
		yearButtonRightImageRect
				.setYearButtonImagePressed(BitmapFactory.decodeResource(getResources(), R.drawable.task_year_button_right_image_pressed));
		yearButtonRightImageRect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentSlidingItems++;
				calculateTime();
				initWeekPosition();
			}
		});

		// Builds the three weeks for offset 0 before any size is known; positions come later from
		// initMeasure.
		calculateTime();

		updateTimeString();
	}

	/**
	 * 回到今天
	 */
	public void goToDay() {

		// Refresh today's fields first, since the day may have changed since construction; this
		// also sets selectWeekDay to today's weekday.
		initTime();

		int currentSlidingItems2 = currentSlidingItems;

		currentSlidingItems = 0;

		// Away from today's week the arrays are rebuilt and getWeekDatesByTime selects today's
		// weekday; in today's week the current cells are only cleared here and today's cell is
		// marked further down, while previousWeek and nextWeek keep their marks.
		if (currentSlidingItems2 != 0) {
			calculateTime();
		} else {
			for (WeekDate mWeekDate : currentWeek) {
				mWeekDate.isSelect = false;
			}
		}

		updateTimeString();

		// true skips timeWeekUpdate; the week notification is sent below only when the week
		// actually changed.
		initWeekPosition(true);

		invalidate();

		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);

		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 2 gives 0 for Monday
		// through 5 for Saturday and -1 for Sunday, which is mapped to 6.
		int selectWeek = calendar.get(Calendar.DAY_OF_WEEK);

		selectWeekDay = selectWeek;

		selectWeek -= 2;// 因为数组从0开始，日历时间从 星期日 星期一 起算起
		if (selectWeek < 0) {
			selectWeek = 6;
		}

		if (currentSlidingItems2 != 0) {
			updateWeekTime(currentWeek[0]);
		} else {
			currentWeek[selectWeek].isSelect = true;
		}

		// goToday receives the 0-based cell index, not the Calendar weekday kept in selectWeekDay.
		mWeekCalendarTimeUpdateListener.goToday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), selectWeek,
				WeekCalendarDateType.TODAY);

	}

	/**
	 * 跳转日期
	 * 
	 * @param time
	 *            (yyyy-MM-dd)
	 */
	public void gotoTime(final String time) {

		// todayCalendar keeps the current time of day; needCalendar gets the target date at 00:01,
		// and if parsing fails the error is printed and it stays at now.
		final Calendar todayCalendar = Calendar.getInstance();
		final Calendar needCalendar = Calendar.getInstance();

		try {
			needCalendar.setTime(DateTimeHelper.minus.fd(time + " " + "00:01:00"));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// A time equal to the string DateTimeHelper.minus.fd() returns with no argument is handed
		// to goToDay.
		if (time.equals(DateTimeHelper.minus.fd())) {
			goToDay();
		}
		else {

			// greater is the sign of the week offset: -1 when the target is earlier than now.
			int greater = 1;

			if (todayCalendar.getTime().getTime() > needCalendar.getTime().getTime()) {
				greater = -1;
			}

			// Same Monday-based index conversion as in goToDay, used to step each calendar back to
			// its Monday.
			int todaySelectWeek = todayCalendar.get(Calendar.DAY_OF_WEEK);

			todaySelectWeek -= 2;// 因为数组从0开始，日历时间从 星期日 星期一 起算起
			if (todaySelectWeek < 0) {
				todaySelectWeek = 6;
			}

			// 变成周的第一天
			todayCalendar.add(Calendar.DATE, -todaySelectWeek);

			int needSelectWeek = needCalendar.get(Calendar.DAY_OF_WEEK);

			// Set before calculateTime so the rebuilt weeks mark the target's weekday as selected.
			selectWeekDay = needSelectWeek;

			needSelectWeek -= 2;// 因为数组从0开始，日历时间从 星期日 星期一 起算起
			if (needSelectWeek < 0) {
				needSelectWeek = 6;
			}

			// 变成周的第一天
			needCalendar.add(Calendar.DATE, -needSelectWeek);

			// Both calendars were moved back to their Monday before this, so the difference is
			// close to a whole number of weeks. Rounding the absolute difference in 604800000 ms
			// units absorbs the time of day, the extra minute added to needCalendar and a
			// daylight-saving shift of an hour. greater then supplies the sign.
			currentSlidingItems = (int) Math.round(Math.abs(todayCalendar.getTimeInMillis() - needCalendar.getTimeInMillis()) / (double) (1000 * 3600 * 24 * 7));

			// For example, today a Wednesday and the target the Friday of next week: the Mondays
			// are 7 days apart, the rounded count is 1 and greater keeps it positive, so
			// calculateTime shows next week.
			currentSlidingItems *= greater;

			calculateTime();

			updateTimeString();

			initWeekPosition(true);

			invalidate();

			// A target inside the current week sends no week update.
			if (currentSlidingItems != 0) {
				updateWeekTime(currentWeek[needSelectWeek]);
			}

			// Undo the move to Monday so goToday receives the target date itself; the type is
			// TODAY whatever the date.
			needCalendar.add(Calendar.DATE, needSelectWeek);

			mWeekCalendarTimeUpdateListener.goToday(needCalendar.get(Calendar.YEAR), needCalendar.get(Calendar.MONTH), needCalendar
					.get(Calendar.DATE), needSelectWeek, WeekCalendarDateType.TODAY);
		}

	}

	private void updateTimeString() {
		// Calendar months are 0-based, hence the +1; the week string wraps the week number.
		yearString = currentYear + "年" + (currentMonth + 1) + "月";
		weekString = "(第" + (currentWeekNum) + "周)";
	}

	private void initTime() {
		// Moves back to Monday before reading WEEK_OF_YEAR, with Monday set as the first day of
		// the week.
		currentCalendar = Calendar.getInstance();
		currentCalendar.setFirstDayOfWeek(Calendar.MONDAY);
		// 先设置当前日历
		todayYaer = currentCalendar.get(Calendar.YEAR);
		todayMonth = currentCalendar.get(Calendar.MONTH);
		todayDay = currentCalendar.get(Calendar.DATE);
		// 获得今天是星期几
		selectWeekDay = currentCalendar.get(Calendar.DAY_OF_WEEK);
		int selectWeek = currentCalendar.get(Calendar.DAY_OF_WEEK);
		selectWeek -= 2;// 因为数组从0开始，日历时间从 星期日 星期一 起算起
		if (selectWeek < 0) {
			selectWeek = 6;
		}
		// 获得本周第一天
		currentCalendar.add(Calendar.DATE, -selectWeek);
		todayWeekNum = currentCalendar.get(Calendar.WEEK_OF_YEAR);
	}

	private void calculateTime() {

		// Starts from now on each call, so the offset is applied to today's date rather than to
		// the previous result; whole 7-day steps carry across month and year ends.
		currentCalendar = Calendar.getInstance();

		currentCalendar.setFirstDayOfWeek(Calendar.MONDAY);

		if (currentSlidingItems != 0)
			currentCalendar.add(Calendar.DATE, currentSlidingItems * 7);

		// Read before the move to Monday, so the heading shows the month of today's weekday in the
		// target week.
		currentYear = currentCalendar.get(Calendar.YEAR);
		currentMonth = currentCalendar.get(Calendar.MONTH);
		currentDay = currentCalendar.get(Calendar.DATE);

		int selectWeek = currentCalendar.get(Calendar.DAY_OF_WEEK);

		selectWeek -= 2;// 因为数组从0开始，日历时间从 星期日 星期一 起算起
		if (selectWeek < 0) {
			selectWeek = 6;
		}

		// 获得本周第一天
		currentCalendar.add(Calendar.DATE, -selectWeek);
		currentWeekNum = currentCalendar.get(Calendar.WEEK_OF_YEAR);

		// previousWeek starts 7 days before this Monday and nextWeek 7 days after; the new
		// WeekDate objects start with zero task counts and no loading flag.
		currentWeek = getWeekDatesByTime(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar
				.get(Calendar.DATE));
		currentCalendar.add(Calendar.DATE, -7);
		previousWeek = getWeekDatesByTime(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DATE));
		currentCalendar.add(Calendar.DATE, 14);
		nextWeek = getWeekDatesByTime(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DATE));

		updateTimeString();
	}

	/**
	 * 计算当前各个控件的位置 和 控件大小
	 */
	private void initWeekPosition() {
		initWeekPosition(false);
	}

	private void initWeekPosition(boolean isRefresh) {

		// Vertical layout as fractions of the full height below the top area; with height 160 and
		// top 71 the weekday baseline is 71 + 12 + 15 - 2 = 96, the number baseline 71 + 40 + 20 -
		// 2 = 129 and the marker spans 137 to 144. Scaling by 10000 and back gives the same result
		// as plain integer division.
		int weekTextY = thisTopHeight + (thisHeight * 10000 / 13 / 10000) + weekTextSize - 2 + 0;
		int numTextY = thisTopHeight + (thisHeight * 10000 * 45 / 180 / 10000) + numTextSize - 2 + 0;

		int yellowTop = thisTopHeight + (thisHeight * 10000 * 75 / 180 / 10000) + 0;
		int yellowBottom = thisTopHeight + (thisHeight * 10000 * 75 / 180 / 10000) + yellowSize + 0;

		// Cell i runs from the top area's bottom edge to the full height, starting at
		// weekLeftPadding + dayWidth * i; the last cell ends at thisWidth - weekRightPadding so
		// Sunday absorbs the integer remainder, 454 becoming 460 on a 480 px view.
		for (int i = 0; i < currentWeek.length; i++) {
			currentWeek[i].dayWidth = thisDayWidth;
			currentWeek[i].weekTextY = weekTextY;
			currentWeek[i].numTextY = numTextY;
			// The marker is a yellowSize square centred on the cell, left edge 20 + 62 * i + 31 -
			// 3 in the 480 px example.
			currentWeek[i].yellowLeft = weekLeftPadding + thisDayWidth * i + (thisDayWidth / 2) - yellowSize / 2;
			currentWeek[i].yellowTop = yellowTop;
			currentWeek[i].yellowRight = weekLeftPadding + thisDayWidth * i + (thisDayWidth / 2) + yellowSize / 2;
			currentWeek[i].yellowBottom = yellowBottom;
			currentWeek[i].set(weekLeftPadding + thisDayWidth * i, thisTopHeight,
					(i + 1 == currentWeek.length) ? (thisWidth - weekRightPadding) : weekLeftPadding + (thisDayWidth * (i + 1)), thisHeight);

		}

		// Same layout shifted one view width left; the last right edge 0 - weekRightPadding equals
		// thisWidth - weekRightPadding - thisWidth.
		for (int i = 0; i < previousWeek.length; i++) {
			previousWeek[i].dayWidth = thisDayWidth;
			previousWeek[i].weekTextY = weekTextY;
			previousWeek[i].numTextY = numTextY;
			previousWeek[i].yellowLeft = weekLeftPadding + thisDayWidth * i + (thisDayWidth / 2) - yellowSize / 2 - thisWidth;
			previousWeek[i].yellowTop = yellowTop;
			previousWeek[i].yellowRight = weekLeftPadding + thisDayWidth * i + (thisDayWidth / 2) + yellowSize / 2 - thisWidth;
			previousWeek[i].yellowBottom = yellowBottom;
			previousWeek[i].set(weekLeftPadding + thisDayWidth * i - thisWidth, thisTopHeight,
					(i + 1 == currentWeek.length) ? 0 - weekRightPadding : weekLeftPadding + (thisDayWidth * (i + 1) - thisWidth), thisHeight);

		}

		// Same layout shifted one width right, where a leftward slide reveals it.
		for (int i = 0; i < nextWeek.length; i++) {
			nextWeek[i].dayWidth = thisDayWidth;
			nextWeek[i].weekTextY = weekTextY;
			nextWeek[i].numTextY = numTextY;
			nextWeek[i].yellowLeft = weekLeftPadding + thisDayWidth * i + (thisDayWidth / 2) - yellowSize / 2 + thisWidth;
			nextWeek[i].yellowTop = yellowTop;
			nextWeek[i].yellowRight = weekLeftPadding + thisDayWidth * i + (thisDayWidth / 2) + yellowSize / 2 + thisWidth;
			nextWeek[i].yellowBottom = yellowBottom;
			nextWeek[i].set(weekLeftPadding + thisDayWidth * i + thisWidth, thisTopHeight,
					(i + 1 == currentWeek.length) ? thisWidth * 2 - weekRightPadding : weekLeftPadding + (thisDayWidth * (i + 1) + thisWidth),
					thisHeight);

		}

		// Callers pass true when they send their own notification; otherwise the listener hears
		// about the Monday of the current week.
		if (!isRefresh)
			updateWeekTime(currentWeek[0]);
	}

	/**
	 * Sizes derive from the width only, since onMeasure fixes the height to a third of it.
	 */
	private void initMeasure() {
		// 设置每个控件的大小
		thisWidth = getWidth();// 宽度

		// Worked numbers for width 480: padding 20, height 160, top area 160 * 4 / 9 = 71, bottom
		// 89, day width (480 - 40) / 7 = 62, marker 160 * 2 / 45 = 7.
		weekLeftPadding = (thisWidth * 10000 / 24 / 10000);
		weekRightPadding = weekLeftPadding;

		thisHeight = (thisWidth * 10000 * 3 / 9 / 10000);// 高度

		thisTopHeight = (thisHeight * 10000 * 4 / 9 / 10000);

		thisBottomHeight = thisHeight - thisTopHeight;// 底部高度

		thisDayWidth = ((thisWidth - weekLeftPadding - weekRightPadding) * 10000 / 7 / 10000); // 每天大小

		yellowSize = (thisHeight * 10000 * 2 / 45 / 10000);

		week_background_Rect = new Rect(0, 0, thisWidth, thisHeight);

		// Arrow buttons are squares one eighth of the width (60 on 480), inset by one sixtieth (8)
		// from the top and sides.
		int buttonYearWidth = (thisWidth * 10000 / 8 / 10000);

		int buttonYearLeft = (thisWidth * 10000 / 60 / 10000);
		int buttonYearRight = (thisWidth * 10000 / 60 / 10000);
		int buttonYearTop = (thisWidth * 10000 / 60 / 10000);

		// A 2 px band ending at the top area's bottom edge.
		week_top_dividing_line_Rect = new Rect(weekLeftPadding, thisTopHeight - 2, thisWidth - weekRightPadding, thisTopHeight);

		// set gives the RectF bounds used for hit testing; setRectF gives the rectangle the
		// nine-patch is drawn into, with the same values.
		yearButtonLeftImageRect.set(new Rect(buttonYearLeft, buttonYearTop, buttonYearLeft + buttonYearWidth, buttonYearTop + buttonYearWidth));
		yearButtonLeftImageRect.setRectF(new RectF(buttonYearLeft, buttonYearTop, buttonYearLeft + buttonYearWidth, buttonYearTop + buttonYearWidth));
		yearButtonRightImageRect.set(new Rect(thisWidth - buttonYearRight - buttonYearWidth, buttonYearTop, thisWidth - buttonYearRight, buttonYearTop
				+ buttonYearWidth));
		yearButtonRightImageRect.setRectF(new RectF(thisWidth - buttonYearRight - buttonYearWidth, buttonYearTop, thisWidth - buttonYearRight,
				buttonYearTop + buttonYearWidth));

		// 改变字体大小
		weekTextSize = (thisWidth * 10000 * 15 / 480 / 10000);
		// numTextSize and the two top sizes scale from their initial 20 or 30, so repeated size
		// changes do not compound.
		numTextSize = (thisWidth * 10000 * 20 / 480 / 10000);
		topYearTextSize = (thisWidth * 10000 * 30 / 480 / 10000);
		topWeekTextSize = (thisWidth * 10000 * 20 / 480 / 10000);

		// Paints are rebuilt on every size change so their text sizes follow the new width.
		weekTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		weekTextPaint.setTextSize(weekTextSize);
		weekTextPaint.setColor(weekTextColor);
		weekTextPaint.setTextAlign(Paint.Align.CENTER);

		weekTextWhitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		weekTextWhitePaint.setTextSize(weekTextSize);
		weekTextWhitePaint.setColor(weekSelectColor);
		weekTextWhitePaint.setTextAlign(Paint.Align.CENTER);

		numTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		numTextPaint.setTextSize(numTextSize);
		numTextPaint.setColor(numTextColor);
		Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
		numTextPaint.setTypeface(font);
		numTextPaint.setTextAlign(Paint.Align.CENTER);

		numTextWhitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		numTextWhitePaint.setTextSize(numTextSize);
		numTextWhitePaint.setColor(numSelectColor);
		numTextWhitePaint.setTypeface(font);
		numTextWhitePaint.setTextAlign(Paint.Align.CENTER);

		numTextYellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		numTextYellowPaint.setTextSize(numTextSize);
		numTextYellowPaint.setColor(yellowColor);
		numTextYellowPaint.setTypeface(font);
		numTextYellowPaint.setTextAlign(Paint.Align.CENTER);

		yellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		yellowPaint.setColor(yellowColor);
		yellowPaint.setAntiAlias(true);
		yellowPaint.setStyle(Style.FILL);

		whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		whitePaint.setColor(whiteColor);
		whitePaint.setAntiAlias(true);
		whitePaint.setStyle(Style.FILL);

		redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		redPaint.setColor(redColor);
		redPaint.setAntiAlias(true);
		redPaint.setStyle(Style.FILL);

		yearWeekTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		yearWeekTextPaint.setTextSize(topWeekTextSize);
		yearWeekTextPaint.setColor(weekTextColor);

		yearMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		yearMonthTextPaint.setTextSize(topYearTextSize);
		yearMonthTextPaint.setColor(numTextColor);
		yearMonthTextPaint.setTypeface(font);

		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);

		// Called after the text sizes are set because the baselines include weekTextSize and
		// numTextSize; it also sends timeWeekUpdate.
		initWeekPosition();

		// Scales the spinner to five sixths of a day width (62 * 5 / 6 = 51 px on 480) with one
		// factor on both axes to keep its shape; each size change scales the bitmap left by the
		// previous one.
		Matrix matrix = new Matrix();
		matrix.postScale(((float) (thisDayWidth * 10000 * 5 / 6 / 10000)) / week_loading_image.getWidth(), ((float) (thisDayWidth * 10000 * 5 / 6 / 10000))
				/ week_loading_image.getWidth());

		week_loading_image = Bitmap.createBitmap(week_loading_image, 0, 0, week_loading_image.getWidth(), week_loading_image.getHeight(), matrix,
				true);
	}

	private WeekDate[] getWeekDatesByTime(final int year, final int month, final int day) {

		Calendar mCalendar = Calendar.getInstance();
		// set keeps the current time of day; only the date is used here.
		mCalendar.set(year, month, day);

		// Converts to 1 for Monday through 7 for Sunday, so subtracting week - 1 lands on Monday.
		int week = mCalendar.get(Calendar.DAY_OF_WEEK);
		if (week == 1)
			week = 7;
		else
			week = week - 1;

		// 本周第一天
		mCalendar.add(Calendar.DATE, -(week - 1));

		WeekDate[] mWeekDates = new WeekDate[7];
		// Seven consecutive days, Monday to Sunday, with dateWeek as the array index; a cell is
		// selected when its Calendar weekday equals selectWeekDay, so each array has at most one
		// selected cell.
		for (int i = 0; i < 7; i++) {
			WeekDate isWeekDate = new WeekDate();
			isWeekDate.setOnClickListener(new WeekDateOnClickListener());
			isWeekDate.setDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE), i);
			isWeekDate.setToDayDate(todayYaer, todayMonth, todayDay);

			if (selectWeekDay == mCalendar.get(Calendar.DAY_OF_WEEK))
				isWeekDate.isSelect = true;

			mWeekDates[i] = isWeekDate;

			mCalendar.add(Calendar.DATE, 1);
		}

		return mWeekDates;
	}

	/**
	 * Index 0 is Monday and the array needs at least seven entries; non-zero counts show a red
	 * marker, white on the selected cell, until the weeks are rebuilt.
	 */
	public void setUnprocessedTasksNumByCurrent(int[] unprocessedTasksNums) {

		for (int i = 0; i < 7; i++) {
			currentWeek[i].unprocessedTasksNum = unprocessedTasksNums[i];
		}

		invalidate();
	}

	/**
	 * Same indexing for the yellow marker; when both counts are non-zero on an unselected cell,
	 * the red marker is drawn later and covers it.
	 */
	public void setNotcomingTasksNumByCurrent(int[] unprocessedTasksNums) {

		for (int i = 0; i < 7; i++) {
			currentWeek[i].notcomingTasksNum = unprocessedTasksNums[i];
		}

		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		final int width = measureWidth(widthMeasureSpec);
		// The height is a third of the width whatever the height spec says, 160 for 480.
		final int height = width * 10000 * 3 / 9 / 10000;

		setMeasuredDimension(width, height);
	}

	private int measureWidth(int measureSpec) {
		// 500 px is used only for an UNSPECIFIED width; AT_MOST and EXACTLY both take the full
		// size offered.
		int result = 500;

		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		}else if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		}

		return result;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Everything size-dependent, paints and cell positions included, is built here, so onDraw
		// depends on one size change having happened.
		initMeasure();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		week_background_npImage.draw(canvas, week_background_Rect);// 背景

		yearButtonLeftImageRect.onDrawing(canvas);// 左按钮
		yearButtonRightImageRect.onDrawing(canvas);// 右按钮

		float yearTextMeasureWidth = yearMonthTextPaint.measureText(yearString);
		float weekTextMeasureWidth = yearWeekTextPaint.measureText(weekString);

		// Heading baseline at 55/180 of the height (48 on 160 px); both strings are measured
		// together and centred as one line, the week string placed right after the year and month.
		int topTextY = (thisHeight * 10000 * 55 / 180 / 10000);
		int topTextWidth = (int) (yearTextMeasureWidth + weekTextMeasureWidth) + 0;

		canvas.drawText(yearString, thisWidth / 2 - topTextWidth / 2, topTextY, yearMonthTextPaint);

		canvas.drawText(weekString, thisWidth / 2 + yearTextMeasureWidth - topTextWidth / 2, topTextY, yearWeekTextPaint);

		drawWeekDividingLine(canvas, week_top_dividing_line_Rect);

		// Only the week cells move; the heading, buttons and divider stay put, and the translation
		// is undone afterwards.
		canvas.translate(currentSlidePositionX, 0);

		for (WeekDate mWeekDate : currentWeek) {
			mWeekDate.onDrawing(canvas);
		}

		for (WeekDate mWeekDate : previousWeek) {
			mWeekDate.onDrawing(canvas);
		}

		for (WeekDate mWeekDate : nextWeek) {
			mWeekDate.onDrawing(canvas);
		}

		canvas.translate(-currentSlidePositionX, 0);
	}

	/**
	 * Draws a 2 px light grey line along the top edge of r only.
	 */
	private void drawWeekDividingLine(Canvas c, Rect r) {
		Paint mPaint = new Paint();
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(2f);
		mPaint.setColor(0xffdddddd);
		c.drawLine(r.left, r.top, r.right, r.top, mPaint);
	}

	float downX;
	float downY;

	boolean loading;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Returning false while the slide runs drops the whole gesture.
		if (startAnimation)
			return false;

		float x = event.getX();
		float y = event.getY();

		// contains also records pressed, so on every event each button and current cell remembers
		// whether the finger is over it; a click fires only if the finger is over the target when
		// lifted.
		yearButtonLeftImageRect.contains(x, y);
		yearButtonRightImageRect.contains(x, y);

		for (WeekDate mWeekDate : currentWeek) {
			mWeekDate.contains(x, y);
		}

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:// 用户第一次触摸屏幕的时候被调用
			downX = event.getX();
			downY = event.getY();
			break;

		// Horizontal travel above 30 px counts as a swipe: moving right (downX < x) calls
		// startAnimationChangeWeek(true), which reveals the previous week; swipes are ignored
		// while the listener or this view is loading.
		case MotionEvent.ACTION_UP: {
			// 判断为单击 否则为左右滑动手势
			if (Math.abs(downX - x) > 30) {

				if (!mWeekCalendarTimeUpdateListener.isLoading() && !loading) {
					if (downX - x < 0) {
						startAnimationChangeWeek(true);
					}
					else
						startAnimationChangeWeek(false);
				}

			}
			else {
				// A tap fires each current cell whose pressed flag is set, selecting it through
				// loadDateData, even during loading.
				for (WeekDate mWeekDate : currentWeek) {
					mWeekDate.onClick();
				}

				// Arrow buttons fire only when nothing is loading; during this view's own loading
				// their press is cleared without a click.
				if (!mWeekCalendarTimeUpdateListener.isLoading()) {
					if (!loading) {
						yearButtonLeftImageRect.actionUp();
						yearButtonRightImageRect.actionUp();
					}
					else {
						yearButtonLeftImageRect.actionUpNoClick();
						yearButtonRightImageRect.actionUpNoClick();
					}
				}
			}

			invalidate();

			return true;
		}
			// 用户如果不松开的的移动
		case MotionEvent.ACTION_MOVE:// 用户在拖动

			if (loading)
				return true;

			if (mWeekCalendarTimeUpdateListener.isLoading())
				return true;

			// Positive means the finger went right; shifts of 30 px or less stay at 0 so a tap
			// does not move the strip.
			float move = (downX - x) * -1;

			if (Math.abs(move) > 30)
				currentSlidePositionX = (int) move;
			else
				currentSlidePositionX = 0;

			break;
		}

		invalidate();

		return true;
	}

	/**
	 * A day cell whose RectF bounds from initWeekPosition serve hit testing and drawing; it
	 * carries its date, selection, loading state and task counts.
	 */
	class WeekDate extends ViewRect {
		/**
		 * Placeholder date replaced by setDate; dateMonth is 0-based and dateWeek runs from 0 for
		 * Monday to 6 for Sunday.
		 */
		int dateYear = 2013;
		int dateMonth = 12;
		int dateDay = 22;
		int dateWeek = 0;

		int dayWidth;
		int weekTextY;
		int numTextY;
		float yellowLeft, yellowTop, yellowRight, yellowBottom;

		int notcomingTasksNum = 0;
		int unprocessedTasksNum = 0;
		int processingTasksNum = 0;

		boolean isToDay = false;
		boolean isSelect = false;

		/**
		 * Set by the loading methods; while true a spinner replaces the day number and markers.
		 */
		boolean isLoading = false;

		/**
		 * Spinner angle in degrees, advanced by 10 on each draw; with redraws every 100 ms from
		 * LoadingRefreshThread that is about 100 degrees a second.
		 */
		int rotation = 0;

		RectOnClickListener mWeekDateOnClickListener;

		@Override
		public String toString() {
			return dateYear + "-" + dateMonth + "-" + dateDay + "-" + dateWeek;
		}

		void setOnClickListener(RectOnClickListener mWeekDateOnClickListener) {
			this.mWeekDateOnClickListener = mWeekDateOnClickListener;
		}

		public void onClick() {

			// pressed was set by contains on the lift event; it is cleared either way so an old
			// press cannot fire later.
			if (pressed) {
				mWeekDateOnClickListener.onClick(this);
			}

			pressed = false;

		}

		public void setDate(int year, int month, int day, int week) {
			this.dateYear = year;
			this.dateMonth = month;
			this.dateDay = day;
			this.dateWeek = week;
		}

		void onDrawing(Canvas canvas) {

			rotation += 10;

			if (isSelect) {
				// The selected cell gets a yellow disc centred on the number baseline, radius five
				// sixths of half the day width (31 * 5 / 6 = 25 on 480 px), and its number is
				// drawn in white on top.
				canvas.drawCircle(this.left + thisDayWidth / 2, numTextY, thisDayWidth / 2 * 10000 * 5 / 6 / 10000, yellowPaint);
			} else if (isToDay) {

			}

			// Unselected numbers are black, or yellow for today; weekday labels use the grey paint
			// in both branches.
			if (!isSelect) {
				canvas.drawText(" " + weekTextStrings[dateWeek] + " ", this.left + thisDayWidth / 2, weekTextY, weekTextPaint);

				if (!isLoading) {
					if (!isToDay)
						canvas.drawText(" " + dateDay + " ", thisDayWidth / 2 + left, numTextY, numTextPaint);
					else
						canvas.drawText(" " + dateDay + " ", thisDayWidth / 2 + left, numTextY, numTextYellowPaint);
				}

			} else {
				canvas.drawText(" " + weekTextStrings[dateWeek] + " ", this.left + thisDayWidth / 2, weekTextY, weekTextPaint);
				if (!isLoading)
					canvas.drawText(" " + dateDay + " ", thisDayWidth / 2 + left, numTextY, numTextWhitePaint);
			}

			if (isLoading) {

				Matrix matrix = new Matrix();

				// Centres the scaled spinner horizontally on the cell with its top at numTextY
				// minus half its width, then rotates it about its own centre.
				matrix.setTranslate(left + thisDayWidth / 2 - week_loading_image.getWidth() / 2, numTextY - week_loading_image.getWidth() / 2);

				matrix.postRotate(rotation, left + thisDayWidth / 2 - week_loading_image.getWidth() / 2 + week_loading_image.getWidth() / 2, numTextY
						- week_loading_image.getWidth() / 2 + week_loading_image.getHeight() / 2);

				canvas.drawBitmap(week_loading_image, matrix, bitmapPaint);
			} else {
				// Markers share one rectangle: red covers yellow on an unselected cell, and a
				// selected cell shows white for either count.
				if (notcomingTasksNum != 0 && !isSelect) {
					canvas.drawRect(yellowLeft, yellowTop, yellowRight, yellowBottom, yellowPaint);
				}

				if (notcomingTasksNum != 0 && isSelect) {
					canvas.drawRect(yellowLeft, yellowTop, yellowRight, yellowBottom, whitePaint);
				}

				if (unprocessedTasksNum != 0 && !isSelect) {
					canvas.drawRect(yellowLeft, yellowTop, yellowRight, yellowBottom, redPaint);
				}

				if (unprocessedTasksNum != 0 && isSelect) {
					canvas.drawRect(yellowLeft, yellowTop, yellowRight, yellowBottom, whitePaint);
				}
			}
		}

		public void setToDayDate(int year, int month, int day) {

			// Both months are 0-based, as passed from todayMonth.
			if (dateYear == year && dateMonth == month && dateDay == day)
				isToDay = true;
			else
				isToDay = false;
		}
	}

	/**
	 * An arrow button drawn from normal and pressed nine-patch bitmaps.
	 */
	class YearButtonImageRect extends ViewRect {
		Bitmap yearButtonImageNormal;
		Bitmap yearButtonImagePressed;

		RectF rectF;

		OnClickListener mOnClickListener;

		void setOnClickListener(OnClickListener onClickListener) {
			this.mOnClickListener = onClickListener;
		}

		/**
		 * Fires the click with a null View, then clears the press.
		 */
		public void actionUp() {
			if (pressed) {
				mOnClickListener.onClick(null);
			}

			pressed = false;
		}

		public void actionUpNoClick() {
			pressed = false;
		}

		void onDrawing(Canvas canvas) {
			// The pressed image shows while the finger is over the button, since contains updates
			// pressed on each touch event.
			if (!pressed)
				drawNinepath(canvas, yearButtonImageNormal, rectF);
			else {
				drawNinepath(canvas, yearButtonImagePressed, rectF);
			}
		}

		public Bitmap getYearButtonImageNormal() {
			return yearButtonImageNormal;
		}

		public void setYearButtonImageNormal(Bitmap yearButtonImageNormal) {
			this.yearButtonImageNormal = yearButtonImageNormal;
		}

		public Bitmap getYearButtonImagePressed() {
			return yearButtonImagePressed;
		}

		public void setYearButtonImagePressed(Bitmap yearButtonImagePressed) {
			this.yearButtonImagePressed = yearButtonImagePressed;
		}

		public RectF getRectF() {
			return rectF;
		}

		public void setRectF(RectF rectF) {
			this.rectF = rectF;
		}
	}

	/**
	 * 开始加载某一天 显示刷新图标
	 */
	public synchronized void startLoadingDay(final int weekDay) {

		// Only the first call while idle starts the redraw thread; later calls just flag more
		// cells. weekDay is a cell index, 0 for Monday.
		if (!loading) {
			loading = true;
			currentWeek[weekDay].isLoading = true;
			currentWeek[weekDay].rotation = 0;
			new LoadingRefreshThread().start();
		} else {
			currentWeek[weekDay].isLoading = true;
			currentWeek[weekDay].rotation = 0;
		}
	}

	/**
	 * 调用结束更新状态
	 */
	public synchronized void endLoadingDay(int weekDay) {

		if (loading) {
			currentWeek[weekDay].isLoading = false;

			// Index back to a Calendar weekday (Monday 0 becomes 2, Sunday 6 becomes 1); if this
			// is the selected day, the listener gets timeUpdate now that its data has loaded.
			int week = currentWeek[weekDay].dateWeek + 2;
			if (week == 8)
				week = 1;

			if (selectWeekDay == week) {
				updateTime(currentWeek[weekDay]);
			}
		}

		// loading stays true while any cell is still flagged; clearing it ends
		// LoadingRefreshThread and lets swipes and the buttons act again.
		for (WeekDate mCurrentWeek : currentWeek) {
			if (mCurrentWeek.isLoading)
				return;
		}

		loading = false;
	}

	/**
	 * 整周开始加载 显示刷新图标
	 */
	public void startLoadingWeek() {
		// Flags every current cell and starts a new redraw thread on each call.
		loading = true;

		for (WeekDate mCurrentWeek : currentWeek) {
			mCurrentWeek.isLoading = true;
			mCurrentWeek.rotation = 0;
		}

		new LoadingRefreshThread().start();
	}

	class LoadingRefreshThread extends Thread {

		@Override
		public void run() {

			// do-while gives at least one redraw; the loop polls loading every 100 ms and the
			// final post draws the frame without spinners.
			do {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						invalidate();
					}
				});

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} while (loading);

			mHandler.post(new Runnable() {

				@Override
				public void run() {
					invalidate();
				}
			});
		}
	}

	/**
	 * 在要画的矩形上画九图片
	 */
	private void drawNinepath(Canvas c, Bitmap bmp, RectF leftBtnRectF) {
		// A new NinePatch is built from the bitmap's own chunk on every draw.
		NinePatch patch = new NinePatch(bmp, bmp.getNinePatchChunk(), null);
		patch.draw(c, leftBtnRectF);
	}

	/**
	 * Base for touch targets: a RectF that remembers whether its last hit test succeeded.
	 */
	abstract class ViewRect extends RectF {
		protected boolean pressed = false;

		@Override
		public boolean contains(float x, float y) {

			// Hit testing doubles as press tracking: every call overwrites pressed with the
			// result.
			pressed = super.contains(x, y);

			return pressed;
		}

		abstract void onDrawing(Canvas canvas);
	}

	interface RectOnClickListener {
		public void onClick(final WeekDate mWeekDate);
	}

	class WeekDateOnClickListener implements RectOnClickListener {

		@Override
		public void onClick(WeekDate mWeekDate) {
			// Tapping a cell goes straight to loadDateData.
			loadDateData(mWeekDate);
		}

	}

	public void refreshWeekDate() throws ParseException {
		WeekDate mCurrentWeek = null;
		// Acts only on the first selected cell of the current week; with no selection nothing is
		// reported.
		for (int i = 0, size = currentWeek.length; i < size; i++) {
			mCurrentWeek = currentWeek[i];
			if (mCurrentWeek.isSelect) {
				String day = mCurrentWeek.dateYear + "-" + (mCurrentWeek.dateMonth + 1) + "-" + mCurrentWeek.dateDay;

				Calendar mCalendar = Calendar.getInstance();
				// The 1-based month string is parsed back into a Calendar; a parse failure
				// propagates as ParseException before the listener is called.
				mCalendar.setTime(DateTimeHelper.minus.fd(day));
				mCalendar.setFirstDayOfWeek(Calendar.MONDAY);

				int week = mCalendar.get(Calendar.DAY_OF_WEEK);
				week -= 2;// 因为数组从0开始，日历时间从 星期日 星期一 起算起
				if (week < 0) {
					week = 6;
				}

				int year = mCalendar.get(Calendar.YEAR);
				// timeRefresh gets a 1-based month, whereas timeUpdate and timeWeekUpdate get
				// 0-based months.
				int month = mCalendar.get(Calendar.MONTH) + 1;
				int dayofmonth = mCalendar.get(Calendar.DATE);

				int selectWeek = mCalendar.get(Calendar.DAY_OF_WEEK);

				selectWeek -= 2;// 因为数组从0开始，日历时间从 星期日 星期一 起算起
				if (selectWeek < 0) {
					selectWeek = 6;
				}

				// 获得本周第一天
				mCalendar.add(Calendar.DATE, -selectWeek);

				// WEEK_OF_YEAR is read from the Monday of that week, matching how calculateTime
				// numbers the heading.
				mWeekCalendarTimeUpdateListener.timeRefresh(year, month, dayofmonth, week, mCalendar.get(Calendar.WEEK_OF_YEAR), true);

				// selectWeekDay already matches this cell, so loadDateData re-marks it without
				// posting timeUpdate.
				loadDateData(mCurrentWeek);
				break;
			}
		}
	}

	/**
	 * 选中指定日期 日期变化时通知日历更新
	 */
	private void loadDateData(WeekDate mWeekDate) {
		// Clears the current selection so the mark set below is the only one in this week.
		for (WeekDate mWeekDate2 : currentWeek) {
			if (mWeekDate2.isSelect) {
				mWeekDate2.isSelect = false;
			}
		}

		int week = mWeekDate.dateWeek + 2;
		if (week == 8)
			week = 1;

		// Compared before selectWeekDay is updated: only a change of weekday posts timeUpdate, so
		// tapping the same weekday again, in this or another week, sends nothing.
		if (selectWeekDay != week) {
			updateTime(mWeekDate);
		}

		for (WeekDate mWeekDate2 : previousWeek) {
			if (mWeekDate2.isSelect) {
				mWeekDate2.isSelect = false;
			}
		}

		// The same weekday is marked in both neighbouring weeks so the selection stays on that day
		// while swiping.
		previousWeek[mWeekDate.dateWeek].isSelect = true;

		for (WeekDate mWeekDate3 : nextWeek) {
			if (mWeekDate3.isSelect) {
				mWeekDate3.isSelect = false;
			}
		}

		nextWeek[mWeekDate.dateWeek].isSelect = true;

		mWeekDate.isSelect = true;

		// Stored back as a Calendar weekday: dateWeek 0 (Monday) becomes 2, and 6 (Sunday) becomes
		// 8, wrapped to 1.
		selectWeekDay = mWeekDate.dateWeek;

		selectWeekDay += 2;// 因为数组从0开始，日历时间从 星期日 星期一 起算起
		if (selectWeekDay == 8) {
			selectWeekDay = 1;
		}
	}
}
