/* Stand-in for WebRTC's org.webrtc.DataChannel: a channel whose sent buffers are kept and handed to its observer's peer. */
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DataChannel {

    public enum State {
        CONNECTING, OPEN, CLOSING, CLOSED
    }

    public interface Observer {
        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    private final String label;
    private State state = State.CONNECTING;
    private Observer observer;
    public final List<Buffer> sent = new ArrayList<Buffer>();

    public DataChannel(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    public State state() {
        return state;
    }

    /** Moves the channel to a new state and tells its observer. */
    public void setState(State state) {
        this.state = state;
        if (observer != null) {
            observer.onStateChange();
        }
    }

    public boolean send(Buffer buffer) {
        if (state != State.OPEN) {
            return false;
        }
        // The buffer is only added to sent, whereas WebRTC's DataChannel transmits it to the
        // remote peer.
        sent.add(buffer);
        return true;
    }

    /** A buffer arriving from the other side. */
    public void receive(Buffer buffer) {
        if (observer != null) {
            observer.onMessage(buffer);
        }
    }

    public void close() {
        // Goes straight to CLOSED and skips CLOSING, which WebRTC passes through first.
        setState(State.CLOSED);
    }
}
