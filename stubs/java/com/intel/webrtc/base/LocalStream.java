/* Stand-in for the WooGeen (Intel WebRTC) SDK's LocalStream: a stream made on this device (a camera is a device: plain). */
package com.intel.webrtc.base;

import org.webrtc.MediaStream;

public class LocalStream extends Stream {
    private static int count;
    private final String name;

    public LocalStream() {
        synchronized (LocalStream.class) {
            name = "local-stream-" + (++count);
        }
        mediaStream = new MediaStream(name);
        mediaStream.audioTracks.add("audio");
        mediaStream.videoTracks.add("video");
    }

    public String getName() {
        return name;
    }

    public void close() {
        detach();
        mediaStream = null;
    }
}
