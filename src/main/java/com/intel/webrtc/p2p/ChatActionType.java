/*
 * Package-private string constants for chat invitation, acceptance, denial, closing, signaling and
 * negotiation, plus a separate stream-type value; each value is distinct, so one string identifies
 * one constant.
 */
package com.intel.webrtc.p2p;

class ChatActionType {
    static final String STREAM_TYPE = "stream-type";

    static final String INVITATION = "chat-invitation";
    static final String ACCEPT = "chat-accepted";
    static final String DENY = "chat-denied";
    static final String STOP_INVITATION = "chat-invitation-closed";
    static final String STOP = "chat-closed";

    static final String SIGNAL = "chat-signal";

    static final String NEGOTIATION_NEEDED = "chat-negotiation-needed";
    static final String NEGOTIATION_ACCEPTED = "chat-negotiation-accepted";

}
