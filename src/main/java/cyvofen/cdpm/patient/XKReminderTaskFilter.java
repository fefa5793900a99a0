/*
 * Decides which to-do tasks are shown, based on the user's reminder settings. refresh() rebuilds a
 * whitelist of prescription types from XKSettingService, and filter() lets through any task with a
 * positive alarmType and otherwise only tasks whose type is in that whitelist. The single instance
 * is built lazily by getInstance(), whose constructor injects the setting service before the first
 * refresh. The whitelist changes only inside refresh(), so refresh() must be called again after
 * the settings change.
 */
package cyvofen.cdpm.patient;

import java.util.HashSet;
import java.util.Set;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;

/**
 * 客户提醒定制逻辑
 * 
 * 根据客户设置来显示代办
 * 
 * 提醒类型与代办类型的映射关系 如下：
 * 
 * INSPECTION_REMINDER    -------  检查类型
 * 
 * MEDICATION_REMINDER    -------  用药类型
 * 
 * MEASURE_REMINDER             -------  血压，血糖类
 * 
 * DIET_REMINDER             -------  饮食类型
 * 
 * SPORT_REMINDER             -------  运动，专业运动类型
 * 
 * XKReminderTaskFilter 具体逻辑如下：采用白名单机制：
 * 
 * alarmType 大于 0 的代办始终显示
 * 
 * 如果客户关闭了“INSPECTION_REMINDER” ，那么检查类型的代办将不会显示
 * 
 * 如果客户关闭了“MEDICATION_REMINDER” ，那么用药类型的代办将不会显示
 * 
 * 如果客户关闭了“MEASURE_REMINDER” ，那么“血压，血糖”测量类型的代办将不会显示
 * 
 * 以此类推
 */
public class XKReminderTaskFilter implements PHRTaskService.PHRTaskFilter {

    private static XKReminderTaskFilter instance;

    private XKReminderTaskFilter () {
        // Injection has to come first because refresh() reads settingService through
        // isSettingEnable, and nothing else in this class assigns that field.
        XKBaseApplication.initService(this);
        refresh();
    }

    public static XKReminderTaskFilter getInstance() {
        // The first caller triggers construction and the initial refresh; later callers get the
        // same object with whatever whitelist the last refresh left.
        if (instance == null) {
            instance = new XKReminderTaskFilter();
        }
        return instance;
    }

    @ServiceInject
    private XKSettingService settingService;
    /**
     * Filled only by refresh() and read by filter(). A type that refresh() never adds can only
     * pass filter() through a positive alarmType.
     */
    private final Set<PHRPrescriptionType> allowSet = new HashSet<PHRPrescriptionType>();

    @Override
    public boolean filter(PHRTaskObject phrTaskObject) {
        // For example, a DIET task with alarmType 1 is shown even when DIET_REMINDER is off; with
        // alarmType 0 it is shown only if DIET is currently in allowSet.
        if(phrTaskObject.alarmType > 0){
            return true;
        }
        return allowSet.contains(phrTaskObject.getType());
    }

    /**
     * Every setting both adds and removes its types, so the result matches the current settings
     * whatever the set held before. Returns this so a call can be chained after getInstance().
     */
    public XKReminderTaskFilter refresh() {

        //血压+血糖
        if (isSettingEnable(NotifyReminder.MEASURE_REMINDER)) {
            // One setting controls both measurement types together.
            allowSet.add(PHRPrescriptionType.BLOODPRESSURE);
            allowSet.add(PHRPrescriptionType.BLOODSUGAR);
        }
        else {
            allowSet.remove(PHRPrescriptionType.BLOODPRESSURE);
            allowSet.remove(PHRPrescriptionType.BLOODSUGAR);
        }
        //用药
        if (isSettingEnable(NotifyReminder.MEDICATION_REMINDER)) {
            allowSet.add(PHRPrescriptionType.MEDICATION);
        }
        else {
            allowSet.remove(PHRPrescriptionType.MEDICATION);
        }
        //饮食
        if (isSettingEnable(NotifyReminder.DIET_REMINDER)) {
            allowSet.add(PHRPrescriptionType.DIET);
        }
        else {
            allowSet.remove(PHRPrescriptionType.DIET);
        }
        //运动和专业运动
        if (isSettingEnable(NotifyReminder.SPORT_REMINDER)) {
            // Both sport types share the one SPORT_REMINDER setting.
            allowSet.add(PHRPrescriptionType.SPORT);
            allowSet.add(PHRPrescriptionType.SPORT_PERFESSIONAL);
        }
        else {
            allowSet.remove(PHRPrescriptionType.SPORT);
            allowSet.remove(PHRPrescriptionType.SPORT_PERFESSIONAL);
        }
        //检查
        if (isSettingEnable(NotifyReminder.INSPECTION_REMINDER)) {
            allowSet.add(PHRPrescriptionType.INSPECTION);
        }
        else {
            allowSet.remove(PHRPrescriptionType.INSPECTION);
        }

        return this;
    }

    private boolean isSettingEnable(NotifyReminder mNotifyReminder) {
        return settingService.isEnabled(mNotifyReminder);
    }
}
