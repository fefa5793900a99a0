package cyvofen.cdpm.patient.order;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;

/** The app's frame (XKApplication) for the commerce tests while the app's own Application class is held out. */
public class CommerceTestApp extends XKApplication {
    @Override
    public int getAppIconResId() {
        return R.drawable.ic_launcher;
    }

    @Override
    public String getAppName() {
        return "CDPM";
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
    public void setLoginFinishListener(cyvofen.service.common.Authentication.LoginFinishListener loginFinishListener) {
    }
}
