/* Stand-in for the WooGeen (Intel WebRTC) SDK's ConnectionStats: counters of each media track at one moment. */
package com.intel.webrtc.base;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConnectionStats {
    public Date timeStamp = new Date();
    public List<MediaTrackStats> mediaTracksStatsList = new ArrayList<MediaTrackStats>();

    public static class MediaTrackStats {
        public String id = "";
        public long packetsLost;
    }

    public static class VideoReceiverMediaTrackStats extends MediaTrackStats {
        public long bytesReceived;
        public long packetsReceived;
        public long currentDelayMs;
        public long plisSent;
        public long firsSent;
        public long naksSent;
    }

    public static class VideoSenderMediaTrackStats extends MediaTrackStats {
        public long bytesSent;
        public long packetsSent;
        public long plisReceived;
        public long firsReceived;
        public long naksReceived;
    }

    public static class AudioReceiverMediaTrackStats extends MediaTrackStats {
        public long bytesReceived;
        public long packetsReceived;
        public long audioLevel;
    }

    public static class AudioSenderMediaTrackStats extends MediaTrackStats {
        public long bytesSent;
        public long packetsSent;
        public long audioLevel;
    }

    /** The input and output audio levels of a report. */
    public static class AudioLevels {
        public final List<Long> inputLevels = new ArrayList<Long>();
        public final List<Long> outputLevels = new ArrayList<Long>();

        public AudioLevels(ConnectionStats stats) {
            for (MediaTrackStats track : stats.mediaTracksStatsList) {
                if (track instanceof AudioSenderMediaTrackStats) {
                    inputLevels.add(((AudioSenderMediaTrackStats) track).audioLevel);
                } else if (track instanceof AudioReceiverMediaTrackStats) {
                    outputLevels.add(((AudioReceiverMediaTrackStats) track).audioLevel);
                }
            }
        }
    }
}
