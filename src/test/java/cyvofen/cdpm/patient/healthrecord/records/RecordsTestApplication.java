package cyvofen.cdpm.patient.healthrecord.records;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.R;
import cyvofen.service.common.Authentication.LoginFinishListener;

/**
 * The app's frame (XKApplication: config, databases, services) for the records tests while
 * XKappApplication, the manifest's application, is not in the build.
 */
public class RecordsTestApplication extends XKApplication {

    @Override
    public int getAppIconResId() {
        return R.drawable.ic_launcher;
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public int getNotifycationIconResId() {
        return R.drawable.ic_launcher;
    }

    @Override
    public Class<?> getAppMainActivityClass() {
        return android.app.Activity.class;
    }

    @Override
    public void onAuthenticationExceptionException() {
    }

    @Override
    public void setLoginFinishListener(LoginFinishListener loginFinishListener) {
    }
}
