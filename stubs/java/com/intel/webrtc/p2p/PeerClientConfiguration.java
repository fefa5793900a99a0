/* Stand-in for the WooGeen (Intel WebRTC) SDK's PeerClientConfiguration: ICE servers and the preferred video codec. */
package com.intel.webrtc.p2p;

import com.intel.webrtc.base.MediaCodec;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.PeerConnection;

public class PeerClientConfiguration {
    private final List<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
    private MediaCodec.VideoCodec videoCodec = MediaCodec.VideoCodec.VP8;

    public List<PeerConnection.IceServer> getIceServers() {
        return iceServers;
    }

    public void setIceServers(List<PeerConnection.IceServer> servers) {
        iceServers.clear();
        iceServers.addAll(servers);
    }

    public MediaCodec.VideoCodec getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(MediaCodec.VideoCodec videoCodec) {
        this.videoCodec = videoCodec;
    }
}
