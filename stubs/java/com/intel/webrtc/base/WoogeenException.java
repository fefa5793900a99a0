/* Stand-in for the WooGeen (Intel WebRTC) SDK's WoogeenException. */
package com.intel.webrtc.base;

public class WoogeenException extends Exception {
    private static final long serialVersionUID = 1L;

    public WoogeenException(String message) {
        super(message);
    }
}
