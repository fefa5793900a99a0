/* Stand-in for the WooGeen (Intel WebRTC) SDK's ActionCallback: the result of an asynchronous action. */
package com.intel.webrtc.base;

public interface ActionCallback<T> {
    void onSuccess(T result);

    void onFailure(WoogeenException e);
}
