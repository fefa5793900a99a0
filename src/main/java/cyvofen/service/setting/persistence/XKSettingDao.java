/*
 * Declares string-keyed boolean setting storage, annotated with XKSettingSQLSupport; isEnabled
 * takes the value for absent keys.
 */
package cyvofen.service.setting.persistence;

import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.setting.persistence.sqlite.XKSettingSQLSupport;

@DaoSqlite(support = XKSettingSQLSupport.class)
public interface XKSettingDao {
    public boolean isEnabled(String nrSetting, boolean defaults);

    public void setEnabled(String nrSetting, boolean isOpen);
}
