/*
 * Stand-in for the WooGeen (Intel WebRTC) SDK's PeerConnectionChannel, the base of a peer connection
 * (the engine is native: plain). Offers and answers carry "a=msid:" lines naming the published
 * streams; applying the other side's description adds and removes those streams, and once both
 * descriptions are in place and stable the connection reports CONNECTED.
 */
package com.intel.webrtc.base;

import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public abstract class PeerConnectionChannel {
    private static final List<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
    private static MediaCodec.VideoCodec videoCodec = MediaCodec.VideoCodec.VP8;

    protected PeerConnection peerConnection = new PeerConnection();
    protected HandlerThread peerConnectionThread;
    protected DataChannelObserver dataChannelObserver;
    protected DataChannel localDataChannel;
    protected Vector<IceCandidate> queuedRemoteCandidates;
    protected boolean hasRemote;

    private final List<LocalStream> localStreams = new ArrayList<LocalStream>();
    private final Set<String> remoteLabels = new LinkedHashSet<String>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<IceCandidate>();
    private PeerConnection.SignalingState signalingState = PeerConnection.SignalingState.STABLE;
    private boolean connected;
    private boolean closed;

    protected static void addIceServer(PeerConnection.IceServer iceServer) {
        iceServers.add(iceServer);
    }

    protected static void setVideoCodec(MediaCodec.VideoCodec codec) {
        videoCodec = codec;
    }

    protected class DataChannelObserver implements DataChannel.Observer {
        public DataChannelObserver() {
        }

        @Override
        public void onStateChange() {
            onStateChanges();
        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            onDataChannelMessage(buffer);
        }
    }

    protected void publish(LocalStream stream) {
        localStreams.add(stream);
        onRenegotiationNeededs();
    }

    protected void unpublish(LocalStream stream) {
        localStreams.remove(stream);
        onRenegotiationNeededs();
    }

    protected void createDataChannel() {
        localDataChannel = new DataChannel("message");
        localDataChannel.registerObserver(dataChannelObserver);
        onRenegotiationNeededs();
    }

    protected void createOffer() {
        // The offer is built from this object's own state and passed to onCreateSuccesss inside
        // this call, whereas WebRTC's engine creates descriptions asynchronously.
        onCreateSuccesss(new SessionDescription(SessionDescription.Type.OFFER, describe()));
    }

    protected void createAnswer() {
        onCreateSuccesss(new SessionDescription(SessionDescription.Type.ANSWER, describe()));
    }

    protected void setLocalDescription(SessionDescription sdp) {
        peerConnection.setLocalDescription(sdp);
        changeSignalingState(sdp.type == SessionDescription.Type.OFFER
                ? PeerConnection.SignalingState.HAVE_LOCAL_OFFER : PeerConnection.SignalingState.STABLE);
        onSetSuccesss();
        // Exactly one fixed loopback host candidate is reported for each local description,
        // whereas the WebRTC engine gathers candidates from the network interfaces and ICE servers
        // asynchronously.
        onIceCandidates(new IceCandidate("audio", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
        checkConnected();
    }

    protected void setRemoteDescription(SessionDescription sdp) {
        peerConnection.setRemoteDescription(sdp);
        changeSignalingState(sdp.type == SessionDescription.Type.OFFER
                ? PeerConnection.SignalingState.HAVE_REMOTE_OFFER : PeerConnection.SignalingState.STABLE);
        Set<String> labels = new LinkedHashSet<String>();
        for (String line : sdp.description.split("\r\n")) {
            if (line.startsWith("a=msid:")) {
                labels.add(line.substring("a=msid:".length()));
            }
        }
        for (String label : new ArrayList<String>(remoteLabels)) {
            if (!labels.contains(label)) {
                remoteLabels.remove(label);
                onRemoveStreams(new MediaStream(label));
            }
        }
        for (String label : labels) {
            if (remoteLabels.add(label)) {
                MediaStream stream = new MediaStream(label);
                stream.audioTracks.add("audio");
                stream.videoTracks.add("video");
                onAddStreams(stream);
            }
        }
        onSetSuccesss();
        checkConnected();
    }

    protected void addCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
        checkConnected();
    }

    protected void drainRemoteCandidate() {
        if (queuedRemoteCandidates != null) {
            for (IceCandidate candidate : new ArrayList<IceCandidate>(queuedRemoteCandidates)) {
                addCandidate(candidate);
            }
            queuedRemoteCandidates.clear();
        }
    }

    protected void getStats() {
        // The stats object is passed back inside this call with nothing measured, whereas WebRTC
        // collects its reports asynchronously from the running connection.
        ConnectionStats stats = new ConnectionStats();
        onPeerConnectionStatsReady(stats);
    }

    protected void close() {
        if (closed) {
            return;
        }
        closed = true;
        changeSignalingState(PeerConnection.SignalingState.CLOSED);
        if (localDataChannel != null) {
            localDataChannel.close();
        }
        onIceConnectionChanges(PeerConnection.IceConnectionState.CLOSED);
    }

    public static MediaCodec.VideoCodec getVideoCodec() {
        return videoCodec;
    }

    private String describe() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 0 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        sdp.append("m=audio 9 RTP/SAVPF 111\r\na=mid:audio\r\n");
        sdp.append("m=video 9 RTP/SAVPF 100\r\na=mid:video\r\na=rtpmap:100 ").append(videoCodec).append("/90000\r\n");
        for (LocalStream stream : localStreams) {
            sdp.append("a=msid:").append(stream.getName()).append("\r\n");
        }
        if (localDataChannel != null) {
            sdp.append("m=application 9 DTLS/SCTP 5000\r\na=mid:data\r\n");
        }
        return sdp.toString();
    }

    private void changeSignalingState(PeerConnection.SignalingState state) {
        if (signalingState != state) {
            signalingState = state;
            onSignalingChanges(state);
        }
    }

    private void checkConnected() {
        if (!connected && !closed && peerConnection.getLocalDescription() != null
                && peerConnection.getRemoteDescription() != null
                && signalingState == PeerConnection.SignalingState.STABLE) {
            connected = true;
            // CHECKING and CONNECTED are reported back to back once both descriptions are set and
            // signalling is stable. No ICE connectivity check runs, so remote candidates never
            // decide the outcome.
            onIceConnectionChanges(PeerConnection.IceConnectionState.CHECKING);
            onIceConnectionChanges(PeerConnection.IceConnectionState.CONNECTED);
            if (localDataChannel != null) {
                localDataChannel.setState(DataChannel.State.OPEN);
            }
        }
    }

    public abstract void onDataChannelMessage(DataChannel.Buffer buffer);

    public abstract void onStateChanges();

    public abstract void onIceCandidates(IceCandidate candidate);

    public abstract void onErrors();

    public abstract void onSignalingChanges(PeerConnection.SignalingState newState);

    public abstract void onIceConnectionChanges(PeerConnection.IceConnectionState newState);

    public abstract void onIceGatheringChanges(PeerConnection.IceGatheringState newState);

    public abstract void onAddStreams(MediaStream mediaStream);

    public abstract void onRemoveStreams(MediaStream mediaStream);

    public abstract void onDataChannels(DataChannel channel);

    public abstract void onRenegotiationNeededs();

    public abstract void onCreateSuccesss(SessionDescription sdp);

    public abstract void onSetSuccesss();

    public abstract void onCreateFailures();

    public abstract void onSetFailures();

    public abstract void onPeerConnectionStatsReady(ConnectionStats statsReports);
}
