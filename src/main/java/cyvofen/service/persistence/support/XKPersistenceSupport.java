/*
 * Stores small app flags, counters and drafts in Android SharedPreferences, reached through the
 * application instance. Every method except isUserRunFirst uses the private "cdpm" file, so
 * version flags, counters and drafts share one key space there. isRunFirst and resetFirstLoad work
 * on the same boolean per version key: a missing key reads as true, the first read flips it to
 * false, and a reset sets it back to true.
 */
package cyvofen.service.persistence.support;

import android.content.Context;
import android.content.SharedPreferences;

import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.persistence.XKPersistenceService;

/**
 * SharedPreferences服务接口的实现类。
 * @see XKPersistenceService
 */
public class XKPersistenceSupport extends XKBaseServiceSupport implements XKPersistenceService {

    @Override
    public boolean isRunFirst(String versionName) {
        boolean isFirstLoad;
        SharedPreferences preferences = XKBaseApplication.getInstance().getSharedPreferences(
                "cdpm",
                Context.MODE_PRIVATE);

        // The value is read before false is written, so only the first call for a version returns
        // true. commit writes synchronously, so an immediate second call already sees false.
        isFirstLoad = preferences.getBoolean(versionName, true);
        preferences.edit().putBoolean(versionName, false).commit();
        return isFirstLoad;
    }

    @Override
    public boolean isUserRunFirst() {
        SharedPreferences preferences = XKBaseApplication.getInstance().getSharedPreferences(
                "user",
                Context.MODE_PRIVATE);
        // The stored user id is used both as the name of a per-user preferences file and as the
        // key inside that file.
        String userId = preferences.getString("userId", "");
        SharedPreferences personPrefs = XKBaseApplication.getInstance().getSharedPreferences(
                userId,
                Context.MODE_PRIVATE);
        // A missing key defaults to "0", so a user with nothing stored counts as first run; any
        // other stored string returns false.
        String isrunfirst = personPrefs.getString(userId, "0");
        if ("0".equals(isrunfirst)) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void resetFirstLoad(String versionName) {
        SharedPreferences preferences =
                XKBaseApplication.getInstance().getSharedPreferences("cdpm", Context.MODE_PRIVATE);
        // Writes only when the flag is currently false, so a missing or already-true flag is left
        // untouched.
        if (!preferences.getBoolean(versionName, true)) {
            preferences.edit().putBoolean(versionName, true).commit();
        }
    }

    @Override
    public int countTimes(String key) {
        SharedPreferences prePerferences =
                XKBaseApplication.getInstance().getSharedPreferences("cdpm", Context.MODE_PRIVATE);
        // Returns the count from before the increment: the first call for a key returns 0 and
        // stores 1, the next returns 1 and stores 2. apply writes asynchronously, unlike the
        // commit calls in the other methods.
        int result = prePerferences.getInt(key, 0);
        prePerferences.edit().putInt(key, result + 1).apply();
        return result;
    }

    @Override
    public String getDraft(String key) {
        // Returns null when no draft has been saved under the key.
        return XKBaseApplication.getInstance().getSharedPreferences("cdpm", Context.MODE_PRIVATE)
                .getString(key, null);
    }

    @Override
    public void setDraft(String key, String draft) {
        SharedPreferences sp =
                XKBaseApplication.getInstance().getSharedPreferences("cdpm", Context.MODE_PRIVATE);
        sp.edit().putString(key, draft).commit();
    }
}
