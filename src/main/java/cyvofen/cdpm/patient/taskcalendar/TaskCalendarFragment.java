/*
 * Shows a week strip and a task list for the chosen day, with tasks kept in seven per-day buckets
 * indexed 0 for Monday to 6 for Sunday. When the week changes, RefreshSevenDayThread refreshes the
 * task service and loads the selected day first. It then hands the other six days to a
 * three-thread pool, and each day's loadData fills and splits that day's buckets. Work off the
 * main thread reaches the views only through mHandler posts. Three broadcast receivers let other
 * screens jump to today or a given date, reload the week, refresh a report, or scroll an expanded
 * item into view. The static scroll fields carry list scroll state between onScroll and the
 * decline receiver.
 */
package cyvofen.cdpm.patient.taskcalendar;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.bloodglucose.BGMBloodglucoseRecordService;
import cyvofen.service.bloodpressure.BGPBloodPressureService;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.report.ReportService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;

public class TaskCalendarFragment extends XKFragment implements WeekCalendarListener, AbsListView.OnScrollListener, CalendarSelector {

	@ViewInject
	WeekCalendarControl weekCalendarControl;
	@ViewInject
	ListView taskListView;
	@ViewInject
	LinearLayout noTaskLayout;
	
	@ServiceInject
	PHRTaskService mPHRTaskService;
	
	@ServiceInject
	PHRPrescriptionService mPHRPrescriptionService;
	
	@ServiceInject
	private BGPBloodPressureService bloodPressuresService;
	
	@ServiceInject
	private BGMBloodglucoseRecordService bloodGlucoseService;
	
	@ServiceInject
	private ReportService mReportService;
	
	/**
	 * Pads month and day numbers to two digits, so 3 becomes "03", which the yyyy-MM-dd strings
	 * built below rely on.
	 */
	DecimalFormat df1 = new DecimalFormat("00");
	
	/**
	 * Read from the "MultitaskingList" argument and also stored in the adapter's static field so
	 * list items can use it.
	 */
	List<PHRTaskObject> highlightList ;
	
	/**
	 * Each list of lists holds seven day buckets once initObject has run, indexed Monday 0 through
	 * Sunday 6. processedTasks gets FINISH and UNDO tasks, and unfinishedTasks gets INGORE tasks.
	 * unfinishedComeTasks and notcomingTasks split the unfinished ones by item type.
	 */
	List<List<PHRTaskObject>> processedTasks;
	List<List<PHRTaskObject>> unfinishedTasks;
	List<List<PHRTaskObject>> unfinishedComeTasks;
	List<List<PHRTaskObject>>  notcomingTasks;
	
	/**
	 * Last day reported by timeUpdate or goToday. currentMonth is zero-based, as Calendar.MONTH
	 * gives it in initLayout, which is why getThatDay adds one.
	 */
	int currentYear;
	int currentMonth;
	int currentDay;
	int currentWeek;
	WeekCalendarDateType currentWeekCalendarDateType;

	int screenWidth;
	int screenHeight;

	TaskListAdapter mAdapter;

	public static final String ACTION_REFRESH_REPORT_DATE = "ACTION_REFRESH_REPORT_DATE";	
	
	/**
	 * 刷新任务日历
	 */
	public static final String REFRESH_TASK_CALENDAR = "cyvofen.cdpm.patient.tc.taskcalendar.refresh";
	/**
	 * 子ListView展开缩放
	 */
	public static final String DECLINE_LISTVIEW = "cyvofen.cdpm.patient.tc.taskcalendar.decline";
	
	/**
	 * 刷新类型
	 */
	public static final String KEY_REFRESH_TYPE = "REFRESHTYPE";
	/**
	 * 刷新到指定时间
	 */
	public static final String KEY_SPECIFIED_DATE = "SPECIFIEDDATE";
	/**
	 * 刷新类型 重新加载整周数据
	 */
	public static final int REFRESH_ALLWEEK = 100001;
	/**
	 * 刷新类型 刷新当前周的日期
	 */
	public static final int REFRESH_CURRENTDATE = 100003;
	/**
	 * 刷新类型 任务日历显示到今天
	 */
	public static final int REFRESH_TODAY = 100000;
	/**
	 * 刷新类型 任务日历显示到指定日期
	 */
	public static final int REFRESH_SPECIFIEDDATE = 100002;
	
	/**
	 * Scrolls the list when an expanded child view would run past the bottom of the screen. It
	 * uses the visible-range statics that onScroll keeps up to date.
	 */
	public BroadcastReceiver mDeclineReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			int location[] = intent.getIntArrayExtra("location");
			int viewHeight = intent.getIntExtra("viewHeight", 0);
			int viewHeight2 = intent.getIntExtra("viewHeight2", 0);
			// Tests whether the view's top plus its height passes the screen height less that
			// height again. If so, the last visible row is pinned so that viewHeight2 pixels of it
			// show above the list's bottom edge.
			if(location[1] + viewHeight > screenHeight - viewHeight){			
				taskListView.setSelectionFromTop(firstVisibleItem + visibleItemCount - 1, taskListView.getHeight() - viewHeight2);
			}
		}
	};

	/**
	 * Static so the decline receiver and any other code see the latest scroll window;
	 * onActivityCreated resets them to zero.
	 */
	public static int firstVisibleItem;
	public static int visibleItemCount;
	public static int totalItemCount;

	/**
	 * Created on the thread that builds the fragment, so posted runnables run on the main thread
	 * and may touch views.
	 */
	Handler mHandler = new Handler();
	
	public BroadcastReceiver mReportReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			mReportService.getNewReport();
		}
	};
	
	/**
	 * Dispatches on the refresh type extra, which defaults to REFRESH_TODAY when absent. An
	 * unknown type does nothing.
	 */
	public BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			int refresh = intent.getIntExtra(KEY_REFRESH_TYPE, REFRESH_TODAY);
			switch (refresh) {
			case REFRESH_TODAY:
				goToday();
				break;
			case REFRESH_ALLWEEK:
				// Stops a running week load by clearing its flag and dismissing any progress
				// dialog before the calendar control reloads the whole week.
				if(currentThread!=null && currentThread.isRun){
					currentThread.isRun = false;
					if (mProgressDialog != null && mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}					
				}
				weekCalendarControl.refreshAllWeek();				
				break;
			case REFRESH_SPECIFIEDDATE:
				String dateTime = intent.getStringExtra(KEY_SPECIFIED_DATE);
				if (dateTime != null) {
					Date date;
					try {
						// Tries the slash date format first and falls back to the minus format. If
						// neither parses, the break leaves the switch with no refresh.
						date = DateTimeHelper.slash.fd(dateTime);
					} catch (ParseException e) {
						e.printStackTrace();
						try {
							date = DateTimeHelper.minus.fd(dateTime);
						} catch (ParseException e1) {
							e1.printStackTrace();
							break;
						}
					}
					Calendar mCalendar = Calendar.getInstance();
					mCalendar.setTime(date);
					mCalendar.setFirstDayOfWeek(Calendar.MONDAY);

					int year = mCalendar.get(Calendar.YEAR);
					int month = mCalendar.get(Calendar.MONTH) + 1;
					int day = mCalendar.get(Calendar.DAY_OF_MONTH);

					// Turns DAY_OF_WEEK (Sunday 1 to Saturday 7) into a Monday-based index. Monday
					// 2 gives 0, and Sunday 1 gives -1, which becomes 6. The calendar then steps
					// back that many days to Monday.
					int week = mCalendar.get(Calendar.DAY_OF_WEEK);
					week = week - 2;
					if (week < 0) {
						week = 6;
					}
					mCalendar.add(Calendar.DAY_OF_MONTH, -week);
					// Passes a one-based month and the Monday's week-of-year with judgmentWeek
					// false, so timeRefresh reloads only if that week is the one currently shown.
					timeRefresh(year, month, day, week, mCalendar.get(Calendar.WEEK_OF_YEAR), false);
				}
				break;
			case REFRESH_CURRENTDATE:
				try {
					weekCalendarControl.refreshWeekDate();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
			}

		}
	};


	/**
	 * 日期类型
	 */
	WeekCalendarDateType   loadWeekCalendarDateType;
	
	/**
	 * Jumps the calendar to the "NEEDTIME" argument when the fragment was opened with one. It runs
	 * last in onActivityCreated, after the listener is wired.
	 */
	private void initStartTime(){
		if(getArguments()!=null){
			String gotoTimeStr = getArguments().getString("NEEDTIME");
			if(gotoTimeStr!=null)
				weekCalendarControl.gotoTime(gotoTimeStr);
		}
	}
	
	/**
	 * Receivers are registered on the activity here and unregistered in onDestroy. initLayout must
	 * run before initStartTime, because the calendar listener has to be set before any jump.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter(REFRESH_TASK_CALENDAR);
		getActivity().registerReceiver(mRefreshReceiver, intentFilter);
		IntentFilter declineFilter = new IntentFilter(DECLINE_LISTVIEW);
		getActivity().registerReceiver(mDeclineReceiver, declineFilter);
		IntentFilter reportFilter = new IntentFilter(ACTION_REFRESH_REPORT_DATE);
		getActivity().registerReceiver(mReportReceiver, reportFilter);

		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		initLayout();
		
		if(getArguments()!=null && getArguments().get("MultitaskingList")!=null){
			highlightList = (List<PHRTaskObject>) getArguments().get("MultitaskingList");
			TaskListExpandableListAdapter.highlightList = highlightList;
		}
		
		// Clears the static scroll state left by any earlier instance of this fragment.
		firstVisibleItem = 0;
		visibleItemCount = 0;
		totalItemCount = 0;
		initStartTime();
	}

	/**
	 * Unregistering throws if a receiver was never registered; the catch keeps onDestroy from
	 * failing in that case.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			getActivity().unregisterReceiver(mReportReceiver);
			getActivity().unregisterReceiver(mRefreshReceiver);
			getActivity().unregisterReceiver(mDeclineReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();		
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.task_calendar_fragment_layout;
	}

	/**
	 * Binds this fragment as calendar and scroll listener, attaches the adapter and records today
	 * as the current selection. currentWeek here is a raw DAY_OF_WEEK value, not a bucket index.
	 */
	private void initLayout() {
		weekCalendarControl.setWeekCalendarListener(this);
		taskListView.setDivider(null);
		taskListView.setOnScrollListener(this);

		mAdapter = new TaskListAdapter(this);
		taskListView.setAdapter(mAdapter);
		Calendar currentCalendar = Calendar.getInstance();
		currentYear = currentCalendar.get(Calendar.YEAR);
		currentMonth = currentCalendar.get(Calendar.MONTH);
		currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
		currentWeek = currentCalendar.get(Calendar.DAY_OF_WEEK);
		currentWeekCalendarDateType = WeekCalendarDateType.TODAY;

	}

	/**
	 * Shows one day's buckets on the main thread. week is a bucket index, and month is zero-based,
	 * so it is raised by one before the back-to-today check.
	 */
	private void loadTaskObject(final int year, final int month, final int day, final int week, final WeekCalendarDateType mWeekCalendarDateType) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Rebuilds empty buckets if none exist yet, so a day chosen before any load shows
				// the empty layout instead of failing.
				if( processedTasks == null || unfinishedTasks ==null || processedTasks.get(week) ==null || unfinishedTasks.get(week) ==null){
					initObject();
				}
				if (processedTasks.get(week).size() == 0
						&& unfinishedTasks.get(week).size() == 0){	
					noTaskLayout.setVisibility(View.VISIBLE);
					taskListView.setVisibility(View.INVISIBLE);
				}else{	
					noTaskLayout.setVisibility(View.GONE);
					taskListView.setVisibility(View.VISIBLE);
				}
				
				int thisMonth = month + 1;
				// The adapter gets the date type's isPast flag to mark whether the day lies in the
				// past.
				mAdapter.setTaskList(processedTasks.get(week), unfinishedTasks.get(week),mWeekCalendarDateType.isPast());
				try{
					showBackTodayButton(year, thisMonth, day, null);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	/**
	 * Synchronized on the fragment, so the pool's day loads run one at a time and never interleave
	 * their bucket updates. month is one-based here and is formatted into a yyyy-MM-dd query.
	 */
	private synchronized void loadData(int year, int month, int day, int week) {
		List<PHRTaskObject> taskList = mPHRTaskService
				.getTaskByDate(year + "-" + df1.format(month) + "-"
						+ df1.format(day));
		if (processedTasks == null || unfinishedTasks == null
				|| unfinishedComeTasks == null || processedTasks.get(week)==null || unfinishedTasks.get(week)==null
				|| unfinishedComeTasks.get(week)==null || notcomingTasks.get(week) ==null) {
			initObject();
		}
		processedTasks.get(week).clear();
		unfinishedTasks.get(week).clear();
		unfinishedComeTasks.get(week).clear();
		notcomingTasks.get(week).clear();
		// 按任务状态分组
		for (PHRTaskObject phrTaskObject : taskList) {
			// Statuses other than FINISH, INGORE and UNDO are left out of every bucket.
			switch (phrTaskObject.status) {
			case FINISH:
				processedTasks.get(week).add(phrTaskObject);
				break;
			case INGORE:
				unfinishedTasks.get(week).add(phrTaskObject);
				break;
			case UNDO:
				processedTasks.get(week).add(phrTaskObject);
				break;
			default:
				break;
			}
		}
		// 对未处理任务进行二次拆分
		try {
			if(DateTimeHelper.minus.fdt(DateTimeHelper.minus.fd()+" 23:59:59").getTime()<System.currentTimeMillis()){
				unfinishedComeTasks.get(week).clear();
			}else{
				TaskExpandableListItemType mTsakExpandableListItemType;
				for (PHRTaskObject unfinishedTaskObject : unfinishedTasks.get(week)) {
					mTsakExpandableListItemType = TaskExpandableListItemType.valueOf(unfinishedTaskObject);
					switch (mTsakExpandableListItemType) {
					case TODO_DIET:
					case WAIT_MEASURE_BLOOD_GLUCOSE://血糖
					case WAIT_MEASURE_BLOOD_PRESSURE://血压
					case WAIT_MEDICATION: //服药
					case WAIT_MOTION://运动
					case WAIT_MOTION_PROFESSIONAL://运动
					case WAIT_INSPECTION://检测
						unfinishedComeTasks.get(week).add(unfinishedTaskObject);
						break;
					case TODO_MEASURE_BLOOD_GLUCOSE://血糖
					case TODO_MEASURE_BLOOD_PRESSURE://血压
					case TODO_INSPECTION://检测
					case TODO_MEDICATION: //服药
					case TODO_MOTION://运动
					case TODO_MOTION_PROFESSIONAL://运动	
					case TODO_DAYS_BONITORING_BLOOD_GLUCOSE:
					case TODO_DAYS_PAIRING_BONITORING_BLOOD_GLUCOSE:	
					case TODO_DAYS_BONITORING_BLOOD_PRESSURE:
					case TODO_TIMES_BONITORING_BLOOD_GLUCOSE:
						notcomingTasks.get(week).add(unfinishedTaskObject);
						break;
					}
				}
			}			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Publishes the counts for all seven days after each single-day load, so the week strip
		// updates as days finish.
		setUnprocessedTasksNumByCurrent();
		setNotcomingTasksNumByCurrent();
	}

	/**
	 * 设置任务日历vp个显示条目未处理任务的个数
	 */
	public void setUnprocessedTasksNumByCurrent() {
		// Copies at most seven bucket sizes into a fresh array before posting, so the main thread
		// gets a snapshot rather than the live lists.
		final int [] unprocessedTasksNums = new int[7];
		for (int i = 0 ; i <unfinishedComeTasks.size() ; i ++){    
        	unprocessedTasksNums[i] = unfinishedComeTasks.get(i).size();
        }
		
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				weekCalendarControl.setUnprocessedTasksNumByCurrent(unprocessedTasksNums);		
			}
		});
	}
	
	/**
	 * 设置任务日历vp当前item下即将到来未处理任务的个数
	 */
	public void setNotcomingTasksNumByCurrent() {
		// Same snapshot-and-post pattern as the unprocessed counts, applied to the not-coming
		// buckets.
		final int [] notcomingTasksNums = new int[7];
		for (int i = 0 ; i <notcomingTasks.size() ; i ++){    
			notcomingTasksNums[i] = notcomingTasks.get(i).size();
        }
		
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				weekCalendarControl.setNotcomingTasksNumByCurrent(notcomingTasksNums);		
			}
		});
		
	}
	
	/**
	 * Expects a one-based month when mWeekCalendarDateType is null. It then derives the type by
	 * comparing today's parsed date with year-month-day: earlier is PAST, later is FUTURE, equal
	 * is TODAY.
	 */
	private void showBackTodayButton(int year, int month, int day,
			WeekCalendarDateType mWeekCalendarDateType) {
		boolean showButton = false;
		if (mWeekCalendarDateType == null) {
			try {
				if (DateTimeHelper.minus.fd(DateTimeHelper.minus.fd()).getTime() > DateTimeHelper.minus
						.fd(year + "-" + month + "-" + day).getTime()) {
					mWeekCalendarDateType = WeekCalendarDateType.PAST;
				}
				if (DateTimeHelper.minus.fd(DateTimeHelper.minus.fd()).getTime() < DateTimeHelper.minus
						.fd(year + "-" + month + "-" + day).getTime()) {
					mWeekCalendarDateType = WeekCalendarDateType.FUTURE;
				}
				if (DateTimeHelper.minus.fd(DateTimeHelper.minus.fd()).getTime() == DateTimeHelper.minus
						.fd(year + "-" + month + "-" + day).getTime()) {
					mWeekCalendarDateType = WeekCalendarDateType.TODAY;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (mWeekCalendarDateType != null) {

			switch (mWeekCalendarDateType) {

			case FUTURE:
			case PAST :
				showButton = true;
				break;
			case TODAY:
			default:
				showButton = false;
				break;
			}
		}
		// The action menu is always cleared first; the back-to-today button is added again only
		// for PAST or FUTURE days.
		XKActivity xkActivity = (XKActivity) getActivity();
		if (null != xkActivity) {
			xkActivity.clearActionMenu();
		}
		if (showButton) {
			ActionButton mActionButton = new ActionButton();
			mActionButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					goToday();
				}
			});
			mActionButton.setType(ActionButtonType.STRING);
			mActionButton.setResId(R.string.back_today);
			xkActivity.addActionMenuButton(mActionButton);

		}
	}

	/**
	 * 显示当天的数据
	 * */
	private void goToday() {
		// Calendar 默认以星期日开始一周，这里换算成以星期一为 0 的下标
		int selectWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// Same Monday-based conversion as elsewhere: Tuesday 3 gives 1, and Sunday 1 wraps to 6.
		selectWeek = selectWeek - 2;
		if (selectWeek < 0) {
			selectWeek = 6;//定位为星期日
		}
		// Moves the calendar control to today and then shows today's buckets from what is already
		// loaded; no new query is made.
		weekCalendarControl.goToDay();
		if (processedTasks.get(selectWeek).size() == 0
				&& unfinishedTasks.get(selectWeek).size() == 0){
			noTaskLayout.setVisibility(View.VISIBLE);
			taskListView.setVisibility(View.INVISIBLE);
		}else{
			noTaskLayout.setVisibility(View.GONE);
			taskListView.setVisibility(View.VISIBLE);
		}
		// Uses the adapter's overload that takes -1 in place of a past flag.
		mAdapter.setTaskList(processedTasks.get(selectWeek),
				unfinishedTasks.get(selectWeek) , -1);
		try {
			XKActivity xkActivity = (XKActivity) getActivity();
			xkActivity.clearActionMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records the chosen day as the current one before queuing its display, then scrolls the list
	 * back to the top.
	 */
	@Override
	public void timeUpdate(int year, int month, int day, int week,
			WeekCalendarDateType mWeekCalendarDateType) {
		currentYear = year;
		currentMonth = month;
		currentDay = day;
		currentWeek = week;
		currentWeekCalendarDateType = mWeekCalendarDateType;

		loadTaskObject(year, month, day, week, mWeekCalendarDateType);
		taskListView.setSelection(0);
	}

	@Override
	public String getThatDay() {
		return currentYear + "-" + df1.format(currentMonth + 1) + "-"
				+ df1.format(currentDay);
	}

	/**
	 * Shows the current day again from buckets already loaded, with no new query.
	 */
	public void loadToDayTaskObject() {
		loadTaskObject(currentYear, currentMonth, currentDay, currentWeek,
				currentWeekCalendarDateType);
	}

	/**
	 * Reuses the outer lists but clears them and adds seven new empty day lists. Any bucket
	 * references held earlier no longer belong to these lists.
	 */
	private synchronized void initObject() {
		if(processedTasks==null){
			processedTasks = new ArrayList<List<PHRTaskObject>>();
		}
		processedTasks.clear();
		if(unfinishedTasks == null){
			unfinishedTasks = new ArrayList<List<PHRTaskObject>>();
		}
		unfinishedTasks.clear();
		if(unfinishedComeTasks == null){
			unfinishedComeTasks = new ArrayList<List<PHRTaskObject>>();
		}
		unfinishedComeTasks.clear();
		
		if(notcomingTasks == null ){
			notcomingTasks = new ArrayList<List<PHRTaskObject>>();
		}
		notcomingTasks.clear();		
		for (int i = 0; i < 7; i++) {
			processedTasks.add(new ArrayList<PHRTaskObject>());
			unfinishedTasks.add(new ArrayList<PHRTaskObject>());
			unfinishedComeTasks.add(new ArrayList<PHRTaskObject>());
			notcomingTasks.add(new ArrayList<PHRTaskObject>());
		}
	}

	/**
	 * 更新这一周的时间
	 * 
	 * @param sliding
	 *            0为选中本周改变日,否则为滑动侧边栏同时修改日
	 * */
	@Override
	public synchronized void timeWeekUpdate(int MondayYear, int MondayMonth,
			int MondayDay, int SelectWeek,int sliding) {
		// Each call starts a new loader and replaces currentThread. Only the latest thread can be
		// stopped through the REFRESH_ALLWEEK path.
		currentThread = new RefreshSevenDayThread(MondayYear, MondayMonth, MondayDay, SelectWeek,sliding);
		currentThread.start();
	}

	@Override
	public boolean isLoading() {
		return isLoading;
	}

	@Override
	public void timeRefresh(int year, int month, int day, int week,
			int weekYear, boolean judgmentWeek) {
		if (judgmentWeek || (year == mondayYear || weekYear == 1)) {
			Date date;
			try {
				// mondayMonth is zero-based, so one is added to build the yyyy-MM-dd string of the
				// loaded Monday.
				date = DateTimeHelper.minus.fd(mondayYear + "-"
						+ df1.format(mondayMonth + 1) + "-"
						+ df1.format(mondayDay));
			} catch (ParseException e) {
				e.printStackTrace();
				return;
			}
			Calendar mCalendar = Calendar.getInstance();
			mCalendar.setTime(date);
			mCalendar.setFirstDayOfWeek(Calendar.MONDAY);

			// Steps the parsed date back to its Monday. For a date that is already Monday, the
			// index is 0 and the date does not move.
			int selectWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
			selectWeek = selectWeek - 2;
			if (selectWeek < 0) {
				selectWeek = 6;//定位为星期日
			}
			mCalendar.add(Calendar.DAY_OF_MONTH, -selectWeek);

			int mondayWeekYear = mCalendar.get(Calendar.WEEK_OF_YEAR);
			if (judgmentWeek || mondayWeekYear == weekYear) {
				// 重新加载更新数据
				loadData(year, month, day, week);
				mAdapter.setTaskList(processedTasks.get(week),
						unfinishedTasks.get(week));
				// Turns the bucket index back into DAY_OF_WEEK: 0 gives 2 (Monday), and 6 gives 8,
				// which wraps to 1 (Sunday). The list is redrawn only if that is the day selected
				// in the control.
				int weekDay = week + 2;
				if (weekDay == 8) {
					weekDay = 1;
				}
				if (weekCalendarControl.getSelectWeekDay() == weekDay) {
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Loads a whole week off the main thread. MondayMonth is used as a Calendar month, so it is
	 * zero-based. SelectWeek is a raw DAY_OF_WEEK value, and sliding is zero when the day was
	 * picked inside the shown week.
	 */
	class RefreshSevenDayThread extends Thread {

		public RefreshSevenDayThread(int MondayYear, int MondayMonth, int MondayDay,
				int SelectWeek, int sliding) {
			super();
			this.MondayYear = MondayYear;
			this.MondayMonth = MondayMonth;
			this.MondayDay = MondayDay;
			this.sliding = sliding;
			this.SelectWeek = SelectWeek;
		}

		int MondayYear, MondayMonth, MondayDay, sliding, SelectWeek;
		/**
		 * Set true at creation and false when run reaches its end or when a REFRESH_ALLWEEK
		 * broadcast stops it.
		 */
		public boolean isRun = true;

		@Override
		public void run() {
			// Refreshes the task service before the buckets are rebuilt, so every day load below
			// queries the updated data.
			weekCalendarControl.startLoadingWeek();
			mPHRTaskService.update();
			initObject();
			
			Calendar mCalendar = Calendar.getInstance();
			// Today's DAY_OF_WEEK, taken before the calendar is moved, so it can later be compared
			// with SelectWeek.
			final int toWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
			
			// Storing the Monday fields lets timeRefresh later check whether a date falls in this
			// loaded week.
			mCalendar.set(MondayYear, MondayMonth, MondayDay);
							
			mondayYear = MondayYear;
			mondayMonth = MondayMonth;
			mondayDay= MondayDay;
			
			int selectWeek = SelectWeek;
			selectWeek = selectWeek - 2;
			if (selectWeek < 0) {
				selectWeek = 6;//定位为星期日
			}
			// Moves to the selected day and loads it on this thread first, so it is ready before
			// the UI post. The calendar then steps back to Monday.
			mCalendar.add(Calendar.DAY_OF_MONTH, selectWeek);
			loadData(mCalendar.get(Calendar.YEAR),mCalendar.get(Calendar.MONTH)+1, mCalendar.get(Calendar.DAY_OF_MONTH), selectWeek);
			mCalendar.add(Calendar.DAY_OF_MONTH, -selectWeek);

			// Walks Monday to Sunday and skips the day already loaded. The calendar still advances
			// one day each pass, so the dates stay in step with i.
			for (int i = 0; i < 7; i++) {
				if(i == selectWeek){
					mCalendar.add(Calendar.DAY_OF_MONTH, 1);
					continue;
				}
				fixedThreadPool.execute(new LoadDatRunnable(i, mCalendar
						.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1,
						mCalendar.get(Calendar.DAY_OF_MONTH)));
				mCalendar.add(Calendar.DAY_OF_MONTH, 1);
			}

			// 回到主线程更新界面
			mHandler.post(new Runnable() {

				// Runs on the main thread once the loads are queued, so the pool's other days may
				// still be loading when the selected day is shown.
				@Override
				public void run() {
					try {
						int selectWeek = SelectWeek;
						selectWeek = selectWeek - 2;
						if (selectWeek < 0) {
							selectWeek = 6;//定位为星期日
						}
						weekCalendarControl
								.endLoadingDay(selectWeek);
						// Today's type is used only when the current week was picked without
						// sliding and the picked weekday is today; otherwise the sign of sliding,
						// or with no sliding the weekday order against today, picks FUTURE or PAST.
						if (sliding == 0 && toWeek == SelectWeek) {
							showBackTodayButton(0, 0, 0,
									WeekCalendarDateType.TODAY);
							loadWeekCalendarDateType = WeekCalendarDateType.TODAY;
						} else {
							if (sliding > 0) {
								showBackTodayButton(0, 0, 0,
										WeekCalendarDateType.FUTURE);
								loadWeekCalendarDateType = WeekCalendarDateType.FUTURE;
							}
							if (sliding < 0) {
								showBackTodayButton(0, 0, 0,
										WeekCalendarDateType.PAST);
								loadWeekCalendarDateType = WeekCalendarDateType.PAST;
							}
							if (sliding == 0) {
								int todayIndex = toWeek - 2;
								if (todayIndex < 0) {
									todayIndex = 6;
								}
								// With no sliding and a different weekday, a selected index after
								// today's index means FUTURE and any other means PAST. For
								// example, Wednesday 2 against Monday 0 gives FUTURE.
								loadWeekCalendarDateType = selectWeek > todayIndex
										? WeekCalendarDateType.FUTURE
										: WeekCalendarDateType.PAST;
								showBackTodayButton(0, 0, 0,
										loadWeekCalendarDateType);
							}
						}

						// Every branch above sets loadWeekCalendarDateType before the list is
						// updated.
						mAdapter.setTaskList(
								processedTasks.get(selectWeek), unfinishedTasks
										.get(selectWeek),loadWeekCalendarDateType.isPast());

						if (processedTasks.get(selectWeek).size() == 0
								&& unfinishedTasks.get(selectWeek).size() == 0){
							noTaskLayout.setVisibility(View.VISIBLE);
							taskListView.setVisibility(View.INVISIBLE);
						}else{	
							noTaskLayout.setVisibility(View.GONE);
							taskListView.setVisibility(View.VISIBLE);
						}
							
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			// Marked finished once the pool tasks and the UI update are queued, not when they
			// complete.
			isRun = false;
		}
	}

	/**
	 * Loads one day on a pool thread, then tells the calendar control on the main thread that day
	 * i has finished loading.
	 */
	class LoadDatRunnable implements Runnable {

		int i;
		int year;
		int month;
		int day;

		public LoadDatRunnable(int i, int year, int month, int day) {
			super();
			this.i = i;
			this.year = year;
			this.month = month;
			this.day = day;
		}

		@Override
		public void run() {
			loadData(year, month, day, i);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					weekCalendarControl.endLoadingDay(i);
				}
			});

		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Copies the list's visible range into the static fields read by the decline receiver.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		TaskCalendarFragment.firstVisibleItem = firstVisibleItem;
		TaskCalendarFragment.visibleItemCount = visibleItemCount;
		TaskCalendarFragment.totalItemCount = totalItemCount;
	}

	/**
	 * 日历加载的日期
	 */
	int mondayYear;
	/**
	 * mondayMonth is stored zero-based, as the week loader receives it.
	 */
	int mondayMonth;
	int mondayDay;
	/**
	 * 日历加载是否处在运行中
	 */
	boolean isLoading = false;

	/**
	 * The most recently started week loader; it may still be running or may have finished.
	 */
	RefreshSevenDayThread currentThread;
	/**
	 * 异步查询数据操作
	 */
	ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);
	
	/**
	 * 进度对话框
	 */
	ProgressDialog mProgressDialog;
	
	/**
	 * 进度
	 */
	int mProgress;
	
	@Override
	public void goToday(int year, int month, int day, int week,
			WeekCalendarDateType mWeekCalendarDateType) {
		currentYear = year;
		currentMonth = month;
		currentDay = day;
		currentWeek = week;
		currentWeekCalendarDateType = mWeekCalendarDateType;		
	}
}
