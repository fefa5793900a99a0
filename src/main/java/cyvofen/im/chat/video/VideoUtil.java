/*
 * Holds one video call for the whole process: the ids of both sides, the current and next
 * signalling status, the local and remote streams and the views that show them. Callers get the
 * single instance from creator, and every send method calls InitToWork before it does anything
 * else. A send stores the wanted status in nextStatus and then calls PeerHandler.handleMessage on
 * the main looper, and the step reads that status. Screens learn of events through broadcasts
 * limited to this package. Chat log lines go out on a one-thread executor, so the caller never
 * waits for them.
 */
package cyvofen.im.chat.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.intel.webrtc.base.ConnectionStatsReport;
import com.intel.webrtc.base.LocalCameraStream;
import com.intel.webrtc.base.LocalCameraStreamParameters;
import com.intel.webrtc.base.LocalCameraStreamParameters.CameraType;
import com.intel.webrtc.base.RemoteStream;
import com.intel.webrtc.base.Stream;
import com.intel.webrtc.base.VideoStreamsView;
import com.intel.webrtc.base.WoogeenException;
import com.intel.webrtc.p2p.PeerClient;
import com.intel.webrtc.p2p.PeerClientConfiguration;
import com.intel.webrtc.p2p.SocketSignalingChannel;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cyvofen.cdpm.frame.XKRelativeActivity;
import cyvofen.frame.Log;
import cyvofen.im.chat.video.service.VideoService;
import cyvofen.im.chat.video.service.bean.VideoBean;
import cyvofen.im.chat.video.service.support.VideoSupport;
import cyvofen.service.patient.XKRelationStatusEnum;

/**
 * The video call of this process: its ids, state, streams and views, and the signalling steps. Each send
 * names the next status and runs PeerHandler's step for it on the main thread; PeerClient's callbacks
 * come back through ClientObserver.
 */
public class VideoUtil {

    /**
     * The sole instance, made by the first creator call; later calls get it whatever context they
     * pass.
     */
    private static VideoUtil videoUtil;

    private final Context context;
    private final PeerClient peerClient;
    private PeerHandler peerHandler;
    private ClientObserver clientObserver;
    /**
     * One worker thread, so IM log records are sent one after another in the order sendIMLog
     * queued them.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private String selfId;
    private String destId;
    /**
     * The id of a second caller to be turned down. sendOtherDeny sets it, and only setOtherDestId
     * changes it afterwards.
     */
    private String otherDestId;
    private String publishPeerId;
    /**
     * Volatile because the getters may be called from any thread while send writes nextStatus on
     * the main looper.
     */
    private volatile Status currentStatus = Status.NEED_LOGIN;
    private volatile Status nextStatus = Status.NEED_LOGIN;
    private String errorMsg;
    private volatile boolean isVideoing;
    private volatile boolean isChatStarted;

    private String relativeName;
    private File relativeAvatarFile;
    private XKRelationStatusEnum relationStatusEnum;

    private LocalCameraStream localStream;
    private RemoteStream remoteStream;
    private VideoStreamsView localView;
    private VideoStreamsView remoteView;
    private int remoteViewWidth;
    private int remoteViewHeight;
    private boolean localViewReady;
    /**
     * True puts the local stream in localView and the remote stream in remoteView; false swaps the
     * two.
     */
    private boolean positiveOrder = true;
    private CameraType cameraType = CameraType.FRONT;
    /**
     * Set by sendUnpublish, cleared by initLocalStreamForCamera, and read through IsChangeCamera.
     */
    private boolean isChangeCamera;

    private VideoBean videoBean;
    private VideoService videoService;
    private Activity activity;

    private VideoUtil(Context context) {
        // Keeps the application context when there is one, so the singleton does not keep the
        // Activity that called first.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // One PeerClient for the life of the process; its observer is added later, in InitToWork.
        peerClient = new PeerClient(new PeerClientConfiguration(), new SocketSignalingChannel());
    }

    /**
     * Synchronized so that two threads calling at the same time cannot make two instances.
     */
    public static synchronized VideoUtil creator(Context context) {
        if (videoUtil == null) {
            videoUtil = new VideoUtil(context);
        }
        return videoUtil;
    }

    /** Makes the step handler and the PeerClient observer once, and reads the cameras. */
    public synchronized void InitToWork() {
        // Returns early once the handler exists, so the observer is never added twice and the
        // cameras are read only once.
        if (peerHandler != null) return;
        // The handler is bound to the main looper, so every signalling step executes on the main
        // thread.
        peerHandler = new PeerHandler(context.getMainLooper(), context);
        clientObserver = new ClientObserver(context);
        peerClient.addObserver(clientObserver.getObserver());
        getNativeCamera().InitCameraInfo();
    }

    public PeerClient getPeerClient() {
        return peerClient;
    }

    // ---- signalling steps

    private void send(final Status next) {
        // Makes sure peerHandler exists before its looper is compared.
        InitToWork();
        // On the main thread the step runs at once, before send returns; from any other thread it
        // is posted and runs later.
        if (Looper.myLooper() == peerHandler.getLooper()) {
            nextStatus = next;
            // nextStatus is written on the same thread just before the step reads it, so two sends
            // made in a row each run with their own status.
            peerHandler.handleMessage(peerHandler.obtainMessage());
        } else {
            peerHandler.post(new Runnable() {
                @Override
                public void run() {
                    nextStatus = next;
                    peerHandler.handleMessage(peerHandler.obtainMessage());
                }
            });
        }
    }

    /** Runs the step of the next status as it stands. */
    public void sendToTarget() {
        InitToWork();
        // Unlike send, this queues the message and leaves nextStatus alone, so the step runs later
        // with whatever nextStatus holds at that time.
        Message message = peerHandler.obtainMessage();
        message.sendToTarget();
    }

    public void sendLogin() {
        send(Status.LOGIN);
    }

    public void sendLogin_Invite() {
        send(Status.LOGIN_INVITE);
    }

    public void sendLogout_Login() {
        send(Status.LOGOUT_LOGIN);
    }

    public void sendLogout_Login_Invite() {
        send(Status.LOGOUT_LOGIN_INVITE);
    }

    public void sendInvite() {
        send(Status.INVITE);
    }

    public void sendAccept() {
        send(Status.ACCEPT);
    }

    public void sendDeny() {
        send(Status.DENY);
    }

    /** Denies a second caller while this call goes on. */
    public void sendOtherDeny(String peerId) {
        // Stored before the DENY step runs, so that step can read it through getOtherDestId.
        otherDestId = peerId;
        send(Status.DENY);
    }

    public void sendStop() {
        send(Status.STOP);
    }

    public void sendStopinvite() {
        send(Status.STOPINVITE);
    }

    public void sendPublish() {
        send(Status.PUBLISH);
    }

    public void sendUnpublish(boolean isChangeCamera) {
        // Stored before the UNPUBLISH step runs, so IsChangeCamera already answers for this call
        // while that step is handled.
        this.isChangeCamera = isChangeCamera;
        send(Status.UNPUBLISH);
    }

    public void sendOpenLocalCamera() {
        send(Status.OPNE_LOCAL_CAMERA);
    }

    public void sendCloseLocalCamera() {
        send(Status.CLOSE_LOCAL_CAMERA);
    }

    // ---- broadcasts to the screens

    private void broadcast(Intent intent) {
        // Limiting the intent to this package means receivers in other apps never get call events.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void sendBroadCast_EnableCameraBT() {
        broadcast(new Intent(Constant.VIDEO_ACTION_ENABLE_CAMERA_BT));
    }

    public void sendBroadCast_VideoCallActivityToFinish() {
        broadcast(new Intent(Constant.VIDEO_CALL_ACTION_TO_FINISH));
    }

    public void sendBroadCast_ConnectionStatsReport(ConnectionStatsReport report) {
        Intent intent = new Intent(Constant.CONNECTION_STATS_REPORT);
        // The report travels as an extra under the key "report"; receivers must read it under that
        // key.
        intent.putExtra("report", report);
        broadcast(intent);
    }

    /** Records a line of the call in the chat, as the call screens do. */
    public void sendIMLog(String message) {
        // Uses the shared bean and service, both made on first use; only the action message
        // changes from call to call.
        final VideoBean bean = getVideoBean();
        final VideoService service = getVideoService();
        // Set on the calling thread before the task is queued.
        bean.setActionMessage(message);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure is only logged; the caller has already returned and is never
                    // told.
                    service.sendIMRecord(bean);
                } catch (Exception e) {
                    Log.e(Constant.TAG_VIDEO_LOG, "sendIMLog: " + e.getMessage());
                }
            }
        });
    }

    public void showErrowMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    // ---- screens and service

    public void startService(String comeFrom) {
        Intent intent = new Intent(context, IMChatVideoService.class);
        intent.putExtra(Constant.KEY_COMEFROM, comeFrom);
        context.startService(intent);
    }

    public void startActivity(String comeFrom, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Needed because the held context is usually the application context, which is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Constant.KEY_COMEFROM, comeFrom);
        // The code, name, avatar and relation status come from setInviteAgrs or setDestId; any
        // that were never set are sent as null.
        intent.putExtra(XKRelativeActivity.RELATIVE_CODE, destId);
        intent.putExtra(XKRelativeActivity.RELATIVE_NAME, relativeName);
        intent.putExtra(XKRelativeActivity.RELATIVE_AVATAR, relativeAvatarFile);
        intent.putExtra(XKRelativeActivity.RELATION_STATUS_ENUM, relationStatusEnum);
        context.startActivity(intent);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void finishMyselfActivity() {
        if (activity != null) {
            // The reference is cleared after finishing, so a second call does nothing.
            activity.finish();
            activity = null;
        }
    }

    public void setInviteAgrs(String destId, String name, File avatarFile, XKRelationStatusEnum statusEnum) {
        this.destId = destId;
        this.relativeName = name;
        this.relativeAvatarFile = avatarFile;
        this.relationStatusEnum = statusEnum;
    }

    public void setSpeakerPhoneOn(Context context, boolean on) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Sets the communication mode every time before the speaker is switched.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(on);
    }

    public Drawable zoomDrawable(int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // decodeResource gives null for resources that are not bitmaps, such as XML drawables;
        // those are returned unscaled.
        if (bitmap == null) {
            return context.getResources().getDrawable(resId);
        }
        // Scales to exactly width by height without keeping the aspect ratio. For example, a
        // 200x100 picture asked for at 50x50 is squashed into a square.
        return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    // ---- local camera and views

    public NativeCamera getNativeCamera() {
        return NativeCamera.getNativeCamera();
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void InitLocalCameraTypeOnFront() {
        cameraType = CameraType.FRONT;
    }

    public void changeCameraType() {
        // Flips between FRONT and BACK; the new side takes effect at the next initLocalStream.
        cameraType = cameraType == CameraType.FRONT ? CameraType.BACK : CameraType.FRONT;
    }

    public boolean IsChangeCamera() {
        return isChangeCamera;
    }

    public void initLocalStream(boolean videoEnabled, boolean audioEnabled, int width, int height) {
        // If the stream cannot be made, localStream keeps its old value and the message is kept in
        // errorMsg.
        try {
            LocalCameraStreamParameters parameters = new LocalCameraStreamParameters(videoEnabled, audioEnabled);
            parameters.setCamera(cameraType);
            parameters.setResolution(width, height);
            localStream = new LocalCameraStream(parameters);
            // Attaches the new stream at once to whichever view positiveOrder gives it.
            attachViews();
        } catch (WoogeenException e) {
            errorMsg = e.getMessage();
            Log.d(Constant.TAG_VIDEO_LOG, "initLocalStream: " + e.getMessage());
        }
    }

    /** Opens the camera again after a switch and publishes it to the peer. */
    public void initLocalStreamForCamera(boolean videoEnabled, boolean audioEnabled, int width, int height) {
        initLocalStream(videoEnabled, audioEnabled, width, height);
        // Ends the camera switch that sendUnpublish started. It then publishes whether or not the
        // stream was made, and errorMsg shows which happened.
        isChangeCamera = false;
        sendPublish();
    }

    public boolean isHaveLocalStream() {
        return localStream != null;
    }

    public LocalCameraStream getLocalStream() {
        return localStream;
    }

    /** @return whether there was a local stream to close */
    public boolean releaseLocalStream() {
        if (localStream == null) return false;
        localStream.close();
        localStream = null;
        return true;
    }

    /** Closes the camera for a switch, then opens the other one. */
    public void releaseLocalStreamForCamera() {
        // The order matters: close the stream, blank the local view so no last frame stays on
        // screen, then run the OPNE_LOCAL_CAMERA_PUBLISH step.
        releaseLocalStream();
        renderLocalViewByBlackFrame();
        send(Status.OPNE_LOCAL_CAMERA_PUBLISH);
    }

    public void setRemoteStream(RemoteStream remoteStream) {
        // Not attached here; the stream reaches a view at the next attachViews, for example from
        // setLocalView or changeOrderOfAttachView.
        this.remoteStream = remoteStream;
    }

    public void InitPositiveOrder() {
        positiveOrder = true;
    }

    /** Swaps which stream the big and the small view show. */
    public void changeOrderOfAttachView() {
        positiveOrder = !positiveOrder;
        attachViews();
    }

    private void attachViews() {
        // With positiveOrder false, the local stream goes to remoteView and the remote stream to
        // localView.
        attach(localStream, positiveOrder ? localView : remoteView);
        attach(remoteStream, positiveOrder ? remoteView : localView);
    }

    private void attach(Stream stream, VideoStreamsView view) {
        // A missing stream or view is skipped, so this can be called before either one is ready.
        if (stream == null || view == null) return;
        try {
            stream.attach(view);
        } catch (Exception e) {
            Log.d(Constant.TAG_VIDEO_LOG, "attach: " + e.getMessage());
        }
    }

    public void renderLocalViewByBlackFrame() {
        if (localView != null) localView.cleanFrame();
    }

    public void renderRemoteViewByBlackFrame() {
        if (remoteView != null) remoteView.cleanFrame();
    }

    public void clearLocalViewAndRemoteView() {
        // Drops the views and the remote stream but not the local stream, which only
        // releaseLocalStream closes.
        localView = null;
        remoteView = null;
        remoteStream = null;
        localViewReady = false;
    }

    public VideoStreamsView getLocalView() {
        return localView;
    }

    public void setLocalView(VideoStreamsView localView) {
        // Only setting the local view attaches at once; setRemoteView does not.
        this.localView = localView;
        attachViews();
    }

    public VideoStreamsView getRemoteView() {
        return remoteView;
    }

    public void setRemoteView(VideoStreamsView remoteView) {
        this.remoteView = remoteView;
    }

    public void setLocalViewReady(boolean localViewReady) {
        this.localViewReady = localViewReady;
    }

    public int getRemoteViewWidth() {
        return remoteViewWidth;
    }

    public void setRemoteViewWidth(int remoteViewWidth) {
        this.remoteViewWidth = remoteViewWidth;
    }

    public int getRemoteViewHeight() {
        return remoteViewHeight;
    }

    public void setRemoteViewHeight(int remoteViewHeight) {
        this.remoteViewHeight = remoteViewHeight;
    }

    // ---- state

    public Status getCurrentStatus() {
        return currentStatus;
    }

    public Status getNextStatus() {
        return nextStatus;
    }

    public void setCurrentStatus(Status status) {
        currentStatus = status;
    }

    public void setCurrentStatus(Status status, String errorMsg) {
        currentStatus = status;
        this.errorMsg = errorMsg;
    }

    /**
     * Sets both statuses together; unlike send, it runs no step.
     */
    public void setStatus(Status current, Status next) {
        currentStatus = current;
        nextStatus = next;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getSelfId() {
        return selfId;
    }

    public void setSelfId(String selfId) {
        this.selfId = selfId;
    }

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getOtherDestId() {
        return otherDestId;
    }

    public void setOtherDestId(String otherDestId) {
        this.otherDestId = otherDestId;
    }

    public String getPublishPeerId() {
        return publishPeerId;
    }

    public void setPublishPeerId(String publishPeerId) {
        this.publishPeerId = publishPeerId;
    }

    public boolean isVideoing() {
        return isVideoing;
    }

    public void setIsVideoing(boolean isVideoing) {
        this.isVideoing = isVideoing;
    }

    public boolean isChatStarted() {
        return isChatStarted;
    }

    public void setIsChatStarted(boolean isChatStarted) {
        this.isChatStarted = isChatStarted;
    }

    public VideoBean getVideoBean() {
        // Made on first use and then shared by every sendIMLog.
        if (videoBean == null) videoBean = new VideoBean();
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public VideoService getVideoService() {
        // Defaults to VideoSupport unless setVideoService put another service in first.
        if (videoService == null) videoService = new VideoSupport();
        return videoService;
    }

    public void setVideoService(VideoService videoService) {
        this.videoService = videoService;
    }
}
