/* Stand-in for the WooGeen (Intel WebRTC) SDK's WoogeenIllegalArgumentException. */
package com.intel.webrtc.base;

public class WoogeenIllegalArgumentException extends WoogeenException {
    private static final long serialVersionUID = 1L;

    public WoogeenIllegalArgumentException(String message) {
        super(message);
    }
}
