/* Stand-in for the WooGeen (Intel WebRTC) SDK's SocketSignalingChannel: the signalling server is kept in this
 * process. A channel logs in under the "token" of its login JSON (that is its uid) and messages go to the
 * channel logged in under the target id, one at a time on one delivery thread. */
package com.intel.webrtc.p2p;

import com.intel.webrtc.base.ActionCallback;
import com.intel.webrtc.base.WoogeenException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketSignalingChannel implements SignalingChannelInterface {
    private static final Map<String, SocketSignalingChannel> ONLINE = new ConcurrentHashMap<String, SocketSignalingChannel>();
    private static final ExecutorService DELIVERY = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "signaling-standin");
        t.setDaemon(true);
        return t;
    });

    private final List<SignalingChannelObserver> observers = new CopyOnWriteArrayList<SignalingChannelObserver>();
    private volatile String uid;

    /** Whether a channel is logged in under this id (for tests). */
    public static boolean isOnline(String id) {
        return id != null && ONLINE.containsKey(id);
    }

    @Override
    public void addObserver(SignalingChannelObserver observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(SignalingChannelObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void connect(final String token, final ActionCallback<String> callback) {
        // No network connection is made, and the success payload is built here from the login id,
        // whereas the SDK's channel returns what the signalling server replies.
        DELIVERY.execute(() -> {
            String id = null;
            try {
                id = new JSONObject(token).optString("token", null);
            } catch (JSONException e) {
                id = null;
            }
            if (id == null || id.isEmpty() || "null".equals(id)) {
                if (callback != null) callback.onFailure(new WoogeenException("Invalid token."));
                return;
            }
            uid = id;
            SocketSignalingChannel old = ONLINE.put(id, this);
            if (old != null && old != this) {
                old.uid = null;
                for (SignalingChannelObserver o : old.observers) o.onServerDisconnected();
            }
            if (callback != null) callback.onSuccess("{\"uid\":\"" + id + "\"}");
        });
    }

    @Override
    public void disconnect(final ActionCallback<Void> callback) {
        DELIVERY.execute(() -> {
            String id = uid;
            if (id != null) ONLINE.remove(id, this);
            uid = null;
            if (callback != null) callback.onSuccess(null);
        });
    }

    @Override
    public void sendMessage(final String message, final String peerId, final ActionCallback<Void> callback) {
        DELIVERY.execute(() -> {
            String from = uid;
            if (from == null) {
                if (callback != null) callback.onFailure(new WoogeenP2PException(
                        "PeerClient haven't connect to a signaling server.", WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
                return;
            }
            SocketSignalingChannel to = peerId == null ? null : ONLINE.get(peerId);
            if (to == null) {
                if (callback != null) callback.onFailure(new WoogeenP2PException(
                        "Peer ID is invalid.", WoogeenP2PException.Code.P2P_MESSAGING_TARGET_UNREACHABLE));
                return;
            }
            for (SignalingChannelObserver o : to.observers) o.onMessage(from, message);
            if (callback != null) callback.onSuccess(null);
        });
    }
}
