/* Stand-in for the WooGeen (Intel WebRTC) SDK's RemoteStream: a stream that a peer sends. */
package com.intel.webrtc.base;

public abstract class RemoteStream extends Stream {
    private final String id;
    private final String remoteUserId;

    public RemoteStream(String id, String remoteUserId) {
        this.id = id;
        this.remoteUserId = remoteUserId;
    }

    public String getId() {
        return id;
    }

    public String getRemoteUserId() {
        return remoteUserId;
    }
}
