/* Stand-in for the WooGeen (Intel WebRTC) SDK's LocalCameraStream: the camera and microphone stream (devices: plain). */
package com.intel.webrtc.base;

public class LocalCameraStream extends LocalStream {
    private final LocalCameraStreamParameters parameters;

    /**
     * No camera or microphone is opened here; the SDK's stream starts capturing at this point.
     */
    public LocalCameraStream(LocalCameraStreamParameters parameters) throws WoogeenException {
        this.parameters = parameters;
    }

    public LocalCameraStreamParameters getParameters() {
        return parameters;
    }

    /** Turns the stream to the other camera (a device: only the type it reports changes). */
    public void switchCamera() {
        parameters.setCamera(parameters.getCameraType() == LocalCameraStreamParameters.CameraType.FRONT
                ? LocalCameraStreamParameters.CameraType.BACK : LocalCameraStreamParameters.CameraType.FRONT);
    }
}
