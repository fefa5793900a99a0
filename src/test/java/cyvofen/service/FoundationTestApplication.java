/*
 * A minimal concrete XKApplication for tests of the frame's config, database and memory rules. The
 * abstract hooks return the launcher icon, the app name and MainActivity, and the authentication
 * and login-listener hooks do nothing.
 */
package cyvofen.service;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.service.common.Authentication.LoginFinishListener;

/**
 * The app's frame (XKApplication: config, databases, memory) without XKappApplication's start
 * services, for tests of the frame's own rules while XKappApplication is not in the build.
 */
public class FoundationTestApplication extends XKApplication {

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

    /**
     * Left empty, so an authentication failure has no effect in these tests.
     */
    @Override
    public void onAuthenticationExceptionException() {
    }

    /**
     * The listener is dropped, so nothing is notified when a login finishes.
     */
    @Override
    public void setLoginFinishListener(LoginFinishListener loginFinishListener) {
    }
}
