/*
 * Chooses which reminder helper to build for a task. The choice uses the prescription type first,
 * then the task type, then the measurement type stored in the task detail. Only some weekly
 * blood-pressure and blood-sugar tasks get a helper, and every other combination returns null.
 * Each helper receives the same context, task and view so it can read its fields from that view.
 */
package cyvofen.cdpm.patient.reminder;

import android.content.Context;
import android.view.View;

import cyvofen.service.bloodglucose.BGMBloodSugarType;
import cyvofen.service.bloodpressure.BGPBloodPressureType;
import cyvofen.service.task.PHRTaskObject;

public class DayTaskReminderDialogViewFactory {
    public static DayTaskReminderDialogBaseView getDayTaskReminderDialog(Context mContext,
            PHRTaskObject mPHRTaskObject, View view) {
        switch (mPHRTaskObject.getType()) {
            case BLOODPRESSURE:
                switch (mPHRTaskObject.taskType) {
                    case WEEK:
                        // The detail is read only for WEEK tasks, so other task types never touch
                        // the blood-pressure detail.
                        BGPBloodPressureType mBGPBloodPressureType = mPHRTaskObject.detail.getBloodPressureDetail()
                                .getType();
                        // Other blood-pressure types return null.
                        switch (mBGPBloodPressureType) {
                            case DAY:
                                return new DayTaskReminderDialog_DaysBonitoringBloodPressure(mContext, mPHRTaskObject,
                                        view);
                            case DAY_CONTINUOUS:
                                return new DayTaskReminderDialog_TimesConsecutiveBloodPressure(mContext, mPHRTaskObject,
                                        view);
                        }
                        return null;
                    // MONTH only leaves the inner switch. Because no break follows it, control
                    // falls into the BLOODSUGAR case, where MONTH again breaks and then falls into
                    // default, so a monthly blood-pressure task gets null.
                    case MONTH:
                        break;
                    default:
                        return null;
                }
            case BLOODSUGAR:
                switch (mPHRTaskObject.taskType) {
                    case WEEK:
                        // 获取血糖测量类型
                        BGMBloodSugarType mBGMBloodSugarType = mPHRTaskObject.detail.getBloodSugarDetail().getType();
                        switch (mBGMBloodSugarType) {
                            case TIME:
                                return new DayTaskReminderDialog_TimeBonitoringBloodGlucose(mContext, mPHRTaskObject,
                                        view);
                            case DAY:
                            // DAY and DAY_PAIRING share one helper, so both show the same
                            // days-left message.
                            case DAY_PAIRING:
                                return new DayTaskReminderDialog_DaysBonitoringBloodGlucose(mContext, mPHRTaskObject,
                                        view);
                            case DAY_CONTINUOUS:
                                return new DayTaskReminderDialog_DaysConsecutiveBloodGlucose(mContext, mPHRTaskObject,
                                        view);
                            default:
                                return null;
                        }
                    // A monthly blood-sugar task also leaves the inner switch here and falls into
                    // default, which returns null.
                    case MONTH:
                        break;
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

}
