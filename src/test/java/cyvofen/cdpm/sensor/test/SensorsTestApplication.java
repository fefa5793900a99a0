package cyvofen.cdpm.sensor.test;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.service.common.Authentication.LoginFinishListener;

/**
 * The app's frame (XKApplication) without XKappApplication's start services, while
 * XKappApplication is not in the build.
 */
public class SensorsTestApplication extends XKApplication {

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
        return MainActivity.class;
    }

    @Override
    public void onAuthenticationExceptionException() {
    }

    @Override
    public void setLoginFinishListener(LoginFinishListener loginFinishListener) {
    }
}
