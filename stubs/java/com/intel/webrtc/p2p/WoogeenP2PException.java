/* Stand-in for the WooGeen (Intel WebRTC) SDK's WoogeenP2PException: a P2P failure with its code. */
package com.intel.webrtc.p2p;

import com.intel.webrtc.base.WoogeenException;

public class WoogeenP2PException extends WoogeenException {
    private static final long serialVersionUID = 1L;

    public enum Code {
        P2P_CLIENT_INVALID_STATE, P2P_MESSAGING_TARGET_UNREACHABLE, P2P_CONN_SERVER_UNKNOWN
    }

    private final Code code;

    public WoogeenP2PException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
