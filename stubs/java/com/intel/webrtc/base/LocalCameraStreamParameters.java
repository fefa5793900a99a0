/* Stand-in for the WooGeen (Intel WebRTC) SDK's LocalCameraStreamParameters: which camera a local stream uses. */
package com.intel.webrtc.base;

public class LocalCameraStreamParameters {
    public enum CameraType {
        FRONT, BACK, UNKNOWN
    }

    private final boolean videoEnabled;
    private final boolean audioEnabled;
    private CameraType cameraType = CameraType.FRONT;
    private int width;
    private int height;

    public LocalCameraStreamParameters(boolean videoEnabled, boolean audioEnabled) {
        this.videoEnabled = videoEnabled;
        this.audioEnabled = audioEnabled;
    }

    public void setCamera(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }
}
