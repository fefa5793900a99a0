/*
 * Builds or edits one blood pressure reading (date, time, systolic and diastolic values, optional
 * pulse and a remark) and submits it to the blood pressure service. onCreate calls init, which
 * either loads an existing record from the Intent through setBloodPressureObject or fills
 * defaults, task times and device readings through initData, then wires the date and time pickers.
 * The action button runs getBGPBloodPressureObject on a worker thread to validate the form and
 * fill mBgpBloodPressureObject, then asks for confirmation on the UI thread through mHandler.
 * After confirmation the record is saved, and a commit listener links it to a task, broadcasts
 * refreshes and closes the screen. isGetObject is set when a submission starts and cleared on each
 * error, confirm and cancel path. isModify compares the form with the baseline strings captured at
 * load time to decide whether leaving needs a prompt.
 */
package cyvofen.cdpm.patient.healthrecord.bloodpressure;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.healthrecord.InputErrorsException;
import cyvofen.cdpm.patient.taskcalendar.TaskCalendarFragment;
import cyvofen.cdpm.patient.widget.Knowledge;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.bloodpressure.BGPBloodPressureService;
import cyvofen.service.bloodpressure.BGPSourceType;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.thrift.ToastSocketTimeout;
import cyvofen.service.pi.PIHypertensionGoalService;
import cyvofen.service.setting.XKSettingService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskStatus;

public class HRBloodPressureEntryActivity extends XKMineActivity {

    @ViewInject
    private EditText date_et;
    @ViewInject
    private EditText time_et;
    @ViewInject
    private EditText high_pressure_et;
    @ViewInject
    private EditText low_pressure_et;
    @ViewInject
    private EditText pulse_rate_et;
    @ViewInject
    private EditText remarks_et;
    /**
     * Created in init after the form is filled. dateEditTextOnclick falls back to its date fields,
     * and timeEditTextOnclick overwrites its fields on every call.
     */
    private Calendar mCalendar;
    /**
     * Baseline date and time shown when the form was opened, compared by isModify against the
     * current field text.
     */
    private String initDate;
    private String initTime;
    /**
     * Created only after the user confirms a submission and dismissed in afterCommit once the
     * record is committed.
     */
    ProgressDialog progressDialog;
    /**
     * Read from the Intent only when entranceType is 1. If it stays null, afterCommit asks the
     * task service to match a task to the record instead of finishing this one.
     */
    PHRTaskObject phrTaskObject;
    /**
     * Baseline values for isModify. They are set only by setBloodPressureObject, and only for
     * non-zero readings and the remark, so they stay null for a new record.
     */
    private String highPressure;
    private String lowPressure;
    private String pulseRate;
    private String remark;
    @ViewInject
    private TextView knowledge_blood_high_pressure;
    @ViewInject
    private TextView knowledge_blood_low_pressure;
    /**
     * Holds the record being edited when it arrives in the Intent. Otherwise it is created lazily
     * in getBGPBloodPressureObject. The worker thread assigns it and the UI-thread dialog
     * callbacks read it.
     */
    private BGPBloodPressureObject mBgpBloodPressureObject;
    /**
     * 1 selects device entry: the values are prefilled and locked, and the source is INSTRUMENT.
     * Any other value is manual entry. It is read only in initData, so editing an existing record
     * keeps 0.
     */
    private int entryStyle = 0;
    /**
     * 0 leaves date and time editable. Any other value locks the date field, and 1 also loads
     * phrTaskObject from the Intent.
     */
    private int entranceType = 0;
    private String sensorName;
    /**
     * Made visible with the sensor name only when initData receives a non-null "sensorname" extra.
     */
    @ViewInject
    TextView modelTextView;
    @ServiceInject
    private BGPBloodPressureService mBGPBloodPressureService;
    @ServiceInject
    private PHRTaskService phrTaskService;
    @ServiceInject
    private PIHypertensionGoalService mPIHypertensionGoalService;
    /**
     * Captured in onCreate after init, so the shake animation can put back whatever background
     * init left in place, including the flat colour set in device mode.
     */
    private Drawable high_pressure_drawable;
    private Drawable low_pressure_drawable;
    private Drawable pulse_rate_drawable;
    @ServiceInject
    XKSettingService mXKSettingService;
    /**
     * Pads picker values to two digits, so 7 becomes "07". The date and time fields use this form.
     */
    private DecimalFormat df1 = new DecimalFormat("00");
    /**
     * Created with the activity on the main thread, so posted runnables run on the UI thread. The
     * worker thread uses it for toasts, dialogs and animations.
     */
    private Handler mHandler = new Handler();
    private List<EditText> inputViewList;
    private ArrayList<BGPBloodPressureObject> gbmbpList;
    /**
     * Intent extra key. When it is true, a successful save just finishes, instead of also opening
     * the list screen.
     */
    public final static String CALLED_BY_LIST_VIEW = "called_by_list_view";
    public boolean called_by_list_view = false;
    /**
     * Set when a submission starts and reset on each validation failure, other exception, confirm
     * and cancel. While it is set, further taps on the submit button are ignored.
     */
    private boolean isGetObject = false;

    /**
     * Order matters: init fills the fields and may replace their backgrounds before the background
     * drawables are captured below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hr_bp_entry_activity_layout);

        called_by_list_view = getIntent().getBooleanExtra(CALLED_BY_LIST_VIEW, false);

        // Runs the hypertension goal update off the main thread as the screen opens. The submit
        // path runs it again on its own worker thread before validating.
        new Thread(new Runnable() {
            public void run() {

                mPIHypertensionGoalService.update();
            }
        }).start();
        this.init();
        this.initView();

        high_pressure_drawable = high_pressure_et.getBackground();
        low_pressure_drawable = low_pressure_et.getBackground();
        pulse_rate_drawable = pulse_rate_et.getBackground();

        // Pans the window instead of resizing it when the soft keyboard opens, so the layout keeps
        // its size.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Attaches a separate knowledge dialog to each of the two pressure labels, each with its own
     * title and content strings and a string key.
     */
    void initView() {
        Knowledge knowledge = new Knowledge(this);
        Knowledge.KnowledgeDialog kdlow = knowledge.getDialog(Knowledge.LITTLE_CONTENT_STYLE);
        Knowledge.KnowledgeDialog kdhigh = knowledge.getDialog(Knowledge.LITTLE_CONTENT_STYLE);
        kdhigh.setDialog(knowledge_blood_high_pressure, R.string.blood_high_pressure_title,
                R.string.blood_high_pressure_content, "blood_high_pressure_title");
        kdlow.setDialog(knowledge_blood_low_pressure, R.string.blood_low_pressure_title,
                R.string.blood_low_pressure_content, "blood_low_pressure_title");

    }

    /**
     * 初始化变量
     */
    private void init() {

        // The presence of a record stored under the class name selects edit mode. Otherwise the
        // form is filled for a new entry. initActionButton runs in both cases.
        Intent mIntent = this.getIntent();
        mBgpBloodPressureObject = (BGPBloodPressureObject) mIntent
                .getSerializableExtra(BGPBloodPressureObject.class.getName());
        if (null == mBgpBloodPressureObject) {
            this.setTitle("添加血压记录");
            initData();
        } else {
            this.setTitle("修改血压记录");
            setBloodPressureObject(mBgpBloodPressureObject);
        }
        initActionButton();
        mCalendar = Calendar.getInstance();

        // Opens the picker on ACTION_UP and returns false, so the EditText still handles the touch
        // itself (focus and cursor) after the dialog is shown.
        date_et.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        dateEditTextOnclick(v);
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

        time_et.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        timeEditTextOnclick(v);
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

        // Built only once, holding the three numeric inputs in the order high, low, pulse.
        if (inputViewList == null) {
            inputViewList = new ArrayList<EditText>();

            inputViewList.add(high_pressure_et);
            inputViewList.add(low_pressure_et);
            inputViewList.add(pulse_rate_et);
        }
    }

    /**
     * Fills the form from an existing record and records the baseline strings that isModify
     * compares against.
     */
    private void setBloodPressureObject(BGPBloodPressureObject object) {
        if (null != object) {
            if (!TextUtils.isEmpty(object.collectionTime)) {

                // The first ten characters of collectionTime are taken as the date, with dashes
                // turned into slashes to match the date field's format. Characters 10 to 16,
                // trimmed, are taken as the hour and minute.
                initDate = object.collectionTime.substring(0, 10).trim().replace("-", "/");
                initTime = object.collectionTime.substring(10, 16).trim();
                date_et.setText(initDate);
                time_et.setText(initTime);
            }

            // A stored value of 0 is treated as missing and leaves the field empty. Non-zero
            // values are cast to int, so 120.6 is shown as "120".
            if (object.SBPValue != 0) {
                highPressure = String.valueOf((int) object.SBPValue);
                high_pressure_et.setText(highPressure);
            }
            if (object.DBPValue != 0) {
                lowPressure = String.valueOf((int) object.DBPValue);
                low_pressure_et.setText(lowPressure);
            }
            if (object.pulseRateValue != 0) {
                pulseRate = String.valueOf((int) object.pulseRateValue);
                pulse_rate_et.setText(pulseRate);
            }
            remark = object.remark;
            if (!TextUtils.isEmpty(remark))
                remarks_et.setText(remark);
        }
    }

    /**
     * 点击日期获取日期
     *
     * @param view
     */
    private void dateEditTextOnclick(View view) {
        // Opens a date picker starting at the date in the field, parsed as slash-separated year,
        // month and day.
        EditText editDate = (EditText) view;
        String textString = editDate.getText().toString();
        int year = 0;
        int month = 0;
        int day = 0;
        if (null != textString) {
            try {
                String[] time = textString.split("/");
                year = Integer.parseInt(time[0]);
                // DatePickerDialog uses zero-based months, so a month part of "03" becomes 2 here
                // and gets 1 added back in onDateSet.
                month = Integer.parseInt(time[1]) - 1;
                day = Integer.parseInt(time[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (0 == year) {
            year = mCalendar.get(Calendar.YEAR);
            month = mCalendar.get(Calendar.MONTH);
            day = mCalendar.get(Calendar.DAY_OF_MONTH);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Writes the picked date as year/MM/dd, for example month index 2 and day 5 become
                // "/03/05".
                date_et.setText(year + "/" + df1.format(monthOfYear + 1) + "/" + df1.format(dayOfMonth));
            }
        }, year, month, day).show();
    }

    /**
     * Returns false only when date and time equal the baseline and either all four value fields
     * are empty or all four equal the baseline strings. For a new record opened and left
     * untouched, the fields are empty and the date and time match, so titleBack leaves without a
     * prompt.
     */
    private boolean isModify() {
        boolean modify = true;
        if (TextUtils.equals(initDate, date_et.getText().toString()) && TextUtils.equals(initTime, time_et.getText().toString())) {
            String highPressureValue = high_pressure_et.getText().toString().trim();
            String lowPressureValue = low_pressure_et.getText().toString().trim();
            String pulseRateValue = pulse_rate_et.getText().toString().trim();
            String remarksValue = remarks_et.getText().toString().trim();
            if (!TextUtils.isEmpty(highPressureValue) || !TextUtils.isEmpty(lowPressureValue) || !TextUtils.isEmpty(pulseRateValue) || !TextUtils.isEmpty(remarksValue)) {
                if (TextUtils.equals(highPressure, highPressureValue)
                        && TextUtils.equals(lowPressure, lowPressureValue)
                        && TextUtils.equals(pulseRate, pulseRateValue)
                        && TextUtils.equals(remark, remarksValue)) {
                    modify = false;
                }
            } else {
                modify = false;
            }
        }
        return modify;
    }

    /**
     * 点击时间获取时间
     *
     * @param v
     */
    private void timeEditTextOnclick(View v) {
        // Looks the field up again by the touched view's id. The text is parsed with the
        // dash-format time helper, and if parsing fails the current time is used.
        EditText editTime = (EditText) this.findViewById(v.getId());
        Date date = new Date();
        try {
            date = DateTimeHelper.minus.st(editTime.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        // Only HOUR_OF_DAY and MINUTE are read back, so the year, month and day passed here do not
        // affect the picker.
        mCalendar.set(1999, 1, 1, date.getHours(), date.getMinutes(), 0);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        // The last argument puts the picker in 24-hour mode. onTimeSet writes HH:mm, so 9 and 5
        // become "09:05".
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                time_et.setText(df1.format(hourOfDay) + ":" + df1.format(minute));
            }
        }, hour, minute, true).show();

    }

    /**
     * 初始化右上角按钮
     */
    private void initActionButton() {
        // Adds the submit icon. Each tap validates on a worker thread and, if validation passes,
        // shows a confirmation dialog before saving.
        ActionButton actionButton = new ActionButton();
        actionButton.setType(ActionButtonType.ICON);
        actionButton.setResId(R.drawable.submit);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isGetObject) {
                    isGetObject = true;

                    // Validation runs here, off the UI thread. InputErrorsException messages are
                    // toasted through mHandler. Any other exception, including a date that fails
                    // to parse, is only logged. Both paths clear isGetObject so the user can
                    // retry.
                    new Thread() {
                        public void run() {
                            try {
                                mPIHypertensionGoalService.update();
                                mBgpBloodPressureObject = getBGPBloodPressureObject();
                            } catch (InputErrorsException mInputErrorsException) {
                                mInputErrorsException.printStackTrace();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(HRBloodPressureEntryActivity.this,
                                                mInputErrorsException.getMessage(),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                                isGetObject = false;
                                return;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                isGetObject = false;
                                return;
                            }

                            // The worker thread only reaches this point with a validated record.
                            // The dialog is built on the UI thread, and its two buttons each clear
                            // isGetObject.
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(HRBloodPressureEntryActivity.this);
                                    builder.setMessage("数据一旦提交将不可修改");
                                    builder.setTitle("提示");
                                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            List<BGPBloodPressureObject> mBgpBloodPressureObjectList = new ArrayList<BGPBloodPressureObject>();

                                            // Appends a ":00" seconds suffix to the collection
                                            // time just before the record is put in the list sent
                                            // to the service.
                                            String collectionTime = mBgpBloodPressureObject
                                                    .getCollectionTime()
                                                    + ":00";

                                            mBgpBloodPressureObject
                                                    .setCollectionTime(collectionTime);

                                            mBgpBloodPressureObjectList
                                                    .add(mBgpBloodPressureObject);

                                            XKSynchronizeService.CommitListener commitListener = new XKSynchronizeService.CommitListener() {
                                                @Override
                                                public void beforeCommit() {
                                                    ToastSocketTimeout.showUploadRecordFailed();
                                                }

                                                @Override
                                                public void afterCommit(
                                                        JsonObject jsonObject) {
                                                    // With no task from the Intent, the service tries to
                                                    // match a task to the new record. Otherwise the
                                                    // given task is marked FINISH with the record id,
                                                    // and reachTarget is set only when the record's
                                                    // value range equals the fixed label compared here.
                                                    if (phrTaskObject == null) {
                                                        phrTaskService
                                                                .matchTaskWithBloodPressureRecord(mBgpBloodPressureObject);
                                                    } else {
                                                        phrTaskObject.phrRecordId = mBgpBloodPressureObject
                                                                .getBloodpressurerecordId();
                                                        phrTaskObject.status = PHRTaskStatus.FINISH;
                                                        String range = mBgpBloodPressureObject
                                                                .getValueRange();
                                                        phrTaskObject.reachTarget = "达标"
                                                                .equals(range);
                                                        phrTaskService
                                                                .saveOrModifyTask(phrTaskObject);
                                                    }

                                                    // Unregisters this listener once it has run, so
                                                    // later commits on the shared service do not call
                                                    // back into this activity.
                                                    mBGPBloodPressureService
                                                            .removeCommitListener(this);

                                                    // Tells the task calendar to refresh the day in the
                                                    // date field, using the REFRESH_SPECIFIEDDATE type
                                                    // and the field's slash-format text.
                                                    Intent i = new Intent();
                                                    i.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_SPECIFIEDDATE);
                                                    i.putExtra("SPECIFIEDDATE",
                                                            date_et.getText()
                                                                    .toString());
                                                    i.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
                                                    sendBroadcast(i);

                                                    progressDialog.dismiss();
                                                    //刷新页面
                                                    Intent refreshIntent = new Intent("REFRASH");
                                                    XKappApplication.getInstance().sendBroadcast(refreshIntent);

                                                    // When the screen was not opened from the list, the
                                                    // list activity is started with this Intent's extras
                                                    // before finishing. Otherwise the screen simply
                                                    // finishes and returns to the list.
                                                    if (!called_by_list_view) {
                                                        Intent intent = new Intent(
                                                                HRBloodPressureEntryActivity.this,
                                                                HRBloodPressureListActivity.class);
                                                        intent.putExtras(getIntent());
                                                        startActivity(intent);
                                                    }
                                                    finish();
                                                }
                                            };

                                            // Registered before the record is handed to the
                                            // service, so the listener is in place when the commit
                                            // happens.
                                            mBGPBloodPressureService
                                                    .addCommitListener(commitListener);

                                            // The saving callback is left empty. Completion is
                                            // handled by the commit listener's afterCommit.
                                            mBGPBloodPressureService
                                                    .addBloodpressureRecordInfo(
                                                            mBgpBloodPressureObjectList,
                                                            new OnFinishSavingListener() {
                                                                @Override
                                                                public void onFinishSaving(
                                                                        String... args) {

                                                                }
                                                            });

                                            dialog.dismiss();

                                            // The themed ProgressDialog constructor is tried
                                            // first. If the runtime lacks it and throws
                                            // NoSuchMethodError, the plain constructor is used.
                                            try {
                                                progressDialog = new ProgressDialog(
                                                        HRBloodPressureEntryActivity.this,
                                                        R.style.NewDialogTheme);
                                            } catch (NoSuchMethodError e) {
                                                progressDialog = new ProgressDialog(
                                                        HRBloodPressureEntryActivity.this);
                                            }
                                            progressDialog
                                                    .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                            progressDialog.setMessage("正在保存...");
                                            // Not cancelable, so the spinner stays up until
                                            // afterCommit dismisses it.
                                            progressDialog.setCancelable(false);
                                            progressDialog.show();
                                            isGetObject = false;
                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            isGetObject = false;
                                        }
                                    });
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    // Any exception from show is swallowed. In that case
                                    // isGetObject stays set, because only the dialog buttons clear
                                    // it.
                                    try {
                                        alertDialog.show();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }

                        ;
                    }.start();

                }
            }
        });
        addActionMenuButton(actionButton);
    }

    /**
     * 处理数据
     *
     * @return 填好数据的血压记录
     * @throws InputErrorsException
     * @throws java.text.ParseException
     */
    private BGPBloodPressureObject getBGPBloodPressureObject() throws InputErrorsException,
            java.text.ParseException {

        /** 为空则新建一个 */
        if (null == mBgpBloodPressureObject) {
            // Runs on the submit worker thread. It fills the record from the form in this order:
            // source, operation time, remark, collection time, then the values. It throws
            // InputErrorsException with a user-facing message at the first rule broken. An
            // existing record being edited is reused rather than replaced.
            mBgpBloodPressureObject = new BGPBloodPressureObject();
        }

        // Device entry (entryStyle 1) also records sensorName as the equipment code. Every other
        // value is stored as manual entry.
        switch (entryStyle) {
            case 1:
                /**
                 * 设备录入
                 */
                mBgpBloodPressureObject.setSourceType(BGPSourceType.INSTRUMENT);
                mBgpBloodPressureObject.setEquCode(sensorName);
                break;
            default:
                /**
                 * 手工录入
                 */
                mBgpBloodPressureObject.setSourceType(BGPSourceType.MANUAL);
                break;
        }

        /** 录入时间 */
        mBgpBloodPressureObject
                .setOptTime(DateTimeHelper.minus.fdt());

        /** 设置备注 */
        mBgpBloodPressureObject.setRemark(remarks_et.getText().toString());

        /** 录入日期 */
        String dataString = date_et.getText().toString();

        /** 录入时间 */
        String timeString = time_et.getText().toString() + ":00";

        // 录入时间
        String dateTimeString = dataString + " " + timeString;

        // The slash-format date and time plus ":00" seconds are parsed, then reformatted with the
        // dash helper for storage. A time equal to or later than now is rejected, because the
        // check uses >=.
        Date mdate = DateTimeHelper.slash.sdt(dateTimeString);
        String newDate = DateTimeHelper.minus.sdt(mdate);
        if (mdate.getTime() >= System.currentTimeMillis())
            throw new InputErrorsException(getResources().getString(R.string.can_not_select_after_date));


        mBgpBloodPressureObject.setCollectionTime(newDate);

        /** 判断日期时间，不填写具体报错 */
        if (dataString.equals("")) {
            throw new InputErrorsException("请输入日期");
        }
        if (timeString.equals("")) {
            throw new InputErrorsException("请输入时间");
        }

        /** 时间无效 */
        if (mBgpBloodPressureObject.getCollectionTime().equals("")) {
            throw new InputErrorsException("时间输入错误");
        }
        /**
         * 出问题的部位晃动
         */
        final Map<EditText, Animation> mapAnimation = new HashMap<EditText, Animation>();

        if (high_pressure_et.getText().toString().trim().equals("")) {
            Animation mAnimation = AnimationUtils.loadAnimation(this,
                    R.anim.shake);
            mAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // Keeps the field at its current height before the shake background is
                    // applied. onAnimationEnd restores the background captured in onCreate.
                    high_pressure_et.setHeight(high_pressure_et.getHeight());
                    high_pressure_et
                            .setBackgroundResource(R.drawable.personalinformation_textview_shake_background);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    high_pressure_et.setBackgroundDrawable(high_pressure_drawable);
                }
            });
            mapAnimation.put(high_pressure_et, mAnimation);
        }

        if (low_pressure_et.getText().toString().trim().equals("")) {
            Animation mAnimation = AnimationUtils.loadAnimation(this,
                    R.anim.shake);
            mAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    low_pressure_et.setHeight(low_pressure_et.getHeight());
                    low_pressure_et
                            .setBackgroundResource(R.drawable.personalinformation_textview_shake_background);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    low_pressure_et.setBackgroundDrawable(low_pressure_drawable);
                }
            });
            mapAnimation.put(low_pressure_et, mAnimation);
        }
        // The post is queued before the completeness check below, so the shake still plays when
        // that check throws.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mapAnimation == null || mapAnimation.size() == 0) {
                    return;
                }
                Iterator<EditText> iteratorEdittext = mapAnimation.keySet()
                        .iterator();
                while (iteratorEdittext.hasNext()) {
                    EditText editText = iteratorEdittext.next();
                    Animation animation = mapAnimation.get(editText);
                    editText.startAnimation(animation);
                }
            }
        });

        // Both pressures are required and pulse is optional. Whitespace-only text counts as empty
        // because of trim.
        if (low_pressure_et.getText().toString().trim().equals("")
                || high_pressure_et.getText().toString().trim().equals("")) {
            throw new InputErrorsException("内容填充不完整，请补充后提交");
        }

        /** 设置收缩压 */
        try {
            // Each pressure must be above 0 and at most 300, so 0 is rejected and 300 accepted.
            // These InputErrorsExceptions pass through the NumberFormatException catch below
            // unchanged.
            Float high_pressure = Float.parseFloat(high_pressure_et
                    .getText().toString());
            if (high_pressure <= 0 || high_pressure > 300) {
                throw new InputErrorsException("您输入的高压值不在0~300之间，请修改");
            }
            mBgpBloodPressureObject.setSBPValue(high_pressure.floatValue());

            /** 设置舒张压 */

            Float low_pressure = Float.parseFloat(low_pressure_et.getText()
                    .toString());

            if (low_pressure <= 0 || low_pressure > 300) {
                throw new InputErrorsException("您输入的低压值不在0~300之间，请修改");
            }
            mBgpBloodPressureObject.setDBPValue(low_pressure.floatValue());

            /** 设置脉率 */
            double pulse_rate;
            // An empty pulse is stored as 0. A given pulse must be in 0 to 300 inclusive.
            if (pulse_rate_et.getText().toString().trim().equals("")) {
                pulse_rate = 0d;
            } else {
                pulse_rate = Double.parseDouble(pulse_rate_et.getText()
                        .toString());
            }
            if (pulse_rate < 0 || pulse_rate > 300) {
                throw new InputErrorsException("您输入的脉率值不在0~300之间，请修改");
            }

            // Equal high and low values pass. Only a high value strictly below the low value is
            // rejected.
            if (high_pressure < low_pressure) {
                throw new InputErrorsException("您输入的低压值比高压值高，请修改");
            }
            mBgpBloodPressureObject.setPulseRateValue(pulse_rate);

            /**处理item**/
            mBGPBloodPressureService.disposeBloodPressureObject(null, mBgpBloodPressureObject);

            System.out.println("************" + mBgpBloodPressureObject.getValueRange());
        } catch (NumberFormatException e) {
            throw new InputErrorsException("输入数值错误");
        }
        return mBgpBloodPressureObject;
    }

    /**
     * Asks for confirmation before leaving only when isModify reports a change. Confirming
     * finishes the activity, and cancelling keeps the user on the form.
     */
    @Override
    public void titleBack() {
        if (isModify()) {
            AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(HRBloodPressureEntryActivity.this);
            builder.setMessage("确定放弃当前录入吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            super.titleBack();
        }
    }

    /**
     * Used only for new records. It reads entryStyle and entranceType, defaults the date and time
     * to now, and sets initDate and initTime from these defaults.
     */
    private void initData() {
        Intent mIntent = getIntent();
        entryStyle = mIntent.getIntExtra("entryStyle", 0);
        entranceType = mIntent.getIntExtra("entranceType", 0);

        initDate = DateTimeHelper.slash.fd();
        date_et.setText(initDate);

        initTime = DateTimeHelper.minus.st();
        time_et.setText(initTime);
        // For a task entry with a remind time, the displayed date and time come from that time.
        // initDate and initTime keep the defaults set above, and a parse failure leaves the
        // defaults in the fields.
        if (entranceType == 1) {

            try {
                phrTaskObject = (PHRTaskObject) mIntent
                        .getSerializableExtra("phrTaskObject");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (phrTaskObject != null && phrTaskObject.remindTime != null) {
                Date thisDate = null;
                try {
                    thisDate = DateTimeHelper.minus.fdt(phrTaskObject.remindTime);
                    date_et.setText(DateTimeHelper.slash.fd(thisDate));
                    time_et.setText(DateTimeHelper.minus.st(thisDate));
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        /** 设备采集时自动带入设置选中的数值 */
        switch (entryStyle) {
            case 1:
                int tv_high, tv_low, tv_pulse;

                tv_high = mIntent.getIntExtra("tv_high", 0);
                high_pressure_et.setText(tv_high + "");

                tv_low = mIntent.getIntExtra("tv_low", 0);
                low_pressure_et.setText(tv_low + "");

                tv_pulse = mIntent.getIntExtra("tv_pulse", 0);
                pulse_rate_et.setText(tv_pulse + "");

                sensorName = mIntent.getStringExtra("sensorname");

                if(sensorName != null){
                    modelTextView.setVisibility(View.VISIBLE);
                    modelTextView.setText("(来自血压仪:"+sensorName+")");
                }

                date_et.setEnabled(false);
                date_et.setFocusable(false);
                date_et.setBackgroundColor(Color.parseColor("#E4E4E4"));
                date_et.setTextColor(Color.parseColor("#B4B4B4"));

                time_et.setEnabled(false);
                time_et.setFocusable(false);
                time_et.setBackgroundColor(Color.parseColor("#E4E4E4"));
                time_et.setTextColor(Color.parseColor("#B4B4B4"));

                high_pressure_et.setEnabled(false);
                high_pressure_et.setFocusable(false);
                high_pressure_et.setBackgroundColor(Color.parseColor("#E4E4E4"));
                high_pressure_et.setTextColor(Color.parseColor("#B4B4B4"));
                low_pressure_et.setEnabled(false);
                low_pressure_et.setFocusable(false);
                low_pressure_et.setBackgroundColor(Color.parseColor("#E4E4E4"));
                low_pressure_et.setTextColor(Color.parseColor("#B4B4B4"));
                pulse_rate_et.setEnabled(false);
                pulse_rate_et.setFocusable(false);
                pulse_rate_et.setBackgroundColor(Color.parseColor("#E4E4E4"));
                pulse_rate_et.setTextColor(Color.parseColor("#B4B4B4"));
                break;
            default:
                // Manual entry from entranceType 0 leaves date and time editable and focuses the
                // date field. Any other entranceType locks the date field and focuses the time
                // field.
                if (entranceType == 0) {
                    date_et.setEnabled(true);

                    time_et.setEnabled(true);

                    date_et.requestFocus();
                } else {
                    date_et.setEnabled(false);
                    date_et.setFocusable(false);
                    date_et.setBackgroundColor(Color.parseColor("#E4E4E4"));
                    date_et.setTextColor(Color.parseColor("#B4B4B4"));

                    time_et.setEnabled(true);

                    time_et.requestFocus();
                }
                break;
        }
    }

}
