/*
 * The base for the per-type day-task reminder contents. It is not a view itself but a helper that
 * works on a view inflated elsewhere, and it answers Finder lookups by delegating findViewById to
 * that view. init runs XKApplication.init and initService on the subclass, which fills its
 * annotated fields and mPHRScheduleService. The week helpers build Monday-to-Sunday bounds for
 * counting schedules of the task's prescription. finishDialog closes the host by calling its
 * finishNotificationDialogActivity method by name.
 */
package cyvofen.cdpm.patient.reminder;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.schedule.PHRScheduleService;
import cyvofen.service.task.PHRTaskObject;

public abstract class DayTaskReminderDialogBaseView implements XKBaseApplication.Finder {

    @ServiceInject
    PHRScheduleService mPHRScheduleService;

    /**
     * 任务
     */
    PHRTaskObject mPHRTaskObject;

    /**
     * 加载进来的View
     */
    View view;

    Context mContext;

    /**
     * The constructor only stores its arguments. init must be called once the wrapped view holds
     * its inflated layout, which DayTaskReminderDialogView does through the base view's
     * constructor.
     */
    protected DayTaskReminderDialogBaseView(Context mContext,PHRTaskObject mPHRTaskObject, View view) {
        this.mPHRTaskObject = mPHRTaskObject;
        this.view = view;
        this.mContext = mContext;
    }

    @Override
    public View findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * 布局.
     *
     * @return the layout res id
     */
    protected abstract int getLayoutResId();

    /**
     * 加载View触发事件.
     */
    protected void init() {
        XKApplication.init(this, DayTaskReminderDialogBaseView.class);
        XKApplication.initService(this);
    }

    /**
     * Any exception from the lookup or the call, such as a context without that method, is only
     * printed, and the dialog stays open.
     */
    protected void finishDialog() {
        try {
            Method m = mContext.getClass().getMethod("finishNotificationDialogActivity");
            m.invoke(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取该周数据
     *
     * @return the number of schedules of this prescription in the current week
     */
    public int getPrescriptionIdNum() {
        // 本周第一天
        GregorianCalendar currentDate = new GregorianCalendar();
        // getMondayPlus is 1 for Monday through 7 for Sunday, so adding 1 - n days lands on
        // Monday. For example, Wednesday (3) moves back 2 days and Sunday (7) moves back 6.
        currentDate.add(GregorianCalendar.DATE, 1 - getMondayPlus());
        Date monday = currentDate.getTime();
        String mondaystr = DateTimeHelper.minus.fd(monday);
        mondaystr += " 00:00:00";

        // 本周最后一天
        String newString = getCurrentWeekday();
        // The count covers the whole week, from Monday 00:00:00 to the Sunday string that
        // getCurrentWeekday returns with 23:59:59.
        int processedNum = mPHRScheduleService.getByDateBetweenPrescriptionIdNum(mondaystr, newString,
                mPHRTaskObject.prescriptionId);
        return processedNum;
    }

    public String getCurrentWeekday() {
        int mondayPlus = getMondayPlus();

        GregorianCalendar currentDate = new GregorianCalendar();
        // Adding 7 - n days reaches Sunday: Wednesday (3) moves ahead 4 days, and on Sunday
        // nothing is added.
        currentDate.add(GregorianCalendar.DATE, 7 - mondayPlus);
        Date monday = currentDate.getTime();
        String ftStr = DateTimeHelper.minus.fd(monday);
        String newString = ftStr + " 23:59:59";
        return newString;
    }

    /**
     * 获得今天是本周的第几天（周一为1，周日为7）
     *
     * @return the day of the week
     */
    public int getMondayPlus() {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives
        // Monday 1 through Saturday 6 and Sunday 0, and Sunday is then changed to 7.
        Calendar cd = Calendar.getInstance();
        // 获得今天是一周的第几天，星期日是第一天，星期一是第二天......
        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) - 1; // 因为按中国礼拜一作为第一天所以这里减1
        // 判断当前日期是否是周日
        if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }

        return dayOfWeek;
    }
}
