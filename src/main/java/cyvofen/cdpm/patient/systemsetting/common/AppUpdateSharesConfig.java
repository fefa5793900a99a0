/*
 * Keeps information about an app update in a private SharedPreferences file: a new-version flag,
 * version number, message and download link. The pub methods and putNewVersionInfo only stage
 * values on one shared Editor, so nothing is saved until commit() runs. Getters read the stored
 * values and return null, or false for the flag, when the store is missing or the key is absent.
 */
package cyvofen.cdpm.patient.systemsetting.common;

import android.app.Activity;
import android.content.SharedPreferences;

public class AppUpdateSharesConfig {

    /**
     * Name of the preferences file that holds every key below.
     */
    public static final String STR_NEW_VERSION_SHARES_FILE_NAME = "download_cancale_time";

    public static final String STR_NEW_VERSION_KEY = "newVersion";

    public static final String STR_NEW_VERSION_LINKURL_KEY = "newVersionLinkurl";

    public static final String STR_NEW_VERSION_MASSAGE_KEY = "newVersionMessage";

    public static final String STR_NEW_VERSION_NUMBER_KEY = "newVersionNumber";

    private SharedPreferences mSharedPreferences;

    private SharedPreferences.Editor mEditor;

    /**
     * Same value as Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    public static final int MODE_PRIVATE = 0;

    public AppUpdateSharesConfig(Activity mContext) {
        mSharedPreferences = mContext.getSharedPreferences(STR_NEW_VERSION_SHARES_FILE_NAME,MODE_PRIVATE);
        // A single editor is kept for the object's life, so staged values accumulate across calls
        // until commit.
        mEditor = mSharedPreferences.edit();
    }

    /**
     * Swaps in another store with a fresh editor; values staged on the previous editor are no
     * longer reachable through this object.
     */
    public void setAppUpdateSharedPreferences(SharedPreferences sharedPreferences) {
        this.mSharedPreferences = sharedPreferences;
        this.mEditor = mSharedPreferences.edit();
    }

    public SharedPreferences getAppUpdateSharedPreferences() {
        return this.mSharedPreferences;
    }

    public SharedPreferences.Editor getEditor() {
        return this.mEditor;
    }

    /**
     * Editor.commit writes synchronously; this returns true whenever an editor exists, without
     * consulting the boolean Editor.commit returns.
     */
    public boolean commit() {

        boolean isCommitSuccessful = false;
        if (null == mEditor) {
            isCommitSuccessful = false;
        } else {
            mEditor.commit();
            isCommitSuccessful = true;
        }
        return isCommitSuccessful;
    }

    /**
     * Stages the value on the editor only; it becomes readable through the getters after commit().
     */
    public void pubNewVersionNumber(String newVersionNumber){
        this.mEditor.putString(STR_NEW_VERSION_NUMBER_KEY, newVersionNumber);
    }

    public String getNewVersionNumber(){

        // Returns null when no store is set or the number was never saved.
        String str = null;
        if (null != this.mSharedPreferences) {
            str = this.mSharedPreferences.getString(STR_NEW_VERSION_NUMBER_KEY, null);
        }
        return str;
    }

    public void pubNewVersionMessage(String newVersionMessage){
        this.mEditor.putString(STR_NEW_VERSION_MASSAGE_KEY, newVersionMessage);
    }

    public String getNewVersionMessage(){

        String str = null;
        if (null != this.mSharedPreferences) {
            str = this.mSharedPreferences.getString(STR_NEW_VERSION_MASSAGE_KEY, null);
        }
        return str;
    }

    public void pubNewVersionLinkUrl(String newVersionLinkUrl){
        this.mEditor.putString(STR_NEW_VERSION_LINKURL_KEY, newVersionLinkUrl);
    }

    public String getNewVersionLinkUrl(){

        String str = null;
        if (null != this.mSharedPreferences) {
            str = this.mSharedPreferences.getString(STR_NEW_VERSION_LINKURL_KEY, null);
        }
        return str;
    }

    /**
     * 保存最新版本的信息
     * @param newVersionNumber
     * @param newVersionMessage
     * @param newVersionLinkUrl
     * @return
     */
    public boolean putNewVersionInfo(String newVersionNumber, String newVersionMessage, String newVersionLinkUrl)
    {
        boolean isPutNewInfoSuccess = false;
        // Stages all three values only when both store and editor exist; a true result still needs
        // commit() to save them.
        if(null != mSharedPreferences && null != mEditor)
        {
            pubNewVersionNumber(newVersionNumber);
            pubNewVersionMessage(newVersionMessage);
            pubNewVersionLinkUrl(newVersionLinkUrl);
            isPutNewInfoSuccess = true;
        }else{
            isPutNewInfoSuccess =false;
        }
        return isPutNewInfoSuccess;
    }

    /**
     * 设置当前版本是新版本
     * @param bNewversion
     */
    public void pubNewVersion(boolean bNewversion){
        this.mEditor.putBoolean(STR_NEW_VERSION_KEY, bNewversion);
    }

    /**
     * 获取当前版本是否为新版本
     * @return
     */
    public boolean getNewVerison(){

        // Defaults to false both when no store is set and when the flag was never saved.
        boolean bNewversion = false;
        if (null != this.mSharedPreferences) {
            bNewversion = this.mSharedPreferences.getBoolean(STR_NEW_VERSION_KEY, false);
        }
        return bNewversion;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
