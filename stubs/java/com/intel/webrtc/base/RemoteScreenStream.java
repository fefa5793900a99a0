/* Stand-in for the WooGeen (Intel WebRTC) SDK's RemoteScreenStream. */
package com.intel.webrtc.base;

public class RemoteScreenStream extends RemoteStream {
    public RemoteScreenStream(String id, String remoteUserId) {
        super(id, remoteUserId);
    }
}
