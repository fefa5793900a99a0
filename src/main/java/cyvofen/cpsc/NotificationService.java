/*
 * Android service that drives a push connection held by a separately bound XmppManagerService,
 * reached through the ICloudPushService AIDL interface. onCreate schedules a repeating heartbeat
 * alarm, derives the device id and registers network listeners. onStartCommand binds to the remote
 * service, reconnects if login is lost and queues a heartbeat. Every remote call (connect, login,
 * heartbeat, receipt, bind and unbind user) is wrapped in a Runnable and handed to TaskSubmitter,
 * which runs them one at a time on a single-thread executor in submission order. cloudPushIf stays
 * null until the binding callback arrives.
 */
package cyvofen.cpsc;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.jivesoftware.smack.XMPPException;

import cyvofen.cpsc.aidl.ICloudPushService;
import cyvofen.cpsc.aidl.XmppManagerService;

/**
 * aidl推送service方式
 * 
 */
public class NotificationService extends Service {
	/**
	 * Set in onCreate and returned by getService; null until the first instance is created.
	 */
	static NotificationService notificationService;
	public static final String SERVICE_NAME = "cyvofen.cpsc.NotificationService";
    /**
     * Class name used both to find an already running push service and to build the bind
     * ComponentName.
     */
    private static final String CP_SERVICE_NAME = XmppManagerService.class.getName(); // 小康推送服务
    public static String ServiceName="cyvofen.cpsc.aidl.XmppManagerService";
    private static final long max = 1024 * 1024;// 1MB
    private static long interval = 1024;
	public static NotificationService getService() {
		return notificationService;
	}

    // cloudPush aidl
    private ICloudPushService cloudPushIf;

    /**
     * Alarm period in milliseconds; it holds the same value as
     * NotificationConstants.HEARTBEAT_INTERVAL but is independent of it.
     */
    private int heartbeatInterval = 60000;
    private Future<?> futureTask;
    private List<Runnable> taskList;
    /**
     * running and futureTask describe the task started through addTask or runTask, and are written
     * only while holding the taskList lock.
     */
    private boolean running = false;
    private boolean isBindService = false;
    private String deviceId;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;
    private BroadcastReceiver connectivityReceiver;
    private ExecutorService executorService;

    /**
     * Time of the last reconnect attempt from onStartCommand; it starts at construction, so the
     * first reconnect can happen only 15 seconds later.
     */
    private long lastActive = System.currentTimeMillis();

    /**
     * Receivers, the executor and TaskSubmitter are created here, before onCreate, so tasks can be
     * submitted as soon as the service object exists.
     */
    public NotificationService() {
        Log.d("NotificationService", "NotificationService()");
        connectivityReceiver  = new ConnectivityReceiver(this);
        phoneStateListener = new PhoneStateChangeListener(this);
        executorService = Executors.newSingleThreadExecutor();
        taskSubmitter = new TaskSubmitter(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        Log.d("NotificationService", "onCreate()");
		notificationService = this;
        Log.d("NotificationService", "NotificationService start Heartbeat alarm.");//直接启动心跳
        // 心跳开始
    	AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);//启动定时任务
    	Intent intent = new Intent();
    	//启动的intent
		intent.setAction(NotificationConstants.XKCPS_HEARTBEAT_ACTION);
		// Request code 0 and the fixed action make this PendingIntent match the one from any
		// earlier onCreate, so cancel removes a previously scheduled alarm before the new one is
		// set.
		PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
		am.cancel(sender);
		// The first broadcast fires one interval (60000 ms) after now on the elapsed-realtime
		// clock, then repeats every interval and wakes the device.
		long firstime = SystemClock.elapsedRealtime();
		firstime += heartbeatInterval;

		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,firstime,heartbeatInterval,sender);

        deviceId = NotificationUtil.getDeviceId(this);
        telephonyManager =  (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // A missing, blank or all-zero id such as "000000" is replaced by "EMU" plus a time-seeded
        // random long; the long may be negative, so the suffix can carry a minus sign.
        if (deviceId == null || deviceId.trim().length() == 0 || deviceId.matches("0+")) {
            deviceId = "EMU" + (new Random(System.currentTimeMillis())).nextLong();
        }
        taskList = new ArrayList<>();
        // Data-connection changes and connectivity broadcasts go to PhoneStateChangeListener and
        // ConnectivityReceiver, both built with this service in the constructor.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		// Binding targets the package already running XmppManagerService and falls back to this
		// app's own package. Binding is asynchronous, so cloudPushIf is only set later in
		// cloudPushConn.
		if(cloudPushIf == null){
            Log.d("NotificationService", "bindService 1 cloudPushConn");
			Intent in = new Intent();
            String pkgName = getRunningCloudPushServicePkg(NotificationService.this);
            if (pkgName == null)
                pkgName = getPackageName();
            Log.d("NotificationService", "cloudPushIf pkgName ="+pkgName);

            ComponentName comp = new ComponentName(pkgName, XmppManagerService.class.getName());
            in.setComponent(comp);
			bindService(in,cloudPushConn,Context.BIND_AUTO_CREATE);
		}else{
			// Reached when cloudPushIf was set but onServiceConnected then threw and cleared
			// isBindService; the binding is requested again.
			if(!isBindService){
	            Log.d("NotificationService", "bindService 2 cloudPushConn");
				Intent in = new Intent();
	            String pkgName = getRunningCloudPushServicePkg(NotificationService.this);
	            if (pkgName == null)
	                pkgName = getPackageName();
	            Log.d("NotificationService", "cloudPushIf pkgName ="+pkgName);
	            ComponentName comp = new ComponentName(pkgName, XmppManagerService.class.getName());
	            in.setComponent(comp);
				bindService(in,cloudPushConn,Context.BIND_AUTO_CREATE);
			}
		}

        // Reconnects only when bound but not logged in, and at most once per 15 seconds: with
        // lastActive 10 s ago nothing happens, with 20 s ago lastActive is reset and a login task
        // is queued.
        if(cloudPushIf != null && !isAuthenticated()){
            long current = System.currentTimeMillis();
            long timeUse = current - lastActive;
            // 时间间隔 15s
            if(timeUse >= 15 * 1000){
                Log.i("NotificationService","***** 连接检测 *****: 重新建立网络连接");
                lastActive = System.currentTimeMillis();
                connect();
            }
        }

        // Every start command queues one heartbeat task; START_STICKY asks the system to recreate
        // the service after it is killed.
        heartbeat();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stop();
        Log.d("NotificationService",getPackageName()+"推送服务onDestroy");
    }

    @Override
    public void onRebind(Intent intent) {
        Log.d("NotificationService",getPackageName()+"推送服务onRebind");
    }

    /**
     * Implicit intent whose action equals SERVICE_NAME.
     */
    public static Intent getIntent() {
        return new Intent("cyvofen.cpsc.NotificationService");
    }

    /**
     * Binder for in-process clients; it hands back this service instance directly.
     */
    public class LocalBinder extends Binder {
        public NotificationService getService() {
            return NotificationService.this;
        }
    }
    private TaskSubmitter taskSubmitter;

    public TaskSubmitter getTaskSubmitter() {
        return taskSubmitter;
    }

    /**
     * Funnels all work into the service's executor. submit returns null without running the task
     * when the task is null or the executor is shut down or terminated, and otherwise returns the
     * executor's Future.
     */
    public class TaskSubmitter {
        final NotificationService notificationService;

        public TaskSubmitter(NotificationService notificationService) {
            this.notificationService = notificationService;
        }

        public Future<?> submit(Runnable task) {
            Future<?> result = null;

            if (notificationService != null) {
                if (notificationService.getExecutorService() != null) {
                    if (!notificationService.getExecutorService().isTerminated() && !notificationService.getExecutorService().isShutdown()) {
                        if (task != null) {
                            result = notificationService.getExecutorService().submit(task);
                        }
                    }
                }
            }

            return result;
        }
    }

    public String getDeviceId_2() {
        return deviceId;
    }

	/**
	 * Scans up to 6000 running services and returns true if any has exactly this class name; the
	 * loop keeps going after a match and logs each one.
	 */
	public boolean isServiceRunning(Context context, String className) {
		// 检查服务是否运行
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> servicesList = activityManager
				.getRunningServices(6000);
		for (ActivityManager.RunningServiceInfo si : servicesList) {
			if (si.service.getClassName().equals(className)) {
				Log.d("Service进程",si.service.getClassName()+"");
				isRunning = true;
			}
		}
		return isRunning;
	}

    /**
     * 建立连接
     */
    private static class ConnectTask implements Runnable {
        final NotificationService xmppManager;

        private ConnectTask(NotificationService xmppManager) {
            this.xmppManager = xmppManager;
        }

        @Override
        public void run() {
            // Connects only when not already connected; a failed connect is printed and swallowed,
            // so LoginTask continues and its loginXmpp tries connectXmpp again.
            if (!xmppManager.isConnected()) {
                // Create a new connection only if the current one is not
                // connected
                if (!xmppManager.isConnected()) {
                    Log.d("NotificationService", "ConnectTask running... ");
                    try {
                        xmppManager.connectXmpp();
                    } catch (XMPPException e) {
                        e.printStackTrace();
                    }
                }
                Log.d("NotificationService", "ConnectTask End... ");
            }
        }

    }

    /**
     * 连接
     */
    public class StartConnect implements Runnable {
        private String name;
        public StartConnect(String name){
            this.name = name;
        }
        @Override
        public void run() {
            try {
                Log.d("NotificationService","StartConnect: "+name);
                // Calls the remote connect with whatever XMPPHOST holds when the task runs,
                // without the config lookup and XMPPHOSTS fallback that connectXmpp applies, and
                // ignores the returned status.
                cloudPushIf.connect(NotificationConstants.XMPPHOST,NotificationConstants.XMPPPORT);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 断开连接
     */
    public class EndConnect implements Runnable {
        @Override
        public void run() {
            try {
                // Skips the call when the binding is gone.
                if(cloudPushIf != null){
                    cloudPushIf.disconnect();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the Notification service.
     */
    private void stop() {
        // Order matters: the disconnect task is queued before shutdown, and shutdown still lets
        // already queued tasks run, so EndConnect executes before the executor stops.
        // unbindService throws IllegalArgumentException when the connection was never bound, and
        // that case is only logged.
        unregisterReceiver(connectivityReceiver);
        disconnect();
        try {
            unbindService(cloudPushConn);
        } catch (IllegalArgumentException e) {
            Log.d("NotificationService", "cloudPushConn not bound");
        }
        executorService.shutdown();
        // With the field null, a later getExecutorService call builds a fresh executor.
        executorService = null;

    }

    // 获取正在运行的推送服务包
    private String getRunningCloudPushServicePkg(Context mContext) {
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(ACTIVITY_SERVICE);
        // Looks at up to 10000 running services and returns the package of the first whose class
        // is XmppManagerService, so this service binds to an instance some app already runs;
        // returns null when none matches.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(10000);
        if(serviceList.size()>0){
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.getClassName().equals(CP_SERVICE_NAME)) {
                    return serviceList.get(i).service.getPackageName();
                }
            }
        }

        return null;
    }

    /**
     * Lazily builds a single-thread executor when the field is null, which is also the case after
     * stop.
     */
    public ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        return executorService;
    }

    /**
     * 连接
     */
    public void connect(){
        submitLoginTask();
    }

    /**
     * Unlike connect(), which queues a full login, this only asks the remote service to open the
     * connection.
     */
    public void connect(String obj){
        taskSubmitter.submit(new StartConnect(obj));
    }

    public void disconnect(){
        taskSubmitter.submit(new EndConnect());
    }

    /**
     * Same as disconnect: queues an EndConnect.
     */
    public void terminatePersistentConnection(){
        taskSubmitter.submit(new EndConnect());
    }

    public void heartbeat(){
        submitHeartbeatTask();
    }

	private static class HeartbeatTask implements Runnable {
		final NotificationService xmppManager;
		private HeartbeatTask(NotificationService xmppManager) {
			this.xmppManager = xmppManager;
		}
		@Override
		public void run() {
			try {//执行心跳包
				xmppManager.heartbeatXmpp();
			} catch (XMPPException e) {
				e.printStackTrace();
			}

		}
	}

    /**
     * A RemoteException means the remote side failed, so the connection is dropped before
     * XMPPException is thrown, and HeartbeatTask only prints that. Returns 0 on success.
     */
    private int heartbeatXmpp() throws XMPPException {
        try {
            cloudPushIf.sendHeartbeat();

        } catch (RemoteException e) {
            Log.e("NotificationService", "heartbeatXmpp", e);
            try {
                cloudPushIf.disconnect();// 断线
            } catch (RemoteException e1) {
                Log.e("NotificationService", "heartbeatXmpp.disconnect", e);// 断线
            }
            throw new XMPPException("心跳异常");
        }
        return 0;
    }

    private void submitHeartbeatTask() {
        taskSubmitter.submit(new HeartbeatTask(NotificationService.this));
    }

    /**
     * False when unbound or when the remote call throws.
     */
    public boolean isConnected() {
        boolean isConnected = false;
        try{
            if(cloudPushIf != null){
                isConnected = cloudPushIf.isConnected();
            }
        } catch (RemoteException e) {
        }
        return isConnected;
    }
	
    /**
     * Connect to the XMPP server.
     *
     * @throws XMPPException
     */
    private int connectXmpp() throws XMPPException {
        try {

            // Host resolution: an empty XMPPHOST is first loaded by XmlConfigUtil.initConfig, and
            // if still empty set to XMPPHOSTS[0]. The result is stored in the shared static, so
            // later connects skip this step. Any non-zero connect status, like a RemoteException,
            // becomes XMPPException.
            if(StringUtil.isEmpty(NotificationConstants.XMPPHOST)){
               // 文件初始化
               XmlConfigUtil.initConfig(NotificationService.this);
                if(StringUtil.isEmpty(NotificationConstants.XMPPHOST)){
                    NotificationConstants.XMPPHOST = NotificationConstants.XMPPHOSTS[0];
                }
            }
            // 返回值不为0时说明连接异常
            if(cloudPushIf.connect(NotificationConstants.XMPPHOST, NotificationConstants.XMPPPORT) !=0){
                throw new XMPPException("连接异常");
            }
        } catch (RemoteException e) {
            Log.e("NotificationService", "connectXmpp", e);
            throw new XMPPException("连接异常");
        }
        return 0;
    }

	/**
	 * 登陆
	 */
	private int loginXmpp(String deviceId) throws XMPPException {
        try {
            // Login needs an open connection: it connects first if needed, and skips the login
            // silently, returning 0, when still not connected.
            if (!isConnected()) {//判断一下是否处于连接状态，没有连接，主动建立连接
                connectXmpp();
            }
            // 登陆
            if(isConnected()){//判断一下是否处于连接状态，没有连接，不做登陆操作
                String deviceId_md5 = NotificationUtil.getDeviceMD5PWD(deviceId);
                // Sends the device id, the password from NotificationUtil.getDeviceMD5PWD and the
                // string "1001,10001" built from TERMTYPE and VERSION; a non-zero status becomes
                // XMPPException.
                if(cloudPushIf.login(deviceId,deviceId_md5,NotificationConstants.TERMTYPE+","+NotificationConstants.VERSION) !=0){
                    throw new XMPPException("登陆异常");
                }
            }
        } catch (RemoteException e) {
            Log.e("NotificationService", "login", e);
            throw new XMPPException("登陆异常");
        }
        return 0;
	}
    private static class LoginTask implements Runnable {
    	final NotificationService xmppManager;
        private LoginTask(NotificationService xmppManager) {
            this.xmppManager = xmppManager;
        }

        @Override
        public void run() {
            // ConnectTask runs inline on the executor thread, so connecting finishes before the
            // authentication check below.
            new ConnectTask(xmppManager).run();

            // Login failures of any type are caught and dropped; the next attempt comes from the
            // 15 s check in onStartCommand or from the binding callback.
            if (!xmppManager.isAuthenticated()) {
                try {
                    xmppManager.loginXmpp(xmppManager.getDeviceId_2());
                } catch (XMPPException e) {
                    String INVALID_CREDENTIALS_ERROR_CODE = "401";
                    String errorMessage = e.getMessage();
                    if (errorMessage != null && errorMessage.contains(INVALID_CREDENTIALS_ERROR_CODE)) {
                    }
                } catch (Exception e) {
                }
            }
		}
    }

    /**
     * 数据回执
     */
    public void receipt(String appId, String msgid){
        submitReceiptTask(appId, msgid);
    }

    private static class ReceiptTask implements Runnable {
        final NotificationService xmppManager;
        final String mAppId;
        final String msgid;

        private ReceiptTask(NotificationService xmppManager, String appId, String id) {
            this.xmppManager = xmppManager;
            this.mAppId = appId;
            this.msgid = id;
        }

        @Override
        public void run() {
            try {
                xmppManager.receiptXmpp(mAppId,msgid);
            } catch (XMPPException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Null arguments return 1 without a remote call. A non-zero remote status or a RemoteException
     * throws, and 0 means the receipt was accepted.
     */
    private int receiptXmpp(String appId, String msgid) throws XMPPException {
        if(appId == null || msgid == null){
            Log.d("NotificationService", "receiptXmpp参数为空");
            return 1;
        }
        try {
            if(cloudPushIf.receipt(appId,msgid) !=0){
                throw new XMPPException("回执异常");
            }
        } catch (RemoteException e) {
            Log.e("NotificationService", "receiptXmpp", e);
            throw new XMPPException("回执异常");
        }
        return 0;
    }

    /**
     * 绑定用户 登陆情况下才执行
     */
    public void bindUser(String appId, String casToken){
        // When not logged in, the request is dropped, not kept for later.
        if(isAuthenticated()){
            submitBindUserTask(appId, casToken);
        }
    }

    private static class BindUserTask implements Runnable {
        final NotificationService xmppManager;
        final String mAppId;
        final String mCasToken;

        private BindUserTask(NotificationService xmppManager, String appId, String casToken) {
            this.xmppManager = xmppManager;
            this.mAppId = appId;
            this.mCasToken = casToken;
        }

        @Override
        public void run() {
            try {
                xmppManager.bindUserXmpp(mAppId,mCasToken);
            } catch (XMPPException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same result rule as receiptXmpp: 1 for a null app id or token, 0 on success, and
     * XMPPException otherwise.
     */
    private int bindUserXmpp(String appId, String casToken) throws XMPPException {
        if(appId == null || casToken == null){
            Log.d("NotificationService", "bindUserXmpp参数为空");
            return 1;
        }
        try {
            if(cloudPushIf.bindUser(appId,casToken) !=0){
                throw new XMPPException("绑定异常");
            }
        } catch (RemoteException e) {
            Log.e("NotificationService", "bindUserXmpp", e);
            throw new XMPPException("绑定异常");
        }
        return 0;
    }

    /**
     * 解绑用户 登陆情况下才执行
     */
    public void unBindUser(String appId){
        // Dropped, like bindUser, when not logged in.
        if(isAuthenticated()){
            submitUnBindUserTask(appId);
        }
    }

    private static class UnBindUserTask implements Runnable {
        final NotificationService xmppManager;
        final String mAppId;

        private UnBindUserTask(NotificationService xmppManager, String appId) {
            this.xmppManager = xmppManager;
            this.mAppId = appId;
        }

        @Override
        public void run() {
            try {
                xmppManager.unBindUserXmpp(mAppId);
            } catch (XMPPException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns 1 for a null app id and 0 on success, and throws on a non-zero status or a
     * RemoteException.
     */
    private int unBindUserXmpp(String appId) throws XMPPException {
        if(appId == null){
            Log.d("NotificationService", "unBindUserXmpp参数为空");
            return 1;
        }
        try {
            if(cloudPushIf.unBindUser(appId) !=0) {
                throw new XMPPException("解绑异常");
            }
        } catch (RemoteException e) {
            Log.e("XmppManagerService", "unBindUserXmpp", e);
            throw new XMPPException("解绑异常");
        }
        return 0;
    }

	/**
	 * Binding callbacks run on the main thread and are the only place where cloudPushIf and
	 * isBindService change.
	 */
	private ServiceConnection cloudPushConn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("NotificationService", "解绑Service : cloudPushConn");
            // Clearing cloudPushIf makes the next onStartCommand take the first bind branch; until
            // then, isConnected and isAuthenticated return false.
            isBindService = false;
            cloudPushIf = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("NotificationService", "绑定Service : cloudPushConn");
            isBindService = true;
            try {
                cloudPushIf = ICloudPushService.Stub.asInterface(service);

                //判断一下登陆情况，没有登陆再登陆
                if(!isAuthenticated()){
					Log.i("NotificationService", "连接未建立，建立网络连接");
					connect();
                }
            } catch (Exception e) {
                Log.e("NotificationService", "绑定Service异常", e);
                isBindService = false;
            }
        }
    };

    /**
     *  运行任务列表
     */
    public List<Runnable> getTaskList() {
        return taskList;
    }
 
    public Future<?> getFutureTask() {
        return futureTask;
    }

    /**
     * Clears running and futureTask, then pops the head of taskList, if any, and submits it; with
     * an empty list the queue is left idle, so the next addTask submits directly.
     */
    public void runTask() {
        synchronized (taskList) {
            running = false;
            futureTask = null;
            if (!taskList.isEmpty()) {
                Runnable runnable = taskList.get(0);
                taskList.remove(0);
                running = true;
                futureTask = taskSubmitter.submit(runnable);
            }
        }
    }
 
    /**
     * 当前登录状态
     */
    public boolean isAuthenticated() {
        // A RemoteException is printed and reported as not authenticated.
        boolean isAuthenticated = false;
        try{
            if(cloudPushIf!=null){
                isAuthenticated = cloudPushIf.isAuthenticated();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isAuthenticated ;
    }
    /**
     * reregister
     * 重新登陆 并且 触发运行任务列表
     */
    public void reregisterAccount() {
        // The login task goes straight to the executor, outside taskList, and then runTask starts
        // the next queued task, if any.
        submitLoginTask();
        runTask();
    }

    /**
     * 添加任务
     */
    private void addTask(Runnable runnable) {
        // A task is submitted at once only when nothing is queued and none is running. Otherwise
        // it waits in taskList until runTask pops it, so tasks on this path run one after another
        // in order.
        synchronized (taskList) {
            if (taskList.isEmpty() && !running) {
                running = true;
                futureTask = taskSubmitter.submit(runnable);
            } else {
                taskList.add(runnable);
            }
        }
    }

    /**
     * Submit the receipt task to the executor.
     */
    private void submitReceiptTask(String appId, String msgid) {
        taskSubmitter.submit(new ReceiptTask(NotificationService.this, appId, msgid));
    }

    /**
     * Submit the bind user task to the executor.
     */
    private void submitBindUserTask(String appId, String casToken) {
        taskSubmitter.submit(new BindUserTask(NotificationService.this, appId, casToken));
    }

    /**
     * Submit the unbind user task to the executor.
     */
    private void submitUnBindUserTask(String appId) {
        taskSubmitter.submit(new UnBindUserTask(NotificationService.this,appId));
    }

    /**
     * Submit the login task to the executor.
     */
    private void submitLoginTask() {
        taskSubmitter.submit(new LoginTask(NotificationService.this));
    }
}
