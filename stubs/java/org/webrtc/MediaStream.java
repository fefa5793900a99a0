/* Stand-in for WebRTC's org.webrtc.MediaStream: a labelled set of audio and video tracks (plain objects here). */
package org.webrtc;

import java.util.LinkedList;

public class MediaStream {
    /**
     * Tracks are plain objects here, not WebRTC's AudioTrack and VideoTrack.
     */
    public final LinkedList<Object> audioTracks = new LinkedList<Object>();
    public final LinkedList<Object> videoTracks = new LinkedList<Object>();
    private final String label;

    public MediaStream(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }

    @Override
    public String toString() {
        return "[" + label + ":A=" + audioTracks.size() + ":V=" + videoTracks.size() + "]";
    }
}
