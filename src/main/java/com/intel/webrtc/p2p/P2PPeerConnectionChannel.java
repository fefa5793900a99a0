/*
 * Runs one peer-to-peer connection to a single remote id, carrying SDP and ICE candidates as JSON
 * over the signaling interface and handing streams, data, connection events and stats back to the
 * PeerClient. Renegotiation is a handshake in which one side sends chat-negotiation-needed and
 * waits for chat-negotiation-accepted. negotiationLock guards the negotiation state and the queues
 * that publish, unpublish, sendData and deferred remote requests fill while the connection is not
 * stable. checkWaitedList drains those queues one item per stable round. When the connection
 * becomes CONNECTED, a background thread polls stats every three seconds until ICE reports CLOSED.
 * After an ICE disconnect, a delayed check stops the chat if no reconnect comes within the
 * timeout.
 */
package com.intel.webrtc.p2p;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.intel.webrtc.base.ActionCallback;
import com.intel.webrtc.base.ConnectionStats;
import com.intel.webrtc.base.ConnectionStatsCalcResult;
import com.intel.webrtc.base.ConnectionStatsReport;
import com.intel.webrtc.base.LocalStream;
import com.intel.webrtc.base.MediaCodec;
import com.intel.webrtc.base.PeerConnectionChannel;
import com.intel.webrtc.base.RemoteCameraStream;
import com.intel.webrtc.base.RemoteScreenStream;
import com.intel.webrtc.base.RemoteStream;
import com.intel.webrtc.base.Stream;
import com.intel.webrtc.base.WoogeenException;
import com.intel.webrtc.base.WoogeenIllegalArgumentException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

/**
 * The connection object and its thread come from the base class; this subclass adds the signaling
 * protocol, the negotiation bookkeeping and the reporting to PeerClient.
 */
class P2PPeerConnectionChannel extends PeerConnectionChannel {
    private static final String TAG = "WooGeen-PeerConnectionChannel";
    /**
     * Milliseconds, used twice in the disconnect handling: as the postDelayed delay and as the
     * elapsed-time threshold compared against lastDisconnect.
     */
    private static final int disconnectTimeout = 15000;
    /**
     * Remote peer id; every outgoing signaling message is addressed to it, and it identifies this
     * channel in each PeerClient callback.
     */
    private String destId;

    private SignalingChannelInterface signalingClient;
    private PeerClient peer;
    
    private ConnectionStatsReport statsReport;
    private ConnectionStatsCalcResult statsCalcResult;

    /**
     * Last value delivered by onSignalingChanges and null until then; onSetSuccesss reads it to
     * decide whether to drain candidates, answer, or run checkWaitedList.
     */
    private PeerConnection.SignalingState signalingState;
    private PeerConnectionState state;
    /**
     * This side's step in the renegotiation handshake; writes in this class happen under
     * negotiationLock, except the one in the constructor.
     */
    private LocalNegotiationState negotiationState;

    /**
     * Time of the most recent ICE disconnect. CHECKING and CONNECTED set it to the far future, so
     * any pending timeout check then sees a negative elapsed time and does nothing.
     */
    private Date lastDisconnect;
    private Object lastDisconnectLock = new Object();
    private final Object negotiationLock = new Object();
    /**
     * Started in the constructor; its looper runs the delayed disconnect checks posted by
     * onIceConnectionChanges.
     */
    private final HandlerThread timeoutThread;

    /**
     * Streams whose publish arrived while a negotiation was running or the connection was not yet
     * CONNECTED; checkWaitedList pushes them one at a time.
     */
    private Vector<LocalStream> addedStreamList;
    /**
     * Counterpart of addedStreamList for unpublish requests; it is drained only after every queued
     * addition.
     */
    private Vector<LocalStream> removedStreamList;
    /**
     * Outgoing text frames held until a data channel exists and is open; flushed by onStateChanges
     * or onDataChannels.
     */
    private Vector<DataChannel.Buffer> localMsgList;
    /**
     * Set when a remote renegotiation request could not be accepted at once; checkWaitedList
     * answers it later, after any queued stream changes.
     */
    private boolean renegotationNeeded;
    /**
     * Remote stream wrappers keyed by MediaStream label, so onRemoveStreams can hand back the same
     * object that onAddStreams reported.
     */
    private Map<String, Stream> remoteStreams = new Hashtable<String, Stream>();
    /**
     * Streams accepted by publish, including ones still waiting in addedStreamList; used to reject
     * a duplicate publish or an unpublish of an unknown stream.
     */
    private Set<LocalStream> publishedStreams = new HashSet<LocalStream>();

    /**
     * The single outstanding getStats request; non-null means a request is in flight, and
     * onPeerConnectionStatsReady clears it.
     */
    private ActionCallback<ConnectionStats> statsCallback = null;
    /**
     * Loop condition of the stats polling thread; set true when state becomes CONNECTED and false
     * on ICE CLOSED.
     */
    private boolean isChatStarted = false;

    /**
     * Moves from NULL to WAIT_ACCEPT when this side asks to renegotiate, or to SEND_ACCEPT when it
     * accepts the remote's request; createOffers sets RECEIVE_ACCEPT, and checkWaitedList resets
     * it to NULL at each stable point.
     */
    enum LocalNegotiationState {
        WAIT_ACCEPT, // sent renegotiation-needed and wait for accept
        RECEIVE_ACCEPT, // received renegotiation-accepted and wait for sending offer
        SEND_ACCEPT, // sent accept
        NULL, // means peerconnection is not in negotiation and is stable
    }

    /**
     * changeState in this class sets CONNECTED, CONNECTING and READY; only the move into CONNECTED
     * triggers stats polling and onChatStarted.
     */
    enum PeerConnectionState {
        READY, OFFERED, PENDING, MATCHED, CONNECTING, CONNECTED
    }

    /**
     * Starts only the timeout thread. The channel begins in READY with no negotiation running and
     * no signaling state known.
     */
    public P2PPeerConnectionChannel(PeerClient peer,
            SignalingChannelInterface signalingClient, String peerId) {
        this.signalingClient = signalingClient;
        this.peer = peer;
        peerConnectionThread = new HandlerThread("peerConnectionThread");
        dataChannelObserver = new DataChannelObserver();

        signalingState = null;
        // Runs before state is assigned, so negotiationState never starts null once construction
        // finishes.
        changeNegotiationState(LocalNegotiationState.NULL);
        this.destId = peerId;
        state = PeerConnectionState.READY;
        renegotationNeeded = false;

        timeoutThread = new HandlerThread("Timeout Process Thread");
        timeoutThread.start();
    }

    public PeerConnectionState getState() {
        return state;
    }

    // When received a renegotiation-needed, do this.
    public void dispatchRenegotiation() {
        // The id comparison breaks the tie when both sides asked to renegotiate at once and both
        // sit in WAIT_ACCEPT: with ids "a1" and "b2", "a1".compareTo("b2") is negative, so side a1
        // accepts and side b2 stores the request.
        synchronized (negotiationLock) {
            if ((state == PeerConnectionState.CONNECTED && negotiationState == LocalNegotiationState.NULL)
                    || (negotiationState == LocalNegotiationState.WAIT_ACCEPT && peer.selfId
                            .compareTo(destId) < 0)) {
                // Send renegotiation-accepted if
                // peerconnection runs in a stable state or is waiting for
                // accept and has a lower id than destId
                try {
                    JSONObject jsonAccept = new JSONObject();
                    jsonAccept.put("type", "chat-negotiation-accepted");
                    // Passes no callback; a send error is only printed, and the state below still
                    // moves to SEND_ACCEPT.
                    signalingClient.sendMessage(jsonAccept.toString(), destId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                changeNegotiationState(LocalNegotiationState.SEND_ACCEPT);
            } else {
                Log.d(TAG, "Store this negotiation request.");
                // Deferred until checkWaitedList runs at the next stable CONNECTED point.
                this.renegotationNeeded = true;
            }
        }
    }

    /**
     * Forwards to the base class's static setter so other classes in this package can reach it.
     */
    static void addIceServerInternal(PeerConnection.IceServer iceServer) {
        addIceServer(iceServer);
    }

    static void setVideoCodecInternal(MediaCodec.VideoCodec codec) {
        setVideoCodec(codec);
    }

    /**
     * Starts a new thread that repeats until isChatStarted turns false: reset the report, ask
     * PeerClient for stats asynchronously, then sleep three seconds. Rates are computed in the
     * callback as differences from the previous sample kept in statsCalcResult.
     */
    private void getConnectionStatus(final String peerId) {
        Thread t = new Thread() {
            public void run() {  
            
                // Fresh objects per polling thread, so the counters from an earlier chat are not
                // used as baselines for this one.
                statsCalcResult = new ConnectionStatsCalcResult();
                statsReport = new ConnectionStatsReport();
                
                while (isChatStarted) {
                    statsReport.reset();
                    peer.getConnectionStats(peerId, new ActionCallback<ConnectionStats>() {
                        @Override
                        public void onSuccess(ConnectionStats result) {
                            System.out.println("nori--getConnectionStats suc.");
                            List<ConnectionStats.MediaTrackStats> mstl = result.mediaTracksStatsList;
                            
                            // Milliseconds between this sample and the previous one; every bitrate
                            // below divides by it.
                            long timeDiff = result.timeStamp.getTime() - statsCalcResult.timeStamp.getTime();
                            
                            // One flag per track kind. Only the first track of each kind met in
                            // the loop is used, and because the loop runs backwards, that is the
                            // last such entry in the list.
                            boolean vr = false;
                            boolean vs = false;
                            boolean ar = false;
                            boolean as = false;

                            for (int i = mstl.size() - 1; i >= 0; --i) {
                                if (mstl.get(i) instanceof ConnectionStats.VideoReceiverMediaTrackStats) {
                                    if (!vr) {
                                        vr = true;
                                        ConnectionStats.VideoReceiverMediaTrackStats mts = (ConnectionStats.VideoReceiverMediaTrackStats) mstl.get(i);

                                        //check if the id has changed
                                        if (statsCalcResult.vrId.equals("")) {
                                            statsCalcResult.vrId = mts.id;
                                        } else {
                                            // A new track id means its counters restarted, so the
                                            // baselines go back to zero; otherwise the next delta
                                            // could be negative.
                                            if (!mts.id.equals(statsCalcResult.vrId)) {
                                                statsCalcResult.vrId = mts.id;
                                                statsCalcResult.vrBytes = 0;
                                                statsCalcResult.vrPacketReceived = 0;
                                                statsCalcResult.vrPacketsLost = 0;
                                            }
                                        }

                                        // calculate received bandwidth
                                        double temp = (8.0 * 1000) * (mts.bytesReceived - statsCalcResult.vrBytes) / timeDiff / 1024;
                                        // Result is kilobits per second with 1024-based units:
                                        // 60000 more bytes over 3000 ms gives 8000 * 60000 / 3000
                                        // / 1024 = 156.25.
                                        statsReport.videoReceivedBitsRate = temp;
                                        statsCalcResult.vrBytes = mts.bytesReceived;
                                        
                                        // calculate Packet Lost rate
                                        temp = 0.0;
                                        // Skips the division when no new packets arrived, leaving
                                        // the rate at 0. Otherwise 5 more lost out of 200 more
                                        // received gives 100 * 5 / 200 = 2.5 percent.
                                        if (mts.packetsReceived != statsCalcResult.vrPacketReceived) {
                                            temp = 100.0 * (mts.packetsLost - statsCalcResult.vrPacketsLost) / (mts.packetsReceived - statsCalcResult.vrPacketReceived);
                                        }
                                        statsReport.videoReceivedPacketLostRate = temp;
                                        statsCalcResult.vrPacketsLost = mts.packetsLost;
                                        // Baselines are saved only after the deltas are computed,
                                        // so the next sample measures against this one.
                                        statsCalcResult.vrPacketReceived = mts.packetsReceived;
                                        
                                        // These fields are copied as reported, not turned into
                                        // per-interval differences.
                                        statsReport.currentDelayMs = mts.currentDelayMs;
                                        statsReport.plisSent = mts.plisSent;
                                        statsReport.firsSent = mts.firsSent;
                                        statsReport.naksSent = mts.naksSent;
                                    }
                                } else if (mstl.get(i) instanceof ConnectionStats.VideoSenderMediaTrackStats) {
                                    // Sender tracks use the same delta scheme, with bytesSent and
                                    // packetsSent as the counters.
                                    if (!vs) {
                                        vs = true;
                                        ConnectionStats.VideoSenderMediaTrackStats mts = (ConnectionStats.VideoSenderMediaTrackStats) mstl.get(i);

                                        //check if the id has changed
                                        if (statsCalcResult.vsId.equals("")) {
                                            statsCalcResult.vsId = mts.id;
                                        } else {
                                            if (!mts.id.equals(statsCalcResult.vsId)) {
                                                statsCalcResult.vsId = mts.id;
                                                statsCalcResult.vsBytes = 0;
                                                statsCalcResult.vsPacketsSent = 0;
                                                statsCalcResult.vsPacketsLost = 0;
                                            }
                                        }

                                        // calculate send bandwidth
                                        double temp = (8.0 * 1000) * (mts.bytesSent - statsCalcResult.vsBytes) / timeDiff / 1024;
                                        // Same formula as the receive rate, applied to the growth
                                        // in bytesSent.
                                        statsReport.videoSentBitsRate = temp;
                                        statsCalcResult.vsBytes = mts.bytesSent;

                                        // calculate packet loss rate
                                        temp = 0.0;
                                        // Loss is measured against packets sent in the interval;
                                        // with no new packets sent the rate stays 0.
                                        if (mts.packetsSent != statsCalcResult.vsPacketsSent) {
                                            temp = 100.0 * (mts.packetsLost - statsCalcResult.vsPacketsLost) / (mts.packetsSent - statsCalcResult.vsPacketsSent);
                                        }
                                        statsReport.videoSentPacketLostRate = temp;
                                        statsCalcResult.vsPacketsLost = mts.packetsLost;
                                        statsCalcResult.vsPacketsSent = mts.packetsSent;
                                        
                                        // On the sending side these are feedback counts received
                                        // from the remote, again copied without differencing.
                                        statsReport.plisReceived = mts.plisReceived;
                                        statsReport.firsReceived = mts.firsReceived;
                                        statsReport.naksReceived = mts.naksReceived;
                                        
                                    }
                                } else if(mstl.get(i) instanceof ConnectionStats.AudioReceiverMediaTrackStats) {
                                    // Audio receive uses the same id-reset, bitrate and loss steps
                                    // as video receive, with separate baselines.
                                    if (!ar) {
                                        ar = true;
                                        ConnectionStats.AudioReceiverMediaTrackStats mts = (ConnectionStats.AudioReceiverMediaTrackStats) mstl.get(i);

                                        //check if the id has changed
                                        if (statsCalcResult.arId.equals("")) {
                                            statsCalcResult.arId = mts.id;
                                        } else {
                                            if (!mts.id.equals(statsCalcResult.arId)) {
                                                statsCalcResult.arId = mts.id;
                                                statsCalcResult.arBytes = 0;
                                                statsCalcResult.arPacketReceived = 0;
                                                statsCalcResult.arPacketsLost = 0;
                                            }
                                        }

                                        // calculate received bandwidth
                                        double temp = (8.0 * 1000) * (mts.bytesReceived - statsCalcResult.arBytes) / timeDiff / 1024;
                                        statsReport.audioReceivedBitsRate = temp;
                                        statsCalcResult.arBytes = mts.bytesReceived;
                                        
                                        // calculate Packet Lost rate
                                        temp = 0.0;
                                        if (mts.packetsReceived != statsCalcResult.arPacketReceived) {
                                            temp = 100.0 * (mts.packetsLost - statsCalcResult.arPacketsLost) / (mts.packetsReceived - statsCalcResult.arPacketReceived);
                                        }
                                        statsReport.audioReceivedPacketLostRate = temp;
                                        statsCalcResult.arPacketsLost = mts.packetsLost;
                                        statsCalcResult.arPacketReceived = mts.packetsReceived;

                                    }
                                } else if(mstl.get(i) instanceof ConnectionStats.AudioSenderMediaTrackStats) {
                                    // Audio send mirrors video send, with its own baselines.
                                    if (!as) {
                                        as = true;
                                        ConnectionStats.AudioSenderMediaTrackStats mts = (ConnectionStats.AudioSenderMediaTrackStats) mstl.get(i);

                                        //check if the id has changed
                                        if (statsCalcResult.asId.equals("")) {
                                            statsCalcResult.asId = mts.id;
                                        } else {
                                            if (!mts.id.equals(statsCalcResult.asId)) {
                                                statsCalcResult.asId = mts.id;
                                                statsCalcResult.asBytes = 0;
                                                statsCalcResult.asPacketSent = 0;
                                                statsCalcResult.asPacketsLost = 0;
                                            }
                                        }

                                        // calculate send bandwidth
                                        double temp = (8.0 * 1000) * (mts.bytesSent - statsCalcResult.asBytes) / timeDiff / 1024;
                                        statsReport.audioSentBitsRate = temp;
                                        statsCalcResult.asBytes = mts.bytesSent;

                                        // calculate packet loss rate
                                        temp = 0.0;
                                        if (mts.packetsSent != statsCalcResult.asPacketSent) {
                                            temp = 100.0 * (mts.packetsLost - statsCalcResult.asPacketsLost) / (mts.packetsSent - statsCalcResult.asPacketSent);
                                        }
                                        statsReport.audioSentPacketLostRate = temp;
                                        statsCalcResult.asPacketsLost = mts.packetsLost;
                                        statsCalcResult.asPacketSent = mts.packetsSent;
                                    }
                                }
                            }
                          
                            // Updated after every track kind is processed, so all four rates share
                            // the same time base on the next sample.
                            statsCalcResult.timeStamp = result.timeStamp;
                            // The same report object is reused and reset on each pass, so a
                            // listener that keeps the reference sees later values overwrite it.
                            peer.onConnectionStatsReported(peerId, statsReport);
                        }
                        @Override
                        public void onFailure(WoogeenException e) {                            
                            // On failure nothing is reported for this pass, and the baselines keep
                            // their previous values.
                            System.out.println("nori--getConnectionStats failed");
                        }
                    });     
                    
                    // poll the connection stats every 3 seconds
                    try {
                        // An interrupt is only printed; the loop still rechecks isChatStarted and
                        // goes on.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                
                System.out.println("nori--onChatStopped getConnectionStatus thread end");
            }
        };
        t.start();
    }
    
    /**
     * Acts only on a real change, so repeated CONNECTED or COMPLETED ICE events do not start extra
     * polling threads. A later move out of CONNECTED and back in starts another one.
     */
    public void changeState(PeerConnectionState newState) {
        if (this.state != newState) {
            this.state = newState;
            Log.d(TAG, "Change state to " + newState);
            if (newState == PeerConnectionState.CONNECTED && this.peer != null) {
                this.isChatStarted = true;
                getConnectionStatus(destId);
                this.peer.onChatStarted(destId);
            }
        }
    }

    public void changeNegotiationState(LocalNegotiationState newState) {
        if (this.negotiationState != newState) {
            this.negotiationState = newState;

            // Tolerates null so it can be called before any state is set.
            if (newState != null)
                Log.d(TAG, "Change NegotiationState to " + newState);
        }

    }

    /**
     * Once CONNECTED, an offer answers a renegotiation that was accepted, so the negotiation state
     * records that. A first offer made from MATCHED moves the channel to CONNECTING, which
     * onSetSuccesss uses to tell the first exchange apart.
     */
    public void createOffers() {
        synchronized (negotiationLock) {
            if (state == PeerConnectionState.CONNECTED) {
                // Received renegotiation-accepted and about to send the offer
                changeNegotiationState(LocalNegotiationState.RECEIVE_ACCEPT);
            }
        }

        // Called outside negotiationLock; the state check below also reads state without the lock.
        createOffer();

        if (state == PeerConnectionState.MATCHED)
            changeState(PeerConnectionState.CONNECTING);
    }

    /**
     * The stream is recorded as published before it is known whether it goes out now or waits in
     * the queue. Either way the callback reports success once the request is accepted, before the
     * stream is on the connection.
     */
    public void publish(LocalStream stream, ActionCallback<Void> callback) {
        synchronized (negotiationLock) {
            if (publishedStreams.contains(stream)) {
                if (callback != null)
                    callback.onFailure(new WoogeenIllegalArgumentException(
                            "Stream has been published already."));

                return;
            } else
                publishedStreams.add(stream);

            // Adding the stream right away is allowed only when connected with no negotiation
            // running; this side then waits for the remote to accept the renegotiation it causes.
            if (state == PeerConnectionState.CONNECTED
                    && negotiationState == LocalNegotiationState.NULL)
                changeNegotiationState(LocalNegotiationState.WAIT_ACCEPT);
            else {
                // in the waiting list.
                if (addedStreamList == null)
                    addedStreamList = new Vector<LocalStream>();

                Log.d(TAG, "Add stream to localStreamList.");
                // Queued streams reach the connection in arrival order, one per stable round,
                // through checkWaitedList.
                addedStreamList.add(stream);

                if (callback != null)
                    callback.onSuccess(null);

                return;
            }
        }

        // Runs outside the lock once WAIT_ACCEPT is set, so requests that arrive meanwhile see a
        // running negotiation and are queued.
        super.publish(stream);

        if (callback != null)
            callback.onSuccess(null);
    }

    /**
     * Mirrors publish. A stream that was never accepted by publish is rejected, and a queued
     * removal drops the stream from publishedStreams at once.
     */
    public void unpublish(LocalStream stream, ActionCallback<Void> callback) {
        synchronized (negotiationLock) {
            if (!publishedStreams.contains(stream)) {
                if (callback != null)
                    callback.onFailure(new WoogeenIllegalArgumentException(
                            "Stream hasn't been published yet or stream isn't for this peerclient."));

                return;
            }

            // Same gate as publish: remove now only when connected and stable; otherwise queue the
            // removal.
            if (state == PeerConnectionState.CONNECTED
                    && negotiationState == LocalNegotiationState.NULL) {
                changeNegotiationState(LocalNegotiationState.WAIT_ACCEPT);
            } else {
                if (removedStreamList == null)
                    removedStreamList = new Vector<LocalStream>();

                Log.d(TAG, "add this stream to removedStreamList.");
                removedStreamList.add(stream);

                if (this.publishedStreams.contains(stream))
                    this.publishedStreams.remove(stream);

                if (callback != null)
                    callback.onSuccess(null);

                return;
            }
        }

        super.unpublish(stream);

        if (this.publishedStreams.contains(stream))
            this.publishedStreams.remove(stream);

        if (callback != null)
            callback.onSuccess(null);
    }

    /**
     * The message is UTF-8 encoded and sent as a text frame (binary flag false). Without a data
     * channel one is created and the message queued; with a channel that is not yet open the
     * message is also queued.
     */
    public void sendData(final String msg) {
        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.wrap(msg.getBytes(cs));
        final DataChannel.Buffer sendData = new DataChannel.Buffer(bb, false);

        synchronized (negotiationLock) {
            if (localDataChannel == null) {
                // Creating a channel changes the session, so this side enters WAIT_ACCEPT as for a
                // publish.
                changeNegotiationState(LocalNegotiationState.WAIT_ACCEPT);
                super.createDataChannel();

                if (localMsgList == null)
                    localMsgList = new Vector<DataChannel.Buffer>();

                localMsgList.add(sendData);
                return;
            }
            if (localDataChannel.state() != DataChannel.State.OPEN) {
                if (localMsgList == null)
                    localMsgList = new Vector<DataChannel.Buffer>();

                localMsgList.add(sendData);
                return;
            }
        }

        Log.d(TAG, "SendData");
        // Sent outside the lock, once the channel is known to be open.
        localDataChannel.send(sendData);
    }

    // this method is for dispatching messages from remote or self chat closed
    // and peerconnection internal negotiation.
    public void dispatchMessage(String message) {
        // An empty message is ignored; any message type other than candidates, offer or answer is
        // parsed and then dropped.
        if (!message.equals("")) {
            try {
                Log.d(TAG, "Received:" + message);

                // Turns escaped slashes back into plain "/" before parsing: the regex matches a
                // backslash followed by a slash.
                message = message.replaceAll("\\\\/", "/");
                JSONObject signal = new JSONObject(message);
                String type = signal.getString("type");

                if (type.equals("candidates")) {
                    IceCandidate candidate = new IceCandidate(signal.getString("sdpMid"),
                            signal.getInt("sdpMLineIndex"), signal.getString("candidate"));

                    // Candidates that arrive before the remote description is applied are queued;
                    // onSetSuccesss drains them and sets hasRemote.
                    if (hasRemote)
                        super.addCandidate(candidate);
                    else {
                        Log.d(TAG, "Add candidate to QueueRemoteCandidate list.");
                        if (queuedRemoteCandidates == null)
                            queuedRemoteCandidates = new Vector<IceCandidate>();

                        queuedRemoteCandidates.add(candidate);
                    }
                } else if (type.equals("offer") || type.equals("answer")) {
                    // Inserts a b=AS bandwidth line after the first audio and the first video mid
                    // line. For example "a=mid:audio\r\n" becomes "a=mid:audio\r\nb=AS:" plus
                    // getMaxAudioBw() plus "\r\n". An SDP without those exact lines passes through
                    // unchanged.
                    SessionDescription mRemoteSDP = new SessionDescription(
                            SessionDescription.Type.fromCanonicalForm(type), signal.getString("sdp")
                                    .replaceFirst(
                                            "a=mid:audio\r\n",
                                            "a=mid:audio\r\nb=AS:" + peer.getMaxAudioBw() + "\r\n")
                                    .replaceFirst(
                                            "a=mid:video\r\n",
                                            "a=mid:video\r\nb=AS:" + peer.getMaxVideoBw() + "\r\n")
                                    .replaceAll("\\\\/", "/"));

                    super.setRemoteDescription(mRemoteSDP);
                }
            } catch (JSONException e) {
                // A malformed message is printed and dropped, with no reply to the remote.
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized on the channel itself, not on negotiationLock. It clears the pending candidate,
     * stream and message queues after the base class closes the connection.
     */
    public synchronized void close() {
        Log.d(TAG, "Dispose PeerConnectionChannel.");
        super.close();
        if (queuedRemoteCandidates != null)
            queuedRemoteCandidates.clear();

        if (addedStreamList != null)
            addedStreamList.clear();

        if (removedStreamList != null)
            removedStreamList.clear();

        if (localMsgList != null)
            localMsgList.clear();
    }
    
    /**
     * Allows one request at a time; the stored callback is answered by onPeerConnectionStatsReady.
     * A second call while one is pending fails at once with a null exception, so callback must not
     * be null.
     */
    public void getStats(ActionCallback<ConnectionStats> callback) {
        if (this.statsCallback == null) {
            this.statsCallback = callback;
            super.getStats();
        } else {
            Log.d(TAG, "Last getStats() is still under going, please try it later");
            callback.onFailure(null);
        }
    }

    @Override
    public void onDataChannelMessage(DataChannel.Buffer buffer) {
        try {
            Charset cs = Charset.forName("UTF-8");
            CharsetDecoder cd = cs.newDecoder();
            // Decodes a read-only view, which has its own position, so the original buffer's
            // position is left as it was.
            CharBuffer cb = cd.decode(buffer.data.asReadOnlyBuffer());

            if (peer != null)
                peer.onDataReceived(this.destId, cb.toString());
        } catch (Exception e) {
        }
    }

    /**
     * When the local data channel has just become open, sends the queued messages in order and
     * empties the queue.
     */
    @Override
    public void onStateChanges() {
        if (localDataChannel != null
                && localDataChannel.state() == DataChannel.State.OPEN) {
            synchronized (negotiationLock) {
                if (localMsgList != null) {
                    for (int i = 0; i < localMsgList.size(); i++) {
                        localDataChannel.send(localMsgList.get(i));
                    }

                    localMsgList.clear();
                }
            }
        }
    }

    /**
     * Wraps the candidate in a chat-signal envelope whose field names are the ones dispatchMessage
     * reads on the receiving side.
     */
    @Override
    public void onIceCandidates(IceCandidate candidate) {
        try {
            JSONObject candidateObj = new JSONObject();
            candidateObj.put("type", "candidates");
            candidateObj.put("candidate", candidate.sdp);
            candidateObj.put("sdpMLineIndex", candidate.sdpMLineIndex);
            candidateObj.put("sdpMid", candidate.sdpMid);

            Log.d(TAG, "Sending candidate to " + this.destId);
            JSONObject jsonRlt = new JSONObject();
            jsonRlt.put("type", "chat-signal");
            jsonRlt.put("data", candidateObj);

            signalingClient.sendMessage(jsonRlt.toString(), this.destId, null);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrors() {

    }

    @Override
    public void onSignalingChanges(PeerConnection.SignalingState newState) {
        // Only recorded; onSetSuccesss acts on it.
        this.signalingState = newState;
    }

    /**
     * Maps ICE events to channel state: CONNECTED or COMPLETED marks the chat connected and drains
     * queued work, DISCONNECTED arms a stop timer, and CLOSED ends stats polling.
     */
    @Override
    public void onIceConnectionChanges(PeerConnection.IceConnectionState newState) {
        if (newState == PeerConnection.IceConnectionState.COMPLETED
                || newState == PeerConnection.IceConnectionState.CONNECTED) {
            changeState(PeerConnectionState.CONNECTED);
            synchronized (lastDisconnectLock) {
                // Pushes the last disconnect into the far future so a timer armed by an earlier
                // disconnect finds a negative elapsed time and does not stop the chat.
                lastDisconnect = new Date(Long.MAX_VALUE);
            }

            // Reaching a connected ICE state is a stable point, so pending publishes, removals or
            // remote requests can go out.
            checkWaitedList();
        } else if (newState == PeerConnection.IceConnectionState.CHECKING) {
            synchronized (lastDisconnectLock) {
                lastDisconnect = new Date(Long.MAX_VALUE);
            }
        } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
            peer.onChatDisconnected(this.destId);

            synchronized (lastDisconnectLock) {
                lastDisconnect = new Date();
            }

            // Each disconnect posts its own check. Example: a disconnect at 0 s and another at 10
            // s; the first check at 15 s sees 5000 ms elapsed, below 15000, and does nothing,
            // while the second at 25 s stops the chat if no reconnect happened.
            Handler handler = new Handler(timeoutThread.getLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Check disconnect timeout.");

                    long now = new Date().getTime();

                    // lastDisconnect is read here without its lock.
                    if (now - lastDisconnect.getTime() >= disconnectTimeout) {
                        if (destId != null && peer != null) {
                            peer.stop(destId, new ActionCallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    Log.d(TAG, "disconnect timeout stop success");
                                }

                                @Override
                                public void onFailure(WoogeenException e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                }
            }, disconnectTimeout);
        } else if (newState == PeerConnection.IceConnectionState.CLOSED) {
        	// The polling thread exits after its current three-second sleep.
        	this.isChatStarted = false;
            peer.onChatStopped(this.destId);
        }
    }

    @Override
    public void onIceGatheringChanges(PeerConnection.IceGatheringState newState) {
        // We will do nothing here.
    }

    /**
     * The stream type is looked up by label in the table PeerClient keeps; a stream whose label
     * has no CAMERA or SCREEN entry is logged and not tracked.
     */
    @Override
    public void onAddStreams(MediaStream mediaStream) {
        Log.d(TAG, "audio" + mediaStream.audioTracks.size() + "  video" + mediaStream.videoTracks.size());

        // Any track count other than one audio and one video is only logged; the stream is still
        // processed.
        if (mediaStream.audioTracks.size() != 1 || mediaStream.videoTracks.size() != 1)
            Log.e(TAG, "Weird-looking stream: " + mediaStream);

        try {
            RemoteStream newStream = null;
            PeerClient.StreamType type = peer.streamTypeHashtable.get(mediaStream.label());
            if (PeerClient.StreamType.CAMERA == type) {
                newStream = new RemoteCameraStream(mediaStream.label(), this.destId);
            } else if (PeerClient.StreamType.SCREEN == type) {
                newStream = new RemoteScreenStream(mediaStream.label(), this.destId);
            } else {
                Log.w(TAG, "Received remote stream with unknown type, from " + this.destId);
                return;
            }

            if (peer != null && newStream != null) {
                // Stored before listeners hear of it, so a removal that follows finds the wrapper.
                remoteStreams.put(mediaStream.label(), newStream);
                newStream.setMediaStream(mediaStream);
                peer.onStreamAdded(this.destId, newStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error occured when create RemoteStream.");
        }
    }

    /**
     * Detaches the media from the stored wrapper and reports that same object as removed; the
     * label is dropped from the map even when it was never tracked.
     */
    @Override
    public void onRemoveStreams(MediaStream mediaStream) {
        if (peer != null && remoteStreams.containsKey(mediaStream.label())) {
            RemoteStream newstream = (RemoteStream) remoteStreams.get(mediaStream
                    .label());
            newstream.setMediaStream(null);
            peer.onStreamRemoved(this.destId, newstream);
        }

        remoteStreams.remove(mediaStream.label());
    }

    /**
     * The first channel becomes the local channel if none exists yet, and the queued messages are
     * sent to it at once; later channels only get the observer.
     */
    @Override
    public void onDataChannels(DataChannel channel) {
        if (localDataChannel == null) {
            localDataChannel = channel;
            localDataChannel.registerObserver(dataChannelObserver);

            for (int i = 0; localMsgList != null && i < localMsgList.size(); i++) {
                localDataChannel.send(localMsgList.get(i));

            }

            if (localMsgList != null)
                localMsgList.clear();
        } else
            channel.registerObserver(dataChannelObserver);
    }

    /**
     * Asks the remote to accept a renegotiation, then waits; the remote's dispatchRenegotiation
     * decides whether to accept now or defer.
     */
    @Override
    public void onRenegotiationNeededs() {
        // Send re negotiation needed.
        try {
            JSONObject renegotiation = new JSONObject();
            renegotiation.put("type", "chat-negotiation-needed");
            signalingClient.sendMessage(renegotiation.toString(), this.destId, null);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }

        synchronized (negotiationLock) {
            changeNegotiationState(LocalNegotiationState.WAIT_ACCEPT);
        }
    }

    /**
     * The description is serialized, applied locally, then sent. A JSON error skips the send but,
     * if it happens after the local set, not the set itself; no b=AS lines are added on this side.
     */
    @Override
    public void onCreateSuccesss(SessionDescription sdp) {
        try {
            JSONObject jsonSDP = new JSONObject();
            jsonSDP.put("type", sdp.type.canonicalForm());
            jsonSDP.put("sdp", sdp.description);

            super.setLocalDescription(sdp);

            JSONObject jsonRlt = new JSONObject();
            jsonRlt.put("type", "chat-signal");
            jsonRlt.put("data", jsonSDP);

            signalingClient.sendMessage(jsonRlt.toString(), this.destId, null);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after a local or a remote description is set. Queued candidates are applied once a
     * remote offer or a stable exchange exists, and hasRemote then lets later candidates go
     * straight in. A STABLE result while CONNECTED ends a renegotiation round, so queued work
     * continues.
     */
    @Override
    public void onSetSuccesss() {
        if (signalingState == PeerConnection.SignalingState.HAVE_REMOTE_OFFER
                || signalingState == PeerConnection.SignalingState.STABLE) {
            if (queuedRemoteCandidates != null && queuedRemoteCandidates.size() > 0)
                super.drainRemoteCandidate();

            hasRemote = true;
            if (signalingState == PeerConnection.SignalingState.STABLE
                    && state == PeerConnectionState.CONNECTED)
                checkWaitedList();
        }

        // In CONNECTING with no local description yet, the description just set is the remote's
        // first offer, so this side answers. Once CONNECTED, a pending remote offer is a
        // renegotiation to answer.
        if (state == PeerConnectionState.CONNECTING && peerConnection.getLocalDescription() == null) {
            super.createAnswer();
        } else if (state == PeerConnectionState.CONNECTED
                && signalingState == PeerConnection.SignalingState.HAVE_REMOTE_OFFER) {
            super.createAnswer();
        }
    }

    /**
     * A failed create tells the remote the chat is closed and returns this channel to READY;
     * onSetFailures does the same for a failed set.
     */
    @Override
    public void onCreateFailures() {
        try {
            JSONObject jsonRlt = new JSONObject();
            jsonRlt.put("type", "chat-closed");

            signalingClient.sendMessage(jsonRlt.toString(), this.destId, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        changeState(PeerConnectionState.READY);
    }

    @Override
    public void onSetFailures() {
        try {
            JSONObject jsonRlt = new JSONObject();
            jsonRlt.put("type", "chat-closed");

            signalingClient.sendMessage(jsonRlt.toString(), this.destId, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        changeState(PeerConnectionState.READY);
    }

    /**
     * Resets to NULL, then starts at most one pending action, in order: a queued publish, then a
     * queued unpublish, then a stored remote request. Each leaves a non-NULL state, so the next
     * item waits for the next stable round. Two queued publishes and a stored request take three
     * rounds.
     */
    private void checkWaitedList() {
        synchronized (negotiationLock) {
            // Reset first, so a call with nothing queued leaves the channel stable and ready to
            // take new requests directly.
            changeNegotiationState(LocalNegotiationState.NULL);

            if (addedStreamList != null && addedStreamList.size() > 0) {
                Log.d(TAG, "Drain localStream to peer connection.");
                changeNegotiationState(LocalNegotiationState.WAIT_ACCEPT);
                super.publish(this.addedStreamList.get(0));
                this.addedStreamList.remove(0);
            } else if (removedStreamList != null && removedStreamList.size() > 0) {
                Log.d(TAG, "Drain the stream from the peer connection.");
                changeNegotiationState(LocalNegotiationState.WAIT_ACCEPT);
                super.unpublish(this.removedStreamList.get(0));
                this.removedStreamList.remove(0);

            } else if (renegotationNeeded) {
                Log.d(TAG, "Accept re-negotiation request which has received before.");

                try {
                    JSONObject jsonAccept = new JSONObject();
                    jsonAccept.put("type", "chat-negotiation-accepted");
                    signalingClient.sendMessage(jsonAccept.toString(), destId, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                changeNegotiationState(LocalNegotiationState.SEND_ACCEPT);
                // Cleared only after the accept is sent, so at most one stored request is answered
                // per round.
                renegotationNeeded = false;
            }
        }
    }
    
    /**
     * Answers and clears the pending getStats callback; a null report becomes a failure with a
     * null exception, and a report with no pending request is only logged.
     */
    @Override
    public void onPeerConnectionStatsReady(ConnectionStats statsReports) {
        if (statsCallback == null) {
            Log.d(TAG, "There is no statsCallback to get StatsReport");
        } else {
            if (statsReports == null) {
                statsCallback.onFailure(null);
            } else {
                statsCallback.onSuccess(statsReports);
            }
            this.statsCallback = null;
        }
    }
}
