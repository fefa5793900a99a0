/* Stand-in for the WooGeen (Intel WebRTC) SDK's Stream: a media stream that a VideoStreamsView can show. */
package com.intel.webrtc.base;

import org.webrtc.MediaStream;

public abstract class Stream {
    protected MediaStream mediaStream;
    private VideoStreamsView view;

    public MediaStream getMediaStream() {
        return mediaStream;
    }

    public void setMediaStream(MediaStream mediaStream) {
        this.mediaStream = mediaStream;
    }

    public void attach(VideoStreamsView view) throws WoogeenException {
        this.view = view;
        if (view != null) {
            view.setStream(this);
        }
    }

    public void detach() {
        if (view != null) {
            view.setStream(null);
        }
        view = null;
    }
}
