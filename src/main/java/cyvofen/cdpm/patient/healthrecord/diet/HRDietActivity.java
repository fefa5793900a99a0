/*
 * Lets a patient enter the result of one diet task and submit it. onCreate takes the task either
 * straight from the "hrdietTask" extra or from a DMTaskObject under "hrdTrace". init then builds
 * the month feedback calendar and the date and question labels, plus either generated radio
 * buttons or a numeric field, depending on the option type. The OK action button validates the
 * input and asks for confirmation, then on a worker thread builds a DMDietRecordObject, scores it
 * with getStandardValue and hands it to the diet record service. When that service reports the
 * commit, the task is marked finished with its target flag, saved and matched to the record,
 * refresh broadcasts go out and the activity closes; pressing back asks before throwing away
 * entered input.
 */
package cyvofen.cdpm.patient.healthrecord.diet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.calendar.MonthCalendar;
import cyvofen.cdpm.patient.calendar.MonthCalendarElement;
import cyvofen.cdpm.patient.healthrecord.DialogOnCheckedListener;
import cyvofen.cdpm.patient.healthrecord.HRUtil;
import cyvofen.cdpm.patient.taskcalendar.TaskCalendarFragment;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.ServiceInject;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.thrift.ToastSocketTimeout;
import cyvofen.service.diet.DMDietDetail;
import cyvofen.service.diet.DMDietRecordObject;
import cyvofen.service.diet.DMDietRecordService;
import cyvofen.service.diet.DMDietTaskStatus;
import cyvofen.service.diet.DMOptionType;
import cyvofen.service.diet.DMTaskObject;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskStatus;

/**
 * 饮食任务录入
 *
 */
public class HRDietActivity extends XKMineActivity {
    /**
     * Set only when the task arrives wrapped under the "hrdTrace" extra; its inner task becomes
     * taskObj.
     */
    private DMTaskObject dmTaskObject;
    /**
     * Task being answered; its remindTime, prescriptionId, phrRecordId and detail feed init and
     * the saved record, and afterCommit writes status and reachTarget back to it.
     */
    private PHRTaskObject taskObj;
    /**
     * Intent extra "flag"; only the value "1" reads the task directly from "hrdietTask", any other
     * value, null included, goes through "hrdTrace".
     */
    private String flag;

    private TextView healthrecordTrace;
    /**
     * Disabled, unfocusable field that only shows the task's reminder date rewritten with slashes.
     */
    private EditText healthrecordDate;

    private RelativeLayout resultLayout1;// 摄入情况
    private RelativeLayout resultLayout2;// 执行情况
    /**
     * Numeric entry used for every option type except RADIO; it stays null in RADIO mode, which
     * the null checks in onBackPressed and the commit listener depend on.
     */
    private EditText healthrecordDoit;
    private RadioGroup healthrecordRadioGroup;
    /**
     * Original background of healthrecordDoit, put back when the shake animation ends; it is
     * assigned only in the non-RADIO branch of init, so in RADIO mode the radio group's background
     * is set to null after its shake.
     */
    private Drawable healthrecordDoitViewDrawable;
    /**
     * Option type copied from dDetailObj in onCreate; the inputViewList setup and
     * isNoInputDateExit branch on it.
     */
    private DMOptionType dietType;
    /**
     * Views inspected by isNoInputDateExit; built once in init with the radio group for RADIO or
     * MULTIPLE and the text field for OPTION_VALUE, and left empty for any other type.
     */
    private List<View> inputViewList;

    /**
     * What-code sent through mHandler when the submit confirmation is cancelled.
     */
    private static final int DIALOG_CHECKED_CANCEL = 1;
    // 饮食日历回馈
    private List<MonthCalendarElement> feedbackList = null;
    // 饮食日历管理
    private DMDietDetail dDetailObj = null;
    // 任务日历
    private Map<String, PHRTaskStatus> calenderMap = null;

    /**
     * Set true while a failed validation starts its shake animation and set back to false later in
     * the same click, right after the toast, so it does not block the next tap.
     */
    private boolean isSubmitChecked = false;
    /**
     * Header label whose text init builds from the current year and month.
     */
    private TextView healthrecordResult;
    /**
     * Selected radio answer as "index,text", e.g. "1,Less" for the second button; the submit
     * thread takes the piece after the first comma as the answer compared with goalOption, so an
     * option text that itself contains a comma is cut at that comma.
     */
    private String resultStr;
    /**
     * Target flag written to taskObj.reachTarget; a score of 2 from getStandardValue sets it true,
     * 0 sets it false, and it starts false.
     */
    private boolean isOk = false;
    /**
     * Maps each generated RadioButton id, which equals the option's list index, to that option's
     * text.
     */
    private Map<Integer, String> idMap = null;
    /**
     * Filled by the framework's injection; the submit thread saves the record through it and
     * registers the commit listener on it.
     */
    @ServiceInject
    private DMDietRecordService dietRecordService;
    /**
     * Also injected; init reads the month's task statuses from it and afterCommit saves, matches
     * and commits the finished task through it.
     */
    @ServiceInject
    private PHRTaskService taskService;

    /**
     * Created only when the user confirms submission, and dismissed by finishThisActivity.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.healthrecord_diet_entering);
        setTitle(getString(R.string.hr_diet_enter));
        flag = getIntent().getStringExtra("flag");
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if ("1".equals(flag)) {
                taskObj = (PHRTaskObject) b.getSerializable("hrdietTask");
                dDetailObj = taskObj.detail.getDietDetail();
                dietType = dDetailObj.getOptionType();

            } else {
                dmTaskObject = (DMTaskObject) b.getSerializable("hrdTrace");
                taskObj = dmTaskObject.getTaskObject();

                // A task without detail has no question or options to show, so the screen closes
                // before init runs.
                if (taskObj.detail == null) {
                    finish();
                    return;
                }
                dDetailObj = taskObj.detail.getDietDetail();
                dietType = dDetailObj.getOptionType();
            }
        }
        // init reads taskObj and dDetailObj, so it comes after the branches above that set them.
        init();
    }

    /**
     * Dismisses the save spinner before finishing so the dialog is not left attached to a finished
     * activity; afterCommit ends the screen through this method.
     */
    private void finishThisActivity() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Nothing entered: leave at once without a prompt.
        if (isNoInputDateExit()) {
            finish();
        } else {
            // 用户输入后按返回键退出的情况
            if (dDetailObj != null && DMOptionType.RADIO == dDetailObj.getOptionType()) {
                // 摄入情况
                if (resultStr == null || "".equals(resultStr)) {
                    // RADIO mode with no option picked counts as nothing to lose.
                    finish();
                    return;
                }
            } else if (healthrecordDoit != null && (healthrecordDoit.getText().toString() == null || "".equals(healthrecordDoit.getText().toString()))) {
                // The numeric field is empty, so there is nothing to lose either.
                finish();
                return;
            }

            // Reached only when an answer is present: confirming finishes the activity, cancelling
            // just closes the dialog and keeps the input.
            AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(HRDietActivity.this);

            builder.setMessage("确定放弃当前录入吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认",
                                      new DialogInterface.OnClickListener() {

                                          @Override
                                          public void onClick(
                                                  DialogInterface dialog,
                                                  int which) {
                                              dialog.dismiss();
                                              finish();

                                          }
                                      });
            builder.setNegativeButton("取消",
                                      new DialogInterface.OnClickListener() {
                                          @Override
                                          public void onClick(
                                                  DialogInterface dialog,
                                                  int which) {
                                              dialog.dismiss();
                                          }
                                      });
            builder.create().show();
        }
    }

    /**
     * Month feedback calendar view, looked up and filled in init.
     */
    private MonthCalendar hrc = null;

    @SuppressLint("UseSparseArrays")
    private void init() {
        // The title-bar OK icon is the only submit control; it runs commitListener.
        ActionButton actionButton = new ActionButton();
        actionButton.setType(ActionButtonType.ICON);
        actionButton.setResId(R.drawable.hr_top_title_ok);
        actionButton.setOnClickListener(commitListener);
        addActionMenuButton(actionButton);
        String prescriptionId = null;
        // Stays null, so the month query receives only the prescription id as a real argument.
        String dietRecordId = null;
        if (taskObj != null) {
            prescriptionId = taskObj.prescriptionId;
        }

        // 查询本月饮食任务的状态
        calenderMap = new HashMap<String, PHRTaskStatus>();
        // Statuses of this month's diet tasks keyed by string; a null result leaves statusList
        // empty and the calendar gets no feedback elements.
        calenderMap = taskService.getDietHisTaskCurrentMonth(prescriptionId,
                                                             dietRecordId);
        List<PHRTaskStatus> statusList = new ArrayList<PHRTaskStatus>();
        if (calenderMap != null) {
            // Only the values are kept, in the map's iteration order; the keys are not read again.
            for (Iterator<String> iterator = calenderMap.keySet().iterator(); iterator
                    .hasNext();) {
                String key = iterator.next();
                PHRTaskStatus object = calenderMap.get(key);
                statusList.add(object);
            }
        }

        feedbackList = new ArrayList<MonthCalendarElement>();
        int i;
        hrc = (MonthCalendar) findViewById(R.id.hrc);
        // The calendar is drawn with five week rows.
        hrc.setRowsOfCalendar(5);
        feedbackList.clear();

        // Each status becomes the element for day i+1 by its position in statusList, e.g. the
        // third value is drawn on day 3; null maps to NONE, FINISH to ACHIEVED, INGORE to
        // UNTREATED and every other status to NOT_ACHIEVED.
        for (i = 0; i < statusList.size(); i++) {
            MonthCalendarElement m = new MonthCalendarElement();
            if (statusList.get(i) == null) {
                m.setDayOfMonth(i + 1);
                m.setFeedback(MonthCalendar.Feedback.NONE);
            } else {
                m.setDayOfMonth(i + 1);
                if (PHRTaskStatus.FINISH == statusList.get(i)) {
                    m.setFeedback(MonthCalendar.Feedback.ACHIEVED);
                } else if (PHRTaskStatus.INGORE == statusList.get(i)) {
                    m.setFeedback(MonthCalendar.Feedback.UNTREATED);
                } else {
                    m.setFeedback(MonthCalendar.Feedback.NOT_ACHIEVED);
                }
            }
            feedbackList.add(m);
        }

        hrc.setFeedbackList(feedbackList);

        // The header reads 结果记录(<year>年<month>月) for the current month, built by splitting the
        // yyyy/MM format at its slash.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
        String[] reDate = df.format(new Date()).split("/");
        String redate = reDate[0] + "年" + reDate[1] + "月";
        String resultdate = "结果记录(" + redate + ")";
        healthrecordResult = (TextView) findViewById(R.id.healthrecord_diet_tv4);
        healthrecordResult.setText(resultdate);
        healthrecordDate = (EditText) findViewById(R.id.healthrecord_diet_enter_date_ed);
        healthrecordDate.setEnabled(false);
        healthrecordDate.setFocusable(false);
        // remindTime is split on both '-' and ' ', so a value shaped like yyyy-MM-dd HH:mm gives
        // year, month and day as the first three parts, shown as yyyy/MM/dd; fewer than three
        // parts throws ArrayIndexOutOfBoundsException.
        String[] dateString = taskObj.remindTime.split("[- ]");
        String date = dateString[0] + "/" + dateString[1] + "/" + dateString[2];
        healthrecordDate.setText(date);
        healthrecordTrace = (TextView) findViewById(R.id.healthrecord_diet_enter_trace_tv);
        // The task's question is shown above the answer area.
        healthrecordTrace.setText(dDetailObj.getQuestion());
        resultLayout1 = (RelativeLayout) findViewById(R.id.healthrecord_diet_result_layout1);
        resultLayout2 = (RelativeLayout) findViewById(R.id.healthrecord_diet_result_layout2);
        // RADIO shows the option list layout, every other type shows the numeric field layout.
        if (DMOptionType.RADIO == dDetailObj.getOptionType()) {
            resultLayout1.setVisibility(View.VISIBLE);
            resultLayout2.setVisibility(View.GONE);
            // 单选按钮动态设置
            healthrecordRadioGroup = (RadioGroup) findViewById(R.id.radio_group_id);
            List<String> radioList = dDetailObj.getOption();
            if (radioList != null) {
                idMap = new HashMap<Integer, String>();
                // Each option becomes a RadioButton whose id is its index 0..n-1, the same key
                // stored in idMap, so groupListener can turn a checked id back into option text.
                for (int i2 = 0; i2 < dDetailObj.getOption().size(); i2++) {
                    String value = radioList.get(i2);
                    RadioButton radio = new RadioButton(this);
                    radio.setText(value);
                    int id = Integer.valueOf(i2);
                    radio.setId(id);
                    idMap.put(id, value);
                    // 设置RadioButton的按钮图标
                    radio.setButtonDrawable(R.drawable.healthrecord_diet_enter_radiobutton);
                    healthrecordRadioGroup.addView(radio);
                }
            }
            // Selection changes go through groupListener, which keeps resultStr current.
            healthrecordRadioGroup.setOnCheckedChangeListener(groupListener);
        } else {
            resultLayout1.setVisibility(View.GONE);
            resultLayout2.setVisibility(View.VISIBLE);
            healthrecordDoit = (EditText) findViewById(R.id.healthrecord_diet_enter_persent_ed);
            // Kept so the shake highlight can be undone when the animation ends.
            healthrecordDoitViewDrawable = healthrecordDoit.getBackground();
        }
        // Built only on the first init call; later calls keep the existing list.
        if (inputViewList == null) {
            inputViewList = new ArrayList<View>();
            if (dietType == DMOptionType.RADIO
                    || dietType == DMOptionType.MULTIPLE) {
                inputViewList.add(healthrecordRadioGroup);
            } else if (dietType == DMOptionType.OPTION_VALUE) {
                inputViewList.add(healthrecordDoit);

            }
        }
    }

    /**
     * Rebuilds resultStr whenever the checked button changes by finding the checked id among
     * idMap's keys; an id missing from idMap leaves resultStr unchanged.
     */
    private RadioGroup.OnCheckedChangeListener groupListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group,
                                     int id) {
            for (Iterator<Integer> iterator = idMap.keySet().iterator(); iterator
                    .hasNext();) {
                int idKey = iterator.next();
                if (id == idKey) {
                    resultStr = idKey + "," + idMap.get(idKey);
                    break;
                }
            }

        }
    };

    /**
     * Validates the entry, asks for a final confirmation, then saves on a background thread; the
     * activity closes only from the commit listener's afterCommit.
     */
    private View.OnClickListener commitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean ok = true;// 是否填写完整
            if (!isSubmitChecked) {
                if (dDetailObj != null) {
                    // RADIO needs a selected option; every other type needs text in the numeric
                    // field.
                    if (DMOptionType.RADIO == dDetailObj.getOptionType()) {
                        // 单选
                        if (resultStr==null || "".equals(resultStr)) {
                            isSubmitChecked = true;
                            ok = false;
                            // Shakes the empty input with a highlighted background, and the
                            // listener swaps the background back when the animation ends.
                            Animation shakeAnim = AnimationUtils.loadAnimation(HRDietActivity.this, R.anim.shake);
                            shakeAnim.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                    healthrecordRadioGroup.setBackgroundResource(R.drawable.personalinformation_textview_shake_background);

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    healthrecordRadioGroup.setBackgroundDrawable(healthrecordDoitViewDrawable);

                                }
                            });
                            healthrecordRadioGroup.startAnimation(shakeAnim);
                        }
                    } else {
                        // 多选and选值类，均为EditView
                        if (healthrecordDoit.getText().toString()==null
                                || "".equals(healthrecordDoit.getText().toString())) {
                            isSubmitChecked = true;
                            ok = false;
                            Animation shakeAnim = AnimationUtils.loadAnimation(HRDietActivity.this, R.anim.shake);
                            shakeAnim.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // Fixes the field at its current pixel height before the
                                    // background is replaced.
                                    healthrecordDoit.setHeight(healthrecordDoit.getHeight());
                                    healthrecordDoit.setBackgroundResource(R.drawable.personalinformation_textview_shake_background);

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    healthrecordDoit.setBackgroundDrawable(healthrecordDoitViewDrawable);
                                }
                            });
                            healthrecordDoit.startAnimation(shakeAnim);
                        }
                    }
                }
                // Incomplete input stops here with a toast; isSubmitChecked is cleared again so
                // the next tap validates afresh.
                if (!ok) {
                    Toast.makeText(HRDietActivity.this, "内容填充不完整，请补充后提交", Toast.LENGTH_LONG).show();
                    isSubmitChecked = false;
                } else if (healthrecordDoit!=null && healthrecordDoit.getText()!=null && (Integer.parseInt(healthrecordDoit.getText().toString()) <= 0)) {
                    Toast.makeText(HRDietActivity.this, "食用量必须大于0%", Toast.LENGTH_LONG).show();
                    isSubmitChecked = false;
                } else {
                    // Final confirmation saying the data cannot be changed after submission;
                    // saving starts only from onCheckedOK.
                    HRUtil.showDialog(HRDietActivity.this,
                                      "数据一旦提交将不可修改",
                                      new DialogOnCheckedListener() {

                                          @Override
                                          public void onCheckedOK() {
                                              // The themed ProgressDialog constructor is tried
                                              // first, and the plain one is used if the call
                                              // raises NoSuchMethodError at run time.
                                              try {
                                                  progressDialog = new ProgressDialog(HRDietActivity.this, R.style.NewDialogTheme);
                                              } catch (NoSuchMethodError e) {
                                                  progressDialog = new ProgressDialog(HRDietActivity.this);
                                              }
                                              progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                              progressDialog.setMessage("正在保存...");
                                              // The spinner cannot be cancelled by the user, so it
                                              // stays up until finishThisActivity dismisses it
                                              // after the commit.
                                              progressDialog.setCancelable(false);

                                              progressDialog.show();
                                              // Building and saving the record runs off the UI
                                              // thread.
                                              new Thread(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      final List<DMDietRecordObject> dietList = new ArrayList<DMDietRecordObject>();
                                                      // Stored in the field so afterCommit, which runs
                                                      // later, can read the record's id and match it to
                                                      // the task.
                                                      dietObj = new DMDietRecordObject();
                                                      dietObj.setId(taskObj.phrRecordId);
                                                      dietObj.setName(taskObj.detail.getDietDetail().getName());
                                                      dietObj.setCode(dDetailObj.getCode());
                                                      dietObj.setOptionType(dDetailObj.getOptionType());
                                                      dietObj.setTestTime(getObjectTestTime(taskObj));
                                                      dietObj.setMonitorProject(dDetailObj.getQuestion());
                                                      // The record is marked FINISH whether or not the
                                                      // target is reached; reachTarget carries that
                                                      // separately.
                                                      dietObj.setDietTaskStatus(DMDietTaskStatus.FINISH);
                                                      dietObj.setOption(dDetailObj.getOption());
                                                      dietObj.setGoalOption(dDetailObj.getGoalOption());
                                                      dietObj.setRangeValueList(dDetailObj.getGoalValue());
                                                      // The saved type is narrowed to two kinds: RADIO
                                                      // keeps the "index,text" result, and every other
                                                      // type, MULTIPLE included, is saved as OPTION_VALUE
                                                      // with the field's text as its value.
                                                      if (DMOptionType.RADIO == dDetailObj.getOptionType()) {
                                                          // 勾选类
                                                          dietObj.setOptionType(DMOptionType.RADIO);
                                                          dietObj.setResult(resultStr);
                                                      } else {
                                                          dietObj.setOptionType(DMOptionType.OPTION_VALUE);
                                                          dietObj.setValue(healthrecordDoit.getText().toString());
                                                      }

                                                      // result:0:未达标，2:达标
                                                      int result = -1;
                                                      Integer answerNum = null;
                                                      String answerStr = null;
                                                      // answerNum is parsed from the field whenever a
                                                      // value was stored, and answerStr is the text after
                                                      // the comma in resultStr.
                                                      if (dietObj.getValue() != null) {
                                                          answerNum = Integer.valueOf(healthrecordDoit.getText().toString());
                                                      }
                                                      if (dietObj.getResult() != null) {
                                                          answerStr = resultStr.split("[,]")[1];
                                                      }
                                                      // For OPTION_VALUE the goal range is the first two
                                                      // entries of goalValue parsed as integers when it
                                                      // has at least two; otherwise null bounds make
                                                      // getStandardValue use 90..110.
                                                      if (DMOptionType.OPTION_VALUE == dietObj.getOptionType()) {
                                                          List<String> goalValue = taskObj.detail.getDietDetail().getGoalValue();
                                                          boolean hasRange = goalValue != null && goalValue.size() > 1;
                                                          result = getStandardValue(answerNum,
                                                                                    hasRange ? Integer.valueOf(goalValue.get(0)) : null,
                                                                                    hasRange ? Integer.valueOf(goalValue.get(1)) : null,
                                                                                    null, null);
                                                      } else if (DMOptionType.RADIO == dietObj.getOptionType()) {
                                                          // For RADIO the chosen option text is scored against
                                                          // the task's list of goal options.
                                                          List<String> goalOption = taskObj.detail.getDietDetail().getGoalOption();
                                                          result = getStandardValue(
                                                                  null, null,
                                                                  null, answerStr,
                                                                  goalOption);
                                                      }
                                                      // Only 0 and 2 change isOk; getStandardValue returns
                                                      // nothing else, and one of the two branches above
                                                      // always runs because the type was just set to RADIO
                                                      // or OPTION_VALUE.
                                                      switch (result) {
                                                      case 0:
                                                          isOk = false;// 未达标
                                                          break;
                                                      case 2:
                                                          isOk = true;// 达标
                                                          break;
                                                      default:
                                                          break;
                                                      }
                                                      // Listener for the record service's commit; all
                                                      // follow-up work after the save happens in its
                                                      // afterCommit.
                                                      XKSynchronizeService.CommitListener mCommitListener = new XKSynchronizeService.CommitListener() {

                                                          @Override
                                                          public void beforeCommit() {
                                                              // Shows the upload-failed record toast before the
                                                              // commit goes out.
                                                              ToastSocketTimeout.showUploadRecordFailed();
                                                          }

                                                          @Override
                                                          public void afterCommit(JsonObject jsonObject) {
                                                              // Removes itself first so later commits from the
                                                              // same service do not repeat this task update.
                                                              dietRecordService.removeCommitListener(this);
                                                              // Links the task to the saved record and stores its
                                                              // finished state and target result.
                                                              taskObj.phrRecordId = dietObj.getId();
                                                              taskObj.status = PHRTaskStatus.FINISH;
                                                              taskObj.reachTarget = isOk;
                                                              taskService.saveOrModifyTask(taskObj);
                                                              taskService.matchTaskWithDietRecord(dietObj);
                                                              // Asks the task calendar to refresh only the task's
                                                              // day, passing the part of remindTime before the
                                                              // first space.
                                                              if (null != taskObj && null != taskObj.remindTime) {
                                                                  Intent intent = new Intent();
                                                                  intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
                                                                  String date = taskObj.remindTime.split(" ")[0];
                                                                  // REFRESH_SPECIFIEDDATE is the refresh type the calendar receiver
                                                                  // reads together with SPECIFIEDDATE.
                                                                  intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_SPECIFIEDDATE);
                                                                  intent.putExtra("SPECIFIEDDATE", date);
                                                                  sendBroadcast(intent);
                                                              }
                                                              // Commits the task service's pending changes after
                                                              // the task save and record match above.
                                                              taskService.commit();

                                                              // The "REFRASH" broadcast goes out through the
                                                              // application context.
                                                              Intent intent = new Intent("REFRASH");
                                                              XKappApplication.getInstance().sendBroadcast(intent);

                                                              finishThisActivity();

                                                          }
                                                      };
                                                      // Registered before addDietRecordInfo is called; the
                                                      // save passes an OnFinishSavingListener that does
                                                      // nothing, so the task update depends on afterCommit
                                                      // alone.
                                                      dietRecordService.addCommitListener(mCommitListener);

                                                      dietList.add(dietObj);
                                                      dietRecordService.addDietRecordInfo(
                                                              dietList,
                                                              new OnFinishSavingListener() {

                                                                  @Override
                                                                  public void onFinishSaving(String... params) {
                                                                  }

                                                              });

                                                  }
                                              }).start();

                                          }

                                          @Override
                                          public void onCheckedCancel() {
                                              // The cancel is passed on as a DIALOG_CHECKED_CANCEL
                                              // message to mHandler.
                                              mHandler.obtainMessage(
                                                      DIALOG_CHECKED_CANCEL).sendToTarget();
                                          }

                                      });
                }
            }
        }
    };
    /**
     * Created while the activity is constructed, so it is bound to that thread's Looper; it
     * receives only the cancel message.
     */
    private Handler mHandler = new Handler();

    /**
     * Scores an answer as 2 (target reached) or 0 (not reached), the codes the submit thread turns
     * into isOk. A numeric answer is checked against the inclusive range scopeStart..scopeEnd,
     * each bound defaulting to 90 or 110 when null, e.g. 95 with no range gives 2, 111 gives 0,
     * and 60 within 50..80 gives 2. Failing that, a text answer passes only if goalOption contains
     * it exactly, and with neither answer the result is 0.
     */
    private int getStandardValue(Integer answerNum, Integer scopeStart,
                                 Integer scopeEnd, String answerStr, List<String> goalOption) {
        Integer minValue = 90;
        Integer maxValue = 110;
        boolean flag;
        if (scopeStart == null) {
            scopeStart = minValue;
        }
        if (scopeEnd == null) {
            scopeEnd = maxValue;
        }
        // A numeric answer takes precedence; answerStr is not looked at once answerNum is set.
        if (answerNum != null) {
            if (answerNum < scopeStart
                    || answerNum > scopeEnd) {
                return 0;
            } else {
                return 2;
            }
        }
        if (answerStr != null) {

            // goalOption must be non-null whenever answerStr is given.
            flag = goalOption.contains(answerStr);// 包含于目标选项中，则达标
            if (!flag) {
                return 0;
            } else {
                return 2;
            }
        }

        return 0;
    }

    /**
     * 日期与 DateTimeHelper.minus.fd() 相同时返回 fdt()，否则返回原测试时间
     *
     * @param object
     * @return
     */
    private String getObjectTestTime(DMDietRecordObject object) {
        // getTestTime() must not be null here because it is split before any check; the
        // PHRTaskObject overload below tests for empty input first.
        if (DateTimeHelper.minus.fd().equals(object.getTestTime().split("[ ]")[0])) {
            return DateTimeHelper.minus.fdt();
        } else {
            return object.getTestTime();
        }
    }

    /**
     * 提醒时间为空时原样返回；日期与 DateTimeHelper.minus.fd() 相同时返回 fdt()，否则返回提醒时间
     *
     * @param object
     * @return
     */
    private String getObjectTestTime(PHRTaskObject object) {
        // A null or empty remindTime is returned as is, so the record's test time is then empty as
        // well.
        if (TextUtils.isEmpty(object.remindTime)) {
            return object.remindTime;
        } else if (DateTimeHelper.minus.fd().equals(object.remindTime.split("[ ]")[0])) {
            return DateTimeHelper.minus.fdt();
        } else {
            return object.remindTime;
        }
    }

    /**
     * Record built by the submit thread; kept as a field so afterCommit can copy its id into the
     * task and match the two.
     */
    private DMDietRecordObject dietObj;// 录入的数据

    /**
     * Reports whether the user has entered nothing, so onBackPressed can finish without a prompt.
     * It starts from true and any view in inputViewList found holding input turns it false; with
     * an empty list it stays true.
     */
    private boolean isNoInputDateExit() {
        boolean noDate = true;// 默认为无数据

        for (View inputView : inputViewList) {
            // The cast follows dietType, the same rule init used to fill inputViewList.
            if (dietType == DMOptionType.RADIO ||
                    dietType == DMOptionType.MULTIPLE) {
                RadioGroup value = (RadioGroup) inputView;
                if (inputView != null && value.getCheckedRadioButtonId() / 100 == 0) {
                    noDate = false;
                }
            } else {
                EditText value1 = (EditText) inputView;
                if (inputView != null && value1 != null && value1.getText() != null && !"".equals(value1.getText())) {
                    noDate = false;
                }
            }
        }

        return noDate;
    }
}
