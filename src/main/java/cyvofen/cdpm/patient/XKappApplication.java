/*
 * Application class that starts background services when the process starts and runs the login and
 * logout lifecycle. onCreate injects services and then starts, in order: push notifications, the
 * video chat service, the crash handler, the reminder alarm, the map SDK and location. After
 * login, loginInit binds the push user and updates each synchronize service on its own thread, and
 * logout undoes the binding and returns to the login screen. When authentication fails while the
 * app is in front, the login screen is opened with this object as its listener, and the result is
 * passed on to a static LoginFinishListener. The class is Parcelable only so it can travel in an
 * Intent extra: unparceling hands back the running instance.
 */
package cyvofen.cdpm.patient;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;

import com.baidu.mapapi.SDKInitializer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.frame.notification.NotificationUtilManager;
import cyvofen.cdpm.patient.account.AccountLoginActivity;
import cyvofen.cdpm.patient.account.AccountLoginResultListener;
import cyvofen.cdpm.patient.cdmanage.CDManageDoctorHomeActivity;
import cyvofen.cdpm.patient.location.LocationHandler;
import cyvofen.cdpm.patient.receiver.CDPMRemindingBroadcastReceiver;
import cyvofen.cpsc.NotificationConstants;
import cyvofen.cpsc.NotificationService;
import cyvofen.cpsc.ServiceManager;
import cyvofen.frame.ActivityManager;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.widget.Toast;
import cyvofen.im.chat.video.IMChatVideoService;
import cyvofen.service.AppConfig;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.common.Authentication.LoginFinishListener;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.medication.support.MMMedicationSupport;
import cyvofen.service.pi.PIHealthInfoService;
import cyvofen.service.pi.PIRestTimeService;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.task.PHRTaskService;

public class XKappApplication extends XKApplication implements AccountLoginResultListener {
    public static String APPID;

    /**
     * Build.VERSION.SDK is the API level as a string, parsed once when the class loads.
     */
    public static int version = Integer.valueOf(android.os.Build.VERSION.SDK);

    /**
     * Parcel contents are ignored and the running application is returned, so a receiver of this
     * object in an Intent gets the same in-process instance. writeToParcel writes nothing, which
     * matches this.
     */
    public static final Parcelable.Creator<XKappApplication> CREATOR = new Parcelable.Creator<XKappApplication>() {

        @Override
        public XKappApplication createFromParcel(Parcel source) {
            return XKappApplication.getInstance();
        }

        @Override
        public XKappApplication[] newArray(int size) {
            return new XKappApplication[0];
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The list passed here is the one loginInit later walks; nothing in this class adds to it,
        // so its content comes from this call. Injection also happens before any of the services
        // below are started.
        initService(this, XKApplication.class, synchronizeServices);
        // Sets APPID, which loginInit and logout later pass to NotificationService, so it must run
        // before either.
        startNotificationService();
        startIMChatVideoService(this);
        startStrictModeAndCrashHandler();
        CDPMRemindingBroadcastReceiver.startAlarmManager(this);
        SDKInitializer.initialize(this);
        LocationHandler.getInstance().initLocationService();
    }

    @ServiceInject
    private XKAccountService accountService;
    @ServiceInject
    private PHRTaskService phrTaskService;
    @ServiceInject
    private XKConsultationService consultationService;
    @ServiceInject
    private PHRPrescriptionService prescriptionService;
    @ServiceInject
    private PIHealthInfoService healthService;
    @ServiceInject
    private PIRestTimeService restTimeService;

    private final List<XKSynchronizeService> synchronizeServices = new ArrayList<XKSynchronizeService>();

    private void startNotificationService() {
        APPID = AppConfig.getAppId();
        // Push startup is skipped when the flag says the service is already running.
        if (!NotificationConstants.IS_CPS_SERVICE_RUN) {
            if (XKBaseThriftSupport.getServerAddressIndex() <= 4) {
                switch (XKBaseThriftSupport.getServerAddressIndex()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        break;
                    default:
                        break;
                }
            }

            // The push host must be set before startService so the service uses the current
            // server.
            NotificationConstants.XMPPHOST = XKBaseThriftSupport.getPushServer();
            ServiceManager serviceManager = ServiceManager.getInstance(this);
            serviceManager.startService();
        }
    }

    private void startIMChatVideoService(Context mContext) {
        Intent mIntent = new Intent(mContext, IMChatVideoService.class);
        mIntent.putExtra("COMEFROM", "APP");
        mContext.startService(mIntent);
    }

    private void startStrictModeAndCrashHandler() {
        boolean isDebug = false;
        int flags = 0;
        try {
            // If the lookup fails, flags stays 0, so debug is false and StrictMode is skipped, but
            // the crash handler below is still installed.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            flags = packageInfo.applicationInfo.flags;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the debuggable bit is tested: any flags value with FLAG_DEBUGGABLE set gives a
        // nonzero result.
        if ((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            isDebug = true;
        }

        if (isDebug) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectLeakedSqlLiteObjects();
            builder.detectAll();
            // Violations are only logged, so StrictMode never stops the app here.
            builder.penaltyLog();
            StrictMode.VmPolicy vmp = builder.build();
            StrictMode.setVmPolicy(vmp);
        }
        // Installed in both debug and release builds.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
    }

    /**
     * 登录初始化-- 不能阻塞主线程
     */
    public void loginInit(String casTgt) {
        // Runs on its own thread, so it does not delay the push binding or the updates below.
        checkCommonMedication();
        NotificationService notificationService = NotificationService
                .getService();
        if (notificationService != null) {
            // Without a network connection the push user is not bound, and this method does not
            // try again.
            if (ConnectionDetector.isConnectingToInternet(this)) {
                // 开启PushService用户Service
                notificationService.bindUser(APPID, casTgt);
            }
        }

        // Each service updates on a separate thread named after its class plus ".update". The
        // method returns without waiting, and the updates run with no order among them.
        for (final XKSynchronizeService service : synchronizeServices) {
            new Thread(service.getClass().getName() + ".update") {
                @Override
                public void run() {
                    if (service != null) {
                        service.update();
                    }
                };
            }.start();
        }
    }

    //登录以后检查常用药有没有插入数据库
    private void checkCommonMedication(){
        // The database insert runs off the calling thread, so login handling is not blocked.
        new Thread(){
            @Override
            public void run() {
                MMMedicationSupport medicationSupport = new MMMedicationSupport();
                medicationSupport.insertCommonMedication();
            }
        }.start();
    }

    public String getSdcardBasePath() {
        String sdcard_base_path;
        // With no external storage the result is "", so derived paths become relative to the root:
        // getCrashLogBasePath then gives "" + "/" + "CrashLog", which is "/CrashLog".
        if (Environment.getExternalStorageDirectory() != null
                && Environment.getExternalStorageDirectory().exists()) {
            sdcard_base_path = Environment.getExternalStorageDirectory()
                    + File.separator + ".cyvofen.cdpm";
            File basePath = new File(sdcard_base_path);
            // The .nomedia file is created only on the call that first creates the directory.
            if (!basePath.exists()) {
                basePath.mkdirs(); // 创建文件夹
                // 在该目录下创建一个 .nomedia 文件,可以使相册不去扫描 .cyvofen.cdpm 目录,不显示图片
                File nomedia = new File(sdcard_base_path, ".nomedia");
                if (!nomedia.exists()) {
                    try {
                        nomedia.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            sdcard_base_path = "";
        }
        return sdcard_base_path;
    }

    public String getCrashLogBasePath() {
        String crash_log_base_path = getSdcardBasePath() + File.separator
                + "CrashLog";
        File crashLogPath = new File(crash_log_base_path);
        if (!crashLogPath.exists()) {
            crashLogPath.mkdirs(); // 创建文件夹
        }
        return crash_log_base_path;
    }

    @Override
    public int getAppIconResId() {
        return R.drawable.ic_launcher;
    }

    @Override
    public int getNotifycationIconResId() {
        // Notifications use the same icon as the launcher.
        return getAppIconResId();
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public Class<?> getAppMainActivityClass() {
        return MainActivity.class;
    }

    public static XKappApplication getInstance() {
        // The cast relies on the framework's application instance being this subclass.
        return (XKappApplication) XKApplication.getInstance();
    }

    @Override
    public void downwardCall(Context context, int mark, Object object) {

        // Mark 1001 expects an XKConsultantObject and opens the doctor home screen with its name
        // and id. A null object does nothing, other marks are ignored, and any other object type
        // throws ClassCastException at the cast.
        switch (mark) {
            case 1001:
                XKConsultantObject consultantObject = (XKConsultantObject) object;
                if (consultantObject != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, CDManageDoctorHomeActivity.class);
                    intent.putExtra("doctor_name",
                            consultantObject.doctorName);
                    intent.putExtra("doctor_id", consultantObject.doctorId);
                    context.startActivity(intent);
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void logout(Activity activity) {
        // The framework logout runs first, then notifications are cleared, and the account logout
        // runs on a background thread.
        super.logout(activity);
        NotificationUtilManager.cleanUpNotificationForAll();// 清空所有通知

        new Thread(new Runnable() {
            public void run() {
                accountService.logout();
            }
        }).start();

        NotificationService notificationService = NotificationService
                .getService();
        if (notificationService != null) {
            notificationService.unBindUser(APPID);
        }
        // The login screen is started before MainActivity and the current activity are closed, so
        // a screen stays open after logout.
        Intent intent = new Intent(activity, AccountLoginActivity.class);
        activity.startActivity(intent);
        ActivityManager.closeActivity(MainActivity.class);
        activity.finish();
    }

    // 判断应用程序是否切换到后台，true：后台，false：前台
    public static boolean isApplicationBroughtToBackground(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is fetched. If its top activity belongs to another package, the app
        // counts as backgrounded; an empty list counts as foreground.
        List<android.app.ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true; // 程序切换到后台
            }
        }
        return false;
    }

    @Override
    public void onAuthenticationExceptionException() {

        // In the background nothing happens. Posting to the main looper makes the activity start
        // and the toast run on the UI thread, whatever thread reported the failure.
        if (!isApplicationBroughtToBackground(this)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {

                @Override
                public void run() {
                    startAccountLoginActivity();
                    Toast.showToast(XKBaseApplication.getInstance(),
                            "您当前的登录已经过期，请重新登录", true);
                }
            });
        }

    }

    private void startAccountLoginActivity() {
        Intent intent = new Intent(this, AccountLoginActivity.class);
        // This object is passed as the listener; through CREATOR the login activity gets back this
        // same instance and can call onLoginResult on it.
        intent.putExtra("login_result_listener", this);
        intent.putExtra("finish_self", true);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
    /**
     * Static holder read by onLoginResult, which dereferences it, so it must be set through
     * setLoginFinishListener before a login result arrives.
     */
    public static LoginFinishListener loginFinishListener;

    @Override
    public void setLoginFinishListener(LoginFinishListener loginFinishListener) {
        this.loginFinishListener = loginFinishListener;
    }

    @Override
    public void onLoginResult(boolean result) {
        Log.i("LoginTrace", "XKappApplication onLoginResult");
        // Passes the login activity's outcome on to the waiting listener as success or failure.
        if(result){
            loginFinishListener.onLoginSuccessed();
        }else{
            loginFinishListener.onLoginFailure();
        }
    }
}
