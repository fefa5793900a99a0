/* Stand-in for the WooGeen (Intel WebRTC) SDK's RemoteCameraStream. */
package com.intel.webrtc.base;

public class RemoteCameraStream extends RemoteStream {
    public RemoteCameraStream(String id, String remoteUserId) {
        super(id, remoteUserId);
    }
}
