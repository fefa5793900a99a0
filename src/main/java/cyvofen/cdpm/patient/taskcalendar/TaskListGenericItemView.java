/*
 * A task row in the task calendar list: it shows one task's status icon, a period label and intro
 * text, and on click it expands an option panel below itself. setTaskObject must run before any
 * click, because the click handler reads the bound task and its row type. The click also drops the
 * task from the adapter's shared highlight list. A static contentView tracks the single open panel
 * across all rows, so opening one row collapses whichever row was open before. getTaskPeriod
 * builds the period label, and for blood-sugar period tasks it also rewrites the task's intro text
 * in place.
 */
package cyvofen.cdpm.patient.taskcalendar;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Date;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.AppConfig;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.pr.IVMInspectionDetail;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskType;

public class TaskListGenericItemView extends FrameLayout implements XKBaseApplication.Finder {

    @ViewInject
    private LinearLayout statusLayout;

    @ViewInject
    private ImageView taskStatus;

    @ViewInject
    private MarqueeTextView taskContent;

    @ViewInject
    private TextView taskPeriod;

    @ViewInject
    private FrameLayout contentLayout;

    private PHRTaskObject phrTaskObject;

    /**
     * Static, so it is shared by every row: it holds the last expanded content panel, letting a
     * newly opened row close the previous one.
     */
    private static ViewGroup contentView;

    private TaskExpandableListItemType listItemType;

    private Fragment mFragment;

    /**
     * Swaps only the status bar background; a click resets it to the plain background whatever was
     * set here.
     */
    public void setHighlight(boolean isHighlight) {
        if (isHighlight) {
            statusLayout.setBackgroundResource(R.drawable.task_listexpandable_item_bright_backgroud);
        } else {
            statusLayout.setBackgroundResource(R.drawable.task_listexpandable_item_backgroud);
        }
    }

    /**
     * The fragment's activity becomes the view context, so the fragment must already be attached;
     * the fragment is kept because option panels are built against it.
     */
    public TaskListGenericItemView(Fragment fragment) {
        super(fragment.getActivity());
        mFragment = fragment;

        // Inflating comes first so the layout's views exist before XKApplication.init runs;
        // taskStatus is first touched only after that call.
        inflate(getContext(), R.layout.task_calendar_listgeneric_item, this);
        XKApplication.init(this, FrameLayout.class);
        taskStatus.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.statusLayout)
    public void onStatusBarClick(View v) {
        // A click clears the highlight both visually and in the shared list, so the row stays
        // unhighlighted when the adapter rebinds it.
        statusLayout.setBackgroundResource(R.drawable.task_listexpandable_item_backgroud);
        PHRTaskObject thisPHRTaskObject = null;
        if (TaskListExpandableListAdapter.highlightList != null){
            for (PHRTaskObject mPHRTaskObject : TaskListExpandableListAdapter.highlightList){
                // Matches on taskId, not object identity; if several entries share the id, the
                // last one wins and only that one is removed. phrTaskObject must be non-null here.
                if (mPHRTaskObject.taskId != null && mPHRTaskObject.taskId.equals(phrTaskObject.taskId)){
                    thisPHRTaskObject  =mPHRTaskObject;
                }
            }
        }
        if (thisPHRTaskObject != null) {
            TaskListExpandableListAdapter.highlightList.remove(thisPHRTaskObject);
        }

        taskContent.requestFocus();
        taskContent.postInvalidate();
        // A row bound without a type has nothing to open.
        if (listItemType == null) {
            return;
        }
        if (listItemType.isCanOpen()) {
            // An empty content panel means the row is closed, so the click opens it; any children
            // mean it is open, so the click collapses it.
            if (contentLayout.getChildCount() == 0) {// 添加
                try {
                    listItemType.createOptionViewHelper()
                            .setupOptionView(mFragment, contentLayout, phrTaskObject);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // 把当前点击选项布局位置显示至可见区域
                int viewHeight = v.getHeight();
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // 把之前响应下拉布局清空 
                if (contentView != null && contentLayout != contentView) { // 打开情况才执行
                    contentView.removeAllViews();
                    contentView.setVisibility(View.GONE);
                }
                // 当前为显示状态
                contentLayout.setVisibility(View.VISIBLE);
                // viewHeight2 is the row height plus the panel's measured height; for example, a
                // 120-pixel row with a 300-pixel panel gives 420.
                contentLayout.measure(v.getWidth(), v.getHeight());
                int viewHeight2 = v.getHeight() + contentLayout.getMeasuredHeight();
                contentView = contentLayout;

                // Sends the row's screen position, its height alone, and its height with the panel
                // open, so a receiver can scroll the expanded panel into view.
                Intent intent = new Intent();
                intent.putExtra("location", location);
                intent.putExtra("viewHeight", viewHeight);
                intent.putExtra("viewHeight2", viewHeight2);
                intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.decline");
                XKappApplication.getInstance().sendBroadcast(intent);
            } else {// 移除
                contentLayout.removeAllViews();
                contentLayout.setVisibility(View.GONE);
            }
        }
        switch (listItemType) {
        case TODO_MEASURE_BLOOD_GLUCOSE:
            break;
        case TODO_MEASURE_BLOOD_PRESSURE:
            break;
        case TODO_MEDICATION:
            break;
        }
    }

    public PHRTaskObject getTaskObject() {
        return phrTaskObject;
    }

    /**
     * Rebinding resets the row: the type is derived again, text colours are chosen, any open panel
     * is cleared and hidden, and the labels are rewritten.
     */
    public void setTaskObject(PHRTaskObject phrTaskObject) {
        this.phrTaskObject = phrTaskObject;
        try {
            listItemType = TaskExpandableListItemType.valueOf(phrTaskObject);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // listItemType is null if valueOf threw; the row then gets the default text colours.
        if (listItemType == null) {
            taskPeriod.setTextColor(-16777216);
            taskContent.setTextColor(-16777216);
        } else switch (listItemType) {
            case TODO_MEASURE_BLOOD_GLUCOSE:
            case TODO_MEASURE_BLOOD_PRESSURE:
            case TODO_MEDICATION:
            case TODO_MOTION:
            case TODO_MOTION_PROFESSIONAL:
            case TODO_DIET:
            case TODO_INSPECTION:
                taskPeriod.setTextColor(-5130310);
                taskContent.setTextColor(-5130310);
                break;
            default:
                taskPeriod.setTextColor(-16777216);
                taskContent.setTextColor(-16777216);
                break;
        }
        // Rows are reused, so a panel opened for the previous task must be removed here, or it
        // would show under the new one.
        contentLayout.removeAllViews();
        contentLayout.setVisibility(View.GONE);
        if (listItemType != null) {
            taskStatus.setImageResource(listItemType.getStatusIconResource());
        }
        // A task without a type is labelled as a TIME task.
        PHRTaskType phrTaskType = phrTaskObject.taskType;
        if (phrTaskType == null) {
            phrTaskType = PHRTaskType.TIME;
        }
        // This call has to come before the intro is read: for blood-sugar period tasks it rewrites
        // phrTaskObject.intro, and the rewritten text is what the row shows.
        String taskPeriodText = getTaskPeriod(phrTaskObject, phrTaskType);

        taskPeriod.setText(taskPeriodText);
        try {
            if(phrTaskObject.intro == null){
                taskContent.setText("暂时没有任务信息");
            } else {
                taskContent.setText(phrTaskObject.intro);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When enabled, the raw remindTime string is appended after two spaces, so a TIME row
        // shows the time both formatted and raw.
        if (AppConfig.isTaskCalendarTimeVisible()) {
            taskPeriod.setText(taskPeriod.getText() + "  " + phrTaskObject.remindTime);
        } else {
            taskPeriod.setText(taskPeriod.getText());
        }
    }

    /**
     * WEEK and DAY give fixed labels; PERIOD uses the period's label; TIME formats remindTime;
     * ONCE shows an inspection's stop date. Cases that produce no label end in the default text.
     */
    public static String getTaskPeriod(PHRTaskObject phrTaskObject, PHRTaskType phrTaskType) {
        switch (phrTaskType) {
        case WEEK:
            return "本周";
        case DAY:
            return "全天";
        case PERIOD:
            // For PERIOD, taskPeriod must be non-null. The same word is replaced in both the label
            // and the stored intro, so the two stay consistent.
            String label = phrTaskObject.taskPeriod.getLabel();
            if (phrTaskObject.getType() == PHRPrescriptionType.BLOODSUGAR ) {
                label = label.replace("早餐前","空腹");

                String intro = phrTaskObject.intro;
                if ( !TextUtils.isEmpty(intro)) {
                    intro = intro.replace("早餐前","空腹");

                    phrTaskObject.intro = intro;

                }
            }
            // Labels longer than three characters are split after the third, so a five-character
            // label ABCDE becomes ABC, newline, DE.
            if (label.length() > 3) {
                label = label.substring(0, 3) + "\n" + label.substring(3);
            }
            return label;
            
        // With no remindTime, or one that fails to parse, control falls through into the ONCE case
        // and then to the default text.
        case TIME:
            try {
                if (phrTaskObject.remindTime != null) {
                    Date date = DateTimeHelper.minus.fdt(phrTaskObject.remindTime);
                    return DateTimeHelper.minus.st(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        case ONCE:
            // For inspection tasks, the label is the stop date in Chinese date form followed by a
            // suffix; if parsing fails, control falls through to the default.
            if (phrTaskObject.getType() == PHRPrescriptionType.INSPECTION
                    && phrTaskObject.detail != null) {
                IVMInspectionDetail ivmInspectionDetail = phrTaskObject.detail
                        .getInspectionDetail();
                if (ivmInspectionDetail != null) {
                    try {
                        Date date = DateTimeHelper.minus.fd(ivmInspectionDetail.getStopTime());
                        return DateTimeHelper.chinese.sd(date) + "前";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        default:
            return "提醒时间为空";
        }

    }

}
