/*
 * Long-running service that keeps the device logged in to the video signaling server through the
 * static VideoUtil instance. onStartCommand reads where the start came from and the user id held
 * in Memory, then logs in, logs out and back in, or repeats an invitation. A connectivity receiver
 * logs in again when WiFi or mobile data returns after an outage. When destroyed, the service
 * unregisters the receiver and starts itself again; that restart carries the SERVER value, which
 * matches no branch, so it recreates VideoUtil in onCreate but triggers no login.
 */
package cyvofen.im.chat.video;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

import cyvofen.frame.Log;
import cyvofen.service.common.Memory;

public class IMChatVideoService extends Service {

    private String TAG = "IMChatVideoService";
    private final IBinder binder = new ServiceBinder();
    private Boolean runflg = true;
    private int logInterval = 5000;
    private String userID;
    private Boolean isReciver = false;
    /**
     * Static and public, so any class can read it; it is null between onDestroy and the next
     * onCreate.
     */
    public static VideoUtil videoUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, mFilter);

        videoUtil = VideoUtil.creator(this);
        videoUtil.InitToWork();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand--startId：" + startId);
        // A null intent arrives when the system restarts the sticky service after killing it;
        // nothing is done then.
        if (intent == null) {
            Log.d(TAG, "Noting to do,because not get user id to connect video server");
        } else {
            String comeFrom = intent.getStringExtra(Constant.KEY_COMEFROM);
            Log.d(TAG, "onStartCommand--comeFrom：" + comeFrom);
            Memory memory = new Memory("thrift");
            String newUserId = memory.getUserId();
            // Example: a first APP start with no self id and Memory id u1 takes the first branch
            // and logs in; a later APP start with u1 takes the last branch and logs out and back
            // in; switching to u2 takes the middle branch. The first test checks VideoUtil's self
            // id, the second the local userID field.
            if (Constant.COMEFROM_VALUE_APP.equals(comeFrom)) {
                isReciver = false;
                if (videoUtil.getSelfId() == null && newUserId != null) {
                    userID = newUserId;
                    videoUtil.setSelfId(userID);
                    Log.d(Constant.TAG_VIDEO_LOG, "----------------Get user id to connect video server-----------------start");
                    loginVideoServer();
                    Log.d(Constant.TAG_VIDEO_LOG, "----------------Get user id to connect video server");

                } else if (newUserId != null && !"".equals(newUserId) && !newUserId.equals(userID)) {
                    userID = newUserId;
                    videoUtil.setSelfId(userID);
                    Log.d(Constant.TAG_VIDEO_LOG, "--------------Get New user id to Reconnect video server---------start");
                    reLoginVideoServer();
                    Log.d(Constant.TAG_VIDEO_LOG, "onStartCommand--newUserId：" + newUserId);
                    Log.d(Constant.TAG_VIDEO_LOG, "--------------Get New user id to Reconnect video server");
                } else {
                    // Reached also when newUserId is null or empty, in which case that value is
                    // stored as the self id before the logout and login.
                    userID = newUserId;
                    videoUtil.setSelfId(userID);
                    Log.d(Constant.TAG_VIDEO_LOG, "----------------programe started，relogin again.--------------start");
                    reLoginVideoServer();
                    Log.d(Constant.TAG_VIDEO_LOG, "onStartCommand--newUserId：" + newUserId);
                    Log.d(Constant.TAG_VIDEO_LOG, "----------------programe started，relogin again.");
                }
            } else if (Constant.COMEFROM_VALUE_ACTION_BOOT_COMPLETED.equals(comeFrom)) {
                // Boot starts log in only with a non-empty stored id and leave isReciver
                // unchanged.
                if (newUserId != null && !"".equals(newUserId)) {
                    userID = newUserId;
                    videoUtil.setSelfId(userID);
                    loginVideoServer();
                }
            } else if (Constant.COMEFROM_VALUE_INVITE.equals(comeFrom)) {
                if (videoUtil.getSelfId() == null || "".equals(videoUtil.getSelfId()))
                    videoUtil.setSelfId(memory.getUserId());
                // reInvite acts only for the statuses and error messages it checks; in any other
                // state this start does nothing.
                reInvite();
            }
        }
        // The return value comes from Service's default, START_STICKY for apps not targeting the
        // oldest compatibility level, which is why restarts can deliver a null intent.
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                // Losing the active network sets isReciver; only an APP start clears it, so after
                // one outage every later WiFi or mobile broadcast triggers another login.
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                    switch (activeNetInfo.getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                        case ConnectivityManager.TYPE_MOBILE:
                            // Log in again only after the network had been lost
                            if (isReciver)
                                loginVideoServer();
                            break;
                        default:
                            break;
                    }
                } else
                    isReciver = true;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        Log.d(TAG, "onRebind");
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        runflg = false;
        videoUtil = null;
        unregisterReceiver(receiver);
        // The restart goes out after the receiver is unregistered; the new instance registers its
        // own receiver in onCreate.
        startIMChatVideoService();

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    private void loginVideoServer() {
        videoUtil.sendLogin(); //只要登录了
    }

    private void startIMChatVideoService() {
        Intent mIntent = new Intent(this, IMChatVideoService.class);
        mIntent.putExtra(Constant.KEY_COMEFROM, Constant.COMEFROM_VALUE_SERVER);
        startService(mIntent);
    }

    public class ServiceBinder extends Binder {
        public IMChatVideoService getService() {
            return IMChatVideoService.this;
        }
    }

    private void reLoginVideoServer() {
        videoUtil.sendLogout_Login();
    }

    /**
     * Statuses set by ClientObserver.onServerDisconnected select a plain login followed by an
     * invite. An INVITE_FAILURE whose stored error equals one of the two Constant messages selects
     * logout, login and invite. Anything else, including INVITE_FAILURE with another message, does
     * nothing.
     */
    private void reInvite() {
        if (Status.NEED_LOGIN == videoUtil.getCurrentStatus() || Status.NEED_LOGIN == videoUtil.getNextStatus()
                || Status.ON_SERVER_DISCONNECTED == videoUtil.getCurrentStatus()) {
            videoUtil.sendLogin_Invite();
            Log.d(Constant.TAG_VIDEO_LOG, "Then relogin and sendLogin_Invite ing...");
        } else if (Status.INVITE_FAILURE == videoUtil.getCurrentStatus() &&
                Constant.ERROR_MSG_NEED_RELOGIN.equals(videoUtil.getErrorMsg())) {
            videoUtil.sendLogout_Login_Invite();
            Log.d(Constant.TAG_VIDEO_LOG, "Because invite failure，then relogin and invite ing...");
        } else if (Status.INVITE_FAILURE == videoUtil.getCurrentStatus() &&
                Constant.ERROR_MSG_NEED_REINVITE.equals(videoUtil.getErrorMsg())) {
            videoUtil.sendLogout_Login_Invite();
            Log.d(Constant.TAG_VIDEO_LOG, "relogin and invite ing...");
        }
    }

}
