package cyvofen.service.persistence;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.persistence.support.XKPersistenceSupport;

/**
 * SharedPreferences服务接口。
 * @see XKPersistenceSupport
 */
@ServiceSupport(support = XKPersistenceSupport.class)
public interface XKPersistenceService {

    /**
     * 判断该版本是否为首次启动
     * @param versionName 版本标记,判断是某版本
     * @return true为是该版本首次启动，否则为false
     */
    boolean isRunFirst(String versionName);

    /**
     * 判断是否首次登录
     * @return true为是该用户首次启动，否则为false
     */
    boolean isUserRunFirst();

    /**
     * 重置版本首次启动
     * @param versionName 版本标记
     */
    void resetFirstLoad(String versionName);

    /**
     * 计算键的次数
     * @param key 键
     * @return 此前记录的次数
     */
    int countTimes(String key);

    /**
     * 获得草稿
     * @param key 键值
     * @return 草稿 字符串
     */
    String getDraft(String key);

    /**
     * 保存草稿
     * @param key      key
     * @param draft 将要保存的草稿
     */
    void setDraft(String key, String draft);
}
