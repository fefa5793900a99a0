/* Stand-in for the WooGeen (Intel WebRTC) SDK's MediaCodec: the video codecs a connection may prefer. */
package com.intel.webrtc.base;

public class MediaCodec {
    public enum VideoCodec {
        VP8, H264
    }
}
