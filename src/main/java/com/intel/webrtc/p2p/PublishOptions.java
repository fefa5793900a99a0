package com.intel.webrtc.p2p;

import android.util.Log;

/**
 * Class of Options when publishing.
 */
public class PublishOptions {

    private static final String TAG = "WooGeen-P2PPublishOptions";


    /**
     * Defaults in kbps, matching the ranges the setters check, 30 to 10000 for video and 5 to 600
     * for audio.
     */
    private int maxVideoBw = 300;
    private int maxAudioBw = 30;

    /**
     * Get maximum video bandwidth limit.
     */
    public int getMaximumVideoBandwidth() {
        return maxVideoBw;
    }

    /**
     * Set maximum video bandwidth limit. Default value is 300kbps.
     * Values out of range are ignored with a warning.
     * @param maximumVideoBandwidth see comments below.
     * @note The valid range of maximumVideoBandwidth is from 30kbps to 10Mbps.
     */
    public void setMaximumVideoBandwidth(int maximumVideoBandwidth) {
        // Bounds are inclusive: 30 and 10000 are accepted. A rejected value leaves the previous
        // setting in place instead of clamping it.
        if (maximumVideoBandwidth < 30) {
            Log.w(TAG, "Maximum video bandwidth cannot smaller than 30k.");
        } else if (maximumVideoBandwidth > 10000) {
            Log.w(TAG, "Maximum video bandwidth cannot bigger than 10M.");
        } else {
            maxVideoBw = maximumVideoBandwidth;
        }
    }

    /**
     * Get maximum audio bandwidth limit.
     */
    public int getMaximumAudioBandwidth() {
        return maxAudioBw;
    }

    /**
     * Set maximum audio bandwidth limit. Default value is 30kbps.
     * Values out of range are ignored with a warning.
     * @param maximumAudioBandwidth see comments below.
     * @note The valid range of maximumAudioBandwidth is from 5kbps to 600kbps.
     */
    public void setMaximumAudioBandwidth(int maximumAudioBandwidth) {
        // Bounds are inclusive: 5 and 600 are accepted. Out-of-range input only logs a warning and
        // keeps the current value.
        if (maximumAudioBandwidth < 5) {
            Log.w(TAG, "Maximum audio bandwidth cannot smaller than 5k.");
        } else if (maximumAudioBandwidth > 600) {
            Log.w(TAG, "Maximum audio bandwidth cannot bigger than 600k.");
        } else {
            maxAudioBw = maximumAudioBandwidth;
        }
    }
}
