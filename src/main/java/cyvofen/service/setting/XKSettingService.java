/*
 * Declares the personal-settings service: switches keyed by NotifyReminder constants and free-form
 * boolean tags. Its ServiceSupport annotation names XKSettingSupport.
 */
package cyvofen.service.setting;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.setting.support.XKSettingSupport;

/**
 * 个人设置
 */
@ServiceSupport(support = XKSettingSupport.class)
public interface XKSettingService {

    /**
     * 给相应的类型手机发送通知提醒类型
     */
    public void notify(NotifyReminder nrSetting);

    /**
     * 判断该设置是否打开
     */
    public boolean isEnabled(NotifyReminder nrSetting);

    /**
     * Stores the on/off state of one NotifyReminder setting.
     */
    public void setEnabled(NotifyReminder nrSetting, boolean isOpen);

    /**
     * 按照条件取；未设置时返回 defaultValue
     */
    public boolean isTagTrue(String tag, boolean defaultValue);
    /**
     * 写tag
     */
    public void setTag(String tag, boolean flag);
}
