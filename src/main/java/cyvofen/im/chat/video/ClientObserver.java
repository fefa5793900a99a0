/*
 * Receives PeerClient signaling events for video calls and turns them into updates on the shared
 * VideoUtil instance: call state flags, status pairs, activity starts and finishes, broadcasts and
 * view rendering. The single observer object is built once per ClientObserver and handed out
 * through getObserver; this class does not register it with the PeerClient itself. Some callbacks
 * do their work directly on the calling thread, while others post it through a Handler so that UI
 * work runs on the thread that built this object, such as starting activities, toasts and
 * attaching streams to views.
 */
package cyvofen.im.chat.video;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.intel.webrtc.base.ConnectionStatsReport;
import com.intel.webrtc.base.RemoteStream;
import com.intel.webrtc.base.WoogeenException;
import com.intel.webrtc.p2p.PeerClient;

import cyvofen.frame.Log;

public class ClientObserver {

    private String TAG = Constant.TAG_VIDEO_LOG;
    private Context context;
    private VideoUtil videoUtil;
    private PeerClient peerClient;
    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, so
     * ClientObserver must be created on a thread that has one, normally the main thread, or this
     * initializer throws.
     */
    private Handler runOnUiThread = new Handler();

    public ClientObserver(final Context context) {
        this.context = context;
        videoUtil = VideoUtil.creator(context);
        peerClient = videoUtil.getPeerClient();
    }

    private PeerClient.PeerClientObserver observer = new PeerClient.PeerClientObserver() {

        @Override
        public void onInvited(final String peerId) {
            runOnUiThread.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onInvited:" + peerId);
                    // Busy with another call: turn the new invitation down
                    if (videoUtil.isVideoing() || videoUtil.isChatStarted()) {
                        videoUtil.sendOtherDeny(peerId);
                    } else {
                        // The peer id is stored before the activity starts, so anything reading
                        // getDestId afterwards sees this caller.
                        videoUtil.setDestId(peerId);
                        videoUtil.startActivity("onInvited", VideoCallActivity.class);
                        videoUtil.setStatus(Status.ON_INVITED, Status.ON_WATING);
                    }
                }
            });
        }

        @Override
        public void onInviteStopped(String peerId) {
            Log.d(TAG, "onInviteStopped:" + peerId);
            videoUtil.finishMyselfActivity();
            videoUtil.setIsVideoing(false);
        }

        @Override
        public void onAccepted(final String peerId) {
            Log.d(TAG, "onAccepted:" + peerId);
            runOnUiThread.post(new Runnable() {
                @Override
                public void run() {
                    videoUtil.finishMyselfActivity();
                    videoUtil.startActivity("ON_ACCEPTED", VideoActivity.class);
                }
            });
        }

        @Override
        public void onDenied(final String peerId) {
            Log.d(TAG, "onDenied:" + peerId);
            // The status is set at once on the callback thread, while finishing the activity and
            // the toast wait for the UI thread; the broadcast, log message and flag reset below
            // also run before that posted work.
            videoUtil.setStatus(Status.ON_DENIED, Status.STOP);
            runOnUiThread.post(new Runnable() {

                @Override
                public void run() {
                    videoUtil.finishMyselfActivity();
                    Toast.makeText(context, "\u5bf9\u65b9\u62d2\u7edd\u9080\u8bf7\uff0c\u901a\u8bdd\u5df2\u7ed3\u675f", Toast.LENGTH_LONG).show();
                }
            });

            videoUtil.sendBroadCast_VideoCallActivityToFinish();
            videoUtil.sendIMLog("对方正在视频中，请稍后重试");
            videoUtil.setIsVideoing(false);

        }

        @Override
        public void onChatStarted(final String peerId) {
            Log.d(TAG, "onChatStarted:" + peerId);
            runOnUiThread.post(new Runnable() {
                @Override
                public void run() {
                    videoUtil.setIsChatStarted(true);
                }
            });
        }

        @Override
        public void onChatStopped(String peerId) {
            Log.d(TAG, "onChatStopped:" + peerId);
            videoUtil.renderRemoteViewByBlackFrame();
            // The local view is blanked only when releaseLocalStream reports true; the remote view
            // above is blanked unconditionally.
            if (videoUtil.releaseLocalStream()) videoUtil.renderLocalViewByBlackFrame();
            videoUtil.finishMyselfActivity();
            // isChatStarted is cleared later on the UI thread, but isVideoing and the status
            // change immediately, so for a short time isVideoing can be false while isChatStarted
            // is still true.
            runOnUiThread.post(new Runnable() {
                @Override
                public void run() {
                    videoUtil.setIsChatStarted(false);
                }
            });
            videoUtil.setIsVideoing(false);
            videoUtil.setCurrentStatus(Status.ON_WATING);
        }

        @Override
        public void onChatDisconnected(String peerId) {
            System.out.println("william--onChatDisconnected");
            runOnUiThread.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Chat Disconnected, trying to reconnect...",
                            Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onStreamAdded(final RemoteStream remoteStream) {
            Log.d(TAG, "onStreamAdded:" + remoteStream.getRemoteUserId());
            runOnUiThread.post(new Runnable() {
                @Override
                public void run() {
                    // setRemoteStream runs only when attach succeeds; if attach throws, the
                    // exception message is logged and VideoUtil keeps its previous remote stream.
                    try {
                        videoUtil.getRemoteView().setMirror(false);
                        remoteStream.attach(videoUtil.getRemoteView());
                        videoUtil.setRemoteStream(remoteStream);
                    } catch (WoogeenException e) {
                        Log.d(TAG, e.getMessage());
                    }
                }
            });

        }

        @Override
        public void onStreamRemoved(RemoteStream remoteStream) {
            Log.d(TAG, "onStreamRemoved:" + remoteStream.getRemoteUserId());
            videoUtil.setErrorMsg("onStreamRemoved");
            videoUtil.renderRemoteViewByBlackFrame();
        }

        @Override
        public void onDataReceived(String peerId, String message) {
            Log.d(TAG, "onStreamRemoved:" + peerId + ",msg:" + message);
        }

        @Override
        public void onServerDisconnected() {
            Log.d(TAG, "onServerDisconnected");
            // These are the statuses IMChatVideoService.reInvite checks to choose a fresh login
            // followed by an invite.
            videoUtil.setStatus(Status.ON_SERVER_DISCONNECTED, Status.NEED_LOGIN);
            videoUtil.sendToTarget();
        }

        @Override
        public void onConnectionStatsReported(String peerId, ConnectionStatsReport report) {
            // Stats reports are forwarded without filtering, once per report the library delivers.
            videoUtil.sendBroadCast_ConnectionStatsReport(report);
        }
    };

    public PeerClient.PeerClientObserver getObserver() {
        return observer;
    }

}
