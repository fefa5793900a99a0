/*
 * Lets the user pick the weekdays on which a blood sugar or blood pressure prescription is
 * measured, previews the result in a ScheduleCalendar, and saves it as schedule records. onCreate
 * loads the prescription, either from the intent or through the task object's prescriptionId, and
 * fills rows, rowsMap, type and amount; initData then picks one picker mode by type: checkboxes, a
 * radio group, or a weekday dialog per row. Each picker updates the shared lists title, day and
 * dayOfWeek and redraws the calendar through initPeriodCalendar. Submitting checks the number of
 * chosen days against amount, rewrites the schedules on a worker thread, and mUIHandler finishes
 * the page on the main thread.
 */
package cyvofen.cdpm.patient.prescription.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.calendar.CustomCalendarElement;
import cyvofen.cdpm.patient.calendar.ScheduleCalendar;
import cyvofen.cdpm.patient.prescription.util.PrecriptionUtil;
import cyvofen.cdpm.patient.taskcalendar.TaskCalendarFragment;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodglucose.BGMBloodSugarType;
import cyvofen.service.bloodpressure.BGPBloodPressureType;
import cyvofen.service.common.enums.XKWeek;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.prescription.PrescriptionStatus;
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.PHRScheduleService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;

/**
 * 制定计划页面
 */
@SuppressLint("HandlerLeak")
public class MakingScheduleActivity extends XKMineActivity {

    /**
     * Header views from the layout; onCreate hides all three, so this page shows no avatar or
     * title line.
     */
    @ViewInject(R.id.avatar)
    private ImageView avatar;
    @ViewInject(R.id.avatarBorder)
    private View avatarBorder;
    @ViewInject(R.id.prescription_top_title_line)
    private View line;
    /**
     * scheduleService is called off the main thread, by the save thread in setTitleClick and by
     * the commit thread started in mUIHandler.
     */
    @ServiceInject
    private PHRPrescriptionService prescriptionService;//处方接口
    @ServiceInject
    private PHRScheduleService scheduleService;//计划接口
    @ServiceInject
    private PHRTaskService taskService;//任务接口
    /**
     * Read in onCreate and initData, and later reused as the result intent: mUIHandler adds the
     * "DAY" extra to it and passes it to setResult.
     */
    private Intent messageIntent;//获取intent中的值


    /**
     * Container that trendsSetView fills with one label and day-picker row per entry of rows; used
     * only in the timed blood sugar mode.
     */
    @ViewInject(R.id.trendsRelativeLayout)
    private LinearLayout trendsRelativeLayout;//趋势View

    /**
     * Hidden in the once-a-day, pairing and timed modes, so it stays visible only in the
     * every-N-days mode.
     */
    @ViewInject(R.id.weekLinearLayout)
    private LinearLayout weekLinearLayout;//默认选择的七天

    /**
     * Hidden in the every-N-days mode and by trendsSetView, so it stays visible in the once-a-day
     * and pairing modes.
     */
    @ViewInject(R.id.weekRelativeLayout)
    private RelativeLayout weekRelativeLayout;//选择天的布局

    @ViewInject(R.id.makingschedule_day)
    private TextView dayText;//第几天
    @ViewInject(R.id.makingschedule_time)
    private TextView timeText;//测量时间的文字

    @ViewInject(R.id.makingschedule_timedetail)
    private TextView timeDetailText;//时间详细信息
    @ViewInject(R.id.prescription_tasklist_text)
    private TextView prescriptionTasklistText;//任务日历表文字

    /**
     * Header texts; onCreate fills them either straight from intent extras or, for the other entry
     * path, from a prescription lookup posted to the main thread.
     */
    @ViewInject(R.id.prescription_detail_type_name)
    private TextView prescriptionDetailTypeName;//类型名称
    @ViewInject(R.id.prescription_detail_status)
    private TextView prescriptionDetailStatus;//状态
    @ViewInject(R.id.prescription_detail_expireDate_content)
    private TextView prescriptionDetailExpireDateContent;//起止时间
    /**
     * Not cancelable, so the page stays blocked while the save thread runs; mUIHandler dismisses
     * it before finishing.
     */
    private ProgressDialog loadProgressDialog;//提交时的对话框


    /**
     * Rebuilt through initPeriodCalendar and redrawn with invalidate after every change of the
     * picked days.
     */
    @ViewInject(R.id.prescription_tasklist_calendar)
    private ScheduleCalendar scheduleCalendar;//计划日历表
    /**
     * Only assigned when the intent lacks the type or time extra; its text then becomes the time
     * detail.
     */
    private StringBuffer buffer;//展示具体时间详情
    /**
     * Only given a listener in the every-N-days mode.
     */
    @ViewInject(R.id.radioGroup)
    private RadioGroup radiogroup;//选择天数

    /**
     * Each checkbox gets checkListener in the once-a-day mode or otherListener in the pairing
     * mode, depending on type in initData.
     */
    @ViewInject(R.id.monday_check)
    private CheckBox mondaycheck;//周一复选框
    @ViewInject(R.id.tuesday_check)
    private CheckBox tuesdaycheck;//周二复选框
    @ViewInject(R.id.wednesday_check)
    private CheckBox wednesdaycheck;//周三复选框
    @ViewInject(R.id.thursday_check)
    private CheckBox thursdaycheck;//周四复选框
    @ViewInject(R.id.friday_check)
    private CheckBox fridaycheck;//周五复选框
    @ViewInject(R.id.saturday_check)
    private CheckBox saturdaycheck;//周六复选框
    @ViewInject(R.id.sunday_check)
    private CheckBox sundaycheck;//周日复选框

    /**
     * Their texts come from string resources with "X" replaced by count in initData.
     */
    @ViewInject(R.id.monday_radio)
    private RadioButton monradio;//周一单选
    @ViewInject(R.id.tuesday_radio)
    private RadioButton tuesradio;//周二单选
    @ViewInject(R.id.wednesday_radio)
    private RadioButton wednesradio;//周三单选
    @ViewInject(R.id.thursday_radio)
    private RadioButton thursradio;//周四单选
    @ViewInject(R.id.friday_radio)
    private RadioButton friradio;//周五单选
    @ViewInject(R.id.saturday_radio)
    private RadioButton saturradio;//周六单选
    @ViewInject(R.id.sunday_radio)
    private RadioButton sunradio;//周日单选

    /**
     * Holds getName() of the blood pressure type or toString() of the blood sugar type, which is
     * why initData and setTitleClick compare it with both forms.
     */
    private String type;//类型
    /**
     * Used by the save thread to find and delete the schedules that already exist for this
     * prescription.
     */
    private String prescriptionId;//医嘱ID
    /**
     * Number of weekdays the user must pick; setTitleClick refuses to save unless dayOfWeek has
     * exactly this many entries.
     */
    private int amount = 0;//需要选择的天数
    private PHRPrescriptionObject prescriptionObject;
    /**
     * Set to false when the prescription came through a task object; mUIHandler then broadcasts a
     * task calendar refresh after saving.
     */
    private boolean isPrescriptionPageEnter = true;//从任务（false）进入还是从处方（true）进入

    /**
     * 任务（列/标题）
     */
    private List<String> title = new ArrayList<String>();
    /**
     * 天数（行）
     */
    private List<Integer> day = new ArrayList<Integer>();
    @Override
    public int getPageLevel() {
        return 2;
    }
    /**
     * 任务日历表元素的集合
     */
    private List<CustomCalendarElement> list = new ArrayList<CustomCalendarElement>();

    /**
     * One list per weekday, each holding that weekday's number once per row (for two rows,
     * mondayList is [1, 1]); checkListener adds or removes a whole day's calendar cells with one
     * addAll or removeAll.
     */
    private List<Integer> mondayList = new ArrayList<Integer>();
    private List<Integer> tuesdayList = new ArrayList<Integer>();
    private List<Integer> wednesdayList = new ArrayList<Integer>();
    private List<Integer> thursdayList = new ArrayList<Integer>();
    private List<Integer> fridayList = new ArrayList<Integer>();
    private List<Integer> saturdayList = new ArrayList<Integer>();
    private List<Integer> sundayList = new ArrayList<Integer>();
    /**
     * 行
     */
    private List<String> rows = new ArrayList<String>();
    /**
     * 行
     */
    private Map<PHRPrescriptionType, List<String>> rowsMap = new HashMap<PHRPrescriptionType, List<String>>();
    /**
     * 选择天数
     */
    private List<XKWeek> dayOfWeek = new ArrayList<XKWeek>();
    /**
     * 几天一次中的天数（从测量类型文字中取出的数字）
     */
    private int count = 0;
    /**
     * The only dialog id that onCreateDialog handles.
     */
    private static final int CHECK_DAYOFWEEK = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prescription_makingschedule);
        avatar.setVisibility(View.GONE);
        avatarBorder.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        setMiddleTitleText("制定测量计划");
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // Built once here and reused for every save from this page.
        loadProgressDialog = new ProgressDialog(this, R.style.NewDialogTheme);
        loadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadProgressDialog.setMessage("正在保存...");
        loadProgressDialog.setCancelable(false);

        // The shared lists start empty so the pickers build them from scratch.
        dayOfWeek.clear();//清空选择天数（dayOfWeek）记录

        /** 清空任务标题 */
        title.clear();
        /** 清空天数记录 */
        day.clear();


        rows.clear();//清空行记录

        messageIntent = getIntent();

        // When the caller marks the entry with "typeForPrecription", the header comes entirely
        // from intent extras; otherwise only the name does and the rest needs a lookup.
        if("typeForPrecription".equals(messageIntent.getStringExtra("intoType"))) {
            prescriptionDetailTypeName.setText(messageIntent.getStringExtra("prescriptionDetailTypeName"));
            prescriptionDetailStatus.setText(PrecriptionUtil.formatePrescriptionStatusText(messageIntent.getStringExtra("prescriptionDetailStatus")));
            prescriptionDetailStatus.setTextColor(PrecriptionUtil.getStatusTextColorResourcesId(MakingScheduleActivity.this, messageIntent.getStringExtra("prescriptionDetailStatus")));
            prescriptionDetailExpireDateContent.setText(messageIntent.getStringExtra("prescriptionDetailExpireDateContent"));
        }else{
            prescriptionDetailTypeName.setText(messageIntent.getStringExtra("prescriptionDetailTypeName"));
            prescriptionId = messageIntent.getStringExtra("prescriptionId");
            /** 查询医嘱并显示状态和起止时间 */
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The runnable is posted to a Handler created here on the main thread, so this
                    // lookup runs on the main thread after onCreate returns.
                    PHRPrescriptionObject pres = prescriptionService.getPrescription(prescriptionId);

                    //获取起止时间
                    String strPrescriptionDetailStatus = null;
                    // compareToday() maps 0 to upcoming, 1 to over and -1 to ongoing; any other
                    // value leaves the status string null.
                    int enable = pres.compareToday();
                    if (enable == 0) {
                        strPrescriptionDetailStatus = PrescriptionStatus.UPCOMING.getName();
                    } else if (enable == 1) {
                        strPrescriptionDetailStatus = PrescriptionStatus.OVER.getName();
                    } else if (enable == -1) {
                        strPrescriptionDetailStatus = PrescriptionStatus.ONGOING.getName();
                    }
                    //赋值
                    prescriptionDetailStatus.setText(PrecriptionUtil.formatePrescriptionStatusText(strPrescriptionDetailStatus));
                    prescriptionDetailStatus.setTextColor(PrecriptionUtil.getStatusTextColorResourcesId(MakingScheduleActivity.this, strPrescriptionDetailStatus));
                    // Start and end dates are each formatted by the util and joined with "-".
                    prescriptionDetailExpireDateContent.setText(PrecriptionUtil.DateReplaceTOYYMMDD(pres.startDate) + "-" + PrecriptionUtil.DateReplaceTOYYMMDD(pres.endDate));
                }
            });
        }
        /** intent中传递过来的PHRPrescriptionObject */
        prescriptionObject = (PHRPrescriptionObject) messageIntent.getSerializableExtra("prescription");
        //如果prescription为空，即从任务页跳转过来的
        if(prescriptionObject==null){
            /** intent中传递过来的PHRTaskObject */
            PHRTaskObject taskObject = (PHRTaskObject) messageIntent.getSerializableExtra("phrTaskObject");
            // Entered from the task page: the prescription is loaded by the task's prescriptionId,
            // and prescriptionId itself keeps whatever the intent extras gave it.
            prescriptionObject = prescriptionService.getPrescription(taskObject.prescriptionId);
            isPrescriptionPageEnter = false;
        }else{
            // Entered with a prescription object, whose id replaces the one read from the extras.
            prescriptionId = prescriptionObject.prescriptionId;
        }


        // For blood sugar each period name becomes a row with "早餐前" shown as "空腹"; the save loop
        // reverses that replace so createBGMBloodSugarPeriod receives the period's own name.
        if (PHRPrescriptionType.BLOODSUGAR.equals(prescriptionObject.type)) {

            List<BGMBloodSugarPeriod> periodList = prescriptionObject.prescriptionDetail.getBloodSugarDetail()
                .getPeriod();// 以BGMPeriod为单位的群表
            for (int i = 0; i < periodList.size(); i++) {
                // rows is the same list object that goes into rowsMap, so both see the same
                // entries until otherListener replaces the map's contents.
                rows.add(periodList.get(i).name.replace("早餐前", "空腹"));
            }
            rowsMap.put(PHRPrescriptionType.BLOODSUGAR, rows);
            /** 测量时间类型 */
            type = prescriptionObject.prescriptionDetail.getBloodSugarDetail().getType().toString();
            /** 需要选择的天数 */
            amount = prescriptionObject.prescriptionDetail.getBloodSugarDetail().getAmount();

        } else if (PHRPrescriptionType.BLOODPRESSURE.equals(prescriptionObject.type)) {

            // For blood pressure the timing strings become the rows as they are; the save loop
            // appends ":00" to each to form the remind time.
            rows = prescriptionObject.prescriptionDetail.getBloodPressureDetail().getTiming();
            rowsMap.put(PHRPrescriptionType.BLOODPRESSURE, rows);
            /** 测量时间类型 */
            type = prescriptionObject.prescriptionDetail.getBloodPressureDetail().getType().getName();
            /** 需要选择的天数 */
            amount = prescriptionObject.prescriptionDetail.getBloodPressureDetail().getAmount();
        }
        // initData relies on type, amount and rows set above, so it has to run after them.
        initData();//界面数据初始化
        setTitleButton();//右上角提交按钮

    }

    /**
     * 界面数据初始化
     */
    private void initData() {
        /** 具体测量时间 */
        String typeString = messageIntent.getStringExtra("type");

        // When the caller passes both type and time, those texts are shown instead of being
        // derived from the prescription.
        String mTime = messageIntent.getStringExtra("time");

        //如果intent中的type或time为空，从prescriptionObject中取
        if(typeString==null || mTime==null){
            /** 测量详情 从prescriptionObject中取 */
            typeString = PrecriptionDetailUtil.getType(prescriptionObject);
            buffer = PrecriptionDetailUtil.getMeasureTime(prescriptionObject);
            // fromHtml strips the markup, so the fixed substring positions used below index plain
            // text.
            typeString = Html.fromHtml(typeString).toString();
            timeDetailText.setText(buffer.toString());

        }else{
            timeDetailText.setText(mTime);
        }

        /** 时间选择特殊变色 */
        if (type.equals(BGPBloodPressureType.DAY.getName())//每日一次（血压）
            || type.equals(BGMBloodSugarType.DAY.toString())) {//每日一次（血糖）
            // The two characters at positions 5 and 6 of the plain text are highlighted;
            // String.replace wraps every occurrence of that two-character text, not only the one
            // at that position.
            String myTime = typeString.replace(typeString.substring(5, 7),
                "<b><font color='#58C5ED'>" + typeString.substring(5, 7) + "</font></b>");
            timeText.setText(Html.fromHtml(myTime));
            weekLinearLayout.setVisibility(View.GONE);// 七天选择
            // In the once-a-day mode each checkbox adds or removes a whole weekday with all rows
            // on it.
            mondaycheck.setOnCheckedChangeListener(checkListener);
            tuesdaycheck.setOnCheckedChangeListener(checkListener);
            wednesdaycheck.setOnCheckedChangeListener(checkListener);
            thursdaycheck.setOnCheckedChangeListener(checkListener);
            fridaycheck.setOnCheckedChangeListener(checkListener);
            saturdaycheck.setOnCheckedChangeListener(checkListener);
            sundaycheck.setOnCheckedChangeListener(checkListener);
        } else if (type.equals(BGMBloodSugarType.DAY_PAIRING.toString())) {//几组间配对测（血糖）
            String myTime = typeString.replace(typeString.substring(5, 7),
                "<b><font color='#58C5ED'>" + typeString.substring(5, 7) + "</font></b>");
            timeText.setText(Html.fromHtml(myTime));
            weekLinearLayout.setVisibility(View.GONE);// 七天选择
            // In the pairing mode the checkboxes only toggle weekdays; otherListener then rebuilds
            // the pairs.
            mondaycheck.setOnCheckedChangeListener(otherListener);
            tuesdaycheck.setOnCheckedChangeListener(otherListener);
            wednesdaycheck.setOnCheckedChangeListener(otherListener);
            thursdaycheck.setOnCheckedChangeListener(otherListener);
            fridaycheck.setOnCheckedChangeListener(otherListener);
            saturdaycheck.setOnCheckedChangeListener(otherListener);
            sundaycheck.setOnCheckedChangeListener(otherListener);
        } else if (type.equals(BGPBloodPressureType.DAY_CONTINUOUS.getName())//几天一次（血压）
            || type.equals(BGMBloodSugarType.DAY_CONTINUOUS.toString())) {//几天一次（血糖）
            // This mode highlights positions 7 and 8 instead of 5 and 6.
            String myTime = typeString.replace(typeString.substring(7, 9),
                "<b><font color='#58C5ED'>" + typeString.substring(7, 9) + "</font></b>");
            timeText.setText(Html.fromHtml(myTime));
            // count is the number of consecutive days taken from the type text; radioListener
            // picks that many days starting from the chosen weekday.
            count = PrecriptionUtil.getIntegerInString(typeString);
            weekRelativeLayout.setVisibility(View.GONE);// 任选日
            // Only this mode uses the radio group, since one start day decides every picked day.
            radiogroup.setOnCheckedChangeListener(radioListener);

            // Each radio label shows the day count in place of "X".
            monradio.setText(getResources().getString(R.string.monday_radio).replace("X", String.valueOf(count)));
            tuesradio.setText(getResources().getString(R.string.tuesday_radio).replace("X", String.valueOf(count)));
            wednesradio.setText(getResources().getString(R.string.wednesday_radio).replace("X", String.valueOf(count)));
            thursradio.setText(getResources().getString(R.string.thursday_radio).replace("X", String.valueOf(count)));
            friradio.setText(getResources().getString(R.string.friday_radio).replace("X", String.valueOf(count)));
            saturradio.setText(getResources().getString(R.string.saturday_radio).replace("X", String.valueOf(count)));
            sunradio.setText(getResources().getString(R.string.sunday_radio).replace("X", String.valueOf(count)));

            // 初始化title
            for (int i = 0; i < amount; i++) {
                // title is prefilled here with rows repeated amount times, because radioListener
                // only rebuilds day and dayOfWeek; with amount 3 and rows [a, b], title becomes
                // [a, b, a, b, a, b].
                for (int j = 0; j < rows.size(); j++) {
                    title.add(rows.get(j));
                }
            }
        } else if (type.equals(BGMBloodSugarType.TIME.toString())) {//每日多次（血糖）
            // In the timed mode "1次" is highlighted as well as the two characters at positions 5
            // and 6.
            String myTime = typeString.replace(typeString.substring(5, 7),
                "<b><font color='#58C5ED'>" + typeString.substring(5, 7) + "</font></b>").replace(
                "1次", "<b><font color='#58C5ED'>1次</font></b>");
            timeText.setText(Html.fromHtml(myTime));
            // 设置趋势View
            trendsSetView();
        }

        // Prompt texts are the same for every mode.
        dayText.setText("请选择你想测量的时间：");
        prescriptionTasklistText.setText("根据您选择的时间,您的测量计划如下:");

        // Passing nulls sets the calendar's rows and titles with an empty element list, so nothing
        // is marked until the user picks.
        initPeriodCalendar(null, null);
        //初始化七天数据
        for (int i = 0; i < rows.size(); i++) {
            // One entry per row in each weekday list, numbered Monday 1 to Sunday 7, the same
            // numbering the calendar's day columns use.
            mondayList.add(1);
            tuesdayList.add(2);
            wednesdayList.add(3);
            thursdayList.add(4);
            fridayList.add(5);
            saturdayList.add(6);
            sundayList.add(7);
        }
    }

    /**
     * 设置趋势View
     */
    private void trendsSetView() {
        // The timed mode uses neither the checkboxes nor the radio group; each row gets its own
        // day picker instead.
        weekRelativeLayout.setVisibility(View.GONE);
        weekLinearLayout.setVisibility(View.GONE);
        // 画分割线
        Drawable drawable = getResources().getDrawable(R.drawable.line);
        // 获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // Screen width sets the widths of both views in a row: half for the label, a third for the
        // day picker.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Row i gets a label with id 10000 + i and a clickable day view with id 20000 + i;
        // chickListener relies on that fixed offset of 10000 to find the label from the clicked
        // view.
        for (int i = 0; i < rows.size(); i++) {
            // 设置左边的View
            LinearLayout linearLayout = new LinearLayout(this);
            TextView textViewLeft_time_i = new TextView(this);
            // The label text is the row name plus the two characters "血糖"; the dialog strips those
            // last two characters to get the row name back.
            textViewLeft_time_i.setText(rows.get(i) + "血糖");
            textViewLeft_time_i.setTextSize(15f);
            textViewLeft_time_i.setId(10000 + i);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.rightMargin = 20;
            lp1.bottomMargin = 30;

            linearLayout.addView(textViewLeft_time_i, lp1);

            // 设置右边的View
            TextView textViewLeft_day_i = new TextView(this);
            textViewLeft_day_i.setTextColor(getResources().getColor(R.color.common_blue));
            textViewLeft_day_i.setGravity(Gravity.CENTER);
            textViewLeft_day_i.setTextSize(15f);
            textViewLeft_day_i.setId(20000 + i);
            // One drawable instance serves as the underline of every day view, drawn 3 pixels high
            // across the full screen width.
            drawable.setBounds(0, 0, width, 3);// 设置分割线长度
            textViewLeft_day_i.setCompoundDrawables(null, null, null, drawable);
            textViewLeft_day_i.setOnClickListener(chickListener);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp2.rightMargin = 20;
            lp2.bottomMargin = 30;

            linearLayout.addView(textViewLeft_day_i, lp2);
            // 动态添加日期选择View
            trendsRelativeLayout.addView(linearLayout);
        }
    }

    /**
     * 设置标题按钮
     */
    private void setTitleButton() {
        // The submit button on the title bar runs setTitleClick.
        setButtonTwo(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setTitleClick();
            }
        }, R.drawable.submit);
    }

    /**
     * 点击提交时间
     */
    private void setTitleClick() {
        /**当用户选择的天数不等于需要的天数时，弹出提示 */
        if (dayOfWeek.size() != amount) {
            // The toast names the required count, so picking two days when amount is 3 shows a
            // request for 3 days and nothing is saved.
            Toast.makeText(this, "请您选择" + amount + "天", Toast.LENGTH_SHORT).show();
        } else {
            // Shown before the thread starts and left open until mUIHandler handles the save
            // message.
            loadProgressDialog.show();
            /** 开启线程存储处方计划和计划 */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // WHAT_DID_SAVE makes the handler close the page once the loop ends.
                    Message msg = mUIHandler.obtainMessage(WHAT_DID_SAVE);
                    //查询原有计划信息
                    List<PHRScheduleObject> scheduleList = scheduleService.getScheduleByPrescriptionId(prescriptionId);
                    //删除原有计划
                    scheduleService.deleteSchedule(scheduleList);

                    // i runs across all rows of all entries. It pairs the n-th row written with
                    // the n-th entry of day in the pairing mode; the time mode finds a row's day
                    // through the row's place in title.
                    int i = 0;
                    // rowsMap has one entry keyed by the prescription type, except in the pairing
                    // mode, where otherListener replaces it with one blood sugar entry holding a
                    // row name for each day value.
                    for (Map.Entry<PHRPrescriptionType, List<String>> entry : rowsMap.entrySet()) {
                        for (String s : entry.getValue()) {
                            // Undoes the "空腹" display name so the blood sugar period lookup gets
                            // the name it was built from.
                            String str = s.replace("空腹", "早餐前");
                            if (entry.getKey() == PHRPrescriptionType.BLOODSUGAR) {
                                // 设置BloodSugarDetail（添加天数）
                                prescriptionObject.prescriptionDetail.getBloodSugarDetail().setDays(dayOfWeek);
                            } else {
                                // 设置BloodPressureDetail（添加天数）
                                prescriptionObject.prescriptionDetail.getBloodPressureDetail().setDays(dayOfWeek);
                            }

                            /** 几组间配对测 (同一天), 注意：直接存储 */
                            if (type.equals(BGMBloodSugarType.DAY_PAIRING.toString())) {

                                // Pairing mode: one record per entry, with its weekday taken from
                                // day at the same position.
                                PHRScheduleObject scheduleObjectTemp = new PHRScheduleObject();
                                scheduleObjectTemp.prescriptionId = prescriptionObject.prescriptionId;
                                scheduleObjectTemp.prescriptionType = prescriptionObject.type;

                                scheduleObjectTemp.remindPeriod = PHRRemindPeriod.valueOf(
                                    BGMBloodSugarPeriod.createBGMBloodSugarPeriod(str));
                                scheduleObjectTemp.remindTime = null;

                                scheduleObjectTemp.prescriptionDetail = prescriptionObject.prescriptionDetail;
                                scheduleObjectTemp.validBeginTime = prescriptionObject.startDate;
                                scheduleObjectTemp.validEndTime = prescriptionObject.endDate;

                                /** 配对测天数不用得到下一天 */
                                int d = day.get(i) + 1;
                                // day holds values that otherListener built from getDay() - 1,
                                // with 0 turned into 7. A stored 7 becomes 8 here and maps to
                                // SUNDAY; any other stored value v yields createXKWeek(v + 1), the
                                // getDay() it came from.
                                if (d == 8) {
                                    scheduleObjectTemp.weekDay = XKWeek.SUNDAY;
                                } else {
                                    scheduleObjectTemp.weekDay = XKWeek.createXKWeek(d);
                                }
                                scheduleService.setSchedule(scheduleObjectTemp);
                                // i advances only on the paths that read day or title by position,
                                // keeping it aligned with the n-th row written.
                                i++;
                                continue;
                            }

                            /** 指定时间测, 注意：直接存储 */
                            if (type.equals(BGMBloodSugarType.TIME.toString())) {

                                // Timed mode: one record per row, with the row's own weekday
                                // chosen in the dialog.
                                PHRScheduleObject scheduleObjectTemp = new PHRScheduleObject();
                                scheduleObjectTemp.prescriptionId = prescriptionObject.prescriptionId;
                                scheduleObjectTemp.prescriptionType = prescriptionObject.type;

                                scheduleObjectTemp.remindPeriod = PHRRemindPeriod.valueOf(
                                    BGMBloodSugarPeriod.createBGMBloodSugarPeriod(str));
                                scheduleObjectTemp.remindTime = null;

                                scheduleObjectTemp.prescriptionDetail = prescriptionObject.prescriptionDetail;
                                scheduleObjectTemp.validBeginTime = prescriptionObject.startDate;
                                scheduleObjectTemp.validEndTime = prescriptionObject.endDate;

                                /** 夜间测量记到下一天 */
                                XKWeek week = dayOfWeek.get(title.indexOf(s));
                                // A NIGHT_TIME reading is booked on the following day: getDay() 7
                                // maps to SUNDAY, any other value d to createXKWeek(d + 1), so
                                // getDay() 3 becomes createXKWeek(4).
                                if(scheduleObjectTemp.remindPeriod!=null && scheduleObjectTemp.remindPeriod.equals(PHRRemindPeriod.NIGHT_TIME)){
                                    if (week.getDay() == 7) {
                                        week = XKWeek.SUNDAY;
                                    } else {
                                        week = XKWeek.createXKWeek(week.getDay() + 1);
                                    }
                                    scheduleObjectTemp.weekDay = week;
                                }else{
                                    scheduleObjectTemp.weekDay = week;
                                }
                                scheduleService.setSchedule(scheduleObjectTemp);
                                i++;
                                continue;

                            }

                            // Remaining modes write one record per row for each chosen day, so two
                            // rows and three days produce six records.
                            for (XKWeek week : dayOfWeek) {

                                PHRScheduleObject scheduleObjectTemp = new PHRScheduleObject();
                                scheduleObjectTemp.prescriptionId = prescriptionObject.prescriptionId;
                                scheduleObjectTemp.prescriptionType = prescriptionObject.type;

                                // Blood sugar records carry a remind period and no remind time;
                                // blood pressure records carry the reverse.
                                if (entry.getKey() == PHRPrescriptionType.BLOODSUGAR) {
                                    scheduleObjectTemp.remindPeriod = PHRRemindPeriod.valueOf(
                                        BGMBloodSugarPeriod.createBGMBloodSugarPeriod(str));
                                } else {
                                    scheduleObjectTemp.remindPeriod = null;
                                }

                                if (entry.getKey() == PHRPrescriptionType.BLOODPRESSURE) {

                                    scheduleObjectTemp.remindTime = str + ":00";
                                } else {
                                    scheduleObjectTemp.remindTime = null;
                                }

                                scheduleObjectTemp.prescriptionDetail = prescriptionObject.prescriptionDetail;
                                scheduleObjectTemp.validBeginTime = prescriptionObject.startDate;
                                scheduleObjectTemp.validEndTime = prescriptionObject.endDate;

                                // The same next-day shift for night readings as in the timed mode;
                                // reassigning week changes only this record, not dayOfWeek.
                                if(scheduleObjectTemp.remindPeriod!=null && scheduleObjectTemp.remindPeriod.equals(PHRRemindPeriod.NIGHT_TIME)){
                                    if (week.getDay() == 7) {
                                        week = XKWeek.SUNDAY;
                                    } else {
                                        week = XKWeek.createXKWeek(week.getDay() + 1);
                                    }
                                    scheduleObjectTemp.weekDay = week;
                                }else{
                                    scheduleObjectTemp.weekDay = week;
                                }
                                scheduleService.setSchedule(scheduleObjectTemp);
                            }
                        }
                    }
                    // Sent only after every record is written; the handler lives on the main
                    // thread, so the UI work there is done on the main thread.
                    msg.sendToTarget();
                }
            }).start();
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so its messages are
     * handled on the main thread.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DID_SAVE:
                    // The task list is refreshed before the result is set so that the calling page
                    // sees the new schedules.
                    taskService.refreshTaskList();
                    // Marker extra on the result intent that the caller reads as the task flag.
                    messageIntent.putExtra("DAY", "123456789");//任务标识
                    // 设置标志，表示已经创建了处方
                    setResult(RESULT_OK, messageIntent);

                    // Only the task page entry needs the broadcast asking the task calendar to
                    // refresh all weeks.
                    if(!isPrescriptionPageEnter){
                        Intent intent = new Intent();
                        intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
                        intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_ALLWEEK);
                        XKappApplication.getInstance().sendBroadcast(intent);
                    }
                    loadProgressDialog.dismiss();
                    //执行同步
                    new Thread(new Runnable(){
                        @Override
                        public void run() {
                            scheduleService.commit();
                        }
                    }).start();
                    // 结束页面
                    finish();
                    break;
            }
        }
    };
    /**
     * 处理Handler信息
     */
    private static final int WHAT_DID_SAVE = 0x0000;

    /**
     * 初始化日历表数据
     *
     * @param title 任务（列）
     * @param day   天数（行）
     */
    private void initPeriodCalendar(List<String> title, List<Integer> day) {
        // The field list is cleared and refilled on every call, so the calendar always gets the
        // full current set of elements.
        list.clear();
        // Calendar rows follow rows, one per measurement period or time, whichever mode is active.
        scheduleCalendar.setRowsOfCalendar(rows.size());// 设置日历表的行数
        scheduleCalendar.setColumnTitles(rows);// 设置日历表每行第一列的内容

        // With no picks yet, or when a picker clears everything, the calendar shows its rows with
        // no marked cells.
        if (day == null || title == null || day.size() <= 0 || title.size() <= 0) {
            scheduleCalendar.setElementList(list);// 日历表的元素的集合
        } else {
            // Walks day by position and takes title at the same position, so title must hold at
            // least as many entries as day.
            for (int x = 0; x < day.size(); x++) {
                CustomCalendarElement custom = new CustomCalendarElement();
                custom.setColumnTitle(title.get(x));
                // A "夜间" cell is drawn on the following day: day 7 wraps to 1, and day 3 becomes
                // 4.
                if (title.get(x).equals("夜间")) {
                    if (day.get(x) == 7) {
                        custom.setDayOfWeek(1);
                    } else {
                        custom.setDayOfWeek(day.get(x) + 1);
                    }
                }else{
                    custom.setDayOfWeek(day.get(x));
                }


                list.add(custom);
            }

            scheduleCalendar.setElementList(list);// 日历表的元素的集合
        }
    }

    /**
     * 日期选择对话框的选项
     */
    private int selectWhich = 0;
    /**
     * Dialog choices; choice index which maps to day value which + 1, so 周一 is 1 and 周日 is 7.
     */
    private String[] arr = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * 针对在任务日历表左边添加天数点击事件 TextViewLeft_day_i
     */
    private android.view.View.OnClickListener chickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case 20000:
                    onCreateDialog(CHECK_DAYOFWEEK, (TextView) v, (TextView) findViewById(v.getId() - 20000 + 10000));
                    break;
                case 20001:
                    onCreateDialog(CHECK_DAYOFWEEK, (TextView) v, (TextView) findViewById(v.getId() - 20000 + 10000));
                    break;
                case 20002:
                    onCreateDialog(CHECK_DAYOFWEEK, (TextView) v, (TextView) findViewById(v.getId() - 20000 + 10000));
                    break;
                case 20003:
                    onCreateDialog(CHECK_DAYOFWEEK, (TextView) v, (TextView) findViewById(v.getId() - 20000 + 10000));
                    break;
                case 20004:
                    onCreateDialog(CHECK_DAYOFWEEK, (TextView) v, (TextView) findViewById(v.getId() - 20000 + 10000));
                    break;
                case 20005:
                    onCreateDialog(CHECK_DAYOFWEEK, (TextView) v, (TextView) findViewById(v.getId() - 20000 + 10000));
                    break;
                case 20006:
                    onCreateDialog(CHECK_DAYOFWEEK, (TextView) v, (TextView) findViewById(v.getId() - 20000 + 10000));
                    break;
                case 20007:
                    onCreateDialog(CHECK_DAYOFWEEK, (TextView) v, (TextView) findViewById(v.getId() - 20000 + 10000));
                    break;
            }
        }
    };

    /**
     * 标志dayOfWeek集合中是否存在某天
     */
    private boolean isAdd = true;

    /**
     * 任选日选择
     */
    private RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {
        // Every-N-days mode: choosing a start day rebuilds day and dayOfWeek from scratch; title
        // stays as initData built it.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // 当用户选择天数改变时，应该把全部的天数清空
            day.clear();
            dayOfWeek.clear();
            int index = 0;
            // index is the start day, Monday 1 to Sunday 7.
            switch (checkedId) {
                case R.id.monday_radio:
                    index = 1;
                    break;
                case R.id.tuesday_radio:
                    index = 2;
                    break;
                case R.id.wednesday_radio:
                    index = 3;
                    break;
                case R.id.thursday_radio:
                    index = 4;
                    break;
                case R.id.friday_radio:
                    index = 5;
                    break;
                case R.id.saturday_radio:
                    index = 6;
                    break;
                case R.id.sunday_radio:
                    index = 7;
                    break;
            }

            // count consecutive days are taken, wrapping past 7: start 6 with count 3 gives 6, 7
            // and 1, that is Saturday, Sunday and Monday.
            for (int i = 0; i < count; i++) {
                int x = i + index;
                if (x > 7) {
                    x = x - 7;
                }
                // Each picked day is added once per row so day lines up with the row names
                // repeated in title.
                for (int j = 0; j < rows.size(); j++) {
                    day.add(x);
                }
                if (x == 1) {
                    dayOfWeek.add(XKWeek.MONDAY);
                } else if (x == 2) {
                    dayOfWeek.add(XKWeek.TUESDAY);
                } else if (x == 3) {
                    dayOfWeek.add(XKWeek.WEDNESDAY);
                } else if (x == 4) {
                    dayOfWeek.add(XKWeek.THURSDAY);
                } else if (x == 5) {
                    dayOfWeek.add(XKWeek.FRIDAY);
                } else if (x == 6) {
                    dayOfWeek.add(XKWeek.SATURDAY);
                } else if (x == 7) {
                    dayOfWeek.add(XKWeek.SUNDAY);
                }
            }

            initPeriodCalendar(title, day);
            scheduleCalendar.invalidate();
        }
    };

    /**
     * 每日一次（血压、血糖）
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        // Once-a-day mode: checking a day appends every row to title, that day's number once per
        // row to day, and the weekday to dayOfWeek.
        @Override
        public void onCheckedChanged(CompoundButton btn, boolean isCheck) {
            switch (btn.getId()) {
                case R.id.monday_check:
                    if (isCheck) {
                        title.addAll(rows);
                        day.addAll(mondayList);
                        dayOfWeek.add(XKWeek.MONDAY);
                    } else {
                        // removeAll drops every entry with that day number, and dayOfWeek loses
                        // the weekday once. Since every checked day adds the same row names,
                        // removing one occurrence of each name from title keeps the counts in
                        // step: with rows [a, b] and Monday and Wednesday checked, title [a, b, a,
                        // b] and day [1, 1, 3, 3] become [a, b] and [3, 3].
                        day.removeAll(mondayList);
                        dayOfWeek.remove(XKWeek.MONDAY);

                        for (int i = 0; i < rows.size(); i++) {
                            title.remove(rows.get(i));
                        }
                    }
                    initPeriodCalendar(title, day);
                    scheduleCalendar.invalidate();
                    break;
                case R.id.tuesday_check:
                    if (isCheck) {
                        title.addAll(rows);
                        day.addAll(tuesdayList);
                        dayOfWeek.add(XKWeek.TUESDAY);
                    } else {
                        day.removeAll(tuesdayList);
                        dayOfWeek.remove(XKWeek.TUESDAY);
                        for (int i = 0; i < rows.size(); i++) {
                            title.remove(rows.get(i));
                        }
                    }
                    initPeriodCalendar(title, day);
                    scheduleCalendar.invalidate();
                    break;
                case R.id.wednesday_check:
                    if (isCheck) {
                        title.addAll(rows);
                        day.addAll(wednesdayList);
                        dayOfWeek.add(XKWeek.WEDNESDAY);
                    } else {
                        day.removeAll(wednesdayList);
                        dayOfWeek.remove(XKWeek.WEDNESDAY);

                        for (int i = 0; i < rows.size(); i++) {
                            title.remove(rows.get(i));
                        }
                    }
                    initPeriodCalendar(title, day);
                    scheduleCalendar.invalidate();
                    break;
                case R.id.thursday_check:
                    if (isCheck) {
                        title.addAll(rows);
                        day.addAll(thursdayList);
                        dayOfWeek.add(XKWeek.THURSDAY);
                    } else {
                        day.removeAll(thursdayList);
                        dayOfWeek.remove(XKWeek.THURSDAY);

                        for (int i = 0; i < rows.size(); i++) {

                            title.remove(rows.get(i));
                        }
                    }
                    initPeriodCalendar(title, day);
                    scheduleCalendar.invalidate();
                    break;
                case R.id.friday_check:
                    if (isCheck) {
                        title.addAll(rows);
                        day.addAll(fridayList);
                        dayOfWeek.add(XKWeek.FRIDAY);
                    } else {
                        day.removeAll(fridayList);
                        dayOfWeek.remove(XKWeek.FRIDAY);

                        for (int i = 0; i < rows.size(); i++) {
                            title.remove(rows.get(i));
                        }
                    }
                    initPeriodCalendar(title, day);
                    scheduleCalendar.invalidate();
                    break;
                case R.id.saturday_check:
                    if (isCheck) {
                        title.addAll(rows);
                        day.addAll(saturdayList);
                        dayOfWeek.add(XKWeek.SATURDAY);
                    } else {
                        day.removeAll(saturdayList);
                        dayOfWeek.remove(XKWeek.SATURDAY);

                        for (int i = 0; i < rows.size(); i++) {
                            title.remove(rows.get(i));
                        }
                    }
                    initPeriodCalendar(title, day);
                    scheduleCalendar.invalidate();
                    break;
                case R.id.sunday_check:
                    if (isCheck) {
                        title.addAll(rows);
                        day.addAll(sundayList);
                        dayOfWeek.add(XKWeek.SUNDAY);
                    } else {
                        day.removeAll(sundayList);
                        dayOfWeek.remove(XKWeek.SUNDAY);

                        for (int i = 0; i < rows.size(); i++) {
                            title.remove(rows.get(i));
                        }
                    }
                    initPeriodCalendar(title, day);
                    scheduleCalendar.invalidate();
                    break;
            }
        }
    };

    /**
     * Sorted day values rebuilt by otherListener on every change.
     */
    private int[] days;

    /**
     * 几组间配对测
     */
    private CompoundButton.OnCheckedChangeListener otherListener = new CompoundButton.OnCheckedChangeListener() {
        // Pairing mode: after toggling a weekday, the day values, title and the single rowsMap
        // entry are rebuilt from dayOfWeek.
        @Override
        public void onCheckedChanged(CompoundButton btn, boolean isCheck) {
            switch (btn.getId()) {
                case R.id.monday_check:
                    if (isCheck) {
                        dayOfWeek.add(XKWeek.MONDAY);
                    } else {
                        dayOfWeek.remove(XKWeek.MONDAY);
                    }
                    break;
                case R.id.tuesday_check:
                    if (isCheck) {
                        dayOfWeek.add(XKWeek.TUESDAY);
                    } else {
                        dayOfWeek.remove(XKWeek.TUESDAY);
                    }
                    break;
                case R.id.wednesday_check:
                    if (isCheck) {
                        dayOfWeek.add(XKWeek.WEDNESDAY);
                    } else {
                        dayOfWeek.remove(XKWeek.WEDNESDAY);
                    }
                    break;
                case R.id.thursday_check:
                    if (isCheck) {
                        dayOfWeek.add(XKWeek.THURSDAY);
                    } else {
                        dayOfWeek.remove(XKWeek.THURSDAY);
                    }
                    break;
                case R.id.friday_check:
                    if (isCheck) {
                        dayOfWeek.add(XKWeek.FRIDAY);
                    } else {
                        dayOfWeek.remove(XKWeek.FRIDAY);
                    }
                    break;
                case R.id.saturday_check:
                    if (isCheck) {
                        dayOfWeek.add(XKWeek.SATURDAY);
                    } else {
                        dayOfWeek.remove(XKWeek.SATURDAY);
                    }
                    break;
                case R.id.sunday_check:
                    if (isCheck) {
                        dayOfWeek.add(XKWeek.SUNDAY);
                    } else {
                        dayOfWeek.remove(XKWeek.SUNDAY);
                    }
                    break;
            }
            // Sized to the current number of chosen weekdays before the values are filled in.
            days = new int[dayOfWeek.size()];

            // Rows are appended to title on every change, so title keeps growing; only its leading
            // entries are read below.
            title.addAll(rows);
            for (int i = 0; i < dayOfWeek.size(); i++) {
                // Stored day value is getDay() - 1, with 0 turned into 7: getDay() 1 gives 7 and
                // getDay() 3 gives 2. The save loop reverses this by adding 1.
                int d = dayOfWeek.get(i).getDay() - 1;
                if (d == 0) {
                    d = 7;
                }
                days[i] = d;
            }

            // Whole copies of rows are appended until half of title's size reaches the number of
            // chosen days.
            while (title.size() / 2 < dayOfWeek.size()) {
                title.addAll(rows);
            }
            // Sorting puts the pairs in ascending day order before they are copied into day.
            Arrays.sort(days);
            day.clear();
            rowsMap.clear();
            // Each chosen day is added twice, so two days become four entries such as [2, 2, 5,
            // 5].
            for (int x = 0; x < days.length; x++) {
                day.add(days[x]);
                day.add(days[x]);
            }
            // This local list is not the field of the same name; it takes the first day.size()
            // titles so the saved row names pair with day by position.
            List<String> list = new ArrayList<String>();
            for (int c = 0; c < day.size(); c++) {
                list.add(title.get(c));
            }
            // Clearing rowsMap first leaves this entry as the only one the save loop walks in this
            // mode.
            rowsMap.put(PHRPrescriptionType.BLOODSUGAR, list);

            initPeriodCalendar(title, day);//初始化任务日历
            scheduleCalendar.invalidate();
        }
    };

    /**
     * Builds the weekday dialog for one row of the timed mode and shows it straight from the
     * builder.
     */
    protected Dialog onCreateDialog(int id, final TextView dayView, final TextView timeView) {
        Dialog dialog = null;
        switch (id) {
            case CHECK_DAYOFWEEK:
                AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(this);
                builder.setTitle("请选择日期");
                // selectWhich is the item shown as checked when the dialog opens.
                builder.setSingleChoiceItems(arr, selectWhich, new DialogInterface.OnClickListener() { // 设置单选列表及事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dayView.setText(arr[which]); // 选中后更新文本视图
                        String time = timeView.getText().toString().trim();
                        // Drops the two-character suffix that trendsSetView appended to the row
                        // name, so "夜间血糖" becomes "夜间".
                        String myTime = time.substring(0, time.length() - 2);

                        if (time != null) {
                            // If the row already has an entry, that entry at index i is replaced
                            // in title, day and dayOfWeek together, keeping the three lists
                            // aligned by position.
                            for (int i = 0; i < title.size(); i++) {
                                if (title.get(i).equals(myTime)) {
                                    isAdd = false;
                                    title.remove(myTime);
                                    day.remove(i);
                                    dayOfWeek.remove(i);
                                    title.add(i, myTime);
                                    // Day value is which + 1 while the weekday is
                                    // createXKWeek(which + 2), or SUNDAY for which 6; choosing 周三
                                    // (which 2) stores day 3 and createXKWeek(4).
                                    day.add(i, which + 1);
                                    if (which == 6) {
                                        dayOfWeek.add(i, XKWeek.SUNDAY);
                                    } else {
                                        dayOfWeek.add(i, XKWeek.createXKWeek(which + 2));
                                    }

                                }
                            }
                            // First choice for this row: one entry is appended to each of the
                            // three lists.
                            if (isAdd) {
                                title.add(myTime);
                                day.add(which + 1);
                                if (which == 6) {
                                    dayOfWeek.add(XKWeek.SUNDAY);
                                } else {
                                    dayOfWeek.add(XKWeek.createXKWeek(which + 2));
                                }
                            }
                        }

                        // The calendar is rebuilt from the updated lists so the new day shows at
                        // once.
                        initPeriodCalendar(title, day);//初始化任务日历
                        scheduleCalendar.invalidate();

                        // Reset so the next choice for another row appends again.
                        isAdd = true;
                        dialog.dismiss(); // 关闭对话框
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss(); // 关闭对话框
                    }
                });
                builder.show();
        }
        return dialog;
    }
}
