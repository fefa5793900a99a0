/* Stand-in for the WooGeen (Intel WebRTC) SDK's LocalCameraStream: the camera and microphone stream (devices: plain). */
package com.intel.webrtc.base;

public class LocalCameraStream extends LocalStream {
    private final LocalCameraStreamParameters parameters;

    public LocalCameraStream(LocalCameraStreamParameters parameters) throws WoogeenException {
        this.parameters = parameters;
    }

    public LocalCameraStreamParameters getParameters() {
        return parameters;
    }
}
