/*
 * Maps each health task in the task calendar to a display type that fixes its label, status icon,
 * expanded layout and flags, and fills in the controls shown when the row is expanded. The static
 * valueOf(PHRTaskObject) picks the constant from the task's prescription type, status and task
 * type, and from how its remind time compares with now or with the last second of today. A caller
 * then asks that constant for a fresh OptionView through createOptionViewHelper and calls
 * setupOptionView, which inflates the constant's layout and lets the constant's own subclass fill
 * it in. Finished rows read the linked record through annotated record services. Pending rows wire
 * buttons that open entry, schedule, diet or exercise screens, or save the task with a new status
 * and broadcast a calendar refresh.
 */
package cyvofen.cdpm.patient.taskcalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.healthrecord.bloodpressure.HRBloodPressureEntryActivity;
import cyvofen.cdpm.patient.healthrecord.bloodsugar.HRBloodSugarEntryActivity;
import cyvofen.cdpm.patient.healthrecord.checkinspection.CheckInspectionRecordsInputActivity;
import cyvofen.cdpm.patient.healthrecord.diet.HRDietActivity;
import cyvofen.cdpm.patient.healthrecord.drug.HRDrugEnteringActivity;
import cyvofen.cdpm.patient.healthrecord.sport.HRSportActivity;
import cyvofen.cdpm.patient.healthrecord.sport.replace.HRSoprtReplaceActivity;
import cyvofen.cdpm.patient.prescription.activity.MakingScheduleActivity;
import cyvofen.cdpm.patient.taskcalendar.util.TaskCalendarUtil;
import cyvofen.cdpm.patient.taskcalendar.util.WeekTaskAnalysisDialog;
import cyvofen.cdpm.patient.widget.CompoundDrawablesPressedButton;
import cyvofen.cdpm.sport.activity.AerobicExerciseCyclingActivity;
import cyvofen.cdpm.sport.activity.AerobicExerciseRunningActivity;
import cyvofen.cdpm.sport.activity.FlexibilityExerciseActivity;
import cyvofen.cdpm.sport.activity.StrengthActivity;
import cyvofen.cdpm.sport.activity.StrengthPushUpActivity;
import cyvofen.cdpm.sport.bean.AerobicExerciseRequest;
import cyvofen.cdpm.sport.bean.FlexibilityExerciseRequest;
import cyvofen.cdpm.sport.bean.StrengthRequest;
import cyvofen.cdpm.sport.enums.StrengthType;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.widget.Toast;
import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodglucose.BGMBloodSugarType;
import cyvofen.service.bloodglucose.BGMBloodglucoseRecordService;
import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.bloodpressure.BGPBloodPressureService;
import cyvofen.service.bloodpressure.BGPBloodPressureType;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.diet.DMDietDetail;
import cyvofen.service.diet.DMDietRecordObject;
import cyvofen.service.diet.DMDietRecordService;
import cyvofen.service.diet.DMOptionType;
import cyvofen.service.medication.MMMedicationObject;
import cyvofen.service.medication.MMMedicationService;
import cyvofen.service.pi.PIHealthInfo;
import cyvofen.service.pi.PIHealthInfoService;
import cyvofen.service.pr.InspectionPictureService;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.sport.SMSportObject;
import cyvofen.service.sport.SMSportRecordService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskStatus;
import cyvofen.service.task.PHRTaskType;
import cyvofen.service.task.support.PHRTaskSuport;

public enum TaskExpandableListItemType {
    DONE_MEASURE_BLOOD_GLUCOSE("血糖测量已完成", R.drawable.task_listexpandable_item_status_done, R.layout.task_calendar_itemunfold_done_bloodglucose, PHRPrescriptionType.BLOODSUGAR, PHRTaskStatus.FINISH, false, true) {
        @Override
        public OptionView createOptionViewHelper() {
            // A new helper is built on every call, so the annotated service field below belongs to
            // that helper and not to the enum constant that every row of this type shares.
            return new OptionView() {

                // No code in this file assigns this field. It carries the injection annotation,
                // and the OptionView constructor passes the helper to XKApplication.initService
                // before setOptionView can run.
                @ServiceInject
                private BGMBloodglucoseRecordService bloodglucoseRecordService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) throws ParseException {
                    // The time view also serves as the message view. When the record id finds
                    // nothing, only this view gets text, and the value and status views keep
                    // whatever the layout gives them.
                    TextView measuringTime = (TextView) optionView.findViewById(R.id.measuringTime);
                    BGMBloodGlucoseObject object = bloodglucoseRecordService.getRecordById(phrTaskObject.phrRecordId);
                    if (object == null) {
                        measuringTime.setText("没有找到这条血糖记录");
                    } else {
                        // The stored collection time is parsed with DateTimeHelper.minus.fdt and
                        // formatted again with st. Any ParseException from this step leaves
                        // setOptionView, which declares it, and reaches the caller of
                        // setupOptionView.
                        measuringTime.setText("测量时间：" + DateTimeHelper.minus.st(DateTimeHelper.minus.fdt(object.getCollectionTime())));
                        TextView measuringValue = (TextView) optionView.findViewById(R.id.measuringValue);
                        // Concatenating with an empty string turns the glucose value into text, so
                        // the CharSequence overload of setText is the one called.
                        measuringValue.setText("" + object.getGlucoseValues());
                        TextView measuringStatus = (TextView) optionView.findViewById(R.id.measuringStatus);
                        measuringStatus.setText(object.getValueRange());
                    }
                }
            };
        }
    },
    /**
     * valueOf returns this for a FINISH blood pressure task, except for WEEK tasks whose detail
     * type is DAY or DAY_CONTINUOUS, which go to the monitoring constants first.
     */
    DONE_MEASURE_BLOOD_PRESSURE("血压测量已完成", R.drawable.task_listexpandable_item_status_done, R.layout.task_calendar_itemunfold_done_bloodpressure, PHRPrescriptionType.BLOODPRESSURE, PHRTaskStatus.FINISH, false, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                private BGPBloodPressureService bloodPressureService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) throws ParseException {
                    TextView measuringTime = (TextView) optionView.findViewById(R.id.measuringTime);
                    BGPBloodPressureObject object = bloodPressureService.getRecordById(phrTaskObject.phrRecordId);
                    if (object == null) {
                        measuringTime.setText("没有找到这条血压记录");
                    } else {
                        measuringTime.setText("测量时间：" + DateTimeHelper.minus.st(DateTimeHelper.minus.fdt(object.getCollectionTime())));
                        TextView measuringValue = (TextView) optionView.findViewById(R.id.measuringValue);
                        // Builds one line from up to three readings. A reading appears only when
                        // it is above zero, and each is cast to int, which drops the decimals.
                        // Example: systolic 128.6, diastolic 0 and pulse 72 give 高压：128 then
                        // 脉率：72, each followed by two spaces, with no diastolic part.
                        StringBuilder textValue = new StringBuilder();
                        if (object.getSBPValue() > 0) {
                            textValue.append("高压：" + (int) object.getSBPValue() + "  ");
                        }
                        if (object.getDBPValue() > 0) {
                            textValue.append("低压：" + (int) object.getDBPValue() + "  ");
                        }
                        if (object.getPulseRateValue() > 0) {
                            textValue.append("脉率：" + (int) object.getPulseRateValue() + "  ");
                        }
                        measuringValue.setText(textValue.toString());
                        TextView measuringStatus = (TextView) optionView.findViewById(R.id.measuringStatus);
                        measuringStatus.setText(object.getValueRange());
                    }
                }
            };
        }
    },
    /**
     * valueOf returns this for a medication task with status FINISH.
     */
    DONE_MEDICATION("服药已完成", R.drawable.task_listexpandable_item_status_done, R.layout.task_calendar_itemunfold_done_dose, PHRPrescriptionType.MEDICATION, PHRTaskStatus.FINISH, false, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                private MMMedicationService medicationService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) throws ParseException {
                    TextView measuringTime = (TextView) optionView.findViewById(R.id.measuringTime);
                    // The lookup by record id returns a list. A null or empty list counts as not
                    // found, and when there are several records only the first one's medication
                    // time is shown.
                    List<MMMedicationObject> medicationObjects = medicationService.getMedicationRecordById(phrTaskObject.phrRecordId);
                    if (medicationObjects == null || medicationObjects.isEmpty()) {
                        measuringTime.setText("没有找到这条用药记录");
                    } else {
                        MMMedicationObject object = medicationObjects.get(0);
                        measuringTime.setText("服用时间：" + DateTimeHelper.minus.st(DateTimeHelper.minus.fdt(object.getMedicationTime())));
                    }
                }
            };
        }
    },
    /**
     * valueOf returns this for a finished sport task with reachTarget true, provided the task has
     * a remind time. NONATTAINMENT_MOTION uses the same layout and the same view ids.
     */
    DONE_MOTION("运动已完成", R.drawable.task_listexpandable_item_status_done, R.layout.task_calendar_itemunfold_done_motion, PHRPrescriptionType.SPORT, PHRTaskStatus.FINISH, false, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                private SMSportRecordService sportRecordService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    TextView timeTextView = (TextView) optionView.findViewById(R.id.task_calendar_professional_motion_time_begin);
                    TextView feelingTextView = (TextView) optionView.findViewById(R.id.task_calendar_professional_motion_feeling);
                    SMSportObject sport = sportRecordService.getSportObjectById(phrTaskObject.phrRecordId);
                    if (sport != null) {
                        String testTime = sport.getTestTime();
                        // Keeps the part of the test time between the first space and the last
                        // colon. Example: a value whose date part is followed by a space and
                        // 08:30:15 gives 08:30. With no space the substring starts at index 0.
                        // With no colon, lastIndexOf returns -1 and substring throws
                        // StringIndexOutOfBoundsException.
                        testTime = testTime.substring(testTime.indexOf(" ") + 1, testTime.lastIndexOf(":"));
                        timeTextView.setText("开始时间：" + testTime);
                        // The feel value is read without a null check, so a found record with no
                        // feel throws NullPointerException here.
                        feelingTextView.setText(sport.getFeel().getName());
                    } else {
                        timeTextView.setText("没有找到这条运动记录");
                    }
                }
            };
        }
    },
    /**
     * Binds the same way as DONE_MOTION, but against the professional layout, whose ids are
     * task_calendar_motion_time_begin and task_calendar_motion_feeling and lack the professional_
     * part used by DONE_MOTION.
     */
    DONE_MOTION_PROFESSIONAL("专业运动已完成", R.drawable.task_listexpandable_item_status_done, R.layout.task_calendar_itemunfold_done_motion_professional, PHRPrescriptionType.SPORT_PERFESSIONAL, PHRTaskStatus.FINISH, false, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                private SMSportRecordService sportRecordService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    TextView timeTextView = (TextView) optionView.findViewById(R.id.task_calendar_motion_time_begin);
                    TextView feelingTextView = (TextView) optionView.findViewById(R.id.task_calendar_motion_feeling);
                    SMSportObject sport = sportRecordService.getSportObjectById(phrTaskObject.phrRecordId);
                    if (sport != null) {
                        String testTime = sport.getTestTime();
                        testTime = testTime.substring(testTime.indexOf(" ") + 1, testTime.lastIndexOf(":"));
                        timeTextView.setText("开始时间：" + testTime);
                        feelingTextView.setText(sport.getFeel().getName());
                    } else {
                        timeTextView.setText("没有找到这条运动记录");
                    }
                }
            };
        }
    },
    /**
     * valueOf returns this for a finished diet task with reachTarget true.
     */
    DONE_DIET("饮食已完成", R.drawable.task_listexpandable_item_status_done, R.layout.task_calendar_itemunfold_done_diet, PHRPrescriptionType.DIET, PHRTaskStatus.FINISH, false, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                private DMDietRecordService dietRecordService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    // Only the first diet record stored under the task's record id is used.
                    List<DMDietRecordObject> dietRecordObjects = dietRecordService.getDietRecordById(phrTaskObject.phrRecordId);
                    TextView answer = (TextView) optionView.findViewById(R.id.task_calendar_diet_answer);
                    TextView result = (TextView) optionView.findViewById(R.id.task_calendar_diet_result);
                    if (dietRecordObjects != null && !dietRecordObjects.isEmpty()) {
                        DMDietRecordObject object = dietRecordObjects.get(0);
                        // The raw result string is shown only through the RADIO branch. The
                        // OPTION_VALUE branch shows the numeric value instead. Any other option
                        // type leaves the answer view as inflated, while the result view still
                        // gets its text below.
                        String answerStr = object.getResult();
                        //饮食答案类型
                        switch (object.getOptionType()) {
                            //单选
                            case RADIO:
                                // A RADIO result is stored as comma-separated parts, and the
                                // second part is shown. Example: a1,a2 shows a2. A non-empty
                                // result without a comma has no element at index 1 and throws
                                // ArrayIndexOutOfBoundsException. A null or empty result skips the
                                // split and goes to setText as is.
                                if (answerStr != null && !answerStr.isEmpty()) {
                                    answerStr = object.getResult().split("[,]")[1];
                                }
                                List<String> goalOption = phrTaskObject.detail.getDietDetail().getGoalOption();
                                String standardStr = null;
                                if (goalOption != null && !goalOption.isEmpty()) {
                                    standardStr = goalOption.get(0);
                                }
                                answer.setText(answerStr);
                                break;
                            //选项数值
                            case OPTION_VALUE:
                                // The value is boxed as an Integer and shown with a percent sign.
                                // Example: a stored value of 80 shows 80%.
                                Integer answerNum = Integer.valueOf(object.getValue());
                                answer.setText(answerNum + "%");
                                break;
                        }
                        // valueOf picks DONE_DIET only when reachTarget is true, so the result
                        // text is fixed here and not worked out from the answer.
                        result.setText("已达标");
                    } else {
                        answer.setText("没有找到这条饮食记录");
                    }
                }
            };
        }
    },
    /**
     * valueOf returns this for an inspection task with status FINISH.
     */
    DONE_INSPECTION("检查检验已完成", R.drawable.task_listexpandable_item_status_done, R.layout.task_calendar_itemunfold_done_inspection, PHRPrescriptionType.INSPECTION, PHRTaskStatus.FINISH, false, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                private InspectionPictureService inspectionPictureService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) throws ParseException {
                    // Asks XKappApplication.initService to process this helper as well, on top of
                    // the XKApplication.initService call that the OptionView constructor has
                    // already made.
                    XKappApplication.initService(this);
                    TextView inspectionTime = (TextView) optionView.findViewById(R.id.inspectionTime);
                    PictureRecordObject object = inspectionPictureService.getPictureRecordById(phrTaskObject.phrRecordId);
                    if (object != null) {
                        // The record time is parsed with the minus helper's fdt and formatted with
                        // the slash helper's fd. When no record is found, the view keeps the text
                        // from its layout.
                        inspectionTime.setText("检查检验时间：" + DateTimeHelper.slash.fd(DateTimeHelper.minus.fdt(object.getRecordTime())));
                    }
                }
            };
        }
    },
    UNDO_MEASURE_BLOOD_GLUCOSE("血糖测量未完成", R.drawable.task_listexpandable_item_status_undone, R.layout.task_calendar_itemunfold_unfinished_bloodglucose, PHRPrescriptionType.BLOODSUGAR, PHRTaskStatus.UNDO, false, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                }
            };
        }
    },
    UNDO_MEASURE_BLOOD_PRESSURE("血压测量未完成", R.drawable.task_listexpandable_item_status_undone, R.layout.task_calendar_itemunfold_unfinished_bloodpressure, PHRPrescriptionType.BLOODPRESSURE, PHRTaskStatus.UNDO, false, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                }
            };
        }
    },
    UNDO_MEDICATION("服药未完成", R.drawable.task_listexpandable_item_status_undone, R.layout.task_calendar_itemunfold_unfinished_dose, PHRPrescriptionType.MEDICATION, PHRTaskStatus.UNDO, false, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                }
            };
        }
    },
    UNDO_MOTION("运动未完成", R.drawable.task_listexpandable_item_status_undone, R.layout.task_calendar_itemunfold_unfinished_motion, PHRPrescriptionType.SPORT, PHRTaskStatus.UNDO, false, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                }
            };
        }
    },
    UNDO_MOTION_PROFESSIONAL("专业运动未完成", R.drawable.task_listexpandable_item_status_undone, R.layout.task_calendar_itemunfold_unfinished_motion_professional, PHRPrescriptionType.SPORT_PERFESSIONAL, PHRTaskStatus.UNDO, false, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                }
            };
        }
    },
    /**
     * This constant and UNDO_INSPECTION pass canOpen false, so isCanOpen returns false for them.
     * The other UNDO constants pass true.
     */
    UNDO_DIET("饮食未完成", R.drawable.task_listexpandable_item_status_undone, R.layout.task_calendar_itemunfold_unfinished_diet, PHRPrescriptionType.DIET, PHRTaskStatus.UNDO, false, false) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                }
            };
        }
    },
    UNDO_INSPECTION("检查检验未完成", R.drawable.task_listexpandable_item_status_undone, R.layout.task_calendar_itemunfold_unfinished_inspection, PHRPrescriptionType.INSPECTION, PHRTaskStatus.UNDO, false, false) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                }
            };
        }
    },
    TODO_MEASURE_BLOOD_GLUCOSE("血糖测量未到来", R.drawable.task_listexpandable_item_status_blank, R.layout.task_calendar_itemunfold_todos_bloodglucose, PHRPrescriptionType.BLOODSUGAR, PHRTaskStatus.INGORE, false, false) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                }
            };
        }
    },
    TODO_MEASURE_BLOOD_PRESSURE("血压测量未到来", R.drawable.task_listexpandable_item_status_blank, R.layout.task_calendar_itemunfold_todos_bloodpressure, PHRPrescriptionType.BLOODSUGAR, PHRTaskStatus.INGORE, false, false) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                }
            };
        }
    },
    TODO_INSPECTION("检查检验未到来", R.drawable.task_listexpandable_item_status_blank, R.layout.task_calendar_itemunfold_todos_bloodpressure, PHRPrescriptionType.INSPECTION, PHRTaskStatus.INGORE, false, false) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                }
            };
        }
    },
    TODO_MEDICATION("服药未到来", R.drawable.task_listexpandable_item_status_blank, R.layout.task_calendar_itemunfold_todos_dose, PHRPrescriptionType.MEDICATION, PHRTaskStatus.INGORE, false, false) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                }
            };
        }
    },
    TODO_MOTION("运动未到来", R.drawable.task_listexpandable_item_status_blank, R.layout.task_calendar_itemunfold_todos_motion, PHRPrescriptionType.SPORT, PHRTaskStatus.INGORE, false, false) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                }
            };
        }
    },
    TODO_MOTION_PROFESSIONAL("专业运动未到来", R.drawable.task_listexpandable_item_status_blank, R.layout.task_calendar_itemunfold_todos_motion_professional, PHRPrescriptionType.SPORT_PERFESSIONAL, PHRTaskStatus.INGORE, false, false) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                }
            };
        }
    },
    TODO_DIET("饮食未到来", R.drawable.task_listexpandable_item_status_blank, R.layout.task_calendar_itemunfold_test_diet, PHRPrescriptionType.DIET, PHRTaskStatus.INGORE, true, false) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                }
            };
        }
    },
    /**
     * Built through the constructor that takes a PHRTaskType, so furture, canOpen and
     * alreadyReached are all true, and the icon resource is 0. valueOf returns it for WEEK blood
     * sugar tasks whose detail type is DAY or DAY_PAIRING.
     */
    TODO_DAYS_BONITORING_BLOOD_GLUCOSE("血糖监测x天未到来", 0, R.layout.task_calendar_itemunfold_todos_days_bloodglucose, PHRPrescriptionType.BLOODSUGAR, PHRTaskStatus.INGORE, PHRTaskType.L_DAY) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                private BGMBloodglucoseRecordService bloodGlucoseService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    LinearLayout periodsTextView = (LinearLayout) optionView.findViewById(R.id.task_calendar_blood_glucose_measuring_periods);
                    CompoundDrawablesPressedButton buttonEntry = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_blood_glucose_entry);
                    TextView view = (TextView) optionView.findViewById(R.id.task_calendar_blood_txt);
                    // The analysis dialog is shown and then dismissed straight away, with no work
                    // between the two calls, before any binding is done.
                    WeekTaskAnalysisDialog weekTaskAnalysisDialog = new WeekTaskAnalysisDialog(fragment.getActivity());
                    weekTaskAnalysisDialog.showDialog();
                    weekTaskAnalysisDialog.dismissDialog();
                    // A task without blood sugar detail gets no period rows, but its entry button
                    // is still wired below.
                    if (phrTaskObject.detail.getBloodSugarDetail() != null) {

                        // Each BGMBloodSugarPeriod is converted with PHRRemindPeriod.valueOf, so
                        // that peridosToString can read its label. A null period list from the
                        // detail would throw NullPointerException in the for-each loop.
                        List<BGMBloodSugarPeriod> periods = phrTaskObject.detail.getBloodSugarDetail().getPeriod();
                        List<PHRRemindPeriod> remindPeriods = new ArrayList<PHRRemindPeriod>();
                        for (BGMBloodSugarPeriod period : periods) {
                            remindPeriods.add(PHRRemindPeriod.valueOf(period));
                        }
                        // The labels are converted with blood set to true, so a before-breakfast
                        // label becomes PHRRemindPeriod.BEFORE_BREAKFAST_BLOOD. A count of 1 puts
                        // each label on its own row.
                        TaskExpandableListItemType.addPeriods(periodsTextView, TaskExpandableListItemType.peridosToString(remindPeriods, true), fragment.getActivity(), 1);
                    }
                    // The listener captures fragment and phrTaskObject. getActivity is called when
                    // the button is clicked, so the intent uses the activity the fragment is
                    // attached to at that moment.
                    buttonEntry.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the schedule screen for this task, with the detail type label
                            // 血糖测量.
                            openMakingSchedule(fragment, phrTaskObject, "血糖测量");
                        }
                    });
                }
            };
        }
    },
    TODO_DAYS_PAIRING_BONITORING_BLOOD_GLUCOSE("血糖监测x天每天一对未到来", 0, R.layout.task_calendar_itemunfold_todos_days_bloodglucose, PHRPrescriptionType.BLOODSUGAR, PHRTaskStatus.INGORE, PHRTaskType.L_DAY_PAIRING) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    LinearLayout periodsTextView = (LinearLayout) optionView.findViewById(R.id.task_calendar_blood_glucose_measuring_periods);
                    if (phrTaskObject.detail.getBloodSugarDetail() != null) {
                        List<BGMBloodSugarPeriod> periods = phrTaskObject.detail.getBloodSugarDetail().getPeriod();
                        List<PHRRemindPeriod> remindPeriods = new ArrayList<PHRRemindPeriod>();
                        for (BGMBloodSugarPeriod period : periods) {
                            remindPeriods.add(PHRRemindPeriod.valueOf(period));
                        }
                        TaskExpandableListItemType.addPeriods(periodsTextView, TaskExpandableListItemType.peridosToString(remindPeriods, true), fragment.getActivity(), 1);
                    }
                    CompoundDrawablesPressedButton buttonEntry = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_blood_glucose_entry);
                    buttonEntry.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openMakingSchedule(fragment, phrTaskObject, "血糖测量");
                        }
                    });
                }
            };
        }
    },
    /**
     * valueOf returns this for a WEEK blood pressure task whose detail type is DAY. Unlike the
     * blood sugar monitoring rows, it checks whether the week's stored readings already satisfy
     * the task before it offers the entry button.
     */
    TODO_DAYS_BONITORING_BLOOD_PRESSURE("血压监测x天未到来", 0, R.layout.task_calendar_itemunfold_todos_days_bloodpressure, PHRPrescriptionType.BLOODPRESSURE, PHRTaskStatus.INGORE, PHRTaskType.L_DAY) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                private BGPBloodPressureService bloodPressuresService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    LinearLayout periodsTextView = (LinearLayout) optionView.findViewById(R.id.task_calendar_blood_pressure_measuring_periods);
                    CompoundDrawablesPressedButton buttonEntry = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_blood_pressure_entry);
                    TextView tv = (TextView) optionView.findViewById(R.id.task_calendar_blood_txt);
                    Log.i("血压监测x天未到来", "----------------------------------------------------------------");
                    // The dialog stays on screen while the week's records are loaded and the
                    // status is worked out, and it is dismissed after that.
                    WeekTaskAnalysisDialog weekTaskAnalysisDialog = new WeekTaskAnalysisDialog(fragment.getActivity());
                    weekTaskAnalysisDialog.showDialog();

                    // Year and week both start at -1. If the task date cannot be split or read,
                    // the exception is only printed, and the lookups below run with -1.
                    int year = -1;
                    int week = -1;
                    try {
                        String date = phrTaskObject.date;
                        // The year is the number before the first hyphen of the task date. For a
                        // date written year-month-day, that is the year.
                        // TaskCalendarUtil.getWeekByDate gives the week number from the same date.
                        year = Integer.valueOf(date.split("[-]")[0]);
                        week = TaskCalendarUtil.getWeekByDate(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Loads the stored readings for that year and week through the annotated blood
                    // pressure service. getBloodPressureStatus then compares them with the task to
                    // get a status, without changing the task itself.
                    Map<String, List<String>> bloodPressureWeekMap = TaskCalendarUtil.getBloodPressureWeekForHealthRecords(bloodPressuresService, year, week);
                    PHRTaskStatus status = TaskCalendarUtil.getBloodPressureStatus(phrTaskObject, bloodPressureWeekMap);

                    // When the week already counts as finished, the entry button is set to GONE
                    // and the text view becomes visible. For any other status, both keep the
                    // visibility from the layout.
                    if (PHRTaskStatus.FINISH == status) {
                        buttonEntry.setVisibility(View.GONE);
                        tv.setVisibility(View.VISIBLE);
                    }
                    weekTaskAnalysisDialog.dismissDialog();
                    if (phrTaskObject.detail.getBloodPressureDetail() != null) {
                        // Blood pressure timings are already strings, so they go straight to
                        // addPeriods, without the PHRRemindPeriod and peridosToString conversion
                        // used for blood sugar.
                        List<String> periods = phrTaskObject.detail.getBloodPressureDetail().getTiming();
                        TaskExpandableListItemType.addPeriods(periodsTextView, periods, fragment.getActivity(), 1);
                    }

                    buttonEntry.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openMakingSchedule(fragment, phrTaskObject, "血压测量");
                        }
                    });
                }
            };
        }
    },
    /**
     * valueOf returns this for a WEEK blood sugar task whose detail type is TIME. It lists the
     * periods and wires the entry button in the same way as the other blood sugar monitoring rows.
     */
    TODO_TIMES_BONITORING_BLOOD_GLUCOSE("血糖监测x次未到来", 0, R.layout.task_calendar_itemunfold_todos_times_bloodglucose, PHRPrescriptionType.BLOODSUGAR, PHRTaskStatus.INGORE, PHRTaskType.L_TIME) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                private LayoutInflater inflater;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    LinearLayout periodsTextView = (LinearLayout) optionView.findViewById(R.id.task_calendar_blood_glucose_measuring_periods);
                    if (phrTaskObject.detail.getBloodSugarDetail() != null) {
                        List<BGMBloodSugarPeriod> periods = phrTaskObject.detail.getBloodSugarDetail().getPeriod();
                        List<PHRRemindPeriod> remindPeriods = new ArrayList<PHRRemindPeriod>();
                        for (BGMBloodSugarPeriod period : periods) {
                            remindPeriods.add(PHRRemindPeriod.valueOf(period));
                        }
                        TaskExpandableListItemType.addPeriods(periodsTextView, TaskExpandableListItemType.peridosToString(remindPeriods, true), fragment.getActivity(), 1);
                    }
                    CompoundDrawablesPressedButton buttonEntry = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_blood_glucose_entry);
                    buttonEntry.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openMakingSchedule(fragment, phrTaskObject, "血糖测量");
                        }
                    });
                }
            };
        }
    },
    /**
     * valueOf returns this for a WEEK blood sugar task whose detail type is DAY_CONTINUOUS. Its
     * layout uses its own consecutive_x ids for the period list and the entry button.
     */
    TODO_TIMES_CONSECUTIVEx_BLOOD_GLUCOSE("血糖连续监测x天", 0, R.layout.task_calendar_itemunfold_todos_days_consecutive_x_bloodglucose, PHRPrescriptionType.BLOODSUGAR, PHRTaskStatus.INGORE, PHRTaskType.L_DAY_CONTINUOUS) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    LinearLayout periodsTextView = (LinearLayout) optionView.findViewById(R.id.task_calendar_blood_glucose_consecutive_x_measuring_periods);
                    if (phrTaskObject.detail.getBloodSugarDetail() != null) {
                        List<BGMBloodSugarPeriod> periods = phrTaskObject.detail.getBloodSugarDetail().getPeriod();
                        List<PHRRemindPeriod> remindPeriods = new ArrayList<PHRRemindPeriod>();
                        for (BGMBloodSugarPeriod period : periods) {
                            remindPeriods.add(PHRRemindPeriod.valueOf(period));
                        }
                        TaskExpandableListItemType.addPeriods(periodsTextView, TaskExpandableListItemType.peridosToString(remindPeriods, true), fragment.getActivity(), 1);
                    }
                    CompoundDrawablesPressedButton buttonEntry = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_blood_glucose_consecutive_x_entry);
                    buttonEntry.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openMakingSchedule(fragment, phrTaskObject, "血糖测量");
                        }
                    });
                }
            };
        }
    },
    TODO_TIMES_CONSECUTIVEx_BLOOD_PRESSURE("血压连续监测x天", 0, R.layout.task_calendar_itemunfold_todos_days_consecutive_x_bloodpressure, PHRPrescriptionType.BLOODPRESSURE, PHRTaskStatus.INGORE, PHRTaskType.L_DAY_CONTINUOUS) {

        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    LinearLayout periodsTextView = (LinearLayout) optionView.findViewById(R.id.task_calendar_blood_pressure_consecutive_x_measuring_periods);
                    if (phrTaskObject.detail.getBloodPressureDetail() != null) {
                        List<String> periods = phrTaskObject.detail.getBloodPressureDetail().getTiming();
                        TaskExpandableListItemType.addPeriods(periodsTextView, periods, fragment.getActivity(), 1);
                    }
                    CompoundDrawablesPressedButton buttonEntry = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_blood_pressure_consecutive_x_entry);
                    buttonEntry.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openMakingSchedule(fragment, phrTaskObject, "血压测量");
                        }
                    });
                }
            };
        }
    },
    /**
     * Built with the six-argument constructor that takes a furture flag: furture true, canOpen
     * true, task type TIME. valueOf picks it for an INGORE blood sugar task whose remind time is
     * now or earlier.
     */
    WAIT_MEASURE_BLOOD_GLUCOSE("血糖测量待完成", R.drawable.task_listexpandable_item_status_mark, R.layout.task_calendar_itemunfold_test_bloodglucose, PHRPrescriptionType.BLOODPRESSURE, PHRTaskStatus.INGORE, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                // Used only by the not-done button below, to save the changed task.
                @ServiceInject
                private PHRTaskService phrTaskService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    // This button opens the blood sugar entry screen for the task, with
                    // entranceType 1.
                    CompoundDrawablesPressedButton taskUsedrugsButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.taskUsedrugsButton);
                    taskUsedrugsButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bloodGlucoseEntryChoose(fragment, phrTaskObject, 1);
                        }
                    });
                    CompoundDrawablesPressedButton taskUnfinishedButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.taskUnfinishedButton);
                    taskUnfinishedButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Marking the task as not done saves it with UNDO status. The
                            // broadcast with REFRESH_CURRENTDATE tells the task calendar to reload.
                            phrTaskObject.status = PHRTaskStatus.UNDO;
                            phrTaskService.saveOrModifyTask(phrTaskObject);
                            Intent intent = new Intent();
                            intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
                            intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_CURRENTDATE);
                            XKappApplication.getInstance().sendBroadcast(intent);
                        }
                    });
                }
            };
        }
    },
    /**
     * Same construction as WAIT_MEASURE_BLOOD_GLUCOSE. valueOf picks it for an INGORE blood
     * pressure task whose remind time is now or earlier.
     */
    WAIT_MEASURE_BLOOD_PRESSURE("血压测量待完成", R.drawable.task_listexpandable_item_status_mark, R.layout.task_calendar_itemunfold_test_bloodpressure, PHRPrescriptionType.BLOODPRESSURE, PHRTaskStatus.INGORE, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                private PHRTaskService phrTaskService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    CompoundDrawablesPressedButton taskUsedrugsButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.taskUsedrugsButton);
                    taskUsedrugsButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the blood pressure entry screen for the task, with
                            // entranceType 1.
                            bloodPressureEntryChoose(fragment, phrTaskObject, 1);
                        }
                    });
                    CompoundDrawablesPressedButton taskUnfinishedButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.taskUnfinishedButton);
                    taskUnfinishedButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The status is changed on the same PHRTaskObject that was passed in,
                            // so the caller's object also reads UNDO from now on. Unlike the
                            // medication and sport handlers, this one does not set handleTime.
                            phrTaskObject.status = PHRTaskStatus.UNDO;
                            phrTaskService.saveOrModifyTask(phrTaskObject);
                            Intent intent = new Intent();
                            // The action string has to match the receiver's filter exactly. The
                            // same literal is repeated in every handler in this file, so changing
                            // it means changing all of them.
                            intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
                            intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_CURRENTDATE);
                            XKappApplication.getInstance().sendBroadcast(intent);
                        }
                    });
                }
            };
        }
    },
    WAIT_MEDICATION("服药待完成", R.drawable.task_listexpandable_item_status_mark, R.layout.task_calendar_itemunfold_test_dose, PHRPrescriptionType.MEDICATION, PHRTaskStatus.INGORE, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    CompoundDrawablesPressedButton taskUsedrugsButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.taskUsedrugsButton);
                    taskUsedrugsButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Context cxt = fragment.getActivity();
                            // The task is sent to HRDrugEnteringActivity under the extra key tsak,
                            // so the receiving screen has to read it with that same key.
                            Intent drugIntent = new Intent(cxt, HRDrugEnteringActivity.class);
                            drugIntent.putExtra("tsak", phrTaskObject);
                            cxt.startActivity(drugIntent);
                        }
                    });
                    CompoundDrawablesPressedButton taskUnfinishedButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.taskUnfinishedButton);
                    taskUnfinishedButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds a PHRTaskSuport directly and saves through it, instead of
                            // through a field set up by the OptionView constructor.
                            PHRTaskService mPHRTaskService = new PHRTaskSuport();
                            phrTaskObject.status = PHRTaskStatus.UNDO;
                            //设置完成时间
                            phrTaskObject.handleTime = DateTimeHelper.minus.fdt();
                            // Saving comes after both the status and handleTime are set, so a
                            // single write stores both changes.
                            mPHRTaskService.saveOrModifyTask(phrTaskObject);
                            Intent intent = new Intent();
                            intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
                            intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_CURRENTDATE);
                            XKappApplication.getInstance().sendBroadcast(intent);
                        }
                    });
                }
            };
        }
    },
    /**
     * valueOf returns this for any sport task with no remind time, whatever its status. It also
     * returns it for an INGORE sport task whose remind time has come, or, for DAY tasks, falls
     * before the last second of today.
     */
    WAIT_MOTION("运动待完成", R.drawable.task_listexpandable_item_status_mark, R.layout.task_calendar_itemunfold_test_motion, PHRPrescriptionType.SPORT, PHRTaskStatus.INGORE, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    CompoundDrawablesPressedButton sportTaskFinishButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_motion_entry);
                    // The task is stored as the button's tag and read back in the listener, so the
                    // handler works with whatever object is tagged when the click happens.
                    sportTaskFinishButton.setTag(phrTaskObject);
                    sportTaskFinishButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PHRTaskObject mphrTaskObject = (PHRTaskObject) v.getTag();
                            Intent intent = new Intent(fragment.getActivity(), HRSportActivity.class);
                            // A sport task without a remind time is given one: the fragment's
                            // selected day, a space, and the current time from
                            // DateTimeHelper.minus.ft(). The cast needs the hosting fragment to
                            // implement CalendarSelector, or the click throws ClassCastException.
                            if (mphrTaskObject.remindTime == null) {
                                mphrTaskObject.setRemindTime(
                                        ((CalendarSelector) fragment).getThatDay() + " " + DateTimeHelper.minus.ft()
                                );
                            }
                            // HRSportActivity gets the task, flag "1" and type 1. The professional
                            // constant sends type 2 with the same flag.
                            intent.putExtra("sportTask", mphrTaskObject);
                            intent.putExtra("flag", "1");
                            intent.putExtra("type", 1);
                            fragment.startActivity(intent);
                        }
                    });
                    CompoundDrawablesPressedButton sportTaskUnfinishButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_motion_unfinish);
                    sportTaskUnfinishButton.setTag(phrTaskObject);
                    sportTaskUnfinishButton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PHRTaskObject mphrTaskObject = (PHRTaskObject) v.getTag();
                            // The remind time is filled in here too before saving, so a task saved
                            // as not done always has a date-time, even if it was created without
                            // one.
                            if (mphrTaskObject.remindTime == null) {
                                mphrTaskObject.setRemindTime(
                                        ((CalendarSelector) fragment).getThatDay() + " " + DateTimeHelper.minus.ft()
                                );
                            }

                            PHRTaskService mPHRTaskService = new PHRTaskSuport();
                            mphrTaskObject.status = PHRTaskStatus.UNDO;
                            //设置完成时间
                            mphrTaskObject.handleTime = DateTimeHelper.minus.fdt();
                            mPHRTaskService.saveOrModifyTask(mphrTaskObject);
                            Intent intent = new Intent();
                            intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
                            intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_CURRENTDATE);
                            XKappApplication.getInstance().sendBroadcast(intent);
                            Log.e("TaskCalender", "运动未完成" + mphrTaskObject);

                        }
                    });
                }
            };
        }
    },
    /**
     * Built with the seven-argument constructor, with furture and canOpen true. Next to finish and
     * not done, it offers begin, replace and postpone buttons, which are hidden unless the
     * selected day is today.
     */
    WAIT_MOTION_PROFESSIONAL("专业运动待完成", R.drawable.task_listexpandable_item_status_mark, R.layout.task_calendar_itemunfold_test_motion_professional, PHRPrescriptionType.SPORT_PERFESSIONAL, PHRTaskStatus.INGORE, true, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                private PIHealthInfoService mPIHealthInfoService;

                @ServiceInject
                private PHRTaskService phrTaskService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    //获取运动名称
                    String name = phrTaskObject.detail.getSportDetail().getName_level_2().toString().trim();
                    //判断是否是当天  不是当天过期  开始  替换  明天按钮都隐藏
                    boolean judge = !DateTimeHelper.minus.fd().equals(((CalendarSelector) fragment).getThatDay());
                    // DateTimeHelper.minus.fd() with no argument gives today's date text, which is
                    // compared as a string with the selected day. Any difference in the text,
                    // including formatting, counts as not today and hides the three buttons.
                    if (judge) {
                        CompoundDrawablesPressedButton beginButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_motion_begin);
                        CompoundDrawablesPressedButton replaceButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_motion_replace);
                        CompoundDrawablesPressedButton tomorrowButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_motion_tomorrow);
                        beginButton.setVisibility(View.GONE);
                        replaceButton.setVisibility(View.GONE);
                        tomorrowButton.setVisibility(View.GONE);
                    }
                    // Works like the WAIT_MOTION finish button: it reads the tagged task, fills a
                    // missing remind time from the selected day and the current time, and opens
                    // HRSportActivity. Here the type extra is 2.
                    CompoundDrawablesPressedButton sportTaskFinishButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_motion_finished);
                    sportTaskFinishButton.setTag(phrTaskObject);
                    sportTaskFinishButton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PHRTaskObject mphrTaskObject = (PHRTaskObject) v.getTag();
                            Intent intent = new Intent(fragment.getActivity(), HRSportActivity.class);
                            if (mphrTaskObject.remindTime == null) {
                                mphrTaskObject.setRemindTime(
                                        ((CalendarSelector) fragment).getThatDay() + " " + DateTimeHelper.minus.ft()
                                );
                            }
                            intent.putExtra("sportTask", mphrTaskObject);
                            intent.putExtra("flag", "1");
                            intent.putExtra("type", 2);
                            fragment.startActivity(intent);
                        }
                    });
                    CompoundDrawablesPressedButton sportTaskUnfinishButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_motion_unfinish);
                    sportTaskUnfinishButton.setTag(phrTaskObject);
                    sportTaskUnfinishButton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Same not-done handling as WAIT_MOTION: fill in a missing remind
                            // time, set UNDO and handleTime, save through a new PHRTaskSuport, and
                            // broadcast a refresh of the current date.
                            PHRTaskObject mphrTaskObject = (PHRTaskObject) v.getTag();
                            if (mphrTaskObject.remindTime == null) {
                                mphrTaskObject.setRemindTime(
                                        ((CalendarSelector) fragment).getThatDay() + " " + DateTimeHelper.minus.ft()
                                );
                            }

                            PHRTaskService mPHRTaskService = new PHRTaskSuport();
                            mphrTaskObject.status = PHRTaskStatus.UNDO;
                            //设置完成时间
                            mphrTaskObject.handleTime = DateTimeHelper.minus.fdt();
                            mPHRTaskService.saveOrModifyTask(mphrTaskObject);
                            Intent intent = new Intent();
                            intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
                            intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_CURRENTDATE);
                            XKappApplication.getInstance().sendBroadcast(intent);
                            Log.e("TaskCalender", "专业运动未完成" + mphrTaskObject);
                        }
                    });
                    // Builds an exercise request from the sport detail and the health profile, and
                    // launches the screen that matches the sport category. startActivityForResult
                    // is called on the activity, so the result goes to the activity and not to the
                    // fragment.
                    CompoundDrawablesPressedButton sportTaskBeginButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_motion_begin);
                    sportTaskBeginButton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // Only the response class name goes in the intent. The task and the
                            // context are handed to SportResponse through static setters before
                            // the screen starts.
                            intent.putExtra("responseClassName", SportResponse.class.getName());
                            SportResponse.setTask(phrTaskObject);
                            // MET and duration come from the sport detail. The duration is only
                            // the starting sport time, and each branch below replaces it with the
                            // length or interval from its own specialty detail.
                            float met = (float) phrTaskObject.detail.getSportDetail().getMetValue();
                            float sportTime = phrTaskObject.detail.getSportDetail().getDuration();
                            // All three categories read the profile's weight, so a null profile
                            // would throw NullPointerException in any of them.
                            PIHealthInfo object = mPIHealthInfoService.getHealthInfo();
                            SportResponse.setContext(fragment.getActivity());
                            switch (phrTaskObject.detail.getSportDetail().getCategory()) {
                                case AEROBICS: {
                                    // Height and weight are first set as stored. Walking and
                                    // running set the height again below, divided by 100, while
                                    // cycling keeps the stored value.
                                    AerobicExerciseRequest request = new AerobicExerciseRequest();
                                    request.setMet(met);
                                    request.setSportTime(sportTime);
                                    request.setBodyHeight((float) object.getHeightValue());
                                    request.setBodyWeight((float) object.getWeightValue());
                                    // The level-1 codes WALK and RUN go to the running screen. Any
                                    // other aerobic code goes to the cycling screen.
                                    if ("WALK".equals(phrTaskObject.detail.getSportDetail().getCode_level_1()) || "RUN".equals(phrTaskObject.detail.getSportDetail().getCode_level_1())) {
                                        intent.setClass(fragment.getActivity(), AerobicExerciseRunningActivity.class);
                                        // The sport name joins the level-1 and level-2 names with
                                        // no separator between them. The time set just above is
                                        // replaced by the aerobic specialty length.
                                        request.setSportName(phrTaskObject.detail.getSportDetail().getName_level_1() + phrTaskObject.detail.getSportDetail().getName_level_2());
                                        request.setSportTime(phrTaskObject.detail.getSportDetail().getDetail().getSpecialtyaerobics().getLength());
                                        if ("WALK".equals(phrTaskObject.detail.getSportDetail().getCode_level_1())) {

                                            // Walking strengths 0 to 6 are picked by exact match
                                            // on the level-2 name. Example: 中速 gives 1, and a name
                                            // not listed gives 0.
                                            if ("慢速".equals(phrTaskObject.detail.getSportDetail().getName_level_2())) {
                                                request.setSportStrength(0);
                                            } else if ("中速".equals(phrTaskObject.detail.getSportDetail().getName_level_2())) {
                                                request.setSportStrength(1);
                                            } else if ("快速".equals(phrTaskObject.detail.getSportDetail().getName_level_2())) {
                                                request.setSportStrength(2);
                                            } else if ("后退".equals(phrTaskObject.detail.getSportDetail().getName_level_2())) {
                                                request.setSportStrength(3);
                                            } else if ("慢速-轻物".equals(phrTaskObject.detail.getSportDetail().getName_level_2())) {
                                                request.setSportStrength(4);
                                            } else if ("中速-轻物".equals(phrTaskObject.detail.getSportDetail().getName_level_2())) {
                                                request.setSportStrength(5);
                                            } else if ("快速-轻物".equals(phrTaskObject.detail.getSportDetail().getName_level_2())) {
                                                request.setSportStrength(6);
                                            } else {
                                                request.setSportStrength(0);
                                            }

                                        }
                                        if ("RUN".equals(phrTaskObject.detail.getSportDetail().getCode_level_1())) {

                                            // Running strengths run from 7 to 11, and a name not
                                            // listed gives 7. A task has one level-1 code, so at
                                            // most one of these two blocks sets the strength.
                                            if ("慢速".equals(phrTaskObject.detail.getSportDetail().getName_level_2())) {
                                                request.setSportStrength(7);
                                            } else if ("中速".equals(phrTaskObject.detail.getSportDetail().getName_level_2())) {
                                                request.setSportStrength(8);
                                            } else if ("稍快".equals(phrTaskObject.detail.getSportDetail().getName_level_2())) {
                                                request.setSportStrength(9);
                                            } else if ("快速".equals(phrTaskObject.detail.getSportDetail().getName_level_2())) {
                                                request.setSportStrength(10);
                                            } else if ("中速椭圆机运动".equals(phrTaskObject.detail.getSportDetail().getName_level_2())) {
                                                request.setSportStrength(11);
                                            } else {
                                                request.setSportStrength(7);
                                            }

                                        }

                                        // Walking and running use the profile height, in metres
                                        // as the running screen reads it, and weight.
                                        request.setBodyHeight((float) object.getHeightValue() / 100);
                                        // Example: a stored height of 170 is sent as 1.7. The
                                        // request is put in the intent, keyed by its class name,
                                        // only after every field has been set.
                                        intent.putExtra(AerobicExerciseRequest.class.getName(), request);


                                    } else {
                                        // The cycling screen gets the stored height unchanged,
                                        // plus the same combined name and specialty length as the
                                        // running screen.
                                        intent.setClass(fragment.getActivity(), AerobicExerciseCyclingActivity.class);
                                        request.setSportName(phrTaskObject.detail.getSportDetail().getName_level_1() + phrTaskObject.detail.getSportDetail().getName_level_2());
                                        request.setSportTime(phrTaskObject.detail.getSportDetail().getDetail().getSpecialtyaerobics().getLength());
                                        intent.putExtra(AerobicExerciseRequest.class.getName(), request);
                                    }
                                    // Request code 0 is also used by the strength branch, while
                                    // the flexibility branch uses 1, so a result handler can tell
                                    // flexibility apart but not aerobic from strength.
                                    fragment.getActivity().startActivityForResult(intent, 0);
                                }
                                break;
                                case FLEXIBLE: {
                                    // Flexibility requests carry weight but no height. The sport
                                    // time is replaced by the flexible specialty length, the
                                    // specialty time becomes the group count, and its interval
                                    // becomes the interval time.
                                    FlexibilityExerciseRequest flexRequest = new FlexibilityExerciseRequest();
                                    flexRequest.setMet(met);
                                    flexRequest.setSportTime(sportTime);
                                    flexRequest.setBodyWeight((float) object.getWeightValue());
                                    flexRequest.setSportName(phrTaskObject.detail.getSportDetail().getName_level_2());
                                    flexRequest.setSportTime(phrTaskObject.detail.getSportDetail().getDetail().getSpecialtyflexible().getLength());
                                    flexRequest.setSportGroup(phrTaskObject.detail.getSportDetail().getDetail().getSpecialtyflexible().getTime());
                                    flexRequest.setSportIntervalTime(phrTaskObject.detail.getSportDetail().getDetail().getSpecialtyflexible().getInterval());
                                    // TaskCalendarUtil turns the sport detail's video information
                                    // into the object that the request carries.
                                    flexRequest.setSportVideo(TaskCalendarUtil.sportVideoObjectTransformLocalToStorehouse(phrTaskObject.detail.getSportDetail()));
                                    intent.setClass(fragment.getActivity(), FlexibilityExerciseActivity.class);
                                    intent.putExtra(FlexibilityExerciseRequest.class.getName(), flexRequest);
                                    fragment.getActivity().startActivityForResult(intent, 1);
                                }
                                break;
                                case STRENGTH: {
                                    // Strength requests carry weight but no height. The push-up
                                    // and squat cases differ from the others only in the
                                    // StrengthType and the screen class chosen.
                                    StrengthRequest strengthRequest = new StrengthRequest();
                                    //设置代谢
                                    strengthRequest.setMet(met);
                                    // The duration is put in the interval field first. The
                                    // strength specialty interval set further down always
                                    // overwrites it, so the final request holds the specialty
                                    // interval.
                                    strengthRequest.setSportIntervalTime(sportTime);
                                    strengthRequest.setBodyWeight((float) object.getWeightValue());
                                    // Three CHEST item codes pick the push-up type and screen, one
                                    // LOWER_LIMB code picks squat, and one ABDOMEN code picks
                                    // crunches. Every other combination becomes OTHERS on the
                                    // general strength screen.
                                    if ("CHEST".equals(phrTaskObject.detail.getSportDetail().getCode_level_1()) && "xk_exercise_item_k00018".equals(phrTaskObject.detail.getSportDetail().getCode_level_2())) {
                                        strengthRequest.setSportType(StrengthType.PUSHUP);
                                        intent.setClass(fragment.getActivity(), StrengthPushUpActivity.class);
                                    } else if ("CHEST".equals(phrTaskObject.detail.getSportDetail().getCode_level_1()) && "xk_exercise_item_k00019".equals(phrTaskObject.detail.getSportDetail().getCode_level_2())) {
                                        strengthRequest.setSportType(StrengthType.PUSHUP);
                                        intent.setClass(fragment.getActivity(), StrengthPushUpActivity.class);
                                    } else if ("CHEST".equals(phrTaskObject.detail.getSportDetail().getCode_level_1()) && "xk_exercise_item_k00007".equals(phrTaskObject.detail.getSportDetail().getCode_level_2())) {
                                        strengthRequest.setSportType(StrengthType.PUSHUP);
                                        intent.setClass(fragment.getActivity(), StrengthPushUpActivity.class);
                                        //如果是这个运动就是深蹲
                                    } else if ("LOWER_LIMB".equals(phrTaskObject.detail.getSportDetail().getCode_level_1()) && "xk_exercise_item_k00031".equals(phrTaskObject.detail.getSportDetail().getCode_level_2())) {
                                        strengthRequest.setSportType(StrengthType.SQUAT);
                                        intent.setClass(fragment.getActivity(), StrengthActivity.class);
                                        //如果是这个运动就是仰卧起坐
                                    } else if ("ABDOMEN".equals(phrTaskObject.detail.getSportDetail().getCode_level_1()) && "xk_exercise_item_k00050".equals(phrTaskObject.detail.getSportDetail().getCode_level_2())) {
                                        strengthRequest.setSportType(StrengthType.CRUNCHES);
                                        intent.setClass(fragment.getActivity(), StrengthActivity.class);
                                    } else {
                                        strengthRequest.setSportType(StrengthType.OTHERS);
                                        intent.setClass(fragment.getActivity(), StrengthActivity.class);
                                        Log.i("TsakExpandablelist", "TsakExpandablelist");
                                    }
                                    // The group count comes from getGourp, the interval from
                                    // getInterval and the number from getTime, all in the strength
                                    // specialty detail.
                                    strengthRequest.setSportName(phrTaskObject.detail.getSportDetail().getName_level_1() + phrTaskObject.detail.getSportDetail().getName_level_2());
                                    strengthRequest.setSportGroup(phrTaskObject.detail.getSportDetail().getDetail().getSpecialtystrength().getGourp());
                                    strengthRequest.setSportIntervalTime(phrTaskObject.detail.getSportDetail().getDetail().getSpecialtystrength().getInterval());
                                    strengthRequest.setSportNumber(phrTaskObject.detail.getSportDetail().getDetail().getSpecialtystrength().getTime());
                                    strengthRequest.setSportVideo(TaskCalendarUtil.sportVideoObjectTransformLocalToStorehouse(phrTaskObject.detail.getSportDetail()));
                                    intent.putExtra(StrengthRequest.class.getName(), strengthRequest);
                                    fragment.getActivity().startActivityForResult(intent, 0);
                                }
                                break;
                                // For any other category nothing is started, although
                                // SportResponse has already received the task and the context.
                                default:
                                    break;
                            }
                        }
                    });
                    // Replacing a sport needs a network connection. Without one, only a toast is
                    // shown.
                    CompoundDrawablesPressedButton sportTaskReplaceButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_motion_replace);
                    sportTaskReplaceButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ConnectionDetector.isConnectingToInternet(fragment.getActivity())) {
                                Intent intent = new Intent(fragment.getActivity(), HRSoprtReplaceActivity.class);
                                intent.putExtra("PHRTaskObject", phrTaskObject);

                                fragment.startActivity(intent);
                            } else {
                                Toast.showToast(fragment.getActivity(), "无网络时无法进行此操作。");
                            }
                        }
                    });
                    // Postpones the task from the selected day. What counts as postponable is left
                    // to the annotated task service.
                    CompoundDrawablesPressedButton sportTaskTomorrowButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.task_calendar_motion_tomorrow);
                    sportTaskTomorrowButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When isPostponeAble refuses, a toast explains why and nothing is
                            // saved or broadcast.
                            if (!phrTaskService.isPostponeAble(phrTaskObject)) {
                                Toast.showToast(fragment.getActivity(), "不满足推迟任务条件无法推迟");
                            } else {
                                CalendarSelector mTaskCalendarFragment = (CalendarSelector) fragment;
                                try {
                                    // A task that has not been saved yet is saved before
                                    // postponing, so that it has a taskId. The broadcast here uses
                                    // REFRESH_ALLWEEK, unlike the REFRESH_CURRENTDATE used for "not done".
                                    if (phrTaskObject.taskId == null) {
                                        phrTaskService.saveOrModifyTask(phrTaskObject);
                                    }
                                    // The postpone target is the selected day, parsed with
                                    // DateTimeHelper.minus.fd. If that throws ParseException, the
                                    // exception is only logged and the broadcast is skipped,
                                    // although a task saved just above stays saved.
                                    phrTaskService.postponeTask(phrTaskObject, DateTimeHelper.minus.fd(mTaskCalendarFragment.getThatDay()));
                                    Intent intent = new Intent();
                                    intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
                                    intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_ALLWEEK);
                                    XKappApplication.getInstance().sendBroadcast(intent);
                                } catch (ParseException e) {
                                    Log.e("postponeTask", "ParseException", e);
                                }
                            }
                        }
                    });
                }
            };
        }
    },
    /**
     * valueOf picks this when an open diet task's remind time falls before the last second of
     * today and its diet detail has option type OPTION_VALUE. WAIT_DIET2 covers every other option
     * type, with a different layout and the same click handling.
     */
    WAIT_DIET("饮食录入", R.drawable.task_listexpandable_item_status_mark, R.layout.task_calendar_itemunfold_test_diet, PHRPrescriptionType.DIET, PHRTaskStatus.INGORE, false, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                PHRTaskService mPHRTaskService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    CompoundDrawablesPressedButton openDietInput = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.openDietInput);
                    openDietInput.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The task is saved as a one-element list only when hasTask says the
                            // service does not have it yet, so a task the service already holds is
                            // not saved again on each tap.
                            if (!mPHRTaskService.hasTask(phrTaskObject)) {
                                List<PHRTaskObject> mPHRTaskObject = new ArrayList<PHRTaskObject>();
                                mPHRTaskObject.add(phrTaskObject);
                                mPHRTaskService.saveTasks(mPHRTaskObject);
                            }
                            Intent intent = new Intent(fragment.getActivity(), HRDietActivity.class);
                            Bundle bundle = new Bundle();
                            // The task goes as a Serializable under hrdietTask. putExtras merges
                            // the bundle into the intent that already holds flag "1", so both
                            // reach HRDietActivity.
                            bundle.putSerializable("hrdietTask", phrTaskObject);
                            intent.putExtra("flag", "1");
                            intent.putExtras(bundle);
                            fragment.getActivity().startActivity(intent);
                        }
                    });
                }
            };
        }
    },
    /**
     * The counterpart of WAIT_DIET for diet details whose option type is not OPTION_VALUE. Only
     * the layout resource differs.
     */
    WAIT_DIET2("饮食录入", R.drawable.task_listexpandable_item_status_mark, R.layout.task_calendar_itemunfold_test_diet2, PHRPrescriptionType.DIET, PHRTaskStatus.INGORE, false, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                PHRTaskService mPHRTaskService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    CompoundDrawablesPressedButton openDietInput = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.openDietInput);
                    openDietInput.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!mPHRTaskService.hasTask(phrTaskObject)) {
                                List<PHRTaskObject> mPHRTaskObject = new ArrayList<PHRTaskObject>();
                                mPHRTaskObject.add(phrTaskObject);
                                mPHRTaskService.saveTasks(mPHRTaskObject);
                            }
                            Intent intent = new Intent(fragment.getActivity(), HRDietActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("hrdietTask", phrTaskObject);
                            intent.putExtra("flag", "1");
                            intent.putExtras(bundle);
                            fragment.getActivity().startActivity(intent);
                        }
                    });
                }
            };
        }
    },
    /**
     * valueOf picks this for an INGORE inspection task whose remind time falls before the last
     * second of today. It is built with furture and canOpen true.
     */
    WAIT_INSPECTION("检查检验待完成", R.drawable.task_listexpandable_item_status_mark, R.layout.task_calendar_itemunfold_test_inspection, PHRPrescriptionType.INSPECTION, PHRTaskStatus.INGORE, true, true) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {
                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    CompoundDrawablesPressedButton inspectionTaskFinishButton = (CompoundDrawablesPressedButton) optionView.findViewById(R.id.openInspectionInput);
                    inspectionTaskFinishButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Recording an inspection needs a network connection. The result comes
                            // back to the fragment with request code INSPECTION_REQUESTCODE.
                            if (ConnectionDetector.isConnectingToInternet(fragment.getActivity())) {
                                Intent intent = new Intent(fragment.getActivity(), CheckInspectionRecordsInputActivity.class);
                                intent.putExtra("PHRTaskObject", phrTaskObject);
                                intent.putExtra("PictureRecordType", PictureRecordType.INSPECTION);
                                fragment.startActivityForResult(intent, TaskCalendarActivity.INSPECTION_REQUESTCODE);
                            } else {
                                Toast.showToast(fragment.getActivity(), "无网络时无法进行此操作。");
                            }
                        }
                    });
                }
            };
        }
    },
    /**
     * Built with the eight-argument constructor and alreadyReached false, as the other
     * NONATTAINMENT constants are. It reuses the UNDO_DIET layout and shows the recorded answer
     * together with 未达标.
     */
    NONATTAINMENT_DIET("饮食未达标", R.drawable.task_listexpandable_item_status_non_done, R.layout.task_calendar_itemunfold_unfinished_diet, PHRPrescriptionType.DIET, PHRTaskStatus.FINISH, true, true, false) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                private DMDietRecordService dietRecordService;


                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    List<DMDietRecordObject> dietRecordObjects = dietRecordService.getDietRecordById(phrTaskObject.phrRecordId);
                    // When no record is found nothing is written at all, whereas DONE_DIET shows a
                    // not-found message.
                    if (dietRecordObjects != null && !dietRecordObjects.isEmpty()) {
                        TextView answer = (TextView) optionView.findViewById(R.id.task_calendar_diet_unfinish_answer);
                        TextView result = (TextView) optionView.findViewById(R.id.task_calendar_diet_unfinish_result);
                        DMDietRecordObject object = dietRecordObjects.get(0);
                        String answerStr = object.getResult();
                        //饮食答案类型
                        switch (object.getOptionType()) {
                            //单选
                            case RADIO:
                                if (answerStr != null && !answerStr.isEmpty()) {
                                    // Same extraction of the second comma-separated part as in
                                    // DONE_DIET, with the same exception when a non-empty result
                                    // has no comma.
                                    answerStr = object.getResult().split("[,]")[1];
                                }
                                List<String> goalOption = phrTaskObject.detail.getDietDetail().getGoalOption();
                                String standardStr = null;
                                if (goalOption != null && !goalOption.isEmpty()) {
                                    standardStr = goalOption.get(0);
                                }
                                answer.setText(answerStr);
                                break;
                            //选项数值
                            case OPTION_VALUE:
                                Integer answerNum = Integer.valueOf(object.getValue());
                                answer.setText(answerNum + "%");
                                break;
                        }
                        result.setText("未达标");
                    }
                }
            };
        }
    },
    /**
     * valueOf picks this for a finished sport task with reachTarget false. It shares DONE_MOTION's
     * layout and binding, but leaves the views empty when no record is found.
     */
    NONATTAINMENT_MOTION("运动未达标", R.drawable.task_listexpandable_item_status_non_done, R.layout.task_calendar_itemunfold_done_motion, PHRPrescriptionType.SPORT, PHRTaskStatus.FINISH, true, true, false) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                private SMSportRecordService sportRecordService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    TextView timeTextView = (TextView) optionView.findViewById(R.id.task_calendar_professional_motion_time_begin);
                    TextView feelingTextView = (TextView) optionView.findViewById(R.id.task_calendar_professional_motion_feeling);
                    SMSportObject sport = sportRecordService.getSportObjectById(phrTaskObject.phrRecordId);
                    if (sport != null) {
                        String testTime = sport.getTestTime();
                        testTime = testTime.substring(testTime.indexOf(" ") + 1, testTime.lastIndexOf(":"));
                        timeTextView.setText("开始时间：" + testTime);
                        feelingTextView.setText(sport.getFeel().getName());
                    }
                }

            };
        }
    },
    /**
     * valueOf picks this for a finished professional sport task with reachTarget false. It shares
     * DONE_MOTION_PROFESSIONAL's layout and ids.
     */
    NONATTAINMENT_PROFESSIONAL("专业运动未达标", R.drawable.task_listexpandable_item_status_non_done, R.layout.task_calendar_itemunfold_done_motion_professional, PHRPrescriptionType.SPORT_PERFESSIONAL, PHRTaskStatus.FINISH, true, true, false) {
        @Override
        public OptionView createOptionViewHelper() {
            return new OptionView() {

                @ServiceInject
                private SMSportRecordService sportRecordService;

                @Override
                protected void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) {
                    TextView timeTextView = (TextView) optionView.findViewById(R.id.task_calendar_motion_time_begin);
                    TextView feelingTextView = (TextView) optionView.findViewById(R.id.task_calendar_motion_feeling);
                    SMSportObject sport = sportRecordService.getSportObjectById(phrTaskObject.phrRecordId);
                    if (sport != null) {
                        String testTime = sport.getTestTime();
                        testTime = testTime.substring(testTime.indexOf(" ") + 1, testTime.lastIndexOf(":"));
                        timeTextView.setText("开始时间：" + testTime);
                        feelingTextView.setText(sport.getFeel().getName());
                    }
                }

            };
        }
    };

    /**
     * Returns 2 unless a check fails. A numeric answer outside the closed range from scopeStart to
     * scopeEnd gives 0. Without a number, a text answer that differs from standardStr gives 0.
     * With neither, the result is 1. Example: answer 70 with range 60 to 100 gives 2, and 50 gives
     * 0. A non-null answer with a null bound throws NullPointerException when the bound is
     * unboxed.
     */
    private static int getStandardValue(Integer answerNum, Integer scopeStart, Integer scopeEnd, String answerStr, String standardStr) {
        int i = 2;
        if (answerNum != null) {
            if (answerNum < scopeStart || answerNum > scopeEnd) {
                i = 0;
            }
        } else if (answerStr != null) {
            if (!answerStr.equals(standardStr)) {
                i = 0;
            }
        } else {
            i = 1;
        }
        return i;
    }

    /**
     * Opens HRBloodSugarEntryActivity from the fragment's activity, passing the task and the
     * entrance type. The only caller passes 1.
     */
    @SuppressLint("NewApi")
    private static void bloodGlucoseEntryChoose(Fragment fragment, PHRTaskObject phrTaskObject, int type) {
        Intent intent = new Intent(fragment.getActivity(), HRBloodSugarEntryActivity.class);
        intent.putExtra("phrTaskObject", phrTaskObject);
        intent.putExtra("entranceType", type);
        fragment.getActivity().startActivity(intent);
    }

    /**
     * Opens HRBloodPressureEntryActivity with the task and the entrance type, in the same way as
     * the blood sugar version. The only caller passes 1.
     */
    @SuppressLint("NewApi")
    private static void bloodPressureEntryChoose(Fragment fragment, PHRTaskObject phrTaskObject, int type) {
        Intent intent = new Intent(fragment.getActivity(), HRBloodPressureEntryActivity.class);
        intent.putExtra("phrTaskObject", phrTaskObject);
        intent.putExtra("entranceType", type);
        fragment.getActivity().startActivity(intent);
    }

    /**
     * Label for the row, returned by getTypeName.
     */
    private final String typeName;
    /**
     * Drawable for the status icon. The weekly monitoring constants pass 0 here.
     */
    private final int statusIconResource;
    /**
     * Layout that setupOptionView inflates for every helper of this constant.
     */
    private final int statusLayoutResource;
    private final PHRPrescriptionType mPHRPrescriptionType;
    private final PHRTaskStatus mPHRTaskStatus;
    /**
     * Returned by isFurture. The task-type constructor always sets it to true, and the other
     * constants pass it in or default it to false.
     */
    private final boolean furture;
    private final boolean canOpen;
    /**
     * TIME for every constant except the weekly monitoring ones, which pass L_DAY, L_DAY_PAIRING,
     * L_TIME or L_DAY_CONTINUOUS.
     */
    private final PHRTaskType mPHRTaskType;
    /**
     * false only for the three NONATTAINMENT constants, the only ones that use the eight-argument
     * constructor. Every other constructor passes true.
     */
    private final boolean alreadyReached;
    @ServiceInject
    private PHRPrescriptionService phrPrescriptionService;

    /**
     * Opens MakingScheduleActivity with intoType typeForTask, the task itself, the detail type
     * label given by the caller, and the task's prescriptionId as a separate extra.
     */
    private static void openMakingSchedule(Fragment fragment, PHRTaskObject phrTaskObject, String type) {
        Intent intent = new Intent(fragment.getActivity(), MakingScheduleActivity.class);
        intent.putExtra("intoType", "typeForTask");
        intent.putExtra("phrTaskObject", phrTaskObject);
        intent.putExtra("prescriptionDetailTypeName", type);
        intent.putExtra("prescriptionId", phrTaskObject.prescriptionId);
        fragment.getActivity().startActivity(intent);
    }

    /**
     * Used by the weekly monitoring constants. It sets furture, canOpen and alreadyReached to true
     * and keeps the given task type.
     */
    TaskExpandableListItemType(String typeName, int statusIconResource, int statusLayoutResource, PHRPrescriptionType mPHRPrescriptionType, PHRTaskStatus mPHRTaskStatus, PHRTaskType mPHRTaskType) {
        this(typeName, statusIconResource, statusLayoutResource, mPHRPrescriptionType, mPHRTaskStatus, true, true, mPHRTaskType, true);
    }

    /**
     * Used by the WAIT constants that pass a single boolean. canOpen and alreadyReached are true,
     * and the task type is TIME.
     */
    TaskExpandableListItemType(String typeName, int statusIconResource, int statusLayoutResource, PHRPrescriptionType mPHRPrescriptionType, PHRTaskStatus mPHRTaskStatus, boolean furture) {
        this(typeName, statusIconResource, statusLayoutResource, mPHRPrescriptionType, mPHRTaskStatus, furture, true, PHRTaskType.TIME, true);
    }

    /**
     * Same defaults as the constructor above, with furture false.
     */
    TaskExpandableListItemType(String typeName, int statusIconResource, int statusLayoutResource, PHRPrescriptionType mPHRPrescriptionType, PHRTaskStatus mPHRTaskStatus) {
        this(typeName, statusIconResource, statusLayoutResource, mPHRPrescriptionType, mPHRTaskStatus, false, true, PHRTaskType.TIME, true);
    }

    /**
     * Used by most constants. The task type is TIME and alreadyReached is true.
     */
    TaskExpandableListItemType(String typeName, int statusIconResource, int statusLayoutResource, PHRPrescriptionType mPHRPrescriptionType, PHRTaskStatus mPHRTaskStatus, boolean furture, boolean canOpen) {
        this(typeName, statusIconResource, statusLayoutResource, mPHRPrescriptionType, mPHRTaskStatus, furture, canOpen, PHRTaskType.TIME, true);
    }

    /**
     * Used only by the NONATTAINMENT constants, so that they can pass alreadyReached false.
     */
    TaskExpandableListItemType(String typeName, int statusIconResource, int statusLayoutResource, PHRPrescriptionType mPHRPrescriptionType, PHRTaskStatus mPHRTaskStatus, boolean furture, boolean canOpen, boolean alreadyReached) {
        this(typeName, statusIconResource, statusLayoutResource, mPHRPrescriptionType, mPHRTaskStatus, furture, canOpen, PHRTaskType.TIME, alreadyReached);
    }

    /**
     * All the other constructors end here, so every field is set exactly once.
     */
    TaskExpandableListItemType(String typeName, int statusIconResource, int statusLayoutResource, PHRPrescriptionType mPHRPrescriptionType, PHRTaskStatus mPHRTaskStatus, boolean furture, boolean canOpen, PHRTaskType mPHRTaskType, boolean alreadyReached) {
        this.typeName = typeName;
        this.statusIconResource = statusIconResource;
        this.statusLayoutResource = statusLayoutResource;
        this.mPHRPrescriptionType = mPHRPrescriptionType;
        this.mPHRTaskStatus = mPHRTaskStatus;
        this.furture = furture;
        this.canOpen = canOpen;
        this.mPHRTaskType = mPHRTaskType;
        this.alreadyReached = alreadyReached;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getStatusIconResource() {
        return statusIconResource;
    }

    public boolean isCanOpen() {
        return canOpen;
    }

    public boolean isFurture() {
        return furture;
    }

    public PHRTaskType getmPHRTaskType() {
        return mPHRTaskType;
    }

    /**
     * Overloads the compiler-generated valueOf(String) by parameter type. Calls are serialized on
     * the enum class. Dated cases parse remindTime with DateTimeHelper.minus.fdt, and a
     * ParseException reaches the caller, except in the diet case. A task type or status that
     * matches no case gives null.
     */
    public static synchronized TaskExpandableListItemType valueOf(PHRTaskObject mObject) throws ParseException {
        //处理每个类型
        switch (mObject.getType()) {
            case MEDICATION:
                // A null status throws NullPointerException, because Java cannot switch on a null
                // enum reference.
                switch (mObject.status) {
                    case FINISH:
                        return DONE_MEDICATION;
                    case UNDO:
                        return UNDO_MEDICATION;
                    case INGORE:
                        Date mdate = DateTimeHelper.minus.fdt(mObject.remindTime);
                        return mdate.getTime() <= System.currentTimeMillis() ? WAIT_MEDICATION : TODO_MEDICATION;
                    default:
                        break;
                }
                // any other status continues with the sport handling below
            case SPORT:
                // Checked before the status, so a sport task without a remind time is WAIT_MOTION
                // even when it is finished or undone.
                if (mObject.remindTime == null) {
                    return WAIT_MOTION;
                }
                switch (mObject.status) {
                    case FINISH:
                        // The reachTarget flag decides between the done row and the not-reached
                        // row.
                        return mObject.reachTarget ? DONE_MOTION : NONATTAINMENT_MOTION;
                    case UNDO:
                        return UNDO_MOTION;
                    case INGORE:
                        Date mdate = null;
                        if (mObject.remindTime != null && mObject.taskType != PHRTaskType.DAY) {
                            if (mObject.remindTime != null) mdate = DateTimeHelper.minus.fdt(mObject.remindTime);
                            if (mdate.getTime() <= System.currentTimeMillis()) {
                                return WAIT_MOTION;
                            } else {
                                return TODO_MOTION;
                            }
                        } else if (mObject.taskType == PHRTaskType.DAY) {
                            if (mObject.remindTime != null) mdate = DateTimeHelper.minus.fdt(mObject.remindTime);
                            Date mdate2 = DateTimeHelper.minus.fdt(DateTimeHelper.minus.fd() + " 23:59:59");
                            return mdate.getTime() < mdate2.getTime() ? WAIT_MOTION : TODO_MOTION;
                        }
                        return WAIT_MOTION;
                    default:
                        return null;
                }
            case SPORT_PERFESSIONAL:
                // Same order of checks as SPORT: a missing remind time, then the status, then the
                // DAY or non-DAY time comparison, giving the professional constants.
                if (mObject.remindTime == null) {
                    return WAIT_MOTION_PROFESSIONAL;
                }
                switch (mObject.status) {
                    case FINISH:
                        return mObject.reachTarget ? DONE_MOTION_PROFESSIONAL : NONATTAINMENT_PROFESSIONAL;
                    case UNDO:
                        return UNDO_MOTION_PROFESSIONAL;
                    case INGORE:
                        Date mdate = null;
                        if (mObject.remindTime != null && mObject.taskType != PHRTaskType.DAY) {
                            if (mObject.remindTime != null) mdate = DateTimeHelper.minus.fdt(mObject.remindTime);
                            if (mdate.getTime() <= System.currentTimeMillis()) {
                                return WAIT_MOTION_PROFESSIONAL;
                            } else {
                                return TODO_MOTION_PROFESSIONAL;
                            }
                        } else if (mObject.taskType == PHRTaskType.DAY) {
                            if (mObject.remindTime != null) mdate = DateTimeHelper.minus.fdt(mObject.remindTime);
                            Date mdate2 = DateTimeHelper.minus.fdt(DateTimeHelper.minus.fd() + " 23:59:59");
                            return mdate.getTime() < mdate2.getTime() ? WAIT_MOTION_PROFESSIONAL : TODO_MOTION_PROFESSIONAL;
                        }
                        return WAIT_MOTION_PROFESSIONAL;
                    default:
                        return null;
                }
            // Diet tasks have no INGORE case of their own. Every status other than FINISH and UNDO
            // goes through the default branch.
            case DIET:
                switch (mObject.status) {
                    case FINISH:
                        return mObject.reachTarget ? DONE_DIET : NONATTAINMENT_DIET;
                    case UNDO:
                        return UNDO_DIET;
                    default:
                        try {
                            Date mdate = DateTimeHelper.minus.fdt(mObject.remindTime);
                            Date mdate2 = DateTimeHelper.minus.fdt(DateTimeHelper.minus.fd() + " 23:59:59");
                            if (mdate.getTime() < mdate2.getTime()) {
                                try {
                                    DMDietDetail mDMDietDetail = mObject.detail.getDietDetail();
                                    return mDMDietDetail.getOptionType() == DMOptionType.OPTION_VALUE ? WAIT_DIET : WAIT_DIET2;
                                } catch (Exception e) {
                                    return TODO_DIET;
                                }
                            }
                            return TODO_DIET;
                        } catch (Exception e) {
                            return TODO_DIET;
                        }
                }
            case INSPECTION:
                switch (mObject.status) {
                    case FINISH:
                        return DONE_INSPECTION;
                    case UNDO:
                        return UNDO_INSPECTION;
                    case INGORE:
                        // Inspection tasks become due for the whole day: any remind time before
                        // the last second of today gives WAIT_INSPECTION, even one later today.
                        Date mdate = DateTimeHelper.minus.fdt(mObject.remindTime);
                        Date mdate2 = DateTimeHelper.minus.fdt(DateTimeHelper.minus.fd() + " 23:59:59");
                        return mdate.getTime() < mdate2.getTime() ? WAIT_INSPECTION : TODO_INSPECTION;
                    default:
                        return null;
                }
            case BLOODPRESSURE:
                // Only WEEK tasks are checked here. A DAY or DAY_CONTINUOUS detail sends them to a
                // monitoring row whatever their status, and any other detail type continues to the
                // status switch. A null task type throws NullPointerException.
                switch (mObject.taskType) {
                    case WEEK:
                        // A WEEK blood pressure task without blood pressure detail throws
                        // NullPointerException here, and nothing in this method catches it.
                        BGPBloodPressureType mBGPBloodPressureType = mObject.detail.getBloodPressureDetail().getType();
                        switch (mBGPBloodPressureType) {
                            case DAY:
                                return TODO_DAYS_BONITORING_BLOOD_PRESSURE;
                            case DAY_CONTINUOUS:
                                return TODO_TIMES_CONSECUTIVEx_BLOOD_PRESSURE;
                            default:
                                break;
                        }
                        break;
                }
                switch (mObject.status) {
                    case FINISH:
                        return DONE_MEASURE_BLOOD_PRESSURE;
                    case UNDO:
                        return UNDO_MEASURE_BLOOD_PRESSURE;
                    case INGORE:
                        Date mdate = DateTimeHelper.minus.fdt(mObject.remindTime);
                        return mdate.getTime() <= System.currentTimeMillis() ? WAIT_MEASURE_BLOOD_PRESSURE : TODO_MEASURE_BLOOD_PRESSURE;
                    default:
                        break;
                }
                // any other status continues with the blood sugar handling below
            case BLOODSUGAR:
                switch (mObject.taskType) {
                    case WEEK:
                        BGMBloodSugarType mBGMBloodSugarType = mObject.detail.getBloodSugarDetail().getType();
                        switch (mBGMBloodSugarType) {
                            case DAY:
                            case DAY_PAIRING:
                                return TODO_DAYS_BONITORING_BLOOD_GLUCOSE;
                            case DAY_CONTINUOUS:
                                return TODO_TIMES_CONSECUTIVEx_BLOOD_GLUCOSE;
                            case TIME:
                                return TODO_TIMES_BONITORING_BLOOD_GLUCOSE;
                            case USER_DEFINED:
                                return TODO_MEASURE_BLOOD_GLUCOSE;
                            default:
                                break;
                        }
                        break;
                }
                // Reached by blood sugar tasks that are not sent to a weekly row, and by blood
                // pressure tasks whose status is none of FINISH, UNDO and INGORE. For the latter,
                // the same statuses then give the blood sugar result, which for such a status is
                // null.
                switch (mObject.status) {
                    case FINISH:
                        return DONE_MEASURE_BLOOD_GLUCOSE;
                    case UNDO:
                        return UNDO_MEASURE_BLOOD_GLUCOSE;
                    case INGORE:
                        Date mdate = DateTimeHelper.minus.fdt(mObject.remindTime);
                        return mdate.getTime() <= System.currentTimeMillis() ? WAIT_MEASURE_BLOOD_GLUCOSE : TODO_MEASURE_BLOOD_GLUCOSE;
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    /**
     * Copies each period's label into a new list, keeping the order. With blood true, the label
     * 早餐前 is replaced by PHRRemindPeriod.BEFORE_BREAKFAST_BLOOD. Example: labels 早餐前 and another
     * label give BEFORE_BREAKFAST_BLOOD followed by that other label. A null list throws
     * NullPointerException.
     */
    private static List<String> peridosToString(List<PHRRemindPeriod> periods, boolean blood) {
        List<String> list = new ArrayList<String>();
        for (PHRRemindPeriod period : periods) {
            // The label is compared first, so a period with a null label throws
            // NullPointerException here even when blood is false.
            if (period.getLabel().equals("早餐前") && blood) {
                list.add(PHRRemindPeriod.BEFORE_BREAKFAST_BLOOD);
            } else {
                list.add(period.getLabel());
            }
        }
        return list;
    }

    /**
     * Adds one horizontal row per group of count labels to linearLayout. Rows are added on top of
     * any rows already there. A null or empty list adds nothing.
     */
    private static void addPeriods(LinearLayout linearLayout, List<String> list, Context ctx, int count) {
        if (list != null && list.size() != 0) {
            // The row count is the list size divided by count, rounded up. Example: five labels
            // with count 2 give 2 plus 1, that is 3 rows. With the count of 1 that every caller
            // here passes, there is one row per label.
            int tr = list.size() / count;
            if (list.size() % count != 0) tr++;

            for (int i = 0; i < tr; i++) {
                LinearLayout trLayout = new LinearLayout(ctx);
                trLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each row gets exactly one TextView, whose weight of 1.0 and width of 0 make it
                // fill the row.
                for (int j = 0; j < 1; j++) {
                    LinearLayout.LayoutParams tdlayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    TextView textView = new TextView(ctx);
                    textView.setTextSize(18);
                    // With count 1, index equals the row number i, so row i shows label i. The
                    // guard leaves a cell blank if the index runs past the list.
                    int index = count * i + j;
                    if (index < list.size()) {
                        textView.setText(list.get(count * i + j));
                    } else
                        textView.setText("");
                    textView.setPadding(8, 3, 0, 3);
                    textView.setGravity(Gravity.LEFT);
                    // The text size of 18 is in scaled pixels, the unit of the one-argument
                    // setTextSize. The padding is in raw pixels, and the text colour comes from
                    // the common_white resource.
                    textView.setTextColor(ctx.getResources().getColor(R.color.common_white));
                    trLayout.addView(textView, tdlayoutParams);
                }
                linearLayout.addView(trLayout, layoutParams);
            }
        }
    }


    /**
     * Each constant returns a new helper from this method. Callers are expected to call
     * setupOptionView on it once per row that they fill in.
     */
    public abstract OptionView createOptionViewHelper();

    /**
     * An inner, non-static class, so each helper is tied to the enum constant that created it and
     * reads that constant's statusLayoutResource in setupOptionView.
     */
    public abstract class OptionView {
        /**
         * Hands the new helper to XKApplication.initService while the subclass is being built. The
         * annotated subclass fields have no initializers, so Java does not reset them after this
         * superclass constructor returns.
         */
        public OptionView() {
            XKApplication.initService(this);
        }

        public View setupOptionView(Fragment fragment, ViewGroup parentView, PHRTaskObject phrTaskObject) throws ParseException {
            // With a non-null parentView, View.inflate attaches the layout to it and returns
            // parentView itself. The lookups in setOptionView therefore search the whole parent,
            // not only the new layout.
            View optionView = View.inflate(fragment.getActivity(), statusLayoutResource, parentView);
            setOptionView(fragment, optionView, phrTaskObject);
            return optionView;
        }

        /**
         * Each constant fills in its inflated views here. Implementations that parse stored times
         * let ParseException through to the caller of setupOptionView.
         */
        protected abstract void setOptionView(Fragment fragment, View optionView, PHRTaskObject phrTaskObject) throws ParseException;
    }
}
