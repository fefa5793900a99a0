/*
 * Stores named boolean settings in a two-column key/value table in the user database. setEnabled
 * writes "1" or "0" under the key. isEnabled reads the value back through newRecord and falls back
 * to the caller's default when no row exists.
 */
package cyvofen.service.setting.persistence.sqlite;

import android.content.ContentValues;

import java.util.List;

import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.setting.persistence.XKSettingDao;

/**
 * 个人设置
 *
 */
public class XKSettingSQLSupport extends XKBaseSQLiteSupport implements
        XKSettingDao,
        XKBaseSQLiteSupport.RecordBuilder<Boolean> {

    private static final String TABLE_NAME = "notification_reminder_table";
    private static final String KEY = "key";
    private static final String VALUE = "value";
    /**
     * Both columns are plain varchar, with no primary key or uniqueness constraint declared.
     */
    public static final String CDPReminderSettingSQLite = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + "("
            + KEY
            + " varchar, "
            + VALUE
            + " varchar" + ")";

    @Override
    public void setEnabled(String nrSetting, boolean isOpen) {
        String value = "";
        if (isOpen) {
            value = "1";
        } else {
            value = "0";
        }
        ContentValues values = new ContentValues();
        values.put(KEY, nrSetting);
        values.put(VALUE, value);
        // KEY is passed as the column that identifies the row to update.
        insertOrUpdate(TABLE_NAME, values, new String[]{KEY});
    }

    @Override
    public boolean isEnabled(String nrSetting, boolean defaults) {
        List<Boolean> res = select(this, KEY + "=?",
                new String[]{nrSetting}, null);
        // Only the first matching row is used; with no row, the supplied default is returned.
        return !res.isEmpty() ? res.get(0) : defaults;
    }

    public XKSettingSQLSupport() {
        super(DatabaseCategory.USER);
    }


    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getIdColumnName() {
        return KEY;
    }

    @Override
    public String[] getOtherColumnNames() {
        return new String[]{VALUE};
    }

    @Override
    public Boolean newRecord(String id, String... cols) {
        // Only the exact text "1" reads as true, matching what setEnabled writes; any other stored
        // value reads as false.
        return "1".equals(cols[0]);
    }

}
