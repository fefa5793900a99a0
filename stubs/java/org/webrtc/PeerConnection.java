/* Stand-in for WebRTC's org.webrtc.PeerConnection (a native engine): its states, ICE servers and the local description. */
package org.webrtc;

public class PeerConnection {

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum IceGatheringState {
        NEW, GATHERING, COMPLETE
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    SessionDescription localDescription;
    SessionDescription remoteDescription;

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /**
     * Stored at once with no check, whereas WebRTC parses it asynchronously and reports the result
     * through an SdpObserver.
     */
    public void setLocalDescription(SessionDescription sdp) {
        localDescription = sdp;
    }

    public void setRemoteDescription(SessionDescription sdp) {
        remoteDescription = sdp;
    }
}
