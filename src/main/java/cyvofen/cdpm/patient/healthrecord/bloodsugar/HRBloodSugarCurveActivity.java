/*
 * Displays blood-glucose readings as a week or single-day chart in HRBloodSugarCurveView, anchored
 * on the date string date, which starts at the latest stored reading's day or else today. Page,
 * zoom and jump-to-latest requests arrive as CHANGEPAGE broadcasts carrying an int "code", and the
 * RadioGroup picks a period filter. Both routes end in setDayOrWeekData, which re-queries the
 * record service for the range implied by type and pushes list, type, date and the screen size
 * read in onCreate into the view. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package cyvofen.cdpm.patient.healthrecord.bloodsugar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.R;
import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodglucose.BGMBloodglucoseRecordService;
import cyvofen.service.bloodglucose.support.BloodglucoseRecordSupport;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.service.SearchArgs;

public class HRBloodSugarCurveActivity extends Activity {
    /**
     * Action the receiver filters on; senders add an int "code" extra that selects the page
     * action.
     */
    public static String CHANGEPAGE = "CHANGEPAGE";
    private HRBloodSugarCurveView window_table;// 血糖曲线view
    private List<BGMBloodGlucoseObject> bloodGlucoseList = new ArrayList<BGMBloodGlucoseObject>();// 血糖列表
    private BGMBloodglucoseRecordService service = new BloodglucoseRecordSupport();
    private TextView window_day;
    private String date;
    /**
     * Starts in week mode; broadcast codes 3 and 4 switch to DAY and WEEK.
     */
    private ChartType type = ChartType.WEEK;// 默认是按周
    private RadioGroup bsPeriod;// 餐前餐后睡前按钮
    /**
     * Period filter passed to the record query: 0 for all, 1 to 3 set by the radio listener;
     * paging broadcasts reuse the last value stored here.
     */
    private int checkedId = 0;
    private static final String HRBLOODSUGARCURVE = "HRBLOODSUGARCURVE";


    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hr_bloodsugar_curve);
        window_table = (HRBloodSugarCurveView) findViewById(R.id.window_table);
        window_day = (TextView) findViewById(R.id.window_day);
        bsPeriod = (RadioGroup) findViewById(R.id.bs_period);
        bsPeriod.setOnCheckedChangeListener(listener);

        registerBoradcastReceiver();
        // 获取当前手机屏幕的宽度和高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen_width = dm.widthPixels;
        screen_height = dm.heightPixels;
        System.out.println("屏幕宽度是：" + screen_width + ";高度是："
                + screen_height);
        // The chart opens on the day of the latest stored reading; with none stored it falls back
        // to today from getDate.
        BGMBloodGlucoseObject tempO = getLastBloodGlucoseData();
        if (tempO != null) {
            // 如果存在就获取日期
            date = tempO.getDay();
            bloodGlucoseList = getBloodGlucoseList(date, type, checkedId);
            window_table.setDetail(screen_width, screen_height, type,
                    bloodGlucoseList, date);
            setDayTextView(type);
        } else {
            // 否则取当前系统日期
            if (date == null) {
                date = getDate();
            }
            bloodGlucoseList = getBloodGlucoseList(date, type, checkedId);
            window_table.setDetail(screen_width, screen_height, type,
                    bloodGlucoseList, date);
        }

    }

    // 设置弹出欢迎页面
    private void setSignGuideActivity() {
        String isFirst = XKApplication.getInstance()
                .getSharedPreferences("HRBloodSugarCurve", Context.MODE_APPEND)
                .getString(HRBLOODSUGARCURVE, null);
        if (isFirst == null) {
            SharedPreferences sp1 = getSharedPreferences("HRBloodSugarCurve", Context.MODE_APPEND);
            sp1.edit().putString(HRBLOODSUGARCURVE, "0").commit();
            startActivity(new Intent(this, HRBloodSugarCurveGuideActivity.class));
        }
    }

    /**
     * 注册UI点击事件广播
     */
    public void registerBoradcastReceiver() {
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // the activity.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(CHANGEPAGE);
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /*
     * 屏幕宽
     */
    private int screen_width;
    /*
     * 屏幕高
     */
    private int screen_height;

    /**
     * 得到系统时间Date类型并转化成字符串
     *
     * @return
     */
    private String getDate() {
        // Builds year-month-day with the zero-based month shifted by one and no zero padding, so
        // month 3, day 7 ends in "-3-7".
        Calendar mCalendar = Calendar.getInstance();
        // 获取年，月，日
        int year = mCalendar.get(Calendar.YEAR);// 年
        int month = mCalendar.get(Calendar.MONTH);// 月
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);// 日
        return String.valueOf(year) + "-" + String.valueOf(month + 1) + "-"
                + String.valueOf(day);
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("******************************");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 广播接收者，接收点击上一页下一页时的广播
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as -1 and, like any unlisted code, does nothing.
            int code = intent.getIntExtra("code", -1);// 获取code
            if (code == 0) {// 上一页
                // Code 0 adds days to date (7 in week mode, 1 in day mode) and is refused with a
                // toast unless the current date has fully ended.
                if (!compareDate(date)) {
                    Toast.showToast(
                            HRBloodSugarCurveActivity.this,
                            "不能看未来时间数据");

                } else {
                    // type在day和week中轮换
                    if (ChartType.WEEK.equals(type)) {
                        // 如果显示的是week，往前推七天
                        date = getBeforeDate(date, 7);
                    } else {
                        // 如果显示的是day，往前推一天
                        date = getBeforeDate(date, 1);
                    }
                    setDayOrWeekData(date, checkedId);
                }
            } else if (code == 1) {// 下一页
                // Code 1 subtracts 7 or 1 days with no bound check.
                if (ChartType.WEEK.equals(type)) {
                    // 如果显示的是week，往后推七天
                    date = getBeforeDate(date, -7);
                } else {
                    // 如果显示的是day，往后推一天
                    date = getBeforeDate(date, -1);
                }
                setDayOrWeekData(date, checkedId);
            } else if (code == 9) {// 取最近的数据
                // Code 9 jumps to the latest reading's day; with no reading stored, nothing
                // changes.
                BGMBloodGlucoseObject tempO = getLastBloodGlucoseData();
                if (tempO != null) {
                    date = tempO.getDay();
                    setDayOrWeekData(date, checkedId);
                }
            } else if (code == 3) {// 放大
                System.out.println("放大");
                // Zoom codes change only type; the date stays and setDayOrWeekData re-queries with
                // the new range.
                type = ChartType.DAY;
                setDayOrWeekData(date, checkedId);

            } else if (code == 4) {// 缩小
                System.out.println("缩小");
                type = ChartType.WEEK;
                setDayOrWeekData(date, checkedId);
            }
        }
    };

    /**
     * 获取最新的一条血糖数据
     *
     */
    private BGMBloodGlucoseObject getLastBloodGlucoseData() {
        // Callers treat a null result as no stored reading.
        return service.getLatelyRecord(null);
    }

    /**
     * 获取事物数据源
     *
     * @param date
     * @param chartType
     */
    private List<BGMBloodGlucoseObject> getBloodGlucoseList(String date,
                                                            ChartType chartType, int checkedId) {
        SearchArgs searchArgs = new SearchArgs();
        // Week mode queries the seven days ending at date: getBeforeDate(date, -6) moves six days
        // back, so for day 10 the range is days 4 to 10. Day mode uses date as both ends.
        switch (chartType) {
            case WEEK:
                searchArgs.setStartTime((getBeforeDate(date, -6)));
                searchArgs.setEndTime(date);
                break;
            case DAY:
                searchArgs.setStartTime((date));
                searchArgs.setEndTime(date);
                break;
            default:
                break;
        }
        // checkedId is passed through as the period filter.
        return service.getBloodglucoseRecordList(null, searchArgs, checkedId);
    }

    // 根据当前日期和要加的天数，获取日期
    public String getBeforeDate(String startDate, int num) {

        Date date = null;
        try {
            date = DateTimeHelper.minus.fd(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // num days are added, so positive moves forward and negative backward; Calendar.add
        // handles month and year rollover, e.g. adding 1 to a month's last day gives the 1st of
        // the next month.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, num);
        date = calendar.getTime();
        // Formatted by the same helper that parsed it, so the result can be fed back into this
        // method.
        String dateString = DateTimeHelper.minus.fd(date);
        return dateString;

    }

    /**
     * 切换周或者天实际数据加载
     */
    private void setDayOrWeekData(String date, int checkedId) {
        // 已经按天或周去查询后台数据了，所以清空缓存列表
        if (bloodGlucoseList != null || bloodGlucoseList.size() > 0) {
            bloodGlucoseList.clear();
        }
        // Rebuilt using the current type, so paging, zooming and filter changes all share this
        // path.
        bloodGlucoseList = getBloodGlucoseList(date, type, checkedId);
        // Stored so later paging broadcasts keep the filter chosen on the radio group.
        this.checkedId = checkedId;
        // 将数据刷新到view
        window_table.setDetail(screen_width, screen_height, type,
                bloodGlucoseList, date);
        // invalidate makes the chart redraw with the data just passed to setDetail.
        window_table.invalidate();

        // 设置日TextView上的日期
        setDayTextView(type);

    }

    /**
     * 设置日TextView
     *
     * @param type
     */
    private void setDayTextView(ChartType type) {
        // Day mode shows the date string; week mode uses INVISIBLE, which keeps the label's space
        // in the layout.
        if (type.equals(ChartType.DAY)) {
            window_day.setVisibility(View.VISIBLE);
            // 如果在日窗口显示，就设置成当前日期
            window_day.setText(date);
        } else {
            window_day.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * RadioGroup单选按钮监听
     */
    private RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int newCheckedId) {
            // Each button maps to a filter value from 0 to 3; unlisted ids are ignored.
            switch (newCheckedId) {
                case R.id.bs_all:
                    System.out.println("选择了全部");
                    setDayOrWeekData(date, 0);
                    break;
                case R.id.bs_before:
                    System.out.println("选择了餐前");
                    setDayOrWeekData(date, 1);
                    break;
                case R.id.bs_after:
                    System.out.println("选择了餐后");
                    setDayOrWeekData(date, 2);
                    break;
                case R.id.bs_sleep:
                    System.out.println("选择了睡前");
                    setDayOrWeekData(date, 3);
                    break;
            }
        }
    };

    /**
     * 判断myString这个日期是否在nowDate之前 true:在前 false:在后
     *
     * @param myString
     * @return
     */
    private boolean compareDate(String myString) {
        boolean isBefore = false;
        // Appending the day's last second makes the whole day count: a date counts as past only
        // once its 23:59:59 is at or before now, so today itself returns false.
        myString += " 23:59:59";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt1 = null;
        Date dt2 = null;
        // 当前时间
        Date nowdate = new Date();
        try {
            dt1 = df.parse(myString);
            dt2 = nowdate;
            // A parse failure leaves isBefore false, which blocks paging back.
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1在dt2后");
            } else if (dt1.getTime() <= dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                isBefore = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // true means the given day has fully ended.
        return isBefore;
    }

}
