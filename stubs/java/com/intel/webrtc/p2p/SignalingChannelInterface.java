/* Stand-in for the WooGeen (Intel WebRTC) SDK's SignalingChannelInterface: the channel that carries a PeerClient's signalling messages. */
package com.intel.webrtc.p2p;

import com.intel.webrtc.base.ActionCallback;

public interface SignalingChannelInterface {

    interface SignalingChannelObserver {
        void onMessage(String fromId, String message);

        void onServerDisconnected();
    }

    void addObserver(SignalingChannelObserver observer);

    void removeObserver(SignalingChannelObserver observer);

    void connect(String token, ActionCallback<String> callback);

    void disconnect(ActionCallback<Void> callback);

    void sendMessage(String message, String peerId, ActionCallback<Void> callback);
}
